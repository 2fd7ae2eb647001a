/*
 * Bridges device-sharing helpers to React Native JavaScript. Device queries read locally cached
 * devices from DeviceManager to list IPC camera channels and report solar status. The QR methods
 * open share screens through ARouter, on the current activity where one is needed. The India
 * transfer methods read and write a prompt and a flag held on ShareRelationPrompt. Query methods
 * answer through a Promise, while navigation methods return nothing to JavaScript.
 */
package com.hikvision.hikconnect.reactnative.bridge

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.hikvision.hikconnect.routertemp.api.arouter.share.IShareService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import unnamed.ActivityStack
import unnamed.AppUtils
import unnamed.Logger2
import unnamed.ShareRelationPrompt

class HcIpcShareBizModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript looks the module up by this exact string, so changing it breaks every caller.
     */
    override fun getName(): String = "HCShareBriage"



    @ReactMethod
    fun getCamerasBySerials(readableArray: ReadableArray, promise: Promise) {
        val deviceSerialList = readableArray.toArrayList()
        // An empty serial list rejects instead of resolving an empty map.
        if (deviceSerialList.isEmpty()) {
            promise.reject(Exception("cant not find the device!"))
            return
        }
        val map = Arguments.createMap()
        for (deviceSerial in deviceSerialList) {

            (deviceSerial as String)

            // Only the local copy is read, and unknown or non-IPC serials are skipped with no key
            // in the result.
            val findDeviceInfo =
                DeviceManager.getDevice(deviceSerial).local()

            if (findDeviceInfo != null && findDeviceInfo.deviceModel == DeviceModel.IPC) {
                val cameraInfos: List<CameraInfoEx?> =
                    findDeviceInfo.deviceInfoEx.cameraInfos
                // For example, ["A","B"], where A is an IPC with channels 1 and 2 and B is
                // unknown, resolves to {A:[{…,channelNo:"1"},{…,channelNo:"2"}]}.
                if (cameraInfos.isNotEmpty()) {

                    val targetArray = Arguments.createArray()

                    for (cameraInfo in cameraInfos) {
                        val cameraInfoMap = Arguments.createMap()
                        // A null entry in the camera list throws here.
                        cameraInfoMap.putString("deviceSerial", cameraInfo!!.deviceSerial)
                        cameraInfoMap.putString("cameraName", cameraInfo.cameraName)
                        // The channel number is sent as a string, not a number.
                        cameraInfoMap.putString("channelNo", cameraInfo.channelNo.toString())
                        targetArray.pushMap(cameraInfoMap)
                    }
                    map.putArray(deviceSerial, targetArray)
                }

            }
        }
        // This resolves even when no serial matched, giving an empty map.
        promise.resolve(map)
    }

    @ReactMethod
    fun showQrcodeShareView(groupId: String, code: String) {
        ARouter.getInstance().build("/hc_share/qr/preview")
            .withString("com.hikvision.hikconnectEXTRA_SHARE_QR_QR_CODE_STRING", code)
            .navigation()

    }

    @ReactMethod
    fun jumpToQrcodeShareDetail(groupId: String, code: String) {
        Logger2.logDebug("ShareQR", "gotoShareQRCodeDetailPage  goToTemporaryQRPage group=$groupId, qrcode=$code ")
        // Without a current activity, or if IShareService is not found, nothing opens and
        // JavaScript is not told.
        val activity = ActivityStack.getInstance().currentActivity
        activity?.let {
            ARouter.getInstance().navigation(IShareService::class.java)?.showQrDetailsPage(it, groupId, code)
        }
    }

    /**
     * 生成二维码
     */
    @ReactMethod
    fun generateQRCodeWithGroupId(group: String, qrcode: String) {
        Logger2.logDebug("ShareQR", "generateQRCodeWithGroupId  goToTemporaryQRPage group=$group, qrcode=$qrcode ")
        // The same rule holds here: nothing happens without a current activity or service.
        val activity = ActivityStack.getInstance().currentActivity
        activity?.let {
            ARouter.getInstance().navigation(IShareService::class.java)?.showQrTempPage(it, group, qrcode)
        }
    }

    //========印度用户跨区转移相关==========
    @ReactMethod
    fun getShareRelationPromptAtIndia(promise: Promise) {
        //获取提示内容
        ShareRelationPrompt.requestPrompt(2) { data ->
            if (!TextUtils.isEmpty(data)) {
                // A non-empty result from requestPrompt is passed to queryBySerial, and its prompt
                // resolves the promise.
                ShareRelationPrompt.queryBySerial(
                    data!!
                ) { prompt -> promise.resolve(prompt) }
            } else {
                // A null or empty result rejects with a Throwable that has no message.
                promise.reject(Throwable())
            }
        }
    }

    @ReactMethod
    fun getTransferModalAtIndia(promise: Promise) {
        // This returns the flag last stored by setTransferModalAtIndia or held on
        // ShareRelationPrompt.
        promise.resolve(ShareRelationPrompt.transferModal)
    }

    @ReactMethod
    fun setTransferModalAtIndia(transferModal: Boolean, promise: Promise) {
        ShareRelationPrompt.transferModal = transferModal
        // The promise always resolves true once the flag is stored.
        promise.resolve(true)
    }
    //========印度用户跨区转移相关(end)==========

    @ReactMethod
    fun isSolarIPC(serial: String,promise: Promise){

       val findDeviceInfo = DeviceManager.getDevice(serial).local()
        // An unknown serial resolves false instead of rejecting.
        if(AppUtils.isNotNull(findDeviceInfo)) {
            promise.resolve(findDeviceInfo!!.isSolarIPC)
        } else {
            promise.resolve(false)
        }

    }


}
