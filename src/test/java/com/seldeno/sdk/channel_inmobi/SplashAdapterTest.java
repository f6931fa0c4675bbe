/*
 * Drives splash rations (type 5202) and checks the full-screen layout and dismissal, either when
 * the countdown ends or on a skip tap. It also checks the move to the next ration after a failure,
 * and that each splash's callbacks go to its own listener.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.seldeno.sdk.R;
import com.seldeno.sdk.comm.models.Ration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashAdapterTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * event list.
     */
    private final AdRun.Listener app = new AdRun.Listener();

    @Test
    public void splashFillsTheScreenAndIsDismissedWhenTheCountdownEnds() throws Exception {
        AdRun run = new AdRun(app, new Ration(5202, "account", "44"));
        AdRun.idle(100);
        View fullscreen = run.layout.findViewById(R.id.fullscreen_view);
        assertEquals(run.layout.getWidth(), fullscreen.getWidth());
        assertEquals(run.layout.getHeight(), fullscreen.getHeight());
        assertEquals(1, ((LinearLayout) fullscreen).getChildCount());
        // Two present events are expected for one shown splash.
        assertEquals(Arrays.asList("present", "present"), app.events);
        assertEquals(Arrays.asList("fill:5202:44", "show:5202:44"), run.manager.reports);

        AdRun.idle(5800);
        assertEquals(Arrays.asList("present", "present"), app.events);
        // dismissed lands between 5900 and 6200 ms after start, about when the countdown ends.
        AdRun.idle(300);
        assertEquals(Arrays.asList("present", "present", "dismissed"), app.events);
    }

    @Test
    public void aSkipTapDismissesOnceEvenWhenTheCountdownEndsLater() throws Exception {
        AdRun run = new AdRun(app, new Ration(5202, "account", "44"));
        AdRun.idle(1500);
        // The skip tap at 1500 ms is expected to dismiss the splash. Idling 6000 ms more runs past
        // the countdown's end, yet dismissed appears only once.
        run.layout.findViewById(R.id.countDownView).performClick();
        AdRun.idle(6000);
        assertEquals(Arrays.asList("present", "present", "dismissed"), app.events);
    }

    @Test
    public void aFailedLoadGivesNoAdAndRunsTheNextRation() throws Exception {
        AdRun run = new AdRun(app, new Ration(5202, "", "43"), new Ration(5202, "account", "44"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("noAD", "present", "present"), app.events);
        assertEquals(Arrays.asList("fill:5202:44", "show:5202:44"), run.manager.reports);
    }

    @Test
    public void aLaterSplashReportsToItsOwnListener() throws Exception {
        new AdRun(new AdRun.Listener(), new Ration(5202, "account", "44"));
        AdRun.idle(100);
        // The first splash's listener is thrown away, and app must receive only the second
        // splash's two present events.
        new AdRun(app, new Ration(5202, "account", "45"));
        AdRun.idle(100);
        assertEquals(Arrays.asList("present", "present"), app.events);
    }
}
