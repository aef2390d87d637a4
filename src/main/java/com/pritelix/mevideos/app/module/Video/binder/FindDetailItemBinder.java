/*
 * Binds seminar video entries to rows of a multitype RecyclerView list. Each row shows a rounded
 * cover loaded through Glide, the category, title, uploader name and like count, and opens the
 * video player when tapped. The constructor supplies the Activity used as the Glide and transform
 * context, along with the seminar name that is passed on to the player. onCreateViewHolder
 * inflates item_seminar_list_fragment and ItemHolder caches its child views. onBindViewHolder
 * fills those views for each item, with a separate branch for entries that have no video info.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseSeminarDetail;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.GlideRoundTransform;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.view.FocusView;

import me.drakeet.multitype.ItemViewBinder;

public class FindDetailItemBinder extends ItemViewBinder<ResponseSeminarDetail.SeminarVideosBean, FindDetailItemBinder.ItemHolder> {

    private String seminarName;
    /**
     * onBindViewHolder and goPlay dereference this, so a binder made with the no-argument
     * constructor cannot bind rows.
     */
    private Activity activity;
    private String seminarId;
    private int position;
    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    private  ItemHolder itemHolder;
    /**
     * Shared by all rows: each bind with video info overwrites it with the bound row's position,
     * and each click logs its current value and then adds one.
     */
    private int postions;
    public FindDetailItemBinder(){};
    public FindDetailItemBinder(Activity activity, String seminarName, String seminarId , int position){
        this.seminarName = seminarName;
        this.activity  =activity;
        this.seminarId = seminarId;
        this.position = position;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root  = inflater.inflate(R.layout.item_seminar_list_fragment, parent, false);
        itemHolder = new ItemHolder(root);
        return itemHolder;
    }

    @Override
    protected void onBindViewHolder(FindDetailItemBinder.ItemHolder holder, ResponseSeminarDetail.SeminarVideosBean item) {
        // The placeholder shows while the image loads and the error image shows on failure. The
        // memory cache stays on, and the disk cache keeps the decoded, transformed result.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.abc_banner_bg).error(R.mipmap.abc_banner_blackview)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // With no videoInfo the model is null. Otherwise the cover URL is loaded at 936x520 and
        // rounded by GlideRoundTransform with 7.
        GlideApp.with(activity.getApplicationContext()).load(item.getVideoInfo() != null ? item.getVideoInfo().getCoverUrl() : null)
                .override(936, 520)
                .apply(options)
                .transform(new GlideRoundTransform(activity, 7))
                .into(holder.imgContent);
         // Text and the click listener are set only when videoInfo exists. Without it, the text
         // is cleared and the listeners are removed.
         if(item.getVideoInfo()!=null){
             // The label combines cateName and newCateName through CateNameUtils and is prefixed
             // with "# ".
             holder.txtType.setText("# " + CateNameUtils.getNewCateName(item.getVideoInfo().getCateName(), item.getVideoInfo().getNewCateName()));
             holder.imgUserHead.setOnClickListener(new UserPhotoOnclickListener(item.getVideoInfo().getUserId(), item.getUserType()));
             // This captures the position at bind time in a local variable, so the click handler
             // logs the position this row had when it was bound.
             int currentPosition = getPosition(holder);
             holder.txtTitle.setText(item.getVideoInfo().getTitle().toString());
             holder.txtuserName.setText(item.getUserName());
             // Integer.valueOf converts the like amount, DataUtils.intChange2Str formats it, and
             // the "赞" suffix is appended.
             holder.txtThuncount.setText(DataUtils.intChange2Str(Integer.valueOf(item.getVideoInfo().getLikeAmount())) + "赞");
             holder.lineView.setVisibility(View.GONE);
             GlideUtils.showImageView(activity, item.getUserHeadUrl(), holder.imgUserHead);
             postions=getPosition(holder);
             // The listener is replaced on every bind, so a recycled row never keeps the handler
             // of an earlier item.
             holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(final View v) {
                     // For example, a row bound at position 3 with postions at 5 logs "第3专题:第5个视频:
                     // " followed by the video id, and postions becomes 6.
                     String seminar_position = "第"+currentPosition+"专题";
                     String text_context = "第"+ postions++ + "个视频";
                     String name = seminar_position+":"+text_context + ": " + item.getVideoId();
                     UMengUtil.mobClickEventValue(v.getContext(), "seminar", "seminarList", name, 1);
                     // The player receives the item's video id, its seminar id as a string, and
                     // the seminar name given to the constructor.
                     PlayVideoActivity.start(v.getContext(), item.getVideoId(), String.valueOf(item.getSeminarId()),seminarName);
                 }
             });
         }else{
             // Every text and listener is reset, so a recycled row shows nothing left over from a
             // previous item. The user name still comes from the item itself.
             holder.txtType.setText("");
             holder.txtTitle.setText("");
             holder.txtuserName.setText(item.getUserName());
             holder.txtThuncount.setText("");
             holder.imgUserHead.setOnClickListener(null);
             holder.relativeLayout.setOnClickListener(null);
         }
    }

    /**
     * Starts PlayVideoActivity with a shared-element transition from the cover image, using the
     * image_transition_name string, and passes the video id under "put_video_id".
     * FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
     */
    private void goPlay(final Context context, HomeVideoItem homeVideoItem, ImageView imgContent) {
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, imgContent,
                DataUtils.getStringText(context, R.string.image_transition_name));
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_video_id", homeVideoItem.getVideoId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent,
                activityOptions.toBundle());
    }

    /**
     * Finds each child view once per inflated row, so later binds reuse these references instead
     * of searching the view tree again.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        private ImageView imgContent;//封面图片
        private View relativeLayout;
        private ImageView imgUserHead;//用户头像
        private TextView txtTitle,txtuserName,txtType,txtThuncount;
        private LinearLayout llAdd,ll_del;
        private FocusView focusViews;
        private View lineView;
        private View focusview;
        public ItemHolder(View itemView) {
            super(itemView);
            imgContent = (ImageView) itemView.findViewById(R.id.imgBig);
            relativeLayout = itemView.findViewById(R.id.rlCenter);
            imgUserHead = (ImageView) itemView.findViewById(R.id.imgUserHead);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtuserName = (TextView) itemView.findViewById(R.id.txtNamesss);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            txtThuncount = (TextView) itemView.findViewById(R.id.txtThuncount);
            ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
            focusViews = (FocusView) itemView.findViewById(R.id.focussView);
            lineView = itemView.findViewById(R.id.viewLine);
            focusview = itemView.findViewById(R.id.rlFocus);
        }
    }

}
