/*
 * Writes the chosen taken-date setting into the row's PrintItem and swaps the row's date icon to
 * match. It then queues a fresh thumbnail through runThumbnailTask so the rendered date appears or
 * disappears.
 */
package fenralix.app.photoprint.careful;

import android.content.DialogInterface;

import fenralix.app.R;
import model.PrintItem;

/**
 * 촬영일 목록(안내 창 없이 바로 열린 경우)에서 고른 값: 0 은 촬영일 넣기, 그 밖은 빼기. 줄의 아이콘과 썸네일을 새로 그린다.
 */
public final class CarefulDateTypeClickListener implements DialogInterface.OnClickListener {
	public final ShootingDateClickListener holder;

	public CarefulDateTypeClickListener(ShootingDateClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		CarefulPrintSettingActivity activity = this.holder.adapter.activity;
		PrintItem item = activity.printInfo.items.get(this.holder.position);
		// Maps the list index to the stored flag: which 0 gives 1, and any other index gives 0.
		item.showTakenDate = which == 0 ? 1 : 0;
		if (item.showTakenDate == 1) {
			this.holder.holder.dateIcon.setImageResource(R.drawable.ic_taken_date_on);
		} else {
			this.holder.holder.dateIcon.setImageResource(R.drawable.ic_taken_date_off);
		}
		// A new PrintOptionEditor is built for every change because an AsyncTask instance can
		// execute only once.
		PrintOptionEditor opt = new PrintOptionEditor(activity);
		opt.imageView = this.holder.holder.thumbnail;
		opt.item = item;
		CarefulPrintSettingActivity.runThumbnailTask(activity, opt);
	}
}
