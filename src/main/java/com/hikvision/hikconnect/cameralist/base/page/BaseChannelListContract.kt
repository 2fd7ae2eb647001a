package com.hikvision.hikconnect.cameralist.base.page

import android.app.Activity
import android.content.Context
import unnamed.CameraListItemClickListener
import unnamed.IDeviceInfo

/**
 * The device list pages: the page as its presenter sees it, and the presenter that builds its
 * list.
 */
class BaseChannelListContract {

    interface View : CameraListItemClickListener {

        fun getContext(): Context?

        fun showWaitingDialog()

        fun dismissWaitingDialog()

        fun notifyListLoadFinished()

        fun showUserTransferringDialog()

        fun onDeviceListChanged()

        fun notifyCameraListChanged()

        fun onDeviceStatusChanged()

        fun showLoginError(resCode: Int)

        fun showDeviceListAfterLogin()

        fun updateScrollingWhileRefreshing()

        fun refreshChannelList(needRefreshDataCamera: Boolean)

        fun resetRefreshLayout()

        fun showRefreshingList()

        fun requestRefresh()
    }

    interface View2 : View

    interface Presenter {

        fun refreshAll()

        fun loadDevices()

        fun getDataList(): List<Any?>

        fun findDevicePosition(addDeviceId: String, dataLists: List<Any>): Int

        fun markStepOneDone()

        fun markStepTwoDone(success: Boolean)

        fun visitorLogin()

        fun openOldConvergencePage()

        fun navigateToAddModule(activity: Activity)

        fun isBannerDisabled(): Boolean

        fun isSpecialVersion(): Boolean

        fun hasSelectedCamera(iDeviceInfo: IDeviceInfo): Boolean
    }
}
