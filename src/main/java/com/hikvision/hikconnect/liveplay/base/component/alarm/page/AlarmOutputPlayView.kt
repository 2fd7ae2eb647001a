package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import unnamed.AlarmOutputListener
import unnamed.AlarmOutputTextColorAdapter
import unnamed.BasePlayHandler
import unnamed.PlayStateHolder
import unnamed.R

/**
 * The alarm box's outputs over its window on the older live page, as the window's alarm output
 * controller read them: in portrait a list whose switches turn an output on or off on the box
 * (`PUT /ISAPI/System/IO/outputs/{id}/trigger`, as the output page does), in landscape the white
 * list without switches over the picture. A tap beside the rows closes it.
 */
class AlarmOutputPlayView(context: Context) : ComponentPlayView(context), PlayStateHolder {

    private val adapter = if (isLandscape()) AlarmOutputTextColorAdapter(context) else AlarmOutputAdapter(context)

    init {
        setBackgroundColor(if (isLandscape()) Color.parseColor("#99000000") else Color.WHITE)
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setOnClickListener { getComponent().hideByPlaySource(playSource) }
        adapter.onOutputSwitch = { output, open -> switchOutput(output, open) }
        setCallback(this)
    }

    private val outputHandler: BasePlayHandler? get() = getController() as BasePlayHandler?

    override fun initViews() = onRefreshRequested()

    override fun onRefreshRequested() {
        adapter.outputs = outputHandler?.outputList.orEmpty()
    }

    override fun onStateChanged(index: Int, enabled: Boolean) = adapter.notifyDataSetChanged()

    private fun switchOutput(output: OutputResp, open: Boolean) {
        val handler = outputHandler ?: return
        val deviceSerial = handler.deviceCameraInfo()?.deviceInfoEx?.deviceSerial ?: return
        handler.view().showWaitingDialog()
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceCapability(deviceSerial, open, output.id) { success ->
                handler.view().dismissWaitingDialog()
                if (success) {
                    output.status = if (open) OutputStatus.on else OutputStatus.off
                    (handler as? AlarmOutputListener)?.notifyOutputStateChanged(output.id, open)
                } else {
                    handler.view().showToast(R.string.hc_public_operational_fail)
                    adapter.notifyDataSetChanged()
                }
            }
    }
}
