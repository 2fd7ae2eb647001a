package com.hikvision.hikconnect.liveplay.ring.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ViewIds2

/**
 * The page of a video intercom's incoming call (/liveplay/ring), opened by the call notification
 * and by the push handler with the call's extras. It holds root_layout, the container of the
 * ringing page's fragment, RingLivePlayFragment, which gets the extras as its arguments. It opens
 * in portrait, the orientation that the page's layout and call buttons are made for.
 */
@Route(path = "/liveplay/ring")
class RingLivePlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(FrameLayout(this).apply { id = ViewIds2.root_layout })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds2.root_layout, RingLivePlayFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
