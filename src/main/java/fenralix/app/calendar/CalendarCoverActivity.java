/*
 * Calendar cover screen. It reads "imagePath" and sends message 0 to a type-29 layoutHandler. The
 * handler is expected to fix cover_layout's height and start ActivityTask 29. That task calls
 * loadCover off the UI thread and then showCover on it. The handler is separate from
 * loadingHandler and is cleared in onDestroy.
 */
package fenralix.app.calendar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.handler.MessageHandler;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import util.ActivityUtil;

/**
 * 달력 표지 화면. 표지 영역(cover_layout)이 높이를 가지면 layoutHandler(MessageHandler 기본 type 29)가
 * 그 높이를 고정하고 ActivityTask 29로 표지 사진("imagePath")을 읽어 보여 준다.
 */
public class CalendarCoverActivity extends BaseActivity {
	public View coverLayout;
	public ImageView coverImage;
	public Handler layoutHandler;
	public String imagePath;
	/**
	 * Written by the worker thread in loadCover and read on the UI thread in showCover.
	 */
	public Bitmap coverBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_cover);
		imagePath = getIntent().getStringExtra("imagePath");
		coverLayout = findViewById(R.id.cover_layout);
		coverImage = (ImageView) findViewById(R.id.cover_image);
		layoutHandler = new MessageHandler(this, 29);
		layoutHandler.sendEmptyMessage(0);
	}

	/** 작업 스레드: 표지 높이에 맞춰 줄여 읽는다. */
	public void loadCover() {
		// Reads the layout param height, so that height must be set before the task runs. The
		// rotation comes from the same path.
		coverBitmap = ActivityUtil.decodeBitmap(coverLayout.getLayoutParams().height, ActivityUtil.getRotation(imagePath), imagePath);
	}

	public void showCover() {
		// Must follow loadCover; before that coverBitmap is still null.
		coverImage.setImageBitmap(coverBitmap);
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown so a late layout message does not start a load.
		layoutHandler.removeMessages(0);
		super.onDestroy();
	}
}
