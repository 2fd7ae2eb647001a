package unnamed

import com.elvoro.iVMS.entity.LocalDevice

/**
 * Keeps the devices added on the local network, each under the id it gave the device when it
 * was first saved.
 */
class LocalDeviceManager private constructor() {
    private val devices = ArrayList<LocalDevice>()
    private var nextId = 1L

    fun getDevices(): List<LocalDevice> = ArrayList(devices)

    fun getDeviceById(id: Long): LocalDevice? = devices.firstOrNull { it.localId == id }

    /**
     * Saves a device: a new one ([isNew], or one without an id yet) gets the next id and is
     * added; a known one takes the place of the saved device with its id.
     */
    fun saveDevice(device: LocalDevice, isNew: Boolean) {
        if (isNew || device.localId < 0) {
            device.localId = nextId++
        }
        val index = devices.indexOfFirst { it.localId == device.localId }
        if (index >= 0) devices[index] = device else devices.add(device)
    }

    fun updateDevice(device: LocalDevice, isNew: Boolean) = saveDevice(device, isNew)

    companion object {
        private val INSTANCE = LocalDeviceManager()

        @JvmStatic
        fun getInstance(): LocalDeviceManager = INSTANCE
    }
}
