/*
 * Shows the health questionnaire from HealthTestData in a list and scores it on commit. If any
 * item has no option chosen, that item is marked with a hint, the scroll view moves to it and the
 * commit stops. Otherwise the summed options become a score out of 100 on the host's
 * mentalHealthInfo. The report screen is then opened and the host finishes.
 */
package com.dordetro.health2.ui.business.test

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseFragment
import app.ui2.onClick
import com.dordetro.health2.R
import health.data.HealthTestData
import health.ui.test.HealthItemAdapter
import kotlinx.android.synthetic.main.fragment_services.*
import org.jetbrains.anko.internals.AnkoInternals

class HealthItemsFragment(val healthTestType : Int) : BaseFragment() {

    lateinit var mAdapter: HealthItemAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_services
    }

    override fun initData() {
        val items=HealthTestData.healthItems
        mAdapter = HealthItemAdapter(requireContext(), items)
        rv_items.adapter = mAdapter
    }

    override fun initView() {
        rv_items.layoutManager = LinearLayoutManager(context)
        rv_items.isNestedScrollingEnabled=false

        btn_commit.onClick {
            var score=0
            mAdapter.items.forEach {
                // An option of -1 means unanswered; only the first such item is handled, because
                // the click returns below.
                if(it.option==-1){
                    it.isHint=true
                    //问题没答完，滚动到相应问题
                    val scrollView=scrollview
                    val last = rv_items
                    // Uses the item id minus one as the child index, so ids are taken to start at
                    // 1 and follow the list's child order.
                    val pos = it.id-1
                    val child = last.getChildAt(pos)
                    if (child == null) {
                        throw  IndexOutOfBoundsException("Index: " + pos + ", Size: "
                                + last.getChildCount())
                    } else {
                        val r_top =  child
                        var top=r_top.y.toInt()
                        scrollView.smoothScrollBy(0 - scrollView.scrollX, top - scrollView.scrollY, 250)

                    }
                    mAdapter.notifyDataSetChanged()
                    return@onClick
                }else{
                    score +=it.option
                }
            }
            val activity = activity as MentalTestActivity
            val info = activity.mentalHealthInfo
            // The sum is scaled against 45; for example, a total of 27 gives 27/45*100 = 60.
            info.score= (score/45f*100).toInt()

            activity?.let{
                AnkoInternals.internalStartActivity(it, HealthReportActivity::class.java, arrayOf("health_test_type" to  healthTestType, "mental_health_info" to info))
            }

            activity?.finish()
        }
    }
}
