/*
 * Shows the comments of one course in a RecyclerView and lets the user post, reply, like, report
 * and delete them through JSON POST requests. start packs the course id, the publisher's user id
 * and a jump type into the Intent; initData reads them, registers one item binder per row type on
 * a MultiTypeAdapter and calls requestComments, which fills the shared items list with top
 * comments, a header item and then the ordinary comments. Row taps come back through the
 * UserNameInteface callbacks; the like and delete callbacks change a single row once the server
 * reports success. contentClickBean and contentcliPosition carry the comment picked in the action
 * menu over to btnSend, which then posts a reply instead of a new comment.
 */
package com.pritelix.mevideos.app.module.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.http.DialogCallBack;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.http.ResponseVideoComments;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.BeautifuBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoBaseComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTopItemBinder;
import com.pritelix.mevideos.app.module.Video.listener.CompomentRecyclerViewScrolListener;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.ReportActivity;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class CourseCommentsActivity extends BaseActivity implements PlayVideoBaseComentsItemBinder.UserNameInteface {


    /**
     * The view fields are package-visible so the binder can assign them; they are null until
     * binding and again after unbind.
     */
    ImageView imgComments;
    TextView txtCommentsCounts;
    ImageView imgDeltes;
    RelativeLayout rlCommentsTitle;
    CircleImageView ivExp;
    AppCompatEditText comentEdit;
    TextView btSend;
    FrameLayout flCommentsBottom;
    RecyclerView ryCommentsList;
    ImageView emptyImage;
    TextView emptyText;
    ImageView refreshView;
    LinearLayout llNoComents;
    RelativeLayout rlComents;
    Toolbar toolbar;
    /**
     * Grows by the number of comments in each successful load, while requestComments itself sends
     * offset 0.
     */
    private int offSet;
    private List<CommentsBean> comments;
    private String courseId;
    /**
     * Epoch milliseconds of the last successful post, checked by isComments; it starts at 0, so
     * the first post always passes the time check.
     */
    private double currentTime;
    /**
     * Comment chosen as reply target from the action menu; non-null makes btnSend use the reply
     * endpoint, and it is reset to null only after a successful post.
     */
    private CommentsBean contentClickBean;
    private PlayVideoComentsItemBinder itemBinder1;
    /**
     * Adapter position of contentClickBean, used to refresh just that row once a reply is added.
     */
    private int contentcliPosition;
    private PlayVideoBaseComentsItemBinder playVideoBaseComentsItemBinder;
    private MultiTypeAdapter comentsAdapter;
    private Items items;
    private PlayVideoComentsTopItemBinder playVideoComentsTopItemBinder;
    private CompomentRecyclerViewScrolListener compomentRecyclerViewScrolListener;
    /**
     * Number of top comments at the head of items; when non-zero a header item follows them, so
     * new comments are inserted at beautifulCount + 1.
     */
    private int beautifulCount;
    private boolean isFirst;

    private int publishUserId;
    /**
     * Value of the "type" extra, or -1 if it is missing; 2 raises the keyboard after comments
     * load.
     */
    private int jumpType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_comments;
    }

    @Override
    protected void initChildView() {
        rlComents.setVisibility(View.VISIBLE);
        imgDeltes.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The course id travels under the "videoId" key, matching the key written by start.
        courseId = getIntent().getStringExtra("videoId");
        publishUserId = getIntent().getIntExtra("userId", -1);
        jumpType = getIntent().getIntExtra("type", -1);
        ryCommentsList.setLayoutManager(new LinearLayoutManager(CourseCommentsActivity.this, LinearLayoutManager.VERTICAL, false));
        items = new Items();
        comentsAdapter = new MultiTypeAdapter();
        itemBinder1 = new PlayVideoComentsItemBinder(this);
        items = new Items();
        // This binder draws CommentsBean rows and reports taps back to this activity, which is
        // registered as its UserNameInteface listener.
        playVideoBaseComentsItemBinder = new PlayVideoBaseComentsItemBinder(this);
        playVideoBaseComentsItemBinder.setUserHeadListener(this);
        // Each class maps to one row type: BeautifulComment for the header, CommentsBean for
        // ordinary comments and TopBean for top comments; an item of any other class in items has
        // no registered binder.
        comentsAdapter.register(BeautifulComment.class, new BeautifuBinder(2));
        comentsAdapter.register(CommentsBean.class, playVideoBaseComentsItemBinder);
        playVideoComentsTopItemBinder = new PlayVideoComentsTopItemBinder(this, this);
        comentsAdapter.register(ResponseVideoComments.TopBean.class, playVideoComentsTopItemBinder);
        // The request runs asynchronously and delivers its result later, so the adapter set below
        // is already attached when items is filled.
        requestComments();
        ryCommentsList.setAdapter(comentsAdapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Uses jump type 1, which opens the screen without raising the keyboard.
     */
    public static void start(Context context, String videoId, int userId) {
        start(context, videoId, userId, 1);
    }

    /**
     * For example start(ctx, "42", 7, 2) opens the comments of course 42 and shows the keyboard
     * once they have loaded.
     */
    public static void start(Context context, String videoId, int userId, int type) {
        final Intent intent = new Intent(context, CourseCommentsActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Fetches up to 100 comments from offset 0 and appends them to items without clearing what it
     * already holds.
     */
    private void requestComments() {

        // Reset first so that a response without top comments leaves addFistItem inserting at
        // index 0.
        beautifulCount = 0;

        //获取课程评论
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("offset", String.valueOf(0));
        map.put("limit", "100");
        final JSONObject json = new JSONObject(map);
        // The body is the map above serialized as one JSON object; DialogCallBack is given this
        // activity as the context for its callback.
        PostRequest request = OkGo.post("https://www.courses.example/yh/api/10111005").upJson(json.toString());
        request.execute(new DialogCallBack<ResponseVideoComments>(this, ResponseVideoComments.class) {

            @Override
            public void onSuccess(ResponseVideoComments response) {


                if (response != null) {
                    if (response.getComments() == null || response.getComments().size() == 0) {

                        if (isFirst) {

                            llNoComents.setVisibility(View.VISIBLE);
                        }

                        isFirst = false;

                    } else {

                        llNoComents.setVisibility(View.GONE);
                    }
                }

                if (response.isSuccess()) {

                    // With top comments, items gets them followed by one header item and the title
                    // switches to the highlight label; with 3 top comments they sit at 0 to 2, the
                    // header at 3, and beautifulCount becomes 3. Without them only the title
                    // changes and no header is added.
                    if (response.getTop() != null && response.getTop().size() > 0) {

                        List<ResponseVideoComments.TopBean> top = response.getTop();
                        items.addAll(top);
                        beautifulCount = top.size();
                        txtCommentsCounts.setText("精彩评论");
                        items.add(new BeautifulComment("评论列表"));
                    } else {

                        txtCommentsCounts.setText("评论列表");
                    }

                    boolean first = isFirst;
                    // A missing comment list counts as empty, so the offset update and append
                    // below still run.
                    comments = response.getComments() != null ? response.getComments() : new ArrayList<CommentsBean>();
                    offSet += comments.size();
                    // Comments go after any top items and header, e.g. from position 4 on when
                    // there are 3 top comments.
                    items.addAll(items.size(), comments);
                    comentsAdapter.setItems(items);
                    comentsAdapter.notifyItemRangeChanged(items.size(), comments.size());
                    isFirst = false;

                    if (jumpType == 2) {

                        showKeyboard();
                    }

                } else {

                    Toast.makeText(CourseCommentsActivity.this, "操作失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Time limit: a post is allowed only when more than 15 000 ms have passed since currentTime,
     * which only successful posts update; after a post at t = 100 000 the next is refused until t
     * passes 115 000, with a toast and false returned.
     */
    private boolean isComments() {

        if (System.currentTimeMillis() - currentTime > 15 * 1000) {

            return true;
        } else {

            Toast.makeText(CourseCommentsActivity.this, "评论过快,请稍后重试", Toast.LENGTH_SHORT).show();

            return false;
        }
    }


    /**
     * Checks run in order: time limit, then more than 120 characters after trimming, then the
     * keyboard is hidden; an empty trimmed text returns with nothing sent.
     */
    public void btnSend() {
        String share = comentEdit.getText().toString().trim();
        if (!isComments()) return;
        if (share.length() > 120) {
            Toast.makeText(this, "亲,字数过多", Toast.LENGTH_SHORT).show();
            return;
        }

        hintKeyboard();
        if (share.length() > 0) {
            String url;
            Map<String, String> map = new HashMap<>();
            //判断是否为消息回复或者评论
            if (contentClickBean == null) {
                url = "https://www.courses.example/yh/api/10111001";
                map.put("courseId", courseId);
                map.put("userId", LoginManager.newInstance().getUserId());
                map.put("content", share);
            } else {
                url = "https://www.courses.example/yh/api/10111002";
                map.put("commentId", String.valueOf(contentClickBean.getCommentId()));
                map.put("userId", LoginManager.newInstance().getUserId());
                map.put("content", share);

            }

            final PostRequest request = OkGo.post(url);
            JSONObject json = new JSONObject(map);
            request.upJson(json.toString()).execute(new JsonCallback<ResponseComments>(ResponseComments.class) {

                @Override
                public void onSuccess(ResponseComments response) {

                    if (response.isSuccess()) {

                        llNoComents.setVisibility(View.GONE);
                        currentTime = System.currentTimeMillis();
                        KLog.e("Success");

                        // New comments go into items through addFistItem; replies are put first in
                        // the parent's nested list, its sub count rises by one, and only the
                        // parent row is refreshed with the parent as payload.
                        if (contentClickBean == null) {

                            addFistItem(response.getComment());
                        } else {
                            CommentsBean.CommentsBeans newComments = response.getComment().toCommentsBeans();
                            int subCount = contentClickBean.getSubCount() + 1;
                            contentClickBean.setSubCount(subCount);
                            contentClickBean.getComments().add(0, newComments);
                            comentsAdapter.notifyItemChanged(contentcliPosition, contentClickBean);
                        }
                        // Clearing the target and restoring the default hint make the next send a
                        // plain comment again; after a failed post the target stays, so a retry
                        // replies to the same comment.
                        contentClickBean = null;
                        Toast.makeText(CourseCommentsActivity.this, R.string.coments_success, Toast.LENGTH_SHORT).show();
                        comentEdit.getText().clear();
                        comentEdit.setHint(com.pritelix.mevideos.app.utils.DataUtils.getStringText(CourseCommentsActivity.this, R.string.menu_comments_hint));

                    } else {

                        Toast.makeText(CourseCommentsActivity.this, R.string.coments_fail, Toast.LENGTH_SHORT).show();
                        KLog.e("Fail");
                    }
                }
            });
        }
    }

    /**
     * Puts a new comment first among the ordinary comments: index 0 when there are no top
     * comments, otherwise just after the header, e.g. index 4 when beautifulCount is 3. A null
     * bean changes nothing.
     */
    public void addFistItem(CommentsBean bean) {

        KLog.e("sucess: " + bean);
        if (bean != null) {

            KLog.e("errorMsg: " + bean.toString());
            if (beautifulCount == 0) {

                if (items == null) {

                    items = new Items();
                }
                items.add(0, bean);
            } else {

                items.add(beautifulCount + 1, bean);
            }
            // Every later row shifts by one, so the whole list is refreshed rather than a single
            // position.
            comentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commandUser(CommentsBean bean, int position) {
        //                可回复评论
        CourseCommentsReply.start(CourseCommentsActivity.this, String.valueOf(bean.getCommentId()), publishUserId, courseId);
    }

    @Override
    public void comentsThumpCount(CommentsBean bean, int position) {

        if (bean.isLike()) {

            Toast.makeText(CourseCommentsActivity.this, "亲,你已点赞!", Toast.LENGTH_SHORT).show();
        } else {

            mainCommentsThumpCount(bean, position, 1);
        }
    }

    @Override
    public void onComentClickListener(CommentsBean bean, int position) {

        // Type 1 marks a top-level comment, so the menu's actions use bean and the nested-comment
        // argument is passed as null.
        showMenu(1, null, bean, position);
    }


    @Override
    public void deleteHomeComments(CommentsBean bean, int position) {
        // Type 1 makes a successful delete remove the row at position from items.
        deleteComments(1, String.valueOf(bean.getCommentId()), position, bean, null);
    }


    /**
     * Index 0 sets up a reply: for type 1 it stores the comment and position as the reply target,
     * shows its nickname in the hint and focuses the input, then raises the keyboard. Index 1
     * opens ReportActivity with "1" for a top-level comment or "2" for a nested one; any other
     * type reports nothing.
     */
    public void showMenu(final int type, final CommentsBean.CommentsBeans tweeCommentss, final CommentsBean oneComments, final int position) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("回复", "举报")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {

                            case 0:
                                // This only opens the login screen when the user is logged out;
                                // the reply setup below runs either way.
                                shouldOpen();
                                if (type == 1) {
                                    String a = "回复：" + " " + oneComments.getNickname();
                                    comentEdit.setHint(a);
                                    contentClickBean = oneComments;
                                    contentcliPosition = position;
                                    comentEdit.requestFocus();
                                }

                                showKeyboard();
                                break;

                            case 1:
                                if (type == 1) {

                                    ReportActivity.start(CourseCommentsActivity.this, oneComments.getContent(), String.valueOf(oneComments.getUserId()), "1", String.valueOf(oneComments.getCommentId()));
                                } else if (type == 2) {

                                    ReportActivity.start(CourseCommentsActivity.this, tweeCommentss.getContent(), String.valueOf(tweeCommentss.getUserId()), "2", String.valueOf(tweeCommentss.getCommentId()));
                                }

                                break;
                        }
                    }
                }).show();
    }

    private void shouldOpen() {
        if (!LoginManager.newInstance().isLogin()) {
            LoginActivity.goLoginActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    //点赞次数
    private void mainCommentsThumpCount(final CommentsBean commentsBean, final int postion, final int type) {

        // On success the local like count rises by one and the bean is marked liked, with no
        // reload; a count of 5 becomes 6. Only type 1 refreshes the row at postion, passing the
        // bean as change payload.
        final Map<String, String> map = new HashMap<>();
        PostRequest request;
        map.put("courseId", courseId);
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("commentId", String.valueOf(commentsBean.getCommentId()));
        request = OkGo.post("https://www.courses.example/yh/api/10111003");
        final JSONObject json = new JSONObject(map);
        request.upJson(json.toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {

            @Override
            public void onSuccess(BaseHttpBean videoIssus) {

                if (videoIssus.isSuccess()) {

                    commentsBean.setLikeCount(commentsBean.getLikeCount() + 1);
                    commentsBean.setLike(true);
                    if (type == 1) {
                        comentsAdapter.notifyItemChanged(postion, commentsBean);

                    }
                } else {

                    KLog.e("Fail");
                    Toast.makeText(CourseCommentsActivity.this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends the comment id and type; only type 1 changes the list on success, by removing one row
     * and animating that single removal.
     */
    private void deleteComments(final int type, final String commentId, final int position, CommentsBean bean, final CommentsBean.CommentsBeans beans) {

        final Map<String, String> map = new HashMap<>();
        PostRequest request;
        map.put("commentId", commentId);
        map.put("type", String.valueOf(type));
        request = OkGo.post("https://www.courses.example/yh/api/10111007");
        final JSONObject json = new JSONObject(map);
        request.upJson(json.toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {

            @Override
            public void onSuccess(BaseHttpBean videoIssus) {
                if (videoIssus.isSuccess()) {
                    if (type == 1) {

                        // Relies on position still being the row's index in items when the
                        // response arrives.
                        items.remove(position);
                        comentsAdapter.notifyItemRemoved(position);
                    }

                } else {

                    KLog.e("Fail");
                }
            }
        });
    }


}
