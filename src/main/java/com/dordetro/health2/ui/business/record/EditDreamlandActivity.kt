/*
 * Lets the user edit a dream text of at most 140 characters with a live character count, then
 * either posts the changed text to the server or hands the text and the anonymity choice back to
 * the caller. handleIntent reads the upload flag and the starting text. initData puts that text
 * into the field. The watcher built in init keeps currentContent and the counter up to date. The
 * publish button compares currentContent with the starting text to choose a path. Views are found
 * once and reused through getCachedView.
 */
package com.dordetro.health2.ui.business.record

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.app.base.net.RxHttp
import com.app.base.ui.view.ClearEditText
import com.app.base.ui.BaseActivity
import app.ui2.onClick
import com.health.main.ui.business.record.DreamUploadObserver
import com.dordetro.health2.R
import com.rxjava.rxlife.RxLife

class EditDreamlandActivity : BaseActivity() {
    /**
     * Null when the intent has no text; publish compares it through orEmpty, so null and an empty
     * string count as equal.
     */
    private var originalContent: String? = null
    private var isUpload = false
    private val textWatcher: TextWatcher
    /**
     * Holds the last text seen by the watcher. It stays null until the watcher first fires, and in
     * that case publish returns null content.
     */
    private var currentContent: String? = null
    private val maxLength = 140
    private var viewCache: HashMap<Int, View?>? = null

    override fun handleIntent(intent: Intent) {
        isUpload = intent.getBooleanExtra("dreamland_upload", false)
        originalContent = intent.getStringExtra("dreamland_content")
    }

    override fun initView() {
        (getCachedView(R.id.edt_dreamland) as ClearEditText).addTextChangedListener(textWatcher)
        (getCachedView(R.id.iv_close) as ImageView).onClick { finish() }
        (getCachedView(R.id.btn_publish) as Button).onClick {
            // Only upload when editing an uploaded dream whose text changed; otherwise hand the text back
            if (isUpload && currentContent.orEmpty() != originalContent.orEmpty()) {
                showLoading(false)
                // Sends anonymity as 1 or 0. RxLife delivers the result on the main thread, tied
                // to this activity's lifecycle, and DreamUploadObserver takes over from there.
                RxHttp.postJson("https://www.sleepapp.example/sleep-web/sleepAid/editDream")
                    .addParam("dreamMessage", currentContent)
                    .addParam(
                        "anonymity",
                        if ((getCachedView(R.id.checkbox_anonymity) as AppCompatCheckBox?)!!
                                .isChecked()
                        ) 1 else 0
                    )
                    .applyParser(Any::class.java)
                    .`as`(RxLife.asOnMain(this@EditDreamlandActivity))
                    .subscribe(DreamUploadObserver(this@EditDreamlandActivity))
            } else {
                // Reached when not in upload mode or when the text is unchanged, so the caller
                // always gets the current text and checkbox state.
                val intent = Intent()
                intent.putExtra("dreamland_content", currentContent)
                intent.putExtra(
                    "dreamland_anonymity",
                    (getCachedView(R.id.checkbox_anonymity) as AppCompatCheckBox?)!!.isChecked()
                )
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_edit_dreamland
    }

    override fun initData() {
        (getCachedView(R.id.edt_dreamland) as ClearEditText).setText(originalContent)
        (getCachedView(R.id.edt_dreamland) as ClearEditText).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        (getCachedView(R.id.edt_dreamland) as ClearEditText).requestFocus()
    }

    override fun onDestroy() {
        // Detaches the watcher added in initView so the field no longer calls back into this
        // activity.
        super.onDestroy()
        (getCachedView(R.id.edt_dreamland) as ClearEditText).removeTextChangedListener(textWatcher)
    }

    /**
     * A found view is stored by id. A null lookup is stored too, but the get returns null again,
     * so that id is searched anew on the next call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    init {
        // Built in init so it already exists when initView attaches it. The properties declared
        // above it are initialised first, so maxLength is set when it is used.
        textWatcher = object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    currentContent = editable.toString()
                    // Updates the counter as "length/140", for example "23/140" after 23
                    // characters.
                    val length: Int = currentContent?.length ?: 0
                    (getCachedView(R.id.tv_count) as TextView).setText("$length/$maxLength")
                }
            }
        }
    }
}
