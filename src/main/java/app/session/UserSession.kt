/*
 * Holds the signed-in user's tokens, profile and a public key in memory. Each value is read from
 * preferences the first time the object is used. When fromJson yields null, the token and profile
 * fall back to empty objects. Changes to the token or profile are written back as JSON under the
 * same keys they were loaded from.
 */
package app.session

import app.util.JsonUtils
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import app.util.AppUtils

object UserSession {
    /** The session itself, for callers written against a singleton accessor. */
    val instance: UserSession get() = this

    /**
     * Outside this object the token can be replaced only through setToken; saveTokens changes the
     * existing object instead.
     */
    var token: TokenInfo = JsonUtils.fromJson(AppUtils.getString("sp_key_token_info", ""), TokenInfo::class.java) ?: TokenInfo()
        private set
    var userInfo: UserInfo = JsonUtils.fromJson(AppUtils.getString("sp_key_user_info", ""), UserInfo::class.java) ?: UserInfo()
    /**
     * The built-in key is used only when the preference lookup returns null.
     */
    var publicKey: String = AppUtils.getString("sp_key_aes_public_key", null)
            ?: "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDoEEdC/MyY/UiSQhSqC5Z1bOWPVYe0ePBfZN5cvFfTf6/Jd57zGoRzR+gd3oeOJ+Ln/Jv/rNNTAh3Bbig5BXrxByk4DWIFNfvMM5htf1Kcud6Qi5NeVZLyoIpQvuC4/Y1ktcgghBtxeM7DwnOBZ8aRbMb+cBPWWfGA5/yioRuF9QIDAQAB"

    fun getUserId() = userInfo.userId

    /**
     * Changes the existing TokenInfo in place, so its other fields stay, then saves the whole
     * object.
     */
    fun saveTokens(accessToken: String?, refreshToken: String?) {
        token.accessToken = accessToken
        token.refreshToken = refreshToken
        AppUtils.putString("sp_key_token_info", JsonUtils.toJson(token))
    }

    /**
     * Null input blanks both tokens to empty strings but keeps the same object and its other
     * fields. The result is saved in both cases.
     */
    fun setToken(tokenInfo: TokenInfo?) {
        if (tokenInfo != null) {
            this.token = tokenInfo
        } else {
            this.token.accessToken = ""
            this.token.refreshToken = ""
        }
        AppUtils.putString("sp_key_token_info", JsonUtils.toJson(token))
    }

    /**
     * Copies the listed fields onto the existing profile instead of replacing it, so userId and
     * any fields not listed keep their values. Null input changes and saves nothing.
     */
    fun updateUserInfo(info: UserInfo?) {
        if (info != null) {
            this.userInfo.userInfoId = info.userInfoId
            this.userInfo.nickname = info.nickname
            this.userInfo.headUrl = info.headUrl
            this.userInfo.sex = info.sex
            this.userInfo.birthday = info.birthday
            this.userInfo.phone = info.phone
            this.userInfo.registerTime = info.registerTime
            this.userInfo.articleCount = info.articleCount
            this.userInfo.focusCount = info.focusCount
            this.userInfo.unreadMsgCount = info.unreadMsgCount
            this.userInfo.passwordSet = info.passwordSet
            AppUtils.putString("sp_key_user_info", JsonUtils.toJson(userInfo))
        }
    }
}
