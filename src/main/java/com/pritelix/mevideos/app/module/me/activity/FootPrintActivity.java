/*
 * Shows the user's locally stored browsing history and lets them open, swipe-delete or clear
 * entries. initChildView binds the views, then initData loads rows for userId from FootPrintDao
 * into list, which MyAdapter reads directly by position. When the query gives no rows, the adapter
 * is not attached and ll_foot, the empty view, is shown instead. Each change, whether clearing
 * everything or deleting one row, is written to the DAO first and then applied to list before
 * notifyDataSetChanged, so the screen follows the database. Rows are split into this-week,
 * within-a-month and older sections by comparing each row's time group with the row above it.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FootPrintBean;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 我的模块--足迹
 */
public class FootPrintActivity extends MeBaseActivity {
    private ListView lv_list;

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_edit;
    private LinearLayout ll_foot;
    private TextView tv_others;

    /**
     * Set in getLocalDate and reused by the clear dialog and by each row's delete button, so
     * getLocalDate must run before either can be clicked.
     */
    private FootPrintDao footPrintDao;

    /**
     * Shared by the adapter and both delete paths; removals happen on this same list object, so
     * the adapter sees them after notifyDataSetChanged.
     */
    private List<FootPrintBean> list;
    private MyAdapter mAdapter;

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
        tv_others = (TextView) findViewById(R.id.tv_others);
        lv_list = (ListView) findViewById(R.id.lv_list);

        rl_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("足迹");
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("清空");
        getLocalDate();
    }

    /**
     * The adapter is created even when there is nothing to show, so the clear dialog can still
     * call notifyDataSetChanged on it; a null or empty result leaves the ListView without an
     * adapter.
     */
    private void getLocalDate() {
        footPrintDao = FootPrintDao.getInstance();
        list = footPrintDao.queryAllFootPrint(userId);
        mAdapter = new MyAdapter();

        if (list != null && list.size() > 0) {
            lv_list.setAdapter(mAdapter);
        } else {
            ll_foot.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit:
                // 清空
                DialogUtils.showDialog2(this, "是否清空所有浏览记录?", "清空操作不可撤销",
                        "清空", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the database first, then empties the in-memory copy the
                                // adapter reads, refreshes the list and reveals the empty view.
                                footPrintDao.deleteFootPrintAll();
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                                ll_foot.setVisibility(View.VISIBLE);
                                DialogUtils.dismissBuilderDialog();
                            }

                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissBuilderDialog();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foot_print;
    }

    private class MyAdapter extends BaseAdapter {
        /**
         * Scratch state for the row being bound; the open-detail click handler overwrites both
         * fields with the clicked row's values, so they only describe one row during a single
         * getView or click.
         */
        private FootPrintBean footPrintBean;
        private int type;

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        /**
         * Code in this class reads rows from list by position rather than through getItem or
         * getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                //步骤1，加载布局
                convertView = View.inflate(FootPrintActivity.this, R.layout.item_footprint, null);
                //步骤2，创建容器viewholder
                viewHolder = new ViewHolder(convertView);
                //步骤3，设置convertView的tag
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The tag is refreshed on every bind, so on a recycled view the delete handler reads
            // the position of the row now shown, not the one the view was first made for.
            viewHolder.bt_del.setTag(position);
            footPrintBean = list.get(position);
            type = footPrintBean.getType();

            //创建时间
            long createDate = 0;
            // A null createDate stays 0 and is classified by TimeUtils like any other timestamp;
            // getGroup repeats this conversion so both agree on each row's section.
            if (footPrintBean.getCreateDate() != null) {
                createDate = TimeUtils.getStringToDate(footPrintBean.getCreateDate(), 2);
            }

            // Only position 0 shows the week header, which keeps its layout text. The month and
            // older headers show on the first row of their group.
            if (TimeUtils.ifWeekTime(createDate)) {
                if (position == 0) {
                    viewHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_time.setVisibility(View.GONE);
                }
            } else if (TimeUtils.ifMonthTime(createDate)) {
                // Example: with rows grouped week, month, month, older, position 1 sees group 0
                // above it and shows "一个月内", position 2 sees group 1 and hides its header, and
                // position 3 sees group 1, which is not 2, and shows "一个月前".
                if (position == 0 || getGroup(position - 1) != 1) {
                    viewHolder.tv_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_time.setText("一个月内");
                } else {
                    viewHolder.tv_time.setVisibility(View.GONE);
                }
            } else {
                if (position == 0 || getGroup(position - 1) != 2) {
                    viewHolder.tv_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_time.setText("一个月前");
                } else {
                    viewHolder.tv_time.setVisibility(View.GONE);
                }
            }

            viewHolder.tv_nick.setText(footPrintBean.getNickname());
            viewHolder.tv_title.setText(footPrintBean.getTitle());

            // Only type 2 is labelled "文章"; every other type, including type 1, is labelled "视频".
            if (type == 2) {
                viewHolder.tv_tag.setText("#" + footPrintBean.getFlag());
                viewHolder.tv_flag.setText("文章");
            } else {
                viewHolder.tv_tag.setText("#" + footPrintBean.getFlag());
                viewHolder.tv_flag.setText("视频");
            }

            // 给头像赋值
            GlideUtils.showImageView(FootPrintActivity.this,
                    footPrintBean.getHeadUrl(), viewHolder.cv_img);

            // 给图片赋值
            if (TextUtils.isEmpty(footPrintBean.getVideoUrl())) {
                // 文章 没有图片
                if (type == 2) {
                    // With no video URL, articles hide the image area entirely, while other types
                    // keep it visible without loading anything into it.
                    viewHolder.rl_img.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_img.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                GlideUtils.showVideoImageView(FootPrintActivity.this,
                        footPrintBean.getVideoUrl(), viewHolder.iv_image);
            }

            // 删除按钮事件
            final ViewHolder holderRef = viewHolder;
            // The holder is captured as final so the handler can close this row's swipe menu
            // before the row is removed from the list.
            viewHolder.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderRef.swiplayout.quickClose();

                    // The position comes from the button's tag at click time, and the DAO deletion
                    // is keyed by the row's video id turned into a string.
                    int position = (int) v.getTag();
                    String vId = list.get(position).getVideoId() + "";
                    // 删除本地数据库数据
                    footPrintDao.deleteFootPrint(vId);
                    // 删除此项
                    list.remove(position);
                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
                }
            });

            // 跳转操作
            viewHolder.ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound and overwrites the
                    // adapter's footPrintBean and type fields with that row's values before
                    // choosing a destination.
                    footPrintBean = list.get(position);
                    type = footPrintBean.getType();

                    // Type 1 opens course details and needs getCourseUserId to be decimal integer
                    // text, since Integer.parseInt throws NumberFormatException otherwise; type 2
                    // opens the article, and any other value plays the video, both keyed by the
                    // video id as a string.
                    if (type == 1) {
                        // 课程类型
                        CourseDetailActivity.start(FootPrintActivity.this, footPrintBean.getCourseId(),
                                Integer.parseInt(footPrintBean.getCourseUserId()), footPrintBean.getBuyStatus());
                    } else if (type == 2) {
                        // 文章类型
                        ArticleDetailActivity.start(FootPrintActivity.this, footPrintBean.getVideoId() + "");
                    } else {
                        // 视频类型
                        PlayVideoActivity.startPlayActivity(FootPrintActivity.this, footPrintBean.getVideoId() + "");
                    }
                }
            });

            return convertView;
        }

        /**
         * Returns 0 for within a week, 1 for within a month and 2 for older, testing in the same
         * order as getView so a row's header choice can be compared with the row above it.
         */
        private int getGroup(int position) {
            long date = 0;
            if (list.get(position).getCreateDate() != null) {
                date = TimeUtils.getStringToDate(list.get(position).getCreateDate(), 2);
            }
            if (TimeUtils.ifWeekTime(date)) {
                return 0;
            }
            return TimeUtils.ifMonthTime(date) ? 1 : 2;
        }

    }

    /**
     * Holds the row's view references and is stored on convertView with setTag; although it
     * extends the RecyclerView holder, this class only uses it as a plain container for a ListView
     * row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private LinearLayout ll_show;
        private RelativeLayout rl_img;
        private ImageView iv_image;
        private TextView tv_flag;
        private TextView tv_title;
        private CircleImageView cv_img;
        private TextView tv_nick;
        private TextView tv_tag;
        private LinearLayout ll_del;
        private Button bt_del;
        private SwipeMenuLayout swiplayout;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_show = (LinearLayout) itemView.findViewById(R.id.ll_show);
            rl_img = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            cv_img = (CircleImageView) itemView.findViewById(R.id.cv_img);
            tv_nick = (TextView) itemView.findViewById(R.id.tv_nick);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
            bt_del = (Button) itemView.findViewById(R.id.bt_del);
            swiplayout = (SwipeMenuLayout) itemView.findViewById(R.id.sw_layout);
        }

    }

}
