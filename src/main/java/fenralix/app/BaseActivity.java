package fenralix.app;

import androidx.fragment.app.FragmentActivity;

/**
 * 앱의 모든 화면이 공유하는 기본 Activity.
 */
public class BaseActivity extends FragmentActivity {
}
