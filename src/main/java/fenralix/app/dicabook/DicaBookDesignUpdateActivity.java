/*
 * Starts the loader animation as the status background, sets loading, and shows a
 * NewPhotoBookEvent whose dismissal reaches the MainDispatcher through DismissDispatcher kind 1.
 * MainDispatcher reads loading when it redraws the page list, and the flag is set before the event
 * is shown.
 */
package fenralix.app.dicabook;

import android.os.Bundle;

import app.dialog.ActionClickListener;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.NewPhotoBookEvent;

/**
 * 디카북 디자인 수정 화면. 들어오면 고른 사진으로 책을 불러오고(NewPhotoBookEvent), 페이지 목록을 보인다.
 */
public class DicaBookDesignUpdateActivity extends ProductScreenActivity {

	public MainDispatcher main;
	public boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 수정", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 15));
		main = new MainDispatcher(this);
		findViewById(R.id.screen_status).setBackground(main.loader);
		loading = true;
		main.loader.start();
		NewPhotoBookEvent event = new NewPhotoBookEvent(this);
		event.setOnDismissListener(new DismissDispatcher(main, 1));
		event.show();
	}
}
