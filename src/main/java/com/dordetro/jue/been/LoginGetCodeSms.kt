package com.dordetro.jue.been

/**
 * 发送登录短信信息
 *
 */
data class LoginGetCodeSms(var timestamp: Float = 0f,var timeout:Int = 0, var codeToken:String? ="")
