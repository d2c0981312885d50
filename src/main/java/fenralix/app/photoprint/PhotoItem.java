/*
 * One device photo read from MediaStore; bucketId holds its album's index in PhotoRegistry.albums.
 * width, height, extension and size stay zero or null until loadInfo reads them from the file.
 */
package fenralix.app.photoprint;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 기기 사진 하나. PhotoRegistry.photos 에 들어 있는 위치가 곧 사진 번호다.
 */
public class PhotoItem {

	public Integer id;
	public String path;
	public int bucketId;
	public long dateTaken;
	public boolean selected;
	/** 같은 사진이 선택된 횟수 */
	public int count;
	/** 사진 목록(galleryItems)에서의 위치 */
	public int galleryIndex;
	public int width;
	public int height;
	/** 파일 확장자 (jpg, png ...) */
	public String extension;
	/** 파일 크기 (바이트) */
	public long size;

	public PhotoItem(Integer id, String path, int bucketId, long dateTaken) {
		this.id = id;
		this.path = path;
		this.bucketId = bucketId;
		this.dateTaken = dateTaken;
	}

	/** 파일에서 가로·세로, 확장자와 크기를 읽는다. */
	public void loadInfo() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding reads the dimensions without allocating pixels, so width and height
		// come from the file header alone.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		width = options.outWidth;
		height = options.outHeight;
		int dot = path.lastIndexOf('.');
		// A path with no dot gives an empty extension. When the file name has no dot but a folder
		// name does, the text after that dot is taken; for example, /a.b/photo gives b/photo.
		extension = dot < 0 ? "" : path.substring(dot + 1);
		size = new File(path).length();
	}
}
