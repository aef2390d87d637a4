/*
 * Turns each scroll of a RecyclerView with a LinearLayoutManager into a callback carrying the
 * one-based position of the first visible row. A hot-count threshold splits the callbacks: rows up
 * to the threshold report false, rows more than one past it report true, and the row just after it
 * reports nothing.
 */
package com.pritelix.mevideos.app.module.Video.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.socks.library.KLog;

public class CompomentRecyclerViewScrolListener extends     RecyclerView.OnScrollListener {

	/**
	 * Threshold row count; it can change later through setHotCount, and while it is zero no
	 * callback fires.
	 */
	private       int           hotCount;
	private final ComentsScrolListener scrolListener;
	
	public CompomentRecyclerViewScrolListener(int hotCount, ComentsScrolListener scrolListener) {
		this.hotCount = hotCount;
		this.scrolListener = scrolListener;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager l = (LinearLayoutManager) lm;
			int            positons = l.findFirstCompletelyVisibleItemPosition();
			// The first visible row is converted to one-based, so a first visible row of 0 gives s
			// = 1.
			int            s        = l.findFirstVisibleItemPosition() + 1;
			KLog.e("compoments:","positons: " + positons + "  s " + s + " hotCount: " + hotCount);
			// Nothing is reported until a non-zero count is set, e.g. after the list's data
			// arrives.
			if (hotCount == 0) {
				return;
			}
			if(s <= hotCount){
				scrolListener.scrolled(s, false);
			}
			// With hotCount 5: s = 5 reports false, s = 6 matches neither branch and reports
			// nothing, s = 7 reports true.
			if(s - hotCount > 1){
				scrolListener.scrolled(s, true);
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		recyclerView.getLayoutManager();
	}
	
	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}
	
	public interface ComentsScrolListener {
		void scrolled(int pos, boolean isgongneng);
	}
	
}
