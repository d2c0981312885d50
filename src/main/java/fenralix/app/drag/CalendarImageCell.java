/*
 * DragImageCell whose animation handler is a MessageHandler of type 8.
 */
package fenralix.app.drag;

import android.content.Context;

/**
 * 달력 편집기의 사진 칸 (MessageHandler type 8).
 */
public class CalendarImageCell extends DragImageCell {
	public CalendarImageCell(Context context) {
		super(context, 8);
	}
}
