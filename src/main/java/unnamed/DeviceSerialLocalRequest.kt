package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.ys.ezdatasource.BaseDataRequest

/**
 * The SaaS state last loaded for one device (DeviceSiteManager.tenantDataList), or null when the
 * last load held nothing for it.
 */
class DeviceSerialLocalRequest(private val deviceSerial: String?) :
    BaseDataRequest<SaasDeviceInfoResp.DataEntity?, Exception>() {

    override fun rawLocal(dataRemote: Any?): Any? =
        DeviceSiteManager.tenantDataList.firstOrNull { it.deviceSerial == deviceSerial }
}
