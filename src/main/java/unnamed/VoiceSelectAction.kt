/*
 * Handles a tap on the voice list by moving the single selection mark to the tapped voice. It
 * clears the mark on the previously selected voice, marks the tapped one, stores its id on the
 * activity and redraws the list.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel

/**
 * 提示音列表选择监听器
 *
 * @constructor 构造函数.
 * @param commonVoiceSelectActivity commonVoiceSelectActivity.
 */
class VoiceSelectAction(val commonVoiceSelectActivity: CommonVoiceSelectActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The position must index the adapter's data, and every entry there must be a PcmModel or
        // the cast throws.
        val item = CommonVoiceSelectActivity.voiceAdapterOf(commonVoiceSelectActivity).data[position] as PcmModel
        // Tapping the voice that is already selected changes nothing and skips the redraw.
        if (commonVoiceSelectActivity.selectedId != item.id) {
            val iterator = commonVoiceSelectActivity.getVoiceAdapter().data.iterator()
            var pcmM: PcmModel? = null
            // Only the first entry whose id matches the old selection is unmarked.
            while (iterator.hasNext()) {
                val candidate = iterator.next() as PcmModel
                if (candidate.id == commonVoiceSelectActivity.selectedId) {
                    pcmM = candidate
                    break
                }
            }
            // When no entry matches the old id, for example before anything was chosen, only the
            // new mark is set.
            if (pcmM != null) {
                pcmM.selected = false
            }
            item.selected = true
            commonVoiceSelectActivity.selectedId = item.id
            // The whole list is redrawn, so both the old and the new row update.
            commonVoiceSelectActivity.getVoiceAdapter().notifyDataSetChanged()
        }
    }

}
