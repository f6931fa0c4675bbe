/* Stand-in for the aggregator SDK's ration, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.models;

/** One network to try: its type, key1 (the account id) and key2 (the placement id). */
public class Ration {

    private final int type;
    private final String key1;
    private final String key2;

    public Ration(int type, String key1, String key2) {
        this.type = type;
        this.key1 = key1;
        this.key2 = key2;
    }

    public int getType() {
        return type;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }
}
