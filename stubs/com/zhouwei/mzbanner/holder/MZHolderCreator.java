/*
 * Stand-in for the MZBannerView 2.x library (com.zhouwei.mzbanner.holder.MZHolderCreator): makes a
 * new MZViewHolder for every banner page the banner creates.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
