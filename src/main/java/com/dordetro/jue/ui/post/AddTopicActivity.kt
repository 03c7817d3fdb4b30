/*
 * Lets the user choose up to three topics for a post within one planet, from topics passed in by
 * the caller, a hot-topic list loaded at start, and keyword search results. handleIntent stores
 * the planet id and any preselected topics, which initData then uses to restore saved search
 * history, replay the preselected topics and request hot topics. initView wires the confirm and
 * clear-history buttons, a text watcher that sends a search request after each edit, and the
 * search-result adapter. Every way of adding a topic goes through addSelectedTopic, which keeps
 * selectedTopics and the tag views in flowSelectedTopic in step. Confirming returns selectedTopics
 * under the same extra key it was read from.
 */
package com.dordetro.jue.ui.post

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.main.module.store.PostDraftManager
import app.main.module.ui.post.HotTopicsObserver
import app.main.module.ui.post.TopicSearchAdapter
import app.main.module.ui.post.TopicSearchObserver
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.TopicInfo
import com.dordetro.jue.databinding.ActivityAddTopicBinding
import com.dordetro.jue.databinding.ItemTopicTagBinding
import com.rxjava.rxlife.RxLife

class AddTopicActivity : BaseActivity<ActivityAddTopicBinding>() {
    /**
     * Sent as oneLabelId in both the hot-topic and search requests; stays 0 when the intent has no
     * planet_id extra.
     */
    private var planetId: Int = 0
    /**
     * Not shown directly; each entry is replayed through addSelectedTopic, so the three-topic
     * limit and duplicate check apply to it too.
     */
    private var preselectedTopics: ArrayList<TopicInfo>? = null
    /**
     * Holds at most three topics in the order they were added, each matched by one tag view in
     * flowSelectedTopic.
     */
    private val selectedTopics = ArrayList<TopicInfo>()
    /**
     * Newest keyword first, kept to at most ten entries both on load and when new keywords are
     * added.
     */
    private val searchHistory = ArrayList<String>()
    private lateinit var topicAdapter: TopicSearchAdapter
    /**
     * The latest text from the search field; the search-result callback stores it as a history
     * entry.
     */
    private var searchKeyword: String? = null
    private lateinit var textWatcher: TextWatcher

    companion object {
        const val defaultCode = 0
    }

    override fun handleIntent(intent: Intent) {
        planetId = intent.getIntExtra("planet_id", 0)
        preselectedTopics = intent.getParcelableArrayListExtra("selected_topic_list")
    }

    override fun initData() {
        // The search history is stored as a single string joined by "#.#"
        val searchHistory = PostDraftManager.getDraft().searchHistory
        if (!TextUtils.isEmpty(searchHistory)) {
            val split = searchHistory.split("#.#").toMutableList()
            // Only the first ten saved keywords are kept, e.g. twelve stored entries give the
            // first ten.
            if (split.size > 10) {
                this.searchHistory.addAll(split.subList(0, 10))
            } else {
                this.searchHistory.addAll(split)
            }
            refreshSearchHistory()
        } else
            binding.flSearchHistoryTopic.setVisibility(View.GONE)
        // More than three preselected topics, or duplicates, are dropped by addSelectedTopic with
        // a toast.
        preselectedTopics?.let {
            it.forEach { addSelectedTopic(it) }
        }
        showLoading(false)
        // The list goes to HotTopicsObserver, which is given this activity; RxLife ties the
        // subscription to the activity's lifecycle.
        RxHttp.postJson("https://www.naolubrain.cn/sleepUp/api/label/hotTopics")
            .addParam("oneLabelId", planetId)
            .applyListParser(TopicInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(HotTopicsObserver(this))
    }

    override fun initView() {
        binding.ibConfirm.setOnClickListener {
            // Uses the same extra key that handleIntent reads, so the caller can pass the result
            // back in on the next launch.
            setResult(Activity.RESULT_OK, Intent().putExtra("selected_topic_list", selectedTopics))
            finish()
        }

        // Clears memory, storage and chips together so the history section stays hidden on the
        // next launch too.
        binding.ivDeleteHistory.setOnClickListener {
            searchHistory.clear()
            saveSearchHistory()
            binding.flowSearchHistoryTopic.removeAllViews()
            binding.flSearchHistoryTopic.setVisibility(View.GONE)
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each change to the field sends a topicList request filtered by planet and current
            // text; results go to TopicSearchObserver.
            override fun afterTextChanged(s1: Editable?) {
                searchKeyword = s1?.toString()
                searchKeyword?.let {
                    RxHttp.postJson("https://www.naolubrain.cn/sleepUp/api/label/topicList")
                        .addParam("oneLabelId", planetId)
                        .addParam("twoLabelName", it)
                        .applyListParser(TopicInfo::class.java)
                        .`as`(RxLife.`as`(this@AddTopicActivity))
                        .subscribe(TopicSearchObserver(this@AddTopicActivity))
                } ?: run {
                    // Reached only when the watcher is handed a null Editable.
                    binding.rvSearchTopic.setVisibility(View.GONE)
                }
            }

        }
        binding.edtSearch.addTextChangedListener(textWatcher)

        // Runs when a search result is picked: the topic is added and the current keyword becomes
        // the newest history entry unless already present.
        topicAdapter = TopicSearchAdapter(this) {
            addSelectedTopic(it)
            if (!searchHistory.contains(searchKeyword)) {
                searchHistory.add(0, searchKeyword!!)
                if (searchHistory.size > 10) {
                    // With ten entries, inserting at index 0 gives eleven, so removing index 10
                    // drops the oldest.
                    searchHistory.removeAt(10)
                }
                refreshSearchHistory()
                saveSearchHistory()
            }

            // Clearing the field also fires the text watcher again.
            binding.edtSearch.setText(null)
            binding.rvSearchTopic.setVisibility(View.GONE)
        }
        binding.rvSearchTopic.layoutManager = LinearLayoutManager(this)
        binding.rvSearchTopic.adapter = topicAdapter
    }

    @SuppressLint("SetTextI18n")
    fun addSelectedTopic(topicInfo: TopicInfo) {
        // The limit is checked before the duplicate check, so a fourth topic gets the limit toast
        // even if it is a duplicate.
        if (selectedTopics.size >= 3) {
            Toast.makeText(this, "最多可选3个话题", Toast.LENGTH_SHORT).show()
            return
        }
        // Uses TopicInfo equality, so whether topics from different requests count as duplicates
        // depends on TopicInfo's equals.
        if (selectedTopics.contains(topicInfo)) {
            Toast.makeText(this, "话题重复", Toast.LENGTH_SHORT).show()
            return
        }
        selectedTopics.add(topicInfo)
        val itemBinding = ItemTopicTagBinding.inflate(LayoutInflater.from(this))
        itemBinding.tvTopic.text = topicInfo.twoLabelName
        itemBinding.ivRemove.setVisibility(View.VISIBLE)
        // Each remove button captures its own topic and view, removing both and refreshing the
        // counter.
        itemBinding.ivRemove.setOnClickListener {
            selectedTopics.remove(topicInfo)
            binding.flowSelectedTopic.removeView(itemBinding.root)
            binding.tvSelectedTopic.text = "已选话题 ${selectedTopics.size}/3"
        }
        binding.flowSelectedTopic.addView(itemBinding.root)
        binding.tvSelectedTopic.text = "已选话题 ${selectedTopics.size}/3"
    }

    /**
     * Joins with the same "#.#" separator that initData splits on; an empty list is stored as an
     * empty string, which initData treats as no history.
     */
    private fun saveSearchHistory() {
        if (searchHistory.isNotEmpty()) {
            PostDraftManager.setSearchHistory(searchHistory.joinToString(separator = "#.#"))
        } else
            PostDraftManager.setSearchHistory("")
    }

    /**
     * Rebuilds every history chip from searchHistory; tapping one puts its keyword in the field
     * with the cursor at the end, which triggers the search watcher.
     */
    fun refreshSearchHistory() {
        binding.flowSearchHistoryTopic.removeAllViews()
        searchHistory.forEach { keyword ->
            val itemBinding = ItemTopicTagBinding.inflate(LayoutInflater.from(this))
            itemBinding.tvTopic.text = keyword
            itemBinding.tvTopic.setTextColor(ContextCompat.getColor(this, R.color.text_tertiary))
            itemBinding.root.setOnClickListener {
                binding.edtSearch.setText(keyword)
                binding.edtSearch.setSelection(binding.edtSearch.text!!.length)
            }
            binding.flowSearchHistoryTopic.addView(itemBinding.root)
        }
        binding.flSearchHistoryTopic.setVisibility(View.VISIBLE)
    }

    /**
     * A null or empty list hides the hot-topic title and flow; otherwise the chips are rebuilt and
     * each adds its topic through addSelectedTopic.
     */
    fun showHotTopics(list: MutableList<TopicInfo>?) {
        if (list.isNullOrEmpty()) {
            binding.tvHotTopic.setVisibility(View.GONE)
            binding.flowHotTopic.setVisibility(View.GONE)
        } else {
            binding.flowHotTopic.removeAllViews()
            list.forEach { info ->
                val itemBinding = ItemTopicTagBinding.inflate(LayoutInflater.from(this))
                itemBinding.tvTopic.text = info.twoLabelName
                itemBinding.root.setOnClickListener {
                    addSelectedTopic(info)
                }
                binding.flowHotTopic.addView(itemBinding.root)
            }
            binding.tvHotTopic.setVisibility(View.VISIBLE)
            binding.flowHotTopic.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the watcher registered in initView.
        binding.edtSearch.removeTextChangedListener(textWatcher)
    }
}
