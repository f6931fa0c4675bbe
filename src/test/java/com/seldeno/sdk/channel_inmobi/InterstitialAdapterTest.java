/*
 * Drives an interstitial ration (type 5204) and checks the timing of its full-screen page. The
 * load answers at once, but the page appears only about a second later. It does not appear at all
 * after a failed load, or when the layout rotates away first.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.sdk.comm.models.Ration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdapterTest {

    @Test
    public void interstitialIsShownOneSecondAfterTheLoad() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        AdRun run = new AdRun(app, new Ration(5204, "account", "43"));
        AdRun.idle(900);
        assertNull(ShadowDialog.getLatestDialog());
        // Both load callbacks, received and load succeeded, are expected to reach the app as
        // receive.
        assertEquals(Arrays.asList("receive", "receive"), app.events);

        // At 1100 ms the page must be up, which places the delayed show between 900 and 1100 ms
        // after start.
        AdRun.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        AdRun.idle(100);
        // present comes from the dialog's show listener; the tap adds clicked and left, and
        // dismissing adds dismissed.
        assertEquals(Arrays.asList("receive", "receive", "present", "clicked", "left", "dismissed"), app.events);
        assertEquals(Arrays.asList("fill:5204:43", "show:5204:43", "click:5204:43"), run.manager.reports);
        assertEquals(View.GONE, run.layout.getVisibility());
    }

    @Test
    public void aFailedInterstitialIsNotShown() throws Exception {
        AdRun.Listener app = new AdRun.Listener();
        new AdRun(app, new Ration(5204, "", "43"));
        // Two seconds is well past the one-second show delay.
        AdRun.idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("noAD"), app.events);
    }

    @Test
    public void anInterstitialCleanedBeforeItsShowIsNotShown() throws Exception {
        AdRun run = new AdRun(new AdRun.Listener(), new Ration(5204, "account", "43"));
        AdRun.idle(100);
        // Rotating again before the show is expected to stop the page from ever appearing.
        run.layout.rotateThreadedPri(0);
        AdRun.idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
