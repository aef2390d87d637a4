/*
 * Shows the signed-in user's course list as a paged list and lets a row open its course detail.
 * initData checks the network, attaches the adapter and fetches the first page through
 * getCourseList, whose response is parsed into courseInfo and passed to showMessage. showMessage
 * either fills the shared list field or appends to it, and the adapter reads that field directly.
 * Load-more and the end-of-list state run through the base activity's handler: message 0 fetches
 * the next page and message 1 shows the end text and closes load-more.
 */
package com.pritelix.mevideos.app.module.course;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.course.bean.CourseInfo;
import com.pritelix.mevideos.app.module.me.activity.MeBaseActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的课程列表
 */
public class CourseActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_others;
    private TextView tv_others;
    private LinearLayout ll_net;
    private CustomRefreshListView lv_list;

    /**
     * Holds the most recently parsed server response; showMessage reads its result, so it must be
     * set before showMessage runs.
     */
    private CourseInfo courseInfo;
    /**
     * Every row loaded so far, in server order; getCount, getView and the index-based removal in
     * delCollection all read this one list.
     */
    private List<CourseInfo.CourseBean> list;
    private List<CourseInfo.CourseBean> nlist;
    private MyAdapter myAdapter;

    /**
     * Start position sent with each request; it is set to the current row count before each
     * load-more, so a second page starts after the rows already shown.
     */
    private int offset = 0;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_general;
    }

    @Override
    protected void initChildView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_others = findViewById(R.id.ll_others);
        tv_others = findViewById(R.id.tv_others);
        ll_net = findViewById(R.id.ll_net);
        lv_list = findViewById(R.id.lv_list);
        rl_back.setOnClickListener(this);
        lv_list.noRefresh();
        // Only load-more does anything here; the pull-refresh callback is left empty.
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {

            }
            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // Waits one second before deciding, so the "加载更多..." text stays visible. With 10
                // rows held, offset becomes 10 and the next request sends offset 10 and limit 10.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null){
                            offset = list.size();
                            // Because offset was just set to the list size, this test passes
                            // whenever the list exists, so message 0 is sent. Message 1 is sent
                            // only when no list has been loaded.
                            if (list.size() >= offset && list.size() >= 0){
                                handler.sendEmptyMessage(0);
                            }else {
                                handler.sendEmptyMessage(1);
                            }
                        }else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // The progress dialog is closed on a successful parse, on a request error, on no network
        // or in onDestroy.
        DialogUtils.showProgressDialog(this, "", "请求数据中...");
        tv_title.setText("我的课程");
        // With no network the adapter is never attached and no request is made; only the
        // network-error view is shown.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO){
            DialogUtils.dismissProgressDialog();
            ll_net.setVisibility(View.VISIBLE);
        }else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            getCourseList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        // Message 0 fetches the next page using the offset set by load-more. Message 1 shows "到底了"
        // and closes load-more a second later, so the text is visible first.
        if (msg.what == 0){
            getCourseList();
        }else if (msg.what == 1){
            lv_list.showText("到底了");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_list.closeLoadMore();
                }
            }, 1000);
        }
    }

    /**
     * 获取我的课程列表
     */
    private void getCourseList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("offset", offset+"");
        map.put("limit", limit+"");
        // Sends userId, offset and limit as a JSON body, with the stored credential in the
        // CREDENTIAL header. The request is tagged with this activity.
        OkGo.<String>post("https://www.coursehub.example/yh/api/10111020").tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body leaves the progress dialog open and changes nothing.
                        if (response.body() != null){
                            try {
                                DialogUtils.dismissProgressDialog();
                                String courseJson = response.body();
                                courseInfo = gson.fromJson(courseJson, CourseInfo.class);
                                // A code of "0" means success; any other code shows the server's
                                // message in a toast and leaves the list unchanged.
                                if (TextUtils.equals(courseInfo.getCode(), "0")){
                                    showMessage();
                                }else {
                                    MyToast.show(CourseActivity.this, courseInfo.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    private void showMessage() {
        if (courseInfo != null){
            // A missing or empty list means this is the first page, so it replaces the list rather
            // than appending. An empty first page shows the "还没有课程哦" placeholder and stops
            // load-more. A null result makes list null and hides the placeholder.
            if (list == null || list.size() == 0){
                list = courseInfo.getResult();
                if (list != null && list.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有课程哦");
                    lv_list.closeLoadMore();
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            }else {
                // A later page is appended only when it has rows. Message 1 is sent either way, so
                // every load-more after the first page ends by showing the end text and closing
                // load-more.
                if (courseInfo.getResult() != null && courseInfo.getResult().size() > 0){
                    list.addAll(courseInfo.getResult());
                }
                handler.sendEmptyMessage(1);
            }
            myAdapter.notifyDataSetChanged();
        }else {
            // Reached only when nothing has been parsed yet; the placeholder is shown with
            // whatever text it already has.
            ll_others.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to remove one video for this user. On code "0" it drops the row at index i
     * locally, so i must still be that row's position when the reply arrives.
     */
    private void delCollection(String videoId, final int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("videoId", videoId);
        OkGo.<String>post("https://www.coursehub.example/yh/api/10011011").tag(this)
                .upJson(new JSONObject(map))
                .headers("CREDENTIAL", credential)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null){
                            try {
                                String collectionJson = response.body();
                                JSONObject object = new JSONObject(collectionJson);
                                if (TextUtils.equals(object.getString("code"), "0")){
                                    list.remove(i);
                                    myAdapter.notifyDataSetChanged();
                                }else {
                                    // Any non-"0" code shows a fixed failure toast and keeps the
                                    // row.
                                    MyToast.show(CourseActivity.this, "删除失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the activity's list field directly, so notifyDataSetChanged must follow any change to
     * that list.
     */
    private class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if (list != null){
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a new view gets a ViewHolder stored in its tag, and a reused view
            // takes its holder back from the tag.
            ViewHolder holder = null;
            if (convertView == null){
                convertView = View.inflate(CourseActivity.this, R.layout.item_my_course, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CourseInfo.CourseBean resultBean = list.get(position);
            if (resultBean != null){
                // Clears the cover first, so a reused row does not show the previous course's
                // image while the new one loads.
                holder.iv_view.setImageResource(0);
                //视频封面
                GlideUtils.showVideoImageView(CourseActivity.this, resultBean.getCoverUrl(), holder.iv_view);
                GlideUtils.showImageView(CourseActivity.this, resultBean.getHeadUrl(), holder.cv_image);
                //课程名
                holder.tv_title.setText(resultBean.getCourseName());
                //昵称
                if (!TextUtils.isEmpty(resultBean.getNickname())){
                    holder.tv_name.setText(resultBean.getNickname());
                }else {
                    holder.tv_name.setText("");
                }
                // Type 1 shows the video flag, type 2 the audio flag, and any other type hides the
                // flag.
                int courseType = resultBean.getCourseType();
                if (courseType == 1){
                    holder.iv_flag.setImageResource(R.mipmap.video_flag);
                    holder.iv_flag.setVisibility(View.VISIBLE);
                }else if (courseType == 2){
                    holder.iv_flag.setImageResource(R.mipmap.audio_flag);
                    holder.iv_flag.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_flag.setVisibility(View.GONE);
                }
                //看课状态
                if (resultBean.getCoursePartPlayCount() == 0){
                    String status = courseType == 1 ? "未看" : "未听";
                    holder.tv_msg.setText(status + " / 共" + resultBean.getCoursePartCount() + "节");
                }else if (resultBean.getCoursePartPlayCount() == resultBean.getCoursePartCount()){
                    String status = courseType == 1 ? "看完" : "听完";
                    holder.tv_msg.setText(status + " / 共" + resultBean.getCoursePartCount() + "节");
                }else {
                    String status = courseType == 1 ? "已看" : "已听";
                    holder.tv_msg.setText(status + resultBean.getCoursePartPlayCount() + "节 / 共" + resultBean.getCoursePartCount() + "节");
                }
                holder.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's userId string is parsed to an int, and Integer.parseInt throws
                        // NumberFormatException if it is not numeric.
                        CourseDetailActivity.start(CourseActivity.this, resultBean.getCourseId(), Integer.parseInt(resultBean.getUserId()), resultBean.getBuyStatus(), resultBean.getCourseType());
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Used only as a tag on each row view to hold its looked-up child views; the list itself is a
     * BaseAdapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_all;
        private ImageView iv_view;
        private ImageView iv_flag;
        private TextView tv_title;
        private TextView tv_name;
        private TextView tv_msg;
        private CircleImageView cv_image;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ll_all = rootView.findViewById(R.id.ll_all);
            this.iv_view = rootView.findViewById(R.id.iv_view);
            this.iv_flag = rootView.findViewById(R.id.iv_flag);
            this.tv_title = rootView.findViewById(R.id.tv_title);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.tv_msg = rootView.findViewById(R.id.tv_msg);
            this.cv_image = rootView.findViewById(R.id.cv_image);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog in case a request is still pending when the screen goes away.
        DialogUtils.dismissProgressDialog();
    }
}
