package unnamed

import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerChannelRowManager
import com.hikvision.hikconnect.cameralist.msgFilter.MsgFilterLineChannelListContract

/** A channel row with a tick: its name, ticked while it is picked; a tap reports it to the picker. */
class DeviceCameraPairBinder(callback: MsgFilterLineChannelListContract.Callback2) :
    PickerChannelRowManager(callback::isCameraChecked, { callback.onCameraChecked(it.deviceInfo, it.cameraInfo) })
