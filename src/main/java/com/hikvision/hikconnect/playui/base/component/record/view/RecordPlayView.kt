package com.hikvision.hikconnect.playui.base.component.record.view

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import java.io.File
import unnamed.R
import unnamed.RecordController

/**
 * Shows, on its window, the cover of the recording that has just ended there, with the record mark;
 * a tap opens the album. It closes itself three seconds after it shows, or at once when the
 * recording left no cover.
 */
abstract class RecordPlayView(context: Context) : ComponentPlayView(context) {

    abstract fun getRecordIcon(): ImageView

    abstract fun getCaptureTip(): TextView

    abstract fun getCaptureLayout(): ViewGroup

    abstract fun getCaptureWaterMark(): ImageView

    abstract fun getCaptureImageLayout(): ViewGroup

    abstract fun getCaptureImage(): ImageView

    override fun onDisplay() {
        super.onDisplay()
        val cover = (getController() as RecordController?)?.filePath?.let { File(it) }
        if (cover == null || !cover.exists()) {
            post { getComponent().hideByPlaySource(getPlaySource()) }
            return
        }
        getCaptureImage().setImageBitmap(BitmapFactory.decodeFile(cover.path))
        getRecordIcon().visibility = View.VISIBLE
        getCaptureWaterMark().visibility = View.VISIBLE
        getCaptureTip().setText(R.string.live_record_tip)
        getCaptureImageLayout().setOnClickListener {
            ARouter.getInstance().build("/album/list").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context)
            getComponent().hideByPlaySource(getPlaySource())
        }
        getCaptureLayout().visibility = View.VISIBLE
        getCaptureLayout().postDelayed({ getComponent().hideByPlaySource(getPlaySource()) }, 3000L)
    }
}
