/*
 * Handles the result of an asynchronous area-selection request. On failure it closes the
 * presenter's waiting dialog and passes the error code to the view. On success it hands the stored
 * area to AreaSelectionPresenter.handleAreaSelected.
 */
package unnamed

import com.hikvision.hikconnect.account.area.AreaSelectionPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class AreaSelectListener(
    private val presenter: AreaSelectionPresenter,
    private val areaItem: AreaItem
) : AsyncListener<Null, YSNetSDKException>() {
    override fun onError(e: YSNetSDKException) {
        presenter.view.dismissWaitingDialog()
        presenter.view.handleError(e.errorCode)
    }

    override fun onResult(result: Null?, from: From) {
        // The result carries no data, so only the stored areaItem is passed on.
        AreaSelectionPresenter.handleAreaSelected(presenter, areaItem)
    }
}
