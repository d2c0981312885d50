/*
 * DragImageCell whose animation handler is a MessageHandler of type 9.
 */
package fenralix.app.drag;

import android.content.Context;

/**
 * 디카북 편집기의 사진 칸 (MessageHandler type 9).
 */
public class DicaBookImageCell extends DragImageCell {
	public DicaBookImageCell(Context context) {
		super(context, 9);
	}
}
