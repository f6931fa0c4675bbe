/* Stand-in for the InMobi ad SDK (an ad service that can't be had here): no network, no real ads. */
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {

    private static String accountId;

    public enum LogLevel { DEBUG }

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    /** True once init() was given a non-empty account id. */
    public static boolean isInitialized() {
        return accountId != null && !accountId.isEmpty();
    }

    /** This stand-in logs nothing of its own. */
    public static void setLogLevel(LogLevel level) {
    }
}
