/* Stand-in for the aggregator SDK's log helper, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "SeldenoSdk";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
