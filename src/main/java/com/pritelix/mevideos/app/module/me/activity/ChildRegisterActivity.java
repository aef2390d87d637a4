/*
 * Collects a child's sex, birthday and the user's relation to the child, posts them to the server,
 * and stores the relation on the local user record. initData loads the user record and seeds
 * years, months and days with today, and getTheTime turns those into the date string. The birthday
 * picker updates the same fields, and its confirm button copies date into tv_date.
 * showParentDialog sets identity from a bottom dialog, and its confirm copies identity into tv_pa.
 * tv_ok posts only when sex is chosen and both labels are non-empty, and a reply with code "0"
 * runs changeLocal before the screen closes.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ChildRegisterActivity extends MeBaseActivity {


    private ImageView iv_close;
    private RelativeLayout rl_boy;
    private ImageView iv_boy_no;
    private ImageView iv_boy_ok;
    private RelativeLayout rl_girl;
    private ImageView iv_girl_no;
    private ImageView iv_girl_ok;
    private LinearLayout ll_date;
    private TextView tv_date;
    private TextView tv_one;
    private LinearLayout ll_parent;
    private TextView tv_pa;
    private TextView tv_two;
    private TextView tv_ok;
    /**
     * -1 means no choice yet. onClick sets 1 for rl_boy and 0 for rl_girl, and tv_ok refuses to
     * post while the value is still -1.
     */
    private int sex=-1;
    /**
     * Birthday parts, with the month kept one-based so getTheTime can format them directly; they
     * also seed the picker the next time it opens.
     */
    private int years;
    private int months;
    private int days;
    /**
     * The yyyy-MM-dd text built by getTheTime; it is sent as birthday and shown in tv_date when
     * the picker's confirm runs.
     */
    private String date;
    private Dialog mParentDialog;
    /**
     * The relation chosen in the parent dialog; it is null until a row is tapped and keeps its
     * value when the dialog is reopened.
     */
    private String identity;
    private UserDao userDao;
    private UserBean userBean;

    @Override
    protected void initChildView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_boy = (RelativeLayout) findViewById(R.id.rl_boy);
        iv_boy_no = (ImageView) findViewById(R.id.iv_boy_no);
        iv_boy_ok = (ImageView) findViewById(R.id.iv_boy_ok);
        rl_girl = (RelativeLayout) findViewById(R.id.rl_girl);
        iv_girl_no = (ImageView) findViewById(R.id.iv_girl_no);
        iv_girl_ok = (ImageView) findViewById(R.id.iv_girl_ok);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_one = (TextView) findViewById(R.id.tv_one);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        tv_pa = (TextView) findViewById(R.id.tv_pa);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        iv_close.setOnClickListener(this);
        rl_boy.setOnClickListener(this);
        rl_girl.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        ll_parent.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_child_regist;
    }

    @Override
    protected void initData() {
        userDao = UserDao.getInstance();
        // The stored record for the inherited userId is kept so that changeLocal can update it
        // after a successful post.
        userBean=userDao.queryUserById(userId);
        Calendar calendar=Calendar.getInstance(Locale.CHINA);
        years=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the one-based value the picker
        // callback stores.
        months=calendar.get(Calendar.MONTH)+1;
        days=calendar.get(Calendar.DAY_OF_MONTH);
        // Fills date with today's date so it is never null, even before the picker is used.
        getTheTime();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_boy:
                sex=1;
                chooseSex();
                break;
            case R.id.rl_girl:
                sex=0;
                chooseSex();
                break;
            case R.id.ll_date:
                // The date listener rewrites the fields and date on every picker change, while
                // tv_date changes only when the dialog's confirm runs.
                DialogUtils.birthDialog(this, years, months, days, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        years=year;
                        // monthOfYear is zero-based; adding one keeps months in the range 1..12.
                        months=monthOfYear+1;
                        days=dayOfMonth;
                        getTheTime();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_date.setText(date);
                        DialogUtils.dismissBirthDialog();
                    }
                });
                break;
            case R.id.ll_parent:
               // Only the dialog's confirm copies identity to the label. If no row was tapped,
               // identity is null, so the label becomes empty and the tv_ok check rejects it.
               showParentDialog(this, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       tv_pa.setText(identity);
                        mParentDialog.dismiss();
                   }
               });
                break;
            case R.id.tv_ok:
                // Checks run in the order sex, birthday, identity; the first missing one shows a
                // toast and stops the post.
                if(sex==-1){
                    MyToast.show(this,"请选择小孩性别");
                    return;
                }
                if(TextUtils.isEmpty(tv_date.getText().toString().trim())){
                    MyToast.show(this,"请选择小孩生日");
                    return;
                }
                if(TextUtils.isEmpty(tv_pa.getText().toString().trim())){
                    MyToast.show(this,"请选择您的身份");
                    return;
                }
                postAddChildMsg();
                break;
        }
    }

    /**
     * Zero-pads the month and day to two digits. For example, months 3 and days 7 give the suffix
     * -03-07, while 11 and 25 stay -11-25.
     */
    private void getTheTime() {
        String str1;
        String str2;
        if(months<10){
            str1="0"+months;
        }else{
            str1=months+"";
        }
        if(days<10){
            str2="0"+days;
        }else{
            str2=days+"";
        }
        date = years+"-"+str1+"-"+str2;
    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // Any sex other than 1, including 0, takes the second branch. Each branch shows one
        // checked icon and swaps the pronoun in both labels.
        if(sex==1){
            iv_boy_ok.setVisibility(View.VISIBLE);
            iv_boy_no.setVisibility(View.GONE);
            iv_girl_ok.setVisibility(View.GONE);
            iv_girl_no.setVisibility(View.VISIBLE);
            tv_one.setText("他的生日");
            tv_two.setText("我是他的");
        }else{
            iv_boy_ok.setVisibility(View.GONE);
            iv_boy_no.setVisibility(View.VISIBLE);
            iv_girl_ok.setVisibility(View.VISIBLE);
            iv_girl_no.setVisibility(View.GONE);
            tv_one.setText("她的生日");
            tv_two.setText("我是她的");
        }
    }

    /**
     * 发送添加小孩信息
     */
    private void postAddChildMsg(){
        //创建一个HashMap
        HashMap<String, String> params = new HashMap<>();
        // The posted fields are userId, identity, sex and the date string, sent as a JSON body
        // with the credential header from LoginManager.
        params.put("userId",userId);
        params.put("identity",identity);
        params.put("sex",sex+"");
        params.put("birthday",date+"");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<String> request = OkGo.<String>post("https://api.service.example/yh/api/10031001")
                .tag(this)
                .headers("CREDENTIAL",LoginManager.newInstance().getCredential())
                .upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body()!=null){
                    try {
                        String json = response.body();
                        JSONObject jsonObject = new JSONObject(json);
                        // The toast and local update run only when code is "0", but finish runs
                        // after any reply whose body parses and has a code. A parse failure or a
                        // missing code lands in the catch and leaves the screen open.
                        if (TextUtils.equals(jsonObject.getString("code"),"0")){
                            MyToast.show(ChildRegisterActivity.this,"添加成功");
                            changeLocal();
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 添加成功后,存到本地数据库
     */
    private void changeLocal() {
        // Only identity is updated on the record loaded in initData, which is written back through
        // the DAO; sex and birthday are not stored locally.
        userBean.setIdentity(identity);
        userDao.addOrUpateUserMsg(userBean);
    }


    /**
     * 显示家长身份对话框
     * @param activity
     */
    private void showParentDialog(Activity activity, View.OnClickListener click) {
        // A new Dialog and a freshly inflated layout are made on each call. The check icons
        // therefore start as the layout defines them, while identity keeps its last value.
        mParentDialog = null;
        if (null != activity) {
            if (null == mParentDialog) {
                mParentDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
            }
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_parent, null);
            TextView tv_ok=contentView.findViewById(R.id.tv_ok);
            TextView tv_no=contentView.findViewById(R.id.tv_no);
            RelativeLayout rl_fa=contentView.findViewById(R.id.rl_fa);
            RelativeLayout rl_ma=contentView.findViewById(R.id.rl_ma);
            RelativeLayout rl_other=contentView.findViewById(R.id.rl_other);
            ImageView iv_one=contentView.findViewById(R.id.iv_one);
            ImageView iv_two=contentView.findViewById(R.id.iv_two);
            ImageView iv_three=contentView.findViewById(R.id.iv_three);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mParentDialog.dismiss();
                }
            });
            // The caller's listener handles confirm; tv_no only dismisses, leaving tv_pa
            // unchanged.
            tv_ok.setOnClickListener(click);
            // Each of the three rows shows its own check icon, hides the other two and sets
            // identity to a fixed string.
            rl_fa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one.setVisibility(View.VISIBLE);
                    iv_two.setVisibility(View.GONE);
                    iv_three.setVisibility(View.GONE);
                    identity="爸爸";
                }
            });
            rl_ma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one.setVisibility(View.GONE);
                    iv_two.setVisibility(View.VISIBLE);
                    iv_three.setVisibility(View.GONE);
                    identity="妈妈";
                }
            });
            rl_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_one.setVisibility(View.GONE);
                    iv_two.setVisibility(View.GONE);
                    iv_three.setVisibility(View.VISIBLE);
                    identity="其他";
                }
            });
            mParentDialog.setContentView(contentView);
            Window dialogWindow = mParentDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The sheet takes the full window width, and its height comes from measuring the
            // content with unspecified constraints (0, 0), so it wraps its content at the bottom
            // of the screen.
            lp.width = DenistyUtils.getWindowWidth(activity);
            contentView.measure(0, 0);
            lp.height = contentView.getMeasuredHeight();
            lp.alpha = 9.0f;
            dialogWindow.setAttributes(lp);
            mParentDialog.show();//显示对话框
        }

    }
}
