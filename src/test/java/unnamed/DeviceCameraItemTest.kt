/*
 * Builds a locally added device with two channels and saves it with LocalDeviceManager. It then
 * wraps the channels into DeviceCameraItem in two ways: through a LocalDeviceCameraPair made from
 * ids, and straight from the device and channel objects. The checks cover the item's local, talk
 * and share flags, the converted device info the two items share, and the item's equality.
 */
package unnamed

import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import com.elvoro.iVMS.entity.channel.LocalChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A camera of a device added on the local network, as the player takes it. */
@RunWith(RobolectricTestRunner::class)
class DeviceCameraItemTest {

    @Test
    fun localChannelPlaysThroughItsConvertedDevice() {
        // A talk count of 1 lets the item for channel 1 report channel talk, while the item for
        // channel 2 does not.
        val device = LocalDevice().apply { setDeviceName("Hall NVR"); setChannelTalkCount(1) }
        LocalDeviceManager.getInstance().saveDevice(device, true)
        device.channels.add(LocalChannel(device.localId, 1, 0, "Door"))
        device.channels.add(LocalChannel(device.localId, 2, 3, "Zero"))

        // The pair holds only the device id, channel number and the second number, and its device
        // and camera info come from the device saved above.
        val pair = LocalDeviceCameraPair(device.localId, 2, 3)
        val zero = DeviceCameraItem(pair.iDeviceInfo, pair.iCameraInfo)
        val door = DeviceCameraItem(device, device.channels[0])

        assertTrue(door.isLocal && door.canTalk() && door.supportChannelTalk)
        assertFalse(zero.supportChannelTalk)
        assertFalse(door.isShared)
        // One device converts once, whichever of its channels asks.
        assertSame(door.deviceInfoEx, zero.deviceInfoEx)
        // The converted camera keeps the channel number it was built with.
        assertEquals(2, zero.cameraInfoEx!!.channelNo)
        // Items made from the same device and channel are equal, while items for different
        // channels are not.
        assertEquals(DeviceCameraItem(device, device.channels[0]), door)
        assertNotEquals(door, zero)
    }
}
