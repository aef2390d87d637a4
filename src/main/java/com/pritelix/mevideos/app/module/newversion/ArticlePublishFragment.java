/*
 * Final publish step of the article editor, hosted by ArticleEditorActivity. The activity pushes
 * state in through setData (the loaded article), setCates (the chosen category) and setImgPath (a
 * picked cover image). The image is compressed, uploaded, and its returned URL is kept in
 * articleCoverUrl. publish then sends either a create or an update request built from
 * articleResponse, cataDatas and articleCoverUrl. On a successful response it posts an
 * ARTICLE_CHANGE event on EventBus and closes the activity.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity;
import com.pritelix.mevideos.app.module.newversion.manager.ArticleResponse;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.io.File;
import java.util.HashMap;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ArticlePublishFragment extends BaseFragment {

    /**
     * Set by setData; both publish paths return without doing anything while this is null.
     */
    private ArticleResponse articleResponse;
    /**
     * Server URL of the uploaded cover; stays null until uploadImg succeeds, and then takes
     * priority over the article's own cover.
     */
    private String articleCoverUrl;
    private String articleId;

    /**
     * Factory that stores the id in the arguments bundle so it is read back in onActivityCreated.
     */
    public static ArticlePublishFragment start(String id){
        Bundle bundle=new Bundle();
        ArticlePublishFragment fragment=new ArticlePublishFragment();
        bundle.putString("articleId",id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_publish;
    }

    @Override
    protected void initChildView(View view) {

    }
    /**
     * articleId is only filled here, so a publish before this point sees null and takes the update
     * path.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            articleId = arguments.getString("articleId");
        }
    }
    /**
     * Casts the host, so hosting this fragment in any other activity throws ClassCastException on
     * click.
     */
    public void chooseImg() {
        ((ArticleEditorActivity) getActivity()).choosePubLishImg();
    }

    public void chooseCate() {
        ((ArticleEditorActivity) getActivity()).choosePubLishCate();
    }
    public void bacck() {
        ((ArticleEditorActivity) getActivity()).press();
    }

    /**
     * A null or any other id also goes to upload, because only the exact string "-1" selects
     * createNew.
     */
    public void publish() {
        if("-1".equals(articleId)){//articleId为-1时为新建
            createNew();
        }else{
            upload();
        }

    }
    /**
     * Requires a category chosen through setCates; the article's stored category is not used here.
     * With cataDatas {"5","Tech","12","Phones"} the request gets articleCateId "5" and
     * articleCateSubId "12".
     */
    public void createNew() {
        if(articleResponse == null) return;
        HashMap<String, Object> params = new HashMap<>();
        if(cataDatas!=null && cataDatas.length>0){
            params.put("articleCateSubId", cataDatas[2]);
            params.put("articleCateId", cataDatas[0]);
            params.put("articleName", articleResponse.getResult().getArticleName());
            if(!TextUtils.isEmpty(articleCoverUrl))
                params.put("coverUrl", articleCoverUrl);
            params.put("data", articleResponse.getResult().getHtmlData());
            params.put("userId", LoginManager.newInstance().getUserId());

            // The map is turned into a JSON body; coverUrl is omitted entirely when no cover was
            // uploaded.
            OkGo.<BaseHttpBean>post("https://www.app-host.example/yh/api/10131001")
                    .upJson(new JSONObject(params).toString())
                    .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class){
                        @Override
                        public void onSuccess(BaseHttpBean bean) {
                            // A response that is not a success produces no message and leaves the
                            // screen open.
                            if(bean.isSuccess()){
                                // The event is posted before the activity check, so listeners are
                                // told of the change even if this fragment has already been
                                // detached.
                                EventBus.getDefault().post(new SearchBean("ARTICLE_CHANGE"));
                                if(getActivity() == null) return;
                                MyToast.show(txtCates.getContext(),"发布成功");
                                getActivity().finish();
                            }

                        }
                    });
        } else {
            MyToast.show(txtCates.getContext(),"请选择文章分类");
        }
    }

    /**
     * Update path: each value comes from the loaded article unless the user picked a new category
     * or cover, in which case the new choice wins.
     */
    public void upload() {
        if(articleResponse == null) return;
        ArticleResponse.ResultBean result = articleResponse.getResult();
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId",String.valueOf(result.getArticleId()));

        // The category fallback keeps the server values when nothing was chosen, e.g. an article
        // in category 3/7 is resent as 3/7.
        if(cataDatas!=null && cataDatas.length>0){
            params.put("articleCateSubId", cataDatas[2]);
            params.put("articleCateId", cataDatas[0]);
        }else{
            params.put("articleCateSubId", articleResponse.getResult().getArticleCateSubId());
            params.put("articleCateId", articleResponse.getResult().getArticleCateId());
        }
        params.put("articleName", articleResponse.getResult().getArticleName());
        params.put("contentUrl", result.getContentUrl());
        // Falls back to the article's cover, which uploadImg may already have overwritten with the
        // same new URL.
        if(!TextUtils.isEmpty(articleCoverUrl))
            params.put("coverUrl", articleCoverUrl);
        else
            params.put("coverUrl", articleResponse.getResult().getCoverUrl());
        params.put("data", articleResponse.getResult().getHtmlData());
        params.put("tags", articleResponse.getResult().getTags());
        // The user id is taken from the article itself, unlike createNew, which uses the logged-in
        // user.
        params.put("userId", articleResponse.getResult().getUserId());


        OkGo.<BaseHttpBean>post("https://www.app-host.example/yh/api/10131017")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean bean) {
                        if(bean.isSuccess()){
                            // Unlike createNew, the event carries the updated articleResponse, so
                            // receivers get the edited data.
                            EventBus.getDefault().post(new SearchBean(articleResponse,"ARTICLE_CHANGE"));
                            if(getActivity() == null) return;
                            MyToast.show(txtCates.getContext(),"发布成功");
                            getActivity().finish();
                        }
                    }
                });
    }

    LinearLayout backLl;
    TextView titleTv;
    FrameLayout flTop;
    ImageView imgBack;
    TextView txtChoose;
    ImageView imgSelf;
    LinearLayout llSelf;
    RelativeLayout rlTop;
    RecyclerView recyclerVideoCateName;
    LinearLayout llCenter;
    RelativeLayout txtPublish;
    TextView txtkeep;
    LinearLayout llBottom;
    TextView txtCates;
    TextView txtCateValue;
    ImageView imgTopCenter;
    /**
     * Category array from the host, laid out as the comment in setCates describes; null until
     * setCates runs.
     */
    private String[] cataDatas;

    /**
     * Shows the current cover and builds the category label. With category "News" and sub "Sports"
     * the label is "News>Sports"; with only "News" it is "News>"; with neither it falls back to a
     * prompt asking the user to pick a category.
     */
    public void setData(ArticleResponse articleResponse){
        if(articleResponse==null)
            return;
        this.articleResponse = articleResponse;
        GlideApp.with(this).load(articleResponse.getResult().getCoverUrl()).placeholder(R.mipmap.abc_edita_bg).into(imgTopCenter);
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(articleResponse.getResult().getArticleCateName())){
            sb.append(articleResponse.getResult().getArticleCateName()+">");
        }
        if(!TextUtils.isEmpty(articleResponse.getResult().getArticleCateSubName())){
            sb.append(articleResponse.getResult().getArticleCateSubName());
        }
        if(TextUtils.isEmpty(sb)){
            sb.append("点击选择文章分类");
        }
        txtCateValue.setText(sb.toString());
    }
    /**
     * Always stores the array, but only rewrites the label when it has at least four entries and
     * both names are non-empty; {"5","Tech","12","Phones"} shows "Tech>Phones>".
     */
    public void setCates(String[] cataDatas){
        //[分类id, 分类名, 子分类id, 子分类名]
        this.cataDatas = cataDatas;
        if(cataDatas.length>3) {
            if (!TextUtils.isEmpty(cataDatas[1]) && !TextUtils.isEmpty(cataDatas[3])) {
                String cate = cataDatas[1] + ">" + cataDatas[3] + ">";
                txtCateValue.setText(cate);
            }
        }
    }
    /**
     * The local image is shown at once, while the cover URL only changes after compression and
     * upload finish, so publishing in between sends the previous cover.
     */
    public void setImgPath(String imgPath){
        GlideApp.with(this).load(imgPath).into(imgTopCenter);
        setConverUrl(imgPath);
    }
    public static final int REQUEST_CHOOSE_CODE=22222;
    /**
     * Compresses to JPEG within the given size and 1920x1080 bounds into the app image directory,
     * then uploads the result; compression errors are ignored and the cover URL stays as it was.
     */
    private void setConverUrl(String avPath) {
        if (TextUtils.isEmpty(avPath)) {
            return;
        }
        Luban.compress(new File(avPath), new File(FileUtils.getImgDir()))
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
     * Returns silently if the compressed file is gone. On success the first attachment's URL
     * becomes the cover and is also written into articleResponse, so the upload fallback and the
     * EventBus event both carry it.
     */
    private void uploadImg(String imgPath){
        File file=new File(imgPath);
        if(!file.exists())return;
        OkGo.<UploadImageInfo>post("http://203.0.113.10:8081/upload")
                .params("file1", file)
                .execute(new JsonCallback<UploadImageInfo>(UploadImageInfo.class) {
                    @Override
                    public void onSuccess(UploadImageInfo uploadImageInfo) {
                        if(uploadImageInfo.isSuccess()){
                            UploadImageInfo.AttachsBean attachsBean = uploadImageInfo.getAttachs().get(0);
                            articleCoverUrl = attachsBean.getFileUrl();
                            if(articleResponse != null)
                                articleResponse.getResult().setCoverUrl(articleCoverUrl);
                            KLog.e("videoConverUrl： "+articleCoverUrl);
                        }
                    }

                    @Override
                    public void onError(Response<UploadImageInfo> response) {
                        super.onError(response);
                    }
                });
    }
}
