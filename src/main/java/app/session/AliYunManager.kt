/*
 * Uploads local files to an OSS bucket with the Alibaba OSS SDK, using short-lived federation
 * tokens fetched over HTTP. One OSSClient is built when the object is first used, and it is given
 * FederationTokenProvider, which the SDK asks for credentials. upload builds a put request and
 * merges the two optional listeners into one. It then hands both to UploadCallback, which reports
 * the outcome asynchronously.
 */
package app.session

import app.util.AppUtils
import app.ui.res.AppContext
import app.util.LogUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.app.base.net.ServerUrl
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object AliYunManager {

    private val tokenProvider = FederationTokenProvider("https://203.0.113.10")
    /**
     * Built when the object is initialized, so AppContext.application must already be available
     * the first time AliYunManager is touched.
     */
    private val ossClient: OSS = OSSClient(AppContext.application, ServerUrl.rewrite("https://oss-cn-beijing.aliyuncs.com"), tokenProvider)

    // Fetches a federation token from the auth server; the constructor argument is not used
    class FederationTokenProvider(authServerUrl: String) : OSSFederationCredentialProvider() {
        // Reads the whole response body as UTF-8 text and parses it as JSON. A status other than
        // 200 turns the ErrorCode and ErrorMessage fields into a ClientException; otherwise the
        // four credential fields become the returned token.
        override fun getFederationToken(): OSSFederationToken? {
            try {
                val url = URL(ServerUrl.rewrite("https://203.0.113.10"))
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 10 * 1000
                val resp = AppUtils.readText(conn.inputStream, "utf-8")
                LogUtils.infoWithTag("TAG", "getFederationToken: " + if (resp == null) "null" else "received")
                // A missing body returns null instead of throwing.
                resp ?: return null
                val jsonObject = JSONObject(resp)

                if (jsonObject.getInt("status") != 200) {
                    val errorCode = jsonObject.getString("ErrorCode")
                    val errorMessage = jsonObject.getString("ErrorMessage")
                    throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMessage")
                }

                val accessKeyId = jsonObject.getString("AccessKeyId")
                val accessKeySecret = jsonObject.getString("AccessKeySecret")
                val securityToken = jsonObject.getString("SecurityToken")
                val expiration = jsonObject.getString("Expiration")
                return OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
            } catch (e: Exception) {
                throw ClientException(e)
            }

        }


    }

    /**
     * Starts an asynchronous put into the sample-log bucket under fileKey and returns at once. The
     * result arrives later through UploadCallback, which deletes the local file on success.
     */
    fun upload(uploadFilePath: String, fileKey: String,
               callback: ((Boolean, String?) -> Unit)? = null,
               completionListener: ((Boolean, String?) -> Unit)? = null) {


        LogUtils.debugWithTag("AliYunManager", "Upload file --> start: $uploadFilePath \n fileKey: $fileKey")

        val put = PutObjectRequest("sample-log", fileKey, uploadFilePath).apply {
            progressCallback = OssUploadConfig(uploadFilePath)
        }
        // With both listeners set, completionListener runs before callback with the same
        // arguments. With only one set, that one is used directly, and with neither the result is
        // only logged.
        val listener: ((Boolean, String?) -> Unit)? = if (callback == null) completionListener else { ok, msg ->
            completionListener?.invoke(ok, msg)
            callback.invoke(ok, msg)
        }
        ossClient.asyncPutObject(put, UploadCallback(uploadFilePath, listener))
    }
}
