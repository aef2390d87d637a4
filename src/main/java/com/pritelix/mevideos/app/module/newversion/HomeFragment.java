/*
 * Builds a home screen with one tab per interest category plus a leading recommended tab, each
 * backed by its own fragment. Categories are fetched by a POST request. A non-empty result is
 * saved to the local category table, and a failed or unsuccessful response falls back to the
 * categories saved earlier. Titles and fragments are built from the same list, so tab positions
 * match page positions. The search area shows rotating tips and opens search with the tip
 * currently shown.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.HomeCates;
import com.pritelix.mevideos.app.bean.http.InterestCatesBean;
import com.pritelix.mevideos.app.db.dao.CateDao;
import com.pritelix.mevideos.app.db.dao.TipsDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.HomeIndecatorUtils;
import com.pritelix.mevideos.app.module.Video.activity.CateVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.Video.fragment.ChannelTypeListFragment;
import com.pritelix.mevideos.app.module.Video.fragment.VideoListFragment;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;
import com.pritelix.mevideos.app.view.Custome;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    MagicIndicator magicIndicator;

    ViewPager viewPager;

    AppCompatImageView imgMores;

    Custome autoTextView;

    RelativeLayout llRightSearch;
    private List<String> datas;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_typeofvideo;
    }

    @Override
    protected void initChildView(View child) {

        // This limit of 5 applies only until bindData sets an adapter, which lowers it to 1.
        viewPager.setOffscreenPageLimit(5);

        // The menu image opens the registration screen.
        imgMores.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                Intent user = new Intent(getActivity(), RegisterActivity.class);
                activity.startActivity(user);
            }
        });
        autoTextViews();
        llRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the discovery screen: the current rotation index selects the tip passed
                // to search, or an empty string when there are no tips.
                int index = autoTextView.getCurrentIndex();
                String content = "";
                if (null != datas && datas.size() > 0) {
                    content = datas.get(index);
                }
                SearchActivity.start(view.getContext(), content);
            }
        });

        getCates();
    }

    private void getCates() {

        String userId = LoginManager.newInstance().getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Requests the first page of categories: offset 0, limit 10.
        map.put("offset",  String.valueOf( 0));
        map.put("limit",  String.valueOf( 10));
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<HomeCates>post("https://www.videoapp.example/yh/api/10091006").upJson(jsonObject)
                .execute(new JsonCallback<HomeCates>(HomeCates.class) {
                    @Override
                    public void onSuccess(HomeCates homeCates) {
                        if (homeCates != null && homeCates.isSuccess()) {
                            bindData(homeCates.getInterestCates());
                        } else {
                            // Passing null makes the titles and fragments come from the categories
                            // stored locally.
                            bindData(null);
                        }
                    }

                    @Override
                    public void onError(Response<HomeCates> response) {
                        super.onError(response);
                        bindData(null);
                    }
                });
    }

    private void bindData(List<InterestCatesBean> list) {
        // Only a non-empty list is saved. An empty but non-null list is not saved and does not
        // trigger the local fallback, so only the recommended tab appears.
        if (list != null && list.size() > 0) {
            long ints =
            CateDao.getInstance().addOrUpateCates(list);
            KLog.e("insert： " + ints);
        }
        // Skipped when the fragment is detached, because the adapter needs the child fragment
        // manager.
        if (null != getActivity()) {
            List<String> strings = getTitles(list);
            HomeVideoAdapter adapter = new HomeVideoAdapter(getChildFragmentManager(), initFragmetns(list), getTitles(list));
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            // The indicator gets its navigator from the titles and is then linked to the pager, so
            // swipes and tab taps stay in step.
            magicIndicator.setNavigator(HomeIndecatorUtils.get().setCommonIndicator(getActivity(), strings, viewPager));
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    private void autoTextViews() {
        datas = TipsDao.getInstance().getListTips();
        if (datas == null || datas.size() == 0) {
            autoTextView.setText(getResources().getString(R.string.search_hint));
        } else {
            autoTextView.setTextList(datas);
            autoTextView.setText(datas.get(0));
            autoTextView.setSingleLine();
            autoTextView.setTextSize(11);
            autoTextView.setTextColor(getResources().getColor(R.color.fire_prompt));
            autoTextView.startAutoScroll();
        }

    }

    /**
     * Example: categories A and B give titles [recommended, A, B]. The fixed title is inserted at
     * index 0 after the loop, matching the VideoListFragment that initFragmetns puts first.
     */
    private List<String> getTitles(List<InterestCatesBean> lists) {
        List<String> list = new ArrayList<>();
        List<InterestCatesBean> interestCatesBeen = lists;
        if (interestCatesBeen == null) {
            // A null input is replaced by every category stored locally; if that query also
            // returns null, only the fixed title remains.
            interestCatesBeen = CateDao.getInstance().queryAllCates();
        }
        if (null != interestCatesBeen) {
            for (int i = 0; i < interestCatesBeen.size(); i++) {
                list.add(interestCatesBeen.get(i).getNewCateName());
            }
        }

        list.add(0, "推荐");
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hint view may already be null here, so auto-scroll is stopped only if it is still
        // bound.
        if (null != autoTextView) {
            autoTextView.stopAutoScroll();
        }
    }
    /**
     * Opens the category video screen, passing the position in the cate_position extra.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, CateVideoActivity.class);
        intent.putExtra("cate_position", position);
        context.startActivity(intent);
    }
    /**
     * Called by the bound click listener; it opens search with empty text rather than the current
     * tip.
     */
    public void rightSearch() {
        SearchActivity.start(getActivity(), "");
    }

    /**
     * Returns the pages in title order. Index 0 is always a VideoListFragment, followed by one
     * ChannelTypeListFragment per category, in the same order and with the same fallback as
     * getTitles.
     */
    private List<Fragment> initFragmetns( List<InterestCatesBean> lists) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        VideoListFragment caterFtagment = new VideoListFragment();
        fragments.add(caterFtagment);

        List<InterestCatesBean> interestCatesBeen = lists;
        if (interestCatesBeen == null) {
            interestCatesBeen = CateDao.getInstance().queryAllCates();
        }
        if (null != interestCatesBeen) {
            for (int i = 0; i < interestCatesBeen.size(); i++) {


                ChannelTypeListFragment channelFragment
                        = ChannelTypeListFragment.newInstance(String.valueOf(interestCatesBeen.get(i).getNewCateId()));
                fragments.add(channelFragment);
            }
        }

        return fragments;
    }
}
