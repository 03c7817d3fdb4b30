/*
 * Starts a Google or Facebook sign-in and reports one result through a single stored Callback.
 * login stores the callback and starts the flow. Google's answer comes back through
 * onActivityResult, and Facebook's through its CallbackManager, which onActivityResult feeds for
 * every other request code. deliver clears the stored callback before calling it, so a login
 * reports at most once.
 */
package com.dordetro.health2.util.account

import android.app.Activity
import android.content.Intent
import com.dordetro.health2.been.OtherLoginInfo
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google (type 1) and Facebook (type 2) sign-in: hands the account's id and profile to the callback,
 * or null when the sign-in failed or was cancelled. The screen forwards its activity results here.
 */
object ThirdPartyLoginHelper {
    /**
     * Request code that onActivityResult uses to tell the Google result from Facebook's.
     */
    const val REQUEST_GOOGLE_SIGN_IN = 9001

    interface Callback {
        fun onResult(otherLoginInfo: OtherLoginInfo?)
    }

    /**
     * Created on the first Facebook login and reused after that; while it is null,
     * onActivityResult forwards nothing.
     */
    var callbackManager: CallbackManager? = null
    var loginCallback: Callback? = null

    /**
     * Any type other than 1 takes the Facebook path.
     */
    fun login(type: Int, activity: Activity, callback: Callback) {
        loginCallback = callback
        if (type == 1) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .requestEmail()
                .build()
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_GOOGLE_SIGN_IN)
        } else {
            // The SDK is set up from the app id in the manifest; the code names none, so there it fails.
            if (!FacebookSdk.isInitialized()) return deliver(null)
            val manager = callbackManager ?: CallbackManager.Factory.create().also { callbackManager = it }
            // Registered before logInWithReadPermissions so the outcome reaches deliver.
            LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val profile = Profile.getCurrentProfile()
                    // The profile may not be loaded yet, so name and picture can be null; the
                    // picture is requested at 200 by 200.
                    deliver(OtherLoginInfo(result.accessToken.userId, profile?.name,
                        profile?.getProfilePictureUri(200, 200)?.toString(), null, null))
                }

                override fun onCancel() = deliver(null)

                override fun onError(error: FacebookException) = deliver(null)
            })
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            // A failed sign-in throws ApiException and a missing id yields null; both reach the
            // callback as null.
            val info = try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                account?.id?.let { OtherLoginInfo(it, account.displayName, account.photoUrl?.toString(), null, null) }
            } catch (e: ApiException) {
                null
            }
            deliver(info)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun deliver(info: OtherLoginInfo?) {
        loginCallback.also { loginCallback = null }?.onResult(info)
    }
}
