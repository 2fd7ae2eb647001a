package com.hikvision.hikconnect.axiom2.room

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.AreaPicture
import unnamed.CacheEntity

/**
 * The panel module's own database: area pictures and kept panel answers.
 */
@Database(entities = [AreaPicture::class, CacheEntity::class], version = 2, exportSchema = false)
abstract class AXProDatabase : RoomDatabase() {
    abstract fun areaPictureDao(): AreaPictureDao

    fun cacheEntityDao() = CacheEntityDao(this)

    fun cacheDao() = cacheEntityDao()
}
