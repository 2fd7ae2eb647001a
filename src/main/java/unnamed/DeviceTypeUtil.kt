/*
 * Turns a list of integer policy codes into a comma-separated list of capability names, and maps a
 * DeviceModel to such a list. getModelPolicy first sorts the model into a category string, then
 * picks codes by category. buildPolicyDescription takes the same kind of ArrayList<Int> and checks
 * the codes in a fixed order, so the order of the input list does not change the result.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

object DeviceTypeUtil {
    @JvmStatic
    fun buildPolicyDescription(curPolicy: ArrayList<Int>): String {
        // Code 2 wins over every other code: the method returns this fixed full string at once,
        // and it already ends with P2p.
        if (curPolicy.contains(2)) {
            return "Real,Capture,Get,Alarm,Upgrade,Pipe,Config,Replay,P2p"
        }
        // Stays null until the first group that matches, which starts the text with "Get"; later
        // groups append with a leading comma. Tokens are not deduplicated, so [0, 4] gives
        // "Get,Real,Capture,Real,Pipe,Config,P2p".
        var builder: StringBuilder?
        if (curPolicy.contains(0)) {
            builder = StringBuilder("Get,Real,Capture")
        } else {
            builder = null
        }
        if (curPolicy.contains(1)) {
            if (builder != null) {
                builder.append(",Alarm,Upgrade,Pipe,Config")
            } else {
                builder = StringBuilder("Get,Alarm,Upgrade,Pipe,Config")
            }
        }
        // Codes 4 and 5 add the same tokens, and a list with both adds them once.
        if (curPolicy.contains(4) || curPolicy.contains(5)) {
            if (builder != null) {
                builder.append(",Real,Pipe,Config")
            } else {
                builder = StringBuilder("Get,Real,Pipe,Config")
            }
        }
        if (curPolicy.contains(3)) {
            if (builder != null) {
                builder.append(",Replay")
            } else {
                builder = StringBuilder("Get,Replay")
            }
        }
        var description = ""
        if (builder != null) {
            description = builder.toString()
        }
        // "P2p" always comes last. An empty list, or one with no known code, gives "Get,P2p"; [1,
        // 0, 3] gives "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,Replay,P2p".
        if (description.length == 0) {
            description = "Get,P2p"
        } else {
            description = description + ",P2p"
        }
        return description
    }

    @JvmStatic
    fun getModelPolicy(deviceModel: DeviceModel): ArrayList<Int> {
        val policy = ArrayList<Int>()
        // Map the model to its device category first, then the category to its policies
        val category: String
        when (deviceModel) {
            DeviceModel.CLOUD_HOST -> {
                category = "CLOUDBOX"
            }
            DeviceModel.ALARM_HOST, DeviceModel.AXIOM, DeviceModel.AXIOM2, DeviceModel.AXIOM_HYBRID, DeviceModel.AX_HYBRID_PRO -> {
                category = "AXIOM"
            }
            DeviceModel.DOORBELL, DeviceModel.GEN2_DOORBELL, DeviceModel.DB1, DeviceModel.WIRELESS_DOORBELL -> {
                category = "DOORBELL"
            }
            DeviceModel.DISTRIBUTION_ENTRANCE_DOOR, DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR, DeviceModel.ENTRANCE_DOOR -> {
                category = "DOORDSK"
            }
            DeviceModel.EXTERNAL_UNIT, DeviceModel.INDOOR_STATION -> {
                category = "VIS"
            }
            DeviceModel.ALARM_BOX -> {
                category = "ALARMBOX"
            }
            DeviceModel.NVR -> {
                category = "NVR"
            }
            DeviceModel.DVR -> {
                category = "DVR"
            }
            DeviceModel.W2S -> {
                category = "W2S"
            }
            DeviceModel.CLOUD_NET_SWITCH -> {
                category = "CLOUD_NET_SWITCH"
            }
            else -> {
                // Any model not listed above becomes "IPC" and so gets the camera-style code list.
                category = "IPC"
            }
        }
        // Camera-like categories get [1, 0, 3] in that order, and VIS and the alarm-style
        // categories get [1]. W2S matches no branch and returns an empty list.
        when (category) {
            "DVR", "IPC", "NVR", "DOORBELL" -> {
                policy.add(1)
                policy.add(0)
                policy.add(3)
            }
            "VIS" -> {
                policy.add(1)
            }
            "ALARMBOX", "CLOUD_NET_SWITCH", "DOORDSK", "AXIOM", "CLOUDBOX" -> {
                policy.add(1)
            }
        }
        return policy
    }
}
