/*
 * Dispatches on mode to reach the activity through the owner listener's chain of owner, parent or
 * target fields, then refreshes that screen and reopens its face-check dialog. Modes 0 to 2 and 6
 * to 8 share the two private helpers below. Modes 3 to 5 call
 * AdvancedPrintOption2Activity.showFaceCheckDialog directly.
 */
package fenralix.app.photoprint.advanced;

/**
 * 얼굴 검사 결과에서 "이 사진 유지"를 고른 뒤 UI 스레드에서 도는 작업. 화면을 갱신하고, 검사 결과
 * 창을 다음 사진부터 다시 연다. mode 0~2 는 사진 한 장 편집 화면, 3~5 는 전체 옵션 화면, 6~8 은
 * 설정 목록이며, owner 는 mode 마다 그 사슬의 리스너다.
 */
public final class UiRefreshTask implements Runnable {

	/**
	 * Typed as Object because each mode casts it to a different listener class, so pairing a mode
	 * with the wrong owner throws ClassCastException in run.
	 */
	public final Object owner;
	public final int mode;

	public UiRefreshTask(Object owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			refreshOption1(((PrintOptionResultListener) owner).owner.activity);
			break;
		case 1:
			refreshOption1(((PrintOption1FaceListener) owner).owner.activity);
			break;
		case 2:
			refreshOption1(((PrintOption1NestedListener) owner).parent.owner.activity);
			break;
		case 3:
			AdvancedPrintOption2Activity.showFaceCheckDialog(((PrintOption2NestedListener) owner).owner.activity);
			break;
		case 4:
			AdvancedPrintOption2Activity.showFaceCheckDialog(((PrintOption2DialogListener) owner).owner.owner.activity);
			break;
		case 5:
			AdvancedPrintOption2Activity.showFaceCheckDialog(((PrintOption2DismissListener) ((AdvancedDismissHandler) owner).target).activity);
			break;
		case 6:
			refreshSetting(((PrintSettingDismissListener) owner).owner.activity);
			break;
		case 7:
			refreshSetting(((PrintSettingOptionListener) owner).owner.activity);
			break;
		// Any mode outside 0 to 7 lands here, not only 8, and expects a
		// PrintSettingNestedListener.
		default:
			refreshSetting(((PrintSettingNestedListener) owner).owner.owner.activity);
			break;
		}
	}

	/* 사진 한 장 편집 화면: 표시를 갱신하고 유지한 사진 다음부터 다시 검사 결과를 연다 */
	private static void refreshOption1(AdvancedPrintOption1Activity activity) {
		activity.updateOptionViews();
		AdvancedPrintOption1Activity.showFaceCheckDialog(activity);
	}

	/* 설정 목록: 목록을 다시 그리고 검사 결과를 다시 연다 */
	private static void refreshSetting(AdvancedPrintSettingActivity activity) {
		activity.adapter.notifyDataSetChanged();
		AdvancedPrintSettingActivity.showFaceCheckDialog(activity);
	}
}
