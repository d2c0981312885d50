/*
 * Opens each screen that hosts loading animations and checks that the animations start and stop
 * with it. It gathers every LoadingFragment on four screens, plus the PhotoView children of the
 * calendar image screen, eight in all. It then waits for each one's loading image to get a
 * drawable and for its handler to hold a message with what 0. Once all screens are destroyed, none
 * of those handlers may still hold one, so a tick left queued after destruction fails the test.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import fenralix.app.apparel.ApparelMakeProductActivity;
import fenralix.app.dicabook.DicaBookPageManageActivity;
import fenralix.app.dicabook.DicaBookPhotoEditActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import photos.PhotoView;

/** The loading fragments and photos.PhotoView, each on the screen that hosts it, until the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest {

    @Test
    public void hostedLoadingImagesAreLoadedEveryTickUntilTheScreenCloses() throws Exception {
        CalendarMakeProductActivity calendar = Robolectric.buildActivity(CalendarMakeProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarMakeProductActivity.class)).setup().get();
        // Clicking the third child of the calendar content starts the calendar image screen, whose
        // intent is taken from the started-activity queue on the next line.
        calendar.content.getChildAt(2).performClick();
        List<ActivityController<? extends BaseActivity>> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(photos.CalendarImageActivity.class, shadowOf(calendar).getNextStartedActivity()).setup());
        for (Class<? extends BaseActivity> type : List.of(DicaBookPageManageActivity.class, DicaBookPhotoEditActivity.class, ApparelMakeProductActivity.class))
            screens.add(Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup());

        List<View> owners = new ArrayList<>();
        List<Handler> handlers = new ArrayList<>();
        for (ActivityController<? extends BaseActivity> screen : screens) {
            for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LoadingFragment) {
                    owners.add(fragment.getView());
                    handlers.add(((LoadingFragment) fragment).loadingHandler);
                }
            }
        }
        // Only direct children of the content root are scanned, so a PhotoView nested deeper is
        // not counted among the eight.
        ViewGroup calendarPhotos = screens.get(0).get().findViewById(android.R.id.content);
        for (int i = 0; i < calendarPhotos.getChildCount(); i++) {
            if (calendarPhotos.getChildAt(i) instanceof PhotoView) {
                owners.add(calendarPhotos.getChildAt(i));
                handlers.add(((PhotoView) calendarPhotos.getChildAt(i)).loadingHandler);
            }
        }
        assertEquals(8, owners.size());

        for (View owner : owners) {
            ImageView loading = owner.findViewById(R.id.loading_image);
            // Each round moves the main looper clock 100 ms and sleeps 20 ms of real time so
            // background loading can finish, with at most 50 rounds per view.
            for (int i = 0; i < 50 && loading.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertNotNull(loading.getDrawable());
        }
        for (Handler handler : handlers)
            assertTrue(handler.hasMessages(0));

        // pause, stop and destroy run in the order the lifecycle requires before the handlers are
        // checked.
        for (ActivityController<? extends BaseActivity> screen : screens)
            screen.pause().stop().destroy();
        for (Handler handler : handlers)
            assertFalse(handler.hasMessages(0));
    }
}
