package unnamed

import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo
import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfoResult
import com.hikvision.hikconnect.msg.net.bean.PageList
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * One page of the account's linkage records: the first (all 0) or the one after a shown list of
 * offset records whose last ran at lastRecordTime, repeatCount of them at that time. The result
 * counts the records at the new page's last time, for the page after it.
 */
class LinkageRecordRequest(private val offset: Int, private val repeatCount: Int, private val lastRecordTime: Long) :
    BaseDataRequest<LinkageRecordInfoResult, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val resp = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getLinkageRecordList(offset / PAGE_SIZE + 1, PAGE_SIZE, repeatCount.toLong(), lastRecordTime).execute()
        val rows = resp.hcInterconnectRecordVos ?: return LinkageRecordInfoResult()
        val page = PageList<LinkageRecordInfo>()
        page.result.addAll(rows)
        page.hasNext = rows.size >= PAGE_SIZE
        val lastTime = rows.lastOrNull()?.executeTime
        val sameTime = rows.count { it.executeTime == lastTime }
        return LinkageRecordInfoResult().apply {
            linkageRecords = page
            repeatCount = if (lastTime == lastRecordTime) this@LinkageRecordRequest.repeatCount + sameTime else sameTime
        }
    }

    /** Fetches the page on the thread it runs on; the listener hears the answer or the failure on the main thread. */
    open class LinkageRecordRequestRunnable(
        private val request: LinkageRecordRequest,
        private val listener: AsyncListener<LinkageRecordInfoResult, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val result = request.remote()
                request.runOnUiThread { listener.onResult(result, From.REMOTE) }
            } catch (e: Exception) {
                val error = e as? YSNetSDKException ?: YSNetSDKException(e.toString(), -1)
                request.runOnUiThread { listener.onError(error) }
            }
        }
    }

    /** The same runnable, under the name the list's pull-up uses. */
    class AsyncRunnable(request: LinkageRecordRequest, listener: AsyncListener<LinkageRecordInfoResult, YSNetSDKException>) :
        LinkageRecordRequestRunnable(request, listener)

    companion object {
        const val PAGE_SIZE = 15
    }
}

