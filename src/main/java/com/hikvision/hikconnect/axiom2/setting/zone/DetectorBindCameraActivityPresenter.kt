/*
 * Assembles the camera list for a host out of three sources: the given cameras grouped by device
 * and sorted, the host's cameras from Axiom2Service whose video recheck status is not "off" after
 * syncing with AlarmHostStatusManager.ipcZones, and ipcZones entries not yet in that list. The
 * three are joined with the grouped cameras of other devices that are not sub devices. The
 * presenter instance itself only holds the view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.util.CameraSortComparator
import unnamed.AlarmHostStatusManager
import unnamed.AXProViewContract
import unnamed.CommonHelpers
import unnamed.CameraItem

open class DetectorBindCameraActivityPresenter(view: DetectorBindCameraActivityContract.View) :
    BasePresenter(view), AXProViewContract {

    private var mView: DetectorBindCameraActivityContract.View = view

    companion object {
        /**
         * 主设备+ipc间隔设备的cam
         */
        @JvmStatic
        fun buildCameraList(
            hostId: String,
            list: List<CameraItem>
        ): List<CameraItem> {
            val result = CommonHelpers.newEmptyListParam(list, "list")
            // 按设备分组后排序
            val map = LinkedHashMap<String, ArrayList<CameraItem>>()
            // The LinkedHashMap keeps devices in the order their first camera appears, so only the
            // cameras inside each device group get reordered by CameraSortComparator.
            for (cam in list) {
                val key = cam.deviceId
                val pairs = map.getOrPut(key) { arrayListOf() }
                pairs.add(cam)
            }
            for (pairs in map.values) {
                val sortedList = pairs.sortedWith(CameraSortComparator())
                for (cam in sortedList) {
                    result.add(cam)
                }
            }

            // 绑在当前主机上未关闭视频复核的独立子设备
            val disabledCameraList = ArrayList<CameraItem>()
            // Axiom2Service is looked up through ARouter each time the list is built, and
            // getHCCameraList supplies the host's own cameras.
            val servive =
                ARouter.getInstance().navigation(Axiom2Service::class.java)
            val hcCameraList = servive.getHCCameraList(hostId)
            // Each host camera takes its name and recheck status from the first ipcZones entry
            // with the same id; cameras with no match keep their own values.
            for (cam in hcCameraList) {
                // 同步最新信息
                for (parentRecheckCamera in AlarmHostStatusManager.ipcZones) {
                    if (cam.cameraId == parentRecheckCamera.id) {
                        cam.name = parentRecheckCamera.name
                        cam.videoRecheckStatus = parentRecheckCamera.videoRecheckStatus
                        break
                    }
                }
            }
            for (cam in hcCameraList) {
                // Any status other than exactly "off", including null, keeps the camera in the
                // list.
                if ("off" != cam.videoRecheckStatus) {
                    disabledCameraList.add(cam)
                }
            }
            // 新增的独立设备，直接从父设备获取，并且过滤掉已添加的独立设备
            val parentRecheckCameras = AlarmHostStatusManager.ipcZones
            val parentSubCams = ArrayList<CameraItem>()
            for (parentRecheckCamera in parentRecheckCameras) {
                var addRel = false
                for (camera2 in disabledCameraList) {
                    // An ipcZones entry counts as already present only when both its id matches
                    // and the camera belongs to hostId.
                    if (camera2.cameraId == parentRecheckCamera.id && camera2.deviceId == hostId) {
                        addRel = true
                        break
                    }
                }
                // Entries with status "off" are dropped; the online flag is true only for the
                // exact status "online".
                if (!addRel && "off" != parentRecheckCamera.videoRecheckStatus) {
                    parentSubCams.add(
                        CameraItem(
                            hostId,
                            parentRecheckCamera.id,
                            parentRecheckCamera.name,
                            true,
                            "online" == parentRecheckCamera.status
                        )
                    )
                }
            }
            // 合并
            disabledCameraList.addAll(parentSubCams)
            // 本地非绑定主机的cam
            for (cam in result) {
                if (hostId == cam.deviceId) {
                    continue
                }
                if (cam.isSubDevice) {
                    continue
                }
                disabledCameraList.add(cam)
            }
            // Order of the result: host cameras that passed the filter, then the new ipcZones
            // entries, then other devices' cameras in grouped and sorted order.
            return disabledCameraList
        }
    }
}
