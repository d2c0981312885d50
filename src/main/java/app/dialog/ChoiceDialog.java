/*
 * Fixes the list to the names of print sizes 0 to 3 with row mode 0. Close action -1 makes the
 * base hide the close button, leaving a row tap or Back as the ways out.
 */
package app.dialog;

import android.content.Context;

import util.FileUtil;

/**
 * 인화 사이즈 0~3 중 하나를 고르는 목록. 행을 누르면 OptionClickListener(모드 0)가 selectedSize를
 * 정하고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class ChoiceDialog extends OptionListDialog {
    public int selectedSize = -1;

    public ChoiceDialog(Context context) {
        super(context, new String[] {FileUtil.getSizeName(0), FileUtil.getSizeName(1), FileUtil.getSizeName(2), FileUtil.getSizeName(3)}, 0, -1);
    }
}
