/*
 * Fetches a tip from the server and shows it as a full-screen popup over a host view. init stores
 * the view and activity and starts the request. A successful response with a tip goes to showTips,
 * which checks the show time stored in LoginManager, and then to showPrompatView, which builds the
 * popup on the UI thread. uInit clears the host so a queued popup is dropped.
 */
package com.pritelix.mevideos.app.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseTipss;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.lzy.okgo.OkGo;

public class TipsManager {

    private static TipsManager tipsManager;
    private View view;
    private Activity activity;
    private String title;
    private String content;

    public static TipsManager getInstance(){
        if (tipsManager == null){
            tipsManager = new TipsManager();
            return tipsManager;
        }

        return tipsManager;
    }

    public void init(View view,Activity activity){
        this.view = view ;
        this.activity = activity;
        getTips();
    }

    private void getTips(){
        String url = "https://www.videoapp.example/yh/api/10071006";
        OkGo.<ResponseTipss>post(url)
                .execute(new JsonCallback<ResponseTipss>(ResponseTipss.class) {
                    @Override
                    public void onSuccess(ResponseTipss response) {
                        // A null parsed body, which JsonCallback returns for an empty response,
                        // ends here with nothing shown.
                        if (response == null )return;

                        if (response.isSuccess()){
                            if (response.getTips() == null ) return;
                            showTips(response.getTips().getTitle(),response.getTips().getContent());

                        }
                    }

                });
    }

    private void showTips(String  title,String  content){
        if (TextUtils.isEmpty(LoginManager.newInstance().getShowTipsTime())){//为空，则显示，并记录时间
            showPrompatView(title,content);
            // The time is recorded even when showPrompatView returns early for lack of a host, so
            // the tip then waits until IsYesterday accepts the stored time.
            LoginManager.newInstance().setShowTipsTime(TimeUtils.getTime());
        }else {
            String tips_time = LoginManager.newInstance().getShowTipsTime();
            // Any exception from IsYesterday is swallowed, and nothing is shown or recorded.
            try {
                boolean isYesterday = TimeUtils.IsYesterday(tips_time);
                if (isYesterday){
                    showPrompatView(title,content);
                    LoginManager.newInstance().setShowTipsTime(TimeUtils.getTime());
                }
            } catch (Exception e) {
            }
        }
    }

    private void showPrompatView(String  title,String  content) {
        // The posted Runnable reads the method parameters, which shadow these fields.
        this.title = title;
        this.content =content;
        if (view == null || activity == null) return;
        // view.post runs the body on the UI thread, so this can be called from the network
        // callback.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because uInit may have cleared the host between posting and
                // running.
                if (view == null || activity == null) return;
                // Turns carriage-return line feeds into plain newlines; content has to be non-null
                // here.
                String _content = content.toString().replace("\r\n", "\n");
                View prompatView= LayoutInflater.from(activity).inflate(R.layout.pop_prompt, null);
                ImageView iv_no = (ImageView) prompatView.findViewById(R.id.iv_no);
                TextView tv_msg = (TextView) prompatView.findViewById(R.id.tv_msg);
                TextView tv_content = (TextView) prompatView.findViewById(R.id.tv_content);
                TextView txtTime = (TextView) prompatView.findViewById(R.id.txtTime);
                txtTime.setText(TimeUtils.getCurrentDates());
                tv_msg.setText(title);
                tv_content.setText(_content);
                final RelativeLayout rlcenter = (RelativeLayout) prompatView.findViewById(R.id.rlCenter);
                Animation in = AnimationUtils.loadAnimation(activity,R.anim.pop_in);
                rlcenter.setAnimation(in);
                in.start();
                // Created full screen and focusable; the setFocusable(false) call below overrides
                // focus before the window is shown.
                final PopupWindow mQuickActionPopWindow = new PopupWindow(prompatView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mQuickActionPopWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                iv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Animation out =AnimationUtils.loadAnimation(activity,R.anim.pop_exit);
                        rlcenter.setAnimation(out);
                        out.start();
                        mQuickActionPopWindow.dismiss();
                    }
                });

                // On older Android versions a PopupWindow handles outside touches only when it has
                // a background drawable, so a fully transparent one is set.
                mQuickActionPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                mQuickActionPopWindow.setTouchable(true);
                mQuickActionPopWindow.setAnimationStyle(R.style.PopupAnimation);
                mQuickActionPopWindow.setFocusable(false);
                mQuickActionPopWindow.setOutsideTouchable(true);
                // Placed at the host window's origin with no offset; being full screen, it covers
                // the activity.
                mQuickActionPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    public  void uInit() {
        // With both references cleared, a queued Runnable returns early and the activity is no
        // longer held here.
        activity = null;
        view = null;
    }
}
