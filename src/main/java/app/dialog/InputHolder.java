/*
 * Fixes QuantityDialog to watcher mode 0 and the value 3, taking any Context and a starting
 * quantity.
 */
package app.dialog;

import android.content.Context;

/**
 * 최대 10개까지 고르는 상품 수량 입력. 입력은 QuantityTextWatcher(모드 0)가 1~10으로 맞춘다.
 * 확인을 누르면 confirmed가 true가 되고 quantity에 수량이 남는다.
 */
public final class InputHolder extends QuantityDialog {
    public InputHolder(Context context, int quantity) {
        super(context, quantity, 0, 3);
    }
}
