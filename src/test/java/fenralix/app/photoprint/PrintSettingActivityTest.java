/*
 * Drives the print settings list under Robolectric. open puts the order into the shared
 * BitmapLruCache instance before the activity is built with the fromcart extra, then populates the
 * list so that row can reach views inside each row by position. The tests change per-row copies
 * through the count dialog and the + button, set taken dates per row, and place an order. The
 * assertions read the same PrintInfo the test passed in, which shows the activity edits that
 * object in place. open must run before any row is touched, and each test builds a fresh order in
 * its own temporary folder.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.dialog.AppliedDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintSettingActivityTest {
    /**
     * Gives each test its own root directory for the placed photos, and removes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The order is set on the cache before setup runs the activity's creation, and that order
     * matters. populateItems then makes the ListView create its row views, so getChildAt returns
     * real rows.
     */
    static PrintSettingActivity open(PrintInfo printInfo, boolean fromCart) {
        Ui.inlineTasks();
        BitmapLruCache.getInstance().printInfo = printInfo;
        PrintSettingActivity activity = Robolectric.buildActivity(PrintSettingActivity.class,
                new Intent().putExtra("fromcart", fromCart)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.setting_list);
        shadowOf(list).populateItems();
        Ui.idle();
        return activity;
    }

    /**
     * position is a child index of the ListView. It equals the item index here because every row
     * of these small orders is created.
     */
    static View row(PrintSettingActivity activity, int position, int id) {
        return ((ListView) activity.findViewById(R.id.setting_list)).getChildAt(position).findViewById(id);
    }

    /** The row's quantity area and five presses on its + both change that row's quantity. */
    @Test
    public void rowQuantityIsEnteredAndConfirmed() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        PrintSettingActivity activity = open(printInfo, false);
        // Row 1 shows b.jpg, which confirms that rows follow the order in which the photos were
        // placed.
        assertEquals("b.jpg", ((android.widget.TextView) row(activity, 1, R.id.setting_name)).getText().toString());

        row(activity, 1, R.id.setting_quantity_layout).performClick();
        ((ConfirmDialog2) Ui.dialog()).input.setText("1500");
        Ui.click(R.id.quantity_ok);
        // The confirmation groups the typed 1500 as 1,500, while the row itself shows 1500 without
        // grouping.
        assertEquals("1,500장으로 변경하시겠습니까?", ((MessageDialog) Ui.dialog()).message);
        Ui.click(R.id.button_ok);
        // copies changes only after button_ok, and items.get(1) is the item behind row 1.
        assertEquals(1500, printInfo.items.get(1).copies);
        assertEquals("1500", ((android.widget.TextView) row(activity, 1, R.id.setting_quantity)).getText().toString());

        View plus = row(activity, 0, R.id.setting_plus);
        // Five presses on row 0's + raise its copies to 5 and leave a count dialog open, which the
        // next lines fill with 7.
        for (int i = 0; i < 5; i++) {
            PrintOption1ActivityTest.press(plus);
        }
        assertEquals(5, printInfo.items.get(0).copies);
        ((ConfirmDialog2) Ui.dialog()).input.setText("7");
        Ui.click(R.id.quantity_ok);
        Ui.click(R.id.button_ok);
        assertEquals(7, printInfo.items.get(0).copies);
        // Row 1 keeps 1500, so the dialog opened from row 0 writes only row 0.
        assertEquals(1500, printInfo.items.get(1).copies);
    }

    /** The taken-date notice once, then the "촬영일 설정" list sets the row's date and icon. */
    @Test
    public void takenDateIsSetPerRow() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        // Only row 1 has a taken date; row 0 has none.
        printInfo.items.get(1).takenDate = "2024.05.01";
        PrintSettingActivity activity = open(printInfo, false);

        // The first tap on a date area shows a notice. Checking its box and pressing OK stores
        // false under photoprint_taken_date in the fenralix_photo preferences, and an
        // AppliedDialog follows.
        row(activity, 0, R.id.setting_date_layout).performClick();
        Ui.dialog().findViewById(R.id.check_box).performClick();
        Ui.click(R.id.check_ok);
        assertFalse(activity.getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_taken_date", true));
        assertEquals(AppliedDialog.class, Ui.dialog().getClass());

        // With the notice turned off, the next tap goes straight to the list titled 촬영일 설정. Its
        // item 0 sets showTakenDate to 1 and gives the row the ic_taken_date_on icon.
        row(activity, 1, R.id.setting_date_layout).performClick();
        AlertDialog list = (AlertDialog) Ui.dialog();
        assertEquals("촬영일 설정", shadowOf(list).getTitle().toString());
        shadowOf(list).clickOnItem(0);
        Ui.idle();
        assertEquals(1, printInfo.items.get(1).showTakenDate);
        assertEquals(R.drawable.ic_taken_date_on,
                shadowOf(((android.widget.ImageView) row(activity, 1, R.id.setting_date_icon)).getDrawable()).getCreatedFromResId());
    }

    /** Ordering saves the order in the order store and opens the cart. */
    @Test
    public void orderIsSavedAndCartOpens() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        PrintSettingActivity activity = open(printInfo, false);
        // The face check preference is switched off after opening and before the order tap, so the
        // tap leads directly to saving and the cart.
        activity.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("photoprint_face_check", false).commit();
        activity.findViewById(R.id.setting_order).performClick();
        assertEquals(fenralix.app.CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
        db.DatabaseHelper db = new db.DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        assertEquals(1, db.getOrders().size());
        // One order is saved, holding both photos. The info stored under printInfo.id keeps a.jpg
        // first; the regex strips the directory so only the file name is compared.
        assertEquals(2, db.getOrders().get(0).photoCount);
        assertEquals("a.jpg", db.getInfo(printInfo.id).items.get(0).imagePath.replaceAll(".*/", ""));
        db.close();
    }
}
