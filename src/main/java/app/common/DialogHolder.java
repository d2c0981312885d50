/*
 * Holds one dialog in a final field, so a nested popup can reach the dialog that opened it.
 */
package app.common;

import android.app.Dialog;

/**
 * 대화상자 하나를 쥐고 있는 칸. 겹친 팝업이 자기를 연 대화상자를 찾을 때 쓴다.
 */
public final class DialogHolder {
    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
