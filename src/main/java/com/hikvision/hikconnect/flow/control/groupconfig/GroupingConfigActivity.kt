package com.hikvision.hikconnect.flow.control.groupconfig

import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** A passenger flow group's settings page (extra FLOW_GROUP_ID): a title only, as nothing else of it stands. */
class GroupingConfigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.flow_grouping_config_title)
    }
}
