/*
 * Shows ARC devices in a list where each row is a top, center or bottom item, chosen from the row
 * data's location. The adapter registers three inner item providers, and each binds its own
 * layout. Center and bottom rows take their device icon from getDeviceIcon. Clicks on a row's
 * policy status icon, and on the bottom row's load-more text, go out through the optional
 * listener, which the host sets after building the adapter.
 */
package com.hikvision.hikconnect.convergence.page.service.arc

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import unnamed.ArcDeviceAdapterData
import unnamed.ProviderMultiAdapter
import unnamed.R
import unnamed.ViewIds7

class ArcDeviceListAdapter(
    context: Context,
    private val items: ArrayList<ArcDeviceAdapterData>
) : ProviderMultiAdapter<ArcDeviceAdapterData>(items) {

    /**
     * Nullable; while it is unset, every policy and load-more click is dropped by the safe calls
     * in the providers.
     */
    var listener: OnArcDeviceClickListener? = null

    /**
     * Uses the ordinal of data.location as the view type, so its order has to match
     * ArcDeviceViewType, which the providers report as their itemViewType; for example, a location
     * with ordinal 2 is bound by BottomItemProvider.
     */
    override fun getItemType(data: ArcDeviceAdapterData): Int {
        return data.location.ordinal
    }

    override fun registerProviders() {
        providerDelegate.registerProvider(TopItemProvider())
        providerDelegate.registerProvider(CenterItemProvider())
        providerDelegate.registerProvider(BottomItemProvider())
    }


    inner class TopItemProvider : BaseItemProvider<ArcDeviceAdapterData>() {

        override val itemViewType: Int get() {
            return ArcDeviceViewType.Top.ordinal
        }

        override val layoutId: Int get() {
            return R.layout.arc_device_top_item
        }

        override fun convert(
            helper: BaseViewHolder,
            data: ArcDeviceAdapterData,
        ) {
            // The top row shows only the site name and has no icon or click handling.
            helper.setText(ViewIds7.site_name_tv, data.siteName)
        }

    }

    inner class CenterItemProvider : BaseItemProvider<ArcDeviceAdapterData>() {

        private fun onPolicyStatusClick(
            adapter: ArcDeviceListAdapter,
            data: ArcDeviceAdapterData,
            v: View
        ) {
            adapter.listener?.onPolicyClick(data.deviceSerial, data.policys)
        }

        override val itemViewType: Int get() {
            return ArcDeviceViewType.Center.ordinal
        }

        override val layoutId: Int get() {
            return R.layout.arc_device_center_item
        }

        override fun convert(
            helper: BaseViewHolder,
            data: ArcDeviceAdapterData,
        ) {
            helper.setImageResource(
                ViewIds7.arc_device_type_iv,
                getDeviceIcon(
                    this@ArcDeviceListAdapter,
                    data.deviceCategory
                )
            )
            helper.setText(ViewIds7.arc_device_name_tv, data.deviceName)
            // The click listener is attached again on every bind, so a recycled view always
            // reports the deviceSerial and policys of the row now bound to it.
            helper.getView<View>(ViewIds7.arc_policy_status_iv)?.setOnClickListener {
                onPolicyStatusClick(this@ArcDeviceListAdapter, data, it)
            }
        }

    }


    inner class BottomItemProvider : BaseItemProvider<ArcDeviceAdapterData>() {

        private fun onPolicyStatusClick(
            adapter: ArcDeviceListAdapter,
            data: ArcDeviceAdapterData,
            v: View
        ) {
            adapter.listener?.onPolicyClick(data.deviceSerial, data.policys)
        }

        private fun onLoadMoreClick(
            adapter: ArcDeviceListAdapter,
            v: View
        ) {
            adapter.listener?.onLoadMoreClick()
        }

        override val itemViewType: Int get() {
            return ArcDeviceViewType.Bottom.ordinal
        }

        override val layoutId: Int get() {
            return R.layout.arc_device_bottom_item
        }

        override fun convert(
            helper: BaseViewHolder,
            data: ArcDeviceAdapterData,
        ) {
            helper.setImageResource(
                ViewIds7.bottom_arc_device_type_iv,
                getDeviceIcon(
                    this@ArcDeviceListAdapter,
                    data.deviceCategory
                )
            )
            helper.setText(ViewIds7.bottom_arc_device_name_tv, data.deviceName)
            // The load-more text is visible only for rows whose isNeedLoadMore is true; its click
            // carries no row data and only calls onLoadMoreClick.
            helper.setVisible(ViewIds7.arc_list_load_more_tv, data.isNeedLoadMore)
            helper.getView<View>(ViewIds7.bottom_arc_policy_status_iv)?.setOnClickListener {
                onPolicyStatusClick(this@ArcDeviceListAdapter, data, it)
            }
            helper.getView<View>(ViewIds7.arc_list_load_more_tv)?.setOnClickListener {
                onLoadMoreClick(this@ArcDeviceListAdapter, it)
            }
        }
    }

    /**
     * Callbacks raised by row clicks: onPolicyClick receives the device serial and its possibly
     * null policy list, and onLoadMoreClick takes no arguments.
     */
    interface OnArcDeviceClickListener {
        fun onPolicyClick(serial: String, policys: List<ExpPolicyEntity>?)
        fun onLoadMoreClick()
    }

    /**
     * Declaration order fixes the ordinals used as view types: Top 0, Center 1, Bottom 2.
     */
    enum class ArcDeviceViewType {
        Top,
        Center,
        Bottom
    }

    companion object {
        // Maps a device category code to its list icon
        fun getDeviceIcon(adapter: ArcDeviceListAdapter, categoryType: Int): Int {
            val resId =
                when (categoryType) {
                    // Several codes share an icon; for example, 9 maps to the NVR drawable just as
                    // 2 does, and a code not listed here, such as 6, falls through to the IPC icon
                    // via else.
                    0,
                    1,
                    7,
                    10 -> R.drawable.rn_device_ipc
                    2,
                    9 -> R.drawable.rn_device_nvr
                    3 -> R.drawable.rn_device_alarm_host
                    4 -> R.drawable.rn_device_visual_intercom
                    5 -> R.drawable.rn_device_accesscontrol
                    8 -> R.drawable.rn_device_doorbell
                    11 -> R.drawable.rn_device_switch
                    999 -> R.drawable.icon_device_universal
                    else -> R.drawable.rn_device_ipc
                }
            return resId
        }
    }

}
