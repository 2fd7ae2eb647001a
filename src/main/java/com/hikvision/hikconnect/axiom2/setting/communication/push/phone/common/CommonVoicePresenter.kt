package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.util.Base64
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.CustomAudioUploadApi
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import unnamed.CustomAudioLoader
import unnamed.CustomAudioUrlHandler
import unnamed.R
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

/**
 * Reads the panel's custom voice and what it takes; imports a voice recorded in the app: the recording (16 kHz mono
 * PCM) is uploaded to the cloud as a WAV file, and the address the cloud gives is handed to CustomAudioUrlHandler,
 * which sets it as the panel's voice.
 */
class CommonVoicePresenter(val view: CommonVoiceContract.View2) : BasePresenter(view) {
    var customAudioCap: CustomAudioCapResp? = null
    var customAudioConfig: CustomAudioResp? = null
    val deviceId: String get() = mDeviceId

    fun load() = loadCapAndConfig(view, Axiom2HttpUtil.getCustomAudioCap(mDeviceId), Axiom2HttpUtil.getCustomAudioConfig(mDeviceId)) { cap, config ->
        customAudioCap = cap
        customAudioConfig = config
        view.showCustomAudio(cap, config)
    }

    /** Imports the app's recorded voice [voiceId] (a PcmModel's id) as the panel's voice. */
    fun importVoice(voiceId: String) {
        val voice = CustomAudioLoader.getCustomAudioList().orEmpty().firstOrNull { it.id == voiceId } ?: return
        view.showWaitingDialog()
        val upload = Observable.fromCallable {
            val wav = Base64.encodeToString(wav(File(voice.filePath).readBytes()), Base64.NO_WRAP)
            RetrofitFactory.getRetrofit().create(CustomAudioUploadApi::class.java)
                .upload(voice.name + ".wav", wav).execute().body()?.data?.url.orEmpty()
        }
        subscribeOnMainThread(upload, object : Axiom2Subscriber<String>(view) {
            override fun onNext(t: String) = CustomAudioUrlHandler(this@CommonVoicePresenter, voice.name).invoke(t)
            override fun onError(e: Throwable) {
                super.onError(e)
                this@CommonVoicePresenter.view.dismissWaitingDialog()
                this@CommonVoicePresenter.view.showToast(R.string.ax2_import_failure)
            }
        })
    }

    companion object {
        /** 16 kHz mono 16-bit PCM in a WAV file. */
        fun wav(pcm: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            DataOutputStream(out).apply {
                writeBytes("RIFF"); writeInt(Integer.reverseBytes(36 + pcm.size)); writeBytes("WAVEfmt ")
                writeInt(Integer.reverseBytes(16)); writeShort(java.lang.Short.reverseBytes(1).toInt()); writeShort(java.lang.Short.reverseBytes(1).toInt())
                writeInt(Integer.reverseBytes(16000)); writeInt(Integer.reverseBytes(32000))
                writeShort(java.lang.Short.reverseBytes(2).toInt()); writeShort(java.lang.Short.reverseBytes(16).toInt())
                writeBytes("data"); writeInt(Integer.reverseBytes(pcm.size)); write(pcm)
            }
            return out.toByteArray()
        }
    }
}
