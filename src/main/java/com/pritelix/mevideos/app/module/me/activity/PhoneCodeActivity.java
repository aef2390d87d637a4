/*
 * Runs a two-step onboarding screen. Step one collects an optional avatar, nickname and gender for
 * the user, plus a required sex and birth date for a child. The first tap on rl_next checks the
 * child fields and posts the profile data. It then fetches interest categories and slides the
 * interest list into view. Step two shows categories in a list, each with a four-column grid of
 * sub-categories; selections live in nList and map until the second rl_next tap sends them and
 * closes the screen.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.InterestInfo;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The step is held in flag, and every server call runs through OkGo with a CREDENTIAL header. The
 * avatar runs as picker, then onActivityResult, then changeImage compression, then upLoadImage.
 * upLoadImage fills headId and headUrl, which the profile posts read later.
 */
public class PhoneCodeActivity extends MeBaseActivity {


    private LinearLayout ll_ss;
    private LinearLayout ll_flag;
    private CircleImageView cv_img;
    private EditText et_nick;
    private RelativeLayout rl_boy;
    private RelativeLayout rl_girl;
    private RelativeLayout cd_boy;
    private RelativeLayout cd_girl;
    private ImageView iv_one;
    private ImageView iv_one_no;
    private ImageView iv_two;
    private ImageView iv_two_no;
    private ImageView cd_one;
    private ImageView cd_one_no;
    private ImageView cd_two;
    private ImageView cd_two_no;

    private LinearLayout ll_date;
    private RelativeLayout rl_bg;
    private RelativeLayout rl_next;
    private TextView tv_time;
    private TextView tv_word;
    private TextView tv_all;
    private ImageView iv_right;

    /**
     * Holds this activity so that anonymous listeners and adapters can use it as a Context or call
     * finish on it.
     */
    private PhoneCodeActivity activity;
    /**
     * The user's own gender from rl_boy and rl_girl: 1 or 0, and -1 until one is tapped.
     * postAddMsg sends it only when it is not -1.
     */
    private int gender = -1;
    /**
     * The child's sex from cd_boy and cd_girl, using the same 1, 0 and -1 coding. Step one cannot
     * move on while this is still -1.
     */
    private int sex = -1;
    /**
     * Both stay null until an upload returns code 0. A non-empty headId alone is enough to trigger
     * postAddMsg.
     */
    private String headId;
    private String headUrl;
    private String nickname;
    private UploadImageInfo uploadImageInfo;
    /**
     * The date shown in the birth dialog, with months 1-based. These start at today's date in
     * initData and are overwritten each time the picker changes.
     */
    private int years;
    private int months;
    private int days;
    /**
     * Birth date text in yyyy-MM-dd form. It stays null until the picker changes or the dialog's
     * confirm button runs.
     */
    private String date;
    private UserBean userBean;
    private UserDao userDao;
    /**
     * Window width in pixels. moveToFlag uses it as the slide distance for both panels and to work
     * out the target width of rl_next.
     */
    private float screenWith;
    /**
     * False during the profile step. It becomes true once the first rl_next tap passes validation,
     * and later taps then submit interests.
     */
    private boolean flag;

    @Override
    protected void initChildView() {
        ll_ss = (LinearLayout) findViewById(R.id.ll_ss);
        ll_flag = (LinearLayout) findViewById(R.id.ll_flag);
        cv_img = (CircleImageView) findViewById(R.id.cv_img);
        et_nick = (EditText) findViewById(R.id.et_nick);
        rl_boy = (RelativeLayout) findViewById(R.id.rl_boy);
        rl_girl = (RelativeLayout) findViewById(R.id.rl_girl);
        cd_boy = (RelativeLayout) findViewById(R.id.cd_boy);
        cd_girl = (RelativeLayout) findViewById(R.id.cd_girl);

        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_one_no = (ImageView) findViewById(R.id.iv_one_no);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_two_no = (ImageView) findViewById(R.id.iv_two_no);

        cd_one = (ImageView) findViewById(R.id.cd_one);
        cd_one_no = (ImageView) findViewById(R.id.cd_one_no);
        cd_two = (ImageView) findViewById(R.id.cd_two);
        cd_two_no = (ImageView) findViewById(R.id.cd_two_no);

        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_word = (TextView) findViewById(R.id.tv_word);
        tv_all = (TextView) findViewById(R.id.tv_all);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // rl_list here is the outer interest list. Each item layout has its own rl_list, which
        // ViewHolder looks up inside the item view.
        mRecyclerView = (RecyclerView) findViewById(R.id.rl_list);

        // Only these seven views send taps to onClick. Any other case in the switch is reached
        // only if some other code registers it.
        cv_img.setOnClickListener(this);
        rl_boy.setOnClickListener(this);
        rl_girl.setOnClickListener(this);
        cd_boy.setOnClickListener(this);
        cd_girl.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        rl_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Caches this activity and the local user record. postAddMsg later updates that record and
        // writes it back through userDao.
        activity = this;
        userDao = UserDao.getInstance();
        userBean = userDao.queryUserById(userId);
        screenWith = DenistyUtils.getWindowWidth(this);

        // Calendar months are 0-based, so 1 is added so that months matches what onDateChanged
        // stores. For example, the Calendar value 0 becomes 1.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        years = calendar.get(Calendar.YEAR);
        months = calendar.get(Calendar.MONTH) + 1;
        days = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Switches the screen to the interest step. The profile panel slides out to the left while the
     * interest panel slides in from the right. rl_next widens at the same time, and the background
     * becomes visible.
     */
    private void moveToFlag() {

        iv_right.setVisibility(View.GONE);
        // setFillAfter keeps each panel where its animation ends. Without it, ll_ss would jump
        // back on screen once the 600 ms animation finishes.
        TranslateAnimation animation = new TranslateAnimation(0, -screenWith, 0, 0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        ll_ss.startAnimation(animation);

        TranslateAnimation animation2 = new TranslateAnimation(screenWith, 0, 0, 0);
        animation2.setDuration(600);
        animation2.setFillAfter(true);
        ll_flag.startAnimation(animation2);

        // Target width for the button is the screen width minus 60dp, starting from 45dp. For
        // example, on a 1080 px screen at density 3 the button grows from 135 px to 900 px.
        int with = (int) screenWith - DenistyUtils.dp2px(PhoneCodeActivity.this, 60);
        ValueAnimator animator = ValueAnimator.ofInt(DenistyUtils.dp2px(PhoneCodeActivity.this, 45), with);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                // The texts appear only on the frame whose value equals the end width, which is
                // the final frame. Until then the button is too narrow to hold them.
                if (val == with) {
                    tv_word.setVisibility(View.VISIBLE);
                    tv_all.setVisibility(View.VISIBLE);
                }
                rl_next.getLayoutParams().width = val;
                rl_next.requestLayout();
            }
        });
        animator.setDuration(600);
        animator.start();

        // rl_bg is shown as soon as the animations start, not when they finish.
        rl_bg.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_code;
    }

    @Override
    public void onClick(View view) {
        // Each sex choice stores its value first and then redraws the matching pair of indicators.
        // chooseSex and chooseSex2 read the field rather than taking a parameter.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_img:
                ImagePickerUtils.showMenuSingle(activity);
                break;
            case R.id.rl_boy:
                gender = 1;
                chooseSex();
                break;
            case R.id.rl_girl:
                gender = 0;
                chooseSex();
                break;
            case R.id.cd_boy:
                sex = 1;
                chooseSex2();
                break;
            case R.id.cd_girl:
                sex = 0;
                chooseSex2();
                break;
            case R.id.ll_date:
                // The dialog opens on the last chosen date. The first listener tracks every picker
                // change, and the second confirms and closes.
                DialogUtils.birthDialog(activity, years, months, days, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are 0-based, so 1 is added before padding. For
                        // example, index 2 becomes 3 and is written as "03"; a day of 7 becomes
                        // "07".
                        years = year;
                        months = month + 1;
                        days = day;
                        String monthStr = "";
                        if (months < 10) {
                            monthStr = "0" + months;
                        } else {
                            monthStr = months + "";
                        }
                        String dayStr = "";
                        if (days < 10) {
                            dayStr = "0" + days;
                        } else {
                            dayStr = days + "";
                        }
                        date = years + "-" + monthStr + "-" + dayStr;
                        tv_time.setText(date);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the user confirms without moving the picker, date is still null. It
                        // is then built from the current fields with the same zero-padded format.
                        if (date == null) {
                            date = String.format(Locale.CHINA, "%d-%02d-%02d", years, months, days);
                        }
                        tv_time.setText(date);
                        DialogUtils.dismissBirthDialog();
                    }
                });
                break;
            case R.id.rl_next:
                // second step: collect fully selected categories and single sub-categories
                if (flag) {
                    // Both strings are reset on each tap, so a repeated submit rebuilds them from
                    // the current selections instead of adding to the old ones.
                    newCateId = "";
                    cateSubId = "";
                    // Each fully selected category is joined into newCateId, and its entry is
                    // dropped from map. Its sub-category ids are therefore not sent a second time
                    // in cateSubId.
                    if (nList != null && nList.size() > 0) {
                        for (int i = 0; i < nList.size(); i++) {
                            if (!TextUtils.isEmpty(newCateId)) {
                                newCateId = newCateId + nList.get(i) + ",";
                            } else {
                                newCateId = nList.get(i) + ",";
                            }
                            if (map != null && map.containsKey(nList.get(i))) {
                                map.remove(nList.get(i));
                            }
                        }
                        // Removes the trailing comma. This line is reached only when nList had at
                        // least one entry, so the string is never empty here.
                        newCateId = newCateId.substring(0, newCateId.length() - 1);
                    }
                    // Whatever is left in map belongs to partly selected categories, and all of
                    // their ids are joined into cateSubId. HashMap gives no fixed iteration order,
                    // so the order of ids can vary. For example, with nList ["3"] and map
                    // {"3":[...], "5":["51","52"]}, the result is newCateId "3" and cateSubId
                    // "51,52".
                    if (map != null && map.size() > 0) {
                        Collection<List<String>> values = map.values();
                        for (List<String> list : values) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!TextUtils.isEmpty(cateSubId)) {
                                    cateSubId = cateSubId + list.get(i) + ",";
                                } else {
                                    cateSubId = list.get(i) + ",";
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(cateSubId) && cateSubId.length() > 0) {
                            cateSubId = cateSubId.substring(0, cateSubId.length() - 1);
                        }
                    }
                    // Returns early so that a second tap never runs the profile validation or the
                    // profile posts again.
                    postInterest();
                    return;
                }
                // Gets the profile-step inputs. The nickname is trimmed, so a nickname of only
                // spaces counts as empty.
                nickname = et_nick.getText().toString().trim();
                String time = tv_time.getText().toString().trim();
                // The child's sex is checked first. With both fields missing, only the sex toast
                // appears.
                if (sex == -1) {
                    MyToast.show(this, "请选择宝宝性别");
                    return;
                }
                // The date is checked through the label text, not the date field. While tv_time
                // still holds this literal text, the step is blocked.
                if (TextUtils.equals(time, "未选择")) {
                    MyToast.show(this, "请选择宝宝出生日期");
                    return;
                }
                // The user-profile post is sent only if a nickname or an uploaded avatar exists.
                // Gender by itself is never sent.
                if (!TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(headId)) {
                    postAddMsg();
                }
                // The child post and the category fetch both start without waiting for each other
                // or for postAddMsg. flag is set right away, whatever the responses turn out to
                // be.
                postAddChildMsg();
                flag = true;
                ll_flag.setVisibility(View.VISIBLE);
                postAllFlags();
                moveToFlag();
                break;
        }
    }

    /**
     * Empty on purpose, so the system back action does nothing. The screen closes only through a
     * finish call in the code.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns its picks under this extra key. Only the first image is used, and a
        // null data Intent, for example after a cancel, is ignored.
        if (data != null) {
            ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages.size() > 0) {
                changeImage(selectedImages.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shrinks the picked image into the app's image directory, within a 1920x1080 bound, as JPEG
     * with a max size setting of 200. The file is uploaded only if the compressed file exists.
     * Compression errors are ignored, so the avatar stays unchanged.
     */
    public void changeImage(final ImageItem item) {
        Luban.compress(new File(item.path), new File(FileUtils.getImgDir()))
                .setMaxSize(200)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.exists()) {
                            upLoadImage(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Sends the compressed file as the multipart field file1. On code 0 it keeps the first
     * attachment's id and URL and shows it in the avatar view. Any other code shows the server
     * message as a long toast.
     */
    private void upLoadImage(File file) {
        OkGo.<String>post("https://203.0.113.10:8081/upload").tag(this)
                .headers("CREDENTIAL", credential)
                .params("file1", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String string = response.body();
                                uploadImageInfo = gson.fromJson(string, UploadImageInfo.class);
                                int code = uploadImageInfo.getCode();
                                String msg = uploadImageInfo.getMsg();
                                // Any parse error or empty attachment list is caught and printed,
                                // which leaves headId and headUrl as they were.
                                if (code == 0) {
                                    headId = uploadImageInfo.getAttachs().get(0).getFileId();
                                    headUrl = uploadImageInfo.getAttachs().get(0).getFileUrl();
                                    GlideUtils.showImageView(activity, headUrl, cv_img);
                                } else {
                                    MyToast.showLong(activity, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shows exactly one selected and one unselected indicator per option. Any gender other than 1,
     * including the initial -1, draws the second option as chosen, but this method runs only after
     * a tap has set the value.
     */
    private void chooseSex() {
        if (gender == 1) {
            iv_one.setVisibility(View.VISIBLE);
            iv_one_no.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_two_no.setVisibility(View.VISIBLE);
        } else {
            iv_one.setVisibility(View.INVISIBLE);
            iv_one_no.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.VISIBLE);
            iv_two_no.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same indicator swap as chooseSex, but for the child's options, driven by sex.
     */
    private void chooseSex2() {
        if (sex == 1) {
            cd_one.setVisibility(View.VISIBLE);
            cd_one_no.setVisibility(View.INVISIBLE);
            cd_two.setVisibility(View.INVISIBLE);
            cd_two_no.setVisibility(View.VISIBLE);
        } else {
            cd_one.setVisibility(View.INVISIBLE);
            cd_one_no.setVisibility(View.VISIBLE);
            cd_two.setVisibility(View.VISIBLE);
            cd_two_no.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends only the fields that are set, plus userId, as a JSON body. The local copy is updated
     * only when the server replies with code 0.
     */
    private void postAddMsg() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        if (gender != -1) {
            map.put("sex", "" + gender);
        }
        if (!TextUtils.isEmpty(headId)) {
            map.put("headId", headId);
            map.put("headUrl", headUrl);
        }
        map.put("userId", userId);
        JSONObject object = new JSONObject(map);
        OkGo.<String>post("https://www.app.example/yh/api/10011015")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String string = response.body();
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "0")) {
                                    // nickname, headId and headUrl are copied as they are, so any
                                    // of them may be empty or null in the stored record. The phone
                                    // number is saved along with them.
                                    userBean.setHeadUrl(headUrl);
                                    userBean.setHeadId(headId);
                                    userBean.setNickname(nickname);
                                    if (gender != -1) {
                                        userBean.setSex(gender);
                                    }
                                    userBean.setTelnum(phoneNum);
                                    userDao.addOrUpateUserMsg(userBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private InterestInfo interestInfo;
    private List<InterestInfo.InterestCatesBean> allList = new ArrayList<>();
    private MyAdapter myAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Loads the fetched categories into the outer list using a vertical LinearLayoutManager. It
     * does nothing if the fetch result was never parsed.
     */
    private void showAllInterests() {
        if (interestInfo != null) {
            allList = interestInfo.getInterestCates();
            layoutManager = new LinearLayoutManager(PhoneCodeActivity.this);
            mRecyclerView.setLayoutManager(layoutManager);
            myAdapter = new MyAdapter();
            mRecyclerView.setAdapter(myAdapter);
        }
    }

    /**
     * Outer list adapter with one row per category. Each row shows a check state taken from nList
     * and holds its own sub-category grid.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_interest, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final InterestInfo.InterestCatesBean interestCatesBean = allList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText(interestCatesBean.getNewCateName());
            // A category counts as checked only if its id, as a string, is in nList. All ids are
            // stored as strings built with "" + id.
            if (nList != null && nList.size() > 0 && nList.contains("" + interestCatesBean.getNewCateId())) {
                viewHolder.iv_no.setVisibility(View.GONE);
                viewHolder.iv_ok.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_no.setVisibility(View.VISIBLE);
                viewHolder.iv_ok.setVisibility(View.GONE);
            }

            // A new grid layout and a new MyAdapter2 are made on every bind. Calling
            // notifyItemChanged on this row therefore rebuilds its grid from the current map.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            final MyAdapter2 myAdapter2 = new MyAdapter2(position, interestCatesBean.getNewCateId());
            viewHolder.recyclerView.setAdapter(myAdapter2);

            viewHolder.ll_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the header toggles the whole category. Unchecking drops it from
                    // nList and map. Checking adds it to nList and fills map with every
                    // sub-category id, so the grid shows everything as selected.
                    if (nList.contains("" + interestCatesBean.getNewCateId())) {
                        nList.remove("" + interestCatesBean.getNewCateId());
                        map.remove("" + interestCatesBean.getNewCateId());
                    } else {
                        nList.add("" + interestCatesBean.getNewCateId());
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < interestCatesBean.getSubCateList().size(); i++) {
                            list.add("" + interestCatesBean.getSubCateList().get(i).getCateSubId());
                        }
                        map.put("" + interestCatesBean.getNewCateId(), list);
                    }
                    // Redraws the header row, and through rebinding the grid as well. The old grid
                    // adapter is also notified.
                    myAdapter.notifyItemChanged(position);
                    myAdapter2.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (allList != null) {
                return allList.size();
            }
            return 0;
        }

    }

    private LinearLayoutManager layoutManager;

    /**
     * Grid adapter for one category's sub-categories. It changes only that category's entry in map
     * and adds or removes the category in nList when the selection becomes full or stops being
     * full.
     */
    private class MyAdapter2 extends RecyclerView.Adapter {

        private int num;
        private List<InterestInfo.InterestCatesBean.SubCateListBean> sList;
        private int fId;

        /**
         * num is the category's row position, used to redraw its header. fId is the category id
         * used as the key in map and nList.
         */
        public MyAdapter2(int num, int fId) {
            this.num = num;
            this.fId = fId;
            sList = allList.get(num).getSubCateList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder2(LayoutInflater.from(activity).inflate(R.layout.item_interests, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InterestInfo.InterestCatesBean.SubCateListBean subCateListBean = sList.get(position);
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            viewHolder.tv_ok.setText(sList.get(position).getCateSubName());
            viewHolder.tv_no.setText(sList.get(position).getCateSubName());
            // A sub-category counts as selected when its id is in the list map holds for this
            // category. A missing key means none are selected.
            if (map.containsKey("" + fId)) {
                List<String> list = map.get("" + fId);
                if (list != null && list.size() > 0 && list.contains("" + subCateListBean.getCateSubId())) {
                    viewHolder.tv_no.setVisibility(View.GONE);
                    viewHolder.tv_ok.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_no.setVisibility(View.VISIBLE);
                    viewHolder.tv_ok.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_no.setVisibility(View.VISIBLE);
                viewHolder.tv_ok.setVisibility(View.GONE);
            }
            // Selecting a sub-category adds its id, without adding it twice. When the count then
            // equals the number of sub-categories, the category is also added to nList and its
            // header redrawn. For example, picking the last of four makes the list size 4, so the
            // category becomes fully checked.
            viewHolder.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (map.containsKey("" + fId)) {
                        List<String> list = map.get("" + fId);
                        if (!list.contains("" + subCateListBean.getCateSubId())) {
                            list.add("" + subCateListBean.getCateSubId());
                        }
                        if (list.size() == sList.size()) {
                            nList.add("" + fId);
                            myAdapter.notifyItemChanged(num);
                        }
                        map.put("" + fId, list);
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add("" + subCateListBean.getCateSubId());
                        map.put("" + fId, list);
                    }
                    // Redraws only the tapped cell, so that it switches to its selected view.
                    changeButton(position);
                }
            });
            // Deselecting works in reverse. A full list first takes the category out of nList,
            // then the id is removed. The header row is redrawn, and that rebuilds this grid too.
            viewHolder.tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (map.containsKey("" + fId)) {
                        List<String> list = map.get("" + fId);
                        if (list.size() == sList.size()) {
                            nList.remove("" + fId);
                        }
                        if (list.contains("" + subCateListBean.getCateSubId())) {
                            list.remove("" + subCateListBean.getCateSubId());
                        }
                        map.put("" + fId, list);
                        myAdapter.notifyItemChanged(num);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (sList != null) {
                return sList.size();
            }
            return 0;
        }

        /**
         * Refreshes a single grid cell after a selection.
         */
        public void changeButton(int position) {
            notifyItemChanged(position);
        }
    }

    /**
     * Holds one category row: its name, its checked and unchecked icons, its tap area, and the
     * nested sub-category grid.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private RecyclerView recyclerView;
        private ImageView iv_no;
        private ImageView iv_ok;
        private LinearLayout ll_name;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_list);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_no = (ImageView) itemView.findViewById(R.id.iv_no);
            iv_ok = (ImageView) itemView.findViewById(R.id.iv_ok);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name);
        }
    }

    /**
     * Holds one sub-category cell. It has a selected and an unselected text view, and exactly one
     * of them is visible.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv_ok;
        private TextView tv_no;

        public ViewHolder2(View itemView) {
            super(itemView);
            tv_ok = (TextView) itemView.findViewById(R.id.tv_ok);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
        }
    }

    /**
     * Ids of fully selected categories as strings. The rl_next submit sends these as newCateId.
     */
    private List<String> nList = new ArrayList<>();
    /**
     * Maps a category id to its selected sub-category ids. At submit time, the entries for
     * categories in nList are removed before the rest are joined into cateSubId.
     */
    private Map<String, List<String>> map = new HashMap<>();

    /**
     * Fetches all interest categories with no request body. Code 0 fills the list, while any other
     * code or a network error closes the screen.
     */
    private void postAllFlags() {
        OkGo.<String>post("https://www.app.example/yh/api/10091006")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String string = response.body();
                                interestInfo = gson.fromJson(string, InterestInfo.class);
                                // The code is turned into a string before comparing, so the check
                                // works whatever numeric or string type getCode returns.
                                String code = "" + interestInfo.getCode();
                                if (TextUtils.equals(code, "0")) {
                                    showAllInterests();
                                } else {
                                    activity.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        activity.finish();
                        super.onError(response);
                    }
                });

    }

    private String newCateId = "";
    private String cateSubId = "";

    /**
     * Sends the joined id strings with userId, leaving out any that are empty. On code 0 it posts
     * a SearchBean carrying "out" on the default EventBus and closes the screen. Other codes leave
     * the user on the interest step.
     */
    private void postInterest() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        if (!TextUtils.isEmpty(newCateId)) {
            map.put("newCateId", newCateId);
        }
        if (!TextUtils.isEmpty(cateSubId)) {
            map.put("cateSubId", cateSubId);
        }
        JSONObject object = new JSONObject(map);
        OkGo.<String>post("https://www.app.example/yh/api/10091007")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String string = response.body();
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals(code, "0")) {
                                    EventBus.getDefault().post(new SearchBean("out"));
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the child's sex and birth date with headUrl and userId. The response is not read, so a
     * failure here changes nothing on screen.
     */
    private void postAddChildMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("headUrl", headUrl);
        map.put("userId", userId);
        map.put("sex", sex + "");
        map.put("birthday", date);
        JSONObject object = new JSONObject(map);
        OkGo.<String>post("https://www.app.example/yh/api/10031001")
                .tag(this)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

}
