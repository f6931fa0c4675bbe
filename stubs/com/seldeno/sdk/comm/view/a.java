/* Stand-in for the aggregator SDK's ad layout, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.util.LogUtil;

import java.lang.ref.WeakReference;

public class a extends RelativeLayout {

    public WeakReference<Activity> activityReference;
    public c adsConfigManager;
    private com.seldeno.sdk.comm.adapters.a adapter;

    public a(Activity activity, c adsConfigManager) {
        super(activity);
        this.activityReference = new WeakReference<>(activity);
        this.adsConfigManager = adsConfigManager;
    }

    /** A view added without layout params fills the layout, as the splash does. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void AddSubView(View view) {
        addView(view);
    }

    /** After delaySeconds, on the main thread, runs the next ration with the adapter registered for its type. */
    public void rotateThreadedPri(int delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(this::rotate, delaySeconds * 1000L);
    }

    private void rotate() {
        if (adapter != null) {
            adapter.clean();
            adapter = null;
        }
        Ration ration = adsConfigManager.nextRation();
        if (ration == null) {
            LogUtil.d("no ration left");
            return;
        }
        Class<? extends com.seldeno.sdk.comm.adapters.a> clazz = adsConfigManager.adapterClass(ration.getType());
        if (clazz == null) {
            LogUtil.w("no adapter registered for " + ration.getType());
            rotate();
            return;
        }
        try {
            adapter = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        adapter.bind(this, ration);
        adapter.initAdapter(this, ration);
        adapter.handle();
    }

    public void setClosed(boolean closed) {
        LogUtil.d("layout closed: " + closed);
        setVisibility(closed ? GONE : VISIBLE);
    }
}
