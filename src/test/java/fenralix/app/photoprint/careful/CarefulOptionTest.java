/*
 * Exercises the two careful editing screens under Robolectric, with a two-photo order placed in a
 * temporary folder. The first test walks CarefulPrintOption1Activity through paging, the border
 * toggle and the copy buttons with their typed-quantity fallback. It then deletes a photo and goes
 * back, checking that the shortened order reaches CarefulPrintSettingActivity. The second test
 * sets options on CarefulPrintOption2Activity, applies them, and checks which options every item
 * takes and which depend on a photo's size or taken date.
 */
package fenralix.app.photoprint.careful;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dialog.AppliedDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import fenralix.app.photoprint.PrintOption1ActivityTest;
import model.PrintInfo;
import model.PrintItem;

/** The one-photo editor and the options for all photos. */
@RunWith(RobolectricTestRunner.class)
public class CarefulOptionTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Paging, border, five presses on +, delete and back to the list. */
	@Test
	public void editorChangesOnePhoto() throws Exception {
		PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		Ui.inlineTasks();
		CarefulPrintOption1Activity activity = Robolectric.buildActivity(CarefulPrintOption1Activity.class,
				new Intent().putExtra("PRINT_INFO", printInfo).putExtra("fromcart", false).putExtra("curIndex", 0)).setup().get();
		// The main looper is advanced 100 ms so posted work runs before imageWidth (400) and the
		// crop bottom (283.3, within 0.5) are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(400, activity.cropView.imageWidth);
		assertEquals(283.3f, activity.currentItem.cropBottom, 0.5f);
		assertEquals("(1/2)", Ui.text(activity, R.id.page_index_text));
		activity.findViewById(R.id.next_button).performClick();
		assertEquals("(2/2)", Ui.text(activity, R.id.page_index_text));

		// On page 2, one click on the grid view turns the border on; it shows in the item, the
		// option label and the crop view.
		activity.findViewById(R.id.advanced_print_option_grid_view).performClick();
		assertEquals(1, activity.currentItem.border);
		assertEquals("테두리있음", Ui.text(activity, R.id.option_master_text));
		assertEquals(true, activity.cropView.border);

		View plus = activity.findViewById(R.id.plus_button);
		// Minus is pressed four times first, which leaves copies at 1. Four plus presses then give
		// 1 + 4 = 5, and the fifth press leaves 5 and opens the quantity entry instead.
		for (int i = 0; i < 4; i++) {
			CarefulSettingTest.press(activity.findViewById(R.id.minus_button));
		}
		for (int i = 0; i < 4; i++) {
			CarefulSettingTest.press(plus);
		}
		assertEquals(5, activity.currentItem.copies);
		CarefulSettingTest.press(plus);
		assertEquals(5, activity.currentItem.copies);
		((ConfirmDialog2) Ui.dialog()).input.setText("30");
		// A typed 30 is not applied until the confirmation message below is accepted.
		Ui.click(R.id.quantity_ok);
		assertEquals("30장으로 변경하시겠습니까?", ((MessageDialog) Ui.dialog()).message);
		Ui.click(R.id.button_ok);
		assertEquals(30, activity.currentItem.copies);
		assertEquals("30", Ui.text(activity, R.id.copy_count_text));

		activity.findViewById(R.id.print_option_delete_button).performClick();
		((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by the confirmed delete. Removing page 2 leaves one item, and the
		// counter reads (1/1).
		Ui.idle();
		assertEquals(1, activity.printInfo.items.size());
		assertEquals("(1/1)", Ui.text(activity, R.id.page_index_text));

		// Back returns to the settings list, carrying the shortened order in PRINT_INFO.
		activity.onBackPressed();
		Intent back = Ui.next(activity);
		assertEquals(CarefulPrintSettingActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(1, ((PrintInfo) back.getSerializableExtra("PRINT_INFO")).items.size());
	}

	/** The chosen copies, size, print type, border and date apply to every photo. */
	@Test
	public void optionsApplyToAllPhotos() throws Exception {
		PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		// Only item 0 has a taken date and only item 1 is 1200x1800, so the date and 5x7 results
		// below can be told apart per item.
		printInfo.items.get(0).takenDate = "2024.05.01";
		printInfo.items.get(1).imageWidth = 1200;
		printInfo.items.get(1).imageHeight = 1800;
		CarefulPrintOption2Activity activity = Robolectric.buildActivity(CarefulPrintOption2Activity.class,
				new Intent().putExtra("PRINT_INFO", printInfo).putExtra("fromcart", false)).setup().get();
		// The taken-date preference is stored off before the date row is used; the dialog choice
		// "넣기" then turns the date on.
		activity.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("photoprint_taken_date", false).commit();
		// After two plus clicks the count reads 2장, and every item later gets 2 copies.
		activity.findViewById(R.id.act_careful2_plus).performClick();
		activity.findViewById(R.id.act_careful2_plus).performClick();
		assertEquals("2장", Ui.text(activity, R.id.act_careful2_tv_count));
		activity.findViewById(R.id.act_careful2_size).performClick();
		Ui.click("5x7");
		assertEquals("5x7", Ui.text(activity, R.id.act_careful2_tv_size));
		// Type and border take one click each; afterwards every item is expected to hold printType
		// 2 and border 1.
		activity.findViewById(R.id.act_careful2_type).performClick();
		activity.findViewById(R.id.act_careful2_border).performClick();
		activity.findViewById(R.id.act_careful2_date).performClick();
		Ui.click("넣기");
		assertEquals("촬영일있음", Ui.text(activity, R.id.act_careful2_date));

		// Apply needs the confirming "적용" and then shows AppliedDialog.
		activity.findViewById(R.id.act_careful2_apply).performClick();
		Ui.click("적용");
		assertEquals(AppliedDialog.class, Ui.dialog().getClass());
		for (PrintItem item : activity.printInfo.items) {
			assertEquals(2, item.copies);
			assertEquals(2, item.printType);
			assertEquals(1, item.border);
		}
		// the 5x7 size fits only the large photo; the date only the photo that has one
		assertEquals(1, activity.printInfo.items.get(0).sizeIndex);
		assertEquals(2, activity.printInfo.items.get(1).sizeIndex);
		assertEquals(1, activity.printInfo.items.get(0).showTakenDate);
		assertEquals(0, activity.printInfo.items.get(1).showTakenDate);
		// The order-level copies follow the chosen count as well.
		assertEquals(2, activity.printInfo.copies);
	}
}
