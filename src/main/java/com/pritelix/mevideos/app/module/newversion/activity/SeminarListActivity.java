/*
 * Shows a paged list of seminar entries. requestSeminarList posts offset and limit as JSON and
 * appends each returned page to items, which the MultiTypeAdapter renders through FindItemBinder.
 * initData loads the first page, and the scroll listener asks for the next one when the
 * second-to-last item becomes fully visible. offset advances by the size of each returned page,
 * and lastItemCount keeps one list length from starting more than one load.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.module.Video.binder.FindItemBinder;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class SeminarListActivity extends BaseActivity {

    /**
     * These four view fields are filled by ButterKnife.bind in onCreate.
     */
    RecyclerView recyclerView;
    TextView tvTitle;
    ImageView ivEdit;
    TextView tvEdit;
    private Items items;
    private MultiTypeAdapter adapter;
    /**
     * Number of entries received so far; it is sent as the offset of the next request.
     */
    private int offset = 0;
    /**
     * Item count at the time of the last scroll-triggered load, stored as a double and compared
     * with an int count.
     */
    private double lastItemCount; // 上一页的条数
    private int lastPosition;
    private int itemCount;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seminar_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initChildView() {
        tvTitle.setText("专题列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.register(ResponseFindItem.SeminarListsBean.class, new FindItemBinder(this));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The layoutManager field is only assigned here, on each scroll event.
                    SeminarListActivity.this.layoutManager = (LinearLayoutManager) layoutManager;
                    itemCount = SeminarListActivity.this.layoutManager.getItemCount();
                    lastPosition = SeminarListActivity.this.layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);
                    // Example: with 10 items, lastItemCount 0 and position 8 fully visible, a load
                    // starts and lastItemCount becomes 10. Further scrolls do nothing until the
                    // count changes, and the load only starts when position 8 itself is the last
                    // fully visible one.
                    if (lastItemCount != itemCount && lastPosition == itemCount - 2) {
                        KLog.e("loadMore ");
                        lastItemCount = itemCount;
                        loadMore();
                    }
                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });
    }

    /**
     * Reruns the same request; the offset was already advanced by the previous page.
     */
    private void loadMore() {
        requestSeminarList();
    }

    public void bakc() {
        finish();
    }

    @Override
    protected void initData() {
        requestSeminarList();
    }

    public void requestSeminarList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        // Page size is fixed at 10, and the offset travels as a string.
        param.put("limit", "10");
        JSONObject jsonObject = new JSONObject(param);
        ((PostRequest) OkGo.<ResponseFindItem>post("https://www.backend.example/yh/api/10071004")
                .upJson(jsonObject))
                .execute(new JsonCallback<ResponseFindItem>(ResponseFindItem.class) {
                    @Override
                    public void onSuccess(ResponseFindItem responseFindSeminarList) {
                        // When the response or its list is null, flag is false and nothing
                        // happens, not even a toast.
                        boolean flag = true;
                        flag &= responseFindSeminarList != null;
                        flag = flag && responseFindSeminarList.getSeminarLists() != null;
                        if (flag) {
                            if (responseFindSeminarList.isSuccess()) {
                                if (responseFindSeminarList.getSeminarLists() != null && responseFindSeminarList.getSeminarLists().size() != 0) {
                                    if (responseFindSeminarList != null) {
                                        if (responseFindSeminarList.getSeminarLists().size() > 0) {
                                            KLog.e("OK GO  newd data" + responseFindSeminarList.getSeminarLists().size());
                                            // Example: a first page of 10 entries moves offset
                                            // from 0 to 10, so the next request asks from 10.
                                            offset += responseFindSeminarList.getSeminarLists().size();
                                        }

                                    }
                                    // New entries go at the end of items, and notifyDataSetChanged
                                    // then redraws the whole list.
                                    items.addAll(items.size(), responseFindSeminarList.getSeminarLists());
                                    adapter.notifyItemRangeChanged(adapter.getItemCount(), responseFindSeminarList.getSeminarLists().size());
                                    KLog.e("itemsCount: " + items.size());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A successful reply with an empty list leaves offset
                                    // unchanged and only shows a toast.
                                    Toast.makeText(SeminarListActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseFindItem> response) {
                        super.onError(response);
                    }
                });

    }
}
