/*
 * Keeps the process-wide list of message tabs and decides which of them the UI shows. The tabs
 * start in a fixed order with only the event tab enabled. updateMessageTab reads local panel
 * messages synchronously and then fires four cloud requests on the io scheduler. Each result is
 * passed to an update method that enables its tab only when the response holds at least one row.
 * Every update calls refreshTabs, which delivers the enabled tabs to each registered listener on
 * the main thread.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasDeviceExceptionRequest
import com.hikvision.hikconnect.msg.net.bean.LinkageRecordListResp
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
object MessageTabHelper {
    /**
     * Insertion order here is the order in which getVisibleTabs reports tabs.
     */
    val tabs = mutableListOf<TabEntry>()
    /**
     * Set to the event tab in init and not changed by the code in this object.
     */
    var currentTab: HcMessageTabModel
    val apiService: MessageApiService =
        RetrofitFactory.getRetrofit().create(MessageApiService::class.java)
    /**
     * Listeners are notified in list order from the main thread only.
     */
    var listeners = mutableListOf<MessageTabListener>()

    init {
        currentTab = HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB
        tabs.add(TabEntry(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, true))
        tabs.add(TabEntry(HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB))
        tabs.add(TabEntry(HcMessageTabModel.TYPE_CALL_MESSAGE_TAB))
        tabs.add(TabEntry(HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB))
        tabs.add(TabEntry(HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB))
        tabs.add(TabEntry(HcMessageTabModel.TYPE_SYSTEM_MESSAGE))
    }

    fun updateDeviceExceptionTab(response: BaseSaasPageResponse<*>?) {
        // A null response, null data or null or empty rows all give false, which hides the tab.
        val hasData = response?.data?.rows?.isNotEmpty() ?: false
        val tab =
            tabs.find { it.model.type == HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB.type }
        tab?.enabled = hasData
        refreshTabs()
    }

    fun updateSaasServiceTab(resp: SaaSMessageListResp?) {
        val hasData = resp?.data?.rows?.isNotEmpty() ?: false
        val tab =
            tabs.find { it.model.type == HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB.type }
        tab?.enabled = hasData
        refreshTabs()
    }

    fun updateSystemTab(resp: LinkageRecordListResp?) {
        val hasData = resp?.hcInterconnectRecordVos?.isNotEmpty() ?: false
        val tab =
            tabs.find { it.model.type == HcMessageTabModel.TYPE_SYSTEM_MESSAGE.type }
        tab?.enabled = hasData
        refreshTabs()
    }

    fun updateCallTab(resp: CallingListResp?) {
        val tab = tabs.find { it.model.type == HcMessageTabModel.TYPE_CALL_MESSAGE_TAB.type }
        // The call tab is keyed on the response's data list directly, and null hides it as well.
        tab?.enabled = resp?.data?.isNotEmpty() ?: false
        refreshTabs()
    }

    /**
     * Checks the panel messages, and asks the cloud whether the account has calls, service
     * messages, device exception records and linkage records; each answer shows or hides its tab,
     * and a failed request leaves its tab as it is.
     */
    fun updateMessageTab(context: Context) {
        updatePyronixTab(context)
        val user = UserManager.getUserInfoOrNull()
        val retrofit = RetrofitFactory.getRetrofit()
        val convergenceApi = retrofit.create(HikConvergenceApi::class.java)
        // Requests page 1 of 20 service messages, substituting empty strings for any user field
        // that is missing.
        convergenceApi.getMessageListFromSaaSAll(
            SaaSMessageListRequest(1, 20, user?.phone ?: "", user?.email ?: "", user?.username ?: "")
        ).toObservable().subscribeOn(Schedulers.io()).subscribe(::updateSaasServiceTab, ::ignoreError)
        retrofit.create(CallingRemote::class.java).getCallingList(null, null, -1, 1).toObservable()
            .subscribeOn(Schedulers.io()).subscribe(::updateCallTab, ::ignoreError)
        // Exception logs are requested for the serials of every device known to DeviceManager.
        val serials = DeviceManager.getDevice().map { it.deviceSerial }
        retrofit.create(MessageApiService::class.java)
            .getDeviceExceptionLogs(SaasDeviceExceptionRequest(serials, 20, null, 1, 15))
            .toObservable().subscribeOn(Schedulers.io()).subscribe(::updateDeviceExceptionTab, ::ignoreSecondError)
        convergenceApi.getLinkageRecordList(1, 15, 0L, 0L).toObservable().subscribeOn(Schedulers.io())
            .subscribe(::updateSystemTab, ::ignoreThirdError)
    }

    /**
     * These no-op handlers give each subscription an onError, so a failed request is absorbed here
     * instead of being passed on as an unhandled RxJava error.
     */
    fun ignoreError(e: Throwable) {}

    fun ignoreSecondError(e: Throwable) {}

    fun ignoreThirdError(e: Throwable) {}

    fun updatePyronixTab(context: Context) {
        // Reads the local message database on the calling thread, so the Pyronix tab updates
        // before any network result arrives.
        val pyros = PyroMessageDb.getInstance(context).getMessages()
        val hasData = pyros.isNotEmpty()
        val tab =
            tabs.find { it.model.type == HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB.type }
        tab?.enabled = hasData
        refreshTabs()
    }

    fun refreshTabs() {
        // Listeners are notified directly on the main thread. Calls from other threads, such as
        // io-thread network callbacks, are re-posted to the main thread through a one-item
        // Observable whose value is ignored.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (listener in listeners) {
                listener.onVisibleTabsChanged(getVisibleTabs())
                // Both callbacks receive the same list of enabled tabs, each built by a fresh
                // getVisibleTabs call.
                listener.onEnabledTabsChanged(getVisibleTabs())
            }
        } else {
            Observable.just(true).observeOn(MainSchedulers.mainThread())
                .subscribe { notifyListeners(it) }
        }
    }

    fun notifyListeners(trigger: Boolean?) {
        for (listener in listeners) {
            listener.onVisibleTabsChanged(getVisibleTabs())
            listener.onEnabledTabsChanged(getVisibleTabs())
        }
    }

    fun notifyRefresh(trigger: Boolean?) {
        for (listener in listeners) {
            listener.onRefresh()
        }
    }

    interface MessageTabListener {
        fun onVisibleTabsChanged(tabs: List<HcMessageTabModel>)
        fun onEnabledTabsChanged(tabs: List<HcMessageTabModel>)
        fun onRefresh()
    }

    fun getVisibleTabs(): List<HcMessageTabModel> {
        // Returns a new list each call. If only the event and call tabs are enabled, the result is
        // [event, call].
        return tabs.filter { it.enabled }.map { it.model }.toMutableList()
    }

    fun isDeviceExceptionTabHidden(): Boolean {
        // A tab that cannot be found is reported as hidden, like a disabled one.
        return !(tabs.find { it.model.type == HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB.type }?.enabled
            ?: false)
    }

    fun isSaasServiceTabHidden(): Boolean {
        return !(tabs.find { it.model.type == HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB.type }?.enabled
            ?: false)
    }

    fun isSystemTabHidden(): Boolean {
        return !(tabs.find { it.model.type == HcMessageTabModel.TYPE_SYSTEM_MESSAGE.type }?.enabled
            ?: false)
    }

    /**
     * Tabs start disabled unless created with true, as the event tab is.
     */
    class TabEntry(val model: HcMessageTabModel, var enabled: Boolean = false)
}
