/*
 * Opens the diagonal photo editor on one 400x300 photo with a frame half the base width and as
 * high as the base height, then checks the frame's size once laid out. The expected width is the
 * root width less a 36 dp inset, times frameWidth over baseWidth. The height follows the photo's
 * 300:400 aspect, so the frame does not keep the 1000:1000 ratio of the extras.
 */
package fenralix.app.diagonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import fenralix.app.DevicePhotos;
import fenralix.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagonalPhotoEditActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void frameFitsThePhotoAspectOnceLaidOut() throws Exception {
        String photo = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagonalPhotoEditActivity.class)
                .putExtra("imagePath", photo).putExtra("frameWidth", 500).putExtra("baseWidth", 1000)
                .putExtra("frameHeight", 1000).putExtra("baseHeight", 1000);
        DiagonalPhotoEditActivity activity = Robolectric.buildActivity(DiagonalPhotoEditActivity.class, intent).setup().get();
        View root = (View) activity.findViewById(R.id.edit_frame).getParent();
        // 36 dp converted to pixels and rounded; e.g. a density of 1.5 gives 54.
        int inset = Math.round(36 * activity.getResources().getDisplayMetrics().density);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // 400x300 photo: the frame is half the inset width and keeps the 3:4 height ratio
        int width = (root.getWidth() - inset) * 500 / 1000;
        View frame = activity.findViewById(R.id.edit_frame);
        assertEquals(width, frame.getLayoutParams().width);
        assertEquals((int) (width * 0.75f), frame.getLayoutParams().height);
        assertEquals(View.GONE, activity.findViewById(R.id.edit_cover).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.diagonal_edit_view)).getDrawable());
    }
}
