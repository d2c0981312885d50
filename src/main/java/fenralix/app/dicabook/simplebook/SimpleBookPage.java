/*
 * Binds one page row. A tap opens a SimpleBookEvent seeded with selected and sends its dismissal
 * to DismissDispatcher kind 12 with this page as the target. refresh writes the page number and
 * the label of the chosen option.
 */
package fenralix.app.dicabook.simplebook;

import android.widget.TextView;

import fenralix.app.dicabook.DismissDispatcher;

/**
 * 심플북의 페이지 한 줄. 누르면 배치를 고르게 하고(SimpleBookEvent), 고른 배치를 줄에 보인다.
 */
public class SimpleBookPage {

	public final int number;
	public final TextView view;
	/**
	 * Index into SimpleBookEvent.OPTIONS; it starts at 0, so a new row shows the first option.
	 */
	public int selected;

	public SimpleBookPage(int number, TextView view) {
		this.number = number;
		this.view = view;
		view.setOnClickListener(v -> {
			SimpleBookEvent event = new SimpleBookEvent(view.getContext(), selected);
			event.setOnDismissListener(new DismissDispatcher(this, 12));
			event.show();
		});
		refresh();
	}

	public void refresh() {
		view.setText(number + "페이지: " + SimpleBookEvent.OPTIONS[selected]);
	}
}
