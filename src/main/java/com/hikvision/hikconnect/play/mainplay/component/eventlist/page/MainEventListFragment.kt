package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.AlarmLogCache
import unnamed.ButtonBarListener
import unnamed.DeviceConfig
import unnamed.PlayComponent

/**
 * The event list under the play window in event playback: the events of the camera that plays,
 * newest first. A tapped event, once its picture is had, plays in the window.
 */
class MainEventListFragment : EventPlayBackFragment(), ButtonBarListener<DeviceConfig>, PlayComponent.SourceChangeListener {

    override fun initViews() {
        component?.addSourceChangeListener(this)
        setCamera(component?.currentSource)
    }

    /** Another camera playing lists its events; another event of the same camera keeps the list. */
    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        if (newSource != null && (newSource.deviceSerial != deviceSerial || newSource.channelNo != channelNo)) {
            setCamera(newSource)
            updateEventList(true)
        }
    }

    private fun setCamera(source: PlaySource?) {
        deviceSerial = source?.deviceSerial
        channelNo = source?.channelNo ?: 0
    }

    override fun onImageReady(alarmLogId: String) {
        val alarm = AlarmLogCache.getInstance().alarmLogList.firstOrNull { it.alarmLogId == alarmLogId } ?: return
        // The play page plays the event that its event-playback mode carries.
        getPlayFragment()?.playModeLiveData?.value = PlayMode.PLAY_BACK_EVENT.apply { extra = alarm }
    }

    override fun onDestroyView() {
        component?.removeSourceChangeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super<EventPlayBackFragment>.onStart()
    }

    override fun onStop() {
        super<EventPlayBackFragment>.onStop()
    }
}
