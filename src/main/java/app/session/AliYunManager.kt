package app.session

import app.util.AppUtils
import app.ui.res.AppContext
import app.util.LogUtils
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object AliYunManager {

    private val tokenProvider = FederationTokenProvider("http://203.0.113.10:80")
    private val ossClient: b.c.a.a.a.c_2 = b.c.a.a.a.d_2(AppContext.application, "https://oss-cn-beijing.aliyuncs.com", tokenProvider)

    // Fetches a federation token from the auth server; the constructor argument is not used
    class FederationTokenProvider(authServerUrl: String) : b.c.a.a.a.h.f.d_2() {
        override fun a(): b.c.a.a.a.h.f.e_2? {
            try {
                val url = URL("http://203.0.113.10:80")
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 10 * 1000
                val resp = AppUtils.readText(conn.inputStream, "utf-8")
                LogUtils.infoWithTag("TAG", "getFederationToken: " + if (resp == null) "null" else "received")
                resp ?: return null
                val jsonObject = JSONObject(resp)

                if (jsonObject.getInt("status") != 200) {
                    val errorCode = jsonObject.getString("ErrorCode")
                    val errorMessage = jsonObject.getString("ErrorMessage")
                    throw b.c.a.a.a.b_2("ErrorCode: $errorCode| ErrorMessage: $errorMessage")
                }

                val accessKeyId = jsonObject.getString("AccessKeyId")
                val accessKeySecret = jsonObject.getString("AccessKeySecret")
                val securityToken = jsonObject.getString("SecurityToken")
                val expiration = jsonObject.getString("Expiration")
                return b.c.a.a.a.h.f.e_2(accessKeyId, accessKeySecret, securityToken, expiration)
            } catch (e: Exception) {
                throw b.c.a.a.a.b_2(e)
            }

        }


    }

    fun upload(uploadFilePath: String, fileKey: String,
               callback: ((Boolean, String?) -> Unit)? = null,
               completionListener: ((Boolean, String?) -> Unit)? = null) {


        LogUtils.debugWithTag("AliYunManager", "Upload file --> start: $uploadFilePath \n fileKey: $fileKey")

        val put = b.c.a.a.a.k.d_2("sample-log", fileKey, uploadFilePath).apply {
            e = OssUploadConfig(null)
        }
        ossClient.a(put, UploadCallback(uploadFilePath, completionListener))
    }
}
