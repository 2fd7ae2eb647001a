/*
 * Shows and edits the door-open duration of an online entrance-door device as one row of the
 * device settings list. updateView takes the duration from the device status when it is there.
 * Otherwise, for ISAPI entrance doors, it sends one status query and shows a spinner while the
 * subscribed observer waits. showOpenTime and showRetryButton switch the row between its three
 * exclusive states: value, loading and retry. Tapping the row opens a time dialog, and
 * setDoorOpenTime sends the chosen value by a request path picked from the model group.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.devicesetting.widget.DskTimeDialog
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IEntraceGuardBiz
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

import io.reactivex.disposables.CompositeDisposable

import unnamed.AppLogger
import unnamed.DeviceHolderContext
import unnamed.DoorOpenObserver
import unnamed.DoorOpenStatusRequest
import unnamed.DoorOpenTimeObserver
import unnamed.DoorOpenTimeRequest
import unnamed.OpenTimeQueryObserver
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

@SettingTypeAnnotation(SettingType.TYPE_DOOR_OPEN)
class DoorOpenHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var openDoorInfoView: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var retryButton: ImageView? = null
    /**
     * Holds the most recently shown dialog; each click replaces it with a newly built one.
     */
    var openTimeDialog: DskTimeDialog? = null
    /**
     * Set after the first pass through the ISAPI branch, so later updateView calls do not send
     * the open-time query again until reload() clears it.
     */
    private var queried = false

    override fun findViews() {
        openDoorInfoView = findView(ViewIds.open_door_info) as TextView?
        loadingProgress = findView(ViewIds.loading_progress) as ProgressBar?
        retryButton = findView(ViewIds.retry_btn) as ImageView?
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_door_open
    }

    /**
     * A null ext or an offline device is unsupported; otherwise the model must belong to the
     * ENTRANCE_DOOR group.
     */
    override fun isSupported(ext: DeviceInfoExt?): Boolean {
        ext ?: return false
        return ext.isOnline && DeviceModelGroup.ENTRANCE_DOOR.isBelong(ext.deviceModel)
    }

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        containerView.setOnClickListener(this)
        val ext = deviceContext?.deviceInfoExt!!
        // -1 marks a duration missing at any level of statusInfo; a stored value of 5 is shown at
        // once as "5s" and no query is sent.
        val acsOpenTime = ext.statusInfo?.optionals?.acsOpenTime ?: -1
        if (acsOpenTime != -1) {
            showOpenTime(ext.statusInfo!!.optionals.acsOpenTime)
        } else {
            val onlineDeviceModel = ext.deviceModel
            // Non-ISAPI models with no stored duration send no query, so the row keeps whatever
            // its views already show.
            if (DeviceModelGroup.ISAPI_ENTRANCE_DOOR.isBelong(onlineDeviceModel)) {
                //门锁门禁产品
                if (!queried) {
                    val openTimeExt = deviceContext?.deviceInfoExt
                    if (openTimeExt != null) {
                        // Switches to the loading state before the query, and it stays there until
                        // showOpenTime or showRetryButton is called.
                        openDoorInfoView?.visibility = View.GONE
                        loadingProgress?.visibility = View.VISIBLE
                        retryButton?.visibility = View.GONE
                        // 1 when the device has cameras, otherwise 0
                        val request = DoorOpenStatusRequest(openTimeExt.deviceSerial,
                            if (deviceContext?.deviceInfoExt?.deviceInfoEx?.cameraInfos.isNullOrEmpty()) 0 else 1, 1)
                        subscribe(request.rxGet(), OpenTimeQueryObserver(openTimeExt, this))
                    }
                }
                queried = true
            }
        }
    }

    override fun onClick(v: View) {
        AppLogger.logDebug("open_door_layout", "open_door_layout")
        val ext = deviceContext?.deviceInfoExt ?: return
        val act = deviceContext?.activity ?: return
        // The dialog starts from the stored duration, or from -1 when the status holds none, and
        // hands the picked seconds to setDoorOpenTime.
        openTimeDialog = DskTimeDialog(
            act, ext.statusInfo?.optionals?.acsOpenTime ?: -1
        ) { t: Int ->
            setDoorOpenTime(t)
        }
        openTimeDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    fun showOpenTime(t: Int) {
        openDoorInfoView?.visibility = View.VISIBLE
        loadingProgress?.visibility = View.GONE
        retryButton?.visibility = View.GONE
        // The text is the raw number of seconds with an "s" suffix, so 30 becomes "30s".
        openDoorInfoView?.text = t.toString() + "s"
    }

    /**
     * Retry state hides both the value and the spinner, so only the retry button is visible.
     */
    fun showRetryButton() {
        openDoorInfoView?.visibility = View.GONE
        loadingProgress?.visibility = View.GONE
        retryButton?.visibility = View.VISIBLE
    }

    fun reload() {
        // Clearing the flag first is what lets the next updateView pass send the open-time query
        // again.
        queried = false
        refresh()
    }

    fun setDoorOpenTime(t: Int) {
        val ext = deviceContext?.deviceInfoExt
        ext ?: return
        val deviceType = ext.deviceModel
        // ISAPI entrance doors get the value through DoorOpenTimeRequest, and every other model
        // goes through the entrance-guard business interface. Both paths show loading before
        // subscribing and pass t on to their observer.
        if (DeviceModelGroup.ISAPI_ENTRANCE_DOOR.isBelong(deviceType)) {
            val observable = DoorOpenTimeRequest(ext.deviceSerial, 1, t).rxGet()
            showLoading()
            subscribe(observable, DoorOpenTimeObserver(this@DoorOpenHolder, ext, t))
        } else {
            val singleObservable = BizFactory.create(IEntraceGuardBiz::class.java).setDoorTime(ext.deviceSerial, t)
            showLoading()
            subscribe(singleObservable, DoorOpenObserver(this@DoorOpenHolder, ext, t))
        }
    }
}
