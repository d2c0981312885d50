/*
 * Opens the calendar, dicabook and new photobook editors with one registered device photo, drags
 * each editor's photo cell by (50, -30) and checks how it slides back. Running the main looper
 * once without moving the clock shows the first step. Advancing it 400 ms shows the resting state:
 * the image matrix is identity and the cell's saved matrix has been copied into its cell data. The
 * shared PhotoTagRegistry selection feeds every editor and is emptied after each test.
 */
package fenralix.app.drag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import fenralix.app.DevicePhotos;
import fenralix.app.dicabook.DicaBookPhotoEditActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newphotobook.PhotoBookDesignUpdateActivity;
import model.PhotoTagRegistry;
import model.SelectionTag;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The photo cells of the calendar, dicabook and new photobook editors. */
public class DragImageCellTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void clear() {
        // The registry is static, so picks left here would carry into later tests in the same run.
        PhotoTagRegistry.selected.clear();
    }

    @Test
    public void aDraggedPhotoSlidesBackInFiveSteps() throws Exception {
        SelectionTag tag = new SelectionTag();
        tag.path = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg").get(0);
        // Registered before any editor is built, so each cell has this photo to show; the width
        // check below confirms it loaded.
        PhotoTagRegistry.selected.add(tag);
        DragImageCell[] cells = {start(CalendarMakeProductActivity.class).photoCell, start(DicaBookPhotoEditActivity.class).photoCell,
                start(PhotoBookDesignUpdateActivity.class).photoCell};
        for (DragImageCell cell : cells) {
            assertEquals(400, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
            long now = SystemClock.uptimeMillis();
            // All three events carry the same timestamp, so no clock time passes during the drag
            // itself.
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, -30, 0));
            cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, -30, 0));

            // idle runs only tasks already due and does not advance the clock, so exactly one
            // slide step has run. That step undoes one fifth of the offset: 50 becomes 40 and -30
            // becomes -24.
            shadowOf(Looper.getMainLooper()).idle();
            float[] shown = new float[9];
            cell.getImageMatrix().getValues(shown);
            assertEquals(1, cell.animationStep);
            assertEquals(40, shown[Matrix.MTRANS_X], 0.01f);
            assertEquals(-24, shown[Matrix.MTRANS_Y], 0.01f);

            // 400 ms of clock time is enough for the remaining four steps, after which the step
            // counter is back to 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(new Matrix(), cell.getImageMatrix());
            cell.savedMatrix.getValues(shown);
            // The resting transform is kept in the cell's data, so the saved matrix and
            // cellData.values must match.
            assertArrayEquals(shown, cell.cellData.values, 0.01f);
            assertEquals(0, cell.animationStep);
        }
    }

    /**
     * Builds the editor from an explicit intent for its own class and runs it through setup, so it
     * is created, started, resumed and visible.
     */
    private static <T extends Activity> T start(Class<T> editor) {
        return Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).setup().get();
    }
}
