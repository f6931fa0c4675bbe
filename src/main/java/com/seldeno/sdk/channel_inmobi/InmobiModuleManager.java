/*
 * Maps network type keys to the four InMobi adapter classes in one static SparseArray shared by
 * every instance, and lets callers add or replace entries.
 */
package com.seldeno.sdk.channel_inmobi;

import android.util.SparseArray;

import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.pi.IModuleManager;

public class InmobiModuleManager implements IModuleManager {

    private final static SparseArray<Class<? extends a>> adapterClasses;

    static {
        adapterClasses = new SparseArray<Class<? extends a>>();
        adapterClasses.append(5201, InmobiBannerAdapter.class);
        adapterClasses.append(5202, InmobiSplashAdapter.class);
        adapterClasses.append(5204, InmobiInterstitialAdapter.class);
        // When append gets a key below the largest one present (5203 after 5204), SparseArray
        // falls back to a sorted insert, so lookups still work.
        adapterClasses.append(5203, InmobiNativeADAdapter.class);
    }

    @Override
    public SparseArray<Class<? extends a>> getClassName() {
        return adapterClasses;
    }

    @Override
    public void addClassName(int networkType, Class<? extends a> clazz) {
        // An existing key is overwritten, so a duplicate networkType replaces the registered class
        // for every instance.
        adapterClasses.append(networkType, clazz);
    }
}
