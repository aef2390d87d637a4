/*
 * Shows the user's coupon list. When a network is present, initData attaches the adapter and posts
 * a request whose parsed result showMessage puts into the shared field list, which MyAdapter reads
 * directly. Tapping a row opens a DialogUtils popup. For a coupon whose transfer status is 1 and
 * whose apply status is 5, that popup can start a share of a gifting page, and shareDialog and
 * shareMsg hand it to the share library. onActivityResult passes results back to that library, and
 * onDestroy closes any open popup.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.CardVolumeInfo;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.view.CustomeListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
  卡卷包
 */

public class CardVolumeUsedActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_hide;
    private TextView tv_hide;
    private LinearLayout ll_net;
    private CustomeListView lv_list;

    /**
     * Holds this activity so that anonymous callbacks and the adapter can use it as a Context
     * without qualifying this.
     */
    private CardVolumeUsedActivity activity;
    /**
     * Last parsed response; showMessage reads it, so it must be assigned before showMessage is
     * called.
     */
    private CardVolumeInfo cardVolumeInfo;
    /**
     * Created only on the networked branch of initData; showMessage calls it without a null check,
     * which works only because the request is issued after the adapter is set.
     */
    private MyAdapter myAdapter;
    /**
     * Shared by showMessage (writer) and MyAdapter (reader); null or empty means nothing has
     * loaded yet.
     */
    private List<CardVolumeInfo.CardVolume> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_hide = (LinearLayout) findViewById(R.id.ll_hide);
        tv_hide = (TextView) findViewById(R.id.tv_hide);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);
        lv_list = (CustomeListView) findViewById(R.id.lv_list);
        tv_hide.setText("没有卡券信息");
        // The activity itself is the click listener, and onClick dispatches on the view id.
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        activity = this;
        tv_title.setText("卡券包");
        // With no network the request is never sent, so the list stays empty and only the
        // no-network layout shows.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            myAdapter = new MyAdapter();
            lv_list.setAdapter(myAdapter);
            getCardVolumeList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /*
      获取卡券列表
     */
    private void getCardVolumeList() {
        Map map = new HashMap();
        map.put("userId", userId);
        // The request body is JSON with the keys userId and type, and type is always sent as the
        // string "2".
        map.put("type", "2");
        JSONObject json = new JSONObject(map);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag; the CREDENTIAL
        // header carries the inherited credential value. Only onSuccess is overridden, so a
        // transport failure changes nothing on screen.
        OkGo.<String>post("https://www.appserver.example/yh/api/10141006").tag(this).headers("CREDENTIAL", credential).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String body = response.body();
                        cardVolumeInfo = gson.fromJson(body, CardVolumeInfo.class);
                        // A code of "0" means success; any other code shows the server's msg as a
                        // toast and leaves the list untouched.
                        if (TextUtils.equals(cardVolumeInfo.getCode(), "0")) {
                            showMessage();
                        } else {
                            MyToast.show(activity,cardVolumeInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
    显示信息
     */
    private void showMessage() {
        if (cardVolumeInfo != null) {
            // On the first load the server list replaces the field; on later loads results are
            // appended. For example, 3 items already shown plus 2 returned makes 5.
            if (list == null || list.size() == 0) {
                list = cardVolumeInfo.getResult();
                // The empty hint shows only for a non-null, empty result; a null result hides it,
                // and getCount then reports 0.
                if (list != null && list.size() == 0) {
                    ll_hide.setVisibility(View.VISIBLE);
                } else {
                    ll_hide.setVisibility(View.GONE);
                }
            } else {
                if (cardVolumeInfo.getResult() != null && cardVolumeInfo.getResult().size() > 0) {
                    list.addAll(cardVolumeInfo.getResult());
                }
            }
            // Needed so the ListView re-reads getCount and rebinds rows after the field changes.
            myAdapter.notifyDataSetChanged();
        } else {
            ll_hide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds list entries to rows. getItem and getItemId are not used by this code and return
     * placeholders.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are reused; a new row is inflated only when no recycled view is passed in, and
            // its holder travels in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_cardcolume_overdue, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CardVolumeInfo.CardVolume cbean = list.get(position);
            if (cbean != null) {
                // Each text is set only when its value is non-empty.
                if (!TextUtils.isEmpty(cbean.getCouponMessage())) {
                    holder.tv_title.setText(cbean.getCouponMessage());
                }
                if (!TextUtils.isEmpty(cbean.getCouponUseRangeMessage())) {
                    holder.tv_msg.setText(cbean.getCouponUseRangeMessage());
                }
                String couponTime = cbean.getCouponEndTime();
                if (!TextUtils.isEmpty(couponTime)) {
                    // Drops the last three characters of the end time before appending the suffix;
                    // for example "10:15:00" becomes "10:15" followed by the suffix.
                    holder.tv_time.setText(couponTime.substring(0, couponTime.length() - 3) + " 到期");
                }
                int couponType = cbean.getCouponType();
                // The coupon type chooses which of the three value labels are visible and what
                // they hold.
                if (couponType == 1) {//免单
                    holder.tv_text1.setVisibility(View.GONE);
                    holder.tv_text3.setVisibility(View.GONE);
                    holder.tv_text2.setText("免单");
                } else if (couponType == 2) {//折扣
                    holder.tv_text1.setVisibility(View.GONE);
                    holder.tv_text3.setVisibility(View.VISIBLE);
                    String couponData = cbean.getCouponData();
                    // The split is applied only when couponData has exactly three characters:
                    // "8.5" puts "8" in tv_text2 and ".5 折" in tv_text3. Any other length leaves
                    // both labels as they were.
                    if (!TextUtils.isEmpty(couponData) && couponData.length() == 3) {
                        holder.tv_text2.setText(couponData.substring(0, 1));
                        holder.tv_text3.setText(couponData.substring(1, 3) + " 折");
                    }
                } else if (couponType == 3) {
                    holder.tv_text1.setVisibility(View.VISIBLE);
                    holder.tv_text3.setVisibility(View.GONE);
                    holder.tv_text2.setText(cbean.getCouponData());
                }
                int couponApplyStatus = cbean.getCouponApplyStatus();
                // Apply status 2 to 5 selects a background image; any other value leaves the
                // current background in place.
                if (couponApplyStatus == 2) {
                    holder.ll_layout.setBackgroundResource(R.mipmap.card_no);
                } else if (couponApplyStatus == 3) {
                    holder.ll_layout.setBackgroundResource(R.mipmap.card_turned);
                } else if (couponApplyStatus == 4) {
                    holder.ll_layout.setBackgroundResource(R.mipmap.card_overdue);
                } else if (couponApplyStatus == 5) {
                    holder.ll_layout.setBackgroundResource(R.mipmap.card_turning);
                }
            }
            // The transfer status is read while binding, but the apply status is re-read from list
            // when the row is clicked.
            final int couponTransferStatus = cbean.getCouponTransferStatus();
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a coupon with transfer status 1 and apply status 5 gets popup mode 4
                    // with a share action; every other case opens mode 3 without one.
                    if (couponTransferStatus == 1) {
                        CardVolumeInfo.CardVolume cbean = list.get(position);
                        if (cbean.getCouponApplyStatus() == 5) {
                            DialogUtils.showPopCardDes(activity, holder.ll_all, 4, list.get(position), null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog(list.get(position));
                                }
                            });
                        } else {
                            DialogUtils.showPopCardDes(activity, holder.ll_all, 3, list.get(position), null, null);
                        }
                    } else {
                        DialogUtils.showPopCardDes(activity, holder.ll_all, 3, list.get(position), null, null);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the row's child views. Its constructor looks
     * each view up once so getView can avoid repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_all;
        private LinearLayout ll_layout;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_title;
        private TextView tv_msg;
        private TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /*
      分享对话框
     */
    private void shareDialog(final CardVolumeInfo.CardVolume coupon) {
        // The query carries userId, couponCode, couponId (taken from getCouponApplyId) and
        // transferId, appended as-is without encoding.
        String shareUrl = "https://www.appserver.example/s/couponShare/gifting.html" + "?userId=" + userId + "&couponCode=" + coupon.getCouponCode() + "&couponId=" + coupon.getCouponApplyId() + "&transferId=" + coupon.getTransferId();
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle("送你一张" + coupon.getCouponMessage() + ",快来领取");
        web.setThumb(new UMImage(this, R.mipmap.card_share_thumb));
        web.setDescription("萤火之光,点亮成长");
        // The five listeners, in order, pass 1 to 5 to shareMsg, and each reuses the same final
        // UMWeb object.
        DialogUtils.shareDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 5);
            }
        });
    }

    /*
    分享
     */
    private void shareMsg(UMWeb web, int type) {
        // The chooser dialog is dismissed before the share starts.
        DialogUtils.dismissShareDialog();
        // Preset to WEIXIN, so any type outside 1 to 5 shares there as well. Types 1 to 5 map to
        // WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (type == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            share_media = SHARE_MEDIA.SINA;
        } else if (type == 4) {
            share_media = SHARE_MEDIA.QQ;
        } else if (type == 5) {
            share_media = SHARE_MEDIA.QZONE;
        }
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(listener).share();
    }

    /**
     * Receives share outcomes and only logs start, result and error; cancel is ignored.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share start");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            KLog.e("share result " + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs results from the platform apps forwarded here to complete its
        // callbacks to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes any popup opened from a row before the activity's window is torn down.
        DialogUtils.closePopWindow();
        super.onDestroy();
    }
}
