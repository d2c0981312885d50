/*
 * Reads the frame size, the base size and the photo path from the Intent, then posts message 0 to
 * a MessageHandler of type 2. That handler does the layout step. The message is removed in
 * onDestroy, so a step that is still queued is dropped when the screen goes away.
 */
package fenralix.app.diagonal;

import android.os.Bundle;
import android.os.Handler;

import app.handler.MessageHandler;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.IdPhotoImage;

/**
 * 대각선 액자 사진 편집 화면. 편집 틀(edit_frame)이 크기를 가지면 layoutHandler(MessageHandler type 2)가
 * 틀을 사진 비율에 맞추고 가림막(edit_cover)을 치운 뒤 사진을 편집 영역에 넣는다.
 * Intent: "imagePath", 틀 크기 "frameWidth"/"frameHeight"와 그 기준 크기 "baseWidth"/"baseHeight".
 */
public class DiagonalPhotoEditActivity extends BaseActivity {
	public int frameWidth;
	public int frameHeight;
	public int baseWidth;
	public int baseHeight;
	public IdPhotoImage photoImage;
	public DiagonalEditView editView;
	public Handler layoutHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagonal_photo_edit);
		// Each size defaults to 1 rather than 0 when its extra is absent.
		frameWidth = getIntent().getIntExtra("frameWidth", 1);
		frameHeight = getIntent().getIntExtra("frameHeight", 1);
		baseWidth = getIntent().getIntExtra("baseWidth", 1);
		baseHeight = getIntent().getIntExtra("baseHeight", 1);
		photoImage = new IdPhotoImage(getIntent().getStringExtra("imagePath"));
		editView = (DiagonalEditView) findViewById(R.id.diagonal_edit_view);
		// sendEmptyMessage only queues the message, so the layout step runs after onCreate has
		// returned and not inside it.
		layoutHandler = new MessageHandler(this, 2);
		layoutHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		layoutHandler.removeMessages(0);
		super.onDestroy();
	}
}
