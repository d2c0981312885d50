/*
 * Runs the face check that comes before ordering, on three screens of the advanced order, with
 * DeviceFaces installed as a Robolectric shadow whose static faces list and delayMillis the test
 * sets. Each screen's order button starts a check whose ConnectionResultDialog closes by itself.
 * waitClosed polls real time and the main looper until that happens, and then the per-photo choice
 * keep, edit or keep all is clicked. The editor's PrintInfo, with its crop confirmation reset, is
 * passed on to the list and then to the options screen, so the three parts run in order on shared
 * data.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.dialog.ConnectionResultDialog;
import fenralix.app.CartActivity;
import fenralix.app.DeviceFaces;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;
import model.PrintItem;
import photo.PrintItemHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The face check before ordering on the editor, the settings list and the options screen of the advanced order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFaces.class)
public class AdvancedFaceCheckTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** "Keep" re-checks from the next photo, "edit" shows that photo (editor) or opens the editor at it (list); "keep all" orders (options). */
    @Test
    public void keepEditAndKeepAllOnTheThreeScreens() throws Exception {
        // DeviceFaces keeps its state in static fields, which outlive a single test, so the list
        // is cleared and the delay zeroed before one face entry is added.
        DeviceFaces.faces.clear();
        DeviceFaces.delayMillis = 0;
        DeviceFaces.faces.add(new float[] {0.5f, 0.02f, 0.04f});
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        PrintInfo info = new PrintInfo();
        for (String path : paths) {
            PrintItem item = new PrintItem(path);
            item.imageWidth = 400;
            item.imageHeight = 300;
            // updateCrop runs after the 400x300 size is set, so it sees these dimensions.
            PrintItemHelper.updateCrop(item);
            info.items.add(item);
        }

        AdvancedPrintOption1Activity editor = Robolectric.buildActivity(AdvancedPrintOption1Activity.class,
                new Intent().putExtra("PRINT_INFO", info).putExtra("fromcart", false)).setup().get();
        editor.findViewById(R.id.print_option_item_button).performClick();
        Ui.click(R.id.face_choice_run);
        waitClosed();
        // Keep marks photo 0's crop as confirmed, and checking resumes from photo 1, as
        // selectedIndex 1 on the next dialog shows. Edit there moves the editor to the second
        // photo, shown as (2/2).
        Ui.click(R.id.face_item_keep);
        assertTrue(editor.printInfo.items.get(0).cropConfirmed);
        assertEquals(1, waitClosed().selectedIndex);
        Ui.click(R.id.face_item_edit);
        assertEquals(1, editor.currentIndex);
        assertEquals("(2/2)", Ui.text(editor, R.id.page_index_text));

        // cropConfirmed is reset so that the list screen's check stops at photo 0 again.
        editor.printInfo.items.get(0).cropConfirmed = false;
        Activity list = Robolectric.buildActivity(AdvancedPrintSettingActivity.class,
                new Intent().putExtra("PRINT_INFO", editor.printInfo)).setup().get();
        // The list's guide is closed before its print button is tapped.
        Ui.click(R.id.guide_close);
        list.findViewById(R.id.advanced_setting_print).performClick();
        waitClosed();
        // Edit on the list starts the editor with curIndex 0, and the list finishes.
        Ui.click(R.id.face_item_edit);
        Intent next = Ui.next(list);
        assertEquals(AdvancedPrintOption1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("curIndex", -1));
        assertTrue(list.isFinishing());

        Activity options = Robolectric.buildActivity(AdvancedPrintOption2Activity.class,
                new Intent().putExtra("PRINT_INFO", editor.printInfo)).setup().get();
        options.findViewById(R.id.advanced_option2_print).performClick();
        waitClosed();
        // On the options screen, keep all lets the order go on to CartActivity.
        Ui.click(R.id.face_item_keep_all);
        assertEquals(CartActivity.class.getName(), Ui.next(options).getComponent().getClassName());
    }

    /** Lets the scan and the check run until the result dialog closes itself. */
    public static ConnectionResultDialog waitClosed() throws InterruptedException {
        // Takes the newest dialog; the cast fails if the check opened some other kind.
        ConnectionResultDialog dialog = (ConnectionResultDialog) ShadowDialog.getLatestDialog();
        // Each round both sleeps the real thread and advances the looper by 50 ms, so that work on
        // other threads and posts to the main thread can both finish. After 20 seconds it stops
        // waiting, and the assertion fails if the dialog is still showing.
        long end = System.currentTimeMillis() + 20000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertFalse(dialog.isShowing());
        return dialog;
    }
}
