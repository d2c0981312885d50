/*
 * Drives the face check on the careful settings list, the one-photo editor and the all-photos
 * options screen under Robolectric, with DeviceFaces installed as a shadow. placePhotos resets the
 * shadow's static face list and delay, so entries from an earlier test don't carry over. It then
 * registers one face, builds a two-photo order and gives every item its crop. Each test presses
 * the screen's print or item button and lets scanned() wait for the scan dialog to stop on a
 * flagged photo. It then answers keep, keep all or edit, and checks where control goes next.
 */
package fenralix.app.photoprint.careful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConnectionResultDialog;
import fenralix.app.CartActivity;
import fenralix.app.DeviceFaces;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import fenralix.app.photoprint.PrintOption1ActivityTest;
import model.PrintInfo;
import model.PrintItem;
import photo.PrintItemHelper;

/** The face check on the three careful screens; both photos have a face above the print crop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFaces.class)
public class CarefulFaceCheckTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PrintInfo printInfo;

	@Before
	public void placePhotos() throws Exception {
		DeviceFaces.faces.clear();
		DeviceFaces.delayMillis = 0;
		// One float triple is registered. Going by the class note, both photos are flagged, so
		// without answers the scan stops at index 0 and then at index 1.
		DeviceFaces.faces.add(new float[]{0.5f, 0.02f, 0.04f});
		printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg"));
		for (PrintItem item : printInfo.items) {
			// Each item gets its crop before any screen opens, since the face is judged against
			// the print crop.
			PrintItemHelper.updateCrop(item);
		}
	}

	/** Waits until the latest scan has closed itself on a flagged photo; returns that photo. */
	private static int scanned() throws InterruptedException {
		// The last ConnectionResultDialog in shown order wins. After a second scan, the newer
		// dialog is used rather than the one that already closed.
		ConnectionResultDialog found = null;
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ConnectionResultDialog) {
				found = (ConnectionResultDialog) dialog;
			}
		}
		// This is copied to a local that is never reassigned, because the lambda cannot capture
		// found, which changes in the loop.
		ConnectionResultDialog scan = found;
		Ui.waitFor(() -> !scan.isShowing());
		assertFalse(scan.isShowing());
		// An action of 1 with the dialog closed is what these tests take as "stopped on a flagged
		// photo"; selectedIndex is that photo's position.
		assertEquals(1, scan.action);
		return scan.selectedIndex;
	}

	/** The settings list asks first; "keep" goes on from the next photo, and "edit" opens the editor at it. */
	@Test
	public void settingListKeepsThenEdits() throws Exception {
		CarefulPrintSettingActivity activity = CarefulSettingTest.open(new Intent().putExtra("PRINT_INFO", printInfo), false);
		activity.findViewById(R.id.setting_print).performClick();
		// The first print press asks whether to run the face check; running it starts the scan at
		// photo 0.
		Ui.click(R.id.face_choice_run);
		assertEquals(0, scanned());
		// keep confirms photo 0's crop, and the scan resumes from photo 1, which is flagged next.
		Ui.click(R.id.face_item_keep);
		assertTrue(activity.printInfo.items.get(0).cropConfirmed);
		assertEquals(1, scanned());
		Ui.click(R.id.face_item_edit);

		// edit ends the list screen and opens the editor with curIndex 1, the flagged photo.
		Intent next = Ui.next(activity);
		assertEquals(CarefulPrintOption1Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("curIndex", -1));
		assertTrue(activity.isFinishing());
	}

	/** The editor, with the choice already answered, jumps to the flagged photo on "edit". */
	@Test
	public void editorJumpsToTheFlaggedPhoto() throws Exception {
		// The choice is already answered, so there is no run prompt. Photo 0 is confirmed, so the
		// first stop is photo 1.
		printInfo.choiceAnswered = true;
		printInfo.items.get(0).cropConfirmed = true;
		Ui.inlineTasks();
		CarefulPrintOption1Activity activity = Robolectric.buildActivity(CarefulPrintOption1Activity.class,
				new Intent().putExtra("PRINT_INFO", printInfo).putExtra("curIndex", 0)).setup().get();
		activity.findViewById(R.id.print_option_item_button).performClick();
		assertEquals(1, scanned());
		Ui.click(R.id.face_item_edit);
		// Index 1 shows as page "(2/2)", which is one-based.
		assertEquals(1, activity.currentIndex);
		assertEquals("(2/2)", Ui.text(activity, R.id.page_index_text));
	}

	/** The options screen: "keep" checks on from the next photo, and "keep all" orders. */
	@Test
	public void optionsKeepAllOrders() throws Exception {
		// Only the choice is answered here, so photo 0 is still checked and is flagged first.
		printInfo.choiceAnswered = true;
		Ui.inlineTasks();
		CarefulPrintOption2Activity activity = Robolectric.buildActivity(CarefulPrintOption2Activity.class,
				new Intent().putExtra("PRINT_INFO", printInfo)).setup().get();
		activity.findViewById(R.id.act_careful2_print).performClick();
		assertEquals(0, scanned());
		Ui.click(R.id.face_item_keep);
		assertEquals(1, scanned());
		// keep all answers every remaining photo and goes on to the cart.
		Ui.click(R.id.face_item_keep_all);
		assertEquals(CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
	}
}
