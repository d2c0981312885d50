/*
 * Static cache of device photos and albums, filled from MediaStore by load. Albums get consecutive
 * indexes in order of first appearance, and each photo records its album's index, which
 * PhotoAlbum.index and getAlbum use directly.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 기기의 사진과 앨범 목록 (MediaStore 에서 읽는다).
 */
public final class PhotoRegistry {

	public static final Vector<PhotoItem> photos = new Vector<>();
	public static final Vector<PhotoAlbum> albums = new Vector<>();

	private PhotoRegistry() {
	}

	/** MediaStore 의 사진을 찍은 날짜 역순으로 읽어 앨범별로 묶는다. */
	public static void load(Context context) {
		// Both lists are cleared first, so every load rebuilds them and earlier PhotoItem objects,
		// along with their selected flags, drop out of photos.
		photos.clear();
		albums.clear();
		Map<String, PhotoAlbum> byBucket = new LinkedHashMap<>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATE_TAKEN };
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
			// A null cursor leaves both lists empty.
			while (cursor != null && cursor.moveToNext()) {
				// Column positions follow the columns array: 0 id, 1 path, 2 bucket id, 3 bucket
				// name, 4 date taken.
				PhotoAlbum album = byBucket.get(cursor.getString(2));
				if (album == null) {
					album = new PhotoAlbum(albums.size(), cursor.getString(3));
					albums.add(album);
					byBucket.put(cursor.getString(2), album);
				}
				album.count++;
				photos.add(new PhotoItem(cursor.getInt(0), cursor.getString(1), album.index, cursor.getLong(4)));
			}
		}
	}

	public static PhotoAlbum getAlbum(int id) {
		return id >= 0 && id < albums.size() ? albums.get(id) : null;
	}

	/** 사진 id 로 찾는다 (없으면 null). */
	public static PhotoItem getPhoto(Integer id) {
		// Searches all photos one by one, comparing ids with equals.
		for (PhotoItem photo : photos)
			if (photo.id.equals(id))
				return photo;
		return null;
	}
}
