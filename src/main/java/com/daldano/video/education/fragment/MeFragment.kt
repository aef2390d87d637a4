/*
 * Builds the profile screen. It fills a user spinner from YHConstants.users, and each pick is
 * pushed into the host activity's state and preferences. Four rows open publish or list activities
 * with no extras. It then asks the host activity for the logged-in user's profile and fills the
 * name, avatar and the txtSinture field when that succeeds. Every call goes through the nullable
 * `activity`, so none of these steps runs once the fragment is detached.
 */
package com.daldano.video.education.fragment

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSpinner
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.base.EBaseFragment
import com.daldano.video.education.bean.http.UserBeanResponse
import com.daldano.video.education.me.MyExerciseListActivity
import com.daldano.video.education.me.MyKnowledegeListActivity
import com.daldano.video.education.me.PublsihExerciseActivity
import com.daldano.video.education.me.PublsihKnowlegeActivity
import com.daldano.video.education.utils.SpinnerDataUtils
import com.daldano.video.education.utils.YHConstants

class MeFragment : EBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_me_e
    }

    lateinit var users: AppCompatSpinner
    lateinit var classes: AppCompatSpinner


    /**
     * The view is unwrapped with !! after it is handed to startMainViews, so a null view fails at
     * the first unwrap, before any spinner or row is bound.
     */
    override fun initChildView(view: View?) {
       activity?.startMainViews(view!!)

        users = view!!.findViewById(R.id.publics)
        classes = view.findViewById(R.id.publics_class)

        // Selecting an entry forwards only its position to setUser; the item view and id are
        // ignored.
        SpinnerDataUtils.setSpinerAdaper(1,YHConstants.users,context,
            users,
            object : AdapterView.OnItemSelectedListener{
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    setUser(position)
                }


            }

        )



        val imageView = view.findViewById<AppCompatImageView>(R.id.imgUserHead)
        val text = view.findViewById<TextView>(R.id.txUserName)

        view.findViewById<LinearLayout>(R.id.ll_my_exercise_publish)?.setOnClickListener {
            goActivity(PublsihExerciseActivity::class.java, null)
        }
        view.findViewById<LinearLayout?>(R.id.ll_my_knowlist_publish)?.setOnClickListener {
            goActivity(PublsihKnowlegeActivity::class.java, null)
        }
        view.findViewById<LinearLayout?>(R.id.ll_my_knowlist)?.setOnClickListener {
            goActivity(MyKnowledegeListActivity::class.java, null)
        }
        view.findViewById<LinearLayout?>(R.id.ll_my_exercise)?.setOnClickListener {
            goActivity(MyExerciseListActivity::class.java, null)
        }

        // The callback captures the local `text`, `imageView` and `view`, so the result is written
        // into this view even if it arrives later. The third field shows meId, not the nickname.
        activity?.getUserInfo(activity?.loginUserId.toString(),
            object : EBaseActivity.UserInfoResultListener {
                override fun onSuccess(bean: UserBeanResponse) {
                    text.text = bean.user.nickname
                    activity?.loadImgView(
                        bean.user.headUrl,
                        imageView
                    )
                    view.findViewById<TextView>(R.id.txtSinture).text = bean.user.meId
                }

                override fun fail() {
                    TODO("Not yet implemented")
                }
            })




    }


    /**
     * Maps the spinner position to a user id through initUsers and stores it twice: as an Int in
     * eudactionUserId and as a string under key "uid". A null result fails at !!, and a
     * non-numeric one fails in toInt. Either failure happens before setString, so no half-updated
     * preference is left behind.
     */
    private fun setUser(position: Int) {
      val  str=  activity?.initUsers(position)
        activity?.eudactionUserId = str?.toInt()!!
        activity?.logD("uid: ${activity?.eudactionUserId}")
            activity?.setString("uid",str)
    }


}
