/*
 * Checks the album list the picker shows when it starts. Given three photos in two folders, it
 * expects a first row for all photos and then one row per folder, each with its photo count.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import fenralix.app.DevicePhotos;
import fenralix.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectMainActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void launcherListsTheDeviceAlbums() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg", "Screenshots/c.jpg");
        PhotoSelectMainActivity activity = Robolectric.buildActivity(PhotoSelectMainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.bucket_list);
        assertEquals(3, list.getChildCount());
        assertEquals("모든 사진 (3)", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Camera (2)", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Screenshots (1)", ((TextView) list.getChildAt(2)).getText().toString());
        // Row 1 carries tag 0, not its row position 1.
        assertEquals(0, list.getChildAt(1).getTag());
    }
}
