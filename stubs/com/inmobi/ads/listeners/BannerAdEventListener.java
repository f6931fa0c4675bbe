/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public abstract class BannerAdEventListener extends AdEventListener<InMobiBanner> {
    public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {}

    public void onAdDisplayed(InMobiBanner ad) {}

    public void onAdDismissed(InMobiBanner ad) {}

    public void onUserLeftApplication(InMobiBanner ad) {}

    public void onRewardsUnlocked(InMobiBanner ad, Map<Object, Object> rewards) {}
}
