package fenralix.app.photocard;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;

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

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/** DismissDispatcher types 13-18: the sticker screens. */
@RunWith(RobolectricTestRunner.class)
public class StickerProductsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Two pages: page 0 with icons a.png, b.png and two photos, page 1 with one empty slot. */
    static StickerSet set(int productType) {
        StickerSet set = new StickerSet(productType);
        StickerItem first = new StickerItem("bg1.png");
        first.icons.add(new StickerIcon("a.png"));
        first.icons.add(new StickerIcon("b.png"));
        first.photos.addAll(Arrays.asList("p.jpg", "q.jpg"));
        StickerItem second = new StickerItem("bg 2.png");
        second.photos.add(null);
        set.getItems().add(first);
        set.getItems().add(second);
        return set;
    }

    @Before
    public void reset() {
        PhotoTagRegistry.selected.clear();
        StickerEditActivity.currentSet = set(12);
        Ui.inlineTasks();
    }

    StickerEditActivity editor(Intent intent) {
        return Robolectric.buildActivity(StickerEditActivity.class, intent).setup().get();
    }

    /** Type 13: leaving a smart-tok sticker goes back to its design list and drops the set. */
    @Test
    public void leavingTheEditorOpensTheDesignList() {
        StickerEditActivity activity = editor(new Intent());
        activity.onBackPressed();
        Ui.click(R.id.dialog_ok_button);
        Intent next = Ui.next(activity);
        assertEquals(SmarttokDesignSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("Product", 0));
        assertNull(StickerEditActivity.currentSet);
        assertTrue(activity.isFinishing());
    }

    /** Type 14: a saved set is restored with the picked photos and its missing files are downloaded. */
    @Test
    public void savedSetIsRestoredAndItsFilesDownloaded() throws Exception {
        for (String name : List.of("background/bg1.png", "background/bg 2.png", "icon/a.png", "icon/b.png")) {
            File file = new File(dir.getRoot(), "download/tincase_s1/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {7});
        }
        DateOptions.stickerDir = dir.newFolder("sticker").getPath() + "/";
        DateOptions.iconDir = dir.getRoot().getPath() + "/icon/";
        SelectionTag tag = new SelectionTag();
        tag.path = "/photos/new.jpg";
        PhotoTagRegistry.selected.add(tag);
        LocalServer server = new LocalServer(dir.getRoot());
        server.start();
        try {
            File saved = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "sticker_set/7");
            saved.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saved))) {
                out.writeObject(set(9));
            }
            StickerEditActivity activity = editor(new Intent().putExtra("setId", 7L));
            Ui.waitFor(() -> activity.findViewById(R.id.loading_text).getVisibility() == View.GONE);
            Ui.waitFor(() -> !DownloadState.isDownloading);
            assertEquals(7L, StickerEditActivity.currentSet.id);
            assertEquals(List.of("/photos/new.jpg"), ((StickerItem) StickerEditActivity.currentItems.get(0)).photos);
            assertTrue(new File(DateOptions.stickerDir, "bg 2.png").exists());
            assertTrue(new File(DateOptions.iconDir, "b.png").exists());
            assertEquals("1/2", Ui.text(activity, R.id.page_text));
        } finally {
            server.stop();
        }
    }

    /** Type 15: declining the order finds the page with an empty photo frame and moves there. */
    @Test
    public void declinedOrderMovesToTheEmptyFrame() {
        StickerEditActivity activity = editor(new Intent());
        activity.findViewById(R.id.order_button).performClick();
        Ui.click(R.id.event_no);
        Ui.click(R.id.dialog_ok_button);
        assertEquals("2/2", Ui.text(activity, R.id.page_text));
    }

    /** Type 16: the selected sticker is deleted after confirming. */
    @Test
    public void selectedStickerIsDeleted() {
        StickerEditActivity activity = editor(new Intent());
        ((ViewGroup) activity.findViewById(R.id.sticker_list)).getChildAt(0).performClick();
        assertEquals("a.png", Ui.text(activity, R.id.sticker_detail));
        activity.findViewById(R.id.delete_button).performClick();
        Ui.click(R.id.dialog_ok_button);
        StickerFragment fragment = (StickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sticker_container);
        assertEquals("b.png", fragment.stickerAdapter.items.get(0).fileName);
        assertEquals(-1, fragment.selectedPosition);
        assertEquals("", Ui.text(activity, R.id.sticker_detail));
    }

    /** Type 17: the chosen photo slot is marked in the sticker photo editor. */
    @Test
    public void chosenSlotIsMarked() {
        StickerEditActivity.currentItems = StickerEditActivity.currentSet.getItems();
        StickerPhotoEditActivity activity = Robolectric.buildActivity(StickerPhotoEditActivity.class).setup().get();
        activity.findViewById(R.id.action_button).performClick();
        Ui.click("2번 사진");
        assertEquals(1, activity.state.selectedIndex);
        assertEquals("▶ 2번 사진", activity.adapter.rows.get(1).getText().toString());
    }

    /** Type 18: an accepted photo fills the first free slot of the sticker pages. */
    @Test
    public void acceptedPhotoFillsTheFirstFreeSlot() throws Exception {
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        StickerSelectImageActivity activity = Robolectric.buildActivity(StickerSelectImageActivity.class).setup().get();
        activity.selected.get(0).set(0, true);
        ((ViewGroup) activity.findViewById(R.id.photo_list)).getChildAt(1).performClick();
        Ui.click(R.id.image_select_ok);
        SelectionTag tag = PhotoTagRegistry.selected.get(0);
        assertEquals(paths.get(1), tag.path);
        assertEquals(0, tag.page);
        assertEquals(1, tag.position);
        assertEquals(List.of(true, true), activity.selected.get(0));
    }
}
