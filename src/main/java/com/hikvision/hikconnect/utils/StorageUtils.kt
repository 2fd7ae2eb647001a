package com.hikvision.hikconnect.utils

import android.os.Environment
import android.os.StatFs

/**
 * The phone's shared (external) storage: whether it is mounted, how much room is left on it, and
 * where the public folders lie.
 */
object StorageUtils {

    /** Folder, under the app's storage path, of the co-branding logo. */
    const val logoDir = "logo"

    @JvmStatic
    fun isSdCardAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @JvmStatic
    fun isSdcardAvailable(): Boolean = isSdCardAvailable()

    /** Free bytes of the shared storage; 0 when it is not mounted. */
    @JvmStatic
    fun getAvailableSize(): Long {
        if (!isSdCardAvailable()) return 0L
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    @JvmStatic
    fun getSdcardAvailableSize(): Long = getAvailableSize()

    @JvmStatic
    fun getAvailableStorageSize(): Long = getAvailableSize()

    /** Path of a public folder of the shared storage, such as Environment.DIRECTORY_PICTURES. */
    @JvmStatic
    fun getPublicDirectoryPath(type: String): String = Environment.getExternalStoragePublicDirectory(type).path
}
