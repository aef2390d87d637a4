/*
 * Lists the current user's own published videos in a pull-to-refresh list, ten per page, and lets
 * the user delete one from a swipe menu. getVideoList posts the offset and limit, and showMyVideos
 * either takes the returned videos as the whole list or appends them to the list field that
 * MyAdapter draws. A refresh resets offset to 0 and clears the list. Load-more sets offset to the
 * current list size and goes through the handler, which either fetches again or shows the end
 * text. A delete is confirmed in a dialog and sent by delCollection, and the row is removed only
 * after the server answers code "0".
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.MyVideosInfo;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyRecordActivity extends MeBaseActivity {

    private RelativeLayout rl_back;

    private TextView tv_title, tv_edit;

    private LinearLayout ll_video, ll_net;

    private CustomRefreshListView lv_list;

    /**
     * offset is the start index of the next page and is set to the number of rows already loaded
     * when load-more runs; limit is the page size sent with every request.
     */
    private int offset = 0;
    private int limit = 10;

    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter. It stays null until the first successful response, and after
     * that it may be the very list object taken from the response.
     */
    private List<MyVideosInfo.VideosBean> list;

    /**
     * Message 0 fetches the next page. Message 1 shows the end-of-list text and closes the
     * load-more footer a second later, so the text stays readable for that second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                getVideoList();
            } else if (msg.what == 1) {
                lv_list.showText("到底了");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_list.closeLoadMore();
                    }
                }, 1000);

            }
        }
    };


    private MyVideosInfo myVideosInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);

        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);

        lv_list = (CustomRefreshListView) findViewById(R.id.lv_list);

        rl_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);

        //刷新加载
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {
                // After a 1.5 s delay the list restarts from offset 0. Clearing the list first
                // makes showMyVideos treat the next response as the whole list instead of
                // appending it. closeRefresh runs right after the request is sent, not when it
                // returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        if (list != null) {
                            list.clear();
                            if (myAdapter != null)
                                myAdapter.notifyDataSetChanged();
                        }
                        getVideoList();
                        lv_list.closeRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page starts right after the loaded rows. Example: with 10 rows
                        // loaded, offset becomes 10 and the request asks for rows 10 to 19. With a
                        // non-null list both checks hold and message 0 fetches; a null list leads
                        // to message 1 and the end text.
                        offset = list != null ? list.size() : 0;
                        if (list != null && list.size() >= offset && list.size() >= 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("我的发布");
        tv_edit.setText("申请创作者");
        tv_edit.setTextColor(getResources().getColor(R.color.fire_black2));
        tv_edit.setVisibility(View.VISIBLE);
        // Without a network the no-network view is shown and no adapter or request is set up.
        // Otherwise the adapter is attached before the first page is requested, so showMyVideos
        // has an adapter to notify.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            getVideoList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit:
                // The dialog shows a contact address. Confirm copies that address to the clipboard
                // and closes the dialog; cancel only closes it.
                DialogUtils.showDialog2(MyRecordActivity.this, "申请萤火创作者", "请发送邮件到coop@videoapp.example联系我们，成为萤火视频创作者。",
                        "复制邮箱", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                                cm.setText("coop@videoapp.example");
                                MyToast.show(MyRecordActivity.this, "已复制到粘贴板");
                                DialogUtils.dismissBuilderDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissBuilderDialog();
                            }
                        });
                break;
        }
    }

    /**
     * userId is sent both as the caller and as targetId, with order set to date, and offset and
     * limit select the page.
     */
    private void getVideoList() {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("userId", userId);
        urlParams.put("order", "date");
        urlParams.put("offset", offset + "");
        urlParams.put("limit", limit + "");
        urlParams.put("targetId", userId);

        JSONObject jsonObject = new JSONObject(urlParams);
        OkGo.<String>post("https://www.videoapp.example/yh/api/10011014")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String body = response.body();
                                // Only code "0" updates the list. Any other code, or a body that
                                // fails to parse, leaves the list as it was and only prints the
                                // exception.
                                myVideosInfo = gson.fromJson(body, MyVideosInfo.class);
                                if (TextUtils.equals(myVideosInfo.getCode(), "0")) {
                                    showMyVideos();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the video on the server by id, then removes the row at position from the local list.
     * position is the index captured when the row was drawn, so it must still point at the same
     * video when the answer arrives.
     */
    private void delCollection(String videoId, final int position) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("userId", userId);
        urlParams.put("videoId", videoId);

        JSONObject jsonObject = new JSONObject(urlParams);
        OkGo.<String>post("https://www.videoapp.example/yh/api/10011018")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String body = response.body();
                                JSONObject json = new JSONObject(body);
                                String code = json.getString("code");

                                if (TextUtils.equals(code, "0")) {
                                    list.remove(position);
                                    myAdapter.notifyDataSetChanged();

                                    // Deleting the last video shows the empty view again.
                                    if (list != null && list.size() == 0) {
                                        ll_video.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    MyToast.show(MyRecordActivity.this, "删除失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void showMyVideos() {
        if (myVideosInfo != null) {
            // A null or empty list means a first page or a refresh, so the response list replaces
            // it, and an empty first page shows the empty view and closes load-more. Otherwise the
            // page is appended, and an empty page posts message 1 to show the end text. Example:
            // with 10 rows loaded, a page of 4 gives 14 rows; the next load-more asks from offset
            // 14, and a page of 0 then shows the end text.
            if (list == null || list.size() == 0) {
                list = myVideosInfo.getVideos();
                if (list != null && list.size() == 0) {
                    ll_video.setVisibility(View.VISIBLE);
                    lv_list.closeLoadMore();
                } else {
                    ll_video.setVisibility(View.GONE);
                }
            } else {
                if(myVideosInfo.getVideos() != null && myVideosInfo.getVideos().size() > 0){
                    list.addAll(myVideosInfo.getVideos());
                    myAdapter.notifyDataSetChanged();
                }else{
                    handler.sendEmptyMessage(1);
                }
            }
            // Runs on every path that has a response, so the rows redraw even when the list was
            // replaced rather than appended.
            myAdapter.notifyDataSetChanged();
        } else {
            ll_video.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws rows straight from the list field; the click handlers read list by position and do not
     * use getItem or getItemId.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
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
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when no old view is passed in, and its
            // ViewHolder is kept in the view's tag for reuse.
            if (v == null) {
                v = View.inflate(MyRecordActivity.this, R.layout.item_me_release, null);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            final MyVideosInfo.VideosBean videosBean = list.get(position);
            // The old cover is cleared before Glide loads the new one, so a recycled row does not
            // show the previous video's image while it loads.
            if (videosBean != null) {
                // 显示图片
                holder.iv_image.setImageResource(0);
                GlideUtils.showVideoImageView(MyRecordActivity.this, videosBean.getCoverUrl(), holder.iv_image);
                holder.tv_title.setText(videosBean.getTitle());
                String date = videosBean.getCreateDate();
                // The creation date is reformatted by TimeUtils and set only when present.
                if (!TextUtils.isEmpty(date)) {
                    date = TimeUtils.getFormatTime(date);
                    holder.tv_time.setText(date);
                }
                holder.ll_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video id is read from list when the row is clicked and turned into a
                        // string before the player is opened.
                        String videoId = "" + list.get(position).getVideoId();
                        //去播放
                        PlayVideoActivity.startPlayActivity(MyRecordActivity.this, videoId);
                    }
                });
            }
            // The row index is stored on the delete button and read back on click. The swipe menu
            // closes first; the dialog's confirm button calls delCollection, and cancel only
            // dismisses the dialog.
            holder.bt_del.setTag(position);
            holder.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swiplayout.quickClose();
                    int pos = (int) v.getTag();
                    final String videoId = list.get(pos).getVideoId();
                    //删除
                    DialogUtils.showDialog2(MyRecordActivity.this, "", "是否确定删除此视频?", "删除", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delCollection(videoId, position);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogUtils.dismissBuilderDialog();
                        }
                    });
                }
            });
            return v;
        }
    }

    /**
     * Holds the views looked up once per inflated row, so recycled rows skip findViewById; the
     * swipe layout wraps the row and its delete button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_show;

        private ImageView iv_image;

        private TextView good_num;

        private TextView tv_title, tv_time;

        Button bt_del;

        private SwipeMenuLayout swiplayout;

        public ViewHolder(View v) {
            super(v);
            ll_show = v.findViewById(R.id.ll_show);

            iv_image = v.findViewById(R.id.iv_image);

            good_num = v.findViewById(R.id.good_num);

            tv_title = v.findViewById(R.id.tv_title);

            tv_time = v.findViewById(R.id.tv_time);

            bt_del = v.findViewById(R.id.bt_del);
            swiplayout = v.findViewById(R.id.sw_layout);

        }
    }
}
