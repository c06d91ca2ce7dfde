/*
 * Hosts the storefront fragment in a container built in code, and passes network changes and
 * activity results on to it. The fragment is added only on first creation, because after
 * recreation the fragment manager restores it. A default-network callback is registered in
 * onCreate and unregistered in onDestroy. It forwards each availability or loss to whichever
 * storefront fragment is attached.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.widget.FrameLayout
import app.storefront.view.StorefrontFragment
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity

/** The app's start: it hosts the storefront, and tells it when the network comes and goes. */
class HomeActivity : BaseActivity() {

    private val connectivity by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks arrive off the main thread, so each event is posted to the UI thread.
        // With no storefront attached, the event is dropped.
        override fun onAvailable(network: Network) = runOnUiThread { storefront()?.onConnectionAvailable() }

        override fun onLost(network: Network) = runOnUiThread { storefront()?.onConnectionLost() }
    }

    /**
     * Looks the fragment up on each use instead of holding a reference, so a fragment restored
     * after recreation is still found.
     */
    private fun storefront() = supportFragmentManager.fragments.filterIsInstance<StorefrontFragment>().firstOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.home_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.home_container, StorefrontFragment()).commit()
        }
        connectivity.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown, so no callback reaches the activity after it
        // is destroyed.
        connectivity.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    /** Results of screens that the storefront's navigator opened reach the storefront. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives each result, not just the storefront.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
