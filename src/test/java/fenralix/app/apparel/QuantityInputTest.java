/*
 * Opens the quantity dialog from its row, checks that the soft keyboard is up, and checks that a
 * typed value above 10 is cut back before OK copies it to the row.
 */
package fenralix.app.apparel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fenralix.app.R;
import fenralix.app.photocard.Ui;

@RunWith(RobolectricTestRunner.class)
public class QuantityInputTest {

    /** The quantity box opens the keyboard and holds typing to at most 10. */
    @Test
    public void quantityIsHeldToTen() {
        ApparelMakeProductActivity activity = Robolectric.buildActivity(ApparelMakeProductActivity.class).setup().get();
        activity.quantityRow.performClick();
        // Advancing 300 ms runs any delayed keyboard request before its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        EditText input = Ui.dialog().findViewById(R.id.quantity_input);
        input.setText("25");
        // The cap applies as the text changes, so the box already reads 10 before OK is pressed.
        assertEquals("10", input.getText().toString());
        Ui.click(R.id.quantity_ok);
        assertEquals("수량: 10", activity.quantityRow.getText().toString());
    }
}
