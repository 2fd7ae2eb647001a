package com.hikvision.hikconnect.liveplay.mainlive.component.record.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.component.record.page.RecordFragment
import unnamed.R

/** The live page's record page: the cover of the recording just saved; a tap opens the album. */
internal class MainRecordFragment : RecordFragment() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.main_capture_layout, container, false)
}
