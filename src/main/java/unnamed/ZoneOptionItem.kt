package unnamed

/**
 * One row of a zone's settings list: id says what it sets (and which handler takes its clicks),
 * titleResId its title, status what it shows ("on"/"off" for a switch row). pendingStatus holds
 * a switch's new state while the change is sent; kind 1 marks a camera-link row.
 */
class ZoneOptionItem(var id: Int?, var titleResId: Int, var status: String?) {
    var pendingStatus: String? = null
    var zoneType: String? = null
    var hint: String? = null
    var visible = true
    var kind = 0

    fun isBypassOn() = status == "on"

    companion object {
        fun create(id: Int?, titleResId: Int, status: String?) = ZoneOptionItem(id, titleResId, status)
    }
}
