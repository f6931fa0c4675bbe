/*
 * Drives a native ration (type 5203) and checks the shown title, description and primary view, and
 * the order of callbacks and reports. It also checks that cleaning silences the ad, and that an
 * adapter kept after clean() does not keep its layout reachable.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.sdk.R;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeAdapterTest {

    @Test
    public void nativeAdShowsTitleDescriptionAndPrimaryView() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        AdRun run = new AdRun(app, new Ration(5203, "account", "47"));
        AdRun.idle(100);

        // The title and description carry the placement from the ration's second key, 47.
        assertEquals("Ad title for placement 47", ((TextView) run.layout.findViewById(R.id.caption)).getText().toString());
        assertEquals("Ad description for placement 47", ((TextView) run.layout.findViewById(R.id.content)).getText().toString());
        View primary = ((LinearLayout) run.layout.findViewById(R.id.container_view)).getChildAt(0);
        // The primary view is asked for at the layout's width, and its height is 9/16 of that, so
        // a width of 320 gives a height of 180.
        assertEquals(run.layout.getWidth(), primary.getWidth());
        // A tap reports clicked, then the user leaving the application.
        primary.performClick();
        assertEquals(Arrays.asList("receive", "present", "clicked", "left"), app.events);
        // Unlike the banner, show is expected before fill here.
        assertEquals(Arrays.asList("show:5203:47", "fill:5203:47", "click:5203:47"), run.manager.reports);
    }

    @Test
    public void aFailureRotatesEvenWithoutAnAppListener() throws Exception {
        // With no app listener, the failed first ration must still hand over to the second.
        AdRun run = new AdRun(null, new Ration(5203, "", "46"), new Ration(5203, "account", "47"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("fill:5203:47"), run.manager.reports);
    }

    @Test
    public void cleanDestroysTheAd() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        AdRun run = new AdRun(app, new Ration(5203, "account", "47"));
        AdRun.idle(100);
        View primary = ((LinearLayout) run.layout.findViewById(R.id.container_view)).getChildAt(0);
        run.layout.rotateThreadedPri(0);
        AdRun.idle(100);
        // InMobiNative drops its listener on destroy(), so a tap after cleaning is expected to add
        // nothing.
        primary.performClick();
        assertEquals(Arrays.asList("receive", "present"), app.events);
    }

    @Test
    public void anAdapterKeptAfterCleanHoldsNoLayout() throws Exception {
        InmobiNativeADAdapter adapter = new InmobiNativeADAdapter();
        // The layout is built inside the helper so that no local here keeps it reachable; only the
        // weak reference remains.
        WeakReference<View> layout = handleTwiceAndClean(adapter);
        // System.gc() is only a request, so it is repeated up to 20 times until the layout is
        // collected.
        for (int i = 0; i < 20 && layout.get() != null; i++) {
            System.gc();
        }
        assertNull(layout.get());
        // Keeps the adapter strongly reachable until after the check, so the layout's collection
        // cannot come from the adapter itself being collected.
        Reference.reachabilityFence(adapter);
    }

    /** Runs two failing loads through the adapter, as the SDK hands it a layout, then cleans it. */
    private static WeakReference<View> handleTwiceAndClean(InmobiNativeADAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.seldeno.sdk.comm.view.a layout = new com.seldeno.sdk.comm.view.a(activity, new c(new ArrayList<>(), null, null));
        // Calls bind directly, as the layout would, with a ration that is expected to fail.
        adapter.bind(layout, new Ration(5203, "", "46"));
        adapter.handle();
        adapter.handle();
        AdRun.idle(100);
        // The base clean() clears the adapter's weak layout reference.
        adapter.clean();
        return new WeakReference<>(layout);
    }
}
