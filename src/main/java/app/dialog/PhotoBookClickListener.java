/*
 * Routes clicks from PhotoBookOptionDialog by mode. Mode 0 only dismisses the dialog. Every other
 * mode reads the row index from the clicked view's Integer tag and calls selectRow, which marks
 * the row, records it and closes the dialog. Modes 1 and 2 also set selectedPhotoBookItem from
 * photoBook.items at that index, so they need a non-null photoBook; higher modes leave it
 * unchanged.
 */
package app.dialog;

import android.view.View;

import fenralix.app.newphotobook.PhotoBookItem;

public class PhotoBookClickListener implements View.OnClickListener
{

    public final int mode;
    public final PhotoBookOptionDialog owner;

    public PhotoBookClickListener(PhotoBookOptionDialog owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    public void onClick(View view)
    {
        switch (mode)
        {

        case 0:
            owner.dismiss();
            break;

        case 1:
            int index = ((Integer)view.getTag()).intValue();
            owner.selectedPhotoBookItem = (PhotoBookItem)owner.photoBook.items.get(index);
            owner.selectRow(index);
            break;

        case 2:
            index = ((Integer)view.getTag()).intValue();
            owner.selectedPhotoBookItem = (PhotoBookItem)owner.photoBook.items.get(index);
            owner.selectRow(index);
            break;            

        case 3:
            index = ((Integer)view.getTag()).intValue();
            owner.selectRow(index);
            break;

        default:
            index = ((Integer)view.getTag()).intValue();
            owner.selectRow(index);
            break;

        }
    }
}
