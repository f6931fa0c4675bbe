/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import java.util.function.Consumer;

/** What the ad network does for the three ad kinds: answers loads and serves full-screen ad pages. */
final class AdServer {

    /** Answers a load later on the main looper, as a network would. */
    static void answer(Runnable onLoaded, Consumer<InMobiAdRequestStatus> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (InMobiSdk.isInitialized()) {
                onLoaded.run();
            } else {
                onFailed.accept(new InMobiAdRequestStatus("InMobiSdk is not initialised with an account id"));
            }
        });
    }

    /** A full-screen page in one solid colour, not yet shown. */
    static Dialog page(Context context, int color, View.OnClickListener onTap) {
        View page = new View(context);
        page.setBackgroundColor(color);
        page.setOnClickListener(onTap);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        return dialog;
    }
}
