/*
 * DragImageCell whose animation handler is a MessageHandler of type 10.
 */
package fenralix.app.drag;

import android.content.Context;

/**
 * 새 포토북 편집기의 사진 칸 (MessageHandler type 10).
 */
public class NewPhotoBookImageCell extends DragImageCell {
	public NewPhotoBookImageCell(Context context) {
		super(context, 10);
	}
}
