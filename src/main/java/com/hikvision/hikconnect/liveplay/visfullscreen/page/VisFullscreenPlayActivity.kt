/*
 * Hosts the full-screen live page. onCreate reads the camera pair and ratio from the starting
 * intent, passes them to a new VisFullscreenPlayFragment under the same keys and puts it into
 * root_layout. On finish it looks that fragment up again so its players are released before the
 * activity closes.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

class VisFullscreenPlayActivity : BaseActivity() {

    private var deviceCamera: SimpleDeviceCameraPair? = null
    /**
     * Overwritten in onCreate, where a missing extra gives 1.75f, not this 0.75f.
     */
    private var ratio: Float = 0.75f
    private var fragment: VisFullscreenPlayFragment? = null

    override fun finish() {
        // The cast is to a nullable type, so finish still goes ahead when no fragment of this type
        // is attached.
        val fragment = supportFragmentManager.findFragmentById(R.id.root_layout) as VisFullscreenPlayFragment?
        fragment?.run {
            beforeFinish()
            this.needsRelease=true
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vis_pritotal_fullscreen_live_play_activity)
        deviceCamera = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        ratio = intent.getFloatExtra("com.hikvision.hikconnect.EXTRA_RATIO",1.75f)
        fragment = VisFullscreenPlayFragment().apply {
            arguments = Bundle().apply {
                // The !! throws if the intent carries no camera extra, so every caller must supply
                // one.
                putParcelable("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", this@VisFullscreenPlayActivity.deviceCamera!!)
                putFloat("com.hikvision.hikconnect.EXTRA_RATIO", this@VisFullscreenPlayActivity.ratio)
            }
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.root_layout, fragment!!)
        transaction.commit()
    }
}
