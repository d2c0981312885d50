/*
 * On a row's taken-date button, shows the taken-date notice while the "photoprint_taken_date"
 * preference is true and hands its close to AdvancedDismissListener with this click's row.
 * Otherwise it opens the taken-date options when the photo has a taken date, or says that it has
 * none.
 */
package fenralix.app.photoprint.advanced;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;

import util.DateOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 설정 목록 한 줄의 촬영일 버튼. 촬영일 안내(CheckDialog)가 켜져 있으면 먼저 보이고, 닫히면
 * AdvancedDismissListener 가 이어 간다. 꺼져 있으면 바로 촬영일 목록을 연다.
 */
public final class AdvancedAdapterItem implements View.OnClickListener {

	public final AdvancedPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;
	public final AdvancedPrintSettingActivity.ItemViews holder;

	public AdvancedAdapterItem(AdvancedPrintSettingActivity.SettingItemAdapter adapter, int position, AdvancedPrintSettingActivity.ItemViews holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		AdvancedPrintSettingActivity activity = adapter.activity;
		// The preference defaults to true, so the notice shows on every click until the key is
		// stored as false.
		if (activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
			CheckDialog dialog = new CheckDialog(activity);
			dialog.type = 3;
			dialog.setOnDismissListener(new AdvancedDismissListener(this));
			dialog.show();
			// Returns so the options list does not open at once; AdvancedDismissListener continues
			// from this item.
			return;
		}
		PrintItem item = activity.printInfo.items.get(position);
		// Both a null and an empty taken date count as missing and fall through to the message.
		if (item.takenDate != null && !item.takenDate.isEmpty()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("촬영일 설정");
			// DateTypeClickListener gets an AdvancedDismissListener wrapping this item, so the
			// chosen option reaches this row through its adapter, position and holder.
			builder.setItems(DateOptions.takenDateItems, new DateTypeClickListener(new AdvancedDismissListener(this)));
			builder.create().show();
			return;
		}
		new AppliedDialog(activity, "선택하신 사진의 EXIF 정보에\n촬영일이 없어 입력할수 없습니다.", 1).show();
	}
}
