/*
 * Shows a course's chapters in a vertical RecyclerView and fetches them from the server. The start
 * factories pack the caller's settings into arguments. initChildView builds the adapter and its
 * single binder, and onActivityCreated reads the arguments back, sets the list margins and then
 * requests the chapters. A successful reply goes to bindData, which drops chapters without parts
 * and passes the user, purchase, free and open-type settings to the binder before showing the
 * list. setUserRecord may store a chapter and part id at any time, and the binder receives them
 * whether or not it exists yet.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseListBase;
import com.pritelix.mevideos.app.module.course.binder.CourseListBinder;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class CourseListFragment extends BaseFragment {

    RecyclerView recyclerView;
    NetworkStateView netWorkStateView;
    RelativeLayout rlTop;
    private MultiTypeAdapter multiTypeAdapter;
    private CourseListBinder courseListBinder;
    private String courseId;
    private int openType;
    private int chapterId, partId, userId, buyStatus;
    private boolean isCourse, isFree;

    /**
     * Shorter form for callers without a record position or open type: chapter, part and open type
     * all become 0.
     */
    public static CourseListFragment start(boolean isCouser, String courseId, int UserId, int buyStatus, boolean isFree) {
        return start(isCouser, courseId, UserId, 0, 0, buyStatus, isFree, 0);
    }

    /**
     * Same as the shorter form but with an explicit open type; chapter and part are still 0.
     */
    public static CourseListFragment start(boolean isCouser, String courseId, int UserId, int buyStatus, boolean isFree, int openTypes) {
        return start(isCouser, courseId, UserId, 0, 0, buyStatus, isFree, openTypes);
    }

    /**
     * The key strings must match those read in onActivityCreated, including the lowercase "isfree"
     * and "type" for the open type.
     */
    public static CourseListFragment start(boolean isCouser, String courseId, int UserId, int chapter, int parts, int buyStatus, boolean isFree, int openTypes) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle params = new Bundle();
        params.putString("courseId", courseId);
        params.putInt("userId", UserId);
        params.putInt("chapter", chapter);
        params.putInt("chapter", parts);
        params.putBoolean("isCourse", isCouser);
        params.putInt("buyStatus", buyStatus);
        params.putBoolean("isfree", isFree);
        params.putInt("type", openTypes);
        courseListFragment.setArguments(params);
        return courseListFragment;
    }


    /**
     * 初始化子控件
     */
    @Override
    protected void initChildView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        courseListBinder = new CourseListBinder();
        // Passes the part and chapter ids that setUserRecord may have stored earlier, in that
        // order; both are 0 if it was never called.
        courseListBinder.setRecordId(partId, chapterId);
        // ResponseCourseList is the only registered item type, so the adapter can bind nothing
        // else.
        multiTypeAdapter.register(ResponseCourseList.class, courseListBinder);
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
            userId = bundle.getInt("userId");
            isCourse = bundle.getBoolean("isCourse");
            // Missing keys fall back to defaults here: buyStatus -1, isFree false and open type 0.
            buyStatus = bundle.getInt("buyStatus", -1);
            isFree = bundle.getBoolean("isfree", false);
            openType = bundle.getInt("type", 0);
            // These new params replace whatever layout params the list had before.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isCourse) {
                // In course mode the list gets 18 dp on each side plus 55 dp at the bottom.
                // Otherwise it gets only the side margins. Both are converted to pixels with the
                // list's context.
                params.setMargins(DenistyUtils.dp2px(recyclerView.getContext(), 18f), 0, DenistyUtils.dp2px(recyclerView.getContext(), 18f), DenistyUtils.dp2px(recyclerView.getContext(), 55f));
            } else {
                params.setMargins(DenistyUtils.dp2px(recyclerView.getContext(), 18f), 0, DenistyUtils.dp2px(recyclerView.getContext(), 18f), 0);
            }
            recyclerView.setLayoutParams(params);
        }
        // Runs even with no arguments, in which case courseId is still null when the request is
        // built.
        getCoursePlayRecord();
    }

    /**
     * Both strings must be non-empty and numeric, or Integer.valueOf throws. Called before
     * initChildView, it only keeps the ids, and initChildView hands them to the binder.
     */
    public void setUserRecord(String UserChapter, String UserParts) {
        // If either string is empty nothing changes, so earlier ids stay in place. For "3" and
        // "12" the fields become chapterId 3 and partId 12.
        if (!TextUtils.isEmpty(UserChapter) && !TextUtils.isEmpty(UserParts)) {
            chapterId = Integer.valueOf(UserChapter);
            partId = Integer.valueOf(UserParts);
            // When the binder already exists it is updated directly, because initChildView has
            // already passed the old ids to it.
            if (courseListBinder != null) courseListBinder.setRecordId(partId, chapterId);
        }
    }


    private void getCourseList(String couserId) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id comes from LoginManager, not from the userId argument. The body asks for one
        // page with limit 30 and offset 0; nothing in this class requests later pages.
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("courseId", couserId);
        params.put("limit", "30");
        params.put("offset", "0");
        JSONObject jsonObject = new JSONObject(params);
        // The map is sent as a JSON body, and the callback parses the reply into
        // ResponseCourseListBase.
        OkGo.<ResponseCourseListBase>post("https://api.server.example/yh/api/10111012")
                .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseCourseListBase>(ResponseCourseListBase.class) {

            @Override
            public void onSuccess(ResponseCourseListBase responseLoginBase) {
                // A null or unsuccessful reply returns without touching the list or the state
                // view.
                if (responseLoginBase == null || !responseLoginBase.isSuccess()) {
                    return;
                }
                bindData(responseLoginBase.getResult());
            }
        });
    }

    /**
     * Public entry point that reloads chapters for the stored courseId through the same request as
     * the first load.
     */
    public void getCoursePlayRecord() {
        getCourseList(courseId);
    }

    private void getUserCourseRecord(final String couserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("courseId", couserId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseCourseListBase>post("https://api.server.example/yh/api/10111019")
                .upJson(jsonObject.toString()).execute(new JsonCallback<ResponseCourseListBase>(ResponseCourseListBase.class) {

            @Override
            public void onSuccess(ResponseCourseListBase responseLoginBase) {
                if (responseLoginBase == null || !responseLoginBase.isSuccess()) {
                    return;
                }
                bindData(responseLoginBase.getResult());

            }
        });
    }

    /**
     * Keeps, in their original order, only chapters whose part list has at least one entry. For
     * chapters with 3, 0 and 2 parts, the result holds the first and third. Each part list must be
     * non-null, since size() is called on it directly.
     */
    private List<ResponseCourseList> getValuePart(List<ResponseCourseList> responseCourseLists) {
        List<ResponseCourseList> responseCourseListList = new ArrayList<>();
        for (int i = 0; i < responseCourseLists.size(); i++) {
            if (responseCourseLists.get(i).getCoursePartVOList().size() > 0) {
                KLog.e("add part");
                responseCourseListList.add(responseCourseLists.get(i));
            }
        }
        return responseCourseListList;
    }

    public void bindData(List<ResponseCourseList> lists) {
        // A null or empty list shows the empty state and leaves the adapter's previous items
        // untouched.
        if (lists == null || lists.size() == 0) {
            if (netWorkStateView != null) {
                netWorkStateView.showEmpty();
            }
            return;
        } else {
            // Filtering can still leave no chapters, and then the success state is shown over an
            // empty list.
            List<ResponseCourseList> responseCourseLists = getValuePart(lists);
            if (netWorkStateView != null) {
                netWorkStateView.showSuccess();
            }
            // The view may be gone when the reply arrives; the state view is updated first and
            // binding stops here.
            if (recyclerView == null) return;

            multiTypeAdapter.setItems(responseCourseLists);
            // This single-argument overload gives the binder the user id from the arguments. It is
            // separate from the part and chapter ids set in initChildView and setUserRecord.
            courseListBinder.setRecordId(userId);
            courseListBinder.setBuyStatus(buyStatus);
            courseListBinder.setIsFree(isFree);
            courseListBinder.setTypes(openType);
            // The adapter is attached on each successful bind. The binder's settings are applied
            // before this, so the rows are drawn with them.
            recyclerView.setAdapter(multiTypeAdapter);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }


    private void findIsSee(final List<ResponseCourseList> responseLoginBase) {
        if (!isCourse) {
            return;
        }
        if (responseLoginBase != null && responseLoginBase.size() > 1) {
            if (responseLoginBase.get(0).getCoursePartVOList() != null && responseLoginBase.get(0).getCoursePartVOList().size() != 0) {
                ResponseCourseChildList responseCourseChildList = responseLoginBase.get(0).getCoursePartVOList().get(0);
                if (responseCourseChildList.getPlayStatus() > 0) {
                    if (clickListener != null) {
                        clickListener.CourseChildItem(responseCourseChildList, responseLoginBase.get(0).getChapter());
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.CourseChildItem(null, 0);
                    }
                }
            } else {
                clickListener.CourseChildItem(null, 0);
            }
        }
    }

    private void findChampter(List<ResponseCourseList> responseLoginBase) {
        if (chapterId > 0 && partId > 0) {
            for (int i = 0; i < responseLoginBase.size(); i++) {
                if (chapterId == responseLoginBase.get(i).getChapter()) {
                }
            }

        }
    }

    private CourseListFragment.CouseChildListClickListener clickListener;

    public void setListener(CourseListFragment.CouseChildListClickListener courseListFragment) {
        this.clickListener = courseListFragment;
    }

    /**
     * Callback that receives a chapter's part item together with its chapter number.
     */
    public interface CouseChildListClickListener {
        void CourseChildItem(final ResponseCourseChildList responseLoginBase, int champter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courselist;
    }
}
