/*
 * Shows a class home screen: a title with the current class name, a header, and a pull-to-refresh
 * list of today's notifications. initChildView wires the views, registers for EventBus and starts
 * the first load. getTodayNotify posts the class id, and TodayNotifyRequestListener fills
 * lvSysNotify and stops the spinner. Class switching starts in getUserClassId, either from the
 * header's right click or from llchange_class. It goes through UserClassIdRequestListener to a
 * dialog, then to UserClassIdDialogListener, which calls back into updateClassInfomation and
 * getTodayNotify. A PublishHomeWorkNotify event reloads the feed and the title.
 */
package com.daldano.video.education.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseFragment
import com.daldano.video.education.bean.http.ClassInfo
import com.daldano.video.education.classe.CreateClass
import com.daldano.video.education.classe.ManagerClassActivity
import com.daldano.video.education.classe.StudentSeeClassAllNumbersActivity
import com.daldano.video.education.utils.DialogUtils
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.view.ClassHomeHeaderView

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassFragmentTwee : EBaseFragment() {
    /**
     * Public because the request listeners set this list's adapter and stop the swipe spinner from
     * outside the fragment.
     */
    var lvSysNotify: RecyclerView? = null
    var swipe: SwipeRefreshLayout? = null
    var tvTitle: AppCompatTextView? = null
    var header: ClassHomeHeaderView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_class_home
    }

    override fun initChildView(view: View?) {
        lvSysNotify = view?.findViewById(R.id.rv)
        header = view?.findViewById(R.id.class_home_header)
        header?.setListeners(object : MenuClick { override fun rightClick() { getUserClassId() } })
        activity?.startMainViews(view!!)
        // Paired with the unregister in onDestroy; while registered, onMainEventBuss receives
        // PublishHomeWorkNotify posts.
        EventBus.getDefault().register(this)
        swipe = view?.findViewById(R.id.swipe)
        tvTitle = view?.findViewById(R.id.tv_title)
        // The spinner is shown before the first load; TodayNotifyRequestListener clears it on
        // success and on failure alike.
        swipe!!.isRefreshing = true
        swipe!!.setOnRefreshListener { getTodayNotify() }
        lvSysNotify?.layoutManager = activity?.baseLayoutManagers
        view?.findViewById<AppCompatTextView>(R.id.tv_title)?.setOnClickListener {
            // Students open the member list; every other login opens the class manager screen.
            if (activity?.isLoginStudents()!!) {
                activity?.goOtherActivity(StudentSeeClassAllNumbersActivity::class.java, null)
            } else {
                activity?.goOtherActivity(ManagerClassActivity::class.java, null)
            }
        }
        view?.findViewById<LinearLayout>(R.id.llchange_class)?.setOnClickListener { getUserClassId() }
        getTodayNotify()
        updateTitleBarClassNanme()

    }

    private fun updateTitleBarClassNanme() {
        // Reads the "className" value that UserClassIdDialogListener stores, with a fixed fallback
        // text when none is saved.
        tvTitle?.text = activity?.getString("className", "未加入班级")
    }

    internal fun getUserClassId() {
        // Without a class the user is sent to create one; otherwise the user's classes are loaded
        if (TextUtils.isEmpty(activity?.classId)) {
            activity?.goOtherActivity(CreateClass::class.java, null)
            return
        }
        // The class-list request carries only the logged-in user id; the reply is handled by
        // UserClassIdRequestListener.
        val maps = HashMap<String, Any?>()
        maps[YHConstants.USER_ID] = activity?.loginUserId
        activity?.upJson("10161039", maps, UserClassIdRequestListener(this))
    }

    /**
     * Runs on the main thread because both calls it makes touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(datas: PublishHomeWorkNotify) {
        activity?.logD("homework notify")
        getTodayNotify()
        updateTitleBarClassNanme()
    }

    /**
     * Called after a class is picked in the change-class dialog; a null ClassInfo leaves the
     * current title unchanged.
     */
    internal fun updateClassInfomation(type: ClassInfo?) {
        if (type == null) {
            return
        }
        tvTitle?.text = type.className
    }

    /**
     * Implemented inline in initChildView and passed to the header, whose right click calls
     * getUserClassId.
     */
    interface MenuClick {
        fun rightClick()
    }


    private fun showChangeClassDialog() {
        DialogUtils.showLoginTypes(activity, object : DialogUtils.OnbankListener {
            override fun update() {
            }

            override fun onMenuClick(type: Int) {
            }

            override fun delete() {
            }
        })
    }

    /**
     * The class id is read on every call, so after a class switch the request uses whatever id the
     * activity then returns.
     */
    internal fun getTodayNotify() {
        val maps = HashMap<String, Any?>()
        maps[YHConstants.CLASS_ID] = activity?.classId
        upJson("10161032", maps, TodayNotifyRequestListener(this))
        // Until the first onResume, and while another screen covers this one, onResume does it.
        if (isResumed) header?.setBaseActivity(activity!!)
    }

    /**
     * Binds the header to the activity each time the fragment resumes, covering loads that ran
     * while it was not resumed.
     */
    override fun onResume() {
        super.onResume()
        header?.setBaseActivity(activity!!)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Carries no data; posting an instance is enough to make the fragment reload.
     */
    class PublishHomeWorkNotify
}
