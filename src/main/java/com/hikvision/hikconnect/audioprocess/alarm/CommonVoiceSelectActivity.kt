/*
 * Lets the user pick a custom audio from the loader's list and returns its id when back is
 * pressed. The incoming selectedId extra ticks the matching entry. Row taps go to
 * VoiceSelectAction, and whatever selectedId holds at back is the result.
 */
package com.hikvision.hikconnect.audioprocess.alarm

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CustomAudioLoader
import unnamed.R
import unnamed.VoiceSelectAction

/**
 * The alarm voice picker: the custom audios, one of them ticked (extra and result "selectedId"); back hands the
 * choice on.
 */
class CommonVoiceSelectActivity : BaseActivity() {

    /**
     * The id handed back on back; a new choice reaches the caller only if it is written here.
     */
    var selectedId: String = ""
    private val voiceAdapter = object : BaseQuickAdapter<PcmModel, BaseViewHolder>(R.layout.item_audio_config) {
        override fun convert(holder: BaseViewHolder, item: PcmModel) {
            holder.setText(R.id.tv_item_audio_config_name, item.name)
            // An unticked row gets resource 0, which clears the tick image.
            holder.setImageResource(R.id.iv_item_audio_config_select, if (item.selected) R.drawable.ic_checkmark_selected else 0)
        }
    }

    fun getVoiceAdapter(): BaseQuickAdapter<PcmModel, BaseViewHolder> = voiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.custom_audio_title)
        selectedId = intent.getStringExtra("selectedId").orEmpty()
        val list = CustomAudioLoader.getCustomAudioList().orEmpty()
        // Every entry whose id matches is ticked and every other one cleared, whatever the loader
        // left set.
        list.forEach { it.selected = it.id == selectedId }
        voiceAdapter.setList(list)
        voiceAdapter.setOnItemClickListener { _, _, position -> VoiceSelectAction(this).invoke(position) }
        setContentView(RecyclerView(this).apply { id = R.id.custom_audio_rv; layoutManager = LinearLayoutManager(context); adapter = voiceAdapter })
    }

    override fun onBackPressed() {
        // Back always returns RESULT_OK with the current id, whether or not it changed.
        setResult(RESULT_OK, Intent().putExtra("selectedId", selectedId))
        super.onBackPressed()
    }

    companion object {
        fun voiceAdapterOf(activity: CommonVoiceSelectActivity) = activity.voiceAdapter
    }
}
