/*
 * Holds a post being composed (label, text, topics, anonymity flag and images) and carries it
 * across Android Parcels. writeToParcel writes the fields in a fixed order. Each nullable label or
 * list is preceded by an int marker, 0 for null and 1 for present, and each list also writes its
 * size before its elements. createFromParcel reads back in exactly that order, so both methods
 * must change together.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

/**
 * 发布动态信息类
 */
data class PostInfo(
    var planetLabelInfo: CategoryPlanetInfo.LabelInfo? = null,
    var content: String? = null,
    var topicInfoList: MutableList<TopicInfo>? = null,
    var isAnonymous: Boolean = false,
    var imageList: MutableList<SelectImageInfo>? = null
):Parcelable {
    /**
     * Because the companion is named CREATOR, Android finds it when it rebuilds a PostInfo from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PostInfo> {
        override fun createFromParcel(source: Parcel): PostInfo {
            // Kotlin evaluates these arguments left to right, so each run block reads the next
            // values in the order writeToParcel wrote them.
            return PostInfo(
                source.run {
                    var choicePlanet: CategoryPlanetInfo.LabelInfo?
                    choicePlanet = when (readInt()) {
                        // A 0 marker means the label was null when written. Any other value means
                        // the label's own fields follow.
                        0 -> {
                            null
                        }
                        else -> {
                            CategoryPlanetInfo.LabelInfo.createFromParcel(source)
                        }
                    }
                    choicePlanet
                },
                source.run { readString() },
                source.run {
                    var topicList:MutableList<TopicInfo>?
                    topicList =when (readInt()){//判断topicInfoList有没有初始化
                        // For the topic list, a 0 marker gives null. Otherwise a count follows,
                        // then that many TopicInfo records.
                        0 ->{
                            null
                        }
                        else->{
                            // A list written as marker 1 with count 0 comes back as an empty list,
                            // not null. For example, 1, 2 reads two topics.
                            val mutableListOf = mutableListOf<TopicInfo>()
                            (0 until readInt()).forEach {
                                mutableListOf.add(TopicInfo.createFromParcel(source))
                            }
                            mutableListOf
                        }
                    }
                    topicList
                },
                source.run { readInt() != 0 }, source.run {
                    // The image list uses the same marker, count and elements layout as the topic
                    // list.
                    var imageList:MutableList<SelectImageInfo>?
                    imageList = when(readInt()){
                        0 ->{
                            null
                        }
                        else -> {
                            val mutableListOf = mutableListOf<SelectImageInfo>()
                            (0 until readInt()).forEach {
                                mutableListOf.add(SelectImageInfo.createFromParcel(source))
                            }
                            mutableListOf
                        }
                    }
                    imageList
                }
            )
        }

        override fun newArray(size: Int): Array<out PostInfo?> {
            return arrayOfNulls<PostInfo>(size)
        }
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // The marker is written first so the reader knows whether label fields follow.
            when(planetLabelInfo){//对planetLabelInfo是否初始化进行判断
                null ->{
                    writeInt(0)
                }else ->{
                    writeInt(1)
                    // The !! is needed because a mutable property cannot be smart-cast after the
                    // null check.
                    planetLabelInfo!!.writeToParcel(dest,flags)
                }
            }
            writeString(content)
            when(topicInfoList){//判断topicInfoList有没有初始化
                null ->{writeInt(0)}
                else ->{
                    writeInt(1)
                    // The size is written before the elements so the reader's loop knows how many
                    // records to read.
                    writeInt(topicInfoList!!.size)
                    topicInfoList?.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            // The flag is stored as an int and read back as true for any value other than 0.
            writeInt(if (isAnonymous) 1 else 0)
            when(imageList){
                null ->{
                    writeInt(0)
                }
                else ->{
                    writeInt(1)
                    writeInt(imageList!!.size)
                    imageList?.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }
}
