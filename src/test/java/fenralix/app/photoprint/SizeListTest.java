/*
 * Opens the options screen through PrintOption2ActivityTest.openFromSettings and checks its size
 * dialog. Rows are listed in size order rather than index order. Clicking a row stores that size's
 * index in sizeIndex and shows its name, and the close button resets sizeIndex to -1.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.photocard.Ui;
import model.PrintInfo;

@RunWith(RobolectricTestRunner.class)
public class SizeListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The size list runs in size order (10x15 between 10x13 and 11x14); its close button picks nothing. */
    @Test
    public void sizeListPicksBySizeOrderAndCloseClears() throws Exception {
        PrintInfo printInfo = PrintOption1ActivityTest.order(DevicePhotos.place(folder.getRoot(), "Camera/a.jpg"));
        PrintOption2Activity activity = PrintOption2ActivityTest.openFromSettings(printInfo);
        activity.findViewById(R.id.option2_size).performClick();
        ViewGroup rows = Ui.dialog().findViewById(R.id.option_rows);
        // Row 7 shows 10x15, but picking it stores index 10. The row position and the stored size
        // index therefore differ, and code that maps rows to sizes must not use the position as
        // the index.
        assertEquals("10x15", ((TextView) rows.getChildAt(7)).getText().toString());
        rows.getChildAt(7).performClick();
        Ui.idle();
        assertEquals(10, activity.sizeIndex);
        assertEquals("10x15", Ui.text(activity, R.id.option_size_text));
        activity.findViewById(R.id.option2_size).performClick();
        // Closing the reopened list without a pick sets sizeIndex to -1, which clears the earlier
        // choice of 10.
        Ui.click(R.id.option_close);
        assertEquals(-1, activity.sizeIndex);
    }
}
