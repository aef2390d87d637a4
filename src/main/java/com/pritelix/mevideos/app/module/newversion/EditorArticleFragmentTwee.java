/*
 * Runs the screen for writing or editing an article: a title field plus a rich text editor
 * (AREditText) whose formatting toolbar is built in initAreToolBar. For an existing article, get()
 * fetches the article record, caches it in articleResponse, and then makes a second request for
 * the HTML body, which showContent loads into the editor. An image path passed in through
 * setImgPath is compressed with Luban, uploaded, and the returned URL is inserted into the editor
 * through the image tool item kept in the image field. The host activity calls isNext to check the
 * input and getData to collect it, and getData reuses the same cached articleResponse.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.http.DialogCallBack;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity;
import com.pritelix.mevideos.app.module.newversion.manager.ArticleContent;
import com.pritelix.mevideos.app.module.newversion.manager.ArticleResponse;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.io.File;
import java.util.HashMap;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.json.JSONObject;

/**
 * Depends on being hosted by ArticleEditorActivity, because back() and next() cast getActivity()
 * to that class.
 */
public class EditorArticleFragmentTwee extends BaseFragment {

    public static final int REQUEST_CHOOSE_CATE = 44444;
    public static final int REQUEST_CHOOSE_CODE = 1111;
    public static final int REQUEST_CROP_CODE = 2222;

    /**
     * First child of rlTopss; its visible window frame is what computeUsableHeight measures.
     */
    private View mChildOfContent;
    /**
     * Starts at 0, so the first measurement of any nonzero height counts as a change in
     * possiblyResizeChildOfContent.
     */
    private int usableHeightPrevious;

    private boolean isB = false;
    private boolean isI = false;
    private boolean isS = false;
    private boolean isL = false;

    // Views are bound by EditorArticleFragmentTwee$$ViewBinder
    AREditText rich;
    ARE_ToolbarDefault mToolbar;
    TextView uplaod;
    RelativeLayout llinput;
    LinearLayout bottombar;
    AppCompatEditText editText;
    TextView tv_edit;
    View viewLine;
    RelativeLayout rlTopss;
    TextView tv_title;
    /**
     * Stays null for a new article until getData creates one; after that, getData updates this
     * same object instead of building another.
     */
    private ArticleResponse articleResponse;

    /**
     * Runs once the views are bound, because it reads tv_edit, tv_title, rlTopss and rich
     * directly.
     */
    @Override
    protected void initChildView(View rootView) {
        viewLine.setVisibility(View.GONE);
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("下一步");
        tv_title.setText("编辑文章");

        mChildOfContent = rlTopss.getChildAt(0);
        // The bottom bar (holding the formatting toolbar) is visible only while the rich editor
        // has focus and is hidden as soon as focus leaves it.
        rich.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//得到焦点
                if (hasFocus) {
                    bottombar.setVisibility(View.VISIBLE);
                } else {
                    bottombar.setVisibility(View.GONE);
                }
            }
        });

        initAreToolBar();
    }

    /**
     * Kept as a field rather than a local so that uploadImg can later reach this item's style to
     * insert an uploaded image.
     */
    private IARE_ToolItem image;

    /**
     * Adds eight tool items: font size, bold, italic, strikethrough, the three alignments and
     * image. setToolbar runs last, so the editor is bound to a toolbar that already holds all of
     * them.
     */
    private void initAreToolBar() {
        ARE_ToolItem_Bold bold = new ARE_ToolItem_Bold();
        //只需要提供该效果所对应的ToolItem即可，比如给Bold效果，就给一个ARE_ToolItem_Bold的实例
        ARE_ToolItem_Italic italic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Strikethrough strikethrough = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_AlignmentLeft left = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter center = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight right = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_FontSize fontSize = new ARE_ToolItem_FontSize();

        image = new ARE_ToolItem_Image();
        mToolbar.addToolbarItem(fontSize);
        mToolbar.addToolbarItem(bold);
        mToolbar.addToolbarItem(italic);
        mToolbar.addToolbarItem(strikethrough);
        mToolbar.addToolbarItem(left);
        mToolbar.addToolbarItem(center);
        mToolbar.addToolbarItem(right);
        mToolbar.addToolbarItem(image);

        rich.setToolbar(mToolbar);
    }

    public String getEditHint() {
        String str = "为文章取个标题(≤30字)";
        SpannableString spannableString = new SpannableString(str);
        //设置字体样式斜体
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);
        //设置字体样式粗体
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // The bold span covers characters 0 to 5 and the italic span runs from index 7 to the end,
        // so the character at index 6 gets neither style.
        spannableString.setSpan(bold, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(italic, 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString.toString();
    }


    /**
     * Detects the soft keyboard from how much the visible frame has shrunk. With a root height of
     * 1920, a usable height of 1000 gives a difference of 920, which is more than 480 (a quarter),
     * so the bar is shown; a usable height of 1800 gives 120, so the bar is hidden.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Acts only when the height has changed, so repeated layout passes at the same height do
        // nothing.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                bottombar.setVisibility(View.VISIBLE);
            } else {
                // keyboard probably just became hidden
                bottombar.setVisibility(View.GONE);
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // Fills r with the part of the window not covered by system UI such as the keyboard; the
        // returned value is that frame's height in pixels.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public void back() {
        ((ArticleEditorActivity) getActivity()).onBackPressed();
    }

    /**
     * Tapping the positive button dismisses the dialog through DialogUtils and finishes the
     * hosting activity, so the user is sent back out of the editor.
     */
    public void showError() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("数据获取失败,请返回重新编辑?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissBuilderDialog();
                        getActivity().finish();
                    }
                });
        android.app.AlertDialog dg = builder.create();
        dg.show();
    }

    public void next() {
        ((ArticleEditorActivity) getActivity()).next();
    }

    public void hid() {
        hintKeyboard();
    }

    /**
     * Stores the id in the arguments; "-1" marks a new article, and any other value makes
     * onActivityCreated load it.
     */
    public static EditorArticleFragmentTwee start(String articleId) {
        EditorArticleFragmentTwee fragment = new EditorArticleFragmentTwee();
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editor_article_fragmenttwee;
    }

    /**
     * Runs the load here, after the views exist, so the responses can fill editText and rich. A
     * missing "articleId" key yields null, which does not equal "-1" and so is passed on to get.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            String articleId = b.getString("articleId");
            if ("-1".equals(articleId)) {
                editText.setFocusable(true);
            } else {
                get(articleId);
            }

        }
    }

    /**
     * Both the title and the editor's HTML must be non-empty; if either is empty, a toast is shown
     * and the caller should not go on.
     */
    public boolean isNext() {
        String content = rich.getHtml();
        KLog.e("conent:" + content);
        String title = editText.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            MyToast.show(editText.getContext(), "请输入标题和内容");
            return false;
        } else {
            return true;
        }
    }

    /**
     * For an article that already exists, an empty title leaves the stored name unchanged, but the
     * HTML is always overwritten. Otherwise a new response is built and cached, so later calls
     * update that same object.
     */
    public ArticleResponse getData() {
        String title = editText.getText().toString();
        ArticleResponse data;
        if (articleResponse != null) {
            if (!TextUtils.isEmpty(title)) {
                articleResponse.getResult().setArticleName(title);
            }
            articleResponse.getResult().setHtmlData(rich.getHtml());
            data = articleResponse;
        } else {
            data = new ArticleResponse();
            ArticleResponse.ResultBean result = new ArticleResponse.ResultBean();
            result.setHtmlData(rich.getHtml());
            result.setArticleName(title);
            data.setResult(result);
            articleResponse = data;
        }
        return data;
    }

    /**
     * Makes two chained requests: first the article record by id, then its HTML body using the
     * record's content URL. The second request starts only if the first has a non-null result and
     * reports success.
     */
    public void get(String articleId) {
        HashMap<String, String> params = new HashMap();
        params.put("articleId", articleId);
        OkGo.<ArticleResponse>post("https://www.service.example/yh/api/10131008")
                .upJson(new JSONObject(params).toString())
                .execute(new DialogCallBack<ArticleResponse>(getActivity(), ArticleResponse.class) {
                    @Override
                    public void onSuccess(ArticleResponse response) {
                        // Returns early if the fragment has been detached by the time the response
                        // arrives, because showError and the views need an activity.
                        if (getActivity() == null) return;
                        // A null result ends the chain here, and no error dialog is shown.
                        if (response.getResult() != null) {
                            if (!response.isSuccess()) {
                                showError();
                                return;
                            }
                            // Cached before the second request so that showContent can read the
                            // article name from it and getData can update it later.
                            articleResponse = response;
                            HashMap<String, String> params = new HashMap();
                            params.put("filePath", response.getResult().getContentUrl());
                            params.put("type", "2");
                            OkGo.<ArticleContent>post("https://www.service.example/yh/api/10121002")
                                    .upJson(new JSONObject(params).toString())
                                    .execute(new JsonCallback<ArticleContent>(ArticleContent.class) {
                                        @Override
                                        public void onSuccess(ArticleContent response) {
                                            if (getActivity() == null) return;
                                            if (!response.isSuccess()) {
                                                showError();
                                                return;
                                            }
                                            showContent(response);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response<ArticleResponse> response) {
                        // Leaves error handling entirely to DialogCallBack; nothing further
                        // happens in this fragment.
                        super.onError(response);

                    }
                });
    }

    /**
     * The local String shadows the field, so the title comes from this.articleResponse, which
     * get() cached, and the editor body comes from the local HTML.
     */
    private void showContent(ArticleContent content) {
        if (content != null) {
            String articleResponse = content.getResult();
            Log.e("content: ", articleResponse);
            editText.setText(this.articleResponse.getResult().getArticleName());
            rich.fromHtml(articleResponse);
        }
    }

    /**
     * Entry point for the host activity to pass in a chosen image file path; everything after this
     * runs asynchronously.
     */
    public void setImgPath(String filePath) {
        setVideoConverUrl(filePath);
    }

    /**
     * An empty path is ignored. Otherwise the image is compressed to at most 200 (setMaxSize) and
     * at most 1920x1080, saved as JPEG with Luban gear 4 into the app's image directory, and the
     * compressed file is then uploaded.
     */
    private void setVideoConverUrl(String videoConverUrl1) {
        if (TextUtils.isEmpty(videoConverUrl1))
            return;
        Luban.compress(new File(videoConverUrl1), new File(FileUtils.getImgDir()))
                .setMaxSize(200)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(4)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("ChatActivity sendImage Cache" + file.getAbsolutePath());
                        uploadImg(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Uploads the file as the multipart field "file1". A file that does not exist is only logged,
     * and no request is sent.
     */
    private void uploadImg(String filePath) {
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "twee.mp3";
        File file = new File(filePath);
        if (!file.exists()) {
            KLog.e("file not exit ");
            return;
        }
        final PostRequest<UploadImageInfo> postRequest = OkGo.<UploadImageInfo>post("http://203.0.113.10:8081/upload")
                .params("file1", file);
        postRequest.execute(new JsonCallback<UploadImageInfo>(UploadImageInfo.class) {
            @Override
            public void onSuccess(UploadImageInfo response) {
                if (response.isSuccess()) {
                    // Uses the URL of the first attachment, so a successful response must contain
                    // at least one attachment or get(0) throws.
                    String videoConverUrl = response.getAttachs().get(0).getFileUrl();
                    KLog.e("videoConverUrl： " + videoConverUrl);
                    if (image != null) {
                        // The cast relies on the style returned by the ARE_ToolItem_Image created
                        // in initAreToolBar. The image is inserted by URL, so the editor's HTML
                        // refers to the uploaded copy rather than the local file.
                        ARE_Style_Image ai = (ARE_Style_Image) image.getStyle();
                        ai.insertImage(videoConverUrl, AreImageSpan.ImageType.URL);
                    }
                }
            }

            @Override
            public void onError(Response<UploadImageInfo> response) {
                super.onError(response);
            }
        });
    }


    /**
     * type=1 着色 fire_yellow，type=2 着色 fire_prompt
     */
    public void setSvgBgColor(AppCompatImageView appCompatImageView, int drawableRes, int type) {
        // Any type other than 1 or 2 leaves the vector drawable with its own colours. The drawable
        // is built against the activity's theme, so this must be called while the fragment is
        // attached.
        VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), drawableRes, getActivity().getTheme());
        if (type == 1) {
            drawableCompat.setTint(getResources().getColor(R.color.fire_yellow));
        } else if (type == 2) {
            drawableCompat.setTint(getResources().getColor(R.color.fire_prompt));
        }
        appCompatImageView.setImageDrawable(drawableCompat);
    }
}
