/*
 * Opens a preview of a page item, and a tap on the image closes it. Drawing is left to
 * MessageHandler through message 0. Handler type 15 is used when the item is a DicaBookPage, and
 * type 4 otherwise.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.handler.MessageHandler;
import fenralix.app.R;
import fenralix.app.dicabook.DicaBookPage;
import model.PageItem;

/**
 * 페이지 사진과 그 얼굴 검출 영역을 보여 주는 미리보기 창. 그림은 이미지 뷰가 높이를 가진 뒤
 * handler가 그린다: 포토북 페이지(PageItem)는 type 4, 디카북 페이지(DicaBookPage)는 type 15.
 */
public final class PreviewHolder extends Dialog {
	public final Object item;
	public ImageView imageView;
	public Handler handler;

	public PreviewHolder(Context context, PageItem item) {
		super(context);
		this.item = item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature is requested before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_page_preview);
		imageView = (ImageView) findViewById(R.id.preview_image);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		handler = new MessageHandler(this, item instanceof DicaBookPage ? 15 : 4);
		// Posting the message, instead of drawing here, lets the layout pass finish first, so the
		// image view already has a size when the handler runs.
		handler.sendEmptyMessage(0);
	}
}
