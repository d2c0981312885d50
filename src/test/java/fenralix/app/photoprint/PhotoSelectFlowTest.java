/*
 * Robolectric tests of the photo picker screen. start writes photos into a temporary folder and
 * launches the picker. openAlbum taps a row of the album list and lays out the photo grid.
 * tapPhoto taps a grid cell and answers the dialog that opens. The tests then check the static
 * registries PhotoTagRegistry and PhotoRegistry, the strip of picked photos, and the PrintInfo
 * left in BitmapLruCache when the screen hands off to print settings.
 */
package fenralix.app.photoprint;

import static fenralix.app.photocard.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import model.PhotoTagRegistry;
import model.PrintInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: album → photos, picking through the check pass, unpicking, handing the order over. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectFlowTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private PhotoSelectMainActivity start(String... photos) throws Exception {
        // Photos are placed before setup(), so the screen finds them as soon as it starts.
        DevicePhotos.place(dir.getRoot(), photos);
        return Robolectric.buildActivity(PhotoSelectMainActivity.class).setup().get();
    }

    private static void openAlbum(PhotoSelectMainActivity activity, int row) {
        ((ViewGroup) activity.findViewById(R.id.bucket_list)).getChildAt(row).performClick();
        idle();
        // The grid has no cell views until it is measured and laid out. The exact 720x1200 size
        // gives tapPhoto cells to find through getChildAt.
        activity.photoRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        activity.photoRecyclerView.layout(0, 0, 720, 1200);
    }

    /** Taps the photo cell and answers the dialog that opens with its "선택" or "취소" button. */
    private static Dialog tapPhoto(PhotoSelectMainActivity activity, int cell, boolean choose) {
        // cell is a child index among the laid-out views, and it matches the photo order only
        // while all cells fit on screen.
        activity.photoRecyclerView.getChildAt(cell).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choose ? R.id.image_select_ok : R.id.image_select_cancel).performClick();
        idle();
        return dialog;
    }

    @Test
    public void tappingAnAlbumShowsItsPhotos() throws Exception {
        PhotoSelectMainActivity activity = start("Camera/a.jpg", "Camera/b.jpg", "Screenshots/c.jpg");
        // Row 2 is the Screenshots folder, which holds one photo.
        openAlbum(activity, 2);
        assertEquals(View.VISIBLE, activity.photoListLayout.getVisibility());
        assertEquals(View.GONE, activity.bucketListView.getVisibility());
        assertEquals("Screenshots", activity.titleTextView.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.previous_button)).getDrawable());
        assertEquals(1, activity.photoRecyclerView.getAdapter().getItemCount());

        // Back returns to the album list so another album can be opened.
        activity.onBackPressed();
        openAlbum(activity, 0);
        assertEquals("모든 사진", activity.titleTextView.getText().toString());
        // The all-photos album counts every placed photo: 3 across both folders.
        assertEquals(3, activity.photoRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPhotoPicksItThroughTheCheckPass() throws Exception {
        PhotoSelectMainActivity activity = start("Camera/a.jpg", "Camera/b.jpg");
        openAlbum(activity, 1);
        tapPhoto(activity, 1, true);
        assertEquals(1, PhotoTagRegistry.selected.size());
        // The tag's itemIndex holds the id of the picked photo, here the photo in cell 1.
        assertEquals(PhotoRegistry.photos.get(1).id, PhotoTagRegistry.selected.get(0).itemIndex);
        assertTrue(PhotoRegistry.photos.get(1).selected);
        assertFalse(PhotoRegistry.photos.get(0).selected);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.selected_strip)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        assertEquals("선택한 사진 1장", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
    }

    @Test
    public void tappingAChipUnpicksThePhoto() throws Exception {
        PhotoSelectMainActivity activity = start("Camera/a.jpg", "Camera/b.jpg");
        openAlbum(activity, 1);
        tapPhoto(activity, 0, true);
        ((ViewGroup) activity.findViewById(R.id.selected_strip)).getChildAt(0).performClick();
        idle();
        assertTrue(PhotoTagRegistry.selected.isEmpty());
        assertFalse(PhotoRegistry.photos.get(0).selected);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.selected_strip)).getChildCount());
    }

    @Test
    public void aWarnedPhotoConfirmedCompletesTheOrder() throws Exception {
        PhotoSelectMainActivity activity = start("Camera/a.jpg", "Camera/b.gif");
        openAlbum(activity, 1);
        // The .gif photo shows warning reasons in its dialog. Confirming it hands over at once,
        // with no done button pressed.
        Dialog warning = tapPhoto(activity, 1, true);
        assertEquals(View.VISIBLE, warning.findViewById(R.id.image_select_reasons).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintSettingActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the extra was sent as false.
        assertFalse(next.getBooleanExtra("fromcart", true));
        PrintInfo printInfo = BitmapLruCache.getInstance().printInfo;
        assertEquals(1, printInfo.items.size());
        assertTrue(printInfo.items.get(0).imagePath.endsWith("b.gif"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneHandsThePicksToThePrintSettings() throws Exception {
        PhotoSelectMainActivity activity = start("Camera/a.jpg", "Camera/b.jpg", "Camera/c.jpg");
        openAlbum(activity, 1);
        // Pick cell 2, decline cell 1, then pick cell 0. Items follow the pick order, so c.jpg
        // comes before a.jpg, and the declined b.jpg is left out.
        tapPhoto(activity, 2, true);
        tapPhoto(activity, 1, false);
        tapPhoto(activity, 0, true);
        activity.findViewById(R.id.select_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintSettingActivity.class.getName(), next.getComponent().getClassName());
        List<model.PrintItem> items = BitmapLruCache.getInstance().printInfo.items;
        assertEquals(2, items.size());
        assertTrue(items.get(0).imagePath.endsWith("c.jpg"));
        assertTrue(items.get(1).imagePath.endsWith("a.jpg"));
        // 400 is the width of the placed photos, so the hand-over fills in the image size.
        assertEquals(400, items.get(0).imageWidth);
    }
}
