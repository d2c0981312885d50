/*
 * Robolectric tests of the single-photo editor. open() puts the order in the BitmapLruCache slot,
 * starts the editor at an index and advances the clock until the photo reaches the crop view.
 * order() builds items that carry only a size, leaving the crop to the editor. Tests press option
 * buttons, read labels through Ui, answer dialogs with Ui.click, and check the PrintItem fields
 * the editor changes in place. press() sends a raw touch pair for buttons that count presses from
 * touch events.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.MessageDialog;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;
import model.PrintItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrintOption1ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the editor the way the settings list does: the order in the hand-over slot, then curIndex. */
    static PrintOption1Activity open(PrintInfo printInfo, int index) {
        // The order must be in the slot before the screen is built, because setup() starts the
        // screen.
        BitmapLruCache.getInstance().printInfo = printInfo;
        Intent intent = new Intent().putExtra("fromcart", false).putExtra("curIndex", index);
        PrintOption1Activity activity = Robolectric.buildActivity(PrintOption1Activity.class, intent).setup().get();
        // The photo reaches the crop view 50 ms after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        return activity;
    }

    public static PrintInfo order(List<String> paths) {
        PrintInfo printInfo = new PrintInfo();
        for (String path : paths) {
            PrintItem item = new PrintItem(path);
            // No crop fields are set here. The editor computes them when it opens, as
            // editsOnePhotoAtATime checks.
            item.imageWidth = 400;
            item.imageHeight = 300;
            printInfo.items.add(item);
        }
        return printInfo;
    }

    /** Quantity, size, type, border, date, moving, deleting and going back with the edits. */
    @Test
    public void editsOnePhotoAtATime() throws Exception {
        PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        PrintOption1Activity activity = open(printInfo, 0);
        assertEquals("(1/2)", Ui.text(activity, R.id.page_index_text));
        assertEquals("4x6", Ui.text(activity, R.id.option_size_text));
        // The 4x6 frame lies across the landscape photo, centred; the crop view stores it in the item.
        assertEquals(400f, printInfo.items.get(0).cropRight, 0.01f);
        assertEquals(283.33f, printInfo.items.get(0).cropBottom, 0.01f);

        // Plus once, then minus twice: 1 becomes 2, then 1, and the second minus keeps it at 1, so
        // the count never drops below 1.
        activity.findViewById(R.id.plus_button).performClick();
        activity.findViewById(R.id.minus_button).performClick();
        activity.findViewById(R.id.minus_button).performClick();
        assertEquals("1", Ui.text(activity, R.id.copy_count_text));

        // 400x300 is below the 5x7 minimum, so the size stays and the guide is shown.
        activity.findViewById(R.id.bigger_button).performClick();
        assertEquals("사이즈를 조절할 수 없습니다.\n(5x7 최소 해상도 750x1050)", ((MessageDialog) Ui.dialog()).message);
        activity.findViewById(R.id.smaller_button).performClick();
        // Smaller steps down from 4x6 to 3x5, and the item's cropWidth becomes 35.
        assertEquals("3x5", Ui.text(activity, R.id.option_size_text));
        assertEquals(35, printInfo.items.get(0).cropWidth);

        activity.findViewById(R.id.advanced_print_option_type_button).performClick();
        activity.findViewById(R.id.advanced_print_option_limit_button).performClick();
        activity.findViewById(R.id.advanced_print_option_grid_view).performClick();
        // This photo has no taken date, so turning the date on shows a toast and the label reports
        // that no date exists.
        activity.findViewById(R.id.advanced_print_option_date_button).performClick();
        assertEquals("이미지맞춤", Ui.text(activity, R.id.option_type_text));
        assertEquals("밝게보정", Ui.text(activity, R.id.option_limit_text));
        assertEquals("테두리있음", Ui.text(activity, R.id.option_master_text));
        assertEquals("사진에 촬영일 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("촬영일없음", Ui.text(activity, R.id.option_date_text));

        activity.findViewById(R.id.next_button).performClick();
        assertEquals("(2/2)", Ui.text(activity, R.id.page_index_text));
        activity.findViewById(R.id.print_option_delete_button).performClick();
        ((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("(1/1)", Ui.text(activity, R.id.page_index_text));

        // Hidden with auto-save on: the order is written to the order store.
        activity.onTrimMemory(20);
        Ui.idle();
        db.DatabaseHelper db = new db.DatabaseHelper(activity);
        db.open();
        // The order is read back from the database by its id and holds 1 item, because the second
        // was deleted.
        assertEquals(1, db.getInfo(printInfo.id).items.size());
        db.close();

        activity.findViewById(R.id.setting_button).performClick();
        assertEquals(PrintSettingActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
        PrintItem kept = BitmapLruCache.getInstance().printInfo.items.get(0);
        // The same object is handed back, which shows the editor changed the item in place and did
        // not copy it.
        assertSame(printInfo.items.get(0), kept);
        assertEquals(0, kept.sizeIndex);
        assertEquals(2, kept.printType);
        assertEquals(1, kept.correction);
        assertEquals(1, kept.border);
    }

    static void press(View view) {
        // A down event followed by an up event is what a touch listener counts as one press.
        // Ui.idle then runs any handlers those events posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Ui.idle();
    }

    /** Five presses on + open the quantity entry; the typed value is confirmed and set. */
    @Test
    public void fivePressesOpenQuantityEntry() throws Exception {
        PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg"));
        PrintOption1Activity activity = open(printInfo, 0);
        View plus = activity.findViewById(R.id.plus_button);
        for (int i = 0; i < 5; i++) {
            press(plus);
        }
        // Four presses counted as clicks; the fifth opened the entry instead.
        assertEquals(5, printInfo.items.get(0).copies);
        // After the fifth press the latest dialog is the quantity entry.
        app.dialog.ConfirmDialog2 entry = (app.dialog.ConfirmDialog2) Ui.dialog();
        entry.input.setText("12345");
        // Typing 12345 shows 9,999: the entry caps the value and formats it with a thousands
        // separator.
        assertEquals("9,999", entry.input.getText().toString());
        entry.input.setText("120");
        // OK only asks for confirmation. The copies change after the second OK.
        Ui.click(R.id.quantity_ok);
        assertEquals("120장으로 변경하시겠습니까?", ((MessageDialog) Ui.dialog()).message);
        Ui.click(R.id.button_ok);
        assertEquals(120, printInfo.items.get(0).copies);
        assertEquals("120", Ui.text(activity, R.id.copy_count_text));
    }

    /** The face-check question is asked once; turning the check off orders and opens the cart. */
    @Test
    public void orderTurnsTheFaceCheckOff() throws Exception {
        PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg"));
        PrintOption1Activity activity = open(printInfo, 0);
        // order() never sets choiceAnswered, so the order button opens the face-check question
        // first.
        activity.findViewById(R.id.print_option_item_button).performClick();
        Ui.click(R.id.face_choice_turn_off);
        Ui.click(R.id.button_ok);
        assertEquals(true, printInfo.choiceAnswered);
        // The default is true, so this passes only if false was stored.
        assertEquals(false, activity.getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_face_check", true));
        assertEquals(fenralix.app.CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
    }
}
