package com.hikvision.hikconnect.play.mainplay.component.eliminatewarn.manager

import com.google.gson.annotations.SerializedName

/**
 * The body of the fire control's detector alarm command (PUT /ISAPI/FireControl/Control/detectorAlarm/{zone}):
 * {"DetectorAlarm":{"operation":"stop","alarmID":id}}. The field names are inferred.
 */
class EliminateWarnModel(@SerializedName("DetectorAlarm") val detectorAlarm: DetectorAlarm)

/** What to do with a detector's alarm ("stop" silences it) and which alarm. */
class DetectorAlarm(val operation: String, @SerializedName("alarmID") val alarmId: Int)
