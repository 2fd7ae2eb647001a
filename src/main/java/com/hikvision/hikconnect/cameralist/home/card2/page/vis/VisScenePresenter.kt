package com.hikvision.hikconnect.cameralist.home.card2.page.vis

import android.content.Context

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.app.BasePresenter

/**
 * Adds no members beyond BasePresenter and keeps view and context private.
 */
class VisScenePresenter(
    private val view: HomeCard2ChannelListContract.View2,
    private val context: Context
) : BasePresenter(view) {
}
