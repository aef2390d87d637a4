/*
 * Lets the user add, edit or delete one child's profile (nickname, avatar, sex and birthday) and
 * keeps the local ChildDao copy in step with the server. initData reads the intent: add mode
 * starts from today's date and an empty ChildBean, while edit mode loads the stored child and
 * fills the form. Picking an avatar runs through onActivityResult, changeImage and upLoadImage,
 * which stores the returned URL in headUrl. The confirm button posts to the add or update
 * endpoint, and a reply whose code is "0" leads to saveChild, which writes the bean locally, sets
 * result 7000 and finishes.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.ChildBean;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.db.dao.ChildDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.json.JSONObject;

public class ChildMsgActivity extends MeBaseActivity {
    private RelativeLayout rl_back,cd_boy,cd_girl;
    private TextView tv_title, tv_edit,tv_time;
    private LinearLayout ll_flag,ll_date;
    private CircleImageView cv_img;
    private EditText et_nick;
    private ImageView cd_one,cd_one_no,cd_two,cd_two_no;
    private Button bt_ok;
    private Intent intent;
    private ChildMsgActivity activity;
    private UploadImageInfo uploadImageInfo;
    /**
     * Read once from the CHILD_FLAG extra; it decides between postAddMsg and postUpdateMsg and
     * whether the delete action is shown.
     */
    private boolean flag;//是否是新增
    /**
     * childId comes from the intent in edit mode and from the server reply after an add; date is
     * the birthday text sent to the server, shaped yyyy-MM-dd by initBirth and by the date dialog.
     */
    private String childId, headUrl, headId, nickname, date;
    /**
     * sex 1 selects the boy indicator and any other value the girl one; months is 1-based (1–12),
     * unlike Calendar and DatePicker.
     */
    private int sex,years,months,days;

    private ChildDao childDao;
    /**
     * A fresh bean in add mode or the stored row in edit mode; saveChild overwrites its fields
     * before persisting it.
     */
    private ChildBean childBean;


    /**
     * Used only by initBirth to seed the picker with today's date.
     */
    private Calendar calendar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_child_msg;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        ll_flag = (LinearLayout) findViewById(R.id.ll_flag);
        cv_img = (CircleImageView) findViewById(R.id.cv_img);
        et_nick = (EditText) findViewById(R.id.et_nick);
        cd_boy = (RelativeLayout) findViewById(R.id.cd_boy);
        cd_girl = (RelativeLayout) findViewById(R.id.cd_girl);
        cd_one = (ImageView) findViewById(R.id.cd_one);
        cd_one_no = (ImageView) findViewById(R.id.cd_one_no);
        cd_two = (ImageView) findViewById(R.id.cd_two);
        cd_two_no = (ImageView) findViewById(R.id.cd_two_no);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_time = (TextView) findViewById(R.id.tv_time);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        // Every clickable view reports to this activity's onClick, which switches on the view id.
        rl_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        cv_img.setOnClickListener(this);
        cd_boy.setOnClickListener(this);
        cd_girl.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("孩子信息");
        activity = ChildMsgActivity.this;
        intent = getIntent();
        // A missing extra yields false, which means edit mode.
        flag = intent.getBooleanExtra("CHILD_FLAG", false);
        childId = intent.getStringExtra("CHILD_ID");
        childDao = ChildDao.getInstance();
        calendar = Calendar.getInstance(Locale.CHINA);
        // Add mode seeds years, months, days and date with today but does not write tv_time, so
        // tv_time keeps the layout's text until the date dialog is confirmed.
        if (flag) {
            initBirth();
            childBean = new ChildBean();
        } else {
            tv_edit.setText("删除");
            tv_edit.setVisibility(View.VISIBLE);
            childBean = childDao.queryChild(childId);
            headUrl = childBean.getHeadUrl();
            GlideUtils.showImageView(ChildMsgActivity.this, headUrl, cv_img);
            nickname = childBean.getNickname();
            if (!TextUtils.isEmpty(nickname))
                et_nick.setText(nickname);
            sex = childBean.getSex();
            chooseSex();
            String birth = childBean.getBirthday();
            // Stored birthdays may carry more than a date, so only the first 10 characters are
            // kept and year, month and day are parsed from positions 0–3, 5–6 and 8–9 of that
            // yyyy-MM-dd prefix; null or shorter values fall back to today.
            if (birth != null && birth.length() >= 10) {
                date = childBean.getBirthday().substring(0, 10);
                tv_time.setText(date);
                years = Integer.parseInt(date.substring(0, 4));
                months = Integer.parseInt(date.substring(5, 7));
                days = Integer.parseInt(date.substring(8, 10));
            } else
                initBirth();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit:
                // Deletion is requested only from the confirming button; both buttons dismiss the
                // dialog first.
                DialogUtils.showDialog2(ChildMsgActivity.this, "是否删除此孩子信息?", "", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DialogUtils.dismissBuilderDialog();
                                postDeleteMsg();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissBuilderDialog();
                            }
                        });
                break;
            case R.id.cv_img:
                // The chosen picture comes back through onActivityResult.
                ImagePickerUtils.showMenuSingle(activity);
                break;
            case R.id.cd_boy:
                // Each sex choice updates the field, then chooseSex redraws the two indicator
                // pairs.
                sex = 1;
                chooseSex();
                break;
            case R.id.cd_girl:
                sex = 0;
                chooseSex();
                break;
            case R.id.ll_date:
                // The dialog opens on the current years, months and days; the listener updates
                // those fields and date as the picker moves, and the confirm button only copies
                // date into tv_time.
                DialogUtils.birthDialog(ChildMsgActivity.this, years, months, days, new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String month, day;
                                years = year;
                                // DatePicker months are 0-based: monthOfYear 8 gives months 9,
                                // padded to "09", while day 12 stays "12".
                                months = monthOfYear + 1;
                                days = dayOfMonth;
                                month = (months < 10) ? (0 + "" + months) : months + "";
                                day = (days < 10) ? (0 + "" + days) : days + "";
                                date = years + "-" + month + "-" + day;
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_time.setText(date);
                                DialogUtils.dismissBirthDialog();
                            }
                        });
                break;
            case R.id.bt_ok:
                // The nickname is trimmed and may be empty; only the birthday is checked before
                // sending.
                nickname = et_nick.getText().toString().trim();
                String time = tv_time.getText().toString().trim();
                // The request is blocked only while tv_time still shows this literal text; the
                // birthday actually sent is the date field, not tv_time's text.
                if (time.equals("未选择")) {
                    MyToast.show(ChildMsgActivity.this, "请选择宝宝的出生日期");
                    return;
                }
                // Add mode creates the child on the server; edit mode updates the existing
                // childId.
                if (flag)
                    postAddMsg();
                else
                    postUpdateMsg();
                break;
            default:
                break;
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first item in the returned list is used.
            if (images.size() > 0)
                changeImage(images.get(0));
        }
        // The superclass sees every result, whether or not an image came back.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩图片
     */
    public void changeImage(ImageItem imageItem) {
        // Compresses the picked file into the app image directory as JPEG within 1920x1080 and the
        // 200 size limit; only a successful result that exists on disk is uploaded, and since
        // onStart and onError do nothing, a failed compression leaves the avatar unchanged.
        Luban.compress(new File(imageItem.path), new File(FileUtils.getImgDir()))
                .setMaxSize(200)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.exists())
                            upLoadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 上传图片
     */
    private void upLoadImage(File file) {
        // Sends the compressed file as multipart field file1; tag(this) groups the request under
        // this activity.
        OkGo.<String>post("https://203.0.113.10:8081/upload")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .params("file1", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null)
                            try {
                                String data = response.body();
                                uploadImageInfo = gson.fromJson(data, UploadImageInfo.class);
                                int code = uploadImageInfo.getCode();
                                String msg = uploadImageInfo.getMsg();
                                // On code 0 the first attachment's id and URL are kept, the URL is
                                // shown and later sent as headUrl; any other code shows the
                                // server's msg for a long toast.
                                if (code == 0) {
                                    headId = uploadImageInfo.getAttachs().get(0).getFileId();
                                    headUrl = uploadImageInfo.getAttachs().get(0).getFileUrl();
                                    GlideUtils.showImageView(activity, headUrl, cv_img);
                                } else
                                    MyToast.showLong(activity, msg);
                            } catch (Exception e) {
                                // Parse failures are only printed, so the avatar stays as it was.
                                e.printStackTrace();
                            }
                    }
                });
    }

    /**
     * 初始时间
     */
    private void initBirth() {
        years = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based months used everywhere
        // else.
        months = calendar.get(Calendar.MONTH) + 1;
        days = calendar.get(Calendar.DAY_OF_MONTH);
        // %02d pads month and day, so months 3 and days 7 give "-03-07" after the year.
        date = String.format(Locale.CHINA, "%d-%02d-%02d", years, months, days);
    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // Sex 1 shows cd_one and cd_two_no; any other value shows the mirror pair, cd_one_no and
        // cd_two.
        if (sex == 1) {
            cd_one.setVisibility(View.VISIBLE);
            cd_one_no.setVisibility(View.INVISIBLE);
            cd_two.setVisibility(View.INVISIBLE);
            cd_two_no.setVisibility(View.VISIBLE);
        } else {
            cd_one.setVisibility(View.INVISIBLE);
            cd_one_no.setVisibility(View.VISIBLE);
            cd_two.setVisibility(View.VISIBLE);
            cd_two_no.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The add request carries userId so the server can attach the new child to the current user.
     */
    private void postAddMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("headUrl", headUrl);
        map.put("userId", userId);
        map.put("sex", sex + "");
        map.put("birthday", date);
        JSONObject jsonObject = new JSONObject(map);
        // This request is signed with the credential from LoginManager, unlike the image upload.
        OkGo.<String>post("https://www.app-server.example/yh/api/10031001")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null)
                            try {
                                String data = response.body();
                                JSONObject jsonObject = new JSONObject(data);
                                // getString throws when code is missing and the catch below
                                // swallows it; JSONObject.getString also turns a numeric code into
                                // text, so both 0 and "0" pass the check.
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "0")) {
                                    // The server assigns the new child's id, which saveChild
                                    // stores as the key of the local row.
                                    childId = jsonObject.getString("childrenId");
                                    saveChild();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });
    }


    /**
     * The update request identifies the child by childrenId instead of userId and otherwise sends
     * the same fields as an add.
     */
    private void postUpdateMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("headUrl", headUrl);
        map.put("childrenId", childId);
        map.put("sex", sex + "");
        map.put("birthday", date);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://www.app-server.example/yh/api/10031002")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null)
                            try {
                                String data = response.body();
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "0"))
                                    saveChild();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });
    }

    /**
     * Only the child's id is sent; the local row and screen stay untouched unless the reply's code
     * is "0".
     */
    private void postDeleteMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("childrenId", childId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://www.app-server.example/yh/api/10031003")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null)
                            try {
                                String data = response.body();
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "0")) {
                                    // The local row is removed only after the server confirms,
                                    // then the caller gets result 7000 with the launching intent.
                                    childDao.deleteChild(childId);
                                    MyToast.show(ChildMsgActivity.this, "删除成功");
                                    setResult(7000, intent);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });
    }

    /**
     * Shared by add and update: copies the current form state into childBean, upserts it through
     * ChildDao and finishes with result 7000, the same code deletion uses.
     */
    private void saveChild() {
        childBean.setChildrenId(childId);
        childBean.setBirthday(date);
        childBean.setHeadUrl(headUrl);
        childBean.setNickname(nickname);
        childBean.setSex(sex);
        childBean.setUserId(userId);
        childDao.addOrUpateChild(childBean);
        MyToast.show(ChildMsgActivity.this, "设置成功");
        setResult(7000, intent);
        finish();
    }
}
