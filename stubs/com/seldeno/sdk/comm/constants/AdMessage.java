/* Stand-in for the aggregator SDK's ad message, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.constants;

public class AdMessage {

    private final int code;
    private final String message;

    public AdMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
