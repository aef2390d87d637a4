/*
 * Shows a paged list of the likes the current user has received, fetched as JSON pages and merged
 * into one scrolling list. initChildView looks up the views, then initData checks connectivity
 * and, when online, attaches MyAdapter and calls postGoodList for the first page. Each response is
 * parsed into messageInfo and merged by showMessage into list, which the adapter reads directly.
 * Reaching the end of the list fires onLoadingMore, which after a one-second delay advances offset
 * and posts to handler either a fetch of the next page or the end-of-list footer. Failed pages
 * roll offset back through restoreOffset, and rows send clicks to video, course or article screens
 * according to each item's flag.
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

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.MessageInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsReply;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleCommentsReply;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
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

public class DynamicGoodFragment extends BaseFragment {

    /**
     * Empty-state container, shown when the first page has no likes or the server answers with a
     * non-zero code.
     */
    private LinearLayout ll_good;
    private CustomRefreshListView lv_list;
    /**
     * Offline notice, shown instead of loading anything when initData finds no network.
     */
    private LinearLayout ll_net;
    private MyAdapter myAdapter;
    /**
     * Rows backing the adapter: null until a page arrives, then replaced by the first page and
     * appended to by later ones.
     */
    private List<MessageInfo.MessagesBean> list;
    private LoginManager loginManager;
    private String userId;
    private Gson gson;
    private MessageInfo messageInfo;
    /**
     * Paging window sent with each request; offset is advanced by limit before each load-more and
     * rolled back by restoreOffset when that page fails.
     */
    private int offset = 0;
    private int limit = 10;

    @Override
    protected void initChildView(View view) {
        ll_good = view.findViewById(R.id.ll_good);
        ll_net = view.findViewById(R.id.ll_net);
        lv_list = view.findViewById(R.id.lv_list);
        // Pull-to-refresh is turned off, which is why onPullRefresh does nothing; only load-more
        // triggers further requests.
        lv_list.noRefresh();
        lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {

            @Override
            public void onPullRefresh() {

            }

            @Override
            public void onLoadingMore() {
                lv_list.showText("加载更多...");
                // The one-second delay keeps the loading text on screen before the next step is
                // chosen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offset is advanced first and then compared with the rows held, so only a
                        // full previous page leads to a fetch. Example: with 10 rows, offset goes
                        // 0 to 10 and 10 < 10 is false, so message 0 fetches; with 7 rows, 7 < 10
                        // is true, so message 1 shows the end footer without a request.
                        offset = offset + limit;
                        if (list == null || list.size() < offset) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }, 1000);
            }
        });
        // Must run after the view lookups because initData uses ll_net and lv_list.
        initData();
    }

    protected void initData() {
        loginManager = LoginManager.newInstance();
        gson = new Gson();
        // Falls back to an empty string when no id is stored, and that value is sent as is.
        userId = PrefUtils.getString(activity, "userId", "");
        // With no network the adapter is never attached and no request is made; nothing in this
        // class retries later.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            postGoodList();
        }
    }

    private void showMessage() {
        if (messageInfo != null) {
            // An empty or missing list is treated as the first page and replaced wholesale; an
            // empty result shows the empty state and closes the load-more footer, while null
            // messages leave list null so the adapter shows zero rows.
            if (list == null || list.size() == 0) {
                list = messageInfo.getMessages();
                if (list != null && list.size() == 0) {
                    ll_good.setVisibility(View.VISIBLE);
                    lv_list.closeLoadMore();
                } else {
                    ll_good.setVisibility(View.GONE);
                }
            } else {
                // Later pages append only non-empty results, then message 1 shows the end text and
                // closes the footer after a second, ending this load-more round whether or not
                // rows arrived.
                if (messageInfo.getMessages() != null && messageInfo.getMessages().size() > 0) {
                    list.addAll(messageInfo.getMessages());
                }
                handler.sendEmptyMessage(1);
            }
            // Needed after both branches because the adapter reads list directly, including when
            // list was just replaced by a new reference.
            myAdapter.notifyDataSetChanged();
        } else {
            ll_good.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求收到的点赞列表
     */
    private void postGoodList() {
        // Every field, offset and limit included, is sent as a string inside a JSON body.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", "like");
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        JSONObject jsonObject = new JSONObject(params);
        // tag(this) lets OkGo cancel this request by the fragment as tag, and the CREDENTIAL
        // header carries the value from LoginManager.getCredential.
        OkGo.< String >post("https://api.example-host.example/yh/api/10011019")//
                .tag(this)//
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String json = response.body();
                        messageInfo = gson.fromJson(json, MessageInfo.class);
                        // Only code "0" counts as success; any other code shows the empty state
                        // and undoes this page's offset.
                        if (TextUtils.equals(messageInfo.getCode(), "0")) {
                            showMessage();
                        } else {
                            ll_good.setVisibility(View.VISIBLE);
                            restoreOffset();
                        }
                    } catch (Exception e) {
                        // Parse failures end up here, including a null result from Gson that makes
                        // getCode throw, and the offset for this page is undone.
                        e.printStackTrace();
                        restoreOffset();
                    }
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
     * Undoes the advance made in onLoadingMore and closes the footer. The offset > 0 guard keeps a
     * failed first page at 0 without touching the footer; a failed page at offset 20 goes back to
     * 10.
     */
    private void restoreOffset() {
        if (offset > 0) {
            offset = offset - limit;
            lv_list.closeLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Builds each row from list by position; the row logic below never uses getItem or getItemId.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns zero while list is null, so the adapter can be attached before the first
            // page arrives.
            return list != null ? list.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates and caches view lookups only for new rows; recycled rows get their holder
            // back from the view tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_msg_good, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MessageInfo.MessagesBean messagesBean = list.get(position);
            if (messagesBean != null) {
                String headUrl = messagesBean.getHeadUrl();
                String imgUrl = messagesBean.getCoverUrl();
                String imgUrlCourse = messagesBean.getCourseCoverUrl();
                String imgArticleUrlCourse = messagesBean.getArticleCoverUrl();
                // flag picks the content type and cover: 0 is video with coverUrl, 1 is course
                // with courseCoverUrl, and any other value is article with articleCoverUrl.
                int flag = messagesBean.getFlag();
                GlideUtils.showImageView(activity, headUrl, viewHolder.cv_img);
                String status = messagesBean.getStatus();
                String videoImage = (String) viewHolder.tv_name.getTag();
                String imageUrl=imgUrl;
                if (flag==0){
                    viewHolder.tv_flag.setText("视频");
                }else if (flag==1){
                    viewHolder.tv_flag.setText("课程");
                    imageUrl=imgUrlCourse;
                }else {
                    viewHolder.tv_flag.setText("文章");
                    imageUrl=imgArticleUrlCourse;
                }

                // Reset on every bind because a recycled row may have had the image area hidden by
                // an earlier article with no cover.
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                // Only items with status "Normal" load a cover. Any other status shows a
                // removed-content placeholder: the article one for flag 2, the video one for every
                // other flag, course included.
                if (!TextUtils.isEmpty(status) && TextUtils.equals("Normal", status)) {
                    // A Normal item without a cover hides the image area for articles and shows
                    // the default video placeholder for the other flags.
                    if (TextUtils.isEmpty(imageUrl)) {
                        if (messagesBean.getFlag() == 2) {
                            viewHolder.rl_img.setVisibility(View.GONE);
                        } else {
                            GlideUtils.showLocalImage(activity, R.mipmap.default_video, viewHolder.iv_image);
                        }
                    } else {
                        GlideUtils.showVideoImageView(activity, imageUrl, viewHolder.iv_image);
                        viewHolder.tv_name.setTag(imageUrl);
                    }
                } else {
                    if (messagesBean.getFlag() == 2) {
                        GlideUtils.showLocalImage(activity, R.mipmap.article_del, viewHolder.iv_image);
                    } else {
                        GlideUtils.showLocalImage(activity, R.mipmap.video_del, viewHolder.iv_image);
                    }
                }
                viewHolder.tv_name.setText(messagesBean.getNickname());
                String videoId = messagesBean.getVideoId();
                String createDate = messagesBean.getCreateDate();
                // The time text is set only when a creation date is present.
                if (!TextUtils.isEmpty(createDate)) {
                    String formatTime = TimeUtils.getFormatTime(createDate);
                    viewHolder.tv_time.setText(formatTime);
                }
                String commentId = messagesBean.getCommentId();
                ViewUtils.textViewBold(viewHolder.tv_zan);
                // A commentId means the like was on one of the user's comments, so that comment's
                // content is shown. Otherwise the label follows flag 0 or 2 and the message line
                // is cleared.
                if (!TextUtils.isEmpty(commentId)) {
                    viewHolder.tv_zan.setText("赞了你的评论 : ");
                    viewHolder.tv_msg.setText(messagesBean.getContent());

                } else {
                    if (flag==0){
                        viewHolder.tv_zan.setText("赞了这条视频");
                    }else if (flag==2){
                        viewHolder.tv_zan.setText("赞了这篇文章");
                    }
                    viewHolder.tv_msg.setText("");
                }
                // Tapping the avatar opens the liker's profile using their user id and user type.
                viewHolder.cv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginManager.startOtherActivity(activity, messagesBean.getUserId() + "", messagesBean.getUserType());
                    }
                });
                // Listeners are replaced on every bind so recycled rows capture this row's values.
                // Status is checked at click time so removed content opens nothing.
                viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(status) && TextUtils.equals("Normal", status)) {
                            if (flag==0){
                                PlayVideoActivity.startPlayActivity(activity, messagesBean.getVideoId());
                            }else if (flag==1){
                                CourseCommentsActivity.start(activity,messagesBean.getCourseId(),messagesBean.getvUserId());
                            }else if (flag==2){
                                ArticleDetailActivity.start(activity,messagesBean.getArticleId()+"");
                            }
                        }
                    }
                });
                // Whole-row tap: with a commentId it opens the comment-focused screen for that
                // content, otherwise the content itself. Courses pass getvUserId and articles pass
                // getAuserId.
                viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(status) && TextUtils.equals("Normal", status)) {
                            if (flag==0){
                                if (TextUtils.isEmpty(commentId)) {
                                    PlayVideoActivity.startPlayActivity(activity, videoId);
                                } else {
                                    PlayVideoActivity.start(activity, videoId, commentId);
                                }
                            }else if (flag==1){
                                if (TextUtils.isEmpty(commentId)){
                                    CourseCommentsActivity.start(activity,messagesBean.getCourseId(),messagesBean.getvUserId());
                                }else {
                                    CourseCommentsReply.start(activity,messagesBean.getCommentId(),messagesBean.getvUserId(),messagesBean.getCourseId());
                                }
                            }else if (flag==2){
                                if (TextUtils.isEmpty(commentId)) {
                                    ArticleDetailActivity.start(activity,messagesBean.getArticleId()+"");
                                } else {
                                    ArticleCommentsReply.start(activity,messagesBean.getCommentId(),messagesBean.getAuserId(),messagesBean.getArticleId());
                                }
                            }
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the row's child views so getView looks them up only once per inflated row.
     */
    class ViewHolder {
        private CircleImageView cv_img;
        private TextView tv_name, tv_time, tv_msg, tv_zan, tv_flag;
        private ImageView iv_image;
        private RelativeLayout rl_img;
        private LinearLayout ll_all;

        public ViewHolder(View convertView) {
            cv_img = convertView.findViewById(R.id.cv_img);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_msg = convertView.findViewById(R.id.tv_msg);
            tv_zan = convertView.findViewById(R.id.tv_zan);
            iv_image = convertView.findViewById(R.id.iv_image);
            tv_flag = convertView.findViewById(R.id.tv_flag);
            rl_img = convertView.findViewById(R.id.rl_img);
            ll_all = convertView.findViewById(R.id.ll_all);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 0 fetches the page at
     * the current offset; message 1 shows the end text and closes the footer after a second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                postGoodList();
            } else if (msg.what == 1) {
                lv_list.showText("到底了");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_list.closeLoadMore();
                    }
                }, 1000);
            }
        }
    };
    
}
