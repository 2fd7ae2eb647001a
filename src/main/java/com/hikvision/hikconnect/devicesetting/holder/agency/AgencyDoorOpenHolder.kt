package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DefaultObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceHolderContext
import unnamed.DoorOpenCountdownAction
import unnamed.R
import unnamed.SettingTypeAnnotation
import java.util.concurrent.TimeUnit

/**
 * Opens the door of an online entrance device: a tap sends
 * the open command through the cloud, then the row counts down the seconds the door stays open
 * (AcsOpenTime, 5 s when the device reports none) and shows the open icon again.
 */
@SettingTypeAnnotation(SettingType.TYPE_AGENCY_DOOR_OPEN)
class AgencyDoorOpenHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var countdown = 0
    var countdownView: TextView? = null
    var progressBar: ProgressBar? = null
    var openImage: ImageView? = null

    override fun getLayoutId(): Int = R.layout.layout_device_setting_agency_door_open

    override fun findViews() {
        countdownView = findView(R.id.door_open_countdown) as TextView?
        progressBar = findView(R.id.door_open_progress) as ProgressBar?
        openImage = findView(R.id.door_open_image) as ImageView?
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean =
        ext != null && ext.isOnline && DeviceModelGroup.ENTRANCE_DOOR.isBelong(ext.deviceModel)

    override fun updateView() {
        setContentVisible(isDeviceSupported())
        openImage?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val ext = deviceContext?.deviceInfoExt ?: return
        val action = DoorOpenCountdownAction(this)
        openImage?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        val openTime = ext.statusInfo?.optionals?.acsOpenTime?.takeIf { it > 0 } ?: 5
        subscribe(Observable.fromCallable {
            check(DeviceManager.api().controlDoor(ext.deviceSerial, 1, 1, "open").execute().body()?.meta?.code == 200)
        }, object : DefaultObserver<Any>() {
            override fun onNext(t: Any) {
                // Kept with the page's requests, so the count ends with the page.
                subscribe(Observable.intervalRange(0, openTime + 1L, 0, 1, TimeUnit.SECONDS, Schedulers.computation()),
                    object : DisposableObserver<Long>() {
                        override fun onNext(second: Long) = action(if (second < openTime) (openTime - second).toInt() else null)

                        override fun onError(e: Throwable) = action(null)

                        override fun onComplete() {}
                    })
            }

            override fun onError(e: Throwable) {
                action(null)
                showToast(R.string.settings_failure)
            }

            override fun onComplete() {}
        })
    }
}
