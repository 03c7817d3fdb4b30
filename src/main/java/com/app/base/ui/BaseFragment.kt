package com.app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the other version's fragments: the view comes from a layout id, and initView then
 * initData run once it exists. Loading goes to the host, which must be a [BaseActivity].
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    val baseActivity: BaseActivity? get() = activity as? BaseActivity

    open fun showLoading(isOverlay: Boolean = true) {
        baseActivity?.showLoading(isOverlay)
    }

    open fun dismissLoading() {
        baseActivity?.dismissLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
