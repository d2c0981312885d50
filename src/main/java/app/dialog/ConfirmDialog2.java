/*
 * Fixes QuantityDialog to watcher mode 1 and the value 6, taking only the activity and the
 * starting quantity.
 */
package app.dialog;

import android.app.Activity;

/**
 * 수량 입력 대화상자. 입력은 QuantityTextWatcher(모드 1)가 1~9999로 맞춘다. 확인을 누르면
 * confirmed가 true가 되고 quantity에 입력한 수량이 남는다.
 */
public final class ConfirmDialog2 extends QuantityDialog {
    public ConfirmDialog2(Activity activity, int quantity) {
        super(activity, quantity, 1, 6);
    }
}
