package app.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dordetro.jue.been.VersionInfo
import app.ui.UpdateDownloadListener
import app.ui2.ImageLoadTarget
import app.ui2.PasswordToggleListener
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.random.Random

/**
 * The app's helpers: preferences, sizes, broadcasts, status bar, images, keyboard and text.
 */
object AppUtils {

    /** The "brainUp" preferences, opened by the Application at start. */
    @JvmStatic
    lateinit var prefs: SharedPreferences

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : String?> getString(key: String, def: T): T = (prefs.getString(key, def) ?: def) as T

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /** Stores a String, Boolean or Int under key. */
    @JvmStatic
    fun putPreference(key: String, value: Any?) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            else -> putString(key, value?.toString())
        }
    }

    /** dp to px. */
    @JvmStatic
    fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

    /** dp to whole px, for sizes given to views. */
    @JvmStatic
    fun dp2px(context: Context?, value: Float): Int = (dp(value) + 0.5f).toInt()

    /** sp to px. */
    @JvmStatic
    fun sp2px(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The bounds that text takes when drawn with paint. */
    @JvmStatic
    fun textBounds(text: String, paint: Paint): Rect = Rect().also { paint.getTextBounds(text, 0, text.length, it) }

    /**
     * Lays the activity under a transparent status bar; the given toolbar (if any) is padded and
     * grown by the status-bar height so its content stays below the bar.
     */
    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity, toolbar: View?) {
        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
        if (toolbar == null) return
        val barHeight = statusBarHeight()
        toolbar.layoutParams?.let { if (it.height > 0) it.height += barHeight }
        toolbar.setPadding(toolbar.paddingLeft, toolbar.paddingTop + barHeight, toolbar.paddingRight, toolbar.paddingBottom)
    }

    /** False for a null context or for an activity that is finishing or destroyed. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        if (c is Activity) return !c.isFinishing && !c.isDestroyed
        return context != null
    }

    @JvmStatic
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Offers the update when info is newer than the installed version; a check the user asked
     * for (isManual) says so when it is not.
     */
    @JvmStatic
    fun showUpdateDialog(activity: Activity, info: VersionInfo, isManual: Boolean, download: (String) -> Unit) {
        val installed = PackageInfoCompat.getLongVersionCode(activity.packageManager.getPackageInfo(activity.packageName, 0))
        if (info.versionCode <= installed) {
            if (isManual) toast(activity, "当前已是最新版本")
            return
        }
        if (!isAlive(activity)) return
        AlertDialog.Builder(activity)
            .setTitle("发现新版本 " + info.versionName)
            .setMessage(info.upgradeContent)
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新", UpdateDownloadListener(info, download))
            .show()
    }

    @JvmStatic
    fun toast(context: Context, msg: CharSequence) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    /** A short toast that shows only the given picture, centred. */
    @JvmStatic
    fun showImageToast(context: Context, imageRes: Int) {
        val image = ImageView(context).apply { setImageResource(imageRes) }
        Toast(context).apply {
            @Suppress("DEPRECATION")
            view = image
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    @JvmStatic
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The field's text without leading and trailing blanks. */
    @JvmStatic
    fun textOf(editText: EditText): String = editText.text.toString().trim()

    /** An 11-digit mainland mobile number; otherwise a toast says what is wrong. */
    @JvmStatic
    fun checkPhone(editText: EditText): Boolean =
        check(editText, Regex("1\\d{10}"), "请输入手机号", "请输入正确的手机号")

    @JvmStatic
    fun checkEmail(editText: EditText): Boolean =
        check(editText, Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"), "请输入邮箱", "请输入正确的邮箱")

    /** At least 6 characters. */
    @JvmStatic
    fun checkPassword(editText: EditText): Boolean =
        check(editText, Regex(".{6,}"), "请输入密码", "密码不能少于6位")

    @JvmStatic
    fun checkVerificationCode(editText: EditText): Boolean =
        check(editText, Regex(".+"), "请输入验证码", "请输入验证码")

    private fun check(editText: EditText, rule: Regex, emptyHint: String, wrongHint: String): Boolean {
        val text = textOf(editText)
        val error = when {
            text.isEmpty() -> emptyHint
            !text.matches(rule) -> wrongHint
            else -> return true
        }
        toast(editText.context, error)
        return false
    }

    /** Checked shows the password in plain text. */
    @JvmStatic
    fun bindPasswordToggle(editText: EditText, toggle: CompoundButton) =
        toggle.setOnCheckedChangeListener(PasswordToggleListener(editText))

    /** Paints the text with a left-to-right gradient. */
    @JvmStatic
    fun setGradientColor(textView: TextView, startColor: Int, endColor: Int) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    /** Plays a raw sound once. */
    @JvmStatic
    fun playSound(context: Context, rawRes: Int) {
        MediaPlayer.create(context, rawRes)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    /** Colours every occurrence of each word. */
    @JvmStatic
    fun highlightKeywords(text: Spannable, words: List<String>, color: Int) {
        for (word in words) {
            if (word.isEmpty()) continue
            var start = text.indexOf(word)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(word, start + word.length)
            }
        }
    }

    /** Two digits, e.g. 5 gives "05". */
    @JvmStatic
    fun zeroPad(value: Int): String = if (value in 0..9) "0$value" else value.toString()

    /** Counts of 10000 and more read as "1.2万"; with keepZero false a 0 reads as "". */
    @JvmStatic
    @JvmOverloads
    fun formatCount(count: Number, keepZero: Boolean = true): String {
        val n = count.toLong()
        return when {
            n == 0L && !keepZero -> ""
            n < 10000 -> n.toString()
            else -> String.format("%.1f万", n / 10000f).replace(".0万", "万")
        }
    }

    @JvmStatic
    fun randomIndex(size: Int): Int = Random.nextInt(size)

    /** Lower-case hex, two characters a byte. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        for (c in closeables) try {
            c?.close()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun readText(stream: InputStream, charset: String): String = stream.use { it.readBytes().toString(Charset.forName(charset)) }

    /** Writes bitmap as a PNG into the app's files folder; the file's path, or null on failure. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        val file = File(context.filesDir, fileName)
        var out: FileOutputStream? = null
        return try {
            out = FileOutputStream(file)
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) file.absolutePath else null
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("saveBitmap error", e)
            null
        } finally {
            closeQuietly(out)
        }
    }

    @JvmStatic
    fun tint(drawable: Drawable, colors: ColorStateList?) = DrawableCompat.setTintList(drawable, colors)

    /** Broadcasts stay inside the app: one local manager for senders and receivers. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) =
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    @JvmStatic
    fun sendBroadcast(context: Context, vararg intents: Intent) =
        intents.forEach { LocalBroadcastManager.getInstance(context).sendBroadcast(it) }

    /**
     * Loads a url, file path or drawable id. A radius above 0 centre-crops and rounds the corners;
     * placeholder also stands in on error.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        iv: ImageView, source: Any?, radius: Int = 0, isBitmap: Boolean = false,
        placeholder: Int = 0, centerCrop: Boolean = false
    ) {
        var options = RequestOptions().placeholder(placeholder).error(placeholder)
        options = when {
            radius > 0 -> options.transform(CenterCrop(), RoundedCorners(radius))
            centerCrop -> options.centerCrop()
            else -> options
        }
        request(iv, isBitmap).load(source).apply(options).into(iv)
    }

    /** Loads without showing, and hands the outcome (finished, drawable or null) to onResult. */
    @JvmStatic
    fun loadImage(iv: ImageView, source: Any?, onResult: (Boolean, Drawable?) -> Unit) {
        Glide.with(iv).load(source).into(ImageLoadTarget(onResult))
    }

    /** Loads as a circle; a size above 0 fixes the decoded size in px. */
    @JvmStatic
    @JvmOverloads
    fun loadCircleImage(iv: ImageView, source: Any?, size: Int = 0, placeholder: Int = 0) {
        var options = RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)
        if (size > 0) options = options.override(size)
        request(iv, false).load(source).apply(options).into(iv)
    }

    private fun request(iv: ImageView, isBitmap: Boolean): RequestBuilder<*> =
        Glide.with(iv).let { if (isBitmap) it.asBitmap() else it.asDrawable() }
}
