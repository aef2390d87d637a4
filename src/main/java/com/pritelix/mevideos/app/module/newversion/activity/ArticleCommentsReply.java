/*
 * Shows one comment with its replies and lets the user reply to the comment or to a reply, like
 * either, and delete a reply. initChildView reads the intent extras, builds one list adapter with
 * three binders and wires the listeners; initData loads the comment and replies through
 * getTweeComments. That load fills tweeCommentsitems as main comment, header, then replies, and
 * sending and deleting edit this list by index. showMenu stores the chosen reply in tweeComments
 * so addTweeComments can address the next send to it, and currentTime keeps successful sends at
 * least 15 seconds apart.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.bean.http.CommentsTwee;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.BeautifuBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTweeTopBinder;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.newversion.ArticleCommentsManager;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * 评论回复详情
 * 1.展示单条评论
 * 2.评论详情
 * 3.点赞  回复
 */

public class ArticleCommentsReply extends BaseActivity {



    ImageView imgComments;
    TextView txtCommentsCounts;
    ImageView imgDeltesTwee;
    CircleImageView ivExpTwee;
    AppCompatEditText editTwee;
    TextView btSendTwee;
    FrameLayout flCommentsBottom;
    RecyclerView ryCommentsListTwee;
    View rlComentsReplyTwee;
    private Items tweeCommentsitems;
    private MultiTypeAdapter tweeComentsAdapter;
    private PlayVideoComentsItemBinder playVideoComentsItemBinder;
    /**
     * Id of the comment whose replies are listed, sent as commentId when loading and when
     * replying.
     */
    private String commandId;
    private String courseId;
    /**
     * publish this video user id
     */
    private int publihshUserId;
    ImageView emptyImage;
    TextView emptyText;
    ImageView refreshView;
    Toolbar toolbar;
    /**
     * Reply picked through showMenu as the target of the next send; while null, the reply goes to
     * the main comment with no toId or ref.
     */
    private CommentsBean.CommentsBeans tweeComments;
    /**
     * clickCommentsbean -Position
     */
    private int tweeComentsClickPostion;
    private InputMethodManager imm;
    /**
     * Time in ms of the last successful send; it starts at 0, so the first send always passes the
     * 15-second check.
     */
    private double currentTime;

    public static void start(Context context, String commandId, int userId, String courseId) {
        Intent starter = new Intent(context, ArticleCommentsReply.class);
        // The keys look crossed, but initChildView reads commandId back from courseId and courseId
        // from PUT_COMMANDID, so each value lands in the field of its own parameter name; a key
        // must be changed in both places together.
        starter.putExtra("courseId", commandId);
        starter.putExtra("userId", userId);
        starter.putExtra("PUT_COMMANDID", courseId);
        context.startActivity(starter);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_comments_reply;
    }

    @Override
    protected void initChildView() {
        commandId = getIntent().getStringExtra("courseId");
        courseId = getIntent().getStringExtra("PUT_COMMANDID");
        // Falls back to -1 without a userId extra; handed to the reply binder when the replies
        // load.
        publihshUserId = getIntent().getIntExtra("userId", -1);

        rlComentsReplyTwee.setVisibility(View.VISIBLE);
        imgDeltesTwee.setVisibility(View.GONE);
        ryCommentsListTwee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tweeComentsAdapter = new MultiTypeAdapter();
        tweeCommentsitems = new Items();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PlayVideoComentsTweeTopBinder playVideoComentsTweeTopBinder = new PlayVideoComentsTweeTopBinder(this);
        playVideoComentsTweeTopBinder.setUserHeadListener(new PlayVideoComentsTweeTopBinder.UserNameInteface() {
            @Override
            public void comentsThumpCount(final CommentsBean commentsBean, final int position) {
                // A liked comment only gets a toast; otherwise the like goes through
                // ArticleCommentsManager with courseId, and the count and flag change only after
                // success.
                if (commentsBean.isLike() && commentsBean.isLike()) {
                    Toast.makeText(ArticleCommentsReply.this, "亲,你已点赞!", Toast.LENGTH_SHORT).show();
                } else {
                    ArticleCommentsManager.getInstance().articleThumpCount(courseId, String.valueOf(commentsBean.getCommentId()), 1,new ArticleCommentsManager.RequestResultListener(){
                        @Override
                        public void success(ResponseComments response) {
                            commentsBean.setLikeCount(commentsBean.getLikeCount() + 1);
                            commentsBean.setLike(true);
                            // Passing the bean as payload lets the adapter redraw just that row.
                            tweeComentsAdapter.notifyItemChanged(position, commentsBean);
                        }

                        @Override
                        public void fail() {
                            Toast.makeText(ArticleCommentsReply.this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        btSendTwee.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                getTwee();
            }
        });
        // Each item's class picks its binder: CommentsBean for the main comment, CommentsBeans for
        // replies, BeautifulComment for the header row.
        tweeComentsAdapter.register(CommentsBean.class, playVideoComentsTweeTopBinder);

        playVideoComentsItemBinder = new PlayVideoComentsItemBinder(this);
        tweeComentsAdapter.register(CommentsBean.CommentsBeans.class, playVideoComentsItemBinder);
        tweeComentsAdapter.register(BeautifulComment.class, new BeautifuBinder(1));
        // The adapter keeps this Items instance, so later adds and removals on tweeCommentsitems
        // show after a notify call without another setItems.
        tweeComentsAdapter.setItems(tweeCommentsitems);
        ryCommentsListTwee.setAdapter(tweeComentsAdapter);
        playVideoComentsItemBinder.setUserHeadListener(new PlayVideoComentsItemBinder
                .UserNameInteface() {
            @Override
            public void comentsThumpCount(CommentsBean.CommentsBeans beans, int position) {
                tweeCommentThumpCount(beans, position);
            }

            @Override
            public void commandUser(CommentsBean.CommentsBeans beans) {

            }

            @Override
            public void contentClick(CommentsBean.CommentsBeans beans, int position) {
                // Type 2 marks a reply, making it the target of the next send.
                showMenu(2, beans, null, position);

            }

            @Override
            public void deleteClick(CommentsBean.CommentsBeans beans, int position) {
                KLog.e("bean: " + beans.toString());
                // Type 2 deletes a reply by its subCommentId; position is the row dropped on
                // success.
                deleteComments(2, String.valueOf(beans.getSubCommentId()), position, null, beans);
            }
        });
        // Starts with the keyboard hidden and the input empty.
        imm = (InputMethodManager) editTwee.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTwee.getWindowToken(), 0);
        editTwee.setText("");
    }

    @Override
    protected void initData() {
        getTweeComments();
    }

    public void getTwee() {
        String content = editTwee.getText().toString().trim();
        addTweeComments(tweeComentsClickPostion, content);

    }

    private void addTweeComments(int position, String content) {
        // Checks run in order: rate limit, length, empty. Example: 130 characters sent 20 s after
        // the last reply pass the first check and are refused at the second; an empty send inside
        // 15 s still shows the too-fast toast.
        if (!isComments()) {
            return;
        }
        if (content.length() > 120) {
            Toast.makeText(this, "亲,字数过多", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("content", content);
        // commentId names the parent comment; toId and ref are added only when a reply target was
        // chosen.
        params.put("commentId", String.valueOf(commandId));
        if (tweeComments != null) {
            params.put("toId", String.valueOf(tweeComments.getUserId()));
            params.put("ref", String.valueOf(tweeComments.getCommentId()));
        }
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<ResponseComments> req = OkGo.<ResponseComments>post("https://www.videoapp.example/yh/api/10131003")
                .upJson(jsonObject.toString());
        req.execute(new JsonCallback<ResponseComments>(ResponseComments.class) {
            @Override
            public void onSuccess(ResponseComments response) {
                if (response.isSuccess()) {
                    KLog.e("Success");
                    currentTime = System.currentTimeMillis();
                    // Index 2 places the new reply right after the main comment (index 0) and the
                    // header (index 1). The reply is only inserted once the list holds both of them.
                    if (tweeCommentsitems.size() >= 2) {
                        tweeCommentsitems.add(2, response.getComment().toCommentsBeans());
                    }
                    tweeComentsAdapter.notifyDataSetChanged();
                    // After success the input and hint return to default and the target is
                    // cleared, so the next send replies to the main comment.
                    editTwee.getText().clear();
                    editTwee.setHint(DataUtils.getStringText(ArticleCommentsReply.this, R.string.menu_comments_hint));
                    tweeComments = null;
                }
            }
        });
        // Runs once the request is queued, not when it completes, so the keyboard hides whether or
        // not the send succeeds.
        hintKeyboard();

    }

    private boolean isComments() {
        // More than 15000 ms since currentTime is required; a gap of exactly 15000 ms is refused.
        if ((System.currentTimeMillis() - currentTime) > 15000) {
            return true;
        } else {
            Toast.makeText(this, "评论过快,请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void tweeCommentThumpCount(final CommentsBean.CommentsBeans commentsBean, final int position) {
        KLog.e("twee ThumpCount： " + commentsBean.toString());
        // An already liked reply is skipped with no toast; otherwise the local count rises by one
        // only after a successful response.
        if (!commentsBean.isLike()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("subCommentId", "" + commentsBean.getSubCommentId());
            params.put("userId", LoginManager.newInstance().getUserId());
            JSONObject jsonObject = new JSONObject(params);
            PostRequest<CommentsTwee> req = OkGo.<CommentsTwee>post("https://www.videoapp.example/yh/api/10131005")
                    .upJson(jsonObject.toString());
            req.execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
                @Override
                public void onSuccess(CommentsTwee response) {
                    if (null != response) {
                        if (response.isSuccess()) {
                            commentsBean.setLikeCount(commentsBean.getLikeCount() + 1);
                            commentsBean.setLike(true);
                            tweeComentsAdapter.notifyItemChanged(position, commentsBean);
                        }
                    }
                }
            });
        }
    }

    private void getTweeComments() {
        // Old rows are cleared first so a reload does not duplicate them; the adapter is notified
        // only once the response arrives.
        if (tweeCommentsitems != null && tweeCommentsitems.size() > 0) {
            tweeCommentsitems.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", String.valueOf(commandId));
        params.put("userId", LoginManager.newInstance().getUserId());
        // One request loads at most 100 replies starting from offset 0.
        params.put("offset", "0");
        params.put("limit", "100");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<CommentsTwee> req = OkGo.<CommentsTwee>post("https://www.videoapp.example/yh/api/10131007")
                .upJson(jsonObject.toString());
        req.execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
            @Override
            public void onSuccess(CommentsTwee response) {
                if (response != null && response.isSuccess()) {
                    if (tweeCommentsitems == null) {
                        tweeCommentsitems = new Items();
                    }
                    response.getContent().toCommentsBeans();
                    CommentsBean commentsBeans = response.getContent();
                    // Fixes the order main comment at 0, header at 1, replies from 2, which the
                    // insert at index 2 and the removal by position rely on.
                    tweeCommentsitems.add(commentsBeans);
                    tweeCommentsitems.add(new BeautifulComment("热门回复"));
                    tweeCommentsitems.addAll(response.getContent().getComments());
                    // The publisher's id reaches the reply binder before the notify, so the rows
                    // are drawn with it.
                    playVideoComentsItemBinder.setPublishVideoUserId(publihshUserId);
                    tweeComentsAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Only type 2 stores the reply target and its row and sets the hint and focus; afterwards the
     * keyboard is opened.
     */
    public void showMenu(int type, CommentsBean.CommentsBeans twee, CommentsBean bean, int position) {
        String hint;
        if (type == 1) {
            hint = "回复： " + bean.getNickname();
        } else if (type == 2) {
            hint = "回复: " + twee.getNickname();
            tweeComentsClickPostion = position;
            this.tweeComments = twee;
            editTwee.setHint(hint);
            editTwee.requestFocus();
        }
        showKeyboard();
    }


    private void shouldOpen() {
        // Sends a signed-out user to the login screen with a fade transition; a signed-in user
        // stays here.
        if (!LoginManager.newInstance().isLogin()) {
            LoginActivity.goLoginActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    /****
     *   删除评论判断： 评论&回复
     */
    private void deleteComments(final int type, String Id, final int position, CommentsBean commentsBean, CommentsBean.CommentsBeans commentsBeans) {
        // The type is sent along with the id; only type 2 changes the list, removing the row at
        // position, which must still be that reply's index when the response comes back.
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", Id);
        params.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<BaseHttpBean> req = OkGo.<BaseHttpBean>post("https://www.videoapp.example/yh/api/10131015")
                .upJson(jsonObject.toString());
        req.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean result) {
                if (result.isSuccess()) {
                    if (type == 1) {

                    } else if (type == 2) {
                        // Removal shifts later rows up by one; notifyItemRemoved tells the adapter
                        // which row left.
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
