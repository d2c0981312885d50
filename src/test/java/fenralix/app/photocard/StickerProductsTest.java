/*
 * Drives the sticker screens from a design list through the editor, the photo picker, the cart and
 * the photo editor, and checks navigation, static editor state and downloaded files. editor()
 * opens the first design for a product and builds the editor from the intent the list started;
 * pickTwo() places two photos, accepts both in the picker, and resumes the editor. The restore
 * test orders a sticker, reopens it from its cart row with a local server running, and waits until
 * loading and downloads finish. Editor state lives in static fields such as currentSet and
 * currentItems.
 */
package fenralix.app.photocard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.ListView;

import fenralix.app.CartActivity;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.download.DownloadState;
import fenralix.app.sticker.*;
import fenralix.app.sticker.smattok.SmarttokDesignSelectActivity;
import model.*;
import server.LocalServer;
import util.DateOptions;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/** DismissDispatcher types 13-18: the sticker screens, from the design list on. */
@RunWith(RobolectricTestRunner.class)
public class StickerProductsTest {

    /**
     * Root for placed photos, downloaded files and the files the local server serves.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void reset() {
        // The registry is static, so picks from earlier tests are dropped.
        PhotoTagRegistry.selected.clear();
        Ui.inlineTasks();
    }

    /** The first design of a design list for this product opens the editor. */
    static ActivityController<StickerEditActivity> editor(Class<? extends StickerDesignSelectActivity> list, int product) {
        // The Product extra picks which designs the list shows; tests pass 0, 9 or 12.
        StickerDesignSelectActivity designs = Robolectric.buildActivity(list, new Intent().putExtra("Product", product)).setup().get();
        ((ViewGroup) designs.findViewById(R.id.content)).getChildAt(0).performClick();
        // Returns the controller rather than the activity so callers can drive lifecycle steps
        // such as pause and resume.
        return Robolectric.buildActivity(StickerEditActivity.class, Ui.next(designs)).setup();
    }

    /** "사진 넣기": two device photos are accepted, then the editor comes back. */
    StickerSelectImageActivity pickTwo(ActivityController<StickerEditActivity> editor) throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        editor.get().findViewById(R.id.photo_button).performClick();
        // The picker is built from the intent the editor started, so it gets the editor's extras.
        StickerSelectImageActivity picker = Robolectric.buildActivity(StickerSelectImageActivity.class, Ui.next(editor.get())).setup().get();
        ViewGroup list = picker.findViewById(R.id.photo_list);
        list.getChildAt(0).performClick();
        // Each photo is accepted in its own check dialog before the next is tapped.
        Ui.click(R.id.image_select_ok);
        list.getChildAt(1).performClick();
        Ui.click(R.id.image_select_ok);
        // Pausing and resuming the editor is how it comes back from the picker and picks up the
        // new selection.
        editor.pause().resume();
        return picker;
    }

    /** Type 13: leaving a smart-tok sticker goes back to its design list and drops the set. */
    @Test
    public void leavingTheEditorOpensTheDesignList() {
        StickerEditActivity activity = editor(SmarttokDesignSelectActivity.class, 12).get();
        activity.onBackPressed();
        Ui.click(R.id.dialog_ok_button);
        Intent next = Ui.next(activity);
        assertEquals(SmarttokDesignSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("Product", 0));
        // Leaving drops the static current set, so a later editor does not reuse it.
        assertNull(StickerEditActivity.currentSet);
        assertTrue(activity.isFinishing());
    }

    /** Type 14: a sticker put in the cart opens again from its cart row with its own photos; its missing files are downloaded. */
    @Test
    public void stickerInTheCartIsRestoredAndItsFilesDownloaded() throws Exception {
        // These are the files the restored sticker needs; the server serves them from
        // download/tincase_s1.
        for (String name : List.of("background/star_1.png", "background/star_2.png", "icon/star.png", "icon/heart.png")) {
            File file = new File(dir.getRoot(), "download/tincase_s1/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {7});
        }
        // Both target folders are moved into the temporary folder so the existence checks below
        // see only files from this test.
        DateOptions.stickerDir = dir.newFolder("sticker").getPath() + "/";
        DateOptions.iconDir = dir.getRoot().getPath() + "/icon/";
        ActivityController<StickerEditActivity> controller = editor(StickerDesignSelectActivity.class, 9);
        pickTwo(controller);
        StickerEditActivity editor = controller.get();
        editor.findViewById(R.id.order_button).performClick();
        Ui.click(R.id.event_yes);
        // Cleared so the restored photos must come from the cart row, not from leftover picks.
        PhotoTagRegistry.selected.clear();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, Ui.next(editor)).setup().get();
        ListView rows = cart.findViewById(R.id.cart_list);
        // A Robolectric ListView has no rows until populateItems lays them out.
        shadowOf(rows).populateItems();
        assertEquals("스티커 2장", ((android.widget.TextView) rows.getChildAt(0)).getText().toString());
        shadowOf(rows).performItemClick(0);
        Intent reopen = Ui.next(cart);
        assertTrue(reopen.getBooleanExtra("fromcart", false));
        // The server starts only after ordering, so the files checked below can only arrive
        // through the download on reopen.
        LocalServer server = new LocalServer(dir.getRoot());
        server.start();
        try {
            StickerEditActivity activity = Robolectric.buildActivity(StickerEditActivity.class, reopen).setup().get();
            // Both loading and downloading must be over before files and state are checked.
            Ui.waitFor(() -> activity.findViewById(R.id.loading_text).getVisibility() == View.GONE);
            Ui.waitFor(() -> !DownloadState.isDownloading);
            assertEquals(reopen.getLongExtra("setId", 0), StickerEditActivity.currentSet.id);
            assertEquals(9, StickerEditActivity.currentSet.productType);
            // star_2.png lands in the sticker folder and heart.png in the icon folder, showing
            // both kinds were downloaded.
            assertTrue(new File(DateOptions.stickerDir, "star_2.png").exists());
            assertTrue(new File(DateOptions.iconDir, "heart.png").exists());
            // The reopened editor starts on page 1 of 2.
            assertEquals("1/2", Ui.text(activity, R.id.page_text));
            assertEquals(Arrays.asList(new File(dir.getRoot(), "Camera/a.jpg").getPath(), new File(dir.getRoot(), "Camera/b.jpg").getPath()),
                    ((StickerItem) StickerEditActivity.currentItems.get(0)).photos);
        } finally {
            server.stop();
        }
    }

    /** Type 15: declining the order finds the page with an empty photo frame and moves there. */
    @Test
    public void declinedOrderMovesToTheEmptyFrame() throws Exception {
        ActivityController<StickerEditActivity> editor = editor(StickerDesignSelectActivity.class, 0);
        pickTwo(editor);
        editor.get().findViewById(R.id.order_button).performClick();
        // Declining the order, then confirming the notice, moves the editor to the page with the
        // empty frame.
        Ui.click(R.id.event_no);
        Ui.click(R.id.dialog_ok_button);
        // With the two picked photos filling page 1, the empty frame is on page 2.
        assertEquals("2/2", Ui.text(editor.get(), R.id.page_text));
    }

    /** Type 16: the selected sticker is deleted after confirming. */
    @Test
    public void selectedStickerIsDeleted() {
        StickerEditActivity activity = editor(StickerDesignSelectActivity.class, 0).get();
        ((ViewGroup) activity.findViewById(R.id.sticker_list)).getChildAt(0).performClick();
        assertEquals("star.png", Ui.text(activity, R.id.sticker_detail));
        activity.findViewById(R.id.delete_button).performClick();
        Ui.click(R.id.dialog_ok_button);
        StickerFragment fragment = (StickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sticker_container);
        // After the delete, heart.png moves up to the first row.
        assertEquals("heart.png", fragment.stickerAdapter.items.get(0).fileName);
        // Nothing is selected afterwards: -1 and an empty detail text.
        assertEquals(-1, fragment.selectedPosition);
        assertEquals("", Ui.text(activity, R.id.sticker_detail));
    }

    /** Type 17: the chosen photo slot is marked in the sticker photo editor. */
    @Test
    public void chosenSlotIsMarked() {
        StickerEditActivity editor = editor(StickerDesignSelectActivity.class, 0).get();
        editor.findViewById(R.id.photo_edit_button).performClick();
        StickerPhotoEditActivity activity = Robolectric.buildActivity(StickerPhotoEditActivity.class, Ui.next(editor)).setup().get();
        activity.findViewById(R.id.action_button).performClick();
        // Choosing "2번 사진" sets selectedIndex 1, since indexes start at 0.
        Ui.click("2번 사진");
        assertEquals(1, activity.state.selectedIndex);
        // The chosen row is marked by a "▶ " prefix on its text.
        assertEquals("▶ 2번 사진", activity.adapter.rows.get(1).getText().toString());
    }

    /** Type 18: each accepted photo fills the first free slot of the sticker pages. */
    @Test
    public void acceptedPhotoFillsTheFirstFreeSlot() throws Exception {
        StickerSelectImageActivity activity = pickTwo(editor(StickerDesignSelectActivity.class, 0));
        SelectionTag tag = PhotoTagRegistry.selected.get(1);
        // The first photo takes slot 0 of page 0, so the second goes to the next free slot,
        // position 1 on the same page.
        assertEquals(0, tag.page);
        assertEquals(1, tag.position);
        assertEquals(List.of(true, true), activity.selected.get(0));
    }
}
