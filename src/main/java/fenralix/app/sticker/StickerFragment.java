/*
 * Builds the icon list for the editor's current page directly from
 * StickerEditActivity.currentItems, so the adapter works on that page's own icon list. Selection
 * lives in the fragment: selectedPosition drives the row highlight and detailHolder.current drives
 * the name shown below. select sets both, and refresh redraws them. Deleting is confirmed in a
 * dialog whose closing is handled by a DismissDispatcher of kind 16.
 */
package fenralix.app.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dialog.ConfirmDialog;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;

/**
 * 스티커 편집 화면의 아이콘 목록. 아이콘을 누르면 골라 아래에 이름을 보이고,
 * 삭제 버튼은 고른 아이콘을 지울지 묻는다.
 */
public class StickerFragment extends Fragment {

	public StickerAdapter stickerAdapter;
	/**
	 * -1 matches no row, so no row starts highlighted.
	 */
	public int selectedPosition = -1;
	public DetailHolder detailHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sticker, container, false);
		// The host must be StickerEditActivity, or this cast fails.
		StickerEditActivity activity = (StickerEditActivity) getActivity();
		// The page is fixed when the view is created; changing currentPage afterwards does not
		// change the icons this list shows.
		StickerItem page = (StickerItem) StickerEditActivity.currentItems.get(activity.currentPage);
		stickerAdapter = new StickerAdapter(this, page.icons);
		RecyclerView list = (RecyclerView) view.findViewById(R.id.sticker_list);
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		list.setAdapter(stickerAdapter);
		detailHolder = new DetailHolder((TextView) view.findViewById(R.id.sticker_detail));
		view.findViewById(R.id.delete_button).setOnClickListener(v -> {
			ConfirmDialog dialog = new ConfirmDialog(getContext(), "선택한 스티커를 삭제하시겠습니까?", "예", "아니오");
			dialog.setOnDismissListener(new DismissDispatcher(this, 16));
			dialog.show();
		});
		return view;
	}

	/** position 의 아이콘을 고른다. */
	public void select(int position) {
		selectedPosition = position;
		// position must fall inside items, or get throws.
		detailHolder.current = stickerAdapter.items.get(position);
		refresh();
	}

	/** 목록과 고른 아이콘의 이름을 다시 보인다. */
	public void refresh() {
		stickerAdapter.notifyDataSetChanged();
		// Shows empty text while nothing is chosen.
		detailHolder.nameView.setText(detailHolder.current == null ? "" : detailHolder.current.fileName);
	}

	/** 고른 아이콘을 보이는 칸 */
	public static class DetailHolder {
		public StickerIcon current;
		public final TextView nameView;

		public DetailHolder(TextView nameView) {
			this.nameView = nameView;
		}
	}

	/** 아이콘 이름을 한 줄씩 보이는 목록 */
	public static class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final List<StickerIcon> items;
		private final StickerFragment fragment;

		public StickerAdapter(StickerFragment fragment, List<StickerIcon> items) {
			this.fragment = fragment;
			this.items = items;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The row's root view must be a TextView, because onBindViewHolder casts itemView to
			// one.
			View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
			// An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
			return new RecyclerView.ViewHolder(row) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((TextView) holder.itemView).setText(items.get(position).fileName);
			// The highlight is recomputed on every bind, so refresh's full notify moves it from
			// the old row to the new one.
			holder.itemView.setSelected(position == fragment.selectedPosition);
			// The position is read from the holder at click time rather than captured at bind
			// time, because recycled rows can move.
			holder.itemView.setOnClickListener(v -> fragment.select(holder.getAdapterPosition()));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}
}
