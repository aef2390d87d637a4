/*
 * Binds each cell of the header's category grid. A cell shows the category name, an icon and an
 * English title taken from a string array by position. The icon is loaded with Glide from the
 * category's URL or, when that URL is empty, is a bundled fallback picked by position. A tap logs
 * an analytics event and forwards the view and position to the listener passed in by
 * HeaderViewBinder, which supplies at most five categories to match the five fallback icons.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.InterestCatesBean;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderViewCateBinder extends ItemViewBinder<InterestCatesBean, HeaderViewCateBinder.ItemHolder> {
    private List<ResponseHomeBanner.BannersBean> bannersBeans;
    HeaderViewBinder.HeaderPostionClickListener listener;
    /**
     * Built on the first bind and reused for every cell: centre crop, normal priority, memory
     * cache on and disk cache of the transformed resource.
     */
    private RequestOptions optionsVideo;

    /**
     * The fallback icon list is built once here and shared by every bind.
     */
    public HeaderViewCateBinder(HeaderViewBinder.HeaderPostionClickListener listener,Activity activity) {
        this.activity=activity;
        datas=getImgResource();
        this.listener=listener;
    }

    /**
     * Order matters: entry i is the fallback icon for the category at grid position i.
     */
    private List<Integer> getImgResource() {
        List<Integer>  list=new ArrayList<>();
        list.add(R.mipmap.abc_read_children);
        list.add(R.mipmap.abc_parent_relationship);
        list.add(R.mipmap.abc_parent_grow);
        list.add(R.mipmap.abc_children_grow);
        list.add(R.mipmap.abc_more_man);
        return list;
    }

    private final Activity activity;
   private List<Integer> datas;

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View root2 = inflater.inflate(R.layout.item_cate_type, root, false);
        return new ItemHolder(root2);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull InterestCatesBean test) {
        CharSequence tips=test.getNewCateName().toString();
        holder.txtName.setText(tips);
        List<String> list= Arrays.asList(holder.txtName.getResources().getStringArray(R.array.cateTitlesEnglish));
        // The holder's adapter position selects the fallback icon, the English title and the value
        // reported on tap. It is captured when the cell is bound.
        final int position=getPosition(holder);
        if (optionsVideo == null) {
            optionsVideo = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        }
        // A null or empty URL falls back to the bundled icon for this position instead of a Glide
        // load.
        if (TextUtils.isEmpty(test.getNewCateUrl())){
            if (datas!=null&&datas.size()>0){
                holder.imgs.setImageResource(datas.get(position));
            }

        }else{

            GlideApp.with(holder.imgs.getContext()).load(test.getNewCateUrl()) .apply(optionsVideo).into(holder.imgs);

        }
        // The English title is chosen by the same position as the fallback icon.
        holder.txtNames.setText(list.get(position));
        holder.llTops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the analytics event and the callback are skipped when no listener was
                // given.
                if (listener!=null){
                    mobHotKeyClick(holder.llTops.getContext(),position);
                    listener.itemClick(v, position);
                }

            }
        });


    }
    class ItemHolder extends RecyclerView.ViewHolder{
        private TextView txtName;
        private TextView txtNames;
        private RelativeLayout llTops;
        private ImageView imgs;
        public ItemHolder(View itemView) {
            super(itemView);
            txtName=itemView.findViewById(R.id.txtCateName);
            txtNames=itemView.findViewById(R.id.txtCateNamesEn);
            llTops=itemView.findViewById(R.id.llCatecerview);
            imgs=itemView.findViewById(R.id.imgss);
        }
    }

    /**
     * Logs a 1-based category index: position 0 is sent as "homeClassType1".
     */
    private void mobHotKeyClick(Context context,int position){
        int p=position+1;
        KLog.e("homeClass: homeClass"+position+"position: "+p);
        UMengUtil.mobClickEvent(context,"homeClass", "homeClassType", "homeClassType"+p);
    }

}
