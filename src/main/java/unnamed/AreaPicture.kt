package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One subsystem (area) of a panel as the app keeps it for a user: the picture chosen for it, and
 * its last known name, state and alarm.
 */
@Entity(tableName = "area_picture")
class AreaPicture(
    @JvmField @ColumnInfo(name = "device_id") var deviceId: String?,
    @JvmField @ColumnInfo(name = "area_id") var areaId: Int,
    @JvmField @ColumnInfo(name = "user_name") var userName: String?,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int? = null,
    @JvmField var picture: String? = null,
    @JvmField @ColumnInfo(name = "area_name") var areaName: String? = null,
    @JvmField var status: String? = null,
    @JvmField var alarm: Boolean? = null
)
