/*
 * Device-card adapter for routers. Each card binds the common device data, and a click on the
 * operate layout opens the router detail page. An online router gets tags for upload speed,
 * download speed and terminal count, read from RouterSpeedCache by the router address. An offline
 * router gets only its IP, when known. The router API is looked up through ARouter each time and
 * may be absent. Then the speeds and count show as zero, and no IP tag is added.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi

class RouterDeviceItemAdapter (callback: CameraListItemClickListener, context: Context) : DeviceCardAdapter(callback, context) {

    /**
     * Suffixes for formatted speeds: cached rates are shown as Kbps, or divided by 1024 and shown
     * as Mbps.
     */
    private val mbpsUnit = "Mbps"
    private val kbpsUnit = "Kbps"

    override fun getLayoutId(): Int = R.layout.card2_adapter_router_item

    override fun getDeviceIcon(deviceInfo: DeviceInfo2): Int {
        return R.drawable.icon_home_logo_router
    }

    override fun bindViewHolder(item: Any, holder: BaseViewHolder) {
        // The item must be a DeviceInfoItem and the holder an OperateLayoutHolder, as made by
        // createViewHolder; other types throw ClassCastException.
        val data = item as DeviceInfoItem
        val viewHolder = holder as OperateLayoutHolder
        bindData(data, data.deviceInfo, viewHolder)

        viewHolder.operateLayout.run {
            // The listener is set on every bind. openRouterDevice checks online state at click
            // time, so a click on an offline card does nothing.
            this.setOnClickListener {
                openRouterDevice(data, this@RouterDeviceItemAdapter, it)
            }
        }

        if (data.deviceInfo.isOnline) {
            val provider = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java);
            // The cache is kept by the router's MAC address. With no provider the key is empty, and
            // any stat missing from the cache shows as 0.
            var ruoterName = provider?.getRouterAddress(context, data.deviceInfo) ?: ""
            val downloadSpeed =
                RouterSpeedCache.downlinkRates[ruoterName] ?: 0f
            val uploadSpeed =
                RouterSpeedCache.uplinkRates[ruoterName] ?: 0f
            // Example: 2560 is at least 1024, so it shows 2560 / 1024 as "2.5Mbps", while 512
            // shows "512.0Kbps". String.format uses the default locale, so the decimal separator
            // follows it.
            var downloadszie =
                if (downloadSpeed >= 1024) "${String.format("%.1f", downloadSpeed / 1024)}${mbpsUnit}" else "${String.format(
                    "%.1f", downloadSpeed
                )}${kbpsUnit}"
            var uploadSize =
                if (uploadSpeed >= 1024) "${String.format("%.1f", uploadSpeed / 1024)}${mbpsUnit}" else "${String.format(
                    "%.1f", uploadSpeed
                )}${kbpsUnit}"
            // Tags are added in this order: upload, download, then terminal count, each after its
            // icon.
            addStartIcon(viewHolder, R.drawable.ic_info_upload_speed)
            addTextTag(viewHolder, uploadSize)
            addStartIcon(viewHolder, R.drawable.ic_info_download_speed)
            addTextTag(viewHolder, downloadszie)
            val countsz = RouterSpeedCache.terminalCounts[ruoterName] ?: 0
            addStartIcon(viewHolder, R.drawable.ic_info_terminal_number)
            addTextTag(viewHolder, countsz.toString())
        } else {
            val provider = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java);
            val routerAddr = provider?.getRouterIp(context, data.deviceInfo)
            // No tag is added when the provider is missing or the IP is null or empty.
            if (!routerAddr.isNullOrEmpty())
                addTextTag(viewHolder, "$routerAddr")
        }
    }

    override fun createViewHolder(parent: ViewGroup): OperateLayoutHolder {
        return OperateLayoutHolder(inflateView(parent))
    }

    companion object {
        /**
         * 打开wifi设备
         */
        fun openRouterDevice(
            item: DeviceInfoItem, adapter: RouterDeviceItemAdapter,
            view: View
        ) {
            // The adapter supplies the context for navigation; an absent router API or an offline
            // device does nothing.
            if (item.deviceInfo.isOnline) {
                ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.jumpToRouterDetail(adapter.context, item.deviceInfo)
            }
        }
    }
}
