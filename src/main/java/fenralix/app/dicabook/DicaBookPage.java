/*
 * A PageItem for one dicabook page, built from an image path, its rotation and a detection result.
 */
package fenralix.app.dicabook;

import model.DetectionResult;
import model.PageItem;

/**
 * 디카북 페이지 한 장. PreviewHolder(MessageHandler type 15)가 미리보기로 그린다.
 */
public class DicaBookPage extends PageItem {
	public DicaBookPage(String imagePath, int orientation, DetectionResult detection) {
		super(imagePath, orientation, detection);
	}
}
