/*
 * Shows one picture filling the page. The URL from the EXTRA_URL extra is loaded by the universal
 * image loader into a fit-center ImageView, together with a loading listener that is given the
 * activity.
 */
package com.hikvision.hikconnect.thermometry.message

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import unnamed.ImageDetailLoadingListener
import unnamed.R

/** A temperature alarm's face picture (extra EXTRA_URL), shown whole; the loaded picture is kept in imageBitmap. */
class ImageDetailActivity : BaseActivity() {

    /**
     * Nothing in this class assigns it, so it starts null.
     */
    var imageBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.temperature_alarm)
        val image = ImageView(this).apply { id = R.id.thermometry_image_iv; scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(image)
        // A missing extra passes a null URL to the loader.
        ImageLoader.getInstance().displayImage(intent.getStringExtra(EXTRA_URL), image, DisplayImageOptions.Builder().build(),
            ImageDetailLoadingListener(this))
    }

    companion object {
        /**
         * The key under which callers put the picture URL.
         */
        const val EXTRA_URL = "url"
    }
}
