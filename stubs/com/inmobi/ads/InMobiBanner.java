/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

/** A banner view: once loaded it shows as a solid blue strip; a tap on it reports a click. */
public class InMobiBanner extends View {

    private AnimationType animationType;
    private BannerAdEventListener listener;

    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    public InMobiBanner(Context context, long placementId) {
        super(context);
        setOnClickListener(v -> listener.onAdClicked(this, new HashMap<>()));
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdRequest.answer(() -> {
            setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            listener.onAdLoadSucceeded(this);
            listener.onAdDisplayed(this);
        }, status -> listener.onAdLoadFailed(this, status));
    }
}
