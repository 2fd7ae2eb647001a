/*
 * Loads the device's cards together with the data needed to label each card's related user, then
 * hands the labelled list to the view. A pending request counter joins up to two independent
 * sources: the merged HTTP stream and, in cloud user mode, the CloudUserCache user load. Only the
 * last one to finish resolves display names and shows the list. The cached host capability
 * supplies the card limit checked before adding, and item clicks open card settings for a result
 * that the activity uses to reload.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AXProViewContract
import unnamed.AreaPictureCache
import unnamed.CloudLoginManager
import unnamed.CloudUserCache
import unnamed.CloudUserNameUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.R

class CardListPresenter(val view: CardListContract.CardListView, private val context: Context) : BasePresenter(view), AXProViewContract {
    private val deviceId = CloudLoginManager.getInstance().getDeviceId()
    private val cardList: ArrayList<CardInfo> = ArrayList()
    private var cloudUserManageList: CloudUserManageListResp? = null
    /**
     * The cache lookup is cast to a nullable type, so a missing entry leaves this null. In that
     * case loadCards requests the capability, and onAddCardClick falls back to its default limit
     * until it arrives.
     */
    private var alarmHostCap: AlarmHostCap? = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?  // for carLimit

    private val pendingRequests = AtomicInteger()
    /**
     * Each source calls this once when it completes. For example, in cloud user mode the counter
     * reaches 2; the first completion brings it to 1 and does nothing, and the second brings it to
     * 0 and shows the list.
     */
    private fun onRequestFinished() {
        if (pendingRequests.decrementAndGet() <= 0) {
            view.dismissWaitingDialog()
            // A user management list from the device takes priority. Otherwise names come from
            // CloudUserCache: nickname first, then phone, then email, and finally the raw user
            // name when no user matches or all of those fields are empty.
            if (cloudUserManageList != null) {
                for (card in cardList) {
                    val relatedNetUserName = card.relatedNetUserName
                    if (!relatedNetUserName.isNullOrEmpty()) {
                        // Cards with no related user name keep whatever relateDisplayName they
                        // already had.
                        card.relateDisplayName = CloudUserNameUtil.getDisplayName(relatedNetUserName, cloudUserManageList!!)
                    }
                }
            } else {
                for (card in cardList) {
                    val relatedNetUserName = card.relatedNetUserName
                    if (!relatedNetUserName.isNullOrEmpty()) {
                        val user = CloudUserCache.userList.firstOrNull {
                            it?.userName == relatedNetUserName
                        }
                        val phone = user?.phoneNum
                        val email = user?.emailAddress
                        val nickName = user?.userNickName

                        card.relateDisplayName = if (!nickName.isNullOrEmpty()) {
                            nickName
                        } else if (!phone.isNullOrEmpty()) {
                            phone
                        } else if (!email.isNullOrEmpty()) {
                            email
                        } else {
                            relatedNetUserName
                        }
                    }
                }
            }
            view.showCardList(cardList)
        }
    }

    fun loadCards() {
        val observableAll = arrayListOf<Observable<out BaseResponseStatusResp>>()
        // The card request is built here but added after the user source, so the merged stream
        // holds either two or three observables.
        val cardObservable = Axiom2HttpUtil.getAllCard(deviceId)
        if (!CloudLoginManager.getInstance().isCloudUserMode()) {
            // Outside cloud user mode, the user list comes from the device in the same merged
            // stream, so no extra counter slot is needed.
            observableAll.add(Axiom2HttpUtil.getCloudUserManageList(deviceId))
        } else {
            // The counter is raised before the asynchronous load starts, so its callback cannot
            // bring the counter to zero ahead of the HTTP stream.
            pendingRequests.incrementAndGet()
            CloudUserCache.loadUsers(view, null, null) { _, _ ->
                onRequestFinished()
            }
        }
        observableAll.add(cardObservable)

        // for limit
        if (alarmHostCap == null) observableAll.add(Axiom2HttpUtil.getAlarmHostCap(deviceId))  // 请求AlarmHost能力集

        // One slot covers the whole merged stream, however many observables it holds.
        pendingRequests.incrementAndGet()
        view.showWaitingDialog()
        // Merge emits responses in arrival order, so onNext sorts them by runtime type instead of
        // by position.
        subscribeOnMainThread(Observable.merge(observableAll), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            // This fires once for the merged stream and releases its counter slot.
            override fun onFinish() {
                onRequestFinished()
            }

            override fun onNext(t: BaseResponseStatusResp) {
                when (t) {
                    is CardListResp -> {
                        // Each entry is unwrapped to its inner Card. A null list keeps the
                        // previous cards instead of clearing them.
                        val list = t.list?.map { card -> card.Card }?.toMutableList()
                        if (list != null) {
                            cardList.clear()
                            cardList.addAll(list)
                        }
                    }
                    is CloudUserManageListResp -> cloudUserManageList = t
                    is AlarmHostCap -> alarmHostCap = t
                }


            }
        })
    }

    fun onAddCardClick() {
        // 卡数量上限来自能力集，缺省为48
        val limit: Int = alarmHostCap?.securityCPCap?.cardNum ?: 48
        // The toast shows the current count. Adding is blocked only when the count equals the
        // limit exactly.
        if (cardList.size == limit) {
            view.showToast(context.getString(R.string.card_count_limit, cardList.size))
        } else {
            // When a wireless receiver must be chosen first, the selection screen opens with
            // argument 1 instead of going straight to adding a card device.
            if (CloudLoginManager.getInstance().needSelectWirelessRecv) {
                WirelessReceiverSelectActivity.start(context, 1)
            } else {
                val intent = Intent(context, AddDeviceActivity::class.java)
                intent.putExtra("device_type_key", ExtDevType.Card.name)
                context.startActivity(intent)
            }
        }
    }

    fun onCardItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The position indexes the presenter's cardList, which is the list the adapter displays.
        val cardId: Int? = cardList[position].id
        val fromFlag: Int? = 2
        val name = cardList[position].name
        val seq = cardList[position].seq
        val cardType = cardList[position].cardType
        val intent = Intent(context, CardSettingActivity::class.java)
        intent.putExtra("card_id_key", cardId)
        intent.putExtra("from_flag_key", fromFlag)
        intent.putExtra("card_name", name)
        intent.putExtra("card_id", seq)
        intent.putExtra("card_type", cardType)
        (context as Activity).startActivityForResult(intent, 1001)
    }
}
