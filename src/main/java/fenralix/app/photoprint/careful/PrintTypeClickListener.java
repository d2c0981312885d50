/*
 * Applies a print type picked in a dialog to one print item. The index plus one becomes the type,
 * the row's icon and label follow it, the item is saved through DatabaseHelper, and the thumbnail
 * reloads through runThumbnailTask.
 */
package fenralix.app.photoprint.careful;

import model.PrintInfo;
import model.PrintItem;

import android.content.DialogInterface;

import fenralix.app.R;

import db.DatabaseHelper;

public final class PrintTypeClickListener implements DialogInterface.OnClickListener {

    public final PrintTypeDialogClickListener holder;

    public PrintTypeClickListener(PrintTypeDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrintTypeDialogClickListener holderObj = this.holder;
        CarefulPrintSettingActivity.SettingItemAdapter adapter =
                holderObj.adapter;
        PrintInfo printInfo = adapter.activity.printInfo;
        PrintItem item = printInfo.items.get(holderObj.position);
        // Index 0 gives type 1 and index 1 gives type 2; the row takes the first look only for
        // type 1.
        int printType = which + 1;
        item.printType = printType;

        CarefulItemViewHolder viewHolder = holderObj.viewHolder;
        if (printType == 1) {
            viewHolder.typeIcon.setImageResource(R.drawable.ic_printtype_jungzi);
            viewHolder.typeText.setText("인화지맞춤");
        } else {
            viewHolder.typeIcon.setImageResource(R.drawable.ic_printtype_mobile);
            viewHolder.typeText.setText("이미지맞춤");
        }

        // Saved before the thumbnail reload starts, so the stored item already has the new type.
        DatabaseHelper.save(item);

        PrintOptionEditor opt = new PrintOptionEditor(adapter.activity);
        opt.imageView = viewHolder.thumbnail;
        opt.item = item;
        CarefulPrintSettingActivity.runThumbnailTask(adapter.activity, opt);
    }
}
