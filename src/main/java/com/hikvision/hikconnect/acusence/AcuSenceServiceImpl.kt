package com.hikvision.hikconnect.acusence

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.acusence.http.AcuSenceApi
import com.hikvision.hikconnect.acusence.main.AcuSenceMainActivity
import com.hikvision.hikconnect.acusence.setting.CameraSettingActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.AcuSenceService
import io.reactivex.schedulers.Schedulers

/** The AcuSense pages as the home list opens them (the recorder's AcuSense icon). */
@Route(path = "/acusence/service")
class AcuSenceServiceImpl : AcuSenceService {
    override fun init(context: Context?) {
    }

    override fun openAcuSencePage(activity: Activity?, deviceId: String, isShared: Boolean) {
        activity?.startActivity(Intent(activity, AcuSenceMainActivity::class.java).putExtra(AcuSenceMainActivity.EXTRA_DEVICE_ID, deviceId))
    }

    override fun openAcuSenceEdit(context: Context, deviceSerial: String) {
        context.startActivity(Intent(context, CameraSettingActivity::class.java)
            .putExtra(AcuSenceMainActivity.EXTRA_DEVICE_ID, deviceSerial).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Adds the recorder to the AcuSense service (a status of false leaves it as it is: the cloud offers no removal). */
    override fun updateAcuSenceStatus(context: Context, deviceSerial: String, status: Boolean) {
        if (status) {
            RetrofitFactory.getRetrofit().create(AcuSenceApi::class.java).add(deviceSerial)
                .subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }
}
