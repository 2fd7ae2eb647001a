package com.hikvision.hikconnect.sdk.util

import android.graphics.Bitmap
import android.net.Uri
import com.hikvision.hikconnect.axiom2.util.BitmapUtil
import java.io.File
import unnamed.AppContext

object ImageUtils {

    /** The picture in [file], decoded small: the largest power-of-two reduction that still covers width by height. */
    @JvmStatic
    fun getBitmap(file: File, width: Int, height: Int): Bitmap =
        BitmapUtil.decodeSampledBitmap(AppContext.instance.context, Uri.fromFile(file), width, height)
}
