/*
 * Checks the loading image of StickerEditActivity in two cases. With setId 7, whose saved set
 * can't be read, the image receives a drawable and the loading handler keeps message 0 queued.
 * With no setId the set loads; after 200 ms of main-looper time the loading view is gone and no
 * message 0 is pending.
 */
package fenralix.app.sticker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import fenralix.app.R;
import fenralix.app.photocard.Ui;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Type 24: the sticker editor's loading image, while its set loads and once it is loaded. */
@RunWith(RobolectricTestRunner.class)
public class StickerLoadingImageTest {

    @Test
    public void loadingImageAnimatesUntilTheSetIsLoaded() throws Exception {
        // saved set 7 cannot be read: the editor stays loading
        StickerEditActivity loading = Robolectric.buildActivity(StickerEditActivity.class,
                new Intent().putExtra("setId", 7L)).setup().get();
        ImageView image = loading.findViewById(R.id.loading_image);
        Ui.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // A pending message 0 is how the test sees that the loading animation is still running.
        assertTrue(loading.loadingHandler.hasMessages(0));

        StickerEditActivity loaded = Robolectric.buildActivity(StickerEditActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(loaded.findViewById(R.id.loading_image));
        assertFalse(loaded.loadingHandler.hasMessages(0));
    }
}
