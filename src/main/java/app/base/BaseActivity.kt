/*
 * Provides a base activity that inflates the ViewBinding named as its first type argument and sets
 * it as the content view. The binding is found by reflection on the class's own generic
 * superclass. onCreate runs handleIntent, the binding setup, initView and initData in that order.
 * One ProgressDialog reference is shared by showLoading and dismissLoading, and onDestroy
 * dismisses it.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.ProgressDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<VB: ViewBinding>: AppCompatActivity() {
    /**
     * Assigned only when the direct superclass is parameterized; otherwise it stays uninitialized
     * and reading it throws.
     */
    lateinit var binding: VB
    private var loadingDialog: ProgressDialog? = null

    open fun handleIntent(intent: Intent) {}

    open fun initView() {}

    open fun initData() {}

    /**
     * Clears the reference only after dismissing a showing dialog; a dialog that is not showing
     * stays referenced until the next showLoading replaces it.
     */
    open fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated calls do not stack dialogs.
     */
    open fun showLoading(isOverlay: Boolean=true) {
        loadingDialog?.let {
            if (it.isShowing)
                return
        }

        // Without overlay the screen behind is not dimmed.
        loadingDialog = ProgressDialog(this).apply { if (!isOverlay) window?.setDimAmount(0f) }
        loadingDialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null)
            handleIntent(intent)
        // The binding class is the first type argument; inflate it through its static inflate method
        val type: Type? = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val classType = type.actualTypeArguments[0]
            // The cast requires the first type argument to be a concrete class that has a static
            // inflate(LayoutInflater) method.
            val inflater = (classType as Class<*>).getMethod("inflate",
                LayoutInflater::class.java)
            binding = inflater.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }

        // These hooks run after setContentView, so they can use binding.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }
}
