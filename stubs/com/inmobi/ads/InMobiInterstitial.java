/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/**
 * An interstitial: show() puts a solid orange page on screen. A tap reports a click and that the
 * user left the app for the advertiser; closing the page reports dismissed.
 */
public class InMobiInterstitial {

    private final Context context;
    private final InterstitialAdEventListener listener;

    /**
     * The placement id is ignored here; InMobi's interstitial uses it to choose the ad it loads.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdServer.answer(() -> {
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        }, status -> listener.onAdLoadFailed(this, status));
    }

    public void show() {
        Dialog dialog = AdServer.page(context, Color.rgb(0xFB, 0x8C, 0x00), v -> {
            listener.onAdClicked(this, new HashMap<>());
            listener.onUserLeftApplication(this);
        });
        dialog.setOnShowListener(d -> listener.onAdDisplayed(this));
        dialog.setOnDismissListener(d -> listener.onAdDismissed(this));
        dialog.show();
    }
}
