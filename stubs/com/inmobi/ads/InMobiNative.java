/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

/**
 * A native ad: its title and description name its placement, and its primary view is a solid
 * green block that reports the impression when attached to a window; a tap reports a click and
 * that the user leaves the app for the advertiser.
 */
public class InMobiNative {

    private final long placementId;
    private final Downloader downloader = new Downloader();
    private NativeAdEventListener listener;
    private boolean ready;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** This stand-in starts no downloads. */
    public void setDownloaderEnabled(boolean enabled) {
    }

    public void load() {
        AdServer.answer(() -> {
            if (listener == null) {
                return;
            }
            ready = true;
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        }, status -> {
            if (listener != null) {
                listener.onAdLoadFailed(this, status);
            }
        });
    }

    /** Releases the ad: it is no longer ready and reports nothing more. */
    public void destroy() {
        ready = false;
        listener = null;
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdTitle() {
        return "Ad title for placement " + placementId;
    }

    public String getAdDescription() {
        return "Ad description for placement " + placementId;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        View view = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onAdImpressed(InMobiNative.this);
                }
            }
        };
        view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width * 9 / 16));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
                listener.onUserWillLeaveApplication(this);
            }
        });
        return view;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    /** The app download an ad may start; this stand-in starts none, so it stays idle at 0 %. */
    public static final class Downloader {
        public int getDownloadStatus() {
            return -1;
        }

        public int getDownloadProgress() {
            return 0;
        }
    }
}
