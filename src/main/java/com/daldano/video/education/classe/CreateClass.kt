/*
 * This screen lets the user create a class by entering an area, a school name and a class name and
 * choosing a subject in a spinner. initView wires the commit button to submit and makes the
 * spinner's listener keep the chosen position in sujecjtId. submit checks each field in turn,
 * shows a toast for the first one that is empty, then posts the fields as JSON. On success it
 * saves the returned class ID, the subject and the class name, posts an EventBus event, and closes
 * the screen.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatSpinner
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.fragment.ClassFragmentTwee
import com.daldano.video.education.utils.SpinnerDataUtils
import com.daldano.video.education.utils.YHConstants
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * description: CreateClass
 */
class CreateClass : EBaseActivity() {
    class CreateClassNotity

    override fun getContentViewId(): Int = R.layout.activity_create_class
    /**
     * -1 means no subject has been chosen yet, and submit refuses to send while it is negative.
     */
    private var sujecjtId = -1;
    override fun initView() {
        setTitle("创建班级")

        findViewById<AppCompatButton>(com.daldano.video.education.R.id.btCommit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                submit()
            }
        })

        var et_name = findViewById<AppCompatEditText>(R.id.et_name)
        var et_identity = findViewById<AppCompatSpinner>(R.id.et_identity)

        SpinnerDataUtils.setSpinerAdaper(1,YHConstants.subjects,applicationContext,et_identity, object :AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is zero-based and is stored unchanged; the +1 is added only when it
                // is sent or saved.
                sujecjtId = position;
                logD("sujectId: " + position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        })
    }

    override fun initData() {

    }


    private fun submit() {
        var area = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
        var schoolName = findViewById<AppCompatEditText>(R.id.et_identity_number).text.toString()
        var name = findViewById<AppCompatEditText>(R.id.et_identitys).text.toString()
        if (TextUtils.isEmpty(area)) {
            toastShort("请选择地区");
            return;
        }

        if (TextUtils.isEmpty(schoolName)) {
            toastShort("请选择学校");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            toastShort("请选择班级名称");
            return;
        }
        if (sujecjtId <0 ) {
            toastShort("请选择身份");
            return;
        }

        var params: MutableMap<String, Any> = HashMap()
        params[YHConstants.USER_ID] = getLoginUserId()
        params[YHConstants.AREA] = area
        params[YHConstants.school_name] = schoolName
        params[YHConstants.CLASS_NAME] = name
        // The server gets the one-based subject, so a spinner position of 2 is sent as 3.
        params[YHConstants.SUBJECT] = sujecjtId + 1


        upJson(YHConstants.CREATE_CLASS, params, object : onRequestListenre {
            override fun sucess(content: String) {

                // The response body must be a JSON object holding "classId", since getString
                // throws a JSONException when that key is absent.
                var cObj = JSONObject(content)
                var classId = cObj.getString("classId")
                Log.e("values: ",classId)
                setString(YHConstants.CLASS_ID,""+classId)
                // The saved subject uses the same +1 offset as the request, so it matches what the
                // server received.
                setString(YHConstants.SYBJECT,""+(sujecjtId+1))
                setString("className",name)
                // The event is posted before finish so that subscribers can refresh while this
                // screen closes.
                EventBus.getDefault().post(ClassFragmentTwee.PublishHomeWorkNotify())

                finish();
            }
            // A failure does nothing, so the screen stays open and keeps what the user entered.
            override fun fail(content: String) {
            }
        })

    }
}
