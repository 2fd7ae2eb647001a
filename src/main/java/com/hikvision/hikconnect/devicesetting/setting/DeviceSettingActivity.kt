/*
 * Builds a device's settings page from a fixed list of holder classes. onCreate looks up the
 * locally cached device and titles the page with its name, falling back to the serial and then to
 * an empty string. Next it sorts the holder classes by their SettingTypeAnnotation's ordinal. For
 * each class it adds an empty FrameLayout to the rows, creates the holder by reflection, calls
 * init and keeps it. Every holder shares one CompositeDisposable, which onDestroy disposes, and
 * every kept holder is refreshed on each onResume.
 */
package com.hikvision.hikconnect.devicesetting.setting

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.devicesetting.holder.DeviceLanguageHolder
import com.hikvision.hikconnect.devicesetting.holder.DoorOpenHolder
import com.hikvision.hikconnect.devicesetting.holder.DoubleFillLightHolder
import com.hikvision.hikconnect.devicesetting.holder.DvrFaceManageHolder
import com.hikvision.hikconnect.devicesetting.holder.EntrancePasswordHolder
import com.hikvision.hikconnect.devicesetting.holder.EventMessagePushHolder
import com.hikvision.hikconnect.devicesetting.holder.FuncKeyEnableHolder
import com.hikvision.hikconnect.devicesetting.holder.InfraredHolder
import com.hikvision.hikconnect.devicesetting.holder.NetReconfigHolder
import com.hikvision.hikconnect.devicesetting.holder.OnlineTimeHolder
import com.hikvision.hikconnect.devicesetting.holder.SignalStateHolder
import com.hikvision.hikconnect.devicesetting.holder.VideoEncyptHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDoorOpenHolder
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import android.view.View

/**
 * A device's settings (key_device_id, key_device_add_type): the device's name as the title, then
 * one row for each setting holder that the device supports, in the order of their SettingType.
 */
@Route(path = "/devicesetting/device/setting")
class DeviceSettingActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private val holders = ArrayList<AbstractSettingHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_setting)
        val serial = intent.getStringExtra("key_device_id")
        // Without a serial, device stays null and the holders receive a DeviceHolderContext with
        // no device.
        val device = serial?.let { DeviceManager.getDevice(it).local() }
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            setTitle(device?.deviceInfo?.getName() ?: serial ?: "")
        }
        val rows = findViewById<LinearLayout>(R.id.device_setting_rows)
        val context = DeviceHolderContext(this, device)
        // The !! throws if any listed class lacks SettingTypeAnnotation. sortedBy is stable, so
        // holders with the same ordinal keep their order in HOLDERS.
        for (type in HOLDERS.sortedBy { it.getAnnotation(SettingTypeAnnotation::class.java)!!.value.ordinal }) {
            val container = FrameLayout(this)
            rows.addView(container)
            // Each listed class needs a public constructor of exactly (View, DeviceHolderContext,
            // CompositeDisposable); otherwise getConstructor throws and onCreate fails. The
            // container is already in the rows when the holder receives it.
            val holder = type.getConstructor(View::class.java, DeviceHolderContext::class.java, CompositeDisposable::class.java)
                .newInstance(container, context, disposable)
            holder.init()
            holders.add(holder)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate's init calls, so each
        // holder shows fresh state when the user comes back from a sub-page.
        holders.forEach { it.refresh() }
    }

    override fun onDestroy() {
        // One dispose ends the pending work of all holders at once.
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * A new setting row needs its class listed here, a SettingTypeAnnotation on it and the
         * reflective constructor; its place on the page comes from the annotation, not from this
         * order.
         */
        private val HOLDERS: List<Class<out AbstractSettingHolder>> = listOf(
            NetReconfigHolder::class.java, OnlineTimeHolder::class.java, EventMessagePushHolder::class.java,
            DoubleFillLightHolder::class.java, DoorOpenHolder::class.java, EntrancePasswordHolder::class.java,
            DvrFaceManageHolder::class.java, DeviceLanguageHolder::class.java, InfraredHolder::class.java,
            VideoEncyptHolder::class.java, FuncKeyEnableHolder::class.java, AgencyDoorOpenHolder::class.java, SignalStateHolder::class.java
        )
    }
}
