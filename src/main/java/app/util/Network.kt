/*
 * Reports on the app's current network through a single ConnectivityManager, fetched lazily from
 * the application context on first use. Each check takes the capability path on Android M and
 * newer and the deprecated NetworkInfo path below that, so results can differ by version.
 * getNetworkType returns the string "null" only on the newer path, and isMobileConnected looks at
 * the active network there but at any mobile network on older releases.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.ui.res.AppContext

/**
 * lazy is synchronized by default, so concurrent first calls share one instance;
 * AppContext.application must be set before that first call.
 */
private val connectivityLazy = lazy {
    AppContext.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun getConnectivityManager() = connectivityLazy.value

fun getNetworkType(): String {
    // Stays "unknown" when no listed transport matches or, below M, when nothing is connected.
    var netType = "unknown"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = getConnectivityManager().activeNetwork ?: return "null"
        val capabilities = getConnectivityManager().getNetworkCapabilities(network) ?: return "null"
        // Earlier branches win, so a network reporting both Wi-Fi and VPN transports returns
        // "wifi", and "vpn" comes back only when none of the four transports before it is present.
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> { //TRANSPORT_CELLULAR : 基于电话网络的网络。
                netType = "mobile"
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> { //TRANSPORT_WIFI : 有wi-fi网络传输并且存在。
                netType = "wifi"
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> { //TRANSPORT_ETHERNET : 以太网网络传输并且存在。
                netType = "ethernet"
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> { //TRANSPORT_BLUETOOTH : 蓝牙传输并且存在
                netType = "bluetooth"
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> { //TRANSPORT_VPN : 如果网络是经过vpn传输的，则不会丢失这个。
                netType = "vpn"
            }
        }
    } else {
        // This checks the type of the active network, and only when it is connected.
        // The first type found wins.
        @Suppress("DEPRECATION")
        val activeType = getConnectivityManager().activeNetworkInfo?.takeIf { it.isConnected }?.type
        if (activeType == ConnectivityManager.TYPE_MOBILE) {
            netType = "mobile"
        } else if (activeType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi"
        } else if (activeType == ConnectivityManager.TYPE_ETHERNET) {
            netType = "ethernet"
        } else if (activeType == ConnectivityManager.TYPE_BLUETOOTH) {
            netType = "bluetooth"
        } else if (activeType == ConnectivityManager.TYPE_VPN) {
            netType = "vpn"
        }
    }
    return netType
}

fun isNetworkConnected(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network: Network = getConnectivityManager().activeNetwork ?: return false

        val capabilities = getConnectivityManager().getNetworkCapabilities(network) ?: return false
        // Bluetooth or VPN alone counts as not connected; only the transport is checked, not
        // whether the internet can be reached.
        return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = getConnectivityManager().activeNetworkInfo ?: return false
        @Suppress("DEPRECATION")
        return networkInfo.isConnected
    }
}

@SuppressLint("MissingPermission")
fun isMobileConnected(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = getConnectivityManager().activeNetwork ?: return false
        val capabilities = getConnectivityManager().getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            ?: return false
        @Suppress("DEPRECATION")
        return networkInfo.isConnected
    }
}
