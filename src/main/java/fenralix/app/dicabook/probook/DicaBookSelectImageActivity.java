/*
 * Same selection flow as the base screen, with ActivityTask type 12 and dialog kind 8.
 */
package fenralix.app.dicabook.probook;

/**
 * probook 사진 고르기 화면. 디카북의 화면과 같고 작업과 대화상자 종류만 다르다.
 */
public class DicaBookSelectImageActivity extends fenralix.app.dicabook.DicaBookSelectImageActivity {

	@Override
	protected int taskType() {
		return 12;
	}

	@Override
	protected int selectKind() {
		return 8;
	}
}
