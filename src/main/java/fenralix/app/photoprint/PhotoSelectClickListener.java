/*
 * Reacts to taps on the photo selection screen. Modes 0 and 1 run the same steps: the tapped
 * view's Integer tag picks an album, the album list is hidden and the photo list shown, and
 * photoIndexList is rebuilt from PhotoRegistry.photos before paging restarts through
 * showPhotoList. Any other mode treats the view's tag as a SelectionTag, removes it from
 * PhotoTagRegistry.selected and refreshes the selected-photo views.
 */
package fenralix.app.photoprint;

import model.PhotoGroup;
import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * PhotoSelectMainActivity 의 클릭 리스너.
 * mode 0, 1 은 카테고리 선택, 그 외의 값은 선택된 태그 해제를 처리한다.
 */
public final class PhotoSelectClickListener implements View.OnClickListener {

	public final int mode;
	public final PhotoSelectMainActivity activity;

	public PhotoSelectClickListener(PhotoSelectMainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View view) {
    	final PhotoSelectMainActivity activity = this.activity;
    	
        switch (mode) {

        case 0:

        	// The view tag must be an Integer; a negative id stands for every album.
        	activity.selectedBucketId = (Integer)view.getTag();
            
        	activity.bucketListView.setVisibility(View.GONE);
            // findViewById returns null when the current layout lacks the view, hence the null
            // checks.
            ImageView imageView = (ImageView) activity.findViewById(R.id.previous_button);
            if(imageView != null)
                imageView.setImageResource(R.drawable.bt_big_back);
            
            activity.photoListLayout.setVisibility(View.VISIBLE);
            
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.list_title_layout02);
            if(layout != null)
                layout.setVisibility(View.VISIBLE);
            
            activity.bucketTitleLayout.setVisibility(View.GONE);
            // A non-negative id must match an album. If getAlbum returns null, the method returns
            // after the views have already been switched, leaving photoIndexList unchanged.
            if(activity.selectedBucketId >= 0) {
                activity.currentBucket = PhotoRegistry.getAlbum(activity.selectedBucketId);
                if(activity.currentBucket == null)
                    return;
               
                activity.getClass();
                
                activity.titleTextView.setText(activity.currentBucket.name);
            } else {
            	activity.titleTextView.setText("모든 사진");
            }
            // Each entry is an index into PhotoRegistry.photos. For photos with bucketIds 3, 5, 3
            // and selectedBucketId 3 the list becomes 0, 2; with -1 it becomes 0, 1, 2.
            activity.photoIndexList.clear();
          
           for (int i = 0; i < PhotoRegistry.photos.size(); i++) {
                PhotoItem photoitem = (PhotoItem)PhotoRegistry.photos.elementAt(i);
                if (activity.selectedBucketId < 0)
               	 activity.photoIndexList.add(Integer.valueOf(i));
                else if(photoitem.bucketId == activity.selectedBucketId)
                    activity.photoIndexList.add(Integer.valueOf(i));
            }

            // Paging state is reset so the rebuilt list loads from its first item, scrolled to the
            // top.
            activity.loadingMore = false;
            activity.loadedCount = 0;
            activity.photoRecyclerView.scrollToPosition(0);
            activity.showPhotoList(activity.photoListMode);
            break;
            
        case 1:

        	// Same steps as mode 0, again reading an Integer album id from the view tag.
        	activity.selectedBucketId = (Integer)view.getTag();
            
        	activity.bucketListView.setVisibility(View.GONE);
            ImageView imageView2 = (ImageView) activity.findViewById(R.id.previous_button);
            if(imageView2 != null)
                imageView2.setImageResource(R.drawable.bt_big_back);
            
            activity.photoListLayout.setVisibility(View.VISIBLE);
            
            RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.list_title_layout02);
            if(relativeLayout != null)
                relativeLayout.setVisibility(View.VISIBLE);
            
            activity.bucketTitleLayout.setVisibility(View.GONE);
            if(activity.selectedBucketId >= 0) {
                activity.currentBucket = PhotoRegistry.getAlbum(activity.selectedBucketId);
                if(activity.currentBucket == null)
                    return;
               
                activity.getClass();
                
                activity.titleTextView.setText(activity.currentBucket.name);
            } else {
            	activity.titleTextView.setText("모든 사진");
            }
            activity.photoIndexList.clear();
          
            // Same filter as mode 0: every index for a negative id, otherwise only photos whose
            // bucketId matches.
            for (int i2 = 0; i2 < PhotoRegistry.photos.size(); i2++) {
                PhotoItem photoitem2 = (PhotoItem)PhotoRegistry.photos.elementAt(i2);
                if(activity.selectedBucketId < 0)
                	activity.photoIndexList.add(Integer.valueOf(i2));
                else if(photoitem2.bucketId == activity.selectedBucketId)
                	activity.photoIndexList.add(Integer.valueOf(i2));
            }

            activity.loadingMore = false;
            activity.loadedCount = 0;
            activity.photoRecyclerView.scrollToPosition(0);
            activity.showPhotoList(activity.photoListMode);
            break;
            
        default:

            PhotoItem photoitem3;
            // The tag is removed from the selected registry first, whatever its kind.
            SelectionTag selectiontag = (SelectionTag) view.getTag();
            PhotoTagRegistry.remove(PhotoTagRegistry.selected, selectiontag);
            // Kind 0 means itemIndex is a PhotoRegistry index, so that photo is unselected and its
            // gallery image reloaded as the preview.
            if (selectiontag.kind == 0) { 
                photoitem3 = PhotoRegistry.getPhoto(selectiontag.itemIndex);
            	photoitem3.selected = false;
                
                // An out-of-range galleryIndex is caught and printed, so the deselection still
                // reaches updateSelectedViews.
                try {
			        activity.loadPreview(((GalleryItem)activity.galleryItems.get(photoitem3.galleryIndex)).imagePath);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
            } else {
				((PhotoGroupItem) 
            	  ((PhotoGroup)PhotoTagRegistry.groups.elementAt(selectiontag.kind)).items.get(selectiontag.itemIndex.intValue())).getClass();
            }
            // Runs for every kind, after the registry change, so the views show the reduced
            // selection.
            activity.updateSelectedViews();
            break;
        }
    }
}
