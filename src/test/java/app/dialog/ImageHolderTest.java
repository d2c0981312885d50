/*
 * Checks the long-press photo dialog on the dicabook image screen. The dialog must hold the placed
 * photo's path and show a 400-pixel-wide bitmap after the main looper idles, and it must close
 * when its content view is clicked.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import fenralix.app.DevicePhotos;
import fenralix.app.dicabook.DicaBookSelectImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageHolderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void photoIsShownOnceTheContentIsLaidOut() throws Exception {
        String photo = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg").get(0);
        DicaBookSelectImageActivity screen = Robolectric.buildActivity(DicaBookSelectImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DicaBookSelectImageActivity.class)).setup().get();
        screen.content.getChildAt(0).performLongClick();
        // Idling runs the main-looper work queued by the long press; the dialog lookup and the
        // bitmap asserts depend on that work having run.
        shadowOf(Looper.getMainLooper()).idle();
        ImageHolder holder = (ImageHolder) ShadowDialog.getLatestDialog();
        assertEquals(photo, holder.imagePath);

        // The image view must already hold a BitmapDrawable here, or the cast fails.
        assertEquals(400, ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap().getWidth());
        holder.contentView.performClick();
        assertFalse(holder.isShowing());
    }
}
