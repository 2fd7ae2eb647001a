/*
 * Builds the page in code, with no layout file: a titled column holding a check box for each alarm
 * type, one for each zone in AlarmHostStatusManager.detectorZones, and a Save button, all inside a
 * ScrollView. The boxes start ticked from currentOutput, and save reads them back into a copy.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.hikvision.hikconnect.axiom2.constant.AlarmTypeEnum
import unnamed.AlarmHostStatusManager
import unnamed.R
import unnamed.ScenarioAddFinishAction

/**
 * An output's scenario (from its output module's page): the alarm types and the panel's detectors whose events switch
 * the output, ticked as the output holds them; saving hands the output to the panel and closes with RESULT_OK.
 */
class ScenarioAddActivity : ScenarioBaseActivity() {
    /**
     * LinkedHashMap keeps insertion order, so save lists checked types in enum declaration order
     * and detectors in zone order.
     */
    private val alarmTypeBoxes = LinkedHashMap<AlarmTypeEnum, CheckBox>()
    private val detectorBoxes = LinkedHashMap<Int, CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = currentOutput
        val content = titledColumn(R.string.ax2_output_scenario)
        AlarmTypeEnum.values().forEach { type ->
            alarmTypeBoxes[type] = CheckBox(this).apply {
                setText(type.stringId)
                // The == true comparison leaves the box unticked when there is no output or no
                // alarmTypes list.
                isChecked = output?.alarmTypes?.contains(type.type) == true
            }
            content.addView(alarmTypeBoxes[type])
        }
        AlarmHostStatusManager.detectorZones.forEach { zone ->
            detectorBoxes[zone.id] = CheckBox(this).apply {
                text = zone.name
                isChecked = output?.linkageDetectors?.contains(zone.id) == true
            }
            content.addView(detectorBoxes[zone.id])
        }
        content.addView(Button(this).apply {
            setText(R.string.kSave)
            setOnClickListener { save() }
        })
        setContentView(ScrollView(this).apply { addView(content) })
    }

    private fun save() {
        // Works on a copy, so currentOutput stays unchanged. With no current output, tapping Save
        // does nothing.
        val output = currentOutput?.copy() ?: return
        // Turns each ticked enum constant back into its type value. For example, ticking only the
        // second and fourth types gives those two values, in that order.
        output.alarmTypes = alarmTypeBoxes.filterValues { it.isChecked }.keys.map { it.type }
        output.linkageDetectors = detectorBoxes.filterValues { it.isChecked }.keys.toList()
        saveOutputConfig(output, ScenarioAddFinishAction(this))
    }
}
