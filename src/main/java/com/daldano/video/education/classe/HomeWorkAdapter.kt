/*
 * Binds each High student to a row with the nickname and an avatar from headUrl. It also shows a
 * finished or unfinished badge and a row background, both picked from the done flag.
 */
package com.daldano.video.education.classe

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.High
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class HomeWorkAdapter(val owner : HomeWorkSuccess, val type: ManagerClassActivity.StudentsType, context: Context?, layoutId: Int, datas: MutableList<High>?) : CommonAdapter<High>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: High, position: Int) {
        holder?.setText(R.id.t_names, "" + t.nickname)
        val img_u = holder?.getView<AppCompatImageView>(R.id.img_u)
        val imgUps = holder?.getView<AppCompatImageView>(R.id.img_ups)
        // The row layout must contain img_ups, because the !! throws a NullPointerException
        // otherwise. The image is loaded through the owner's listener.activity.
        owner.listener.activity.loadImgView(t.headUrl, imgUps!!)
        // When done is 0 the row gets the shape_bt_done background and the unfinishss icon. Any
        // other value, such as 1, clears the background with resource 0 and shows finisheds. Both
        // branches set both views, so a recycled row never keeps the previous student's look.
        if (t.done == 0) {
            holder?.getView<LinearLayout>(R.id.ll_wrap)?.setBackgroundResource(R.drawable.shape_bt_done)
            img_u?.setImageResource(R.mipmap.unfinishss)
        } else {
            holder?.getView<LinearLayout>(R.id.ll_wrap)?.setBackgroundResource(0)
            img_u?.setImageResource(R.mipmap.finisheds)

        }
        holder?.getView<AppCompatImageView>(R.id.img_u)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


            }

        })

    }
}
