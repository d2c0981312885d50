/*
 * Drives product screens from the card, tumbler, X-banner, Airo and aluminium families through
 * their confirm dialogs and checks where each one ends up: the cart, a finished screen, or updated
 * labels and static selection state. Many of these screens keep their state in static fields such
 * as PhotoTagRegistry.selected and CardEditActivity.cache, so the state is reset before each test.
 * Photo tests place files on disk with DevicePhotos, then tap list rows and accept the check
 * dialog.
 */
package fenralix.app.photocard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;

import fenralix.app.CartActivity;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.airophotobook.*;
import fenralix.app.aluminum.*;
import fenralix.app.transparentphotocard.*;
import fenralix.app.tumbler.TumblerEditActivity;
import fenralix.app.xbanner.*;
import model.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** DismissDispatcher types 19-28 and default: transparent card, tumbler, X-banner, Airo, aluminium screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherProductsTest {

    /**
     * Root for placed photos and for config files handed to screens.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * PhotoTagRegistry.selected is static, so picks from one test would otherwise leak into the
     * next.
     */
    @Before
    public void reset() {
        PhotoTagRegistry.selected.clear();
        Ui.inlineTasks();
    }

    /**
     * A screen counts as "in the cart" only if it both started CartActivity and is finishing.
     */
    static void assertInCart(Activity activity) {
        assertEquals(CartActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Type 19: a saved card goes to the cart and its edit state is dropped. */
    @Test
    public void savedCardGoesToTheCart() {
        CardEditActivity activity = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        // These static fields are filled after setup so the save path has edit state it must
        // clear.
        CardEditActivity.selected = "heart";
        CardEditActivity.cache.put("front", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        PhotoTagRegistry.selected.add(new SelectionTag());
        activity.findViewById(R.id.save_button).performClick();
        Ui.click(R.id.event_yes);
        assertInCart(activity);
        assertNull(CardEditActivity.selected);
        assertTrue(CardEditActivity.cache.isEmpty());
        assertTrue(PhotoTagRegistry.selected.isEmpty());
    }

    /** Type 20: leaving the card make screen before its task runs: the screen closes and the task makes nothing. */
    @Test
    public void leavingTheMakeScreenCancelsItsTask() {
        List<Runnable> waiting = new ArrayList<>();
        // The executor only queues runnables, so the card task cannot start until the test runs it
        // by hand, after the screen has been left.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        CardMakeProductActivity activity = Robolectric.buildActivity(CardMakeProductActivity.class).setup().get();
        activity.onBackPressed();
        Ui.click(R.id.dialog_ok_button);
        // Running the queued tasks after leaving is what shows the task checks for cancellation
        // instead of doing its work.
        waiting.forEach(Runnable::run);
        Ui.idle();
        assertTrue(activity.isFinishing());
        // the task never ran: not even its card folder was made
        assertFalse(new java.io.File(activity.getCacheDir(), "card").exists());
        // The static instance reference is cleared as the screen closes.
        assertNull(CardMakeProductActivity.instance);
    }

    /** Type 21: the chosen finish's icon, name and price show. */
    @Test
    public void finishChoiceShowsIconNameAndPrice() {
        TransparentPhotoCardOptionActivity activity = Robolectric.buildActivity(TransparentPhotoCardOptionActivity.class).setup().get();
        activity.findViewById(R.id.material_button).performClick();
        Ui.click("스파클");
        assertEquals("스파클", activity.labelView.getText().toString());
        // getCreatedFromResId shows which drawable resource the icon was inflated from, which
        // tells finishes apart even when their images are alike.
        assertEquals(R.drawable.transparent_detail_option_icon_2, shadowOf(activity.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("4,500원", Ui.text(activity, R.id.price_text));
    }

    /** Type 22: a changed tumbler design is stored in the cart store the dispatcher opens, and goes to the cart. */
    @Test
    public void changedTumblerGoesToTheCart() throws Exception {
        // The config points at an empty, newly created file in the temporary folder.
        Intent intent = new Intent().putExtra("config", dir.newFile("tumbler.json").getPath());
        TumblerEditActivity activity = Robolectric.buildActivity(TumblerEditActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0).performClick();
        activity.findViewById(R.id.action_button).performClick();
        Ui.click(R.id.event_yes);
        // A separate helper on the same context reads the store the screen wrote; the store is
        // opened before the query and closed afterwards.
        db.DatabaseHelper store = new db.DatabaseHelper(activity);
        store.open();
        // The first order's title shows the tumbler was stored.
        assertEquals("텀블러", store.getOrders().get(0).title);
        store.close();
        assertInCart(activity);
    }

    /** Type 23: a saved X-banner goes to the cart. */
    @Test
    public void savedBannerGoesToTheCart() {
        XbannerEditActivity activity = Robolectric.buildActivity(XbannerEditActivity.class).setup().get();
        activity.findViewById(R.id.action_button).performClick();
        Ui.click(R.id.event_yes);
        assertInCart(activity);
    }

    /** Type 24: the chosen X-banner option and its price show. */
    @Test
    public void bannerOptionShowsItsPrice() {
        XbannerOptionSelectActivity activity = Robolectric.buildActivity(XbannerOptionSelectActivity.class).setup().get();
        activity.findViewById(R.id.option_text).performClick();
        Ui.click("실외용 양면");
        assertEquals("실외용 양면", Ui.text(activity, R.id.option_text));
        assertEquals("42,500원", Ui.text(activity, R.id.price_text));
    }

    /** Type 25: leaving the Airo editor drops the picks and closes it. */
    @Test
    public void leavingTheAiroEditorDropsThePicks() {
        PhotoTagRegistry.selected.add(new SelectionTag());
        AiroPortraitEditActivity activity = Robolectric.buildActivity(AiroPortraitEditActivity.class).setup().get();
        activity.findViewById(R.id.back_button).performClick();
        Ui.click(R.id.dialog_ok_button);
        assertTrue(activity.isFinishing());
        assertTrue(PhotoTagRegistry.selected.isEmpty());
    }

    /** Type 26: an accepted photo is added, with "apply to the rest" kept on the screen. */
    @Test
    public void airoAcceptedPhotoIsAdded() throws Exception {
        // place() writes the photo under the root and returns the paths it created, in order.
        String path = DevicePhotos.place(dir.getRoot(), "Trip/a.jpg").get(0);
        AiroSelectImageActivity activity = Robolectric.buildActivity(AiroSelectImageActivity.class,
                new Intent().putExtra("IMG_COUNT", 20)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.photo_list)).getChildAt(0).performClick();
        ((CheckBox) Ui.dialog().findViewById(R.id.image_select_keep)).setChecked(true);
        Ui.click(R.id.image_select_ok);
        assertEquals(path, PhotoTagRegistry.selected.get(0).path);
        // finished is the screen's own flag, not Activity.isFinishing.
        assertTrue(activity.finished);
    }

    /** Type 27: a saved aluminium frame goes to the cart. */
    @Test
    public void savedAluminiumFrameGoesToTheCart() {
        AluminumEditActivity activity = Robolectric.buildActivity(AluminumEditActivity.class).setup().get();
        activity.findViewById(R.id.save_button).performClick();
        Ui.click(R.id.event_yes);
        assertInCart(activity);
    }

    /** Type 28: a frame searched by name becomes the chosen frame. */
    @Test
    public void searchedFrameIsChosen() {
        AluminumFrameOptionActivity activity = Robolectric.buildActivity(AluminumFrameOptionActivity.class).setup().get();
        // The action button opens the search dialog that holds search_query.
        activity.findViewById(R.id.action_button).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.search_query)).setText("골드");
        Ui.click(R.id.search_button);
        assertEquals("골드", activity.selectedFrame.name);
    }

    /** Default type: accepted photos fill the aluminium frame's cells in order. */
    @Test
    public void aluminiumAcceptedPhotosFillTheCells() throws Exception {
        // Two photos with IMG_COUNT 2, so both picks fill the frame exactly.
        List<String> paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        AluminumSelectImageActivity activity = Robolectric.buildActivity(AluminumSelectImageActivity.class,
                new Intent().putExtra("IMG_COUNT", 2)).setup().get();
        ViewGroup list = activity.findViewById(R.id.photo_list);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Each tapped photo gets its own check dialog, so OK is clicked once per photo.
        Ui.click(R.id.image_select_ok);
        Ui.click(R.id.image_select_ok);
        SelectionTag second = PhotoTagRegistry.selected.get(1);
        assertEquals(paths.get(1), second.path);
        // Positions start at 0, so the second photo lands in cell 1.
        assertEquals(1, second.position);
        // selected.get(0) holds one flag per cell of the first page; both cells are now full.
        assertEquals(List.of(true, true), activity.selected.get(0));
        assertEquals("2/2", Ui.text(activity, R.id.count_text));
    }
}
