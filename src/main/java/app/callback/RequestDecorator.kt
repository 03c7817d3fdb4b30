/*
 * An RxJava Function that adds an Accept header plus device, app-version and user parameters to
 * each request, changing it in place and returning the same object.
 */
package app.callback

import android.provider.Settings
import app.session.UserSession
import app.ui.res.AppContext
import com.app.base.net.http.Request
import com.dordetro.jue.MyApplication
import app.util.AppUtils
import io.reactivex.functions.Function
import java.util.UUID

class RequestDecorator(private val app: MyApplication) : Function<Request, Request> {

    override fun apply(request: Request): Request {
        request.header("Accept", "application/json")
        val session  =  UserSession
        var deviceId = Settings.System.getString(AppContext.context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null lookup yields a new random UUID on every call, so such requests carry a different
        // deviceId each time.
        if (deviceId == null) {
            //如果获取到的deviceId为空，随机生成一个
            deviceId = UUID.randomUUID().toString()
        }
        request.param("deviceId", deviceId)
        request.param("phoneType", 2)
        request.param("version", 1)
        request.param("appVersion", AppUtils.versionName(app))
        request.param("userId", session.getUserId())
        // A null access token is sent as an empty string.
        request.param("userToken", session.token.accessToken.orEmpty())
        return request
    }

}
