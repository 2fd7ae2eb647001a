/*
 * Gives each band of zone rows a handler of the same shape. Each is built with a context, its row
 * and a presenter, and keeps only the row, which setItem replaces. None of these classes overrides
 * the click methods of ZoneItemActions, so onSwitchClick, onItemClick and release run only the
 * interface's empty bodies. The presenter is nullable for the Zone classes and required for the
 * panic button and transmitter handlers.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter

/*
 * The handlers of the zone settings rows in the id bands 101 to 1300, 1601 to 1800 and 401 to
 * 500 (panic button). No presenter here builds rows in these bands, so each only keeps the row it
 * was given; a click does nothing.
 */

class ZoneSimpleItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    /**
     * Only the stored row changes; no view or presenter call follows.
     */
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Built with a nullable presenter, like every Zone class here; a null one is held as is.
 */
class ZoneAlarmItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Keeps its row the same way as the others; a bypass switch click runs the empty default toggles.
 */
class ZoneBypassItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Same shape as the handlers above; setItem is its only override.
 */
class ZoneSirenItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

class ZoneRelayItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * A row click here runs the four empty option methods of the interface in turn.
 */
class ZoneRemoteItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

class ZoneRepeaterItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

class ZoneKeypadItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Same shape as the handlers above; setItem is its only override.
 */
class ZoneCardReaderItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

class ZoneOutputItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

class ZoneIndoorItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * The last of the Zone classes, with the same nullable presenter.
 */
class ZoneWaterItem(val context: Context, private var item: ZoneOptionItem, val presenter: DefendZoneSettingListPresenter?) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Unlike the Zone classes, its presenter is a PanicButtonPresenter and can't be null.
 */
class PanicButtonItemHandler(val context: Context, private var item: ZoneOptionItem, val presenter: PanicButtonPresenter) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}

/**
 * Takes a non-null TransmitterPresenter; otherwise it matches the handlers above.
 */
class ZoneTransmitterItemHandler(val context: Context, private var item: ZoneOptionItem, val presenter: TransmitterPresenter) : ZoneItemActions {
    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}
