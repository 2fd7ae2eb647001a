package unnamed

/** The device configuration web module's DAO, which DeviceConfigManager makes and keeps (no member of it is called in the tree). */
abstract class DeviceConfigDao {
    companion object {
        @Volatile
        var dao: DeviceConfigDao? = null
    }
}

/** The DAO on its database, as Room's generated code would hand it. */
class DeviceConfigDao_Impl(val database: androidx.room.RoomDatabase) : DeviceConfigDao()
