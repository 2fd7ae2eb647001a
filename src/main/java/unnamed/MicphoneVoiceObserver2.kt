/*
 * Receives the speaker volume query result for the microphone screen and passes it to
 * MicphoneVoiceActivity. An error sets load state 2, any delivered value sets load state 1, and a
 * present result is repacked as a GetBeelVoiceResp for showVolume.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoicePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SpeakerVolumeGetRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import io.reactivex.observers.DefaultObserver

class MicphoneVoiceObserver2(val presenter: MicphoneVoicePresenter) : DefaultObserver<Any>() {
    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        (presenter.view as MicphoneVoiceActivity).setVolumeLoadState(2)

    }

    override fun onNext(speakerVolumeGetRes: Any) {
        val volume: Int
        val optional = speakerVolumeGetRes as Optional<out Any>
        (presenter.view as MicphoneVoiceActivity).setVolumeLoadState(1)
        // An absent Optional leaves only the load state change, and no volume is shown.
        if (optional.isPresent) {
            val voiceResp = GetBeelVoiceResp()
            voiceResp.rc = 1

            val activity = presenter.view as MicphoneVoiceActivity
            // A missing audioOutVolumelist or audioOutVolume yields volume 0, so showVolume still
            // gets a response with rc 1.
            volume = if ((optional.get() as SpeakerVolumeGetRes).audioOutVolumelist != null && (optional.get() as SpeakerVolumeGetRes).audioOutVolumelist.audioOutVolume != null) {
                (optional.get() as SpeakerVolumeGetRes).audioOutVolumelist.audioOutVolume.volume
            } else {
                0
            }
            voiceResp.auOut = volume
            activity.showVolume(voiceResp)
        }
    }
}
