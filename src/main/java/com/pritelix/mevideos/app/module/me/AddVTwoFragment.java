/*
 * Collects the operator's identity details and photos for a verification flow, and also an
 * institution's name, credit code and license photo when the type is 2. Form fields are prefilled
 * from the host AttestationActivity's VMessageBean. A tap on an image slot sets one of four flags
 * and opens a picker. changeImage later reads that flag to decide which slot gets the compressed
 * file. On "next", the inputs are validated, the files are uploaded as one multipart request, and
 * the returned URLs are kept in aList until updateVMessageBean writes them back to the bean.
 */
package com.pritelix.mevideos.app.module.me;

import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.VMessageBean;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.pritelix.mevideos.app.view.NoScrollViewPager;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class AddVTwoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ll_all holds the institution fields and ll_email holds the email row; setType, getShowView
     * and clearDate switch their visibility.
     */
    private LinearLayout ll_all, ll_com, ll_one, ll_two, ll_three, ll_email, ll_next;
    private ImageView iv_one, iv_two, iv_three, iv_com;
    private EditText et_name, et_num, et_nick, et_card, et_email;
    /**
     * These copies of the form text are filled from the bean in initData and re-read from the
     * EditTexts on "next" and in updateVMessageBean.
     */
    private String comName, comNum, name, card, email;

    /**
     * Set by postViewPager; initChildView registers the view with it only if postViewPager was
     * called first.
     */
    private NoScrollViewPager vp;

    private UploadImageInfo uploadImageInfo;
    /**
     * Compressed JPEGs for the three identity photos and the license photo; null means the slot
     * has no image yet.
     */
    private File file1, file2, file3, comFile;
    /**
     * Rebuilt on each upload in the order file1, file2, file3, then comFile if present.
     */
    private List<File> list = new ArrayList<>();
    /**
     * File URLs from the last successful upload, in the order the server returned them.
     */
    private List<String> aList = new ArrayList<>();

    private  VMessageBean vMessageBean;

    /**
     * Set by setType; the default 0 behaves like type 1 in validation, so the institution and
     * email checks are skipped.
     */
    private int type;

    @Override
    protected void initChildView(View view) {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_num = (EditText) view.findViewById(R.id.et_num);

        ll_com = (LinearLayout) view.findViewById(R.id.ll_com);
        iv_com = (ImageView) view.findViewById(R.id.iv_com);
        et_nick = (EditText) view.findViewById(R.id.et_nick);
        et_card = (EditText) view.findViewById(R.id.et_card);
        et_email = (EditText) view.findViewById(R.id.et_email);
        ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        ll_three = (LinearLayout) view.findViewById(R.id.ll_three);

        ll_email = (LinearLayout) view.findViewById(R.id.ll_email);

        iv_one = (ImageView) view.findViewById(R.id.iv_one);
        iv_two = (ImageView) view.findViewById(R.id.iv_two);
        iv_three = (ImageView) view.findViewById(R.id.iv_three);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);;
        ll_three.setOnClickListener(this);
        ll_com.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        // The view is registered at position 1 only when the pager was supplied before the view
        // was created.
        if(vp != null){
            vp.setObjectForPosition(view,1);
        }

        //身份证号只允许输入数字和X
        et_card.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        //初始化数据
        initData();
    }

    private String credential;

    /**
     * Also creates gson, which the upload callback needs, and reads the credential sent as a
     * request header.
     */
    protected void initData(){
        credential = LoginManager.newInstance().getCredential();
        gson = new Gson();
        // The cast means this fragment only works when hosted in an AttestationActivity.
        vMessageBean = ((AttestationActivity)activity).getVMessage();
        if(vMessageBean != null){
            comName = vMessageBean.getInstitutionname();
            comNum = vMessageBean.getInstitutionNumber();
            name = vMessageBean.getUserrealname();
            card = vMessageBean.getUserNumber();
            email = vMessageBean.getMailbox();

            // Only non-empty values are written, so empty bean fields leave the EditTexts as they
            // are.
            if(!TextUtils.isEmpty(comName)){
                et_name.setText(comName);
            }
            if(!TextUtils.isEmpty(comNum)){
                et_num.setText(comNum);
            }
            if(!TextUtils.isEmpty(name)){
                et_nick.setText(name);
            }
            if(!TextUtils.isEmpty(card)){
                et_card.setText(card);
            }
            if(!TextUtils.isEmpty(email)){
                et_email.setText(email);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v_two;
    }

    @Override
    public void onClick(View v) {
        // Each image slot sets its own flag to 1 and clears the other three, so at most one flag
        // is set when changeImage runs.
        switch (v.getId()){
            case R.id.ll_one:
                imageType1 = 1;
                imageType2 = imageType3 = imageType = 0;
                ImagePickerUtils.showMenuSingle(activity,getFragmentManager());
                break;
            case R.id.ll_two:
                imageType2 = 1;
                imageType1 = imageType3 = imageType = 0;
                ImagePickerUtils.showMenuSingle(activity,getFragmentManager());
                break;
            case R.id.ll_three:
                imageType3 = 1;
                imageType1 = imageType2 = imageType = 0;
                ImagePickerUtils.showMenuSingle(activity,getFragmentManager());
                break;
            case R.id.ll_com:
                imageType = 1;
                imageType1 = imageType2 = imageType3 = 0;
                ImagePickerUtils.showMenuSingle(activity,getFragmentManager());
                break;
            case R.id.ll_next:
                // Institution checks come first, so for type 2 a missing name, code or license is
                // reported before any operator field.
                if(type == 2) {
                    //机构
                    comName = et_name.getText().toString().trim();
                    comNum = et_num.getText().toString().trim();
                    if (TextUtils.isEmpty(comName)) {
                        MyToast.show(activity, "请填写机构名称");
                        return;
                    }
                    if (TextUtils.isEmpty(comNum)) {
                        MyToast.show(activity, "请填写社会信用代码");
                        return;
                    }
                    if (comFile == null) {
                        MyToast.show(activity, "请上传营业执照");
                        return;
                    }
                }
                name = et_nick.getText().toString().trim();
                card = et_card.getText().toString().trim();
                email = et_email.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    MyToast.show(activity, "请输入运营者姓名");
                    return;
                }
                if (TextUtils.isEmpty(card)) {
                    MyToast.show(activity, "请输入运营者身份证号");
                    return;
                }
                // After the empty check, the card number must also pass SmsCodeUtils.isCard.
                if(!SmsCodeUtils.isCard(card)){
                    MyToast.show(activity, "请输入正确的二代身份证号码");
                    return;
                }
                // All three identity photos are required for every type, but the license photo is
                // checked only for type 2.
                if (file1 == null || file2 == null || file3 == null) {
                    MyToast.show(activity,"请按要求上传身份证照片");
                    return;
                }
                // Email is required and format-checked only for type 2; for other types it is read
                // but never validated.
                if(type == 2) {
                    if (TextUtils.isEmpty(email)) {
                        MyToast.show(activity, "请输入邮箱");
                        return;
                    } else {
                        if (!SmsCodeUtils.isEmail(email)) {
                            MyToast.show(activity, "邮箱不符合规则");
                            return;
                        }
                    }
                }
                // The upload runs asynchronously, so the page switch below happens right away, and
                // aList is filled only when the response arrives.
                upLoadImage();
                ((AttestationActivity)activity).nextPager(2);
                break;
        }
    }

    /**
     * Flag for the license-photo slot, paired with imageType1 to imageType3.
     */
    private int imageType;

    /**
     * Sets ifChange so the next upLoadImage sends again, then compresses the picked file into
     * FileUtils.getImgDir() as JPEG, with setMaxSize(200), a 1920x1080 bound and THIRD_GEAR.
     */
    public void changeImage(ImageItem imageItem){
        MyToast.show(activity,"加载图片中");
        ifChange = true;

        Luban.compress(new File(imageItem.path), new File(FileUtils.getImgDir())).setMaxSize(200)
                .setMaxWidth(1920).setMaxHeight(1080).setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(Luban.THIRD_GEAR)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        // The first set flag wins, in the order 1, 2, 3, license. The preview
                        // loads the original path, not the compressed file. If no flag is set, the
                        // result is not stored.
                        if(file.exists()) {
                            if (imageType1 == 1) {
                                file1 = file;
                                GlideUtils.showImageView(activity, imageItem.path, iv_one);
                                // The flag is reset here, so a later compression result without a
                                // new slot tap is not stored in this slot.
                                imageType1 = 0;
                            }else if (imageType2 == 1){
                                file2 = file;
                                GlideUtils.showImageView(activity, imageItem.path, iv_two);
                                imageType2 = 0;
                            }else if (imageType3 == 1){
                                file3 = file;
                                GlideUtils.showImageView(activity, imageItem.path, iv_three);
                                imageType3 = 0;
                            }else if (imageType == 1){
                                comFile = file;
                                GlideUtils.showImageView(activity, imageItem.path, iv_com);
                                imageType = 0;
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Starts true; a code-0 upload sets it false and changeImage sets it true again. A second
     * "next" without a new image therefore sends nothing and keeps the earlier aList.
     */
    private boolean ifChange = true;

    private Gson gson;
    /**
     * Uses gson and credential from initData, so it must not run before initData.
     */
    public void upLoadImage(){
        if(!ifChange){
            return;
        }
        //只上传当前选择的图片
        list.clear();
        // With all three identity files the list has 3 or 4 entries. If any of them is null the
        // list stays empty, and the size check below skips the request.
        if(file1 != null && file2 != null && file3 != null){
            list.add(file1);
            list.add(file2);
            list.add(file3);
            if(comFile != null) {
                list.add(comFile);
            }
        }
        if(list != null && list.size() >= 3){
            // All files go under the same multipart field name "file", with the stored credential
            // in the CREDENTIAL header.
            OkGo.<String>post("https://203.0.113.10:8081/upload")
                    .tag(this)
                    .headers("CREDENTIAL", credential)
                    .addFileParams("file",list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if(response.body() != null){
                                try {
                                    String json = response.body();
                                    uploadImageInfo = gson.fromJson(json, UploadImageInfo.class);
                                    int code = uploadImageInfo.getCode();
                                    String msg = uploadImageInfo.getMsg();
                                    // Code 0 means success. Any other code shows the server's msg,
                                    // and ifChange and aList stay as they were.
                                    if(code == 0){
                                        //成功
                                        ifChange = false;
                                        List<UploadImageInfo.AttachsBean> aList = uploadImageInfo.getAttachs();
                                        if(aList != null){
                                            // The qualified name targets the field, because the
                                            // local list here has the same name.
                                            AddVTwoFragment.this.aList.clear();
                                            for (int i = 0; i < aList.size(); i++) {
                                                // Only getFileUrl of each attachment is kept, in
                                                // response order.
                                                AddVTwoFragment.this.aList.add(aList.get(i).getFileUrl());
                                            }
                                        }
                                    }else{
                                        MyToast.showLong(activity,msg);
                                    }
                                }catch (Exception e){
                                    // Parse or access errors are only printed; the stored state is
                                    // left unchanged.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    public void setType(int type) {
        // Values other than 1 and 2 leave the visibility as it was but are still stored in type.
        if(type == 1) {
            ll_all.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
        }else if(type == 2){
            ll_all.setVisibility(View.VISIBLE);
            ll_email.setVisibility(View.VISIBLE);
        }
        this.type = type;
    }

    /**
     * This changes only visibility, so validation in onClick still follows type.
     */
    public void getShowView(boolean isShow){
        if(isShow){
            ll_all.setVisibility(View.VISIBLE);
            ll_email.setVisibility(View.VISIBLE);
        }else{
            ll_all.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on vMessageBean having been supplied by the activity in initData.
     */
    public VMessageBean updateVMessageBean(){
        comName = et_name.getText().toString().trim();
        comNum = et_num.getText().toString().trim();
        name = et_nick.getText().toString().trim();
        card = et_card.getText().toString().trim();
        email = et_email.getText().toString().trim();

        vMessageBean.setInstitutionname(comName);
        vMessageBean.setInstitutionNumber(comNum);
        vMessageBean.setUserrealname(name);
        vMessageBean.setUserNumber(card);
        vMessageBean.setMailbox(email);

        // With fewer than 3 uploaded URLs, the bean's existing list is left in place.
        if(aList != null && aList.size() >= 3) {
            vMessageBean.setList(aList);
        }
        return vMessageBean;
    }

    /**
     * Hides ll_all, empties the texts, files and URLs, and restores the placeholder images; type,
     * ifChange and the slot flags keep their values.
     */
    public void clearDate(){
        ll_all.setVisibility(View.GONE);

        comName = "";
        comNum = "";
        name = "";
        card = "";
        email = "";
        file1 = null;
        file2 = null;
        file3 = null;
        comFile = null;
        aList.clear();

        et_name.setText(comName);
        et_num.setText(comNum);
        et_nick.setText(name);
        et_card.setText(card);
        et_email.setText(email);
        iv_com.setImageResource(R.mipmap.v_com_yy);
        iv_one.setImageResource(R.mipmap.v_man_one);
        iv_two.setImageResource(R.mipmap.v_man_two);
        iv_three.setImageResource(R.mipmap.v_man_three);
    }

    /**
     * Slot flags for the three identity photos, set in onClick and consumed in changeImage.
     */
    private int imageType1,imageType2,imageType3;
    public void postViewPager(NoScrollViewPager viewPager) {
        this.vp = viewPager;
    }
}
