/*
 * Stand-in for the MZBannerView 2.x library (com.zhouwei.mzbanner.holder.MZViewHolder): builds the
 * view of one banner page and fills it with that page's data.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /** Creates the page view; called once per page instance, before onBind. */
    View createView(Context context);

    /** Shows data (the item at position in the list given to setPages) in the created view. */
    void onBind(Context context, int position, T data);
}
