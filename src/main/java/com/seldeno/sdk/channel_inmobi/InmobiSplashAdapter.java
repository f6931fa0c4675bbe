/*
 * Shows an InMobi native ad as a full-screen splash with a countdown view that can also be tapped
 * to skip. handle builds the listener, then on the UI thread initializes InMobiSdk and loads an
 * InMobiNative. On success the listener inflates the fullscreen layout, wires up and schedules the
 * countdown, places the ad's primary view and replaces the layout's contents. isDismissed makes
 * the timer finishing and the skip tap send onADDismissed at most once between them. Failures send
 * onNoAD followed by either onFailed or rotateThreadedPri(0). Events go to an ISplashAdListener
 * fetched lazily from the layout's adsConfigManager, and fill, show and click are reported through
 * the pushOn methods.
 */
package com.seldeno.sdk.channel_inmobi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seldeno.sdk.R;
import com.seldeno.sdk.ads.splash.ISplashAdListener;
import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.ISplashManager;
import com.seldeno.sdk.comm.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.List;

public class InmobiSplashAdapter extends a {

    /**
     * Both fields belong to this splash, so a later splash uses its own layout's app listener and
     * nothing keeps this one's activity once the adapter is gone.
     */
    private ISplashAdListener iSplashAdListener;
    /**
     * Replaced on each handle call, and the replacement is the listener passed to the ad created
     * in that call.
     */
    private NativeAdEventListener nativeAdEventListener;
    /**
     * Both lists are only appended to, once per handle run; nothing in this class removes entries.
     */
    private final List<InMobiNative> mNativeAds = new ArrayList<>();
    private final List<NativeAdEventListener> mNativeLis = new ArrayList<>();
    private LinearLayout splashView;
    /**
     * The most recently created splash ad. clean destroys it but keeps the reference.
     */
    private InMobiNative inMobiNativeSplash;
    private CountDownView count_down_view;
    /**
     * Set once the splash is dismissed, by a tap on the skip view or by the timer finishing, so that
     * no second dismiss is sent.
     */
    private boolean isDismissed = false;

    @Override
    public void load(c adsConfigManager) {
        try {
            Class.forName("com.inmobi.ads.InMobiNative");
            super.load(adsConfigManager);
        } catch (ClassNotFoundException e) {
            LogUtil.e("InmobiSplash load failed e = " + e.toString());
        }
    }

    @Override
    public void initAdapter(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {

    }

    @Override
    public void handle() {
        LogUtil.d("Into Inmobi splash");
        final com.seldeno.sdk.comm.view.a adsLayoutLocal = adsLayoutReference.get();
        if (adsLayoutLocal == null) return;
        final Activity activityLocal = adsLayoutLocal.activityReference.get();
        if (activityLocal == null) return;
        nativeAdEventListener = new NativeAdEventListener() {
            @Override
            public void onAdReceived(InMobiNative inMobiNative) {
                super.onAdReceived(inMobiNative);
                LogUtil.d("Inmobi splash onAdReceived===");
                // onADPresent is also sent from onAdImpressed, so the app listener can receive it
                // twice for one ad.
                if (adsLayoutReference.get() == null) return;
                if (checkSplashAdListener()) {
                    iSplashAdListener.onADPresent();
                }
            }

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                super.onAdLoadSucceeded(inMobiNative);
                LogUtil.w("Inmobi splash onAdLoadSucceeded");
                if (null != adsLayoutLocal) {
                    // Fill is reported before the isReady check, so it is pushed even when that
                    // check then sends onNoAD.
                    pushOnFill(adsLayoutLocal, ration);
                    final View view = LayoutInflater.from(activityLocal).inflate(R.layout.layout_inmobi_fullscreen, null, false);
                    splashView = view.findViewById(R.id.fullscreen_view);
                    count_down_view = view.findViewById(R.id.countDownView);
                    // When the timer finishes, isDismissed is set before the listener call, so a
                    // skip tap during or after that call does nothing.
                    count_down_view.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
                        @Override
                        public void onStartCount() {
                        }

                        @Override
                        public void onFinishCount() {
                            if (!isDismissed) {  //点击跳过后不再重复回调
                                isDismissed = true;
                                if (checkSplashAdListener()) {
                                    iSplashAdListener.onADDismissed();
                                }
                            }
                        }
                    });
                    // Tapping the countdown view acts as the skip button, guarded by the same
                    // isDismissed flag as the timer.
                    count_down_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDismissed) return;
                            isDismissed = true;
                            if (checkSplashAdListener()) {
                                iSplashAdListener.onADDismissed();
                            }
                        }
                    });

                    //倒计时需要在UI线程上执行
                    activityLocal.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A Handler built with no arguments binds to the looper of the thread
                            // that creates it, which inside runOnUiThread is the main thread. The
                            // countdown then starts 1000 ms later and is brought in front of the
                            // ad view. Because this is scheduled before the isReady check, it also
                            // runs on the not-ready path.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    count_down_view.start();
                                    count_down_view.bringToFront();
                                }
                            }.sendEmptyMessageDelayed(0, 1000);
                        }
                    });
                    // If the ad is not ready and a listener exists, the method reports no ad and
                    // returns before anything is attached. Without a listener it falls through and
                    // attaches the view with no primary view inside it.
                    if (inMobiNative.isReady()) {
                        splashView.setVisibility(View.VISIBLE);
                        splashView.removeAllViews();
                        splashView.addView(inMobiNative.getPrimaryViewOfWidth(activityLocal, view, adsLayoutLocal, adsLayoutLocal.getWidth()));
                    } else {
                        if (checkSplashAdListener()) {
                            iSplashAdListener.onNoAD(new AdMessage(10000, "onNoAds"));
                            onFailed(adsLayoutLocal, ration);
                            return;
                        }
                    }
                    // The old contents are cleared only here, after the new splash view has been
                    // built.
                    adsLayoutLocal.removeAllViews();
                    adsLayoutLocal.addView(view);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(inMobiNative, status);
                LogUtil.d("Inmobi splash Failed to load ad. " + status.getMessage());
                // The reference is read again rather than using the captured adsLayoutLocal, so
                // nothing is reported if the layout has gone since handle ran.
                com.seldeno.sdk.comm.view.a currentLayout = adsLayoutReference.get();
                if (currentLayout == null)
                    return;
                // Here rotation happens only when a splash listener exists, unlike the native
                // adapter, which rotates regardless.
                if (checkSplashAdListener()) {
                    iSplashAdListener.onNoAD(new AdMessage(10000, "onNoAds"));
                    if (currentLayout != null)
                        currentLayout.rotateThreadedPri(0);
                }
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                super.onAdFullScreenDismissed(inMobiNative);
                LogUtil.d("Inmobi splash onAdFullScreenDismissed.");
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                super.onAdFullScreenWillDisplay(inMobiNative);
                LogUtil.d("Inmobi splash onAdFullScreenWillDisplay.");
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                super.onAdFullScreenDisplayed(inMobiNative);
                LogUtil.d("Inmobi splash onAdFullScreenDisplayed.");
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                super.onUserWillLeaveApplication(inMobiNative);
                LogUtil.d("Inmobi splash onUserWillLeaveApplication.");
            }

            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {
                super.onAdImpressed(inMobiNative);
                LogUtil.d("onAdImpressed");
                if (checkSplashAdListener()) {
                    iSplashAdListener.onADPresent();
                    // pushOnShow and pushOnclick are inside the listener check, so without a
                    // listener they are not reported.
                    pushOnShow(adsLayoutLocal, ration);
                }
            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                super.onAdClicked(inMobiNative);
                LogUtil.d("Inmobi splash onAdClicked");
                if (checkSplashAdListener()) {
                    iSplashAdListener.onADClicked();
                    pushOnclick(adsLayoutLocal, ration);
                }
            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {
                super.onAdStatusChanged(inMobiNative);
                // Status 0 logs the download progress and status 1 logs OPEN; other statuses are
                // ignored.
                if (inMobiNative.getDownloader().getDownloadStatus() == 0) {
                    //正在下载时，可以通过downloader来获取当前下载进度
                    LogUtil.d("Inmobi splash onAdStatusChanged " + inMobiNative.getDownloader().getDownloadProgress());
                }
                if (inMobiNative.getDownloader().getDownloadStatus() == 1) {
                    LogUtil.d("Inmobi splash onAdStatusChanged OPEN");
                }
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
            }
        };
        // SDK initialization and ad creation run on the UI thread, so handle itself returns before
        // the ad exists.
        activityLocal.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list only grows and get(0) is the first listener ever added, so the no-ad
                // branch does not run after an add.
                mNativeLis.add(nativeAdEventListener);
                if (mNativeLis.get(0) != null) {
                    InMobiSdk.init(activityLocal, ration.getKey1());
                    com.seldeno.sdk.comm.managers.plugin.a.a();
                    if (com.seldeno.sdk.comm.managers.plugin.a.b().getValue()) {
                        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                    }
                    // A non-numeric or null second key makes Long.parseLong throw inside this
                    // runnable, on the UI thread rather than in handle's caller.
                    inMobiNativeSplash = new InMobiNative(activityLocal, Long.parseLong(ration.getKey2()), nativeAdEventListener);
                    inMobiNativeSplash.setDownloaderEnabled(true);
                    inMobiNativeSplash.load();
                    mNativeAds.add(inMobiNativeSplash);
                } else {
                    if (checkSplashAdListener()) {
                        iSplashAdListener.onNoAD(new AdMessage(10000, "onNoAds"));
                        onFailed(adsLayoutLocal, ration);
                    }
                }
            }
        });
    }

    @Override
    public void clean() {
        // The ad is destroyed but not set to null and the lists are not cleared, so a second clean
        // calls destroy on the same ad again.
        super.clean();
        if (null != inMobiNativeSplash) {
            inMobiNativeSplash.destroy();
        }
    }

    /**
     * Caches the splash listener on first success. It returns false while the layout is gone or
     * the manager returns null, and the cast throws ClassCastException if adsConfigManager does
     * not implement ISplashManager.
     */
    private boolean checkSplashAdListener() {
        if (iSplashAdListener == null) {
            com.seldeno.sdk.comm.view.a adsLayoutLocal = adsLayoutReference.get();
            if (adsLayoutLocal == null)
                return false;
            iSplashAdListener = ((ISplashManager) adsLayoutLocal.adsConfigManager).getSplashAdListener();
            return iSplashAdListener != null;
        }
        return true;
    }

    @Override
    public int networkType() {
        // A fixed network code for this adapter, distinct from the native adapter's 5203.
        return 5202;
    }
}
