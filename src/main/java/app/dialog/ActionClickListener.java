/*
 * Routes a view click to one of many fixed actions chosen by an integer code given at
 * construction, so one listener class serves dialogs, product editor screens, a date picker, text
 * field end icons and the cart screen. The constructor stores the target and the code. onClick
 * switches on the code and casts the target to the one type that code expects, then dismisses it,
 * calls its back handling, toggles a mode, or starts another activity. Codes 0 to 28 each have a
 * case, and every other value falls to the last branch.
 */
package app.dialog;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import util.ActivityUtil;
import fenralix.app.CartActivity;
import fenralix.app.SNSSettingActivity;
import fenralix.app.WebViewActivity;
import fenralix.app.apparel.ApparelMakeProductActivity;
import fenralix.app.canvas.CanvasFrameMakeProductActivity;
import fenralix.app.dicabook.DicaBookDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerMakeProductActivity;
import fenralix.app.magnet.MagnetDesignUpdateActivity;
import fenralix.app.magnet.MagnetMakeProductActivity;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newcalendar.CalendarMakeProductLandscapeActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignUpdateActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductLandscapeActivity;
import fenralix.app.newphotobook.PhotoBookDesignUpdateActivity;
import fenralix.app.olddicabook.DicaBookMakeProductActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks the switch case, and so also the type the target is cast to.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen case casts to, or onClick throws
     * ClassCastException; for example, code 8 needs a MaterialDatePicker.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = this.target;
        // Any code outside 0 to 28, negatives included, reaches the default branch and treats the
        // target as a photo book design screen.
        switch (action) {
            case 0: ((SimpleDialog)t).dismiss(); break;
            case 1: ((ListSelectDialog)t).dismiss(); break;
            case 2: ((StringListDialog)t).dismiss(); break;
            case 3: ((ListOptionDialog)t).dismiss(); break;
            case 4: ((MagnetDesignUpdateActivity)t).onBackPressed(); break;
            case 5: ((MagnetMakeProductActivity)t).onBackPressed(); break;
            case 6: ((DicaBookMakeProductActivity)t).onBackPressed(); break;

            case 7: {
                TextView textView = (TextView)t;
                // The settings screen is started from the target text view's own context, so no
                // activity reference is needed here.
                Intent intent = new Intent(textView.getContext(), SNSSettingActivity.class);
                textView.getContext().startActivity(intent);
                break;
            }
            case 8: ((MaterialDatePicker)t).toggleInputMode(); break;
            case 9: {
                ClearTextEndIconDelegate n = (ClearTextEndIconDelegate)t;
                EditText et = n.editText;
                // When editText is null, the click does nothing, and refreshIconState() is not called either.
                if (et != null) {
                    // The text is cleared in place, then refreshIconState is called after the
                    // change.
                    Editable e = et.getText();
                    if (e != null) e.clear();
                    n.refreshIconState();
                }
                break;
            }
            case 10: ((DropdownMenuEndIconDelegate)t).showHideDropdown(); break;
            case 11: {
                PasswordToggleEndIconDelegate n = (PasswordToggleEndIconDelegate)t;
                TextView v = n.editText;
                if (v != null) {
                    // The cursor end is read before the transformation method changes and is
                    // restored after it, so toggling keeps the cursor where it was; a negative
                    // value means no selection and skips the restore.
                    int sel = v.getSelectionEnd();
                    TextView tv = n.editText;
                    // A field masked with PasswordTransformationMethod is unmasked, and any other
                    // state, including no transformation, becomes masked, so each click flips
                    // between the two.
                    if (tv != null && (tv.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        n.editText.setTransformationMethod(null);
                    } else {
                        n.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (sel >= 0) {
                        n.editText.setSelection(sel);
                    }
                    n.refreshIconState();
                }
                break;
            }
            case 12: {
                CartActivity cartActivity = (CartActivity)t;
                // Opens the shared basket web page with navigation hidden and the current user
                // number appended as a query value; the cart screen is finished right after, so it
                // is no longer on the back stack.
                Intent intent = new Intent(cartActivity, WebViewActivity.class);
                intent.putExtra("IS_HIDE_NAV", true);
                intent.putExtra("URL", "https://web.example/service/multi_delivery/shopping_basket_share_pop.asp?user_no=" + ActivityUtil.getUserNo(cartActivity.getBaseContext()));
                cartActivity.startActivity(intent);
                cartActivity.finish();
                break;
            }

            // These cases only forward to the target screen's back handling. Several classes share
            // a simple name, so fully qualified names tell the dicabook, probook and simplebook
            // variants apart, and code 6 uses the olddicabook one.
            case 13: ((ApparelMakeProductActivity)t).onBackPressed(); break;
            case 14: ((CanvasFrameMakeProductActivity)t).onBackPressed(); break;
            case 15: ((DicaBookDesignUpdateActivity)t).onBackPressed(); break;
            case 16: ((fenralix.app.dicabook.DicaBookMakeProductActivity)t).onBackPressed(); break;
            case 17: ((fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity)t).onBackPressed(); break;
            case 18: ((fenralix.app.dicabook.probook.DicaBookMakeProductActivity)t).onBackPressed(); break;
            case 19: ((fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity)t).onBackPressed(); break;
            case 20: ((fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity)t).onBackPressed(); break;
            case 21: ((LongStickerDesignUpdateActivity)t).onBackPressed(); break;
            case 22: ((LongStickerMakeProductActivity)t).onBackPressed(); break;
            case 23: ((CalendarDesignUpdateActivity)t).onBackPressed(); break;
            case 24: ((CalendarMakeProductActivity)t).onBackPressed(); break;
            case 25: ((CalendarMakeProductLandscapeActivity)t).onBackPressed(); break;
            case 26: ((CalendarS8_DesignUpdateActivity)t).onBackPressed(); break;
            case 27: ((CalendarS8_MakeProductActivity)t).onBackPressed(); break;
            case 28: ((CalendarS8_MakeProductLandscapeActivity)t).onBackPressed(); break;
            default: ((PhotoBookDesignUpdateActivity)t).onBackPressed(); break;
        }
    }
}
