/*
 * Robolectric tests for the photo-pick screens: the photo selector's zoom viewer, the gallery grid
 * with its magnifier, and the Airo picker with its own viewer. Photos are placed in a device
 * folder, list views are given an explicit layout so their rows exist, and taps go through rows
 * and dialogs. Results are read from the static PhotoTagRegistry and PhotoRegistry that the
 * screens share. Activities that one screen starts are taken from Robolectric's record of started
 * intents and built separately, so results between them are delivered by hand.
 */
package fenralix.app.gallery;

import static fenralix.app.photocard.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.ImageSelectEvent;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.airophotobook.AiroPortraitEditActivity;
import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.photoprint.PhotoRegistry;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import model.PhotoTagRegistry;
import model.SelectionTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The zoom viewers (single and multi-slot picks, plain and Airo) and the gallery grid. */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Measures exactly 720 by 1200 and lays out, so a RecyclerView or pager creates and binds its
     * visible rows before getChildAt is read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1200);
    }

    /** Taps the zoom page showing photo no (pages are scrolled to one by one). */
    private static void tapPage(ImageZoomViewerActivity viewer, int no) {
        // Several pages can be attached at once, so after scrolling and laying out, only the child
        // tagged with the boxed page number is clicked; the Integer comparison is needed because
        // the tag is an Object.
        viewer.pager.scrollToPosition(no);
        layout(viewer.pager);
        for (int i = 0; i < viewer.pager.getChildCount(); i++)
            if (Integer.valueOf(no).equals(viewer.pager.getChildAt(i).getTag()))
                viewer.pager.getChildAt(i).performClick();
        // Lets the tap's posted work, such as a dialog, run before the caller checks it.
        idle();
    }

    @Test
    public void zoomViewerPicksChecksAndUnpicks() throws Exception {
        // b.gif is the second photo and the one that raises a check dialog below.
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.gif", "Camera/c.jpg");
        PhotoSelectMainActivity main = Robolectric.buildActivity(PhotoSelectMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bucket_list)).getChildAt(1).performClick();
        idle();
        layout(main.photoRecyclerView);
        main.photoRecyclerView.getChildAt(0).performLongClick();
        // The viewer is not really started, so it is built from the intent the selector tried to
        // start.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ImageZoomViewerActivity viewer = Robolectric.buildActivity(ImageZoomViewerActivity.class, opened).setup().get();

        tapPage(viewer, 0);
        assertEquals(1, PhotoTagRegistry.selected.size());
        assertTrue(PhotoRegistry.photos.get(0).selected);

        // Tapping the gif page raises an ImageSelectEvent whose reasons list "PNG"; the pick only
        // lands after its OK button.
        tapPage(viewer, 1);
        ImageSelectEvent warning = (ImageSelectEvent) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("PNG"), warning.reasons);
        warning.findViewById(R.id.image_select_ok).performClick();
        idle();
        assertEquals(2, PhotoTagRegistry.selected.size());
        assertTrue(PhotoTagRegistry.selected.get(1).selected);

        // A second tap on an already picked page unpicks it, dropping the registry back to one
        // entry and clearing the photo's flag.
        tapPage(viewer, 0);
        assertEquals(1, PhotoTagRegistry.selected.size());
        assertFalse(PhotoRegistry.photos.get(0).selected);
    }

    /** The gallery's magnifier opens the viewer with its slots and minimum size; the viewer's picks come back into the slots. */
    @Test
    public void galleryOpensTheViewerWithItsSlots() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg", "Camera/c.jpg");
        // This class has no teardown, so each test empties the shared registry itself.
        PhotoTagRegistry.selected.clear();
        // With columns set to 2 the viewer accepts two picks; the 1000 by 1000 minimum is passed
        // on to the viewer's check dialog.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("columns", 2).putExtra("minWidth", 1000).putExtra("minHeight", 1000);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.select_photo_zoom).performClick();
        // The magnifier starts the viewer for a result, so the intent is taken from the for-result
        // record.
        Intent opened = shadowOf(gallery).getNextStartedActivityForResult().intent;
        ImageZoomViewerActivity viewer = Robolectric.buildActivity(ImageZoomViewerActivity.class, opened).setup().get();
        // Each photo is 400 wide, below the 1000 minimum, so both picks warn "LOW". After
        // confirming, each pick's position equals its page number, 0 then 1.
        for (int no = 0; no < 2; no++) {
            tapPage(viewer, no);
            ImageSelectEvent warning = (ImageSelectEvent) ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("LOW"), warning.reasons);
            assertEquals(1000, warning.minWidth);
            assertEquals(400, warning.width);
            confirm();
            assertEquals(no, PhotoTagRegistry.selected.get(no).position);
        }
        // A third pick with both slots filled shows the cap message naming the two-photo limit
        // instead of a check dialog.
        tapPage(viewer, 2);
        Dialog cap = ShadowDialog.getLatestDialog();
        assertEquals("2장의 사진을 선택해 주십시오.", ((TextView) cap.findViewById(R.id.message)).getText().toString());
        viewer.onBackPressed();
        // Separately built activities are not linked, so the viewer's RESULT_OK is handed to the
        // gallery by hand. The gallery then marks both slots of page 0 and counts 2 of 2.
        shadowOf(gallery).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(true, true), gallery.selections.get(0));
        assertEquals("사진 선택 2/2", ((TextView) gallery.findViewById(R.id.gallery_count)).getText().toString());
    }

    /**
     * The Airo picker moves on to the editor once its ordinary picks fill it; its viewer sees the picker's
     * picks, warns below the picker's minimum size, and closes on the only pick of a one-photo picker.
     */
    @Test
    public void airoPickerAndItsViewerSharePicksAndMoveOn() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Airo/a.jpg", "Airo/b.jpg", "Airo/c.jpg");
        PhotoTagRegistry.selected.clear();
        fenralix.app.photocard.Ui.inlineTasks();
        // The picker asks for two photos at least 1000 wide, so each pick of a placed photo shows
        // a LOW warning to confirm first.
        Intent pick = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AiroSelectImageActivity.class)
                .putExtra("IMG_COUNT", 2).putExtra("MIN_WIDTH", 1000);
        AiroSelectImageActivity picker = Robolectric.buildActivity(AiroSelectImageActivity.class, pick).setup().get();
        ViewGroup list = picker.findViewById(R.id.photo_list);
        // The first photo is picked from the list itself and confirmed, so the viewer later opens
        // with one pick already made.
        list.getChildAt(0).performClick();
        confirm();
        list.getChildAt(1).performLongClick();
        ImageZoomViewerAiroActivity viewer = Robolectric.buildActivity(ImageZoomViewerAiroActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // The viewer shares the picker's picks: tapping the already picked first page removes it
        // and empties the registry.
        tapPage(viewer, 0);
        assertTrue(PhotoTagRegistry.selected.isEmpty());
        tapPage(viewer, 1);
        assertEquals(Arrays.asList("LOW"), ((ImageSelectEvent) ShadowDialog.getLatestDialog()).reasons);
        assertEquals(400, ((ImageSelectEvent) ShadowDialog.getLatestDialog()).height);
        confirm();
        // The third photo fills the second slot, so the picker starts the portrait editor and
        // finishes itself.
        list.getChildAt(2).performClick();
        confirm();
        assertEquals(AiroPortraitEditActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        PhotoTagRegistry.selected.clear();
        // putExtra replaces the earlier values, so the reused intent now asks for one photo with
        // no minimum width.
        pick.putExtra("IMG_COUNT", 1).putExtra("MIN_WIDTH", 0);
        picker = Robolectric.buildActivity(AiroSelectImageActivity.class, pick).setup().get();
        ((ViewGroup) picker.findViewById(R.id.photo_list)).getChildAt(1).performLongClick();
        ImageZoomViewerAiroActivity single = Robolectric.buildActivity(ImageZoomViewerAiroActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // No dialog is confirmed here; as the only pick of a one-photo picker, the tap closes the
        // viewer.
        tapPage(single, 2);
        assertTrue(single.isFinishing());
    }

    /** Accepts the check dialog just opened. */
    private static void confirm() {
        // Idles first so the dialog posted by the tap is shown, then idles again so the pick made
        // by OK is applied before the caller asserts.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.image_select_ok).performClick();
        idle();
    }

    @Test
    public void galleryGridPlacesAConfirmedPickInTheNextSlot() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        PhotoTagRegistry.selected.clear();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // Two pages of one column each, so the second pick of the same photo must go to page 1.
        intent.putExtra("pages", 2);
        intent.putExtra("columns", 1);
        intent.putExtra("minWidth", 1000);
        intent.putExtra("minHeight", 1000);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        layout(grid);
        // The second grid cell is tapped; this grid confirms through dialog_ok_button rather than
        // the viewer's image_select_ok.
        grid.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        idle();
        // Laid out again so the second tap reaches a bound row after the first pick.
        layout(grid);
        grid.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        idle();
        // Picking the same photo twice counts 2 on its item and stores its path twice, the second
        // time in page 1's slot.
        assertEquals(2, gallery.items.get(1).count);
        assertEquals(1, PhotoTagRegistry.selected.get(1).page);
        assertEquals(Arrays.asList(true), gallery.selections.get(1));
        assertEquals(Arrays.asList(gallery.items.get(1).path, gallery.items.get(1).path), gallery.paths);
        assertEquals("사진 선택 2/2", ((TextView) gallery.findViewById(R.id.gallery_count)).getText().toString());
        // Back press with both slots filled sets RESULT_OK.
        gallery.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    }

    @Test
    public void airoPickerTakesAWarnedPhotoAfterConfirming() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Airo/a.jpg", "Airo/b.gif");
        PhotoTagRegistry.selected.clear();
        Intent pick = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AiroSelectImageActivity.class);
        pick.putExtra("IMG_COUNT", 1);
        AiroSelectImageActivity picker = Robolectric.buildActivity(AiroSelectImageActivity.class, pick).setup().get();
        ((ViewGroup) picker.findViewById(R.id.photo_list)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        idle();
        assertEquals(1, PhotoTagRegistry.selected.size());
        assertTrue(PhotoTagRegistry.selected.get(0).selected);
        assertTrue(PhotoRegistry.photos.get(1).selected);
        assertTrue(picker.isFinishing());
    }
}
