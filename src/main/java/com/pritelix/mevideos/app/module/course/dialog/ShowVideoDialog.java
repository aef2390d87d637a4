/*
 * Presents a 300 by 350 dp dialog that plays the given video URL in a ShowVideoView, starting as
 * soon as the dialog is constructed. Each constructor calls init. init inflates dialog_showvideo,
 * sizes the window, attaches a MediaController, sets the video URI and wires the close icon to
 * dismiss.
 */
package com.pritelix.mevideos.app.module.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import com.aliyun.vod.common.utils.DensityUtil;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.course.widget.ShowVideoView;

public class ShowVideoDialog extends Dialog {
    private View inflate;
    private String videoUrl;

    public ShowVideoDialog(Context context, String videoUrl) {
        super(context);
        this.videoUrl =videoUrl;
        init();
    }

    public ShowVideoDialog(Context context, String videoUrl, int themeResId) {
        super(context, themeResId);
        this.videoUrl =videoUrl;
        init();
    }

    protected ShowVideoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void init() {
        //布局填充
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_showvideo, null);

        // The content view is set before resizing. The size change lands only through
        // setAttributes, after editing the params object that getAttributes returns.
        setContentView(inflate);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DensityUtil.dip2px(getContext(), 300);
        lp.width = DensityUtil.dip2px(getContext(), 350);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // The cast assumes viewView in dialog_showvideo is a ShowVideoView; any other widget type
        // there throws ClassCastException.
        ShowVideoView viewView = (ShowVideoView) inflate.findViewById(R.id.viewView);
        //设置控制面板
        viewView.setMediaController(new MediaController(getContext()));
        //监听视频的播放情况
        viewView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Nothing is done on completion, so the dialog remains visible after the video ends.
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        //加载视频路径
        viewView.setVideoURI(Uri.parse(videoUrl));
        //播放
        viewView.start();

        ImageView imgClose = (ImageView) inflate.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



}
