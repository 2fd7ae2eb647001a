package com.hikvision.hikconnect.liveplay.vis.page

import android.content.Context
import com.hikvision.hikconnect.liveplay.vis.component.record.view.VisRecordPlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import unnamed.FullscreenComponent
import unnamed.LiveActionComponent
import unnamed.LiveControlComponent
import unnamed.LiveStatusComponent
import unnamed.LiveToolComponent
import unnamed.PlayerComponent
import unnamed.RecordComponent
import unnamed.TitleComponent
import unnamed.VisLiveOperateComponent
import unnamed.VisMessageComponent
import unnamed.VisSceneModeComponent

/**
 * The components of a door station's live page: its title (with the more menu that leads to
 * playback), its scene mode, the door bar and unlock, and the live page's play, status, capture and
 * record components (a recording's cover shows on its window when it ends), and the operate bar over the window (play, record, capture, talk, quality and
 * full screen), whose full-screen button works through the full-screen component's controller: that
 * component shows no button of its own here. Under it all, in portrait, the station's calls and alarms.
 */
class VisLiveComponentManager(fragment: VisLivePlayFragment) : LivePlayComponentManager(fragment) {

    init {
        addComponents(
            TitleComponent(fragment),
            VisSceneModeComponent(fragment),
            LiveActionComponent(fragment),
            PlayerComponent(fragment),
            object : RecordComponent(fragment) {
                override fun createRecordPlayView(playView: Context): ComponentPlayView? = VisRecordPlayView(playView)
                override fun createSecondaryRecordPlayView(playView: Context): ComponentPlayView? = VisRecordPlayView(playView)
            },
            LiveStatusComponent(fragment),
            LiveToolComponent(fragment),
            LiveControlComponent(fragment),
            object : FullscreenComponent(fragment) {
                override fun createPortraitComponent(context: Context): ComponentPlayView? = null
                override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
            },
            VisLiveOperateComponent(fragment),
            VisMessageComponent(fragment)
        )
    }
}
