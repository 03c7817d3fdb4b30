/*
 * Loads the recommended users into a three-column grid and lets the user follow any of them before
 * going on to RecommendPlanetActivity. The follow flag on each entry of adapter.userList marks a
 * selection. Entering sends all selected ids in one batch request and hands the result to
 * RecommendUserSuccessCallback. Skipping, or entering with nothing selected, opens the planet
 * screen directly and finishes this activity.
 */
package com.dordetro.jue.ui.guide

import org.jetbrains.anko.internals.AnkoInternals
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.guide.dialog.RecommendUserAdapter
import app.guide.dialog.RecommendUserCallback
import app.guide.dialog.RecommendUserSuccessCallback
import app.ui.res.recycler.decoration.GridSpacingDecoration
import com.app.base.net.RxHttp
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.databinding.ActivityRecommendUserBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick

class RecommendUserActivity : BaseActivity<ActivityRecommendUserBinding>() {
    lateinit var adapter: RecommendUserAdapter
    override fun initData() {
        showLoading(false)
        RxHttp.postJson("https://www.app-backend.example/sleepUp/api/guide/recommend/user")
            .applyListParser(RecommendUserInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(RecommendUserCallback(this))
    }

    override fun initView() {
        adapter = RecommendUserAdapter(this)
        binding.rvRecommendUser.layoutManager = GridLayoutManager(this, 3)
        // Both spacing values are converted from dp to pixels, and toInt drops any fraction.
        binding.rvRecommendUser.addItemDecoration(
            GridSpacingDecoration(
                AppUtils.dp(32f).toInt(),
                AppUtils.dp(26f).toInt(), true
            )
        )
        binding.rvRecommendUser.adapter = adapter
        binding.tvSkip.onClick {
            AnkoInternals.internalStartActivity(this@RecommendUserActivity, RecommendPlanetActivity::class.java, arrayOf())
            finish()
        }
        binding.btnEnterPlanet.onClick {
            // The list is built fresh on each tap from the flags as they are at that moment.
            val selectedUserList: MutableList<RecommendUserInfo> = arrayListOf()
            adapter.userList.forEach {
                if (it.follow) selectedUserList.add(it)
            }
            // When nothing is selected, no request is sent and the user goes straight on.
            if (selectedUserList.isNotEmpty()) {
                showLoading(false)
                // The ids are sent as one comma-joined string. For example, ids 12, 7 and 40
                // become "12,7,40".
                RxHttp.postJson("https://www.app-backend.example/sleepUp/api/guide/batch/focus")
                    .addParam("userIdList",
                        selectedUserList.map { it.userInfoId }.joinToString(","))
                    .applyParser(Any::class.java)
                    .`as`(RxLife.asOnMain(this@RecommendUserActivity))
                    .subscribe(RecommendUserSuccessCallback(this@RecommendUserActivity))
            } else {
                AnkoInternals.internalStartActivity(this@RecommendUserActivity, RecommendPlanetActivity::class.java, arrayOf())
                finish()
            }
        }
    }
}
