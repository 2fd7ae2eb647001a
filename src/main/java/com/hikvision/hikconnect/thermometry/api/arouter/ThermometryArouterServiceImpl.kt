/*
 * Registered at an ARouter path, so callers can reach the thermometry device list through the
 * router. Both of its entry methods start ThermometryListActivity.
 */
package com.hikvision.hikconnect.thermometry.api.arouter

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.ThermometryArouterService
import com.hikvision.hikconnect.thermometry.list.ThermometryListActivity

/** The body temperature service's entry (the service tab's temperature card): the thermometry device list. */
@Route(path = "/thermometry/arouter/service")
class ThermometryArouterServiceImpl : ThermometryArouterService {

    /**
     * Nothing to prepare.
     */
    override fun init(context: Context?) {}

    /**
     * Behaves the same as openThermometry.
     */
    override fun thermometryIntent(context: Context) {
        openThermometry(context)
    }

    override fun openThermometry(context: Context) {
        // No new-task flag is added, so context should be an Activity; Android rejects this start
        // from most other contexts.
        context.startActivity(Intent(context, ThermometryListActivity::class.java))
    }
}
