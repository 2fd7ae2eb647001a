/*
 * Adds nothing to DeviceInfoAdapterBase; both constructor arguments pass straight through.
 */
package unnamed

class DeviceInfoBooleanItem(info: DeviceInfo2, canInput: Boolean?) :
    DeviceInfoAdapterBase(info, canInput)
