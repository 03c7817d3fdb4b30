/*
 * Runs at startup: it requests the server's public key, then either shows a six-page guide
 * carousel or goes straight on to login or home. The guide shows only while s_2.C returns false
 * for the "installed" key, and navigateToNext calls s_2.f0 with true for that key. Every path
 * through navigateToNext finishes this activity.
 */
package com.dordetro.health2

import org.jetbrains.anko.internals.AnkoInternals
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.app.base.net.RxHttp
import com.app.base.ui.view.banner.BannerView
import com.dordetro.health2.been.PublicKey
import com.dordetro.health2.ui.HomeActivity
import com.dordetro.health2.ui.business.account.LoginActivity
import com.dordetro.health2.ui.business.account.LoginEnActivity
import core.base.framework.ui.BaseActivity
import core.health.app.PublicKeyConsumer
import core.health.app.common.manager.CryptoConfig
import core.health.app.common.screenWidth
import core.health.app.common.user_now_country
import core.health.app.ui.dialog.ConfirmDialog
import d.h.a.b.b.n.a
import m.v.s_2

class SplashActivity:BaseActivity() {



    override fun getLayoutId(): Int? {
        return R.layout.activity_splash
    }




    /**
     * 欢迎界面的回调
     */
    override fun initView() {
        // When this activity is not the root of its task, it closes at once instead of repeating
        // startup.
        if (!isTaskRoot){
            finish()
            return
        }

        s_2.r0(this, null)

        //获取公钥
        RxHttp.get("https://www.app-host.example/service-web/api/aes/public-key")
                .applyParser(PublicKey::class.java)// 用于转换公钥数据对象
                .subscribe(PublicKeyConsumer())

        //第一次安装，显示引导页
        if (!s_2.C("installed", false)) {

            var banner: BannerView = findViewById(R.id.banner_guide_background)

            banner.setData(
                listOf(
                    R.drawable.ic_guide_1,
                    R.drawable.ic_guide_2,
                    R.drawable.ic_guide_3,
                    R.drawable.ic_guide_4,
                    R.drawable.ic_guide_5,
                    R.drawable.ic_guide_6
                )

            )




            // The page width is the screen width minus a.D(60F), and the height is 1.78 times that
            // width; e.g. a 1080 px screen with a.D(60F) = 180 gives 900 by 1602.
            val parent = findViewById<BannerView>(R.id.banner_guide_background).viewPager.layoutParams as RelativeLayout.LayoutParams
            parent.leftMargin = a.D(30F).toInt()
            parent.rightMargin = a.D(30F).toInt()
            parent.addRule(RelativeLayout.CENTER_IN_PARENT)
            parent.width = (screenWidth - a.D(60F).toInt())
            parent.height = (parent.width * 1.78F).toInt()
            findViewById<BannerView>(R.id.banner_guide_background).viewPager.pageMargin = a.D(15F).toInt()
            findViewById<BannerView>(R.id.banner_guide_background).viewPager.clipChildren = false

            // From any of the six pages, a limit of 5 keeps every other page attached.
            findViewById<BannerView>(R.id.banner_guide_background).viewPager.offscreenPageLimit = 5

            banner.setBannerAdapter(GuideBannerAdapter())

            banner.setBannerClick(object : BannerView.OnBannerClickListener {
                override fun onBannerClick() {
                    // The first listener continues via navigateToNext; the second closes the
                    // splash without storing "installed", so the guide shows again on the next
                    // launch.
                    ConfirmDialog(this@SplashActivity,
                        DialogInterface.OnClickListener { dialog, which ->

                            navigateToNext()

                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            finish()
                        }).show()
                }
            })
            // Returning here keeps navigateToNext from running before the dialog is answered.
            return

        }

        navigateToNext()
    }

    fun navigateToNext() {
        // A null or empty access token leads to a login screen chosen by country; any other token
        // leads to home.
        if (TextUtils.isEmpty(CryptoConfig.account.accessToken)) {

            if (user_now_country == "cn") {
                AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
            } else {
                AnkoInternals.internalStartActivity(this, LoginEnActivity::class.java, arrayOf())
            }


        } else {

            AnkoInternals.internalStartActivity(this, HomeActivity::class.java, arrayOf())
        }
        s_2.f0("installed", true)

        finish()
    }

    override fun initData() {}

    class GuideBannerAdapter: BannerView.BannerAdapter(){
        /**
         * Casts assume ImageView items and Int drawable ids, matching the list given to setData.
         */
        override fun bindView(itemView: View?, drawable: Any?, position: Int) {
            val iv = itemView as ImageView
            iv.scaleType = ImageView.ScaleType.FIT_XY
            val data = drawable as Int
            a.d0(iv, data, 0, false, 0, 0, 30)
        }
    }
}
