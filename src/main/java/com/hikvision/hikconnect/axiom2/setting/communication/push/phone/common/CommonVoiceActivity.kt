package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageActivity
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import unnamed.R

/**
 * The voice the panel plays on its calls to phones (the phone tab's custom voice row): the panel's voice, a voice
 * recorded in the app (the custom audio page), and one of them picked (the voice picker) and imported.
 */
class CommonVoiceActivity : BaseActivity(), CommonVoiceContract.View2 {
    private val presenter by lazy { CommonVoicePresenter(this) }
    private lateinit var voiceText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_custom_voice)
        voiceText = TextView(this).apply { id = R.id.custom_voice_name_tv }
        content.addView(voiceText)
        content.addView(Button(this).apply {
            id = R.id.custom_voice_record_btn
            setText(R.string.ax2_custom_voice_record)
            setOnClickListener { startActivity(Intent(context, CustomAudioManageActivity::class.java)) }
        })
        content.addView(Button(this).apply {
            id = R.id.custom_voice_import_btn
            setText(R.string.ax2_custom_voice_import)
            setOnClickListener { startActivityForResult(Intent(context, CommonVoiceSelectActivity::class.java), 1) }
        })
        setContentView(content)
        presenter.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val voiceId = data?.getStringExtra("selectedId")
        if (resultCode == RESULT_OK && !voiceId.isNullOrEmpty()) presenter.importVoice(voiceId)
    }

    override fun showCustomAudio(cap: CustomAudioCapResp?, config: CustomAudioResp?) {
        voiceText.text = config?.customAudioName?.let { getString(R.string.ax2_custom_voice_current, it) }
            ?: getString(R.string.ax2_custom_voice_none)
    }
}
