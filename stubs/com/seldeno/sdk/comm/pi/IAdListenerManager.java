/* Stand-in for the aggregator SDK's listener holder, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.pi;

public interface IAdListenerManager {
    IAdListener getAdListener();
}
