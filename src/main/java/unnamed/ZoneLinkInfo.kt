/*
 * Describes one zone as a link candidate; linked stays null until set, and equality covers all
 * eight fields.
 */
package unnamed

data class ZoneLinkInfo(
        val subsysId: Int,
        var subsysName: String,
        val zoneId: Int,
        val zoneName: String,
        val imgId: Int,
        var checked: Boolean,
        var linked: Boolean? = null,
        var isIPC: Boolean = false) {
}
