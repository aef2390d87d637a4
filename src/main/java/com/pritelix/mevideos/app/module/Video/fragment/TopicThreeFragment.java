/*
 * Shows up to three video entries in one column layout. Each entry has a title, a nickname, a
 * formatted play count, a category label and a cover image, and a click on the cover starts
 * playback of that entry's video id. The matching ViewBinder fills the view fields, and callers
 * pass the list to setDatas once those views are bound. initChildView only reads the column stored
 * under key he and the type string from the arguments, then logs; it puts nothing into the views,
 * so all display goes through setDatas. The lifecycle overrides only log after calling super.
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

public class TopicThreeFragment extends BaseFragment {

    /**
     * The fields form three parallel slots: unsuffixed for list index 0, Twee for index 1 and
     * Three for index 2.
     */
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
     * Sets no arguments, so getArguments returns null in initChildView unless the caller adds a
     * bundle before the fragment is attached.
     */
    public static TopicThreeFragment newInstance() {
        TopicThreeFragment fragment = new TopicThreeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This is the same layout TopicTweeFragment uses, so both fragments bind the same fifteen
        // ids.
        return R.layout.fragment_home_column;
    }

    @Override
    protected void initChildView(View root) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            ResponseHomeColumn hotActivity = (ResponseHomeColumn) bundle.getSerializable("he");

            String type = bundle.getString("type");

            // Logs only when the column holds at least one video. A missing bundle, a missing key
            // or an empty video list skips the log.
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
        // mDatas is dereferenced before the try, so a null list throws to the caller instead of
        // being swallowed.
        KLog.e("top set data size" + mDatas.size());
        // The catch swallows any exception with no log, for example a null view field before
        // binding. Slots filled before the failure stay filled, and the remaining slots keep their
        // previous content.
        try {
            // Each slot has its own size check. With a list of two, slots one and two are filled
            // and the third is left unchanged; items past index 2 are ignored.
            if (mDatas.size() > 0) {
                HomeColumnItem dataOne = mDatas.get(0);
                txtTitle.setText(dataOne.getTitle());
                txtUserName.setText(dataOne.getNickname());
                // The raw play amount goes through DataUtils.intChange2Str, so the display format
                // is decided in that helper.
                txtThumpCount.setText(DataUtils.intChange2Str(dataOne.getPlayAmount()));
                GlideUtils.showImageViews(getActivity(), dataOne.getCoverUrl(), imgCover);
                // Every call sets a new listener that replaces the old one, so a cover click plays
                // the video of the entry shown in that slot.
                imgCover.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataOne.getVideoId()));
                // Hands the label view and both the new and old category names to CateNameUtils
                // for this slot's label.
                CateNameUtils.checkCateName(getContext(), txtLabel, dataOne.getNewCateName(), dataOne.getCateName());

            }
            if (mDatas.size() > 1) {
                HomeColumnItem dataTwee = mDatas.get(1);
                txtTitleTwee.setText(dataTwee.getTitle());
                txtUserNameTwee.setText(dataTwee.getNickname());
                txtThumpCountTwee.setText(DataUtils.intChange2Str(dataTwee.getPlayAmount()));
                GlideUtils.showImageViews(getActivity(), dataTwee.getCoverUrl(), imgCoverTwee);
                imgCoverTwee.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataTwee.getVideoId()));
                CateNameUtils.checkCateName(getContext(), txtLabelTwee, dataTwee.getNewCateName(), dataTwee.getCateName());
            }
            if (mDatas.size() > 2) {
                HomeColumnItem dataThree = mDatas.get(2);
                txtTitleThree.setText(dataThree.getTitle());
                txtUserNameThree.setText(dataThree.getNickname());
                txtThumpCountThree.setText(DataUtils.intChange2Str(dataThree.getPlayAmount()));
                GlideUtils.showImageViews(getActivity(), dataThree.getCoverUrl(), imgCoverThree);
                imgCoverThree.setOnClickListener(new ImgContentPlayVideoOnclickListener(dataThree.getVideoId()));
                CateNameUtils.checkCateName(getContext(), txtLabelThree, dataThree.getNewCateName(), dataThree.getCateName());
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        KLog.e("Test Topic onAttach");

    }

    /**
     * Like onAttach and onPause, this only logs after super; no data is refreshed here.
     */
    @Override
    public void onResume() {
        super.onResume();

        KLog.e("Test Topic onResume" );

    }


    @Override
    public void onPause() {
        super.onPause();

        KLog.e("Test Topic onPause");
    }


}
