/*
 * Shows a list of T in the RecyclerView from the shared layout. initView binds that view and
 * applies the layout manager from getBaseLayoutManagers. setDatasValues then stores the list and
 * attaches a CommonAdapter that hands each item's binding to the subclass's covert. Reading
 * baseDatas or getBaseDatas before setDatasValues throws, since datas is lateinit.
 */
package com.daldano.video.education.base

import android.support.v7.widget.RecyclerView
import com.daldano.video.education.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

abstract class BaseListActivity<T> : EBaseActivity() {
    protected lateinit var datas: List<T>
    protected lateinit var baseRlView: RecyclerView
    protected lateinit var baseAdapter: CommonAdapter<T>

    override fun initView() {
        baseRlView = findViewById(R.id.rlbase)
        baseRlView.layoutManager = getBaseLayoutManagers()
    }

    /**
     * Call this only after initView has run, because baseRlView is lateinit and reading it before
     * then throws.
     */
    fun setDatasValues(list: List<T>) {

        datas = list

        // Each new list gets a fresh adapter that delegates item binding to covert()
        baseAdapter = object : CommonAdapter<T>(getMActivity(), getItemLayoutId(), getBaseDatas()) {
            override fun convert(holder: ViewHolder, t: T, position: Int) {
                covert(holder, t, position)
            }
        }
        if (baseRlView != null){
            baseRlView.adapter = baseAdapter
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_base_list
    }

    protected abstract fun covert(holder: ViewHolder?, t: T, position: Int)

    protected abstract fun getItemLayoutId(): Int

    /**
     * The JvmName renames this getter so it does not clash on the JVM with the explicit
     * getBaseDatas() method below.
     */
    protected val baseDatas: List<T> @JvmName("baseDatasValue") get() = getBaseDatas()
    protected fun getBaseDatas(): List<T> {
        return datas
    }
}
