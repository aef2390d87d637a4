/*
 * Renders a "more results" row in the multi-type search list for one result category and turns a
 * tap on it into an EventBus event. The category code comes from SearchAllBean.getAddResultType()
 * and picks a fixed label: 1 is audio/video, 2 article, 3 course, 4 seminar and 5 user. Tapping
 * the row posts SearchAllResultNotity carrying that same code to the default EventBus, and
 * whichever subscriber receives it decides how the search screen reacts.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchResultTypesBinder extends ItemViewBinder<SearchAllBean,SearchResultTypesBinder.ItemHolder> {


    //搜索结果标签: 0为全部, 1为音视频, 2为文章, 3为课程, 4为专题, 5为用户
    public static final int ALL_TYPE = 0;
    /**
     * These codes are compared with getAddResultType() in onBindViewHolder, and the click event
     * carries the same code, so they must match the values the search data uses.
     */
    public static final int VIDOE_TYPE = 1;
    public static final int ARTICLE_TYPE = 2;
    public static final int COURSE_TYPE = 3;
    public static final int SEMINARL_TYPE = 4;
    public static final int USER_TYPE = 5;

    private SearchBinder.ItemNotifyListener itemNotifyListener;

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater,  ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_result_type, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, final SearchAllBean item) {
        getPosition(holder);

        // For 0 (ALL_TYPE) or any code outside 1–5 no branch matches, so the TextView keeps its
        // layout text or the text left by a previous bind of this recycled holder.
        int type = item.getAddResultType();
        if (type == VIDOE_TYPE) {
            holder.txtHot.setText("更多音视频搜索结果");
        }else if (type == ARTICLE_TYPE) {
            holder.txtHot.setText("更多文章搜索结果");
        } else if (type == COURSE_TYPE) {
            holder.txtHot.setText("更多课程搜索结果");
        } else if (type == SEMINARL_TYPE) {
            holder.txtHot.setText("更多专题搜索结果");
        } else if (type == USER_TYPE) {
            holder.txtHot.setText("更多用户搜索结果");
        }

        // A new listener is attached on every bind so that a recycled holder posts the type of the
        // item it currently shows, not the item it showed before.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new EventBusBoss.SearchAllResultNotity(item.getAddResultType()));
            }
        });

    }

    /**
     * 热门搜索统计
     * @param context
     * @param position
     */
    private void mobHotKeyClick(Context context, int position, String content) {
        KLog.e("homeClass: "+ "hotSearch" + position + "" + "position: " + (position+1));
        UMengUtil.mobClickEvent(context, "hotSearch","hotSearchType", content);

    }


    public void setListener(SearchBinder.ItemNotifyListener listener) {
        this.itemNotifyListener = listener;
    }

    /**
     * Caches the row's views, looked up once when the row is inflated; txtHot is taken from the
     * view with id txtSearchHistory.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        private  ImageView imgHot;
        private TextView txtHot;
        private LinearLayout llContent;
        public ItemHolder( View itemView) {
            super(itemView);
            imgHot = itemView.findViewById(R.id.imgHot);
            txtHot = itemView.findViewById(R.id.txtSearchHistory);
            llContent = itemView.findViewById(R.id.llContent);

        }

    }
}
