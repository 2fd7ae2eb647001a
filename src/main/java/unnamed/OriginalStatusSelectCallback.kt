/*
 * Applies a chosen original status for an output module. The option's content is written into a
 * copy of the presenter's output info, then the option is relabelled with that status's display
 * text, and both are submitted.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter

class OriginalStatusSelectCallback(private val receiver: OutputModulePresenter) : Function1<ExtDevOptionItem, Unit> {
    override fun invoke(it: ExtDevOptionItem) {
        val transOutputModuleInfo = receiver.outputInfo?.copy()
        if (transOutputModuleInfo != null) {
            // This must be read before content is overwritten with display text below.
            val oldOriginalStatus = it.content
            transOutputModuleInfo.originalStatus = oldOriginalStatus
            val showTextID = OutputModuleStatusEnum.fromStatus(oldOriginalStatus)?.stringId
            it.content = receiver.getText(showTextID)
            receiver.submitOutputInfo(transOutputModuleInfo, it)
        }
    }
}
