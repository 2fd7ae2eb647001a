package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The device configuration web module's settings (DeviceConfigManager.storage). */
class DeviceConfigStorage(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("device_config", Context.MODE_PRIVATE)
}

/** Whether the device configuration web packs may be fetched over the network (DeviceConfigManager.init's netSwitch). */
object DeviceConfigSwitch {
    @Volatile
    var enabled = false
}
