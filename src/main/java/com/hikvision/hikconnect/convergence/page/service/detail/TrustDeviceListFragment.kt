package com.hikvision.hikconnect.convergence.page.service.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import unnamed.DeviceSerialClickListener
import unnamed.DeviceSiteManager
import unnamed.R
import unnamed.TrustDeviceListAdapter

/**
 * The service detail page's trust tab: every device that an installer hosts for the account; a
 * row opens that device's service detail.
 */
open class TrustDeviceListFragment : BaseFragment() {

    private var adapter: TrustDeviceListAdapter? = null

    /** The devices of this tab, out of all that installers host. */
    open fun select(devices: List<SaasDeviceInfoResp.DataEntity>): List<SaasDeviceInfoResp.DataEntity> = devices

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_device_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TrustDeviceListAdapter(requireContext()).also { it.listener = DeviceSerialClickListener(this) }
        view.findViewById<RecyclerView>(R.id.service_device_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrustDeviceListFragment.adapter
        }
        refreshDeviceList()
    }

    /** Shows the hosted devices as the last site load left them. */
    fun refreshDeviceList() {
        adapter?.setDevices(select(ArrayList(DeviceSiteManager.tenantDataList)))
    }
}
