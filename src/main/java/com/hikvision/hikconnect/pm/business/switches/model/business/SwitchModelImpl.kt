/*
 * Builds a switch device's detail model from three ISAPI responses for one serial: device status,
 * work state and basic info. getSwitchInfo wraps each request in a Single and zips them.
 * buildSwitchInfo therefore runs only after all three have succeeded, and any single failure fails
 * the whole result. buildSwitchInfo takes CPU, memory and PoE figures from the first entry of each
 * list, reads uptime and the abnormal flag, and merges per-port state with port names matched by
 * id. getSwitchPanels is a separate direct request.
 */
package com.hikvision.hikconnect.pm.business.switches.model.business

import com.hikvision.hikconnect.pm.business.switches.model.IsapiSwitchService
import com.hikvision.hikconnect.pm.business.switches.model.entity.PortInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.SwitchDeviceInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.DeviceStatus
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortFailureEnum
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.PortRunTypeEnum
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchPanelStatus
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchesBasicInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchesWorkState

import io.reactivex.Single
import io.reactivex.functions.Function3

class SwitchModelImpl(private val deviceSerial:String,
                      private val isapiService: IsapiSwitchService) : SwitchModel {

    /**
     * 获取交换机详情信息
     */
    override fun getSwitchInfo(): Single<SwitchDeviceInfo> {
        // These three requests run when the returned Single is subscribed, on the subscribing
        // thread. An exception in a request is passed to the Single, not thrown by this method.
        val singleA = Single.fromCallable { isapiService.getDeviceStateInfo(deviceSerial) }
        val singleB = Single.fromCallable { isapiService.getSwitchWorkState(deviceSerial) }
        val singleC = Single.fromCallable { isapiService.getSwitchBasicInfo(deviceSerial) }
        // Because each request is synchronous, zip completes them one after another in the order
        // A, B, C. The first error is emitted and the combiner is never called.
        return Single.zip(singleA,singleB,singleC, Function3 { single1, single2, single3 ->
            return@Function3 buildSwitchInfo(single1, single2, single3)
        })
    }

    /**
     * Runs synchronously on the caller's thread, and its nullable return type lets it return null.
     */
    override fun getSwitchPanels(): SwitchPanelStatus? {
        return isapiService.getSwitchPanels(deviceSerial)
    }

    private fun buildSwitchInfo(deviceStatus:DeviceStatus,
                                switchWorkState:SwitchesWorkState,
                                switchBasicInfo:SwitchesBasicInfo):SwitchDeviceInfo {
        val switchDeviceInfo = SwitchDeviceInfo()

        // Fields are set only when data is present; with a null or empty list they keep whatever
        // default SwitchDeviceInfo gives them.
        deviceStatus.cpuList?.let {
            if (it.isNotEmpty()) {
                switchDeviceInfo.cpuUsage = it[0].cpuUtilization
            }
        }

        deviceStatus.memoryList?.let {
            if (it.isNotEmpty()) {
                val memoryInfo = it[0]
                // Usage divided by usage plus available, times 100, is stored as computed, with no
                // toInt conversion as in SwitchServiceImpl.
                val res = memoryInfo.memoryUsage /
                        (memoryInfo.memoryAvailable + memoryInfo.memoryUsage) * 100
                switchDeviceInfo.memoryUsage = res
            }
        }

        // Only the first power entry is read; used power, full power and weekly PoE peak are
        // copied unchanged.
        deviceStatus.powPowerList?.let {
            if (it.isNotEmpty()) {
                val powerInfo = it[0]
                switchDeviceInfo.usedPower = powerInfo.usedPower
                switchDeviceInfo.fullPower = powerInfo.fullPower
                switchDeviceInfo.weekPOECrest = powerInfo.weekPOECrest
            }
        }

        //交换机工作时间
        val upHour = deviceStatus.deviceUpTime
        //设备是否异常
        val abnormal:Boolean = deviceStatus.deviceStatus == "abnormal"
        switchDeviceInfo.workTime = upHour
        // Only the exact string "abnormal" marks the device abnormal; any other value, including
        // null, counts as normal.
        switchDeviceInfo.isAbnormal = abnormal

        //端口各个状态列表
        val switchPortStates = switchWorkState.portStateList
        //基本信息中的端口信息
        val switchPortInfos = switchBasicInfo.portInfoList
        val list = ArrayList<PortInfo>()

        // One PortInfo is created per entry of the work-state list, in its order, and the
        // basic-info list only supplies names. If no basic-info port shares the id, name keeps its
        // default. If several share it, the last match wins.
        for (switchPortState in switchPortStates) {
            val portInfo = PortInfo()
            for (switchPortInfo in switchPortInfos) {
                if (switchPortState.id == switchPortInfo.id) {
                    portInfo.name = switchPortInfo.name
                }
            }

            val failure = switchPortState.portFailure
            val portSum = switchPortState.portSum
            portInfo.id = switchPortState.id
            // Raw link state, run type and failure values are each mapped through their enum's
            // from function.
            portInfo.linkState = PortLinkStatusEnum.from(switchPortState.linkState)
            portInfo.type = PortRunTypeEnum.from(switchPortState.portRunType)
            // Rates and bandwidth usage are copied only when portSum is present; otherwise they
            // keep their defaults.
            portSum?.let {
                portInfo.sendRate = portSum.sendRate
                portInfo.receiverRate = portSum.receiverRate
                portInfo.sendTapeWidthUsage = portSum.sendTapeWidthUsage
                portInfo.receiverTapeWidthUsage = portSum.receiverTapeWidthUsage
            }
            portInfo.portFailureEnum = PortFailureEnum.from(failure)
            list.add(portInfo)
        }
        //前2个面板是否在下面
        val firstPortBottom = switchWorkState.panelPortType == "portNO2"
        // The flag is true only when panelPortType equals "portNO2"; any other value, null
        // included, sets it false.
        switchDeviceInfo.isFirstPortBottom = firstPortBottom
        switchDeviceInfo.portList = list

        return switchDeviceInfo
    }
}
