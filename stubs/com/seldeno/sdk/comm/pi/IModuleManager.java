/* Stand-in for the aggregator SDK's channel module interface, which loads this channel and can't be had here. */
package com.seldeno.sdk.comm.pi;

import android.util.SparseArray;

import com.seldeno.sdk.comm.adapters.a;

public interface IModuleManager {
    SparseArray<Class<? extends a>> getClassName();

    void addClassName(int networkType, Class<? extends a> clazz);
}
