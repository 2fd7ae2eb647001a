package com.hikvision.hikconnect.devicesetting.micphone

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import unnamed.R

/**
 * A device's microphone and speaker volumes (key_device_id): the ring and talk volumes and the
 * speaker volume as the device reports them, or that they could not be read. It is started by
 * class name.
 */
class MicphoneVoiceActivity : BaseActivity() {

    private lateinit var presenter: MicphoneVoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micphone_voice)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_micphone_voice)
            addBackButton()
        }
        presenter = MicphoneVoicePresenter(this)
        presenter.loadVolumes(intent.getStringExtra("key_device_id")!!)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /** 1 read, 2 failed: the ring and talk rows say so when the read failed. */
    fun setLoadStatus(status: Int) {
        if (status == 2) {
            findViewById<TextView>(R.id.ring_volume).setText(R.string.loading_fail_retry)
            findViewById<TextView>(R.id.talk_volume).setText(R.string.loading_fail_retry)
        }
    }

    fun showVoiceVolume(resp: GetBeelVoiceResp) {
        findViewById<TextView>(R.id.ring_volume).text = resp.ringOut.toString()
        findViewById<TextView>(R.id.talk_volume).text = resp.talkOut.toString()
    }

    fun setVolumeLoadState(state: Int) {
        if (state == 2) {
            findViewById<TextView>(R.id.speaker_volume).setText(R.string.loading_fail_retry)
        }
    }

    fun showVolume(resp: GetBeelVoiceResp) {
        findViewById<TextView>(R.id.speaker_volume).text = resp.auOut.toString()
    }
}
