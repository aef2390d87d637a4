/*
 * Helps an Activity pick images and save bitmaps. Picker entry points configure the shared
 * ImagePicker singleton (select mode, limit, crop box, output size) and then start
 * ImageGridActivity with request code IMAGE_PICKER, so picked images return to the caller's
 * onActivityResult. Menu variants first show a one-option ActionSheet and run that
 * configure-then-launch pair only when index 0 is tapped. Configuration must come before every
 * launch because the singleton keeps whatever settings the last caller left. saveImageToGallery
 * writes a JPEG into the app's files directory, registers it with MediaStore and asks the media
 * scanner to index it.
 */
package com.pritelix.mevideos.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;

import com.baoyz.actionsheet.ActionSheet;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerUtils {
    /**
     * Request code for startActivityForResult; callers match onActivityResult's requestCode
     * against this value, 1001 unless something reassigns this non-final field.
     */
    public static int IMAGE_PICKER = 1001;

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // A null bitmap shows the failure toast and writes nothing.
        if (bitmap == null) {
            MyToast.show(context, "保存失败");
            return;
        }

        File file = context.getFilesDir();
        if (!file.exists()) {
            file.mkdir();
        }
        // The current-milliseconds name gives each save its own file unless two saves land in the
        // same millisecond, in which case the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, fileName);
        try {

            //通过io流的方式来压缩保存图片

            FileOutputStream fos = new FileOutputStream(file1);

            // Quality 100 is the highest JPEG setting, giving the least compression loss and the
            // largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();
        } catch (FileNotFoundException e) {
            MyToast.show(context, "文件未发现");
            e.printStackTrace();
        } catch (IOException e) {
            MyToast.show(context, "保存失败");
            e.printStackTrace();
        } catch (Exception e) {
            MyToast.show(context, "保存失败");
            e.printStackTrace();
        }

        // This runs even when the write above failed, because each catch only toasts and logs.
        // insertImage adds a copy of the file to the system image collection under fileName; a
        // missing file is only logged.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file1.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
// 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast carries the saved file's URI so the media scanner indexes it.
        Uri uri = Uri.fromFile(file1);
        intent.setData(uri);
        context.sendBroadcast(intent);

    }

    public static void showMenuSingle(final Activity activity) {

        // This variant shows no menu: it configures single select and opens the grid at once.
        initImagePickerSingle();
        localImage(activity);
    }

    public static void showMenuSingle(final Activity activity, final FragmentManager manager) {

        ActionSheet.createBuilder(activity, manager)
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles( "打开相册(Open Gallery)")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Only one button is added, so index 0 is the only case; cancel and outside taps
                // go to onDismiss, which does nothing.
                switch (index) {
                    case 0:
                       initImagePickerSingle();
                        localImage(activity);
                        break;
                }
            }
        }).show();
    }

    public static void showMenuSingle(final Activity activity, final FragmentManager manager, String title) {

        // title replaces the fixed gallery label, but tapping it still opens the single-select
        // picker.
        ActionSheet.createBuilder(activity, manager)
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles( title)
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                       initImagePickerSingle();
                        localImage(activity);
                        break;
                }
            }
        }).show();
    }


    public static void showMenu(final Activity activity, final FragmentManager manager, final int size) {

        ActionSheet.createBuilder(activity, manager)
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("打开相册(Open Gallery)")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0: // 打开相册(Open Gallery)
                        // size becomes the multi-select limit, so showMenu(..., 9) lets the user
                        // tick up to nine images.
                        initImagePicker(size);
                        localImage(activity);
                        break;
                }
            }
        }).show();
    }

    private static void initImagePicker(int size) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ChatGlideUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(size);                   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
    }

    /**
     * This method is public, so callers can set up single select without launching the grid
     * through this class.
     */
    public static void initImagePickerSingle() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ChatGlideUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
    }

    /**
     * Matches initImagePickerSingle except that cropping is off and the crop box and output sizes
     * are 1080x600 instead of 800x800 and 1000x1000.
     */
    public static void initCropImagePickerSingle() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ChatGlideUtils());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1080);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(600);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1080);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(600);                     //保存文件的高度。单位像素
    }

    private static void localImage(Activity activity) {
        // The grid opens with whatever the ImagePicker singleton holds at that moment, which is
        // why each caller runs an init method first; results come back to this activity under
        // IMAGE_PICKER.
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), IMAGE_PICKER);
    }

}
