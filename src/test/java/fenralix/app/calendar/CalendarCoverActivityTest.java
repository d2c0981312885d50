/*
 * Puts one 400x300 photo in the device photo store, opens the cover screen on its path, and checks
 * that the cover layout's height is pinned to its laid-out size and that the photo is shown at its
 * full width.
 */
package fenralix.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import fenralix.app.DevicePhotos;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarCoverActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void coverHeightIsFixedAndTheCoverPhotoShown() throws Exception {
        String photo = DevicePhotos.place(dir.getRoot(), "Camera/cover.jpg").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarCoverActivity.class).putExtra("imagePath", photo);
        CalendarCoverActivity activity = Robolectric.buildActivity(CalendarCoverActivity.class, intent).setup().get();
        // Up to 50 rounds of 100 ms looper time and 20 ms of real sleep let the image decode and
        // post back to the screen.
        for (int i = 0; i < 50 && activity.coverImage.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        int height = activity.coverLayout.getHeight();
        assertTrue(height > 0);
        // The layout params hold the measured pixel height rather than a wrap or match value,
        // which shows the height was set after layout.
        assertEquals(height, activity.coverLayout.getLayoutParams().height);
        assertNotNull(activity.coverImage.getDrawable());
        assertEquals(400, ((BitmapDrawable) activity.coverImage.getDrawable()).getBitmap().getWidth());
    }
}
