/*
 * A size list built from SIZES, so past size 6 a row's position no longer equals its size number.
 */
package app.dialog;

import android.content.Context;

import util.FileUtil;

/**
 * 인화 사이즈 목록. 행은 크기 순(0~6, 10, 7~9)이며 OptionClickListener(모드 2)가 위치를 사이즈
 * 번호로 바꿔 selectedIndex에 두고 닫는다. 닫기 버튼(ActionClickListener 3)이나 뒤로 가기로
 * 닫으면 -1.
 */
public final class ListOptionDialog extends OptionListDialog {
    /** 목록에 놓이는 사이즈 번호의 차례. */
    static final int[] SIZES = {0, 1, 2, 3, 4, 5, 6, 10, 7, 8, 9};
    public int selectedIndex = -1;

    public ListOptionDialog(Context context) {
        super(context, sizeNames(), 2, 3);
    }

    private static String[] sizeNames() {
        // Names follow SIZES order. For example, row 7 shows size 10 and row 8 shows size 7.
        String[] names = new String[SIZES.length];
        for (int i = 0; i < SIZES.length; i++) {
            names[i] = FileUtil.getSizeName(SIZES[i]);
        }
        return names;
    }
}
