/*
 * A centered purchase dialog for one course, shown with a "trial ended" or "not purchased"
 * message. The constructor sets up the views and immediately requests the course detail. When that
 * request succeeds, bindDatas stores the course and setTextViewPrice fills the price views,
 * possibly setting isFree. The confirm button reads isFree and music only when clicked. A free
 * course is added through buyAgain, which broadcasts a BuySucessBean over EventBus on success; a
 * paid course opens the payment screen with the loaded course's ids. Until the detail request
 * succeeds, isFree stays false and music stays null.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.course.CoursePayActivity;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShowBuyPopuWindow extends Dialog {
    private final Context contexts;
    /**
     * A value of 1 selects the "trial ended" message; any other value selects "not purchased".
     */
    private final int types;
    private final String courseId;
    private ImageView iv_no;
    private Button bt_ok;
    private TextView txtImgss, txtThuncount, txtOldPrice, tvCouseName;
    private RelativeLayout rl_price;
    /**
     * Only setTextViewPrice sets this, and nothing here resets it to false. It decides whether
     * confirm adds the course for free or opens payment.
     */
    private boolean isFree = false;
    /**
     * Filled from the detail response. The confirm click reads its course and user ids rather than
     * the courseId field.
     */
    private CouseDetaiBean.CourseVOBean music;

    /**
     * init runs inside the constructor, so the detail request is sent when the dialog is built,
     * not when it is shown.
     */
    public ShowBuyPopuWindow(Context contexts, String id, int type_id) {
        super(contexts, R.style.ActionSheetBuyDialogStyle);
        this.contexts = contexts;
        this.courseId = id;
        this.types = type_id;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.popuwindow_show_buy, null);
        this.setContentView(view);
        iv_no = view.findViewById(R.id.iv_no);
        bt_ok = view.findViewById(R.id.bt_ok);
        txtImgss = view.findViewById(R.id.imgssss);
        txtThuncount = view.findViewById(R.id.txtThuncount);
        txtOldPrice = view.findViewById(R.id.txtOldPrice);
        rl_price = view.findViewById(R.id.rl_price);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tvCouseName = view.findViewById(R.id.tvCouseName);
        iv_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isFree) {
                    // The value 3 is sent to the server as the string "3" in the type field.
                    buyAgain(3);
                } else {
                    // The dialog is dismissed right after starting the payment screen, so it is
                    // not open when the user returns.
                    CoursePayActivity.stat(v.getContext(), String.valueOf(music.getCourseId()), String.valueOf(music.getUserId()));
                    dismiss();
                }
            }
        });
        if (types == 1) {
            tv_msg.setText("课程试听结束");
        } else {
            tv_msg.setText("课程尚未购买");
        }
        //此处可以动态根据系统属性修改布局参数
        reqeustCourseDetail();
        // The window is centered, full display width and 70% of display height; for example, a
        // 1920 px tall display gives (int)(1344.0) = 1344 px.
        WindowManager mWindowManager = getWindow().getWindowManager();
        getWindow().setGravity(Gravity.CENTER);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.height = (int) (mDisplay.getHeight() * 0.7);
        lps.width = mDisplay.getWidth();
        getWindow().setAttributes(lps);
    }

    /**
     * Posts a JSON body with userId, courseId and the given type. The dialog closes on a
     * successful response or on any error. If the server answers but isSuccess() is false, the
     * dialog stays open and no event is posted.
     */
    private void buyAgain(int free) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);
        map.put("type", String.valueOf(free));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<CouseDetaiBean>post("https://www.coursehub.example/yh/api/10111021").upJson(jsonObject.toString()).execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
            @Override
            public void onSuccess(CouseDetaiBean bean) {
                if (bean != null && bean.isSuccess()) {
                    postPayEvent();
                    dismiss();
                }
            }

            @Override
            public void onError(Response<CouseDetaiBean> response) {
                super.onError(response);
                dismiss();
            }
        });

    }

    //发送支付成功事件
    public void postPayEvent() {
        // Subscribers receive only this dialog's courseId, not a full course object.
        EventBus.getDefault().post(new BuySucessBean(courseId));
    }

    /**
     * On error, only a toast is shown, and the dialog stays open with its layout's default text
     * and the "not purchased" flow.
     */
    private void reqeustCourseDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", String.valueOf(courseId));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<CouseDetaiBean>post("https://www.coursehub.example/yh/api/10111011").upJson(jsonObject.toString()).execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
            @Override
            public void onSuccess(CouseDetaiBean bean) {
                if (bean != null && bean.isSuccess()) {
                    bindDatas(bean);
                }
            }

            @Override
            public void onError(Response<CouseDetaiBean> response) {
                super.onError(response);
                ToastUtils.show("稍后再试!");
            }
        });
    }

    /**
     * A response without a course VO changes nothing, so music stays null and no price is shown.
     */
    private void bindDatas(CouseDetaiBean bean) {
        if (bean.getCourseVO() != null) {
            music = bean.getCourseVO();
            tvCouseName.setText(music.getCourseName());
            setTextViewPrice(txtThuncount, txtOldPrice, txtImgss, music.getPrice(), music.getPromotionPrice(), rl_price);
        }
    }

    /**
     * 设置TextView的价钱
     */
    private void setTextViewPrice(TextView price1, TextView price2, TextView symbol, double oriPrice, double currentPrice, RelativeLayout l) {
        // The branches depend on two values. An original price of 0 means free. A negative
        // promotion price means no promotion. A promotion price of 0 means free by promotion. A
        // positive promotion price means a discount. For example, price 99.0 with promotion 49.0
        // shows "49.0" and "￥99.0", with rl_price visible.
        if (oriPrice == 0) {
            price1.setTextColor(price1.getResources().getColor(R.color.fire_yellow));
            price1.setText(price1.getResources().getString(R.string.noprice));
            isFree = true;
            // isFree was set on the line above, so here the button gets the free-add label.
            if (isFree) {
                bt_ok.setText("免费添加!");
            } else {
                bt_ok.setText("购买课程!");
            }
            if (symbol != null) {
                symbol.setVisibility(View.GONE);
            }
            if (l != null) {
                l.setVisibility(View.GONE);
            }
        } else {
            price1.setTextColor(price1.getResources().getColor(R.color.fire_red));
            // With no promotion, only the original price is shown, and the row holding the second
            // price is hidden.
            if (currentPrice < 0) {
                if (symbol != null) {
                    symbol.setVisibility(View.VISIBLE);
                }
                price1.setText(String.valueOf(oriPrice));

                if (l != null) {
                    l.setVisibility(View.GONE);
                }
            } else if (currentPrice == 0) {
                price1.setTextColor(price1.getResources().getColor(R.color.fire_yellow));
                price1.setText(price1.getResources().getString(R.string.noprice));
                symbol.setVisibility(View.GONE);
                price2.setText("￥" + String.valueOf(oriPrice));
                isFree = true;
            } else {
                if (symbol != null) {
                    symbol.setVisibility(View.VISIBLE);
                }
                price1.setText(String.valueOf(currentPrice));
                price2.setText("￥" + String.valueOf(oriPrice));
                if (l != null) {
                    l.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
