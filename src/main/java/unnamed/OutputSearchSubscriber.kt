/*
 * Handles the output search response by turning each output into an OutputItem and appending it to
 * a list shared through Ref.ObjectRef, then shows the list. On error it shows the load-failed
 * state, closes the dialog and shows a retry toast. The list is never cleared here, so items
 * already in it stay.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.relay.RelayOutputConfigPresenter
import com.hikvision.hikconnect.devicesetting.relay.datasource.bean.OutputSearchResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import kotlin.jvm.internal.Ref

internal class OutputSearchSubscriber(presenter: RelayOutputConfigPresenter, outputListRef: Ref.ObjectRef<ArrayList<OutputItem>>) : AsyncListener<OutputSearchResp, YSNetSDKException>() {
    private val presenter: RelayOutputConfigPresenter
    private val outputListRef: Ref.ObjectRef<ArrayList<OutputItem>>

    init {
        this.presenter = presenter
        this.outputListRef = outputListRef
    }

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        presenter.view.showLoadFailed()
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.loading_fail_retry)
    }

    override fun onResult(data: OutputSearchResp?, from: From) {
        // Null data or a missing list adds nothing, but the dialog is still closed and the current
        // list contents are still shown.
        data?.OutputSearch?.OutputList
                ?.forEach { outputListResp ->
                    val durationConstOutputEnable = outputListResp.Output.durationConstOutputEnable
                    // When constant output is enabled, the response's duration is overwritten with
                    // 0 before it is copied.
                    if (durationConstOutputEnable) {
                        outputListResp.Output.duration = 0
                    }
                    val flag = outputListResp.Output.status === OutputStatus.on
                    // A null name becomes "" in the item. Any other name, empty or not, is passed
                    // through unchanged.
                    outputListRef.element.add(OutputItem(
                            flag, outputListResp.Output.id,
                            if (outputListResp.Output.name.orEmpty().isNullOrEmpty()) "" else outputListResp.Output.name,
                            outputListResp.Output.duration
                    ))
                }
        presenter.view.dismissWaitingDialog()
        presenter.view.showOutputList(outputListRef.element)
    }
}
