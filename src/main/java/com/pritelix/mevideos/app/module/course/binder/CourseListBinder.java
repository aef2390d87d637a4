/*
 * Renders each course chapter as a header row above a nested list of its parts, which the user can
 * expand or collapse. Setters store shared settings on the binder. onBindViewHolder passes those
 * settings into a fresh CourseListChildBinder for each row and picks whether the nested list
 * starts open. ItemHolder sets up the nested RecyclerView once per holder.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseList;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class CourseListBinder extends ItemViewBinder<ResponseCourseList, CourseListBinder.ItemHolder> {

    /**
     * These settings are read during binding, so a change reaches only rows bound after it.
     */
    private int partId;
    private int champterId;
    private int buyStatus;
    private int userId;
    private int clickType;
    private int types;
    private boolean isFrees;

    /**
     * champterId picks the chapter whose nested list starts open and is flagged to its child
     * binder; partId goes to every child binder unchanged.
     */
    public void setRecordId(int partId, int champterId) {
        this.partId = partId;
        this.champterId = champterId;
        KLog.e("recordPartId:" + this.partId + " champterId" + this.champterId);
    }

    public void setClickType(int clickType){
        this.clickType = clickType;
    }

    /**
     * An overload with the same name that sets only userId and leaves partId and champterId alone.
     */
    public void setRecordId(int userId) {
        this.userId = userId;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_courselist, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, ResponseCourseList item) {

        holder.tvName.setText(item.getChapterName());

        // A new adapter and child binder are built on every bind, so a recycled holder never keeps
        // the previous chapter's parts or settings.
        MultiTypeAdapter childAdapters = new MultiTypeAdapter();
        // The second argument is true only for the recorded chapter. For example, with champterId
        // 3, only the item whose getChapter() returns 3 gets true. Course and chapter ids are
        // passed as strings.
        CourseListChildBinder childBinder = new CourseListChildBinder(buyStatus, champterId == item.getChapter(), userId, partId, String.valueOf(item.getCourseId()),String.valueOf(item.getChapter()),clickType,isFrees);
        childAdapters.register(ResponseCourseChildList.class, childBinder);
        childAdapters.setItems(item.getCoursePartVOList());
        holder.recyclerView.setAdapter(childAdapters);

        // When types is 1 and the list has fewer than four rows (for example 3), every chapter
        // opens. Otherwise only the recorded chapter opens.
        if (types == 1 && getAdapter().getItemCount() < 4) {

            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (item.getChapter() == champterId) {
                holder.recyclerView.setVisibility(View.VISIBLE);

            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }
        }

        // The arrow icon matches the starting state: the top icon when the list is open, the down
        // icon when it is collapsed.
        final boolean isShow = holder.recyclerView.getVisibility() == View.VISIBLE ? true : false;
        if (isShow) {
            holder.imgLike.setImageResource(R.mipmap.abc_course_detail_top);
        } else {
            holder.imgLike.setImageResource(R.mipmap.abc_course_detail_down);
        }


        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Visibility is read again at click time instead of reusing the bind-time isShow,
                // so repeated taps keep toggling correctly.
                final boolean isShow = holder.recyclerView.getVisibility() == View.VISIBLE ? true : false;

                if (isShow) {

                    holder.imgLike.setImageResource(R.mipmap.abc_course_detail_down);
                } else {
                    holder.imgLike.setImageResource(R.mipmap.abc_course_detail_top);

                }

                holder.recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);

            }
        });


    }

    /**
     * Like the other settings, this only affects rows bound after the call.
     */
    public void setIsFree(boolean isFrees) {

        this.isFrees = isFrees;

    }


    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgLike;
        RelativeLayout rlTop;
        RecyclerView recyclerView;
        RelativeLayout rlRight;

        ItemHolder(View itemView) {
            super(itemView);
            // The views must be bound before recyclerView is used on the next line, or that field
            // is still null.
            ButterKnife.bind(this, itemView);
            // A vertical list with nested scrolling turned off, so the parts scroll together with
            // the outer chapter list instead of on their own.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);

        }


    }


}
