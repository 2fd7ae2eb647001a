package com.hikvision.hikconnect.devicesetting.micphone

import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.RingTalkVolumeGetRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SpeakerVolumeGetRes
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable
import unnamed.MicphoneVoiceObserver
import unnamed.MicphoneVoiceObserver2

/** Reads a device's ring and talk volumes and its speaker volume through the cloud's ISAPI transmission. */
class MicphoneVoicePresenter(val view: BaseActivity) : BasePresenter(view) {

    fun loadVolumes(deviceSerial: String) {
        subscribe(read(deviceSerial, "/ISAPI/System/Audio/AudioOut/channels/1", RingTalkVolumeGetRes::class.java), MicphoneVoiceObserver(this))
        subscribe(read(deviceSerial, "/ISAPI/System/Audio/speaker", SpeakerVolumeGetRes::class.java), MicphoneVoiceObserver2(this))
    }

    private fun <T : Any> read(deviceSerial: String, path: String, type: Class<T>): Observable<Optional<T>> = Observable.fromCallable {
        val data = UserDeviceApi.transmit(deviceSerial, "GET $path?format=json\r\n")
        Optional.fromNullable(JsonUtils.fromJson(data, type))
    }
}
