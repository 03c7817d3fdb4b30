package app.ble

/**
 * WriteRetryTask reports isOk false with a null result after its retries.
 */
interface CommandCallback {
    /**
     * 指令结果处理
     *
     * @param isOk    是否成功发送了该指令
     * @param command 本次请求发送的命令内容
     * @param result  结果
     */
    fun onCommandResult(
        isOk: Boolean, command: String?, result: String?
    )
}
