/*
 * Starts one activity under Robolectric for manual inspection. It places four sample photos,
 * optionally serves a folder through server.LocalServer, and builds the activity named by the
 * start property with typed extras. It then prints every visible non-empty text and saves a PNG of
 * the window. Native graphics mode makes the drawn bitmap hold real pixels.
 */
package fenralix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs a declared Activity under Robolectric with a few photos in the host's
 * MediaStore, prints the screen's visible texts and writes a PNG of it under target/.
 * -Dstart=CLASS (default: the launcher), -Dextras=key=value,... (numbers as int, true/false as boolean),
 * -Dserver=DIR (the app's servers: server.LocalServer serves DIR at server.base for the run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File photos = new File("target/start-photos");
        DevicePhotos.place(photos, "Camera/IMG_0001.jpg", "Camera/IMG_0002.jpg", "Camera/IMG_0003.jpg",
                "Screenshots/Screen_0001.jpg");
        // An empty or missing server property leaves server null, which skips both start and stop.
        String folder = System.getProperty("server", "");
        server.LocalServer server = folder.isEmpty() ? null : new server.LocalServer(new File(folder));
        if (server != null)
            System.out.println("== serving " + folder + " at " + server.start());
        try {
            open();
        } finally {
            if (server != null)
                server.stop();
        }
    }

    private static void open() throws Exception {
        String name = System.getProperty("start", "fenralix.app.photoprint.PhotoSelectMainActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            // The key ends at the first '=', so a value may itself contain '='; a pair without '='
            // makes substring throw. For example, "count=3,edit=true,title=a" puts int 3, boolean
            // true and String "a".
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // Only an optional minus followed by digits counts as an int, so "1.5" stays a String.
            // A digit run beyond int range makes parseInt throw.
            if (value.matches("-?\\d+"))
                intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false"))
                intent.putExtra(key, Boolean.parseBoolean(value));
            else
                intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Idling runs posted work, so the layout and texts are final before printing and drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Named after the simple class name, for example target/start-PhotoSelectMainActivity.png
        // for the default screen.
        File png = new File("target/start-" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getPath());
    }

    private static void printTexts(View view) {
        // Invisible and gone views return before their children, so whole hidden subtrees are
        // skipped. Texts print depth-first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
