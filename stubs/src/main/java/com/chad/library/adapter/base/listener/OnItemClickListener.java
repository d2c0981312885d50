// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.listener.OnItemClickListener): the item-click interface of a list adapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {

	/**
	 * Takes any RecyclerView.Adapter; the library passes a BaseQuickAdapter.
	 */
	void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
}
