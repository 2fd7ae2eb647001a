package com.hikvision.hikconnect.playback.linkagemessage.page

import android.os.Bundle
import com.hikvision.hikconnect.playui.base.page.PlayActivity

/**
 * 联动消息回放页面: hosts [LinkageMessagePlaybackFragment], handing it the extras it was started
 * with (the alarms to play back).
 */
class LinkageMessagePlaybackActivity : PlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = LinkageMessagePlaybackFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }
}
