package com.hikvision.hikconnect.playback.linkagemessage.playview

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.playui.base.playview.PlayView

/** One linked alarm's playback window in the linkage message list. */
class LinkageMessagePlaybackView(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int) : PlayView(context, attrs, defStyleAttr)
