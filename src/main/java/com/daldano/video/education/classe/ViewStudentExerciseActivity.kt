/*
 * Shows a class's exercises for a chosen calendar day and defines the expandable chapter list used
 * here and on the publish-homework screen. initView binds the lists and the calendar, then
 * requests today's data. It requests again on every day selection through upJson, with an
 * ExerciseRequestListener built on this activity. ExerciseItemClickListener sends a tap on an
 * exercise row either to select-all counting or to opening this screen for one student. In
 * KnowListAdapter a tap opens or closes one chapter and closes all others, and each bind rebuilds
 * that row's nested node list.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.High
import com.daldano.video.education.bean.http.ResultXXX
import com.daldano.video.education.utils.YHConstants
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ViewStudentExerciseActivity : EBaseActivity() {
    override fun initData() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_view_student_ercises
    }

    override fun initView() {
        setTitle( "查看作业题")
        this.recyclerView = findViewById(R.id.recyclerView)
        this.recyclerViews = findViewById(R.id.recyclerViews)
        this.recyclerView.layoutManager = baseLayoutManagers
        recyclerViews.layoutManager = baseLayoutManagers
        this.recyclerView?.isNestedScrollingEnabled = false
        this.recyclerViews?.isNestedScrollingEnabled = false
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        val calendarLayout = findViewById<CalendarLayout>(R.id.layout)

        //今日作业
        calendarView.scrollToCurrent()

        // Dates are built as year-month-day with no zero padding, so month 3 and day 5 end in
        // -3-5.
        viewStudentHomeWork("${calendarView.curYear}-" +
            "${calendarView.curMonth}-" +
            "${calendarView.curDay}")
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            // Sends the same unpadded date string for the picked day. If calendar is null, each
            // part becomes the text null.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                logD("${calendar?.year}" +
                        "${calendar?.month}" +
                        "${calendar?.day}")

                viewStudentHomeWork("${calendar?.year}-" +
                        "${calendar?.month}-" +
                        "${calendar?.day}")

            }
        })
    }


    /**
     * Sent with every request and defaults to "1".
     */
    var subject = "1"
    /**
     * Builds the request map from classId, which is inherited from EBaseActivity, plus subject and
     * the date string. It posts the map with request code "10161033", which differs from the code
     * the homework screen sends.
     */
    private fun viewStudentHomeWork(date : String) {
        val map = HashMap<String, Any>()
        map[YHConstants.CLASS_ID] = classId
        map[YHConstants.SUBJECT] = subject
        map[YHConstants.DATE] = date

        upJson("10161033",map,ExerciseRequestListener(this))
    }

    lateinit var recyclerView: RecyclerView
    lateinit var recyclerViews: RecyclerView

    /**
     * datas is passed both as allDatas, which the expand toggle walks, and as the displayed items,
     * so toggling changes the same objects the rows draw from.
     */
    internal fun setKnowListAdapter(datas:  List<ResultXXX>) {
        val adapter = KnowListAdapter(this, datas, mActivity, R.layout.item_chapter_rv_list, datas)
        this.recyclerView.adapter = adapter
    }

}

/**
 * Handles a tap on one exercise row. What it does depends on the list type given to the adapter.
 */
class ExerciseItemClickListener(val adapter:ExerciseHomeWorkAdapter,val student:High) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.type == ManagerClassActivity.StudentsType.ALL_STUDENTS){

            // In ALL_STUDENTS mode the tap records the nickname and updates the title. The title
            // becomes "取消全选" once the selection count equals the row count, for example 5 of 5,
            // and "全选" otherwise.
            adapter.owner.selectItems.add(student.nickname)
            if (adapter.datas.size == adapter.owner.selectItems.size){
                adapter.owner.listener.setTitle("取消全选")
            }else{
                adapter.owner.listener.setTitle("全选")
            }
        }else {
            // In any other mode the tap opens this activity for that student and passes the
            // nickname and studentId in the Bundle.
            val bundle = Bundle()
            bundle.putString(YHConstants.NICKNAME,student.nickname)
            bundle.putInt(YHConstants.STUDENT_ID,student.studentId)

            adapter.owner.listener.goOtherActivity(ViewStudentExerciseActivity::class.java,bundle)
        }
    }

}

/**
 * The outer chapter list. owner may be ViewStudentExerciseActivity or PublishHomeWorkActivity.
 */
open class KnowListAdapter(val owner: EBaseActivity, val allDatas:  List<ResultXXX>, val mActivity: Context?, layoutId: Int, datas:  List<ResultXXX>?) : CommonAdapter<ResultXXX>(mActivity, layoutId, datas) {

    /**
     * One pool is shared by every row's nested rv_nodes list, so node item views can be reused
     * across chapter rows.
     */
    var viewRecycledPool = ViewPool()

    // The publish-homework variant reads its activity here; the list is whichever screen owns it.
    val activity: PublishHomeWorkActivity get() = owner as PublishHomeWorkActivity
    /**
     * Resolves the outer list from whichever activity owns the adapter. For any other owner it is
     * null, and then the refresh and scroll in the click handler get null.
     */
    private val listView: RecyclerView? get() = (owner as? ViewStudentExerciseActivity)?.recyclerView ?: (owner as? PublishHomeWorkActivity)?.txt_knowdges

    override fun convert(holder: ViewHolder?, data: ResultXXX, position: Int) {
        holder?.setText(R.id.txt_title, data.formerKnow)
        holder?.setImageResource(R.id.img_bookname, R.mipmap.un_into_chapters)
        // The nested node list is found inside the recycled row view itself.
        var recyclerView = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_nodes)
        //先清除已有的 adapter,再重新设置
        if (recyclerView?.adapter!= null){
            recyclerView?.adapter = null
            recyclerView?.apply {
                this.layoutManager = LinearLayoutManager(mActivity)
                this.adapter = KnowNodeAdapter(this@KnowListAdapter, data, mActivity, R.layout.item_linear_node, data.nodeInfoForEListVOS)
                this.setRecycledViewPool(viewRecycledPool)
            }
        }

        // Every bind installs a new KnowNodeAdapter over data.nodeInfoForEListVOS with a fresh
        // LinearLayoutManager, so a reused row never shows the previous chapter's nodes.
        recyclerView?.apply {
            this.layoutManager = LinearLayoutManager(mActivity)
            this.adapter = KnowNodeAdapter(this@KnowListAdapter, data, mActivity, R.layout.item_linear_node, data.nodeInfoForEListVOS)
            this.setRecycledViewPool(viewRecycledPool)
        }

        holder?.itemView?.findViewById<LinearLayout>(R.id.ll_knowParent)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Items are matched with ==, meaning ResultXXX.equals. The tapped item flips
                // isOpen and every other item is closed. For example, with A open and B closed,
                // tapping B closes A and opens B, and tapping B again leaves all closed.
                allDatas.forEach {
                    if (it == data){
                        data.isOpen = !data.isOpen
                    }else{
                        it.isOpen = false
                    }
                }

                // Rebinds every row so that the isOpen branch below applies the new state.
                // scrollToCenter then gets the outer list and the tapped position.
                listView?.adapter?.notifyDataSetChanged()
                scrollToCenter(listView,position)
            }

        })
        // Open chapters show their node list and wire img_ups. Closed ones use GONE, so the nested
        // list takes no space.
        if (data.isOpen){
            holder?.itemView?.findViewById<RecyclerView>(R.id.rv_nodes)?.visibility = View.VISIBLE
            holder?.itemView?.findViewById<AppCompatImageView>(R.id.img_ups)?.setOnClickListener(NodeUpClickListener)
        }else {
            holder?.itemView?.findViewById<RecyclerView>(R.id.rv_nodes)?.visibility = View.GONE
        }

    }

}

/**
 * A single shared instance serves every img_ups icon in both adapters.
 */
object NodeUpClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
    }

}
