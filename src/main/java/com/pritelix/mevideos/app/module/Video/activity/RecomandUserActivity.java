package com.pritelix.mevideos.app.module.Video.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseRecomandUser;
import com.pritelix.mevideos.app.bean.http.ResponseSearch;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.Constants;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.RecommendTopBinder;
import com.pritelix.mevideos.app.module.Video.binder.RecommendTopItem;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItemBinder;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * Recommended-user screen with live search. initData sets up a MultiTypeAdapter with binders for
 * SearchAllBean and RecommendTopItem. It then posts the signed-in user's id and appends the
 * returned users to the shared items list. Every change to the search field posts the text as a
 * search request through saveConten. Each request takes a number from searchSeq, and only the
 * latest one may update the screen. A non-empty search result replaces the adapter's items with
 * the returned users and marks the state view as successful; an empty one shows the empty state.
 */
public class RecomandUserActivity extends BaseActivity {
    ImageView               imgSearchDelete;
    RecyclerView recyclerViewContent;
    AppCompatEditText       editText;
    private List<String>   titles    = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    public NetworkStateView      networkStateView;
    private MultiTypeAdapter adapter;
    private Items            items;
    private ArrayList<Object> datas;
    /**
     * Number of the most recent search request. A response is applied only if its own number still
     * equals this value. For example, typing "a" sends request 1 and then "ab" sends request 2; if
     * response 1 arrives late, 1 != 2 and it is ignored.
     */
    private int searchSeq;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recommand;
    }

    @Override
    protected void initChildView() {
        // Enter key events are consumed so they trigger nothing more; searches run on text changes
        // instead of on submit.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions deliver no key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        initEditText();
    }

    /**
     * Clearing the text fires the TextWatcher, so a search with an empty string is posted.
     */
    public void clear() {
        editText.getText()
                .clear();
    }

    public void backs() {
        finish();
    }

    @Override
    protected void initData() {
        // Both item types must be registered before items are shown, or the adapter has no binder
        // for them.
        adapter = new MultiTypeAdapter();
        recyclerViewContent.setAdapter(adapter);
        adapter.register(SearchAllBean.class, new SearchUserItemBinder());
        adapter.register(RecommendTopItem.class, new RecommendTopBinder());
        items = new Items();
        // The recommendation response is appended to this same Items instance, so it must be set
        // on the adapter before the request returns.
        adapter.setItems(items);
        // Request body is {"userId": the signed-in user's id}.
        HashMap map = new HashMap();
        map.put("userId", LoginManager.newInstance().getUserId());
        JSONObject object = new JSONObject(map);
        ((PostRequest) OkGo.post("https://www.videoapp.example/yh/api/10071002")
                           .upJson(object.toString()))
                .execute(new JsonCallback<ResponseRecomandUser>(ResponseRecomandUser.class) {
                    @Override
                    public void onSuccess(ResponseRecomandUser responseCommon) {

                        // Only a non-null, successful response adds users; on failure the list
                        // stays as it was and onError just defers to JsonCallback.
                        if (responseCommon != null) {
                            if (responseCommon.isSuccess()) {
                                items.addAll(responseCommon.getUsers());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRecomandUser> response) {
                        super.onError(response);
                    }
                });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(RecomandUserActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initEditText() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke posts one search request.
                saveConten(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts {"search": content, "type": "1"}. Any earlier request still in flight is made stale by
     * the increment of searchSeq.
     */
    public void saveConten(String content) {
        final int seq = ++searchSeq;
        HashMap map = new HashMap();
        map.put("search", content);
        map.put("type", "1");
        JSONObject object = new JSONObject(map);
        ((PostRequest) (OkGo.post("https://www.videoapp.example/yh/api/10011016")).upJson(object.toString()))
                .execute(new JsonCallback<ResponseSearch>(ResponseSearch.class) {
                    @Override
                    public void onSuccess(ResponseSearch responses) {
                        // A newer search has started since this one was sent, so this result is
                        // dropped.
                        if (seq != searchSeq) {
                            return;
                        }
                        // A null response changes neither the state view nor the list.
                        if (responses != null) {
                            if (responses.getUser() == null || responses.getUser()
                                                                        .size() == 0) {
                                networkStateView.showEmpty();
                            } else {
                                networkStateView.showSuccess();
                                // The adapter's data is replaced by the search result list, so the
                                // recommended users are no longer shown after a search returns
                                // users.
                                adapter.setItems(responses.getUser());
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ResponseSearch> response) {
                        super.onError(response);
                    }
                });
    }

}
