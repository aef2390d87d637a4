/*
 * Renders the current user's followed accounts as a five-column grid. Each bind creates a new
 * MultiTypeAdapter with FocusTopItemBinder for FlowsBean entries, then POSTs userId, offset 0 and
 * limit 15. A response with code "0" goes to setTopAdapterData. That method returns early when
 * there are no flows or the user is not logged in; otherwise it cuts the list to five entries and
 * installs it on the adapter.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FocusOnInfo;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.RecommendBinder;
import com.pritelix.mevideos.app.module.Video.binder.searchfooter.FocusTopItemBinder;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class FocusedTopUserBinder extends ItemViewBinder<FocusedTopUserView, FocusedTopUserBinder.ItemHolder> {

    private final Activity activity;
    private MultiTypeAdapter topadapter;
    /**
     * Holds only the empty list set on bind; setTopAdapterData replaces it in the adapter with its
     * own list.
     */
    private Items recommendItems;
    private RecommendBinder recommendBinder;
    private long focusCount;
    private RelativeLayout rlFocusLayout;
    private TextView goFocus;

    public FocusedTopUserBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.focused_topbinder, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, FocusedTopUserView item) {
        topadapter = new MultiTypeAdapter();
        holder.userList.setAdapter(topadapter);
        topadapter.register(FocusOnInfo.FlowsBean.class,new FocusTopItemBinder(activity));

        recommendItems = new Items();
        topadapter.setItems(recommendItems);

        getFocusOnList();
    }
    private void getFocusOnList() {
        Map<String, Object> params = new HashMap<>();
        String userId = LoginManager.newInstance().getUserId();
        // Unlike the recommend request, userId is added without a login check; setTopAdapterData
        // drops the result when logged out.
        params.put("userId", userId);
        params.put("offset", "0");
        params.put("limit", "15");
        OkGo.<FocusOnInfo>post("https://www.media-api.example/yh/api/10011007")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<FocusOnInfo>(FocusOnInfo.class) {

                    @Override
                    public void onSuccess(FocusOnInfo focusOnInfo) {
                        // Only code "0" counts as success; any other code leaves the empty list in
                        // place.
                        if (TextUtils.equals(focusOnInfo.getCode(), "0")) {
                            setTopAdapterData(focusOnInfo);
                        }
                    }
                });
    }

    /**
     * Public, so callers may also pass in a FocusOnInfo directly. The empty-flows and login checks
     * run before the adapter is touched.
     */
    public void setTopAdapterData(FocusOnInfo focusOnInfo) {

        if (focusOnInfo == null || focusOnInfo.getFlows().size() == 0) {
            return;
        }

        if (!LoginManager.newInstance().isLogin()) {
            return;
        }

        List<FocusOnInfo.FlowsBean> copyData = new ArrayList<>();

        if (copyData.size() > 0) {
            int size = copyData.size();
            copyData.clear();
            topadapter.notifyItemRangeRemoved(0, size);
        }

        // show at most the first five followed users
        if (focusOnInfo.getFlows().size() > 4) {
            KLog.e("subList  0 - 4 ");
            // subList(0, 5) keeps indices 0 to 4, which the log text refers to. With 15 flows five
            // are shown, and with exactly 5 this branch still takes all five. addAll copies them
            // into copyData.
            List<FocusOnInfo.FlowsBean> arrayData = focusOnInfo.getFlows().subList(0, 5);
            KLog.e("subList  0 - 4 " + arrayData.size());
            copyData.addAll(arrayData);
        } else {
            copyData.addAll(focusOnInfo.getFlows());
        }

        KLog.e("copyData: " + copyData.size());

        // copyData becomes the adapter's list in place of the bind-time list, and
        // notifyDataSetChanged then redraws every cell.
        topadapter.setItems(copyData);

        topadapter.notifyDataSetChanged();

    }
    static class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView userList;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Five columns match the five-item cap in setTopAdapterData, so the followed users fit
            // in one row.
            userList.setLayoutManager(new GridLayoutManager(userList.getContext(),5));
            userList.setNestedScrollingEnabled(false);
        }
    }
}
