/*
 * Robolectric tests of the edit-all screen, opened as a user would open it. openFromSettings opens
 * the settings list, clicks edit-all, checks that the started intent targets PrintOption2Activity,
 * and builds that screen from the same intent. One test chooses options once and checks that
 * applying them writes into every PrintItem, each according to what that photo supports. The other
 * orders, turns the face check off and checks that the cart opens.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import app.dialog.AppliedDialog;
import fenralix.app.CartActivity;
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

@RunWith(RobolectricTestRunner.class)
public class PrintOption2ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens "edit all" from the settings list as the user does. */
    static PrintOption2Activity openFromSettings(PrintInfo printInfo) {
        PrintSettingActivity settings = PrintSettingActivityTest.open(printInfo, false);
        settings.findViewById(R.id.setting_edit_all).performClick();
        // Ui.next consumes the settings list's start request, which is asserted below.
        Intent intent = Ui.next(settings);
        assertEquals(PrintOption2Activity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent carries over the extras the settings list put on it.
        return Robolectric.buildActivity(PrintOption2Activity.class, intent).setup().get();
    }

    /** Options chosen once are applied to every photo, each by what it can take. */
    @Test
    public void appliesOptionsToAllPhotos() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        // Only the first photo has a taken date, so the date option reaches only that photo, as
        // the last two assertions show.
        printInfo.items.get(0).takenDate = "2024.05.01";
        PrintOption2Activity activity = openFromSettings(printInfo);
        activity.findViewById(R.id.option2_type).performClick();
        activity.findViewById(R.id.option2_copies_plus).performClick();
        // Two presses raise copies from 1 to 2 for every photo.
        activity.findViewById(R.id.option2_copies_plus).performClick();
        activity.findViewById(R.id.option2_border).performClick();
        activity.findViewById(R.id.option2_size).performClick();
        // The size is picked by its visible text in the size dialog.
        Ui.click("3x5");
        assertEquals("3x5", Ui.text(activity, R.id.option_size_text));
        activity.findViewById(R.id.option2_date).performClick();
        Ui.click(2131361999);

        activity.findViewById(R.id.option2_apply).performClick();
        Ui.click(R.id.check_ok);
        // 400x300 photos can't take 3x5: asked first, then "apply to all".
        Ui.click(2131361999);
        Ui.click(2131361999);
        assertEquals("선택하신 옵션이 사진 전체에 적용 되었습니다.", ((AppliedDialog) Ui.dialog()).message);
        // Every photo must end with the same type, copies, border and size values.
        for (PrintItem item : printInfo.items) {
            assertEquals(1, item.printType);
            assertEquals(2, item.copies);
            assertEquals(1, item.border);
            assertEquals(1, item.sizeIndex);
            assertEquals(40, item.cropWidth);
        }
        // The date is shown only on the photo that has a taken date. The other photo stays at 0.
        assertEquals(1, printInfo.items.get(0).showTakenDate);
        assertEquals(0, printInfo.items.get(1).showTakenDate);
    }

    /** Ordering here asks about the face check; turning it off orders at once. */
    @Test
    public void orderingTurnsTheFaceCheckOff() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg"));
        PrintOption2Activity activity = openFromSettings(printInfo);
        activity.findViewById(R.id.option2_order).performClick();
        Ui.click(R.id.face_choice_turn_off);
        Ui.click(R.id.button_ok);
        // The default is true, so this passes only if false was stored.
        assertFalse(activity.getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_face_check", true));
        assertEquals(CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
    }
}
