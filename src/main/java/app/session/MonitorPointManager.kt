/*
 * Collects tracking events as JSON lines in a per-process text file under the app's external DCIM
 * directory, then compresses and uploads older files. recordEvent builds the event map on the
 * caller's thread and posts it as message 101 to a single background HandlerThread. Because of
 * that, all file writes happen one at a time, in order. At startup the init block points the
 * handler at the new file name and schedules message 102. That message zips every other file in
 * the directory and passes each zip to AliYunManager.upload.
 */
package app.session

import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.provider.Settings
import app.util.AppUtils
import app.ui.res.AppContext
import app.util.JsonUtils
import app.util.LogUtils
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object MonitorPointManager {
    /**
     * The path ends with a slash, so file names are appended directly; the !! throws if
     * getExternalFilesDir returns null.
     */
    val monitorDir = AppContext.application.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path + "/brainup/monitor/"
    private val handlerThread = HandlerThread("MonitorPointManager").apply { start() }
    private val handler = MonitorHandler(handlerThread.looper)
    /**
     * Fixed once per process from the start time, e.g. point123.txt. Files named by earlier
     * processes therefore differ from it, and those are the ones message 102 picks up.
     */
    private val fileName = "point${System.currentTimeMillis()}.txt"

    /**
     * Any exception while building the map, such as in the device lookups, is logged and the event
     * is dropped. The file write itself happens later on the handler thread.
     */
    fun recordEvent(pointName: String, content: HashMap<String, Any?>?) {
        try {
            val message = hashMapOf<String, Any>(
                    "pointName" to pointName,
                    "timestamp" to System.currentTimeMillis(),
            )
            // Added only when content is non-null, so null content gives a record with no content
            // key.
            content?.let {
                message["content"] = JsonUtils.toJson(it)
            }
            message["userId"] = UserSession.getUserId()
            message["deviceType"] = "2"
            message["deviceId"] = Settings.System.getString(AppContext.application.contentResolver, Settings.Secure.ANDROID_ID)
            message["deviceModel"] = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE
            message["version"] = "2.0.0"

            // What 101 is the write request that MonitorHandler serializes and appends.
            handler.sendMessage(handler.obtainMessage(101, message))
        } catch (e: Exception) {
            LogUtils.errorWithTagAndThrowable("MonitorPointManager", "record", e)
        }
    }


    fun recordAppState(isForeground: Boolean) {
        recordEvent("app_process_status", hashMapOf("isForeground" to isForeground))
    }

    fun recordRedisStatus(status: String, msg: String) {
        recordEvent("redis_helper", hashMapOf("status" to status, "msg" to msg))
    }

    private class MonitorHandler(looper: Looper) : Handler(looper) {
        private val mapper = ObjectMapper()
        /**
         * Empty until the init block copies the object's fileName into it; both the writer and the
         * zip pass depend on it.
         */
        var fileName = ""

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                101 -> {
                    val anyMessage = msg.obj ?: return
                    var fos: FileOutputStream? = null
                    try {
                        val message = mapper.writeValueAsString(anyMessage as HashMap<*, *>)
                        LogUtils.infoWithTag("MonitorPointManager", "record: $message")
                        // The file is opened in append mode for each message and closed right
                        // after, so each event becomes one JSON line.
                        fos = FileOutputStream(File(monitorDir + fileName), true)
                        fos!!.write((message + "\n").toByteArray())
                        fos!!.flush()
                    } catch (e: Exception) {
                        LogUtils.errorWithTagAndThrowable("MonitorPointManager", "write", e)
                    } finally {
                        AppUtils.closeQuietly(fos)
                    }
                }
                102 -> {
                    val dir = File(monitorDir)
                    if (!dir.exists() && !dir.isDirectory) return

                    val files = dir.listFiles()
                    if (files == null || files.isEmpty()) return

                    // every file except the one currently being written
                    val zipFiles = arrayListOf<File>()
                    for (file in files) {
                        if (file.name != fileName) {
                            zipFiles.add(file)
                        }
                    }

                    for (file in zipFiles) {
                        val filename = file.name
                        // Zip files still present, for example after a failed upload, are uploaded
                        // again as they are. Each upload gets a fresh key made of the user id and
                        // the current milliseconds.
                        if (filename.endsWith("zip")) {
                            AliYunManager.upload(file.path, "${UserSession.getUserId()}/${System.currentTimeMillis()}.zip")
                            continue
                        }

                        // point123.txt becomes point123.zip in the same directory, and the zip
                        // holds one entry named after the source file.
                        val zipPath = file.path.replace(".txt", ".zip")
                        var gzipPath: String? = zipPath
                        var fos: FileInputStream? = null
                        var outputStream: ZipOutputStream? = null
                        try {
                            val start = System.currentTimeMillis()
                            LogUtils.debugWithTag("zip", "压缩file:$filename --> 开始")

                            fos = FileInputStream(file)
                            val fileOS = FileOutputStream(zipPath)
                            outputStream = ZipOutputStream(fileOS)

                            val zipEntry = ZipEntry(file.name)
                            outputStream!!.putNextEntry(zipEntry)

                            val buf = ByteArray(1024 * 8)
                            var len: Int
                            // Copies in 8 KB chunks until read reports the end of the file.
                            while (run { len = fos!!.read(buf); len } > 0) {
                                outputStream!!.write(buf, 0, len)
                            }
                            outputStream!!.flush()
                            outputStream!!.closeEntry()

                            LogUtils.debugWithTag("zip", "压缩file:$filename --> 完成，zipPath:$zipPath，cost:${System.currentTimeMillis() - start}")
                            // The text file is deleted only after its entry is fully written, so a
                            // failed compression keeps the original.
                            file.delete()
                        } catch (e: Exception) {
                            LogUtils.errorWithTagAndThrowable("zip", "压缩file:$filename --> 异常", e)
                            // Clearing the path skips the upload for this file.
                            gzipPath = null
                        } finally {
                            AppUtils.closeQuietly(fos, outputStream)
                        }

                        gzipPath?.let {
                            AliYunManager.upload(it, "${UserSession.getUserId()}/${System.currentTimeMillis()}.zip")
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so handler and fileName already exist.
     */
    init {
        val dir = File(monitorDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        handler.fileName = fileName

        // Deletes any leftover file of the same name so this process starts with an empty log.
        val f = File(monitorDir + handler.fileName)
        if (f.exists()) {
            f.delete()
        }
        dir.createNewFile()

        LogUtils.debugWithTag("MonitorPointManager", "setFilePath=${f.path}")

        // The zip-and-upload pass is scheduled once, three seconds after startup; nothing in this
        // object sends 102 again.
        handler.sendEmptyMessageDelayed(102, 3000)
    }
}
