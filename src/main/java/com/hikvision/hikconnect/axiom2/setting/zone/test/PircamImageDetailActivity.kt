/*
 * Shows one picture full-screen in a zoomable view with black bars around it. A URL passed in the
 * intent is loaded with Glide; without one, the bitmap held in PendingBitmap is shown, and a
 * failure image appears when neither is available.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
import com.bumptech.glide.Glide
import unnamed.PendingBitmap
import unnamed.R

class PircamImageDetailActivity : BaseActivity() {
    var imageUrl: String? = null
    var bitmap: Bitmap? = null;
    override fun getNavBarColor(): Int {
        return this.resources.getColor(R.color.black)
    }

    override fun getStatusBarColor(): Int {
        return this.resources.getColor(R.color.black)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_detail_axiom2_component)
        // A missing extra leaves imageUrl null, which selects the PendingBitmap path below.
        imageUrl = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_URL")
        findViewById<ImageView>(R.id.iv_back_common_img_preview).setOnClickListener { onBackClick(this, it) }

        if (imageUrl != null) {
            // A picture that fails to load leaves the failure image in its place.
            Glide.with(this).load(imageUrl).error(ResourcesCompat.getDrawable(resources, R.drawable.message_detail_load_failed, null))
                .into(findViewById(R.id.iv_common_image_preview) as ZoomGestureImageView)
        } else {
            // The held bitmap is also kept in the bitmap field; if PendingBitmap holds none, the
            // failure drawable is loaded in its place.
            PendingBitmap.bitmap?.also {
                bitmap = it
                Glide.with(this).load(bitmap)
                    .into(findViewById(R.id.iv_common_image_preview) as ZoomGestureImageView)
            } ?: Glide.with(this).load(R.drawable.message_detail_load_failed)
                .into(findViewById(R.id.iv_common_image_preview) as ZoomGestureImageView)
        }

    }

    override fun isSystemUiLightStyle(): Boolean {
        return false
    }

    companion object {
        /**
         * The back arrow behaves like the system back key.
         */
        fun onBackClick(activity: PircamImageDetailActivity, v: View) {
            activity.onBackPressed()
        }
    }
}
