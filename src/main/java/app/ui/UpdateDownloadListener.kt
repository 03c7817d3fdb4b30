package app.ui

import android.content.DialogInterface
import android.text.TextUtils
import com.dordetro.jue.been.VersionInfo

/**
 * A dialog button listener that passes the version's download URL to the download callback. It
 * does nothing when the URL is null or empty.
 */
class UpdateDownloadListener(private val versionInfo: VersionInfo, val download: (String) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        if (!TextUtils.isEmpty(versionInfo.appDownloadUrl))
            download.invoke(versionInfo.appDownloadUrl!!)
    }
}
