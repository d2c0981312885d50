/*
 * Base fragment that inflates screen_loading and ties a MessageHandler of the subclass-given type
 * to the life of its view. The handler is created and sent message 0 once the view exists, and
 * message 0 is cleared when the view is destroyed. Subclasses pass only the type through the
 * constructor.
 */
package fenralix.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.handler.MessageHandler;

/**
 * 로딩 이미지(loading_image)를 보여 주는 조각 화면들의 공통 부분. 뷰가 있는 동안 loadingHandler
 * (MessageHandler의 하위 클래스별 type)가 100ms마다 로딩 이미지를 다시 넣는다.
 */
public class LoadingFragment extends Fragment {
	public final int handlerType;
	public Handler loadingHandler;

	/**
	 * The type is fixed at construction and read again each time a view is created.
	 */
	public LoadingFragment(int handlerType) {
		this.handlerType = handlerType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.screen_loading, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new handler is made for every view, so a fragment whose view is recreated starts a
		// fresh one.
		loadingHandler = new MessageHandler(this, handlerType);
		loadingHandler.sendEmptyMessage(0);
	}

	@Override
	public void onDestroyView() {
		// Cleared before the view goes away so no pending message touches a missing view.
		loadingHandler.removeMessages(0);
		super.onDestroyView();
	}

	/**
	 * getView is null outside the onCreateView to onDestroyView span, so calling this there throws
	 * a NullPointerException.
	 */
	public View findViewById(int id) {
		return getView().findViewById(id);
	}
}
