/*
 * Third page of a verification flow hosted by AttestationActivity inside a NoScrollViewPager; it
 * collects a description, an optional superior account chosen through a search dialog, and up to
 * nine images. initData seeds the page from the activity's VMessageBean. Picked images arrive
 * through changeImage, are compressed with Luban, shown in the grid from their local paths and
 * uploaded, and the server URLs are gathered in aList. The ifCanNext flag is shared by
 * compression, upload and the next button, and it blocks advancing while a batch is in flight.
 * updateVMessageBean writes the collected state back into the same bean.
 */
package com.pritelix.mevideos.app.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.VMessageBean;
import com.pritelix.mevideos.app.bean.VSearchInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.module.me.activity.ImageShowActivity;
import com.pritelix.mevideos.app.utils.AppUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.MyGridView;
import com.pritelix.mevideos.app.view.NoScrollViewPager;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONObject;

/**
 * @Description: 增加加v的内容和图片
 */
public class AddVThreeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Supplied by postViewPager; it must be set before initChildView runs, or the page's root view
     * is never registered with the pager.
     */
    private NoScrollViewPager vp;
    private LinearLayout ll_next;
    private ListView lv_list;
    private Dialog mDialog;
    private EditText et_msg;
    private MyGridView gv_list;
    private LinearLayout ll_msg;
    private ImageView iv_del;
    private TextView iv_name;
    private TextView iv_id;
    private EditText et_content;
    private TextView tv_num;
    private RelativeLayout rl_v_add;
    private TextView tv_add;
    private TextView iv_choose;

    /**
     * Query text read from the dialog when OK is tapped and sent by getVList.
     */
    private String search;
    private MyAdapter myAdapter;
    /**
     * Id of the chosen superior; an empty string or null means none is chosen, and initData and
     * clearVMsg switch the views on that.
     */
    private String vId;
    private String vName;
    private Intent intent;
    /**
     * Grid index of the image last tapped for preview; delImage removes this index.
     */
    private int nowPosition;
    private ViewHolder holder;
    private UploadImageInfo uploadImageInfo;
    private String content;
    private String userId;
    private MyImgAdapter myImgAdapter;

    private Gson gson;
    private String credential;
    private VMessageBean vMessageBean;
    /**
     * Sent as the "type" field of the superior search; it comes from the bean in initData or from
     * setType.
     */
    private int type;
    /**
     * Local paths of the picked images in the order they were picked; the grid draws from this
     * list, and its size drives the add tile and the nine-image cap.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Server URLs returned by uploads, appended in response order; updateVMessageBean hands this
     * list to the bean.
     */
    private List<String> aList = new ArrayList<>();
    private VSearchInfo vSearchInfo;
    /**
     * False from the start of changeImage until the upload finishes or compression fails; the next
     * button checks it.
     */
    private boolean ifCanNext = true;
    /**
     * Search results backing MyAdapter; showMessage replaces the whole list after each successful
     * search.
     */
    private List<VSearchInfo.VSearchMessageBean> vList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v_three;
    }

    @Override
    protected void initChildView(View convertView) {
        et_content = (EditText) convertView.findViewById(R.id.et_content);
        tv_num = (TextView) convertView.findViewById(R.id.tv_num);
        rl_v_add = (RelativeLayout) convertView.findViewById(R.id.rl_v_add);
        tv_add = (TextView) convertView.findViewById(R.id.tv_add);
        ll_msg = (LinearLayout) convertView.findViewById(R.id.ll_msg);
        iv_name = (TextView) convertView.findViewById(R.id.iv_name);
        iv_id = (TextView) convertView.findViewById(R.id.iv_id);
        iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
        iv_choose = (TextView) convertView.findViewById(R.id.iv_choose);
        ll_next = (LinearLayout) convertView.findViewById(R.id.ll_next);
        gv_list = (MyGridView) convertView.findViewById(R.id.gv_list);
        // Registers this page's root view with the pager at index 2, but only when postViewPager
        // was called earlier.
        if (null != vp) {
            vp.setObjectForPosition(convertView, 2);
        }
        rl_v_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter tracks the current length out of 500, so typing 12 characters shows
                // "12/500"; beyond 500 the last shown count stays.
                if (s.length() <= 500) {
                    tv_num.setText(s.length() + "/500");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the views above are bound, because initData writes into et_content, ll_msg
        // and the other views.
        initData();
    }


    protected void initData() {
        gson = new Gson();
        userId = PrefUtils.getString(activity, "userId", "");
        credential = LoginManager.newInstance().getCredential();
        // The cast needs the host to be AttestationActivity; with a null bean the fields keep
        // their defaults and the views keep their layout state.
        vMessageBean = ((AttestationActivity) activity).getVMessage();
        if (null != vMessageBean) {
            content = vMessageBean.getInformation();
            type = vMessageBean.getType();
            if (!TextUtils.isEmpty(content)) {
                et_content.setText(content);
            }
            vId = vMessageBean.getHigherId();
            vName = vMessageBean.getHigherName();
            // With no superior id the add prompt shows; otherwise the chosen superior's card shows
            // with "ID:" before the id.
            if (TextUtils.isEmpty(vId)) {
                ll_msg.setVisibility(View.GONE);
                iv_choose.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
            } else {
                ll_msg.setVisibility(View.VISIBLE);
                iv_choose.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                iv_name.setText(vName);
                iv_id.setText("ID:" + vId);
            }
        }
        myImgAdapter = new MyImgAdapter();
        gv_list.setAdapter(myImgAdapter);

        // One intent is reused for every preview; each tap overwrites its V_IMAGE extra.
        intent = new Intent(activity, ImageShowActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
                // The trimmed description must be non-empty; after that ifCanNext decides between
                // moving to page 3 and a waiting toast.
                content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.show(activity, "请完善信息");
                    return;
                }
                if (ifCanNext) {
                    ((AttestationActivity) getActivity()).nextPager(3);
                } else {
                    MyToast.show(activity, "加载图片中,请稍后");
                }
            break;
            case R.id.rl_v_add:
                shareVDialog();
            break;
            case R.id.iv_del:
                clearVMsg();
            break;
        }
    }


    /**
     * Builds File objects from every picked path and compresses them as one batch into the app
     * image directory as JPEG, within 1920 by 1080 and a max size setting of 200, using gear 3.
     * ifCanNext is cleared first so the next button waits for the whole cycle.
     */
    public void changeImage(final ArrayList<ImageItem> images) {
        MyToast.show(activity, "加载图片中,请稍后");
        ifCanNext = false;
        List<File> list = new ArrayList<File>();
        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem = images.get(i);
            list.add(new File(imageItem.path));
        }
        Luban.compress(list, new File(FileUtils.getImgDir()))
                .setMaxSize(200)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(3)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if (null != fileList && fileList.size() > 0) {
                            // The cap is checked once against the count before adding, and then
                            // the whole batch is appended; with 6 present and 3 picked the list
                            // reaches 9. The picker is asked for at most 9 minus the current
                            // count, which keeps batches within that limit.
                            if (AddVThreeFragment.this.list.size() < 9) {
                                for (int i = 0; i < images.size(); i++) {
                                    ImageItem imageItem = images.get(i);
                                    AddVThreeFragment.this.list.add(imageItem.path);
                                }
                            }
                            myImgAdapter.notifyDataSetChanged();
                            // The grid shows the original paths, but the compressed files are what
                            // get uploaded.
                            upLoadImage(fileList);
                        } else {
                            // An empty compression result unblocks the next button without
                            // touching either list.
                            ifCanNext = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ifCanNext = true;
                    }
                });
    }

    /**
     * Sends every file in one multipart POST under the "file" parameter, with the login credential
     * as the CREDENTIAL header. The request is tagged with this fragment so it can be cancelled by
     * tag.
     */
    public void upLoadImage(List<File> files) {
        PostRequest<String> request =
                OkGo.<String>post("https://203.0.113.10:8081/upload").tag(this).headers("CREDENTIAL", credential)
                        .addFileParams("file", files);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (null != response.body()) {
                    try {
                        String data = response.body();
                        uploadImageInfo = gson.fromJson(data, UploadImageInfo.class);
                        int code = uploadImageInfo.getCode();
                        String msg = uploadImageInfo.getMsg();
                        // Code 0 means success, and each attachment's fileUrl is appended to
                        // aList; any other code shows the server message instead.
                        if (code == 0) {
                            List<UploadImageInfo.AttachsBean> attachs = uploadImageInfo.getAttachs();
                            if (null != attachs) {
                                for (int i = 0; i < attachs.size(); i++) {
                                    aList.add(attachs.get(i).getFileUrl());
                                }
                            }
                        } else {
                            MyToast.showLong(activity, msg);
                        }
                        // Reached for success and error codes alike, so a rejected upload still
                        // lets the user continue.
                        ifCanNext = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure unblocks the next button and adds no URLs.
                ifCanNext = true;
            }
        });
    }


    /***
     * 更新加V信息
     */
    public VMessageBean updateVMessageBean() {
        // Copies the trimmed description, the superior name and id, and the uploaded URL list into
        // the bean the activity supplied, so that same instance carries this page's state.
        content = et_content.getText().toString().trim();
        vMessageBean.setInformation(content);
        vMessageBean.setHigherName(vName);
        vMessageBean.setHigherId(vId);
        vMessageBean.setList(aList);
        return vMessageBean;
    }

    /**
     * Changes the type sent by later superior searches.
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Removes the previewed image from the local list and its URL from aList at the same index.
     * This assumes both lists share one order, and each removal is skipped when the index is out
     * of range.
     */
    public void delImage() {
        if (null != list && list.size() > nowPosition) {
            list.remove(nowPosition);
            myImgAdapter.notifyDataSetChanged();
        }
        if (null != aList && aList.size() > nowPosition) {
            aList.remove(nowPosition);
        }
    }

    /***
     * 清空数据
     */
    public void clearDate() {
        // Resets the description, both image lists and the superior selection, and refreshes the
        // grid.
        content = "";
        et_content.setText("");
        if (null != list) {
            list.clear();
            myImgAdapter.notifyDataSetChanged();
        }
        if (null != aList) {
            aList.clear();
        }
        clearVMsg();
    }

    /***
     * 清理V信息
     */
    private void clearVMsg() {
        // Restores the no-superior state, with the same visibility that initData uses for an empty
        // id.
        vName = "";
        vId = "";
        iv_name.setText("");
        iv_id.setText("");
        ll_msg.setVisibility(View.GONE);
        iv_choose.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.VISIBLE);
    }

    public void postViewPager(NoScrollViewPager vp) {
        this.vp = vp;
    }

    private void shareVDialog() {
        // A new dialog is built on each open, but vList is kept, so the results from the last
        // search show again.
        mDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_v_find, null);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        et_msg = (EditText) inflate.findViewById(R.id.et_msg);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        lv_list = (ListView) inflate.findViewById(R.id.lv_list);
        if (null != vList && vList.size() == 0) {
            vList.clear();
        }
        myAdapter = new MyAdapter();
        lv_list.setAdapter(myAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDialog) {
                    mDialog.dismiss();
                }
            }
        });
        // Hides the keyboard, reads the trimmed query and starts the search; the results fill this
        // dialog's list.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hidekeyboard(activity, et_msg);
                search = et_msg.getText().toString().trim();
                getVList();
            }
        });
        mDialog.setContentView(inflate);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is the screen width minus 80dp.
        lp.width = DenistyUtils.getWindowWidth(activity) - DenistyUtils.dp2px(activity, 80);
        inflate.measure(0, 0);
        lp.alpha = 9f;  //透明度
        window.setAttributes(lp);
        // Not cancelable, so only the close icon or choosing a result dismisses it.
        mDialog.setCancelable(false);
        mDialog.show();

    }

    /**
     * Lists the search results in vList; getItem and getItemId return placeholders, and rows are
     * bound by index only.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return null != vList ? vList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder2 holder2;
            if (null == view) {
                view = View.inflate(activity, R.layout.item_v_member, null);
                holder2 = new ViewHolder2(view);
                view.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) view.getTag();
            }
            // Binds the avatar, falling back to the default head when there is no URL, plus the
            // nickname, the signature or placeholder text, and the badge for the account type.
            final VSearchInfo.VSearchMessageBean vSearchMessageBean = vList.get(i);
            if (null != vSearchMessageBean) {
                String headUrl = vSearchMessageBean.getHeadUrl();
                if (!TextUtils.isEmpty(headUrl)) {
                    GlideUtils.showImageView(activity, headUrl, holder2.cv_image);
                } else {
                    holder2.cv_image.setImageResource(R.mipmap.default_head);
                }
                holder2.tv_name.setText(vSearchMessageBean.getNickname());
                if (TextUtils.isEmpty(vSearchMessageBean.getSignature())) {
                    holder2.tv_des.setText("该用户暂无签名");
                } else {
                    holder2.tv_des.setText(vSearchMessageBean.getSignature());
                }
                ViewUtils.showVFlag(vSearchMessageBean.getType(), holder2.av_image);
            }
            // Confirming a row closes the dialog and records that row's account as the superior.
            holder2.iv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    chooseV(vSearchMessageBean);
                }
            });
            return view;
        }
    }

    /**
     * Holds one result row's views for reuse through setTag in the ListView; the RecyclerView base
     * class is used only as a holder.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        private CircleImageView cv_image;
        private TextView tv_name;
        private TextView tv_des;
        private ImageView iv_no;
        private ImageView iv_ok;
        private AppCompatImageView av_image;

        public ViewHolder2(View itemView) {
            super(itemView);
            cv_image = (CircleImageView) itemView.findViewById(R.id.cv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            iv_no = (ImageView) itemView.findViewById(R.id.iv_no);
            iv_ok = (ImageView) itemView.findViewById(R.id.iv_ok);
            av_image = (AppCompatImageView) itemView.findViewById(R.id.av_image);
        }
    }

    /**
     * The nickname becomes vName and getMeId becomes vId; the card replaces the add prompt.
     */
    private void chooseV(VSearchInfo.VSearchMessageBean vSearchMessageBean) {
        ll_msg.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.GONE);
        iv_choose.setVisibility(View.GONE);
        vName = vSearchMessageBean.getNickname();
        vId = vSearchMessageBean.getMeId();
        iv_name.setText(vName);
        iv_id.setText("ID:" + vId);
    }


    /***
     * 获取V列表
     */
    private void getVList() {
        // Posts {search, type} as a JSON body with the credential header; the string code "0"
        // passes the results to showMessage, and any other code is shown as a toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("search", search);
        hashMap.put("type", type + "");
        JSONObject jsonObject = new JSONObject(hashMap);
        PostRequest<String> postRequest = OkGo.<String>post("https://www.api.example/yh/api/10011034").tag(AddVThreeFragment.this)
                .headers("CREDENTIAL", credential).upJson(jsonObject);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (null != response.body()) {
                    try {
                        String data = response.body();
                        vSearchInfo = gson.fromJson(data, VSearchInfo.class);
                        if (null != vSearchInfo && TextUtils.equals(vSearchInfo.getCode(), "0")) {
                            showMessage();
                        } else {
                            MyToast.showLong(activity, vSearchInfo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showMessage() {
        // The result replaces vList outright; the adapter is notified only when the list is
        // non-empty, and an empty result shows a toast.
        vList = vSearchInfo.getResult();
        if (null != vList && vList.size() > 0) {
            myAdapter.notifyDataSetChanged();
        } else {
            MyToast.showLong(activity, "没有搜索到关联的上级萤火号");
        }
    }


    /**
     * Views of one grid cell; the outer holder field is overwritten on every getView call.
     */
    class ViewHolder {
        ImageView iv_img;
        ImageView iv_img_add;
    }

    private class MyImgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one trailing add tile until nine images exist: three images give four cells
            // with the add tile at index 3, and nine images give nine cells with no add tile.
            if (null == list) {
                return 1;
            } else if (list.size() == 9) {
                return 9;
            } else {
                return list.size() + 1;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (null == view) {
                view = View.inflate(activity, R.layout.item_v_image, null);
                holder = new ViewHolder();
                holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
                holder.iv_img_add = (ImageView) view.findViewById(R.id.iv_img_add);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The cell at index list.size() is the add tile; all the others show a picked image.
            if (position == list.size()) {
                holder.iv_img_add.setVisibility(View.VISIBLE);
                holder.iv_img.setVisibility(View.GONE);
            } else {
                holder.iv_img_add.setVisibility(View.GONE);
                holder.iv_img.setVisibility(View.VISIBLE);
            }
            if (9 == list.size()) {
                holder.iv_img_add.setVisibility(View.GONE);
            }
            if (list.size() > 0 && position < list.size()) {
                GlideUtils.showImageView(activity, list.get(position), holder.iv_img);
            }
            holder.iv_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.size() < 9) {
                        // Requests only the remaining slots, for example 6 when three images are
                        // present.
                        ImagePickerUtils.showMenu(activity, getFragmentManager(), 9 - list.size());
                    }
                }
            });
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the position for delImage and starts the preview from the activity
                    // with request code 1000, so the host activity receives the result.
                    nowPosition = position;
                    intent.putExtra("V_IMAGE", list.get(position));
                    activity.startActivityForResult(intent, 1000);
                }
            });
            return view;
        }
    }
}
