/*
 * Plain holder built with the image path, its rotation and the detection result; all fields are
 * public and can be changed later.
 */
package model;

/**
 * 포토북 페이지 한 장의 사진과 그 얼굴 검출 결과. PreviewHolder(MessageHandler type 4)가 미리보기로 그린다.
 */
public class PageItem {
	public String imagePath;
	/** EXIF 회전 각도 (0, 90, 180, 270). */
	public int orientation;
	public DetectionResult detection;

	public PageItem(String imagePath, int orientation, DetectionResult detection) {
		this.imagePath = imagePath;
		this.orientation = orientation;
		this.detection = detection;
	}
}
