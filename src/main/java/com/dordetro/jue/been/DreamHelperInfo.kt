/*
 * Describes one pushed message: its code, time, title, optional content, image and web address,
 * and its type and layout codes.
 */
package com.dordetro.jue.been

/**
 * Fields typed with ? may be null; the others must always be set.
 */
data class DreamHelperInfo(
    /**
     * 消息编码
     */
    val msgId:Int,
    /**
     * 消息推送时间
     */
    val createTime:Long,
    /**
     * 消息标题
     */
    val msgTitle:String,
    /**
     * 消息内容
     */
    val operateContent:String?,
    /**
     * 消息图片地址
     */
    val msgImageUrl:String?,
    /**
     * 消息类型
     */
    val systemMsgType:Int,
    /**
     * 消息排版
     */
    val layoutType:Int,
    /**
     * webview的地址
     */
    val h5Url:String?,
    val articleId:Int?
)
