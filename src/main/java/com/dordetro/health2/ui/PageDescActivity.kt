/*
 * Shows a guidance image for the page_desc_type extra. initView requests the image record for that
 * type and, when the reply code is 0000, loads its URL into iv_desc, then reloads the loaded
 * drawable sized to the screen width. The loading indicator is shown before the request. It is
 * dismissed once the image load reports back, or when the server returns another code, whose
 * message is then shown in a toast.
 */
package com.dordetro.health2.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.Toast
import app.util.AppUtils
import com.app.base.ui.BaseActivity
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.bumptech.glide.Glide
import com.dordetro.health2.R
import com.dordetro.health2.been.DescImageInfo
import com.rxjava.rxlife.RxLife
import com.app.base.net.HttpResultCallback

class PageDescActivity : BaseActivity() {
    /**
     * Defaults to 1 when the extra is absent; handleIntent has to run before initView for the
     * request to use it.
     */
    var descType = 1

    override fun getLayoutId(): Int {
        return R.layout.act_page_desc
    }

    override fun handleIntent(intent: Intent) {
        descType = intent.getIntExtra("page_desc_type", 1)
    }

    override fun initView() {
        showLoading(false)
        (RxHttp.get("https://api.service.example/web/zone/guidance")
            .addParam("type", descType)
            .applyParser(DescImageInfo::class.java)
            .`as`(RxLife.asOnMain(this)))
            .subscribe(object :
                HttpResultCallback<DescImageInfo>() {
                override fun call(httpResult: HttpResult<DescImageInfo>) {
                    if (httpResult.code == "0000") {
                        val desc = findViewById<ImageView>(R.id.iv_desc)
                        AppUtils.loadImage(
                            desc,
                            httpResult.data.url
                        ) { loadSuccess: Boolean, bitmapDrawable: Drawable? ->
                            if (loadSuccess && bitmapDrawable != null) {
                                val ivDesc =
                                    findViewById<ImageView>(R.id.iv_desc)
                                // Scale to the screen width, keeping the aspect ratio
                                val width = AppUtils.screenWidth()
                                // Height keeps the aspect ratio: a 720x1280 image on a
                                // 1080-pixel-wide screen gives 1080 / 720 * 1280 = 1920.
                                val height = width * 1.0f / bitmapDrawable.intrinsicWidth * bitmapDrawable.intrinsicHeight
                                Glide.with(ivDesc).load(bitmapDrawable).override(width, height.toInt()).into(ivDesc)
                            }
                            // Runs whether or not the image load succeeded.
                            dismissLoading()
                        }
                    } else {
                        dismissLoading()
                        Toast.makeText(this@PageDescActivity, httpResult.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }
}
