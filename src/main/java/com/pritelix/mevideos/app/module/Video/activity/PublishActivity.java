/*
 * Lets the user give a recorded video a title, a description, a category and a cover, then save it
 * as a local draft or publish it through the VOD upload client. A cover can come from the intent
 * or a draft, from the crop screen through an EventBus event, or from the gallery. Each one is
 * compressed with Luban and posted to an upload endpoint, whose returned URL lands in
 * videoCoverUrl. Publishing runs as a fixed chain. publish validates the input,
 * requestVideoAuthInfo asks the server for upload credentials, and uploadVideo stores them and
 * builds a fresh uploader. The uploader callbacks, moved onto the main thread through handler,
 * drive the progress dialog and close the screen. Fields such as converImg, videoCoverUrl and
 * uploadAuth are written by earlier steps and read by later ones, so the order of the chain
 * matters.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.PublishDraft;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.http.ResponseVIdeoAuthInfo;
import com.pritelix.mevideos.app.db.dao.DraftDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.Constants;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.Video.dialog.PublishProressDialog;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;
import com.pritelix.mevideos.app.utils.CustomeCropTrans;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.ft.core.module.BaseActivity;
import com.ft.recorder.app.crop.CropActivity;
import com.ft.recorder.app.notify.SuccessVideoInfo;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 视频发布，通过 VOD 上传
 */
public class PublishActivity extends BaseActivity {

    private String accessKeySecret;
    private String accessKeyId;
    // STS 方式上传的临时授权
    private String secretToken = null;
    /**
     * Read only by isSTSMode, which needs both this and secretToken to be non-empty and uploadAuth
     * to be empty.
     */
    private String expireTime = null;
    /**
     * Local video path taken from the intent or a draft; it is the file given to the uploader and
     * passed to the crop screen.
     */
    private String videoPath;
    private VODUploadClient uploader;
    ImageView imgBack;
    ImageView imgTopCenter;
    /**
     * Request codes for the gallery picker, the crop screen and the category screen;
     * onActivityResult branches on them.
     */
    public static final int REQUEST_CHOOSE_CODE = 1111;
    public static final int REQUEST_CROP_CODE = 2222;
    public static final int REQUEST_CHOOSE_CATE = 44444;
    RelativeLayout rlTop;
    EditText editTtile;
    EditText editContent;
    LinearLayout llCenter;
    TextView txtkeep;
    RelativeLayout txtPublish;
    RecyclerView recyclerCateName;
    LinearLayout llBottom;
    ImageView imgSelf;
    TextView txtTitleCount;
    TextView txtCountTitle;
    TextView txtCateValue;

    /**
     * Toggled by llSelf, shown on imgSelf by checkIsSelf, saved with drafts and sent as the string
     * open flag when publishing.
     */
    private boolean isSelf = false;
    private String title;
    private String descripTion;
    /**
     * Stays 0 in this class, so getVodInfo always sets category 0 and a tag ending in 0.
     */
    private int index = 0;
    private String locaoVideoId;
    private String videoId;
    /**
     * Filled from the credential response in uploadVideo. A non-empty uploadAuth is what isVodMode
     * tests, and onUploadStarted passes both values to the uploader.
     */
    private String uploadAuth;
    private String uploadAddress;
    private PublishProressDialog publibDialog;
    /**
     * Created along with the activity on the main thread, so posting to it moves uploader
     * callbacks onto the UI thread before they touch views.
     */
    private Handler handler = new Handler();
    /**
     * Remote cover URL stored by uploadImg. It goes into both the credential request and the
     * VodInfo, and stays null until a cover upload succeeds.
     */
    private String videoCoverUrl;
    /**
     * Local path of the current cover file. publish will not go on while it is empty, and
     * setVideoConverUrl compresses whatever file it names.
     */
    private String converImg;
    /**
     * Cover path or URL received from the intent or a draft; bindGlide loads it.
     */
    private String imgReceive;
    private String localImgPath;
    private String cateName;
    private String cateId;
    private String newCateId;
    private String newCateName;
    private boolean if_login;
    private String userId;
    private boolean isPublish = false;
    /**
     * Path of the last cover file saved by InnerHandler; it is static, so it outlives this
     * activity instance.
     */
    private static String oneFilePath;

    private static final int SAVE_SUCCESS = 1001;
    private static final int SAVE_ERROR = 1002;

    /**
     * Receives save results from saveOutput on the main looper.
     */
    private Handler mHandler = new InnerHandler(this);
    private String content;

    private String subCateId;
    private String subCateName;
    /**
     * Id of the draft this screen was opened from. It stays 0 otherwise, and onUploadSucceed
     * deletes a draft only when this is above 0.
     */
    private long draftId;

    @Override
    protected int getContentViewId() {
        KLog.e("getcontentView");
        return R.layout.activity_publishs;
    }

    @Override
    protected void initChildView() {
        // Paired with the unregister in onDestroy; it must happen for covers from the crop screen
        // to reach onMainEventBus.
        EventBus.getDefault().register(this);
        // Publishing starts from the listener's isShouldClick hook rather than from onClick.
        txtPublish.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                publish();
            }
        });

        editTtile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Consumes hardware Enter key events on the title field. Editor actions from the
                // soft keyboard come with a null event and return false, so they keep their
                // default handling.
                return (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });

        txtCateValue.setTextColor(txtCateValue.getResources().getColor(R.color.hometext));

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length over 120, so 31 characters gives "31/ 120".
                // Its color changes once more than 30 characters are typed.
                String contentCount = charSequence.toString().length() + "/ 120";
                if (charSequence.toString().length() > 30) {
                    txtCountTitle.setTextColor(txtCountTitle.getResources().getColor(R.color.chooses));
                } else {
                    txtCountTitle.setTextColor(txtCountTitle.getResources().getColor(R.color.hometext));
                }
                txtCountTitle.setText(contentCount);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The filters cap input at 30 and 120 characters, the same maximums the counters show, so
        // a counter can reach its limit but never pass it.
        editTtile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});

        editTtile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String contentCount = charSequence.toString().length() + "/ 30";
                // Reaching the 30-character cap, which the filter will not let the text exceed,
                // turns the title counter to the chooses color.
                if (charSequence.toString().length() >= 30) {
                    txtTitleCount.setTextColor(txtCountTitle.getResources().getColor(R.color.chooses));
                } else {
                    txtTitleCount.setTextColor(txtCountTitle.getResources().getColor(R.color.hometext));
                }
                txtTitleCount.setText(contentCount);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Delivered on the main thread. A non-empty coverPath becomes the new cover, is shown in the
     * header, and is then compressed and uploaded; events with an empty path change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SuccessVideoInfo videoInfo) {
        if (videoInfo != null) {
            KLog.e("videoInfo: " + videoInfo);
            if (!TextUtils.isEmpty(videoInfo.coverPath)) {
                converImg = videoInfo.coverPath;
                GlideApp.with(this).load(converImg).into(imgTopCenter);
                setVideoConverUrl();
            }
        }
    }


    @Override
    protected void isFullScreen() {
        super.isFullScreen();
    }

    /**
     * Entry point for a fresh recording; unlike the draft variant below, it does not ask for a
     * result.
     */
    public static void start(Context context, String videoPath, String converImg, String videoId) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("CONVERIMG", converImg);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            imgReceive = getIntent().getStringExtra("CONVERIMG");
            videoPath = getIntent().getStringExtra("VIDEO_PATH");
            locaoVideoId = getIntent().getStringExtra("videoId");
            KLog.e("video: " + videoPath + " IMG:  " + converImg + "LocaoVideoId,");
            // An attached draft overrides the cover and video path read just above, and refills
            // the title, the description and isSelf.
            PublishDraft draft = (PublishDraft) getIntent().getSerializableExtra("put_draft");
            if (draft != null) {
                draftId = draft.getId();
                imgReceive = draft.getCoverUrl();
                videoPath = draft.getVideoUrl();
                editTtile.setText(draft.getTitle());
                editContent.setText(draft.getDescription());
                isSelf = draft.isSelf();
                checkIsSelf();
            }
        }

        //判断是否登陆
        if_login = PrefUtils.getBoolean(this, "IF_LOGIN", false);
        // userId is read only for a logged-in user and otherwise stays null.
        if (if_login) {
            userId = PrefUtils.getString(this, "userId", "");
        }
        // Loading the received cover also saves a copy and starts its upload, so a cover upload
        // can begin before the user does anything.
        bindGlide();

        initVideoWorkProgress();
    }

    /**
     * Loads imgReceive as a bitmap center-cropped to 1080x635, writes it as a PNG into the folder
     * at Constants.transcodeVideoPath and shows it in the header. The write triggers InnerHandler,
     * which makes the saved file the cover.
     */
    private void bindGlide() {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveBitmapToFile(new File(Constants.transcodeVideoPath), 1080, 635, resource);
                imgTopCenter.setImageBitmap(resource);
            }
        };

        GlideApp.with(this)
                .asBitmap()
                .load(imgReceive)
                .transform(new CustomeCropTrans(1080, 635, CustomeCropTrans.CropType.CENTER))
                .into(target);
    }

    /**
     * Reopens a saved draft with request code 111. On a successful upload, onUploadSucceed sets
     * result 111111 for this caller.
     */
    public static void start(Activity activity, PublishDraft draft) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("put_draft", draft);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results do not arrive here. The crop screen is opened with startActivity, and its
        // cover comes back through onMainEventBus.
        if (requestCode == REQUEST_CROP_CODE) {

        } else if (requestCode == REQUEST_CHOOSE_CODE) {
            //选择完成后跳转到裁切页面
            if (data == null) {
                return;
            }

            // The picker returns its selection under extra_result_items, and only the first image
            // is used.
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageItems.size() == 0) {
                return;
            }
            converImg = imageItems.get(0).path;
            // The picked image goes to the crop screen along with the video. The same image is
            // also compressed and uploaded right away as the cover.
            goToCropActivity(converImg);

            KLog.e("choose img: " + converImg);
            GlideApp.with(this).load(imgReceive).into(imgTopCenter);
            setVideoConverUrl();
        } else if (resultCode == 111111) {

        } else if (requestCode == REQUEST_CHOOSE_CATE) {
            if (data == null) {
                return;
            }
            // The category screen returns the parent id, parent name, sub id and sub name at
            // indices 0 to 3. The ids are stored before the name check, so a choice with an empty
            // name still sets newCateId without changing the label. For example, names Music and
            // Live show "Music>Live>".
            String[] receivers = data.getStringArrayExtra("FLAG_DATE");
            if (receivers != null && receivers.length > 0) {
                newCateId = receivers[0];
                newCateName = receivers[1];
                subCateId = receivers[2];
                subCateName = receivers[3];
                if (TextUtils.isEmpty(receivers[1]) || TextUtils.isEmpty(receivers[3])) {
                    return;
                }
                String contents = newCateName + ">" + subCateName + ">";
                txtCateValue.setTextColor(txtCateValue.getResources().getColor(R.color.fire_gray));
                txtCateValue.setText(contents);
                Log.e("datas", "result: " + newCateId + " " + newCateName + " " + subCateId + " " + newCateName);
            }
        }
    }

    public void all() {
        onBackPressed();
    }

    /**
     * RegisterActivity serves as the category picker, flagged by IF_ONE set to 1; its reply is
     * handled under REQUEST_CHOOSE_CATE.
     */
    public void chooseCateVideo() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("IF_ONE", 1);
        startActivityForResult(intent, REQUEST_CHOOSE_CATE);
    }

    /**
     * Back never finishes the screen directly; it always goes through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        showSettingDialog();
    }

    private void showSettingDialog() {
        // While isPublish is set, both back and the close button do nothing.
        if (isPublish) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cancel_toast));
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Only the positive button finishes the screen; the negative button and cancelling
                // just close the dialog.
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Compresses converImg with Luban into the image folder, at most 200 KB and 1920x1080 as JPEG,
     * and uploads the result on success. An empty path or a compression error ends with no
     * message.
     */
    private void setVideoConverUrl() {
        if (TextUtils.isEmpty(converImg)) {
            return;
        }
        Luban.compress(new File(converImg), new File(FileUtils.getImgDir()))
                .setMaxSize(200)                // limit the final image size（unit：Kb）
                .setMaxWidth(1920)              // limit image width
                .setMaxHeight(1080)             // limit image height
                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set compress format
                .putGear(4)                     // set the compress mode
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("ChatActivity sendImage Cache" + file.getAbsolutePath());
                        // 上传封面图片
                        uploadImg(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * 上传封面图片
     *
     * @param filePath 压缩后的图片路径
     */
    private void uploadImg(String filePath) {
        // A missing file ends the call with no message.
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // Posts the file as the multipart part file1. On success, the URL of the first attachment
        // becomes videoCoverUrl, which the later publish requests read.
        OkGo.<UploadImageInfo>post("http://203.0.113.10:8081/upload")
                .params("file1", file)
                .execute(new JsonCallback<UploadImageInfo>(UploadImageInfo.class) {
                    @Override
                    public void onSuccess(UploadImageInfo loginInfo) {
                        if (loginInfo.isSuccess()) {
                            videoCoverUrl = loginInfo.getAttachs().get(0).getFileUrl();
                            KLog.e("videoConverUrl： " + videoCoverUrl);
                            Toast.makeText(PublishActivity.this, "设置封面成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UploadImageInfo> response) {
                        super.onError(response);
                        Toast.makeText(PublishActivity.this, "设置封面失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Choice 0 opens the crop screen on the video with no image. Choice 1 sets the picker up for a
     * single cropped image and opens the gallery grid under REQUEST_CHOOSE_CODE.
     */
    public void chooseImg() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("视频截图", "打开相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                goToCropActivity(null);
                                break;
                            case 1:
                                ImagePickerUtils.initCropImagePickerSingle();
                                Intent intentCrop = new Intent(PublishActivity.this, ImageGridActivity.class);
                                startActivityForResult(intentCrop, REQUEST_CHOOSE_CODE);
                                break;

                        }
                    }
                }).show();
    }

    /**
     * Always sends the video path. The image path is null when the user picks the video frame
     * option, and it is passed on as it is.
     */
    private void goToCropActivity(String cropImagePath) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("CROP_PATH", videoPath);
        intent.putExtra("CROP_PATH_IMAGE", cropImagePath);
        startActivity(intent);
    }

    /**
     * 进度条
     */
    private void initVideoWorkProgress() {
        // Created once and reused across uploads. The stop button stops the upload, hides the
        // dialog and resets progress.
        if (publibDialog == null) {
            publibDialog = new PublishProressDialog();
            publibDialog.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (uploader != null) {
                        uploader.stop();
                    }
                    publibDialog.dismiss();
                    Toast.makeText(PublishActivity.this, "取消视频发布", Toast.LENGTH_SHORT).show();
                    publibDialog.setProgress(0);
                }
            });
        }
        // Runs for the reused dialog as well, so each call resets the progress to 0.
        publibDialog.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isAdded keeps this from dismissing a dialog that is not showing. Only the dialog is
        // hidden; the uploader is not touched here.
        if (publibDialog != null && publibDialog.isAdded()) {
            publibDialog.dismiss();
        }
    }

    /**
     * 初始化上传器回调
     */
    private void initUploadListener() {
        // A new client is built for every upload and replaces any earlier one in uploader. init
        // must receive the callback before uploadVideo calls addFile and start.
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(final UploadFileInfo info) {
                KLog.e("onsucceed ------------------" + info.getFilePath() + "OtherInfo: " +
                        info.getVodInfo().getCoverUrl());
                // The SDK callbacks may arrive off the UI thread, so all view and activity work is
                // posted to handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (publibDialog != null && publibDialog.isAdded()) {
                            publibDialog.dismiss();
                        }
                        //上传成功后删除之前的草稿
                        if (draftId > 0) {
                            // Publishing from a draft removes that draft once the video has been
                            // sent.
                            boolean deleteSuccess = DraftDao.getInstance().deleteFootPrint(String.valueOf(draftId));
                            if (deleteSuccess) {
                                KLog.e("删除成功！");
                            } else {
                                KLog.e("删除失败!");
                            }
                        }
                        //通知视频已发送
                        EventBus.getDefault().post(new SearchBean("VIDEO_SEND"));

                        Toast.makeText(PublishActivity.this, R.string.publish_success, Toast.LENGTH_SHORT).show();
                        // 111111 tells a caller that used the draft start that the upload
                        // finished.
                        setResult(111111);
                        finish();
                    }
                });
            }

            @Override
            public void onUploadFailed(final UploadFileInfo info, final String code, final String message) {
                KLog.e("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (publibDialog != null && publibDialog.isAdded()) {
                            publibDialog.dismiss();
                        }
                        Toast.makeText(PublishActivity.this, R.string.publish_fail, Toast.LENGTH_SHORT).show();
                        // A failed upload also closes the screen, so the typed text is not kept.
                        finish();
                    }
                });
            }

            @Override
            public void onUploadProgress(final UploadFileInfo info, final long uploadedSize, final long totalSize) {

                // Whole-number percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. Multiplying
                // before dividing keeps the value that integer division would otherwise round to
                // 0.
                final Long size = (uploadedSize * 100) / totalSize;


                KLog.e("onProgress ------------------ " +
                        info.getFilePath() + " " + uploadedSize + " " + totalSize + "size： " + size);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        publibDialog.setProgress(size.intValue());
                    }
                });
            }

            @Override
            public void onUploadTokenExpired() {
                KLog.e("onExpired ------------- ");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                KLog.e("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                KLog.e("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                KLog.e("onUploadStarted ------------- ");

                // In VOD mode, the server's credentials are attached to the file as it starts.
                // uploadVideo sets them before calling start, so they are present here.
                if (isVodMode()) {
                    uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Back and outside touches cannot dismiss the dialog; only its stop
                        // button, success or failure closes it.
                        publibDialog.setCancelable(false);
                        publibDialog.setProgress(0);
                        publibDialog.show(getFragmentManager(), "progress_dialog");
                    }
                });
            }
        };

        uploader.init(callback);
    }


    /**
     * 上传服务
     *
     * @param info 上传凭证信息
     */
    private void uploadVideo(ResponseVIdeoAuthInfo info) {
        KLog.e("start upload  ");

        // These must be set before initUploadListener and addFile, because getVodInfo and
        // onUploadStarted read them.
        uploadAddress = info.getUploadAddress();
        uploadAuth = info.getUploadAuth();
        videoId = info.getVideoId();

        //初始化上传器
        initUploadListener();
        //添加上传文件，add操作后并没有开始上传，需要调用uploader.start()开始上传
        uploader.addFile(videoPath, getVodInfo());
        //开始上传
        uploader.start();

    }

    /**
     * 获取VodInfo
     */
    private VodInfo getVodInfo() {
        // Builds the metadata from the trimmed title and description, the fixed index and
        // videoCoverUrl. With a server-issued uploadAuth, VOD mode sets priority 7; otherwise
        // custom user data is attached instead.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        vodInfo.setDesc(descripTion);
        vodInfo.setCateId(index);
        vodInfo.setIsProcess(true);
        vodInfo.setCoverUrl(videoCoverUrl);

        List<String> tags = new ArrayList<>();
        tags.add("标签" + index);
        vodInfo.setIsShowWaterMark(true);
        vodInfo.setTags(tags);

        if (isVodMode()) {
            vodInfo.setPriority(7);
        } else {
            vodInfo.setUserData("自定义数据" + index);
        }
        return vodInfo;
    }


    /**
     * VOD mode means the server returned a non-empty upload auth; STS mode below is checked only
     * when it did not.
     */
    private boolean isVodMode() {
        return uploadAuth != null && uploadAuth.length() > 0;
    }

    private boolean isSTSMode() {
        if (isVodMode()) {
            return false;
        }
        return (secretToken != null && secretToken.length() > 0 && expireTime != null && expireTime.length() > 0);
    }


    public void publish() {
        title = editTtile.getText().toString().trim();
        descripTion = editContent.getText().toString().trim();

        // The checks run in order, category first and then title; the description may be empty.
        if (TextUtils.isEmpty(newCateId)) {
            MyToast.show(this, DataUtils.getStringText(this, R.string.check_cate));
            return;
        }


        if (checkContent(title)) {
            MyToast.show(this, DataUtils.getStringText(this, R.string.check_content));
            return;
        }
        // 开始请求点播服务上传数据
        if (TextUtils.isEmpty(converImg)) {
            Toast.makeText(this, "请设置图片封面", Toast.LENGTH_SHORT).show();
        } else {
            // A local cover path is enough to go on; the remote cover URL is whatever uploadImg
            // has stored so far.
            requestVideoAuthInfo();
        }

    }

    /**
     * Each tap flips the flag and redraws the icon to match.
     */
    public void llSelf() {
        isSelf = !isSelf;
        checkIsSelf();
    }

    public void checkIsSelf() {
        if (isSelf) {
            imgSelf.setImageResource(R.mipmap.abc_publish_selector);
        } else {
            imgSelf.setImageResource(R.mipmap.abc_publish_default);
        }
    }


    /**
     * Saves the current inputs as a draft through DraftDao. The screen closes whether or not the
     * save worked. A return above 0 counts as success and posts the same VIDEO_SEND event as
     * publishing.
     */
    public void publishKeep() {
        title = editTtile.getText().toString().trim();
        descripTion = editContent.getText().toString().trim();
        long datas = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String date = format.format(new Date(datas));
        String dataTime = TimeUtils.getTime();
        PublishDraft draft = new PublishDraft(LoginManager.newInstance().getUserId(), title, descripTion, converImg, videoPath,
                dataTime, isSelf, cateId, cateName);
        long drafts = DraftDao.getInstance().addOrUpateFootPrint(draft);
        if (drafts > 0) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new SearchBean("VIDEO_SEND"));
        } else {
            Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
        }
        finish();
    }


    /**
     * The top back arrow uses the same confirm dialog as the back button.
     */
    public void close() {
        showSettingDialog();

    }

    private void requestVideoAuthInfo() {

        // isSelf is sent as the string true or false, not as a boolean.
        String open = "false";
        if (isSelf) {
            open = "true";
        } else {
            open = "false";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("title", title);
        params.put("desc", descripTion);
        // The category id and the file name are fixed values; the chosen categories are sent as
        // newCateId and cateSubId, each with its name.
        params.put("cateId", "0");
        params.put("open", open);
        params.put("fileName", "hello.mp4");
        params.put("coverUrl", videoCoverUrl);
        params.put("newCateId", newCateId);
        params.put("newCateName", newCateName);
        params.put("cateSubName", subCateName);
        params.put("cateSubId", subCateId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseVIdeoAuthInfo>post("https://api.videoapp.example/yh/api/10001003")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseVIdeoAuthInfo>(ResponseVIdeoAuthInfo.class) {
                    @Override
                    public void onSuccess(ResponseVIdeoAuthInfo loginInfo) {
                        // A null or unsuccessful reply ends the chain with no message; only a
                        // network error shows a toast.
                        if (loginInfo == null) return;

                        if (loginInfo.isSuccess()) {
                            uploadVideo(loginInfo);
                        } else {
                            return;
                        }

                    }

                    @Override
                    public void onError(Response<ResponseVIdeoAuthInfo> response) {
                        super.onError(response);
                        Toast.makeText(PublishActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean checkContent(String content) {
        return TextUtils.isEmpty(content);
    }

    /********************
     * 创建新的文件
     *
     * @param mPath   文件夹的路径
     * @param mHead   文件头
     * @param mSuffix 后缀
     * @return 创建的文件
     */
    private File createFile(File mPath, String mHead, String mSuffix) {
        // Creates the folder if needed and places an empty .nomedia file in it, so media scanners
        // skip the folder.
        if (!mPath.exists() || !mPath.isDirectory()) {
            boolean mkdirs = mPath.mkdirs();
        }
        //创建一个.nomedia文件 用于扫描时过滤
        try {
            File nomedia = new File(mPath, ".nomedia");
            if (!nomedia.exists()) {
                boolean newFile = nomedia.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));

        // The name is head, then a timestamp to the second, then the suffix, in the form
        // IMG_yyyyMMdd_HHmmss.png.
        String name = mHead + timeStamp + mSuffix;
        return new File(mPath, name);
    }


    public void saveBitmapToFile(final File file, int width, int height, final Bitmap bitmap) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        createFile(file, "IMG_", ".jpg");
        // The first createFile call only prepares the folder and the .nomedia file; the bitmap is
        // written to the .png file.
        saveOutput(bitmap, Bitmap.CompressFormat.PNG, createFile(file, "IMG_", ".png"));
    }

    private void saveOutput(Bitmap bitmap, Bitmap.CompressFormat mFormat, File mFile) {
        OutputStream outputStream = null;
        try {
            outputStream = getContentResolver().openOutputStream(Uri.fromFile(mFile));
            if (outputStream != null) {
                // Written at quality 90, which PNG ignores because it is lossless.
                bitmap.compress(mFormat, 90, outputStream);
            }
            //通知 handler 保存完成
            Message obtain = Message.obtain(mHandler, SAVE_SUCCESS, mFile);
            // The message is queued rather than handled here, so InnerHandler runs after the
            // current main-thread work finishes.
            obtain.sendToTarget();

        } catch (IOException e) {
            e.printStackTrace();
            // SAVE_ERROR is sent on failure; InnerHandler takes no action for it.
            Message msg = Message.obtain(mHandler, SAVE_ERROR, mFile);
            msg.sendToTarget();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Runs on the main looper whatever thread created it. It turns a saved file into the cover by
     * setting converImg and starting compression and upload.
     */
    private static class InnerHandler extends Handler {

        private final PublishActivity activity;

        public InnerHandler(PublishActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            File file = (File) msg.obj;
            if (msg.what == SAVE_SUCCESS) { //保存成功
                oneFilePath = file.getAbsolutePath();
                activity.converImg = file.getAbsolutePath();
                activity.setVideoConverUrl();

                Log.e("file", "files" + file.getAbsolutePath());
            }
        }
    }


}
