/*
 * Drives CarefulPrintPhotoSelectActivity over photos placed in a temporary folder. It chooses an
 * album, picks cells through the per-photo warning, unpicks with a chip, selects all and hands the
 * picks on. open runs tasks inline and idles so the album list exists before a test touches it.
 * cell forces a 1080x1920 measure and layout so the RecyclerView has bound holders to click. The
 * tests cover the normal path to CarefulPrintSettingActivity, the add-photo path that returns a
 * grown order as the activity result, and leaving, which empties the shared pick registry.
 */
package fenralix.app.photoprint.careful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PhotoTagRegistry;
import model.PrintInfo;
import model.PrintItem;

/** Picking the photos of a careful order. */
@RunWith(RobolectricTestRunner.class)
public class CarefulPhotoSelectTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static CarefulPrintPhotoSelectActivity open(Intent intent) {
		Ui.inlineTasks();
		// visible() attaches the window so the recycler, chips and dialogs can lay out and take
		// clicks.
		CarefulPrintPhotoSelectActivity activity = Robolectric.buildActivity(CarefulPrintPhotoSelectActivity.class, intent).setup().visible().get();
		Ui.idle();
		return activity;
	}

	static View cell(CarefulPrintPhotoSelectActivity activity, int position) {
		// Under Robolectric the recycler has no size until it is measured and laid out. Without
		// this, findViewHolderForAdapterPosition returns null and itemView throws.
		activity.photoRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		activity.photoRecyclerView.layout(0, 0, 1080, 1920);
		return activity.photoRecyclerView.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Album, per-photo warning, unpick by chip, select all with "the same for the rest", done opens the list. */
	@Test
	public void picksPhotosAndOpensTheSettingList() throws Exception {
		List<String> paths = DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.jpg", "Trip/c.jpg");
		CarefulPrintPhotoSelectActivity activity = open(new Intent());
		((ViewGroup) activity.findViewById(R.id.careful_select_album_list)).getChildAt(1).performClick();
		// Child 1 of the album list is Camera, with 2 photos. Child 0 is "모든 사진", the all-photos
		// album used in the next test.
		assertEquals("Camera", Ui.text(activity, R.id.careful_select_title));
		assertEquals(2, activity.items.size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.aprintsel_play).getVisibility());

		// a 400x300 photo is below the 3x5 minimum: the warning asks, and "select" picks it
		cell(activity, 0).performClick();
		Ui.click(R.id.image_select_ok);
		assertEquals("선택한 사진 1장", Ui.text(activity, R.id.careful_select_count));
		((ViewGroup) activity.findViewById(R.id.careful_select_chips)).getChildAt(0).performClick();
		// The chip click above unpicks that photo, so the count drops back to 0.
		assertEquals("선택한 사진 0장", Ui.text(activity, R.id.careful_select_count));

		// select all: "the same for the remaining photos" answers the second warning too
		activity.findViewById(R.id.aprintsel_play).performClick();
		// Only one ok click follows for two below-minimum photos, so the keep tick has to carry
		// the answer over to b.jpg.
		Ui.dialog().findViewById(R.id.image_select_keep).performClick();
		Ui.click(R.id.image_select_ok);
		assertEquals("선택한 사진 2장", Ui.text(activity, R.id.careful_select_count));

		// Done finishes this screen and passes the picks in order, with b.jpg as the second item.
		activity.findViewById(R.id.careful_select_done).performClick();
		Intent next = Ui.next(activity);
		assertEquals(CarefulPrintSettingActivity.class.getName(), next.getComponent().getClassName());
		PrintInfo printInfo = (PrintInfo) next.getSerializableExtra("PRINT_INFO");
		assertEquals(2, printInfo.items.size());
		assertEquals(paths.get(1), printInfo.items.get(1).imagePath);
		assertTrue(activity.isFinishing());
	}

	/** Adding photos at a size: an unsupported file warns through the gallery path and the grown order returns. */
	@Test
	public void addedPhotosReturnTheGrownOrder() throws Exception {
		// b.gif is the unsupported file. a.jpg is already in the order, so the added photo becomes
		// item 1.
		List<String> paths = DevicePhotos.place(folder.getRoot(), "Camera/a.jpg", "Camera/b.gif");
		PrintInfo printInfo = new PrintInfo();
		printInfo.items.add(new PrintItem(paths.get(0)));
		// With addPhoto and PRINT_SIZE 1, the picked photo goes back as the activity result, and
		// the added item carries sizeIndex 1.
		CarefulPrintPhotoSelectActivity activity = open(new Intent().putExtra("PRINT_INFO", printInfo)
				.putExtra("PRINT_SIZE", 1).putExtra("fromcart", false).putExtra("addPhoto", true));
		((ViewGroup) activity.findViewById(R.id.careful_select_album_list)).getChildAt(0).performClick();
		assertEquals("모든 사진", Ui.text(activity, R.id.careful_select_title));

		// Cell 1 of the all-photos album is the gif; ok on its warning picks it and ends the
		// screen with RESULT_OK.
		cell(activity, 1).performClick();
		Ui.click(R.id.image_select_ok);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		PrintInfo grown = (PrintInfo) shadowOf(activity).getResultIntent().getSerializableExtra("PRINT_INFO");
		assertEquals(2, grown.items.size());
		assertEquals(paths.get(1), grown.items.get(1).imagePath);
		assertEquals(1, grown.items.get(1).sizeIndex);
	}

	/** Back leaves the photos for the albums, then asks; leaving clears the picks. */
	@Test
	public void leavingAsksAndClearsThePicks() throws Exception {
		DevicePhotos.place(folder.getRoot(), "Camera/a.jpg");
		CarefulPrintPhotoSelectActivity activity = open(new Intent());
		((ViewGroup) activity.findViewById(R.id.careful_select_album_list)).getChildAt(1).performClick();
		cell(activity, 0).performClick();
		Ui.click(R.id.image_select_ok);
		// The pick is held in the static PhotoTagRegistry.selected, which is not tied to the
		// activity, so it is checked directly.
		assertEquals(1, PhotoTagRegistry.selected.size());

		// The first back only closes the grid and shows the album panel. The second back asks, and
		// button_ok confirms leaving.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.albumPanel.getVisibility());
		activity.onBackPressed();
		Ui.click(R.id.button_ok);
		assertTrue(activity.isFinishing());
		assertEquals(0, PhotoTagRegistry.selected.size());
	}
}
