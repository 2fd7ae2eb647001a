package com.elvoro.iVMS.business.component.play.util

import android.os.StatFs
import unnamed.AppContext

/** The storage that downloads are saved to. */
object SdCardUtils {

    /** Bytes free where the app keeps its files. */
    @JvmStatic
    fun availableSpace(): Long {
        val dir = AppContext.getInstance().context.filesDir
        return StatFs(dir.path).availableBytes
    }
}
