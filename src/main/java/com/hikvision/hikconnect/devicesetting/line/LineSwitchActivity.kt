package com.hikvision.hikconnect.devicesetting.line

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** The line (network link) switch of a device (line_switch_device, line_switch_status). Written from its callers alone: it names its device. */
class LineSwitchActivity : DevicePageActivity("line_switch_device")
