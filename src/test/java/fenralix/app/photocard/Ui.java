/*
 * Static helpers for Robolectric tests that act on screens as a user would. Each action clicks a
 * view and then idles the paused main looper, so posted work and dialog listeners run before the
 * test reads any state. dialog() idles first, so the dialog it returns is the one the last action
 * opened; both click overloads act on that dialog. Call inlineTasks before a screen starts its
 * background tasks. waitFor covers work done on other threads.
 */
package fenralix.app.photocard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives screens and their dialogs the way a user does (tests of the photocard dispatcher's screens). */
public final class Ui {

    private Ui() {
    }

    /** Background tasks run at once; results arrive on the main looper. */
    public static void inlineTasks() {
        // Each AsyncTask submitted after this call runs on the thread that submits it. Its
        // completion callbacks are still posted to the main looper, so an idle() is needed before
        // they show.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        // A paused looper runs only the work that is due now. Delayed messages wait until the
        // clock is advanced, for example with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the latest dialog and lets the dismissal run. */
    public static void click(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    public static void click(String text) {
        // The search starts at the window's decor view, so it covers the whole dialog layout. If
        // no TextView holds exactly that text, find returns null and performClick throws
        // NullPointerException.
        find(dialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * Depth-first search: a view is tested before its children, and children are tested in index
     * order, so the first match in layout order wins. Buttons are TextViews, so button labels
     * match too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Runs the main looper's clock until the condition holds (work on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 25 ms of real time so other threads can progress, then advances the
        // looper clock 100 ms. After 30 s of wall time the method returns without failing, and the
        // caller's assertions report the result.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The Intent as the started screen gets it from Android: parcelled, so its extras are copies. */
    public static Intent copied(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinding to position 0 is required; otherwise reading would start after the data
            // just written. The finally block recycles the parcel even when unparcelling throws.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static Intent next(Activity activity) {
        // Removes and returns the oldest start request still unread, so repeated calls walk
        // through the started screens. Returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
