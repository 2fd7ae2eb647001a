/*
 * Builds the alarm host status screen. On the first onCreateView it inflates the status layout,
 * looks up each label and row container into nullable fields, and attaches a StatusScrollListener
 * to the scroll view, passing it this fragment. Later calls skip all of this and return the cached
 * root view, so the fields keep pointing at the views from that first inflation. The three
 * response-typed fields start out null, and onCreateView never assigns them.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.widget.ObservableNestedScrollView
import unnamed.R
import unnamed.StatusScrollListener

/**
 * 功 能 : 首页状态
 */

class StatusFragment : BaseMainFragment() {

    /**
     * Cached inflated layout. A non-null value means the view lookups below have already run and
     * are not repeated.
     */
    var rootView: View? = null

    /**
     * Custom scroll view. The scroll listener is set on it at the end of the first onCreateView.
     */
    var scrollView: ObservableNestedScrollView? = null

    /**
     * Labels and row containers stay null until the first onCreateView assigns them. findViewById
     * returns null for an id the layout lacks, so a missing view leaves its field null.
     */
    var chargeText: TextView? = null
    var ethernetText: TextView? = null
    var wifiText: TextView? = null
    var mobileNetworkText: TextView? = null

    var wifiSignalText: TextView? = null
    var mobileSignalText: TextView? = null

    var dataText: TextView? = null
    var batteryText: TextView? = null
    var deviceBoxStatusText: TextView? = null

    var noiseText: TextView? = null
    var simText: TextView? = null
    var simCardText: TextView? = null

    var mobileSignalLayout: LinearLayout? = null

    var wifiSignalLayout: RelativeLayout? = null

    var wifiLayout: RelativeLayout? = null

    var mobileLayout: LinearLayout? = null

    var simCardLayout: LinearLayout? = null

    var noiseLayout: RelativeLayout? = null

    var acPowerLayout: LinearLayout? = null

    var ethNetworkLayout: LinearLayout? = null

    var tamperLayout: LinearLayout? = null

    var batteryLayout: LinearLayout? = null

    var dataLayout: LinearLayout? = null

    var simNoLayout: LinearLayout? = null

    var simNoText: TextView? = null

    var wifiNameLayout: LinearLayout? = null

    var wifiNameText: TextView? = null

    var mobileOperatorLayout: LinearLayout? = null

    var mobileOperatorText: TextView? = null

    /**
     * Holders for host, battery and communication status replies. Each starts null.
     */
    var hostStatus: AlarmHostStatusResp.HostStatus? = null

    var batteryResp: BatteryResp? = null
    var communiStatusResp: CommuniStatusResp? = null

    var smokeDetectorPowerLayout: LinearLayout? = null
    var smokeDetectorPowerStatusText: TextView? = null

    var transmitterPowerLayout: LinearLayout? = null
    var transmitterPowerStatusText: TextView? = null

    var frequencyBandLayout: LinearLayout? = null
    var frequencyBandStatusText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This guard limits inflation and lookups to once per fragment instance. When the view is
        // requested again, the same View object comes back with its fields intact.
        if (null == rootView) {
            // Passing container with attachToRoot false gives the layout the parent's layout
            // params. Attaching the returned view is left to the fragment machinery.
            rootView = inflater.inflate(
                R.layout.fragment_status_axiom2_component, container, false
            )
            // Each lookup goes through a safe call on rootView, so every field here must be
            // treated as nullable by any code that reads it.
            scrollView = rootView?.findViewById(R.id.scroll_view)
            chargeText = rootView?.findViewById(R.id.tv_charge)
            ethernetText = rootView?.findViewById(R.id.tv_ethernet)
            wifiText = rootView?.findViewById(R.id.tv_wifi)
            wifiSignalText = rootView?.findViewById(R.id.tv_wifi_signal)
            mobileNetworkText = rootView?.findViewById(R.id.tv_mobile_network)
            mobileSignalText = rootView?.findViewById(R.id.tv_mobile_signal)
            dataText = rootView?.findViewById(R.id.tv_data)
            batteryText = rootView?.findViewById(R.id.tv_battery)
            deviceBoxStatusText = rootView?.findViewById(R.id.tv_device_box_status)
            simCardText = rootView?.findViewById(R.id.tv_sim)
            noiseText = rootView?.findViewById(R.id.tv_noise)
            simText = rootView?.findViewById(R.id.tv_sim_text)
            mobileSignalLayout = rootView?.findViewById(R.id.ly_mobile_signal)
            wifiSignalLayout = rootView?.findViewById(R.id.ly_wifi_signal)
            wifiLayout = rootView?.findViewById(R.id.ly_wifi)
            mobileLayout = rootView?.findViewById(R.id.ly_mobile)
            simCardLayout = rootView?.findViewById(R.id.ly_sim_card)
            noiseLayout = rootView?.findViewById(R.id.ly_noise)
            acPowerLayout = rootView?.findViewById(R.id.ly_ac_power)
            ethNetworkLayout = rootView?.findViewById(R.id.ly_eth_network)
            dataLayout = rootView?.findViewById(R.id.ly_data)
            batteryLayout = rootView?.findViewById(R.id.ly_battery)
            tamperLayout = rootView?.findViewById(R.id.ly_tamper)
            simNoLayout = rootView?.findViewById(R.id.ly_sim_no)
            simNoText = rootView?.findViewById(R.id.tv_sim_no)
            wifiNameLayout = rootView?.findViewById(R.id.ly_wifi_name)
            wifiNameText = rootView?.findViewById(R.id.tv_wifi_name)
            mobileOperatorLayout = rootView?.findViewById(R.id.ly_mobile_operator)
            mobileOperatorText = rootView?.findViewById(R.id.tv_mobile_operator)
            smokeDetectorPowerLayout = rootView?.findViewById(R.id.ly_smoke_detector_power)
            smokeDetectorPowerStatusText = rootView?.findViewById(R.id.tv_smoke_detector_power_status)
            transmitterPowerLayout = rootView?.findViewById(R.id.ly_transmitter_power)
            transmitterPowerStatusText = rootView?.findViewById(R.id.tv_transmitter_power_status)
            frequencyBandLayout = rootView?.findViewById(R.id.ly_frequency_band)
            frequencyBandStatusText = rootView?.findViewById(R.id.tv_frequency_band_status)

            // The listener receives this fragment. It is attached only after every field above has
            // been looked up.
            scrollView?.setScrollListener(StatusScrollListener(this))
        }
        // This is non-null after the first call, because inflate returns the new view.
        return rootView
    }

}
