/*
 * Checks the Instagram book theme's product card. The theme's details come from the launching
 * intent, the member name from shared preferences, and the thumbnail from a local server serving a
 * PNG written under the temporary folder. The card is opened from the info button, its fields are
 * read back as text, and closing it hides the dialog.
 */
package fenralix.app.instagrambook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import fenralix.app.R;
import fenralix.app.namesticker.NameStickerEditTest;
import fenralix.app.photocard.Ui;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    LocalServer server;

    @After
    public void stop() {
        // Each test starts its own server, so it is stopped here to release it before the next
        // test.
        server.stop();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The theme's product card shows the member, the Instagram book, its pages, prices and thumbnail. */
    @Test
    public void productCardShowsTheBook() throws Exception {
        // Written at the same path the thumbnail URL ends in, under the root the server is given.
        NameStickerEditTest.png(new File(dir.getRoot(), "theme/7.png"));
        server = new LocalServer(dir.getRoot());
        server.start();
        Intent intent = new Intent().putExtra("THEME_IDX", "7").putExtra("PAGE_COUNT", 24).putExtra("PRICE", 30000)
                .putExtra("SALE_PRICE", 25000).putExtra("DESCRIPTION", "여행 테마").putExtra("THUMBNAIL_URL", "https://files.example/theme/7.png");
        InstagramBookThemeDetailViewActivity activity = Robolectric.buildActivity(InstagramBookThemeDetailViewActivity.class, intent).setup().get();
        // Written after setup but before the button tap, so the card picks up the name when it
        // opens. The ten-character name is cut to its first seven characters, followed by ".." and
        // "님".
        activity.getSharedPreferences("fenralix_photo", 0).edit().putString("user_name", "abcdefghij").commit();
        activity.findViewById(R.id.theme_info_button).performClick();
        Dialog card = Ui.dialog();
        assertEquals("abcdefg..님", text(card, R.id.text_user_name));
        assertEquals("인스타그램북", text(card, R.id.text_product_name));
        assertEquals("24 page", text(card, R.id.text_page));
        // 30000 is shown with a thousands separator and the won suffix, as 30,000원.
        assertEquals("30,000원", text(card, R.id.text_original_price));
        assertEquals("25,000원", text(card, R.id.text_price));
        ImageView thumbnail = card.findViewById(R.id.image_thumbnail);
        // The thumbnail arrives after the card opens, so the test waits until a drawable appears.
        Ui.waitFor(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());
        Ui.click(R.id.image_close);
        assertFalse(card.isShowing());
    }
}
