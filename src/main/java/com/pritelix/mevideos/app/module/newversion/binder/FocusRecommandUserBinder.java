/*
 * Renders one "recommended users" row in a multi-type list. Each bind builds a nested vertical
 * list with its own MultiTypeAdapter and a RecommendBinder for FocusItem entries, then fills it
 * from a POST that shows at most six users. The binder is also RecommendBinder's click listener:
 * notify opens the login screen, and focusUser keeps a running follow count that shows or hides
 * the follow bar and restyles the button. Adapter, items, bar and button live in fields
 * overwritten on every bind, so callbacks act on the most recently bound holder.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseFocus;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.FocusItem;
import com.pritelix.mevideos.app.module.Video.binder.RecommendBinder;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FocusRecommandUserBinder extends ItemViewBinder<FocusRecommandView, FocusRecommandUserBinder.ItemHolder> implements RecommendBinder.OnImgClickListener {

    private final Activity activity;
    private MultiTypeAdapter recommendAdapter;
    private Items recommendItems;
    private RecommendBinder recommendBinder;
    /**
     * Follow taps minus unfollow taps reported by RecommendBinder. It is never reset on rebind.
     */
    private long focusCount;
    private RelativeLayout rlFocusLayout;
    private TextView goFocus;

    public FocusRecommandUserBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.include_recommand, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, FocusRecommandView item) {
        // The request callback reads these fields when it completes, not when it starts, so it
        // fills whatever list the latest bind installed.
        recommendAdapter = new MultiTypeAdapter();
        holder.userList.setAdapter(recommendAdapter);
        recommendBinder = new RecommendBinder(activity, this);
        recommendAdapter.register(FocusItem.class, recommendBinder);

        // The empty list is installed first, so the nested list shows nothing until the request
        // returns.
        recommendItems = new Items();
        recommendAdapter.setItems(recommendItems);

        rlFocusLayout = holder.rlFocusLayout;
        // goFocus is the ivPoint TextView; focusUser changes its background and clickability.
        goFocus = holder.ivPoint;

        // Tapping the tops row re-runs the same request, replacing the users shown.
        holder.tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecommendUsers(holder);
            }
        });

        holder.rlFocusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a SearchBean carrying "out" on the default EventBus for any SearchBean
                // subscriber.
                EventBus.getDefault().post(new SearchBean("out"));
            }
        });

        // Initial load for this bind.
        getRecommendUsers(holder);
    }

    /**
     * Builds the JSON body from the params map and posts it with OkGo. The body holds type "1",
     * offset "0" and limit "10".
     */
    private void getRecommendUsers(final ItemHolder holder) {
        Map<String, Object> params = new HashMap<>();
        String userId = LoginManager.newInstance().getUserId();
        // userId is added only for a logged-in user.
        if (LoginManager.newInstance().isLogin())
            params.put("userId", userId);
        params.put("type", "1");
        params.put("offset", "0");
        params.put("limit", "10");
        OkGo.<ResponseFocus>post("https://www.media-api.example/yh/api/10021012")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<ResponseFocus>(ResponseFocus.class) {
                    @Override
                    public void onSuccess(final ResponseFocus response) {
                        // Only a non-null, successful response replaces the list; on failure the
                        // previous entries stay.
                        if (response != null && response.isSuccess()) {
                            if (recommendItems != null && recommendItems.size() > 0)
                                recommendItems.clear();

                            // Ten are requested but at most six are shown: with 10 returned,
                            // subList(0, 6) keeps indices 0 to 5; with 4 returned, all 4 are
                            // added.
                            if (response.getFollow().size() > 6) {
                                recommendItems.addAll(response.getFollow().subList(0, 6));
                            } else {
                                recommendItems.addAll(response.getFollow());
                            }
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseFocus> response) {
                        // Defers entirely to JsonCallback's own error handling.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void notify(String type) {
        // The type argument is ignored; any call starts the login screen.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void focusUser(boolean isFocusUser) {
        // Example: from 0, follow, follow, unfollow gives 1, 2, 1, and the bar stays visible with
        // a yellow, clickable button. One more unfollow reaches 0, which greys the button and
        // hides the bar. An unfollow at 0 returns before the log or any view change.
        if (isFocusUser)
            focusCount++;
        else {
            if (focusCount == 0)
                return;

            focusCount--;
        }
        KLog.e("focus count : " + focusCount);
        if (focusCount > 0) {
            rlFocusLayout.setVisibility(View.VISIBLE);
            goFocus.setBackgroundResource(R.drawable.button_bg_yellow);
            goFocus.setClickable(true);
        } else {
            goFocus.setBackgroundResource(R.drawable.button_bg_grays);
            goFocus.setClickable(false);
            rlFocusLayout.setVisibility(View.GONE);
        }


    }

    /**
     * ButterKnife.bind must run before the layout manager is set, because it is what assigns
     * userList. Nested scrolling is turned off so the inner list does not scroll apart from the
     * outer one.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView userList;
        RelativeLayout rlRecommend;
        View viess;
        TextView textView3;
        TextView ivPoint;
        RelativeLayout tops;
        TextView txtSee;
        RelativeLayout rlFocusLayout;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userList.setLayoutManager(new LinearLayoutManager(userList.getContext(), LinearLayoutManager.VERTICAL, false));
            userList.setNestedScrollingEnabled(false);
        }


    }
}
