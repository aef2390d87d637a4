/*
 * Shows the signed-in user's profile and up to two of their children, and lets the user edit them.
 * initData fills the views from the local UserDao record and then calls postChildMsg, which draws
 * the cached children first and then replaces them with the server's list. Each profile row opens
 * SelfMsgSetActivity and each child row opens ChildMsgActivity under its own request code, and
 * onActivityResult routes the replies by that code. A picked avatar goes through changeImage,
 * upLoadImage, postUpdateMsg and changeLocal in that order, each step starting the next only when
 * the previous one succeeds.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.ChildBean;
import com.pritelix.mevideos.app.bean.ChildInfo;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.ChildDao;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class SelfMsgActivity extends MeBaseActivity {

    /**
     * Clickable rows that open an editor; rl_v is the row shown only to users whose type is
     * neither 1 nor 2.
     */
    private RelativeLayout rl_back, rl_nick, rl_pa, rl_address, rl_des, rl_v;
    private RelativeLayout rl_first, rl_second, rl_add;

    private TextView tv_title, tv_id, tv_nick, tv_pa, tv_address, tv_des, tv_self;
    private TextView tv_name1, tv_age1, tv_name2, tv_age2, tv_line;

    private Intent intent;
    private CircleImageView cv_img;
    /**
     * Working copies of the profile, loaded in initData, replaced by editor results and the avatar
     * upload, then sent together by postUpdateMsg and written back by changeLocal.
     */
    private String headUrl, headId, nick, mId, des, identity, area;
    private UploadImageInfo uploadImageInfo;
    /**
     * User type from the local record; 1 or 2 shows the tv_self label instead of the rl_v row.
     */
    private int vType;
    private UserDao userDao;
    private UserBean userBean;
    private ChildDao childDao;
    private ChildBean childBean;
    private ChildInfo childInfo;
    /**
     * Children being shown, first from ChildDao and then from the server; its size decides which
     * child rows onClick may open.
     */
    private List<ChildBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_self_msg;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_v = (RelativeLayout) findViewById(R.id.rl_v);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_nick = (RelativeLayout) findViewById(R.id.rl_nick);
        rl_pa = (RelativeLayout) findViewById(R.id.rl_pa);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_des = (RelativeLayout) findViewById(R.id.rl_des);
        cv_img = (CircleImageView) findViewById(R.id.cv_img);
        tv_self = (TextView) findViewById(R.id.tv_self);

        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_pa = (TextView) findViewById(R.id.tv_pa);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_des = (TextView) findViewById(R.id.tv_des);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_first = (RelativeLayout) findViewById(R.id.rl_first);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_age1 = (TextView) findViewById(R.id.tv_age1);
        rl_second = (RelativeLayout) findViewById(R.id.rl_second);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_age2 = (TextView) findViewById(R.id.tv_age2);
        tv_line = (TextView) findViewById(R.id.tv_line);

        // All ten views report to the one onClick, which tells them apart by view id.
        rl_back.setOnClickListener(this);
        rl_v.setOnClickListener(this);
        cv_img.setOnClickListener(this);
        rl_nick.setOnClickListener(this);
        rl_pa.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_des.setOnClickListener(this);
        rl_first.setOnClickListener(this);
        rl_second.setOnClickListener(this);
        rl_add.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("信息资料");
        userDao = UserDao.getInstance();
        childDao = ChildDao.getInstance();
        // userId and credential are inherited fields; if no local record exists, the profile views
        // keep their layout text and only the child list is loaded.
        userBean = userDao.queryUserById(userId);
        list = childDao.queryAllChild(userId);
        if (userBean != null) {
            headUrl = userBean.getHeadUrl();
            headId = userBean.getHeadId();
            nick = userBean.getNickname();
            mId = userBean.getMeId();
            des = userBean.getSignature();
            identity = userBean.getIdentity();
            area = userBean.getArea();
            vType = userBean.getType();
            GlideUtils.showImageView(this, headUrl, cv_img);
            if (!TextUtils.isEmpty(mId)) {
                tv_id.setText(mId);
            }
            if (!TextUtils.isEmpty(nick)) {
                tv_nick.setText(nick);
            }
            if (!TextUtils.isEmpty(area)) {
                tv_address.setText(area);
            }
            // An empty identity or signature gets a fixed placeholder text rather than being left
            // blank.
            if (!TextUtils.isEmpty(identity)) {
                tv_pa.setText(identity);
            } else {
                tv_pa.setText("其他");
            }
            if (!TextUtils.isEmpty(des)) {
                tv_des.setText(des);
            } else {
                tv_des.setText("说点什么吧");
            }
            // Type 1 or 2 swaps the rl_v row for the tv_self label; every other value, including
            // 0, shows the row.
            if (vType == 1 || vType == 2) {
                tv_self.setVisibility(View.VISIBLE);
                rl_v.setVisibility(View.GONE);
            } else {
                tv_self.setVisibility(View.GONE);
                rl_v.setVisibility(View.VISIBLE);
            }
        }
        // Runs even when userBean is null, so the child section is always filled.
        postChildMsg();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Back, rl_v, avatar and the child rows are handled here; the four profile rows match no
        // case and are handled after the switch.
        switch (view.getId()) {
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.rl_v: {
                intent = new Intent(this, VCodeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.cv_img: {
                ImagePickerUtils.showMenuSingle(this, getSupportFragmentManager());
                break;
            }
            //小孩
            case R.id.rl_first: {
                // With no children the first row acts like the add row, using request code 5000
                // with CHILD_FLAG true, so onActivityResult treats both the same way.
                if (list != null && list.size() > 0) {
                    intent = new Intent(this, ChildMsgActivity.class);
                    intent.putExtra("CHILD_FLAG", false);
                    intent.putExtra("CHILD_ID", list.get(0).getChildrenId());
                    startActivityForResult(intent, 6000);
                } else {
                    //没有小孩
                    intent = new Intent(this, ChildMsgActivity.class);
                    intent.putExtra("CHILD_FLAG", true);
                    startActivityForResult(intent, 5000);
                }
                break;
            }
            case R.id.rl_second: {
                intent = new Intent(this, ChildMsgActivity.class);
                intent.putExtra("CHILD_FLAG", false);
                // rl_second is made visible only by showChildMsg when the list holds more than one
                // child, so index 1 exists whenever this row can be tapped.
                intent.putExtra("CHILD_ID", list.get(1).getChildrenId());
                startActivityForResult(intent, 7000);
                break;
            }
            case R.id.rl_add: {
                intent = new Intent(this, ChildMsgActivity.class);
                intent.putExtra("CHILD_FLAG", true);
                startActivityForResult(intent, 5000);
                break;
            }
        }
        // Built on every click, but started only for the four profile rows; each uses its own
        // request code (1000 to 4000), which onActivityResult maps back to the field it updates.
        intent = new Intent(this, SelfMsgSetActivity.class);
        if (view.getId() == R.id.rl_nick) {
            intent.putExtra("UPDATE_MSG", "昵称");
            startActivityForResult(intent, 1000);
        } else if (view.getId() == R.id.rl_pa) {
            intent.putExtra("UPDATE_MSG", "身份");
            startActivityForResult(intent, 2000);
        } else if (view.getId() == R.id.rl_address) {
            intent.putExtra("UPDATE_MSG", "地区");
            startActivityForResult(intent, 3000);
        } else if (view.getId() == R.id.rl_des) {
            intent.putExtra("UPDATE_MSG", "签名");
            startActivityForResult(intent, 4000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply without data, for example a cancelled editor, changes nothing.
        if (data != null) {
            if (requestCode == 1000) {
                nick = data.getStringExtra("MSG_NICK");
                tv_nick.setText(nick);
            } else if (requestCode == 2000) {
                identity = data.getStringExtra("MSG_IDENTITY");
                tv_pa.setText(identity);
            } else if (requestCode == 4000) {
                des = data.getStringExtra("MSG_SIGN");
                tv_des.setText(des);
            } else if (requestCode == 3000) {
                area = data.getStringExtra("MSG_AREA");
                tv_address.setText(area);
            } else if (requestCode == 7000 || requestCode == 5000 || requestCode == 6000) {
                //更改小孩信息
                list = childDao.queryAllChild(userId);
                // The list comes from the local ChildDao after the child editor returns, so mode 2
                // shows it without writing it back.
                showChildMsg(list, 2);
            } else {
                // Any request code not matched above is taken as the image picker's reply; only
                // the first picked image is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    ImageItem imageItem = images.get(0);
                    changeImage(imageItem);
                }
            }
        }
    }

    //进行压缩图片
    public void changeImage(ImageItem imageItem) {
        //压缩
        Luban.compress(new File(imageItem.path), new File(FileUtils.getImgDir()))
                .setMaxSize(200)                // limit the final image size
                .setMaxWidth(1920)              // limit image width
                .setMaxHeight(1080)             // limit image height
                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compressing format
                .putGear(3)                     // set the compress mode
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed copy is shown at once and then uploaded; the stored
                        // avatar fields change only after both server calls succeed.
                        if (file.exists()) {
                            //显示图片
                            GlideUtils.showImageView(SelfMsgActivity.this, file.getAbsolutePath(), cv_img);
                            //上传到服务器
                            upLoadImage(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void upLoadImage(File file) {
        PostRequest<String> request = OkGo.<String>post("https://203.0.113.10:8081/upload")
                .tag(this)
                .headers("CREDENTIAL", credential);

        // Sends the compressed file as the multipart part "file1", with the user's credential in
        // the CREDENTIAL header.
        request.params("file1", file).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body();
                        uploadImageInfo = gson.fromJson(str, UploadImageInfo.class);
                        int code = uploadImageInfo.getCode();
                        String msg = uploadImageInfo.getMsg();
                        // On code 0 the first attachment's id and URL become the new avatar; an
                        // empty attachment list throws and ends in the catch, so no profile update
                        // is sent.
                        if (code == 0) {
                            headId = uploadImageInfo.getAttachs().get(0).getFileId();
                            headUrl = uploadImageInfo.getAttachs().get(0).getFileUrl();
                            postUpdateMsg();
                        } else {
                            //返回的错误信息
                            MyToast.showLong(SelfMsgActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void postUpdateMsg() {
        // Every profile field is sent, not only the one that changed, so replies from the text
        // editors that are still pending on the server go out with the avatar.
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("nickname", nick);
        // headId and headUrl are left out while headId is empty, so the request does not send an
        // empty avatar.
        if (!TextUtils.isEmpty(headId)) {
            httpParams.put("headId", headId);
            httpParams.put("headUrl", headUrl);
        }
        httpParams.put("identity", identity);
        httpParams.put("area", area);
        httpParams.put("signature", des);
        httpParams.put("userId", userId);
        JSONObject jsonObject = new JSONObject(httpParams);

        PostRequest<String> request = OkGo.<String>post("https://www.video-server.example/yh/api/10011015")
                .tag(this)
                .headers("CREDENTIAL", credential);

        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body();
                        JSONObject responseData = new JSONObject(str);
                        //code == 0成功, 其他值则失败
                        String code = responseData.getString("code");
                        String msg = responseData.getString("msg");
                        if (TextUtils.equals(code, "0")) {
                            changeLocal();
                        } else {
                            //返回的错误信息
                            MyToast.showLong(SelfMsgActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //更改本地数据库
    private void changeLocal() {
        MyToast.show(this, "设置成功");
        // Sets the application-wide user_update flag; the local record and the HEAD_URL preference
        // are then overwritten with the values just accepted by the server.
        VideoApplication.user_update = true;
        userBean.setArea(area);
        userBean.setNickname(nick);
        userBean.setHeadId(headId);
        userBean.setHeadUrl(headUrl);
        userBean.setSignature(des);
        userBean.setIdentity(identity);
        userDao.addOrUpateUserMsg(userBean);
        PrefUtils.setString(this, "HEAD_URL", headUrl);
    }

    //获取用户小孩信息
    private void postChildMsg() {
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("userId", userId);
        JSONObject jsonObject = new JSONObject(httpParams);

        // Asks the server for this user's children; the JSON body holds only userId.
        PostRequest<String> request = OkGo.<String>post("https://www.video-server.example/yh/api/10031004")
                .tag(this)
                .headers("CREDENTIAL", credential);

        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Draws the ChildDao list before the request finishes, in display-only mode 2.
                showChildMsg(list, 2);
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body();
                        // getCode is called before the null check below, so a body that parses to
                        // null throws and is caught rather than reaching the check.
                        childInfo = gson.fromJson(str, ChildInfo.class);
                        String code = childInfo.getCode();
                        String msg = childInfo.getMsg();
                        if (TextUtils.equals(code, "0")) {
                            if (childInfo != null) {
                                // The server list replaces the cached one, and mode 1 saves each
                                // child it shows back into ChildDao.
                                list = childInfo.getChildren();
                                showChildMsg(list, 1);
                            }
                        } else {
                            //返回的错误信息
                            MyToast.showLong(SelfMsgActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure the cached list is drawn again, so the section still shows
                // local data.
                showChildMsg(list, 2);
                super.onError(response);
            }
        });
    }

    //显示小孩信息
    private void showChildMsg(List<ChildBean> list, int index) {
        // Shows at most two children; a list of three or more shows only the first two and hides
        // the add row. Mode 1 saves each shown child to ChildDao and mode 2 only displays.
        if (list != null && list.size() > 0) {
            childBean = list.get(0);
            if (!TextUtils.isEmpty(childBean.getNickname())) {
                tv_name1.setText(childBean.getNickname());
            } else {
                tv_name1.setText("无昵称");
            }
            tv_age1.setText(getAge(childBean.getBirthday()) + "岁");
            if (index == 1) {
                childDao.addOrUpateChild(childBean);
            }
            // With two or more children the add row is hidden and the second row and divider
            // appear; with exactly one, the add row comes back.
            if (list.size() > 1) {
                rl_add.setVisibility(View.GONE);
                tv_line.setVisibility(View.VISIBLE);
                rl_second.setVisibility(View.VISIBLE);
                childBean = list.get(1);
                if (!TextUtils.isEmpty(childBean.getNickname())) {
                    tv_name2.setText(childBean.getNickname());
                } else {
                    tv_name2.setText("无昵称");
                }
                tv_age2.setText(getAge(childBean.getBirthday()) + "岁");
                if (index == 1) {
                    childDao.addOrUpateChild(childBean);
                }
            } else {
                rl_add.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.GONE);
                rl_second.setVisibility(View.GONE);
            }
        } else {
            // With no children only the first row remains, showing the no-nickname text and an
            // empty age, plus the add row.
            rl_add.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.GONE);
            rl_second.setVisibility(View.GONE);
            tv_name1.setText("无昵称");
            tv_age1.setText("");
        }
    }


    //获取年龄
    private int getAge(String birthday) {
        // Parses the birthday with TimeUtils and counts whole 365-day years; a null or future
        // birthday gives 0.
        if (birthday != null) {
            long birth = TimeUtils.getStringToDate(birthday);
            long current = TimeUtils.getCurrTime();
            if (birth >= current) {
                return 0;
            }
            // Milliseconds are divided by 86400000 to get whole days and then by 365; for example,
            // 3,660 days gives 10 years, and 3,649 days gives 9.
            return (int) (((current - birth) / 86400000) / 365);
        } else {
            return 0;
        }
    }


}
