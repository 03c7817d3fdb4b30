/*
 * Handles the public-key response: on code M0001 it stores a key that is non-empty and changed in
 * both UserSession and preferences.
 */
package app.callback

import android.text.TextUtils
import app.session.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AesKeyInfo
import app.util.AppUtils

class PublicKeyCallback : HttpResultCallback<AesKeyInfo>() {
    override fun call(result: HttpResult<AesKeyInfo>) {
        if ("M0001" == result.code) {
            val session = UserSession
            // An empty or unchanged key, or any other code, writes nothing, so session and
            // preference stay as they were.
            if (!TextUtils.isEmpty(result.data.publicKey) &&
                result.data.publicKey != session.publicKey
            ) {
                session.publicKey = result.data.publicKey
                AppUtils.putPreference("sp_key_aes_public_key", result.data.publicKey)
            }
        }
    }
}
