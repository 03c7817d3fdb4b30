/*
 * Reports the result of an asynchronous OSS put. It logs the result, deletes the local file after
 * a successful upload, and forwards a success flag and an error message to the optional listener.
 */
package app.session

import app.util.LogUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File

class UploadCallback(private val filePath: String, private val completionListener: ((Boolean, String?) -> Unit)?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // The client exception takes priority over the service exception; if both are null, the
        // message passed on is null.
        LogUtils.errorWithTagAndThrowable("AliYunManager", "Upload file --> failed: $filePath", clientException ?: serviceException)
        completionListener?.invoke(false, (clientException ?: serviceException)?.message)
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        LogUtils.debugWithTag("AliYunManager", "Upload file --> success: $filePath \n result: statusCode=${result?.statusCode}, body=${result?.serverCallbackReturnBody}")
        try {
            // Deleting only on success leaves failed files in place for a later upload attempt. A
            // failed delete is logged and the upload is still reported as a success.
            File(filePath).delete()
        } catch (e: Exception) {
            LogUtils.errorWithTagAndThrowable("AliYunManager", "Delete uploadFile", e)
        }
        completionListener?.invoke(true, null)
    }
}
