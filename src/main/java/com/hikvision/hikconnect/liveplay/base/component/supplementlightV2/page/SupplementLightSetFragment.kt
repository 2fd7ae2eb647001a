package com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page

import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment

/**
 * The supplement light component's page (SupplementLightComponent). Its button switches the light
 * itself and opens no page, so nothing shows this one: it holds nothing of its own.
 */
class SupplementLightSetFragment : ComponentFragment()
