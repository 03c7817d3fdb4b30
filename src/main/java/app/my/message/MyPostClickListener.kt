/*
 * Click handler that calls the fragment's loadPosts with false, unlike MyPostLoadListener's true.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.MyPostFragment

class MyPostClickListener(private val fragment: MyPostFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.loadPosts(false)
    }
}
