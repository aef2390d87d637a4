/*
 * Builds Android dialogs for class, subject, homework-group, student-field and login-type choices,
 * plus a bottom action sheet. Each builder inflates a layout into a Dialog with a style and
 * adjusts the window's gravity and size. It calls show(), then attaches click or check handlers
 * that report the choice to a caller's listener and dismiss the dialog. Most builders return the
 * Dialog after it is already visible, so callers only keep it to dismiss it or look up views. The
 * only shared state is the nullable builder field on the singleton.
 */
package com.daldano.video.education.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ClassInfo

/**
 * A Kotlin object is a process-wide singleton, so these builders are called as DialogUtils.name
 * without creating an instance.
 */
object DialogUtils {

    fun showAddClass(values: String, listener: View.OnClickListener) {

    }

    /**
     * Bottom-anchored, full-width dialog using the platform light dialog theme. The et_name field
     * is read right after show(), so it holds only whatever the layout sets as its initial text.
     */
    fun showDialoglistview(activity: EBaseActivity?, classId: String): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_add_class, null)
        val defaultDialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        // Window attributes are edited and then assigned back, because the window applies gravity
        // and width only when setAttributes is called.
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽高可设置具体大小

        window.attributes = lp
        defaultDialog.show()

        // The cast requires et_name to be declared as an AppCompatEditText in dialog_add_class;
        // any other view type makes this line throw ClassCastException.
        val viewById = inflate!!.findViewById<View>(R.id.et_name) as AppCompatEditText

        val s = viewById!!.text.toString()

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog

    }

    /**
     * Mutable field on the singleton, so any builder stored here lives for the whole process and
     * is shared by every caller.
     */
    var builder: AlertDialog.Builder? = null

    fun showDialogToEdit(activity: Activity, listener: OnbankListener) {
        val inflate = activity.layoutInflater.inflate(R.layout.dialog_add_class, null)
        val dialog = Dialog(activity, R.style.DialogBottom)
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.isShowing) dialog.dismiss()
        dialog.show()
        dialog.window!!.setContentView(inflate!!)
        dialog.setCanceledOnTouchOutside(false)
    }


    /**
     * Bottom action sheet with three rows: call_tv reports 0 and call_service_tv reports 1 through
     * onMenuClick, while cancel only closes the dialog.
     */
    fun showDialogBank(activity: Context?, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_notify_detail, null)
        val defaultDialog = Dialog(activity, R.style.DialogBottom)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽高可设置具体大小
        window.attributes = lp
        defaultDialog.show()


        val call = inflate.findViewById<TextView>(R.id.call_tv)
        // The listener runs before dismiss, so the callback still sees the dialog on screen and
        // can start an action from it.
        call!!.setOnClickListener { v ->
            listener.onMenuClick(0)
            defaultDialog.dismiss()
        }

        val service = inflate.findViewById<TextView>(R.id.call_service_tv)

        service!!.setOnClickListener { v ->
            listener.onMenuClick(1)
            defaultDialog.dismiss()
        }

        val cancel = inflate.findViewById<TextView>(R.id.cancel)

        cancel!!.setOnClickListener { v -> defaultDialog.dismiss() }

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog


    }


    fun showDialogWifi(context: Context?, onClickListener1: View.OnClickListener?, onClickListener2: View.OnClickListener?) {


    }

    fun requestLoadingDialog(mActivity: EBaseActivity) {


    }

    /**
     * Centered, full-width chooser built on the radio group in dialog_change_class_twee.
     */
    fun homeChangeClass(activity: Context?, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_change_class_twee, null)
        val defaultDialog = Dialog(activity, R.style.DialogBottom)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽高可设置具体大小

        window.attributes = lp
        defaultDialog.show()

        // Any check change closes the dialog. Checking check_change_class calls onMenuClick(0) and
        // check_change_subject calls onMenuClick(1). Any other id has no branch, so it dismisses
        // without a callback.
        inflate!!.findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.check_change_class ->
                    listener.onMenuClick(0)
                R.id.check_change_subject ->
                    listener.onMenuClick(1)
            }
            defaultDialog.dismiss()
        }

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog

    }

    /**
     * Centered class picker whose list rows come from data. classID is handed to the adapter, and
     * create_class gets its own listener.
     */
    fun classHomeChangeClass(activity: Context?,classID: Int, className: String,data: List<ClassInfo>, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_change_class_twee, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // These sizes are raw pixels, not dp. On a screen 1080 px wide, the 800 px width leaves
        // 140 px on each side, and the dialog occupies a larger share of narrower screens.
        lp.width = 800 //宽高可设置具体大小
        lp.height = 950

        window.attributes = lp
        defaultDialog.show()

        val rlview= inflate.findViewById<RecyclerView>(R.id.rlview)
        val createClass= inflate.findViewById<TextView>(R.id.create_class)
        createClass.setOnClickListener(ClassHomeChangeCreateListener(defaultDialog,listener))
        rlview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter receives the dialog and the listener, so row handling can report a choice
        // and close the same dialog.
        rlview.adapter = ClassHomeChangeAdapter(classID,defaultDialog,listener,activity, data,activity, R.layout.dialog_change_class_twee_item,data)

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog

    }

    /**
     * Reuses the class-change layout as a grade picker sized 800×1100 px. It shows the txt_tip
     * hint and hides create_class.
     */
    fun homeClassChanges(activity: Context?,data: List<String>, grade: String, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_change_class_twee, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = 800 //宽高可设置具体大小
        lp.height = 1100

        window.attributes = lp
        defaultDialog.show()

        val rlview= inflate.findViewById<RecyclerView>(R.id.rlview)
        val createClass= inflate.findViewById<TextView>(R.id.create_class)
        val txtTip= inflate.findViewById<TextView>(R.id.txt_tip)
        txtTip.visibility= View.VISIBLE
        createClass.visibility= View.GONE
        // A GONE view takes no touches, so this listener only fires if create_class is made
        // visible again.
        createClass.setOnClickListener(HomeClassChangesCreateListener(defaultDialog,listener))
        rlview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rlview.adapter = HomeClassChangesAdapter(grade,defaultDialog,listener,activity, data,activity, R.layout.dialog_change_class_twee_item,data)
        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog

    }

    /**
     * onMenuClick usually carries the index of the chosen option (0 or 1 above).
     * publishHomeworkSetting passes a view id instead, so an implementation shared between dialogs
     * must tell these cases apart.
     */
    interface OnbankListener {
        fun update()
        fun delete()
        fun onMenuClick(type: Int)
    }

    /**
     * Same callbacks as OnbankListener, except the choice arrives as a String, for the subject
     * picker whose keys are strings.
     */
    interface OnbankListenerString {
        fun update()
        fun delete()
        fun onMenuClick(type: String)
    }

    /**
     * Extends OnbankListener with a keyed update that carries text content. applyAddClass is the
     * builder that accepts it.
     */
    interface OnbankListenerSuper : OnbankListener {
        fun update(key: Int, content: String)
    }

    /**
     * Subject picker built like homeClassChanges: 800×1100 px, tip shown, create button hidden. It
     * is keyed by the subjectId string and reports through OnbankListenerString.
     */
    fun homeSubjectChanges(activity: Context?,subjectId: String, data: List<String>, listener: OnbankListenerString): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_change_class_twee, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = 800 //宽高可设置具体大小
        lp.height = 1100

        window.attributes = lp
        defaultDialog.show()

        val rlview= inflate.findViewById<RecyclerView>(R.id.rlview)
        val createClass= inflate.findViewById<TextView>(R.id.create_class)
        val txtTip= inflate.findViewById<TextView>(R.id.txt_tip)
        txtTip.visibility= View.VISIBLE
        createClass.visibility= View.GONE
        createClass.setOnClickListener(HomeSubjectChangesCreateListener(defaultDialog,listener))
        rlview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rlview.adapter = HomeSubjectChangesAdapter(subjectId,defaultDialog,listener,activity, data,activity, R.layout.dialog_change_class_twee_item,data)
        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog

    }

    /**
     * Shows dialog_add_class centered at full width. No views are wired here, so callers reach the
     * form fields through the returned Dialog.
     */
    fun applyAddClass(activity: Context, listener: OnbankListenerSuper): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_add_class, null)
        val defaultDialog = Dialog(activity, R.style.DialogBottom)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽高可设置具体大小

        window.attributes = lp
        defaultDialog.show()
        defaultDialog.setCanceledOnTouchOutside(true)
        return defaultDialog

    }

    /**
     * Homework group chooser fixed at 800×600 px and centered with the dialog_center style.
     */
    fun publishHomeworkSetting(activity: Context?, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_publishhomework_sets, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = 800 //宽高可设置具体大小
        lp.height = 600
        window.attributes = lp
        defaultDialog.show()

        // 后进组 → update, 中等组 → delete, 尖子组 → onMenuClick with the checked button's view id.
        inflate!!.findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_group_primary -> listener.update()
                R.id.rb_group_middle -> listener.delete()
                else -> listener.onMenuClick(id)
            }
            // Dismissing after every check change makes the selection one-shot: reopening requires
            // a new call, which builds a fresh radio group.
            defaultDialog.dismiss()
        }

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog
    }

    /**
     * Student-field menu at 800×750 px. The et_name and et_identity_number text views act as
     * buttons that hand the dialog and listener to their own click handlers.
     */
    fun managerClassStudentSet(activity: Context?, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_managerclass_setsutdents_leibie, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = 800 //宽高可设置具体大小
        lp.height = 750
        window.attributes = lp
        defaultDialog.show()

        val etName = inflate!!.findViewById<AppCompatTextView>(R.id.et_name)
        val etIdentityNumber = inflate!!.findViewById<AppCompatTextView>(R.id.et_identity_number)
        // The two handler constructors take their arguments in opposite order (listener then
        // dialog, dialog then listener), so keep the order when editing either call.
        etName.setOnClickListener(ManagerClassStudentNameListener(listener,defaultDialog))
        etIdentityNumber.setOnClickListener(ManagerClassStudentIdentityListener(defaultDialog,listener))

        defaultDialog.setCanceledOnTouchOutside(true)

        return defaultDialog
    }

    /**
     * Login-role chooser with three tappable rows, each given the listener and the dialog through
     * its own click handler.
     */
    fun showLoginTypes(activity: Context?, listener: OnbankListener): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_logintyp, null)
        val defaultDialog = Dialog(activity, R.style.dialog_center)
        defaultDialog.setCanceledOnTouchOutside(true)
        defaultDialog.setContentView(inflate!!)
        val window = defaultDialog.window
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = 800 //宽高可设置具体大小
        lp.height = 1100
        window.attributes = lp
        defaultDialog.show()
        inflate!!.findViewById<RelativeLayout>(R.id.rl_wraper).setOnClickListener(ShowLoginTypesWrapperListener(listener,defaultDialog))
        inflate!!.findViewById<RelativeLayout>(R.id.rl_student).setOnClickListener(ShowLoginTypesStudentListener(listener,defaultDialog))
        inflate!!.findViewById<RelativeLayout>(R.id.rl_parent).setOnClickListener(ShowLoginTypesParentListener(listener,defaultDialog))

        // This overrides the earlier true, so taps outside do not close the dialog. The back key
        // can still cancel it, because setCancelable is left at its default of true.
        defaultDialog.setCanceledOnTouchOutside(false)
        return defaultDialog
    }

}
