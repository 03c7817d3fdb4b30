/*
 * Drives the dream search screen. Each edit of the search field is copied into searchText, and
 * saved search history from user settings is shown as tappable chips in a flow layout. Hot labels
 * are fetched from the server and handed to DreamHotTagCallback. Tapping a history chip puts its
 * text back into the field.
 */
package com.dordetro.jue.ui.dream

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.base.BaseActivity
import app.util.LogUtils
import app.session.UserSettingsHolder
import app.dream.ui.DreamHotTagCallback
import app.dream.ui.SearchEditorActionListener
import com.app.base.net.RxHttp
import com.google.android.material.internal.FlowLayout
import com.dordetro.health2.R
import com.dordetro.jue.databinding.ActivityDreamSearchBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick

class DreamSearchActivity: BaseActivity<ActivityDreamSearchBinding>() {

    /**
     * Filled once in initData, in stored order and capped at ten entries; refreshHistory renders
     * it as chips.
     */
    val searchHistory: ArrayList<String> = ArrayList()

    /**
     * Chip padding in pixels, converted from dp with AppUtils.dp and truncated by toInt.
     */
    val verticalPadding = AppUtils.dp(6f).toInt()
    val horizontalPadding = AppUtils.dp(11f).toInt()

    /**
     * Stays null until the first edit, then tracks every change, including text set by tapping a
     * chip.
     */
    var searchText: String? = null

    override fun initView() {
        // 取消
        binding.btnCancel.onClick {
            finish()
        }
        // 搜索内容
        binding.edtSearch.doAfterTextChanged { text ->
            LogUtils.debug("doOnTextChanged: text=$text")
            this.searchText = text?.toString()
        }
        binding.edtSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.edtSearch.requestFocus()
    }

    override fun initData() {
        // 搜索历史
        val hisRaw = UserSettingsHolder.getSettings().dreamSearchHistory
        if (!TextUtils.isEmpty(hisRaw)) {
            // Stored history is one string joined by "#.#", so "sleep#.#flying" gives two entries.
            val temp = ArrayList(hisRaw.split("#.#"))
            // Only the first ten entries are kept; with 12 stored, indices 0 to 9 are shown.
            if (temp.size > 10) {
                searchHistory.addAll(temp.subList(0,10))
            } else {
                searchHistory.addAll(temp)
            }
            refreshHistory()
        } else {
            // With no history, the header and chip area are hidden rather than left empty.
            binding.tvSearchHistory.visibility = View.GONE
            binding.flowLayoutHistory.visibility = View.GONE
        }

        showLoading(false)
        val url = "https://api.dreamapp.example/sleepUp/api/home/hotLabel/list"
        // The hot label list is parsed as strings, and RxLife ties the subscription to this
        // activity's lifecycle.
        RxHttp.postJson(url)
            .applyListParser(String::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(DreamHotTagCallback(this))
    }

    @SuppressLint("SetTextI18n")
    fun addHistoryChip(flowLayout: FlowLayout, chipContent: String){
        val chip = TextView(this).apply {
            // The chip shows a "#" prefix, but a tap puts only the raw text into the field.
            text = "#$chipContent"
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setBackgroundResource(R.drawable.bg_corners4_background)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            onClick {
                binding.edtSearch.setText(chipContent)
                // Moves the cursor to the end of the inserted text so typing continues after it.
                val length = binding.edtSearch.text!!.length
                binding.edtSearch.setSelection(length)
            }
        }
        flowLayout.addView(chip)
    }

    fun refreshHistory() {
        // Clears the old chips first so repeated calls don't add duplicates.
        binding.flowLayoutHistory.removeAllViews()
        searchHistory.forEach {
            addHistoryChip(binding.flowLayoutHistory, it)
        }
        binding.tvSearchHistory.visibility = View.VISIBLE
        binding.flowLayoutHistory.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
