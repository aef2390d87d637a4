/*
 * Hosts a two-page article editor in a CustomeEditorViewPager. Page 0 is an
 * EditorArticleFragmentTwee for the content and page 1 is an ArticlePublishFragment, and both are
 * built from the same articleId extra. The public methods open an image picker or a category
 * screen, each with its own request code, and onActivityResult sends each result back to the
 * matching fragment. Publish cover images take a longer path: the picked file goes to
 * CropActivity, and a SuccessVideoInfo event on the EventBus later hands its coverPath to the
 * publish fragment. The bus registration made in initChildView is undone in onDestroy.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;
import com.pritelix.mevideos.app.module.newversion.ArticlePublishFragment;
import com.pritelix.mevideos.app.module.newversion.EditorArticleFragmentTwee;
import com.pritelix.mevideos.app.module.newversion.view.CustomeEditorViewPager;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.ft.core.module.BaseActivity;
import com.ft.recorder.app.crop.CropActivity;
import com.ft.recorder.app.notify.SuccessVideoInfo;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleEditorActivity extends BaseActivity {


    /**
     * Set by the view binder; it stays null until bind runs and becomes null again after unbind.
     */
    CustomeEditorViewPager viewPager;
    /**
     * Request code for the publish-page cover picker; onActivityResult sends this result to
     * cropping rather than straight to a fragment.
     */
    public static final int CATE_PUBLISHSS = 55555;
    /**
     * This and the next three fields are filled from the first four entries of the category result
     * array.
     */
    private String newCateId;
    private String newCateName;
    private String subCateId;
    private String subCateName;
    private String articleCoverUrl;
    private EditorArticleFragmentTwee start;
    private ArticlePublishFragment articlePublishFragment;
    /**
     * Holds the last non-empty coverPath received through the event bus.
     */
    private String converImg;

    /**
     * The articleId extra may be absent, in which case both fragments are started with null.
     */
    public static void startPlayActivity(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleEditorActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void initChildView() {
        // Registration must be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        String articleId = getIntent().getStringExtra("articleId");
        List<Fragment> fragmentList = new ArrayList<>();
        start = EditorArticleFragmentTwee.start(articleId);
        // The order in this list fixes the page indexes: 0 is the editor and 1 is the publish
        // page, which next, press and onBackPressed rely on.
        fragmentList.add(start);
        articlePublishFragment = ArticlePublishFragment.start(articleId);
        fragmentList.add(articlePublishFragment);
        HomeVideoAdapter adapter = new HomeVideoAdapter(getSupportFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        hintKeyboard();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_editor;
    }

    /**
     * Uses request code 1111, whose result goes to the editor fragment's setImgPath; it is also
     * called when a SuccessVideoInfo event has flag 2.
     */
    public void chooseImg() {
        ImagePickerUtils.initCropImagePickerSingle();
        Intent intent = new Intent(ArticleEditorActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 1111);
    }

    public void choosePubLishImg() {
        ImagePickerUtils.initCropImagePickerSingle();
        Intent intent = new Intent(ArticleEditorActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, CATE_PUBLISHSS);
    }

    /**
     * Opens RegisterActivity with IF_ONE set to 2; the FLAG_DATE string array it returns is read
     * under request code 44444.
     */
    public void choosePubLishCate() {
        Intent intent = new Intent(ArticleEditorActivity.this, RegisterActivity.class);
        intent.putExtra("IF_ONE", 2);
        startActivityForResult(intent, 44444);
    }

    /**
     * Moves to the publish page only when the editor fragment's isNext returns true, then copies
     * the editor's getData into the publish fragment.
     */
    public void next() {
        if (start.isNext()) {
            hintKeyboard();
            viewPager.setCurrentItem(1, true);
            articlePublishFragment.setData(start.getData());
        }
    }

    public void press() {
        viewPager.setCurrentItem(0, true);
    }


    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            showDialog();
        } else {
            viewPager.setCurrentItem(0, true);
        }


    }

    public void showDialog() {
        // The positive button finishes the activity; the negative one only dismisses the dialog
        // through DialogUtils.
        DialogUtils.showDialog2(this, "", "确定放弃编辑这篇文章吗?", "确定", "取消",
                (dialog, which) -> ArticleEditorActivity.this.finish(),
                (dialog, which) -> DialogUtils.dismissBuilderDialog());
    }


    /**
     * Started with startActivity, so no crop result ever reaches onActivityResult; the source
     * image travels as CROP_PATH_IMAGE beside an empty CROP_PATH.
     */
    private void goToCropActivity(String path) {
        Intent intent = new Intent(ArticleEditorActivity.this, CropActivity.class);
        intent.putExtra("CROP_PATH", "");
        intent.putExtra("CROP_PATH_IMAGE", path);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            // Every branch returns early when no result Intent came back.
            if (data == null) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first picked image is used, and an empty selection is ignored.
            if (images.size() == 0) return;
            String path = images.get(0).path;
            if (start != null) {
                start.setImgPath(path);
            }

        } else if (requestCode == 44444) {
            if (data == null) {
                return;
            }
            String[] stringArrayExtra = data.getStringArrayExtra("FLAG_DATE");
            // The array is read as new category id, new category name, sub-category id and
            // sub-category name, and the whole array is also handed to the publish fragment's
            // setCates.
            if (stringArrayExtra != null && stringArrayExtra.length > 0) {
                newCateId = stringArrayExtra[0];
                newCateName = stringArrayExtra[1];
                subCateId = stringArrayExtra[2];
                subCateName = stringArrayExtra[3];
                articlePublishFragment.setCates(stringArrayExtra);
                String newString = newCateName + ">" + subCateName + ">";
                Log.e("datas", "result: " + newCateId + " " + newCateName + " " + subCateId + " " + newCateName);
            }
        } else if (requestCode == CATE_PUBLISHSS) {
            if (data == null) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images.size() == 0) return;
            String path = images.get(0).path;
            goToCropActivity(path);
        }
    }

    /**
     * Runs on the main thread, so it can update the fragment directly. A non-empty coverPath
     * becomes the publish cover, and flag 2 reopens the editor image picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SuccessVideoInfo videoInfo) {
        if (videoInfo != null) {
            KLog.e("videoInfo: " + videoInfo);
            if (!TextUtils.isEmpty(videoInfo.coverPath)) {
                articlePublishFragment.setImgPath(videoInfo.coverPath);
                converImg = videoInfo.coverPath;
            }
            if (videoInfo.flag == 2) {
                chooseImg();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initChildView.
        EventBus.getDefault().unregister(this);
    }

}
