/*
 * Builds the top of a find screen from custome_find_header: a toolbar grid, a hot-course list, a
 * hot-people list and a featured block. The featured block is one large card plus a three-page
 * ViewPager of TopicFragments. Construction wires each list to its own MultiTypeAdapter, and
 * callers then push data through the set methods, which show a section only when given items.
 * setViewPagerAdapter fills the featured block and stores the FragmentManager and fragments.
 * Tapping the change-data text then runs refreshdata, which spins the refresh icon, posts a
 * request with OkGo and feeds the returned videos back into setViewPagerAdapter.
 */
package com.pritelix.mevideos.app.module.newversion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FindToolbar;
import com.pritelix.mevideos.app.bean.http.ResponseHomeColumn;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.HomeTopPagerAdapter;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.module.Video.fragment.TopicFragment;
import com.pritelix.mevideos.app.module.course.CourseFindActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.FindCourseHot;
import com.pritelix.mevideos.app.module.newversion.binder.FindHotPeopleBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FindToolbarBinder;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.ft.player.libs.utils.Formatter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.rd.PageIndicatorView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class CustomeFindheader extends LinearLayout implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerView findToolBar;
    private LinearLayout llTodayEducation;
    /**
     * Assigned near the end of initViews, after the click listeners are attached. It is only read
     * later, on clicks and in the data setters.
     */
    private Activity activity;
    private ImageView imgBig,imgUserHead,imgRightRefresh;
    private TextView txtTitle,txtNamess,txtType,txtChangeData,txtLikes;
    private RelativeLayout rlRecommendss;
    private View lineTop,rlPeoples,linePeople;
    private RecyclerView hotPeoplelist;
    private ResponseHomeColumn resPonsHomeColumnumn;
    private ViewPager viewPager;
    private FragmentManager manager;
    private MultiTypeAdapter adapter,adapters,hotPeopleAdapter;
    /**
     * Null until the first setViewPagerAdapter call with enough items. After that it holds the
     * three pager fragments for reuse.
     */
    private ArrayList<Fragment> fragments;
    private TopicFragment topicFragment;
    private Items items;
    /**
     * Stays null until starsAnimation first runs, and stopAnimations checks it before clearing.
     */
    private RotateAnimation rotate;
    private boolean isTwee = true;

    public CustomeFindheader(Context context) {
        super(context);
        initViews(context);
    }

    public CustomeFindheader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomeFindheader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {

        // Inflation must come first because initCourseHotView and every findViewById below look up
        // children of the inflated layout.
        inflate(getContext(),R.layout.custome_find_header,this);
        setOrientation(LinearLayout.VERTICAL);
        // This call assigns viewPager, so it must run before addOnPageChangeListener below or that
        // call would hit a null field.
        initCourseHotView();
        RelativeLayout rl_right_more =  findViewById(R.id.rlRightMore);
        rlRecommendss = findViewById(R.id.rlRecommendss);
        llTodayEducation = findViewById(R.id.llTodayEducation);
        lineTop = findViewById(R.id.lineTop);
        rlPeoples = findViewById(R.id.rlPeoples);
        linePeople = findViewById(R.id.linePeople);

        // 4列的网格布局
        findToolBar = findViewById(R.id.findToolbar);
        // Four columns with reverseLayout true, so the grid fills from the bottom row upward.
        findToolBar.setLayoutManager(new GridLayoutManager(getContext(), 4,LinearLayoutManager.VERTICAL,true));
        findToolBar.setNestedScrollingEnabled(false);

        adapters = new MultiTypeAdapter();
        adapters.register(FindToolbar.ResultBean.class,new FindToolbarBinder(context));
        findToolBar.setAdapter(adapters);

        //热门相关
        hotPeoplelist = findViewById(R.id.recyclerViewHotPeoople);
        hotPeoplelist.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Fixed size tells RecyclerView that changes in the adapter's content do not change the
        // list's own size.
        hotPeoplelist.setHasFixedSize(true);
        hotPeoplelist.setNestedScrollingEnabled(false);

        hotPeopleAdapter = new MultiTypeAdapter();
        hotPeopleAdapter.register(ResponseFind.ResultBean.FanVOListBean.class,new FindHotPeopleBinder((Activity) context));
        hotPeoplelist.setAdapter(hotPeopleAdapter);

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        rl_right_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到热门课程列表
                activity.startActivity(new Intent(v.getContext(), CourseFindActivity.class));
            }
        });
        // Keeps the dot indicator in step with the page the user swipes to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Three dots match the three TopicFragments that setViewPagerAdapter creates.
        pageIndicatorView.setCount(3);
        pageIndicatorView.setSelected(0);




        activity = (Activity) context;
        recyclerView =  findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class,new FindCourseHot(activity));
        recyclerView.setAdapter(adapter);
        items = new Items();

    }



    //设置热门课程内容适配器
    public void setHotCourse(List<ResponseFind.ResultBean.VideoDetailVOListBean> list){
        // Unlike the other setters, null or empty input leaves the section's visibility as it was.
        if (list != null && list.size() > 0){
            rlRecommendss.setVisibility(VISIBLE);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    //设置工具栏内容适配器
    public void setToolBarDatas(List<FindToolbar.ResultBean> datas){
        KLog.e("datas: "+(datas == null ? 0 : datas.size()));
        if (datas != null && datas.size() > 0){
            lineTop.setVisibility(VISIBLE);
            // For example, 6 items switch the list to one horizontally scrolling row instead of
            // the 4-column grid. Nothing in this class puts the grid back on later calls.
            if (datas.size() > 4){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
                findToolBar.setLayoutManager(linearLayoutManager);
            }
            adapters.setItems(datas);
            adapters.notifyDataSetChanged();
        }else {
            // Empty input hides both the divider and the toolbar list.
            lineTop.setVisibility(GONE);
            findToolBar.setVisibility(GONE);
        }
    }

    //设置热门相关内容
    public void setPeopleData(List<ResponseFind.ResultBean.FanVOListBean> hotPeopleLists){
        if (hotPeopleLists != null && hotPeopleLists.size() > 0){
            linePeople.setVisibility(VISIBLE);
            rlPeoples.setVisibility(VISIBLE);
            KLog.e("hotPeopleSize: "+hotPeopleLists.size());
            // Exactly two people selects the ic_abc_ones background, and any other count selects
            // ic_abc_twees.
            if (hotPeopleLists.size() == 2){
                VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(),R.drawable.ic_abc_ones,getContext().getTheme());
                hotPeoplelist.setBackground(vectorDrawable);
            }else {
                VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(),R.drawable.ic_abc_twees,getContext().getTheme());
                hotPeoplelist.setBackground(vectorDrawable);
            }
            hotPeopleAdapter.setItems(hotPeopleLists);
            hotPeopleAdapter.notifyDataSetChanged();
            isTwee = !isTwee;
        }else {
            rlPeoples.setVisibility(GONE);
        }
    }


    //初始化顶部内容控件
    private void initCourseHotView() {

        imgBig =  findViewById(R.id.imgBig);
        txtTitle =  findViewById(R.id.txtTitle);
        imgUserHead =  findViewById(R.id.imgUserHead);
        txtNamess =  findViewById(R.id.txtNamesss);
        txtType =  findViewById(R.id.txtType);
        imgRightRefresh =  findViewById(R.id.imgRightRefresh);
        viewPager = findViewById(R.id.viewPagerColumn);
        txtChangeData = findViewById(R.id.txtChangeData);
        txtLikes = findViewById(R.id.txtLikes);
        txtChangeData.setOnClickListener(this);



    }

    /**
     * A list of fewer than 7 items is ignored. Item 0 fills the big card, and items 1–2, 3–4 and
     * 5–6 go to pages one, two and three. Saves fragmentManager for later refreshes.
     */
    public void setViewPagerAdapter(FragmentManager fragmentManager,List<ResponseFind.ResultBean.VideoDetailVOListBean> list){
        // Seven items are needed: one for the big card and two for each of three pages. Shorter
        // input leaves the current content on screen.
        if (list == null || list.size() < 7) {
            return;
        }
        if (llTodayEducation.getVisibility() == GONE){
            llTodayEducation.setVisibility(VISIBLE);
        }
        if (fragments == null){
            fragments = new ArrayList<>();
        }
        // Kept so that refreshdata can pass the same FragmentManager back in when new data
        // arrives.
        manager = fragmentManager;
        ResponseFind.ResultBean.VideoDetailVOListBean bean = list.get(0);
        imgBig.setOnClickListener(new ImgContentPlayVideoOnclickListener(bean.getVideoId()));
        GlideUtils.showImageViewsTest(activity,bean.getCoverUrl(),imgBig);
        GlideUtils.showImageView(activity,bean.getHeadUrl(),imgUserHead);
        txtTitle.setText(bean.getTitle());
        txtNamess.setText(bean.getNickname());
        txtType.setText("# "+ CateNameUtils.getNewCateName(bean.getCateName(),bean.getNewCateName()));
        // The video duration, formatted as a time, is shown in the txtLikes view.
        txtLikes.setText(Formatter.formatTimes(bean.getDuration()));
        // After the first call the three fragments exist, so later calls refresh them in place and
        // leave the ViewPager adapter as it is. For example, with 10 items, item 0 fills the big
        // card, subList(1,3) gives items 1 and 2 to page one, and items 7 to 9 are not shown.
        if (fragments != null && fragments.size() > 2){
            ((TopicFragment)fragments.get(0)).refreshData(list.subList(1,3));
            ((TopicFragment)fragments.get(1)).refreshData(list.subList(3,5));
            ((TopicFragment)fragments.get(2)).refreshData(list.subList(5,7));
        }else {
            // First call: this builds the three fragments, hands each its pair of items, and
            // installs a new HomeTopPagerAdapter.
            topicFragment = new TopicFragment();
            TopicFragment topicFragmentTwo = new TopicFragment();
            TopicFragment topicFragmentThree = new TopicFragment();
            fragments.add(topicFragment);
            fragments.add(topicFragmentTwo);
            fragments.add(topicFragmentThree);
            topicFragment.setDatas(list.subList(1,3));
            topicFragmentTwo.setDatas(list.subList(3,5));
            topicFragmentThree.setDatas(list.subList(5,7));
            HomeTopPagerAdapter topPagerAdapter = new HomeTopPagerAdapter(fragmentManager,fragments);
            viewPager.setAdapter(topPagerAdapter);
            topPagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Only txtChangeData registers this listener, so this case is the only one that reaches
        // here.
        switch (v.getId()){
            case R.id.txtChangeData:
                refreshdata();
                break;
        }
    }

    //刷新动画
    public void starsAnimation(){
        // Rotates a full turn about the icon's centre, because both pivots are 0.5 relative to the
        // view itself.
        rotate=new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator mLin = new LinearInterpolator();
        rotate.setInterpolator(mLin);
        rotate.setDuration(1500);
        // A repeat count of 1 plays the turn twice, so 1500 ms × 2 = 3000 ms in total.
        rotate.setRepeatCount(1);
        // fillAfter keeps the view in its end state once the animation finishes.
        rotate.setFillAfter(true);
        rotate.setStartOffset(0);
        if (imgRightRefresh != null){
            KLog.e("rotate is start");
            imgRightRefresh.startAnimation(rotate);

        }else {
            KLog.e("rotate is null");
        }
    }

    /**
     * 停止刷新动画
     */
    public void stopAnimations(){
        // Before starsAnimation has ever run, rotate is null and nothing is cleared.
        if (rotate != null && imgRightRefresh != null) {
            imgRightRefresh.clearAnimation();
        }
    }

    //获取新的数据

    private void refreshdata() {
        // The spin starts before the request is sent, so the icon turns while the app waits for
        // the response.
        starsAnimation();
        String userId = LoginManager.newInstance().getUserId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("offset", "0");
        // The request asks for the first page, offset 0, of up to 10 records. setViewPagerAdapter
        // ignores any reply with fewer than 7 videos.
        hashMap.put("limit", "10");
        JSONObject jsonObject = new JSONObject(hashMap);
        PostRequest<ResponseHomeColumn> postRequest = OkGo.<ResponseHomeColumn>post("https://api.example/yh/api/10021024").upJson(jsonObject);
        postRequest.execute(new JsonCallback<ResponseHomeColumn>(ResponseHomeColumn.class) {
            @Override
            public void onSuccess(ResponseHomeColumn resultDTO) {
                // On a null or unsuccessful reply nothing is updated, and the spin runs out on its
                // own after about 3 seconds.
                if (resultDTO != null) {
                    if (resultDTO.isSuccess()) {
                        stopAnimations();
                        // Reuses the manager saved by an earlier setViewPagerAdapter call. Once
                        // the fragments exist, this call only refreshes them.
                        setViewPagerAdapter(manager,resultDTO.getVideos());
                    }
                }
            }

        });
    }
}
