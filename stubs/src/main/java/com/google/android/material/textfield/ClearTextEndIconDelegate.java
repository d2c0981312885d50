// Stands in for Material Components' clear-text end icon of a text field (ClearTextEndIconDelegate).
package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.dialog.ActionClickListener;

/**
 * 글 입력 칸 끝의 지우기 아이콘. 아이콘을 누르면 ActionClickListener 9가 글을 지우고 refreshIconState()를 부른다.
 * 아이콘은 칸에 글이 있을 때만 보인다.
 */
public final class ClearTextEndIconDelegate {
	public EditText editText;
	public final View endIcon;

	public ClearTextEndIconDelegate(EditText editText, View endIcon) {
		this.editText = editText;
		this.endIcon = endIcon;
		endIcon.setOnClickListener(new ActionClickListener(this, 9));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshIconState();
			}
		});
		refreshIconState();
	}

	/** 아이콘을 글이 있을 때만 보이게 한다. */
	public void refreshIconState() {
		// Text alone shows the icon here; Material also requires focus and animates the change.
		this.endIcon.setVisibility(this.editText.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
