/*
 * Walks the photo picker of the advanced order with PRINT_SIZE 1. It opens an album, selects all
 * through the low-resolution warning with its apply-to-the-rest box, drops one chip, and picks
 * that photo again from the grid. It ends at the settings list with the chosen photos.
 * PhotoTagRegistry.selected is static, so it is cleared first and then read to count selections.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PhotoTagRegistry;
import model.PrintInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPrintPhotoSelectActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Album → select all (low-resolution warning, "apply to the rest") → unpick a chip → pick it again on the grid through the warning → settings list. */
    @Test
    public void pickAlbumThroughWarningAndOpenSettings() throws Exception {
        Ui.inlineTasks();
        PhotoTagRegistry.selected.clear();
        DevicePhotos.place(dir.getRoot(), "Trip/a.jpg", "Trip/b.jpg", "Trip/c.jpg", "Home/d.jpg");
        AdvancedPrintPhotoSelectActivity activity = Robolectric.buildActivity(AdvancedPrintPhotoSelectActivity.class,
                new Intent().putExtra("PRINT_SIZE", 1)).setup().get();

        ViewGroup albums = activity.findViewById(R.id.advanced_select_album_list);
        // Child 1 of the album list is Trip with its three photos; Home's single photo is not in
        // it.
        assertEquals("Trip (3)", ((TextView) albums.getChildAt(1)).getText().toString());
        albums.getChildAt(1).performClick();
        assertEquals("Trip", Ui.text(activity, R.id.advanced_select_title));
        assertEquals(3, activity.items.size());

        // 400x300 photos are below the 4x6 minimum: the first asks, "apply to the rest" takes the others.
        activity.findViewById(R.id.aprintsel_play).performClick();
        ((CheckBox) Ui.dialog().findViewById(R.id.image_select_keep)).setChecked(true);
        Ui.click(R.id.image_select_ok);
        // With the keep box checked, one OK answers the warning for all three photos.
        assertEquals(3, PhotoTagRegistry.selected.size());

        ViewGroup chips = activity.findViewById(R.id.advanced_select_chips);
        // Tapping the first chip removes that photo from the selection, leaving 2.
        chips.getChildAt(0).performClick();
        assertEquals(2, PhotoTagRegistry.selected.size());

        // A grid tap on a low-resolution photo goes through the warning and completes the order.
        RecyclerView grid = activity.recyclerView;
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its item views, so
        // findViewByPosition(0) returns one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Ui.click(R.id.image_select_ok);
        // The next started activity is the settings list. Its PrintInfo holds all three photos
        // with sizeIndex 1, taken from PRINT_SIZE, and keeps their 400 px width.
        Intent next = Ui.next(activity);
        assertEquals(AdvancedPrintSettingActivity.class.getName(), next.getComponent().getClassName());
        PrintInfo info = (PrintInfo) next.getSerializableExtra("PRINT_INFO");
        assertEquals(3, info.items.size());
        assertEquals(1, info.items.get(0).sizeIndex);
        assertEquals(400, info.items.get(0).imageWidth);
    }
}
