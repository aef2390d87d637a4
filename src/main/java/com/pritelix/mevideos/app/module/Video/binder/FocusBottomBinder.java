/*
 * Supplies a MultiType row that shows recommended users in a horizontal list. Every bind calls
 * getBottomRecommendUsers, which posts a JSON request for up to ten users. On a successful reply
 * it gives the row's RecyclerView a new ItemAdapter built from the reply's follow list. Each card
 * shows an avatar and a nickname that open the user's page through LoginManager, plus a follow
 * icon chosen by getEach. Tapping the icon calls Focus, which posts a follow request and, on
 * success, posts two SearchBean events on the default EventBus.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseFocus;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FocusBottomBinder extends ItemViewBinder<ResponseFocus, FocusBottomBinder.MyHolder> {

    public void setData() {

    }

    @NonNull
    @Override
    protected MyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_forcus_bottom, parent, false);
        return new MyHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyHolder holder, @NonNull ResponseFocus item) {
        // The list comes from the network, not from item: each bind, including a recycled one,
        // sends a new request and replaces the adapter when the reply arrives.
        getBottomRecommendUsers(holder);


    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView imgUserHead;
        private TextView txtUserName;
        private TextView textSighture;
        private View focusview;
        private ImageView textView;
        private TextView txtTimes;
        private LinearLayout rlLlTop;
        private LinearLayout llAdd;
        private LinearLayout ll_del;
        private MZBannerView<Integer> mzBannerView;
        private LinearSnapHelper snapHelper = new LinearSnapHelper();

        public RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
            // The inner list is set up once per holder with a horizontal layout, and nested
            // scrolling is turned off so it does not take part in nested scrolling with a
            // scrolling parent.
            recyclerView = itemView.findViewById(R.id.itemRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);


        }
    }


    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        private List<FocusItem> datas;

        public ItemAdapter(List<FocusItem> datas) {
            this.datas = datas;


        }

        /**
         * A null or empty list is ignored and no change is signalled, so the cards on screen stay;
         * for example, setDatas with an empty list keeps the previous rows.
         */
        public void setDatas(List<FocusItem> datas) {
            if (datas != null && datas.size() > 0) {
                this.datas = datas;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(VideoApplication.getAppContext()).inflate(R.layout.item_focus_itemss, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

            final FocusItem data = datas.get(position);

            // Each card gets a fixed width from dp2px(120), a wrap-content height and a right
            // margin from dp2px(10), which spaces the cards along the horizontal list.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DenistyUtils.dp2px(holder.rlTop.getContext(), 120),
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DenistyUtils.dp2px(holder.rlTop.getContext(), 10), 0);
            holder.rlTop.setLayoutParams(layoutParams);
            // The default_head placeholder shows while the avatar loads.
            GlideApp.with(holder.imgHead.getContext()).load(data.getHeadUrl()).placeholder(R.mipmap.default_head).into(holder.imgHead);
            holder.txtName.setText(data.getNickname());
            // The name and avatar listeners both capture the final data, so each card opens the
            // page of its own user; userId is an int and is turned into a String for the call.
            holder.txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(data.getUserId()), data.getUserType());
                }
            });
            holder.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(data.getUserId()), data.getUserType());
                }
            });

            // Both branches set an icon, so a recycled holder never keeps the previous user's
            // follow state.
            if (data.getEach()) {
                holder.imgIsFocus.setImageResource(R.mipmap.abc_search_added);
            } else {
                holder.imgIsFocus.setImageResource(R.mipmap.abc_search_add);
            }

            holder.imgIsFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Focus(data, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }

    // Views are bound by FocusBottomBinder$ItemHolder$$ViewBinder
    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the generated ButterKnife binder in this package can assign them.
         */
        TextView txtName;
        ImageView imgHead;
        ImageView imgIsFocus;
        RelativeLayout rlTop;

        ItemHolder(View view) {
            super(view);
            // The fields are filled here, before any onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Body values are all strings: userId only when logged in, type "2", offset "0" and limit
     * "10". Logged out, the JSON body holds just {"type":"2","offset":"0","limit":"10"}, in
     * HashMap order.
     */
    private void getBottomRecommendUsers(final MyHolder holder) {
        Map<String, String> map = new HashMap<String, String>();
        String userId = LoginManager.newInstance().getUserId();
        if (LoginManager.newInstance().isLogin()) {
            map.put("userId", userId);
        }
        map.put("type", "2");
        map.put("offset", "0");
        map.put("limit", "10");

        PostRequest request = OkGo.post("https://www.videoapp.example/yh/api/10021012");
        request.upJson(new JSONObject(map).toString());
        request.execute(new JsonCallback<ResponseFocus>(ResponseFocus.class) {
            @Override
            public void onSuccess(ResponseFocus responseForcus) {
                // Only a non-null reply flagged successful installs the adapter; otherwise the
                // inner list keeps the adapter it already had.
                if (responseForcus != null && responseForcus.isSuccess()) {
                    ItemAdapter adapter = new FocusBottomBinder.ItemAdapter(responseForcus.getFollow());
                    holder.recyclerView.setAdapter(adapter);
                }

            }
        });
    }

    /**
     * Posts followId (the tapped user's id) and the current userId. On success it posts the
     * "FOCUSON_ADD" event and then "out"; on failure it only logs. The card's icon is not changed
     * here.
     */
    private void Focus(FocusItem data, int pos) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("followId", String.valueOf(data.getUserId()));
        String userId = LoginManager.newInstance().getUserId();
        map.put("userId", userId);
        PostRequest request = OkGo.post("https://www.videoapp.example/yh/api/10011004");
        request.upJson(new JSONObject(map).toString());
        request.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean baseHttpBean) {
                if (baseHttpBean != null && baseHttpBean.isSuccess()) {
                    EventBus.getDefault().post(new SearchBean("FOCUSON_ADD"));
                    EventBus.getDefault().post(new SearchBean("out"));
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }
}
