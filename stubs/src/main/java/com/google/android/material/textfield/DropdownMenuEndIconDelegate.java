// Stands in for Material Components' drop-down end icon of a text field (DropdownMenuEndIconDelegate).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.dialog.ActionClickListener;

/**
 * 목록 칸 끝의 펼침 아이콘. 아이콘을 누르면 ActionClickListener 10이 showHideDropdown()으로 목록을 열거나 닫는다.
 */
public final class DropdownMenuEndIconDelegate {
	public final AutoCompleteTextView field;

	public DropdownMenuEndIconDelegate(AutoCompleteTextView field, View endIcon) {
		this.field = field;
		endIcon.setOnClickListener(new ActionClickListener(this, 10));
	}

	/** 목록이 열려 있으면 닫고, 아니면 연다. */
	public void showHideDropdown() {
		if (this.field.isPopupShowing()) {
			this.field.dismissDropDown();
		} else {
			this.field.showDropDown();
		}
	}
}
