/*
 * Runs a three-step application wizard for account verification. initChildView binds the views and
 * paints the step indicator for step one. initData then builds three fragments in a
 * NoScrollViewPager and loads or creates the VMessageBean shared with them through getVMessage.
 * Because initData uses views bound in initChildView, it must run after it. The fragments drive
 * the flow through nextPager, setType and showViewVisibility. Leaving from the first step collects
 * every fragment's fields with getAllDate and saves them locally, while nextPager(3) collects them
 * and submits them to the server instead.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.VMessageBean;
import com.pritelix.mevideos.app.db.dao.VMessageDao;
import com.pritelix.mevideos.app.module.me.AddVOneFragment;
import com.pritelix.mevideos.app.module.me.AddVThreeFragment;
import com.pritelix.mevideos.app.module.me.AddVTwoFragment;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.view.NoScrollViewPager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 申请认证总界面
 */
public class AttestationActivity extends MeBaseActivity {

    /**
     * Back button in the title bar. It steps back one page or, on page 0, saves and closes.
     */
    private RelativeLayout rl_back;
    private TextView tv_reason;
    /**
     * Scroll container holding the wizard. It is hidden once a submission succeeds so that ll_ok
     * can take its place.
     */
    private ScrollView sl_view;
    private LinearLayout ll_again;
    /**
     * Panel showing the rejection reason. It is shown only when the activity is started with
     * V_FAILURE set, and ll_again hides it again.
     */
    private ScrollView sv_no;
    private LinearLayout ll_ok;
    private LinearLayout ll_next;
    private TextView tv_title;
    private ImageView iv_edit;
    /**
     * Pager holding the three steps. Its index is kept in step with the pager field by nextPager
     * and the back handling.
     */
    private NoScrollViewPager vp_send;
    /**
     * Step indicator views: tv_one, tv_two and tv_three are number badges whose GradientDrawable
     * backgrounds are recoloured, and the _top, _bt and _line views are the captions and connector
     * of steps two and three.
     */
    private TextView tv_one;
    private TextView tv_two_top;
    private TextView tv_two_bt;
    private TextView tv_two;
    private TextView tv_two_line;
    private TextView tv_three_top;
    private TextView tv_three_bt;
    private TextView tv_three;
    private TextView tv_three_line;

    /**
     * These fragment instances stay referenced so getAllDate can read their fields and image
     * results can be routed to them.
     */
    private AddVOneFragment addVOneFragment;
    private AddVTwoFragment addVTwoFragment;
    private AddVThreeFragment addVThreeFragment;

    private Intent intent;
    private boolean ifFailure;
    private String reason;
    //控制跳转，选择
    private int pager;
    private VMessageDao vMessageDao;
    /**
     * Shared draft that the fragments read through getVMessage. getAllDate refills it before each
     * save or submission.
     */
    private VMessageBean vMessageBean;

    private int type;
    /**
     * Attachment entries gathered from steps two and three and sent as the accessory field.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void initChildView() {
        rl_back = findViewById(R.id.rl_back);
        tv_reason = findViewById(R.id.tv_reason);
        sl_view = findViewById(R.id.sl_view);
        ll_again = findViewById(R.id.ll_again);
        sv_no = findViewById(R.id.sv_no);
        ll_ok = findViewById(R.id.ll_ok);
        ll_next = findViewById(R.id.ll_next);
        tv_title = findViewById(R.id.tv_title);
        iv_edit = findViewById(R.id.iv_edit);
        vp_send = findViewById(R.id.vp_send);
        tv_one = findViewById(R.id.tv_one);
        tv_two_top = findViewById(R.id.tv_two_top);
        tv_two_bt = findViewById(R.id.tv_two_bt);
        tv_two = findViewById(R.id.tv_two);
        tv_two_line = findViewById(R.id.tv_two_line);
        tv_three_top = findViewById(R.id.tv_three_top);
        tv_three_bt = findViewById(R.id.tv_three_bt);
        tv_three = findViewById(R.id.tv_three);
        tv_three_line = findViewById(R.id.tv_three_line);

        ll_again.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        // Paints the indicator for step one as soon as the views exist, before any page is
        // selected.
        changePage(0);
    }

    @Override
    protected void initData() {
        tv_title.setText("申请认证");
        iv_edit.setImageResource(R.mipmap.at_v_help);
        iv_edit.setVisibility(View.VISIBLE);
        //获取失败原因
        intent = getIntent();
        // A rejected earlier application is signalled by V_FAILURE, with the reason text carried
        // in V_TAG.
        ifFailure = intent.getBooleanExtra("V_FAILURE", false);
        reason = intent.getStringExtra("V_TAG");
        if (ifFailure) {
            sv_no.setVisibility(View.VISIBLE);
            tv_reason.setText(reason);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        //设置第一个界面
        addVOneFragment = new AddVOneFragment();
        // Each fragment is handed the pager, which lets it move the wizard itself.
        addVOneFragment.postViewPager(vp_send);
        fragmentList.add(addVOneFragment);
        //设置第二个界面
        addVTwoFragment = new AddVTwoFragment();
        addVTwoFragment.postViewPager(vp_send);
        fragmentList.add(addVTwoFragment);
        //设置第三个界面
        addVThreeFragment = new AddVThreeFragment();
        addVThreeFragment.postViewPager(vp_send);
        fragmentList.add(addVThreeFragment);
        //设置三个界面的切换和变换
        AddVAdapter changeFansAdapter = new AddVAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 2 keeps every fragment alive, so their inputs can still be
        // read by getAllDate from any page.
        vp_send.setOffscreenPageLimit(2);
        vp_send.setAdapter(changeFansAdapter);
        vp_send.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the newly selected index to the pager's resetHeight, then recolours the
                // indicator to match.
                vp_send.resetHeight(i);
                changePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Returns the outer scroll view to the top whenever the pager's scroll state
                // changes, so each step starts at its top.
                sl_view.smoothScrollTo(0, 0);
            }
        });
        vp_send.resetHeight(0);
        //三个fragment对应的bean 保存在本地数据库中
        vMessageDao = VMessageDao.getInstance();
        // A saved draft for this user is restored if one exists. Otherwise an empty bean is used,
        // so getVMessage never returns null.
        vMessageBean = vMessageDao.queryVMessageById(userId);
        if (vMessageBean == null) {
            vMessageBean = new VMessageBean();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Help icon. It opens a contact dialog whose positive button copies the contact
                // mailbox to the clipboard.
                DialogUtils.showDialog2(this, "有问题请联系我们", "有任何问题请邮件联系 coop@mail.example", "复制邮箱", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clip = (ClipboardManager) getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        clip.setText("coop@mail.example");
                        MyToast.show(AttestationActivity.this, "已复制到粘贴板");
                        DialogUtils.dismissBuilderDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissBuilderDialog();
                    }
                });
                break;
            case R.id.rl_back:
                // On the first page, leaving saves the draft and closes the screen. On a later
                // page, the previous step is shown instead, for example pager 2 becomes 1.
                if (pager == 0 || pager == 3) {
                    saveDate();
                    finish();
                } else {
                    pager--;
                    vp_send.setCurrentItem(pager);
                }
                break;
            case R.id.ll_next:
                saveDate();
                finish();
            case R.id.ll_again:
                sv_no.setVisibility(View.GONE);
                break;
        }
    }

    public void changePage(int type) {
        // Type 0 highlights step one and greys steps two and three, and type 1 highlights step two
        // and greys step three. Any other value only highlights step three and leaves the earlier
        // steps as they were painted before.
        if (type == 0) {
            changeNumColor(tv_one,1);
            tv_two_top.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_two_bt.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_two_line.setBackgroundResource(R.color.fire_line2);
            changeNumColor(tv_two,2);
            tv_three_top.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_three_bt.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_three_line.setBackgroundResource(R.color.fire_line2);
            changeNumColor(tv_three,2);
        }else if (type == 1){
            tv_two_top.setTextColor(getResources().getColor(R.color.fire_black));
            tv_two_bt.setTextColor(getResources().getColor(R.color.fire_black));
            tv_two_line.setBackgroundResource(R.color.fire_yellow);
            changeNumColor(tv_two,1);
            tv_three_top.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_three_bt.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_three_line.setBackgroundResource(R.color.fire_line2);
            changeNumColor(tv_three,2);
        }else {
            tv_three_top.setTextColor(getResources().getColor(R.color.fire_black));
            tv_three_bt.setTextColor(getResources().getColor(R.color.fire_black));
            tv_three_line.setBackgroundResource(R.color.fire_yellow);
            changeNumColor(tv_three,1);
        }
    }

    /**
     * Recolours the badge's shape background in place, so each badge view needs a GradientDrawable
     * background or the cast throws. A type of 1 gives yellow and any other value gives the grey
     * line colour.
     */
    private void changeNumColor(TextView textView,int type){
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        if (type == 1){
            gradientDrawable.setColor(getResources().getColor(R.color.fire_yellow));
        }else {
            gradientDrawable.setColor(getResources().getColor(R.color.fire_line2));
        }
    }

    //跳转下一页
    public void nextPager(int i) {
        // Index 3 is past the last page. It means the third step is finished, so the fields are
        // collected and submitted rather than navigated to.
        if (i == 3) {
            //请求接口
            getAllDate();
            postVMsg();
        } else {
            pager = i;
            vp_send.setCurrentItem(i);
        }
    }

    //传递type
    public void setType(int type) {
        // The type chosen on step one is passed on to both later steps.
        addVTwoFragment.setType(type);
        addVThreeFragment.setType(type);
    }

    //传递是否显示组织证件号等隐藏view的标志
    public void showViewVisibility(boolean is_visibility) {
        // Only step two receives this flag.
        addVTwoFragment.getShowView(is_visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 returns from an image view whose result may carry V_IMAGE_DEL, which
        // is forwarded to step three. Any other result carrying data is treated as an image-picker
        // result.
        if (requestCode == 1000) {
            if (data != null) {
                boolean flag = data.getBooleanExtra("V_IMAGE_DEL", false);
                if (flag) {
                    //说明是点击后删除了
                    addVThreeFragment.delImage();
                }
            }
        } else if (data != null) {
            ArrayList<ImageItem> allPhoto = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (allPhoto.size() > 0) {
                // Picked images go to the page currently recorded in pager. Step two takes only
                // the first image, while step three takes the whole list.
                if (pager == 1) {
                    if (addVTwoFragment != null) {
                        addVTwoFragment.changeImage(allPhoto.get(0));
                    }
                } else if (pager == 2) {
                    if (addVThreeFragment != null) {
                        addVThreeFragment.changeImage(allPhoto);
                    }
                }
            }
        }
        // The base class still gets the result after routing, including for request code 1000.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //供fragment使用认证的对应bean
    public VMessageBean getVMessage() {
        return vMessageBean;
    }

    //删除本地保存的认证信息
    public void delVMessage() {
        // Removes the locally stored draft and clears both form fragments. The in-memory
        // vMessageBean is left unchanged.
        vMessageDao.deleteVMsg(userId);
        addVTwoFragment.clearDate();
        addVThreeFragment.clearDate();
    }

    /**
     * Fields are pulled from the fragments first, so the stored row reflects the current screens.
     */
    private void saveDate() {
        getAllDate();
        vMessageDao.addOrUpateVMsg(vMessageBean);
    }

    private void getAllDate() {
        // userId is parsed as an integer, so a non-numeric id throws NumberFormatException here.
        vMessageBean.setUserId(Integer.parseInt(userId));
        // updateVMessageBean is called again for each field, so every value comes from a fresh
        // read of the fragment.
        vMessageBean.setType(addVOneFragment.updateVType());
        vMessageBean.setInstitutionname(addVTwoFragment.updateVMessageBean().getInstitutionname());
        vMessageBean.setInstitutionNumber(addVTwoFragment.updateVMessageBean().getInstitutionNumber());
        vMessageBean.setUserrealname(addVTwoFragment.updateVMessageBean().getUserrealname());
        vMessageBean.setUserNumber(addVTwoFragment.updateVMessageBean().getUserNumber());
        vMessageBean.setMailbox(addVTwoFragment.updateVMessageBean().getMailbox());
        // The attachment list is cleared only when step two supplies a list. Step three's entries
        // are then appended, so step two [a] plus step three [b, c] gives [a, b, c].
        if (list != null && addVTwoFragment.updateVMessageBean().getList() != null) {
            list.clear();
            list.addAll(addVTwoFragment.updateVMessageBean().getList());
        }
        vMessageBean.setInformation(addVThreeFragment.updateVMessageBean().getInformation());
        vMessageBean.setHigherId(addVThreeFragment.updateVMessageBean().getHigherId());
        vMessageBean.setHigherName(addVThreeFragment.updateVMessageBean().getHigherName());
        if (list != null && addVThreeFragment.updateVMessageBean().getList() != null) {
            list.addAll(addVThreeFragment.updateVMessageBean().getList());
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title-bar back button so that both exits save the draft the same way.
        if (pager == 0 || pager == 3) {
            saveDate();
            finish();
        } else {
            pager--;
            vp_send.setCurrentItem(pager);
        }
    }

    private void postVMsg(){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("information", vMessageBean.getInformation());
        map.put("userNumber", vMessageBean.getUserNumber());
        map.put("userrealname", vMessageBean.getUserrealname());
        map.put("institutionname", vMessageBean.getInstitutionname());
        map.put("institutionNumber", vMessageBean.getInstitutionNumber());
        map.put("mailbox", vMessageBean.getMailbox());
        // The numeric type is sent as a string, for example 2 becomes "2".
        map.put("type", "" + vMessageBean.getType());
        // The attachments are sent as List.toString text, so entries a and b become "[a, b]"
        // rather than a JSON array.
        map.put("accessory", list.toString());
        map.put("higherId", vMessageBean.getHigherId());
        map.put("higherName", vMessageBean.getHigherName());
        JSONObject object = new JSONObject(map);
        OkGo.<String>post("https://api.example/yh/api/10071009")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String body = response.body();
                                JSONObject jsonObject = new JSONObject(body);
                                final String code = jsonObject.getString("code");
                                final String msg = jsonObject.getString("msg");
                                // A code of "0" means success. It broadcasts a V_TYPE SearchBean
                                // event and swaps the form for the success layout, while any other
                                // code shows the server's msg as a toast.
                                if (TextUtils.equals(code, "0")) {
                                    EventBus.getDefault().post(new SearchBean("V_TYPE"));
                                    sl_view.setVisibility(View.GONE);
                                    ll_ok.setVisibility(View.VISIBLE);
                                } else {
                                    MyToast.show(AttestationActivity.this, msg);
                                }
                            } catch (Exception e) {
                                // A body that is not JSON, or that lacks code or msg, is only
                                // logged, with no message shown to the user.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Serves the prebuilt fragment list by position. The page count equals the list size, three
     * here.
     */
    private class AddVAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public AddVAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attestation;
    }
}
