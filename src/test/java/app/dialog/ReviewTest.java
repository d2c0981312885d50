/*
 * Drives the review prompt from the settings screen through the later button, the rate-now button
 * and the web page's JavaScript bridge. The fenralix_review_flag preference ends true once the
 * prompt should stop, and ReviewConnection.launchCount counts store launches.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;
import fenralix.app.SNSSettingActivity;
import fenralix.app.photocard.Ui;
import reviewcore.ReviewConnection;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** "평가하기" opens the store's review once and stops the prompt; "나중에" keeps asking. */
    @Test
    public void reviewOpensTheStoreOnceAndLaterKeepsAsking() {
        SNSSettingActivity activity = Robolectric.buildActivity(SNSSettingActivity.class).setup().get();
        activity.findViewById(R.id.review_text).performClick();
        Ui.click(R.id.review_later);
        // Because getBoolean defaults to true here, the assert passes only when "later" wrote
        // false.
        assertFalse(activity.getSharedPreferences("fenralix_review", 0).getBoolean("fenralix_review_flag", true));
        // The counter is static, so the test compares against its value before the click rather
        // than against zero.
        int launches = ReviewConnection.launchCount;
        activity.findViewById(R.id.review_text).performClick();
        Dialog review = Ui.dialog();
        Ui.click(R.id.review_now);
        assertEquals(launches + 1, ReviewConnection.launchCount);
        assertTrue(activity.getSharedPreferences("fenralix_review", 0).getBoolean("fenralix_review_flag", false));
        assertFalse(review.isShowing());
    }

    /** The page's button reaches the same choices through the WebView bridge ("never" stops the prompt). */
    @Test
    public void pageButtonStopsThePrompt() {
        SNSSettingActivity activity = Robolectric.buildActivity(SNSSettingActivity.class).setup().get();
        activity.findViewById(R.id.review_text).performClick();
        WebView page = Ui.dialog().findViewById(R.id.review_web);
        ((ReviewJsBridge) shadowOf(page).getJavascriptInterface("review")).buttonClicked("never");
        Ui.idle();
        assertTrue(activity.getSharedPreferences("fenralix_review", 0).getBoolean("fenralix_review_flag", false));
    }
}
