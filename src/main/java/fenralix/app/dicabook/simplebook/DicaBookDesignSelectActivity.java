package fenralix.app.dicabook.simplebook;

/**
 * 심플북 디자인 고르기 화면. 프로북의 화면과 같다.
 */
public class DicaBookDesignSelectActivity extends fenralix.app.dicabook.probook.DicaBookDesignSelectActivity {
}
