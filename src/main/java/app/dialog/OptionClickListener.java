/*
 * Handles a tap on one option row for three kinds of choice dialog, picked by mode. Each branch
 * reads the tapped row's text from the owner's options array at index, turns it into a stored
 * value and dismisses the owner. Mode 0 casts the owner to ChoiceDialog, mode 1 to
 * SizeChoiceDialog and any other mode to ListOptionDialog, so the owner passed in must match the
 * mode.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import util.FileUtil;

public class OptionClickListener
    implements android.view.View.OnClickListener
{
    public final Dialog owner;
    public final int index;
    public final int mode;

    public OptionClickListener(Dialog owner, int index, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    public void onClick(View v)
    {
        String txtop;
        ChoiceDialog d;
        int option;
        switch (mode)
        {
        case 0:
            d = (ChoiceDialog)owner;
            txtop = d.options[index];

            // The first of size names 0 to 3 found in the text wins; text containing none of them
            // falls back to the list position.
            if (txtop.contains(FileUtil.getSizeName(0)))
                option = 0;
            else
            if (txtop.contains(FileUtil.getSizeName(1)))
                option = 1;
            else
            if (txtop.contains(FileUtil.getSizeName(2)))
                option = 2;
            else
            if (txtop.contains(FileUtil.getSizeName(3)))
                option = 3;
            else
                option = index;

            d.selectedSize = option;
            owner.dismiss();
            break;
        case 1:
            SizeChoiceDialog d2 = (SizeChoiceDialog)owner;

            txtop = d2.options[index];
            Integer option2 = (Integer)SizeChoiceDialog.optionValues.get(txtop);

            // Text missing from optionValues leaves selectedSize unchanged, but the dialog still
            // closes.
            if (option2 != null)
            {
            d2.selectedSize = option2.intValue();
            }

            owner.dismiss();
            break;

        default:
            ListOptionDialog d3 = (ListOptionDialog)owner;

            txtop = d3.options[index];
            int newIndex = index;

            // 목록 위치를 옵션 값으로 변환
            if (txtop.equals(FileUtil.getSizeName(7)))
                newIndex = 7;
            else if (index > 7)
            newIndex = index - 1;
            else if (index == 7)
                newIndex = 10;

            d3.selectedIndex = newIndex;
            owner.dismiss();
            break;
        }
    }
}
