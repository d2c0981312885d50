/*
 * Applies a border choice from a dialog to one print item and refreshes its row. The chosen index
 * becomes a border flag, the row's icon and label switch to match, and a new thumbnail task starts
 * through runThumbnailTask, which first cancels any earlier load into the same view.
 */
package fenralix.app.photoprint.careful;

import model.PrintInfo;
import model.PrintItem;

import android.content.DialogInterface;

import fenralix.app.R;

public final class BorderToggleClickListener implements DialogInterface.OnClickListener {

    public final BorderToggleDialogClickListener holder;

    public BorderToggleClickListener(BorderToggleDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BorderToggleDialogClickListener holderObj = this.holder;
        CarefulPrintSettingActivity.SettingItemAdapter adapter = holderObj.adapter;
        CarefulPrintSettingActivity activity = adapter.activity;
        PrintInfo printInfo = activity.printInfo;
        PrintItem item = printInfo.items.get(holderObj.position);
        // Index 0 maps to 1 (bordered) and index 1 to 0 (borderless): (0+1)%2 = 1 and (1+1)%2 = 0.
        int newBorder = (which + 1) % 2;
        item.border = newBorder;

        CarefulItemViewHolder viewHolder = holderObj.viewHolder;
        // Only 1 shows the bordered look, matching how getView draws the same field.
        if (newBorder == 1) {
            viewHolder.borderIcon.setImageResource(R.drawable.ic_white_border);
            viewHolder.borderText.setText("테두리있음");
        } else {
            viewHolder.borderIcon.setImageResource(R.drawable.ic_no_white_border);
            viewHolder.borderText.setText("테두리없음");
        }

        PrintOptionEditor opt = new PrintOptionEditor(activity);
        opt.imageView = viewHolder.thumbnail;
        opt.item = item;
        CarefulPrintSettingActivity.runThumbnailTask(adapter.activity, opt);
    }
}
