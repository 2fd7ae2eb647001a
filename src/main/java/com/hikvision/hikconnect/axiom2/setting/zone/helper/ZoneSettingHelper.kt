/*
 * Turns a tap on one zone configuration row into a dialog or page, with onOptionClick choosing the
 * dialog by the row's id. For rows 21, 22 and 27 a confirmation edits the result of
 * zoneConfig.copy() and hands it, with the row, to updateZoneConfig. The settingItem and presenter
 * properties expose the same row and presenter to LinkageZonesUpdater, and the refresh methods
 * rewrite the row's status text from the presenter.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.app.Activity
import android.content.Intent
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import unnamed.R
import unnamed.LinkageZonesUpdater
import unnamed.ZoneOptionItem

/**
 * Opens the choices of a zone configuration row (ids 21 to 100) and sends the zone's changed
 * configuration through the page's presenter: the zone's subsystems (21) and arm mode (27) from
 * the zones' capability, the zone type (22) from the panel's types, the linked camera (23) on its own page, the zones whose alarm sounds with it (25).
 */
class ZoneSettingHelper(
    val activity: Activity,
    var optionItem: ZoneOptionItem,
    val listPresenter: DefendZoneSettingListPresenter?
) {

    /**
     * Without a presenter nothing happens, and any id other than 21, 22, 23, 25 or 27 is ignored.
     */
    fun onOptionClick() {
        val presenter = listPresenter ?: return
        val item = optionItem
        when (item.id) {
            21 -> {
                val config = presenter.zoneConfig ?: return
                // The capability's option list wins and the configuration's own supported list is
                // the fallback; with neither, the dialog does not open.
                val ids = presenter.zoneCap?.linkageSubSystem?.opt ?: config.supportLinkageSubSystemList ?: return
                val items = ids.map {
                    MultiSelectDialog.ItemInfo(activity.getString(R.string.subsystem_name_format, it),
                        config.linkageSubSystem?.contains(it) == true, id = it)
                }
                MultiSelectDialog(activity, items).apply {
                    setTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    setOnConfirmListener { chosen ->
                        val changed = config.copy()
                        changed.linkageSubSystem = chosen.filter { it.checked }.map { it.id }
                        presenter.updateZoneConfig(changed, item)
                    }
                }.show()
            }
            22 -> {
                val list = ZoneType.values().map { ActionSheetListDialog.ItemInfo(activity.getString(it.getResId()), it.value) }
                presenter.showOptionDialog(list, item) {
                    val config = presenter.zoneConfig?.copy() ?: return@showOptionDialog
                    // item.value holds the chosen type here and must be read before the next line
                    // overwrites it with the type's label, which becomes the row's text.
                    config.zoneType = item.value
                    item.value = activity.getString(ZoneType.getZoneType(config.zoneType).getResId())
                    presenter.updateZoneConfig(config, item)
                }
            }
            25 -> {
                val config = presenter.zoneConfig ?: return
                val linked = config.alarmSoundInterlink?.linkageZones.orEmpty()
                val items = config.alarmSoundInterlink?.supportLinkageZones.orEmpty().map {
                    // Zone ids are shown one higher: id 0 is listed as zone 1.
                    MultiSelectDialog.ItemInfo(activity.getString(R.string.zone_name_format, "${it + 1}"), it in linked, id = it)
                }
                MultiSelectDialog(activity, items).apply {
                    setTitle(activity.getString(R.string.ax2_alarm_sound_interlink))
                    // Only the checked ids, as a set, go to LinkageZonesUpdater, which gets the
                    // unchanged config and this helper.
                    setOnConfirmListener { chosen -> LinkageZonesUpdater(config, this@ZoneSettingHelper).invoke(chosen.filter { it.checked }.map { it.id }.toSet()) }
                }.show()
            }
            // The chosen camera comes back in this activity's result under request code 1033.
            23 -> activity.startActivityForResult(Intent(activity, DetectorBindCameraActivity::class.java), 1033)
            27 -> {
                // Each arm mode string is both label and value; a missing capability leaves the
                // sheet empty.
                val list = presenter.zoneCap?.armMode?.opt.orEmpty().map { ActionSheetListDialog.ItemInfo(it, it) }
                presenter.showOptionDialog(list, item) {
                    val config = presenter.zoneConfig?.copy() ?: return@showOptionDialog
                    config.armMode = item.value
                    presenter.updateZoneConfig(config, item)
                }
            }
        }
    }

    /** The row and presenter under the names the linkage updaters read. */
    val settingItem: ZoneOptionItem
        get() = optionItem
    val presenter: DefendZoneSettingListPresenter?
        get() = listPresenter

    /** The linkage row (21) changed: its text follows the configuration. */
    fun refreshLinkageSubSystem() {
        listPresenter?.let { optionItem.status = it.getLinkageSubSystemText() }
    }

    fun refreshExtraOption() {
        // A null text leaves the row's status as it was.
        listPresenter?.getExtraOptionText()?.let { optionItem.status = it }
    }
}
