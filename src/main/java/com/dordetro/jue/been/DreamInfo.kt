/*
 * Models one dream post (the article, its author, counters, per-user states and an optional
 * comment preview) as a Parcelable, so it can pass between Android components. Equality and
 * hashing use only articleId, so list lookups and removals match posts by article alone. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. Each
 * nullable nested object is preceded by a 0/1 flag int, and the three UI flags travel as ints.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore

data class DreamInfo(
    var focus: Int,
    val userInfoId: Int,
    val headUrl: String,
    val nickname: String,
    val releaseTime: Long,
    val article: String,
    val articleId: Int,
    val thumbnailUrl: String? = null,
    val commentInfo: CommentInfo? = null,
    var doneCount: Int,
    var wantToDoneCount: Int,
    var commentsCount: Int,
    var doneState: Int,
    var wantToDoneState: Int,
    val emojiCode: Int,
    val secondLevelLabelList: List<String>? = null,
    val commentsReplyUserNickName: String? = null,
    val commentsContent: String? = null,
    val anonymity: Int = 0,
    @JsonIgnore var expand:Boolean = false,
    @JsonIgnore var showKeyboard:Boolean = false,
    @JsonIgnore var isDelete:Boolean = false,
) : Parcelable {

    // Two entries are the same dream when they share the article id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class comparison rejects null and every other type before the cast.
        if (DreamInfo::class.java != other?.javaClass) return false

        other as DreamInfo

        if (articleId != other.articleId) return false

        return true
    }

    override fun hashCode(): Int {
        // This matches equals, so two instances with articleId 7 but different doneCount are equal
        // and both hash to 7.
        return articleId
    }

    data class CommentInfo(
        val content: String? = null,
        val replyUserNickName: String,
        val imageUrl: String? = null,
        val thumbnailUrl: String? = null,
        val emojiCode: Int? = null
    ) : Parcelable {
        /**
         * This must mirror writeToParcel. The emojiCode slot is a flag int: 0 means null,
         * otherwise the next int is the value. For example, 5 is written as 1 then 5 and read back
         * as 5.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(replyUserNickName)
            parcel.writeString(imageUrl)
            parcel.writeString(thumbnailUrl)
            // The flag is written first so the reader knows whether a value int follows.
            if (emojiCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(emojiCode)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommentInfo> {
            override fun createFromParcel(parcel: Parcel): CommentInfo {
                return CommentInfo(parcel)
            }

            override fun newArray(size: Int): Array<CommentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The read order must match writeToParcel field for field, or every later value shifts. The
     * commentInfo fields are read inline after their flag, and each boolean is true for any
     * nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CommentInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(focus)
        parcel.writeInt(userInfoId)
        parcel.writeString(headUrl)
        parcel.writeString(nickname)
        parcel.writeLong(releaseTime)
        parcel.writeString(article)
        parcel.writeInt(articleId)
        parcel.writeString(thumbnailUrl)
        // A 0/1 presence flag precedes the nested comment, which the constructor checks before
        // reading it.
        if (commentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline rather than as a Parcelable, so the reader
            // calls CommentInfo.CREATOR directly.
            commentInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(doneCount)
        parcel.writeInt(wantToDoneCount)
        parcel.writeInt(commentsCount)
        parcel.writeInt(doneState)
        parcel.writeInt(wantToDoneState)
        parcel.writeInt(emojiCode)
        // A null list survives the round trip, because createStringArrayList returns null for it.
        parcel.writeStringList(secondLevelLabelList)
        parcel.writeString(commentsReplyUserNickName)
        parcel.writeString(commentsContent)
        parcel.writeInt(anonymity)
        // Booleans are stored as 1 or 0, since the constructor reads them as ints.
        parcel.writeInt(if (expand) 1 else 0)
        parcel.writeInt(if (showKeyboard) 1 else 0)
        parcel.writeInt(if (isDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the Parcelable factory through a static field named CREATOR, which this
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<DreamInfo> {
        override fun createFromParcel(parcel: Parcel): DreamInfo {
            return DreamInfo(parcel)
        }

        override fun newArray(size: Int): Array<DreamInfo?> {
            return arrayOfNulls(size)
        }
    }
}
