package hik.common.os.deviceconfigwebview.db

import androidx.room.RoomDatabase

/** The device configuration web module's database (DeviceConfigManager opens it; its DAO is DeviceConfigDao). */
abstract class DCDatabase : RoomDatabase()
