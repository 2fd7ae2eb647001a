package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A panel answer kept between sessions (a capability set), as JSON, by panel, firmware version
 * and class name.
 */
@Entity(tableName = "isapi_cache")
class CacheEntity(
    @JvmField @ColumnInfo(name = "device_id") var deviceId: String,
    @JvmField var version: String?,
    @JvmField var json: String?,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int? = null,
    @JvmField @ColumnInfo(name = "class_name") var className: String
)
