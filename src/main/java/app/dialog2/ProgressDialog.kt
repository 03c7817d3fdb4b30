/*
 * Shows a non-cancelable progress dialog whose layout is picked once in onCreate: the circle
 * layout when style equals STYLE_CIRCLE, and the horizontal layout for any other value. Callers
 * set message or buttonVisibility before the first show, because onCreate copies them into the
 * views only once, and they read ready to learn that the views exist.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import com.app.base.databinding.DialogProgressbarCircleBinding
import com.app.base.databinding.DialogProgressbarHorizontalBinding
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils

class ProgressDialog(private val uiContext: Context, private val style: Int = STYLE_CIRCLE) :
    AlertDialog(uiContext, 0) {

    companion object {
        const val STYLE_CIRCLE = 2
    }

    /**
     * Only the binding that matches style is ever set, so touching the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var circleBinding: DialogProgressbarCircleBinding
    private lateinit var horizontalBinding: DialogProgressbarHorizontalBinding

    var ready = false
    var message: String? = null
    var buttonVisibility = View.GONE

    override fun show() {
        // Both show and dismiss do nothing when AppUtils.isAlive rejects uiContext.
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }

    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (style == STYLE_CIRCLE) {
            circleBinding = DialogProgressbarCircleBinding.inflate(layoutInflater)
            setContentView(circleBinding.root)
            circleBinding.tvMessage.text = message
        } else {
            horizontalBinding = DialogProgressbarHorizontalBinding.inflate(layoutInflater)
            setContentView(horizontalBinding.root)
            // Title, progress and click listener are reset to empty each time the dialog is
            // created.
            horizontalBinding.tvTitle.text = null
            horizontalBinding.progressbarHorizontal.progress = 0
            horizontalBinding.btnConfirm.visibility = buttonVisibility
            horizontalBinding.btnConfirm.setOnClickListener(null)
        }
        // Back presses and outside touches do not close the dialog.
        setCancelable(false)
        ready = true
    }
}
