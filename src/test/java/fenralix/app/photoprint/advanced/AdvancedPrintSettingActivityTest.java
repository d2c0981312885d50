/*
 * Covers the advanced settings list: per-row copy changes through press bursts and the count
 * dialog, a per-row taken date, and adding photos of a chosen size through
 * AdvancedPrintPhotoSelectActivity and its result. order builds the PrintInfo that other advanced
 * tests also use. row lays the list out before reading a child.
 */
package fenralix.app.photoprint.advanced;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPrintSettingActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** An order of the given photos, each with a taken date. */
    static PrintInfo order(List<String> paths) {
        PrintInfo info = new PrintInfo();
        for (int i = 0; i < paths.size(); i++) {
            PrintItem item = new PrintItem(paths.get(i));
            // The date is formed by appending i + 1 to a fixed prefix, so it stays well formed
            // only for up to nine photos. Item 1 gets the date that its row shows later.
            item.takenDate = "2024.05.0" + (i + 1);
            info.items.add(item);
        }
        return info;
    }

    static View row(ListView list, int position) {
        // Measure and layout run on every call, so the ListView has child views for getChildAt to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** Guide → rows; five presses on + → count entry → "7장으로 변경" → 7; taken date on; add photos of a size (request 30). */
    @Test
    public void rowsCopiesTakenDateAndAddPhotos() throws Exception {
        Ui.inlineTasks();
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Trip/a.jpg", "Trip/b.jpg", "Trip/c.jpg");
        Activity activity = Robolectric.buildActivity(AdvancedPrintSettingActivity.class,
                new Intent().putExtra("PRINT_INFO", order(paths.subList(0, 2))).putExtra("fromcart", false)).setup().get();
        AdvancedPrintSettingActivity screen = (AdvancedPrintSettingActivity) activity;
        // A fresh list shows its guide first, and the guide is closed before the rows are used.
        Ui.click(R.id.guide_close);
        ListView list = activity.findViewById(R.id.setting_list);
        assertEquals(2, list.getAdapter().getCount());

        View plus = row(list, 0).findViewById(R.id.advanced_item_plus);
        // Four presses on row 1's + come before five on row 0's, and the dialog count is checked
        // before each of row 0's presses. This shows that presses on another row do not add to row
        // 0's burst, since the dialog opens only after row 0's fifth press.
        for (int i = 0; i < 4; i++)
            row(list, 1).findViewById(R.id.advanced_item_plus).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 5; i++) {
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        ((EditText) Ui.dialog().findViewById(R.id.quantity_input)).setText("7");
        Ui.click(R.id.quantity_ok);
        // The confirmation quotes 7, and copies becomes 7 only after button_ok.
        assertEquals("7장으로 변경하시겠습니까?", ((TextView) Ui.dialog().findViewById(R.id.message)).getText().toString());
        Ui.click(R.id.button_ok);
        assertEquals(7, screen.printInfo.items.get(0).copies);
        // The first click right after the dialog leaves copies at 7, and only the second click
        // raises the row to 8.
        plus.performClick();
        assertEquals(7, screen.printInfo.items.get(0).copies);
        plus.performClick();
        assertEquals("8", ((TextView) row(list, 0).findViewById(R.id.advanced_item_count)).getText().toString());

        // Tapping row 1's date area shows the notice and then a list whose item 0 turns the date
        // on. The row then shows item 1's stored takenDate.
        row(list, 1).findViewById(R.id.advanced_item_date).performClick();
        Ui.click(R.id.check_ok);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Ui.idle();
        assertEquals(1, screen.printInfo.items.get(1).showTakenDate);
        assertEquals("2024.05.02", ((TextView) row(list, 1).findViewById(R.id.advanced_item_date_text)).getText().toString());

        activity.findViewById(R.id.advanced_setting_add).performClick();
        ((ViewGroup) Ui.dialog().findViewById(R.id.option_rows)).getChildAt(2).performClick();
        Ui.idle();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdvancedPrintPhotoSelectActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(2, add.intent.getIntExtra("PRINT_SIZE", -1));
        assertEquals(true, add.intent.getBooleanExtra("addPhoto", false));
        // The result carries an order of all three paths, and after the idle the list adapter
        // counts three rows.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("PRINT_INFO", order(paths)));
        Ui.idle();
        assertEquals(3, list.getAdapter().getCount());
    }
}
