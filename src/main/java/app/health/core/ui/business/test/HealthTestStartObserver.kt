package app.health.core.ui.business.test

import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback

/** Answer of brainTest/testStartTime: the server has the start time, so the test page may go on. */
class HealthTestStartObserver(private val activity: HealthTestBaseActivity, private val onStarted: Runnable) :
    HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoading()
        if ("0000" == httpResult.code) {
            onStarted.run()
        } else {
            AppUtils.toast(activity, httpResult.msg ?: "")
        }
    }
}
