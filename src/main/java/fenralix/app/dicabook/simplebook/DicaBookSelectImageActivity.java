/*
 * Same selection flow as the base screen, with ActivityTask type 17 and dialog kind 11.
 */
package fenralix.app.dicabook.simplebook;

/**
 * simplebook 사진 고르기 화면. 디카북의 화면과 같고 작업과 대화상자 종류만 다르다.
 */
public class DicaBookSelectImageActivity extends fenralix.app.dicabook.DicaBookSelectImageActivity {

	@Override
	protected int taskType() {
		return 17;
	}

	@Override
	protected int selectKind() {
		return 11;
	}
}
