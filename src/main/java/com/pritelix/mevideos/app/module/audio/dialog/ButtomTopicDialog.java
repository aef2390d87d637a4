/*
 * Bottom-sheet dialog that shows a chat-style list of topic comments for a course chapter, and
 * lets the user post comments and delete their own. Construction inflates and binds the layout,
 * pins the window to the bottom at full width and 70% of display height, registers a two-binder
 * adapter and loads the first page. Each pull-to-refresh prepends the next 10 older entries using
 * offset. Once an empty page arrives, a refresh or a stretch gesture on the root layout closes the
 * dialog instead. Dismissal nulls the activity and unbinds the views, so late callbacks check
 * views for null.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.course.bean.ResponseTopic;
import com.pritelix.mevideos.app.module.course.bean.ResponseTopicBase;
import com.pritelix.mevideos.app.module.course.binder.CourseTopicMsgReceiveBinder;
import com.pritelix.mevideos.app.module.course.binder.CourseTopicMsgSendBinder;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * Serves as its own refresh listener, list touch listener and delete callback of the send binder.
 */
public class ButtomTopicDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, CourseTopicMsgSendBinder.TopicItemClickListener {


    public static final int sendId = 1;
    public static final int receiveId = 2;
    /**
     * Assigned by the generated ViewBinder during init and reset to null on dismiss.
     */
    CircleImageView ivExp;
    AppCompatEditText edContent;
    TextView btSend;
    LinearLayout lltops;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe;
    NetworkStateView networkStateView;
    CustomeRelativeLayout rlTops;
    LinearLayout lltop;
    /**
     * Becomes true once the server returns an empty page; from then on both a refresh and the
     * stretch gesture dismiss the dialog.
     */
    private boolean isFinishs = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Count of fetched entries plus comments posted here, sent as the paging offset; after two
     * full pages and one post it is 21.
     */
    private int offset = 0;
    /**
     * Only the first non-empty page scrolls the list to its newest entry.
     */
    boolean isFirst = true;
    private CourseTopicMsgSendBinder courseTopicMsgSendBinder;
    private CourseTopicMsgReceiveBinder courseTopicMsgReceiveBinder;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items;
    /**
     * The constructor casts its context to Activity, so it must be given an Activity; reset to
     * null on dismiss, which hintKeyboard checks.
     */
    private Activity context;
    private int publiuserId;
    private String courseId, videoId, chapterId, partVideoid;
    private View mChildOfContent;
    private int firstLocation;
    private int userId;

    public ButtomTopicDialog(Context context, String courseId, String chapterId, String partVideoid, int publiuserId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.chapterId = chapterId;
        this.context = (Activity) context;
        this.courseId = courseId;
        this.partVideoid = partVideoid;
        this.publiuserId = publiuserId;
        init();
    }

    /**
     * Runs from the dismiss listener; after the unbind every bound view field is null.
     */
    private void dissmiss() {
        context = null;
        ButterKnife.unbind(this);
    }

    /**
     * Records the usable height and requests a relayout only when it changed; usableHeightPrevious
     * starts at 0, so the first call always counts as a change.
     */
    private void possiblyResizeChildOfContent() {
        double usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int windowHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = (windowHeight / 4);

            usableHeightPrevious = usableHeightNow;
            mChildOfContent.requestLayout();
        }
    }

    /**
     * Height of the visible window frame; a frame with top 50 and bottom 1200 gives 1150.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Latest vertical scroll delta of the list, reset to 0 when scrolling goes idle, so the
     * stretch gesture is ignored while the list moves.
     */
    private int dys;

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_coursetopic, null, false);
        setContentView(view);

        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        lltops.setVisibility(View.VISIBLE);

        // The first child of rlTops is the view measured by the usable-height helpers.
        mChildOfContent = rlTops.getChildAt(0);
        lltop.setVisibility(View.VISIBLE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dissmiss();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dys = dy;
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dys = 0;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rlTops.setMoveListener(new CustomeRelativeLayout.ScaleListenr() {
            @Override
            public void moveListener(boolean isIntercept, boolean isScale) {

                // Dismisses only when the list is still, the layout reports a scale gesture and
                // the history is exhausted.
                if (dys == 0 && isScale) {
                    if (isFinishs) {
                        dismiss();
                    }
                }
            }
        });

        WindowManager windowManager = getWindow().getWindowManager();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The height is truncated to an int; a 1920-pixel display gives a 1344-pixel dialog.
        lp.height = (int) (display.getHeight() * 0.7);
        lp.width = (int) (display.getWidth());
        getWindow().setAttributes(lp);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        courseTopicMsgReceiveBinder = new CourseTopicMsgReceiveBinder(context);
        courseTopicMsgSendBinder = new CourseTopicMsgSendBinder(context);
        // Each ResponseTopic is routed to one of two binders; the login user id is a String parsed
        // with Integer.valueOf, which throws on a non-numeric id.
        multiTypeAdapter.register(ResponseTopic.class)
                .to(courseTopicMsgSendBinder, courseTopicMsgReceiveBinder)
                .withLinker(new Linker<ResponseTopic>() {
                    @Override
                    public int index(ResponseTopic responseTopic) {
                        // 0 = own message (send binder), 1 = others (receive binder)
                        if (responseTopic.getUserId() == Integer.valueOf(LoginManager.newInstance().getUserId()))
                            return 0;
                        return 1;
                    }
                });
        // Delete clicks on the user's own messages come back through deletePosition.
        courseTopicMsgSendBinder.setTopicItemClickListener(this);

        // The adapter shares this list; code below mutates it directly and then sends the matching
        // notify call.
        items = (new Items());
        multiTypeAdapter.setItems(items);
        recyclerView.setOnTouchListener(this);
        recyclerView.setAdapter(multiTypeAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    // Holds the last completely visible index; with 10 items, index 8 triggers the
                    // log line.
                    firstPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (firstPosition == itemCount) {
                        return;
                    }
                    if (firstPosition == itemCount - 2) {
                        KLog.e("loadMore ");
                    }
                }
            }
        });
        courseTopicMsgReceiveBinder.setPublishUserId(publiuserId);
        swipe.setOnRefreshListener(this);
        // Runs after the adapter is in place, because the callback inserts into items.
        getCourseList();

    }

    private LinearLayoutManager layoutManager;
    private int itemCount;
    private int firstPosition;

    /**
     * Shows the spinner and posts chapter, courseId, a limit of 10 and the current offset as JSON.
     * A null or unsuccessful reply only stops the spinner.
     */
    private void getCourseList() {
        swipe.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("chapter", chapterId);
        params.put("courseId", courseId);
        params.put("limit", "10");
        params.put("offset", String.valueOf(offset));
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseTopicBase>post("https://api.example/yh/api/10111017")
                .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseTopicBase>(ResponseTopicBase.class) {
            @Override
            public void onSuccess(ResponseTopicBase responseTopicBase) {
                if (swipe != null)
                    swipe.setRefreshing(false);
                if (responseTopicBase == null || !responseTopicBase.isSuccess()) {
                    return;
                }
                if (responseTopicBase.getResult().size() > 0) {
                    if (networkStateView!=null)
                    networkStateView.showSuccess();
                    // Older entries go on top: with 10 items shown, a new page of 10 lands at 0–9
                    // and the old items shift to 10–19, which matches the range notify below.
                    items.addAll(0, responseTopicBase.getResult());
                    if (responseTopicBase.getResult().size() > 0)
                        offset += responseTopicBase.getResult().size();
                    if (isFirst)
                        linearLayoutManager.scrollToPosition(items.size() - 1);
                    isFirst = false;
                    multiTypeAdapter.notifyItemRangeInserted(0, responseTopicBase.getResult().size());
                } else {
                    // An empty page marks the history finished, and the empty view appears only
                    // when nothing was ever loaded.
                    ToastUtils.show("暂无数据,下滑关闭!");
                    isFinishs = true;
                    if (items.size() == 0) {
                        if (networkStateView!=null)
                            networkStateView.showEmpty();
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard through the activity's focused view's window token; it does nothing
     * after dismiss or when no view has focus.
     */
    protected void hintKeyboard() {

        if (this.context == null) {
            return;
        }
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空 && view的token不为空

        if (imm.isActive() && this.context.getCurrentFocus() != null) {

            if (this.context.getCurrentFocus().getWindowToken() != null) {
                //隐藏键盘
                imm.hideSoftInputFromWindow(this.context
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }
    }


    /**
     * Ignores empty input, hides the keyboard and posts partVideoid, the login user id and the
     * text. A successful reply appends the returned comment at the end, raises offset by one and
     * clears the field.
     */
    public void btnSend() {

        if (edContent == null) {
            return;
        }
        String content = edContent.getText().toString();
        boolean empty = TextUtils.isEmpty(content);
        if (!empty) {
            hintKeyboard();
            Map<String, String> params = new HashMap<>();
            params.put("videoId", partVideoid);
            params.put("userId", LoginManager.newInstance().getUserId());
            params.put("content", content);
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<ResponseTopicBase>post("https://api.example/yh/api/10021004")
                    .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseTopicBase>(ResponseTopicBase.class) {
                @Override
                public void onSuccess(ResponseTopicBase responseTopicBase) {
                    if (responseTopicBase == null || !responseTopicBase.isSuccess()) return;
                    offset++;
                    if (networkStateView != null)
                        networkStateView.showSuccess();
                    items.add(items.size(), responseTopicBase.getComment());
                    multiTypeAdapter.notifyItemInserted(items.size() - 1);
                    if (edContent != null)
                        edContent.getText().clear();
                }
            });
        }
    }


    /**
     * Called by the swipe layout's pull gesture.
     */
    @Override
    public void onRefresh() {
        // Once the history is exhausted, refreshing closes the dialog instead of
        // fetching.
        if (isFinishs) {
            dismiss();
        } else {
            getCourseList();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    private double usableHeightPrevious;

    /**
     * Always sends type 1 with the comment id and the list position supplied by the binder.
     */
    @Override
    public void deletePosition(int positon, int icommentId) {
        deleteComments(1, String.valueOf(icommentId), positon);
    }

    private void deleteComments(int type, String commentId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<BaseHttpBean>post("https://api.example/yh/api/10021025")
                .upJson(jsonObject.toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean responseTopicBase) {

                // On success the item at the position captured at click time is removed and the
                // adapter told of that single removal.
                if (responseTopicBase.isSuccess()) {
                    items.remove(position);
                    multiTypeAdapter.notifyItemRemoved(position);
                } else {
                    KLog.e("Fail");
                }
            }
        });

    }

    /**
     * Returning false leaves all touch handling to the list itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;

    }

    /**
     * On each global layout, measures how much of the root's window lies below the visible frame.
     * More than 100 pixels is taken as the keyboard showing, and the root is scrolled so
     * scrollToView's bottom meets the visible bottom; otherwise the scroll resets. firstLocation
     * keeps the largest y seen, so later layouts after scrolling don't shrink the offset.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    //获取scrollToView在窗体的坐标,location[0]为x坐标，location[1]为y坐标
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    if (firstLocation < location[1]) {
                        firstLocation = location[1];
                    }
                    KLog.e(" RECT.BOTTOM = " + rect.bottom + " rootInvisibleHeight = " + rootInvisibleHeight + " location[1] = " + location[1]);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int scrollHeight = (firstLocation + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, scrollHeight);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    private void bindData() {
    }
}
