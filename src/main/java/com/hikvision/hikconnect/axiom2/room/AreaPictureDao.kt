package com.hikvision.hikconnect.axiom2.room

import androidx.room.Dao
import androidx.room.Transaction
import unnamed.AreaPicture
import unnamed.SubsysInfo

/**
 * The area pictures a user chose for a panel's subsystems, with their last known name and state.
 */
@Dao
abstract class AreaPictureDao {
    abstract fun insert(areaPicture: AreaPicture)

    abstract fun update(areaPicture: AreaPicture)

    /** A user's areas of a panel, by area id. */
    abstract fun getPictures(user: String?, deviceId: String?): List<AreaPicture>

    abstract fun getPicture(user: String?, deviceId: String?, areaId: Int): AreaPicture?

    /** Forgets every area a user kept of a panel. */
    abstract fun deleteByUserAndDevice(user: String?, deviceId: String?)

    /** Forgets every kept area, of all users and panels. */
    abstract fun clearAll()

    /**
     * Keeps these areas for the user and panel; an area already kept is replaced.
     */
    @Transaction
    open fun save(areaPictures: List<AreaPicture>, user: String, deviceId: String) {
        for (area in areaPictures) {
            area.userName = user
            area.deviceId = deviceId
            insert(area)
        }
    }

    /**
     * Keeps the subsystems' names and states with their areas: a known area is updated, keeping
     * its picture, a new one is added.
     */
    @Transaction
    open fun saveAreas(subsysInfoList: List<SubsysInfo>, user: String, deviceId: String) {
        for (info in subsysInfoList) {
            val area = getPicture(user, deviceId, info.id)
            if (area == null) {
                insert(AreaPicture(deviceId, info.id, user, null, info.picture, info.name, info.status?.name, info.alarm))
            } else {
                area.areaName = info.name
                area.status = info.status?.name
                area.alarm = info.alarm
                update(area)
            }
        }
    }
}
