/*
 * Clears the presenter's selection, then deletes the file at its filePath, but only when that path
 * is an existing regular file.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter

import java.io.File

/**删除音频文件*/
class DeleteAudioFileAction(val presenter: CustomAudioManagePresenter) : () -> Unit {
    override fun invoke() {
        CustomAudioManagePresenter.clearSelected(presenter)
        val del = File(presenter.filePath)
        if (del.isFile) {
            del.delete()
        }
    }
}
