/*
 * Renders one recommended author from the find response in a MultiType list: a rounded cover
 * image, a title and an introduction. Tapping the row opens that author's page through
 * LoginManager. The row's background and divider lines depend on whether it is the last item of
 * the whole adapter, so each bind sets them explicitly.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.utils.GlideRoundTransform;

import me.drakeet.multitype.ItemViewBinder;

public class FindHotPeopleBinder extends ItemViewBinder<ResponseFind.ResultBean.FanVOListBean, FindHotPeopleBinder.ItemHolder> {

    private final Activity activity;

    public FindHotPeopleBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemHolder(inflater.inflate(R.layout.item_hot_poeple, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull final ResponseFind.ResultBean.FanVOListBean item) {
        // the last item gets the rounded background and no divider lines
        if (getPosition(holder) == getAdapter().getItemCount() - 1) {
            holder.rlTop.setBackground(holder.rlTop.getResources().getDrawable(R.drawable.shape_find_bgss));
            holder.leftLine.setVisibility(View.GONE);
            holder.rightLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            // Both branches set the background and all three lines because holders are recycled.
            // Without this, a holder that once showed the last row would keep its rounded
            // background and hidden lines.
            holder.rlTop.setBackgroundColor(holder.rlTop.getResources().getColor(R.color.fire_bg_transparent));
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped image.
        GlideApp.with(holder.imgBg.getContext()).load(item.getAuthorRecommendCoverUrl())
                .transforms(new CenterCrop()
                        , new GlideRoundTransform(holder.imgBg.getContext(), 4)).into(holder.imgBg);

        holder.txtUsernames.setText(item.getAuthorRecommendTitle());
        holder.txtTitles.setText(item.getAuthorRecommendIntroduce());
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user id is passed as a string, e.g. 42 becomes "42", along with the user
                // type.
                LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(item.getUserId()), item.getUserType());

            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imgBg;
        TextView txtTitless;
        RelativeLayout llRight;
        TextView txtUsernames;
        TextView txtTitles;
        RelativeLayout rlTop;
        View leftLine;
        View rightLine;
        View bottomLine;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
