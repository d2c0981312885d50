/*
 * Checks that the apparel menu shows four items with the picked one in red and the others in
 * black, and that a click moves the red to the new pick.
 */
package fenralix.app.apparel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApparelMenuTest {

    @Test
    public void pickingAnItemRedrawsTheMenu() {
        ApparelMenu menu = Robolectric.buildActivity(ApparelMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, menu.menuList.getChildCount());
        assertEquals(Color.RED, ((TextView) menu.menuList.getChildAt(0)).getCurrentTextColor());

        menu.menuList.getChildAt(2).performClick();
        // Idling lets any redraw posted to the main looper run before the colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hood = (TextView) menu.menuList.getChildAt(2);
        assertEquals("후드티", hood.getText().toString());
        assertEquals(Color.RED, hood.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) menu.menuList.getChildAt(0)).getCurrentTextColor());
    }
}
