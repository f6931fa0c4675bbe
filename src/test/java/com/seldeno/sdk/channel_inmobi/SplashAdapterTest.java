package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.seldeno.sdk.R;
import com.seldeno.sdk.comm.models.Ration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The adapter keeps the first splash listener it finds in a static field: every case here shares one. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdapterTest {

    private static final AdRun.Listener APP = new AdRun.Listener();

    @Before
    public void forgetEvents() {
        APP.events.clear();
    }

    @Test
    public void splashFillsTheScreenAndIsDismissedWhenTheCountdownEnds() throws Exception {
        AdRun run = new AdRun(APP, new Ration(5202, "account", "44"));
        AdRun.idle(100);
        View fullscreen = run.layout.findViewById(R.id.fullscreen_view);
        assertEquals(run.layout.getWidth(), fullscreen.getWidth());
        assertEquals(run.layout.getHeight(), fullscreen.getHeight());
        assertEquals(1, ((LinearLayout) fullscreen).getChildCount());
        assertEquals(Arrays.asList("present", "present"), APP.events);
        assertEquals(Arrays.asList("fill:5202:44", "show:5202:44"), run.manager.reports);

        AdRun.idle(5800);
        assertEquals(Arrays.asList("present", "present"), APP.events);
        AdRun.idle(300);
        assertEquals(Arrays.asList("present", "present", "dismissed"), APP.events);
    }

    @Test
    public void aSkipTapDismissesOnceEvenWhenTheCountdownEndsLater() throws Exception {
        AdRun run = new AdRun(APP, new Ration(5202, "account", "44"));
        AdRun.idle(1500);
        run.layout.findViewById(R.id.countDownView).performClick();
        AdRun.idle(6000);
        assertEquals(Arrays.asList("present", "present", "dismissed"), APP.events);
    }

    @Test
    public void aFailedLoadGivesNoAdAndRunsTheNextRation() throws Exception {
        AdRun run = new AdRun(APP, new Ration(5202, "", "43"), new Ration(5202, "account", "44"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("noAD", "present", "present"), APP.events);
        assertEquals(Arrays.asList("fill:5202:44", "show:5202:44"), run.manager.reports);
    }
}
