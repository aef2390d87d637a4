/*
 * Message center with three pages in a ViewPager: comment, like and system-message fragments,
 * switched by swiping or by tapping the header tabs, with changePage restyling the header to mark
 * the current page. showkeyBoard opens a reply box for a given message; tapping send picks one of
 * three reply endpoints by the message's flag and posts the trimmed text with the base class's
 * userId and credential. A dot on the system tab follows LoginManager's saved flag; the first time
 * page 2 is selected it is hidden, the saved flag is cleared and the system fragment's postMsg is
 * called.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.MessageInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.DynamicCommonFragment;
import com.pritelix.mevideos.app.module.me.DynamicGoodFragment;
import com.pritelix.mevideos.app.module.me.SystemMessageFragment;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MessageMainActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private RelativeLayout rl_zan;
    private RelativeLayout rl_common;
    private RelativeLayout rl_msg;
    private TextView tv_zan;
    private TextView tv_common;
    private TextView tv_msg;
    private TextView tv_line1;
    private TextView tv_line2;
    private TextView tv_line3;
    private ImageView iv_point;
    private ViewPager vp_all;
    private FrameLayout fl_all;
    private FrameLayout fl_dynamic;
    private LinearLayout ll_send;
    private InputMethodManager imm;
    private CircleImageView cv_image;
    private AppCompatEditText et_com;
    /**
     * Captured from et_com when send is tapped and read by the three post methods.
     */
    private String content;
    /**
     * Set by showkeyBoard; while it is null, tapping send posts nothing.
     */
    private MessageInfo.MessagesBean messagesBean;
    /**
     * Starts true and is cleared on the first selection of page 2, so postMsg and clearing the dot
     * happen once per activity instance.
     */
    private boolean ifPost = true;
    private boolean ifShowPoint;
    /**
     * Kept as a field because the page listener calls postMsg on it.
     */
    private SystemMessageFragment systemMessageFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_zan = (RelativeLayout) findViewById(R.id.rl_zan);
        rl_common = (RelativeLayout) findViewById(R.id.rl_common);
        rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_common = (TextView) findViewById(R.id.tv_common);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_line1 = (TextView) findViewById(R.id.tv_line1);
        tv_line2 = (TextView) findViewById(R.id.tv_line2);
        tv_line3 = (TextView) findViewById(R.id.tv_line3);
        iv_point = (ImageView) findViewById(R.id.iv_point);
        vp_all = (ViewPager) findViewById(R.id.vp_all);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        fl_all = (FrameLayout) findViewById(R.id.fl_all);
        fl_dynamic = (FrameLayout) findViewById(R.id.fl_dynamic);
        cv_image = (CircleImageView) findViewById(R.id.cv_image);
        et_com = (AppCompatEditText) findViewById(R.id.et_com);

        rl_back.setOnClickListener(this);
        rl_zan.setOnClickListener(this);
        rl_common.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        fl_all.setOnClickListener(this);
        ll_send.setOnClickListener(this);
        ViewUtils.textViewBold(tv_common);
        // Taken once here and used by every show and hide of the soft keyboard below.
        imm = (InputMethodManager) et_com.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        ifShowPoint = LoginManager.newInstance().ifShowSystemPoint();
        if (ifShowPoint) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
        // List order fixes the page indexes: 0 comments, 1 likes, 2 system messages, matching the
        // tab clicks and the cases in changePage.
        List<Fragment> mFragments = new ArrayList<>();
        DynamicCommonFragment dynamicCommonFragment = new DynamicCommonFragment();
        DynamicGoodFragment dynamicGoodFragment = new DynamicGoodFragment();
        systemMessageFragment = new SystemMessageFragment();
        mFragments.add(dynamicCommonFragment);
        mFragments.add(dynamicGoodFragment);
        mFragments.add(systemMessageFragment);
        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(),
                mFragments);
        // With three pages, a limit of 2 keeps all fragments alive, so switching tabs does not
        // rebuild them.
        vp_all.setOffscreenPageLimit(2);
        vp_all.setAdapter(fragAdapter);

        vp_all.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs only on the first arrival at page 2; later selections just restyle the
                // header.
                if (ifPost && i == 2) {
                    ifPost = false;
                    systemMessageFragment.postMsg();
                    iv_point.setVisibility(View.GONE);
                    LoginManager.newInstance().saveSystemPoint(false);
                }
                // Called for every selection, so swipes restyle the header the same way tab taps
                // do.
                changePage(i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Uses closekeyBoard2, which hides the reply box without clearing the typed text.
                closekeyBoard2();
                finish();
                break;
            // Tapping the overlay dismisses the reply box and discards the draft.
            case R.id.fl_all:
                closekeyBoard();
                break;
            case R.id.ll_send:
                // Read before closekeyBoard below clears et_com; reversing the order would always
                // send empty text.
                content = et_com.getText().toString().trim();
                // Blank or whitespace-only text sends nothing but still closes the box. Flag 0
                // goes to postComment, 1 to postCourseComment, and any other value to
                // postArticleComment.
                if (!TextUtils.isEmpty(content) && messagesBean != null) {
                    if (messagesBean.getFlag() == 0) {
                        postComment();
                    } else if (1 == messagesBean.getFlag()) {
                        postCourseComment();
                    } else {
                        postArticleComment();
                    }
                }
                closekeyBoard();
                break;
            case R.id.rl_common:
                // setCurrentItem fires onPageSelected only when the page actually changes, so
                // changePage is also called directly to cover tapping the tab already shown.
                vp_all.setCurrentItem(0);
                changePage(0);
                break;
            case R.id.rl_zan:
                vp_all.setCurrentItem(1);
                changePage(1);
                break;
            case R.id.rl_msg:
                vp_all.setCurrentItem(2);
                changePage(2);
                break;
        }

    }

    /**
     * Index 0 and 1 style their own tabs; any other value is treated as the system tab. It also
     * hides the reply box without clearing its text.
     */
    private void changePage(int i) {
        closekeyBoard2();
        if (i == 0) {
            tv_common.setTextColor(getResources().getColor(R.color.fire_black));
            tv_zan.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_msg.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_line1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.GONE);
            tv_line3.setVisibility(View.GONE);
            ViewUtils.textViewBold(tv_common);
            ViewUtils.textViewNomal(tv_zan);
            ViewUtils.textViewNomal(tv_msg);
        } else if (i == 1) {
            tv_common.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_zan.setTextColor(getResources().getColor(R.color.fire_black));
            tv_msg.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.VISIBLE);
            tv_line3.setVisibility(View.GONE);
            ViewUtils.textViewNomal(tv_common);
            ViewUtils.textViewBold(tv_zan);
            ViewUtils.textViewNomal(tv_msg);
        } else {
            tv_zan.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_common.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_msg.setTextColor(getResources().getColor(R.color.fire_black));
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
            tv_line3.setVisibility(View.VISIBLE);
            ViewUtils.textViewNomal(tv_common);
            ViewUtils.textViewNomal(tv_zan);
            ViewUtils.textViewBold(tv_msg);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns fragments straight from the list by position, so page count and order are exactly
     * those of the list built in initData.
     */
    private class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Public entry for opening a reply box: stores the target message for the next send, shows the
     * overlay and input, focuses the field and sets the hint to "回复 " plus the nickname plus ":".
     */
    public void showkeyBoard(MessageInfo.MessagesBean bean) {
        messagesBean = bean;
        fl_dynamic.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.VISIBLE);
        et_com.setFocusable(true);
        et_com.setFocusableInTouchMode(true);
        et_com.requestFocus();
        et_com.setHint("回复 " + bean.getNickname() + ":");
        // SHOW_FORCED asks the input method to show even though the request is not from a direct
        // user tap on the field.
        imm.showSoftInput(et_com, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Full close: hides the keyboard, clears the draft and hides the overlay and reply box;
     * messagesBean keeps its value.
     */
    public void closekeyBoard() {
        imm.hideSoftInputFromWindow(et_com.getWindowToken(), 0);
        et_com.setText("");
        fl_all.setVisibility(View.GONE);
        fl_dynamic.setVisibility(View.GONE);
    }

    /**
     * Same as closekeyBoard but keeps the typed text, for page changes and leaving the screen.
     */
    private void closekeyBoard2() {
        imm.hideSoftInputFromWindow(et_com.getWindowToken(), 0);
        fl_all.setVisibility(View.GONE);
        fl_dynamic.setVisibility(View.GONE);
    }

    /**
     * Sends a reply to a plain comment. The body always has userId, commentId and content; for
     * type "sub_reply" it also adds toId, taken from the message's userId, and ref. For example a
     * sub_reply from user "u1" to "u2" on comment "c9" sends those five keys with toId "u2".
     */
    private void postComment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentId", messagesBean.getCommentId());
        if (TextUtils.equals(messagesBean.getType(), "sub_reply")) {
            params.put("toId", messagesBean.getUserId());
            params.put("ref", messagesBean.getRef());
        }
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);
        // Tagged with this activity so MeBaseActivity.onDestroy can cancel it; the credential goes
        // in the CREDENTIAL header.
        OkGo.<String>post("https://www.service.example/yh/api/10021021")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body shows nothing. Code "0" shows a success toast; any other
                        // code shows the server's msg text.
                        if (response.body() != null) {
                            try {
                                String json = response.body();
                                JSONObject jsonObject = new JSONObject(json);
                                // getString throws when code or msg is missing or the body is not
                                // JSON; the catch only prints it, so the user sees no toast.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if (TextUtils.equals(code, "0")) {
                                    MyToast.show(MessageMainActivity.this, "回复成功");
                                } else {
                                    MyToast.show(MessageMainActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    /**
     * Same request body and response handling as postComment; only the endpoint differs, chosen
     * when the message flag is 1.
     */
    private void postCourseComment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentId", messagesBean.getCommentId());
        if (TextUtils.equals(messagesBean.getType(), "sub_reply")) {
            params.put("toId", messagesBean.getUserId());
            params.put("ref", messagesBean.getRef());
        }
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.service.example/yh/api/10111002")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String json = response.body();
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if (TextUtils.equals(code, "0")) {
                                    MyToast.show(MessageMainActivity.this, "回复成功");
                                } else {
                                    MyToast.show(MessageMainActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Same request body and response handling as postComment, sent to a third endpoint for any
     * flag other than 0 or 1.
     */
    private void postArticleComment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentId", messagesBean.getCommentId());
        if (TextUtils.equals(messagesBean.getType(), "sub_reply")) {
            params.put("toId", messagesBean.getUserId());
            params.put("ref", messagesBean.getRef());
        }
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.service.example/yh/api/10131003")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same rules as the other two replies: code "0" shows the success toast,
                        // otherwise the server's msg, and parse errors are only printed.
                        if (response.body() != null) {
                            try {
                                String json = response.body();
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if (TextUtils.equals(code, "0")) {
                                    MyToast.show(MessageMainActivity.this, "回复成功");
                                } else {
                                    MyToast.show(MessageMainActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }
}
