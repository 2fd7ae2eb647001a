package com.hikvision.hikconnect.sdk.app.listfragment

/** The list adapter base of the app, under the package its older callers import. */
typealias BaseRecycleViewAdapter<T> = com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter<T>
