/*
 * A bare activity whose whole view is one frame container holding the album fragment.
 */
package com.hikvision.hikconnect.album

import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** The album (`/album/list`, opened after a capture, recording or download): holds [AlbumFragment]. */
@Route(path = "/album/list")
class AlbumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.album_container })
        // Adds the fragment only on first creation: after a recreation the fragment manager
        // restores it, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.album_container, AlbumFragment()).commit()
        }
    }
}
