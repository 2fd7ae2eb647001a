package com.hikvision.hikconnect.devicesetting.modifyname

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.devicesetting.DevicePageActivity

/** Renames a device (EXTRA_DEVICE_ID). It names its device. */
@Route(path = "/devicesetting/modifyDeviceNameActivity")
class ModifyDeviceNameActivity : DevicePageActivity("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
