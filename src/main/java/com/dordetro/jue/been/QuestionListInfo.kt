/*
 * Holds a question's id, name, image address, like count and answers, and carries them across
 * Android Parcels. writeToParcel writes the fields in declaration order, then the answer count,
 * then each answer. createFromParcel reads them in that same order.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

/**
 * 问题列表
 */
data class QuestionListInfo(
    var id: Int = 0,//问题id
    var name: String,//问题名称
    var img: String,//问题图片地址
    var like: Int = 0,//点赞量 默认为0
    val questionAnswerList: List<AnswerListInfo>//回答列表
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<QuestionListInfo> {
        override fun createFromParcel(source: Parcel): QuestionListInfo {
            return QuestionListInfo(
                source.run { readInt() },
                source.run { readString()!! },
                source.run { readString()!! },
                source.run { readInt() },
                source.run {
                    //添加list内容
                    val mlistOf:List<AnswerListInfo> = mutableListOf()
                    (0 until readInt()).forEach { _ ->
                        (mlistOf as MutableList).add(AnswerListInfo.createFromParcel(source))
                    }
                    // The list is built mutable through a cast and returned under its read-only
                    // List type.
                    mlistOf
                }
            )
        }

        /**
         * This returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<out QuestionListInfo?>? {
            return arrayOfNulls<QuestionListInfo?>(size )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(name)
            writeString(img)
            writeInt(like)
            // There is no null marker because the list is non-null. For example, 3 answers write 3
            // followed by three records, and the reader loops 0 until 3.
            writeInt(questionAnswerList.size)
            questionAnswerList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
