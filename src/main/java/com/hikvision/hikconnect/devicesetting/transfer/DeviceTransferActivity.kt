package com.hikvision.hikconnect.devicesetting.transfer

import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** Hands a device over to another account (key_device_id). Written from its callers alone: it names its device. */
class DeviceTransferActivity : DevicePageActivity("key_device_id")
