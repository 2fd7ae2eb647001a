/*
 * Shows a device-settings row for the device's offline-notification switch, which changes the
 * setting on the server and mirrors it in the stored device info. updateView sets the switch from
 * deviceInfo.offlineNotify and hides the inner layouts. Tapping the switch asks for confirmation
 * before turning the setting off, or calls toggleOfflineNotify directly to turn it on.
 * toggleOfflineNotify sends the request inside an Observable. On success it saves the new value
 * and calls updateView again; on error it maps the error code to a toast or a navigation.
 * isSupport returns false for every device.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.sdk.restful.bean.req.NotifySwitch
import com.hikvision.hikconnect.sdk.restful.model.cameramgr.NotifySwitchReq
import com.hikvision.hikconnect.sdk.restful.model.cameramgr.NotifySwitchResp
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DefaultObserver

import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

/**
 * <p>
 * TODO 设备上下线记录
 */
@SettingTypeAnnotation(SettingType.TYPE_ONLINE_TIME)
class OnlineTimeHolder(containerLayout: View, context: DeviceHolderContext?, disposable: CompositeDisposable?) : AbstractSettingHolder(containerLayout, context, disposable), View.OnClickListener {

    //上下线时间记录
    private var onlineTimeLayout: LinearLayout? = null
    //上下线提示通知
    private var offlineNotifyLayout: LinearLayout? = null
    /**
     * The switch mirrors deviceInfo.offlineNotify, and its taps are handled in onClick.
     */
    private var offlineNotifyButton: HikSwitchButton? = null
    private var onlineTimeTip: TextView? = null

    @SuppressLint("WrongConstant")
    override fun updateView() {
        if (shouldShow()) {
            val deviceInfoExt = holderContext?.getDeviceInfoExt() ?: return
            // A value of exactly 1 shows the switch on; any other value shows it off.
            offlineNotifyButton?.setOn(deviceInfoExt.deviceInfo.offlineNotify == 1, true)
            offlineNotifyButton?.setOnClickListener(this)
            // All three inner sections are hidden, even though the row itself is made visible.
            onlineTimeLayout?.visibility = View.GONE
            onlineTimeTip?.visibility = View.GONE
            offlineNotifyLayout?.visibility = View.GONE
            setVisible(true)
        } else {
            setVisible(false)
        }
    }

    override fun initViews() {
        onlineTimeLayout = findView(ViewIds.online_time_layout) as LinearLayout?
        offlineNotifyLayout = findView(ViewIds.offline_notify_layout) as LinearLayout?
        offlineNotifyButton = findView(ViewIds.offline_notify_button) as HikSwitchButton?
        onlineTimeTip = findView(ViewIds.online_time_tip) as TextView?
    }

    /**
     * Returns false for any input, including null.
     */
    override fun isSupport(ext: DeviceInfoExt?): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_online_time
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.offline_notify_button -> {
                // Both the activity and the device info must be present; otherwise the tap is
                // ignored.
                val ctx: Activity? = holderContext!!.getActivity()
                val deviceInfoExt = holderContext!!.getDeviceInfoExt()
                if (ctx == null || deviceInfoExt == null) {
                    return
                }
                val offlineNotify = deviceInfoExt.deviceInfo.offlineNotify
                // Only turning the setting off is confirmed. In this dialog the positive button
                // carries the cancel label and does nothing, while the negative button carries the
                // OK label and performs the toggle.
                if (offlineNotify == 1) {
                    // No dialog is built on a finishing activity, and the tap is then dropped.
                    if (ctx.isFinishing) {
                        return
                    }
                    AlertDialog.Builder(ctx).setMessage(R.string.detail_notify_online_close_btn_tip)
                            .setPositiveButton(R.string.hc_public_cancel) { dialog,
                                                                                 which ->
                                // do nothing
                            }
                            .setNegativeButton(R.string.hc_public_ok) { dialog, which ->
                                toggleOfflineNotify()
                            }.create().show()
                } else {
                    toggleOfflineNotify()
                }
            }
        }
    }

    /**
     * 开关设备上下线提示通知
     */
    fun toggleOfflineNotify() {
        val deviceInfoExt: DeviceInfoExt = this.holderContext?.getDeviceInfoExt() ?: return
        // The target status is the inverse of the current flag: 1 becomes 0, and any other value
        // becomes 1.
        val i = if (deviceInfoExt.deviceInfo.offlineNotify == 1) 0 else 1
        // The wait dialog is dismissed again in both onNext and onError.
        showWaitDialog()

        subscribe(Observable.fromCallable {
            // Without a network the callable throws error code 99991, which onError turns into the
            // network-failure toast.
            if (!NetworkManager.Companion.getInstance().isNetworkAvailable()) {
                throw YSNetSDKException("", 99991)
            }
            // 设置设备告警通知
            val notifySwitch = NotifySwitch()
            notifySwitch.reqType = 1
            notifySwitch.serial = deviceInfoExt.deviceSerial
            notifySwitch.status = i
            YSNetSDK.getInstance().client.request(NotifySwitchReq().buidParams(notifySwitch), "/api/device/notify/switch", NotifySwitchResp())
            // The callable returns true whenever the request call does not throw; a throwing
            // request reaches onError instead.
            return@fromCallable true
        }, object : DefaultObserver<Any>() {

            override fun onNext(o: Any) {
                val aBoolean: Boolean = o as Boolean
                dismissWaitDialog()
                if (aBoolean) {
                    // The local flag changes only after success; it is then saved and redrawn so
                    // the switch shows the new state.
                    deviceInfoExt.deviceInfo.offlineNotify = i
                    deviceInfoExt.deviceInfo.save()
                    updateView()
                }
            }

            override fun onError(e: Throwable) {
                dismissWaitDialog()
                // Errors other than YSNetSDKException only dismiss the wait dialog, without any
                // message.
                if (e !is YSNetSDKException) {
                    return
                }
                when (e.errorCode) {
                    99991 -> // 离线模式
                        showToast(if (i == 1) R.string.enable_fause_network else R.string.disable_fause_network)
                    99997 -> {
                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).openHelpPage(holderContext!!.getActivity()!!)
                    }
                    102003 -> {
                        // Sets the stored device status to 2 and saves it before showing the
                        // not-online toast.
                        deviceInfoExt.deviceInfo.status = 2
                        deviceInfoExt.deviceInfo.save()
                        // 此时本地内容改变，必须通知
                        showToast(R.string.cameradetail_open_fail_not_online)
                    }
                    106002 -> {
                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).saveState(holderContext!!.getActivity()!!, null)
                    }
                    else -> {
                        // 其它异常
                        holderContext!!.showErrorToast(if (i == 1) R.string.enable_fause_exception else R.string.disable_fause_exception,
                                e.errorCode)
                    }
                }
            }

            // Success is handled entirely in onNext, so completion needs no action.
            override fun onComplete() {

            }
        })
    }

}
