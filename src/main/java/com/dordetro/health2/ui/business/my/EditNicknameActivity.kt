/*
 * Lets the user edit a nickname that arrives in the launching intent and returns it to the caller.
 * handleIntent stores the incoming value, and initData shows it and caps input at maxLength
 * characters. A text watcher copies each edit into currentNickname and the counter, and the done
 * tap checks the name and then finishes. The result is RESULT_OK with the new nickname only when
 * it differs from the original.
 */
package com.dordetro.health2.ui.business.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import com.app.base.ui.BaseActivity
import com.dordetro.health2.R
import kotlinx.android.synthetic.main.activity_edit_nickname.*
import app.ui2.onClick

class EditNicknameActivity : BaseActivity() {

    /**
     * This is null when the intent has no "nickname" extra; the field then starts empty and the
     * counter reads 0/20.
     */
    private var originalNickname: String? = null
    /**
     * Only the text watcher writes this, and the done check reads it instead of reading the field
     * directly.
     */
    private var currentNickname: String? = null
    private val maxLength = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_nickname
    }

    override fun handleIntent(intent: Intent) {
        originalNickname = intent.getStringExtra("nickname")
    }

    override fun initData() {
        updateCount(originalNickname)
        edt_nickname.setText(originalNickname)
        edt_nickname.maxEms = maxLength
        // LengthFilter cuts typed or pasted text beyond 20 characters, while maxEms only limits
        // how wide the field is.
        edt_nickname.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    override fun initView() {
        edt_nickname.addTextChangedListener(textWatcher)
        tv_done.onClick {
            if (TextUtils.isEmpty(currentNickname)) {
                Toast.makeText(this@EditNicknameActivity, "昵称不能为空！", Toast.LENGTH_SHORT).show()
            } else {
                // An unchanged name finishes without calling setResult, so the caller gets the
                // default RESULT_CANCELED.
                if (currentNickname != originalNickname) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("nickname", currentNickname))
                }

                finish()
            }
        }

        edt_nickname.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that initView attached.
        edt_nickname.removeTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                currentNickname = s.toString()
                updateCount(currentNickname)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCount(content: String?) {
        // A null nickname counts as 0; for example, "Tom" shows 3/20.
        val count: Int = content?.length ?: 0
        tv_count.text = "$count/$maxLength"
    }
}
