/*
 * Robolectric tests of the face check that runs before an order. DeviceFaces shadows the detector,
 * so each test decides which faces it returns and how slowly. Each test places two 400x300 photos,
 * puts a PrintInfo in the BitmapLruCache hand-over slot, starts the editor or the settings list,
 * and then clicks through dialogs. The local click idles after each tap, so dismiss listeners can
 * open the next dialog. The tests check the scan dialog's fields, the PrintInfo flags, the shared
 * preference and the next started screen.
 */
package fenralix.app.photoprint;

import static fenralix.app.photoprint.advanced.AdvancedFaceCheckTest.waitClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;
import fenralix.app.CartActivity;
import fenralix.app.DeviceFaces;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import model.PrintInfo;
import model.PrintItem;
import photo.PrintItemHelper;
import util.FileUtil;

/** The face check before ordering, from the order buttons of the photo editor and the settings list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFaces.class)
public class FaceCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A face in the top-left corner of each 400x300 photo (x 8-40, y -4-28), above its print crop (y 16-283). */
    private static final float[] FACE_AT_TOP = {0.06f, 0.04f, 0.04f};

    /**
     * order() makes one item per path in this list order, so item 0 always has the image path
     * paths.get(0).
     */
    private List<String> paths;

    @Before
    public void placePhotos() throws Exception {
        // DeviceFaces holds static state, so it is reset before every test: no faces and no
        // detector delay unless a test sets them.
        DeviceFaces.faces.clear();
        DeviceFaces.delayMillis = 0;
        paths = DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
    }

    /** The first order asks, scans every photo, finds no face cut and orders. */
    @Test
    public void firstOrderAsksScansAndOrders() throws Exception {
        // Passing false leaves choiceAnswered unset, so the first order shows the question dialog
        // before any scan.
        PrintOption1Activity editor = openEditor(false);
        click(editor, R.id.print_option_item_button);
        click(ShadowDialog.getLatestDialog(), R.id.face_choice_run);
        ConnectionResultDialog scan = waitClosed();

        // In these tests action is 2 after a scan that found no cut, and 1 when a face cut was
        // found.
        assertEquals(2, scan.action);
        assertEquals(100, scan.progressBar.getProgress());
        assertTrue(editor.printInfo.choiceAnswered);
        assertTrue(editor.printInfo.items.get(1).cropConfirmed);
        assertStarted(editor, CartActivity.class);
    }

    /** A face cut names the photo; "keep this photo" re-checks the rest and orders. */
    @Test
    public void faceCutShowsPhotoAndKeepGoesOn() throws Exception {
        DeviceFaces.faces.add(FACE_AT_TOP);
        // Passing true marks the question as answered, so the order button starts the scan
        // directly.
        PrintOption1Activity editor = openEditor(true);
        click(editor, R.id.print_option_item_button);
        ConnectionResultDialog scan = waitClosed();
        assertEquals(1, scan.action);
        assertEquals(0, scan.selectedIndex);
        assertEquals(1, editor.printInfo.items.get(0).rects.size());

        PrintItemDialog photo = (PrintItemDialog) ShadowDialog.getLatestDialog();
        // Advances the clock 300 ms so the photo dialog's delayed work runs before its preview and
        // shades are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(paths.get(0), photo.printItem.imagePath);
        // turned to 113x151, the face shows at x 102-115, y 3-15, and the crop cuts x 0-6 and 107-113
        Bitmap preview = ((BitmapDrawable) photo.imageView.getDrawable()).getBitmap();
        assertEquals(Color.YELLOW, preview.getPixel(102, 9));
        assertEquals(View.GONE, photo.findViewById(R.id.shade_top).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.shade_bottom).getVisibility());
        // Both shade edges are measured from the image's left margin, so the image's own offset
        // inside the dialog cancels out. margins() also asserts that each shade is visible.
        int margin = margins(photo, R.id.face_item_image).leftMargin;
        assertEquals(106, margins(photo, R.id.shade_left).rightMargin - margin);
        assertEquals(106, margins(photo, R.id.shade_right).leftMargin - margin);
        click(photo, R.id.face_item_keep);
        assertTrue(editor.printInfo.items.get(0).cropConfirmed);

        // the result opens again for the next photo, which has the same face cut
        scan = waitClosed();
        assertEquals(1, scan.selectedIndex);
        // Edit on the second cut photo moves the editor to index 1 and starts no other screen.
        click(ShadowDialog.getLatestDialog(), R.id.face_item_edit);
        assertEquals(1, editor.currentIndex);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** Cancel stays on the screen; "stop checking" explains, turns the check off and orders. */
    @Test
    public void cancelStaysAndStopTurnsTheCheckOff() throws Exception {
        PrintOption1Activity editor = openEditor(false);
        click(editor, R.id.print_option_item_button);
        click(ShadowDialog.getLatestDialog(), R.id.face_choice_run);
        // Cancelling the scan keeps the editor open. The answer to the question is already stored,
        // as the next order shows.
        click(ShadowDialog.getLatestDialog(), R.id.face_check_cancel);
        assertFalse(editor.isFinishing());

        // asked once: the next order goes straight to the check
        click(editor, R.id.print_option_item_button);
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan instanceof ConnectionResultDialog);
        click(scan, R.id.face_check_stop);
        MessageDialog message = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.", message.message);
        click(message, R.id.button_ok);

        // getBoolean defaults to true here, so this passes only if false was actually stored.
        assertFalse(editor.getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_face_check", true));
        assertStarted(editor, CartActivity.class);
    }

    /** The network drops while a slow detector scans: the toast shows and nothing is ordered. */
    @Test
    public void networkErrorShowsToast() throws Exception {
        // A 1500 ms delay per detection keeps the scan running while the connection is missing.
        DeviceFaces.delayMillis = 1500;
        PrintOption1Activity editor = openEditor(true);
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report that no connection exists.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(editor, R.id.print_option_item_button);
        ConnectionResultDialog scan = waitClosed();

        assertTrue(scan.networkError);
        assertEquals("네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** On the settings list a face cut opens the photo, and "edit" opens the editor at it. */
    @Test
    public void settingsListEditsTheCutPhoto() throws Exception {
        DeviceFaces.faces.add(FACE_AT_TOP);
        // The settings list reads the order from the same hand-over slot as the editor. false
        // means the question is shown.
        BitmapLruCache.getInstance().printInfo = order(false);
        PrintSettingActivity list = Robolectric.buildActivity(PrintSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrintSettingActivity.class).putExtra("fromcart", false)).setup().get();
        click(list, R.id.setting_order);
        click(ShadowDialog.getLatestDialog(), R.id.face_choice_run);
        waitClosed();
        click(ShadowDialog.getLatestDialog(), R.id.face_item_edit);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PrintOption1Activity.class.getName(), next.getComponent().getClassName());
        // curIndex 0 opens the editor at a.jpg, the first item and the first cut photo.
        assertEquals(0, next.getIntExtra("curIndex", -1));
        assertTrue(list.isFinishing());
    }

    /** The order of the two photos, as the settings list hands it to the editor. */
    private PrintInfo order(boolean answered) {
        // Each item gets the fixed 400x300 size and the crop ratio of its sizeIndex, and
        // updateCrop places the crop, so the scan has a crop to test faces against.
        PrintInfo info = new PrintInfo();
        for (String path : paths) {
            PrintItem item = new PrintItem(path);
            item.imageWidth = 400;
            item.imageHeight = 300;
            item.cropWidth = FileUtil.getRatioWidth(item.sizeIndex);
            item.cropHeight = FileUtil.getRatioHeight(item.sizeIndex);
            PrintItemHelper.updateCrop(item);
            info.items.add(item);
        }
        info.choiceAnswered = answered;
        return info;
    }

    private PrintOption1Activity openEditor(boolean answered) {
        BitmapLruCache.getInstance().printInfo = order(answered);
        // The extras match what the settings list sends: the order does not come from the cart,
        // and editing starts at index 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintOption1Activity.class)
                .putExtra("fromcart", false).putExtra("curIndex", 0);
        return Robolectric.buildActivity(PrintOption1Activity.class, intent).setup().get();
    }

    /** Taps the view and lets the dialogs' dismiss listeners run. */
    private static void click(Object screen, int id) {
        // Works for dialogs and activities. Any other object throws ClassCastException.
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast requires the view to sit in a RelativeLayout.
     */
    private static RelativeLayout.LayoutParams margins(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Consumes the next start request. If nothing was started, the call throws
        // NullPointerException.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
