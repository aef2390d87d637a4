/*
 * Shared RecycledViewPool type, plus a helper that centres one row of a linear list.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Shared pool for the nested node lists of one accordion.
 */
class ViewPool : RecyclerView.RecycledViewPool()

/**
 * Scrolls so the row at position sits in the middle of the list.
 */
fun scrollToCenter(recyclerView: RecyclerView?, position: Int) {
    val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
    val rowHeight = manager.findViewByPosition(position)?.height ?: 0
    /**
     * With a 1000 px list and a 200 px row the offset is 400; a row not yet laid out counts as 0
     * high.
     */
    manager.scrollToPositionWithOffset(position, (recyclerView.height - rowHeight) / 2)
}
