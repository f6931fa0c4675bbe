/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/** An interstitial: show() puts a solid orange screen in a dialog; a tap reports a click, closing it dismissed. */
public class InMobiInterstitial {

    private final Context context;
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdRequest.answer(() -> {
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        }, status -> listener.onAdLoadFailed(this, status));
    }

    public void show() {
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
        ad.setOnClickListener(v -> listener.onAdClicked(this, new HashMap<>()));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnShowListener(d -> listener.onAdDisplayed(this));
        dialog.setOnDismissListener(d -> listener.onAdDismissed(this));
        dialog.show();
    }
}
