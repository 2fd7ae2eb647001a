/*
 * Shows a volume query result in the activity. Errors set load status 2, and any delivered value
 * sets status 1. A present value is copied into a GetBeelVoiceResp with rc 1 and displayed.
 * presenter.view must be a MicphoneVoiceActivity, or the casts throw. onComplete does nothing.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoicePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.RingTalkVolumeGetRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import io.reactivex.observers.DefaultObserver

class MicphoneVoiceObserver(val presenter: MicphoneVoicePresenter) : DefaultObserver<Optional<RingTalkVolumeGetRes>>() {
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        (presenter.view as MicphoneVoiceActivity).setLoadStatus(2)
    }

    override fun onNext(optional: Optional<RingTalkVolumeGetRes>) {
        (presenter.view as MicphoneVoiceActivity).setLoadStatus(1)
        // An absent Optional still sets status 1 but leaves the shown volumes unchanged.
        if (optional.isPresent) {
            val resp = GetBeelVoiceResp()
            resp.rc = 1
            // A missing volume list, entry or value falls back to 0. talkOut follows the same
            // rule.
            resp.ringOut = optional.get().audioOutVolumelist?.audioOutVolume?.volume ?: 0
            resp.talkOut = optional.get().audioOutVolumelist?.audioOutVolume?.talkVolume ?: 0
            (presenter.view as MicphoneVoiceActivity).showVoiceVolume(resp)
        }
    }

}
