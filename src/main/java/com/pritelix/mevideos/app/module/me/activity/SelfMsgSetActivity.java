/*
 * Lets the user edit one text field of their profile and saves it by sending the full profile
 * again. initData picks the field, sets the input limits and prefills from the locally stored
 * user. onClick checks the value and calls save, which merges it into the stored values and posts
 * them. When the server answers with code "0", saved writes the local record, raises the app-wide
 * update flag and finishes with a result. field and userBean are set in initData and read by every
 * later step, so initData must run first.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Edits one profile field, named by the UPDATE_MSG extra: "昵称" (nickname), "身份" (identity),
 * "地区" (region) or "签名" (signature). Save sends the profile with the new value (10011015, the
 * same request SelfMsgActivity saves with), updates the local user record and returns the value to
 * SelfMsgActivity as MSG_NICK, MSG_IDENTITY, MSG_AREA or MSG_SIGN.
 */
public class SelfMsgSetActivity extends MeBaseActivity {

    /**
     * Intent extra holding the field name; the FIELD_ constants also serve as the text put into
     * the title, the hint and the empty-value message.
     */
    public static final String UPDATE_MSG = "UPDATE_MSG";

    public static final String FIELD_NICK = "昵称";
    public static final String FIELD_IDENTITY = "身份";
    public static final String FIELD_AREA = "地区";
    public static final String FIELD_SIGN = "签名";

    private static final String URL_UPDATE = "https://www.video-server.example/yh/api/10011015";

    private RelativeLayout rl_back;
    private TextView tv_title, tv_save;
    private EditText et_msg;

    /** Which field: one of the FIELD_ names. */
    private String field;
    /**
     * The locally stored user for userId, or null when none is stored; in that case the editor
     * starts empty and save sends only the edited field and userId.
     */
    private UserBean userBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_self_msg_set;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_save = (TextView) findViewById(R.id.tv_msg_save);
        et_msg = (EditText) findViewById(R.id.et_msg);
        rl_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        field = getIntent().getStringExtra(UPDATE_MSG);
        // Any other value, including a missing extra (null), falls back to the nickname, so field
        // is never null and the string switches below cannot throw.
        if (!FIELD_IDENTITY.equals(field) && !FIELD_AREA.equals(field) && !FIELD_SIGN.equals(field)) {
            field = FIELD_NICK;
        }
        tv_title.setText(getString(R.string.core_msg_set_title, field));
        et_msg.setHint(getString(R.string.core_msg_set_hint, field));
        // Limits: a signature may run to 60 characters on several lines, a nickname to 16 and an
        // identity or area to 30 on one line; for example, typing a 31st character into an
        // identity is refused.
        if (FIELD_SIGN.equals(field)) {
            et_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        } else {
            et_msg.setSingleLine(true);
            et_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIELD_NICK.equals(field) ? 16 : 30)});
        }

        userBean = UserDao.getInstance().queryUserById(userId);
        String current = currentValue();
        if (!TextUtils.isEmpty(current)) {
            et_msg.setText(current);
            // Puts the cursor after the prefilled text so typing adds to it.
            et_msg.setSelection(et_msg.getText().length());
        }
    }

    private String currentValue() {
        if (userBean == null) {
            return null;
        }
        switch (field) {
            case FIELD_IDENTITY:
                return userBean.getIdentity();
            case FIELD_AREA:
                return userBean.getArea();
            case FIELD_SIGN:
                return userBean.getSignature();
            default:
                return userBean.getNickname();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_msg_save:
                // Only the nickname has to be non-empty; an empty identity, area or signature is
                // sent as an empty string and saved that way.
                String value = et_msg.getText().toString().trim();
                // The nickname is shown everywhere the user appears, so it cannot be blank.
                if (FIELD_NICK.equals(field) && TextUtils.isEmpty(value)) {
                    MyToast.show(this, getString(R.string.core_msg_set_empty, field));
                    return;
                }
                save(value);
                break;
        }
    }

    /**
     * Sends the whole profile, as the server takes it, with the edited field replaced.
     */
    private void save(final String value) {
        // Starts from the stored values so the request repeats every known field, and the switch
        // then swaps in the edited one. Example: stored nickname "Tom", area "A" and no identity;
        // editing the signature to "hi" sends nickname Tom, area A, signature hi and userId, with
        // no identity key.
        String nick = null, identity = null, area = null, des = null, headId = null, headUrl = null;
        if (userBean != null) {
            nick = userBean.getNickname();
            identity = userBean.getIdentity();
            area = userBean.getArea();
            des = userBean.getSignature();
            headId = userBean.getHeadId();
            headUrl = userBean.getHeadUrl();
        }
        switch (field) {
            case FIELD_IDENTITY:
                identity = value;
                break;
            case FIELD_AREA:
                area = value;
                break;
            case FIELD_SIGN:
                des = value;
                break;
            default:
                nick = value;
                break;
        }
        HashMap<String, Object> params = new HashMap<>();
        putIfSet(params, "nickname", nick);
        // The avatar is sent only when a headId is stored, and headUrl only together with it, so a
        // stored headUrl without a headId is dropped.
        if (!TextUtils.isEmpty(headId)) {
            params.put("headId", headId);
            putIfSet(params, "headUrl", headUrl);
        }
        putIfSet(params, "identity", identity);
        putIfSet(params, "area", area);
        putIfSet(params, "signature", des);
        // userId and the CREDENTIAL header value come from MeBaseActivity.
        params.put("userId", userId);

        // The progress dialog is dismissed first on both the success path and the error path.
        DialogUtils.showProgressDialog(this, "", getString(R.string.core_requesting));
        OkGo.<String>post(URL_UPDATE)
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(new JSONObject(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.dismissProgressDialog();
                        String msg = null;
                        boolean ok = false;
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // optString turns a numeric 0 into "0" as well, so a code sent as a
                            // string or as a number both count as success; a missing code gives an
                            // empty string and fails.
                            ok = TextUtils.equals(json.optString("code"), "0");
                            msg = json.optString("msg");
                        } catch (Exception e) {
                            ok = false;
                        }
                        if (ok) {
                            saved(value);
                        } else {
                            // optString returns an empty string for a missing msg, which also
                            // falls back to the generic text.
                            MyToast.showLong(SelfMsgSetActivity.this,
                                    TextUtils.isEmpty(msg) ? getString(R.string.core_msg_set_fail) : msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.dismissProgressDialog();
                        MyToast.showLong(SelfMsgSetActivity.this, getString(R.string.core_msg_set_fail));
                    }
                });
    }

    /**
     * Unknown fields are left out rather than sent as null, so the server keeps what it has.
     */
    private static void putIfSet(HashMap<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Runs only after a confirmed save. It updates and stores the local record if one was loaded,
     * so a later edit prefills and resends the new value, then returns the value under the extra
     * key of the edited field.
     */
    private void saved(String value) {
        if (userBean != null) {
            switch (field) {
                case FIELD_IDENTITY:
                    userBean.setIdentity(value);
                    break;
                case FIELD_AREA:
                    userBean.setArea(value);
                    break;
                case FIELD_SIGN:
                    userBean.setSignature(value);
                    break;
                default:
                    userBean.setNickname(value);
                    break;
            }
            UserDao.getInstance().addOrUpateUserMsg(userBean);
        }
        // Set even when no local record was updated.
        VideoApplication.user_update = true;
        MyToast.show(this, getString(R.string.core_msg_set_ok));

        Intent data = new Intent();
        switch (field) {
            case FIELD_IDENTITY:
                data.putExtra("MSG_IDENTITY", value);
                break;
            case FIELD_AREA:
                data.putExtra("MSG_AREA", value);
                break;
            case FIELD_SIGN:
                data.putExtra("MSG_SIGN", value);
                break;
            default:
                data.putExtra("MSG_NICK", value);
                break;
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
