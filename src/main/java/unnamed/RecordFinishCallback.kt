/*
 * Runs when a custom voice recording ends and first finishes the recording on the presenter. A
 * clip shorter than 3 shows a toast and has its cached file deleted. Any longer clip is reported
 * as a success, using the cache file's name with ".pcm" removed.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import java.io.File

class RecordFinishCallback(
    val presenter: CustomAudioManagePresenter,
    val duration: Long,
    val recordName: String
) : Function0<Unit> {

    override fun invoke() {
        CustomAudioManagePresenter.finishRecording(this.presenter)
        if (duration < 3L) {
            this.presenter.view.showToast(R.string.custom_voice_duration_too_short)
            val file = File(this.presenter.cacheFilePath)
            if (file.isFile()) {
                file.delete()
            }
        } else {
            val cacheFileName = File(this.presenter.cacheFilePath).name
            // "rec1.pcm" gives "rec1". A name without ".pcm" makes indexOf return -1, and
            // substring then throws.
            val suffixIndex = cacheFileName.indexOf(".pcm")
            val fileName = cacheFileName.substring(0, suffixIndex)
            this.presenter.view.onRecordSuccess(this.recordName, fileName, this.presenter.cacheFilePath, duration.toString(), true)
        }
    }
}
