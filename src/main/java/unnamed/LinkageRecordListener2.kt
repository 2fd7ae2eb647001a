/*
 * Handles the async answer to a linkage record request for its presenter. An error goes to the
 * base listener and is reported to the view as a failed load. A result stores its repeat count and
 * record page on the presenter, and the page is shown only when non-null.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.data.PageList
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.LinkageRecordInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.LinkageRecordInfoResult
import com.hikvision.hikconnect.site.activity.records.LinkageRecordPresenter
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

internal class LinkageRecordListener2(private val presenter: LinkageRecordPresenter) :
    AsyncListener() {

    override fun onError(error: Any?) {
        super.onError((error as YSNetSDKException?)!!)
        presenter.view.onLoadRecordsFailed()
    }

    override fun onResult(result: Any?, from: From) {
        val linkageRecordResult2 = result as LinkageRecordInfoResult
        presenter.repeatCount = linkageRecordResult2.repeatCount
        val records: PageList<LinkageRecordInfo>? = linkageRecordResult2.linkageRecords
        // The page is stored even when null, so a null page clears the presenter's previous list
        // while this call leaves the view untouched.
        presenter.linkageRecords = records
        if (linkageRecordResult2.linkageRecords != null) {
            presenter.view.showLinkageRecords(linkageRecordResult2.linkageRecords)
        }
    }
}
