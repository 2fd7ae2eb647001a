package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import io.reactivex.Observable
import unnamed.CloudUserSubscriber
import unnamed.RemoteCtrlSettingSubscriber

/**
 * Reads a keyfob's capability, its settings and the panel's users (CloudUserSubscriber keeps them here and lists the
 * users a keyfob may belong to), and gives the keyfob to another user.
 */
class RemoteCtrlSettingPresenter(val view: RemoteCtrlSettingContract.View, private val remoteCtrlId: Int) : BasePresenter(view) {
    var isRequesting = false
    var isOtherRequesting = false
    var ignoreUserList = false
    var isWaiting = false
    var isSilent = false
    var remoteCtrlCap: RemoteCtrlCapResp? = null
    var remoteCtrl: ConfigRemoteCtrlInfo.RemoteCtrlItem? = null
    var cloudUserList: CloudUserManageListResp? = null
    val userItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    fun load() {
        isRequesting = true
        userItems.clear()
        view.showWaitingDialog()
        subscribe(Observable.concat<Any>(listOf(Axiom2HttpUtil.getRemoteCtrlCap(mDeviceId), Axiom2HttpUtil.getRemoteCtrl(mDeviceId, remoteCtrlId),
            Axiom2HttpUtil.getCloudUserManageList(mDeviceId))), CloudUserSubscriber(this, view))
    }

    fun updateView() = view.showRemoteCtrlInfo(remoteCtrl)

    /** Gives the keyfob to the user of this name; the page shows the keyfob as the panel then holds it. */
    fun setUser(userName: String?) {
        val current = remoteCtrl ?: return
        val req = ConfigRemoteCtrlInfo().apply {
            RemoteCtrl = ConfigRemoteCtrlInfo.RemoteCtrlItem().apply {
                id = current.id
                name = current.name
                seq = current.seq
                this.userName = userName
            }
        }
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setRemoteCtrl(mDeviceId, remoteCtrlId, req).flatMap { Axiom2HttpUtil.getRemoteCtrl(mDeviceId, remoteCtrlId) }
            .doOnNext { remoteCtrl = it.RemoteCtrl }, RemoteCtrlSettingSubscriber(this, view))
    }

    companion object {
        /** A refresh of the keyfob ended: the page shows what the presenter holds. */
        @JvmStatic
        fun onRefreshFinished(presenter: RemoteCtrlSettingPresenter) = presenter.updateView()
    }
}
