/*
 * When the read-message request answers, marks the message read (state 1) and passes it to the
 * adapter's updateItem, so a rebind hides its unread dot.
 */
package app.my.message

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.MessageInfo

class ReadMessageCallback(
    private val message: MessageInfo,
    private val adapter: MessageAdapter
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        message.msgReadState = 1
        adapter.updateItem(message)
    }
}
