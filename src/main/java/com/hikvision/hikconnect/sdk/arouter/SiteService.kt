/*
 * Declares an ARouter provider with a single site-management action that takes a Context.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface SiteService : IProvider {
    fun siteManagementForceClick(context: Context)
}
