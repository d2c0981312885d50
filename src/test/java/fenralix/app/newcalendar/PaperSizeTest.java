/*
 * Opens the calendar product screen as a desk calendar and checks that its size dialog shows the
 * prices of both sizes and that picking the second size rewrites the size row.
 */
package fenralix.app.newcalendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;
import fenralix.app.photocard.Ui;

@RunWith(RobolectricTestRunner.class)
public class PaperSizeTest {

    /** The desk-calendar size dialog shows both prices; picking the large size updates the row. */
    @Test
    public void deskSizeShowsBothPricesAndTakesThePick() {
        // The "DESK" value of CalendarType is what makes the dialog show the second price row.
        Intent intent = new Intent().putExtra("CalendarType", "DESK");
        CalendarMakeProductActivity activity = Robolectric.buildActivity(CalendarMakeProductActivity.class, intent).setup().get();
        activity.sizeRow.performClick();
        TextView price2 = Ui.dialog().findViewById(R.id.p2);
        assertEquals("12,000원", ((TextView) Ui.dialog().findViewById(R.id.p1)).getText().toString());
        // The second price row has to be visible for this calendar type, not just filled in.
        assertEquals(View.VISIBLE, price2.getVisibility());
        assertEquals("16,000원", price2.getText().toString());
        // i2 is the second size's choice; the row text then ends in its number, 2.
        Ui.click(R.id.i2);
        assertEquals("사이즈: 2", activity.sizeRow.getText().toString());
    }
}
