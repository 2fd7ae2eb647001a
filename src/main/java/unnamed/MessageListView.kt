package unnamed

import android.content.Context
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/**
 * The view side of a message list page, as its presenter drives it: pages loaded, errors per
 * action, and the ids a mark-read or delete went through for.
 */
interface MessageListView<T> : BaseView {

    fun getHostContext(): Context?

    fun onInitialized()

    fun onMessagesLoaded(messageList: List<T>, total: Int, isRefresh: Boolean)

    fun refreshAdapter()

    fun onLoadError(errorCode: Int, exception: YSNetSDKException?)

    fun onAlarmCheckError(errorCode: Int, exception: YSNetSDKException?)

    fun onDeleteError(errorCode: Int, exception: YSNetSDKException?)

    fun onLogIdsDone(success: Boolean, vararg logIds: String)

    fun postLogIds(success: Boolean, vararg logIds: String)

    fun onMessagesDone(success: Boolean, vararg logIds: String) {}

    fun onPageReset() {}

    fun onPageClear() {}
}
