/*
 * Drives each screen that shows a confirmation or choice dialog, presses a button in it, and
 * checks what follows: screens started, results returned, tasks cancelled, preferences or stored
 * state changed. Tests start screens through start, which turns string pairs into extras, and
 * press dialog views through press and pressText, which idle the main looper on both sides of the
 * click. PhotoTagRegistry.selected is a static list shared by all screens, so it is cleared before
 * and after every test and filled through pick. Work that ends off the main thread is awaited with
 * waitFor, which idles the looper while polling.
 */
package fenralix.app.dicabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import fenralix.app.CartActivity;
import fenralix.app.DevicePhotos;
import fenralix.app.R;
import fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity;
import fenralix.app.download.FrameMainActivity;
import fenralix.app.download.StickerDetailActivity;
import fenralix.app.fourcut.FourCutPhotoSettingActivity;
import fenralix.app.fourcut.FourCutSelectActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.instagrambook.InstagramBookCoverActivity;
import fenralix.app.instagrambook.InstagramBookCurlActivity;
import fenralix.app.instagrambook.InstagramBookMakeProcessActivity;
import fenralix.app.instagrambook.InstagramBookThemeDetailViewActivity;
import fenralix.app.instagrambook.InstagramBookThemeMainActivity;
import fenralix.app.instagrambook.ThemeInfo;
import fenralix.app.kidsgom.KidsBookDesignSelectActivity;
import fenralix.app.kidsgom.KidsBookEditActivity;
import fenralix.app.kidsgom.KidsBookMakeProductActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import model.PhotoTagRegistry;
import model.SelectionTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each branch of fenralix.app.dicabook.DismissDispatcher, reached from the screen that shows its dialog. */
@RunWith(RobolectricTestRunner.class)
public class DismissDispatcherTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    @After
    public void clearTags() {
        // Clearing both before and after means no test starts with another test's picks.
        PhotoTagRegistry.selected.clear();
    }

    /**
     * Extras come as name, value pairs: an all-digit value becomes an int extra, "true" a boolean,
     * anything else a string; e.g. "POS", "3" gives int 3 and "STICKER", "heart" a string. An odd
     * count runs past the array, and more digits than an int holds make parseInt throw.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            String value = extras[i + 1];
            if (value.matches("\\d+"))
                intent.putExtra(extras[i], Integer.parseInt(value));
            else if (value.equals("true"))
                intent.putExtra(extras[i], true);
            else
                intent.putExtra(extras[i], value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 seconds of real time, sleeping 20 ms and idling the looper each round,
     * then asserts, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; )
        {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Presses a view of the dialog on top. */
    private static void press(int id) {
        // The idle before the click lets a dialog posted by the last action appear, and the idle
        // after runs what the click posts; an id that the dialog lacks throws on the null view.
        idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Presses the button of the dialog on top that shows this text. */
    private static void pressText(String text) {
        idle();
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The platform search matches text views whose text contains the given text, ignoring
        // case, and the first match in tree order is clicked; no match throws.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.screen_status)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Robolectric hands out each started intent once, so a second call gets the next one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void pick(String path) {
        SelectionTag tag = new SelectionTag();
        tag.path = path;
        PhotoTagRegistry.selected.add(tag);
    }

    /**
     * Two placed and picked photos become two pages once the load ends; confirming the dialog from
     * a page click leaves one.
     */
    @Test
    public void designUpdateLoadsTheBookAndDeletesAPickedPage() throws Exception {
        for (String path : DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg"))
            pick(path);
        // This is the dicabook screen, not the simplebook one imported under the same simple name,
        // hence the full name.
        fenralix.app.dicabook.DicaBookDesignUpdateActivity screen = start(fenralix.app.dicabook.DicaBookDesignUpdateActivity.class);
        waitFor(() -> screen.content.getChildCount() == 2);
        assertFalse(screen.loading);
        assertEquals("2페이지", status(screen));
        screen.content.getChildAt(0).performClick();
        press(R.id.dialog_ok_button);
        assertEquals(1, screen.main.list.items.size());
        assertEquals("1페이지", status(screen));
    }

    @Test
    public void pageAddNoticeTurnsOffOrRedraws() {
        DicaBookPageManageActivity plain = start(DicaBookPageManageActivity.class);
        plain.findViewById(R.id.action_button).performClick();
        // Ticking event_check before yes is what turns the notice preference off.
        press(R.id.event_check);
        press(R.id.event_yes);
        assertFalse(plain.prefs.getBoolean("dicabook_pageadd_alarm", true));
        assertEquals("22페이지", status(plain));

        // commit writes at once, so the pro screen reads the preference as true again; pressing
        // yes without the tick leaves it true.
        plain.prefs.edit().putBoolean("dicabook_pageadd_alarm", true).commit();
        fenralix.app.dicabook.probook.DicaBookPageManageActivity pro = start(fenralix.app.dicabook.probook.DicaBookPageManageActivity.class);
        pro.findViewById(R.id.action_button).performClick();
        press(R.id.event_yes);
        assertTrue(pro.prefs.getBoolean("dicabook_pageadd_alarm", true));
        assertEquals("22페이지", status(pro));
    }

    @Test
    public void photoSlotIsPickedAndCleared() {
        DicaBookPhotoEditActivity screen = start(DicaBookPhotoEditActivity.class);
        screen.findViewById(R.id.action_button).performClick();
        pressText("2번 사진");
        // selectedIndex counts from zero, so 2번 사진 is index 1, and its row gains the ▶ mark until
        // 선택 해제 sets -1 and removes it.
        assertEquals(1, screen.editor.selectedIndex);
        assertEquals("▶ 2번 칸", screen.adapter.rows.get(1).getText().toString());
        screen.findViewById(R.id.action_button).performClick();
        pressText("선택 해제");
        assertEquals(-1, screen.editor.selectedIndex);
        assertEquals("2번 칸", screen.adapter.rows.get(1).getText().toString());
    }

    @Test
    public void acceptedImagesFillTheBookCellsInOrder() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        DicaBookSelectImageActivity screen = start(DicaBookSelectImageActivity.class);
        // Each photo is picked by its place in content and confirmed in its own dialog.
        for (int i = 0; i < 2; i++) {
            screen.content.getChildAt(i).performClick();
            press(R.id.image_select_ok);
        }
        waitFor(() -> status(screen).equals("2장 선택 / 4칸"));
        assertEquals(2, PhotoTagRegistry.selected.size());
        // After two photos, the first row's second cell is filled, currentRow is 1 and no loads
        // are still counted.
        assertTrue(screen.grid.get(0).get(1));
        assertEquals(1, screen.currentRow);
        assertEquals(0, screen.loadingCount);
    }

    @Test
    public void leavingASimpleBookGoesBackToDesignSelect() {
        // Uses the simplebook screen imported by name; its Product extra SB must come back on the
        // design select intent.
        pick("/a.jpg");
        DicaBookDesignUpdateActivity screen = start(DicaBookDesignUpdateActivity.class, "Product", "SB");
        screen.findViewById(R.id.back_button).performClick();
        press(R.id.dialog_ok_button);
        Intent intent = next(screen);
        assertEquals(fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SB", intent.getStringExtra("Product"));
        assertTrue(screen.isFinishing());
        assertTrue(screen.task.isCancelled());
        assertTrue(PhotoTagRegistry.selected.isEmpty());
    }

    @Test
    public void simpleBookPageTakesTheChosenLayout() {
        DicaBookDesignUpdateActivity screen = start(DicaBookDesignUpdateActivity.class, "Product", "SB");
        screen.content.getChildAt(0).performClick();
        pressText("4장");
        assertEquals("1페이지: 4장", ((TextView) screen.content.getChildAt(0)).getText().toString());
    }

    @Test
    public void downloadScreensCloseAndTheStickerIsReturned() {
        FrameMainActivity frames = start(FrameMainActivity.class);
        frames.onBackPressed();
        press(R.id.event_yes);
        assertTrue(frames.isFinishing());

        // POS is all digits, so start puts it as int 3, which getIntExtra reads back.
        StickerDetailActivity detail = start(StickerDetailActivity.class, "STICKER", "heart", "POS", "3");
        detail.findViewById(R.id.action_button).performClick();
        press(R.id.event_yes);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("heart", shadowOf(detail).getResultIntent().getStringExtra("STICKER"));
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("POS", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fourCutAfterSaveTakesTheChangedPhotos() throws Exception {
        java.util.List<String> paths = DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg", "Camera/c.jpg", "Camera/d.jpg");
        pick(paths.get(0));
        pick(paths.get(1));
        FourCutPhotoSettingActivity screen = start(FourCutPhotoSettingActivity.class);
        screen.findViewById(R.id.action_button).performClick();
        // The yes button belongs to the ButtonEvent dialog, so the test waits until that type is
        // on top rather than pressing whatever dialog came first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ButtonEvent);
        press(R.id.dialog_yes_btn);
        // The picker intent is taken from the for-result queue, and the same intent is later used
        // to deliver the result.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(0, screen.lastClick);
        assertTrue(PhotoTagRegistry.selected.isEmpty());
        SelectMainActivity picker = Robolectric.buildActivity(SelectMainActivity.class, intent).setup().get();
        // Rows 2 and 3 must hold photos c and d, as the later check on photoSet shows; each pick
        // opens a dialog confirmed with OK.
        for (int i = 2; i < 4; i++) {
            ((ViewGroup) picker.findViewById(R.id.photo_list)).getChildAt(i).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            press(R.id.image_select_ok);
        }
        waitFor(picker::isFinishing);
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(paths.subList(2, 4), screen.photoSet.photos);
        // Content child 1 is tagged with d's path, the second of the new photos.
        assertEquals(paths.get(3), screen.content.getChildAt(1).getTag());
    }

    /** Picks placed again (type 18) and long-press picks (type 19) are counted and handed back to the four-cut select. */
    @Test
    public void galleryHandsBackPhotosPlacedAgainAndLongPressPicks() throws Exception {
        DevicePhotos.place(dir.getRoot(), "Camera/a.jpg", "Camera/b.jpg");
        FourCutSelectActivity select = start(FourCutSelectActivity.class);
        // The first pass adds one photo by a plain click; the second waits for a dialog and
        // confirms it, then adds one by long press, so the count reaches 2 of 4.
        for (int pass = 0; pass < 2; pass++) {
            select.findViewById(R.id.action_button).performClick();
            Intent intent = shadowOf(select).getNextStartedActivityForResult().intent;
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
            RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
            if (pass == 0) {
                grid.getChildAt(0).performClick();
            } else {
                waitFor(() -> ShadowDialog.getLatestDialog() != null);
                press(R.id.image_select_ok);
                grid.getChildAt(1).performLongClick();
                press(R.id.image_select_ok);
                waitFor(() -> ((TextView) gallery.findViewById(R.id.gallery_count)).getText().toString().equals("사진 선택 2/4"));
            }
            gallery.onBackPressed();
            // The result is always delivered as RESULT_OK with the gallery's result intent,
            // whatever code the back press set.
            shadowOf(select).receiveResult(intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
            // The status counts photos handed back: 1장 after the first pass, 2장 after the second.
            assertEquals((pass + 1) + "장", status(select));
        }
    }

    @Test
    public void acceptedThemeDownloadEndsInTheCartWhenOpenedFromIt() throws Exception {
        // The property is set before the screen starts and cleared in finally, so later tests
        // never see it.
        System.setProperty("server.base", "http://127.0.0.1:9");
        try {
            InstagramBookCoverActivity cover = start(InstagramBookCoverActivity.class, "instagrambook", "7", "FromCart", "true");
            press(R.id.event_yes);
            Dialog download = ShadowDialog.getLatestDialog();
            assertEquals("테마 7 테마를 다운로드 합니다.", ((TextView) download.findViewById(R.id.screen_title)).getText().toString());
            // Waiting for the download dialog to close gives the download attempt time to end
            // before the cart start is checked.
            waitFor(() -> !download.isShowing());
            assertEquals(CartActivity.class.getName(), next(cover).getComponent().getClassName());
            assertTrue(cover.isFinishing());
        } finally {
            System.clearProperty("server.base");
        }
    }

    @Test
    public void curlViewReturnsToTheCoverOrGoesToTheCart() throws Exception {
        // start turns "5" into an int extra, which the cover intent must carry on as an int along
        // with FromCart.
        InstagramBookCurlActivity curl = start(InstagramBookCurlActivity.class, "instagrambook", "5", "FromCart", "true");
        curl.onBackPressed();
        press(R.id.event_yes);
        Intent cover = next(curl);
        assertEquals(InstagramBookCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(5, cover.getIntExtra("instagrambook", 0));
        assertTrue(cover.getBooleanExtra("FromCurl", false));
        assertTrue(cover.getBooleanExtra("FromCart", false));

        // Without FromCart, the action button leads to the cart confirm dialog instead, which is
        // awaited by its type.
        InstagramBookCurlActivity again = start(InstagramBookCurlActivity.class, "instagrambook", "5");
        again.findViewById(R.id.action_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialog.CartConfirmDialog);
        press(R.id.event_yes);
        assertEquals(CartActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void abortingStopsTheRunningTasks() {
        InstagramBookMakeProcessActivity make = start(InstagramBookMakeProcessActivity.class);
        make.onBackPressed();
        press(R.id.event_yes);
        assertTrue(make.task.isCancelled());
        assertTrue(make.isFinishing());

        System.setProperty("server.base", "http://127.0.0.1:9");
        try {
            InstagramBookThemeMainActivity themes = start(InstagramBookThemeMainActivity.class);
            // Clicking the first theme starts a task, which the aborting back press must cancel.
            themes.content.getChildAt(0).performClick();
            themes.onBackPressed();
            press(R.id.event_yes);
            assertTrue(themes.tasks.get(0).isCancelled());
            assertTrue(themes.isFinishing());
        } finally {
            System.clearProperty("server.base");
        }
    }

    @Test
    public void deletingADownloadedThemeResetsTheDetailScreen() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeInfo theme = new ThemeInfo("spring", "봄");
        theme.status = ThemeInfo.DOWNLOADED;
        // The theme is stored as downloaded first, so the detail screen opens in its downloaded
        // state.
        theme.save(context);
        InstagramBookThemeDetailViewActivity detail = start(InstagramBookThemeDetailViewActivity.class, "THEME_IDX", "spring");
        detail.findViewById(R.id.theme_close_button).performClick();
        press(R.id.event_yes);
        // The status is read back from storage, not from the screen, so the reset must have been
        // saved.
        assertEquals(ThemeInfo.NOT_DOWNLOADED, ThemeInfo.load(context, "spring").status);
        assertEquals("다운로드", ((Button) detail.findViewById(R.id.theme_download_button)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.theme_progress).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.theme_close_button).getVisibility());
    }

    @Test
    public void kidsBookLeavesToDesignSelectOrTheCart() {
        pick("/a.jpg");
        KidsBookEditActivity edit = start(KidsBookEditActivity.class, "Product", "KB");
        edit.onBackPressed();
        press(R.id.dialog_ok_button);
        Intent design = next(edit);
        assertEquals(KidsBookDesignSelectActivity.class.getName(), design.getComponent().getClassName());
        assertEquals("KB", design.getStringExtra("Product"));
        assertTrue(PhotoTagRegistry.selected.isEmpty());

        KidsBookEditActivity cart = start(KidsBookEditActivity.class, "Product", "KB");
        cart.findViewById(R.id.action_button).performClick();
        // The cart path confirms with event_yes, while leaving confirms with dialog_ok_button.
        press(R.id.event_yes);
        assertEquals(CartActivity.class.getName(), next(cart).getComponent().getClassName());

        KidsBookMakeProductActivity make = start(KidsBookMakeProductActivity.class);
        make.onBackPressed();
        press(R.id.event_yes);
        assertTrue(make.task.isCancelled());
        assertEquals(KidsBookDesignSelectActivity.class.getName(), next(make).getComponent().getClassName());
    }
}
