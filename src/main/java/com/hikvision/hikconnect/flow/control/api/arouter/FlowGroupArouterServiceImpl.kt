package com.hikvision.hikconnect.flow.control.api.arouter

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService

/** Opens the passenger flow group list for the service tab's flow card (nothing implemented the service). */
@Route(path = "/flow/group/service")
class FlowGroupArouterServiceImpl : FlowGroupArouterService {
    override fun init(context: Context?) {}

    override fun openFlowGroupList(context: Context) {
        context.startActivity(Intent(context, FlowGroupListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
