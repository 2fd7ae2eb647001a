package com.hikvision.hikconnect.devicesetting.relay

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.RelayOutputConfigView

/** Lists and renames a device's relay outputs; the page is its [view]. */
class RelayOutputConfigPresenter(val view: RelayOutputConfigView) : BasePresenter(view)
