/*
 * Checks a tapped photo cell against format, pixel, file-size and minimum-resolution limits, then
 * either hands the photo to the owning screen's own selection step or shows a warning whose
 * dismissal goes to PhotoSelectDismissListener. onItemClick reads the PhotoItem from the view,
 * works out the minimum size for the mode, builds a SelectionTag for the photo and calls
 * checkReason. For screens without the detailed dialog, reasonMessage turns the reason code into
 * confirm text. In mode 0 a passing photo is written both into PhotoTagRegistry.selected and into
 * the gallery's slot grid at the current page and position.
 */
package fenralix.app.gallery;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.dialog.ConfirmDialog;
import app.dialog.ImageSelectEvent;
import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.advanced.AdvancedPrintPhotoSelectActivity;
import fenralix.app.photoprint.careful.CarefulPrintPhotoSelectActivity;
import model.PhotoTagRegistry;
import model.SelectionTag;
import util.FileUtil;

/**
 * 사진 목록(그리드)에서 사진을 눌렀을 때. 눌린 칸의 tag 는 그 PhotoItem 이다.
 * 검사(형식, 13000 픽셀, 30MB, 최소 해상도)에 걸리면 경고 창을 띄우고 PhotoSelectDismissListener(mode)가
 * 결과를 받는다. mode 0 = GalleryActivity, 1 = PhotoSelectMainActivity, 2 = AdvancedPrintPhotoSelectActivity (최소 해상도는 고른 인화 사이즈), 3 = CarefulPrintPhotoSelectActivity,
 * 그 밖 = AiroSelectImageActivity.
 */
public final class GalleryClickListener implements OnItemClickListener {
	/**
	 * onItemClick casts this to the concrete screen that matches mode, so a mismatched pair throws
	 * ClassCastException on the first tap.
	 */
	public final Activity activity;
	public final int mode;

	public GalleryClickListener(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position) {
		// Relies on the cell's tag being the PhotoItem, which SelectPhotoAdapter sets on every
		// bind.
		PhotoItem photo = (PhotoItem) view.getTag();
		// 같은 사진을 여러 칸에 넣는 것은 GalleryActivity 뿐이다.
		if (mode != 0 && photo.selected)
			return;
		// Zero dimensions mean the sizes are not read yet; they are read here so the HIGH and LOW
		// checks compare real sizes.
		if (photo.width == 0 || photo.height == 0)
			photo.loadInfo();
		// Modes that leave these at zero always pass the LOW test, since no side can be smaller
		// than Math.min(0, 0).
		int minWidth = 0, minHeight = 0;
		if (mode == 0) {
			GalleryActivity gallery = (GalleryActivity) activity;
			// A current page equal to the number of selection rows lies past the last row, so no
			// slot is left to fill and the tap only shows a message.
			if (gallery.currentPage() == gallery.selections.size()) {
				gallery.showMessage(gallery.slotCount() + "장의 사진을 선택해 주십시오.");
				return;
			}
			minWidth = gallery.minWidth;
			minHeight = gallery.minHeight;
		} else if (mode == 2) {
			minWidth = FileUtil.getMinWidth(((AdvancedPrintPhotoSelectActivity) activity).printSize);
			minHeight = FileUtil.getMinHeight(((AdvancedPrintPhotoSelectActivity) activity).printSize);
		}
		// Built the same way ImageZoomViewerActivity builds tags for device photos (kind 0,
		// itemIndex = photo id), so both screens find the same registry entry.
		SelectionTag item = new SelectionTag();
		item.kind = 0;
		item.itemIndex = photo.id;
		item.id = photo.bucketId;
		item.path = photo.path;
		// A non-null reason defers the selection to the dialog's dismissal, and the method returns
		// without selecting anything.
		String reason = checkReason(photo, minWidth, minHeight);
		if (reason != null) {
			// The listener gets this click listener, the tag, the photo and the grid position, so
			// it can finish the same selection once the user accepts.
			PhotoSelectDismissListener listener = new PhotoSelectDismissListener(this, item, photo, null, position, mode);
			// Print screens get the detailed ImageSelectEvent with sizes and the reason list; the
			// gallery and the default screen get a plain two-button ConfirmDialog.
			if (mode == 1 || mode == 2 || mode == 3) {
				ImageSelectEvent dialog = new ImageSelectEvent(activity);
				dialog.photo = photo;
				dialog.width = photo.width;
				dialog.height = photo.height;
				dialog.minWidth = minWidth;
				dialog.minHeight = minHeight;
				dialog.fileNames.add(photo.path);
				dialog.reasons.add(reason);
				dialog.showReasons = true;
				dialog.setOnDismissListener(listener);
				dialog.show();
			} else {
				ConfirmDialog dialog = new ConfirmDialog(activity, reasonMessage(reason), "선택", "취소");
				dialog.setOnDismissListener(listener);
				dialog.show();
			}
			return;
		}
		switch (mode) {
		case 0: {
			GalleryActivity gallery = (GalleryActivity) activity;
			// count grows on every placement because in mode 0 the same photo may fill several
			// slots, as the early return is skipped there.
			photo.selected = true;
			photo.count += 1;
			// page and position let ImageZoomViewerActivity.markSlots rebuild the slot grid later
			// from PhotoTagRegistry.selected.
			item.page = gallery.currentPage();
			item.position = gallery.currentPosition();
			PhotoTagRegistry.selected.add(item);
			// Must stay in step with the registry entry added just above; the row is the page and
			// the column is the slot position.
			gallery.selections.get(item.page).set(item.position, true);
			gallery.addPhoto(photo.path);
			gallery.refresh();
			break;
		}
		case 1:
			// 검사를 통과한 사진은 한 장씩 확인하는 과정으로 고른다.
			((PhotoSelectMainActivity) activity).startSelecting(position);
			break;
		case 2: {
			// 검사를 통과한 사진은 바로 고른다.
			AdvancedPrintPhotoSelectActivity advanced = (AdvancedPrintPhotoSelectActivity) activity;
			advanced.tagPhoto(photo);
			advanced.refreshGrid();
			break;
		}
		case 3:
			// 검사를 통과한 사진은 꼼꼼 인화의 확인 대기열로 간다.
			((CarefulPrintPhotoSelectActivity) activity).queuePhoto(position);
			break;
		default:
			// 아이로 화면은 통과한 사진을 자기 확인 과정에 올린다.
			((AiroSelectImageActivity) activity).pick(photo);
			break;
		}
	}

	/** 인화에 알맞지 않은 첫 이유 ("PNG", "HIGH", "SIZE", "LOW"), 없으면 null. */
	static String checkReason(PhotoItem photo, int minWidth, int minHeight) {
		// Checks run in this order and the first failure wins; lower-casing lets "JPG" pass, and
		// any unlisted extension, for example "gif", yields "PNG". extension must be non-null.
		String extension = photo.extension.toLowerCase();
		if (!(extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png")
				|| extension.equals("heic") || extension.equals("heif")))
			return "PNG";
		if (photo.width > 13000 || photo.height > 13000)
			return "HIGH";
		// The limit is 31,457,280 bytes, and a file of exactly that size passes.
		if (photo.size > 30 * 1024 * 1024)
			return "SIZE";
		// Short side is compared with the short minimum and long side with the long minimum, so
		// orientation doesn't matter: 3000x2000 passes a 2000x3000 minimum, while 1200x3000
		// against 1500x2000 fails because 1200 < 1500.
		if (Math.min(photo.width, photo.height) < Math.min(minWidth, minHeight)
				|| Math.max(photo.width, photo.height) < Math.max(minWidth, minHeight))
			return "LOW";
		return null;
	}

	/**
	 * Any code other than the three named ones, including "LOW", falls to the low-resolution
	 * message.
	 */
	static String reasonMessage(String reason) {
		switch (reason) {
		case "PNG":
			return "지원하지 않는 이미지 형식입니다.\n그래도 선택하시겠습니까?";
		case "HIGH":
			return "이미지가 너무 큽니다.\n그래도 선택하시겠습니까?";
		case "SIZE":
			return "파일 용량이 30MB를 넘습니다.\n그래도 선택하시겠습니까?";
		default:
			return "해상도가 낮아 인화 품질이 떨어질 수 있습니다.\n그래도 선택하시겠습니까?";
		}
	}
}
