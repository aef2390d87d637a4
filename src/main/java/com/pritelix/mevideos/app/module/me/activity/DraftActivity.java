/*
 * Lists the current user's saved publish drafts, loaded once from DraftDao in initData, or shows
 * an empty-state message when there are none. Each row shows the draft's title (or fallback text),
 * its formatted creation time and a thumbnail of its video. Tapping a row stores its index in num
 * and checks that the video file exists. The swipe delete button removes the draft from the DAO
 * and the list. When a SearchBean whose content is "VIDEO_SEND" arrives on the main thread, the
 * draft at num is dropped from the list. The EventBus subscription runs from initChildView to
 * onDestroy.
 */
package com.pritelix.mevideos.app.module.me.activity;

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
import com.pritelix.mevideos.app.bean.PublishDraft;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.db.dao.DraftDao;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_others;
    private TextView tv_others;
    private ListView lv_list;
    private List<PublishDraft> list;
    private DraftDao draftDao;
    private MyAdapter myAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initChildView() {
        // Registering here lets onMainEventBus receive SearchBean posts for as long as the
        // activity lives; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_others = (LinearLayout) findViewById(R.id.ll_others);
        tv_others = (TextView) findViewById(R.id.tv_others);
        lv_list = (ListView) findViewById(R.id.lv_list);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("草稿");
        draftDao = DraftDao.getInstance();
        // The list is read once for userId and then edited in place by deletes and events, without
        // being read from the DAO again.
        list = draftDao.queryAllFootPrint(userId);
        // The adapter is created and attached only when at least one draft exists; otherwise
        // myAdapter stays null and the empty-state view is shown instead.
        if (list != null && list.size() > 0) {
             myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
        } else {
            ll_others.setVisibility(View.VISIBLE);
            tv_others.setText("暂无草稿信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_edit:
                MyToast.show(this, "清空");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the list change and notifyDataSetChanged happen where the
     * ListView reads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean bean) {
        if (bean != null) {
            if (TextUtils.equals("VIDEO_SEND" ,bean.content)) {
                // A value of -1 means no row has been tapped since the last removal, so nothing is
                // removed.
                if (num != -1) {
                    // This removes the entry only from the in-memory list; the DAO is not called
                    // here.
                    list.remove(num);
                    num = -1;
                    myAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binds rows directly from the activity's list field, so every change to list must be followed
     * by notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against a null result from queryAllFootPrint, which would otherwise make
            // getCount fail.
            if (list != null) {
                return list.size();
            }
            return 0;
        }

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
                convertView = View.inflate(DraftActivity.this, R.layout.item_draft, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PublishDraft footBean = list.get(position);
            if (!TextUtils.isEmpty(footBean.getTitle())) {
                viewHolder.tv_title.setText(footBean.getTitle());
            } else {
                viewHolder.tv_title.setText("暂无标题");
            }
            String formatTime = TimeUtils.getFormatTime(footBean.getCreateDate());
            viewHolder.tv_time.setText(formatTime);
            GlideUtils.showVideoImageView(DraftActivity.this, footBean.getVideoUrl(), viewHolder.iv_image);
            // The button carries its row index, so the delete listener reads the position at click
            // time from the view.
            viewHolder.bt_del.setTag(position);
            // A final copy lets the anonymous delete listener close this row's swipe menu.
            final ViewHolder holder = viewHolder;
            viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goEdit(position);
                }
            });
            viewHolder.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swiplayout.quickClose();
                    int position = (int) v.getTag();
                    // DraftDao deletes by the draft's id converted to a string.
                    String id = list.get(position).getId() + "";
                    draftDao.deleteFootPrint(id);
                    list.remove(position);
                    // This keeps num pointing at the same draft after a removal shifts indices.
                    // For example, with num = 3, deleting row 1 sets num to 2. Deleting row 3
                    // clears num to -1, and deleting row 5 leaves num at 3.
                    if (num == position) {
                        num = -1;
                    } else if (num > position) {
                        num--;
                    }
                    myAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Index in list of the last tapped draft, or -1 when none is selected; it is shared by goEdit,
     * the delete listener and onMainEventBus.
     */
    private int num = -1;

    private void goEdit(int position) {
        num = position;
        PublishDraft publishDraft = list.get(position);
        // The video URL is treated as a local file path. If no file exists there, only a message
        // is shown and num stays set.
        File file = new File(publishDraft.getVideoUrl());
        if (!file.exists()) {
            MyToast.show(this, "选择的文件不存在");
        }
    }

    /**
     * Used as a plain holder for the row's child views and stored in the convertView tag, so
     * recycled rows skip the findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView tv_title, tv_time;
        Button bt_del;
        private LinearLayout ll_all;
        private SwipeMenuLayout swiplayout;

        public ViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            bt_del = (Button) view.findViewById(R.id.bt_del);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            swiplayout = (SwipeMenuLayout) view.findViewById(R.id.sw_layout);
        }
    }
}
