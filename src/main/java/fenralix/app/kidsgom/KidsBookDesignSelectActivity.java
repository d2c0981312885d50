package fenralix.app.kidsgom;

import fenralix.app.dicabook.probook.DicaBookDesignSelectActivity;

/**
 * 키즈북 디자인 고르기 화면. "Product" 로 받은 상품 코드를 보인다.
 */
public class KidsBookDesignSelectActivity extends DicaBookDesignSelectActivity {
}
