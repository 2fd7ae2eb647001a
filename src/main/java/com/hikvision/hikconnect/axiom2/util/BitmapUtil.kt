/*
 * Loads a picture from a content Uri at reduced size, opening the stream twice. The first pass
 * reads only the dimensions, and the second decodes pixels with a sample size chosen from them.
 */
package com.hikvision.hikconnect.axiom2.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

object BitmapUtil {

    /**
     * Decodes the picture at uri at the largest power-of-two reduction that still covers
     * reqWidth by reqHeight.
     */
    fun decodeSampledBitmap(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap {
        if (uri == null) throw FileNotFoundException("no picture")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        var sampleSize = 1
        // Doubling stops before either side would drop below the request: 4000×3000 for 1000×750
        // gives 2, then 4, and stops short of 8 since 500 < 1000.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw FileNotFoundException("not a picture: $uri")
    }
}
