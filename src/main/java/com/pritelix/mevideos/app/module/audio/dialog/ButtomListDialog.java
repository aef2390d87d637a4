/*
 * Shows the chapter list of a course in a bottom sheet covering 70% of the display height and its
 * full width. init sizes the window and tracks the list's vertical scroll in dys, so the drag
 * listener on llTop can dismiss only when the list is still. It then registers CourseListBinder on
 * a MultiTypeAdapter and posts for the course list. On a successful response bindData sets the
 * items, passes the user and buy status to the binder, marks the current chapter and part when
 * both are known, and refreshes the list.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.DialogCallBack;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.audio.CustomeTouchLinearLayout;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseListBase;
import com.pritelix.mevideos.app.module.course.binder.CourseListBinder;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class ButtomListDialog extends Dialog {
    /**
     * Last vertical scroll delta reported by the RecyclerView; reset to 0 when scrolling goes
     * idle.
     */
    private int dys;
    private MultiTypeAdapter multiTypeAdapter;
    private CourseListBinder courseListBinder;
    private int courseId;
    private int uId;
    private int status;
    private int champterId;
    private final int partId;
    private Context context;

    /**
     * Fields are assigned before init because init uses courseId straight away for the request,
     * and bindData later reads uId, status, champterId and partId.
     */
    public ButtomListDialog(Context context, int type, int courseId, int uId, int status, int champterId, int partId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.uId = uId;
        this.status = status;
        this.context = context;
        this.courseId = courseId;
        this.champterId = champterId;
        this.partId = partId;
        init();
    }

    private void init() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.audio_play_bottom_list, null, false);
        setContentView(mView);
        WindowManager windowManager = getWindow().getWindowManager();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // For example, a display 1920 pixels high gives a 1344-pixel sheet, truncated to an int.
        lp.height = (int) (display.getHeight() * 0.7);
        lp.width = (display.getWidth());
        getWindow().setAttributes(lp);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        CustomeTouchLinearLayout customerListenerRecoderView = findViewById(R.id.llTop);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the latest scroll delta is kept. A value of 0 means the list is idle or
                // the last scroll callback reported no vertical movement.
                dys = dy;
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Without this reset, a last non-zero delta from onScrolled would stay in dys
                // after the list stops and keep the drag listener from dismissing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dys = 0;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        customerListenerRecoderView.setMoveListener(new CustomeRelativeLayout.ScaleListenr() {
            @Override
            public void moveListener(boolean faceList, boolean state) {
                // Close only when state is true and the list is not moving vertically, so a
                // drag while the list is moving does not close the sheet.
                if (dys == 0 && state) {
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        courseListBinder = new CourseListBinder();
        multiTypeAdapter.register(ResponseCourseList.class, courseListBinder);
        recyclerView.setAdapter(multiTypeAdapter);
        getCourseList(courseId);
    }

    private void getCourseList(int courseId) {
        Map<String, String> paramsPost = new HashMap<>();
        paramsPost.put("userId", LoginManager.newInstance().getUserId());
        paramsPost.put("courseId", String.valueOf(courseId));
        // Only the first page of up to 30 entries is requested, starting at offset 0; later
        // entries are never fetched by this dialog.
        paramsPost.put("limit", "30");
        paramsPost.put("offset", "0");
        // The map becomes the JSON request body sent by upJson.
        JSONObject jsonObject = new JSONObject(paramsPost);
        PostRequest<ResponseCourseListBase> post = OkGo.<ResponseCourseListBase>post("https://www.videoapp.example/yh/api/10111012").upJson(jsonObject.toString());
        // The context must be an Activity for this cast; otherwise it throws ClassCastException
        // when the request starts.
        post.execute(new DialogCallBack<ResponseCourseListBase>(((Activity) context), ResponseCourseListBase.class) {

            @Override
            public void onSuccess(ResponseCourseListBase responseCourseListBase) {
                // A null or unsuccessful response leaves the list empty.
                if (responseCourseListBase != null && responseCourseListBase.isSuccess()) {
                    bindData(responseCourseListBase.getResult());
                }
            }
        });
    }

    private void bindData(List<ResponseCourseList> result) {
        multiTypeAdapter.setItems(result);
        courseListBinder.setRecordId(uId);
        courseListBinder.setBuyStatus(status);
        // The two-argument setRecordId and click type 2 apply only when both ids are positive;
        // e.g. champterId 4 with partId 0 keeps just the setRecordId(uId) call above.
        if (champterId > 0 && partId > 0) {
            courseListBinder.setRecordId(partId, champterId);
            courseListBinder.setClickType(2);
        }
        // Needed after setItems so the RecyclerView redraws with the new items and binder state.
        multiTypeAdapter.notifyDataSetChanged();
    }
}
