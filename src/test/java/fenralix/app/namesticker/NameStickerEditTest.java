/*
 * Checks the name-sticker editor's font and template pickers under Robolectric. The font test
 * serves preview PNGs from a local server rooted at the temporary folder, and the template test
 * writes PNGs into the app's files directory before the screen is set up. Each test opens a picker
 * dialog through its button, waits for images to load, makes a choice, and checks that the
 * activity's label and state follow it. The server is started only by the font test, so the
 * teardown has to handle a null server.
 */
package fenralix.app.namesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import fenralix.app.R;
import fenralix.app.photocard.Ui;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NameStickerEditTest {
    /**
     * Fresh per test; its root doubles as the local server's document root, so every file written
     * under it can be fetched.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set only by tests that need network images; left null otherwise.
     */
    LocalServer server;

    @After
    public void stop() {
        // The null check matters because the template test never starts a server.
        if (server != null)
            server.stop();
    }

    /**
     * Writes a 2×2 all-red PNG to the given file, creating missing parent folders first, so any
     * path under a fresh temporary folder works.
     */
    public static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(new int[] { Color.RED, Color.RED, Color.RED, Color.RED }, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text tool's font list shows the server previews; the confirmed font becomes the sticker's font. */
    @Test
    public void confirmedFontIsUsed() throws Exception {
        // every preview is served, so no failed load is left retrying for the next test
        for (String font : new String[] {"NanumGothic", "NanumMyeongjo", "NanumPen"})
            png(new File(dir.getRoot(), "download/font/image/" + font + ".png"));
        // Previews are requested under download/font/image/<font>.png relative to this root, which
        // is where the loop above wrote them.
        server = new LocalServer(dir.getRoot());
        server.start();
        // setup() drives the activity through create, start and resume, so its views and click
        // listeners exist.
        NameStickerEditActivity activity = Robolectric.buildActivity(NameStickerEditActivity.class).setup().get();
        activity.findViewById(R.id.font_button).performClick();
        // The options list is a plain ViewGroup of rows, so getChildAt indexes the fonts in list
        // order.
        ViewGroup rows = Ui.dialog().findViewById(R.id.optionList);
        ImageView preview = rows.getChildAt(1).findViewById(R.id.fontImage);
        // The preview is fetched off the main thread; this polls until the drawable arrives
        // instead of asserting too early.
        Ui.waitFor(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());
        // the fourth font's preview comes with the app (assets/font)
        assertNotNull(((ImageView) rows.getChildAt(3).findViewById(R.id.fontImage)).getDrawable());
        // Selecting a font needs both the row's radio and the dialog's confirm button; the radio
        // alone does not change the sticker.
        rows.getChildAt(1).findViewById(R.id.radio).performClick();
        Ui.click(R.id.confirm);
        assertEquals("NanumMyeongjo", Ui.text(activity, R.id.font_text));
        // The row at index 1 yields font id 2, so the test expects ids to be one more than the row
        // index.
        assertEquals(2, activity.fontId);
    }

    /** The template list shows the stored templates; tapping one makes it the sticker's template. */
    @Test
    public void tappedTemplateIsUsed() throws Exception {
        // Built without setup only to get the files directory; onCreate has not run, so nothing
        // has read the templates yet.
        NameStickerEditActivity activity = Robolectric.buildActivity(NameStickerEditActivity.class).get();
        png(new File(activity.getFilesDir(), "namesticker/template/a.png"));
        png(new File(activity.getFilesDir(), "namesticker/template/b.png"));
        // A second activity is set up after both files exist, so its template list sees a.png and
        // b.png.
        activity = Robolectric.buildActivity(NameStickerEditActivity.class).setup().get();
        activity.findViewById(R.id.template_button).performClick();
        RecyclerView list = Ui.dialog().findViewById(R.id.template_list);
        // Lets the RecyclerView finish layout so its children exist before they are counted.
        Ui.idle();
        assertEquals(2, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.image_main)).getDrawable());
        // Child 1 is b.png because the list shows the two templates in the order a, b.
        list.getChildAt(1).performClick();
        Ui.idle();
        assertEquals("b.png", ((TextView) activity.findViewById(R.id.template_text)).getText().toString());
    }
}
