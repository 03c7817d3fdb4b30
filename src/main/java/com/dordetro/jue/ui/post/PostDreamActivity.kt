/*
 * Builds the dream-posting screen: the user writes text with #tag# markers, picks one planet label
 * from a flow layout, may attach one album photo and one emoticon, and can toggle anonymity.
 * initData calls loadLabels, which fetches a page of labels and renders them through updateTags,
 * while initView wires the text watchers, the keyboard and emoticon panel, and the post button.
 * Photo and emoticon choices come back from helper callbacks through showPhotoSelection and
 * updateEmoticonSelection, which keep imagePath and selectedEmoticon for the post request. The
 * second text watcher keeps tagPositions current, and the post button reads it to require at least
 * one non-empty tag.
 */
package com.dordetro.jue.ui.post

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.base.BaseActivity
import app.util.LogUtils
import app.music.PermissionHelper
import app.music.PhotoPicker
import app.ui.res.recycler.decoration.GridSpacingDecoration
import app.dream.post.DreamTagAdapter
import app.dream.post.DreamTagClickListener
import app.dream.post.EmoticonAdapter
import app.dream.post.EmoticonSelectLambda
import app.dream.post.EmoticonTouchListener
import app.dream.post.LottieListenerRemover
import app.dream.post.PhotoPermissionCallback
import app.dream.post.PostDreamPhotoCallback
import app.dream.post.PostResultCallback
import app.chat.sendbar.FlowTag
import app.chat.sendbar.KeyboardHeightListener
import app.chat.sendbar.StateHolder

import com.app.base.been.LocalPhoto
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.been.PlanetOneLabel
import com.dordetro.jue.been.PlanetOneLabelResp
import com.dordetro.jue.been.PostResp
import com.dordetro.jue.databinding.ActivityPostDreamBinding
import com.dordetro.jue.widget.TagFlowLayout
import com.rxjava.rxlife.RxLife

import app.util.AppUtils

import app.ui2.onClick
import app.ui2.onTouch

/**
 * ClassName: PostDreamActivity.
 * Because:
 * - 发布梦境
 */
class PostDreamActivity : BaseActivity<ActivityPostDreamBinding>() {
    companion object {
        const val defaultTagIndex = 0
    }

    /**
     * Picker settings for the photo button: the camera is turned off and at most one image can be
     * chosen, so imagePath holds at most one file.
     */
    val httpConfig by lazy {
        PhotoPicker().apply {
            this.isCamera = false // 所有不用相机
            this.maxSelectNum = 1
        }
    }
    private val permissionHelper by lazy { PermissionHelper(this) }
    /**
     * Toggled by tvAnonymous. The post request sends it inverted: 1 when not anonymous and 0 when
     * anonymous.
     */
    private var anonymous: Boolean = false
    var imagePath: String? = null // 相册图片
    private var keyboardVisible: Boolean = false
    /**
     * Set when the emoticon button is tapped while the keyboard is open. The panel is then shown
     * only after the keyboard listener reports that the keyboard is hidden.
     */
    private var emoticonsPending: Boolean = false
    private var emoticonAdapter: EmoticonAdapter? = null
    var selectedEmoticon: EmoticonInfo? = null

    private lateinit var tagAdapter: TagFlowLayout.TagAdapter<*>
    /**
     * Maps each tag key (the opening '#' plus its text, without the closing '#') to the index of
     * its opening '#'. Because the map is keyed by text, a repeated tag keeps only its last
     * position.
     */
    private val tagPositions = hashMapOf<String, Int>()
    /**
     * A single builder reused for every highlight pass. It is cleared before each use, so spans
     * never pile up.
     */
    private val highlightBuilder = SpannableStringBuilder()

    /**
     * The page to request next. It moves forward after each non-empty page and returns to 1 after
     * an empty one.
     */
    private var pageNumber: Int = 1
    /**
     * Backs the planet flow layout index for index. Position 0 is always the refresh entry, so
     * FlowTag.index can be used directly as an index into this list.
     */
    private val labels = arrayListOf<PlanetOneLabel>()

    //获取照片后的回调
    val callback: PhotoPicker.ResultCallback = PostDreamPhotoCallback(this)
    private val marginPx = AppUtils.dp(2f).toInt()
    private val tagSeparator: Char = '#'

    override fun initData() {
        loadLabels()
    }
    
    /**
     * Shows a loading indicator and requests one page of labels. The request is bound to this
     * activity's lifecycle through RxLife.
     */
    fun loadLabels() {
        showLoading()
        RxHttp.postJson("https://www.dreamapp.example/sleepUp/api/publish/getOneLabelName")
            .addParam("page", pageNumber)
            .applyParser(PlanetOneLabelResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<PlanetOneLabelResp>() {
                override fun call(httpResult: HttpResult<PlanetOneLabelResp>) {
                    dismissLoading()
                    // Only a response whose code equals this literal is handled as data. Any other
                    // code shows the server message as a toast.
                    if (httpResult.code == "M0001") {
                        val list = httpResult.data?.list
                        if (!list.isNullOrEmpty()) {
                            labels.run {
                                clear()
                                // The refresh entry is added right after clear(), so size is 0
                                // here and the entry always sits at index 0.
                                add(PlanetOneLabel("刷新", size)) // 添加刷新tag
                                addAll(list)
                                // 渲染标签
                                updateTags(this)
                            }
                            pageNumber++
                        } else {
                            // After an empty page the old labels stay on screen. Only the paging
                            // restarts, so the next load asks for page 1 again.
                            pageNumber = 1
                        }
                    } else {
                        Toast.makeText(this@PostDreamActivity, httpResult.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Turns each label into a FlowTag that carries its list index and name. The index is what the
     * post button later uses to look up the label.
     */
    private fun updateTags(labelArray: ArrayList<PlanetOneLabel>) {
        val tags = arrayListOf<FlowTag>().also {
            labelArray.forEachIndexed { index, label ->
                val tag = FlowTag(
                    index = index,
                    text = label.oneLabelName,
                )
                it.add(tag)
            }
        }
        binding.flowLayoutPlanet.updateTags(tags)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.apply {
            toolbar.findViewById<TextView>(R.id.tv_title).typeface = Typeface.DEFAULT_BOLD

            ibClose.onClick {
                finish()
            }

            // Shared by the two watchers below. lastText holds the last trimmed text that was
            // processed, textLength holds the length before the edit, and needSelect asks for a
            // cursor move after an automatic '#' insert.
            var lastText = ""
            var textLength = 0
            var needSelect = false
            edtDream.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    textLength = s?.length ?: 0
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
            edtDream.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    val temp = editable?.toString()?.trim() ?: ""
                    // setTextKeepState and append below fire these watchers again. This early
                    // return stops that re-entry from looping, because the text it sees is already
                    // equal to lastText.
                    if (temp == lastText)  return
                    lastText = temp
                    // Auto-closing runs only when text was added. Example: typing '#' after "a"
                    // gives "a#", which has one '#', an odd count. A second '#' is appended to
                    // make "a##", and the cursor is later placed at index 2, between the pair.
                    if (lastText.length > textLength) {
                        if (lastText.endsWith("#")) {
                            if (!lastText.endsWith("##")) {
                                val occurrencesCount = lastText.count { it == tagSeparator }
                                if (occurrencesCount % 2 == 1) {
                                    edtDream.append("#")
                                    needSelect = true
                                }
                            }
                        }
                    }

                    tagPositions.clear()
                    var tag = ""
                    var totalCount = 0
                    var isFinding = false
                    // Scans for '#'-delimited pairs, with totalCount as a 1-based position. For
                    // "a#ab#": the '#' at count 2 starts the key "#", which grows to "#ab". The
                    // '#' at count 5 stores 5 - 3 - 1 = 1, the index of the opening '#'.
                    lastText.forEachIndexed { _, char ->
                        totalCount++
                        if (!isFinding) {
                            if (char == tagSeparator) {
                                tag = "$char"
                                isFinding = true
                            }
                        } else {
                            if (char == tagSeparator) {
                                tagPositions[tag] = totalCount - tag.length - 1
                                isFinding = false
                            } else {
                                tag += char
                            }
                        }
                    }
                    if (tagPositions.isNotEmpty()) {
                        highlightBuilder.run {
                            clear()
                            append(lastText)
                            tagPositions.forEach {
                                // The span runs from the opening '#' through the closing '#'. For
                                // the key "#ab" at 1, the end is 1 + 1 + 3 = 5 (exclusive), which
                                // covers "#ab#".
                                setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PostDreamActivity, R.color.yellow)),
                                    it.value, it.value + 1 + it.key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            edtDream.setTextKeepState(this)
                        }
                    } else {
                        edtDream.setTextKeepState(lastText)
                    }
                    if (needSelect) {
                        needSelect = false
                        // Places the cursor just before the '#' that was added automatically, so
                        // the user types the tag text inside the pair.
                        edtDream.setSelection(lastText.length - 1)
                    }
                }
            })

            // 选择配图
            tvPhoto.onClick {
                // The result is handled by PhotoPermissionCallback, which receives this activity.
                permissionHelper.request(
                    PhotoPermissionCallback(this@PostDreamActivity),
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // 选择表情
            tvEmoticons.onClick {
                // Opening the panel while the keyboard is up is deferred: the keyboard is hidden
                // first, and the state listener below then shows the panel.
                if (keyboardVisible) {
                    emoticonsPending = true
                    AppUtils.hideKeyboard(edtDream)
                } else {
                    rvEmoticons.visibility = View.VISIBLE
                }
            }
            // 实名or匿名
            tvAnonymous.onClick {
                anonymous = !anonymous
                if (anonymous) {
                    tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_anonymous_selected, 0, 0)
                } else {
                    tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_anonymous, 0, 0)
                }
            }
            // 发布
            ibPost.onClick {
                val article = AppUtils.textOf(edtDream)
                if (TextUtils.isEmpty(article)) {
                    Toast.makeText(this@PostDreamActivity, "请输入梦境内容！", Toast.LENGTH_SHORT).show()
                } else {
                    var flag = true
                    if (flowLayoutPlanet.selectedTags.isEmpty()) {
                        flag = false
                        Toast.makeText(this@PostDreamActivity, "请选择星球！", Toast.LENGTH_SHORT).show()
                    } else if (tagPositions.isEmpty() || (tagPositions.size == 1 && tagPositions.contains(tagSeparator.toString()))) {
                        flag = false
                        Toast.makeText(this@PostDreamActivity, "请输入标签！", Toast.LENGTH_SHORT).show()
                    }
                    if (flag) {
                        showLoading()
                        // Only the first selected flow tag is used. Its index points back into
                        // labels, because updateTags built the tags from that list in order.
                        val originTag = flowLayoutPlanet.selectedTags[0] as FlowTag
                        val selectedTag = labels[originTag.index]
                        val http = RxHttp.postForm("https://www.dreamapp.example/sleepUp/api/publish/dreamMsg")
                            .addParam("oneLabelId", selectedTag.oneLabelId)
                            .addParam("anonymity", if (!anonymous) 1 else 0)
                            .addParam("article", article)
                        // 表情
                        selectedEmoticon?.let {
                            http.addParam("emojiCode", it.code)
                        }
                        // 相册文件
                        imagePath?.let {
                            http.addFile("image", listOf(it))
                        }
                        // The response is handled by PostResultCallback, which receives this
                        // activity. The request is tied to this activity's lifecycle.
                        http.applyParser(PostResp::class.java)
                            .`as`(RxLife.`as`(this@PostDreamActivity))
                            .subscribe(PostResultCallback(this@PostDreamActivity))
                    }

                }
            }

            // 软键盘显隐监听
            (StateHolder().let {
                val rootView = window.decorView
                val visibleRect = Rect()
                // The global layout listener compares the decor view with visibleRect to detect
                // the keyboard and reports changes through the StateHolder.
                rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    KeyboardHeightListener(rootView, visibleRect, it)
                )
                it.listener = object : StateHolder.OnStateChangeListener {
                    override fun onStateChanged(visible: Boolean) {
                        LogUtils.debug("onVisibilityChanged --> visible=$visible")
                        // keyboardVisible is updated before the checks, so the emoticon button
                        // always reads the latest state. When the keyboard shows, the emoticon
                        // panel is hidden so the two never appear together.
                        keyboardVisible = visible
                        if (!visible) {
                            if (emoticonsPending) {
                                emoticonsPending = false
                                rvEmoticons.visibility = View.VISIBLE
                            }
                        }
                        if (keyboardVisible) {
                            rvEmoticons.visibility = View.GONE
                        }
                    }
                }
            })
            edtDream.setOnTouchListener(EmoticonTouchListener(this@PostDreamActivity))
            // Dragging the scroll view closes both the keyboard and the emoticon panel.
            nestedScrollView.onTouch { _, event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    AppUtils.hideKeyboard(edtDream)
                    rvEmoticons.visibility = View.GONE
                }
            }
            emoticonAdapter = EmoticonAdapter(this@PostDreamActivity, EmoticonSelectLambda(this@PostDreamActivity))
            rvEmoticons.run {
                // The emoticon grid has four columns, with 14dp spacing between items.
                layoutManager = GridLayoutManager(this@PostDreamActivity, 4)
                addItemDecoration(GridSpacingDecoration(AppUtils.dp(14f).toInt(), true))
                adapter = emoticonAdapter
            }

            // 星球
            tagAdapter = DreamTagAdapter(this@PostDreamActivity)
            flowLayoutPlanet.run {
                setAdapter(this@PostDreamActivity.tagAdapter)
                onTagSelectListener = DreamTagClickListener(this@PostDreamActivity)
            }

            // 火箭动画
            lottiePostRocket.addAnimatorListener(LottieListenerRemover(lottiePostRocket))
            // The listener is added before playback starts, so it is in place when the animation
            // runs.
            lottiePostRocket.playAnimation()
        }
    }

    /**
     * Holds at most one emoticon, so the badge shows "1". Passing null clears the stored emoticon,
     * hides the badge and resets the adapter's selection.
     */
    fun updateEmoticonSelection(emoticon: EmoticonInfo?) {
        if (emoticon != null) {
            selectedEmoticon = emoticon
            binding.tvEmoticonsCount.text = "1"
            binding.tvEmoticonsCount.visibility = View.VISIBLE
        } else {
            selectedEmoticon = null
            binding.tvEmoticonsCount.visibility = View.GONE
            emoticonAdapter?.clearSelection()
        }
    }

    /**
     * Keeps the compressed path of the first photo for upload and shows the list size on the
     * badge. Passing null clears the stored path and hides the badge.
     */
    fun showPhotoSelection(photoList: List<LocalPhoto>?) {
        if (photoList != null) {
            imagePath = photoList[0].compressPath
            binding.tvPhotoCount.text = photoList.size.toString()
            binding.tvPhotoCount.visibility = View.VISIBLE
        } else {
            imagePath = null
            binding.tvPhotoCount.visibility = View.GONE
        }
    }
}
