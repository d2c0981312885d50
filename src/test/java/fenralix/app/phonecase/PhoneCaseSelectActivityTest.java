/*
 * Checks that the phone-case screen loads its loading image and keeps a repeating message queued
 * on loadingHandler, and that closing the screen removes that message. It advances the paused main
 * looper in steps until the image shows up.
 */
package fenralix.app.phonecase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import fenralix.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhoneCaseSelectActivityTest {

    @Test
    public void loadingImageIsLoadedEveryTickUntilTheScreenCloses() throws Exception {
        ActivityController<PhoneCaseSelectActivity> controller = Robolectric.buildActivity(PhoneCaseSelectActivity.class).setup();
        PhoneCaseSelectActivity activity = controller.get();
        ImageView loading = activity.findViewById(R.id.loading_image);
        // Gives up after 50 rounds. Each round advances 100 ms of looper time and sleeps 20 ms of
        // real time so background loading can post back, which caps the wait near 1 s of real
        // time.
        for (int i = 0; i < 50 && loading.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(loading.getDrawable());
        // A pending message with what 0 shows the next tick is already scheduled.
        assertTrue(activity.loadingHandler.hasMessages(0));

        // Runs the full teardown path; the message must be gone after destroy so no tick fires on
        // a dead screen.
        controller.pause().stop().destroy();
        assertFalse(activity.loadingHandler.hasMessages(0));
    }
}
