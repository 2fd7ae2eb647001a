/*
 * When a device in the trusted device list is picked, logs a button event and opens the device
 * service detail screen. The selected serial number goes to that screen as an intent extra.
 */
package unnamed

import android.content.Intent
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailActivity
import com.hikvision.hikconnect.convergence.page.service.detail.TrustDeviceListFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class DeviceSerialClickListener(val fragment: TrustDeviceListFragment) :
    TrustDeviceListAdapter.OnDeviceSelectedListener {

    override fun onDeviceSelected(serialNo: String) {
        YsLog.log(AppBtnEvent(160003))
        val intent = Intent(fragment.context, DeviceServiceDetailActivity::class.java)
        intent.putExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO", serialNo)
        fragment.context?.startActivity(intent)
    }
}
