/*
 * Writes three font preview PNGs of different widths, serves them from a local server and opens
 * the name-sticker font dialog twice. The image loader is a singleton whose memory cache and
 * counters outlive single tests, so the cache is emptied and the counters are read as baselines
 * first. The first opening waits until the last preview arrives. The second finds the previews
 * already cached, and only the counter deltas over both openings are checked.
 */
package fenralix.app.namesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.handler.ImageLoader;
import app.handler.LoadStats;
import fenralix.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

/** The font picker's server previews go through the image loader: fetched once, then served from its memory cache. */
@RunWith(RobolectricTestRunner.class)
public class FontPreviewLoadTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    LocalServer server;

    @After
    public void stopServer() {
        // Each test starts its own server, so it is stopped here before the next one.
        server.stop();
    }

    @Test
    public void previewsAreDownloadedOnceThenTakenFromTheCache() throws Exception {
        File fonts = new File(dir.getRoot(), "download/font/image");
        fonts.mkdirs();
        String[] names = {"NanumGothic", "NanumMyeongjo", "NanumPen"};
        for (int i = 0; i < names.length; i++) {
            // Widths are 90, 100 and 110, so each preview can be told apart by its bitmap width.
            Bitmap bitmap = Bitmap.createBitmap(90 + i * 10, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(fonts, names[i] + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server = new LocalServer(dir.getRoot());
        server.start();
        // Emptied so entries from earlier tests cannot turn the first opening's lookups into hits.
        ImageLoader.getInstance().cache.cache.evictAll();
        LoadStats stats = ImageLoader.getInstance().stats;
        // Baselines, because the counters keep counting across tests and only the increase is
        // asserted.
        long misses = stats.cacheMisses;
        long hits = stats.cacheHits;
        int downloads = stats.downloadCount;

        NameStickerEditActivity activity = Robolectric.buildActivity(NameStickerEditActivity.class).setup().get();
        activity.findViewById(R.id.font_button).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.optionList);
        ImageView last = rows.getChildAt(2).findViewById(R.id.fontImage);
        // Polls up to 100 times: the real-time sleep gives the download thread time, and advancing
        // the main looper 100 ms runs the callbacks it posts.
        for (int i = 0; i < 100 && last.getDrawable() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(last.getDrawable());
        // 110 wide proves the third row got the third file.
        assertEquals(110, ((BitmapDrawable) last.getDrawable()).getBitmap().getWidth());
        ShadowDialog.getLatestDialog().dismiss();

        // second opening: every preview is a cache hit
        activity.findViewById(R.id.font_button).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ImageView first = ((ViewGroup) second.findViewById(R.id.optionList)).getChildAt(0).findViewById(R.id.fontImage);
        // Checked without waiting, since the first row's preview is already set when the dialog
        // opens again.
        assertEquals(90, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        // Waits only in real time, up to 100 rounds of 20 ms, for the three hits to be counted.
        for (int i = 0; i < 100 && stats.cacheHits < hits + 3; i++) {
            Thread.sleep(20);
        }
        // The first opening adds three misses and three downloads, the second three hits and no
        // further download.
        assertEquals(misses + 3, stats.cacheMisses);
        assertEquals(hits + 3, stats.cacheHits);
        assertEquals(downloads + 3, stats.downloadCount);
    }
}
