/*
 * Checks the type-to-adapter mapping that the channel's module manager hands out, and that each
 * adapter registers under the same type it is keyed by. The second test shows that one change to
 * the mapping is seen by every instance.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.managers.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    @Test
    public void mapsEachTypeToItsAdapterWhichRegistersUnderIt() throws Exception {
        SparseArray<Class<? extends a>> classes = new InmobiModuleManager().getClassName();
        assertEquals(InmobiBannerAdapter.class, classes.get(5201));
        assertEquals(InmobiSplashAdapter.class, classes.get(5202));
        assertEquals(InmobiNativeADAdapter.class, classes.get(5203));
        assertEquals(InmobiInterstitialAdapter.class, classes.get(5204));
        assertEquals(4, classes.size());
        // An empty ration list and null listeners are enough for registration alone.
        c manager = new c(Collections.emptyList(), null, null);
        for (int i = 0; i < classes.size(); i++) {
            a adapter = classes.valueAt(i).getDeclaredConstructor().newInstance();
            assertEquals(classes.keyAt(i), adapter.networkType());
            // load calls register(networkType(), getClass()) on the manager.
            adapter.load(manager);
            assertEquals(classes.valueAt(i), manager.adapterClass(classes.keyAt(i)));
        }
    }

    @Test
    public void addClassNameReplacesATypeForEveryInstance() {
        new InmobiModuleManager().addClassName(5201, InmobiNativeADAdapter.class);
        try {
            assertEquals(InmobiNativeADAdapter.class, new InmobiModuleManager().getClassName().get(5201));
        } finally {
            // Puts the banner back for 5201 in finally, so later tests see the default mapping
            // even when the assertion fails.
            new InmobiModuleManager().addClassName(5201, InmobiBannerAdapter.class);
        }
    }
}
