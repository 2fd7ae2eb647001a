package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.BaseDataRequest

/** Asks the cloud whether the device is already talking with a phone: true when it is. */
class DeviceVoiceTalkRequest(private val deviceSerial: String?) : BaseDataRequest<Boolean, BaseException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        return VideoIntercomRemoteDataSource(VideoIntercomRepository.getInstance()).intercomApi
            .getTalkStatus(deviceSerial ?: "").execute()?.talking == true
    }
}
