package com.hikvision.hikconnect.msg.detail.event.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import unnamed.AlarmSettingView

/**
 * The expanded detail of an event list row: it holds the alarm detail view (pictures, type, time
 * and the live view / playback buttons) and binds the row's alarm to it.
 */
class EventDetailHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val detailHelper: AlarmSettingView = AlarmSettingView(context).also { addView(it) }

    fun bindData(activity: Activity, sourceType: Int, isPyroMsg: Boolean, alarm: AlarmLogInfoEx) {
        detailHelper.bindAlarm(activity, alarm, sourceType, isPyroMsg, alarm.isOpen)
    }
}
