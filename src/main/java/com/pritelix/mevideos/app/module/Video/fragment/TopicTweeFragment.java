/*
 * Fills the same three-slot column layout as TopicThreeFragment, from a list that is expected to
 * hold at least three items. setDatas first writes the text and cover of all three slots, then
 * sets all three click listeners, then all three labels. Any exception along the way, including a
 * null or short list, ends silently in the catch, so the order of these steps decides what gets
 * shown. initChildView only reads the arguments and logs, and the lifecycle overrides only log
 * after super.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.HomeColumnItem;
import com.pritelix.mevideos.app.bean.http.ResponseHomeColumn;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.ft.core.module.BaseFragment;
import com.socks.library.KLog;

import java.util.List;

public class TopicTweeFragment extends BaseFragment {

    @Bind(R.id.imgs)
    ImageView imgCover;
    @Bind(R.id.imgsTwee)
    ImageView imgCoverTwee;
    @Bind(R.id.imgsThree)
    ImageView imgCoverThree;

    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.txtLabelTwee)
    TextView txtLabelTwee;
    @Bind(R.id.txtLabelThree)
    TextView txtLabelThree;

    @Bind(R.id.txtName)
    TextView txtTitle;
    @Bind(R.id.txtNameTwee)
    TextView txtTitleTwee;
    @Bind(R.id.txtNameThree)
    TextView txtTitleThree;

    @Bind(R.id.txtType)
    TextView txtUserName;
    @Bind(R.id.txtTypeTwee)
    TextView txtUserNameTwee;
    @Bind(R.id.txtTypeThree)
    TextView txtUserNameThree;

    @Bind(R.id.txtThuncount)
    TextView txtThumpCount;

    @Bind(R.id.txtThuncountTwee)
    TextView txtThumpCountTwee;
    @Bind(R.id.txtThuncountThree)
    TextView txtThumpCountThree;


    /**
     * Sets no arguments, so initChildView sees a null bundle unless the caller supplies one.
     */
    public static TopicTweeFragment newInstance() {
        TopicTweeFragment fragment = new TopicTweeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_column;
    }

    @Override
    protected void initChildView(View root) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            ResponseHomeColumn hotActivity = (ResponseHomeColumn) bundle.getSerializable("he");

            String type = bundle.getString("type");

            // Logs only when the column under key he has at least one video; nothing is written to
            // the views here.
            if (hotActivity != null && hotActivity.getVideos() != null && hotActivity.getVideos().size() > 0) {
                KLog.e("topic type:  " + type);
                int length = hotActivity.getVideos().size();

            }
        }

    }

    /**
     * 具体设置数据填充逻辑
     */
    public void setDatas(List<HomeColumnItem> mDatas) {
        // The size log is inside the try, so a null list is swallowed here instead of reaching the
        // caller.
        try {
            KLog.e("top set data size" + mDatas.size());
            // There are no size checks, so get(1) or get(2) on a shorter list throws
            // IndexOutOfBoundsException into the silent catch. For example, with two items, slots
            // one and two get their text and cover, get(2) throws, and no listener or label is set
            // on any slot.
            HomeColumnItem dataOne = mDatas.get(0);

            txtTitle.setText(dataOne.getTitle());
            txtUserName.setText(dataOne.getNickname());
            // The play amount is formatted by DataUtils.intChange2Str before display.
            txtThumpCount.setText(DataUtils.intChange2Str(dataOne.getPlayAmount()));
            GlideUtils.showImageViews(getActivity(), dataOne.getCoverUrl(), imgCover);

            HomeColumnItem dataTwee = mDatas.get(1);
            txtTitleTwee.setText(dataTwee.getTitle());
            txtUserNameTwee.setText(dataTwee.getNickname());
            txtThumpCountTwee.setText(DataUtils.intChange2Str(dataTwee.getPlayAmount()));
            GlideUtils.showImageViews(getActivity(), dataTwee.getCoverUrl(), imgCoverTwee);

            HomeColumnItem dataThree = mDatas.get(2);
            txtTitleThree.setText(dataThree.getTitle());
            txtUserNameThree.setText(dataThree.getNickname());
            txtThumpCountThree.setText(DataUtils.intChange2Str(dataThree.getPlayAmount()));
            GlideUtils.showImageViews(getActivity(), dataThree.getCoverUrl(), imgCoverThree);

            // Listeners are reached only after all three items were read. Each call replaces the
            // cover's previous listener, so a click plays the video now shown in that slot.
            imgCover.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataOne.getVideoId()));
            imgCoverTwee.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataTwee.getVideoId()));
            imgCoverThree.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataThree.getVideoId()));

            // Labels come last: a failure in any earlier step leaves all three labels with their
            // previous content.
            CateNameUtils.checkCateName(getContext(), txtLabel, dataOne.getNewCateName(), dataOne.getCateName());
            CateNameUtils.checkCateName(getContext(), txtLabelTwee, dataTwee.getNewCateName(), dataTwee.getCateName());
            CateNameUtils.checkCateName(getContext(), txtLabelThree, dataThree.getNewCateName(), dataThree.getCateName());
        } catch (Exception e) {
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        KLog.e("Test Topic onAttach");

    }

    @Override
    public void onResume() {
        super.onResume();

        KLog.e("Test Topic onResume" );

    }


    /**
     * Only logs after super; no state is saved or cleared.
     */
    @Override
    public void onPause() {
        super.onPause();

        KLog.e("Test Topic onPause");
    }


}
