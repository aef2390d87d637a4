/*
 * Shows one course comment with its replies and lets the user reply to, like, report or delete
 * replies. initChildView builds a RecyclerView whose MultiTypeAdapter renders the shared
 * tweeCommentsitems list. initData then fills that list through getTweeComments with the parent
 * comment, a header row and the replies. The item binder's callbacks route to
 * tweeCommentThumpCount, showMenu and deleteComments. Choosing reply in the menu stores the target
 * in tweeComments, which getTwee then sends through addTweeComments. Network calls are
 * asynchronous and change the shared list and adapter in their success callbacks.
 */
package com.pritelix.mevideos.app.module.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.bean.http.CommentsTwee;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.BeautifuBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTweeTopBinder;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.ReportActivity;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * 课程评论详情
 */
public class CourseCommentsReply extends BaseActivity {
    /**
     * Assigned by the companion view binder, which needs these fields to be non-private.
     */
    ImageView imgComments;
    TextView txtCommentsCounts;
    ImageView imgDeltesTwee;
    CircleImageView ivExpTwee;
    AppCompatEditText editTwee;
    TextView btSendTwee;
    FrameLayout flCommentsBottom;
    RecyclerView ryCommentsListTwee;
    View rlComentsReplyTwee;
    ImageView emptyImage;
    TextView emptyText;
    ImageView refreshView;
    Toolbar toolbar;

    /**
     * 课程Id 和 评论ID
     */
    private String courseId;
    /**
     * Sent as commentId when loading replies and when posting a reply.
     */
    private String commandId;
    /**
     * Read from the userId extra, defaulting to -1 when it is absent, and handed to the item
     * binder once the replies load.
     */
    private int publihshUserId;

    /**
     * 上次评论时间
     */
    private double currentTime;
    /**
     * 回复 评论数据回显
     */
    private MultiTypeAdapter tweeComentsAdapter;
    /**
     * The adapter holds this same instance, so items are changed in place and each change is
     * followed by a notify call. The layout is fixed: index 0 is the parent comment, index 1 the
     * header, and index 2 onward the replies.
     */
    private Items tweeCommentsitems;
    private PlayVideoComentsItemBinder playVideoComentsItemBinder;

    /**
     * 点击的二级评论
     */
    private int tweeComentsClickPostion;
    /**
     * The reply currently being answered; null means a new reply targets the parent comment
     * itself.
     */
    private CommentsBean.CommentsBeans tweeComments;

    /**
     * Starts the screen; the extra keys written here must match the ones initChildView reads.
     */
    public static void start(Context context, String courseId, int userId, String commentId) {
        Intent intent = new Intent(context, CourseCommentsReply.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("userId", userId);
        intent.putExtra("PUT_COMMANDID", commentId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_comments_reply;
    }

    @Override
    protected void initChildView() {
        commandId = getIntent().getStringExtra("courseId");
        courseId = getIntent().getStringExtra("PUT_COMMANDID");
        publihshUserId = getIntent().getIntExtra("userId", -1);

        rlComentsReplyTwee.setVisibility(View.VISIBLE);
        imgDeltesTwee.setVisibility(View.GONE);
        ryCommentsListTwee.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        tweeComentsAdapter = new MultiTypeAdapter();
        tweeCommentsitems = new Items();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // The top binder only handles the like tap, telling the user when the comment is already
        // liked; it sends no request.
        PlayVideoComentsTweeTopBinder playVideoComentsTweeTopBinder = new PlayVideoComentsTweeTopBinder(this);
        playVideoComentsTweeTopBinder.setUserHeadListener(new PlayVideoComentsTweeTopBinder.UserNameInteface() {

            @Override
            public void comentsThumpCount(CommentsBean comment, int position) {
                if (comment.isLike()) { // 用户已经点赞了
                    if (comment.isLike()) {
                        Toast.makeText(CourseCommentsReply.this, "亲,你已点赞!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Each item class maps to one binder, so the list can mix the parent CommentsBean, the
        // CommentsBeans replies and the BeautifulComment header.
        tweeComentsAdapter.register(CommentsBean.class, playVideoComentsTweeTopBinder);
        playVideoComentsItemBinder = new PlayVideoComentsItemBinder(this);
        tweeComentsAdapter.register(CommentsBean.CommentsBeans.class, playVideoComentsItemBinder);
        tweeComentsAdapter.register(BeautifulComment.class, new BeautifuBinder(1));
        tweeComentsAdapter.setItems(tweeCommentsitems);
        ryCommentsListTwee.setAdapter(tweeComentsAdapter);

        // The position passed to these callbacks is used as an index into tweeCommentsitems, which
        // works because the adapter renders that same list.
        playVideoComentsItemBinder.setUserHeadListener(new PlayVideoComentsItemBinder.UserNameInteface() {
            @Override
            public void comentsThumpCount(CommentsBean.CommentsBeans comment, int position) {
                tweeCommentThumpCount(comment, position);
            }

            @Override
            public void contentClick(CommentsBean.CommentsBeans bean, int postion) {
                showMenu(2, bean, null, postion);
            }

            @Override
            public void deleteClick(CommentsBean.CommentsBeans bean, int postion) {
                KLog.e("bean: " + bean.toString());
                // Type 2 marks a reply deletion, keyed by the reply's subCommentId.
                deleteComments(2, String.valueOf(bean.getSubCommentId()), postion, null, bean);
            }

            @Override
            public void commandUser(CommentsBean.CommentsBeans bean) {
            }
        });

    }

    @Override protected void initData() {
        getTweeComments();
    }

    /**
     * 这里点击回复
     */
    public void getTwee() {
        // The text is trimmed before sending, so whitespace-only input counts as empty and
        // addTweeComments drops it.
        String exp = editTwee.getText().toString().trim();
        addTweeComments(tweeComentsClickPostion, exp);
    }

    /**
     * 提交二级评论
     *
     * @param postion 点击第几条item的
     */
    private void addTweeComments(int postion, String content) {
        // The throttle is checked first, so a throttled send shows its toast even when the text is
        // empty.
        if (!isComments()) {
            return;
        }
        if (content.length() > 120) {
            Toast.makeText(this, "亲,字数过多", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("content", content);
        params.put("commentId", String.valueOf(commandId));
        // When a reply is selected, toId and ref aim the new reply at that user and comment;
        // without one, only commentId is sent.
        if (tweeComments != null) {
            params.put("toId", String.valueOf(tweeComments.getUserId()));
            params.put("ref", String.valueOf(tweeComments.getCommentId()));
        }

        OkGo.<ResponseComments>post("https://www.service.example/yh/api/10111002").upJson(new JSONObject(params).toString()).execute(new JsonCallback<ResponseComments>(ResponseComments.class) {
            @Override
            public void onSuccess(ResponseComments responseComments) {
                if (responseComments.isSuccess()) {
                    KLog.e("Success");
                    // The timestamp is set only on success, so a failed post does not start the
                    // 15-second throttle.
                    currentTime = System.currentTimeMillis();

                    // Index 2 puts the new reply first under the header. This needs the parent and
                    // the header already loaded, since adding at index 2 to a list shorter than
                    // two throws.
                    tweeCommentsitems.add(2, responseComments.getComment().toCommentsBeans());
                    tweeComentsAdapter.notifyDataSetChanged();

                    editTwee.getText().clear();
                    editTwee.setHint(DataUtils.getStringText(CourseCommentsReply.this, R.string.menu_comments_hint));
                    // Clearing the target makes the next send a direct reply to the parent comment
                    // again.
                    tweeComments = null;
                }
            }
        });

        // Runs right after the request is queued, without waiting for its result.
        hintKeyboard();
    }

    /**
     * 是否过快评论
     */
    private boolean isComments() {
        // currentTime starts at 0, so the first call passes. After a success at time T, a call at
        // T+10000 ms gives 10000, which is not above 15000, so it is refused with a toast; a call
        // at T+16000 passes.
        if (System.currentTimeMillis() - currentTime > 15 * 1000) {
            return true;
        }
        Toast.makeText(this, "评论过快,请稍后重试", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 点赞
     */
    private void tweeCommentThumpCount(final CommentsBean.CommentsBeans commentsBean, final int postition) {
        KLog.e("twee ThumpCount： " + commentsBean.toString());
        // Already-liked replies send nothing, so a second tap does not raise the count again.
        if (commentsBean.isLike()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("subCommentId", String.valueOf(commentsBean.getSubCommentId()));
        params.put("userId", LoginManager.newInstance().getUserId());

        OkGo.<CommentsTwee>post("https://www.service.example/yh/api/10111004").upJson(new JSONObject(params).toString()).execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
            @Override
            public void onSuccess(CommentsTwee commentsTwee) {
                if (commentsTwee != null && commentsTwee.isSuccess()) {
                    // The count and the flag are updated locally rather than reloaded, and
                    // notifyItemChanged with the bean as payload redraws only that row.
                    commentsBean.setLikeCount(commentsBean.getLikeCount() + 1);
                    commentsBean.setLike(true);
                    tweeComentsAdapter.notifyItemChanged(postition, commentsBean);
                }
            }
        });
    }

    /**
     * 回复详情-评论数据
     */
    private void getTweeComments() {

        // The list is emptied before the request, and a failed response leaves it that way.
        if (tweeCommentsitems != null && tweeCommentsitems.size() > 0) {
            tweeCommentsitems.clear();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", String.valueOf(commandId));
        params.put("userId", LoginManager.newInstance().getUserId());

        OkGo.<CommentsTwee>post("https://www.service.example/yh/api/10111006").upJson(new JSONObject(params).toString()).execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
            @Override
            public void onSuccess(CommentsTwee list) {
                if (list != null && list.isSuccess()) {
                    if (tweeCommentsitems == null) {
                        tweeCommentsitems = new Items();
                    }
                    list.getContent().toCommentsBeans();
                    CommentsBean commentsTwee = list.getContent();

                    // This order builds the index layout that other methods rely on: parent at 0,
                    // header at 1, replies from 2.
                    tweeCommentsitems.add(commentsTwee);
                    tweeCommentsitems.add(new BeautifulComment("热门回复"));
                    tweeCommentsitems.addAll(list.getContent().getComments());
                    // The publisher id is handed to the item binder only after a successful load.
                    playVideoComentsItemBinder.setPublishVideoUserId(publihshUserId);
                    tweeComentsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Type 1 reads oneComments and type 2 reads commentsBean. Within this file it is only called
     * with type 2 and a null oneComments.
     */
    public void showMenu(final int type, final CommentsBean.CommentsBeans commentsBean, final CommentsBean oneComments, final int postion) {
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消(Cancel)").setOtherButtonTitles("回复", "举报").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // The index counts the other buttons in order: 0 is reply and 1 is report.
                if (0 == index) {
                    shouldOpen();
                    String text = "";
                    if (type == 1) {
                        text = "回复： " + oneComments.getNickname();

                    } else if (type == 2) {
                        text = "回复: " + commentsBean.getNickname();
                        // Stores the chosen reply so that the next getTwee addresses it through
                        // toId and ref.
                        tweeComentsClickPostion = postion;
                        tweeComments = commentsBean;
                        editTwee.setHint(text);
                        editTwee.requestFocus();
                    }
                    showKeyboard();
                } else if (1 == index) {
                    if (type == 1) {
                        // The report screen takes the target type as a string: 1 for a comment
                        // with its commentId, 2 for a reply with its subCommentId.
                        ReportActivity.start(CourseCommentsReply.this, oneComments.getContent(), String.valueOf(oneComments.getUserId()), "1", String.valueOf(oneComments.getCommentId()));
                    } else if (type == 2) {
                        ReportActivity.start(CourseCommentsReply.this, commentsBean.getContent(), String.valueOf(commentsBean.getUserId()), "2", String.valueOf(commentsBean.getSubCommentId()));
                    }
                }
            }
        }).show();
    }

    /**
     * 是否登录
     */
    private void shouldOpen() {
        if (!LoginManager.newInstance().isLogin()) {
            LoginActivity.goLoginActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The server tells comments from replies by type. Only type 2 changes the local list, by
     * removing the row at position.
     */
    private void deleteComments(final int type, String commentId, final int position, final CommentsBean oneComments, final CommentsBean.CommentsBeans subComments) {

        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", String.valueOf(type));

        OkGo.<BaseHttpBean>post("https://www.service.example/yh/api/10111007").upJson(new JSONObject(params).toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean result) {
                if (result.isSuccess()) {
                    if (type == 1) {

                    } else if (type == 2) {
                        // position must still match the row that was tapped; a reply inserted at
                        // index 2 in between shifts every later row by one.
                        tweeCommentsitems.remove(position);
                        tweeComentsAdapter.notifyItemRemoved(position);
                    }
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }

}
