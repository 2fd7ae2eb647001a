/*
 * Loads the current device's cloud users in pages of ten for one bound settings view and keeps the
 * merged list for display-name lookups. loadUsers binds a view, cancels requests owned by other
 * views, starts a new search id and asks for page 0. Each page response is filtered by search id,
 * appended to userList and reported through the view's callbacks. It then requests the next page
 * until a short page ends the search. All state lives in this singleton, so callbacks are looked
 * up through currentView at the time each response arrives.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

object CloudUserCache {
    /**
     * Set from DeviceManager2 on every loadUsers call and used both for requests and as the
     * remotePermissionMap key.
     */
    var deviceId:String = ""
    /**
     * A fresh 32-character id for each loadUsers call; pages answering to an older id are dropped.
     */
    var searchId:String = ""
    /**
     * Zero-based page counter; the request offset is pageIndex * 10, so page 2 starts at position
     * 20.
     */
    var pageIndex:Int = 0
    val userList:MutableList<CloudUserManage?> = mutableListOf()
    /**
     * One composite per view; loadUsers disposes and drops every entry except the view it binds.
     */
    val disposableMap : HashMap<CardReaderSettingView,CompositeDisposable> = HashMap(1)
    var currentDisposable:CompositeDisposable? = null

    /**
     * Becomes true when any loaded user is an installer whose installerType is not "LAN"; reset at
     * each new search.
     */
    var hasInstaller = false

    /** What the panel home kept of the account's cloud user on its panel; dropped when another panel or account is opened. */
    var cachedUsers: List<CloudUserManage?>? = null
    var cachedUserInfo: CloudUserManage? = null
    var cachedUserConfig: Any? = null
    var listCallbacks:HashMap<CardReaderSettingView,(List<CloudUserManage?>?,Int?)->Unit> = hashMapOf()
    var itemCallbacks:HashMap<CardReaderSettingView,(CloudUserManage?)->Unit> = hashMapOf()
    /**
     * Called with (hasInstaller, true) when paging finishes and with (hasInstaller, false) on an
     * error.
     */
    var statusCallbacks:HashMap<CardReaderSettingView,(Boolean?,Boolean?)->Unit> = hashMapOf()
    var currentView:CardReaderSettingView? = null



    fun addDisposable(d:Disposable?){
        // Does nothing until loadUsers has created a composite for a view.
        d?.let { currentDisposable?.add(it) }
    }
    fun addCurrentDisposable(d:Disposable?){
        d?.let { currentDisposable?.add(it) }
    }

    fun requestUserPage() {
        val cloudUserManageCondReq = CloudUserManageCondReq()
        cloudUserManageCondReq.cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond()
        cloudUserManageCondReq.cloudUserManageCond?.searchID = searchId
        cloudUserManageCondReq.cloudUserManageCond?.searchResultPosition = pageIndex * 10
        cloudUserManageCondReq.cloudUserManageCond?.maxResults = 10
        // The subscription is added to the current view's composite, so disposing that view's
        // entry cancels the pending page.
        Axiom2HttpUtil.getCloudUserByPage(deviceId, cloudUserManageCondReq)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnSubscribe { addCurrentDisposable(it) }
            .subscribe(CloudUserListSubscriber(currentView))
    }

    // Nickname first, then phone number, then e-mail, else the user name itself
    fun resolveDisplayName(userName: String?): String? {
        // Only users from pages already loaded are searched; an unknown or null name falls through
        // to returning userName unchanged.
        val user = userList.find { it?.userName == userName }
        val nick = user?.userNickName
        if (!nick.isNullOrEmpty()) return nick
        val phone = user?.phoneNum
        if (!phone.isNullOrEmpty()) return phone
        val email = user?.emailAddress
        if (!email.isNullOrEmpty()) return email
        return userName
    }

    fun loadUsers(view: CardReaderSettingView, onListLoaded:((List<CloudUserManage?>?, Int?)->Unit)? = null, onItemLoaded:((CloudUserManage?)->Unit)? = null, onStatusChanged:((Boolean?,Boolean?)->Unit)? = null) {
        // Without a device nothing is bound or requested, and earlier state stays as it was.
        if (!DeviceManager2.getInstance().hasDevice()) return
        deviceId = DeviceManager2.getInstance().deviceId
        // Only the given view keeps its pending requests
        val removeList = mutableListOf<CardReaderSettingView>()
        for (entry in disposableMap) {
            if (entry.key != view) {
                removeList.add(entry.key)
                entry.value.dispose()
            }
        }
        removeList.forEach {
            disposableMap.remove(it)
        }
        currentView  = view
        currentDisposable = disposableMap[view]
        if (currentDisposable == null) {
            currentDisposable = CompositeDisposable()
            disposableMap[view] = currentDisposable!!
        }
        // A null callback leaves any callback registered earlier for this view in place.
        onListLoaded?.let {
            listCallbacks[view] = it
        }
        onItemLoaded?.let {
            itemCallbacks[view] = it
        }
        onStatusChanged?.let {
            statusCallbacks[view] = it
        }
        searchId = UUID.randomUUID().toString().replace("-", "")
        pageIndex = 0
        hasInstaller = false
        requestUserPage()
    }

    fun unbindView(view: CardReaderSettingView) {
        disposableMap[view]?.dispose()
        disposableMap.remove(view)
        listCallbacks.remove(view)
        itemCallbacks.remove(view)
        statusCallbacks.remove(view)
        if (currentView == view) {
            currentView = null
        }
    }

    class CloudUserListSubscriber(view: CardReaderSettingView?) : Axiom2Subscriber<CloudUserManageListCondResp>(view) {
        override fun onError(e: Throwable) {
            super.onError(e)
            // Callbacks go to currentView at failure time, which may differ from the view this
            // subscriber was built with.
            listCallbacks[currentView]?.invoke(null,null)
            statusCallbacks[currentView]?.invoke(hasInstaller,false)
        }

        override fun onNext(resp: CloudUserManageListCondResp) {
            // Ignore pages that belong to an older search
            if (resp.cloudUserManageList?.searchID == searchId) {
                val users = mutableListOf<CloudUserManage?>()
                resp.cloudUserManageList?.list?.forEach {
                    // The signed-in user's remote permission is stored for this device and handed
                    // to the item callback.
                    if (it.cloudUserManage?.userName == DeviceManager2.getInstance().currentUserName) {
                        DeviceManager2.getInstance().remotePermissionMap.put(deviceId, it.cloudUserManage?.remotePermission)
                        itemCallbacks[currentView]?.invoke(it.cloudUserManage)
                    }
                    it.cloudUserManage?.let { user -> users.add(user) }
                    if (UserLevelEnum.getUserLevel(it.cloudUserManage?.userLevel) == UserLevelEnum.Installer
                        && it.cloudUserManage?.installerType != "LAN") {
                        hasInstaller = true
                    }
                }
                // The first page of a search replaces the old list; later pages append to it.
                if (pageIndex == 0) {
                    userList.clear()
                }
                userList.addAll(users)
                listCallbacks[currentView]?.invoke(users, pageIndex)
                pageIndex++
                // A full page means more users may follow
                if (users.size == 10) {
                    requestUserPage()
                } else {
                    statusCallbacks[currentView]?.invoke(hasInstaller,true)
                }
            }
        }
    }
}
