/*
 * Holds Redis connection settings as strings; the companion builds a new instance by passing each
 * field of a given one through ScreenUtils.decryptData with one shared key.
 */
package com.dordetro.health2.been

import common.util.ScreenUtils

data class RedisInfo(
    var redisPort: String = "",
    var redisPassword: String = "",
    var redisPublicIp: String = "",
    var serverName: String = "",
) {
    companion object {
        // Returns a copy whose fields are AES-decrypted with the given key
        fun getRedisInfo(redisInfo: RedisInfo, aesKey: String): RedisInfo {

            // A fresh RedisInfo receives the results, so the input object keeps its original
            // values.
            return RedisInfo().apply {
                redisPort = ScreenUtils.decryptData(aesKey,redisInfo.redisPort)
                redisPassword = ScreenUtils.decryptData(aesKey,redisInfo.redisPassword)
                redisPublicIp = ScreenUtils.decryptData(aesKey,redisInfo.redisPublicIp)
                serverName = ScreenUtils.decryptData(aesKey,redisInfo.serverName)
            }
        }
    }

}
