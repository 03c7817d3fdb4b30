/*
 * A chat input bar that combines a text field, a send button, a dismiss mask, a four-column
 * emoticon grid and a preview slot holding either one picked photo or one selected emoticon. Setup
 * inflates the layout, then hands each click, touch and global-layout event to a helper object
 * constructed with this view, so the public fields below are the state those helpers can share.
 * Picked photos arrive through imagePickCallback or onImagePicked, and emoticons arrive through
 * onEmoticonPicked. Both paths end in the private setters that fill or hide the preview. reset
 * clears the text, the photo and the emoticon together.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.sendbar.CameraPermissionAction
import app.chat.sendbar.ClearPendingAction
import app.chat.sendbar.CommonDialog
import app.chat.sendbar.DismissAction
import app.chat.sendbar.EditTextTouchListener
import app.chat.sendbar.EmoticonSelectAction
import app.chat.sendbar.KeyboardHeightListener
import app.chat.sendbar.MaskClickListener
import app.chat.sendbar.ReplaceWithPhotosAction
import app.chat.sendbar.SendClickListener
import app.chat.sendbar.ShowEmoticonsAction
import app.chat.sendbar.StateHolder
import app.chat.sendbar.VisibilityListener
import app.ui2.onClick as clicks
import app.dream.post.EmoticonAdapter
import app.music.PermissionHelper
import app.music.PhotoPicker
import app.ui.res.recycler.decoration.GridSpacingDecoration
import app.util.dp
import app.util.loadImage

import com.app.base.been.LocalPhoto
import com.dordetro.health2.R
import com.dordetro.jue.been.EmoticonInfo

class BottomSendMessageView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Constant kept on the companion; nothing in this class reads it.
         */
        const val defaultState: Int = 0

        // 照片来源
        @JvmStatic
        fun onImagePicked(view: BottomSendMessageView, photoList: List<LocalPhoto>?) {
            view.setImagePath(photoList)
        }

        // 表情包来源
        @JvmStatic
        fun onEmoticonPicked(view: BottomSendMessageView, emoticonInfo: EmoticonInfo?) {
            view.setEmoticonInfo(emoticonInfo)
        }
    }
    lateinit var editText: AppCompatEditText
    private lateinit var tvSend: TextView
    lateinit var vMask: View
    lateinit var rvEmoticons: RecyclerView
    private lateinit var tvPicture: TextView
    private lateinit var tvEmoticons: TextView
    private lateinit var ivSelected: ImageView
    private lateinit var ivRemove: ImageView
    private var emoticonAdapter: EmoticonAdapter? = null
    /**
     * imagePath holds only the first picked photo's path and selectedEmoticon holds the chosen
     * emoticon. Each is null when nothing of that kind is pending.
     */
    var selectedEmoticon: EmoticonInfo? = null
    var imagePath: String? = null
    var imageLoader: PhotoPicker? = null
    var emoticonLoader: PermissionHelper? = null
    /**
     * Public flags that nothing in this class writes; they are left for code outside this class to
     * read or update.
     */
    var isKeyboardShown = false
    var isMaskShown = false
    var sendListener: OnSendListener? = null

    /**
     * Callback handed to the photo picker. It routes results through handlePickedImages, so an
     * already selected emoticon brings up the confirmation dialog instead of being silently
     * replaced.
     */
    val imagePickCallback = PhotoPicker.ResultCallback { photoList ->
        handlePickedImages(photoList)
    }

    init {
        // 添加自身布局
        inflate(context, R.layout.view_bottom_send_message, this)
        // 确保能接收点击事件
        isFocusable = true
        isClickable = true
        // Every lookup must come after the inflate call, because these views only exist once the
        // layout has been attached to this view.
        editText = findViewById(R.id.cet_content)
        tvSend = findViewById(R.id.tv_send)
        vMask = findViewById(R.id.v_mask)
        val layoutEditZone: LinearLayout = findViewById(R.id.ll_edit_zone)
        rvEmoticons = findViewById(R.id.rvEmoticons)
        tvPicture = findViewById(R.id.tvPicture)
        tvEmoticons = findViewById(R.id.tvEmoticons)
        ivSelected = findViewById(R.id.ivSelected)
        ivRemove = findViewById(R.id.ivRemove)

        // 表情列表
        emoticonAdapter = EmoticonAdapter(context, EmoticonSelectAction(this))
        emoticonAdapter?.textColor = ContextCompat.getColor(getContext(), R.color.text_primary)
        rvEmoticons.layoutManager = GridLayoutManager(context, 4)
        // Fourteen dp, converted to pixels, is passed with true to GridSpacingDecoration as the
        // spacing between grid cells.
        val spacing = 14f.dp.toInt()
        rvEmoticons.addItemDecoration(GridSpacingDecoration(spacing, true))
        rvEmoticons.adapter = emoticonAdapter

        // 读取属性
        attrs?.let {
            val arr = context.obtainStyledAttributes(it, R.styleable.BottomSendMessageView)
            // Styleable index 0 is read as a boolean that defaults to false, so the mask stays
            // hidden unless the XML turns it on. The TypedArray has to be recycled after reading.
            val maskVisible = arr.getBoolean(0, false)
            if (!maskVisible) vMask.visibility = View.GONE
            arr.recycle()
        }
        // 点击蒙层
        vMask.setOnClickListener(MaskClickListener(this))
        // 点击发送
        tvSend.setOnClickListener(SendClickListener(this))

        // 选择图片
        tvPicture.clicks {
            CameraPermissionAction(this@BottomSendMessageView, context).invoke(this, it)
        }
        // 表情面板
        tvEmoticons.clicks {
            ShowEmoticonsAction(this@BottomSendMessageView).invoke(this, it)
        }
        // 移除已选图片
        ivRemove.clicks {
            ClearPendingAction(this@BottomSendMessageView).invoke(this, it)
        }
        // 输入框触摸
        editText.setOnTouchListener(EditTextTouchListener(this))

        // 监听键盘弹出键盘收起
        val rect = Rect()
        // The Rect and StateHolder are created once and captured by the global layout listener, so
        // whatever they hold carries over between layout passes. The VisibilityListener is
        // attached to that holder.
        val state = StateHolder()
        state.listener = VisibilityListener(this)
        this.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(this, rect, state))
    }

    private fun handlePickedImages(photoList: List<LocalPhoto>?) {
        // 一次只能发送表情包和图片一个
        if (selectedEmoticon != null) {
            CommonDialog(
                context,
                "图片和表情包只能选一个",
                "是否保存此次操作删除之前操作？",
                "取消",
                DismissAction,
                "确定",
                ReplaceWithPhotosAction(this, photoList)
            ).show()
        } else {
            setImagePath(photoList)
        }
    }

    private fun setEmoticonInfo(emoticonInfo: EmoticonInfo?) {
        // A non-null emoticon becomes the selection, and its id is used directly as a drawable
        // resource for the preview. Null hides the preview and the remove icon, and also clears
        // the grid's highlighted item.
        if (emoticonInfo != null) {
            selectedEmoticon = emoticonInfo
            ivSelected.setImageResource(emoticonInfo.id)
            ivSelected.visibility = View.VISIBLE
            ivRemove.visibility = View.VISIBLE
        } else {
            selectedEmoticon = null
            ivSelected.visibility = View.GONE
            ivRemove.visibility = View.GONE
            emoticonAdapter?.clearSelection()
        }
    }

    /** 显示选中的图片 **/
    private fun setImagePath(photoList: List<LocalPhoto>?) {
        // Only the first entry's path is kept and loaded center-cropped, so a non-null list is
        // expected to hold at least one photo. Null hides the preview. This setter leaves
        // selectedEmoticon untouched, so keeping the two selections exclusive is up to the caller.
        if (photoList != null) {
            imagePath = photoList[0].path
            ivSelected.loadImage(imagePath, centerCrop = true)
            ivSelected.visibility = View.VISIBLE
            ivRemove.visibility = View.VISIBLE
        } else {
            imagePath = null
            ivSelected.visibility = View.GONE
            ivRemove.visibility = View.GONE
        }
    }

    fun getCurrentText(): String {
        return editText.text.toString()
    }

    fun hideEmoticonPanel() {
        // Hides the emoticon grid, then asks the input method, with no flags, to close the
        // keyboard for the edit text's window.
        rvEmoticons.visibility = View.GONE
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** 重置数据 **/
    fun reset() {
        // Clears the text first, then both selections; setting the emoticon to null also resets
        // the grid highlight.
        editText.text = null
        setImagePath(null)
        setEmoticonInfo(null)
    }

    /** 设置提示文字 **/
    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setMaskVisible(visible: Boolean) {
        vMask.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnSendListener(listener: OnSendListener?) {
        sendListener = listener
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
        // Places the cursor after the last character so that typing continues at the end of the
        // new text.
        editText.setSelection(editText.text!!.length)
    }

    /**
     * Payload of a send: the typed text plus a photo path and an emoticon code, either of which is
     * null when absent.
     */
    data class Message(
        val content: String,
        val imagePath: String?,
        val emoticonCode: Int?
    )

    /**
     * Receiver stored through setOnSendListener into sendListener; onSend takes a nullable
     * Message.
     */
    interface OnSendListener {
        fun onSend(message: Message?)
    }
}
