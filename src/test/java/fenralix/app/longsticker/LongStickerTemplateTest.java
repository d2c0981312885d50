/*
 * Opens the long-sticker editor with two template names and opens its template list. It waits for
 * the second row's placeholder to be replaced by the preview PNG from a local server, then taps
 * that row to make it the sticker's template.
 */
package fenralix.app.longsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import fenralix.app.R;
import fenralix.app.namesticker.NameStickerEditTest;
import fenralix.app.photocard.Ui;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LongStickerTemplateTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    LocalServer server;

    @After
    public void stop() {
        // Stops the server started by the test so it does not carry into the next one.
        server.stop();
    }

    /** The long-sticker templates show their server previews; tapping one makes it the sticker's template. */
    @Test
    public void tappedServerTemplateIsUsed() throws Exception {
        // Only the second template, y.png, has a preview file, so the second row is the one
        // expected to load.
        NameStickerEditTest.png(new File(dir.getRoot(), "download/longsticker_s1/preview/y.png"));
        server = new LocalServer(dir.getRoot());
        server.start();
        Intent intent = new Intent().putExtra("TEMPLATES", new String[] { "x.png", "y.png" });
        LongStickerEditActivity activity = Robolectric.buildActivity(LongStickerEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.template_button).performClick();
        RecyclerView list = Ui.dialog().findViewById(R.id.template_list);
        Ui.idle();
        ImageView preview = list.getChildAt(1).findViewById(R.id.image_main);
        // The row first shows the template_noimg drawable; a different source resource means the
        // fetched preview has replaced it.
        Ui.waitFor(() -> shadowOf(preview.getDrawable()).getCreatedFromResId() != R.drawable.template_noimg);
        assertNotEquals(R.drawable.template_noimg, shadowOf(preview.getDrawable()).getCreatedFromResId());
        list.getChildAt(1).performClick();
        Ui.idle();
        // The tapped row's name, not its position, is what the editor shows.
        assertEquals("y.png", ((TextView) activity.findViewById(R.id.template_text)).getText().toString());
    }
}
