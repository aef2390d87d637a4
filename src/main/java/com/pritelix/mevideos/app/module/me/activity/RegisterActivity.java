/*
 * Lets the user pick interest categories and their sub-categories, either several at once (IF_ONE
 * 0) or a single one (IF_ONE 1 for video, 2 for article). initData reads the launch extras and
 * calls postAllFlags; its reply fills allList, and showAllInterests seeds the selection from the
 * server's flags and attaches MyAdapter. Each MyAdapter row builds a four-column MyAdapter2 for
 * that category's sub-categories. Both adapters read and change the shared map (category id to
 * chosen sub ids), nList (categories whose every sub is chosen) and, in single mode, numList.
 * Pressing rl_ok either hands the single pick back to the caller through setResult or sends the
 * multi pick with postInterest.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.InterestInfo;
import com.pritelix.mevideos.app.bean.InterestInfo.InterestCatesBean;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * userId, credential and gson are not declared here; they come from MeBaseActivity and are used as
 * they stand.
 */
public class RegisterActivity extends MeBaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private MyAdapter myAdapter;
    /**
     * Replaced by the server's category list in showAllInterests; both adapters index into it by
     * row position, so its order fixes the row order.
     */
    private List<InterestCatesBean> allList = new ArrayList<>();
    /**
     * Ids (as strings) of categories whose every sub-category is chosen; a row shows iv_ok instead
     * of iv_no when its id is here, and rl_ok sends these ids as newCateId.
     */
    private List<String> nList = new ArrayList<>();
    /**
     * Single mode only: holds at most one element, the outer row position that owns the current
     * pick, so that row can be refreshed when another row takes over.
     */
    private List<Integer> numList = new ArrayList<>();
    private RegisterActivity activity;
    private InterestInfo interestInfo;
    private boolean if_show;//如果显示下一步则登陆后才填写兴趣
    private boolean if_youke;//游客登陆点进来的，直接进入萤火
    private int if_one;//0可以多选,1为视频，2为文章
    private TextView tv_title1;
    private TextView tv_title2;
    /**
     * Category id string to the chosen sub-category id strings; keys and values are built with +
     * "" from ints, so every lookup must convert the same way.
     */
    private Map<String, List<String>> map = new HashMap<>();
    private String fName;
    private String sName;
    private String newCateId;
    private String cateSubId;
    private TextView tv_ok;//保存选中，实际完成
    private RelativeLayout rl_ok;
    private ImageView iv_close;
    private LinearLayout ll_others;
    private TextView tv_others;
    private ImageView iv_load;
    private String[] dates = new String[4];
    /**
     * The launching intent is kept so that rl_ok can reuse it as the result intent in single mode.
     */
    private Intent intent;
    private LinearLayout ll_net;

    @Override
    protected void initChildView() {
        mRecyclerView = findViewById(R.id.rl_list);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_ok = findViewById(R.id.tv_ok);
        rl_ok = findViewById(R.id.rl_ok);
        iv_close = findViewById(R.id.iv_close);
        ll_others = findViewById(R.id.ll_others);
        ll_net = findViewById(R.id.ll_net);
        tv_others = findViewById(R.id.tv_others);
        iv_load = findViewById(R.id.iv_load);
        iv_load.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rl_ok.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        if_show = intent.getBooleanExtra("SHOW_FIRST", false);
        // A guest entry also forces if_show on, so the screen behaves like the post-login flow
        // except that showChildMeg skips ChildRegisterActivity.
        if_youke = intent.getBooleanExtra("IF_YOUKE", false);
        if (if_youke) {
            if_show = true;
        }
        if_one = intent.getIntExtra("IF_ONE", 0);
        activity = this;
        // Sent even when the check below finds no network; the ll_net banner is only shown, and a
        // failed request ends the screen through onError.
        postAllFlags();
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        }

        if (if_one == 2) {
            tv_title1.setText("选择文章分类");
            tv_title2.setText("选择您文章所属的分类,方便用户搜索到更有用的文章");
        } else if (if_one == 1) {
            tv_title1.setText("选择视频分类");
            tv_title2.setText("选择您视频所属的分类,方便用户搜索到更有用的视频");
        }


        // Only the non-if_show case reveals iv_close and rl_ok here; otherwise their visibility is
        // left as the layout sets it.
        if (if_show) {
            tv_ok.setText("进入萤火");
            userId = PrefUtils.getString(this, "userId", "");
        } else {
            iv_close.setVisibility(View.VISIBLE);
            rl_ok.setVisibility(View.VISIBLE);
        }
    }

    private void showChildMeg() {
        // Opens ChildRegisterActivity only in the post-login flow, never for a guest or when the
        // screen was opened to edit existing interests.
        if (if_show && !if_youke) {
            ActivityUtils.startActivity(this, ChildRegisterActivity.class);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_regist_interest;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                showChildMeg();
                finish();
                break;
            case R.id.rl_ok:
                // Single mode returns the pick to the caller instead of saving it on the server.
                if (if_one != 0) {
                    // The dates slots are category key, fName, first sub id and sName. Only a
                    // category with a picked sub fills them; with none picked they stay null.
                    for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                        if (entry.getValue().isEmpty()) continue;
                        dates[0] = entry.getKey().toString();
                        dates[1] = fName;
                        dates[2] = entry.getValue().get(0);
                        dates[3] = sName;
                    }

                    // The caller receives the four-slot array under FLAG_DATE with result code
                    // 1000.
                    intent.putExtra("FLAG_DATE", dates);
                    setResult(1000, intent);
                    finish();
                } else {
                    // Cleared on every press so a repeated save never appends to ids from an
                    // earlier attempt.
                    newCateId = "";
                    cateSubId = "";
                    // Joins the fully chosen categories, e.g. nList ["3","5"] gives "3,5," and
                    // then "3,5" after the trailing comma is cut.
                    if (nList != null && nList.size() > 0) {
                        for (int i = 0; i < nList.size(); i++) {
                            if (!TextUtils.isEmpty(newCateId)) {
                                newCateId = newCateId + nList.get(i) + ",";
                            } else {
                                newCateId = nList.get(i) + ",";
                            }
                            // A fully chosen category is sent as a whole through newCateId, so its
                            // sub ids are removed here to keep them out of cateSubId; this also
                            // changes the map that the sub-item rows read for their highlight.
                            if (map != null && map.containsKey(nList.get(i))) {
                                map.remove(nList.get(i));
                            }
                        }
                        newCateId = newCateId.substring(0, newCateId.length() - 1);
                    }
                    // Joins every remaining chosen sub id across categories, e.g.
                    // {"7":["71","72"],"9":["90"]} gives "71,72,90" in the map's iteration order;
                    // a map of only empty lists leaves cateSubId empty.
                    if (map != null && map.size() > 0) {
                        for (List<String> values : map.values()) {
                            for (int i = 0; i < values.size(); i++) {
                                if (!TextUtils.isEmpty(cateSubId)) {
                                    cateSubId = cateSubId + values.get(i) + ",";
                                } else {
                                    cateSubId = values.get(i) + ",";
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(cateSubId) && cateSubId.length() > 0) {
                            cateSubId = cateSubId.substring(0, cateSubId.length() - 1);
                        }
                    }
                    postInterest();
                }
                break;
            case R.id.iv_load:
                postAllFlags();
                break;
        }
    }

    /**
     * Sends the multi-mode selection; empty id strings are left out of the body entirely, so
     * saving with nothing chosen sends only userId.
     */
    private void postInterest() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", userId);
        if (!TextUtils.isEmpty(newCateId)) {
            map1.put("newCateId", newCateId);
        }
        if (!TextUtils.isEmpty(cateSubId)) {
            map1.put("cateSubId", cateSubId);
        }
        JSONObject jsonObject = new JSONObject(map1);
        OkGo.<String>post("https://www.app-server.example/yh/api/10091007")//
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String result = response.body();
                                JSONObject jsonObject1 = new JSONObject(result);
                                String code = jsonObject1.getString("code");
                                // A code of "0" means saved: SearchBean("out") is posted on the
                                // EventBus before the screen closes.
                                if (TextUtils.equals(code, "0")) {
                                    EventBus.getDefault().post(new SearchBean("out"));
                                    showChildMeg();
                                    finish();
                                } else {
                                    // In the post-login flow a failed save still moves on and
                                    // closes; only the edit flow stays open and shows the failure
                                    // toast.
                                    if (if_show) {
                                        showChildMeg();
                                        finish();
                                    } else {
                                        MyToast.show(activity, "保存失败");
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
     * Loads every category with its sub-categories for the user; called from initData and again
     * when the reload icon is pressed.
     */
    private void postAllFlags() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map1);
        OkGo.<String>post("https://www.app-server.example/yh/api/10091006")//
                .tag(this)
                .upJson(jsonObject)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String result = response.body();
                                // gson is the inherited instance; a parse failure lands in the
                                // catch and leaves the list empty and the screen unchanged.
                                interestInfo = gson.fromJson(result, InterestInfo.class);
                                if (TextUtils.equals(interestInfo.getCode() + "", "0")) {
                                    showAllInterests();
                                } else {
                                    // With no data, the post-login flow simply closes, while the
                                    // edit flow shows the "no data" panel with the reload icon.
                                    if (if_show) {
                                        ll_others.setVisibility(View.GONE);
                                        activity.finish();
                                    } else {
                                        ll_others.setVisibility(View.VISIBLE);
                                        iv_load.setVisibility(View.VISIBLE);
                                        tv_others.setText("没有数据");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        activity.finish();
                        super.onError(response);
                    }
                });

    }

    /**
     * Seeds map and nList from the server's isStats flags, then attaches a new outer adapter on
     * each call.
     */
    private void showAllInterests() {
        if (interestInfo != null) {
            allList = interestInfo.getInterestCates();
            if (allList != null && allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    List<InterestCatesBean.SubCateListBean> allslist = allList.get(i).getSubCateList();
                    String key = allList.get(i).getNewCateId() + "";
                    // A category already in nList is left alone, so a reload does not rebuild its
                    // entry.
                    if (nList != null && nList.size() > 0 && nList.contains(key)) {
                    } else {
                        List<String> list = map.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        for (int i1 = 0; i1 < allslist.size(); i1++) {
                            // Flags are honoured only in multi mode; in single mode every category
                            // gets an empty list, so map ends up with one entry per category.
                            if (allslist.get(i1).isStats() && if_one == 0) {
                                list.add(allslist.get(i1).getCateSubId() + "");
                            }
                        }
                        // When every sub is flagged, e.g. 4 of 4, the category counts as fully
                        // chosen; a category with no sub-categories also matches here (0 equals 0)
                        // and is added to nList.
                        if (list.size() == allslist.size()) {
                            nList.add(key);
                        }
                        map.put(key, list);
                    }

                }
            }
            layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            myAdapter = new MyAdapter();
            mRecyclerView.setAdapter(myAdapter);
        }
    }


    /**
     * One row per category: its name, the whole-category toggle in multi mode, and an inner grid
     * of its sub-categories.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_interest, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InterestCatesBean interestBean = allList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText(interestBean.getNewCateName());
            // Single mode hides the whole-category toggle, since only one sub-category may be
            // picked.
            if (if_one != 0) {
                viewHolder.rl_one.setVisibility(View.GONE);
            } else {
                viewHolder.rl_one.setVisibility(View.VISIBLE);
                if (nList != null && nList.size() > 0 && nList.contains(interestBean.getNewCateId() + "")) {
                    viewHolder.iv_no.setVisibility(View.GONE);
                    viewHolder.iv_ok.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_no.setVisibility(View.VISIBLE);
                    viewHolder.iv_ok.setVisibility(View.GONE);
                }
            }


            // Every bind builds a fresh grid and inner adapter, so notifyItemChanged on a row is
            // enough to redraw all its sub-items from map.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            MyAdapter2 myAdapter2 = new MyAdapter2(position, interestBean.getNewCateId());
            viewHolder.recyclerView.setAdapter(myAdapter2);

            if (if_one == 0) {
                // Toggles the whole category: removing clears all its chosen subs from map, adding
                // selects every sub id at once.
                viewHolder.ll_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nList.contains(interestBean.getNewCateId() + "")) {
                            nList.remove(interestBean.getNewCateId() + "");
                            map.remove(interestBean.getNewCateId() + "");
                        } else {
                            nList.add(interestBean.getNewCateId() + "");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < interestBean.getSubCateList().size(); i++) {
                                list.add(interestBean.getSubCateList().get(i).getCateSubId() + "");
                            }
                            map.put(interestBean.getNewCateId() + "", list);

                        }
                        // The row rebind already replaces the inner adapter; the notify on the old
                        // one only refreshes the adapter this listener captured.
                        myAdapter.notifyItemChanged(position);
                        myAdapter2.notifyDataSetChanged();
                    }

                });
            }
        }

        @Override
        public int getItemCount() {
            if (allList != null) {
                return allList.size();
            }
            return 0;
        }
    }

    /**
     * Holds one category row's views; iv_no and iv_ok are the unchosen and chosen marks of the
     * whole-category toggle.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_no;
        private ImageView iv_ok;
        private RecyclerView recyclerView;
        private LinearLayout ll_name;
        private RelativeLayout rl_one;

        public ViewHolder(View itemView1) {
            super(itemView1);

            recyclerView = itemView.findViewById(R.id.rl_list);
            rl_one = itemView.findViewById(R.id.rl_one);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_no = itemView.findViewById(R.id.iv_no);
            iv_ok = itemView.findViewById(R.id.iv_ok);
            ll_name = itemView.findViewById(R.id.ll_name);
        }
    }


    /**
     * Sub-category grid for the category at outer position num with id fId; all its selection
     * state lives in the activity's map, nList and numList.
     */
    private class MyAdapter2 extends RecyclerView.Adapter {

        private List<InterestCatesBean.SubCateListBean> sList;
        private int fId;
        private int num;
        private String name;

        /**
         * i is the outer row position and id the category id; the sub list and name are read from
         * allList at that position.
         */
        public MyAdapter2(int i, int id) {
            this.fId = id;
            num = i;
            sList = allList.get(i).getSubCateList();
            name = allList.get(i).getNewCateName();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder2(LayoutInflater.from(activity).inflate(R.layout.item_interests, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InterestCatesBean.SubCateListBean subBean = sList.get(position);
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            viewHolder2.tv_ok.setText(subBean.getCateSubName());
            viewHolder2.tv_no.setText(subBean.getCateSubName());
            // A sub-item shows tv_ok (chosen) only when its id is in its category's list in map,
            // and tv_no otherwise.
            if (map.containsKey(fId + "")) {
                List<String> templist = map.get(fId + "");
                if (templist != null && templist.size() > 0 && templist.contains(subBean.getCateSubId() + "")) {
                    viewHolder2.tv_no.setVisibility(View.GONE);
                    viewHolder2.tv_ok.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.tv_no.setVisibility(View.VISIBLE);
                    viewHolder2.tv_ok.setVisibility(View.GONE);
                }
            } else {
                viewHolder2.tv_no.setVisibility(View.VISIBLE);
                viewHolder2.tv_ok.setVisibility(View.GONE);
            }
            // Clicking the unchosen label selects the sub-item; clicking the chosen label (below)
            // deselects it.
            viewHolder2.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单选
                    if (RegisterActivity.this.if_one != 0) {
                        // fName and sName keep the picked names for slots 1 and 3 of dates when
                        // rl_ok is pressed.
                        fName = name;
                        sName = subBean.getCateSubName();
                        // The category is the only entry, so its contents are replaced and it
                        // holds only this one id.
                        if (map.size() == 1 && map.containsKey(fId + "")) {
                            List<String> templist = map.get(fId + "");
                            if (templist != null) {
                                templist.clear();
                                templist.add(subBean.getCateSubId() + "");
                            }
                            map.put(fId + "", templist);
                            myAdapter.notifyItemChanged(num);
                        } else {
                            //删除之前的
                            if (numList != null && numList.size() > 0) {
                                // The first pick lands in this branch because map still holds one
                                // empty entry per category; e.g. picking in row 2 then in row 5
                                // clears map, redraws row 2 as unchosen and leaves numList as [5].
                                map.clear();
                                myAdapter.notifyItemChanged(numList.get(0));
                                numList.clear();
                                numList.add(num);
                            } else {
                                numList.add(num);
                            }
                            List<String> list = new ArrayList<>();
                            list.add(subBean.getCateSubId() + "");
                            map.clear();
                            map.put(fId + "", list);

                            // Only this one sub-item is redrawn; other items in the same category
                            // are not refreshed here.
                            changeButton(position);
                        }
                    } else {
                        // Multi mode adds the sub id at most once, so repeated clicks do not
                        // inflate the count compared below.
                        if (map.containsKey(fId + "")) {
                            List<String> list = map.get(fId + "");
                            if (!list.contains(subBean.getCateSubId() + "")) {
                                list.add(subBean.getCateSubId() + "");
                            }
                            // Choosing the last missing sub, e.g. the 4th of 4, promotes the
                            // category into nList and redraws the row to show iv_ok.
                            if (list.size() == sList.size()) {//一级分类点击加上
                                nList.add(fId + "");
                                myAdapter.notifyItemChanged(num);
                            }
                            map.put(fId + "", list);
                        } else {
                            // First choice in a category that has no map entry yet, e.g. after its
                            // whole-category toggle was switched off.
                            List<String> list = new ArrayList<>();
                            list.add(subBean.getCateSubId() + "");
                            map.put(fId + "", list);
                        }
                        changeButton(position);
                    }

                }
            });
            // Deselecting clears both picked names, so single mode has no names to return unless
            // another sub is picked.
            viewHolder2.tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sName = "";
                    fName = "";
                    if (map.containsKey(fId + "")) {
                        List<String> list = map.get(fId + "");
                        // If the list was full before this removal, the category drops out of
                        // nList, since it no longer has every sub chosen.
                        if (list.size() == sList.size()) {//一级分类
                            nList.remove(fId + "");
                        }
                        if (list.contains(subBean.getCateSubId() + "")) {
                            // The argument is a String, so List.remove matches by value rather
                            // than by index.
                            list.remove(subBean.getCateSubId() + "");
                        }
                        map.put(fId + "", list);
                        // Redraws the whole outer row, which rebuilds this grid and updates the
                        // whole-category mark.
                        myAdapter.notifyItemChanged(num);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            if (sList != null) {
                return sList.size();
            }
            return 0;
        }

        /**
         * Redraws a single sub-item at position i inside this grid.
         */
        public void changeButton(int i) {
            notifyItemChanged(i);
        }
    }

    /**
     * Holds one sub-item's two labels, showing the same name; onBindViewHolder keeps exactly one
     * of them visible.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView tv_no;
        private TextView tv_ok;

        public ViewHolder2(View itemView2) {
            super(itemView2);
            tv_ok = itemView.findViewById(R.id.tv_ok);
            tv_no = itemView.findViewById(R.id.tv_no);

        }
    }
}
