/*
 * Binds each banner item to its page's ImageView, stretched to fit, through AppUtils.loadImage.
 * The item must be a Number holding a drawable id.
 */
package com.dordetro.jue

import android.view.View
import android.widget.ImageView
import com.app.base.ui.view.banner.BannerView
import app.util.AppUtils

class SplashBannerAdapter : BannerView.BannerAdapter() {
	override fun bindView(view: View?, item: Any?, position: Int) {
		val ivModel = view as ImageView
		val image = (item as Number).toInt()

		ivModel.scaleType = ImageView.ScaleType.FIT_XY
		AppUtils.loadImage(ivModel, image)
	}

}
