/*
 * Gives fragments a layout from getLayoutId, inflated in onCreateView without attaching it to the
 * container, then hands the finished view to initChildView. Requests and navigation go through the
 * host activity, which must be an EBaseActivity or the activity getter's cast throws; while the
 * fragment is detached, both calls do nothing.
 */
package com.daldano.video.education.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment基类：子类给出布局和初始化，网络请求和跳转都交给所在的 EBaseActivity。
 */
abstract class EBaseFragment : Fragment() {

    protected abstract fun getLayoutId(): Int

    protected abstract fun initChildView(view: View?)

    /**
     * The host activity as the education base class; null while the fragment is detached.
     */
    val activity: EBaseActivity? @JvmName("getEBaseActivity") get() = super.getActivity() as EBaseActivity?

    val baseBundle: Bundle get() = Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChildView(view)
    }

    fun upJson(url: String, params: Map<String, Any?>, callBack: EBaseActivity.onRequestListenre) {
        // When detached, the request is never sent, so callBack never fires.
        activity?.upJson(url, params, callBack)
    }

    fun goActivity(cls: Class<*>, bundle: Bundle?) {
        activity?.goOtherActivity(cls, bundle)
    }
}
