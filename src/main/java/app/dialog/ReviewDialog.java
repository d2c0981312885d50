/*
 * Shows a review prompt as a small web page plus three native buttons. The page's button calls the
 * Java object registered as review. The native buttons pass codes 0, 1 and 2 to
 * ReviewClickListener. All of these receive this dialog, so they share its activity and its
 * preferences editor. The editor is opened once here, and nothing is written or committed in this
 * class.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import fenralix.app.R;

/**
 * 앱 평가를 묻는 창. 웹 페이지의 단추는 ReviewJsBridge("review"), 아래 단추는 ReviewClickListener
 * 0(평가하기), 1(다시 보지 않기), 2(나중에)로 간다. 결과는 fenralix_review 의 fenralix_review_flag.
 */
public final class ReviewDialog extends PlainDialog {
    public final Activity activity;
    public final SharedPreferences.Editor editor;

    public ReviewDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Every listener shares this one editor; its changes are saved only when a listener calls
        // apply or commit on it.
        this.editor = activity.getSharedPreferences("fenralix_review", Context.MODE_PRIVATE).edit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_review);
        WebView webView = (WebView) findViewById(R.id.review_web);
        // Without JavaScript, the page's onclick never reaches the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadData, because WebView exposes an added interface only to pages
        // loaded after it is added.
        webView.addJavascriptInterface(new ReviewJsBridge(this), "review");
        webView.loadData("<p>앱이 마음에 드셨나요? 평가를 남겨 주세요.</p>"
                + "<button onclick=\"review.buttonClicked('review')\">평가하기</button>", "text/html; charset=utf-8", "UTF-8");
        findViewById(R.id.review_now).setOnClickListener(new ReviewClickListener(this, 0));
        findViewById(R.id.review_never).setOnClickListener(new ReviewClickListener(this, 1));
        findViewById(R.id.review_later).setOnClickListener(new ReviewClickListener(this, 2));
    }
}
