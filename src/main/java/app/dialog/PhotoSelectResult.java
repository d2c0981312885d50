/*
 * Asks whether photo selection is done, passing the given message to MessageDialog unchanged.
 */
package app.dialog;

import android.content.Context;

/**
 * 사진 선택을 마칠지 묻는다. 확인을 누르면 confirmed가 true가 된다.
 */
public final class PhotoSelectResult extends MessageDialog {
    public PhotoSelectResult(Context context, String message) {
        super(context, message);
    }
}
