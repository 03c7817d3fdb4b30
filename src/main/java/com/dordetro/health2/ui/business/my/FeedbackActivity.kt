/*
 * Collects free-text feedback and shows a running character count against a limit of 200.
 * Non-empty text is posted as the "opinion" form field. The submit tap shows loading and sends the
 * request. The server's message is then always shown in a toast, and the screen closes only when
 * the response reports success.
 */
package com.dordetro.health2.ui.business.my

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import app.base.ui.activity.BaseActivity
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import kotlinx.android.synthetic.main.activity_feedback.*
import app.ui2.onClick

/**
 * Desc 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * This is the limit shown in the counter text, as in 5/200.
         */
        private const val maxLength = 200
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        edt_feedback.addTextChangedListener(textWatcher)

        btn_submit.onClick {
            val feedback = edt_feedback.text.toString()
            // Text made only of spaces passes this check, because isEmpty tests length only.
            if (TextUtils.isEmpty(feedback)) {
                Toast.makeText(this@FeedbackActivity, getString(R.string.text_not_empty, getString(R.string.text_content)), Toast.LENGTH_SHORT).show()
            } else {
                showLoading(false)

                // Sends the text as the "opinion" form field and parses the response body as a
                // String. The result goes to the baseRequestObserverWrapper callback.
                RxHttp.postForm("https://www.service.example/web/userSetting/userOpinion2")
                        .addParam("opinion", feedback)
                        .applyParser(String::class.java)
                        .subscribe(
                                baseRequestObserverWrapper {
                                    if (it.isSuccess) {
                                        finish()
                                    }

                                    // This runs whether or not the request succeeded, so the
                                    // message still appears after finish().
                                    Toast.makeText(this@FeedbackActivity, it.message, Toast.LENGTH_SHORT).show()
                                })
            }
        }
        edt_feedback.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that initView attached.
        edt_feedback.removeTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
            // Above 200 characters the counter stops updating and keeps its last value.
            if (s == null || s.length > maxLength) {
                return
            }
            tv_count.text = "${s.length}/$maxLength"
        }
    }
}
