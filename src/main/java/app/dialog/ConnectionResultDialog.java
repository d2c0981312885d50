/*
 * Runs the pre-order face check inside a dialog that cannot be cancelled. onCreate starts a
 * ProcessTask in mode 1. Progress views, counters and result flags are public fields that the
 * tasks and button listeners write directly. dismiss turns them into the caller's result, so every
 * close goes through the same derivation, whether it comes from a task or a button.
 */
package app.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenralix.app.R;
import model.PrintInfo;

/**
 * 주문 전 얼굴 잘림 검사 창. 보이자마자 ScanThread 로 모든 사진의 얼굴을 찾고(0~90%),
 * 이어서 얼굴이 자르기 영역 안에 있는지 검사한 뒤(90~100%) 스스로 닫힌다.
 * 닫힌 뒤 주인 화면의 dismiss 리스너가 결과 필드를 읽는다.
 * <ul>
 * <li>turnedOff: "검사 끄기"를 눌렀음 (DialogActionListener 1)</li>
 * <li>networkError: 네트워크가 끊겨 검사를 멈췄음</li>
 * <li>hasResult: 검사가 끝났거나 사용자가 취소했음. 이때 action 1 은 selectedIndex 번째 사진의 얼굴이
 * 잘림, action 2 는 모든 사진 통과, 0 은 취소(화면에 머묾)</li>
 * </ul>
 */
public class ConnectionResultDialog extends PlainDialog {
    /** 얼굴을 찾는 스레드 수. */
    private static final int SCAN_THREADS = 4;

    public final Context context;
    /** 검사할 주문. */
    public final PrintInfo order;
    /** 얼굴 찾기 작업 (ProcessTask, mode 1). 검사 작업(mode 0)은 이 작업이 이어서 시작한다. */
    public AsyncTask scanTask;

    public ProgressBar progressBar;
    public TextView percentTextView;

    /** 얼굴 찾기: 스레드 수, 스레드마다 끝낸 사진 수, 그 합. */
    public int threadCount = SCAN_THREADS;
    /**
     * One slot per scan thread, sized from SCAN_THREADS at construction, so assigning threadCount
     * later does not resize it.
     */
    public int[] threadCounts = new int[SCAN_THREADS];
    public int scannedCount;
    /** 검사: 통과한 사진 수. 실패하면 걸린 사진의 순서와 같다. */
    public int checkedCount;
    /** 검사 작업이 돌고 있음. 취소하면 false. */
    public boolean checking;

    /** 결과 (클래스 설명 참고). */
    public boolean turnedOff;
    public boolean networkError;
    public boolean hasResult;
    public int action;
    /** 결과로 보여 줄 사진의 순서. */
    public int selectedIndex;
    /** 걸린 사진을 받아들인 뒤 다시 열 때 이어 갈 사진 (1부터). 받아들인 사진은 cropConfirmed 라 검사가 건너뛴다. */
    public int index;

    public ConnectionResultDialog(Context context, PrintInfo order) {
        super(context);
        this.context = context;
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_connection_result);
        // 취소와 검사 끄기 버튼으로만 닫힌다.
        setCancelable(false);
        progressBar = (ProgressBar) findViewById(R.id.face_check_progress_bar);
        percentTextView = (TextView) findViewById(R.id.face_check_percent);
        findViewById(R.id.face_check_cancel).setOnClickListener(new DialogActionListener(this, 0));
        findViewById(R.id.face_check_stop).setOnClickListener(new DialogActionListener(this, 1));

        // Starting the scan from onCreate means it begins when the dialog is first shown, not when
        // it is constructed.
        scanTask = new ProcessTask(this, 1);
        scanTask.execute(new Void[0]);
    }

    /**
     * 닫힐 때 결과를 정리한다. 검사가 끝났거나(action 1/2) 사용자가 취소했으면(checking 해제) 결과가
     * 있고, 얼굴이 잘린 사진은 검사가 멈춘 곳(checkedCount)이다.
     */
    @Override
    public void dismiss() {
        // Worked cases: action 0 with checking still true gives hasResult false. Action 0 after
        // checking was cleared gives true. Action 1 or 2 always gives true, whatever checking
        // holds.
        hasResult = action != 0 || !checking;
        if (action == 1) {
            // For example, if checkedCount is 3 when the check stops, three photos passed and
            // selectedIndex becomes 3. For other actions selectedIndex keeps its earlier value.
            selectedIndex = checkedCount;
        }
        super.dismiss();
    }
}
