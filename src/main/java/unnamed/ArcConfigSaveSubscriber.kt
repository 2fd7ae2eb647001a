/*
 * Handles the reply to saving an ARC configuration. On success it closes the waiting dialog and
 * copies the edited values into the matching entry of the presenter's cached list. It then
 * branches on the protocol: EHOME starts a second request that saves the EHome info, and any other
 * protocol ends here with a toast and a view update. On error it runs the base handling and then
 * closes the dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.model.ArcPageInfo
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigContract
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter

/**
 * arcConfig is read only for its protocol. pageInfo supplies both the saved config and the EHome
 * info for the follow-up request.
 */
class ArcConfigSaveSubscriber(private val presenter: ArcConfigPresenter, private val pageInfo: ArcPageInfo, private val arcConfig: ArcConfigListResp.ArcConfigResp, callback: ArcConfigContract.View) : Axiom2Subscriber<BaseResponseStatusResp>(callback, false) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mView.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.mView.dismissWaitingDialog()
        // The cached entry with the same id is updated in place, so the presenter's list shows the
        // saved values.
        val curInfo = presenter.mArcConfigList.find { it.id == pageInfo.arcConfigInfo?.id }
        if(curInfo != null){
            curInfo.update(pageInfo.arcConfigInfo!!)
        }
        // With EHOME, this subscriber shows no toast; a second request carries the EHome settings.
        if(arcConfig.arc?.protocol == ProtocolTypeEnum.EHOME.type) {
            // A missing capability or id range counts as 1, so the single-entry endpoint is used.
            // For example, max 2 saves by id, with an id of 1 when ehomeInfo has none.
            val max = presenter.mEHomeCap?.isupid?.max ?: 1
            if (max > 1) {
                val ehomeInfo = pageInfo.eHomeInfo!!
                // The dialog was dismissed above, so it is shown again for the follow-up request.
                presenter.mView.showWaitingDialog()
                presenter.subscribe(Axiom2HttpUtil.setEHomeInfoById(presenter.mDeviceId, ehomeInfo.id?:1,ehomeInfo), EHomeInfoSetSubscriber(
                    presenter,
                    ehomeInfo,
                    presenter.mView
                )    )

            } else {
                val ehomeInfo = pageInfo.eHomeInfo!!
                presenter.mView.showWaitingDialog()
                presenter.subscribe(
                    Axiom2HttpUtil.setEHomeInfo(presenter.mDeviceId, ehomeInfo),
                    ArcConfigSaveSubscriber2(
                        presenter,
                        ehomeInfo,
                        presenter.mView
                    )
                )
            }
        }else{
            presenter.mView.showToast(StringResourceIds.save_success)
            presenter.mView.update()
        }
    }
}
