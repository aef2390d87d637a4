/*
 * Lists pending and handled join requests for a class and lets the user approve or reject them.
 * initData reads the request kind from the intent, where "1" means teacher requests and anything
 * else means student requests, then loads the rows for classId. covert binds each row and shows
 * action buttons only while status is 1. Pressing one goes through agreeStudentJoinClas to agree,
 * which sends the decision, patches the row locally on success and posts a StudentRequest event on
 * EventBus.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView

import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.StudentRequestResponse
import com.daldano.video.education.bean.http.StudentRequestResult
import com.daldano.video.education.utils.DialogUtils
import com.daldano.video.education.utils.YHConstants
import com.google.gson.Gson
import com.zhy.adapter.recyclerview.base.ViewHolder

import org.greenrobot.eventbus.EventBus

class StudentRequestNotifyActivity : BaseListActivity<StudentRequestResult>() {

    var requestType: String = "";
    override fun initData() {
        // The !! throws NullPointerException if the intent lacks YHConstants.TYPE.
        requestType = intent?.getStringExtra(YHConstants.TYPE)!!;
        if ("1".equals(requestType)) {
            setTitle("教师申请");
        } else {
            setTitle("学生申请");
        }
        val params = HashMap<String, Any>();
        params.put(YHConstants.CLASS_ID, classId);
        params.put(YHConstants.TYPE, requestType);
        // The cast to HashMap<String, Any?> is unchecked. It succeeds at runtime because generic
        // types are erased.
        upJson("10161026", params  as java.util.HashMap<String, Any?>, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                var result = Gson().fromJson(content, StudentRequestResponse::class.java)
                // An empty result skips setDatasValues, so the list is left as it was.
                if (result.result.size > 0) {
                    setDatasValues(result.result);
                }

            }

            override fun fail(content: String) {

            }

        })
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_student_request
    }

    // status 1: 待处理 2: 已拒绝 3: 已通过
    override fun covert(holder: ViewHolder?, t: StudentRequestResult, position: Int) {
        var img_photo = holder?.getView<AppCompatImageView>(R.id.img_photo);
        var headUrl = t.headUrl;
        // Throws NullPointerException if the holder has no img_photo view.
        loadImgView(headUrl, img_photo!!)
        holder!!.setText(R.id.txt_name, "" + t.nickname)
        holder.setText(R.id.txtRemark, "备注: " + t.remark)
        holder.setText(R.id.txtClass, t.className + "." + t.schoolName)
        holder.setText(R.id.txtTime, getTimeAgain(t.createDate))
        if (t.status == 1) {
            holder.setVisible(R.id.btCommit, true);
            holder.setVisible(R.id.bt_confruce, true);
            holder.setVisible(R.id.status, false);
            // Accept sends status 3 and reject sends 2, matching the status codes noted above. The
            // row's position is captured at bind time.
            holder.getView<AppCompatButton>(R.id.btCommit).setOnClickListener { agreeStudentJoinClas(3, t.applyId, position); }
            holder.getView<AppCompatButton>(R.id.bt_confruce).setOnClickListener { agreeStudentJoinClas(2, t.applyId, position) }
        } else {
            holder.setVisible(R.id.btCommit, false);
            holder.setVisible(R.id.bt_confruce, false);
            holder.setVisible(R.id.status, true);
            if (t.status == 2) {
                holder.setText(R.id.status, "已拒绝");
            }
            if (t.status == 3) {
                holder.setText(R.id.status, "已通过");
            }
        }
    }

    /**
     * Teacher requests skip the dialog and always use level 3. Student requests ask through
     * DialogUtils.publishHomeworkSetting, mapping update to 1, delete to 2 and onMenuClick to 3,
     * ignoring the menu type.
     */
    fun agreeStudentJoinClas(status: Int, applyId: Int, position: Int) {
        if ("1".equals(requestType)) {
            agree(status, applyId, 3, position);
            return
        }
        DialogUtils.publishHomeworkSetting(mActivity, object : DialogUtils.OnbankListener {
            override fun update() {
                agree(status, applyId, 1, position);
            }

            override fun delete() {
                agree(status, applyId, 2, position);
            }

            override fun onMenuClick(type: Int) {
                agree(status, applyId, 3, position);
            }
        })
    }



    /**
     * The server receives the apply id, the decision status and the level. Only the position ties
     * the reply back to the local row.
     */
    fun agree(status: Int, applyId: Int, level: Int, position: Int) {
        val params = HashMap<String, Any>();
        params.put("apply_id", applyId);
        params.put("status", status);
        params.put(YHConstants.LEVEL, level);
        upJson("10161030", params as java.util.HashMap<String, Any?>, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                // Only statuses 2 and 3 change the local row. For example, accepting row 4 sets
                // baseDatas[4].status to 3, and the rebind hides its buttons.
                if (status == 3) {
                    baseDatas[position].status = 3
                    baseAdapter.notifyItemChanged(position)
                } else if (status == 2) {
                    baseDatas[position].status = 2
                    baseAdapter.notifyItemChanged(position)

                }
                // Posted after every successful reply, whatever the status, so subscribers can
                // refresh.
                EventBus.getDefault().post(StudentRequest())

            }

            override fun fail(content: String) {

            }

        })
    }

    /**
     * Empty marker class, used only as the EventBus event type.
     */
    class StudentRequest
}
