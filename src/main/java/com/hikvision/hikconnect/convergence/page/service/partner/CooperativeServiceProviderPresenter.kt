/*
 * Presenter for the provider screen; it passes its view to BasePresenter and implements
 * MessagePresenter.
 */
package com.hikvision.hikconnect.convergence.page.service.partner

import com.hikvision.hikconnect.base.frame.BasePresenter
import unnamed.MessagePresenter
import unnamed.ServiceProviderView

class CooperativeServiceProviderPresenter(val view: ServiceProviderView) : BasePresenter(view), MessagePresenter
