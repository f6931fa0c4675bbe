/*
 * Connects InMobi interstitial ads to the SDK's ad layout. load continues only when the InMobi
 * interstitial class is present. handle builds an event listener, then on the UI thread starts
 * InMobi with the ration's keys, creates and loads the interstitial, and schedules a show one
 * second later. A successful load sets mCanShowAd. The delayed show checks that flag together with
 * the interstitial reference, which clean sets to null. The listener passes receive, click,
 * display, dismiss and leave-application events to the app's IAdListener and to the inherited push
 * methods, and a failed load asks the layout to rotate.
 */
package com.seldeno.sdk.channel_inmobi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;
import com.seldeno.sdk.comm.pi.IAdListenerManager;
import com.seldeno.sdk.comm.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InmobiInterstitialAdapter extends a {

    private InMobiInterstitial mInterstitialAd;
    private IAdListener iAdListener;
    /**
     * onAdLoadSucceeded sets this to true, and the delayed show in handle requires it.
     */
    private boolean mCanShowAd = false;

    @Override
    public void load(c adsConfigManager) {
        // Only load when the InMobi SDK is present on the classpath
        try{
            // If the class is missing, the catch block logs the exception, so super.load is never
            // called.
            Class.forName("com.inmobi.ads.InMobiInterstitial");
            super.load(adsConfigManager);
        }catch(ClassNotFoundException e){
            LogUtil.e("InmobiInterstitial load failed e = "+e.toString());
        }
    }

    @Override
    public int networkType() {
        // This value matches the key 5204 that InmobiModuleManager maps to this class.
        return 5204;
    }

    @Override
    public void handle() {
        LogUtil.d("Into inmobi Interstitial");
        final com.seldeno.sdk.comm.view.a adsLayout = this.adsLayoutReference.get();
        // If the layout or its activity is gone, handle returns before creating a listener or an
        // ad.
        if (adsLayout == null) {
            return;
        }

        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }

        // The listener is built before the UI-thread Runnable so the interstitial constructor can
        // receive it. Its callbacks use the non-null adsLayout captured here rather than reading
        // the reference again.
        final InterstitialAdEventListener listener = new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                super.onAdLoadSucceeded(inMobiInterstitial);
                // The flag is set before the listener is notified, so the one-second check in
                // handle can show the ad.
                mCanShowAd = true;
                LogUtil.d("inmobi Interstitial interstitial_____onAdLoadSucceeded");
                if (checkAggAdListener()) {
                    iAdListener.onADReceive();
                }
                if (adsLayout != null) {
                    pushOnFill(adsLayout, ration);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                LogUtil.d("inmobi Interstitial interstitial_____onAdLoadFailed..." + inMobiAdRequestStatus.getMessage());
                // onNoAD and rotateThreadedPri(0) are both inside the listener check, so when no
                // app listener is found the failure is only logged.
                if (checkAggAdListener()) {
                    iAdListener.onNoAD(new AdMessage(10000, "onAdLoadFailed"));
                    if (adsLayout != null) {
                        adsLayout.rotateThreadedPri(0);
                    }
                }
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                super.onAdReceived(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onAdReceived");
                // onADReceive is also sent from onAdLoadSucceeded, so the app listener gets it
                // twice whenever InMobi calls both callbacks for one load.
                if (checkAggAdListener()) {
                    iAdListener.onADReceive();
                }
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
                LogUtil.d("inmobi Interstitial interstitial_____onAdClicked");
                if (checkAggAdListener()) {
                    iAdListener.onADClicked();
                    pushOnclick(adsLayout, ration);
                }
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                super.onAdWillDisplay(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onAdWillDisplay");
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayed(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onAdDisplayed");
                if (checkAggAdListener()) {
                    iAdListener.onADPresent();
                    pushOnShow(adsLayout, ration);
                }
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onAdDisplayFailed");
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onAdDismissed");
                // This call has no null check. adsLayout is the layout captured in handle, and the
                // early return there ensures it is not null.
                adsLayout.setClosed(true);
                if (checkAggAdListener()) {
                    iAdListener.onADDismissed();
                }
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                super.onUserLeftApplication(inMobiInterstitial);
                LogUtil.d("inmobi Interstitial interstitial_____onUserLeftApplication");
                if (checkAggAdListener()) {
                    // Leaving the app is passed on as onADLeftApplication, and only when a
                    // listener is found.
                    iAdListener.onADLeftApplication();
                }
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiInterstitial, map);
                LogUtil.d("inmobi Interstitial interstitial_____onRewardsUnlocked");
            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
                LogUtil.d("interstitial_____onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                LogUtil.d("inmobi Interstitial interstitial_____onRequestPayloadCreationFailed");
            }
        };

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // key1 is passed as the InMobi account id. key2 must parse as a long placement id,
                // or Long.parseLong throws NumberFormatException inside this Runnable.
                InMobiSdk.init(activity, ration.getKey1());
                com.seldeno.sdk.comm.managers.plugin.a.a();
                if (com.seldeno.sdk.comm.managers.plugin.a.b().getValue()) {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                }
                // The listener goes into the constructor, so callbacks can arrive as soon as load
                // runs.
                mInterstitialAd = new InMobiInterstitial(activity, Long.parseLong(ration.getKey2()), listener);
                mInterstitialAd.load();
                // Show the ad one second later if it has loaded by then
                new Handler() {
                    // The Handler is created inside the UI-thread Runnable, so its no-argument
                    // constructor binds it to the main looper. A load that finishes after the 1000
                    // ms delay does not trigger a show from here.
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // clean() within the delay leaves no ad to show.
                        if (mCanShowAd && mInterstitialAd != null) {
                            // For example, if the load succeeds at 600 ms, both checks pass at
                            // 1000 ms and show runs. If it succeeds at 1500 ms, mCanShowAd is
                            // still false when the check runs.
                            mInterstitialAd.show();
                        }
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    public void initAdapter(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {

    }

    @Override
    public void clean() {
        // The base cleanup runs first, then the interstitial reference is cleared.
        super.clean();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    /**
     * Returns true once a listener is cached. Otherwise it reads the listener from the layout's
     * adsConfigManager, which must implement IAdListenerManager or the cast throws
     * ClassCastException. It returns false when the layout is gone or no listener is set, and
     * tries again on the next call.
     */
    private boolean checkAggAdListener() {
        if (iAdListener == null) {
            com.seldeno.sdk.comm.view.a adsLayout = adsLayoutReference.get();
            if (adsLayout == null) {
                return false;
            } else {
                iAdListener = ((IAdListenerManager) adsLayout.adsConfigManager).getAdListener();
                return iAdListener != null;
            }
        }
        return true;
    }
}
