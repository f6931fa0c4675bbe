/*
 * Connects InMobi banner ads to the SDK's ad layout. load continues only when the InMobi banner
 * class can be found. handle then runs on the activity's UI thread: it starts InMobi with the
 * ration's keys, builds a banner, adds it to the layout and starts loading. The banner's event
 * listener passes fill, click, display and dismiss events to the app's IAdListener and to the
 * inherited pushOnFill, pushOnclick and pushOnShow calls, and on a failed load it asks the layout
 * to rotate. checkAggAdListener looks up the listener once and keeps it, and clean drops the
 * banner reference.
 */
package com.seldeno.sdk.channel_inmobi;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;
import com.seldeno.sdk.comm.pi.IAdListenerManager;
import com.seldeno.sdk.comm.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InmobiBannerAdapter extends a {

    /**
     * Each run of handle creates a new banner here, and clean sets it to null.
     * setBannerLayoutParams reads this field, so the field must be assigned before that call.
     */
    private InMobiBanner mBannerAd;
    /**
     * checkAggAdListener fills this lazily and keeps it once it is non-null, so later callbacks
     * skip the lookup.
     */
    private IAdListener iAdListener = null;

    @Override
    public void load(c adsConfigManager) {

        // Only load when the InMobi SDK is present on the classpath
        try{
            // If the class is missing, the catch block logs the exception and returns, so
            // super.load is never called.
            Class.forName("com.inmobi.ads.InMobiBanner");
            super.load(adsConfigManager);
        }catch(ClassNotFoundException e){
            LogUtil.e("InmobiBanner load failed e = "+e.toString());
        }
    }

    @Override
    public int networkType() {
        // This value must match the key that InmobiModuleManager registers for this class (5201).
        return 5201;
    }

    @Override
    public void handle() {
        LogUtil.d("Into Inmobi banner.");
        final com.seldeno.sdk.comm.view.a adsLayout = this.adsLayoutReference.get();
        // If the layout or its activity is no longer available, handle returns without creating or
        // requesting a banner.
        if (adsLayout == null) {
            return;
        }

        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }

        // SDK setup, building the banner view and adding it to the layout all happen inside this
        // UI-thread Runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // key1 is passed to InMobi as the account id. key2, used below, must parse as a
                // long placement id, because a non-numeric value makes Long.parseLong throw
                // NumberFormatException inside this Runnable.
                InMobiSdk.init(activity, ration.getKey1());
                com.seldeno.sdk.comm.managers.plugin.a.a();
                if (com.seldeno.sdk.comm.managers.plugin.a.b().getValue()) {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                }
                mBannerAd = new InMobiBanner(activity, Long.parseLong(ration.getKey2()));
                mBannerAd.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
                mBannerAd.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                        super.onAdLoadSucceeded(inMobiBanner);
                        LogUtil.d("Inmobi banner banner_______onAdLoadSucceeded");
                        // This callback reads the layout again when it fires instead of using the
                        // one captured in handle, so if the layout is gone by then the fill is
                        // dropped.
                        com.seldeno.sdk.comm.view.a adsLayout = adsLayoutReference.get();
                        if (adsLayout == null) {
                            return;
                        }
                        // onADReceive is sent only when a listener is found, but pushOnFill runs
                        // either way.
                        if (checkAggAdListener()){
                            iAdListener.onADReceive();
                        }
                        pushOnFill(adsLayout, ration);
                        LogUtil.d("Inmobi banner banner_______onAdDisplayed");
                    }

                    @Override
                    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                        LogUtil.d("Inmobi banner banner_______onAdLoadFailed，inMobiAdRequestStatus：" + inMobiAdRequestStatus.getMessage());
                        com.seldeno.sdk.comm.view.a adsLayout = adsLayoutReference.get();
                        if (adsLayout == null) {
                            return;
                        }
                        // The onNoAD notice and the rotateThreadedPri(0) request are both inside
                        // the listener check, so when no app listener is found the failure is only
                        // logged.
                        if (checkAggAdListener()){
                            iAdListener.onNoAD(new AdMessage(10000,"NoAd."));
                        if (adsLayout != null){
                            adsLayout.rotateThreadedPri(0);
                        }
                      }
                    }

                    @Override
                    public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                        super.onAdClicked(inMobiBanner, map);
                        LogUtil.d("Inmobi banner banner_______onAdClicked");
                        // This callback and onAdDisplayed use the adsLayout captured when handle
                        // ran, and they push events only when a listener exists.
                        if (checkAggAdListener()){
                            iAdListener.onADClicked();
                            pushOnclick(adsLayout, ration);
                        }
                    }

                    @Override
                    public void onAdDisplayed(InMobiBanner inMobiBanner) {
                        super.onAdDisplayed(inMobiBanner);
                        LogUtil.d("Inmobi banner banner_______onAdDisplayed");
                        if (checkAggAdListener()){
                            iAdListener.onADPresent();
                            pushOnShow(adsLayout, ration);
                        }
                    }

                    @Override
                    public void onAdDismissed(InMobiBanner inMobiBanner) {
                        super.onAdDismissed(inMobiBanner);
                        LogUtil.d("Inmobi banner banner_______onAdDismissed");
                        // The layout is marked closed before the listener is told about the
                        // dismissal.
                        if (adsLayout != null) {
                            adsLayout.setClosed(true);
                        }
                        if (checkAggAdListener()){
                            iAdListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                        super.onUserLeftApplication(inMobiBanner);
                        LogUtil.d("Inmobi banner banner_______onUserLeftApplication");
                    }

                    @Override
                    public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                        super.onRewardsUnlocked(inMobiBanner, map);
                        LogUtil.d("Inmobi banner banner_______onRewardsUnlocked");
                    }

                    @Override
                    public void onRequestPayloadCreated(byte[] bytes) {
                        super.onRequestPayloadCreated(bytes);
                        LogUtil.d("Inmobi banner banner_______onRequestPayloadCreated");
                    }

                    @Override
                    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                        LogUtil.d("Inmobi banner banner_______onRequestPayloadCreationFailed");
                    }
                });
                // setBannerLayoutParams needs mBannerAd assigned above. The view is added to the
                // layout before load is called.
                setBannerLayoutParams(activity);
                adsLayout.AddSubView(mBannerAd);
                mBannerAd.load();
            }
        });
    }

    private void setBannerLayoutParams(Context context) {
        // The values 320 and 50 go through a helper before becoming the width and height. The box
        // is then pinned to the bottom of a RelativeLayout parent and centred horizontally.
        int bannerWidth = com.seldeno.sdk.comm.util.a.a(context, 320);
        int bannerHeight = com.seldeno.sdk.comm.util.a.a(context, 50);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAd.setLayoutParams(layoutParams);
    }

    @Override
    public void initAdapter(com.seldeno.sdk.comm.view.a adsLayout, Ration ration) {}

    /**
     * Returns true once a listener is cached. Otherwise it reads the listener from the layout's
     * adsConfigManager, which must implement IAdListenerManager or the cast throws
     * ClassCastException. It returns false when the layout is gone or no listener is set, and
     * tries again on the next call.
     */
    private boolean checkAggAdListener() {
        if (iAdListener == null) {
            com.seldeno.sdk.comm.view.a adsLayout = this.adsLayoutReference.get();
            if (adsLayout == null) {
                return false;
            } else {
                iAdListener = ((IAdListenerManager) adsLayout.adsConfigManager).getAdListener();
                return iAdListener != null;
            }
        }
        return true;
    }

    @Override
    public void clean() {
        // The base cleanup runs first, then only the banner reference is cleared.
        super.clean();
        if (mBannerAd != null) {
            mBannerAd = null;
        }
    }
}
