package com.dordetro.health2.ui

import android.content.Context
import app.session.UserSession
import app.ui.res.AppContext
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.been.PublicKey
import com.dordetro.health2.been.TokenInfo
import standin.StandInServer

const val HEALTH2_API = "https://api.example/health-web/"

/**
 * The server stand-in with [phone]'s account made as the register screen makes it (SMS code, then
 * user/regist) and signed in; the token rides on every request as the app's request decorator sends it.
 */
fun health2SignedUp(phone: String, pwd: String, nickname: String): StandInServer {
    AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
    val server = StandInServer().start(0)
    System.setProperty("jue.server_url", server.url())
    RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
    UserSession.publicKey = RxHttp.get(HEALTH2_API + "api/aes/public-key").execute(PublicKey::class.java).data!!.publicKey
    RxHttp.postJson(HEALTH2_API + "sms/smsCode").addEncryptParam("tel", phone, UserSession.publicKey)
        .addParam("type", "2").execute(Any::class.java)
    val token = RxHttp.postJson(HEALTH2_API + "user/regist").addEncryptParam("mobphone", phone, UserSession.publicKey)
        .addEncryptParam("pwd", pwd, UserSession.publicKey).addParam("sms", server.lastSmsCode(phone))
        .addParam("nickname", nickname).execute(TokenInfo::class.java).data!!
    UserSession.saveTokens(token.accessToken, token.refreshToken)
    return server
}
