/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

/**
 * A banner view: once loaded it shows as a solid blue strip. A tap reports a click and opens the
 * ad's page full screen; closing the page reports dismissed.
 */
public class InMobiBanner extends View {

    private static final int BLUE = Color.rgb(0x1E, 0x88, 0xE5);
    private BannerAdEventListener listener;

    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    /**
     * The placement id is ignored here; InMobi's banner uses it to choose the ad it loads.
     */
    public InMobiBanner(Context context, long placementId) {
        super(context);
        setOnClickListener(v -> {
            listener.onAdClicked(this, new HashMap<>());
            Dialog page = AdServer.page(context, BLUE, null);
            page.setOnDismissListener(d -> listener.onAdDismissed(this));
            page.show();
        });
    }

    /** This stand-in does not animate. */
    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServer.answer(() -> {
            setBackgroundColor(BLUE);
            listener.onAdLoadSucceeded(this);
            listener.onAdDisplayed(this);
        }, status -> listener.onAdLoadFailed(this, status));
    }
}
