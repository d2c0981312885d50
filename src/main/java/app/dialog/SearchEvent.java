/*
 * Collects a search string. Pressing search trims the text, stores it in query, sets found and
 * closes. Closing any other way leaves found false and query null, and the caller reads both after
 * dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.google.android.material.textfield.ClearTextEndIconDelegate;

import fenralix.app.R;

/**
 * 이름으로 찾기 창. 검색을 누르면 found 가 true, query 가 넣은 글이 되어 닫힌다.
 */
public class SearchEvent extends Dialog {

	public boolean found;
	public String query;

	public SearchEvent(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_search);
		// 글 칸 끝의 지우기 아이콘
		new ClearTextEndIconDelegate((EditText) findViewById(R.id.search_query), findViewById(R.id.search_clear));
		findViewById(R.id.search_button).setOnClickListener(v -> {
			// Trimmed, so a query of only spaces becomes an empty string rather than null.
			query = ((EditText) findViewById(R.id.search_query)).getText().toString().trim();
			found = true;
			dismiss();
		});
	}
}
