/*
 * Exercises the cart. It reopens a saved photo-print order in its settings screen and goes back,
 * lists saved polaroid and book products with their own counts, opens the share button's web page
 * for the stored user number, and deletes an order through a nested confirmation popup. Orders
 * reach the cart through db.DatabaseHelper, and photo picks through the static
 * PhotoTagRegistry.selected list.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import fenralix.app.photocard.Ui;
import fenralix.app.photoprint.BitmapLruCache;
import fenralix.app.photoprint.PrintOption1ActivityTest;
import fenralix.app.photoprint.PrintSettingActivity;
import model.PrintInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A saved photo-print order opens again in its settings list and returns to the cart. */
    @Test
    public void savedOrderOpensAgainFromTheCart() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
        db.DatabaseHelper db = new db.DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        // Saved before the cart is built, so the cart's list reads it at creation.
        db.updateInfo(printInfo, null);
        db.close();

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = (ListView) cart.findViewById(R.id.cart_list);
        // Robolectric's list shadow creates the rows, so getChildAt returns views.
        shadowOf(list).populateItems();
        assertEquals("사진 인화 2장 (2매) a.jpg", ((android.widget.TextView) list.getChildAt(0)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent intent = Ui.next(cart);
        assertEquals(PrintSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromcart", false));
        // The clicked order is also placed in the BitmapLruCache singleton, matched here by id.
        assertEquals(printInfo.id, BitmapLruCache.getInstance().printInfo.id);

        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class, intent).setup().get();
        assertEquals(2, settings.printInfo.items.size());
        // With fromcart set, going back makes the cart the next started screen.
        settings.onBackPressed();
        assertEquals(CartActivity.class.getName(), Ui.next(settings).getComponent().getClassName());
    }

    /** Saved products are listed in the cart with their own photo counts; left-over picks change none. */
    @Test
    public void savedProductIsListedInTheCart() {
        // Two picks exist while the polaroid screen is created. The list is shared static state,
        // so it is cleared first.
        model.PhotoTagRegistry.selected.clear();
        model.PhotoTagRegistry.selected.add(new model.SelectionTag());
        model.PhotoTagRegistry.selected.add(new model.SelectionTag());
        Ui.inlineTasks();
        android.app.Activity polaroid = Robolectric.buildActivity(fenralix.app.photoprint.polaroid.PhotoSettingActivity.class).setup().get();
        // Cleared before saving, yet the cart below still shows 2, so the product keeps the count
        // it had at creation.
        model.PhotoTagRegistry.selected.clear();
        polaroid.findViewById(R.id.save_button).performClick();
        Ui.click(R.id.dialog_cancel_btn);
        // A single leftover pick exists when the book screen is built.
        model.PhotoTagRegistry.selected.add(new model.SelectionTag());
        android.app.Activity book = Robolectric.buildActivity(fenralix.app.instagrambook.InstagramBookCurlActivity.class).setup().get();
        book.findViewById(R.id.action_button).performClick();
        Ui.click(R.id.event_yes);
        // Built from the intent the book screen started, so the cart opens as it would after that
        // save.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, Ui.next(book)).setup().get();
        ListView list = (ListView) cart.findViewById(R.id.cart_list);
        shadowOf(list).populateItems();
        assertEquals("폴라로이드 사진 2장", ((android.widget.TextView) list.getChildAt(0)).getText().toString());
        assertEquals("인스타그램북", ((android.widget.TextView) list.getChildAt(1)).getText().toString());
    }

    /** The share button opens the basket-share page for this user and closes the cart. */
    @Test
    public void shareOpensTheBasketPage() {
        // commit writes synchronously, so the user number is stored before the cart reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("fenralix_photo", 0).edit().putString("user_no", "U77").commit();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.cart_share).performClick();
        Intent intent = Ui.next(cart);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("IS_HIDE_NAV", false));
        // The URL must end with the number stored under the same preferences key that getUserNo
        // reads.
        assertTrue(intent.getStringExtra("URL").endsWith("user_no=U77"));
        assertTrue(cart.isFinishing());
    }

    /** A long press asks in a nested popup; its cancel closes both, its OK deletes the order. */
    @Test
    public void longPressDeletesAnOrderThroughTheNestedPopup() throws Exception {
        db.DatabaseHelper db = new db.DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        db.updateInfo(PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg")), null);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = (ListView) cart.findViewById(R.id.cart_list);
        // Invokes the listener directly with a null view and position 0, the only saved order.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        android.app.Dialog host = Ui.dialog();
        Ui.click(R.id.applied_ok);
        // Cancel in the inner popup: the asserts then expect the host dialog gone and the row
        // kept.
        Ui.click(R.id.button_cancel);
        assertFalse(host.isShowing());
        assertEquals(1, list.getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Ui.click(R.id.applied_ok);
        // OK must remove the row from the list and the order from the database. The helper opened
        // above is still open for that check.
        Ui.click(R.id.button_ok);
        assertEquals(0, list.getCount());
        assertEquals(0, db.getOrders().size());
        db.close();
    }
}
