/*
 * Builds the set-up the adapter tests share: an activity, a manager over the given rations with
 * one listener in both listener slots, every channel adapter registered, and the ad layout set as
 * the content view. Tests construct it and then call idle, so that the posted load answers and
 * delayed steps run on the main looper.
 */
package com.seldeno.sdk.channel_inmobi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.seldeno.sdk.ads.splash.ISplashAdListener;
import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Joins the channel as the SDK does and starts the first ration; the app listener records its callbacks. */
final class AdRun {

    /**
     * Holds reports, the list of "kind:type:key2" entries the adapters add; a Ration(5201,
     * "account", "42") fill gives "fill:5201:42".
     */
    final c manager;
    final com.seldeno.sdk.comm.view.a layout;

    /**
     * The listener may be null, for tests that check behaviour with no app listener.
     */
    AdRun(Listener listener, Ration... rations) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new c(Arrays.asList(rations), listener, listener);
        SparseArray<Class<? extends a>> classes = new InmobiModuleManager().getClassName();
        for (int i = 0; i < classes.size(); i++) {
            classes.valueAt(i).getDeclaredConstructor().newInstance().load(manager);
        }
        layout = new com.seldeno.sdk.comm.view.a(activity, manager);
        activity.setContentView(layout);
        layout.rotateThreadedPri(0);
    }

    /**
     * Advances the main looper's simulated clock by millis and runs each task that falls due;
     * idle(900) followed by idle(200) reaches 1100 ms.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app's listener: each callback's name, in order. */
    static final class Listener implements IAdListener, ISplashAdListener {
        final List<String> events = new ArrayList<>();

        @Override public void onADReceive() { events.add("receive"); }
        @Override public void onNoAD(AdMessage message) { events.add("noAD"); }
        @Override public void onADClicked() { events.add("clicked"); }
        @Override public void onADPresent() { events.add("present"); }
        @Override public void onADDismissed() { events.add("dismissed"); }
        @Override public void onADLeftApplication() { events.add("left"); }
    }
}
