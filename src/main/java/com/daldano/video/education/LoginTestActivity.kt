/*
 * Lets the user pick a login type before entering the app. initView resets the stored classId,
 * shows the picker dialog at once, and re-opens it whenever the commit button is tapped. The
 * dialog's update callback stores logintype "2" and its delete callback stores "1"; either way
 * MainActivity opens and this screen finishes.
 */
package com.daldano.video.education

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.utils.DialogUtils

class LoginTestActivity : EBaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_login_test
    }

    lateinit var editNmae : AppCompatEditText

    override fun initView() {
        setTitleBarInVisible()
        editNmae = findViewById(R.id.img_delete)
        setString("classId", "")
        val submit = findViewById<AppCompatButton>(R.id.btCommit)
        submit?.setOnClickListener {
            setLoginType()
        }
        // Opened here without waiting for a tap, so the picker appears as soon as the screen is
        // built.
        setLoginType()

    }

    private fun setLoginType() {
        DialogUtils.showLoginTypes(getMActivity(), object : DialogUtils.OnbankListener {
            override fun update() {
                typeSets(2)
            }

            override fun delete() {
                typeSets(1)
            }

            override fun onMenuClick(type: Int) {

            }
        })
    }

    private fun typeSets(i: Int) {
        setString("logintype", i.toString())
        goOtherActivity(MainActivity::class.java,null)
        finish()
    }

    override fun initData() {

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
