/* Stand-in for the aggregator SDK's ad configuration manager, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.managers;

import android.util.SparseArray;

import com.seldeno.sdk.ads.splash.ISplashAdListener;
import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;
import com.seldeno.sdk.comm.pi.IAdListenerManager;
import com.seldeno.sdk.comm.pi.ISplashManager;

import java.util.ArrayList;
import java.util.List;

public class c implements IAdListenerManager, ISplashManager {

    /** The fill, show, click and fail reports, as kind:type:key2, in the order sent. */
    public final List<String> reports = new ArrayList<>();
    private final List<Ration> rations;
    private final SparseArray<Class<? extends a>> adapters = new SparseArray<>();
    private final IAdListener adListener;
    private final ISplashAdListener splashAdListener;
    private int next;

    public c(List<Ration> rations, IAdListener adListener, ISplashAdListener splashAdListener) {
        this.rations = rations;
        this.adListener = adListener;
        this.splashAdListener = splashAdListener;
    }

    public void register(int networkType, Class<? extends a> clazz) {
        adapters.put(networkType, clazz);
    }

    public Class<? extends a> adapterClass(int networkType) {
        return adapters.get(networkType);
    }

    /** The next ration in order, or null when none is left. */
    public Ration nextRation() {
        return next < rations.size() ? rations.get(next++) : null;
    }

    @Override
    public IAdListener getAdListener() {
        return adListener;
    }

    @Override
    public ISplashAdListener getSplashAdListener() {
        return splashAdListener;
    }
}
