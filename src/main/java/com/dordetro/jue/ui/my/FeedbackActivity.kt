/*
 * Lets the user write feedback text, attach optional images and post both to the server as one
 * form. The image grid is fed by SelectImageAdapter, whose entries include one flagged isAdd;
 * tapping it calls toSelectImage, which asks for camera and storage permissions and passes
 * FeedbackImagePickListener the result. A text watcher keeps the character counter current while
 * typing. submit reads the text, drops the isAdd entry, uploads the rest and passes the response
 * to FeedbackSubmitCallback. onDestroy undoes the setup: it clears the picture cache, releases the
 * permission helper and detaches the watcher.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.music.PermissionHelper
import app.music.PhotoPicker
import app.ui.res.recycler.decoration.GridSpacingDecoration
import app.my.message.FeedbackImagePickListener
import app.my.message.FeedbackPhotoCallback
import app.my.message.FeedbackSubmitCallback
import app.my.message.SelectImageAdapter
import com.app.base.net.RxHttp
import com.luck.picture.lib.manager.PictureCacheManager
import com.dordetro.jue.been.SelectImageInfo
import com.dordetro.jue.databinding.ActivityFeedbackBinding
import app.util.AppUtils
import app.ui2.onClick

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    lateinit var adapter: SelectImageAdapter
    var permissionHelper: PermissionHelper? = null
    var pictureHelper:PhotoPicker? = null
    /**
     * Built when the activity is constructed, with the activity passed in, so it exists before any
     * picker can report a result.
     */
    val selectListener: PhotoPicker.ResultCallback = FeedbackPhotoCallback(this)
    private val textCounter = object : TextWatcher{
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                // Above 500 characters the counter is left as it was, so typing a 501st character
                // still shows 500/500.
                if (editable.length <= 500){
                    binding.tvCount.text = editable.length.toString() + "/500"
                }
            }
        }
    }

    override fun initView() {
        // The adapter gets toSelectImage as its click handler.
        adapter = SelectImageAdapter(this, ::toSelectImage)
        binding.rvSelectImage.layoutManager = GridLayoutManager(this,3)
        binding.rvSelectImage.addItemDecoration(GridSpacingDecoration(AppUtils.dp(4f).toInt(), true))
        binding.rvSelectImage.adapter = adapter
        binding.edtFeedback.addTextChangedListener(textCounter)

        binding.rllSubmit.onClick{
           submit()
        }
        binding.edtFeedback.requestFocus()
    }
    /**
     * 图片选择
     */
    private fun toSelectImage(){
        // Created on the first tap and reused afterwards, so onDestroy releases at most one
        // helper.
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper(this)
        }
        permissionHelper!!.request(FeedbackImagePickListener(this), "android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * 提交反馈
     */
    fun submit(){
        val feedbackContent = binding.edtFeedback.text.toString()
        // isEmpty only checks the length, so text made only of spaces is still sent.
        if (TextUtils.isEmpty(feedbackContent)){
            Toast.makeText(this, "反馈内容不能为空！", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading(false)
        val params = RxHttp.postForm("https://www.service-host.example/sleepUp/api/my/feedback")
        //排除添加项后将图片加入list
        val infoSelected = mutableListOf<SelectImageInfo>()
        for (info in this.adapter.dataList) {
            // Entries flagged isAdd are skipped so that only real images are uploaded; for
            // example, two photos plus the add entry upload two paths.
            if(!info.isAdd){
                infoSelected.add(info)
            }
        }
        // The images field is added only when at least one image was picked.
        if (infoSelected.isNotEmpty()){
            params.addFile("images",infoSelected.map { it.imagePath })
        }
        params.addParam("feedbackContent",feedbackContent)
            .applyParser(String::class.java)
            .subscribe(FeedbackSubmitCallback(this))

    }
    override fun onDestroy() {
        super.onDestroy()
        // The picture cache is cleared only if pictureHelper was assigned, which means a picker
        // was used.
        if (pictureHelper != null)PictureCacheManager.deleteAllCacheDirFile(this)
        permissionHelper?.release()
        // Removing the watcher stops it from writing to binding.tvCount after the activity is
        // gone.
        binding.edtFeedback.removeTextChangedListener(textCounter)
    }

    companion object{
       const val placeholderIndex: Int = 0
    }
}
