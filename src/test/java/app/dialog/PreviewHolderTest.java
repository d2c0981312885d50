/*
 * Runs the page previews of two design screens against one placed photo with two faces added to
 * DeviceFaces. It asserts that the drawn bitmap is scaled to the view height and carries a yellow
 * face box and a red box around all faces. The selection and face lists are static and shared with
 * the app code, so they are reset around each test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import fenralix.app.DeviceFaces;
import fenralix.app.DevicePhotos;
import fenralix.app.dicabook.DicaBookDesignUpdateActivity;
import fenralix.app.newphotobook.PhotoBookDesignUpdateActivity;

import java.time.Duration;

import model.PhotoTagRegistry;
import model.SelectionTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The page previews of the dicabook (type 15) and new photobook (type 4) design screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFaces.class)
public class PreviewHolderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Annotated with both Before and After, so leftovers from any test never reach the next one.
     */
    @Before
    @After
    public void clear() {
        PhotoTagRegistry.selected.clear();
        DeviceFaces.faces.clear();
    }

    @Test
    public void pagePreviewDrawsFacesAndTheirBounds() throws Exception {
        SelectionTag tag = new SelectionTag();
        tag.path = DevicePhotos.place(dir.getRoot(), "Book/page.jpg").get(0);
        PhotoTagRegistry.selected.add(tag);
        // two faces in the 400x300 photo: 100,100-140,140 and 260,160-300,200
        DeviceFaces.faces.add(new float[] {0.3f, 0.4f, 0.05f});
        // Following the comment above, x scales by 400, y by 300 and the size by 400: 0.7*400 =
        // 280 and 0.6*300 = 180, each ±20, giving 260,160-300,200.
        DeviceFaces.faces.add(new float[] {0.7f, 0.6f, 0.05f});

        DicaBookDesignUpdateActivity dicaBook = Robolectric.buildActivity(DicaBookDesignUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DicaBookDesignUpdateActivity.class)).setup().get();
        // Polls up to 500 times at 20 ms, about ten seconds, idling the looper each round until
        // background work fills the content.
        for (int i = 0; i < 500 && dicaBook.content.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        dicaBook.content.getChildAt(0).performLongClick();
        assertPreview();

        PhotoBookDesignUpdateActivity photoBook = Robolectric.buildActivity(PhotoBookDesignUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoBookDesignUpdateActivity.class)).setup().get();
        // The photobook screen opens its preview with a plain click on the second child, unlike
        // the dicabook screen's long press.
        photoBook.content.getChildAt(1).performClick();
        assertPreview();
    }

    private static void assertPreview() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PreviewHolder preview = (PreviewHolder) ShadowDialog.getLatestDialog();
        Bitmap shown = ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap();
        assertEquals(preview.imageView.getHeight(), shown.getHeight());
        // The photo is 300 pixels tall, so this factor converts photo coordinates into bitmap
        // pixels.
        float scale = shown.getHeight() / 300f;
        // The point (140,120) lies on the right edge of the first face box, 100-140 by 100-140.
        assertEquals(Color.YELLOW, shown.getPixel((int) (140 * scale), (int) (120 * scale)));
        // The point (200,100) is outside both faces but on the top edge of their enclosing box,
        // 100,100-300,200.
        assertEquals(Color.RED, shown.getPixel((int) (200 * scale), (int) (100 * scale)));
        preview.imageView.performClick();
    }
}
