/*
 * Logs each error an RxJava stream delivers, after casting it to Throwable.
 */
package com.dordetro.health2.ui.view

import app.util.LogUtils as AppLog
import io.reactivex.functions.Consumer

object ErrorLogger: Consumer<Any>{
    override fun accept(t: Any?) {
        AppLog.e("showMessage", t as Throwable)
    }
}
