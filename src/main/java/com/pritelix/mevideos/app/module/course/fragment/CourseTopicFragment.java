/*
 * Shows a chapter's comment thread as a chat list and lets the user post and delete comments.
 * initChildView builds one adapter over a shared Items list and picks a send or receive binder for
 * each comment by comparing its user id with the logged-in user. onActivityCreated reads the
 * arguments and loads the first page. Each pull-to-refresh loads the next page of 10 above the
 * rows already shown, using offset as the count of rows the server has returned or accepted so
 * far. Posted comments are appended at the bottom, and delete taps reach deletePosition through
 * the send binder.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.course.CoursePlayActivity;
import com.pritelix.mevideos.app.module.course.bean.ResponseTopic;
import com.pritelix.mevideos.app.module.course.bean.ResponseTopicBase;
import com.pritelix.mevideos.app.module.course.binder.CourseTopicMsgReceiveBinder;
import com.pritelix.mevideos.app.module.course.binder.CourseTopicMsgSendBinder;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class CourseTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CourseTopicMsgSendBinder.TopicItemClickListener, View.OnTouchListener {

    CircleImageView ivExp;
    AppCompatEditText edContent;
    TextView btSend;
    LinearLayout lltops;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe;
    NetworkStateView networkStateView;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * itemCount and firstPosition are written only by the scroll listener; firstPosition holds the
     * last completely visible position despite its name.
     */
    private int itemCount;
    private int firstPosition;
    private String chapterId;
    private String courseId, videoId;
    public static final int sendId = 1, receiveId = 2;
    private CourseTopicMsgSendBinder courseTopicMsgSendBinder;
    private CourseTopicMsgReceiveBinder courseTopicMsgReceiveBinder;
    //加载 标记
    private int offset = 0;
    private int userId;
    /**
     * Stays true until the first non-empty page arrives, so only that page scrolls the list to its
     * bottom.
     */
    boolean isFirst = true;

    /**
     * All four values travel as arguments; the chapter id is a String here, unlike the int chapter
     * in CourseListFragment.
     */
    public static CourseTopicFragment start(String courseId, String chapter, String videoid, int userId) {
        CourseTopicFragment mCourseTopicFragment = new CourseTopicFragment();
        Bundle params = new Bundle();
        params.putString("courseId", courseId);
        params.putString("chapter", chapter);
        params.putString("videoId", videoid);
        params.putInt("userId", userId);
        mCourseTopicFragment.setArguments(params);
        return mCourseTopicFragment;
    }


    /**
     * 初始化子控件
     */
    @Override
    protected void initChildView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        courseTopicMsgReceiveBinder = new CourseTopicMsgReceiveBinder(getActivity());
        courseTopicMsgSendBinder = new CourseTopicMsgSendBinder(getActivity());
        // The linker's index picks among the binders in to() order: 0 is the send binder and 1 is
        // the receive binder.
        multiTypeAdapter.register(ResponseTopic.class).to(courseTopicMsgSendBinder, courseTopicMsgReceiveBinder).withLinker(new Linker<ResponseTopic>() {
            @Override
            public int index(ResponseTopic value) {
                // A comment by the logged-in user (say, user 42 viewing a comment from 42) gets
                // index 0 and the send layout; any other author gets the receive layout.
                return value.getUserId() == Integer.valueOf(LoginManager.newInstance().getUserId()) ? 0 : 1;
            }
        });
        // Only the send binder is given this fragment as its listener, so delete taps reach
        // deletePosition from rows drawn by that binder.
        courseTopicMsgSendBinder.setTopicItemClickListener(this);
        items = new Items();
        // The adapter holds this same Items instance. Later inserts and removals change it in
        // place and then notify the adapter at the matching positions.
        multiTypeAdapter.setItems(items);
        recyclerView.setOnTouchListener(this);
        recyclerView.setAdapter(multiTypeAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    firstPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Matches when the last completely visible row is second from the end, for
                    // example position 8 with 10 rows, and then only logs.
                    if ((firstPosition != itemCount) && (firstPosition == (itemCount - 2))) {
                        KLog.e("loadMore ");
                    }
                }
            }
        });

        // A pull-to-refresh calls getCourseList, which loads the next page from the current
        // offset.
        swipe.setOnRefreshListener(this);
    }


    private void bindData() {

    }

    /**
     * 绑定数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            chapterId = bundle.getString("chapter");
            videoId = bundle.getString("videoId");
            userId = bundle.getInt("userId");
            // The receive binder is created in initChildView, so that method must have run before
            // this call.
            courseTopicMsgReceiveBinder.setPublishUserId(userId);
        }
        // Loads the first page with offset 0, even when no arguments were set.
        getCourseList();
    }

    private void getCourseList() {
        // The spinner is turned off only inside the success callback.
        swipe.setRefreshing(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapter", chapterId);
        params.put("courseId", courseId);
        params.put("limit", "10");
        // offset counts rows already received from the server or posted here. A first page of 10
        // makes it 10, one posted comment makes it 11, and the next refresh asks for offset 11.
        params.put("offset", offset + "");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseTopicBase>post("https://api.server.example/yh/api/10111017")
                .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseTopicBase>(ResponseTopicBase.class) {

            @Override
            public void onSuccess(ResponseTopicBase responseLoginBase) {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }


                // A null or failed reply still stops the spinner above, but leaves the list and
                // offset as they were.
                if (responseLoginBase == null || !responseLoginBase.isSuccess()) {
                    return;
                }
                if (responseLoginBase.getResult().size() > 0) {
                    if (networkStateView != null) {
                        networkStateView.showSuccess();
                    }
                    // The new page goes in at index 0, above the rows already shown, and keeps the
                    // server's order within the page.
                    items.addAll(0, responseLoginBase.getResult());
                    if (responseLoginBase.getResult().size() > 0) {
                        offset += responseLoginBase.getResult().size();
                    }
                    if (isFirst == true) {
                        // Only the first page scrolls to the last row; later pages are inserted
                        // without scrolling.
                        linearLayoutManager.scrollToPosition(items.size() - 1);
                    }
                    isFirst = false;
                    // The notified range starts at 0 with the page's size, matching the insert at
                    // index 0.
                    multiTypeAdapter.notifyItemRangeInserted(0, responseLoginBase.getResult().size());
                } else {
                    // An empty page shows the empty state only when nothing is displayed yet;
                    // otherwise the rows already shown stay.
                    if (items.size() == 0) {
                        if (networkStateView != null) {
                            networkStateView.showEmpty();
                        }
                    }
                }
            }
        });
    }

    //发送评论
      public  void addComments(String s){
        // Empty input skips the request and shows a toast asking the user to enter content.
        if (!TextUtils.isEmpty(s)) {
            hintKeyboard();
            HashMap<String, Object> params = new HashMap<>();
            // The comment is posted against the video id, not the chapter, with the user id from
            // LoginManager.
            params.put("videoId",videoId);
            params.put("userId", LoginManager.newInstance().getUserId());
            params.put("content", s);
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<ResponseTopicBase>post("https://api.server.example/yh/api/10021004")
                    .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseTopicBase>(ResponseTopicBase.class) {

                @Override
                public void onSuccess(ResponseTopicBase responseLoginBase) {
                    if (responseLoginBase != null && responseLoginBase.isSuccess()) {
                        //加载标记后 自+1
                        offset += 1;
                        // The posted comment counts toward offset, so the next page request starts
                        // one row further on.
                        if (networkStateView != null) {
                            networkStateView.showSuccess();
                        }
                        //添加评论
                        items.add(items.size(), responseLoginBase.getComment());
                        // The returned comment is appended at the end, so the notified position is
                        // the new last index.
                        multiTypeAdapter.notifyItemInserted(items.size() - 1);
                        // clears casts the host to CoursePlayActivity, so this fragment must sit
                        // in that activity; the null check covers a fragment that is no longer
                        // attached.
                        if (getActivity() != null) {
                            clears();
                        }
                    }

                }
            });
        } else {
            ToastUtils.show("请输入内容");
        }
    }
    private void clears(){
        ((CoursePlayActivity)getActivity()).cleanCtCom();
    }

    @Override
    public void onRefresh() {
        getCourseList();
    }

    @Override
    public void deletePosition(final int position, final int commentId) {
        // Deletion always sends type 1, with the comment id as a string.
        deleteComments(1, commentId + "", position);
    }

    private void deleteComments(int type, String commentId, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", type + "");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<BaseHttpBean>post("https://api.server.example/yh/api/10021025")
                .upJson(jsonObject.toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {

            @Override
            public void onSuccess(BaseHttpBean responseLoginBase) {
                if (responseLoginBase.isSuccess()) {
                    // The position is the one captured when delete was tapped, and it is used
                    // as-is when the reply arrives; a failed reply only logs.
                    items.remove(position);
                    multiTypeAdapter.notifyItemRemoved(position);
                } else {
                    KLog.e("Fail");
                }

            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == recyclerView) {
            hintKeyboard();
        }
        // Returning false lets the list still handle the touch and scroll.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursetopic;
    }
}
