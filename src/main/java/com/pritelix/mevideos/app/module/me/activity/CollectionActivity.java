/*
 * Shows the user's favourites, which may be videos, articles or live items, in a paged list whose
 * rows can be swiped to delete. initData fetches the first page only when a network is present;
 * otherwise it shows ll_net and no adapter is set. Load-more goes through the inherited handler:
 * message 0 fetches the next page at an offset equal to the list size, and message 1 shows an end
 * text and closes the footer. getCollectionList parses the reply into collectionInfo, and
 * showMessage either adopts it as the first page or appends it. Row taps open a player or an
 * article, and the delete button calls delCollection.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.CollectionInfo;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CollectionActivity extends MeBaseActivity {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_hide;
    private LinearLayout ll_net;
    private CustomRefreshListView lv_list;
    /**
     * The backing list for the adapter. It is null until the first reply, then replaced by the
     * first page and extended by later pages.
     */
    private List<CollectionInfo.CollectionsBean> list;
    private MyAdapter myAdapter;
    private CollectionInfo collectionInfo;
    /**
     * The start index sent to the server. It is recomputed as the current list size before each
     * load-more request, while limit stays fixed at 10 rows.
     */
    private int offset=0;
    private int limit=10;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_hide = (LinearLayout) findViewById(R.id.ll_hide);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);
        lv_list = (CustomRefreshListView) findViewById(R.id.lv_list);
        rl_back.setOnClickListener(this);
        // Pull-to-refresh is turned off and only the load-more footer is used, which is why
        // onPullRefresh is left empty.
        lv_list.noRefresh();
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {
            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // After a one-second delay, a present list sends message 0 to fetch the page
                // starting at its size; with no list, message 1 shows the end text instead.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset=list!=null?list.size():0;
                        if (list!=null&&list.size() >= offset&&list.size()>=0){
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }

                    }
                }, 1000);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳播放视频的页面
                PlayVideoActivity.startPlayActivity(CollectionActivity.this,list.get(position-1).getVideoId());
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("收藏");
        NetUtils.NetState state = NetUtils.getNetState();
        // With no network, the adapter is never created and no request is made; only the offline
        // view shows.
        if (state == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            getCollectionList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void sendUIMessage(Message msg) {
        if(msg.what==0){
            getCollectionList();
        }else if(msg.what==1){
            lv_list.showText("到底了");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_list.closeLoadMore();
                }
            },1000);

        }
    }

    /**
     * 得到收藏列表
     */
    private void getCollectionList(){
        //创建一个HashMap
        HashMap<String, String> params = new HashMap<>();
        // The request body holds userId, offset and limit as strings. The reply is parsed with the
        // inherited gson, and its code must be "0" for showMessage to run; otherwise the server's
        // msg is shown in a toast.
        params.put("userId",userId);
        params.put("offset",offset+"");
        params.put("limit",limit+"");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<String> request = OkGo.<String>post("https://api.service.example/yh/api/10011012")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body() != null){
                    try {
                        String json = response.body();
                        collectionInfo = gson.fromJson(json, CollectionInfo.class);
                        if (TextUtils.equals(collectionInfo.getCode(),"0")){
                            showMessage();
                        }else{
                            MyToast.show(CollectionActivity.this,collectionInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * With no rows yet, the reply's list becomes the list itself, and an empty reply then shows
     * ll_hide and closes the footer. With rows already present, any new items are appended, and
     * both sub-cases send message 1, so every later page ends loading with the end text.
     */
    private void showMessage() {
        if(collectionInfo!=null) {
            if (list == null || list.size() == 0) {
                list=collectionInfo.getCollections();
                if (list != null && list.size() == 0) {
                    ll_hide.setVisibility(View.VISIBLE);
                    lv_list.closeLoadMore();
                } else {
                    ll_hide.setVisibility(View.GONE);
                }
            } else {
                if (collectionInfo.getCollections() != null && collectionInfo.getCollections().size() > 0) {
                    list.addAll(collectionInfo.getCollections());
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
            myAdapter.notifyDataSetChanged();
        }else{
            ll_hide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除收藏
     */
    private void delCollection(String videoId,int position,int type) {
        //创建一个HashMap
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("videoId",videoId);
        if (type==3){
            params.put("type","3");
        }
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<String> request = OkGo.<String>post("https://api.service.example/yh/api/10011011")
                .tag(this)
                .upJson(jsonObject)
                .headers("CREDENTIAL",credential);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body() != null){
                    try {
                        String json = response.body();
                        JSONObject jsonObject = new JSONObject(json);
                        if(TextUtils.equals(jsonObject.getString("code"),"0")){
                            list.remove(position);
                            myAdapter.notifyDataSetChanged();
                        }else {
                            MyToast.show(CollectionActivity.this,"删除失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * The row count follows list and is zero while list is null; rows are bound from list by
     * position.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(list!=null){
                return list.size();
            }else{
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                convertView=View.inflate(CollectionActivity.this, R.layout.item_collection,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            CollectionInfo.CollectionsBean collectionsBean = list.get(position);
            if(collectionsBean!=null) {
                int type=collectionsBean.getType();
                // Clears any image left on a recycled row before the type branch decides what to
                // show.
                holder.iv_image.setImageResource(0);
                // Type 2 rows show only the flag text, with no cover, empty texts and no click
                // action.
                if(type==2){//直播:没有封面图
                    holder.tv_flag.setText("直播");
                    holder.rl_img.setVisibility(View.GONE);
                    holder.tv_title.setText("");
                    holder.tv_nick.setText("");
                    holder.tv_tag.setText("");
                    holder.ll_show.setOnClickListener(null);
                }else if(type==3){//文章
                    CollectionInfo.CollectionsBean.ArticleBean articleBean = collectionsBean.getArticleVO();
                    // A null article bean leaves the recycled row's views as they were, apart from
                    // the cleared image.
                    if(articleBean!=null) {
                        final int status=articleBean.getStatus();
                        // Article status 0 shows the cover when a URL exists, and it is the only
                        // status whose tap opens the detail page. Any other status shows the
                        // deleted-article placeholder.
                        if (articleBean.getStatus()==0){
                            if (TextUtils.isEmpty(articleBean.getCoverUrl())) {
                                holder.rl_img.setVisibility(View.GONE);
                            } else {
                                holder.rl_img.setVisibility(View.VISIBLE);
                                GlideUtils.showVideoImageView(CollectionActivity.this, articleBean.getCoverUrl(), holder.iv_image);
                            }
                        }else{
                            holder.rl_img.setVisibility(View.VISIBLE);
                            holder.iv_image.setBackgroundResource(R.mipmap.article_del);
                        }

                        holder.tv_flag.setText("文章");
                        showImage(articleBean.getHeadUrl(),holder.cv_image);
                        holder.tv_title.setText(articleBean.getArticleName());
                        holder.tv_nick.setText(articleBean.getNickname());
                        if (TextUtils.isEmpty(articleBean.getArticleCateName())){
                            holder.tv_tag.setText("");
                        }else {
                            holder.tv_tag.setText("#"+articleBean.getArticleCateName());
                        }
                        holder.ll_show.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (status==0) {
                                    ArticleDetailActivity.start(CollectionActivity.this, list.get(position).getArticleVO().getArticleId() + "");
                                }
                            }
                        });
                    }
                }else{
                    // Any other type is treated as a video. Only a status of exactly "Normal"
                    // loads the cover and allows playback, and an empty or different status shows
                    // the deleted-video placeholder.
                    final String status = collectionsBean.getStatus();
                    holder.rl_img.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(status) || !TextUtils.equals(status,"Normal")) {
                        holder.iv_image.setBackgroundResource(R.mipmap.video_del);
                    }else{
                        GlideUtils.showVideoImageView(CollectionActivity.this, collectionsBean.getCoverUrl(), holder.iv_image);
                    }
                    holder.tv_flag.setText("视频");
                    showImage(collectionsBean.getHeadUrl(),holder.cv_image);
                    holder.tv_title.setText(collectionsBean.getTitle());
                    holder.tv_nick.setText(collectionsBean.getNickname());
                    if (TextUtils.isEmpty(collectionsBean.getNewCateName())) {
                        holder.tv_tag.setText("");
                    } else {
                        holder.tv_tag.setText("#" + collectionsBean.getNewCateName());
                    }
                    holder.ll_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(status) && TextUtils.equals("Normal",status)) {
                                PlayVideoActivity.startPlayActivity(CollectionActivity.this, list.get(position).getVideoId() + "");
                            }
                        }
                    });
                }
            }
            //加入删除的监听器
            final ViewHolder holder1 = holder;
            // The row's position is stored on the button and read back at click time, so the
            // handler uses the index bound for that row.
            holder.bt_del.setTag(position);
            holder.bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe menu is closed before the request. Article rows send the article
                    // id and other rows the video id, each together with the row type.
                    holder1.swiplayout.quickClose();
                    int p = (int) v.getTag();
                    if(list.get(p).getType()==3 ){//文章
                        delCollection(list.get(p).getArticleVO().getArticleId()+"",p,list.get(p).getType());
                    }else {
                        delCollection(list.get(p).getVideoId(), p,list.get(p).getType());
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Holds a row's child views and is stored as the convertView tag, so recycled rows skip the
     * view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout ll_show;
        private RelativeLayout rl_img;
        private ImageView iv_image;
        private LinearLayout ll_flag;
        private TextView tv_flag;
        private TextView tv_title;
        private CircleImageView cv_image;
        private TextView tv_nick;
        Button bt_del;
        private TextView tv_tag;
        private SwipeMenuLayout swiplayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_show = (LinearLayout) itemView.findViewById(R.id.ll_show);
            rl_img = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            ll_flag = (LinearLayout) itemView.findViewById(R.id.ll_flag);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            cv_image = itemView.findViewById(R.id.cv_image);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            bt_del=itemView.findViewById(R.id.bt_del);
            swiplayout = (SwipeMenuLayout) itemView.findViewById(R.id.sw_layout);

        }
    }

}
