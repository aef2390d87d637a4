/*
 * Loads and shows the details of one class. initData sends a single upJson request keyed by the
 * base class's classId. The success callback deserializes the response into
 * ClassResultInfoResponse and copies fields of its classInfo into text views. Creator id, creation
 * time and class id are shown with fixed label prefixes.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatTextView

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.utils.YHConstants

class ResultClassInformation : EBaseActivity() {
    override fun getContentViewId(): Int {

        return R.layout.activity_result_information
    }

    override fun initView() {
        setTitle("班级信息");
    }

    override fun initData() {
        initNotify();
    }

    private fun initNotify() {
        val params = HashMap<String, Any?>();
        params.put(YHConstants.CLASS_ID, classId);
        upJson("10161031", params, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                val jsonToObj = jsonToObj(content, ClassResultInfoResponse::class.java);
                // If jsonToObj returns null, the apply block is skipped and the views keep their
                // layout defaults.
                jsonToObj?.apply {
                    findViewById<AppCompatTextView>(R.id.txt_name).setText(this.classInfo.className)

                            findViewById<AppCompatTextView>(R.id.txtarea).setText(this.classInfo.area)
                            findViewById<AppCompatTextView>(R.id.txtcreator).setText(this.classInfo.nickname)
                            findViewById<AppCompatTextView>(R.id.txtcreator_id).setText("创建人ID:" + this.classInfo.userId)
                            findViewById<AppCompatTextView>(R.id.txtcreator_time).setText("创建时间:" + this.classInfo.createDate)
                            // The class id goes into the view with id et_name, not a dedicated
                            // class-id view.
                            findViewById<AppCompatTextView>(R.id.et_name).setText("班级ID:" + this.classInfo.classId)

                }
            }

            override fun fail(content: String) {

            }

        })
    }


}
