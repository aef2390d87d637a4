/*
 * A vertical compound view shown below an article: a WebView for the article page, a share and
 * like bar, a list of related articles and a comment list. The caller sets the listener, then
 * calls loadUrl, which stores the publisher id and article id and loads the page. After that comes
 * setArticleList, which fills the related list and fetches comments for the stored article id, so
 * loadUrl must run first. Share and like clicks reach the ArticleBottomMenuListener as numeric
 * codes, and the comment binders call back into this view to reply, like or delete. A reply target
 * picked by a click is kept until addOneComments posts, and onDestroys tears the WebView down.
 */
package com.pritelix.mevideos.app.module.newversion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.vod.common.utils.ToastUtil;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.http.ResponseVideoComments;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BeautifuBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoBaseComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTopItemBinder;
import com.pritelix.mevideos.app.module.newversion.ArticleCommentsManager;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleCommentsReply;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticleNoImgBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class CustomeArticleBottomView extends LinearLayout implements View.OnClickListener, PlayVideoBaseComentsItemBinder.UserNameInteface {

    /**
     * Filled by casting the constructor's context, so building this view with a context that is
     * not an Activity throws ClassCastException.
     */
    private Activity activity;
    private ArticleBottomMenuListener articleBottomMenuListener;
    private WebView webView;
    private RecyclerView articleList, commentsList;
    private ImageView imgthumcount;
    private TextView txtCommentsCount;
    private RelativeLayout rlThumCount;
    private WebSettings webSettings;
    private MultiTypeAdapter articleAdapter, comentsAdapter;
    private PlayVideoComentsItemBinder itemBinder1;
    /**
     * Backing list for the comment adapter, shared by requestComments, addOneComments and
     * deleteHomeComments. Positions reported by the binders are indexes into it.
     */
    private Items items;
    private List<CommentsBean> comments;
    /**
     * Grows by the number of comments in each successful comment response.
     */
    private int offSet;
    /**
     * Publisher of the current article, set by loadUrl, handed to both comment binders and to the
     * reply screen.
     */
    private int publihshUserId;
    private PlayVideoBaseComentsItemBinder playVideoBaseComentsItemBinder;
    private PlayVideoComentsTopItemBinder playVideoComentsTopItemBinder;
    private String articleId;
    private int beautifulCount;
    /**
     * Comment being replied to, set by onComentClickListener; while it is null, addOneComments
     * posts a top-level comment.
     */
    private CommentsBean commentsBean;
    /**
     * Adapter position of commentsBean, used to refresh only that row after a reply.
     */
    private int position;
    /**
     * Last code computed by getSize, in the range 0 to 3.
     */
    private int fontSize;
    //是否第一次
    private boolean isFirst;

    public CustomeArticleBottomView(Context context) {
        super(context);
        inits(context);
    }

    public CustomeArticleBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits(context);
    }

    public CustomeArticleBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits(context);
    }

    /**
     * Every constructor ends here. Layout inflation comes first so that the WebView and child
     * views exist before they are configured.
     */
    private void inits(Context context) {
        this.activity = (Activity) context;
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why findViewById on this works in initChildView.
        View view = View.inflate(context, R.layout.custome_articledetail_bottonview, this);
        webView = view.findViewById(R.id.webView);
        setOrientation(VERTICAL);
        initwebViewConfig(webView);
        initChildView();

    }

    /**
     * Switches the like area between its liked and not-liked look by swapping the background, the
     * count's text color and the icon together.
     */
    public void setIsThumpCount(boolean isThumpCount) {
        if (isThumpCount) {
            rlThumCount.setBackground(getResources().getDrawable(R.drawable.shape_article_thumpcounted));
            txtCommentsCount.setTextColor(getResources().getColor(R.color.fire_yellow));
            imgthumcount.setImageResource(R.drawable.abc_video_collected);
        } else {
            rlThumCount.setBackground(getResources().getDrawable(R.drawable.shape_article_thumpcount));
            txtCommentsCount.setTextColor(getResources().getColor(R.color.fire_black));
            imgthumcount.setImageResource(R.drawable.abc_video_collectss);
        }
    }

    private void initChildView() {

        // The share icons are kept only locally; onClick tells them apart by view id.
        ImageView imgShareWx = findViewById(R.id.imgShareWx);
        ImageView imgShareWxF = findViewById(R.id.imgShareWxF);
        ImageView imgShareWxWb = findViewById(R.id.imgShareWxWb);
        ImageView imgShareRight = findViewById(R.id.imgShareRight);

        articleList = findViewById(R.id.recylerView);
        rlThumCount = findViewById(R.id.rlThumpCount);
        imgthumcount = findViewById(R.id.imgthumcount);
        txtCommentsCount = findViewById(R.id.txtCommentsCountsssss);
        commentsList = findViewById(R.id.comments);
        articleList.setNestedScrollingEnabled(false);
        commentsList.setNestedScrollingEnabled(false);
        imgShareWx.setOnClickListener(this);
        rlThumCount.setOnClickListener(this);
        imgShareWxF.setOnClickListener(this);
        imgShareWxWb.setOnClickListener(this);
        imgShareRight.setOnClickListener(this);

        articleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        articleAdapter = new MultiTypeAdapter();
        // One item class is mapped to two binders, and the linker picks by cover URL: an empty
        // cover gives index 1, the no-image binder, and any other gives 0, the binder with an
        // image.
        articleAdapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                .to(
                        new FincArticlesBinder(activity, 2),
                        new FincArticleNoImgBinder(activity)
                )
                .withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
                    @Override
                    public int index(ResponseFind.ResultBean.VideoDetailVOListBean videoDetailVOListBean) {
                        return TextUtils.isEmpty(videoDetailVOListBean.getCoverUrl()) ? 1 : 0;
                    }
                });
        articleList.setAdapter(articleAdapter);

        comentsAdapter = new MultiTypeAdapter();
        itemBinder1 = new PlayVideoComentsItemBinder(activity);
        // items is still null the first time through, since initChildView runs from the
        // constructor; the same instance is later handed to the adapter.
        if (items == null) {
            items = new Items();
        }
        items.clear();
        // Comment rows are normal comments through this binder, top comments through the top
        // binder, and BeautifulComment header rows. Both comment binders report clicks back to
        // this view.
        playVideoBaseComentsItemBinder = new PlayVideoBaseComentsItemBinder(activity);
        playVideoBaseComentsItemBinder.setUserHeadListener(this);
        playVideoBaseComentsItemBinder.setType(2);
        comentsAdapter.register(BeautifulComment.class, new BeautifuBinder(2));
        comentsAdapter.register(CommentsBean.class, playVideoBaseComentsItemBinder);
        playVideoComentsTopItemBinder = new PlayVideoComentsTopItemBinder(activity, this);
        comentsAdapter.register(ResponseVideoComments.TopBean.class, playVideoComentsTopItemBinder);

        commentsList.setAdapter(comentsAdapter);
    }

    /**
     * After each page finishes, a JavaScript call passes the page body's height to an object named
     * Android, and the text size stored in LoginManager is applied again, so the user's size
     * survives every load.
     */
    private void initwebViewConfig(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webView == null) {
                    return;
                }
                webView.loadUrl("javascript:Android.getMessage(document.body.getBoundingClientRect().height)");
                changeWebViewTxtSize(LoginManager.newInstance().getTxtSize());
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());


        // JavaScript must be on for the javascript: URL run in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        //是否可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.getSettings().setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // With no cache, each loadUrl fetches the article from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


    }


    /**
     * Maps the WebView's current text size to the codes used by changeWebViewTxtSize, for example
     * LARGER gives 2. A size outside these four leaves fontSize at its previous value, which is 0
     * at first.
     */
    public int getSize() {

        if (webSettings.getTextSize() == WebSettings.TextSize.SMALLER) {
            fontSize = 0;
        } else if (webSettings.getTextSize() == WebSettings.TextSize.NORMAL) {
            fontSize = 1;
        } else if (webSettings.getTextSize() == WebSettings.TextSize.LARGER) {
            fontSize = 2;
        } else if (webSettings.getTextSize() == WebSettings.TextSize.LARGEST) {
            fontSize = 3;
        }
        return fontSize;
    }

    /**
     * Codes 0 to 3 map to SMALLER, NORMAL, LARGER and LARGEST, so 2 gives LARGER; any other code
     * leaves the size unchanged.
     */
    public void changeWebViewTxtSize(int fontSize) {
        KLog.e("fontsize: " + fontSize);

        switch (fontSize) {
            case 0:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 3:
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                break;
        }

    }


    /**
     * The ids stored here are what requestComments, the binders and the reply screen read later,
     * so this must come before setArticleList.
     */
    public void loadUrl(String url, int publihshUserId, String articleId) {
        this.publihshUserId = publihshUserId;
        this.articleId = articleId;
        webView.loadUrl(url);
    }

    /**
     * Despite its field name, txtCommentsCount shows the article's like count inside the like
     * area.
     */
    public void setThumpCount(int articleThumpCount) {
        KLog.e("setThump_Count");
        txtCommentsCount.setText(String.valueOf(articleThumpCount));
    }


    /**
     * Measured heights are 0 until the view has been through a measure pass.
     */
    public int getRecylerViewHeight() {
        return articleList.getMeasuredHeight();
    }


    public int getWebViewHeight() {
        return webView.getMeasuredHeight();
    }


    public int getCommensHeight() {
        return commentsList.getMeasuredHeight();
    }


    /**
     * A null or empty list keeps the related articles already shown, but comments are fetched in
     * either case.
     */
    public void setArticleList(List<ResponseFind.ResultBean.VideoDetailVOListBean> articleList) {
        if (articleList != null && articleList.size() > 0) {
            this.articleAdapter.setItems(articleList);
            this.articleAdapter.notifyDataSetChanged();
        }
        requestComments();
    }

    public void setListener(ArticleBottomMenuListener listener) {
        this.articleBottomMenuListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Share icons map to codes 1 to 4 and the like area to 5. setListener must have been
        // called before any click.
        switch (view.getId()) {
            case R.id.imgShareWx:
                articleBottomMenuListener.shareMenu(1);
                break;
            case R.id.rlThumpCount:
                articleBottomMenuListener.shareMenu(5);
                break;
            case R.id.imgShareWxF:
                articleBottomMenuListener.shareMenu(2);
                break;
            case R.id.imgShareWxWb:
                articleBottomMenuListener.shareMenu(3);
                break;
            case R.id.imgShareRight:
                articleBottomMenuListener.shareMenu(4);
                break;
            default:
                break;
        }
    }


    /**
     * Always fetches the first page of 10 comments at offset 0 and rebuilds the list. For a
     * response with 2 top comments and 3 comments, items becomes 2 top rows, the header, then 3
     * comment rows, 6 in all, and beautifulCount is 2.
     */
    private void requestComments() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("offset", String.valueOf(0));
        params.put("limit", "10");
        OkGo.<ResponseVideoComments>post("https://www.app-server.example/yh/api/10131006")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<ResponseVideoComments>(ResponseVideoComments.class) {
                    @Override
                    public void onSuccess(ResponseVideoComments responseVideoComments) {
                        if (responseVideoComments != null && (responseVideoComments.getComments() == null || responseVideoComments.getComments().size() == 0)) {
                            if (isFirst) {

                            }
                            isFirst = false;

                        }


                        // The list is cleared so that a repeated request replaces the rows instead
                        // of appending them.
                        if (responseVideoComments.isSuccess()) {
                            if (items != null && items.size() > 0) {
                                items.clear();
                            }


                            if (responseVideoComments.getTop() != null && responseVideoComments.getTop().size() > 0) {
                                List<ResponseVideoComments.TopBean> topLists = responseVideoComments.getTop();
                                items.addAll(topLists);
                                beautifulCount = topLists.size();
                                items.add(new BeautifulComment("评论列表"));
                            } else {
                                // Without top comments only this header starts the list, so
                                // addOneComments still finds a header to insert after.
                                items.add(new BeautifulComment(" 最新评论"));

                            }
                            if (isFirst) {

                            }
                            // A null comments list adds no rows.
                            comments = responseVideoComments.getComments();
                            if (comments != null) {
                                offSet += comments.size();
                                items.addAll(items.size(), comments);
                            }
                            // Both binders get the publisher id before the refresh, so the rebound
                            // rows can tell the publisher's own comments apart.
                            playVideoBaseComentsItemBinder.setPublishVideoUserId(publihshUserId);
                            playVideoComentsTopItemBinder.setPublishVideoUserId(publihshUserId);
                            comentsAdapter.setItems(items);
                            comentsAdapter.notifyDataSetChanged();

                            isFirst = false;
                            if (responseVideoComments.getTop() != null)
                                responseVideoComments.getTop().size();
                        }
                    }

                });
    }


    /**
     * With a reply target set, this posts a reply (type 2) whose replayId is the target's comment
     * id; otherwise it posts a top-level comment (type 1) with a null replayId. The target is
     * cleared after any non-null response, but kept on failure.
     */
    public void addOneComments(String comments) {

        String replayId = null;
        int type = 1;
        if (commentsBean != null) {  //回复多级评论
            replayId = String.valueOf(commentsBean.getCommentId());
            type = 2;
        }
        ArticleCommentsManager.getInstance().addCommands(replayId, articleId, comments, type, new ArticleCommentsManager.RequestResultListener() {
            @Override
            public void success(ResponseComments responseComments) {

                if (responseComments != null) {
                    if (commentsBean == null) {
                        if (responseComments.getArticleComment() != null) {
                            // Inserted directly after the header row, or at the start when no
                            // header exists yet.
                            int index = 0;
                            // With items [top, top, header, c1], the loop stops at i = 2 and the
                            // new comment goes to index 3, ahead of c1, so the newest comment
                            // shows first.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i) instanceof BeautifulComment) {
                                    index = i + 1;
                                    break;
                                }
                            }
                            items.add(index, responseComments.getArticleComment());
                            comentsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(activity, "操作失败,请稍后重试");
                        }
                    } else {  //二级评论回复更新
                        if (responseComments.getComment() != null) {
                            CommentsBean.CommentsBeans commentsBeans = responseComments.getComment().toCommentsBeans();
                            // The reply count rises by one, for example 4 to 5, and the new reply
                            // goes to the front of the target's nested list.
                            int subCount = commentsBean.getSubCount();
                            commentsBean.setSubCount(++subCount);
                            commentsBean.getComments().add(0, commentsBeans);
                            // Passing commentsBean as the payload rebinds only the row recorded in
                            // onComentClickListener, not the whole list.
                            comentsAdapter.notifyItemChanged(position, commentsBean);

                        } else {
                            ToastUtil.showToast(activity, "操作失败,请稍后重试");
                        }
                    }
                    // Clearing the target here makes the next addOneComments post top-level unless
                    // another comment is clicked first.
                    commentsBean = null;

                }
            }

            @Override
            public void fail() {

            }
        });
    }


    /**
     * Forwards page-load progress to the listener, so setListener must come before loadUrl.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            articleBottomMenuListener.loadProgress(newProgress);
        }

    }

    /**
     * Sets the WebView to full screen width and the given height scaled by density plus 50 pixels;
     * with density 3 and a height of 400, that is 1200 + 50 = 1250 pixels.
     */
    private void measureWebViewHeight(float scrollY) {
        KLog.e("articlesize: " + scrollY);
        float density = this.getResources().getDisplayMetrics().density;

        int webviewHeight = (int) (density * scrollY) + 50;
        LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels, webviewHeight);
        webView.setLayoutParams(params);

    }

    /**
     * Callbacks to the host: shareMenu gets the codes from onClick, bottomReplayClick the nickname
     * of the comment being answered, and loadProgress the WebView's load progress.
     */
    public interface ArticleBottomMenuListener {
        void shareMenu(int type);

        void bottomReplayClick(String userName);

        void loadProgress(int part);

    }


    /**
     * The clients are removed before destroy so that no further page callbacks arrive. Afterwards
     * webView is null, so the methods that use it must not be called again.
     */
    public void onDestroys() {

        if (webView != null) {
            webView.clearHistory();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void commandUser(CommentsBean commentsBean, int position) {
        // Opens the reply screen for this comment, passing its id together with the publisher and
        // article ids.
        ArticleCommentsReply.start(activity, String.valueOf(commentsBean.getCommentId()), publihshUserId, articleId);
    }


    @Override
    public void comentsThumpCount(CommentsBean commentsBean, int postion) {
        // A comment already liked only shows a toast, and no second like request is sent.
        if (commentsBean.isLike() && commentsBean.isLike()) {
            Toast.makeText(activity, "亲,你已点赞!", Toast.LENGTH_SHORT).show();

            return;
        }
        mainCommentsThumpCount(commentsBean, postion, 1);

    }

    //点击评论回调
    @Override
    public void onComentClickListener(CommentsBean commentsBean, int postion) {
        // The target and position are stored for addOneComments, then the host is asked to open
        // reply input labeled with the comment author's nickname.
        this.commentsBean = commentsBean;
        this.position = postion;
        articleBottomMenuListener.bottomReplayClick(commentsBean.getNickname());
    }

    @Override
    public void deleteHomeComments(CommentsBean commentsBean, int position) {
        ArticleCommentsManager.getInstance().deleteCommands(String.valueOf(commentsBean.getCommentId()), 1, new ArticleCommentsManager.RequestResultListener() {
            @Override
            public void success(ResponseComments responseComments) {
                // Removes the row at the position the binder reported, which must still match its
                // index in items when the response arrives.
                items.remove(position);
                comentsAdapter.notifyItemRemoved(position);
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * On success the like count goes up by one locally and the comment is marked liked, so the
     * next tap is stopped in comentsThumpCount; only that row is rebound.
     */
    private void mainCommentsThumpCount(CommentsBean commentsBean, int postion, int type) {

        ArticleCommentsManager.getInstance().articleThumpCount(articleId, String.valueOf(commentsBean.getCommentId()), 1, new ArticleCommentsManager.RequestResultListener() {
            @Override
            public void success(ResponseComments responseComments) {
                commentsBean.setLikeCount(commentsBean.getLikeCount() + 1);
                commentsBean.setLike(true);
                comentsAdapter.notifyItemChanged(postion, commentsBean);
            }

            @Override
            public void fail() {
                Toast.makeText(activity, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void sendToCommands() {
    }


}
