/*
 * Handles a confirmation dialog's cancel button by dismissing that dialog, whatever the button
 * index. type only records which screen opened it.
 */
package common;

import android.content.DialogInterface;

/**
 * 확인 창의 "취소" 버튼: 창만 닫는다. type 은 그 창을 띄운 화면의 번호다 (11 = 사진 삭제 확인).
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public CancelClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
