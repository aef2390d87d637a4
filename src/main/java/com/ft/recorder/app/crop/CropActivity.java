/*
 * Shows a full-screen crop view for either an image file, passed as CROP_PATH_IMAGE, or frames
 * sampled from a video, passed as CROP_PATH. With no image path, TXVideoInfoReader samples the
 * video into a horizontal thumbnail strip, and tapping a thumbnail loads it into the crop view.
 * oks saves the crop at 1080x635 into the transcodeVideoPath directory. The save result comes back
 * through the listener callbacks. On success a SuccessVideoInfo carrying the saved file's path is
 * posted on EventBus. Either way the activity then finishes.
 */
package com.ft.recorder.app.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ft.recorder.app.R;
import com.ft.recorder.app.notify.SuccessVideoInfo;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CropActivity extends AppCompatActivity implements CustomeCropImageView.OnBitmapSaveCompleteListener, TXVideoInfoReader.OnSampleProgrocess, View.OnClickListener {
    public final static String CROP_PATH = "CROP_PATH";
    public final static String CROP_PATH_IMG = "CROP_PATH_IMAGE";
    private CustomeCropImageView customeCropImageView;
    /**
     * Directory, not a file name: it ends with a separator and is handed to the crop view as the
     * save target in oks.
     */
    public String transcodeVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sundays" + File.separator;
    private String tweeVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sundays" + File.separator + "twee.mp4";
    private RecyclerView recyclerView;
    private CustomeCropAdapter mAdapter;
    private TXVideoInfoReader mTXVideoInfoReader;
    /**
     * Stays null when the CROP_PATH extra is absent, because onCreate only assigns it for a
     * non-null extra.
     */
    private String CROP_VIDEO_PATH;
    private String imgPath;
    private LinearLayout back_ll;
    /**
     * 1080 635
     */
    public static final int OUTPUTWIDTH = 1080;
    public static final int OUTPUTHEIGHT = 635;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        customeCropImageView = (CustomeCropImageView) findViewById(R.id.cv_crop_image);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        back_ll.setOnClickListener(this);
        String cropPath = getIntent().getStringExtra(CROP_PATH);
        imgPath = getIntent().getStringExtra(CROP_PATH_IMG);
        if (cropPath != null) {
            CROP_VIDEO_PATH = cropPath;
        }
        // In video mode the strip's first sample later replaces this bitmap in sampleProcess.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        customeCropImageView.setImageBitmap(bitmap);
        // An empty or missing image path selects video mode. Only then is the thumbnail strip
        // shown and initManager called to sample frames; otherwise the strip is hidden and only
        // the decoded image is cropped.
        if (TextUtils.isEmpty(imgPath)) {
            recyclerView.setVisibility(View.VISIBLE);
            initManager();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        customeCropImageView.setOnBitmapSaveCompleteListener(this);
        customeCropImageView.setFocusStyle(CustomeCropImageView.Style.RECTANGLE);
        // The focus rectangle uses the output size, so the on-screen crop box has the same
        // 1080:635 aspect as the saved image.
        customeCropImageView.setFocusWidth(OUTPUTWIDTH);
        customeCropImageView.setFocusHeight(OUTPUTHEIGHT);
    }

    private void initManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        //获取用来生成图片的帮助类
        if (mTXVideoInfoReader == null) {
            mTXVideoInfoReader = TXVideoInfoReader.getInstance();
        }
        //获取10张图片
        mTXVideoInfoReader.getSampleImages(10, CROP_VIDEO_PATH, this);
        mAdapter = new CustomeCropAdapter(this);
        // A tapped thumbnail replaces the image being cropped; a null bitmap leaves the current
        // one in place.
        mAdapter.setClickListener(new CustomeCropAdapter.OnItemBitmapClick() {
            @Override
            public void onBitmapClcikListener(Bitmap bitmap) {
                if (bitmap != null) {
                    customeCropImageView.setImageBitmap(bitmap);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the crop view after the framework's own onDestroy.
        customeCropImageView.onDestroys();
    }

    public void oks(View view) {
        File file = new File(transcodeVideoPath);
        // Saves the current crop at exactly OUTPUTWIDTH x OUTPUTHEIGHT into the directory above.
        customeCropImageView.saveBitmapToFile(file, OUTPUTWIDTH, OUTPUTHEIGHT, true);
    }

    //裁剪后的图片object
    @Override
    public void onBitmapSaveSuccess(File file) {
        if (file == null) {
            return;
        }
        Log.e("files Error", " " + file.getAbsolutePath());
        // The first two SuccessVideoInfo fields are empty strings and the third carries the
        // cropped image's absolute path.
        EventBus.getDefault().post(new SuccessVideoInfo("", "", file.getAbsolutePath()));
        this.finish();
    }

    @Override
    public void onBitmapSaveError(File file) {
        // Unlike the success path, the file is dereferenced here without a null check.
        Log.e("files Error", " " + file.getAbsolutePath());
        Toast.makeText(this, "裁剪失败!", Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    public void sampleProcess(int index, Bitmap bitmap) {
        // Frame 0 also becomes the crop image, so cropping starts on the first sampled frame.
        // Every sample, null or not, is still added to the strip.
        if (index == 0 && bitmap != null) {
            customeCropImageView.setImageBitmap(bitmap);

        }
        mAdapter.add(index, bitmap);
    }

    @Override
    public void onClick(View v) {
        // Only back_ll registers this listener, so this is the back button and it simply closes
        // the screen.
        this.finish();
    }
}
