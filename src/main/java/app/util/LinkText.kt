package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.ui2.ClickableLinkSpan
import com.dordetro.health2.ui.WebViewActivity
import org.jetbrains.anko.internals.AnkoInternals

fun userProtocol() = "http://page.app.example/page/protocol.html"

fun privacyProtocol() = "http://page.app.example/page/privacy.html"

/**
 * Sets text (a string resource) and makes the first occurrence of each label (the map's string
 * resources) a link in colorRes that opens its url in the web page screen.
 */
fun setLinkText(textView: TextView, textRes: Int, links: Map<Int, String>, colorRes: Int) {
    val context = textView.context
    val content = context.getString(textRes)
    val spannable = SpannableString(content)
    val onLinkClick: (String) -> Unit = { url ->
        AnkoInternals.internalStartActivity(context, WebViewActivity::class.java, arrayOf("web_url" to url))
    }
    for (entry in links.entries) {
        val label = context.getString(entry.key)
        val start = content.indexOf(label)
        if (start < 0) continue
        spannable.setSpan(ClickableLinkSpan(onLinkClick, entry, textView, colorRes), start, start + label.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = spannable
    textView.movementMethod = LinkMovementMethod.getInstance()
}
