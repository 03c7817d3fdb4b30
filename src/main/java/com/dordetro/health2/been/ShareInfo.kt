/*
 * Holds optional sharing content (title, icon URL, link, body text and subtitle) as mutable fields
 * that default to null.
 */
package com.dordetro.health2.been

data class ShareInfo (
    /**
     * 分享title
     */
    var shareTitle:String?=null,
    /**
     * 分享图标
     */
    var sharePicUrl:String?=null,
    /**
     * 分享url
     */
    var shareUrl:String?=null,
    /**
     * 分享文本
     */
    var shareText:String?=null,
    /**
     * 分享副标题
     */
    var shareIntroduce:String?=null
)
