/*
 * Holds one game result, with its history, streak, medal and ranking data, and passes it between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * nested Creator rebuilds a GameResult by reading them back in that same order. Any field that is
 * added, removed or reordered must therefore change in both places. Nullable values travel behind
 * an int presence flag, and score history entries travel as serialized GameScoreInfo objects.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

data class GameResult(
    //状态 0-3全部游戏历史 1-记忆力训练游戏历史 2-反应力训练游戏历史 3-专注力训练本次结果
    var status: Int? = 3,
    var title: String? = null,
    var url: String? = null,
    //等级
    var level: Int? = null,
    //连续游戏天数
    var continueDays: String? = "0",
    //一周每天的游戏状态 0:未玩 1:玩了
    var weekDatas: List<Int?>? = null,
    //最近一周游戏天数
    var weekContinueDays: Int? = 0,
    //距离下一个勋章的天数
    var nextMedalDays: Int? = 0,
    //游戏编号
    var gameId: Long? = 0,
    //最近一周游戏次数
    var weekCount: Int? = 0,
    //游戏分数历史
    var scoreHistory: List<GameScoreInfo>? = null,
    //上次排名详情
    var lastScores: List<Int>? = null,
    //本次排名详情
    var presentScores: List<Int>? = null,
    //超越用户百分比
    var defeatPercent: Int? = 0,
    //结束原因
    var finishType: List<String>? = null,
    /*
     * 界面相关内部数据,小于0数据无效
     * **/
    //游戏类型
    var type: Int = -1,
    //本次游戏分数
    var score: Int = 0,
    //精细化的连续游戏天数
    var time: Long = 0,
    //声音状态
    var speechStatus: Int = 4
) : Parcelable {
    //获取勋章等级
    fun getMedalLevel(): Int {
        // Matches continueDays against exact labels only, so the default "0", a plain day count or
        // any unlisted label gives 0; for example "2周" gives 3 and "1个月" gives 5.
        return when (continueDays) {
            "3天" -> 1
            "1周" -> 2
            "2周" -> 3
            "3周" -> 4
            "1个月" -> 5
            else -> 0
        }
    }

    /**
     * Every value written here must be read by createFromParcel in the same order and with the
     * same type, because a Parcel is a flat stream with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable scalar is encoded as a flag 1 followed by the value, or as a single 0
            // for null; for example status 3 writes 1,3, while a null status writes only 0.
            if (status != null) {
                writeInt(1)
                writeInt(status!!)
            } else {
                writeInt(0)
            }
            writeString(title)
            writeString(url)
            if (level != null) {
                writeInt(1)
                writeInt(level!!)
            } else {
                writeInt(0)
            }
            writeString(continueDays)
            // The list gets an outer presence flag and a size, and because its elements are Int?
            // each element also gets its own flag, so [1, null] writes 1,2,1,1,0.
            if (weekDatas != null) {
                writeInt(1)
                writeInt(weekDatas!!.size)
                for (data in weekDatas!!) {
                    if (data != null) {
                        writeInt(1)
                        writeInt(data)
                    } else {
                        writeInt(0)
                    }
                }
            } else {
                writeInt(0)
            }
            if (weekContinueDays != null) {
                writeInt(1)
                writeInt(weekContinueDays!!)
            } else {
                writeInt(0)
            }
            if (nextMedalDays != null) {
                writeInt(1)
                writeInt(nextMedalDays!!)
            } else {
                writeInt(0)
            }
            // gameId is a Long, so its value is written with writeLong after the int flag, and the
            // reader must use readLong.
            if (gameId != null) {
                writeInt(1)
                writeLong(gameId!!)
            } else {
                writeInt(0)
            }
            if (weekCount != null) {
                writeInt(1)
                writeInt(weekCount!!)
            } else {
                writeInt(0)
            }
            // Score history entries go through Java serialization, which requires GameScoreInfo to
            // implement Serializable.
            if (scoreHistory != null) {
                writeInt(1)
                writeInt(scoreHistory!!.size)
                for (data in scoreHistory!!) {
                    writeSerializable(data)
                }
            } else {
                writeInt(0)
            }
            // Elements of lastScores and presentScores are non-null Int, so only the list itself
            // carries a flag, and each entry is a bare int after the size.
            if (lastScores != null) {
                writeInt(1)
                writeInt(lastScores!!.size)
                for (data in lastScores!!) {
                    writeInt(data)
                }
            } else {
                writeInt(0)
            }
            if (presentScores != null) {
                writeInt(1)
                writeInt(presentScores!!.size)
                for (data in presentScores!!) {
                    writeInt(data)
                }
            } else {
                writeInt(0)
            }
            if (defeatPercent != null) {
                writeInt(1)
                writeInt(defeatPercent!!)
            } else {
                writeInt(0)
            }
            // writeStringList records a null list itself, and it is paired with
            // createStringArrayList on the read side.
            writeStringList(finishType)
            // The last four fields are non-nullable, so they are written without flags.
            writeInt(type)
            writeInt(score)
            writeLong(time)
            writeInt(speechStatus)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        //游戏类型
        const val GAME_TYPE_TOTAL = 0//总成绩
        const val GAME_TYPE_MEMORY = 1//记忆力
        const val GAME_TYPE_REACTION = 2//反应力
        const val GAME_TYPE_FOCUS = 3//专注力

        @JvmField
        val CREATOR: Parcelable.Creator<GameResult> = Creator()
    }

    class Creator : Parcelable.Creator<GameResult> {
        override fun createFromParcel(parcel: Parcel): GameResult {
            // Any nonzero flag counts as present, and a flag of 0 yields null rather than the
            // constructor default of 3.
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            val title = parcel.readString()
            val url = parcel.readString()
            val level = if (parcel.readInt() != 0) parcel.readInt() else null
            val continueDays = parcel.readString()
            // Rebuilds weekDatas element by element and reads each inner flag, so null entries
            // keep their positions.
            val weekDatas = if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                val dataList = arrayListOf<Int?>()
                for (i in 0 until size) {
                    val data = if (parcel.readInt() != 0) parcel.readInt() else null
                    dataList.add(data)
                }
                dataList
            } else null
            val weekContinueDays = if (parcel.readInt() != 0) parcel.readInt() else null
            val nextMedalDays = if (parcel.readInt() != 0) parcel.readInt() else null
            val gameId = if (parcel.readInt() != 0) parcel.readLong() else null
            val weekCount = if (parcel.readInt() != 0) parcel.readInt() else null
            // The cast fails if the stream is misaligned or holds another type, so the read order
            // must match the writer.
            val scoreHistory = if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                val scoreHistoryList = arrayListOf<GameScoreInfo>()
                for (i in 0 until size) {
                    val info = parcel.readSerializable() as GameScoreInfo
                    scoreHistoryList.add(info)
                }
                scoreHistoryList
            } else null
            val lastScores = if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                val lastScoresList = arrayListOf<Int>()
                for (i in 0 until size) {
                    val data = parcel.readInt()
                    lastScoresList.add(data)
                }
                lastScoresList
            } else null
            val presentScores = if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                val presentScoresList = arrayListOf<Int>()
                for (i in 0 until size) {
                    val data = parcel.readInt()
                    presentScoresList.add(data)
                }
                presentScoresList
            } else null
            val defeatPercent = if (parcel.readInt() != 0) parcel.readInt() else null
            val finishType = parcel.createStringArrayList()
            val type = parcel.readInt()
            val score = parcel.readInt()
            val time = parcel.readLong()
            val speechStatus = parcel.readInt()
            // Values are passed by position in constructor order. Decoded nulls replace the
            // constructor defaults, such as status 3 or continueDays "0".
            return GameResult(
                status,
                title,
                url,
                level,
                continueDays,
                weekDatas,
                weekContinueDays,
                nextMedalDays,
                gameId,
                weekCount,
                scoreHistory,
                lastScores,
                presentScores,
                defeatPercent,
                finishType,
                type,
                score,
                time,
                speechStatus
            )
        }

        /**
         * Lets the framework allocate typed GameResult arrays filled with nulls.
         */
        override fun newArray(size: Int): Array<GameResult?> {
            return arrayOfNulls(size)
        }

    }
}
