/*
 * Walks the photo card, photo frame, ID photo and print product screens through their dialogs, and
 * checks labels, prices, the next activity started, and the shared photo registries. Two photos,
 * a.jpg and b.jpg, are placed under Camera before each test, and their paths are kept in order for
 * comparison. Photo-pick tests tap a list row, accept its check dialog, and then read
 * PhotoTagRegistry.selected and the count text. The frame download test starts a LocalServer on
 * the temporary folder and stops it in a finally block.
 */
package fenralix.app.photocard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photoframe.*;
import fenralix.app.photoprint.PhotoRegistry;
import fenralix.app.photoprint.ProductSettingActivity;
import fenralix.app.photoprint.id.*;
import model.*;
import server.LocalServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/** DismissDispatcher types 0-12: photo card, photo frame, ID photo and print product screens. */
@RunWith(RobolectricTestRunner.class)
public class PrintProductsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Paths of the placed photos in placement order: index 0 is a.jpg, index 1 is b.jpg.
     */
    List<String> paths;

    @Before
    public void photos() throws Exception {
        paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        // The registry is static, so it is emptied before every test.
        PhotoTagRegistry.selected.clear();
        Ui.inlineTasks();
    }

    /** Type 0: the chosen material's icon, name and price show. */
    @Test
    public void materialChoiceShowsIconNameAndPrice() {
        PhotocardOptionActivity activity = Robolectric.buildActivity(PhotocardOptionActivity.class).setup().get();
        // The default material's price is checked first, so the later 3,500원 shows that the choice
        // changed it.
        assertEquals("3,000원", Ui.text(activity, R.id.price_text));
        activity.findViewById(R.id.material_button).performClick();
        Ui.click("스파클");
        assertEquals("스파클", activity.labelView.getText().toString());
        assertEquals(R.drawable.sticker_modify_portrait_popup_icon_3, shadowOf(activity.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("3,500원", Ui.text(activity, R.id.price_text));
    }

    /** Type 1: once the frame (its name has a space) is downloaded the detail screen goes back to the frame list; a failed one is told. */
    @Test
    public void downloadedFrameReturnsToTheFrameList() throws Exception {
        File frame = new File(dir.getRoot(), "download/photoframe/wood frame.png");
        frame.getParentFile().mkdirs();
        // Three arbitrary bytes are enough, since only the download result is checked, not the
        // image.
        Files.write(frame.toPath(), new byte[] {1, 2, 3});
        // The server serves the temporary folder, so "wood frame.png" exists and "none.png" does
        // not.
        LocalServer server = new LocalServer(dir.getRoot());
        server.start();
        try {
            for (String name : List.of("wood frame.png", "none.png")) {
                DetailViewActivity activity = Robolectric.buildActivity(DetailViewActivity.class,
                        new Intent().putExtra("FRAME_NAME", name)).setup().get();
                activity.findViewById(R.id.action_button).performClick();
                Dialog dialog = Ui.dialog();
                // The progress dialog closes when the download ends, whether it worked or failed,
                // so waiting on it covers both names.
                Ui.waitFor(() -> !dialog.isShowing());
                // Only the wood frame exists on the server, so only it is expected to download.
                boolean fetched = name.startsWith("wood");
                assertEquals(fetched, activity.isFinishing());
                // A successful download shows no toast, so the latest toast text is null; a
                // failure shows the network message.
                assertEquals(fetched ? null : "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.",
                        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Stopped in finally so a failed assertion still frees the server.
            server.stop();
        }
    }

    /** Type 2: "사진 변경" after the save reopens the frame list for a result and keeps the screen. */
    @Test
    public void frameChangePhotoOpensTheFrameListForAResult() {
        PhotoFrameSelectActivity activity = Robolectric.buildActivity(PhotoFrameSelectActivity.class).setup().get();
        activity.findViewById(R.id.save_button).performClick();
        Ui.click(R.id.dialog_yes_btn);
        // The frame list is started for a result, not with a plain start, so the next started
        // activity for result is checked.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoFrameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ChangePhoto", false));
        // The test expects photoChangeTime to still be 0 after the change-photo path.
        assertEquals(0L, activity.photoChangeTime);
    }

    /** Type 3: a photo below the ID size is previewed with its reason first, then drawn. */
    @Test
    public void lowResolutionPhotoIsDrawnAfterItsPreview() {
        // MIN_WIDTH 600 is the bar the placed photo falls below, which triggers the low-resolution
        // preview.
        Intent intent = new Intent().putExtra("IMAGE_PATH", paths.get(0)).putExtra("MIN_WIDTH", 600);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Nothing is drawn until the preview explaining the reason is closed.
        assertNull(((ImageView) activity.findViewById(R.id.id_image)).getDrawable());
        Ui.click(R.id.attachCloseImageView);
        assertNotNull(((ImageView) activity.findViewById(R.id.id_image)).getDrawable());
    }

    /** Type 4: "계속하기" after the save goes to the ID product list and empties the picks. */
    @Test
    public void idContinueOpensTheProductList() {
        PhotoSettingActivity activity = Robolectric.buildActivity(PhotoSettingActivity.class).setup().get();
        PhotoTagRegistry.selected.add(new SelectionTag());
        activity.findViewById(R.id.save_button).performClick();
        Ui.click(R.id.dialog_close_btn);
        assertEquals(ProductIDSelectActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(PhotoTagRegistry.selected.isEmpty());
    }

    /** Types 5 and 7: "모두 선택" previews every photo in turn and adds each one. */
    @Test
    public void selectAllAddsEachPreviewedPhoto() {
        // Runs the same flow on the plain and duplication screens; the cast works because the
        // duplication screen is typed as a SelectMainActivity.
        for (Class<? extends SelectMainActivity> screen : List.of(SelectMainActivity.class, SelectMainDuplicationActivity.class)) {
            PhotoTagRegistry.selected.clear();
            SelectMainActivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("IMG_COUNT", 2)).setup().get();
            activity.findViewById(R.id.select_all_button).performClick();
            // One preview per photo: two photos mean two closes.
            Ui.click(R.id.attachCloseImageView);
            Ui.click(R.id.attachCloseImageView);
            assertEquals(paths.get(1), PhotoTagRegistry.selected.get(1).path);
            // The test expects total to be back at 0 once both photos are added.
            assertEquals(0, activity.total);
            assertEquals("2/2", Ui.text(activity, R.id.count_text));
        }
    }

    /** Type 5: "모두 선택" after a pick previews and adds only the photos not picked yet. */
    @Test
    public void selectAllSkipsAPickedPhoto() {
        // IMG_COUNT 3 with only two photos on the device, so the count ends at 2/3 rather than
        // full.
        SelectMainActivity activity = Robolectric.buildActivity(SelectMainActivity.class, new Intent().putExtra("IMG_COUNT", 3)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.photo_list)).getChildAt(0).performClick();
        // a.jpg is accepted first, so "모두 선택" only has b.jpg left to preview.
        Ui.click(R.id.image_select_ok);
        activity.findViewById(R.id.select_all_button).performClick();
        Ui.click(R.id.attachCloseImageView);
        // The order stays a, b: the earlier pick first, then the one added by select-all.
        assertEquals(paths, PhotoTagRegistry.paths());
        assertEquals("2/3", Ui.text(activity, R.id.count_text));
    }

    /** Type 6: a tapped photo, warned as too small, accepted in its check dialog is added. */
    @Test
    public void acceptedPhotoIsAdded() {
        // No IMG_COUNT extra is given; the count text below expects a total of 1.
        SelectMainActivity activity = Robolectric.buildActivity(SelectMainActivity.class,
                new Intent().putExtra("MIN_WIDTH", 600)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.photo_list)).getChildAt(1).performClick();
        // The dialog's reasons list holds only "LOW", the too-small warning.
        assertEquals(List.of("LOW"), ((app.dialog.ImageSelectEvent) Ui.dialog()).reasons);
        Ui.click(R.id.image_select_ok);
        assertEquals(paths.get(1), PhotoTagRegistry.selected.get(0).path);
        // Accepting also marks the photo's entry in PhotoRegistry, not just the tag list.
        assertTrue(PhotoRegistry.photos.get(1).selected);
        assertEquals("1/1", Ui.text(activity, R.id.count_text));
    }

    /** Type 8: the same photo picked twice on the duplication screen gets two numbered tags. */
    @Test
    public void samePhotoPickedTwiceIsNumberedInOrder() {
        SelectMainDuplicationActivity activity = Robolectric.buildActivity(SelectMainDuplicationActivity.class,
                new Intent().putExtra("IMG_COUNT", 3)).setup().get();
        ViewGroup list = activity.findViewById(R.id.photo_list);
        list.getChildAt(0).performClick();
        // Tapping the same row twice opens two check dialogs, one per pick.
        list.getChildAt(0).performClick();
        Ui.click(R.id.image_select_ok);
        Ui.click(R.id.image_select_ok);
        // The duplication screen counts repeat picks on one photo entry instead of refusing them.
        assertEquals(2, PhotoRegistry.photos.get(0).count);
        // The second tag gets position 1, numbered in pick order.
        assertEquals(1, PhotoTagRegistry.selected.get(1).position);
        assertEquals("2/3", Ui.text(activity, R.id.count_text));
    }

    /** Types 9-12: "사진 변경" after the save reselects as many photos for the screen's product type. */
    @Test
    public void printChangePhotoReselectsForTheProduct() {
        List<Class<? extends ProductSettingActivity>> screens = List.of(
                fenralix.app.photoprint.partition.PhotoSettingActivity.class,
                fenralix.app.photoprint.polaroid.PhotoSettingActivity.class,
                fenralix.app.photoprint.square.PhotoSettingActivity.class,
                fenralix.app.photoprint.wallet.PhotoSettingActivity.class);
        // Product type codes expected for each screen by index: partition 4, polaroid 2, square 3,
        // wallet 1.
        int[] types = {4, 2, 3, 1};
        for (int i = 0; i < 4; i++) {
            // Two tags are queued so that IMG_COUNT in the reselect intent must come out as 2.
            PhotoTagRegistry.selected.add(new SelectionTag());
            PhotoTagRegistry.selected.add(new SelectionTag());
            ProductSettingActivity activity = Robolectric.buildActivity(screens.get(i)).setup().get();
            activity.findViewById(R.id.save_button).performClick();
            Ui.click(R.id.dialog_yes_btn);
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(SelectMainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("TYPE_PRODUCT", -1));
            assertEquals(2, next.getIntExtra("IMG_COUNT", 0));
            // Each round must empty the registry, which also lets the next round start again from
            // exactly two tags.
            assertTrue(PhotoTagRegistry.selected.isEmpty());
        }
    }
}
