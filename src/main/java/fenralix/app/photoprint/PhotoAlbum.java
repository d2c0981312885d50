/*
 * One device photo album; index is its position in PhotoRegistry.albums, and count is filled in
 * while photos are loaded.
 */
package fenralix.app.photoprint;

/**
 * 기기의 사진 앨범(버킷) 하나.
 */
public class PhotoAlbum {

	public final int index;
	public final String name;
	public int count;

	public PhotoAlbum(int index, String name) {
		this.index = index;
		this.name = name;
	}
}
