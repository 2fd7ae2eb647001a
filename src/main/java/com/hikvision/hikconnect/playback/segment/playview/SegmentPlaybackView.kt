package com.hikvision.hikconnect.playback.segment.playview

import android.content.Context
import android.util.AttributeSet
import com.hikvision.hikconnect.playui.base.playview.PlayView

/** The segment page's one window, as high as a 16:9 picture of its width. */
class SegmentPlaybackView(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int) : PlayView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
