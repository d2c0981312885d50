/*
 * Opens the ID-photo ImageActivity with a minimum width of 600 so that the placed photo falls
 * short. It then checks the preview dialog's reason text, that the activity's own image stays
 * empty while the preview is open, and that pressing next past the only photo finishes the preview
 * and fills the activity's image.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import fenralix.app.photoprint.id.ImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A photo below the ID size is previewed with its reason; "다음" past the last photo ends the preview. */
    @Test
    public void previewTellsTheReasonAndNextEndsIt() throws Exception {
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg");
        // MIN_WIDTH is passed as an int extra; the expected reason text reports 600x300 as its
        // standard.
        Intent intent = new Intent().putExtra("IMAGE_PATH", paths.get(0)).putExtra("MIN_WIDTH", 600);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImagePreviewDialog preview = (ImagePreviewDialog) Ui.dialog();
        assertEquals("(해상도 600x300 기준 이하)", ((TextView) preview.findViewById(R.id.attachProblemTextView)).getText().toString());
        assertNotNull(((ImageView) preview.findViewById(R.id.attachImageView)).getDrawable());
        // Still null here, because the activity shows the photo only after the preview ends.
        assertNull(((ImageView) activity.findViewById(R.id.id_image)).getDrawable());
        Ui.click(R.id.attachNextImageView);
        assertTrue(preview.finished);
        assertNotNull(((ImageView) activity.findViewById(R.id.id_image)).getDrawable());
    }
}
