/*
 * Closes the given dialog on any click, whatever its type value.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 대화상자의 닫기 단추. 16(상품 정보 카드)과 17(용지/사이즈 선택)은 대화상자를 닫는다.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    public DialogClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
