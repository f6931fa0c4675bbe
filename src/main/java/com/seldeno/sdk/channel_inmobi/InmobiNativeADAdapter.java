/*
 * Shows an InMobi native ad inside the layout taken from adsLayoutReference and reports its events
 * to the host. load first checks that the InMobi classes are present. handle then builds a
 * NativeAdEventListener, initializes InMobiSdk with the ration's first key and loads a new
 * InMobiNative whose placement is parsed from the second key. The listener's callbacks inflate and
 * fill the ad view, report fill, show and click through the pushOn methods, and pass events to an
 * IAdListener fetched lazily from the layout's adsConfigManager. A failed load sends onNoAD and
 * calls rotateThreadedPri(0). clean destroys the current ad and empties both lists.
 */
package com.seldeno.sdk.channel_inmobi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldeno.sdk.R;
import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;
import com.seldeno.sdk.comm.pi.IAdListenerManager;
import com.seldeno.sdk.comm.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.List;

public class InmobiNativeADAdapter extends a {

    /**
     * Cleared and refilled on each handle call, so after a handle call each list holds exactly one
     * entry: this call's ad or listener.
     */
    private final List<InMobiNative> mNativeAds = new ArrayList<>();
    private final List<NativeAdEventListener> mNativeListener = new ArrayList<>();
    /**
     * The single ad this adapter keeps. handle replaces it and clean destroys it and sets it to
     * null.
     */
    private InMobiNative inMobiNative;
    private LinearLayout container_view;
    /**
     * These view fields are reassigned on every successful load, so they always point into the
     * most recently inflated ad view.
     */
    private TextView titleView, descView;
    private ProgressBar pb;
    private Button btn;
    /**
     * Cached by checkAggAdListener. Once it is non-null it is never fetched again, even if the
     * layout's manager later returns a different listener.
     */
    private IAdListener iAdListener;

    @Override
    public void load(c adsConfigManager) {
        try {
            // If the InMobi SDK is missing from the classpath, forName throws, the failure is only
            // logged, and super.load is skipped.
            Class.forName("com.inmobi.ads.InMobiNative");
            super.load(adsConfigManager);
        } catch (ClassNotFoundException e) {
            LogUtil.e("InmobiNative load failed e = " + e.toString());
        }
    }

    @Override
    public void initAdapter(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {
        //init in handle to init activity
    }

    @Override
    public void handle() {
        LogUtil.d("Into Inmobi native");
        // If either the layout or its activity is gone, handle returns without loading anything
        // and sends no no-ad callback.
        final com.seldeno.sdk.comm.view.a adsLayoutLocal = adsLayoutReference.get();
        if (adsLayoutLocal == null) return;
        final Activity activityLocal = adsLayoutLocal.activityReference.get();
        if (activityLocal == null) return;

        final NativeAdEventListener nativeAdEventListener = new NativeAdEventListener() {
            @Override
            public void onAdReceived(InMobiNative inMobiNative) {
                super.onAdReceived(inMobiNative);
                LogUtil.d("Inmobi native onAdReceived.");
                // onADReceive is forwarded only when a listener can be obtained; otherwise the
                // event is just logged.
                if (checkAggAdListener()) iAdListener.onADReceive();
            }

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                super.onAdLoadSucceeded(inMobiNative);
                LogUtil.w("Inmobi native onAdLoadSucceeded");
                if (null != adsLayoutLocal) {
                    adsLayoutLocal.removeAllViews();
                    View view = LayoutInflater.from(activityLocal).inflate(R.layout.layout_inmobi_native, null, false);
                    titleView = view.findViewById(R.id.caption);
                    descView = view.findViewById(R.id.content);
                    container_view = view.findViewById(R.id.container_view);
                    pb = view.findViewById(R.id.pb);
                    btn = view.findViewById(R.id.btn);
                    // The progress bar and button are hidden, so only the title, the description
                    // and the ad's primary view are visible.
                    pb.setMax(100);
                    pb.setVisibility(View.INVISIBLE);
                    btn.setVisibility(View.GONE);
                    titleView.setText(inMobiNative.getAdTitle());
                    descView.setText(inMobiNative.getAdDescription());
                    container_view.setVisibility(View.VISIBLE);
                    container_view.removeAllViews();
                    // The primary view is sized to the layout's current width, which is 0 if the
                    // layout has not been measured yet.
                    container_view.addView(inMobiNative.getPrimaryViewOfWidth(activityLocal, view, adsLayoutLocal, adsLayoutLocal.getWidth()));
                    adsLayoutLocal.addView(view);
                    // Fill is reported only after the ad view is attached to the layout.
                    InmobiNativeADAdapter.super.pushOnFill(adsLayoutLocal, ration);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(inMobiNative, status);
                LogUtil.d(" Inmobi native  Failed to load ad. " + status.getMessage());
                // The no-ad report depends on having a listener, but rotateThreadedPri(0) is
                // called either way.
                if (checkAggAdListener())
                    iAdListener.onNoAD(new AdMessage(10000, "No Ad."));
                if (null != adsLayoutLocal) {
                    adsLayoutLocal.rotateThreadedPri(0);
                }
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                super.onAdFullScreenDismissed(inMobiNative);
                LogUtil.d(" Inmobi native onAdFullScreenDismissed.");
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                super.onAdFullScreenWillDisplay(inMobiNative);
                LogUtil.d(" Inmobi native onAdFullScreenWillDisplay.");
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                super.onAdFullScreenDisplayed(inMobiNative);
                LogUtil.d("onAdFullScreenDisplayed.");
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                super.onUserWillLeaveApplication(inMobiNative);
                LogUtil.d(" Inmobi native onUserWillLeaveApplication.");
                if (checkAggAdListener()) iAdListener.onADLeftApplication();
            }

            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {
                super.onAdImpressed(inMobiNative);
                LogUtil.d(" Inmobi native onAdImpressed.");
                if (checkAggAdListener()) {
                    iAdListener.onADPresent();
                    // pushOnShow sits inside the listener check, so with no IAdListener the
                    // impression is not reported to the parent either; the same holds for clicks
                    // below.
                    InmobiNativeADAdapter.super.pushOnShow(adsLayoutLocal, ration);
                }
            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                super.onAdClicked(inMobiNative);
                LogUtil.d(" Inmobi native onADClicked.");
                if (checkAggAdListener()) {
                    iAdListener.onADClicked();
                    InmobiNativeADAdapter.super.pushOnclick(adsLayoutLocal, ration);
                }
            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {
                super.onAdStatusChanged(inMobiNative);
                LogUtil.d(" Inmobi native onAdStatusChanged.");
                // The downloader is queried separately for each check. Status 0 logs the progress,
                // status 1 logs OPEN, and any other status logs nothing more.
                if (inMobiNative.getDownloader().getDownloadStatus() == 0) {
                    //正在下载时，可以通过downloader来获取当前下载进度
                    LogUtil.d(" Inmobi native onAdStatusChanged " + inMobiNative.getDownloader().getDownloadProgress());
                }
                if (inMobiNative.getDownloader().getDownloadStatus() == 1) {
                    LogUtil.d(" Inmobi native onAdStatusChanged OPEN");
                }
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
                LogUtil.d(" Inmobi native onRequestPayloadCreated.");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
                LogUtil.d(" Inmobi native onRequestPayloadCreationFailed.");
            }
        };
        // The lists keep only this handle()'s listener and ad, the previous ad being destroyed
        // below. get(0) is the listener just added, never null, so the else branch cannot run.
        mNativeListener.clear();
        mNativeAds.clear();
        mNativeListener.add(nativeAdEventListener);
        if (mNativeListener.get(0) != null) {
            // The SDK is initialized again on every handle call, using the ration's first key as
            // the account identifier.
            InMobiSdk.init(activityLocal, ration.getKey1());
            com.seldeno.sdk.comm.managers.plugin.a.a();
            if (com.seldeno.sdk.comm.managers.plugin.a.b().getValue()) {
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            }
            // Any previous ad is destroyed before replacing it, so repeated rotation keeps at most
            // one live ad referenced by inMobiNative.
            if (null != inMobiNative) inMobiNative.destroy();
            // Long.parseLong throws NumberFormatException if the second key is null or not
            // numeric, and that exception leaves handle uncaught.
            inMobiNative = new InMobiNative(activityLocal, Long.parseLong(ration.getKey2()), nativeAdEventListener);
            inMobiNative.setDownloaderEnabled(true);
            // The load result comes back only through nativeAdEventListener's callbacks; nothing
            // is rendered here.
            inMobiNative.load();
            mNativeAds.add(inMobiNative);
        } else {
            if (checkAggAdListener()) {
                iAdListener.onNoAD(new AdMessage(10000, "onNoAds"));
                if (adsLayoutLocal != null)
                    adsLayoutLocal.rotateThreadedPri(0);
            }
        }
    }

    @Override
    public void clean() {
        // The ad is set to null after it is destroyed, so a later handle or clean does not destroy
        // it a second time.
        super.clean();
        if (null != inMobiNative) {
            inMobiNative.destroy();
            inMobiNative = null;
        }
        mNativeAds.clear();
        mNativeListener.clear();
    }

    /**
     * Returns true once a listener is cached. It returns false when the layout is gone or the
     * manager returns null; in both cases a later call tries again. The cast throws
     * ClassCastException if adsConfigManager does not implement IAdListenerManager.
     */
    private boolean checkAggAdListener() {
        if (iAdListener == null) {
            com.seldeno.sdk.comm.view.a adsLayoutLocal = adsLayoutReference.get();
            if (adsLayoutLocal == null)
                return false;
            iAdListener = ((IAdListenerManager) adsLayoutLocal.adsConfigManager).getAdListener();
            return iAdListener != null;
        }
        return true;
    }

    @Override
    public int networkType() {
        // A fixed network code for this adapter; the splash adapter returns 5202.
        return 5203;
    }

}
