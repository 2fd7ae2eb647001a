/*
 * Extends the recording controller so the playback page component follows the play state. It is
 * hidden for the current play source while playing and re-applied when play stops. After a
 * recording is saved, it is refreshed and shown with the new thumbnail and record file paths.
 */
package unnamed

import android.os.Bundle
import com.hikvision.hikconnect.playui.common.ComponentKey

class PlaybackCaptureHandler(playController: PlayController):RecordController(playController) {
    override fun onRecordSaved(filePath: String?, url: String?, success: Boolean) {
        super.onRecordSaved(filePath, url, success)

        val mPlayerAdapter = findComponent(ComponentKey.CAPTURE)?.component
        if(mPlayerAdapter is PlayPageController){
            mPlayerAdapter.refreshPage()
        }

        component?.hideByPlaySource(playController.getPlaySource())
        (component as PlayPageController?)?.let {
            val source = playController.getPlaySource()
            it.displayPage(source, Bundle().apply {
                putString("com.hikvision.hikconnect.EXTRA_THUMBNAIL_FILE_PATH", thumbnailFilePath)
                putString("com.hikvision.hikconnect.EXTRA_RECORD_FILE_PATH", recordFilePath)
            })
        }
    }

    override fun onPlayStart() {
        super.onPlayStart()
        component?.hideByPlaySource(playController.getPlaySource())
    }

    override fun onPlayStop() {
        super.onPlayStop()
        component?.applySource(playController.getPlaySource())
    }
}
