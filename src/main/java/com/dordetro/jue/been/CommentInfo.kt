/*
 * Models one article comment, either top-level or a reply, and parcels it field by field, guarding
 * each nullable Int and nested object with a 0/1 presence flag. writeToParcel and createFromParcel
 * must walk the fields in the same order, since the parcel carries no field names. Replies and the
 * parent comment travel recursively as whole records. Equality and hashing use only commentId.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore

import java.util.ArrayList

data class CommentInfo(
	val commentId: Int, //评论主键 id
	val userInfoId: Int, //当前用户 id
	val userHeadUrl: String, //当前用户 头像
	val userNickname: String, // 当前用户昵称
	val content: String? = null, //评论内容
	val time: Long, //评论时间
	val replyUserId: String, //评论回复其他用户的时候 那个被回复用户的 主键 id
	val replyUserName: String, //评论回复其他用户的时候 那个被回复用户的昵称
	val articleId: Int, //文章 id
	val isFirstLevel: Boolean, //是否一级评论
	val firstLevelId: Int? = null, //一级评论 id
	val focus: Int? = null,     //评论是否被关注   0 未被 关注   1 被关注
	val secondCommentCount: Int? = null,    //评论被 回复的数量  0代表没有被回复   其他为被回复的数量
	var secondCommentList: List<CommentInfo>? = null, //当前是否是 第一层级评论的情况下 ，评论被回复的数据集合
	val badWord: List<String>? = null, // 敏感词
	val commentImageUrl: String? = null, //评论相关的图片
	val commentThumbnailUrl: String? = null, //评论相关的图片   缩略图
	val commentEmojiCode: Int? = -1,    //评论 用户选择了表情   -1 代表没有选择   默认为 -1
	var praiseCommentState: Int = 0,   //评论 用户是否觉得评论很赞   0  : 没有觉得很赞  1  : 觉得很赞 默认值为 0
	var praiseCommentCount: Int = 0,  //觉得评论很赞的数量  0 : 没有人觉得很赞  其他 : 觉得很赞的数量  默认值为 0
	@JsonIgnore var position: Int = 0,	//评论坐标
	@JsonIgnore var firstCommentInfo: CommentInfo? = null,	//一级父评论
	@JsonIgnore var showLikeHeart: Boolean = true		//显示点赞心心
) : Parcelable {

	/**
	 * Equal only when both have the same runtime class and the same commentId; content, like state
	 * and every other field are ignored.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (javaClass != other?.javaClass)
			return false
		val that = other as CommentInfo?
		return commentId == that!!.commentId
	}

	/**
	 * Returns commentId itself to match equals, so hash sets and maps keep one entry per id.
	 */
	override fun hashCode(): Int {
		return commentId
	}

	override fun toString(): String {
		return "CommentInfo(commentId=$commentId, userInfoId=$userInfoId, userHeadUrl=$userHeadUrl, userNickname=$userNickname, content=$content, time=$time, replyUserId=$replyUserId, replyUserName=$replyUserName, articleId=$articleId, isFirstLevel=$isFirstLevel, firstLevelId=$firstLevelId, focus=$focus, secondCommentCount=$secondCommentCount, secondCommentList=$secondCommentList, badWord=$badWord, commentImageUrl=$commentImageUrl, commentThumbnailUrl=$commentThumbnailUrl, commentEmojiCode=$commentEmojiCode, praiseCommentState=$praiseCommentState, praiseCommentCount=$praiseCommentCount, position=$position, firstCommentInfo=$firstCommentInfo, showLikeHeart=$showLikeHeart)"
	}

	companion object CREATOR : Parcelable.Creator<CommentInfo> {
		override fun createFromParcel(parcel: Parcel): CommentInfo {
			val commentId = parcel.readInt()
			val userInfoId = parcel.readInt()
			// The non-null string fields are asserted with !!, so a parcel holding null at any of
			// these slots throws here.
			val userHeadUrl = parcel.readString()!!
			val userNickname = parcel.readString()!!
			val content = parcel.readString()
			val time = parcel.readLong()
			val replyUserId = parcel.readString()!!
			val replyUserName = parcel.readString()!!
			val articleId = parcel.readInt()
			val isFirstLevel = parcel.readInt() != 0
			// Each nullable Int is a presence flag followed by the value only when the flag is
			// nonzero: flag 1 then 42 gives 42, while flag 0 gives null and reads nothing more.
			val firstLevelId = if (parcel.readInt() == 0) null else parcel.readInt()
			val focus = if (parcel.readInt() == 0) null else parcel.readInt()
			val secondCommentCount = if (parcel.readInt() == 0) null else parcel.readInt()

			var secondCommentList: ArrayList<CommentInfo>? = null
			// Replies come as a flag, a count n, then n full CommentInfo records, each parsed
			// recursively by this same method.
			if (parcel.readInt() != 0) {
				val n = parcel.readInt()
				secondCommentList = ArrayList(n)
				repeat(n) {
					secondCommentList.add(CREATOR.createFromParcel(parcel))
				}
			}

			// Paired with writeStringList, which encodes a null list itself, so badWord needs no
			// separate flag.
			val badWord = parcel.createStringArrayList()
			val commentImageUrl = parcel.readString()
			val commentThumbnailUrl = parcel.readString()
			val commentEmojiCode = if (parcel.readInt() == 0) null else parcel.readInt()
			val praiseCommentState = parcel.readInt()
			val praiseCommentCount = parcel.readInt()
			val position = parcel.readInt()
			// The parent is rebuilt as a new instance, not the object that was written.
			val firstCommentInfo = if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel)
			val showLikeHeart = parcel.readInt() != 0

			return CommentInfo(
				commentId,
				userInfoId,
				userHeadUrl,
				userNickname,
				content,
				time,
				replyUserId,
				replyUserName,
				articleId,
				isFirstLevel,
				firstLevelId,
				focus,
				secondCommentCount,
				secondCommentList,
				badWord,
				commentImageUrl,
				commentThumbnailUrl,
				commentEmojiCode,
				praiseCommentState,
				praiseCommentCount,
				position,
				firstCommentInfo,
				showLikeHeart
			)
		}

		override fun newArray(n: Int): Array<CommentInfo?> {
			return arrayOfNulls(n)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields go out in the order createFromParcel reads them; adding or moving a field means
	 * changing both methods together, or later fields are read from the wrong offsets.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(commentId)
		dest.writeInt(userInfoId)
		dest.writeString(userHeadUrl)
		dest.writeString(userNickname)
		dest.writeString(content)
		dest.writeLong(time)
		dest.writeString(replyUserId)
		dest.writeString(replyUserName)
		dest.writeInt(articleId)
		dest.writeInt(if (isFirstLevel) 1 else 0)
		if (firstLevelId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(firstLevelId)
		}

		if (focus == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(focus)
		}

		if (secondCommentCount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(secondCommentCount)
		}

		// Written as flag 1, the size, then each reply's full record. An empty list still writes
		// flag 1 and size 0 and reads back as an empty list, not null.
		if (secondCommentList == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(secondCommentList!!.size)
			for (info in secondCommentList!!) {
				info.writeToParcel(dest, flags)
			}
		}

		dest.writeStringList(badWord)
		dest.writeString(commentImageUrl)
		dest.writeString(commentThumbnailUrl)

		if (commentEmojiCode == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(commentEmojiCode)
		}

		dest.writeInt(praiseCommentState)
		dest.writeInt(praiseCommentCount)
		dest.writeInt(position)
		// The parent is written in full, including its own replies list, before showLikeHeart.
		if (firstCommentInfo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			firstCommentInfo!!.writeToParcel(dest, flags)
		}

		dest.writeInt(if (showLikeHeart) 1 else 0)
	}


}
