/*
 * Builds a vertical header panel for a class home screen from the activity_class_home layout and
 * connects its lists and buttons to an EBaseActivity. Setup runs in two stages. The constructor
 * inflates the layout. Then setBaseActivity stores the activity and calls initChildView, which
 * finds the child views, attaches layout managers, installs click handlers that open other screens
 * through the activity, and sends two upJson requests. Each request gets a listener object built
 * around this header, and covert binds a single ResultX row for whichever list adapter calls it.
 */
package com.daldano.video.education.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultX
import com.daldano.video.education.classe.ClassHistoryNotifyActivity
import com.daldano.video.education.classe.ManagerClassActivity
import com.daldano.video.education.classe.PublishNotifyActivity
import com.daldano.video.education.classe.ViewStudentHomeWorkActivity
import com.daldano.video.education.fragment.ClassFragmentTwee
import com.daldano.video.education.utils.TimerUtils
import com.daldano.video.education.utils.YHConstants
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.Serializable

class ClassHomeHeaderView : LinearLayout{

    /**
     * Delegates to the two-argument constructor, so initView runs on every construction path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    /**
     * Horizontal list for homework templates; it stays null until initChildView looks it up.
     */
    var lvHomeWork: RecyclerView? = null
    /**
     * Vertical list for notifications; it is also looked up only in initChildView.
     */
    var lvSysNotify: RecyclerView? = null
    var activity: EBaseActivity? = null
    private fun initView(){
        // Inflating with this as the root puts the layout's views directly under this
        // LinearLayout, which is why initChildView can search this header for them.
        View.inflate(context, R.layout.activity_class_home,this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Must run before anything reads activity, because initChildView needs it for layout managers,
     * the student check and both requests.
     */
    fun setBaseActivity(activity: EBaseActivity){
        this.activity = activity
        initChildView(this)
    }

    /**
     * Only rightClick is used, from the class-switch row. setListeners must run before that row is
     * tapped, or reading the uninitialized lateinit throws.
     */
    private lateinit var listners: ClassFragmentTwee.MenuClick

    fun setListeners(listener: ClassFragmentTwee.MenuClick) {
        this.listners = listener
    }

    /**
     * Expects a non-null view that holds the inflated layout; setBaseActivity passes this header
     * itself.
     */
    fun initChildView(view: View?){
        lvHomeWork = view!!.findViewById(R.id.rl_knowledge)
        lvHomeWork?.apply{
            layoutManager = activity?.getBaseLayoutManagerHorizontal()
        }
        // The homework template request is sent before the notification list is even looked up,
        // and today's notifications are requested last.
        getHomeWorkTemplete()

        lvSysNotify = view.findViewById(R.id.rl_exercise)
        lvSysNotify?.apply {
            layoutManager = activity?.getBaseLayoutManagers()
        }
        view.findViewById<AppCompatTextView>(R.id.txt_alls)?.apply {
            setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.goOtherActivity(ClassHistoryNotifyActivity::class.java, null)
                }
            })
        }
        // Students do not get the publish button. Because isLoginStudents() is forced non-null,
        // activity must already be set here.
        if(activity?.isLoginStudents()!!){
            view.findViewById<AppCompatImageView>(R.id.img_publish).visibility = View.GONE
        }
        view.findViewById<AppCompatImageView>(R.id.img_publish)?.apply {
            setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.goOtherActivity(PublishNotifyActivity::class.java, null)
                }
            })
        }
        view.findViewById<AppCompatImageView>(R.id.refresh)?.apply {
            setOnClickListener { }
        }

        view.findViewById<AppCompatTextView>(R.id.txt_all_homeworks)?.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.goOtherActivity(ViewStudentHomeWorkActivity::class.java, null )
                }

            })
        }

        // The class-switch row hands the tap to the listener rather than to the activity.
        view.findViewById<LinearLayout>(R.id.llchange_class)?.apply {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    listners.rightClick()
                }
            })
        }

        view.findViewById<AppCompatTextView>(R.id.tv_title)?.apply {
            setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.goOtherActivity(ManagerClassActivity::class.java, null)
                }
            })
        }
        initMenus()

        getTodayNotify()
    }

    private fun initMenus(){

    }

    private fun getTodayNotify(){
        val map = HashMap<String,Any?>()
        // The request carries only the class id. With a null activity the safe call skips upJson
        // entirely.
        map.put(YHConstants.CLASS_ID, activity?.getClassId())
        activity?.upJson("10161021", map, TodayNotifyListener(this))
    }

    private fun getHomeWorkTemplete(){
        val map = HashMap<String,Any?>()
        // Homework templates are requested for the class, the logged-in user and the activity's
        // current date together.
        map.put(YHConstants.CLASS_ID,activity?.getClassId())
        map.put(YHConstants.USER_ID,activity?.getLoginUserId())
        map.put(YHConstants.DATE,activity?.getCurrentDate())
        activity?.upJson("10161034", map, HomeWorkTempleteListener(this))
    }


    /**
     * Binds one ResultX into a row: its title, the subject name from activity.initSubject, and
     * createDate formatted by TimerUtils. Tapping the rlbg layout opens PublishNotifyActivity with
     * the item bundled.
     */
    fun covert(holder: ViewHolder?, t: ResultX, position: Int){
        holder!!.setText(R.id.txt_title, t.title)
        holder.setText(R.id.txt_name,activity?.initSubject(t.suject))
        holder.setText(R.id.txt_time, TimerUtils.getTime(1, t.createDate))
        val view: RelativeLayout = holder.getView(R.id.rlbg)
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // Both the content field and the whole item are cast to Serializable, so if either
                // one is not serializable the cast throws at tap time.
                bundle.putSerializable(YHConstants.CONTENT, t.content as Serializable)
                bundle.putSerializable(YHConstants.BUNDLE_PUT_KEY, t as Serializable)
                activity?.goOtherActivity(PublishNotifyActivity::class.java, bundle)
            }
        })
    }
}
