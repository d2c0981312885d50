/*
 * Checks the count dialog opened from a settings row. After 300 ms of looper time the soft
 * keyboard is visible, and text typed into the input is clamped to 1..9999 and rewritten with
 * grouping. It reuses the order and open helpers of the neighbouring tests.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dialog.ConfirmDialog2;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;

@RunWith(RobolectricTestRunner.class)
public class QuantityClampTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The copies box opens the keyboard, holds typing to 1..9999 and shows it grouped. */
    @Test
    public void copiesAreHeldToTheirRange() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg"));
        PrintSettingActivity activity = PrintSettingActivityTest.open(printInfo, false);
        PrintSettingActivityTest.row(activity, 0, R.id.setting_quantity_layout).performClick();
        // The main looper is advanced 300 ms before the keyboard check, so that posts delayed on
        // the main thread get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        ConfirmDialog2 dialog = (ConfirmDialog2) Ui.dialog();
        // 123456 is above the top of the range and is rewritten to 9,999. 0 is below the bottom
        // and becomes 1, and quantity follows the clamped value rather than the typed one.
        dialog.input.setText("123456");
        assertEquals("9,999", dialog.input.getText().toString());
        dialog.input.setText("0");
        assertEquals("1", dialog.input.getText().toString());
        assertEquals(1, dialog.quantity);
    }
}
