/*
 * Lets someone report either a user or a comment by posting a chosen reason as JSON to one of two
 * report endpoints. initChildView binds two panels, a four-option user panel and a five-option
 * comment panel, and sends every click to onClick. initData reads the launch extras and switches
 * to the comment panel when a reported user id was passed. Tapping an option stores its number in
 * type, and changeButton or changeButtonComment swaps the icons and sets reportReason to a fixed
 * label. A confirm button may replace that label with typed text, then posts the report and closes
 * the screen when the server answers code "0".
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportActivity extends MeBaseActivity {

    /**
     * Holds the last tapped option: 1 to 4 in the user panel, 1 to 5 in the comment panel, and 0
     * until anything is tapped. Both panels share this one field, so the same number means a
     * different reason depending on which panel is showing.
     */
    private int type;//当前选中的举报理由
    private EditText et_content,et_content2;
    private TextView tv_line,tv_line2;
    /**
     * Each option has a pair of icons, and one of each pair is visible at a time: the plain-named
     * icon shows while the option is selected, and the _no icon shows while it is not.
     */
    private ImageView cv_one,cv_one_no,cv_two,cv_two_no,cv_three,cv_three_no,cv_four,cv_four_no,cv_five,cv_five_no;
    private ImageView iv_one,iv_one_no,iv_two,iv_two_no,iv_three,iv_three_no,iv_four,iv_four_no;
    private RelativeLayout rl_one,rl_two,rl_three,rl_four,rl_five;
    private LinearLayout ll_rp,ll_com;
    private RelativeLayout ll_one,ll_two,ll_three,ll_four;
    private LinearLayout ll_ok,com_ok;
    private ImageView iv_close,iv_close2;
    private Intent intent;
    /**
     * The first four are filled from the extras that start() puts in and are sent by
     * postReportComment. reportReason is sent by both requests, and content holds the trimmed free
     * text from whichever edit box was confirmed.
     */
    protected String commentId,commentContent,commentType,ruserId,reportReason,content;

    @Override
    protected int getContentViewId() {
        // This layout holds both panels, and initData decides which one is visible.
        return R.layout.activity_report;
    }

    @Override
    protected void initChildView() {
        // Root of the user report panel, which initData hides when a reported user id arrives.
        ll_rp=findViewById(R.id.ll_rp);

        iv_close=findViewById(R.id.iv_close);
        
        ll_one =findViewById(R.id.ll_one);
        iv_one=findViewById(R.id.iv_one);
        iv_one_no=findViewById(R.id.iv_one_no);
        ll_two =findViewById(R.id.ll_two);
        iv_two=findViewById(R.id.iv_two);
        iv_two_no=findViewById(R.id.iv_two_no);
        ll_three =findViewById(R.id.ll_three);
        iv_three=findViewById(R.id.iv_three);
        iv_three_no=findViewById(R.id.iv_three_no);
        ll_four =findViewById(R.id.ll_four);
        iv_four=findViewById(R.id.iv_four);
        iv_four_no=findViewById(R.id.iv_four_no);
        // The free-text box and its divider, shown only while option 4 of the user panel is
        // selected.
        et_content =findViewById(R.id.et_content);
        tv_line =findViewById(R.id.tv_line);
        ll_ok=findViewById(R.id.ll_ok);

        // Root of the comment report panel, which initData makes visible.
        ll_com=findViewById(R.id.ll_com);
        iv_close2=findViewById(R.id.iv_close2);

        rl_one=findViewById(R.id.rl_one);
        cv_one=findViewById(R.id.cv_one);
        cv_one_no=findViewById(R.id.cv_one_no);

        rl_two=findViewById(R.id.rl_two);
        cv_two=findViewById(R.id.cv_two);
        cv_two_no=findViewById(R.id.cv_two_no);

        rl_three=findViewById(R.id.rl_three);
        cv_three=findViewById(R.id.cv_three);
        cv_three_no=findViewById(R.id.cv_three_no);

        rl_four=findViewById(R.id.rl_four);
        cv_four=findViewById(R.id.cv_four);
        cv_four_no=findViewById(R.id.cv_four_no);

        rl_five=findViewById(R.id.rl_five);
        cv_five=findViewById(R.id.cv_five);
        cv_five_no=findViewById(R.id.cv_five_no);

        // The comment panel's free-text box and divider, shown only while option 5 is selected.
        et_content2 =findViewById(R.id.et_content2);
        tv_line2 =findViewById(R.id.tv_line2);
        com_ok=findViewById(R.id.com_ok);

        // Every clickable view uses this activity as its listener, so onClick tells them apart by
        // view id. A new button needs both a registration here and a case there.
        ll_ok.setOnClickListener(this);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        com_ok.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
        rl_five.setOnClickListener(this);
        iv_close2.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        intent=getIntent();
        if(intent!=null){
            ruserId=intent.getStringExtra("REPORT_USERID");
            commentContent = intent.getStringExtra("REPORT_CONTENT");
            commentType = intent.getStringExtra("REPORT_TYPE");
            commentId = intent.getStringExtra("REPORT_COMMENTID");
            //带有用户ID时显示评论举报界面
            if(!TextUtils.isEmpty(ruserId)){
                // The panels are swapped only for a non-empty REPORT_USERID. With a null or empty
                // value, visibility stays as the layout defines it.
                ll_rp.setVisibility(View.GONE);
                ll_com.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Launch helper whose four arguments become the extras that initData reads back. For example,
     * start(ctx, text, "42", type, "7") opens the comment panel and later posts "42" under userId
     * and "7" under commentId.
     */
    public static void start(Context context,String content,String userId,String type,String commentId){
        Intent intent=new Intent(context,ReportActivity.class);
        intent.putExtra("REPORT_USERID",userId);
        intent.putExtra("REPORT_CONTENT",content);
        intent.putExtra("REPORT_TYPE",type);
        intent.putExtra("REPORT_COMMENTID",commentId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.com_ok://举报评论
                // For option 5, the typed text overrides the fixed label. If the box is empty
                // after trimming, reportReason keeps the label that changeButtonComment set.
                if(type==5){
                    content=et_content2.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)){
                        reportReason=content;
                    }
                }
                // The request is sent whatever type is, including 0 when no option was tapped.
                postReportComment();
                break;
            case R.id.iv_close://取消举报
            case R.id.iv_close2://取消举报
                finish();
                // Closes the screen with a fade instead of the default transition, the same as
                // after a successful report.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.ll_ok:
                // The same override as in the comment panel, applied to option 4 of the user
                // panel.
                if(type==4){
                    content=et_content.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)){
                        reportReason=content;
                    }
                }
                postReportUser();
                break;
            // The ll_ options belong to the user panel. Each one records its number and then
            // redraws that panel's icons.
            case R.id.ll_one:
                type=1;
                changeButton();
                break;
            case R.id.ll_two:
                type=2;
                changeButton();
                break;
            case R.id.ll_three:
                type=3;
                changeButton();
                break;
            case R.id.ll_four:
                type=4;
                changeButton();
                break;

            // The rl_ options belong to the comment panel. Numbers 1 to 4 map to different labels
            // here than in the user panel, and only this panel has option 5.
            case R.id.rl_one:
                type=1;
                changeButtonComment();
                break;
            case R.id.rl_two:
                type=2;
                changeButtonComment();
                break;
            case R.id.rl_three:
                type=3;
                changeButtonComment();
                break;
            case R.id.rl_four:
                type=4;
                changeButtonComment();
                break;
            case R.id.rl_five:
                type=5;
                changeButtonComment();
                break;
        }
    }

    //改变"举报"点击状态
    private void changeButton(){
        // Each branch shows the selected icon of the tapped option and the unselected icons of the
        // other three, then sets reportReason. A type outside 1 to 4 changes nothing. For example,
        // tapping ll_two sets type 2, marks option two, and keeps et_content hidden.
        if(type==1){
            iv_one.setVisibility(View.VISIBLE);
            iv_one_no.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_two_no.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            iv_three_no.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);
            iv_four_no.setVisibility(View.VISIBLE);

            tv_line.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            reportReason="涉嫌黄赌毒";
        }else if(type==2){
            iv_one.setVisibility(View.INVISIBLE);
            iv_one_no.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.VISIBLE);
            iv_two_no.setVisibility(View.INVISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            iv_three_no.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.INVISIBLE);
            iv_four_no.setVisibility(View.VISIBLE);

            tv_line.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            reportReason="有反共倾向";
        }else if(type==3){
            iv_one.setVisibility(View.INVISIBLE);
            iv_one_no.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_two_no.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.VISIBLE);
            iv_three_no.setVisibility(View.INVISIBLE);
            iv_four.setVisibility(View.INVISIBLE);
            iv_four_no.setVisibility(View.VISIBLE);

            tv_line.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            reportReason="有恐怖主义,反人类倾向";
        }else if(type==4){
            iv_one.setVisibility(View.INVISIBLE);
            iv_one_no.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_two_no.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            iv_three_no.setVisibility(View.VISIBLE);
            iv_four.setVisibility(View.VISIBLE);
            iv_four_no.setVisibility(View.INVISIBLE);

            tv_line.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.VISIBLE);
            // This label is only a default; confirming with ll_ok replaces it with any non-empty
            // typed text.
            reportReason="其他";
        }
    }
    //改变"举报评论"点击状态
    private void changeButtonComment(){
        // Follows the same pattern as changeButton, but over five icon pairs. Only type 5 reveals
        // et_content2, and a type outside 1 to 5 leaves the panel untouched.
        if(type==1){
            cv_one.setVisibility(View.VISIBLE);
            cv_one_no.setVisibility(View.INVISIBLE);
            cv_two.setVisibility(View.INVISIBLE);
            cv_two_no.setVisibility(View.VISIBLE);
            cv_three.setVisibility(View.INVISIBLE);
            cv_three_no.setVisibility(View.VISIBLE);
            cv_four.setVisibility(View.INVISIBLE);
            cv_four_no.setVisibility(View.VISIBLE);
            cv_five.setVisibility(View.INVISIBLE);
            cv_five_no.setVisibility(View.VISIBLE);

            tv_line2.setVisibility(View.GONE);
            et_content2.setVisibility(View.GONE);
            reportReason="恶意攻击";
        }else if(type==2){
            cv_one.setVisibility(View.INVISIBLE);
            cv_one_no.setVisibility(View.VISIBLE);
            cv_two.setVisibility(View.VISIBLE);
            cv_two_no.setVisibility(View.INVISIBLE);
            cv_three.setVisibility(View.INVISIBLE);
            cv_three_no.setVisibility(View.VISIBLE);
            cv_four.setVisibility(View.INVISIBLE);
            cv_four_no.setVisibility(View.VISIBLE);
            cv_five.setVisibility(View.INVISIBLE);
            cv_five_no.setVisibility(View.VISIBLE);

            tv_line2.setVisibility(View.GONE);
            et_content2.setVisibility(View.GONE);
            reportReason="广告营销";
        }else if(type==3){
            cv_one.setVisibility(View.INVISIBLE);
            cv_one_no.setVisibility(View.VISIBLE);
            cv_two.setVisibility(View.INVISIBLE);
            cv_two_no.setVisibility(View.VISIBLE);
            cv_three.setVisibility(View.VISIBLE);
            cv_three_no.setVisibility(View.INVISIBLE);
            cv_four.setVisibility(View.INVISIBLE);
            cv_four_no.setVisibility(View.VISIBLE);
            cv_five.setVisibility(View.INVISIBLE);
            cv_five_no.setVisibility(View.VISIBLE);

            tv_line2.setVisibility(View.GONE);
            et_content2.setVisibility(View.GONE);
            reportReason="违法违规反社会言论";
        }else if(type==4){
            cv_one.setVisibility(View.INVISIBLE);
            cv_one_no.setVisibility(View.VISIBLE);
            cv_two.setVisibility(View.INVISIBLE);
            cv_two_no.setVisibility(View.VISIBLE);
            cv_three.setVisibility(View.INVISIBLE);
            cv_three_no.setVisibility(View.VISIBLE);
            cv_four.setVisibility(View.VISIBLE);
            cv_four_no.setVisibility(View.INVISIBLE);
            cv_five.setVisibility(View.INVISIBLE);
            cv_five_no.setVisibility(View.VISIBLE);

            tv_line2.setVisibility(View.GONE);
            et_content2.setVisibility(View.GONE);
            reportReason="与内容无关";
        }else if(type==5){
            cv_one.setVisibility(View.INVISIBLE);
            cv_one_no.setVisibility(View.VISIBLE);
            cv_two.setVisibility(View.INVISIBLE);
            cv_two_no.setVisibility(View.VISIBLE);
            cv_three.setVisibility(View.INVISIBLE);
            cv_three_no.setVisibility(View.VISIBLE);
            cv_four.setVisibility(View.INVISIBLE);
            cv_four_no.setVisibility(View.VISIBLE);
            cv_five.setVisibility(View.VISIBLE);
            cv_five_no.setVisibility(View.INVISIBLE);

            tv_line2.setVisibility(View.VISIBLE);
            et_content2.setVisibility(View.VISIBLE);
            // This fallback label is what gets sent if et_content2 is left blank when com_ok is
            // pressed.
            reportReason="其他";
        }
    }
    //用户举报
    private void postReportUser() {
        // userId is not declared in this class, so it comes from the base activity. It is the only
        // id this request sends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("reportReason",reportReason);//举报解释
        /**
         * map 转换为JsonObject
         */
        JSONObject jsonObject = new JSONObject(params);

        // Tagging the request with this activity lets OkGo find or cancel it by that tag.
        OkGo.<String>post("https://api.report-service.example/yh/api/10091002")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only onSuccess is overridden, so transport failures show nothing here.
                        // Code "0" shows a confirmation toast and closes the screen. Any other
                        // code shows the server's msg and leaves the screen open for another try.
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // getString throws if code or msg is missing. The catch only
                                // prints the stack trace, so the screen stays open with no toast.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if (TextUtils.equals(code, "0")) {
                                    MyToast.showLong(ReportActivity.this,"已经举报");
                                    finish();
                                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                                } else {
                                    MyToast.showLong(ReportActivity.this,msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    //用户举报评论
    private void postReportComment() {
        HashMap<String, Object> params = new HashMap<>();
        // The two ids are crossed here: the userId key gets ruserId from the extras, and the
        // ruserId key gets the inherited userId.
        params.put("userId",ruserId);//评论用户ID
        params.put("ruserId",userId);//举报用户ID
        params.put("commentContent",commentContent);//评论内容
        params.put("commentType",commentType);//评论类型
        params.put("commentId",commentId);//评论ID
        params.put("reportReason",reportReason);//举报解释
        /**
         * map 转换为JsonObject
         */
        JSONObject jsonObject = new JSONObject(params);

        // Posts to a different endpoint from postReportUser but handles the response the same way.
        OkGo.<String>post("https://api.report-service.example/yh/api/10091008")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Success here also shows the same confirmation, fades out, and
                                // finishes. Both report paths end identically.
                                if (TextUtils.equals(code, "0")) {
                                    MyToast.showLong(ReportActivity.this,"已经举报");
                                    finish();
                                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                                } else {
                                    // A non-zero code leaves the chosen option and any typed text
                                    // in place, so pressing com_ok again resends the same reason.
                                    MyToast.showLong(ReportActivity.this,msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }



}
