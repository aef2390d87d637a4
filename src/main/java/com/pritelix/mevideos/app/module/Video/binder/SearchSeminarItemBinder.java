/*
 * Binds a seminar search hit: it shows the play and video counts, renders the name and description
 * as HTML, and opens SeminarDetailActivity when tapped. The tap rebuilds a
 * ResponseFindItem.SeminarListsBean from the search item's fields. The detail screen therefore
 * receives the same bean type it gets elsewhere, and no extra lookup is needed.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.utils.MyTagHandler;

import me.drakeet.multitype.ItemViewBinder;

public class SearchSeminarItemBinder extends ItemViewBinder<SearchAllBean, SearchSeminarItemBinder.ItemHolder> {


    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_seminar, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, final SearchAllBean item) {

        // Counts go through String.valueOf, so a play count of 12 shows as "12"; the video count
        // gets the suffix "个视频" ("videos").
        holder.txtPlayCount.setText(getStringContent(item.getPlayNum()));
        holder.count.setText(getStringContent(item.getVideoNum()) + "个视频");
        // Html.fromHtml renders markup in the seminar name, such as highlighted search terms;
        // MyTagHandler receives any tags that Html does not handle itself.
        holder.name.setText(Html.fromHtml(item.getSeminarName(), null, new MyTagHandler(holder.name.getContext())));
        holder.description.setText(Html.fromHtml(item.getDescription(), null, new MyTagHandler(holder.description.getContext())));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument order is cover, description, play count, id, original title and video
                // count; the title passed is getOriTitle(), not the HTML seminar name shown in the
                // row.
                SeminarDetailActivity.start(v.getContext(),
                        new ResponseFindItem.SeminarListsBean(item.getCoverUrl(),item.getDescription(),item.getPlayNum(),item.getSeminarId(),item.getOriTitle(),item.getVideoNum()),-1);
            }
        });

    }

    /**
     * String.valueOf(Object) returns the text "null" for a null value rather than throwing, so a
     * missing count shows as "null".
     */
    private String getStringContent(Object object) {
        return String.valueOf(object);
    }

    /**
     * Caches the seminar row's views; the field cardView is a LinearLayout with id cardSeminar,
     * and it is the view that takes the tap.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView count;
        private TextView name;
        private TextView nameThree;
        private TextView description;
        private TextView txtPlayCount;
        private LinearLayout cardView;

        public ItemHolder (View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.txtContent);
            name = itemView.findViewById(R.id.txtName);
            description = itemView.findViewById(R.id.txtDescription);
            txtPlayCount = itemView.findViewById(R.id.txtPlayCount);
            cardView = itemView.findViewById(R.id.cardSeminar);
        }
    }

    private void goPlay(Context context, HomeVideoItem item) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_home_video", item);
        context.startActivity(intent);
    }

}
