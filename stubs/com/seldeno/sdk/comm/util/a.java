/* Stand-in for the aggregator SDK's screen helper, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.util;

import android.content.Context;

public final class a {

    /** dp to pixels with the screen density. */
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
