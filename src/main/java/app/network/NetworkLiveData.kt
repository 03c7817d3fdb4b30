/*
 * Keeps a single shared LiveData of connectivity. It registers a NetworkStateCallback with the
 * system ConnectivityManager while it has active observers and unregisters it when the last one
 * leaves. The callback posts true or false into this same instance. The manager comes from
 * AppContext.context when the companion initializes, so that context must be set before first
 * access.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.ui.res.AppContext

class NetworkLiveData private constructor(): MutableLiveData<Boolean>() {

    companion object {
        val instance = NetworkLiveData()
        lateinit var connectivityManager: ConnectivityManager
        lateinit var mNetworkCallback: ConnectivityManager.NetworkCallback

        init {
            connectivityManager = AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }


    override fun onActive() {
        // From API level 24 (N) the default network is tracked; below that, any cellular or Wi-Fi
        // network.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNetworkCallback = NetworkStateCallback()
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback)
        } else {
            val builder = NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }
            mNetworkCallback = NetworkStateCallback()
            connectivityManager.registerNetworkCallback(builder.build(), mNetworkCallback)
        }
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(mNetworkCallback)
    }
}
