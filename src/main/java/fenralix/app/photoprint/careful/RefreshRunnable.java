/*
 * Resumes a paused check by calling one of three static dialog starters on an activity reached
 * through the owner's fields. Each case casts owner to one fixed class, so the owner passed in
 * must be of the class that matches mode, or the cast throws ClassCastException. The runnable
 * holds no other state and does one resume per run call.
 */
package fenralix.app.photoprint.careful;

/**
 * 얼굴 확인에서 걸린 사진 하나를 사용자가 그대로 두기로 한 뒤, 화면 스레드에서 다음 사진부터 확인을 이어 간다.
 * mode 가 만든 쪽을 알려 준다: 0-2 한 장 편집 화면(0 Option1FaceCheckListener, 1 Option1RetryListener,
 * 2 Option1NestedListener), 3-5 전체 옵션 화면(3 Option2FaceCheckListener, 4 Option2NestedListener,
 * 5 ActivityDismissListener), 6-8 설정 목록(6 CarefulSettingDismissListener, 7 CarefulSettingResultDismissListener,
 * 8 CarefulSettingNestedDismissListener).
 */
public final class RefreshRunnable implements Runnable {
	public final Object owner;
	public final int mode;

	public RefreshRunnable(Object owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// Modes 0 to 2 go to the single-photo copy-count starter and 3 to 5 to the face-check
		// starter. Every other value, not only 8, falls to the setting-list guide starter.
		switch (this.mode) {
			case 0:
				CarefulPrintOption1Activity.showCopyCountDialog(((Option1FaceCheckListener) this.owner).owner.activity);
				return;
			case 1:
				CarefulPrintOption1Activity.showCopyCountDialog(((Option1RetryListener) this.owner).owner.activity);
				return;
			case 2:
				CarefulPrintOption1Activity.showCopyCountDialog(((Option1NestedListener) this.owner).owner.owner.activity);
				return;
			case 3:
				CarefulPrintOption2Activity.showFaceCheckDialog(((Option2FaceCheckListener) this.owner).owner.activity);
				return;
			case 4:
				CarefulPrintOption2Activity.showFaceCheckDialog(((Option2NestedListener) this.owner).owner.host.activity);
				return;
			case 5:
				// Mode 5 goes one step further: the ActivityDismissListener's target must itself
				// be an Option2DialogListener.
				CarefulPrintOption2Activity.showFaceCheckDialog(((Option2DialogListener) ((ActivityDismissListener) this.owner).target).activity);
				return;
			case 6:
				CarefulPrintSettingActivity.showGuideDialog(((CarefulSettingDismissListener) this.owner).host.host);
				return;
			case 7:
				CarefulPrintSettingActivity.showGuideDialog(((CarefulSettingResultDismissListener) this.owner).host.host);
				return;
			default:
				CarefulPrintSettingActivity.showGuideDialog(((CarefulSettingNestedDismissListener) this.owner).host.host.host);
				return;
		}
	}
}
