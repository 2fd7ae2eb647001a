package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/** The passenger flow module's pages for the service tab (its flow card opens the group list). */
interface FlowGroupArouterService : IProvider {

    fun openFlowGroupList(context: Context)
}
