/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

import java.util.function.Consumer;

/** Answers a load later on the main looper, as a network would. */
final class AdRequest {

    static void answer(Runnable onLoaded, Consumer<InMobiAdRequestStatus> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (InMobiSdk.isInitialized()) {
                onLoaded.run();
            } else {
                onFailed.accept(new InMobiAdRequestStatus("InMobiSdk is not initialised with an account id"));
            }
        });
    }
}
