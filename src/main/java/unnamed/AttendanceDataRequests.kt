package unnamed

import com.hikvision.hikconnect.attendance.datasource.SaasDeviceRepository
import com.hikvision.hikconnect.attendance.datasource.dao.SaasBAccountInfo
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasBAccountInfoRequest
import com.ys.ezdatasource.BaseDataRequest

/*
 * The attendance pages' data: the devices last listed, their doors and their picture accounts, kept in
 * SaasDeviceRepository, and the picture account fetched from the attendance system.
 */

/** The attendance devices last listed. */
class LocalDeviceListLoader : BaseDataRequest<List<SaasDeviceInfo>, YSNetSDKException>() {
    override fun rawLocal(dataRemote: Any?): Any = SaasDeviceRepository.getDeviceList()
}

/** Keeps [devices] as the attendance device list. */
class LocalDeviceListSaver(private val devices: List<SaasDeviceInfo>) : BaseDataRequest<Unit, YSNetSDKException>() {
    override fun rawLocal(dataRemote: Any?): Any {
        SaasDeviceRepository.saveDeviceList(devices)
        return Unit
    }
}

/** Keeps each of [devices] with all the list told of it. */
class LocalDeviceDetailSaver(private val devices: List<SaasDeviceInfo>) : BaseDataRequest<Unit, YSNetSDKException>() {
    override fun rawLocal(dataRemote: Any?): Any {
        devices.forEach { SaasDeviceRepository.saveDeviceInfo(it) }
        return Unit
    }
}

/** Keeps the door status the device was last told to have. */
class LocalDoorStatusSaver(private val device: SaasDeviceInfo) : BaseDataRequest<Unit, YSNetSDKException>() {
    override fun rawLocal(dataRemote: Any?): Any {
        SaasDeviceRepository.saveDeviceInfo(device)
        return Unit
    }
}

/** One attendance device as last listed, or null. */
class SaasDeviceInfoRequest(private val deviceSerial: String?) : BaseDataRequest<SaasDeviceInfo, YSNetSDKException>() {
    override fun rawLocal(dataRemote: Any?): Any? = SaasDeviceRepository.getDeviceInfo(deviceSerial)
}

/**
 * The account a device's picture is watched with, from the attendance system ([saasToken]: the
 * attendance id). The app key and token come as the system hands them out.
 */
class RemoteAccessTokenLoader(private val deviceSerial: String, private val saasToken: String) :
    BaseDataRequest<SaasBAccountInfo, YSNetSDKException>() {
    override fun rawRemote(dataLocal: Any?): Any {
        val response = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getSaasBAccountInfo(SaasBAccountInfoRequest(deviceSerial), saasToken).execute()
        val bean = response.data
        if (response.errorCode != "0" || bean == null) {
            throw YSNetSDKException(response.errorCode ?: "", 0)
        }
        return SaasBAccountInfo().apply {
            this.deviceSerial = this@RemoteAccessTokenLoader.deviceSerial
            accessToken = bean.accessToken
            decryptAppKey = bean.appKey
            decryptAccessToken = bean.appAccessToken
            areaDomain = bean.areaDomain
        }
    }
}

/** Keeps a device's picture account. */
object SaasAccountSaver {
    @JvmStatic
    fun save(account: SaasBAccountInfo) = SaasDeviceRepository.saveAccount(account)
}
