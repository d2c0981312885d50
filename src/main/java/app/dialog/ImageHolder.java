/*
 * A single-photo viewer. onCreate finds the views, makes a tap on the content close the dialog,
 * and defers decoding by sending an empty message to a MessageHandler. showImage then runs later
 * against the content view's measured width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.handler.MessageHandler;
import fenralix.app.R;

/**
 * 사진 한 장을 크게 보여 주는 창. 내용 뷰가 자리를 잡은 뒤(MessageHandler type 7) 그 너비에 맞춰 디코드한다.
 */
public final class ImageHolder extends Dialog {
	public final String imagePath;
	public View contentView;
	public ImageView imageView;

	public ImageHolder(Context context, String imagePath) {
		super(context);
		this.imagePath = imagePath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_image_holder);
		contentView = findViewById(R.id.holder_content);
		imageView = (ImageView) findViewById(R.id.holder_image);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		new MessageHandler(this, 7).sendEmptyMessage(0);
	}

	/** 내용 뷰 너비 이하로 줄여 디코드해 보여 준다. */
	public void showImage() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A bounds-only pass: it fills outWidth without allocating pixels.
		BitmapFactory.decodeFile(imagePath, options);
		int sampleSize = 1;
		// Doubles the sample while the next halving still reaches the view width. For a 4000-pixel
		// image in a 900-pixel view: 2000 gives 2, 1000 gives 4, then 500 stops, so the decode is
		// 1000 wide. A width of 0 keeps 1.
		while (options.outWidth / (sampleSize * 2) >= contentView.getWidth() && contentView.getWidth() > 0) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// decodeFile returns null for an unreadable path, and passing null leaves the image view
		// empty.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		imageView.setImageBitmap(bitmap);
	}
}
