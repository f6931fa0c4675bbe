/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
