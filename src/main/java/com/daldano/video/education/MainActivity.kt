/*
 * Hosts three tab fragments in R.id.ht_content and switches between them from the bottom bar
 * (rl_two, rl_three, rl_four). A tap maps the bar id to a fragment class name through
 * getFragmentName. switchMenu then shows or adds that fragment and hides the previous one, and
 * changeStatus swaps the tab icons and label colors to match. A CreateClassNotify on the default
 * EventBus jumps to the class tab; registration in initView and unregistration in onDestroy must
 * stay paired.
 */
package com.daldano.video.education

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.fragment.ClassFragmentTwee
import com.daldano.video.education.fragment.HomeFragment
import com.daldano.video.education.fragment.MeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : EBaseActivity() {

    //记载显示，隐藏的值
    var  tab_two: ImageView?=null
    var  tab_two_ok: ImageView?=null
    var  tab_three: ImageView?=null
    var  tab_three_ok: ImageView?=null
    var  tab_four: ImageView?=null
    var  tab_four_ok: ImageView?=null
    var  tv_two: TextView?=null
    var  tv_three: TextView?=null
    var  tv_four: TextView?=null

    /**
     * Class name from the latest successful getFragmentName lookup, set as a side effect of that
     * lookup.
     */
    var currentTabName: String? = null
    /**
     * The visible fragment, null until the first switch; switchMenu compares against it to skip
     * re-selecting a tab and hides it when another tab is chosen.
     */
    var mCurrentFragment: Fragment? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_main_e
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        ButterKnife.bind(this@MainActivity)
        tab_two = findViewById(R.id.tab_two)
        tab_two_ok = findViewById(R.id.tab_two_ok)
        tab_three = findViewById(R.id.tab_three)
        tab_three_ok = findViewById(R.id.tab_three_ok)
        tab_four = findViewById(R.id.tab_four)
        tab_four_ok = findViewById(R.id.tab_four_ok)
        tv_two = findViewById(R.id.tv_two)
        tv_three = findViewById(R.id.tv_three)
        tv_four = findViewById(R.id.tv_four)
        // Starts on the home tab: adds HomeFragment and highlights tab two before any tap.
        switchMenu(getFragmentName(R.id.rl_two))
        changeStatus(2)
        findViewById<RelativeLayout>(R.id.rl_two).setOnClickListener {
                switchMenu(getFragmentName(R.id.rl_two))
            changeStatus(2)
        }
        findViewById<RelativeLayout>(R.id.rl_three).setOnClickListener {
                switchMenu(getFragmentName(R.id.rl_three))
            changeStatus(3)
        }
        findViewById<RelativeLayout>(R.id.rl_four).setOnClickListener {
                switchMenu(getFragmentName(R.id.rl_four))
            changeStatus(4)
        }
    }

    override fun initData() {
    }

    /**
     * Fragments are looked up by tag, where the tag is the class name, so each tab is created once
     * and afterwards only shown or hidden. Example: from home, tapping rl_three finds no
     * ClassFragmentTwee, instantiates and adds it, hides HomeFragment and makes ClassFragmentTwee
     * current. Tapping rl_two then finds HomeFragment by tag and just shows it.
     */
    protected fun switchMenu(fragmentName: String?) {
        val manager = supportFragmentManager

        var to = supportFragmentManager.findFragmentByTag(fragmentName)

        // 如果当前切换的fragment已经添加了，那么直接show
        if (to != null) {
            // 如果当前切换的fragment是正在显示的fragment那么直接返回
            if (to === mCurrentFragment) {
                // Returning here matters: the hide step below would otherwise hide the fragment
                // that was just asked for.
                return
            }
            manager.beginTransaction().show(to).commit()
        } else {
            // 如果当前切换的fragment还未添加，那么直接add
            to = Fragment.instantiate(this@MainActivity, fragmentName)
            // The class name doubles as the tag, which lets findFragmentByTag find this instance
            // on the next switch.
            manager.beginTransaction().add(R.id.ht_content, to, fragmentName)
                .commit()
        }

        // Hide runs as a separate transaction after the show or add; on the first switch there is
        // no previous fragment to hide.
        if (mCurrentFragment != null) {
            manager.beginTransaction().hide(mCurrentFragment!!).commit()
        }

        mCurrentFragment = to
    }

    /**
     * Maps a bar container id to a fragment class name and stores it in currentTabName; any other
     * id returns null and leaves the field unchanged.
     */
    protected fun getFragmentName(menuId: Int): String? {
        when (menuId) {
            R.id.rl_two -> {
                currentTabName = HomeFragment::class.java.name
                return currentTabName
            }
            R.id.rl_three -> {
                currentTabName = ClassFragmentTwee::class.java.name
                return currentTabName
            }
            R.id.rl_four -> {
                currentTabName = MeFragment::class.java.name
                return currentTabName
            }
            else -> return null
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where fragment transactions and view changes are made; each
     * CreateClassNotify switches to the class tab as if rl_three had been tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(videoInfo: CreateClassNotify) {
        logD("main createNotify")
        switchMenu(getFragmentName(R.id.rl_three))
        changeStatus(3)
    }

    /**
     * Carries no data; only its type routes it to onMainEventBuss.
     */
    class CreateClassNotify {}


    /*更换tab颜色*/
    private fun changeStatus(type: Int) {
        // Each tab has a plain icon and an "_ok" icon. The selected tab shows its _ok icon and
        // hides the plain one, while every other tab does the reverse. Type 1 matches no bar tab,
        // so all three show plain icons. Each view is null-checked before use.
        if (type == 1) {
            if(tab_two!=null) {
                tab_two!!.visibility = View.VISIBLE
            }
            if(tab_two_ok!=null) {
                tab_two_ok!!.visibility = View.INVISIBLE
            }
            if(tab_three!=null) {
                tab_three!!.visibility = View.VISIBLE
            }
            if(tab_three_ok!=null) {
                tab_three_ok!!.visibility = View.INVISIBLE
            }
            if(tab_four!=null) {
                tab_four!!.visibility = View.VISIBLE
            }
            if(tab_four_ok!=null) {
                tab_four_ok!!.visibility = View.INVISIBLE
            }
        } else if (type == 2) {
            if(tab_two!=null) {
                tab_two!!.visibility = View.INVISIBLE
            }
            if(tab_two_ok!=null) {
                tab_two_ok!!.visibility = View.VISIBLE
            }
            if(tab_three!=null) {
                tab_three!!.visibility = View.VISIBLE
            }
            if(tab_three_ok!=null) {
                tab_three_ok!!.visibility = View.INVISIBLE
            }
            if(tab_four!=null) {
                tab_four!!.visibility = View.VISIBLE
            }
            if(tab_four_ok!=null) {
                tab_four_ok!!.visibility = View.INVISIBLE
            }
        } else if (type == 3) {
            if(tab_two!=null) {
                tab_two!!.visibility = View.VISIBLE
            }
            if(tab_two_ok!=null) {
                tab_two_ok!!.visibility = View.INVISIBLE
            }
            if(tab_three!=null) {
                tab_three!!.visibility = View.INVISIBLE
            }
            if(tab_three_ok!=null) {
                tab_three_ok!!.visibility = View.VISIBLE
            }
            if(tab_four!=null) {
                tab_four!!.visibility = View.VISIBLE
            }
            if(tab_four_ok!=null) {
                tab_four_ok!!.visibility = View.INVISIBLE
            }
        } else if (type == 4) {
            if(tab_two!=null) {
                tab_two!!.visibility = View.VISIBLE
            }
            if(tab_two_ok!=null) {
                tab_two_ok!!.visibility = View.INVISIBLE
            }
            if(tab_three!=null) {
                tab_three!!.visibility = View.VISIBLE
            }
            if(tab_three_ok!=null) {
                tab_three_ok!!.visibility = View.INVISIBLE
            }
            if(tab_four!=null) {
                tab_four!!.visibility = View.INVISIBLE
            }
            if(tab_four_ok!=null) {
                tab_four_ok!!.visibility = View.VISIBLE
            }
        }
        changeTextColor(type)
    }


    /*更换文字颜色*/
    private fun changeTextColor(type: Int) {
        // Each label is set on its own: the one matching type gets color_main_ss and the others
        // color_main_nn. For example, type 3 colors tv_three with color_main_ss and tv_two and
        // tv_four with color_main_nn; a type outside 2 to 4 leaves all three at color_main_nn.
        if (type == 2) {
            if(tv_two!=null) {
                tv_two!!.setTextColor(resources.getColor(R.color.color_main_ss))
            }
        } else {
            if(tv_two!=null) {
                tv_two!!.setTextColor(resources.getColor(R.color.color_main_nn))
            }
        }
        if (type == 3) {
            if(tv_three!=null) {
                tv_three!!.setTextColor(resources.getColor(R.color.color_main_ss))
            }
        } else {
            if(tv_three!=null) {
                tv_three!!.setTextColor(resources.getColor(R.color.color_main_nn))
            }
        }
        if (type == 4) {
            if(tv_four!=null) {
                tv_four!!.setTextColor(resources.getColor(R.color.color_main_ss))
            }
        } else {
            if(tv_four!=null) {
                tv_four!!.setTextColor(resources.getColor(R.color.color_main_nn))
            }
        }
    }




    private fun postTabImages() {
    }

}
