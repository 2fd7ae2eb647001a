/*
 * Presenter with a protected no-argument constructor that passes null to BasePresenter and adds no
 * members.
 */
package com.hikvision.hikconnect.cameralist.home.card2.container

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.AliasNamePresenterContract

class HomeCard2ViewPagerPresenter protected constructor() : BasePresenter(null), AliasNamePresenterContract {
}
