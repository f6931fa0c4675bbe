/* Stand-in for the aggregator SDK's splash listener holder, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.pi;

import com.seldeno.sdk.ads.splash.ISplashAdListener;

public interface ISplashManager {
    ISplashAdListener getSplashAdListener();
}
