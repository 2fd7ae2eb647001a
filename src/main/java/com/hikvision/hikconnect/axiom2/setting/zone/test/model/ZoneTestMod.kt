package com.hikvision.hikconnect.axiom2.setting.zone.test.model

import unnamed.R

/**
 * One way a zone can be tested: the detector part tested (testType, null for the whole detector)
 * and the label of that way.
 */
data class ZoneTestMod(val testType: TestType?, val textModResId: Int?)

/** A part of a detector that the panel can test alone, by the panel's name for it. */
enum class TestType(val value: String, val resId: Int) {
    PIR("PIR", R.string.zone_test_mod_pir),
    MICROWAVE("microwave", R.string.zone_test_mod_microwave),
    AM("AM", R.string.zone_test_mod_am);

    companion object {
        fun of(value: String?) = values().firstOrNull { it.value == value }
    }
}
