/*
 * Exercises the one-photo editor of the advanced order on three 400x300 photos, opened at curIndex
 * 1. The test covers the copy count through the buttons, press bursts and the count dialog, then
 * the four option toggles, size steps, delete, saving on onTrimMemory, and the return to the
 * settings list. The assertions chain together, so each step relies on the state left by the one
 * before it.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import db.DatabaseHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPrintOption1ActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Every button of the one-photo editor, the five-press and dialog count entry, delete, auto-save and back to the list. */
    @Test
    public void editOnePhotoAndGoBackToTheList() throws Exception {
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Trip/a.jpg", "Trip/b.jpg", "Trip/c.jpg");
        PrintInfo info = new PrintInfo();
        for (String path : paths) {
            PrintItem item = new PrintItem(path);
            item.imageWidth = 400;
            item.imageHeight = 300;
            info.items.add(item);
        }
        AdvancedPrintOption1Activity activity = Robolectric.buildActivity(AdvancedPrintOption1Activity.class,
                new Intent().putExtra("PRINT_INFO", info).putExtra("fromcart", false).putExtra("curIndex", 1)).setup().get();
        // 100 ms of looper time lets cropView get its bitmap before that is asserted.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(activity.cropView.bitmap);
        // curIndex 1 is shown one-based, as (2/3).
        assertEquals("(2/3)", Ui.text(activity, R.id.page_index_text));

        activity.findViewById(R.id.plus_button).performClick();
        assertEquals("2", Ui.text(activity, R.id.copy_count_text));
        View minus = activity.findViewById(R.id.minus_button);
        // The check inside the loop runs before each press. It proves that no dialog opened during
        // the four presses on plus and the first four on minus, because presses on plus do not
        // count toward minus's burst. After the fifth press and a click the count still reads 2,
        // and a count dialog is open.
        for (int i = 0; i < 4; i++)
            activity.findViewById(R.id.plus_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 5; i++) {
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        minus.performClick();
        assertEquals("2", Ui.text(activity, R.id.copy_count_text));
        ((EditText) Ui.dialog().findViewById(R.id.quantity_input)).setText("5");
        // Entering 5 and confirming twice sets the count to 5. copy_count_button opens the same
        // dialog, whose confirmation quotes the new count before copies becomes 3.
        Ui.click(R.id.quantity_ok);
        Ui.click(R.id.button_ok);
        assertEquals("5", Ui.text(activity, R.id.copy_count_text));
        activity.findViewById(R.id.copy_count_button).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.quantity_input)).setText("3");
        Ui.click(R.id.quantity_ok);
        assertEquals("3장으로 변경하시겠습니까?", ((TextView) Ui.dialog().findViewById(R.id.message)).getText().toString());
        Ui.click(R.id.button_ok);
        assertEquals(3, activity.currentItem.copies);

        // One tap on each toggle moves print type, correction, taken date and border to their next
        // state. These items have no taken date, so the date toggle shows the no-date label and a
        // toast, and cropView draws a border.
        activity.findViewById(R.id.advanced_print_option_type_button).performClick();
        activity.findViewById(R.id.advanced_print_option_limit_button).performClick();
        activity.findViewById(R.id.advanced_print_option_date_button).performClick();
        activity.findViewById(R.id.advanced_print_option_grid_view).performClick();
        assertEquals("이미지맞춤", Ui.text(activity, R.id.option_type_text));
        assertEquals("밝게보정", Ui.text(activity, R.id.option_limit_text));
        assertEquals("촬영일없음", Ui.text(activity, R.id.option_date_text));
        assertEquals("사진에 촬영일 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("테두리있음", Ui.text(activity, R.id.option_master_text));
        assertEquals(true, activity.cropView.border);

        // bigger raises sizeIndex to 1, and smaller brings the label back to 3x5.
        activity.findViewById(R.id.bigger_button).performClick();
        assertEquals(1, activity.currentItem.sizeIndex);
        activity.findViewById(R.id.smaller_button).performClick();
        assertEquals("3x5", Ui.text(activity, R.id.option_size_text));

        // Moving to the third photo and deleting it leaves two photos. The editor falls back to
        // the second one, shown as (2/2) with its 3 copies.
        activity.findViewById(R.id.next_button).performClick();
        activity.findViewById(R.id.print_option_delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("(2/2)", Ui.text(activity, R.id.page_index_text));
        assertEquals("3", Ui.text(activity, R.id.copy_count_text));

        // After onTrimMemory with level 20 and the idle, the store holds one order.
        activity.onTrimMemory(20);
        Ui.idle();
        DatabaseHelper db = new DatabaseHelper(activity);
        db.open();
        assertEquals(1, db.getOrders().size());
        db.close();

        // setting_button starts AdvancedPrintSettingActivity with the edited PrintInfo as a
        // serializable extra: two items, the second with 3 copies and border 1.
        activity.findViewById(R.id.setting_button).performClick();
        Intent back = Ui.next(activity);
        assertEquals(AdvancedPrintSettingActivity.class.getName(), back.getComponent().getClassName());
        PrintInfo edited = (PrintInfo) back.getSerializableExtra("PRINT_INFO");
        assertEquals(2, edited.items.size());
        assertEquals(3, edited.items.get(1).copies);
        assertEquals(1, edited.items.get(1).border);
    }
}
