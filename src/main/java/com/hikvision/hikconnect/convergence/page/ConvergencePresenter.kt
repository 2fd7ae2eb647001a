/*
 * Presenter with no members of its own; its protected constructor passes null to BasePresenter.
 */
package com.hikvision.hikconnect.convergence.page

import com.hikvision.hikconnect.sdk.app.BasePresenter

import unnamed.ConvergencePresenterContract

class ConvergencePresenter protected constructor() : BasePresenter(null), ConvergencePresenterContract {

}
