/*
 * One dismiss listener shared by several screens. onDismiss switches on type, casts the dialog and
 * the target to the classes that case expects, and applies value only when the dialog reports
 * confirmed. A type with no case falls to default and does nothing. A dialog or target of another
 * class makes the cast throw ClassCastException.
 */
package listener;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photoprint.advanced.AdvancedPrintOption1Activity;
import fenralix.app.photoprint.careful.CarefulPrintOption1Activity;
import fenralix.app.sticker.StickerEditActivity;

/**
 * 여러 화면이 함께 쓰는 닫힘 리스너. type 이 화면과 할 일을 고르고, value 는 그 일에 쓸 값이다.
 * 9: 사진 인화 한 장 편집의 매수 변경 확인에서 예를 누르면 지금 사진의 매수를 value 로 바꾼다.
 * 11: 고급 인화 한 장 편집의 "N장으로 변경하시겠습니까?" 에서 예를 누르면 지금 사진의 매수를 value 로 바꾼다.
 * 13: 꼼꼼 인화 한 장 편집의 "N장으로 변경하시겠습니까?" 에서 예를 누르면 지금 사진의 매수를 value 로 바꾼다.
 * 15: 스티커 편집의 "빈 사진틀로 이동할까요?" 에서 예를 누르면 value 페이지를 보인다
 * (target 은 그 질문을 띄운 DismissDispatcher 이고, 그 target 의 ActivityHolder 가 편집 화면을 담는다).
 */
public class ItemDismissListener implements DialogInterface.OnDismissListener {

	public final Object target;
	public final int value;
	public final int type;

	public ItemDismissListener(Object target, int value, int type) {
		this.target = target;
		this.value = value;
		this.type = type;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		switch (type) {
			case 9: {
				// 사진 인화 한 장 편집의 "N장으로 변경하시겠습니까?": 예면 지금 사진의 매수를 value 로
				if (((app.dialog.MessageDialog) dialog).confirmed) {
					fenralix.app.photoprint.PrintOption1Activity activity = (fenralix.app.photoprint.PrintOption1Activity) target;
					// Each copy-count case writes value into the current item, then redraws that
					// screen's views so the new count appears.
					activity.currentItem.copies = value;
					activity.refreshViews();
				}
				return;
			}
			case 11: {
				if (((MessageDialog) dialog).confirmed) {
					AdvancedPrintOption1Activity activity = (AdvancedPrintOption1Activity) target;
					activity.currentItem.copies = value;
					activity.updateOptionViews();
				}
				return;
			}
			case 13: {
				if (((MessageDialog) dialog).confirmed) {
					CarefulPrintOption1Activity activity = (CarefulPrintOption1Activity) target;
					activity.currentItem.copies = value;
					activity.updateViews();
				}
				return;
			}
			case 15: {
				if (((ConfirmDialog) dialog).confirmed) {
					StickerEditActivity activity =
							(StickerEditActivity) ((ActivityHolder) ((DismissDispatcher) target).target).activity;
					activity.showPage(value);
				}
				return;
			}
			default:
				return;
		}
	}
}
