/*
 * Describes one message with sender, article and comment ids and a mutable msgReadState; equality
 * and hashing use msgId alone, so copies that differ in msgReadState or content count as the same
 * entry in sets and maps.
 */
package com.dordetro.jue.been

data class MessageInfo  (
    val msgId: Int,
    val userInfoId: Int,
    val nickname: String,
    val headUrl: String,
    val operateType: Int,
    val articleId: Int,
    val commentsReplyId: Int,
    val createTime: Long,
    var msgReadState: Int,
    val operateContent: String? = null,
    val commentImageUrl: String? = null,
    val commentThumbnailUrl: String? = null,
    val commentEmojiCode: Int? = null
) {

    companion object {
        const val TYPE_FOLLOW = 1
        const val TYPE_COMMENT = 2
        const val TYPE_REPLY = 3

        const val TYPE_WANT_DREAM = 4
        const val TYPE_DREAMED = 5

        const val TYPE_COMMENT_LIKE = 6
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and other types before the cast below.
        if (javaClass != other?.javaClass) return false

        other as MessageInfo

        return msgId == other.msgId
    }

    override fun hashCode(): Int {
        // Using msgId itself keeps the hashes of equal objects equal, since equals checks only
        // msgId.
        return msgId
    }

    override fun toString(): String {
        // Lists all thirteen properties, including msgReadState, which equals ignores.
        return "MessageInfo(msgId=$msgId, userInfoId=$userInfoId, nickname=$nickname, headUrl=$headUrl, operateType=$operateType, articleId=$articleId, commentsReplyId=$commentsReplyId, createTime=$createTime, msgReadState=$msgReadState, operateContent=$operateContent, commentImageUrl=$commentImageUrl, commentThumbnailUrl=$commentThumbnailUrl, commentEmojiCode=$commentEmojiCode)"
    }


}
