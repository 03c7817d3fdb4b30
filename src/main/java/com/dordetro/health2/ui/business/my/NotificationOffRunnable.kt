/*
 * Sets AppConfigHolder's message-notification flag to false whenever it is run.
 */
package com.dordetro.health2.ui.business.my

import lib.app.health.data.helper.AppConfigHolder

object NotificationOffRunnable : Runnable {
    override fun run() {
        AppConfigHolder.msgNotification = false
    }
}
