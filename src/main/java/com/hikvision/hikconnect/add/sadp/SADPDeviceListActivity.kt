/*
 * Runs one timed SADP search while the page is open. onCreate sets a listener on the shared
 * SadpDeviceFinder, starts the SADP API with the finder's callback and schedules the end after
 * SEARCH_MILLIS. Found devices arrive through the main handler, and the devices list and the
 * adapter rows grow together, so a tapped position maps to the same device. onDestroy cancels the
 * timer, detaches the listener and stops SADP.
 */
package com.hikvision.hikconnect.add.sadp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import unnamed.DeviceFoundListener
import unnamed.SadpDeviceFinder
import unnamed.SadpDeviceListener

/**
 * The devices found on the local network (SADP, through [SadpDeviceFinder]), each with its serial and address; a
 * tap opens the device's page ([SADPDeviceInfoActivity]).
 */
class SADPDeviceListActivity : BaseActivity(), SadpDeviceListener {
    private val main = Handler(Looper.getMainLooper())
    /**
     * Kept in step with the adapter's rows: index i here is row i there, which the click handler
     * relies on.
     */
    private val devices = ArrayList<SadpDeviceInfo>()
    private val searchEnd = Runnable { onSearchFinished() }
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var tip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_lan_device_list)
            addBackButton()
        }
        tip = findViewById(R.id.page_tip)
        tip.setText(R.string.searching)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        findViewById<ListView>(R.id.page_list).apply {
            adapter = this@SADPDeviceListActivity.adapter
            setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@SADPDeviceListActivity, SADPDeviceInfoActivity::class.java)
                    .putExtra(SADPDeviceInfoActivity.KEY_DEVICE, devices[position]))
            }
        }
        SadpDeviceFinder.getInstance().apply {
            // Replaces any listener set before on the shared finder; posting puts every list
            // change on the main thread.
            listener = DeviceFoundListener { found -> main.post { onDeviceDiscovered(found) } }
            sadpApi.SADP_Start_V30(findCallback)
        }
        // The search stops after 10 seconds even if devices are still answering; the rows found so
        // far stay.
        main.postDelayed(searchEnd, SEARCH_MILLIS)
    }

    override fun onDeviceDiscovered(sadpDeviceInfo: SadpDeviceInfo) {
        // A serial seen before is dropped, so repeated answers from one device add a single row; a
        // second device reporting the same serial from another address is dropped as well.
        if (devices.any { it.fullSerialNo == sadpDeviceInfo.fullSerialNo }) return
        devices.add(sadpDeviceInfo)
        adapter.add(sadpDeviceInfo.fullSerialNo + "\n" + sadpDeviceInfo.ipV4Address)
        // The first device hides the searching text, and nothing shows it again.
        tip.visibility = View.GONE
    }

    override fun onSearchFinished() {
        SadpDeviceFinder.getInstance().sadpApi.SADP_Stop()
        // When at least one device was found, the tip stays hidden and nothing else changes.
        if (devices.isEmpty()) {
            tip.setText(R.string.add_lan_device_none)
        }
    }

    override fun onDestroy() {
        main.removeCallbacks(searchEnd)
        // Cleared so that late results no longer reach this page; the stop also covers the case
        // where the timer has not fired yet.
        SadpDeviceFinder.getInstance().listener = null
        SadpDeviceFinder.getInstance().sadpApi.SADP_Stop()
        super.onDestroy()
    }

    private companion object {
        const val SEARCH_MILLIS = 10_000L
    }
}
