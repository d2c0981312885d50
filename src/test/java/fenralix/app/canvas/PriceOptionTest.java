/*
 * Drives the canvas frame options dialog: choosing height, mat and the A3 size updates the check
 * image, the size label and both prices, and OK writes the choices back to the option row. The
 * size list opens in its own dialog over the options dialog, which stays referenced as options.
 */
package fenralix.app.canvas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;
import fenralix.app.photocard.Ui;

@RunWith(RobolectricTestRunner.class)
public class PriceOptionTest {

    /** Picking height, mat and the A3 size re-prices the frame; OK copies the options back. */
    @Test
    public void optionsRepriceAndComeBackOnOk() {
        CanvasFrameMakeProductActivity activity = Robolectric.buildActivity(CanvasFrameMakeProductActivity.class).setup().get();
        activity.optionRow.performClick();
        Dialog options = Ui.dialog();
        options.findViewById(R.id.heightRelativeLayout).performClick();
        ImageView height = options.findViewById(R.id.heightCheckImageView);
        assertEquals(R.drawable.radio_blue_active, shadowOf(height.getDrawable()).getCreatedFromResId());
        options.findViewById(R.id.matRelativeLayout).performClick();
        options.findViewById(R.id.sizeRelativeLayout).performClick();
        // Ui.dialog() now returns the size list dialog opened on top, not the options dialog.
        ViewGroup sizes = Ui.dialog().findViewById(R.id.optRadioGroup);
        assertEquals("A3 (297x420mm)", ((TextView) sizes.getChildAt(1).findViewById(R.id.optTextView)).getText().toString());
        sizes.getChildAt(1).performClick();
        Ui.idle();
        assertEquals("A3", ((TextView) options.findViewById(R.id.sizeRightTextView)).getText().toString());
        assertEquals("66,000원", ((TextView) options.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("80,000원", ((TextView) options.findViewById(R.id.priceLeftTextView)).getText().toString());
        options.findViewById(R.id.okButton).performClick();
        Ui.idle();
        // The row lists size, mat and height, then the price as a bare number, while the dialog
        // shows it with a comma separator.
        assertEquals("A3 / mat / height / 66000원", activity.optionRow.getText().toString());
    }
}
