/*
 * Holds one image path for the photo list; loadGallery builds one per device photo.
 */
package fenralix.app.gallery;

/**
 * 사진 목록에 보이는 이미지 하나.
 */
public class GalleryItem {

	public String imagePath;

	public GalleryItem(String imagePath) {
		this.imagePath = imagePath;
	}
}
