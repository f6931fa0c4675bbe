/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;

/** The callbacks all three ad kinds share; each does nothing until overridden. */
public abstract class AdEventListener<T> {
    public void onAdLoadSucceeded(T ad) {}

    public void onAdLoadFailed(T ad, InMobiAdRequestStatus status) {}

    public void onRequestPayloadCreated(byte[] payload) {}

    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {}
}
