package fenralix.app.photoframe;

import fenralix.app.BaseActivity;

/**
 * 포토액자 첫 화면 (액자 목록). "ChangePhoto" 가 true 면 사진을 다시 고르러 온 것이다.
 */
public class PhotoFrameMainActivity extends BaseActivity {
}
