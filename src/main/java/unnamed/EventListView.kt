package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/**
 * The event list under the play windows in event playback, as its presenter sees it: a device
 * channel's alarm messages page by page, its unread count, and read marks.
 */
interface EventListView : BaseView {
    fun onRequestError(what: Int, e: YSNetSDKException?)
    fun onMessagesLoaded(messageList: List<AlarmLogInfoEx>, totalCount: Int, hasMore: Boolean)
    fun onMessageChanged(isDeleteAll: Boolean, logId: String)
    fun clearMessages()
    fun onLoadComplete()
    fun onRefreshFinished()
    fun onEventRead(res: Boolean, logId: String)
    fun onNetworkStatus(position: Int)
    fun onProgressUpdated(position: Int, isPause: Int)
    fun onDataCleared()
    fun onSelectionCleared()
    fun onReset()
    fun updateUnreadCount(count: Int)
    fun onPullRefresh()

    /** A page of events came; refreshType 1 is the first page, 2 a next one. */
    fun onEventListLoaded(messageList: List<AlarmLogInfoEx>, refreshType: Int, hasMore: Boolean)
    fun onErrorMessage(errorCode: Int, errorUrl: String?)
    fun onLoadFailed(refreshType: Int, e: YSNetSDKException?) {}
    fun onLoadingStateChanged(loading: Boolean)
}
