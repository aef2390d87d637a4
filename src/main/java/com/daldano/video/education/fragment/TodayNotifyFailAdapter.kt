/*
 * Binds each ResultXXXXXX to one row of the given layout. The nickname goes into t_names and
 * createDate into txt_times, while txt_content always gets the same fixed text.
 */
package com.daldano.video.education.fragment

import android.content.Context

import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ResultXXXXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class TodayNotifyFailAdapter(private val listener: TodayNotifyRequestListener, context: Context, layoutId: Int, data: MutableList<ResultXXXXXX>?) : CommonAdapter<ResultXXXXXX>(context, layoutId, data) {

    /**
     * The position is not used; each row depends only on its item.
     */
    override fun convert(holder: ViewHolder?, t: ResultXXXXXX, position: Int) {
        holder?.setText(R.id.t_names, t.nickname)
        holder?.setText(R.id.txt_content, "测试呢ring")
        holder?.setText(R.id.txt_times, t.createDate)
    }
}
