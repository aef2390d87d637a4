/*
 * Shows a four-page swipeable guide and, on reaching the last page, reveals a login area with
 * buttons that open the main screen. initChildView configures the banner and its page listener,
 * fills it through getBanners and GuideHolder, and fires a background request for a user id when
 * none is stored. The three click handlers leave isShow at 0 or set it to 1 or 2 and hand over to
 * goMain, which passes it to MainActivity as the "show_login" extra and closes this screen.
 */
package com.pritelix.mevideos.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritelix.mevideos.app.bean.http.LoginRegister;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

public class FirstGuidActivity extends BaseActivity {

    @Bind(R.id.bannerViewss)
    MZBannerView<Integer> mzBannerView;
    @Bind(R.id.mergetLogin)
    LinearLayout loginLayout;
    @Bind(R.id.llGo)
    LinearLayout llGo;

    /**
     * Stays 0 unless login or goHome ran; only goMain reads it.
     */
    private int isShow;

    @Override
    protected void initChildView() {
        mzBannerView.setIndicatorRes(R.drawable.custome_indicator_n, R.drawable.custome_indicator_s);
        mzBannerView.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                KLog.e("guide position: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                KLog.e("guide position: " + position);
                // Index 3 is the fourth and last entry of getBanners, so the login area shows and
                // the indicator hides only on the final page; moving back to any earlier page
                // reverses both.
                if (position == 3) {
                    loginLayout.setVisibility(View.VISIBLE);
                    mzBannerView.setIndicatorVisible(false);
                    startAnimation();
                } else {
                    mzBannerView.setIndicatorVisible(true);
                    loginLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each page gets its own GuideHolder, whose createView must run before onBind because
        // onBind uses the ImageView it caches.
        mzBannerView.setPages(getBanners(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new GuideHolder();
            }
        });
        getUid();
    }

    private void getUid() {
        // The request is sent only when LoginManager has no stored UId; a null and an empty value
        // both count as missing.
        if (TextUtils.isEmpty(LoginManager.newInstance().getUId())) {
            OkGo.<LoginRegister>post("https://www.video-host.example/yh/api/10011044").execute(new JsonCallback<LoginRegister>(LoginRegister.class) {
                @Override
                public void onSuccess(LoginRegister s) {
                    try {
                        if (s.isSuccess()) {
                            // The same user id is stored through both setUId and setUserId; a
                            // failure while reading the response is swallowed and leaves both
                            // values unset.
                            LoginManager.newInstance().setUId(String.valueOf(s.getUser().getUserId()));
                            LoginManager.newInstance().setUserId(String.valueOf(s.getUser().getUserId()));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.txtGO)
    public void go() {
        // Passes isShow unchanged, normally 0.
        goMain();
    }

    @OnClick(R.id.txtGo)
    public void login() {
        isShow = 1;
        goMain();
    }

    @OnClick(R.id.txtExprencise)
    public void goHome() {
        isShow = 2;
        goMain();
    }

    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("show_login", isShow);
        startActivity(intent);
        // Finishing after startActivity removes the guide from the back stack, so pressing back on
        // the main screen does not return here.
        finish();
    }

    public class GuideHolder implements MZViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_guide, null);
            // The ImageView is cached per holder so onBind can set the image without looking it up
            // again.
            imageView = (ImageView) view.findViewById(R.id.imgGuide);
            return view;
        }

        @Override
        public void onBind(Context context, int i, Integer res) {
            imageView.setImageResource(res);
        }
    }

    public List<Integer> getBanners() {
        // Order matters: the page listener treats index 3, the fourth drawable added here, as the
        // last page.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.splash_agains);
        list.add(R.mipmap.abc_sp_twee);
        list.add(R.mipmap.abc_sp_three);
        list.add(R.mipmap.abc_sp_four);
        return list;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    private void startAnimation() {
    }

}
