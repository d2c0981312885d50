/*
 * Binds PhotoItem entries to item_select_photo cells: it loads each image with Glide, shows a
 * check when the photo is selected, and passes taps with the current adapter position to a
 * GalleryClickListener built for the given mode. When longPress is set, long presses reach
 * onLongPress so subclasses can react. The static helpers fill an album list from PhotoRegistry
 * and load device photos, resetting earlier selections.
 */
package fenralix.app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.function.IntFunction;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoAlbum;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;

/**
 * 사진 고르기 화면들의 사진 목록 칸(item_select_photo). 칸의 tag 는 그 PhotoItem 이고 고른 사진에는 체크 표시.
 * 누르면 GalleryClickListener(mode)가 검사를 거쳐 고른다. longPress 이면 길게 누를 때 onLongPress 를 부른다.
 * 그 화면들의 앨범 목록(showAlbums)과 기기 사진 읽기(loadGallery)도 여기 있다.
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.Holder> {
	public final BaseActivity activity;
	public final List<PhotoItem> items;
	public final GalleryClickListener clickListener;
	private final boolean longPress;

	public SelectPhotoAdapter(BaseActivity activity, List<PhotoItem> items, int mode, boolean longPress) {
		this.activity = activity;
		this.items = items;
		this.clickListener = new GalleryClickListener(activity, mode);
		this.longPress = longPress;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo, parent, false));
	}

	@Override
	public void onBindViewHolder(final Holder holder, int position) {
		PhotoItem photo = items.get(position);
		// GalleryClickListener reads the PhotoItem back from this tag.
		holder.itemView.setTag(photo);
		holder.check.setVisibility(photo.selected ? View.VISIBLE : View.GONE);
		Glide.with(activity).load(new File(photo.path)).into(holder.image);
		// getAdapterPosition gives the holder's position at tap time, which stays right after
		// items move, unlike the position captured at bind time.
		if (longPress) {
			holder.itemView.setOnLongClickListener(view -> {
				onLongPress(photo, holder.getAdapterPosition());
				return true;
			});
		}
		holder.itemView.setOnClickListener(view -> clickListener.onItemClick(this, view, holder.getAdapterPosition()));
	}

	/** 길게 누른 칸의 사진과 위치. */
	protected void onLongPress(PhotoItem photo, int position) {
	}

	/**
	 * 앨범 목록(item_album 줄): 맨 위의 "모든 사진"(-1, allMode) 다음에 기기의 앨범(albumMode). 줄의 tag 는 앨범
	 * 번호이고 누르면 listener(mode)의 리스너가 받는다.
	 */
	public static void showAlbums(ViewGroup list, IntFunction<View.OnClickListener> listener, int allMode, int albumMode) {
		list.removeAllViews();
		// The tag -1 marks the row for all photos; its count is the size of PhotoRegistry.photos.
		addAlbumRow(list, -1, "모든 사진", PhotoRegistry.photos.size(), listener.apply(allMode));
		for (PhotoAlbum album : PhotoRegistry.albums)
			addAlbumRow(list, album.index, album.name, album.count, listener.apply(albumMode));
	}

	private static void addAlbumRow(ViewGroup list, int index, String name, int count, View.OnClickListener listener) {
		TextView row = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.item_album, list, false);
		row.setText(name + " (" + count + ")");
		// The album index kept as the row's tag is what the click listener reads to know which
		// album was chosen.
		row.setTag(Integer.valueOf(index));
		row.setOnClickListener(listener);
		list.addView(row);
	}

	/** 기기 사진을 읽고 고른 사진 기록을 비운 뒤, 사진마다 galleryIndex 를 적고 그 이미지를 galleryItems 에 담는다. */
	public static void loadGallery(BaseActivity activity, List<GalleryItem> galleryItems) {
		// The registry must be loaded before the loop, and clearing the selections drops every
		// earlier choice.
		PhotoRegistry.load(activity);
		PhotoTagRegistry.selected.clear();
		galleryItems.clear();
		for (int i = 0; i < PhotoRegistry.photos.size(); i++) {
			PhotoItem photo = PhotoRegistry.photos.get(i);
			// galleryIndex equals the photo's position in both PhotoRegistry.photos and
			// galleryItems, since both lists are filled in the same order.
			photo.galleryIndex = i;
			galleryItems.add(new GalleryItem(photo.path));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class Holder extends RecyclerView.ViewHolder {
		final ImageView image;
		final ImageView check;

		Holder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.select_photo_image);
			check = (ImageView) view.findViewById(R.id.select_photo_check);
		}
	}
}
