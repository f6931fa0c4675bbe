/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener extends AdEventListener<InMobiNative> {
    public void onAdReceived(InMobiNative ad) {}

    public void onAdFullScreenDismissed(InMobiNative ad) {}

    public void onAdFullScreenWillDisplay(InMobiNative ad) {}

    public void onAdFullScreenDisplayed(InMobiNative ad) {}

    public void onUserWillLeaveApplication(InMobiNative ad) {}

    public void onAdImpressed(InMobiNative ad) {}

    public void onAdClicked(InMobiNative ad) {}

    public void onAdStatusChanged(InMobiNative ad) {}
}
