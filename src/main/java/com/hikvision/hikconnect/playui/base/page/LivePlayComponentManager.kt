/*
 * Component manager whose layout defaults to null, so the base class builds its own.
 */
package com.hikvision.hikconnect.playui.base.page

import com.hikvision.hikconnect.playui.base.view.ReferenceLayout

abstract class LivePlayComponentManager(
    fragment: PlayFragment,
    componentLayout: ReferenceLayout? = null
) : ComponentManager(fragment, componentLayout)
