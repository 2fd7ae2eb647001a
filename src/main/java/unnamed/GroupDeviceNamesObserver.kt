package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.GroupDeviceResp
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import io.reactivex.observers.DefaultObserver

/**
 * Hears the names of the sites and devices a page of service messages names: each device the
 * cloud named gets its name, a row without device names gets theirs, then the page is shown. A
 * failed lookup shows the page as it came.
 */
class GroupDeviceNamesObserver(private val presenter: ServiceMessagePresenter, private val resp: SaaSMessageListResp) :
    DefaultObserver<GroupDeviceResp>() {

    override fun onNext(names: GroupDeviceResp) {
        val deviceNames = names.deviceNames.orEmpty()
        for (row in resp.data.rows.orEmpty()) {
            val devices = row.devices.orEmpty()
            devices.forEach { device -> deviceNames[device.deviceSerial]?.let { device.deviceName = it } }
            if (row.deviceNames.isNullOrEmpty() && devices.isNotEmpty()) {
                row.deviceNames = devices.joinToString(",") { it.deviceName ?: it.deviceSerial ?: "" }
            }
        }
        presenter.showPageResult(resp.data)
    }

    override fun onError(e: Throwable) = presenter.showPageResult(resp.data)

    override fun onComplete() {}
}
