/*
 * Serves a MediaStore table of photos that place also writes as real JPEG files, so code reading
 * the device's images finds both rows and files. place fills the static rows list and registers
 * the provider under the media authority. query then builds every cursor from those rows, whatever
 * URI, selection or sort order is passed. Each call to place clears the earlier rows first.
 */
package fenralix.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: a MediaStore ("media" authority) holding a few small photos in album folders,
 * as a device would have them.
 */
public class DevicePhotos extends ContentProvider {

    /**
     * Each row is {id, path, bucket id, album, date taken}, in the column order of query's all
     * array.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Places the photos "album/name" as JPEG files under dir and registers the provider. */
    public static List<String> place(File dir, String... albumAndNames) throws IOException {
        rows.clear();
        List<String> paths = new ArrayList<>();
        long date = 1_700_000_000_000L;
        for (String albumAndName : albumAndNames) {
            // The album is the text before the first '/'; a name without one makes indexOf return
            // -1 and substring throw.
            String album = albumAndName.substring(0, albumAndName.indexOf('/'));
            File file = new File(dir, albumAndName);
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            // The red part is 40 times the photo's index modulo 255, so neighbouring photos get
            // different colours.
            bitmap.eraseColor(Color.rgb(40 * rows.size() % 255, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Ids start at 1, and the bucket id is the album's hashCode, so photos of one album
            // share it.
            rows.add(new Object[] {rows.size() + 1, file.getPath(), album.hashCode(), album, date});
            // Each later photo is taken one minute earlier, so the given order is also newest
            // first.
            date -= 60_000;
            paths.add(file.getPath());
        }
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        return paths;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] all = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};
        String[] columns = projection != null ? projection : all;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++)
                out[i] = row[java.util.Arrays.asList(all).indexOf(columns[i])];
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
