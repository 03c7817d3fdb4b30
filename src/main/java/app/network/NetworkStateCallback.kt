/*
 * Maps network availability and loss onto true and false in NetworkLiveData. postValue lets the
 * system callback thread deliver them.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        NetworkLiveData.instance.postValue(true)
    }

    override fun onLost(network: Network) {
        NetworkLiveData.instance.postValue(false)
    }
}
