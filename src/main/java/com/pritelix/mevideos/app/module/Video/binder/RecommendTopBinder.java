/*
 * Supplies the banner header row of a multitype list. `onCreateViewHolder` inflates the header
 * layout, and the holder looks up only the banner view. `onBindViewHolder` reads nothing from the
 * item and sets nothing, so the row shows the layout as inflated. `RecommendTopItem` is only the
 * type key for this binder.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendTopBinder extends ItemViewBinder<RecommendTopItem, RecommendTopBinder.ItemHolder>{

    private List<ResponseHomeBanner.BannersBean> bannersBeans;

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommendtop, parent, false);
        return new ItemHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull RecommendTopItem item) {

    }


    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its binder
     * instance.
     */
    class ItemHolder extends RecyclerView.ViewHolder{

        private MZBannerView<ResponseHomeBanner.BannersBean> mzBannerView;
        private TextView txtHot;
        private ImageView imgHot;

        public ItemHolder(View itemView) {
            super(itemView);
            // The generic `findViewById` infers the banner's type; `txtHot` and `imgHot` are never
            // looked up and remain null.
            mzBannerView = itemView.findViewById(R.id.bannerViewss);
        }


    }
}
