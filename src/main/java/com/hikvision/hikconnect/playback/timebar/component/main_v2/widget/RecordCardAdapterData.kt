package com.hikvision.hikconnect.playback.timebar.component.main_v2.widget

import com.chad.library.adapter.base.entity.SectionEntity
import unnamed.RecordCardItem
import java.util.Calendar

/**
 * A row of the playback record cards: an hour header, or the card of one piece of recording
 * ([data]).
 */
class RecordCardAdapterData(val data: RecordCardItem?) : SectionEntity {

    override var isHeader: Boolean = false

    var header: String? = null

    /** Whether [time] falls within this card's recording, both ends included. */
    fun isTimeInRecordFile(time: Calendar): Boolean {
        val card = data ?: return false
        return time.timeInMillis in card.start..card.end
    }

    fun setSelected(selected: Boolean) {
        data?.isSelected = selected
    }
}
