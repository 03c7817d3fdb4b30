package com.app.base.net

import app.ui.res.AppContext
import com.dordetro.health2.R

/**
 * The one server setting: the string resource `server_url` (res/values/net_config.xml), or the JVM
 * system property `jue.server_url` when it is set. Every address the app calls goes to that server.
 */
object ServerUrl {

    @JvmStatic
    fun get(): String =
        System.getProperty("jue.server_url") ?: AppContext.application.getString(R.string.server_url)

    /**
     * Replaces scheme, host and port of [url] with the server's and keeps path, query and fragment;
     * ws/wss addresses stay WebSocket addresses.
     */
    @JvmStatic
    fun rewrite(url: String): String {
        val start = url.indexOf("://")
        if (start < 0) return url
        var end = url.length
        for (c in "/?#") {
            val i = url.indexOf(c, start + 3)
            if (i in 0 until end) end = i
        }
        val server = get().trimEnd('/')
        val scheme = url.substring(0, start).lowercase()
        val base = if (scheme == "ws" || scheme == "wss") server.replaceFirst("http", "ws") else server
        return base + url.substring(end)
    }
}
