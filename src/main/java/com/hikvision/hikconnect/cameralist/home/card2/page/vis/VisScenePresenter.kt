package com.hikvision.hikconnect.cameralist.home.card2.page.vis

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Observer

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.app.BasePresenter

/**
 * Switches the scene of a door station from its home card; its observer reads view and context.
 */
class VisScenePresenter(
    val view: HomeCard2ChannelListContract.View2,
    val context: Context
) : BasePresenter(view) {

    fun <T> bindObservable(observable: Observable<T>, observer: Observer<in T>) = subscribe(observable, observer)
}
