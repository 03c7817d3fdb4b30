package app.callback

import app.session.UserSession
import app.ui.res.AppContext
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.app.base.net.http.Request
import com.app.base.net.parser.HttpResultListParser
import com.app.base.net.parser.HttpResultParser
import com.dordetro.jue.MyApplication
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.ui.MainActivity
import io.reactivex.functions.Function3
import org.jetbrains.anko.internals.AnkoInternals
import java.lang.reflect.Type

/**
 * Passes every response through unchanged, except code "4002" (refresh then replay the request)
 * and "4001"/"401" (clear tokens and show login).
 */
class TokenRefreshInterceptor(private val app: MyApplication) :
    Function3<HttpResult<*>, Request, Type, HttpResult<*>> {

    override fun apply(result: HttpResult<*>, request: Request, type: Type): HttpResult<*> {

        var resultVar = result
        // Responses from the refresh endpoint itself are never handled here, so a failed refresh
        // cannot start another refresh.
        if ("https://www.app.example/sleepUp/api/token/refresh" != request.url) {
            // The token the request was sent with: an answer to a token already replaced or cleared is not acted on again
            val sent = request.getHeader("accessToken") ?: request.getParam("userToken")

            if ("4002" == result.code) {
                //需要刷新access_token
                synchronized(app.lock) {
                    // Sent with a token that another request's refresh has already replaced: only replayed
                    // 调用api同步刷新accessToken和refreshToken
                    val tokenResult = if (sent != UserSession.token.accessToken.orEmpty()) null
                    else RxHttp.postJson("https://www.app.example/sleepUp/api/token/refresh")
                        .addParam("refreshToken",
                            UserSession.token.refreshToken.orEmpty())
                        .execute(TokenInfo::class.java)

                    // Any code other than "M0001" counts as failure: tokens are cleared, login is
                    // shown, and the caller still gets the original "4002" result.
                    if (tokenResult != null && "M0001" != tokenResult.code) {
                        //token刷新失败，退出重新登录
                        UserSession.saveTokens(null, null)
                        AppContext.currentActivity()?.also { activity ->
                            AnkoInternals.internalStartActivity(activity, MainActivity::class.java, arrayOf("login" to true))
                        }
                    } else {
                        //重新获取到accessToken和refreshToken后保存
                        if (tokenResult != null) UserSession.saveTokens(tokenResult.data?.accessToken,
                            tokenResult.data?.refreshToken)

                        //刷新token完成后, 设置token并重新执行request获取接口数据
                        request.header("accessToken", UserSession.token.accessToken)
                        // The replay uses the same parser kind, list or single, and the same
                        // target type as the original request.
                        resultVar = if (request.isListParser) {
                            RxHttp.request(request).execute(HttpResultListParser<Any>(type, request))
                        } else {
                            RxHttp.request(request).execute(HttpResultParser<Any>(type, request))
                        }
                    }
                }
            } else if ("4001" == result.code || "401" == result.code) {
                // Only the first answer for the current token signs out: the others sent with it find it cleared,
                // and one sent with no token (after a sign-out) has none to clear
                val current = synchronized(app.lock) { (sent != null && sent != "" && sent == UserSession.token.accessToken).also { if (it) UserSession.saveTokens(null, null) } }
                //token失效，退出重新登录
                if (current) AppContext.currentActivity()?.also { activity ->
                    AnkoInternals.internalStartActivity(activity, MainActivity::class.java, arrayOf("login" to true))
                }
            }
        }
        // Holds the replayed response only after a successful refresh; every other path returns
        // the input result.
        return resultVar
    }
}
