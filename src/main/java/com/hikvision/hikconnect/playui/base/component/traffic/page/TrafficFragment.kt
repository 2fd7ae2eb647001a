/*
 * Refreshes a traffic readout once per second while the fragment is started, using a main-thread
 * handler that reschedules itself after each refresh; subclasses render the formatted speed and
 * total.
 */
package com.hikvision.hikconnect.playui.base.component.traffic.page

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import java.lang.ref.WeakReference
import unnamed.TrafficComponent

/**
 * 流量 fragment
 */
abstract class TrafficFragment : ComponentFragment() {

    private val handler = TrafficHandler(this)


    private class TrafficHandler(fragment: TrafficFragment) :
        Handler(Looper.getMainLooper()) {

        // Weak reference, so queued messages do not keep the fragment reachable; once it is
        // collected, the loop ends.
        private val fragmentHolder = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            fragmentHolder.get()?.takeIf { msg.what == 1 }?.run {
                refreshTraffic()
                sendEmptyMessageDelayed(1, 1000)
            }
        }

    }

    abstract fun showTraffic(kilobyteS: String, mb: String)

    override fun onStart() {
        super.onStart()
        handler.sendEmptyMessage(1)
    }

    override fun onStop() {
        super.onStop()

        // Removing message 1 breaks the self-rescheduling chain until the next onStart.
        handler.removeMessages(1)
    }

    open fun refreshTraffic() {

        val trafficComponent = component as? TrafficComponent
        val kilobyteS = (component as? TrafficComponent)?.calculateSpeedKbps() ?: 0F
        val totalFlow = trafficComponent?.totalFlow ?: 0L

        // The MB and GB labels treat totalFlow as bytes, and 1024^3 or more switches to GB:
        // 1610612736 gives "1.50 GB", 524288 gives "0.50 MB " with a trailing space.
        val mb = if (totalFlow >= 1024 * 1024 * 1024) {
            "%.2f GB".format(totalFlow / 1024.toDouble() / 1024 / 1024)
        } else
            "%.2f MB ".format(totalFlow.toDouble() / 1024 / 1024)
        showTraffic("%.2f k/s".format(kilobyteS), mb)
    }

}
