/*
 * Opens the photo-book design screen, checks the text of the second paper option, and confirms
 * that tapping that option's radio updates both the paper row and the stored paper index.
 */
package fenralix.app.newphotobook;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;
import fenralix.app.photocard.Ui;

@RunWith(RobolectricTestRunner.class)
public class PhotoBookOptionTest {

    /** The paper list shows each paper's binding and page range; tapping a radio picks that paper. */
    @Test
    public void tappingAPaperRadioPicksIt() {
        PhotoBookDesignUpdateActivity activity = Robolectric.buildActivity(PhotoBookDesignUpdateActivity.class).setup().get();
        // The paper row opens the option dialog that Ui.dialog() returns next.
        activity.paperRow.performClick();
        ViewGroup rows = Ui.dialog().findViewById(R.id.optionList);
        assertEquals("레이플랫 제본 / 20~102p", ((TextView) rows.getChildAt(1).findViewById(R.id.textMark)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.optionRadio).performClick();
        // The pick is applied through the main looper, so it is drained before the row is read.
        Ui.idle();
        assertEquals("용지: LF", activity.paperRow.getText().toString());
        // Index 1 matches the tapped row, the second one in the list.
        assertEquals(1, activity.paperIndex);
    }
}
