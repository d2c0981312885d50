/*
 * Runs one action chosen by an integer type. Only type 5 does anything: it shows the ImageHolder
 * photo reached through a MessageHandler owner.
 */
package runnable;

import app.dialog.ImageHolder;
import app.handler.MessageHandler;

/**
 * type으로 할 일을 고르는 Runnable. type 5: owner는 MessageHandler이고, 그 target인 ImageHolder가
 * 크기가 정해진 내용 뷰에 사진을 맞춰 넣는다.
 */
public final class TypedRunnable implements Runnable {
	public final Object owner;
	public final int type;

	public TypedRunnable(Object owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void run() {
		switch (type) {
			// Type 5 casts twice, so owner must be a MessageHandler whose target is an
			// ImageHolder, or run throws ClassCastException.
			case 5:
				((ImageHolder) ((MessageHandler) owner).target).showImage();
				break;
			default:
				break;
		}
	}
}
