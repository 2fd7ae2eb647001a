/*
 * Copies a linkage record lookup into the presenter and shows the records, hiding the loading view
 * on error.
 */
package unnamed

import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfoResult
import com.hikvision.hikconnect.msg.page.linkage.LinkageRecordPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class LinkageRecordListener(@JvmField val presenter: LinkageRecordPresenter) : AsyncListener<LinkageRecordInfoResult, YSNetSDKException>() {
    override fun onResult(result: LinkageRecordInfoResult?, from: From) {
        // result must be non-null or the !! throws; repeatCount and the list are stored even when
        // the list is null, which only skips showRecords.
        presenter.repeatCount = result!!.repeatCount
        presenter.linkageRecords = result.linkageRecords
        result.linkageRecords?.let {
            presenter.mView.showRecords(it)
        }
    }

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        presenter.mView.hideLoading()
    }
}
