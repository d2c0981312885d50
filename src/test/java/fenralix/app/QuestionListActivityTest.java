/*
 * Serves a two-question list from a temporary folder through LocalServer and checks that choosing
 * the fourth tab loads and shows it. The server is started before the activity so the request has
 * something to reach, and the @After method stops it again.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    LocalServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myQuestionsTabReloadsTheListFromTheServer() throws Exception {
        // The JSON file is placed at question/list under the folder that the server is given.
        File list = new File(dir.getRoot(), "question/list");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("[{\"title\":\"배송 문의\",\"date\":\"2026.12.01\",\"answered\":true},"
                + "{\"title\":\"사이즈 문의\",\"date\":\"2026.12.10\",\"answered\":false}]").getBytes(StandardCharsets.UTF_8));
        server = new LocalServer(dir.getRoot());
        server.start();

        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        activity.tab4Label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Real time passes in 20 ms steps, at most 100, idling the looper each time, so a
        // background load can finish and post back before isLoading is read again.
        for (int i = 0; i < 100 && activity.isLoading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // selectedTab counts from zero, so the fourth tab is 3, and only that tab's label is red.
        assertEquals(3, activity.selectedTab);
        assertEquals(View.GONE, activity.topPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.listPanel.getVisibility());
        assertEquals(View.GONE, activity.emptyPanel.getVisibility());
        assertEquals(Color.RED, activity.tab4Label.getCurrentTextColor());
        assertEquals(Color.BLACK, activity.tab1Label.getCurrentTextColor());
        assertEquals(2, activity.listContainer.getChildCount());
        // Each row reads the title, the date in parentheses, then 답변완료 when answered is true and
        // 답변대기 when it is false.
        assertEquals("배송 문의 (2026.12.01) 답변완료", ((TextView) activity.listContainer.getChildAt(0)).getText().toString());
        assertEquals("사이즈 문의 (2026.12.10) 답변대기", ((TextView) activity.listContainer.getChildAt(1)).getText().toString());
    }
}
