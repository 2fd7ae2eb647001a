package com.hikvision.hikconnect.cameralist.base.page

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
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

        /** After a visitor sign-in: the main page, now signed in. */
        fun openActivityUtils() {
            (getContext() as? Activity)?.let {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.startMainActivity(it)
            }
        }
    }

    /**
     * The page's own views. The base page reads them under other names than the pages write
     * them: the pull-to-refresh list, the list's layout and the refreshing state.
     */
    interface View2 : View {

        fun findPullToRefreshView(): PullToRefreshBase<*>?

        fun getCameraListLayout(): ViewGroup?

        fun hideLayout(view: android.view.View)

        fun showLayout(view: android.view.View?)

        fun onBlankAction()

        fun onDeviceSelected(iDeviceInfo: IDeviceInfo, position: Int, selected: Boolean)

        fun getRefreshLayout(): PullToRefreshBase<*>? = findPullToRefreshView()

        fun getDeviceListView(): ViewGroup? = getCameraListLayout()

        /** The loaded data shown: the list is rebuilt from the cache (a pull's refresh would load it again). */
        fun showRefreshingListData() = requestRefresh()
    }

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
