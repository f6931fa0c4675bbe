/*
 * Turns the rations system property into a list, registers each adapter class the channel's module
 * manager names, places the ad layout in a Robolectric activity and starts its first ration with
 * rotateThreadedPri(0). Ad answers and timed callbacks run only when the main looper is idled. The
 * ten simulated seconds let loads, shows and countdowns happen before the report list and the view
 * tree are printed.
 */
package com.seldeno.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeno.sdk.ads.splash.ISplashAdListener;
import com.seldeno.sdk.channel_inmobi.InmobiModuleManager;
import com.seldeno.sdk.comm.adapters.a;
import com.seldeno.sdk.comm.constants.AdMessage;
import com.seldeno.sdk.comm.managers.c;
import com.seldeno.sdk.comm.models.Ration;
import com.seldeno.sdk.comm.pi.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app's part: loads the InMobi channel into the SDK with the rations given as
 * -Drations=type:key1:key2,... and prints the callbacks, the log and what the ad layout holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() throws Exception {
        // Robolectric's ShadowLog writes android.util.Log output, including the adapters' report
        // lines, to standard output next to the callbacks.
        ShadowLog.stream = System.out;
        String spec = System.getProperty("rations", "");
        if (spec.isEmpty()) {
            throw new IllegalArgumentException("give the rations: -Drations=type:key1:key2,...");
        }
        List<Ration> rations = new ArrayList<>();
        // Each comma-separated item becomes one Ration: "5201:account:42,5204:account:43" gives
        // two, of types 5201 and 5204.
        for (String item : spec.split(",")) {
            // The limit of -1 keeps trailing empty fields, so "5201:account:" still yields three
            // parts with an empty third key. An item with fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric type throws NumberFormatException.
            String[] parts = item.split(":", -1);
            rations.add(new Ration(Integer.parseInt(parts[0]), parts[1], parts[2]));
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two AppListener instances fill both listener slots, since AppListener implements both
        // IAdListener and ISplashAdListener.
        c manager = new c(rations, new AppListener(), new AppListener());
        SparseArray<Class<? extends a>> classes = new InmobiModuleManager().getClassName();
        for (int i = 0; i < classes.size(); i++) {
            // Each adapter is built with its no-argument constructor, and load registers its class
            // with the manager under its own networkType.
            classes.valueAt(i).getDeclaredConstructor().newInstance().load(manager);
        }
        com.seldeno.sdk.comm.view.a layout = new com.seldeno.sdk.comm.view.a(activity, manager);
        activity.setContentView(layout);
        layout.rotateThreadedPri(0);
        // Runs every main-looper task due within ten seconds of simulated time, which covers the
        // posted load answers and timed steps such as a splash countdown; nothing after this runs
        // them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        System.out.println("reports: " + manager.reports);
        System.out.println("the ad layout holds:");
        print(layout, "  ");
    }

    private static void print(View view, String indent) {
        // A view that has an id prints it as " @name", taken from its resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (not visible)";
        // Keeps only what follows the last dot, so a nested class prints as Outer$Inner and the
        // anonymous primary view inside InMobiNative prints as InMobiNative$1.
        String name = view.getClass().getName();
        System.out.println(indent + name.substring(name.lastIndexOf('.') + 1) + id + text + " "
                + view.getWidth() + "x" + view.getHeight() + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The app's listeners: print each callback. */
    private static final class AppListener implements IAdListener, ISplashAdListener {
        @Override public void onADReceive() { System.out.println("app: onADReceive"); }
        @Override public void onNoAD(AdMessage message) { System.out.println("app: onNoAD " + message); }
        @Override public void onADClicked() { System.out.println("app: onADClicked"); }
        @Override public void onADPresent() { System.out.println("app: onADPresent"); }
        @Override public void onADDismissed() { System.out.println("app: onADDismissed"); }
        @Override public void onADLeftApplication() { System.out.println("app: onADLeftApplication"); }
    }
}
