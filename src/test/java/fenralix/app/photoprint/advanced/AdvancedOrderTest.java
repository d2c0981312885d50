/*
 * Follows one advanced order through a full round trip. The settings list orders with the face
 * check and guide preferences off, and the cart reopens the saved order in the list. An editor
 * started from there changes one photo's copies, and back returns through the list to the cart.
 * Each screen is built from the Intent the previous one started, so the PRINT_INFO extra carries
 * the order between them.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import fenralix.app.CartActivity;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedOrderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Order (face check off) saves and opens the cart; the cart reopens the list, the editor's edits come back with the order. */
    @Test
    public void orderGoesToTheCartAndComesBack() throws Exception {
        Ui.inlineTasks();
        // Both preferences are written before the list is built, so it shows no guide and its
        // order button skips the face check.
        RuntimeEnvironment.getApplication().getSharedPreferences("fenralix_photo", 0).edit()
                .putBoolean("photoprint_face_check", false).putBoolean("fenralix_advanced_photoprint_guide", false).commit();
        Intent open = new Intent().putExtra("PRINT_INFO", AdvancedPrintSettingActivityTest.order(
                DevicePhotos.place(dir.getRoot(), "Trip/a.jpg", "Trip/b.jpg"))).putExtra("fromcart", false);
        AdvancedPrintSettingActivity list = Robolectric.buildActivity(AdvancedPrintSettingActivity.class, open).setup().get();
        list.findViewById(R.id.advanced_setting_print).performClick();
        assertEquals(CartActivity.class.getName(), Ui.next(list).getComponent().getClassName());
        // After ordering, printInfo.flow reads 1.
        assertEquals(1, list.printInfo.flow);

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView orders = cart.findViewById(R.id.cart_list);
        shadowOf(orders).populateItems();
        // Clicking the first cart row starts AdvancedPrintSettingActivity with the two photos and
        // fromCart true.
        shadowOf(orders).performItemClick(0);
        Intent again = Ui.next(cart);
        assertEquals(AdvancedPrintSettingActivity.class.getName(), again.getComponent().getClassName());
        list = Robolectric.buildActivity(AdvancedPrintSettingActivity.class, again).setup().get();
        assertEquals(2, list.printInfo.items.size());
        assertTrue(list.fromCart);

        Intent edit = new Intent().putExtra("PRINT_INFO", list.printInfo).putExtra("fromcart", true).putExtra("curIndex", 1);
        // The editor opens at curIndex 1 with fromcart true. Its one + tap appears as 2 copies on
        // the second item of the list built from the intent the editor starts on back.
        AdvancedPrintOption1Activity editor = Robolectric.buildActivity(AdvancedPrintOption1Activity.class, Ui.copied(edit)).setup().get();
        editor.findViewById(R.id.plus_button).performClick();
        editor.onBackPressed();
        list = Robolectric.buildActivity(AdvancedPrintSettingActivity.class, Ui.copied(Ui.next(editor))).setup().get();
        assertEquals(2, list.printInfo.items.get(1).copies);
        // Back on a list that was opened from the cart returns to CartActivity.
        list.onBackPressed();
        assertEquals(CartActivity.class.getName(), Ui.next(list).getComponent().getClassName());
    }
}
