/*
 * Renders a SearchAllBean search result as a course card in a MultiType list. onCreateViewHolder
 * inflates item_search_course into an ItemHolder, whose fields ButterKnife fills. onBindViewHolder
 * then sets the card's top margins, media-type flag, cover and avatar images, texts and price
 * display. It also attaches a click that opens CourseDetailActivity for that course. Price text
 * and visibility are handled by CoursePlayManager, which receives the price views directly.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SearchCourseItemBinder extends ItemViewBinder<SearchAllBean, SearchCourseItemBinder.ItemHolder> {

    private int type;
    public  SearchCourseItemBinder(int type){
        this.type = type;
    }
    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so the root's XML layout params are kept. attachToRoot stays false
        // because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_search_course, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, final SearchAllBean item) {

        // The cast requires rlTopssss to sit inside a RelativeLayout. Margins become 20 dp on the
        // left, top and right and 0 at the bottom. setLayoutParams is what makes the changed
        // params take effect.
        RelativeLayout.LayoutParams linearParamss=(RelativeLayout.LayoutParams)holder.rlTopssss.getLayoutParams();//取控件当前的布局参数
        linearParamss.setMargins(DenistyUtils.dp2px(holder.rlTopssss.getContext(),20),
                                 DenistyUtils.dp2px(holder.rlTopssss.getContext(),20),
                                 DenistyUtils.dp2px(holder.rlTopssss.getContext(),20),
                                 0);
        holder.rlTopssss.setLayoutParams(linearParamss); //使设置好的布局参数应用到控件

        // Only courseType 1 shows the video flag; any other value, such as 0 or 2, shows the audio
        // flag. Both branches set an image, so a recycled row never keeps the previous item's
        // icon.
        if(item.getCourseType()==1){
            holder.imgFlag.setImageResource(R.drawable.ic_video_flag);
        }else {
            holder.imgFlag.setImageResource(R.drawable.ic_audio_flag);
        }

        GlideUtils.showImageViewsTest(holder.imgs.getContext(), item.getCoverUrl(), holder.imgs );
        GlideUtils.showImageViewsTestHead(holder.imgUserHead.getContext(), item.getHeadUrl(), holder.imgUserHead );
        holder.txtName.setText(item.getCourseName());
        holder.txtNamesss.setText(item.getNickname());
        // For a part count of 12 this reads 更新12.
        holder.txtCourseCount.setText("更新"+item.getCoursePartCount());
        CoursePlayManager.getInstance().setTextViewPrice(holder.txtThuncount, holder.txtOldPrice,holder.imgssss,item.getPrice(),item.getPromotionPrice(),holder.rlPrice);
        // A new listener replaces the previous one on each bind, so a reused row opens the item it
        // currently shows. courseId is turned into a String, so 42 becomes "42".
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CourseDetailActivity.start(v.getContext(),String.valueOf(item.getCourseId()),item.getUserId(),item.getBuyStatus(), item.getCourseType());
            }
        });

    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView viewsss;
        ImageView imgs;
        FrameLayout content;
        TextView txtName;
        TextView imgssss;
        TextView txtThuncount;
        TextView txtOldPrice;
        RelativeLayout rlPrice;
        RelativeLayout rlssss;
        RelativeLayout rlcentssss;
        CircleImageView imgUserHead;
        TextView txtNamesss;
        TextView txtCourseCount;
        RelativeLayout rlTopssss;
        RelativeLayout rlTops;
        LinearLayout llFocusTop;
        TextView txtTime;
        TextView txtuserName;
        ImageView imgUserHeads;
        AppCompatImageView imgFlag;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
