/*
 * Exposes buttonClicked to a WebView's JavaScript. JavaScript interface calls arrive off the main
 * thread, so it reposts the action string to the main looper inside an ActionRunnable with
 * selector 1 and this bridge.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import runner.ActionRunnable;

public final class ReviewJsBridge {
    public final ReviewDialog outer;

    public ReviewJsBridge(ReviewDialog outer) {
        this.outer = outer;
    }

    @JavascriptInterface
    public void buttonClicked(String action) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(1, this, action));
    }
}
