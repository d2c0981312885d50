package fenralix.app.drag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import fenralix.app.dicabook.DicaBookPhotoEditActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newphotobook.PhotoBookDesignUpdateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The photo cells of the calendar, dicabook and new photobook editors. */
public class DragImageCellTest {

    @Test
    public void aReleasedPhotoSlidesBackInFiveSteps() {
        DragImageCell[] cells = {start(CalendarMakeProductActivity.class).photoCell, start(DicaBookPhotoEditActivity.class).photoCell,
                start(PhotoBookDesignUpdateActivity.class).photoCell};
        for (DragImageCell cell : cells) {
            Matrix start = new Matrix();
            start.setTranslate(10, 20);
            cell.savedMatrix.set(start);
            long now = SystemClock.uptimeMillis();
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, -30, 0));
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, -30, 0));

            shadowOf(Looper.getMainLooper()).idle();
            float[] values = cell.cellData.values;
            assertEquals(1, cell.animationStep);
            assertEquals(10 + 40, values[Matrix.MTRANS_X], 0.01f);
            assertEquals(20 - 24, values[Matrix.MTRANS_Y], 0.01f);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(10, values[Matrix.MTRANS_X], 0.01f);
            assertEquals(20, values[Matrix.MTRANS_Y], 0.01f);
            float[] shown = new float[9];
            cell.savedMatrix.getValues(shown);
            assertArrayEquals(shown, values, 0.01f);
            assertEquals(0, cell.animationStep);
        }
    }

    private static <T extends Activity> T start(Class<T> editor) {
        return Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).setup().get();
    }
}
