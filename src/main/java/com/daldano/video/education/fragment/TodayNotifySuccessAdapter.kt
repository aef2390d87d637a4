/*
 * Binds one feed item per row. It loads headUrl into img_ups through the owning fragment's
 * activity, then sets the nickname, a fixed content text and createDate.
 */
package com.daldano.video.education.fragment

import android.content.Context
import android.support.v7.widget.AppCompatImageView

import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ResultXXXXXX
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlin.jvm.internal.Ref

class TodayNotifySuccessAdapter(private val listener: TodayNotifyRequestListener, private val values: Ref.ObjectRef<*>, context: Context, layoutId: Int, data: MutableList<ResultXXXXXX>?)
    : CommonAdapter<ResultXXXXXX>(context, layoutId, data) {

    override fun convert(holder: ViewHolder?, t: ResultXXXXXX, position: Int) {

        val view = holder?.getView<AppCompatImageView>(R.id.img_ups)
        // view!! throws if the row layout lacks img_ups. With no activity the image load is
        // skipped, but the text fields are still set.
        listener.fragment.activity?.loadImgView(t.headUrl, view!!)
        holder?.setText(R.id.t_names, t.nickname)
        holder?.setText(R.id.txt_content, "完成了数学作业")
        holder?.setText(R.id.txt_times, t.createDate)
    }
}
