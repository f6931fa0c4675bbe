/* Stand-in for the aggregator SDK's abstract adapter, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.adapters;

import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.util.LogUtil;

import java.lang.ref.WeakReference;

public abstract class a {

    protected WeakReference<com.seldeno.sdk.comm.view.a> adsLayoutReference;
    protected Ration ration;

    public abstract int networkType();

    public abstract void handle();

    public abstract void initAdapter(com.seldeno.sdk.comm.view.a adsLayout, Ration ration);

    /** Called by the layout before initAdapter(): the layout and ration this adapter serves. */
    public void bind(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        this.adsLayoutReference = new WeakReference<>(adsLayout);
        this.ration = ration;
    }

    /** Registers this adapter's class under its network type. */
    public void load(c adsConfigManager) {
        adsConfigManager.register(networkType(), getClass());
    }

    public void clean() {
        if (adsLayoutReference != null) {
            adsLayoutReference.clear();
        }
    }

    protected void pushOnFill(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        report("fill", adsLayout, ration);
    }

    protected void pushOnShow(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        report("show", adsLayout, ration);
    }

    protected void pushOnclick(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        report("click", adsLayout, ration);
    }

    /** Records the failure and moves the layout on to the next ration. */
    protected void onFailed(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        report("fail", adsLayout, ration);
        adsLayout.rotateThreadedPri(0);
    }

    private static void report(String kind, com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        String entry = kind + ":" + ration.getType() + ":" + ration.getKey2();
        LogUtil.d("report " + entry);
        adsLayout.adsConfigManager.reports.add(entry);
    }
}
