/*
 * Shows a paged list of courses fetched from a remote API, filtered through three header tabs that
 * each open a dropdown of options. Tapping a tab copies one of three option lists into the shared
 * `data` list and shows the `rl_top` overlay. Picking an option stores its id in ftype, stype or
 * ttype, resets paging and fetches the first page again. Pages are requested with offset and
 * limit, merged into `list` and drawn by MyAdapter, while load-more runs through the inherited
 * handler and sendUIMessage. The second tab's options come from a separate category request, and a
 * purchase event posted on EventBus marks the last tapped course as bought.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.InterestInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.CourseClassBean;
import com.pritelix.mevideos.app.module.course.bean.CourseInfo;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.module.me.activity.MeBaseActivity;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CourseFindActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private ImageView iv_edit;
    private LinearLayout ll_others;
    private LinearLayout ll_net;

    /**
     * Last parsed course response, written by getCourseList and read by showMessage right after
     * each successful request.
     */
    private CourseInfo courseInfo;
    /**
     * Paging start sent with each course request; changeList resets it to 0 and load-more sets it
     * to the number of courses already loaded.
     */
    private int offset = 0;
    /**
     * Page size sent with every course request; it is not changed anywhere in this class.
     */
    private int limit = 10;

    /**
     * Courses drawn by MyAdapter; null until the first response, then replaced by the first page
     * and grown by later pages.
     */
    private List<CourseInfo.CourseBean> list;
    private TextView tv_one, tv_two, tv_three;
    private ImageView iv_one, iv_two, iv_three;
    private LinearLayout ll_one, ll_two, ll_three;
    private ListView top_list;
    private RelativeLayout rl_top;
    /**
     * Tab (1, 2 or 3) that last opened the dropdown; ChooseAdapter and changeTopTitle use it to
     * pick the matching stored position and source list.
     */
    private int chooseType;
    /**
     * Selected row index per tab, used to highlight it in the dropdown; each starts at 0, which is
     * the first option of every list.
     */
    private int fPosition;
    private int sPosition;
    private int tPosition;
    /**
     * Ids of the chosen options, sent as the filter fields; the default 0 matches the id of each
     * list's first option.
     */
    private int ftype;
    private int stype;
    private int ttype;
    private List<InterestInfo.InterestCatesBean> allList = new ArrayList<>();
    /**
     * Rows currently drawn by ChooseAdapter; changeTitle overwrites its contents with a copy of
     * one source list, so data1, data2 and data3 stay intact.
     */
    private List<CourseClassBean> data = new ArrayList<>();
    /**
     * Fixed sort options; data2 holds the categories filled by postAllFlags, and data3 holds the
     * fixed price options.
     */
    private List<CourseClassBean> data1 = new ArrayList<>();
    private List<CourseClassBean> data2 = new ArrayList<>();
    private List<CourseClassBean> data3 = new ArrayList<>();
    private MyAdapter myAdapter;
    private CustomRefreshListView lv_list;
    private ChooseAdapter chooseAdapter;
    private InterestInfo interestInfo;
    /**
     * Index of the course last opened from the list; eventBus uses it to mark that row as bought.
     */
    private int choosePosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_class_course;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        ll_others = (LinearLayout) findViewById(R.id.ll_others);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);

        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        ll_three = (LinearLayout) findViewById(R.id.ll_three);

        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_three = (TextView) findViewById(R.id.tv_three);

        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);

        top_list = (ListView) findViewById(R.id.top_list);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        lv_list = (CustomRefreshListView) findViewById(R.id.lv_list);

        // The edit icon is reused as a button that opens CourseActivity, handled in onClick.
        iv_edit.setVisibility(View.VISIBLE);
        iv_edit.setImageResource(R.mipmap.course_go);

        // Paired with the unregister in onDestroy; the eventBus method below receives
        // BuySucessBean posts.
        EventBus.getDefault().register(this);

        iv_edit.setOnClickListener(this);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        rl_top.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        //加载更多数据
        lv_list.noRefresh();
        // Only load-more is handled; pull refresh is switched off above and its callback is empty.
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {

            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // After one second, offset becomes the number of courses already loaded, so the
                // next request continues after them. For example, with 10 loaded, offset 10 and
                // limit 10 ask for the next ten. Because offset equals list.size() here, a loaded
                // list always sends message 0, which fetches the page. A null list sends message
                // 1, which shows the end text.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            offset = list.size();
                        }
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
        tv_title.setText("课程");
        // Without network only the no-network view is shown: the list adapter is not created and
        // neither request is sent, so the category options stay empty.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            getCourseList();
            postAllFlags();
        }
        // The fixed sort and price options are built whatever the network state; the dropdown
        // adapter binds to the shared data list, which stays empty until a tab is tapped.
        getDateList();
        chooseAdapter = new ChooseAdapter();
        top_list.setAdapter(chooseAdapter);
    }

    /**
     * Handles messages from the inherited handler. Message 0 fetches the page at the current
     * offset; message 1 shows the end text and closes the load-more footer one second later.
     */
    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        if (msg.what == 0) {
            getCourseList();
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

    /**
     * Fills the sort options (ids 0 to 3) and the price options (ids 0 to 2). The lists are only
     * appended to, so a second call would duplicate every entry.
     */
    private void getDateList() {
        data1.add(new CourseClassBean(0, "综合排序"));
        data1.add(new CourseClassBean(1, "人气排序"));
        data1.add(new CourseClassBean(2, "价格从低到高"));
        data1.add(new CourseClassBean(3, "价格从高到低"));

        data3.add(new CourseClassBean(0, "全部"));
        data3.add(new CourseClassBean(1, "免费"));
        data3.add(new CourseClassBean(2, "付费"));
    }

    /**
     * Back finishes the screen, the edit icon opens CourseActivity, a tap on the overlay hides the
     * dropdown and resets the tab styling, and each tab opens its own dropdown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(CourseFindActivity.this, CourseActivity.class);
                break;
            case R.id.rl_top:
                rl_top.setVisibility(View.GONE);
                closeTop();
                break;
            case R.id.ll_one:
                changeTitle(1);
                break;
            case R.id.ll_two:
                changeTitle(2);
                break;
            case R.id.ll_three:
                changeTitle(3);
                break;
        }
    }

    /**
     * Records the active tab, copies its option list into data and shows the overlay, then marks
     * that tab red and bold while the others turn gray. The first two tabs show an up arrow when
     * active; the third uses a checked icon. Since data is set at declaration and never set to
     * null, the clear-and-copy branch is the one taken.
     */
    private void changeTitle(int type) {
        chooseType = type;
        if (type == 1) {
            if (data != null) {
                data.clear();
                data.addAll(data1);
            } else {
                data = data1;
            }
        }
        if (type == 2) {
            if (data != null) {
                data.clear();
                data.addAll(data2);
            } else {
                data = data2;
            }
        }
        if (type == 3) {
            if (data != null) {
                data.clear();
                data.addAll(data3);
            } else {
                data = data3;
            }
        }
        rl_top.setVisibility(View.VISIBLE);
        // The dropdown redraws from the new contents; its highlighting reads the chooseType set
        // above.
        chooseAdapter.notifyDataSetChanged();
        if (type == 1) {
            tv_one.setTextColor(getResources().getColor(R.color.fire_red));
            tv_two.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_three.setTextColor(getResources().getColor(R.color.fire_gray));
            iv_one.setImageResource(R.mipmap.course_top_up);
            iv_two.setImageResource(R.mipmap.course_top_down);
            iv_three.setImageResource(R.mipmap.course_choose_no);
            ViewUtils.textViewBold(tv_one);
            ViewUtils.textViewNomal(tv_two);
            ViewUtils.textViewNomal(tv_three);
        } else if (type == 2) {
            tv_one.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_two.setTextColor(getResources().getColor(R.color.fire_red));
            tv_three.setTextColor(getResources().getColor(R.color.fire_gray));
            iv_one.setImageResource(R.mipmap.course_top_down);
            iv_two.setImageResource(R.mipmap.course_top_up);
            iv_three.setImageResource(R.mipmap.course_choose_no);
            ViewUtils.textViewNomal(tv_one);
            ViewUtils.textViewBold(tv_two);
            ViewUtils.textViewNomal(tv_three);
        } else {
            tv_one.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_two.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_three.setTextColor(getResources().getColor(R.color.fire_red));
            iv_one.setImageResource(R.mipmap.course_top_down);
            iv_two.setImageResource(R.mipmap.course_top_down);
            iv_three.setImageResource(R.mipmap.course_choose_ok);
            ViewUtils.textViewNomal(tv_one);
            ViewUtils.textViewNomal(tv_two);
            ViewUtils.textViewBold(tv_three);
        }
    }

    /**
     * Hides the dropdown and returns all three tabs to gray, normal weight and their idle icons.
     * The option text written by changeTopTitle is left in place.
     */
    private void closeTop() {
        rl_top.setVisibility(View.GONE);
        tv_one.setTextColor(getResources().getColor(R.color.fire_gray));
        tv_two.setTextColor(getResources().getColor(R.color.fire_gray));
        tv_three.setTextColor(getResources().getColor(R.color.fire_gray));
        iv_one.setImageResource(R.mipmap.course_top_down);
        iv_two.setImageResource(R.mipmap.course_top_down);
        iv_three.setImageResource(R.mipmap.course_choose_no);
        ViewUtils.textViewNomal(tv_one);
        ViewUtils.textViewNomal(tv_two);
        ViewUtils.textViewNomal(tv_three);
    }

    /**
     * Restarts paging for a new filter. Offset returns to 0 and loaded courses are cleared, so
     * showMessage takes its first-page branch and replaces list with the new result.
     */
    private void changeList() {
        offset = 0;
        if (list != null && list.size() > 0) {
            list.clear();
        }
        getCourseList();
    }

    /**
     * Posts the user id, paging values and the three filter ids as JSON strings, with the
     * credential header; userId, credential and gson are inherited fields. A body with code "0"
     * goes to showMessage, any other code shows the server message in a toast, and parse errors
     * are only printed.
     */
    private void getCourseList() {
        Map<String, Object> temp = new HashMap<>();
        temp.put("userId", userId);
        temp.put("offset", offset + "");
        temp.put("limit", limit + "");
        temp.put("ftype", ftype + "");
        temp.put("stype", stype + "");
        temp.put("ttype", ttype + "");
        JSONObject jsonObject = new JSONObject(temp);
        PostRequest<String> request = OkGo.<String>post("https://www.course-api.example/yh/api/10111009")
                .tag(this);
        request.headers("CREDENTIAL", credential);
        request.upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String json = response.body();
                        courseInfo = gson.fromJson(json, CourseInfo.class);
                        if (TextUtils.equals(courseInfo.getCode(), "0")) {
                            showMessage();
                        } else {
                            MyToast.show(CourseFindActivity.this, courseInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Merges a response into the list. If courses are already loaded, a non-empty page is appended
     * and message 1 is sent, which shows the end text and closes the footer. For example, 10
     * loaded plus 10 returned gives 20 rows. Otherwise the result becomes the list itself. A null
     * courseInfo shows the empty view.
     */
    private void showMessage() {
        if (courseInfo != null) {
            if (list != null && list.size() != 0) {
                if (courseInfo.getResult() != null && courseInfo.getResult().size() > 0) {
                    list.addAll(courseInfo.getResult());
                }
                handler.sendEmptyMessage(1);
            } else {
                // The empty view appears only for an empty result; a null result leaves list null
                // and hides the empty view.
                list = courseInfo.getResult();
                if (list != null && list.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    // An empty first page also closes the load-more footer, so no further page is
                    // requested.
                    lv_list.closeLoadMore();
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            }
            myAdapter.notifyDataSetChanged();
        } else {
            ll_others.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches interest categories with an empty JSON body and the credential from LoginManager. On
     * code 0 it builds data2 as a leading entry with id 0, followed by one entry per category with
     * its new cate id and name. If tab two opens before this returns, its dropdown is empty; the
     * method appends, and initData calls it once.
     */
    private void postAllFlags() {
        Map<String, Object> temp = new HashMap<>();
        JSONObject jsonObject = new JSONObject(temp);
        PostRequest<String> request = OkGo.<String>post("https://www.course-api.example/yh/api/10091006")
                .tag(this);
        request.upJson(jsonObject);
        request.headers("CREDENTIAL", LoginManager.newInstance().getCredential());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String json = response.body();
                        interestInfo = gson.fromJson(json, InterestInfo.class);
                        // Concatenating with an empty string turns the code into text so it can be
                        // compared with "0".
                        if (TextUtils.equals(interestInfo.getCode() + "", "0")) {
                            allList = interestInfo.getInterestCates();
                            if (allList != null && allList.size() > 0) {
                                data2.add(new CourseClassBean(0, "全部分类"));
                                for (InterestInfo.InterestCatesBean bean : allList) {
                                    data2.add(new CourseClassBean(bean.getNewCateId(), bean.getNewCateName()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Draws course rows straight from list by position; getItem and getItemId return fixed values
     * and are not used for lookup here.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows inflate item_course and keep a holder in the tag; recycled rows reuse it,
            // so every view below is set on each bind to clear the previous row's state.
            if (convertView == null) {
                convertView = View.inflate(CourseFindActivity.this, R.layout.item_course, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final CourseInfo.CourseBean resultBean = list.get(position);
            if (resultBean != null) {
                // The placeholder is set first so a recycled row does not keep the previous cover
                // while Glide loads the new one.
                viewHolder.iv_view.setImageResource(R.mipmap.default_video);
                GlideUtils.showVideoImageView(CourseFindActivity.this, resultBean.getCoverUrl(), viewHolder.iv_view);
                if (!TextUtils.isEmpty(resultBean.getCourseName())) {
                    viewHolder.tv_title.setText(resultBean.getCourseName());
                } else {
                    viewHolder.tv_title.setText("");
                }
                if (!TextUtils.isEmpty(resultBean.getNickname())) {
                    viewHolder.tv_name.setText(resultBean.getNickname());
                } else {
                    viewHolder.tv_name.setText("");
                }
                // Course type 1 shows the video badge, 2 the audio badge, and any other value
                // hides the badge.
                if (resultBean.getCourseType() == 1) {
                    viewHolder.iv_flag.setImageResource(R.mipmap.video_flag);
                    viewHolder.iv_flag.setVisibility(View.VISIBLE);
                } else if (resultBean.getCourseType() == 2) {
                    viewHolder.iv_flag.setImageResource(R.mipmap.audio_flag);
                    viewHolder.iv_flag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_flag.setVisibility(View.GONE);
                }
                // Bought courses show only the bought label. Otherwise a promotion price of zero
                // or more wins. Exactly zero shows the free label and the original price in
                // rl_price. A price above zero shows the promotion price in tv_money with the
                // original price beside it, so 9.9 and 19.9 show "9.9" and the prefixed "19.9". A
                // negative promotion price falls back to price: 0.0 shows the free label, and any
                // other value shows the price alone with rl_price hidden.
                if (resultBean.getBuyStatus() == 1) {
                    viewHolder.tv_free.setText("已购买");
                    viewHolder.tv_free.setVisibility(View.VISIBLE);
                    viewHolder.tv_free.setTextColor(getResources().getColor(R.color.fire_gray));
                    viewHolder.tv_pic.setVisibility(View.GONE);
                    viewHolder.rl_price.setVisibility(View.GONE);
                    viewHolder.tv_money.setVisibility(View.GONE);
                } else {
                    if (resultBean.getPromotionPrice() >= 0.00) {
                        if (resultBean.getPromotionPrice() == 0.00) {
                            viewHolder.tv_free.setText("免费");
                            viewHolder.tv_free.setVisibility(View.VISIBLE);
                            viewHolder.tv_free.setTextColor(getResources().getColor(R.color.fire_yellow));
                            viewHolder.tv_money.setVisibility(View.GONE);
                            viewHolder.tv_pic.setVisibility(View.GONE);
                            viewHolder.tv_price.setText("\uffe5" + resultBean.getPrice());
                            viewHolder.rl_price.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.tv_money.setVisibility(View.VISIBLE);
                            viewHolder.tv_money.setTextColor(getResources().getColor(R.color.fire_red));
                            viewHolder.tv_money.setText(resultBean.getPromotionPrice() + "");
                            viewHolder.tv_pic.setVisibility(View.VISIBLE);
                            viewHolder.tv_price.setText("\uffe5" + resultBean.getPrice());
                            viewHolder.rl_price.setVisibility(View.VISIBLE);
                            viewHolder.tv_free.setVisibility(View.GONE);
                        }
                    } else {
                        if (resultBean.getPrice() == 0.0) {
                            viewHolder.tv_money.setVisibility(View.GONE);
                            viewHolder.tv_pic.setVisibility(View.GONE);
                            viewHolder.rl_price.setVisibility(View.GONE);
                            viewHolder.tv_free.setVisibility(View.VISIBLE);
                            viewHolder.tv_free.setText("免费");
                            viewHolder.tv_free.setTextColor(getResources().getColor(R.color.fire_yellow));
                        } else {
                            viewHolder.tv_money.setVisibility(View.VISIBLE);
                            viewHolder.tv_money.setTextColor(getResources().getColor(R.color.fire_red));
                            viewHolder.tv_money.setText(resultBean.getPrice() + "");
                            viewHolder.tv_pic.setVisibility(View.VISIBLE);
                            viewHolder.rl_price.setVisibility(View.GONE);
                            viewHolder.tv_free.setVisibility(View.GONE);
                        }
                    }
                }
                // A tap stores the position for the purchase event and opens the detail screen.
                // The author id arrives as a string and goes through Integer.parseInt, which
                // throws on a non-numeric value.
                viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePosition = position;
                        CourseDetailActivity.start(CourseFindActivity.this, resultBean.getCourseId(), Integer.parseInt(resultBean.getUserId()), resultBean.getBuyStatus(), resultBean.getCourseType());
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Caches one course row's views; although it extends RecyclerView.ViewHolder, here it is only
     * stored as a tag on ListView rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_all;
        private ImageView iv_view;
        private TextView tv_title;
        private TextView tv_name;
        private TextView tv_money;
        private TextView tv_pic;
        private TextView tv_price;
        private RelativeLayout rl_price;
        private TextView tv_free;
        private ImageView iv_flag;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            iv_view = (ImageView) itemView.findViewById(R.id.iv_view);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_pic = (TextView) itemView.findViewById(R.id.tv_pic);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            rl_price = (RelativeLayout) itemView.findViewById(R.id.rl_price);
            tv_free = (TextView) itemView.findViewById(R.id.tv_free);
        }
    }

    /**
     * Draws the dropdown rows from data and highlights the row whose index matches the stored
     * position of the active tab; a tap applies the choice through changeTopTitle.
     */
    private class ChooseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ChooseHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(CourseFindActivity.this, R.layout.item_course_class, null);
                viewHolder = new ChooseHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChooseHolder) convertView.getTag();
            }
            final CourseClassBean courseClassBean = data.get(position);
            viewHolder.tv_name.setText(courseClassBean.getName());
            // Positions are kept per tab, so switching tabs keeps each tab's own choice; before
            // any choice, index 0 is highlighted.
            if (chooseType == 1) {
                if (fPosition == position) {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_red));
                    viewHolder.iv_choose.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_gray));
                    viewHolder.iv_choose.setVisibility(View.GONE);
                }
            } else if (chooseType == 2) {
                if (sPosition == position) {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_red));
                    viewHolder.iv_choose.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_gray));
                    viewHolder.iv_choose.setVisibility(View.GONE);
                }
            } else if (chooseType == 3) {
                if (tPosition == position) {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_red));
                    viewHolder.iv_choose.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.fire_gray));
                    viewHolder.iv_choose.setVisibility(View.GONE);
                }
            }
            viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTopTitle(position);
                }
            });
            return convertView;
        }
    }

    /**
     * Maps the tapped index back to the active tab's source list, which holds the same items in
     * the same order as data. For example, picking index 2 on tab one sets tv_one to that option's
     * name and ftype to its id 2. The else branch covers tab three. Then the dropdown closes and
     * the first page reloads with the new filter.
     */
    private void changeTopTitle(int position) {
        if (chooseType == 1) {
            fPosition = position;
            tv_one.setText(data1.get(position).getName());
            ftype = data1.get(position).getId();
        } else if (chooseType == 2) {
            sPosition = position;
            tv_two.setText(data2.get(position).getName());
            stype = data2.get(position).getId();
        } else {
            tPosition = position;
            tv_three.setText(data3.get(position).getName());
            ttype = data3.get(position).getId();
        }
        closeTop();
        changeList();
    }

    /**
     * Holds the name, check icon and clickable container of one dropdown row.
     */
    class ChooseHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout ll_all;
        private ImageView iv_choose;

        public ChooseHolder(View itemView) {
            super(itemView);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Runs on the main thread when a purchase is posted and marks the course at choosePosition as
     * bought, so its row shows the bought label after the redraw. The row is found by the position
     * saved at the last tap, not by course id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BuySucessBean bean) {
        if (bean != null) {
            list.get(choosePosition).setBuyStatus(1);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregisters before the base teardown, matching the registration in initChildView, so the bus
     * keeps no reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
