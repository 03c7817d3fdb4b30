/*
 * Click listener that ends the given SecondCommentListActivity through its finishWithResult.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.ui.dream.SecondCommentListActivity

class SecondCommentClickListener(private val activity: SecondCommentListActivity):View.OnClickListener {
    override fun onClick(v: View) {
        activity.finishWithResult()
    }

}
