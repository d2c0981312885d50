/*
 * Handles taps on a photo-print screen, and the mode fixed at construction chooses what a tap
 * does. Modes 0 and 1 switch the photo grid to the album index stored in the tapped view's tag.
 * Mode 2 removes the selection tag stored on the view and redraws the grid. Any other mode toggles
 * the border on the item being edited. The listener reads and writes the host activity's public
 * fields directly, so the activity passed in must be the subclass each mode casts to, or the cast
 * throws ClassCastException.
 */
package fenralix.app.photoprint.advanced;

import model.PhotoTagRegistry;
import model.SelectionTag;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class PhotoSelectClickListener implements View.OnClickListener {
	
	@Override
	final public void onClick(final View v) {
		// Modes 0 and 1 run the same steps, and both need the view tag to hold a boxed int,
		// because a null or non-Integer tag fails on the unboxing cast.
		switch (mode) {
		case 0:
			AdvancedPrintPhotoSelectActivity apa = (AdvancedPrintPhotoSelectActivity) activity;
			apa.albumIndex = (int) v.getTag();
			apa.emptyView.setVisibility(View.GONE);
			((ImageView)apa.findViewById(R.id.aprintsel_icon)).setImageResource(R.drawable.photo_select);
			apa.doneButton.setVisibility(View.VISIBLE);
			apa.findViewById(R.id.aprintsel_play).setVisibility(View.VISIBLE);
			apa.progressView.setVisibility(View.GONE);
			// A negative index means all photos. If a non-negative index gets null from the album
			// lookup, the method returns after the buttons and icon have already been switched,
			// and the title, selection list and grid stay unchanged.
			if (apa.albumIndex >= 0) {
				apa.currentAlbum = PhotoRegistry.getAlbum(apa.albumIndex);
				if(apa.currentAlbum == null)
					return;
				apa.titleView.setText(apa.currentAlbum.name);
			} else
				apa.titleView.setText("모든 사진");
			
			apa.selectedPositions.clear();
			// Collects every photo position when showing all photos, otherwise only photos whose
			// bucketId equals the album index; with bucketIds [3, 5, 3] and albumIndex 3 the list
			// becomes [0, 2].
			for (int i=0; i<PhotoRegistry.photos.size(); i++) {
				PhotoItem item = PhotoRegistry.photos.elementAt(i);
				if (apa.albumIndex < 0)
					apa.selectedPositions.add(i);
				else if (item.bucketId == apa.albumIndex)
					apa.selectedPositions.add(i);
			}
			
			// Resets the scroll state before redrawing, so the new album opens at position 0
			// rather than at the previous offset.
			apa.scrolled = false;
			apa.scrollPosition = 0;
			apa.recyclerView.scrollToPosition(0);
			apa.showAlbumGrid(apa.sortOrder);
			break;
		case 1:
			final int albumIndex = (int) v.getTag();
			AdvancedPrintPhotoSelectActivity app = (AdvancedPrintPhotoSelectActivity) activity;
			app.albumIndex = albumIndex;
			app.emptyView.setVisibility(View.GONE);
			((ImageView)app.findViewById(R.id.aprintsel_icon)).setImageResource(R.drawable.photo_select);
			app.doneButton.setVisibility(View.VISIBLE);
			app.findViewById(R.id.aprintsel_play).setVisibility(View.VISIBLE);
			app.progressView.setVisibility(View.GONE);
			if (app.albumIndex >= 0) {
				app.currentAlbum = PhotoRegistry.getAlbum(app.albumIndex);
				if(app.currentAlbum == null)
					return;
				app.titleView.setText(app.currentAlbum.name);
			} else
				app.titleView.setText("모든 사진");
			
			app.selectedPositions.clear();
			for (int i=0; i < PhotoRegistry.photos.size(); i++) {
				PhotoItem item = PhotoRegistry.photos.elementAt(i);
				if (app.albumIndex < 0)
					app.selectedPositions.add(i);
				else if (item.bucketId == app.albumIndex)
					app.selectedPositions.add(i);
			}
			
			app.scrolled = false;
			app.scrollPosition = 0;
			app.recyclerView.scrollToPosition(0);
			app.showAlbumGrid(app.sortOrder);
			break;
		case 2:
			SelectionTag st = (SelectionTag) v.getTag();
			// The tag leaves the shared selected list before any other step, so it stays removed
			// even when a later lookup throws.
			PhotoTagRegistry.remove(PhotoTagRegistry.selected, st);
			
			if (st.kind == 0) {
				final PhotoItem item = PhotoRegistry.getPhoto(st.itemIndex);
				
				/* 그룹화 선택값 갱신 */
				if (item != null)
					item.selected = false;
				
				/* 대표 이미지 변경 */
				if (item != null) {
					AdvancedPrintPhotoSelectActivity aClass = (AdvancedPrintPhotoSelectActivity) activity;

					// A galleryIndex outside galleryItems is logged and swallowed, so the grid
					// refresh below still runs.
					try {
						aClass.showImage(aClass.galleryItems.get(item.galleryIndex).imagePath);
					} catch (IndexOutOfBoundsException e) {
						Log.e("APrintSelectActivity", "ERROR", e);
					}
				}
			} else {
				// For a group tag the entry must exist in that group; a null entry makes
				// requireNonNull throw before the grid refresh.
				Objects.requireNonNull(PhotoTagRegistry.groups.elementAt(st.kind).items.get((int) st.itemIndex));
			}
			
			/* 화면 갱신 */
			
			((AdvancedPrintPhotoSelectActivity) activity).refreshGrid();
			
			break;
		default:
			AdvancedPrintOption1Activity po = (AdvancedPrintOption1Activity) activity;
			boolean swap;
			// Any border value other than 0 counts as on and becomes 0: border 0 gives border 1
			// with swap true, and border 1 gives border 0 with swap false.
			if (po.currentItem.border == 0) {
				po.currentItem.border = 1;
				swap = true;
			} else {
				po.currentItem.border = 0;
				swap = false;
			}
			// updateOptionViews runs after the field has changed, and the crop view gets the same
			// on/off value as a boolean.
			po.updateOptionViews();
			po.cropView.setBorder(swap);
			break;
		}
	}
	
	public PhotoSelectClickListener(final BaseActivity base, final int type) {
		super();
		activity = base;
		mode = type;
	}

	public final BaseActivity activity;
	/**
	 * Fixed at construction: 0 and 1 select an album, 2 removes a selection, and any other value
	 * toggles the border.
	 */
	public final int mode;
}
