/*
 * Builds two display lists of report rows from raw brain and mental-health scores held in one
 * serializable data class. Each method reads the score fields, makes a BrainHealthItem per score
 * with a localized title and tip from AppContext.application, and assigns a status text by
 * threshold bands. The items are then split into abnormal and normal groups, and the same list is
 * refilled as: abnormal count header and its items, normal count header and its items, and finally
 * a BrainHealthBottom row. The methods only read the fields and build new items on every call, so
 * calling them repeatedly or in either order gives fresh lists.
 */
package com.dordetro.health2.been

import android.app.Application

import com.dordetro.health2.R
import app.ui.res.AppContext
import core.base.framework.widget.recycler.model.ReportItem

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable so a whole report can be passed as one object. The six mental-health scores start
 * null when a caller omits them, like the brain-ability scores.
 */
data class BrainHealthReport(
    var firstObtainStatus: String? = null,       // 第一次获取报告的状态
    var allObtainStatus: String? = null,         // 所有测量结果获取的状态
    var firstTitle: String? = null,        // 第一个报告的标题
    var firstUrl: String? = null,          // 第一个报告的地址
    var allTitle: String? = null,          // 综合报告的标题
    var allUrl: String? = null,
    var tjjc: Int? = null,
    var sjjc: Int? = null,
    var jyljc: Int? = null,

    var emotionPerception: Float? = null,  // 情绪感知能力
    var attentionAbliity: Float? = null,  // 注意力
    var depressState: Float? = null,  //抑郁倾向状态
    var anxietyState: Float? = null,  // 焦虑倾向状态
    var neurasthenia: Float? = null, //神经衰弱
    var alzheimer: Float? = null,  //阿兹海默症

    var energyConsumption: Float? = null, // 脑力能耗能力 20-80
    var brainChaos: Float? = null, //脑混乱程度 0-6
    var brainInertia: Float? = null, //脑惯性 20-80
    var brainDrowsy: Float? = null, //脑昏沉度  0-60
    var alertness: Float? = null, //警觉度 30-60
    var endogenousAnxiety: Float? = null, //内源性焦虑 0-60
    var brainFag: Float? = null, //脑疲劳指数 0-60
    var lateralization: Float? = null, //脑功能侧化能力 30-70
    var brainConvergence: Float? = null, //脑聚合能力 20-80
    var brainSuppression: Float? = null, //脑抑制能力 20-80
    var brainStability: Float? = null, //脑稳定能力 30-70
    var memoryProcession: Float? = null, //记忆加工能力 30-75
    var innerFocus: Float? = null, //自身能力关注 30-80
    var outFocus: Float? = null, //外界环境关注 30-70
    var brainEmpty: Float? = null, //脑空虚度 10-70
    var responseSpeed: Float? = null, //反应灵敏度 10-60
    var breoValue: Float? = null,
    var sfEmotionFeaturesList: List<EmotionFeature>? = null
) : Serializable {


    //脑力能力
    fun getBrainAbilityInfo(): MutableList<ReportItem<BrainHealthItem>> {

        // Collects one item per score first, and is later cleared and reused as the grouped list
        // that the method returns.
        val mList = mutableListOf<ReportItem<BrainHealthItem>>()
        // All labels and tips are resolved at call time from the application-wide context, so
        // AppContext.application must already be set when this runs.
        val mContext: Application = AppContext.application

        // A missing score falls back to 80, the top of the 20-80 range, so it counts as normal.
        // toInt truncates, so 80.7 becomes 80 and stays normal, while 19.9 becomes 19 and is
        // flagged.
        var energyConsumption_1 = energyConsumption?.toInt() ?: 80

        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_energy_consumption),
            energyConsumption_1, listOf(20, 80),
            tipTitle = mContext.getString(R.string.brain_energy_tip)
        ).apply {
            // These bands match the 20-80 range passed above, so the status text and the later
            // grouping agree. For example, 85 reads 偏高 and lands in the abnormal group.
            status = when {
                energyConsumption_1 < 20 -> "偏低"
                energyConsumption_1 <= 80 -> "正常"
                else -> "偏高"
            }
        })

        // The fallback is again the upper bound, 6 for the 0-6 range.
        val brainChaos_1 = brainChaos?.toInt() ?: 6
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.brain_chaos),
                brainChaos_1, listOf(0, 6),
                tipTitle = mContext.getString(R.string.brain_chaos_tip)
            ).apply {
                // The status has only two bands and checks only the upper limit, so 7 reads 偏高
                // while 0 to 6 reads 正常.
                status = if (brainChaos_1 <= 6) "正常" else "偏高"
            })

        val brainInertia_1 = brainInertia?.toInt() ?: 80
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_inertia),
            brainInertia_1, listOf(20, 80),
            tipTitle = mContext.getString(R.string.brain_inertia_tip)
        ).apply {
            status = when {
                brainInertia_1 < 20 -> "偏低"
                brainInertia_1 <= 80 -> "正常"
                else -> "偏高"
            }
        })

        // A missing drowsiness score becomes 60, the top of its 0-60 range.
        val brainDrowsy_1 = brainDrowsy?.toInt() ?: 60
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_drowsy),
            brainDrowsy_1, listOf(0, 60),
            tipTitle = mContext.getString(R.string.brain_drowsy_tip)
        ).apply {
            // The status splits the normal range into two texts: 10 reads 清醒 and 45 reads 正常, and
            // both are grouped as normal because grouping uses the 0-60 range. Only values above
            // 60 read 过于困倦 and are flagged.
            status = when {
                brainDrowsy_1 < 30 -> "清醒"
                brainDrowsy_1 <= 60 -> "正常"
                else -> "过于困倦"
            }
        })

        val alertness_1 = alertness?.toInt() ?: 60
        mList.add(BrainHealthItem(
            mContext.getString(R.string.alertness),
            alertness_1, listOf(30, 60),
            tipTitle = mContext.getString(R.string.alertness_tip)
        ).apply {
            status = when {
                alertness_1 < 30 -> "偏低"
                alertness_1 <= 60 -> "正常"
                else -> "偏高"
            }
        })

        val endogenousAnxiety_1 = endogenousAnxiety?.toInt() ?: 60
        mList.add(BrainHealthItem(
            mContext.getString(R.string.endogenous_anxiety),
            endogenousAnxiety_1, listOf(0, 60),
            tipTitle = mContext.getString(R.string.endogenous_anxiety_tip)
        ).apply {
            // This uses the same split as drowsiness: below 30 reads 良好, 30 to 60 reads 正常, and
            // both stay in range. A value of 61 reads 焦虑 and is abnormal.
            status = when {
                endogenousAnxiety_1 < 30 -> "良好"
                endogenousAnxiety_1 <= 60 -> "正常"
                else -> "焦虑"
            }
        })

        val brainFag_1 = brainFag?.toInt() ?: 60
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_fag),
            brainFag_1, listOf(0, 60),
            tipTitle = mContext.getString(R.string.brain_fag_tip)
        ).apply {
            // Fatigue follows the 0-60 layout, and only values above 60 get 较高疲劳状态 and fall
            // outside the range.
            status = when {
                brainFag_1 < 30 -> "良好"
                brainFag_1 <= 60 -> "正常"
                else -> "较高疲劳状态"
            }

        })

        // The fallback 70 is the top of the 30-70 range. The same upper-bound fallback is used for
        // stability and outer focus.
        val lateralization_1 = lateralization?.toInt() ?: 70
        mList.add(BrainHealthItem(
            mContext.getString(R.string.lateralization),
            lateralization_1, listOf(30, 70),
            tipTitle = mContext.getString(R.string.lateralization_tip)
        ).apply {
            status = when {
                lateralization_1 < 30 -> "偏低"
                lateralization_1 <= 70 -> "正常"
                else -> "偏高"
            }
        })

        val brainConvergence_1 = brainConvergence?.toInt() ?: 80
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_convergence),
            brainConvergence_1, listOf(20, 80),
            tipTitle = mContext.getString(R.string.brain_convergence_tip)
        ).apply {
            status = when {
                brainConvergence_1 < 20 -> "偏低"
                brainConvergence_1 <= 80 -> "正常"
                else -> "偏高"
            }
        })

        val brainSuppression_1 = brainSuppression?.toInt() ?: 80
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_suppression_capacity),
            brainSuppression_1, listOf(20, 80),
            tipTitle = mContext.getString(R.string.brain_suppression_capacity_tip)
        ).apply {
            status = when {
                brainSuppression_1 < 20 -> "偏低"
                brainSuppression_1 <= 80 -> "正常"
                else -> "偏高"
            }
        })

        val brainStability_1 = brainStability?.toInt() ?: 70
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_stability),
            brainStability_1, listOf(30, 70),
            tipTitle = mContext.getString(R.string.brain_stability_tip)
        ).apply {
            status = when {
                brainStability_1 < 30 -> "偏低"
                brainStability_1 <= 70 -> "正常"
                else -> "偏高"
            }
        })

        // Memory uses an uneven range of 30-75 with fallback 75, so 76 reads 偏高 and is abnormal.
        val memoryProcession_1 = memoryProcession?.toInt() ?: 75
        mList.add(BrainHealthItem(
            mContext.getString(R.string.memory_procession),
            memoryProcession_1, listOf(30, 75),
            tipTitle = mContext.getString(R.string.memory_procession_tip)
        ).apply {
            status = when {
                memoryProcession_1 < 30 -> "偏低"
                memoryProcession_1 <= 75 -> "正常"
                else -> "偏高"
            }
        })

        val innerFocus_1 = innerFocus?.toInt() ?: 80
        mList.add(BrainHealthItem(
            mContext.getString(R.string.inner_focus),
            innerFocus_1, listOf(30, 80),
            tipTitle = mContext.getString(R.string.inner_focus_tip)
        ).apply {
            status = when {
                innerFocus_1 < 30 -> "偏低"
                innerFocus_1 <= 80 -> "正常"
                else -> "偏高"
            }
        })

        val outsideFocus_1 = outFocus?.toInt() ?: 70
        mList.add(BrainHealthItem(
            mContext.getString(R.string.out_focus),
            outsideFocus_1, listOf(30, 70),
            tipTitle = mContext.getString(R.string.out_focus_tip)
        ).apply {
            status = when {
                outsideFocus_1 < 30 -> "偏低"
                outsideFocus_1 <= 70 -> "正常"
                else -> "偏高"
            }
        })

        // This range starts at 10 rather than 0 or 20, so a score of 5 reads 偏低 and is flagged.
        val brainEmpty_1 = brainEmpty?.toInt() ?: 70
        mList.add(BrainHealthItem(
            mContext.getString(R.string.brain_deficiency),
            brainEmpty_1, listOf(10, 70),
            tipTitle = mContext.getString(R.string.brain_deficiency_tip)
        ).apply {
            status = when {
                brainEmpty_1 < 10 -> "偏低"
                brainEmpty_1 <= 70 -> "正常"
                else -> "偏高"
            }
        })

        // Unlike the other scores, the fallback here is 15, not the upper bound 60. It still lies
        // inside 10-60 and reads 正常.
        val responseSpeed_1 = responseSpeed?.toInt() ?: 15
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.response_speed),
                responseSpeed_1, listOf(10, 60),
                tipTitle = mContext.getString(R.string.response_speed_tip)
            ).apply {
                // There are four bands over a 10-60 range, so 较快 (31-60) still counts as normal.
                // Only 较慢 (below 10) and 非常快 (above 60) fall outside the range.
                status = when {
                    responseSpeed_1 < 10 -> "较慢"
                    responseSpeed_1 <= 30 -> "正常"
                    responseSpeed_1 <= 60 -> "较快"
                    else -> "非常快"
                }
            })


        //正常数据
        val reportNormalList: MutableList<ReportItem<BrainHealthItem>> = ArrayList()
        //不正常数据
        val reportNoNormalList: MutableList<ReportItem<BrainHealthItem>> = ArrayList()

        // Grouping here uses each item's value against its range, with both bounds inclusive, not
        // its status text. rangeList index 0 is the low bound and index 1 the high bound.
        for (i in mList.indices) {
            // The cast holds because only BrainHealthItem entries have been added to the list at
            // this point.
            val tempData: BrainHealthItem = mList.get(i) as BrainHealthItem
            if (tempData.value >= tempData.rangeList.get(0) && tempData.value <= tempData.rangeList.get(
                    1
                )
            ) {
                // The normal flag is written here from the range check, and it is what callers of
                // the returned list can read per item.
                tempData.normal = true
                reportNormalList.add(tempData)
            } else {
                tempData.normal = false
                reportNoNormalList.add(tempData)
            }
        }

        // The list is emptied so the same instance can be refilled in the grouped order below.
        mList.clear()

        //评估结果——综合评估  统计（0个正常/不正常）
        if (!reportNoNormalList.isEmpty()) {
            // Abnormal items come first under a header carrying false and their count. For
            // example, 3 flagged of 15 gives Count(false,3), 3 items, Count(true,12), 12 items,
            // Bottom, which is 18 entries.
            val brainHealthCount =
                BrainHealthCount(false, reportNoNormalList.size)
            mList.add(brainHealthCount)
            mList.addAll(reportNoNormalList)
        }
        // An empty group is skipped entirely, so no header with a zero count is ever added.
        if (!reportNormalList.isEmpty()) {
            val brainHealthCount = BrainHealthCount(true, reportNormalList.size)
            mList.add(brainHealthCount)
            mList.addAll(reportNormalList)
        }
        //答案与建议综合评估
        mList.add(BrainHealthBottom())
        // The returned list always ends with the bottom row, even though every score always adds
        // an item.
        return mList
    }

    //心理健康状态
    fun getMentalHealthInfo(): ArrayList<ReportItem<BrainHealthItem>> {

        // The nine items here are built without a value or range, so their grouping depends only
        // on the normal flag set in the when blocks.
        var mList = ArrayList<ReportItem<BrainHealthItem>>()
        val mContext: Application = AppContext.application

        mList.add(BrainHealthItem(
            mContext.getString(R.string.risk_tendency), tipTitle = mContext.getString(R.string.risk_tendency_tip), source = mContext.getString(
                R.string.source1
            ), headImg = R.drawable.icon_check_query_report_fx
        ).apply {
            // This when matches a nullable Int: null and any value other than 1 or 2 go to else.
            // So tjjc of 0, 3 or the default null reads 迟钝 and is flagged.
            when (tjjc) {
                1 -> status = "灵敏"
                2 -> status = "正常"
                else -> {
                    status = "迟钝"
                    normal = false
                }
            }
        })

        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.sensibility),
                tipTitle = mContext.getString(R.string.sensibility_tip),
                source = mContext.getString(R.string.sensibility_source),
                headImg = R.drawable.icon_check_query_report_my_mgn
            ).apply {
                // This uses the same mapping as tjjc. 1 reads 灵敏, 2 reads 正常, and anything else,
                // including null, reads 迟钝 and is abnormal.
                when (sjjc) {
                    1 -> status = "灵敏"
                    2 -> status = "正常"
                    else -> {
                        status = "迟钝"
                        normal = false
                    }
                }
            })

        //移动联想能力
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.motion_associated_ability),
                tipTitle = mContext.getString(R.string.motion_associated_ability_tip),
                source = mContext.getString(R.string.motion_associated_ability_source),
                headImg = R.drawable.icon_check_query_report_my_tdlx
            ).apply {
                // 1 and 2 both map to 正常 and 3 maps to 很好. Null or any other code, such as 4,
                // reads 较差 and is flagged.
                when (jyljc) {
                    1 -> status = "正常"
                    2 -> status = "正常"
                    3 -> status = "很好"
                    else -> {
                        status = "较差"
                        normal = false
                    }
                }
            })

        //焦虑状态
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.anxiety_state),
                tipTitle = mContext.getString(R.string.anxiety_state_tip),
                source = mContext.getString(R.string.anxiety_state_source),
                headImg = R.drawable.icon_check_query_report_my_jl
            ).apply {
                // Unlike the first method, a missing score becomes 0 here, which reads as 正常. The
                // default is null, so it gives 正常 as well.
                var atr = anxietyState?.toInt() ?: 0

                // These bands cover every integer. After truncation, 70.9 becomes 70 and reads 轻度
                // without being flagged, while 71 reads 重度 and is abnormal.
                when {
                    atr <= 30 -> status = "正常"
                    atr <= 70 -> status = "轻度"
                    atr > 70 -> {
                        status = "重度"
                        normal = false
                    }
                }
            })

        //情感感知能力
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.emotion_perception),
                tipTitle = mContext.getString(R.string.emotion_perception_tip),
                source = mContext.getString(R.string.emotion_perception_source),
                headImg = R.drawable.icon_check_query_report_mgn_shzhgn
            ).apply {
                // With the same 0 fallback, a missing score here is abnormal, since 0 is below 30
                // and reads 迟钝. The default is null, so it reads 迟钝 as well.
                var eprc = emotionPerception?.toInt() ?: 0
                // Both ends are flagged here: only 30 to 70 stays normal, so 71 reads 过于灵敏 and is
                // abnormal.
                when {
                    eprc < 30 -> {
                        status = "迟钝"
                        normal = false
                    }
                    eprc <= 70 -> status = "正常"
                    eprc > 70 -> {
                        status = "过于灵敏"
                        normal = false
                    }
                }
            })

        //注意力集中程度
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.attention_coefficient),
                tipTitle = mContext.getString(R.string.attention_coefficient_tip),
                source = mContext.getString(R.string.attention_coefficient_source),
                headImg = R.drawable.icon_check_query_report_my_zyll
            ).apply {
                // A low score means good focus, so a missing score (0) reads 较好集中 and stays in the
                // normal group. The default is null, so it reads 较好集中 as well.
                var acor = attentionAbliity?.toInt() ?: 0

                // Only the high end is flagged. 71 reads 涣散 and moves to the abnormal group, while
                // 30 to 70 reads 正常.
                when {
                    acor < 30 -> status = "较好集中"
                    acor <= 70 -> status = "正常"
                    acor > 70 -> {
                        status = "涣散"
                        normal = false
                    }
                }
            })

        //抑郁状态
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.depression_state),
                tipTitle = mContext.getString(R.string.depression_state_tip),
                source = mContext.getString(R.string.depression_state_source),
                headImg = R.drawable.icon_check_query_report_my_yy
            ).apply {
                // Mild and moderate bands (41-90) stay in the normal group; only scores above 90
                // are abnormal. The default is null, which reads 无抑郁.
                var dprc = depressState?.toInt() ?: 0

                // 90.5 truncates to 90 and reads 中度 without being flagged. Only 91 and above reads
                // 重度 and is abnormal.
                when {
                    dprc <= 40 -> status = "无抑郁"
                    dprc <= 70 -> status = "轻度"
                    dprc <= 90 -> status = "中度"
                    dprc > 90 -> {
                        status = "重度"
                        normal = false
                    }
                }
            })

        //神经衰弱
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.neurasthenia),
                tipTitle = mContext.getString(R.string.neurasthenia_tip),
                source = mContext.getString(R.string.neurasthenia_source),
                headImg = R.drawable.icon_check_query_report_my_szs
            ).apply {
                // Every band up to 80 stays in the normal group, so the null default reads 良好 and
                // is not flagged.
                var neur = neurasthenia?.toInt() ?: 0

                // The bands step every 20, from 良好 through 中度, and each of them leaves the flag
                // unchanged.
                when {
                    neur <= 20 -> status = "良好"
                    neur <= 40 -> status = "正常"
                    neur <= 60 -> status = "轻微"
                    neur <= 80 -> status = "中度"
                    neur > 80 -> {
                        status = "严重"
                        normal = false
                    }
                }
            })

        //阿兹海默症
        mList.add(
            BrainHealthItem(
                mContext.getString(R.string.alzheimer),
                tipTitle = mContext.getString(R.string.alzheimer_tip),
                source = mContext.getString(R.string.alzheimer_source),
                headImg = R.drawable.icon_check_query_report_my_azhmz
            ).apply {
                // Only scores above 80 are flagged. The default is null, which reads 正常 and stays in
                // the normal group.
                var azhmz = alzheimer?.toInt() ?: 0
                // The text changes at 50, 70 and 80, but only the last band changes the flag.
                when {
                    azhmz <= 50 -> status = "正常"
                    azhmz <= 70 -> status = "较小概率"
                    azhmz <= 80 -> status = "可能"
                    azhmz > 80 -> {
                        status = "较大可能"
                        normal = false
                    }
                }
            })
        //#########################正常与不正常数据分组##########################
        val reportNormalList = ArrayList<ReportItem<BrainHealthItem>>()
        val reportNoNormalList = ArrayList<ReportItem<BrainHealthItem>>()

        // Each item is split by its normal flag alone, with no range check like the one in the
        // brain-ability list.
        for (i in mList.indices) {
            // The cast holds because the list so far contains only the nine BrainHealthItem
            // entries.
            val tempData = mList[i] as BrainHealthItem
            if (tempData.normal) {
                reportNormalList.add(tempData)
            } else {
                reportNoNormalList.add(tempData)
            }
        }

        // The list is cleared and refilled in the grouped order, as in the brain-ability list.
        mList.clear()

        //评估结果——综合评估  统计（0个正常/ 不正常）
        if (!reportNoNormalList.isEmpty()) {
            // With every field null, tjjc, sjjc, jyljc and emotion perception are flagged. This
            // gives Count(false,4), 4 items, Count(true,5), 5 items, Bottom, which is 12 entries.
            mList.add(BrainHealthCount(false, reportNoNormalList.size))
            mList.addAll(reportNoNormalList)
        }
        // The normal header appears only when at least one item stayed unflagged.
        if (!reportNormalList.isEmpty()) {
            mList.add(BrainHealthCount(true, reportNormalList.size))
            mList.addAll(reportNormalList)
        }
        //答案与建议综合评估
        mList.add(BrainHealthBottom())
        // The returned list holds the two optional groups with their headers, always followed by
        // the bottom row.
        return mList
    }
}
