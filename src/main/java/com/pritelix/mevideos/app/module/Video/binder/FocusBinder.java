/*
 * Supplies MultiType rows of FocusItem, where onCreateViewHolder inflates item_forcus into a
 * MyHolder. The inner ItemAdapter shows a list of FocusItem.VideosBean as cards. Each card has a
 * Glide-loaded cover, a title, a category label prefixed with "# ", a like count, and a cover tap
 * that starts playback through ImgContentPlayVideoOnclickListener with the card's video id.
 * ItemHolder looks up its four views once in its constructor, so binding only sets content.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FocusBinder extends ItemViewBinder<FocusItem, FocusBinder.MyHolder> {

    private final Activity activity;

    public FocusBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected MyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflated root take layout params from
        // the parent while RecyclerView does the attaching itself.
        View root = inflater.inflate(R.layout.item_forcus, parent, false);
        return new MyHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyHolder holder, @NonNull FocusItem item) {


    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView imgUserHead;
        private TextView txtUserName;
        private TextView textSighture;
        private View focusview;
        private ImageView textView;
        private TextView txtTimes;
        private LinearLayout rlLlTop;
        private LinearLayout llAdd;
        private LinearLayout ll_del;
        private MZBannerView<Integer> mzBannerView;
        private LinearSnapHelper snapHelper = new LinearSnapHelper();

        public RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);


        }
    }


    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        private List<FocusItem.VideosBean> datas;

        public ItemAdapter(List<FocusItem.VideosBean> datas) {
            this.datas = datas;


        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the application context, so the cards take theme attributes from the
            // application rather than from the hosting activity; parent still supplies the layout
            // params.
            View view = LayoutInflater.from(VideoApplication.getAppContext()).inflate(R.layout.item_forcus_item, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            FocusItem.VideosBean data = datas.get(position);
            GlideUtils.showImageViews(holder.imgContent.getContext(), data.getCoverUrl(), holder.imgContent);
            holder.txtTitle.setText(data.getTitle());

            // CateNameUtils picks the label from the old and new category names; if it returns
            // "Music", the text becomes "# Music".
            holder.txtType.setText("# " + CateNameUtils.getNewCateName(data.getCateName(), data.getNewCateName()));
            // likeAmount is a String and may be absent; null shows "0", and any other value is
            // shown as it is.
            if (data.getLikeAmount() == null) {
                holder.txtLikeCount.setText("0");
            } else {
                holder.txtLikeCount.setText(String.valueOf(data.getLikeAmount()));
            }

            // A new listener is set on every bind, so a recycled cover always plays the video of
            // the row it now shows.
            holder.imgContent.setOnClickListener(new ImgContentPlayVideoOnclickListener(data.getVideoId()));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be built before any data exists.
            return datas == null ? 0 : datas.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View view) {
            super(view);
            imgContent = view.findViewById(R.id.imgs);
            txtTitle = view.findViewById(R.id.txtName);
            txtType = view.findViewById(R.id.textType);
            txtLikeCount = view.findViewById(R.id.txtLikeCount);
        }

        private ImageView imgContent;
        private TextView txtTitle;
        private TextView txtType;
        private TextView txtLikeCount;

    }
}
