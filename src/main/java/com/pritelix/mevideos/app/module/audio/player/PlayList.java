/*
 * Holds one course's chapters, each with its parts, and a cursor of chapter and part indices that
 * moves through all parts in order across chapters. setCourseId starts an asynchronous post. On a
 * successful, non-empty reply, bindData replaces the list, puts the cursor on the first part,
 * reports success and then jumps to the requested chapter and part ids. hasNext, hasLast and
 * setChampterAndPartId call setPartCount when they land on a part. setPartCount derives the
 * 1-based position of that part across the whole course and reports it through partIndexChange.
 * The listener must be set before loading to hear the outcome.
 */
package com.pritelix.mevideos.app.module.audio.player;

import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseListBase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlayList implements Serializable {
    private String courseId;
    private List<ResponseCourseList> coursePatList;
    /**
     * Cursor indices into coursePatList and into the current chapter's part list, not the server's
     * chapter and part numbers.
     */
    private int chapterIndex = 0;
    private int partIndex =0;
    /**
     * 1-based position of the current part counted over all chapters, returned by getPartIndex.
     */
    private int currentPartIndexs;
    private int champterCounts;
    private AudioPlayListLitener listener;
    private static PlayList instance = null;
    public void setListener(AudioPlayListLitener litener) {
        this.listener = litener;
    }

    /**
     * audioListInitFinished reports whether a load succeeded; partIndexChange reports the new
     * course-wide position from setPartCount.
     */
    public interface AudioPlayListLitener {
        void audioListInitFinished(boolean success);
        void partIndexChange(int partIndex);
    }

    private PlayList() {
        coursePatList = new ArrayList<>();

    }

    private PlayList(String courseId) {
        coursePatList = new ArrayList<>();
        this.courseId = courseId;


    }

    private PlayList(String courseId, int champterId, int partId) {
        coursePatList = new ArrayList<>();
        this.courseId = courseId;

        chapterIndex = champterId;
        partIndex = partId;
    }

    public static PlayList getInstance() {
        if (instance == null) {
            instance = new PlayList();
        }
        return instance;
    }


    /**
     * Requests a single page, offset 0 and limit 30, for the user and course; no further pages are
     * fetched. On failure the listener hears false, and the current list and cursor stay as they
     * were.
     */
    private void intCousePartList(String courseId, final int champterId, final int partId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("courseId", courseId);
        params.put("limit", "30");
        params.put("offset", "0");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<ResponseCourseListBase> request = OkGo.post("https://www.app-host.example/yh/api/10111012");
        request.upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseCourseListBase>(ResponseCourseListBase.class) {
                    @Override
                    public void onSuccess(ResponseCourseListBase responseCourseListBase) {
                        if(responseCourseListBase != null &&responseCourseListBase.isSuccess()) {
                            bindData(responseCourseListBase.getResult(), champterId, partId);
                        } else {
                            if(listener != null) {
                                listener.audioListInitFinished(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseCourseListBase> response) {
                        super.onError(response);
                        if(listener != null) {
                            listener.audioListInitFinished(false);
                        }
                    }
                });
    }

    private void bindData(List<ResponseCourseList> coursePatList, int champterId, int partId) {
        // An empty or null reply changes nothing and notifies no listener, so a caller waiting on
        // audioListInitFinished hears nothing in that case.
        if (coursePatList != null && coursePatList.size() > 0) {
            if (this.coursePatList == null) {
                this.coursePatList = new ArrayList<>();
            }
            this.coursePatList.clear();
            this.coursePatList.addAll(coursePatList);
            // The old indices belong to the previous list, so the new list starts at its first
            // part. Listeners are told before the ids below move the position.
            chapterIndex = 0;
            partIndex = 0;
            if(listener != null) {
                listener.audioListInitFinished(true);
            }
            // The position moves only when both ids are positive; otherwise it stays at the start.
            if (champterId > 0 && partId > 0) {
                setChampterAndPartId(champterId, partId);
            }
        }
    }

    private boolean hasMusic() {
        return coursePatList != null && coursePatList.size() > 0;
    }

    /**
     * Advances the cursor by one part and returns that part, crossing into the next chapter's
     * first part at a chapter's end. With chapters of 3 and 2 parts, (0,2) moves to (1,0). From
     * (1,1) it runs past the last chapter, resets to (0,0) and returns null.
     */
    public ResponseCourseChildList hasNext() {
        if (hasMusic()) {
            int tempPart = partIndex + 1;
            if(tempPart > coursePatList.get(chapterIndex).getCoursePartVOList().size() -1) {
                chapterIndex += 1;
                partIndex = 0;
                tempPart = 0;
            }

            if(chapterIndex > coursePatList.size() -1) {
                chapterIndex = 0;
                partIndex = 0;
                return null;
            }

            partIndex = tempPart;
            KLog.e("next: " + chapterIndex + " part: " + partIndex);
            setPartCount(coursePatList.get(chapterIndex).getChapter(), coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex).getPart());
            return coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex);
        }
        return null;
    }

    /**
     * Steps back one part; from a chapter's first part it goes to the previous chapter's last
     * part, so (1,0) with a 3-part first chapter becomes (0,2). At (0,0) it shows a toast and
     * returns null without moving.
     */
    public ResponseCourseChildList hasLast() {
        if (hasMusic()) {
            if(partIndex == 0 && chapterIndex == 0) {
                ToastUtils.show("当前为第一节");
                return null;
            }
            int tempPart = partIndex - 1;
            if(tempPart < 0 && chapterIndex >= 0) {
                if(chapterIndex > coursePatList.size() -1) {
                    return null;
                }
                chapterIndex -= 1;
                partIndex = coursePatList.get(chapterIndex).getCoursePartVOList().size() - 1;
                tempPart = partIndex;
            }

            if(chapterIndex < 0) {
                chapterIndex = 0;
                partIndex = 0;
            }

            partIndex = tempPart;
            setPartCount(coursePatList.get(chapterIndex).getChapter(), coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex).getPart());
            return coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex);
        }
        return null;
    }

    /**
     * Returns the server's chapter number at the cursor, not the index; 0 when nothing is loaded.
     */
    public int getChapterId() {
        if(!hasMusic()) {
            return 0;
        }
        KLog.e("champterId; " + chapterIndex);
        return coursePatList.get(chapterIndex).getChapter();
    }

    /**
     * Returns the part number at the cursor, not the index; 0 when nothing is loaded.
     */
    public int getPartId() {
        if(!hasMusic()) {
            return 0;
        }
        KLog.e("champterId; " + chapterIndex);
        return coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex).getPart();
    }

    /**
     * Moves the cursor to the first part without calling setPartCount, so the course-wide position
     * and the listener are left unchanged.
     */
    public ResponseCourseChildList playBeginStart() {
        if (hasMusic()) {
            chapterIndex = 0;
            partIndex = 0;
            return coursePatList.get(chapterIndex).getCoursePartVOList().get(partIndex);
        }
        return null;
    }

    /**
     * Finds the first chapter whose number matches and then the part by number inside it. If the
     * chapter matches but no part does, chapterIndex has already moved while partIndex keeps its
     * old value; with no matching chapter nothing moves.
     */
    public void setChampterAndPartId(int champterId, int partId) {
        if (hasMusic()) {
            for (int j = 0; j < coursePatList.size(); j++) {
                if (champterId == (coursePatList.get(j).getChapter())) {
                    chapterIndex = j;
                    for (int i = 0; i < coursePatList.get(j).getCoursePartVOList().size(); i++) {
                        if (coursePatList.get(j).getCoursePartVOList().get(i).getPart() == partId) {
                            partIndex = i;
                            KLog.e("initChapter:  start: "+currentPartIndexs);
                            setPartCount(champterId, partId);
                            return;
                        }
                    }
                }
            }
            KLog.e("initChapter: "+chapterIndex+" partsss: "+partIndex);
        }
    }

    /***
     * 计算当前正在播放的是第几个part
     */
    public void setPartCount(int champterId, int partID) {
        if(!hasMusic()) {
            return;
        }
        int count = 0;
        KLog.e("initChapter:  start: "+currentPartIndexs);
        for (int j = 0; j < coursePatList.size(); j++) {
            if(champterId == (coursePatList.get(j).getChapter())) {
                for (int i = 0; i < coursePatList.get(j).getCoursePartVOList().size(); i++) {
                    if(coursePatList.get(j).getCoursePartVOList().get(i).getPart() == partID) {
                        currentPartIndexs = count + (i+1);
                        if(listener != null) {
                            listener.partIndexChange(currentPartIndexs);
                        }

                        KLog.e("initChapter:  part: "+currentPartIndexs);
                        return;
                    }
                }
            } else {
                count += coursePatList.get(j).getCoursePartVOList().size();
                currentPartIndexs = count;
            }

        }

    }

    /**
     * Only drops the listener; the shared instance keeps its list and cursor.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * Returns the course-wide 1-based position from setPartCount, not partIndex.
     */
    public int getPartIndex() {
        return currentPartIndexs;
    }

    /**
     * The old list stays in place until the new reply binds; the ids are applied only after a
     * successful load.
     */
    public void setCourseId(String courseId, int champterId, int partId) {
        this.courseId = courseId;
        intCousePartList(courseId , champterId, partId);
    }
}
