/*
 * Web page screen that loads the "URL" extra into its WebView. It hides the nav bar only when
 * "IS_HIDE_NAV" is true, and its back button finishes the screen.
 */
package fenralix.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * 웹 페이지 화면. Intent "URL"의 주소를 열고, "IS_HIDE_NAV"가 true면 위쪽 이동 줄을 숨긴다.
 */
public class WebViewActivity extends BaseActivity {

	public WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// A missing extra reads as false, so the nav bar shows by default.
		if (getIntent().getBooleanExtra("IS_HIDE_NAV", false)) {
			findViewById(R.id.web_nav).setVisibility(View.GONE);
		}
		findViewById(R.id.web_back_button).setOnClickListener(v -> finish());
		webView = (WebView) findViewById(R.id.web_view);
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
