// Stands in for Material Components' password-visibility end icon of a text field (PasswordToggleEndIconDelegate).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

import app.dialog.ActionClickListener;

/**
 * 비밀번호 칸 끝의 보기 아이콘. 아이콘을 누르면 ActionClickListener 11이 가림을 바꾸고 refreshIconState()를 부른다.
 * 글이 보일 때 아이콘은 선택된 모양이 된다.
 */
public final class PasswordToggleEndIconDelegate {
	public EditText editText;
	public final View endIcon;

	public PasswordToggleEndIconDelegate(EditText editText, View endIcon) {
		this.editText = editText;
		this.endIcon = endIcon;
		endIcon.setOnClickListener(new ActionClickListener(this, 11));
		refreshIconState();
	}

	/** 아이콘 모양을 가림 상태에 맞춘다. */
	public void refreshIconState() {
		// Selected only when no transformation is set; Material checks for any non-password
		// transformation.
		this.endIcon.setSelected(this.editText.getTransformationMethod() == null);
	}
}
