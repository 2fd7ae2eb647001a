package com.hikvision.hikconnect.devicesetting.eventpush

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** A device's event message push settings (com.hikvision.hikconnect.EXTRA_DEVICE_ID). It names its device. */
class EventMessagePushActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
