/*
 * Pairs a zone test mode with two UI flags: scrollable starts off and module support starts on.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.setting.zone.test.model.ZoneTestMod

data class ZoneTestItem(
    var testMod: ZoneTestMod,
    var scrollable: Boolean = false,
    var supportModule: Boolean = true
)
