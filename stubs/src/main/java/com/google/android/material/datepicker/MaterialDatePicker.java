// Stands in for Material Components' date picker (MaterialDatePicker): its header toggle between the calendar and text input.
package com.google.android.material.datepicker;

import android.view.View;

import app.dialog.ActionClickListener;

/**
 * 날짜 고르기 창의 달력/글 입력 전환 단추. 누르면 ActionClickListener 8이 toggleInputMode()로 두 화면을 바꾼다.
 */
public final class MaterialDatePicker {
	public final View calendarView;
	public final View textInputView;

	public MaterialDatePicker(View toggle, View calendarView, View textInputView) {
		this.calendarView = calendarView;
		this.textInputView = textInputView;
		toggle.setOnClickListener(new ActionClickListener(this, 8));
	}

	/** 달력과 글 입력 중 보이는 쪽을 바꾼다. */
	public void toggleInputMode() {
		// Only flips the two views' visibility; Material's picker replaces its calendar and
		// text-input fragments instead.
		boolean calendarShown = this.calendarView.getVisibility() == View.VISIBLE;
		this.calendarView.setVisibility(calendarShown ? View.GONE : View.VISIBLE);
		this.textInputView.setVisibility(calendarShown ? View.VISIBLE : View.GONE);
	}
}
