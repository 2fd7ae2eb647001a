/*
 * Keeps the custom audio list, tracks the ticked file and records the microphone into a new PCM
 * file in the app's external files folder. refresh reloads from CustomAudioLoader and shows the
 * list; select and delete act on the list last loaded. startRecording starts a recorder and a
 * thread that writes to cacheFilePath until the recording flag drops. finishRecording drops the
 * flag and waits for that thread.
 */
package com.hikvision.hikconnect.audioprocess.manage

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.MD5Util
import unnamed.CustomAudioLoader
import unnamed.DeleteAudioFileAction
import unnamed.PresenterRefreshAction
import unnamed.RecordFinishCallback
import java.io.File
import java.io.FileOutputStream

/**
 * The custom audio page's work: lists the PCM files of the customAudio folder, records a new one (16 kHz mono PCM,
 * at least 3 s) and deletes the ticked one.
 */
class CustomAudioManagePresenter(val view: View) {

    interface View {
        fun showToast(resId: Int)
        fun showList(list: List<PcmModel>)
        fun onRecordSuccess(name: String, fileName: String, filePath: String, duration: String, select: Boolean)
    }

    /**
     * Replaced on each refresh; select indexes into it, so positions must come from the list last
     * shown.
     */
    var list: List<PcmModel> = emptyList()
    var filePath = ""
    var cacheFilePath = ""
    /**
     * Volatile because the record thread reads it in its loop while another thread clears it.
     */
    @Volatile private var recording = false
    private var recordThread: Thread? = null
    private var startTime = 0L

    fun refresh() {
        list = CustomAudioLoader.getCustomAudioList() ?: emptyList()
        view.showList(list)
    }

    fun select(position: Int) {
        val item = list[position]
        clearSelected(this)
        item.selected = true
        filePath = item.filePath
        view.showList(list)
    }

    /**
     * Delete and then reload run later on the main looper, in that order.
     */
    fun delete() = Handler(Looper.getMainLooper()).post { DeleteAudioFileAction(this).invoke(); PresenterRefreshAction(this).invoke() }

    fun isRecording() = recording

    fun startRecording() {
        val folder = File(ARouter.getInstance().navigation(ApplicationService::class.java).context!!.getExternalFilesDir(null), "customAudio")
        folder.mkdirs()
        cacheFilePath = File(folder, "${System.currentTimeMillis()}.pcm").path
        // At least 3200 bytes, which is 0.1 s at 16000 samples × 2 bytes; a larger system minimum
        // wins, and an error result also becomes 3200.
        val size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(3200)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        // Raised before the thread starts, so its loop does not end at once.
        recording = true
        startTime = System.currentTimeMillis()
        recorder.startRecording()
        recordThread = Thread {
            try {
                FileOutputStream(cacheFilePath).use { out ->
                    val buffer = ByteArray(size)
                    while (recording) {
                        val read = recorder.read(buffer, 0, size)
                        // Reads of zero or an error code are not written.
                        if (read > 0) out.write(buffer, 0, read)
                    }
                }
            } finally {
                // However the loop ends, the flag drops and the recorder is stopped and released
                // on this thread.
                recording = false
                recorder.stop()
                recorder.release()
            }
        }.apply { start() }
    }

    /** Ends the recording and hands it on under the given name (RecordFinishCallback). */
    fun stopRecording(name: String) {
        // Duration is truncated to whole seconds: 3.9 s gives 3.
        RecordFinishCallback(this, (System.currentTimeMillis() - startTime) / 1000, name).invoke()
    }

    /** Keeps a finished recording under its name, as the loader keeps each file's model. */
    fun saveRecord(name: String, path: String, duration: String) {
        val model = PcmModel()
        // The id is the file's MD5, so identical audio gives the same key.
        model.id = MD5Util.getFileMD5String(File(path))
        model.fileName = File(path).name
        model.name = name
        model.filePath = path
        model.duration = duration
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
            .saveObjectWithType("PCM_MODEL", model.id, model, object : TypeToken<HashMap<String, PcmModel>>() {}.type)
        refresh()
    }

    companion object {
        fun clearSelected(presenter: CustomAudioManagePresenter) = presenter.list.forEach { it.selected = false }

        fun finishRecording(presenter: CustomAudioManagePresenter) {
            // Dropping the flag lets the loop end after its current read.
            presenter.recording = false
            // The recording's last read is written before the file is named and kept (its model is keyed by its MD5).
            presenter.recordThread?.join()
        }
    }
}
