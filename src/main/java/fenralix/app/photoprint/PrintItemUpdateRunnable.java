/*
 * Runs on the UI thread after a photo is kept, refreshing the screen its dialog chain belongs to
 * and reopening that screen's face-check results from the next photo. type picks both the cast
 * applied to owner and the screen, reached by following one to three owner or parentListener
 * links. owner must be the listener class its type expects, or the cast throws ClassCastException.
 */
package fenralix.app.photoprint;

/**
 * 얼굴 검사 결과에서 "이 사진 유지"를 고른 뒤 UI 스레드에서 도는 작업. 화면을 갱신하고 검사 결과
 * 창을 유지한 사진 다음부터 다시 연다. type 0~2 는 사진 한 장 편집 화면, 3~5 는 전체 옵션 화면,
 * 8 은 설정 목록이며 owner 는 type 마다 그 사슬의 리스너다.
 */
public final class PrintItemUpdateRunnable implements Runnable {
    public final Object owner;
    public final int type;

    public PrintItemUpdateRunnable(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                refreshOption1(((FacePrefDismissListener) this.owner).owner.activity);
                break;
            case 1:
                refreshOption1(((FacePrefResultListener) this.owner).owner.activity);
                break;
            case 2:
                refreshOption1(((NestedResultListener) this.owner).owner.owner.activity);
                break;
            case 3:
                PrintOption2Activity.showFaceCheckDialog(((PrintOptionNestedDismissListener) this.owner).parentListener.activity);
                break;
            case 4:
                PrintOption2Activity.showFaceCheckDialog(((PrintOptionDeepDismissListener) this.owner).parentListener.parentListener.activity);
                break;
            case 5:
                PrintOption2Activity.showFaceCheckDialog(((PrintItemDismissListener) this.owner).parentListener.activity);
                break;
            // Every type outside 0 to 5 lands here, not only 8.
            default:
                PrintSettingActivity activity = ((PrintSettingDismissListener) this.owner).owner.owner.activity;
                // The settings list is redrawn first so the kept photo's row is current before the
                // results reopen.
                activity.adapter.notifyDataSetChanged();
                PrintSettingActivity.showFaceCheckDialog(activity);
                break;
        }
    }

    /* 사진 한 장 편집 화면: 표시를 갱신하고 검사 결과를 다시 연다 */
    private static void refreshOption1(PrintOption1Activity activity) {
        activity.refreshViews();
        PrintOption1Activity.showFaceCheckDialog(activity);
    }
}
