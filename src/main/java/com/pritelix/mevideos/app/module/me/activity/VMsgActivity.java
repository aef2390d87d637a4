/*
 * Shows the user's verification details fetched from the server. initData sets the title and calls
 * postVMsg, which posts the userId with the CREDENTIAL header and parses the reply with Gson into
 * vMessageInfo. Only when the reply's code is 0 does it call showMsg to fill the views; any other
 * code shows the server message in a toast. showMsg fills in the ID, the name and the reformatted
 * card number, shows the organisation section unless the type is 1, and shows the superior section
 * only when a higher ID is present. The change button opens a dialog whose confirm action copies a
 * contact address to the clipboard.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.VMessageInfo;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class VMsgActivity extends MeBaseActivity {
    private RelativeLayout rl_back;
    private TextView tv_title, tv_id, tv_name, tv_code, tv_change;
    private TextView com_name, com_code, v_name, v_id;
    private LinearLayout ll_com;
    private LinearLayout ll_v;
    private CircleImageView cv_img;
    /**
     * Set by postVMsg from the parsed reply and read by showMsg; it stays null until a reply has
     * been parsed.
     */
    private VMessageInfo vMessageInfo;
    private VMessageInfo.ResultBean resultBean;
    private String name, card, comName, comNum;
    /**
     * Verification type from the reply: 1 hides the organisation section, and any other value
     * shows it.
     */
    private int vType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_v_msg;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_com = (LinearLayout) findViewById(R.id.ll_com);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_id = (TextView) findViewById(R.id.tv_id);
        com_name = (TextView) findViewById(R.id.com_name);
        com_code = (TextView) findViewById(R.id.com_code);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_change = (TextView) findViewById(R.id.tv_change);
        ll_v = (LinearLayout) findViewById(R.id.ll_v);
        v_name = (TextView) findViewById(R.id.v_name);
        v_id = (TextView) findViewById(R.id.v_id);

        cv_img = (CircleImageView) findViewById(R.id.cv_img);

        rl_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("认证信息");

        // The views are filled asynchronously once the request returns; until then they keep their
        // layout defaults.
        postVMsg();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_change:
                // Both buttons close the dialog through DialogUtils.dismissBuilderDialog; only the
                // first also copies the address.
                DialogUtils.showDialog2(this, "申请修改运营者"
                        , "有任何问题请邮件联系 coop@mail.example"
                        , "复制邮箱", "取消"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clipboard gets the same address shown in the dialog message,
                                // and a toast confirms the copy.
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText("coop@mail.example");
                                MyToast.show(VMsgActivity.this, "已复制到粘贴板");
                                DialogUtils.dismissBuilderDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissBuilderDialog();
                            }
                        });
                break;
        }
    }

    /**
     * Kept as a field once showMsg has run; in this class it is read only to fill tv_id.
     */
    private String meId;

    /**
     * Does nothing when vMessageInfo or its result is null, so the views keep whatever they showed
     * before.
     */
    private void showMsg() {
        if (vMessageInfo != null) {
            resultBean = vMessageInfo.getResult();
            if (resultBean == null) {
                return;
            }
            meId = resultBean.getMeId();
            name = resultBean.getUserrealname();
            card = resultBean.getUserNumber();
            vType = resultBean.getType();

            tv_id.setText(meId);
            tv_name.setText(name);
            // Empty cards, and cards of four characters or fewer, are not passed to changeCardNum
            // and leave tv_code unchanged.
            if (!TextUtils.isEmpty(card) &&card.length()>4) {
                String card2 = SmsCodeUtils.changeCardNum(card);
                tv_code.setText(card2);
            }
            // Type 1 hides the organisation block; every other type reads the organisation name
            // and number into it.
            if (vType == 1) {
                ll_com.setVisibility(View.GONE);
//                个人
            } else {
                ll_com.setVisibility(View.VISIBLE);
                comName = resultBean.getInstitutionname();
                comNum = resultBean.getInstitutionNumber();
                com_name.setText(comName);
                com_code.setText(comNum);
            }
            // The superior block appears only when higherId is non-empty; for example, higherId
            // "42" shows the line ID:42 under the superior's name.
            String fatherId = resultBean.getHigherId();
            if (TextUtils.isEmpty(fatherId)) {
                ll_v.setVisibility(View.GONE);
            } else {
                ll_v.setVisibility(View.VISIBLE);
                String fatherName = resultBean.getHigherName();
                v_name.setText(fatherName);
                v_id.setText("ID:" + fatherId);
            }
        }
    }

    private void postVMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map);
        // userId and credential come from MeBaseActivity; the request is tagged with this
        // activity.
        OkGo.<String>post("https://api.example/yh/api/10071010")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body is ignored: no toast is shown and no view changes.
                        if (response.body() != null) {
                            try {
                                String json = response.body();
                                // Any exception while parsing or reading the reply is caught below
                                // and only printed, leaving the views unfilled.
                                vMessageInfo = gson.fromJson(json, VMessageInfo.class);
                                int code = vMessageInfo.getCode();
                                String msgStr = vMessageInfo.getMsg();
                                // Code 0 means success and fills the views; any other code shows
                                // msg in a long toast.
                                if (code == 0) {
                                    showMsg();
                                } else {
                                    MyToast.showLong(VMsgActivity.this, msgStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

}
