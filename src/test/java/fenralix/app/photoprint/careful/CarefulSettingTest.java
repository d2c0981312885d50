/*
 * Covers CarefulPrintSettingActivity, the list of the order's photos with per-row options. open
 * stores the guide flag before the activity is built. row has the ListView's shadow create its
 * rows and finds a view in one of them. press sends a touch down and up before the click, so both
 * touch and click handlers on the copy buttons run. The tests check loading (dropping a missing
 * file, the guide, the thumbnail), row edits and their save to the database when the screen is
 * backgrounded, and the edit, add-photo, order and cart round trips.
 */
package fenralix.app.photoprint.careful;

import static fenralix.app.photoprint.PrintOption1ActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import fenralix.app.CartActivity;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;
import model.PrintItem;

/** The careful settings list, its rows and the order. */
@RunWith(RobolectricTestRunner.class)
public class CarefulSettingTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static CarefulPrintSettingActivity open(Intent intent, boolean guide) {
		Ui.inlineTasks();
		// This is written before the activity is built so its first screen sees it. The first test
		// passes true to get the guide; the others pass false.
		RuntimeEnvironment.getApplication().getSharedPreferences("fenralix_photo", 0).edit()
				.putBoolean("fenralix_careful_photoprint_guide", guide).commit();
		CarefulPrintSettingActivity activity = Robolectric.buildActivity(CarefulPrintSettingActivity.class, intent).setup().get();
		Ui.idle();
		return activity;
	}

	static View row(CarefulPrintSettingActivity activity, int position, int id) {
		ListView list = (ListView) activity.findViewById(R.id.setting_list);
		// Without this, a Robolectric ListView has no child rows and getChildAt returns null.
		shadowOf(list).populateItems();
		return list.getChildAt(position).findViewById(id);
	}

	static void press(View view) {
		// Sends a down and an up at (0,0) with zero times, then an explicit click. Touch listeners
		// see the pair and click listeners see the click.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		view.performClick();
	}

	/** Vanished files are dropped with a notice, the guide shows once, and "delete all" empties the list. */
	@Test
	public void opensWithGuideAndDeletesAll() throws Exception {
		PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		// A path that does not exist is inserted between the two real photos. It is dropped on
		// open, leaving 2 items, and the notice counts 1 deleted photo.
		printInfo.items.add(1, new PrintItem(folder.getRoot() + "/gone.jpg"));
		CarefulPrintSettingActivity activity = open(new Intent().putExtra("PRINT_INFO", printInfo), true);
		assertEquals(2, activity.printInfo.items.size());

		// The removal notice is the first dialog shown, ahead of the guide.
		assertEquals("원본 파일이 이동/수정/삭제된 파일은 인화하실 수 없으며 목록에서 자동 삭제 되었습니다\n\n삭제 사진 1장",
				((MessageDialog) ShadowDialog.getShownDialogs().get(0)).message);
		// guide_never stores false under the guide key, so later opens skip the guide.
		Ui.click(R.id.guide_never);
		assertFalse(activity.getSharedPreferences("fenralix_photo", 0).getBoolean("fenralix_careful_photoprint_guide", true));
		// Row 1 is b.jpg once gone.jpg has been removed.
		assertEquals("b.jpg", ((TextView) row(activity, 1, R.id.item_setting_file_name)).getText().toString());
		android.widget.ImageView thumbnail = (android.widget.ImageView) row(activity, 1, R.id.item_setting_imageView1);
		// The thumbnail's bitmap is read only after idling and is expected to be 240 px wide.
		Ui.idle();
		assertEquals(240, ((android.graphics.drawable.BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		// Delete all needs the positive button; afterwards both the order and the list adapter are
		// empty.
		activity.findViewById(R.id.setting_delete_all).performClick();
		((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertEquals(0, activity.printInfo.items.size());
		assertEquals(0, ((ListView) activity.findViewById(R.id.setting_list)).getAdapter().getCount());
	}

	/** A row's quantity dialog, five presses, -/+, print type, border and rotation. */
	@Test
	public void rowOptionsChange() throws Exception {
		PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		// Only item 1 has a taken date, so its date button leads to the notice and then to the
		// date list.
		printInfo.items.get(1).takenDate = "2024.05.01";
		CarefulPrintSettingActivity activity = open(new Intent().putExtra("PRINT_INFO", printInfo), false);

		// the taken-date notice, then the "촬영일 설정" list
		row(activity, 1, R.id.item_setting_shooting_date).performClick();
		Ui.click(R.id.check_ok);
		// List item 0 turns the date on (showTakenDate 1), and the row icon switches to
		// ic_taken_date_on.
		shadowOf((AlertDialog) Ui.dialog()).clickOnItem(0);
		assertEquals(1, printInfo.items.get(1).showTakenDate);
		assertEquals(R.drawable.ic_taken_date_on, shadowOf(((android.widget.ImageView) row(activity, 1,
				R.id.item_setting_shooting_date_icon)).getDrawable()).getCreatedFromResId());

		row(activity, 1, R.id.item_setting_item_qty_layout).performClick();
		((ConfirmDialog2) Ui.dialog()).input.setText("1200");
		Ui.click(R.id.quantity_ok);
		// The confirmation groups digits as 1,200, while the row text below shows 1200.
		assertEquals("1,200장으로 변경하시겠습니까?", ((MessageDialog) Ui.dialog()).message);
		Ui.click(R.id.button_ok);
		assertEquals(1200, printInfo.items.get(1).copies);
		assertEquals("1200", ((TextView) row(activity, 1, R.id.item_setting_camera_qty)).getText().toString());

		// after presses on −, four presses add one each; the fifth opens the entry and its click is swallowed
		View plus = row(activity, 0, R.id.item_setting_camera_qty_plus);
		for (int i = 0; i < 4; i++) {
			press(row(activity, 0, R.id.item_setting_camera_qty_minus));
		}
		for (int i = 0; i < 4; i++) {
			press(plus);
		}
		// 1 + 4 = 5: the minus presses left copies at 1, and each of four plus presses added one.
		assertEquals(5, printInfo.items.get(0).copies);
		press(plus);
		assertEquals(5, printInfo.items.get(0).copies);
		((ConfirmDialog2) Ui.dialog()).input.setText("9");
		// The swallowed fifth press opened the quantity entry. Confirming 9 sets copies to 9, and
		// one minus below gives 8.
		Ui.click(R.id.quantity_ok);
		Ui.click(R.id.button_ok);
		assertEquals(9, printInfo.items.get(0).copies);
		row(activity, 0, R.id.item_setting_camera_qty_minus).performClick();
		assertEquals(8, printInfo.items.get(0).copies);

		// Print-type choice 1 stores printType 2 ("이미지맞춤") and border choice 0 stores border 1, so
		// list positions differ from the stored values.
		row(activity, 0, R.id.item_setting_print_type_btn).performClick();
		shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
		assertEquals(2, printInfo.items.get(0).printType);
		assertEquals("이미지맞춤", ((TextView) row(activity, 0, R.id.item_setting_print_type)).getText().toString());
		row(activity, 0, R.id.item_setting_white_border).performClick();
		shadowOf((AlertDialog) Ui.dialog()).clickOnItem(0);
		assertEquals(1, printInfo.items.get(0).border);
		assertEquals("테두리있음", ((TextView) row(activity, 0, R.id.item_setting_white_border_cmt)).getText().toString());
		row(activity, 0, R.id.item_setting_button_rotate).performClick();
		row(activity, 0, R.id.item_setting_button_flip).performClick();
		// One rotate press gives 90 degrees, and one flip press sets flipped.
		assertEquals(90, printInfo.items.get(0).rotation);
		assertTrue(printInfo.items.get(0).flipped);
		row(activity, 0, R.id.item_setting_help_btn).performClick();
		// The help dialog's close button dismisses it, so the latest dialog is no longer showing.
		Ui.click(R.id.help_msg_close_btn);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// auto-save when the screen goes to the background
		activity.onTrimMemory(20);
		// The 20 passed above is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. The save it triggers
		// runs on idle, and copies (8) are then read back from the database by the order's id.
		Ui.idle();
		db.DatabaseHelper db = new db.DatabaseHelper(activity);
		db.open();
		assertEquals(8, db.getInfo(activity.printInfo.id).items.get(0).copies);
		db.close();

		// The preview button passes that row's index, 1, as curIndex.
		row(activity, 1, R.id.item_setting_preview_btn).performClick();
		assertEquals(1, Ui.next(activity).getIntExtra("curIndex", -1));
	}

	/** Edit all, add photos at a size, order to the cart, and back to the cart. */
	@Test
	public void editAddOrderAndBack() throws Exception {
		PrintInfo printInfo = order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		CarefulPrintSettingActivity activity = open(new Intent().putExtra("PRINT_INFO", printInfo), false);

		// Choosing 4x6 opens photo select with PRINT_SIZE 1 and the current order. The test then
		// plays that screen's part by growing the order and returning it.
		activity.findViewById(R.id.setting_paper_type).performClick();
		Ui.click("4x6");
		Intent pick = Ui.next(activity);
		assertEquals(CarefulPrintPhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(1, pick.getIntExtra("PRINT_SIZE", -1));
		PrintInfo grown = (PrintInfo) pick.getSerializableExtra("PRINT_INFO");
		grown.paperType = 3;
		grown.items.add(new PrintItem(printInfo.items.get(0).imagePath));
		// Delivers the grown order as a RESULT_OK answer to the pick request. After idling the
		// list holds 3 items, and the new item keeps paperType 3.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("PRINT_INFO", grown));
		Ui.idle();
		assertEquals(3, activity.printInfo.items.size());
		assertEquals(3, activity.printInfo.items.get(2).paperType);

		activity.findViewById(R.id.setting_edit).performClick();
		// Edit all opens the options screen for all photos.
		assertEquals(CarefulPrintOption2Activity.class.getName(), Ui.next(activity).getComponent().getClassName());

		// The face check is switched off, so print goes straight to the cart without a scan.
		activity.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("photoprint_face_check", false).commit();
		activity.findViewById(R.id.setting_print).performClick();
		assertEquals(CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
		db.DatabaseHelper db = new db.DatabaseHelper(activity);
		db.open();
		// The saved order's flow field reads 2 once it has been ordered.
		assertEquals(2, db.getInfo(activity.printInfo.id).flow);
		db.close();

		// opened again from the cart, also after a restart lost sharedPrintInfo; "leave" returns to the cart
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		((ListView) cart.findViewById(R.id.cart_list)).performItemClick(null, 0, 0);
		// Clicking cart row 0 gives the intent that reopens this order's settings screen.
		Intent reopen = Ui.next(cart);
		// Clearing the static sharedPrintInfo leaves the reopened screen unable to take the order
		// from it, yet all 3 items must still show.
		CarefulPrintSettingActivity.sharedPrintInfo = null;
		CarefulPrintSettingActivity fromCart = open(reopen, false);
		assertEquals(3, fromCart.printInfo.items.size());
		// setting_change_motif confirmed with "이동" goes back to the cart.
		fromCart.findViewById(R.id.setting_change_motif).performClick();
		Ui.click("이동");
		assertEquals(CartActivity.class.getName(), Ui.next(fromCart).getComponent().getClassName());
	}
}
