/*
 * Checks DeviceTypeUtil's policy list for each device model, and the text it builds from such a
 * list. policyOf gathers the policies of every DeviceModel in a group into a set, so a set of one
 * element shows that all models of the group share one policy.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** A device's share policy follows the group of its model. */
class DeviceTypeUtilTest {

    private fun policyOf(group: DeviceModelGroup) =
        DeviceModel.values().filter { group.isBelong(it) }.map { DeviceTypeUtil.getModelPolicy(it) }.toSet()

    @Test
    fun modelGroupsShareTheirPolicy() {
        assertEquals(setOf(arrayListOf(1)), policyOf(DeviceModelGroup.ALARM_HOST))
        assertEquals(setOf(arrayListOf(1)), policyOf(DeviceModelGroup.VIS))
        assertEquals(setOf(arrayListOf(1, 0, 3)), policyOf(DeviceModelGroup.DOORBELL))
        assertEquals(setOf(arrayListOf(1, 0, 3)), policyOf(DeviceModelGroup.NVR))
        // isBelong answers false for a null model instead of failing.
        assertEquals(false, DeviceModelGroup.NVR.isBelong(null))
    }

    @Test
    fun policyDescription() {
        assertEquals("Get,Alarm,Upgrade,Pipe,Config,P2p",
            DeviceTypeUtil.buildPolicyDescription(DeviceTypeUtil.getModelPolicy(DeviceModel.AXIOM2)))
        assertEquals("Get,Real,Capture,Alarm,Upgrade,Pipe,Config,Replay,P2p",
            DeviceTypeUtil.buildPolicyDescription(DeviceTypeUtil.getModelPolicy(DeviceModel.IPC)))
        // An empty policy still yields Get and P2p, so those two names come from the builder
        // itself and not from the list.
        assertEquals("Get,P2p", DeviceTypeUtil.buildPolicyDescription(arrayListOf()))
    }
}
