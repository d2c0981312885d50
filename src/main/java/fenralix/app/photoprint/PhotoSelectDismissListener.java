/*
 * Applies one step of a sequential photo selection when an ImageSelectEvent dialog closes. A
 * confirmed choice marks the tag selected (and, for kind 0, its photo) and registers it in
 * PhotoTagRegistry.selected; selectIndex then advances. While selectIndex stays below selectCount
 * the next photo is previewed. Once it reaches selectCount the activity finishes selecting and
 * hides the header.
 */
package fenralix.app.photoprint;

import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.ImageSelectEvent;

import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;

import android.content.DialogInterface;
import android.view.View;

/**
 * 사진 선택 다이얼로그가 닫힐 때 선택 결과를 반영하고 다음 사진으로 넘어가는 리스너.
 */
public final class PhotoSelectDismissListener implements DialogInterface.OnDismissListener {
    
	public final PhotoSelectMainActivity activity;
	public final SelectionTag item;
	public final PhotoItem photo;
	public final PhotoGroupItem option;
    
	
	public PhotoSelectDismissListener(PhotoSelectMainActivity activity, SelectionTag item, PhotoItem photoitem2, PhotoGroupItem photogroupitem) {

		this.activity = activity;
		this.item = item;
		this.photo = photoitem2;
		this.option = photogroupitem;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		final PhotoSelectMainActivity activity = this.activity;
		
		ImageSelectEvent event = (ImageSelectEvent)dialog;
		// The outcome is recorded on the activity at every dismissal: lastSelected follows
		// confirmed and lastFlagged follows keepOpen.
		if (event.confirmed) {
            SelectionTag selectiontag = this.item;
            if (selectiontag.kind == 0) {
                this.photo.selected = true;
            } else {
                PhotoGroupItem photogroupitem = option;
                photogroupitem.getClass();
            }
            this.item.selected = true;
            PhotoTagRegistry.selected.add(this.item);
            activity.lastSelected = true;
        } else {
        	activity.lastSelected = false;
        }
		
        if (event.keepOpen)
            activity.lastFlagged = true;
        else
            activity.lastFlagged = false;
        
        // 미리보기는 증가한 뒤의 순번, 곧 다음 사진으로 불러온다.
        activity.selectIndex++;
        int index = activity.selectIndex;
        // With selectCount 3, closing the dialog for the third photo raises selectIndex from 2 to
        // 3, which takes the finish branch.
        if (activity.selectIndex < activity.selectCount) {
            activity.loadPreview(((GalleryItem)activity.galleryItems.get(activity.photoIndexAt(index))).imagePath);
            activity.showSelectProgress(activity.selectIndex);
        } else {
            activity.finishSelecting();
            activity.updateSelectedViews();
            if (activity.findViewById(R.id.header) != null)
            	activity.findViewById(R.id.header).setVisibility(View.GONE);
            // Pending message 0 is dropped from progressHandler because no photos remain to step
            // through.
            activity.progressHandler.removeMessages(0);
        }
    }
}
