/*
 * Renders VideoDetailVOListBean entries in a multitype video list, with type choosing both the row
 * layout and which header views are filled. Type 2 inflates the alternate layout and fills a focus
 * header with avatar, relative time and nickname; tapping that header opens the uploader's page.
 * Type 1 fills the avatar and name, with click listeners from UserPhotoOnclickListener. Every type
 * then fills duration, category, title and cover. Tapping the cover or title goes through goPlay,
 * which hides the floating window, records a click event and opens PlayVideoActivity for the video
 * id.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.ft.player.libs.utils.Formatter;

import me.drakeet.multitype.ItemViewBinder;

public class HomeVideoItemBinder extends ItemViewBinder<ResponseFind.ResultBean.VideoDetailVOListBean, HomeVideoItemBinder.ItemHolder> {

    private Activity activity;
    /**
     * Only the most recently created holder is kept; each onCreateViewHolder call replaces it.
     */
    private ItemHolder itemHolder;
    /**
     * Defaults to 1 for the first two constructors. 2 switches to the alternate layout and header,
     * and any other value uses the default layout with neither header filled.
     */
    private int type = 1;

    /**
     * activity stays null here and is later passed to GlideUtils and UMengUtil.
     */
    public HomeVideoItemBinder() {
    }

    public HomeVideoItemBinder(Activity activity) {
        this.activity = activity;
    }

    public HomeVideoItemBinder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = null;
        // The layout choice must agree with the branch taken in onBindViewHolder, since each
        // branch uses views found by id in its own layout.
        if (type == 2) {
            root = inflater.inflate(R.layout.item_home_list_fragment_twee, parent, false);
        } else {
            root = inflater.inflate(R.layout.item_home_list_fragment, parent, false);
        }

        itemHolder = new ItemHolder(root);
        return itemHolder;
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, ResponseFind.ResultBean.VideoDetailVOListBean item) {
        // Read once at bind time and captured by both click listeners, so a click logs the
        // position the row had when it was bound.
        int position = getPosition(holder);
        if (type == 1) {
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
            // Fresh listeners are set on every bind, replacing those left from the row's previous
            // item.
            holder.imgUserHead.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(),item.getUserType()));
            holder.txtuserName.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(),item.getUserType()));
            holder.txtuserName.setText(item.getNickname());
        } else if (type == 2) {
            // Sets these visibilities on every bind rather than relying on the layout's values.
            holder.llFocusTop.setVisibility(View.VISIBLE);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHeads);
            holder.txtTime.setText(TimeUtils.getShortTime(item.getCreateDate()));
            holder.line1.setVisibility(View.GONE);
            holder.txtuserNames.setText(item.getNickname());
            holder.llFocusTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the uploader's page with the user id as a string and the user type,
                    // using the clicked view's context.
                    LoginManager.newInstance().startOtherActivity(view.getContext(),String.valueOf(item.getUserId()),item.getUserType());
                }
            });
        }

        // txtLikes shows the formatted video duration, not a like count.
        holder.txtLikes.setText(Formatter.formatTimes(item.getDuration()));
        // Prefixes "#" to the category name that CateNameUtils chooses from cateName and
        // newCateName; e.g. a name "Music" shows as "#Music".
        holder.txtType.setText("#" + CateNameUtils.getNewCateName(item.getCateName(), item.getNewCateName()));
        holder.txtTitle.setText(item.getTitle());
        GlideUtils.showImageViewsTest(holder.imgContent.getContext(), item.getCoverUrl(), holder.imgContent);
        holder.imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The context comes from the rlCenter view rather than the activity field, so this
               // call does not depend on which constructor was used.
               goPlay(holder.relativeLayout.getContext(), item, holder.imgContent, position);
            }
        });
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPlay(holder.relativeLayout.getContext(), item, holder.imgContent, position);
            }
        });
    }

    /**
     * 点击播放埋点
     *
     * @param context  context
     * @param item     item
     * @param imgContent imgContent
     * @param position 当前被点击的position
     */
    private void goPlay(Context context, ResponseFind.ResultBean.VideoDetailVOListBean item, ImageView imgContent, int position) {
        // Hides the floating window before the player opens.
        FloatActionController.getInstance().hide();
        // Logs event homeListClick with the value "item: " plus the position, e.g. "item: 3" for
        // the fourth row, and a count of 1.
        UMengUtil.mobClickEventValue(activity, "homeListClick", "homeListClickValue", "item: " + position, 1);
        PlayVideoActivity.start(context, item.getVideoId());
    }

    /**
     * Looks up the views of both layouts in one constructor. findViewById returns null for an id
     * the inflated layout lacks, so each bind branch only touches views its own layout has.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        private View relativeLayout;
        private ImageView imgContent;
        private ImageView imgUserHead;
        private TextView txtTitle;
        private TextView txtuserName;
        private TextView txtType;
        private View line1;
        private TextView txtLikes;
        LinearLayout llFocusTop;
        TextView txtuserNames;
        TextView txtTime;
        private ImageView imgUserHeads;

        public ItemHolder(View itemView) {
            super(itemView);
            imgContent = (ImageView) itemView.findViewById(R.id.imgBig);
            relativeLayout = itemView.findViewById(R.id.rlCenter);
            imgUserHead = (ImageView) itemView.findViewById(R.id.imgUserHead);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            // Note the crossed names: txtuserName reads R.id.txtNamesss, while txtuserNames below
            // reads R.id.txtuserName.
            txtuserName = (TextView) itemView.findViewById(R.id.txtNamesss);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            line1 = itemView.findViewById(R.id.line1);
            txtLikes = (TextView) itemView.findViewById(R.id.txtLikes);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            llFocusTop = (LinearLayout) itemView.findViewById(R.id.llFocusTop);
            txtuserNames = (TextView) itemView.findViewById(R.id.txtuserName);
            imgUserHeads = (ImageView) itemView.findViewById(R.id.imgUserHeads);
        }
    }
}
