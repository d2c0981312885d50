/*
 * Immutable pair of file names for one design: the full image and its preview.
 */
package fenralix.app.dicabook;

/**
 * 디자인 템플릿 하나: 앱에 든 그림 파일(imageFile)과 미리보기 파일(previewFile)의 이름.
 */
public class DesignTemplate {
	public final String imageFile;
	public final String previewFile;

	public DesignTemplate(String imageFile, String previewFile) {
		this.imageFile = imageFile;
		this.previewFile = previewFile;
	}
}
