/*
 * Checks that the login screen starts the sign-in activity for a result with request code 10 once
 * it is laid out, and that a cancelled result leaves the login screen open.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import fenralix.app.naver.NaverLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void naverSignInOpensOnceLaidOutAndACancelKeepsTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advancing the main looper 100 ms runs anything posted during setup before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NaverLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);

        // the sign-in stand-in answers; its result goes back to the login screen
        NaverLoginActivity naver = Robolectric.buildActivity(NaverLoginActivity.class, started.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(naver).getResultCode());
        // Hands the sign-in activity's result code and data to the login screen as its result for
        // the intent it started.
        shadowOf(activity).receiveResult(started.intent, shadowOf(naver).getResultCode(), shadowOf(naver).getResultIntent());
        assertFalse(activity.isFinishing());
    }
}
