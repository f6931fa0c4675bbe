/* Stand-in for the aggregator SDK's app listener, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.pi;

import com.seldeno.sdk.comm.constants.AdMessage;

public interface IAdListener {
    void onADReceive();

    void onNoAD(AdMessage adMessage);

    void onADClicked();

    void onADPresent();

    void onADDismissed();

    void onADLeftApplication();
}
