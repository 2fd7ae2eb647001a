package unnamed

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.share.ShareDeviceResp
import io.reactivex.Observable

/** Asks the owner of a device for a share of it. */
class ShareDeviceRequest(private val request: ShareDeviceResp) {
    fun rxRemote(): Observable<BaseRespV3> = Observable.fromCallable {
        SerialNumSearchPresenter.api().requestShare(request.subSerial, request.permission, request.remark).execute()
    }
}
