/*
 * Builds the custom audio page in code and passes its actions to CustomAudioManagePresenter, which
 * answers through the View interface. The record button toggles on the presenter's recording flag,
 * and a finished recording comes back through onRecordSuccess to be saved.
 */
package com.hikvision.hikconnect.audioprocess.manage

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CustomAudioAdapter
import unnamed.R

/** The custom audio page: the recorded voices, a name and a record/stop button, and delete for the ticked voice. */
class CustomAudioManageActivity : BaseActivity(), CustomAudioManagePresenter.View {

    private val presenter = CustomAudioManagePresenter(this)
    /**
     * Row taps go to presenter.select, which ticks that row and shows the list again; the other
     * callback is empty.
     */
    private val adapter = CustomAudioAdapter({}, { presenter.select(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.custom_audio_title)
        val name = EditText(this).apply { id = R.id.custom_audio_name_et; setHint(R.string.custom_audio_name_hint) }
        val record = Button(this).apply { id = R.id.custom_audio_record_btn; setText(R.string.custom_audio_record) }
        record.setOnClickListener {
            if (presenter.isRecording()) {
                // A blank or spaces-only name is replaced by the custom audio title string.
                presenter.stopRecording(name.text.toString().ifBlank { getString(R.string.custom_audio_title) })
                record.setText(R.string.custom_audio_record)
            } else {
                presenter.startRecording()
                record.setText(R.string.custom_audio_stop)
            }
        }
        val delete = Button(this).apply { id = R.id.custom_audio_delete_btn; setText(R.string.custom_audio_delete) }
        delete.setOnClickListener { presenter.delete() }
        val list = RecyclerView(this).apply { id = R.id.custom_audio_rv; layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(name); addView(record); addView(delete)
            // Height 0 with weight 1 lets the list fill what the three controls above it leave.
            addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        // The first list loads only after the adapter is attached.
        presenter.refresh()
    }

    override fun showList(list: List<PcmModel>) {
        // Each list shown starts with every entry not playing.
        list.forEach { it.isPlaying = false }
        adapter.clearData()
        adapter.addData(list)
    }

    /**
     * Passes only the name, path and duration on; saveRecord works out the file name and id from
     * the path.
     */
    override fun onRecordSuccess(name: String, fileName: String, filePath: String, duration: String, select: Boolean) =
        presenter.saveRecord(name, filePath, duration)

    override fun onDestroy() {
        // A recording still running when the page closes ends here, so the microphone is let go.
        if (presenter.isRecording()) CustomAudioManagePresenter.finishRecording(presenter)
        super.onDestroy()
    }
}
