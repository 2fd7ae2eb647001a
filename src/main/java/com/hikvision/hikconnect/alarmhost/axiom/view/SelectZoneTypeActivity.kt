package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ListView
import com.hikvision.hikconnect.alarmhost.axiom.model.DefendTypeInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.DefendTypeAdapter
import unnamed.DefendTypeDialog
import unnamed.PanelIsapiRequest
import unnamed.R

/**
 * An older alarm panel's zone's type (the zones page's rows, for a result): the types, the zone's checked; a tap
 * gives the zone that type on the panel and closes the page with RESULT_OK. The extras: the panel, "zoneId" and
 * "zoneType".
 */
class SelectZoneTypeActivity : BaseAxiomActivity(), DefendTypeAdapter.OnTypeClickListener {

    /** The dialog telling what a type is, made on the first intro tap. */
    @JvmField
    var defendTypeDialog: DefendTypeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_zone_type))
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        val zoneId = intent.getIntExtra("zoneId", 0)
        val current = ZoneType.getZoneType(intent.getStringExtra("zoneType"))
        val types = ZoneType.values().map { DefendTypeInfo(it, it == current) }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(ListView(this).apply {
            id = R.id.older_panel_zone_types
            adapter = DefendTypeAdapter(types, this@SelectZoneTypeActivity, this@SelectZoneTypeActivity)
            setOnItemClickListener { _, _, position, _ -> setType(deviceSerial, zoneId, types[position].defendType) }
        })
    }

    private fun setType(deviceSerial: String, zoneId: Int, type: ZoneType) {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "PUT", "/ISAPI/SecurityCP/Configuration/zones/$zoneId?format=json",
            "{\"Zone\":{\"zoneType\":\"${type.value}\"}}") { it }
            .asyncRemote(object : AsyncCallbackBase<String, BaseException>(this, true) {
                override fun onSuccess(result: String?, from: From) {
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }
}
