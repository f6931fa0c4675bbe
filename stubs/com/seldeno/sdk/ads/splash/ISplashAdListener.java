/* Stand-in for the aggregator SDK's splash listener, which loads this channel and can't be had here. */
package com.seldeno.sdk.ads.splash;

import com.seldeno.sdk.comm.constants.AdMessage;

public interface ISplashAdListener {
    void onADPresent();

    void onNoAD(AdMessage adMessage);

    void onADClicked();

    void onADDismissed();
}
