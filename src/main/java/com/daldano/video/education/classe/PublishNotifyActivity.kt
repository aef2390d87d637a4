/*
 * Shows a class notification in one of two modes, chosen in initView by whether the launching
 * intent carries a ResultX under YHConstants.BUNDLE_PUT_KEY. With one, the stored notification is
 * kept in stringExtra, its title, content and teacher name fill the views, and the right image
 * button calls deleteNotify. Without one, the screen is for composing, and the right text button
 * calls notify. notify sends the typed title and content with the base class's loginUserId and
 * classId. Every request goes through upJson with an onRequestListenre callback, and each fail
 * handler is empty.
 */
package com.daldano.video.education.classe

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.RelativeLayout

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultX
import com.daldano.video.education.utils.YHConstants

class PublishNotifyActivity : EBaseActivity() {
    override fun getContentViewId(): Int {

        return R.layout.activity_publish_notify;
    }

    override fun initView() {

        et_title = findViewById(R.id.et_name)
        et_content = findViewById(R.id.et_identity)

        // apply returns its non-null receiver, so the block after ?: runs only when the extra is
        // absent. With an extra present, apply yields it and the compose-mode lambda is never
        // invoked.
        intent?.getSerializableExtra(YHConstants.BUNDLE_PUT_KEY)?.apply {
            // The cast throws ClassCastException if the extra is some other Serializable type.
            stringExtra = this as ResultX;
            setTitle("通知详情");
            setRightImgIsvisiable(true);
            findViewById<AppCompatTextView>(R.id.txt_title).setVisibility(View.GONE)
            findViewById<AppCompatTextView>(R.id.txt_content).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rl_update_notify).setVisibility(View.VISIBLE)
            findViewById<AppCompatButton>(R.id.btCommit).setVisibility(View.GONE)
            et_title.setText(stringExtra.title)
            et_content.setText(stringExtra.content)
            findViewById<AppCompatTextView>(R.id.txt_teacher).setText(stringExtra.teachername);
        } ?: {
            setTitle("发布通知");
            setRightImgIsvisiable(false);
            setRightVisibleAndTxt("发布");
        }()
        // Both listeners are registered in either mode. deleteNotify depends on stringExtra, which
        // only the detail branch assigns.
        baseRightImg.setOnClickListener { deleteNotify() }
        rightText_2.setOnClickListener {
            // Looks the fields up again by id. These are the same views held in et_title and
            // et_content.
            notify(findViewById<AppCompatEditText>(R.id.et_name).getText().toString(), findViewById<AppCompatEditText>(R.id.et_identity).getText().toString())
        }
    }

    /**
     * Assigned only in the detail branch of initView. Reading it in compose mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringExtra: ResultX;
    fun deleteNotify() {
        stringExtra ?: return;
        val params = HashMap<String, Any?>();
        params.put("notificationId", stringExtra?.id);
        // The body carries only the notification id. On success it shows a toast but, unlike
        // notify and updateNotify, leaves the screen open.
        upJson("10161022", params, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                tostRequestSuccess();
            }

            override fun fail(content: String) {

            }

        })

    }

    lateinit var et_title: AppCompatEditText;
    lateinit var et_content: AppCompatEditText;

    private fun notify(title: String, content: String) {
        val params = HashMap<String, Any?>();
        params.put(YHConstants.USER_ID, loginUserId);
        params.put(YHConstants.CLASS_ID, classId);
        params.put(YHConstants.TITLE, title);
        params.put(YHConstants.CONTENT, content);
        upJson("10161020", params, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                tostRequestSuccess("发布成功");
                // Closes the screen only after the server reports success, so a failed publish
                // keeps the typed text.
                finish()
            }

            override fun fail(content: String) {

            }

        })
    }

    fun updateNotify(title: String, content: String) {
        stringExtra ?: return;
        val params = HashMap<String, Any?>();
        params.put(YHConstants.USER_ID, loginUserId);
        // Takes the class id from the loaded notification rather than the activity's classId.
        params.put(YHConstants.CLASS_ID, stringExtra.classId);
        params.put(YHConstants.TITLE, title);
        params.put(YHConstants.CONTENT, content);
        params.put("notificationId", stringExtra.id);
        upJson("10161023", params, object : EBaseActivity.onRequestListenre {

            override fun sucess(content: String) {
                tostRequestSuccess();
                finish()
            }

            override fun fail(content: String) {

            }

        })
    }

    override fun initData() {

    }


}
