/*
 * Shows the signed-in user's comment messages in a list that loads pages of ten from a server
 * through a JSON POST and appends them to one shared list. initChildView sets up the load-more
 * listener and then calls initData, which either shows the no-network panel or attaches the
 * adapter and requests the first page. Each response is parsed into messageInfo and merged by
 * showMessage, while a failed or non-"0" response goes through restoreOffset to step the offset
 * back. The handler drives paging: message 0 fetches the next page, and message 1 shows an end
 * notice and closes the footer a second later. Each row opens video, course or article screens
 * depending on its flag.
 */
package com.pritelix.mevideos.app.module.me;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.MessageInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsReply;
import com.pritelix.mevideos.app.module.me.activity.MessageMainActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleCommentsReply;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
* @Type DynamicCommonFragment
* @Desc user评论
*/
public class DynamicCommonFragment extends BaseFragment {
    /**
     * offset is the start index of the page being requested and limit is the page size; offset
     * only moves in steps of limit, forward in the load-more runnable and back in restoreOffset.
     */
    private int offset=0, limit=10;
    private LinearLayout ll_dyc,ll_net;
    private CustomRefreshListView lv_list;
    private MyAdapter myAdapter;
    /**
     * Holds only the most recently parsed response; each request overwrites it before showMessage
     * reads it.
     */
    private MessageInfo messageInfo;
    /**
     * Backing list read directly by the adapter and by showDynamic; it stays null until the first
     * successful response, and later pages are appended to it.
     */
    private List<MessageInfo.MessagesBean> list;
    private LoginManager loginManager;
    /**
     * Read from preferences in initData and sent as the userId field of every request.
     */
    private String userId;
    private Gson gson;


    @Override
    protected void initChildView(View view) {
        ll_dyc = view.findViewById(R.id.ll_dyc);
        ll_net = view.findViewById(R.id.ll_net);
        lv_list = view.findViewById(R.id.lv_list);
        lv_list.noRefresh();
        // onPullRefresh has an empty body, so only load-more leads to further requests.
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {

            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // The one-second delay keeps the "加载更多..." footer visible before the decision,
                // which is then reported to the same handler that handles messages 0 and 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset moves forward only when a next page is requested, so it
                        // becomes the start of that page. A next page is fetched only if the
                        // previous one came back full. For example, 10 rows loaded at offset 0
                        // gives 10 >= 10, moves the offset to 10 and sends message 0. If only 7
                        // rows came back, 7 < 10 sends message 1 instead.
                        // A null list, meaning nothing has loaded yet, is treated as the end of
                        // the data.
                        if(list!=null&&list.size()>=offset+limit) {
                            offset+=limit;
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                },1000);
            }
        });
        // Called last because it attaches the adapter to lv_list and may send the first request
        // right away.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    protected void initData() {
        loginManager = LoginManager.newInstance();
        gson = new Gson();
        userId= PrefUtils.getString(activity,"userId","");
        // Without a network only the ll_net panel is shown; no adapter is attached and no request
        // is sent.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter=new MyAdapter();
            lv_list.setAdapter(myAdapter);
            postCommentList();
        }
    }

    /**
     * 显示数据
     * */
    private void showMessage() {
        // First page: a null or empty list is replaced by the response's messages, and an empty
        // response shows ll_dyc and closes load-more. Later page: non-empty messages are appended,
        // and message 1 then closes the footer with the end text.
        if(messageInfo!=null) {
            if(list==null||list.size()==0) {
                list = messageInfo.getMessages();
                // A null messages array leaves list null, which takes the else branch and hides
                // ll_dyc, while getCount returns 0.
                if (list != null && list.size() == 0) {
                    ll_dyc.setVisibility(View.VISIBLE);
                    lv_list.closeLoadMore();
                } else {
                    ll_dyc.setVisibility(View.GONE);
                }
            }else {
                if(messageInfo.getMessages()!=null&&messageInfo.getMessages().size()>0) {
                    list.addAll(messageInfo.getMessages());
                }
                handler.sendEmptyMessage(1);
            }
            // Runs for both first and later pages so the adapter re-reads the list size.
            myAdapter.notifyDataSetChanged();
        }else {
            ll_dyc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取评论
     * */
    private void postCommentList() {
        // The body is a JSON object of four string fields, so offset and limit go as text; for
        // example, the second page sends offset "10" and limit "10".
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("userId",userId);
        hashMap.put("type","comment");
        hashMap.put("offset",offset+"");
        hashMap.put("limit",limit+"");
        JSONObject jsonObject=new JSONObject(hashMap);
        // The request is tagged with this fragment and carries the credential from LoginManager as
        // a header. Its callback updates messageInfo and the list asynchronously.
        OkGo.<String>post("https://api.service.example/yh/api/10011019").tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body()!=null) {
                            try {
                                String responseData=response.body();
                                // A body that fails to parse, or that parses to null and then
                                // throws at getCode, is caught below and handled like an error
                                // response.
                                messageInfo = gson.fromJson(responseData, MessageInfo.class);
                                // Only code "0" counts as success; any other code rolls the offset
                                // back so the same page is requested again on the next load-more.
                                if(TextUtils.equals(messageInfo.getCode(),"0")){
                                    showMessage();
                                }else {
                                    restoreOffset();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                restoreOffset();
                            }
                        }else {
                            restoreOffset();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        restoreOffset();
                    }
                });
    }

    /**
     * Undoes the step made in the load-more runnable so that a failed page can be retried. At
     * offset 0 there is nothing to undo and the footer is left open. Example: a failed page at
     * offset 20 returns to 10, and with 20 rows loaded the next load-more moves to 20 again.
     */
    private void restoreOffset() {
        if(offset>0) {
            offset-=limit;
            lv_list.closeLoadMore();
        }
    }

    /**
     * position indexes into list when a button is tapped, and flag picks the target screen: 0
     * video, 1 course, any other value article.
     */
    private void showDynamic(final int position, final int flag) {
        ActionSheet.createBuilder(activity, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("回复评论","查看评论详情")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // index counts only the other buttons: 0 is "回复评论", which asks the host
                        // activity to open its reply keyboard for that row, and 1 is "查看评论详情". The
                        // cast requires the fragment to be hosted by MessageMainActivity.
                        switch (index) {
                            case 0:
                                ((MessageMainActivity) activity).showkeyBoard(list.get(position));
                                break;
                            case 1:
                                // Each target receives the comment id. Video also gets the video
                                // id, course gets the video-owner and course ids, and article gets
                                // the article-owner and article ids.
                                if(flag==0){
                                    PlayVideoActivity.start(activity,list.get(position).getVideoId(),
                                            list.get(position).getCommentId());
                                }else if(flag == 1){
                                    CourseCommentsReply.start(activity,list.get(position).getCommentId(),list.get(position).getvUserId(),list.get(position).getCourseId());
                                }
                                else {
                                    ArticleCommentsReply.start(activity,list.get(position).getCommentId(),list.get(position).getAuserId(),list.get(position).getArticleId());
                                }
                                break;
                                default:
                                    break;
                        }
                    }
                }).show();
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder{
        private CircleImageView cv_img;
        private TextView tv_title,tv_time,tv_dyc,tv_flag;
        private ImageView iv_image;
        private RelativeLayout rl_img;
        public ViewHolder(View convertView){
            cv_img=convertView.findViewById(R.id.cv_img);
            tv_title=convertView.findViewById(R.id.tv_title);
            tv_time=convertView.findViewById(R.id.tv_time);
            tv_dyc=convertView.findViewById(R.id.tv_dyc);
            iv_image=convertView.findViewById(R.id.iv_image);
            rl_img=convertView.findViewById(R.id.rl_img);
            tv_flag=convertView.findViewById(R.id.tv_flag);
        }
    }

    /**
     * getCount returns 0 while list is null, so the list shows no rows before the first page
     * arrives.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if(list!=null) {
                return list.size();
            }else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, so any view state set for an earlier row must be reset below
            // before it is reused.
            if(convertView==null){
                convertView=View.inflate(activity, R.layout.item_msg_dynamic,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            final MessageInfo.MessagesBean messagesBean=list.get(position);
            if(messagesBean!=null){
                final String coverUrl=messagesBean.getCoverUrl();
                final String courseCoverUrl=messagesBean.getCourseCoverUrl();
                final String articleCoverUrl=messagesBean.getArticleCoverUrl();
                final String status=messagesBean.getStatus();
                final int flag=messagesBean.getFlag();
                final String url= (String) holder.tv_title.getTag();

                String videoUrl="";
                // The flag picks both the cover and the label. 0 uses the video cover with "视频", 1
                // the course cover with "课程", and any other value the article cover with "文章".
                if(flag==0){
                    videoUrl=coverUrl;
                    holder.tv_flag.setText("视频");
                }else if(flag==1){
                    videoUrl=courseCoverUrl;
                    holder.tv_flag.setText("课程");
                }else {
                    videoUrl=articleCoverUrl;
                    holder.tv_flag.setText("文章");
                }

                // Made visible first because a recycled row may have hidden it for an earlier
                // article that had no cover.
                holder.rl_img.setVisibility(View.VISIBLE);
                // For status "Normal", a cover URL is loaded and stored as the tv_title tag. An
                // empty cover hides the image block for flag 2 and shows the default video image
                // otherwise, so a flag of 3 shows "文章" with the video placeholder. Any other
                // status shows a deleted placeholder.
                if(!TextUtils.isEmpty(status)&& TextUtils.equals("Normal",status)) {
                    if (TextUtils.isEmpty(videoUrl)) {
                        if(messagesBean.getFlag()==2){
                            holder.rl_img.setVisibility(View.GONE);
                        }else {
                            GlideUtils.showLocalImage(activity, R.mipmap.default_video, holder.iv_image);
                        }
                    } else {
                        GlideUtils.showVideoImageView(activity, videoUrl, holder.iv_image);
                        holder.tv_title.setTag(videoUrl);
                    }
                }else {
                    if(messagesBean.getFlag()==2){
                        GlideUtils.showLocalImage(activity, R.mipmap.article_del, holder.iv_image);
                    }else {
                        GlideUtils.showLocalImage(activity, R.mipmap.video_del, holder.iv_image);
                    }
                }
                //头像
                GlideUtils.showImageView(activity,messagesBean.getHeadUrl(),holder.cv_img);
                //昵称
                holder.tv_title.setText(messagesBean.getNickname());
                String timer=messagesBean.getCreateDate();
                // tv_time is set only when createDate is non-empty.
                if(!TextUtils.isEmpty(timer)){
                    holder.tv_time.setText(TimeUtils.getFormatTime(timer));
                }
                //消息类型：comment 原文，reply 评论了你，sub_reply 回复了你
                String msgType=messagesBean.getType();
                ViewUtils.textViewBold(holder.tv_dyc);
                // A non-empty type other than the three known ones sets no text here; an empty
                // type shows the bare content.
                if(!TextUtils.isEmpty(msgType)){
                    if(TextUtils.equals("comment",msgType)){
                        holder.tv_dyc.setText(messagesBean.getContent());
                    }else if(TextUtils.equals("reply",msgType)){
                        holder.tv_dyc.setText("评论了你 : "+messagesBean.getContent());
                    }else if(TextUtils.equals("sub_reply",msgType)){
                        holder.tv_dyc.setText("回复了你 : "+messagesBean.getContent());
                    }
                }else {
                    holder.tv_dyc.setText(messagesBean.getContent());
                }
                //用户头像
                holder.cv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginManager.startOtherActivity(activity,""+messagesBean.getUserId(),messagesBean.getUserType());
                    }
                });
                //内容
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "Normal" items open a target. Flag 2 opens article detail, 1 opens
                        // course comments, and anything else plays the video.
                        if(!TextUtils.isEmpty(status)&&TextUtils.equals("Normal",status)) {
                            if(messagesBean.getFlag()==2){
                                ArticleDetailActivity.start(activity,""+messagesBean.getArticleId());
                            }else if(messagesBean.getFlag() == 1)
                            {
                                CourseCommentsActivity.start(activity,messagesBean.getCourseId(),messagesBean.getvUserId());
                            }
                            else {
                                PlayVideoActivity.startPlayActivity(activity, messagesBean.getVideoId());
                            }
                        }
                    }
                });
                //评论内容
                holder.tv_dyc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a "Normal" comment opens the host activity's reply keyboard for
                        // it; otherwise a "内容已删除" toast is shown.
                        if(!TextUtils.isEmpty(status)&&TextUtils.equals("Normal",status)) {
                            ((MessageMainActivity) activity).showkeyBoard(messagesBean);
                        }else {
                            MyToast.show(activity,"内容已删除");
                        }
                    }
                });
                //弹框
                holder.tv_dyc.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(!TextUtils.isEmpty(status)&&TextUtils.equals("Normal",status)) {
                            showDynamic(position,messagesBean.getFlag());
                        }else {
                            MyToast.show(activity,"内容已删除");
                        }
                        // Returning true consumes the long press, so the tv_dyc click listener
                        // does not also open the keyboard.
                        return true;
                    }
                });
            }
            return convertView;
        }

    }

    /**
     * Message 0 requests the page at the offset already advanced by the load-more runnable.
     * Message 1 shows "到底了" and closes the footer one second later. Message 2 does nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                postCommentList();
            }else if(msg.what==1){
                lv_list.showText("到底了");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_list.closeLoadMore();
                    }
                }, 1000);
            }else if(msg.what==2){
            }
        }
    };

}
