/*
 * Loads pages of service messages for the fragment and renders them. loadMessages builds a request
 * from the SDK service's device id, phone number and serial, fetches on an io thread and handles
 * the result on the main thread. If the rows mention group ids or device serials, a second request
 * for their names goes to GroupDeviceNamesObserver; otherwise showPageResult renders the page at
 * once. Each response is also passed to every callback in MessageRequestCallbacks. Both
 * showPageResult and onError branch on whether IMsgTempApi reports an unread count of exactly 1:
 * other counts keep or append to the list, and 1 replaces it and switches between the list and
 * empty views.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessagePageResp
import com.hikvision.hikconnect.msg.page.service.ServiceMessageListFragment
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.ThreadManager

import io.reactivex.observers.DefaultObserver

import org.greenrobot.eventbus.EventBus

class ServiceMessagePresenter(val fragment: ServiceMessageListFragment) {
    /**
     * The Retrofit service is created once for each presenter and reused for both the list request
     * and the name request.
     */
    val messageApi: SaasMessageApi = RetrofitFactory.getRetrofit().create(SaasMessageApi::class.java)

    companion object {
        // Runs synchronously, which is why showPageResult calls it on a ThreadManager worker. Any
        // exception, including a failed cast of the remote result to Number, is caught and
        // printed, so the method never throws.
        @JvmStatic
        fun fetchUnreadCount() {
            try {
                val deviceId = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceId()
                val ownerAccount = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getPhoneNumber()
                val deviceSerial = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceSerial()
                val listRequest = SaaSMessageListRequest(0, 0, deviceSerial, ownerAccount, deviceId)
                val unreadCount =
                    SaasUnreadCountRequest(0, listRequest).remote() as Number
                unreadCount.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun loadMessages(isRefresh: Boolean, page: Int) {
        // On the first page, messages of type 1 are removed from IMsgTempApi before the fetch
        // starts.
        if(page == 0) {
            val msgTempApi: IMsgTempApi = ARouter.getInstance().navigation(
                IMsgTempApi::class.java
            )
            msgTempApi.removeMessagesByType(1)
        }

        val deviceId: String? = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceId()
        val ownerAccount: String? = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getPhoneNumber()
        val deviceSerial: String? = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceSerial()
        // A refresh sends a null maxId, and a load-more sends 0.
        val maxId: Int? = if (isRefresh) {
            null
        } else {
            0
        }
        // Null SDK values are sent as empty strings through orEmpty.
        val listRequest = SaaSMessageListRequest(
            page,
            15,
            deviceSerial.orEmpty(),
            ownerAccount.orEmpty(),
            deviceId.orEmpty(),
            maxId)

        // Because of observeOn, all three callbacks run on the main thread, where they touch the
        // fragment's views.
        messageApi.getMessageListFromSaas(0, listRequest).subscribeOn(
            Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Any>(){
                override fun onComplete() {

                }

                // When the unread count is not 1, the error only stops the refresh spinner and
                // re-enables footer loading so the user can try again, and the current list stays.
                // When it is 1, the stored messages are cleared and the list layout is shown.
                override fun onError(e: Throwable) {
                    ARouter.getInstance().navigation(HikConnectSDKService::class.java).setLoggingEnabled(false)
                    val msgTempApi: IMsgTempApi = ARouter.getInstance().navigation(
                        IMsgTempApi::class.java)
                    if (msgTempApi.getUnreadCount() != 1) {
                        // Every view lookup goes through fragment.view?, so a fragment whose view
                        // is null turns these updates into no-ops.
                        fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                            ?.onRefreshComplete()
                        fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                            ?.setFooterRefreshEnabled(true)
                        return
                    }
                    fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                        ?.onRefreshComplete()
                    fragment.msgTempApi?.let { api ->
                        api.clearMessages()
                        fragment.messageAdapter?.setMessages(api.getMessages())
                    }
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    fragment.view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.VISIBLE
                    fragment.view?.findViewById<LinearLayout>(R.id.empty_tv)?.visibility = View.GONE
                }

                override fun onNext(t: Any) {
                    // Serials are gathered from four sources: rows' devices, flowGroupInfo
                    // devices, shared devices and deviceMoveInfo serials. Duplicates are removed
                    // only inside the flowGroupInfo source. For example, two flowGroupInfo devices
                    // with serial "A" add one "A", but "A" appearing twice under devices adds it
                    // twice.
                    val resp = (t as SaaSMessageListResp)
                    val resultList: List<SaasMessageInfo> = resp.data.rows
                    // Only group ids that are non-null and non-empty are kept.
                    val groupIds = ArrayList<String?>()
                    groupIds.addAll(resultList.map { it -> it.groupId }
                        .filter { it -> !it.isNullOrEmpty() })
                    val filter = resultList.map { it -> it.devices }
                        .filter { it -> it != null && it.isNotEmpty() }
                    val deviceSerials = ArrayList<String?>()
                    deviceSerials.addAll(filter.map { it -> it.map { d -> d.deviceSerial } }
                        .flatten().filter { !it.isNullOrEmpty() })
                    deviceSerials.addAll(resultList.filter { r -> AppUtils.isNotNull(r.flowGroupInfo) && AppUtils.isNotNull(r.flowGroupInfo?.devices)}
                        .flatMap { r -> r.flowGroupInfo!!.devices }.run {
                            val serials = ArrayList<String>()
                            this.forEach {
                                it.deviceSerial?.run {
                                    if (this.isNotEmpty() && !serials.contains(it.deviceSerial)) {
                                        serials.add(it.deviceSerial)
                                    }
                                }
                            }
                            serials
                        })
                    deviceSerials.addAll(resultList.filter { r -> AppUtils.isNotNull(r.shared) && !r.shared?.devices.isNullOrEmpty()}
                            .map { r -> r.shared?.devices!! }.map { l -> l.map { d -> d.deviceSerial } }
                            .flatten().filter { d -> !d.isNullOrEmpty() })
                    // map is used here only for its side effect. deviceMoveInfo serials are added
                    // without the empty-string filter that the other sources apply.
                    resultList.map {
                        if (AppUtils.isNotNull(it.deviceMoveInfo) && !it.deviceMoveInfo?.deviceSerials.isNullOrEmpty()) {
                            deviceSerials.addAll(it.deviceMoveInfo?.deviceSerials!!)
                        }
                    }
                    // The page is rendered at once only when nothing needs a name lookup.
                    // Otherwise the response goes to GroupDeviceNamesObserver along with this
                    // presenter.
                    if (groupIds.isEmpty() && deviceSerials.isEmpty()) {
                        showPageResult(resp.data)
                    } else {
                        messageApi.getGroupDeviceNames(groupIds.joinToString(","), deviceSerials.joinToString(","))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GroupDeviceNamesObserver(this@ServiceMessagePresenter, resp))
                    }
                    // The callbacks run under a lock on MessageRequestCallbacks for every
                    // response. This happens before the asynchronous name request returns.
                    synchronized(MessageRequestCallbacks) {
                        for (callback in MessageRequestCallbacks.callbacks) {
                            // Null data is passed on as an empty list.
                            callback.onMessageRequest(page, resp.data?.rows ?: emptyList())
                        }
                    }
                }
            })
    }

    fun showPageResult(
        saaSMessagePageResp: SaaSMessagePageResp
    ) {
        // The unread count is fetched on a worker thread so that its blocking call stays off the
        // main thread.
        ThreadManager.getInstance().execute {
            fetchUnreadCount()
        }
        // Logging is switched on only when this page has rows.
        ARouter.getInstance().navigation(HikConnectSDKService::class.java).setLoggingEnabled(!saaSMessagePageResp.rows.isNullOrEmpty())
        val msgTempApi: IMsgTempApi = ARouter.getInstance().navigation(
            IMsgTempApi::class.java
        )

        if (msgTempApi.getUnreadCount() != 1) {
            val messageList: List<SaasMessageInfo> = saaSMessagePageResp.rows
            // For example, page 2 with totalPage 3 gives hasMore true and keeps footer loading on,
            // and page 3 of 3 turns it off.
            val hasMore = saaSMessagePageResp.page < saaSMessagePageResp.totalPage
            fragment.msgTempApi?.let { api ->
                api.appendMessages(messageList)
                fragment.messageAdapter?.setMessages(api.getMessages())
            }
            fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                ?.onRefreshComplete()
            fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                ?.setFooterRefreshEnabled(hasMore)
        } else {
            val pageList: List<SaasMessageInfo> = saaSMessagePageResp.rows
            val hasMore = saaSMessagePageResp.page < saaSMessagePageResp.totalPage
            fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                ?.onRefreshComplete()
            // The stored messages are replaced by this page rather than appended to.
            fragment.msgTempApi?.let { api ->
                api.replaceMessages(pageList)
                // An empty result clears the stored messages and shows the empty view in place of
                // the refresh layout.
                if (api.getMessages().isEmpty()) {
                    api.clearMessages()
                    fragment.messageAdapter?.setMessages(api.getMessages())
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    fragment.view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
                    fragment.view?.findViewById<LinearLayout>(R.id.empty_tv)?.visibility = View.VISIBLE
                } else {
                    fragment.messageAdapter?.setMessages(api.getMessages())
                    fragment.messageAdapter?.notifyDataSetChanged()
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    // refresh_layout is hidden here even though messages exist, while onError
                    // shows it.
                    fragment.view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
                    fragment.view?.findViewById<LinearLayout>(R.id.empty_tv)?.visibility = View.GONE
                    fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
                        ?.setFooterRefreshEnabled(hasMore)
                    // The event is posted only when the fragment is not added.
                    if (!fragment.isAdded) {
                        EventBus.getDefault().post(ServiceMessageEvent(3))
                    }
                }
            }
        }
        // Both branches end by removing messages of type page + 1. For example, page 0 removes
        // type 1.
        msgTempApi.removeMessagesByType(saaSMessagePageResp.page + 1)
    }

}
