/*
 * Builds a discovery screen and fills it from two POST requests. One request returns the main
 * content, which goes to the header, bottom and banner views; the other returns the toolbar
 * entries for the header. A rotating search hint comes from locally stored tips, and tapping the
 * search area passes the hint currently shown to the search screen. A banner tap opens a different
 * screen depending on the banner's type. Network callbacks null-check the views because unbinding
 * may clear them before a response arrives.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FindToolbar;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.db.dao.TipsDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.Video.adapter.MzBannerHolder;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.WMZYActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.view.CustomeFindBottomView;
import com.pritelix.mevideos.app.module.newversion.view.CustomeFindheader;
import com.pritelix.mevideos.app.view.Custome;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FindFragmentNew extends BaseFragment {

    CustomeFindheader headerView;

    CustomeFindBottomView bottomView;

    Custome autoTextView;

    RelativeLayout llRightSearch;

    LinearLayout headerLayout;

    Toolbar toolbar;

    /**
     * Tips loaded by autoTextViews; the index shown by autoTextView points into this list, so both
     * must come from the same load.
     */
    private List<String> datas;

    LinearLayout llBannerTop;

    LinearLayout llTopss;

    MZBannerView mzBannerView;

    SwipeRefreshLayout swipe_content;
    NetworkStateView netWorkStateView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findnew;
    }

    @Override
    protected void initChildView(View child) {

        // Banner pages advance every 5000 ms.
        mzBannerView.setDelayedTime(5000);
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The position indexes into bannersBeans, which binData fills from the same list
                // it gives the banner.
                topBannerClick(view,position);

            }
        });


        // A retry from the network state view runs the full refresh, so both the main data and the
        // toolbar are requested again.
        netWorkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                KLog.e("refreshs");
                refreshing();
            }
        });

        autoTextViews();

        // Loads both the main data and the toolbar data when the view is first set up.
        refreshing();


        // Raises the banner container by 8 pixels of elevation so it casts a shadow over the
        // content below.
        ViewCompat.setElevation(llBannerTop, 8);

        // A pull-to-refresh reloads only the main data; the toolbar entries are not requested
        // again.
        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_content.setRefreshing(true);
                getData();
            }
        });
        llRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With tips ["a","b","c"] and the hint currently at index 1, the search opens with
                // "b"; with no tips it opens with an empty string.
                int index = autoTextView.getCurrentIndex();
                String content = "";
                if (datas != null && datas.size() > 0) {
                    content = datas.get(index);
                }
                SearchActivity.start(view.getContext(), content);
            }
        });



    }

    /**
     * Updates the header's toolbar only when the response reports success and the header view is
     * still bound; a failed response leaves the header unchanged.
     */
    private void getToolBarData() {
        OkGo.<FindToolbar>post("https://www.videoapp.example/yh/api/10071026").execute(new JsonCallback<FindToolbar>(FindToolbar.class) {
            @Override
            public void onSuccess(FindToolbar findToolbar) {

                if (findToolbar.isSuccess() && headerView != null) {
                    headerView.setToolBarDatas(findToolbar.getResult());
                }
            }
        });

    }

    /**
     * Shows the refresh spinner and starts both requests, which run independently; only getData's
     * callbacks hide the spinner again.
     */
    public void refreshing() {
        swipe_content.setRefreshing(true);
        getData();
        getToolBarData();
    }


    public void getData() {

        Map<String, String> map = new HashMap<>();
        // The request body is a JSON object holding only the current user's id.
        map.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ResponseFind>post("https://www.videoapp.example/yh/api/10091009").upJson(jsonObject.toString()).execute(new JsonCallback<ResponseFind>(ResponseFind.class) {
            @Override
            public void onSuccess(ResponseFind responseFind) {
                // Each view is null-checked because the response can arrive after unbinding has
                // cleared the fields.
                if (swipe_content != null) {
                    swipe_content.setRefreshing(false);
                }
                if (responseFind != null && responseFind.isSuccess()) {
                    binData(responseFind);
                }else {
                    if (llTopss != null) {
                        // INVISIBLE hides the content but keeps its layout space, so the empty
                        // state shows in place of the content without the layout moving.
                        llTopss.setVisibility(View.INVISIBLE);
                    }
                    if (netWorkStateView != null) {
                        netWorkStateView.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseFind> response) {
                // On a failed request the content is hidden, the error state is shown and the
                // spinner is stopped.
                super.onError(response);

                if (llTopss != null) {
                    llTopss.setVisibility(View.INVISIBLE);
                }
                if (netWorkStateView != null) {
                    netWorkStateView.showError();
                }
                if (swipe_content != null) {
                    swipe_content.setRefreshing(false);
                }

            }
        });
    }


    private void autoTextViews() {
        // With no stored tips, a fixed hint from resources is shown and nothing rotates; otherwise
        // the list rotates starting from its first entry.
        datas = TipsDao.getInstance().getListTips();
        if (datas == null || datas.size() == 0) {
            autoTextView.setText(getResources().getString(R.string.search_hint));
            return;
        }
        autoTextView.setTextList(datas);
        autoTextView.setText(datas.get(0));
        autoTextView.setTextSize(11);
        autoTextView.setSingleLine();
        autoTextView.setTextColor(getResources().getColor(R.color.fire_prompt));
        autoTextView.startAutoScroll();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why later callbacks check for
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Switches the state view to success, then distributes the response: courses, videos and
     * people go to the header, articles and seminars to the bottom view, and banners to the banner
     * view. If llTopss is already null, the view has been unbound and nothing else is touched.
     */
    public void binData(ResponseFind find) {
        if (netWorkStateView != null) {
            netWorkStateView.showSuccess();
        }
        if (llTopss == null) {
            return;
        }
        llTopss.setVisibility(View.VISIBLE);

        List<FindCourseListBean.ResultBean> beans = new ArrayList<>();
        beans.add(new FindCourseListBean.ResultBean());
        beans.add(new FindCourseListBean.ResultBean());
        beans.add(new FindCourseListBean.ResultBean());
        headerView.setHotCourse(find.getResult().getCourseVOList());
        // The video pager is given the activity's fragment manager, not this fragment's child
        // manager.
        headerView.setViewPagerAdapter(getActivity().getSupportFragmentManager(), find.getResult().getVideoDetailVOList());
        headerView.setPeopleData(find.getResult().getFanVOList());
        bottomView.setArticleData(find.getResult().getArticleRecommendVOList());
        bottomView.setSeminarData(find.getResult().getSeminarVideoVOList());

        // Keeps the same list that the banner displays, so a clicked page position maps to its
        // banner entry.
        bannersBeans = find.getResult().getBannerVOList();
        mzBannerView.setPages(find.getResult().getBannerVOList(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                // Creates one MzBannerHolder per banner page, built with the fragment's activity.
                return new MzBannerHolder(activity);
            }
        });

        // Starts the automatic page cycling at the delay set in initChildView.
        mzBannerView.start();
    }

    private List<ResponseHomeBanner.BannersBean> bannersBeans;
    /**
     * Chooses a target screen from the banner's type string. A link opens a web screen with the
     * banner's title and reference, and user, video and article types pass the reference as an id.
     * Seminar and course banners open only when the nested object is present. Gif and any other
     * type do nothing.
     */
    private void topBannerClick(View view,int position) {
        KLog.e("TopBanner clickListener ");
        Context context = view.getContext();
        ResponseHomeBanner.BannersBean bannersBean = bannersBeans.get(position);
        if (bannersBean.getType().equals("link")) {
            WMZYActivity.stat(getActivity(), new FindToolbar.ResultBean( bannersBean.getTitle(), bannersBean.getTypeRef()));
        } else if (bannersBean.getType().equals("user")) {
            OthersMessageActivity.start(context, bannersBean.getTypeRef());
        } else if (bannersBean.getType().equals("video")) {
            PlayVideoActivity.startPlayActivity(context, bannersBean.getTypeRef());
        } else if (bannersBean.getType().equals("gif")) {
            // gif banners open nothing
        } else if (bannersBean.getType().equals("seminar")) {
            if (bannersBean.getSeminar() != null) {
                SeminarDetailActivity.start(context, bannersBean.getSeminar(), -1);
            }
        } else if (bannersBean.getType().equals("course")) {
            if (bannersBean.getCourse() != null) {
                // The course id is passed as a string, together with the course's user id and buy
                // status.
                CourseDetailActivity.start(context, String.valueOf( bannersBean.getCourse().getCourseId() ),bannersBean.getCourse().getUserId(), bannersBean.getCourse().getBuyStatus());
            }
        } else if (bannersBean.getType().equals("article")) {
            ArticleDetailActivity.start(context, bannersBean.getTypeRef());
        }
    }
}
