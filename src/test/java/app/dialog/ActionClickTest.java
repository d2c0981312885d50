/*
 * Robolectric checks of small click behaviours across screens: a back button finishing its
 * activity, the settings link and the face-check checkbox writing shared preferences, a search
 * field's clear icon, and the login password visibility toggle. Each test builds its activity with
 * setup(), which drives it through create, start and resume before any click.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.SNSSettingActivity;
import fenralix.app.aluminum.AluminumFrameOptionActivity;
import fenralix.app.magnet.MagnetMakeProductActivity;
import fenralix.app.photocard.Ui;
import fenralix.app.photoprint.PhotoSelectMainActivity;

@RunWith(RobolectricTestRunner.class)
public class ActionClickTest {

    /** A product screen's back button leaves the screen. */
    @Test
    public void backButtonLeavesTheProductScreen() {
        MagnetMakeProductActivity activity = Robolectric.buildActivity(MagnetMakeProductActivity.class).setup().get();
        activity.findViewById(R.id.back_button).performClick();
        // This holds only if the click calls finish during performClick itself.
        assertTrue(activity.isFinishing());
    }

    /** "설정/SNS" on the main page opens the settings, where the face check can be turned back on. */
    @Test
    public void snsSettingsTurnTheFaceCheckBackOn() {
        PhotoSelectMainActivity main = Robolectric.buildActivity(PhotoSelectMainActivity.class).setup().get();
        main.findViewById(R.id.sns_setting_text).performClick();
        // Checks only the component of the next started intent. The settings screen below is built
        // separately, not from that intent.
        assertEquals(SNSSettingActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        // Written before the settings screen is built, so its checkbox starts from the stored
        // false.
        main.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("photoprint_face_check", false).apply();
        SNSSettingActivity settings = Robolectric.buildActivity(SNSSettingActivity.class).setup().get();
        CheckBox faceCheck = settings.findViewById(R.id.face_check_box);
        assertFalse(faceCheck.isChecked());
        faceCheck.performClick();
        // Because getBoolean defaults to false, this passes only if the click actually stored
        // true.
        assertTrue(settings.getSharedPreferences("fenralix_photo", 0).getBoolean("photoprint_face_check", false));
    }

    /** The search field's clear icon shows with text and empties the field. */
    @Test
    public void searchClearIconEmptiesTheField() {
        AluminumFrameOptionActivity activity = Robolectric.buildActivity(AluminumFrameOptionActivity.class).setup().get();
        // The search field and clear icon live in a dialog that this button opens, not in the
        // activity layout.
        activity.findViewById(R.id.action_button).performClick();
        EditText query = Ui.dialog().findViewById(R.id.search_query);
        View clear = Ui.dialog().findViewById(R.id.search_clear);
        assertEquals(View.GONE, clear.getVisibility());
        // The icon must show as soon as text is set, so its visibility follows text changes
        // directly.
        query.setText("골드");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    /** The login password field's end icon shows the password and masks it again, keeping the cursor. */
    @Test
    public void passwordIconTogglesTheMask() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.login_password);
        View eye = login.findViewById(R.id.login_password_toggle);
        password.setText("abc");
        // Putting the cursor in the middle rather than at the end makes a reset selection
        // detectable after the toggle.
        password.setSelection(2);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        // A null transformation method means the text is shown unmasked.
        assertEquals(null, password.getTransformationMethod());
        assertTrue(eye.isSelected());
        assertEquals(2, password.getSelectionEnd());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());
    }
}
