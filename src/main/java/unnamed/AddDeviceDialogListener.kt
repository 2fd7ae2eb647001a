/*
 * Handles a tap on an action-sheet row of add-device choices and routes each row index to a
 * different add-device screen through ARouter. Rows 0, 1 and 2 each look up
 * AddModuleNavigateService and ask it to refresh its add-device list before they navigate. Rows 0
 * and 1 also log a button event first. Any other index does nothing.
 */
package unnamed

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.base.NetStatusUtil
import com.ys.yslog.YsLog

class AddDeviceDialogListener(
        private val activity: Activity?,
        private val presenter: BaseChannelListPresenter?
) : ActionSheetListDialog.OnItemClickListener {
    override fun onItemClick(which: Int) {
        // Row 0 logs event 100010, refreshes the list, then opens the QR-code capture page by its
        // route path.
        if (which == 0) {
            YsLog.log(
                    AppBtnEvent(
                            100010
                    )
            )
            val addService = ARouter.getInstance().navigation(
                    AddModuleNavigateService::class.java
            )
            if (null != addService) {
                addService.refreshAddDeviceList()
            }
            ARouter.getInstance().build("/device/add/qrCodeCaptureActivity").navigation()
        } else if (which == 1) {
            YsLog.log(
                    AppBtnEvent(
                            100009
                    )
            )
            val addService = ARouter.getInstance().navigation(
                    AddModuleNavigateService::class.java
            )
            if (null != addService) {
                addService.refreshAddDeviceList()
            }

            ARouter.getInstance().navigation(
                    AddModuleNavigateService::class.java
            )
                .openAddDeviceSuccess(
                        activity!!)
        } else if (which == 2) {
            val addService =ARouter.getInstance().navigation(
                    AddModuleNavigateService::class.java
            )
            if (null != addService) {
                addService.refreshAddDeviceList()
            }
            // On the row-2 path, a null presenter throws NullPointerException after the list
            // refresh and before any network check, navigation or toast.
            if (presenter == null) {
                throw NullPointerException()
            }
            // Without a LAN connection the add-device home page is not opened, and the user sees
            // the kIsNotLAN toast instead.
            if (NetStatusUtil.isLanConnected()) {
                ARouter.getInstance().navigation(
                        AddModuleNavigateService::class.java
                )
                    .openAddDeviceHome(
                            activity!!)
            } else {
                Utils.showToast(activity, R.string.kIsNotLAN)
            }
        }
    }
}
