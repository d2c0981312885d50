/*
 * An image view with matrix scaling that follows a finger drag by translating a copy of
 * savedMatrix. On release it computes a per-step offset between the release point and the
 * translation saved at touch-down. The return steps are driven by messages with what 0 sent to a
 * MessageHandler of the given type, and the step state sits in public fields next to it. A new
 * touch removes pending messages, which stops a return in progress.
 */
package fenralix.app.drag;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.handler.MessageHandler;
import model.PhotoTagRegistry;
import util.ActivityUtil;

/**
 * 편집기의 사진 칸. 손가락으로 사진을 옮기고, 놓으면 사진이 제자리(target)로 animationSteps 단계에 걸쳐
 * 미끄러져 돌아간다. 한 단계는 animationHandler(MessageHandler type 8, 9, 10)가 100ms마다 처리한다.
 */
public class DragImageCell extends ImageView {
	public final CellData cellData = new CellData();
	public final Matrix currentMatrix = new Matrix();
	public final Matrix savedMatrix = new Matrix();
	public final float[] matrixValues = new float[9];
	public final Handler animationHandler;
	public int animationStep;
	public int animationSteps = 5;
	public float targetX;
	public float targetY;
	public float stepX;
	public float stepY;
	private float downX;
	private float downY;

	public DragImageCell(Context context, int type) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		animationHandler = new MessageHandler(this, type);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				animationHandler.removeMessages(0);
				// The target is the translation stored in savedMatrix, where indices 2 and 5 are
				// the x and y translation, not where the image sits on screen.
				savedMatrix.getValues(matrixValues);
				targetX = matrixValues[2];
				targetY = matrixValues[5];
				downX = event.getX();
				downY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Each move starts again from savedMatrix, so offsets are measured from the
				// touch-down point and do not add up across moves.
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
				setImageMatrix(currentMatrix);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 놓은 자리에서 제자리로 돌아가는 한 단계의 이동량
				currentMatrix.getValues(matrixValues);
				// Example: a release at x 150 with target 100 and 5 steps gives stepX 10, the
				// distance covered by each step.
				stepX = (matrixValues[2] - targetX) / animationSteps;
				stepY = (matrixValues[5] - targetY) / animationSteps;
				animationStep = 0;
				animationHandler.sendEmptyMessage(0);
				return true;
		}
		return super.onTouchEvent(event);
	}

	/** 화면이 고른 사진(첫 번째)을 칸에 넣는다. 고른 사진이 없으면 칸은 비어 있다. */
	public void showPickedPhoto() {
		if (!PhotoTagRegistry.selected.isEmpty())
			setImageBitmap(ActivityUtil.decodeBitmap(512, PhotoTagRegistry.selected.get(0).path));
	}

	/** 마지막 단계 뒤: 다음 끌기를 위해 단계 수를 되돌린다. */
	public void finishAnimation() {
		animationStep = 0;
		invalidate();
	}
}
