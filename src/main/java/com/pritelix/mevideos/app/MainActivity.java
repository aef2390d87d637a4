/*
 * Hosts the app's four bottom tabs: each tab handler logs an analytics event, shows that tab's
 * fragment through switchMenu and marks the tab through changeStatus, which swaps plain and
 * pressed icons and recolors the labels. Fragments are created once by class name, tagged with
 * that name, and afterwards only shown or hidden, with mCurrentFragment tracking the visible one.
 * At startup it may show a splash, then starts the upgrade check, requests storage permission and
 * fetches remote tab icons and a system-message flag that drives the imgUpgrade2 dot. EventBus is
 * registered in initChildView and unregistered in onDestroy, and its events open the publish
 * screen or bring this activity up again.
 */
package com.pritelix.mevideos.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daldano.video.education.base.EBaseActivity;
import com.daldano.video.education.utils.EducationSpUtils;
import com.pritelix.mevideos.app.bean.NotifyScrollView;
import com.pritelix.mevideos.app.bean.TabsInfo;
import com.pritelix.mevideos.app.bean.http.LoginRegister;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.manager.TipsManager;
import com.pritelix.mevideos.app.manager.TransitionManager;
import com.pritelix.mevideos.app.manager.UpgradeManager;
import com.pritelix.mevideos.app.module.Video.VideoFragment;
import com.pritelix.mevideos.app.module.Video.activity.FTBaseActivity;
import com.pritelix.mevideos.app.module.Video.activity.PublishActivity;
import com.pritelix.mevideos.app.module.Video.fragment.FocusFragment;
import com.pritelix.mevideos.app.module.Video.fragment.VideoListFragment;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.audio.player.MusicNotifyManager;
import com.pritelix.mevideos.app.module.audio.player.OnPlayerEventListener;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.module.me.MeFragment;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;
import com.pritelix.mevideos.app.module.newversion.FindFragmentNew;
import com.pritelix.mevideos.app.module.newversion.HomeFragment;
import com.pritelix.mevideos.app.utils.FindBannerClickUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.view.SplashView;
import com.ft.recorder.app.notify.SuccessVideoInfo;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sina.weibo.sdk.utils.LogUtil;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements UpgradeManager.UpgradeInter so UpgradeManager can call upgrade, cancel and showTips
 * once showUpdatasManager has registered this activity.
 */
public class MainActivity extends FTBaseActivity implements UpgradeManager.UpgradeInter {

    /**
     * 底部菜单 首页
     */
    public static final String HOME_TAG = "home";

    public static final String REFRESH_TAG = "refresh";

    /**
     * boolean变量 管理软件升级
     */
    private boolean isUpgrage = true;

    /**
     * Bundle key written in onSaveInstanceState.
     */
    public static final String TAB_NAME = "tabName";

    /**
     * Last track reported by the player's onChange; onPublish forwards progress only after this is
     * set.
     */
    private Music currentMusic;

    private boolean showPrompt = true;

    /**
     * Chooses whether tab one shows its refresh icon or its pressed icon in onTabClicksTwee; it
     * starts false.
     */
    private boolean showRefresh = false;

    private boolean isMainTab = true;

    /**
     * Support fragment manager taken when the activity object is built and used by switchMenu for
     * every add, show and hide.
     */
    protected FragmentManager mFragmentManager = getSupportFragmentManager();

    /**
     * Handler bound to rl_one. When the visible fragment is not a VideoListFragment, it shows the
     * fragment mapped from rl_two (FindFragmentNew) and marks tab 1. Otherwise nothing switches,
     * and a NotifyScrollView event is posted only if showRefresh is set. A null mCurrentFragment
     * also takes the else branch.
     */
    public void onTabClicksTwee() {
        UMengUtil.mobClickEvent(this, "homeTab", "homeTabValue", "首页");
        isMainTab = true;
        if (mCurrentFragment != null && !(mCurrentFragment instanceof VideoListFragment)) {
            KLog.e("not Contains");
            switchMenu(getFragmentName(R.id.rl_two));
            changeStatus(1);
            // showRefresh pairs tab one's refresh icon with the refresh string, or its pressed
            // icon with its own label.
            if (showRefresh) {
                tab_one_ok.setVisibility(View.INVISIBLE);
                tab_one_refresh.setVisibility(View.VISIBLE);
                tv_one.setText(R.string.refresh);
            } else {
                tab_one_ok.setVisibility(View.VISIBLE);
                tab_one_refresh.setVisibility(View.INVISIBLE);
                tv_one.setText("发现");
            }
        } else {
            KLog.e("Contains");
            if (showRefresh) {
                EventBus.getDefault().post(new NotifyScrollView(false, false, true));
            }
        }
    }

    /**
     * Handler bound to rl_two: checks only the found radio, shows the fragment mapped from rl_one
     * (HomeFragment) and marks tab 2. Tab one's refresh icon is hidden because tab one is no
     * longer selected.
     */
    public void onFocusTabClick() {
        isMainTab = false;
        UMengUtil.mobClickEvent(this, "homeTab", "homeTabValue", "发现");
        found.setChecked(true);
        home.setChecked(false);
        self.setChecked(false);
        tabFocus.setChecked(false);
        switchMenu(getFragmentName(R.id.rl_one));
        changeStatus(2);
        tab_one_refresh.setVisibility(View.INVISIBLE);
    }


    /**
     * Handler bound to rl_three: checks only tabFocus, shows FocusFragment and marks tab 3.
     */
    public void onFoundTabClick() {
        isMainTab = false;
        UMengUtil.mobClickEvent(this, "homeTab", "homeTabValue", "关注");
        tab_one_refresh.setVisibility(View.INVISIBLE);
        tabFocus.setChecked(true);
        found.setChecked(false);
        home.setChecked(false);
        self.setChecked(false);
        switchMenu(getFragmentName(R.id.rl_three));
        changeStatus(3);
    }

    /**
     * Handler bound to rl_four: checks only self, shows MeFragment and marks tab 4.
     */
    public void onTabClicks() {
        isMainTab = false;
        UMengUtil.mobClickEvent(this, "homeTab", "homeTabValue", "我的");
        tab_one_refresh.setVisibility(View.INVISIBLE);
        home.setChecked(false);
        self.setChecked(true);
        found.setChecked(false);
        tabFocus.setChecked(false);
        switchMenu(getFragmentName(R.id.rl_four));
        changeStatus(4);
    }


    /**
     * Fragment now shown. switchMenu hides it before replacing it, and onTabClicksTwee and
     * onActivityResult read it.
     */
    private Fragment mCurrentFragment;

    private VideoFragment videoFragment;

    /**
     * Parsed tab-icon response, set in postTabImages' callback and read by showImages.
     */
    private TabsInfo tabsInfo;

    /**
     * Created in initData before postTabImages is called, since that request's callback parses
     * with it.
     */
    private Gson gson;

    /**
     * Cached MeFragment that receives the picked image in onActivityResult.
     */
    private MeFragment meFragment;

    /**
     * Set as a side effect of every getFragmentName call, so it holds the last name looked up,
     * which is not always the visible tab; onSaveInstanceState logs it.
     */
    private String currentTabName;

    private List<TabsInfo.ButtonsBean> buttons;

    @Override
    protected void isFullScreen(Bundle savedInstanceState) {
        bundle = savedInstanceState;
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long currentTime = 0;

    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * These view fields are package-private so MainActivity$$ViewBinder can assign them in bind
     * and null them in unbind; they are null before bind runs.
     */
    View topView;

    ImageView imgUpgrade;

    //分别是radio
    RadioButton home;
    RadioButton self;
    RadioButton found;
    RadioButton tabFocus;

    TextView txtRefresh;

    ImageView imgUpgrade2;

    ImageView tab_one;
    ImageView tab_one_refresh;
    ImageView tab_two;
    ImageView tab_three;

    ImageView tab_four;

    ImageView tab_one_ok;
    ImageView tab_two_ok;
    ImageView tab_three_ok;
    ImageView tab_four_ok;

    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;

    /**
     * Shows FindFragmentNew first, through the rl_two mapping, so mCurrentFragment is set before
     * any tab click. The EventBus registration here is undone in onDestroy. When isFirst and
     * getShowTransition both hold, the upgrade check waits for the splash to close; otherwise it
     * starts at once, so each path calls showUpdatasManager once.
     */
    @Override
    protected void initChildView() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        switchMenu(getFragmentName(R.id.rl_two));
        EventBus.getDefault().register(this);

        KLog.e("debugs");

        if (LoginManager.newInstance().isFirst() && LoginManager.newInstance().getShowTransition()) {
            SplashView.showSplashView(this, 2, R.drawable.abc_default, new SplashView.OnSplashViewActionListener() {
                @Override
                public void onSplashImageClick(String actionUrl, String pagerCode) {
                    FindBannerClickUtils.clickByTyps(getApplicationContext(), actionUrl, pagerCode);
                    Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
                }

                @Override
                public void onSplashViewDismiss(boolean initiativeDismiss) {
                    Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);
                    // The upgrade check starts only here on the splash path, after the splash has
                    // been dismissed.
                    showUpdatasManager();
                }
            });
        } else {
            KLog.e("debugs no");
            showUpdatasManager();
        }
        TransitionManager.newInstance().updateTransitionData(this);
    }

    /**
     * Adds a player listener once the base class reports the service bound; only onChange and
     * onPublish keep or use state here.
     */
    @Override
    protected void onServiceBound() {
        super.onServiceBound();
        AudioPlayer.get().addOnPlayEventListener(new OnPlayerEventListener() {
            @Override
            public void onChange(Music music) {
                currentMusic = music;
            }

            @Override
            public void onPlayerStart() {
            }

            @Override
            public void onPlayerPause() {
            }

            @Override
            public void onPublish(int progress) {
                // Integer division: a progress of 65400 gives a unit of 65. The logged ratio also
                // divides integers, so it stays 0 while unit is below the track duration.
                int unit = progress / 1000;
                if (currentMusic != null) {
                    KLog.e("home progress: " + (unit / currentMusic.getDuration()) * 10 + " ro: " + progress + "  time; " + unit);
                    // Forwards whole units to the floating window only after onChange has supplied
                    // a track.
                    FloatActionController.getInstance().changeProgress(unit);
                }
            }

            /**
             * 试听结束
             */
            @Override
            public void auditionFinished() {
                ToastUtils.show("试听结束,请购买课程!");
            }

            @Override
            public void onBufferingUpdate(int percent) {
            }
        });
    }

    /**
     * The show_login extra picks an entry screen: 1 opens login, 2 opens registration with
     * IF_YOUKE true, and the default -1 or any other value opens neither.
     */
    @Override
    protected void initData() {
        int i = getIntent().getIntExtra("show_login", -1);
        if (i == 1) {
            LoginActivity.goLoginActivity(this);
        } else if (i == 2) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("IF_YOUKE", true);
            startActivity(intent);
        }
        // Sets the same LoginManager first-run flag that initChildView checks through isFirst
        // before showing the splash.
        LoginManager.newInstance().setisFirst(true);
        gson = new Gson();
        // Request code 200 is the value listener.onSucceed checks before logging success.
        AndPermission.with(this).requestCode(200).permission(Permission.STORAGE).callback(listener).start();
        // Both requests are asynchronous; their callbacks update the tab icons and the imgUpgrade2
        // dot later.
        postTabImages();
        postSysPoint();
    }

    /**
     * isUpgrage only limits this log to the first focus change; onPause and cancel also clear it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isUpgrage) {
            KLog.e("Main onWindowFocusChanged");
            isUpgrage = false;
        }
    }

    /**
     * 检测刷新管理器
     */
    private void showUpdatasManager() {
        // setUpgradeInterface runs before checkVersion so that a version result can reach upgrade,
        // cancel or showTips on this activity.
        UpgradeManager.getInstance().init(this.getApplicationContext(), topView);
        UpgradeManager.getInstance().setUpgradeInterface(this);
        UpgradeManager.getInstance().checkVersion();
    }

    /**
     * 权限回调
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                Log.e("Main", "权限申请成功!");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            Log.e("Main", "权限申请失败!!");
        }
    };

    /**
     * Reads key_home_action with a default of 6. Action 9 restarts through protectApp, 10
     * finishes, and any other value, including the default, is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tag = intent.getIntExtra("key_home_action", 6);
        switch (tag) {
            case 9:
                protectApp();
                break;

            case 10:
                finish();
                break;
        }
    }

    /**
     * Leaving takes two presses within 1500 ms. A first press at 10000 ms (currentTime 0) shows
     * the toast and stores 10000. A press at 11200 (gap 1200) calls kickOut, while one at 11600
     * (gap 1600) shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {

        if (System.currentTimeMillis() - currentTime > 1500) {
            Toast.makeText(this, "再点击一次返回", Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            kickOut();
        }
    }

    /**
     * Undoes the setup from initChildView and showUpdatasManager: the EventBus registration and
     * the manager singletons that were handed topView and this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.e("Main OnDestroy");
        EventBus.getDefault().unregister(this);
        UpgradeManager.getInstance().unInit();
        TipsManager.getInstance().uInit();
        TransitionManager.newInstance().destroy(this);
    }


    /**
     * UpgradeManager callback for an available upgrade; it shows imgUpgrade. The null check covers
     * calls that arrive before bind has set the field or after unbind has cleared it.
     */
    @Override
    public void upgrade() {
        KLog.e("upgrade");
        if (imgUpgrade != null) {
            imgUpgrade.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        check();
        KLog.e("Main onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUpgrage = false;
        KLog.e("Main onPause");
    }

    /**
     * Opposite of upgrade: hides imgUpgrade and clears isUpgrage.
     */
    @Override
    public void cancel() {
        KLog.e("cancel");
        isUpgrage = false;
        if (imgUpgrade != null) {
            imgUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * Starts TipsManager on topView; onDestroy uninits it.
     */
    @Override
    public void showTips() {
        TipsManager.getInstance().init(topView, this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * When a child module reports that it finished, starts MainActivity with a plain intent. That
     * intent carries no key_home_action, so if it arrives through onNewIntent the default 6 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBuss(EBaseActivity.ChildModuleFinished childModule) {
        LogUtil.d("childModule finished notify", "1");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * A finished recording with a non-empty videoPath opens PublishActivity with its path, cover
     * and local id. If the stored choosevideo value is 1, the event is dropped instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SuccessVideoInfo successVideoInfo) {
        if (successVideoInfo != null) {
            KLog.e("videoInfo: " + successVideoInfo);
            if (!TextUtils.isEmpty(successVideoInfo.videoPath)) {
                if (EducationSpUtils.INSTANCE.getLoginUid(this, "choosevideo") == 1) {
                    return;
                }
                PublishActivity.start(this, successVideoInfo.videoPath, successVideoInfo.coverPath, successVideoInfo.localVideoId);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(NotifyScrollView notifyScrollView) {
    }


    private void setTabHomeUnChecked() {
        Drawable drawable = getResources().getDrawable(R.drawable.video_drawable);
        home.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        home.setText(R.string.home);
    }


    /**
     * Passes the first item of the picker result list to MeFragment. When meFragment is not cached
     * yet, the visible fragment is cast to MeFragment and cached. An empty list changes nothing,
     * and super runs in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (meFragment != null && arrayList.size() > 0) {
                meFragment.changeImage(arrayList.get(0));
            } else {
                if (mCurrentFragment != null && arrayList.size() > 0) {
                    meFragment = (MeFragment) mCurrentFragment;
                    meFragment.changeImage(arrayList.get(0));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragments are keyed by their class name used as the tag. An existing fragment is shown
     * unless it is already current, which returns without changes; a missing one is instantiated
     * by name and added to tab_content. The old fragment is hidden in a separate commit, so tabs
     * already visited stay attached but hidden and keep their state.
     */
    protected void switchMenu(String fragmentName) {
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentName);
        if (fragment != null) {
            if (fragment == mCurrentFragment) {
                return;
            }
            mFragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragment = Fragment.instantiate(this, fragmentName);
            mFragmentManager.beginTransaction().add(R.id.tab_content, fragment, fragmentName).commit();
        }

        if (mCurrentFragment != null) {
            mFragmentManager.beginTransaction().hide(mCurrentFragment).commit();
        }

        mCurrentFragment = fragment;
        if (TextUtils.equals(getFragmentName(R.id.tab_rb_d), fragmentName)) {
            meFragment = (MeFragment) mCurrentFragment;
        }

        TextUtils.equals(getFragmentName(R.id.tab_rb_c), fragmentName);

    }


    /**
     * Maps rl_one to rl_four onto the class names of HomeFragment, FindFragmentNew, FocusFragment
     * and MeFragment, and records the result in currentTabName. Any other id returns null and
     * leaves currentTabName unchanged.
     */
    protected String getFragmentName(int childTag) {
        switch (childTag) {
            case R.id.rl_one:
                currentTabName = HomeFragment.class.getName();
                return HomeFragment.class.getName();
            case R.id.rl_two:
                currentTabName = FindFragmentNew.class.getName();
                return FindFragmentNew.class.getName();
            case R.id.rl_three:
                currentTabName = FocusFragment.class.getName();
                return FocusFragment.class.getName();
            case R.id.rl_four:
                currentTabName = MeFragment.class.getName();
                return MeFragment.class.getName();
        }
        return null;
    }


    /**
     * Logs currentTabName and stores a fixed string under TAB_NAME.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        KLog.e("tags onsvaeInstanceState" + currentTabName);
        outState.putString(TAB_NAME, "12334");
    }

    /**
     * 保活App
     */
    @Override
    protected void protectApp() {
        // Reached through onNewIntent action 9: hides the music notification, starts
        // SplashActivity and finishes this instance, so the launch flow runs again.
        Toast.makeText(getApplicationContext(), "应用被回收重启走流程", Toast.LENGTH_LONG).show();
        MusicNotifyManager.get().hide();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 修改选定tab标记
     */
    private void changeStatus(int tag) {
        // tag 1 to 4 names the selected tab: its plain icon turns INVISIBLE and its _ok icon
        // VISIBLE, while the other three show plain icons. For example, tag 3 shows tab_three_ok
        // together with tab_one, tab_two and tab_four. INVISIBLE keeps each icon's layout space,
        // so the row does not shift. Any other tag leaves the icons as they are.
        if (tag == 1) {
            tab_one.setVisibility(View.INVISIBLE);
            tab_one_ok.setVisibility(View.VISIBLE);
            tab_two.setVisibility(View.VISIBLE);
            tab_two_ok.setVisibility(View.INVISIBLE);
            tab_three.setVisibility(View.VISIBLE);
            tab_three_ok.setVisibility(View.INVISIBLE);
            tab_four.setVisibility(View.VISIBLE);
            tab_four_ok.setVisibility(View.INVISIBLE);
        } else if (tag == 2) {
            tab_one.setVisibility(View.VISIBLE);
            tab_one_ok.setVisibility(View.INVISIBLE);
            tab_two.setVisibility(View.INVISIBLE);
            tab_two_ok.setVisibility(View.VISIBLE);
            tab_three.setVisibility(View.VISIBLE);
            tab_three_ok.setVisibility(View.INVISIBLE);
            tab_four.setVisibility(View.VISIBLE);
            tab_four_ok.setVisibility(View.INVISIBLE);
        } else if (tag == 3) {
            tab_one.setVisibility(View.VISIBLE);
            tab_one_ok.setVisibility(View.INVISIBLE);
            tab_two.setVisibility(View.VISIBLE);
            tab_two_ok.setVisibility(View.INVISIBLE);
            tab_three.setVisibility(View.INVISIBLE);
            tab_three_ok.setVisibility(View.VISIBLE);
            tab_four.setVisibility(View.VISIBLE);
            tab_four_ok.setVisibility(View.INVISIBLE);
        } else if (tag == 4) {
            tab_one.setVisibility(View.VISIBLE);
            tab_one_ok.setVisibility(View.INVISIBLE);
            tab_two.setVisibility(View.VISIBLE);
            tab_two_ok.setVisibility(View.INVISIBLE);
            tab_three.setVisibility(View.VISIBLE);
            tab_three_ok.setVisibility(View.INVISIBLE);
            tab_four.setVisibility(View.INVISIBLE);
            tab_four_ok.setVisibility(View.VISIBLE);
        }
        // Runs for every tag, so a tag outside 1 to 4 paints all four labels in the normal color.
        changeTextColor(tag);
    }

    /**
     * 修改tab颜色
     */
    private void changeTextColor(int tab) {
        // Each label is set on its own: color_main_s when its number equals tab, color_main_n
        // otherwise.
        if (tab == 1) {
            tv_one.setTextColor(getResources().getColor(R.color.color_main_s));
        } else {
            tv_one.setTextColor(getResources().getColor(R.color.color_main_n));
        }

        if (tab == 2) {
            tv_two.setTextColor(getResources().getColor(R.color.color_main_s));
        } else {
            tv_two.setTextColor(getResources().getColor(R.color.color_main_n));
        }

        if (tab == 3) {
            tv_three.setTextColor(getResources().getColor(R.color.color_main_s));
        } else {
            tv_three.setTextColor(getResources().getColor(R.color.color_main_n));
        }
        if (tab == 4) {
            tv_four.setTextColor(getResources().getColor(R.color.color_main_s));
        } else {
            tv_four.setTextColor(getResources().getColor(R.color.color_main_n));
        }
    }


    /**
     * Posts an empty JSON object and, when the parsed code is "0", calls showImages. A null body,
     * any other code or a parse exception leaves the current icons as they are.
     */
    private void postTabImages() {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post("https://www.videoapp.example/yh/api/10071008")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            try {
                                body = response.body();

                                tabsInfo = gson.fromJson(body, TabsInfo.class);

                                if (TextUtils.equals(tabsInfo.getCode(), "0")) {
                                    showImages();


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reads buttons 0 to 3 in order, loading each normal image into a plain icon and each pressed
     * image into the matching _ok icon. With fewer than four entries, the index error at the first
     * missing one is caught by the try in postTabImages' callback, after the earlier icons have
     * loaded.
     */
    private void showImages() {
        if (tabsInfo != null) {
            buttons = tabsInfo.getButtons();
            if (buttons != null && buttons.size() > 0) {
                GlideUtils.showImageViewBanner(this, buttons.get(0).getImage(), tab_one);
                GlideUtils.showImageViewBanner(this, buttons.get(0).getImagePress(), tab_one_ok);


                GlideUtils.showImageViewBanner(this, buttons.get(1).getImage(), tab_two);
                GlideUtils.showImageViewBanner(this, buttons.get(1).getImagePress(), tab_two_ok);

                GlideUtils.showImageViewBanner(this, buttons.get(2).getImage(), tab_three);
                GlideUtils.showImageViewBanner(this, buttons.get(2).getImagePress(), tab_three_ok);

                GlideUtils.showImageViewBanner(this, buttons.get(3).getImage(), tab_four);
                GlideUtils.showImageViewBanner(this, buttons.get(3).getImagePress(), tab_four_ok);

            }
        }
    }


    private void getUid() {
        if (TextUtils.isEmpty(LoginManager.newInstance().getUId())) {
            OkGo.<LoginRegister>post("https://www.videoapp.example/yh/api/10011044").execute(new JsonCallback<LoginRegister>(LoginRegister.class) {
                @Override
                public void onSuccess(LoginRegister loginRegister) {
                    try {
                        if (loginRegister.isSuccess()) {
                            LoginManager.newInstance().setUId(String.valueOf(loginRegister.getUser().getUserId()));
                            LoginManager.newInstance().setUserId(String.valueOf(loginRegister.getUser().getUserId()));
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }


    /**
     * Sends userId and type "attest" with the CREDENTIAL header. A readed value of 0 saves the
     * system-point flag and shows imgUpgrade2; any other value hides it with GONE. A missing or
     * non-integer readed throws inside the try and leaves the dot unchanged.
     */
    private void postSysPoint() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("type", "attest");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://www.videoapp.example/yh/api/10011027")
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            try {
                                body = response.body();
                                JSONObject jsonObject = new JSONObject(body);
                                int readed = jsonObject.getInt("readed");
                                if (readed == 0) {
                                    LoginManager.newInstance().saveSystemPoint(true);
                                    imgUpgrade2.setVisibility(View.VISIBLE);
                                } else {
                                    imgUpgrade2.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 获取系统消息小红点
     */
    private void check() {
        // Called from onResume, so the dot follows the flag from LoginManager each time the
        // activity returns. The hidden state here is INVISIBLE, whereas postSysPoint uses GONE.
        if (LoginManager.newInstance().ifShowSystemPoint()) {
            imgUpgrade2.setVisibility(View.VISIBLE);
        } else {
            imgUpgrade2.setVisibility(View.INVISIBLE);
        }
    }


}
