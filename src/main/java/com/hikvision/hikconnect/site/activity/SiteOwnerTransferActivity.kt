package com.hikvision.hikconnect.site.activity

import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity

/** The site owner transfer's page under its older name: the SaaS message page, whose presenter is SiteOwnerTransferPresenter. */
typealias SiteOwnerTransferActivity = SaasMsgDetailActivity
