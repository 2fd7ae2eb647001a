package com.hikvision.hikconnect.devicesetting.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** A device's settings (key_device_id, key_device_add_type). Written from its callers alone: it names its device. */
@Route(path = "/devicesetting/device/setting")
class DeviceSettingActivity : DevicePageActivity("key_device_id")
