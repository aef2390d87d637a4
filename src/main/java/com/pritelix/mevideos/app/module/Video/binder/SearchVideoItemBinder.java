/*
 * Binds an audio/video search hit: it shows the title as HTML, the author nickname, the cover
 * image, a category label and a formatted like count. What the cover does on tap depends on the
 * item's category type. For category 1 the row shows the duration, and a tap opens video playback
 * by id through ImgContentPlayVideoOnclickListener. For category 3 the row shows a flag icon, and
 * a tap opens AudioPlayActivity with course, part and purchase data. The binder's own type, set in
 * the constructor, only changes the row's horizontal margins.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.MyTagHandler;
import com.ft.player.libs.utils.Formatter;

import me.drakeet.multitype.ItemViewBinder;

public class SearchVideoItemBinder extends ItemViewBinder<SearchAllBean , SearchVideoItemBinder.ItemHolder> {

    /**
     * Fixed for the lifetime of the binder; it is 0 with the no-argument constructor, and 2 adds
     * 18dp side margins to every row.
     */
    private int type;
    public SearchVideoItemBinder(int type) {
        this.type = type;
    }

    public SearchVideoItemBinder() {
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_searchvideo_list, parent, false);
        return new ItemHolder(root);
    }


    @Override
    protected void onBindViewHolder(ItemHolder holder, final SearchAllBean item) {

        if (type ==2) {
            // New params replace those from the layout, with match-parent width and wrap-content
            // height. The 18dp margins are converted to pixels for the device density. Because
            // type is fixed per binder instance, every row of one binder gets the same margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DenistyUtils.dp2px(holder.rlTopssss.getContext(),18), 0, DenistyUtils.dp2px(holder.rlTopssss.getContext(),18) , 0);
            holder.rlTopssss.setLayoutParams(params);
        }
        // getPosition gives the holder's adapter position, so txtViewsss appears only on the row
        // at position 1. It is set visible or gone on every bind because holders are recycled.
        int position = getPosition(holder);
        if(position == 1){
            holder.txtViewsss.setVisibility(View.VISIBLE);
        }else {
            holder.txtViewsss.setVisibility(View.GONE);
        }

        holder.txtTitle.setText(item.getTitle());
        holder.txtUserName.setText(item.getNickname());
        // Renders the title through Html.fromHtml with MyTagHandler, so markup in it is drawn
        // rather than shown as raw tags.
        holder.txtTitle.setText(Html.fromHtml(item.getTitle(), null, new MyTagHandler(holder.txtTitle.getContext())));

        GlideApp.with(holder.imgCover.getContext())
                .load(item.getCoverUrl())
                .placeholder(R.mipmap.default_video)
                .into(holder.imgCover);

        CateNameUtils.checkCateName(holder.txtLabel.getContext(), holder.txtLabel, item.getNewCateName(), item.getCateName());
        // DataUtils.intChange2Str formats the like count, after conversion to an Integer, into
        // display text.
        holder.txtThumpCount.setText(DataUtils.intChange2Str(Integer.valueOf(item.getLikeAmount())));

        // For category types other than 1 or 3, visibility and the cover's click listener are left
        // as they are, so a recycled holder keeps them from its previous item.
        if (item.getCategoryType() == 1) {
            holder.rlTimes.setVisibility(View.VISIBLE);
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.imgFlag.setVisibility(View.GONE);
            // Formatter.formatTimes turns the item's duration into the time text shown on the
            // cover.
            holder.txtTime.setText(Formatter.formatTimes(item.getDuration()));

            holder.imgCover.setOnClickListener(new ImgContentPlayVideoOnclickListener(item.getVideoId()));
        } else if (item.getCategoryType() ==3 ) {
            holder.rlTimes.setVisibility(View.VISIBLE);
            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.txtTime.setVisibility(View.GONE);

            holder.imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The course id is passed as a string, together with the part URL, part video
                    // id, chapter, part and buy status.
                    AudioPlayActivity.start(view.getContext(), String.valueOf(item.getCourseId()),
                            item.getPartUrl(), item.getPartVideoId(), item.getChapter(),
                            item.getPart(), item.getBuyStatus());
                }
            });
        }

    }


    /**
     * The fields are package-private so that the ViewBinder class in the same package can assign
     * them; ButterKnife.bind fills them when the holder is created.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        TextView txtUserName;
        TextView txtThumpCount;
        TextView txtLabel;
        ImageView imgCover;
        TextView txtViewsss;
        RelativeLayout rlTopssss;
        AppCompatImageView imgFlag;
        TextView txtTime;
        RelativeLayout rlTimes;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
