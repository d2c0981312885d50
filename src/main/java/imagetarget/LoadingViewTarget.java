/*
 * Glide target that puts the loaded drawable into the given ImageView and carries an integer type
 * chosen by the caller.
 */
package imagetarget;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * 로딩 이미지를 ImageView에 넣는 Glide 타깃. type 1은 화면 로딩 중 표시.
 */
public class LoadingViewTarget extends DrawableImageViewTarget {
	public final int type;

	public LoadingViewTarget(ImageView view, int type) {
		super(view);
		this.type = type;
	}
}
