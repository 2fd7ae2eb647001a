/*
 * Declares one presenter class per detector kind, each passing its view, zone id and edit flag
 * straight to DefendZoneSettingListPresenter and overriding nothing, so every page here behaves
 * exactly as the base presenter does. TransmitterPresenter alone adds a value, transmitterId,
 * which it keeps as a public property and does not pass to the base.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

/*
 * The settings pages of the detector kinds that add no settings of their own to a zone's: each
 * shows the zone's configuration, its switches and bypass as the base presenter builds them.
 */

class PanicButtonPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

/**
 * A row or rule added to one of these classes applies to that detector kind only, while a change
 * to the base presenter reaches them all.
 */
class TemperatureHumidityPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class HeatDetectorPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class WirelessSmokePresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class OutdoorPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class PassiveInfraredPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

/**
 * CurtainInfraredPresenter extends the base directly, not PassiveInfraredPresenter, so an is-check
 * for the infrared class does not match a curtain page.
 */
class CurtainInfraredPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class IndoorDualTechnologyPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class WirelessGlassBreakPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class MagnetShockPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

/**
 * GlassBreakPresenter and WirelessGlassBreakPresenter are likewise unrelated siblings with
 * identical constructors.
 */
class GlassBreakPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class WaterLeakPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

class MagneticContactPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

/**
 * SlimMagneticContactPresenter is not a MagneticContactPresenter, so code that tests for the
 * latter must name both to cover slim contacts.
 */
class SlimMagneticContactPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)

/**
 * A transmitter's zone: the page names and removes the transmitter (transmitterId) itself.
 */
class TransmitterPresenter(view: DefendZoneSettingListContract.View2, zoneId: Int, canEdit: Boolean, val transmitterId: Int) :
    DefendZoneSettingListPresenter(view, zoneId, canEdit)
