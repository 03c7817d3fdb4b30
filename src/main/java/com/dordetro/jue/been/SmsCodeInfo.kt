/*
 * Holds the token returned after requesting an SMS code; the companion constants name the four
 * code purposes.
 */
package com.dordetro.jue.been

/**
 * @param codeToken 获取验证码后返回数据
 * */
data class SmsCodeInfo(
    val codeToken: String
){
    companion object{
        const val TYPE_CHANGE_PASSWORD: Int = 1// 修改密码用验证码类型
        const val TYPE_CHANGE_PHONE: Int = 2// 修改电话号码用验证码类型
        const val TYPE_SMS_LOGIN: Int = 3// 短信登录用验证码类型
        const val TYPE_FORGOT_PASSWORD: Int = 4// 忘记密码用验证码类型
    }
}
