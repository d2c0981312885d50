/*
 * Offers print sizes by name and stores the picked size number in selectedSize. The name table is
 * built once, statically, from ListOptionDialog.SIZES. The base list gets the names in insertion
 * order, so a row's position matches its place in the table.
 */
package app.dialog;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import util.FileUtil;

/**
 * 사진을 추가할 인화 사이즈 목록. optionValues는 사이즈 이름에서 사이즈 번호로 가는 표이며
 * 크기 순(0~6, 10, 7~9)으로 담긴다. 행을 누르면 OptionClickListener(모드 1)가 selectedSize를
 * 정하고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class SizeChoiceDialog extends OptionListDialog {
    /**
     * Linked, so keySet keeps the order of SIZES. Two sizes with the same name would collapse into
     * one row.
     */
    public static final Map<String, Integer> optionValues = new LinkedHashMap<String, Integer>();

    static {
        for (int size : ListOptionDialog.SIZES) {
            optionValues.put(FileUtil.getSizeName(size), Integer.valueOf(size));
        }
    }

    public int selectedSize = -1;

    public SizeChoiceDialog(Context context) {
        super(context, optionValues.keySet().toArray(new String[0]), 1, -1);
    }
}
