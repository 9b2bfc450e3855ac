package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** For tests: starts the app from its launcher and follows the started intents as the system would. */
public class AppStart {
    /** Launcher -> main menu. */
    static MainActivity toMainMenu() {
        // The launch intent comes from the manifest, so this package name has to match the
        // application id.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallevio.earth3d");
        return follow(start(launch));
    }

    /** Clicks the view and returns the activity it started. */
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return follow(from);
    }

    /** Presses back; returns the activity it started, or null. */
    static <T extends Activity> T back(Activity from) {
        from.onBackPressed();
        // With a wait of 0 ms, only an activity started by the time the looper idles counts.
        return nextStarted(from, 0) == null ? null : follow(from);
    }

    /** Waits up to ten seconds while the app's threads run, the main looper and its clock following; true if done. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs 500 × 20 ms = 10 s. The real sleep lets background threads run, and
        // idleFor moves the looper's clock by the same step.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** Runs the finder that act started for a result, picks the first match of the filter and hands its result back. */
    static Intent search(Activity act, Class<?> finderClass, String filter) {
        // This consumes the pending for-result intent and fails if act started none.
        Intent search = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(finderClass.getName(), search.getComponent().getClassName());
        Activity finder = Robolectric.buildActivity(finderClass.asSubclass(Activity.class), search).setup().get();
        ((EditText) finder.findViewById(R.id.et_filter)).setText(filter);
        // Idling lets the filter narrow the list before item 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) finder.findViewById(R.id.lv_nation)).performItemClick(0);
        Intent result = shadowOf(finder).getResultIntent();
        // Hands the finder's code and intent to act's onActivityResult.
        shadowOf(act).receiveResult(search, shadowOf(finder).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** The live threads that act started (its inner Thread classes), e.g. its polling loops. */
    static List<Thread> threadsOf(Activity act) {
        List<Thread> threads = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // this$0 is the field that holds an inner class's outer instance. Matching it leaves
            // out threads of other instances of the same activity.
            if (t.isAlive() && t.getClass().getName().startsWith(act.getClass().getName() + "$")
                    && ReflectionHelpers.getField(t, "this$0") == act) threads.add(t);
        }
        return threads;
    }

    /** The next intent the activity started, waiting up to ms for the stand-ins' callbacks and threads. */
    static Intent nextStarted(Activity from, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).peekNextStartedActivity();
            // The intent is checked before the deadline, so even ms 0 gets one look after idling.
            if (next != null || System.currentTimeMillis() > end) return next;
            try { Thread.sleep(20); } catch (InterruptedException e) { return null; }
        }
    }

    /** Builds the activity that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = nextStarted(from, 5000);
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        // The peeked intent is consumed here so the next follow sees the one after it.
        shadowOf(from).getNextStartedActivity();
        return (T) start(next);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity act = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs the work that setup posted before the activity is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return act;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
