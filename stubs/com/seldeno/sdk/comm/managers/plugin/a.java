/* Stand-in for the aggregator SDK's plugin settings, which load this channel and can't be had here. */
package com.seldeno.sdk.comm.managers.plugin;

import org.apache.commons.lang3.mutable.MutableBoolean;

public final class a {

    private static final MutableBoolean DEBUG = new MutableBoolean(false);

    /** Loads the plugin settings; this stand-in keeps them in memory, so there is nothing to load. */
    public static void a() {
    }

    /** The SDK's debug setting, off unless the app turns it on. */
    public static MutableBoolean b() {
        return DEBUG;
    }
}
