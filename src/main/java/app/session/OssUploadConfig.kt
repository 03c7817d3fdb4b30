/*
 * Implements OSSProgressCallback for one upload. Each progress step logs the file path with the
 * bytes sent over the total, for example 512/2048.
 */
package app.session

import app.util.LogUtils
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/** Progress of one OSS upload, written to the log. */
class OssUploadConfig(private val filePath: String?) : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        LogUtils.debugWithTag("AliYunManager", "Upload file --> progress: $filePath $currentSize/$totalSize")
    }
}
