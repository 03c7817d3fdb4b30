package com.health.main.ui.business.record

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.health2.ui.business.record.EditDreamlandActivity

/** Result of posting a dream: hides the loading dialog, says how it went, closes the editor on success. */
class DreamUploadObserver(private val activity: EditDreamlandActivity) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoading()
        if (httpResult.code == "0000") {
            Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
