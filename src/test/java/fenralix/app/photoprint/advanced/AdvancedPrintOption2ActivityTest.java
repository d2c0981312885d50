/*
 * Sets options on the all-photos options screen, applies them to every photo and returns to the
 * list. It then reopens the screen from that returned Intent and applies again. The two items
 * differ only in taken date, one set and one empty, so the taken-date result shows which photos
 * can take it.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;
import model.PrintItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPrintOption2ActivityTest {

    /** Choose copies, print type, correction, border, size and taken date, apply them to every photo, back to the list. */
    @Test
    public void applyOptionsToAllPhotos() {
        PrintInfo info = new PrintInfo();
        // Each item's path is built from its date string, and the second item's empty date marks
        // it as having none.
        for (String date : new String[] {"2024.05.01", ""}) {
            PrintItem item = new PrintItem("/photos/" + date + ".jpg");
            item.imageWidth = 2000;
            item.imageHeight = 1500;
            item.takenDate = date;
            info.items.add(item);
        }
        AdvancedPrintOption2Activity activity = Robolectric.buildActivity(AdvancedPrintOption2Activity.class,
                new Intent().putExtra("PRINT_INFO", info).putExtra("fromcart", false)).setup().get();

        // Two plus taps give 2 copies. Two type taps step the print type twice, ending on 이미지맞춤,
        // which apply stores as printType 2.
        activity.findViewById(R.id.advanced_option2_plus).performClick();
        activity.findViewById(R.id.advanced_option2_plus).performClick();
        activity.findViewById(R.id.advanced_option2_type).performClick();
        activity.findViewById(R.id.advanced_option2_type).performClick();
        activity.findViewById(R.id.advanced_option2_correction).performClick();
        activity.findViewById(R.id.advanced_option2_border).performClick();
        assertEquals("수량: 2장", Ui.text(activity, R.id.advanced_option2_copies));
        assertEquals("인화방식: 이미지맞춤", Ui.text(activity, R.id.advanced_option2_type));
        assertEquals("보정: 밝게보정", Ui.text(activity, R.id.advanced_option2_correction));

        // Row 3 of the size dialog is 6x8, and apply stores sizeIndex 3 on every item.
        activity.findViewById(R.id.frameText).performClick();
        ((ViewGroup) Ui.dialog().findViewById(R.id.option_rows)).getChildAt(3).performClick();
        Ui.idle();
        assertEquals("6x8", Ui.text(activity, R.id.frameText));

        // Checking the notice box stores false under photoprint_taken_date, and the date line then
        // reads 촬영일: 넣기.
        activity.findViewById(R.id.advanced_option2_date).performClick();
        ((CheckBox) Ui.dialog().findViewById(R.id.check_box)).setChecked(true);
        Ui.click(R.id.check_ok);
        Ui.click(R.id.dialog_ok_button);
        assertEquals("촬영일: 넣기", Ui.text(activity, R.id.advanced_option2_date));
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_taken_date", true));

        activity.findViewById(R.id.advanced_option2_apply).performClick();
        Ui.click(R.id.dialog_ok_button);
        // Apply sets copies, print type, correction, border and size on every item. showTakenDate
        // becomes 1 only on the item that has a date.
        for (PrintItem item : activity.printInfo.items) {
            assertEquals(2, item.copies);
            assertEquals(2, item.printType);
            assertEquals(1, item.correction);
            assertEquals(1, item.border);
            assertEquals(3, item.sizeIndex);
        }
        assertEquals(1, activity.printInfo.items.get(0).showTakenDate);
        assertEquals(0, activity.printInfo.items.get(1).showTakenDate);

        activity.findViewById(R.id.advanced_option2_back).performClick();
        Intent back = Ui.next(activity);
        assertEquals(AdvancedPrintSettingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, ((PrintInfo) back.getSerializableExtra("PRINT_INFO")).items.get(1).copies);

        // applied again without a print type: the order keeps the one chosen before
        AdvancedPrintOption2Activity again = Robolectric.buildActivity(AdvancedPrintOption2Activity.class, back).setup().get();
        // Applying without a new print type choice leaves printInfo.printType at 2, the value set
        // by the first apply.
        again.findViewById(R.id.advanced_option2_apply).performClick();
        Ui.click(R.id.dialog_ok_button);
        assertEquals(2, again.printInfo.printType);
    }
}
