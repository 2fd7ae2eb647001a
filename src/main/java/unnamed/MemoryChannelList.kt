/*
 * Declares a type whose constructor takes a list of device-camera pairs.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class MemoryChannelList(memoryChannels: ArrayList<SimpleDeviceCameraPair>)
