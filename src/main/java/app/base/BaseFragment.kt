/*
 * Provides a base fragment that inflates its ViewBinding by reflection in onCreateView and holds
 * it only until onDestroyView. Loading-dialog calls are forwarded to the host BaseActivity, which
 * is captured in onAttach and cleared in onDetach. initView and initData run from
 * onActivityCreated, after the view exists. Any presenter from createPresenter is registered as a
 * lifecycle observer. Hidden changes, pause and resume are turned into onVisibilityChanged calls.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.app.base.component.BasePresenter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseFragment<VB: ViewBinding>: Fragment() {
    private var _binding: VB? = null
    /**
     * Holds the host from onAttach until onDetach; it is null outside that window, so the loading
     * calls then do nothing.
     */
    private var activity: BaseActivity<*>? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    val binding: VB get() = this._binding!!

    open fun initView() {}

    open fun initData() {}

    open fun createPresenter(): BasePresenter? = null

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun dismissLoading() {
        if (!isAdded) return

        this.activity?.dismissLoading()
    }

    open fun showLoading(isOverlay: Boolean) {
        if (!isAdded) return

        this.activity?.showLoading(isOverlay)
    }

    open fun getBaseActivity() = activity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a BaseActivity.
        this.activity = context as BaseActivity<*>
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Assigns the host here only below API level 23 (M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            this.activity = activity as BaseActivity<*>
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding class is the first type argument; inflate it through its static inflate method
        val type: Type? = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val classType = type.actualTypeArguments[0]
            val inflater = (classType as Class<*>).getMethod("inflate",
                LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // The local name inflater shadows the parameter, so the fragment's layoutInflater
            // property is passed. The false argument keeps the view from being attached to
            // container.
            _binding = inflater.invoke(null, layoutInflater, container, false) as VB
        }

        val presenter = createPresenter()
        if (presenter != null)
            lifecycle.addObserver(presenter)

        // Throws if the superclass was not parameterized, because _binding is then still null.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // createPresenter is called again here. The removal matches the observer added in
        // onCreateView only if it returns the same instance both times.
        createPresenter()?.let { lifecycle.removeObserver(it) }
        _binding = null
        dismissLoading()
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    override fun onPause() {
        super.onPause()
        // While the fragment is not hidden, pause reports false and resume reports true;
        // onHiddenChanged reports the inverse of hidden.
        if (!isHidden) onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onVisibilityChanged(true)
    }
}
