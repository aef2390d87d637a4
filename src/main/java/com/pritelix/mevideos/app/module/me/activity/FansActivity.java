/*
 * Shows a paged list of either the accounts a user follows or that user's fans, chosen by the
 * COME_FLAG extra (1 for following, any other value for fans in the loading and adapter paths).
 * initData reads the extras, then either shows the no-network panel or attaches MyAdapter and
 * requests the first page. The matching request callback parses the JSON reply and hands it to
 * showMessage, which fills or extends fcList or fnList. Follow and unfollow taps in rows go
 * through PostUrlManager with the handler, and sendUIMessage switches on the same what codes and
 * on the load-more codes 5 and 6. The from flag, the two lists, offset and limit are shared by all
 * of these paths and decide which list each method reads.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FansInfo;
import com.pritelix.mevideos.app.bean.FocusOnInfo;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PostUrlManager;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.pritelix.mevideos.app.view.FocusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Builds on MeBaseActivity, whose userId, credential, gson and handler fields are used throughout;
 * the fields below hold the views, the chosen mode and the loaded pages.
 */
public class FansActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title, tv_msg;
    private LinearLayout ll_sys, ll_net;
    private LoginManager loginManager;
    private Intent intent;
    /**
     * 1 selects the following list; the offline check in initData tests only 1 and 2, while every
     * other path treats any value but 1 as the fans list.
     */
    private int from;
    /**
     * Last parsed following reply; showMessage reads it, so each request replaces the previous
     * page's reply.
     */
    private FocusOnInfo focusOnInfo;
    private CustomRefreshListView lv_list;
    private FansInfo fansInfo;
    private MyAdapter myAdapter;
    /**
     * Rows currently shown; null until the first successful reply, then replaced on the first page
     * and appended to on later pages.
     */
    private List<FocusOnInfo.FlowsBean> fcList;
    private List<FansInfo.FansBean> fnList;
    /**
     * User whose lists are requested and whose id is carried by the follow change events.
     */
    private String otherId;
    private PostUrlManager postUrlManager;


    /**
     * Opens the screen for a given user; from should be 1 for following or 2 for fans, and a null
     * or empty id falls back to the inherited userId in initData.
     */
    public static void goFansActivity(Context context, String otherUserId, int from) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("userId", otherUserId);
        intent.putExtra("COME_FLAG", from);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general;
    }

    /**
     * offset is the row index the next request starts from and limit is the page size, so fans
     * paging moves offset through 0, 10, 20.
     */
    private int offset = 0;
    private int limit = 10;

    @Override
    protected void initData() {
        loginManager = LoginManager.newInstance();
        postUrlManager = PostUrlManager.getInstance();
        intent = getIntent();
        if (null != intent) {
            // A missing flag defaults to 1, the following list.
            from = intent.getIntExtra("COME_FLAG", 1);
            otherId = intent.getStringExtra("userId");
            // When another user's id is passed, the lists and events in this screen use that id,
            // while follow and unfollow requests keep the inherited userId. With an empty id, the
            // inherited userId is used for everything.
            if (TextUtils.isEmpty(otherId)) {
                otherId = userId;
            }
        }

        if (from == 1) {
            tv_title.setText("关注");
        } else {
            tv_title.setText("粉丝");
        }
        // Offline, no adapter is created and no request is sent; the network panel appears only if
        // the matching list has never been loaded.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            if (from == 1) {
                if (fcList == null) {
                    ll_net.setVisibility(View.VISIBLE);
                }
            } else if (from == 2) {
                if (fnList == null) {
                    ll_net.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_net.setVisibility(View.GONE);
            // The adapter is attached before the request so that showMessage can notify it when
            // the reply arrives.
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            if (from == 1) {
                getFocusOnList();
            } else {
                getFansList();
            }

        }
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_sys = (LinearLayout) findViewById(R.id.ll_sys);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        lv_list = (CustomRefreshListView) findViewById(R.id.lv_list);
        rl_back.setOnClickListener(this);
        lv_list.noRefresh();//不需要下拉刷新
        // Pull-to-refresh is switched off above, so only the load-more callback does work.
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {

            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // After a one second delay, either asks for another page with code 5 or shows the
                // end of the list with code 6.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (from == 1) {
                            // For the following list, offset becomes the number of rows already
                            // held, so the next request starts right after them.
                            offset = fcList.size();
                            if (fcList != null && fcList.size() >= offset) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(6);
                            }
                        } else {
                            // For fans, offset advances one page: with limit 10 and offset 0 it
                            // becomes 10, so 10 loaded rows send code 5 to fetch rows 10 to 19,
                            // while 7 rows send code 6 because the last page was short.
                            offset = offset + limit;
                            if (fnList != null && fnList.size() >= offset) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(6);
                            }
                        }
                    }
                }, 1000);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions here run one ahead of the data index, so position 1 is list
                // row 0; that row's type and id decide which profile screen LoginManager opens.
                int type;
                String userId;
                if (from == 1) {
                    type = fcList.get(position - 1).getUserType();
                    userId = fcList.get(position - 1).getUserId();
                } else {
                    type = fnList.get(position - 1).getUserType();
                    userId = fnList.get(position - 1).getUserId();
                }
                loginManager.startOtherActivity(FansActivity.this, userId, type);
            }
        });
    }

    /**
     * Codes 1 and 2 are the success and failure codes passed to focusOnAddPost, 3 and 4 those
     * passed to focusOnDelPost, and 5 and 6 come from the load-more runnable and from showMessage.
     */
    @Override
    protected void sendUIMessage(Message msg) {
        if (msg.what == 1) {
            // Follow succeeded; the row's each flag was set before the request, so only a redraw
            // is needed, and the event names otherId, the user whose list is shown.
            EventBus.getDefault().post(new SearchBean("FOCUSON_ADD", otherId));
            myAdapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            MyToast.showLong(FansActivity.this, "关注失败");
        } else if (msg.what == 3) {
            // Unfollow succeeded; on the following list the row was already removed before the
            // request, so an empty list now shows the empty panel.
            EventBus.getDefault().post(new SearchBean("FOCUSON_DEL", otherId));
            myAdapter.notifyDataSetChanged();
            if (from == 1) {
                if (null != fcList && fcList.size() != 0) {
                } else {
                    ll_sys.setVisibility(View.VISIBLE);
                    tv_msg.setText("暂时没有人关注你哦!");
                }
            } else {
                myAdapter.notifyDataSetChanged();
            }

        } else if (msg.what == 4) {
            MyToast.showLong(FansActivity.this, "取消失败");
            if (from == 1) {
                // The row was removed before the reply, so the following list is loaded again.
                offset = 0;
                fcList.clear();
                myAdapter.notifyDataSetChanged();
                getFocusOnList();
            }
        } else if (msg.what == 5) {
            if (from == 1) {
                getFocusOnList();
            } else {
                getFansList();
            }
        } else if (msg.what == 6) {
            // Shows the end text for one second before closing the load-more footer.
            lv_list.showText("到底了");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_list.closeLoadMore();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Shows the network panel again when the screen returns while offline; nothing here hides
        // it once the network is back.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws whichever list from selects; getItem and getItemId return placeholders, so callers
     * index fcList or fnList directly, as the item click listener does.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (from == 1) {
                if (null != fcList) {
                    return fcList.size();
                }
            } else {
                if (null != fnList) {
                    return fnList.size();
                }
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            ViewHolder holder;
            // A row is inflated only when none is recycled; a recycled row carries its ViewHolder
            // in the tag, avoiding repeated view lookups.
            if (convertView == null) {
                view = View.inflate(FansActivity.this, R.layout.item_fan_member, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            if (from == 1) {
                FocusOnInfo.FlowsBean fb = fcList.get(position);
                if (null != fb) {
                    String path = fb.getHeadUrl();
                    if (!TextUtils.isEmpty(path)) {
                        GlideUtils.showImageView(FansActivity.this, path, holder.cv_img);
                    } else {
                        holder.cv_img.setImageResource(R.mipmap.default_head);
                    }
                    int userType = fb.getUserType();
                    int userDynamicCount = fb.getUserDynamicCount();
                    int fansCount = fb.getFanCount();
                    int focusCount = fb.getFollowCount();
                    holder.tv_name.setText(fb.getNickname());
                    showTextColor(userType, holder.tv_name);
                    // Types 1 and 2 hide zero counts and an empty signature; other types always
                    // show both counts, using public content and fan counts instead of dynamic and
                    // follow counts.
                    if (userType == 1 || userType == 2) {
                        holder.showFlag(userDynamicCount, focusCount);
                        showViewChooseInt(holder.num_one, userDynamicCount, "动态" + userDynamicCount);
                        showViewChooseInt(holder.num_two, focusCount, "关注" + focusCount);
                        showViewChooseString(holder.tv_des, fb.getSignature());
                    } else {
                        holder.showView();
                        holder.num_one.setText("内容" + fb.getUserPublicCount());
                        holder.num_two.setText("粉丝" + fansCount);
                        if (!TextUtils.isEmpty(fb.getSignature())) {
                            holder.tv_des.setText(fb.getSignature());
                        }
                    }
                    // Rows in this list are accounts being followed, so the follow view is always
                    // set to followed.
                    holder.focus_view.setFocus();
                    ViewUtils.showVFlag(userType, holder.av_image);
                }

            } else {
                FansInfo.FansBean fb = fnList.get(position);
                if (null != fb) {
                    String path = fb.getHeadUrl();
                    if (!TextUtils.isEmpty(path)) {
                        GlideUtils.showImageView(FansActivity.this, path, holder.cv_img);
                    } else {
                        holder.cv_img.setImageResource(R.mipmap.default_head);
                    }
                    holder.tv_name.setText(fb.getNickname());

                    int userType = fb.getUserType();
                    int userDynamicCount = fb.getUserDynamicCount();
                    int fansCount = fb.getFanCount();
                    int focusCount = fb.getFollowCount();
                    showTextColor(userType, holder.tv_name);
                    if (userType == 1 || userType == 2) {
                        holder.showFlag(userDynamicCount, focusCount);
                        showViewChooseInt(holder.num_one, userDynamicCount, "动态" + userDynamicCount);
                        showViewChooseInt(holder.num_two, focusCount, "关注" + focusCount);
                        showViewChooseString(holder.tv_des, fb.getSignature());
                    } else {
                        holder.showView();
                        holder.num_one.setText("内容" + fb.getUserPublicCount());
                        holder.num_two.setText("粉丝" + fansCount);
                        if (!TextUtils.isEmpty(fb.getSignature())) {
                            holder.tv_des.setText(fb.getSignature());
                        }
                    }
                    // isEach marks a mutual follow; only then does a fan row show as followed.
                    if (fb.isEach()) {
                        holder.focus_view.setFocus();
                    } else {
                        holder.focus_view.setNoFocus();
                    }
                    ViewUtils.showVFlag(fb.getUserType(), holder.av_image);
                }
                // The add button is wired only for fan rows; it marks the row mutual before the
                // request and passes codes 1 and 2 for success and failure.
                holder.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fnList.get(position).setEach(true);
                        postUrlManager.focusOnAddPost(userId, fnList.get(position).getUserId(), handler, 1, 2);

                    }
                });
            }
            // The delete button serves both lists and uses the position captured when the row was
            // bound.
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (from == 2) {
                        fnList.get(position).setEach(false);
                        delFocus(fnList.get(position).getUserId());
                    } else {
                        // The bounds check skips a position that no longer exists after an earlier
                        // removal; the row is removed and redrawn before the request, and code 4
                        // reloads the list on failure.
                        if (position < fcList.size()) {
                            String otherId = fcList.get(position).getUserId();
                            fcList.remove(position);
                            notifyDataSetChanged();
                            delFocus(otherId);
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Hides the view for a zero count: 0 dynamics hides num_one, while 5 shows 动态5.
         */
        public void showViewChooseInt(TextView view, int num, String msg) {
            if (num == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(msg);
            }
        }

        /**
         * Hides the view for a null or empty text, otherwise shows it with that text.
         */
        public void showViewChooseString(TextView view, String msg) {
            if (TextUtils.isEmpty(msg)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(msg);
            }
        }

        /**
         * Types 1 and 2 get black names; every other type gets fire_yellow.
         */
        private void showTextColor(int type, TextView textView) {
            if ((type == 1 || type == 2)) {
                textView.setTextColor(getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(getResources().getColor(R.color.fire_yellow));
            }
        }
    }

    /**
     * Posts userId, offset and limit as a JSON body with the CREDENTIAL header; tagging the
     * request with this activity lets OkGo cancel it by tag.
     */
    private void getFocusOnList() {
        HashMap<String, String> map = new HashMap<>();

        map.put("userId", otherId);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/yh/api/10011007").tag(this);
        request.headers("CREDENTIAL", credential).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (null != response.body()) {
                            try {
                                String resultInfo = response.body();
                                focusOnInfo = gson.fromJson(resultInfo, FocusOnInfo.class);
                                // Only a reply whose code is "0" reaches showMessage; a parse
                                // exception is printed and the shown list stays as it was.
                                if (TextUtils.equals(focusOnInfo.getCode(), "0")) {
                                    showMessage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same request shape as getFocusOnList, on the fans endpoint, with the reply parsed into
     * FansInfo.
     */
    private void getFansList() {
        HashMap<String, String> map = new HashMap<>();

        map.put("userId", otherId);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> request = OkGo.<String>post("https://videoapp.example/yh/api/10011006").tag(this);
        request.headers("CREDENTIAL", credential).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String resultInfo = response.body();
                                fansInfo = gson.fromJson(resultInfo, FansInfo.class);
                                if (TextUtils.equals(fansInfo.getCode(), "0")) {
                                    showMessage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Merges the last parsed reply into the list chosen by from, toggles the empty panel and
     * redraws the adapter.
     */
    private void showMessage() {
        if (from == 1) {
            if (null != focusOnInfo) {
                // The first page replaces a null or empty list; if the reply list itself is null,
                // the empty panel is hidden rather than shown.
                if (null == fcList || fcList.size() == 0) {
                    fcList = focusOnInfo.getFlows();
                    //数据为空
                    if (null != fcList && fcList.size() == 0) {
                        ll_sys.setVisibility(View.VISIBLE);
                        tv_msg.setText("暂时没有人关注你哦!");
                        lv_list.closeLoadMore();
                    } else {
                        ll_sys.setVisibility(View.GONE);
                    }
                } else {
                    //当前集合不为空，将数据添加到集合中
                    if (focusOnInfo.getFlows() != null && focusOnInfo.getFlows().size() > 0) {
                        fcList.addAll(focusOnInfo.getFlows());
                    }
                    // After any later page, code 6 closes the load-more footer, whether or not
                    // rows were added.
                    handler.sendEmptyMessage(6);
                }
                myAdapter.notifyDataSetChanged();
            } else {
                ll_sys.setVisibility(View.VISIBLE);
                tv_msg.setText("暂时没有人关注你哦!");
            }
        } else {
            if (null != fansInfo) {
                if (null == fnList || fnList.size() == 0) {
                    // The fans branch mirrors the following branch above, with its own empty text.
                    fnList = fansInfo.getFans();
                    //数据为空
                    if (null != fnList && fnList.size() == 0) {
                        ll_sys.setVisibility(View.VISIBLE);
                        tv_msg.setText("暂时没有粉丝哦!");
                        lv_list.closeLoadMore();
                    } else {
                        ll_sys.setVisibility(View.GONE);
                    }
                } else {
                    //当前集合不为空，将数据添加到集合中
                    if (fansInfo.getFans() != null && fansInfo.getFans().size() > 0) {
                        fnList.addAll(fansInfo.getFans());
                    }
                    // As above, every later page ends with code 6.
                    handler.sendEmptyMessage(6);
                }
                myAdapter.notifyDataSetChanged();
            } else {
                ll_sys.setVisibility(View.VISIBLE);
                tv_msg.setText("暂时没有粉丝哦!");
            }
        }

    }

    /**
     * The parameter shadows the otherId field; the unfollow is sent for the inherited userId, with
     * codes 3 and 4 for success and failure.
     */
    private void delFocus(String otherId) {
        postUrlManager.focusOnDelPost(userId, otherId, handler, 3, 4);
    }

    /**
     * Holds one row's views; it is used with a ListView through the row tag, not with a
     * RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cv_img;
        private FocusView focus_view;
        private TextView tv_name, tv_des, tv_flag, num_one, num_two;
        private ImageView iv_del, iv_add;
        private AppCompatImageView av_image;

        public ViewHolder(View view) {
            super(view);
            cv_img = (CircleImageView) view.findViewById(R.id.cv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            num_one = (TextView) view.findViewById(R.id.num_one);
            num_two = (TextView) view.findViewById(R.id.num_two);
            tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            focus_view = (FocusView) view.findViewById(R.id.focus_view);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            av_image = (AppCompatImageView) view.findViewById(R.id.av_image);
        }

        /**
         * Makes the counts and description visible for user types other than 1 and 2, which always
         * show them.
         */
        public void showView() {
            num_one.setVisibility(View.VISIBLE);
            num_two.setVisibility(View.VISIBLE);
            tv_des.setVisibility(View.VISIBLE);
        }

        /**
         * tv_flag shows only when both counts are nonzero: 3 and 4 show it, 3 and 0 hide it.
         */
        public void showFlag(int number1, int number2) {
            if (number1 == 0 || number2 == 0) {
                tv_flag.setVisibility(View.GONE);
            } else {
                tv_flag.setVisibility(View.VISIBLE);
            }
        }
    }
}
