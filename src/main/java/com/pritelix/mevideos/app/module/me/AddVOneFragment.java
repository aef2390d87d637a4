/*
 * Shows the first page of a certification pager, where the user picks one of two types or clears
 * saved data. When the view is built, the page reads the saved VMessageBean from the host activity
 * and renders the stored type. The field type (0 none, 1 first option, 2 second option) is shared
 * by the click handlers, changeChoose and updateVType. Every activity call casts to
 * AttestationActivity, so the fragment works only inside that activity. postViewPager must run
 * before the view is created for the pager registration to happen.
 */
package com.pritelix.mevideos.app.module.me;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.VMessageBean;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.view.NoScrollViewPager;
import com.ft.core.module.BaseFragment;

public class AddVOneFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_one, ll_two, ll_next;
    private TextView tv_one, tv_two, tv_del, tv_msg;
    private ImageView iv_one, iv_two;
    private VMessageBean vMessageBean;
    /**
     * Holds 0 until a choice is made, and is reset to 0 by clearing; the next button refuses to
     * advance while it is 0.
     */
    private int type;
    private NoScrollViewPager vp;


    @Override
    protected void initChildView(View view) {
        ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        iv_one = (ImageView) view.findViewById(R.id.iv_one);
        iv_two = (ImageView) view.findViewById(R.id.iv_two);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        tv_del = (TextView) view.findViewById(R.id.tv_del);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        // Hands this page's root view to the pager at position 0; this is skipped if postViewPager
        // has not been called by then.
        if (vp != null) vp.setObjectForPosition(view, 0);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v_one;
    }

    protected void initData() {

        // A host that is not AttestationActivity throws ClassCastException here.
        vMessageBean = ((AttestationActivity) activity).getVMessage();
        if (vMessageBean != null) {
            type = vMessageBean.getType();
            changeChoose();
        } else {
            // An empty bean keeps the setType calls in onClick from hitting null; changeChoose is
            // not called, so the views keep their layout defaults while type stays 0.
            vMessageBean = new VMessageBean();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                // Confirming sets type to 0, re-renders and asks the activity to delete its saved
                // message; cancelling only dismisses the dialog.
                DialogUtils.showDialog2(activity, "", "是否确定清除保存的数据?", "删除", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        type = 0;
                        changeChoose();
                        ((AttestationActivity) activity).delVMessage();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DialogUtils.dismissBuilderDialog();
                    }
                });
                break;
            case R.id.ll_one:
                type = 1;
                // Field and bean are updated together so the rendered choice and the saved data
                // match; type 1 passes false to showViewVisibility, and type 2 passes true.
                vMessageBean.setType(type);
                changeChoose();
                ((AttestationActivity) activity).showViewVisibility(false);
                break;
            case R.id.ll_two:
                type = 2;
                vMessageBean.setType(type);
                changeChoose();
                ((AttestationActivity) activity).showViewVisibility(true);
                break;
            case R.id.ll_next:
                // With nothing chosen, a toast is shown and the page does not advance.
                if (type == 0) {
                    MyToast.show(activity, "请选择认证类型");
                    return;
                }
                ((AttestationActivity) activity).setType(type);
                ((AttestationActivity) activity).nextPager(1);
                break;
        }
    }

    /**
     * For type 1 or 2, that option gets the yellow text and "ok" icon, the other is greyed, the
     * clear button is shown and the matching description is set. Any other value, such as 0 after
     * clearing, greys both options, hides the clear button and falls back to the first
     * description.
     */
    private void changeChoose() {
        if (type == 1) {
            tv_del.setVisibility(View.VISIBLE);
            tv_one.setTextColor(getResources().getColor(R.color.fire_yellow));
            tv_two.setTextColor(getResources().getColor(R.color.fire_gray2));
            iv_one.setImageResource(R.mipmap.v_one_ok);
            iv_two.setImageResource(R.mipmap.v_two_no);
            tv_msg.setText("个人萤火号适用于有家庭教育、亲子育儿、儿童心理研究、儿童医学、美食娱乐等方面相关经验或学术研究的个人，如教师、教授、专家、育儿师、辣妈、酷爸等");
        } else if (type == 2) {
            tv_del.setVisibility(View.VISIBLE);
            tv_one.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_two.setTextColor(getResources().getColor(R.color.fire_yellow));
            iv_one.setImageResource(R.mipmap.v_one_no);
            iv_two.setImageResource(R.mipmap.v_two_ok);
            tv_msg.setText("媒体机构号适用于专业从事线上线下家庭教育、育儿教育、儿童心理、儿医健康、亲子活动、学习培训等相关方向的媒体或机构，如育儿所、家教中心、医院诊所、兴趣培训学校等");
        } else {
            tv_del.setVisibility(View.GONE);
            tv_one.setTextColor(getResources().getColor(R.color.fire_gray2));
            tv_two.setTextColor(getResources().getColor(R.color.fire_gray2));
            iv_one.setImageResource(R.mipmap.v_one_no);
            iv_two.setImageResource(R.mipmap.v_two_no);
            tv_msg.setText("个人萤火号适用于有家庭教育、亲子育儿、儿童心理研究、儿童医学、美食娱乐等方面相关经验或学术研究的个人，如教师、教授、专家、育儿师、辣妈、酷爸等");
        }

    }

    /**
     * Returns the field rather than the bean's type, so after clearing it reports 0 even though
     * the bean still holds the old type.
     */
    public int updateVType() {
        return type;
    }

    public void postViewPager(NoScrollViewPager vp) {
        this.vp = vp;
    }


}
