package com.hikvision.hikconnect.playui.base.page

import com.hikvision.hikconnect.playui.base.view.ReferenceLayout

/**
 * The component manager of a playback page. With no layout given, the base class creates and
 * attaches its own ReferenceLayout.
 */
abstract class PlaybackComponentManager(
    fragment: PlayFragment,
    componentLayout: ReferenceLayout? = null
) : ComponentManager(fragment, componentLayout)
