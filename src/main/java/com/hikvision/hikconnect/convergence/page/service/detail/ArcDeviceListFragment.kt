/*
 * Builds rows from DeviceSiteManager.tenantDataList, with names from DeviceManager, into one items
 * list that the ArcDeviceListAdapter shares. refreshDeviceList rebuilds that list in place and
 * notifies the adapter. A policy tap finds the row by serial and opens ArcCompanyInfoActivity with
 * that row's site id and name.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoActivity
import com.hikvision.hikconnect.convergence.page.service.arc.ArcDeviceListAdapter
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.ys.devicemgr.DeviceManager
import unnamed.ArcDeviceAdapterData
import unnamed.DeviceSiteManager
import unnamed.R

/**
 * The service detail page's ARC tab: the hosted devices with alarm-receiving-centre policies,
 * grouped by site (a site row, then its devices, the last one closing the group). A device's
 * policy opens its site's ARC page.
 */
class ArcDeviceListFragment : BaseFragment(), ArcDeviceListAdapter.OnArcDeviceClickListener {

    /**
     * The adapter holds this same instance, so the list is cleared and refilled rather than
     * replaced.
     */
    private val items = ArrayList<ArcDeviceAdapterData>()
    private var adapter: ArcDeviceListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_device_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ArcDeviceListAdapter(requireContext(), items).also {
            it.initialize()
            it.listener = this
        }
        view.findViewById<RecyclerView>(R.id.service_device_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ArcDeviceListFragment.adapter
        }
        refreshDeviceList()
    }

    fun refreshDeviceList() {
        // Maps serial to name. An unknown serial, or one with a null name, falls back to the
        // serial itself.
        val names = DeviceManager.getDevice().associate { it.deviceSerial to it.deviceInfo?.name }
        items.clear()
        // Entries without policies are skipped. The rest are grouped by groupId, a null one
        // counting as empty, in the order first seen.
        DeviceSiteManager.tenantDataList.filter { !it.policys.isNullOrEmpty() }.groupBy { it.groupId ?: "" }
            .forEach { (siteId, devices) ->
                val siteName = devices.first().arcCompanyName ?: devices.first().companyName ?: ""
                // The site row takes the first device's ARC company name, else its company name,
                // else an empty string.
                items.add(ArcDeviceAdapterData(siteId, siteName, "", "", 0, null, false, ArcDeviceListAdapter.ArcDeviceViewType.Top))
                // For three devices the rows run Top, Center, Center, Bottom; a single device gets
                // Top then Bottom.
                devices.forEachIndexed { index, device ->
                    val serial = device.deviceSerial ?: ""
                    items.add(
                        ArcDeviceAdapterData(
                            siteId, siteName, serial, names[serial] ?: serial, device.deviceCategory, device.policys, false,
                            if (index == devices.size - 1) ArcDeviceListAdapter.ArcDeviceViewType.Bottom else ArcDeviceListAdapter.ArcDeviceViewType.Center
                        )
                    )
                }
            }
        adapter?.notifyDataSetChanged()
    }

    override fun onPolicyClick(serial: String, policys: List<ExpPolicyEntity>?) {
        // The first row with this serial wins, so a serial listed under two sites opens the
        // earlier site.
        val device = items.firstOrNull { it.deviceSerial == serial } ?: return
        startActivity(
            Intent(context, ArcCompanyInfoActivity::class.java)
                .putExtra("group_id_key", device.siteId)
                .putExtra("group_name_key", device.siteName)
        )
    }

    /** The tab shows every device at once, so there is nothing more to load. */
    override fun onLoadMoreClick() {
    }
}
