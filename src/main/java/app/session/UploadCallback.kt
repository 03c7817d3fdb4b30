package app.session

import app.util.LogUtils
import java.io.File

class UploadCallback(private val filePath: String, private val completionListener: ((Boolean, String?) -> Unit)?) : b.c.a.a.a.g.a<b.c.a.a.a.k.d_2, b.c.a.a.a.k.e_2> {

    override fun a(request: b.c.a.a.a.k.d_2?, clientException: b.c.a.a.a.b_2?, serviceException: b.c.a.a.a.f_2?) {
        LogUtils.errorWithTagAndThrowable("AliYunManager", "Upload file --> failed: $filePath", clientException ?: serviceException)
        completionListener?.invoke(false, (clientException ?: serviceException)?.message)
    }

    override fun b(request: b.c.a.a.a.k.d_2?, result: b.c.a.a.a.k.e_2?) {
        LogUtils.debugWithTag("AliYunManager", "Upload file --> success: $filePath \n result: statusCode=${result?.a}, body=${result?.f}")
        try {
            File(filePath).delete()
        } catch (e: Exception) {
            LogUtils.errorWithTagAndThrowable("AliYunManager", "Delete uploadFile", e)
        }
        completionListener?.invoke(true, null)
    }
}
