/*
 * Collects remote control capability, remote control configuration and the cloud user list for the
 * remote control settings screen, storing each on the presenter as it arrives. When the stream
 * completes, it builds user picker entries from the stored cloud user list, unless the presenter's
 * ignoreUserList flag is set, and then updates the view. The waiting dialog is shared with another
 * request, so it is dismissed only when that other request is not running.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingContract
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * RemoteCtrlSetting Rx网络请求
 */
class CloudUserSubscriber(private val presenter: RemoteCtrlSettingPresenter,
                          v: RemoteCtrlSettingContract.View
) : Axiom2Subscriber<Any>(v) {
    /**
     * Clears this request's busy flag, but the dialog stays up while isOtherRequesting is still
     * true.
     */
    override fun onFinish() {
        presenter.isRequesting = false
        if (!presenter.isOtherRequesting) {
            presenter.view.dismissWaitingDialog()
        }
    }

    override fun onComplete() {
        onFinish()

        // Entries are appended to userItems, keeping any existing ones, and users whose
        // singleKeypadEnable is true are skipped.
        if (!presenter.ignoreUserList) {
            val cloudUserManageListRsp = presenter.cloudUserList

            if (cloudUserManageListRsp != null) {
                cloudUserManageListRsp.list?.forEach {
                    if (it.cloudUserManage?.singleKeypadEnable != true) {
                        presenter.userItems.add(ActionSheetListDialog.ItemInfo(
                            it.cloudUserManage?.userName!!.let { item ->
                                if (!it.cloudUserManage?.userNickName.isNullOrEmpty()) {
                                    it.cloudUserManage?.userNickName
                                } else if (!it.cloudUserManage?.phoneNum.isNullOrEmpty()) {
                                    it.cloudUserManage?.phoneNum
                                } else if (!it.cloudUserManage?.emailAddress.isNullOrEmpty()) {
                                    it.cloudUserManage?.emailAddress
                                } else {
                                    item
                                }
                            }, it.cloudUserManage?.userName)
                        )
                    }
                }
            }
        }
        // The view is updated even when the user list was ignored or never arrived.
        presenter.updateView()
    }

    /**
     * Other payload types are ignored, and for the configuration only its RemoteCtrl part is kept.
     */
    override fun onNext(t: Any) {
        when (t) {
            is RemoteCtrlCapResp -> {
                presenter.remoteCtrlCap = t
            }
            is ConfigRemoteCtrlInfo -> {
                presenter.remoteCtrl = t.RemoteCtrl
            }
            is CloudUserManageListResp -> {
                presenter.cloudUserList = t
            }
        }
    }
}
