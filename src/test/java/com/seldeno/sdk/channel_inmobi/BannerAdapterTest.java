/*
 * Drives a banner ration (type 5201) through AdRun and checks the banner's placement, the order of
 * app callbacks, the report entries and the layout's visibility. The banner's load answer is
 * posted to the main looper, so each test idles before it asserts.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;
import com.seldeno.sdk.comm.models.Ration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAdapterTest {

    @Test
    public void bannerLoadsAtTheBottomCentreAndReports() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        AdRun run = new AdRun(app, new Ration(5201, "account", "42"));
        // Lets the load answer run: the banner turns blue and reports load succeeded, then
        // displayed.
        AdRun.idle(100);

        InMobiBanner banner = (InMobiBanner) run.layout.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        float density = banner.getResources().getDisplayMetrics().density;
        // The expected size is 320 by 50 dp in pixels, so at density 2.0 it is 640 by 100.
        assertEquals(Math.round(320 * density), params.width);
        assertEquals(Math.round(50 * density), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        // A tap reports a click and opens the ad page in a Dialog; dismissing that Dialog reports
        // dismissed.
        banner.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        AdRun.idle(100);
        assertEquals(Arrays.asList("receive", "present", "clicked", "dismissed"), app.events);
        // Dismissal adds no report entry: only fill, show and click are recorded.
        assertEquals(Arrays.asList("fill:5201:42", "show:5201:42", "click:5201:42"), run.manager.reports);
        // After the page is dismissed, the test expects the whole ad layout to be hidden.
        assertEquals(View.GONE, run.layout.getVisibility());
    }

    @Test
    public void withoutAnAppListenerTheFillIsStillReported() throws Exception {
        AdRun run = new AdRun(null, new Ration(5201, "account", "42"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("fill:5201:42"), run.manager.reports);
    }

    @Test
    public void aFailedLoadGivesNoAdAndRunsTheNextRation() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        // The first ration is expected to fail, give noAD and leave no report entry before the
        // second ration is shown.
        AdRun run = new AdRun(app, new Ration(5201, "", "41"), new Ration(5201, "account", "42"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("noAD", "receive", "present"), app.events);
        assertEquals(Arrays.asList("fill:5201:42", "show:5201:42"), run.manager.reports);
        // The second ration's banner is expected as the layout's last child.
        assertTrue(run.layout.getChildAt(run.layout.getChildCount() - 1) instanceof InMobiBanner);
    }
}
