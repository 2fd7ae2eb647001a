package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.BaseDataRequest

/**
 * Hangs up call [callId] through the cloud, for the reason [hangupType] (2: an answer-only caller
 * was answered); the result carries no data.
 */
class CallHangupRequest(private val callId: String?, private val hangupType: Int) : BaseDataRequest<Void?, BaseException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        VideoIntercomRemoteDataSource(VideoIntercomRepository.getInstance()).intercomApi
            .hangup(callId ?: "", hangupType).execute()
        return null
    }
}
