/*
 * Turns pending SaaS messages into share and cancel-share tasks, and reports the share operations
 * a user performs on devices. handleMessageListResponse passes the rows of a message list response
 * to processPendingMessages. That method enqueues a ShareMessageTask and/or a
 * CancelShareMessageTask for each unconsumed message that has accounts and devices. Sharing is
 * handed to ShareSiteDeviceManager. Cancelling first removes the accounts directly on online Axiom
 * devices, then sends the account and device pairs in batches. operateShareDevices looks up site
 * information for serials and passes it to ShareOperateReporter.
 */
package unnamed

import android.annotation.SuppressLint

import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.convergence.http.bean.BatchCancelShareRequest
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.devicemgr.DeviceManager

import kotlin.Pair
import kotlin.jvm.internal.Ref

object BatchShareDeviceManager {

    /**
     * Created once with the object and shared by every caller of api.
     */
    private val convergenceApi = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)

    /** The convergence service, for callers that fetch the messages this manager works through. */
    val api: HikConvergenceApi get() = convergenceApi

    internal const val TAG = "BatchShareDeviceManager"

    private const val SHARE_SITE_TAG = "ShareSiteDeviceManager"

    class ShareMessageTask(
        private val saasMessage: SaasMessageInfo
    ) : ConvergenceTask<SaasMessageInfo>(saasMessage) {

        /**
         * The suffix gives the two tasks built from one message different keys, e.g. message id 42
         * gives "42_share" here and "42_cancel_share" for the cancel task.
         */
        override val key: String get() {
            return "${saasMessage.id}_share"
        }

        override fun execute(
            saasMessage: SaasMessageInfo,
            callback: ConvergenceTask.Callback
        ) {
            // The task itself and the queue callback are wrapped together, so the share result
            // reaches the queue through ShareToAccountsCallback.
            ShareSiteDeviceManager.instance.startShareToAccounts(saasMessage, ShareToAccountsCallback(this, callback))
        }
    }

    class CancelShareMessageTask(
        private val saasMessage: SaasMessageInfo
    ) : ConvergenceTask<SaasMessageInfo>(saasMessage) {

        override val key: String get() {
            return "${saasMessage.id}_cancel_share"
        }

        override fun execute(
            saasMessage: SaasMessageInfo,
            callback: ConvergenceTask.Callback
        ) {
            Logger2.logDebug(SHARE_SITE_TAG, "startCancelShareSiteDeviceToTargetAccount")
            val shareSiteDeviceManager = ShareSiteDeviceManager.instance
            val cancelShareCallback = CancelShareCallback(this, callback)
            Logger2.logDebug(SHARE_SITE_TAG, "startRequestCancelShareSiteDevice enter")
            // With no accounts to cancel, the task finishes at once and no request is sent.
            if (saasMessage.batchCancelHcAccounts.isNullOrEmpty()) {
                Logger2.logDebug(
                    SHARE_SITE_TAG,
                    "startRequestCancelShareSiteDevice, messageInfo.batchCancelHcAccounts.isNullOrEmpty"
                )
                cancelShareCallback.onFinish()
                return
            }
            val accounts = ArrayList<String>()
            // Blank accounts are dropped, so the list may be shorter than batchCancelHcAccounts.
            saasMessage.batchCancelHcAccounts
                .filter { !it.account.isNullOrEmpty() }
                .forEach {
                    val account = it.account
                    if (!account.isNullOrEmpty()) {
                        accounts.add(account)
                    }
                }
            Logger2.logDebug(
                SHARE_SITE_TAG,
                "startRequestCancelShareSiteDevice, cancel account ${accounts.joinToString()}}"
            )
            val resultList = ArrayList<String>()
            val messageId = saasMessage.id
            // One cancel entity per account and device serial, plus the local devices involved
            val (requestParam, deviceList) = if (saasMessage.batchCancelHcAccounts.isNullOrEmpty()) {
                Pair(emptyList<BatchCancelShareRequest.CancelShareEntity>(), emptyList<DeviceInfoExt>())
            } else {
                val cancelShareEntities = ArrayList<BatchCancelShareRequest.CancelShareEntity>()
                val devices = ArrayList<DeviceInfoExt>()
                // Builds one entity for every pair of account and device serial, e.g. 2 accounts
                // and 3 devices with serials give 6 entities. Devices without a serial are
                // skipped, and only devices found locally join deviceList.
                for (accountInfo in saasMessage.batchCancelHcAccounts) {
                    val batchDevices = saasMessage.batchHcDevices.flatMap { it.batchDevices ?: emptyList() }
                    for (device in batchDevices) {
                        if (!device?.deviceSerial.isNullOrEmpty()) {
                            val deviceInfo = DeviceManager.getDevice(device?.deviceSerial).local() as DeviceInfoExt?
                            if (deviceInfo != null) {
                                devices.add(deviceInfo)
                            }
                            cancelShareEntities.add(
                                BatchCancelShareRequest.CancelShareEntity(accountInfo.account, device?.deviceSerial)
                            )
                        }
                    }
                }
                Pair(cancelShareEntities, devices)
            }
            Logger2.logDebug(
                SHARE_SITE_TAG,
                "startRequestCancelShareSiteDevice, requestParam ${JsonUtils.toJson(requestParam)}}"
            )
            Logger2.logDebug(
                SHARE_SITE_TAG,
                "startRequestCancelShareSiteDevice, deviceList ${deviceList.joinToString { it.deviceSerial }}}"
            )
            // A mutable ref, so the flag set in the loop below can be carried into the result
            // handler after the loop.
            val hasNotOnlineAxiom = Ref.BooleanRef()
            val axiomDevices = ArrayList<DeviceInfoExt>()
            for (device in deviceList) {
                // Only Axiom models get the direct removal. Offline ones are left out of it, but
                // their serials are still in requestParam.
                if (DeviceModelGroup.AXIOM.isBelong(device.deviceModel)) {
                    if (!device.isOnline) {
                        Logger2.logDebug(
                            SHARE_SITE_TAG,
                            "startRequestCancelShareSiteDevice, has not online axiom ${device.deviceSerial}}"
                        )
                        hasNotOnlineAxiom.element = true
                        continue
                    }
                    axiomDevices.add(device)
                }
            }
            // A failure in the direct Axiom requests is only logged, so the batched server request
            // below is still sent.
            try {
                if (axiomDevices.isNotEmpty()) {
                    // Accounts with '@' and the other accounts are removed from online Axiom devices separately
                    val emailAccounts = accounts.filter { it.contains("@") }.toTypedArray()
                    val otherAccounts = accounts.filter { !it.contains("@") }.toTypedArray()
                    axiomDevices.forEach {
                        ARouter.getInstance().navigation(Axiom2ReactService::class.java)
                            .sendAxiom2Request(it.deviceSerial, null, null, null, emailAccounts)
                        ARouter.getInstance().navigation(Axiom2ReactService::class.java)
                            .sendAxiom2Request(it.deviceSerial, null, null, otherAccounts, null)
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(
                    SHARE_SITE_TAG,
                    "startRequestCancelShareSiteDevice Axiom delete operate on error. " +
                            axiomDevices.joinToString { it.deviceSerial },
                    e
                )
            }
            // All entities go in one call. The handler is given resultList, the message id, the
            // cleaned account list and the offline flag to build the final result, and
            // CancelShareDefaultHandler is passed as the last argument.
            shareSiteDeviceManager.sendInBatches(
                requestParam,
                CancelShareResultHandler(resultList, cancelShareCallback, messageId, accounts, hasNotOnlineAxiom),
                30,
                CancelShareDefaultHandler
            )
        }
    }

    fun notifyCallback(callback: (List<DeviceSiteInfo>) -> Unit, res: Optional<List<DeviceSiteInfo>>) {
        // Guava's Optional.get throws when the value is absent, so the callback only ever receives
        // a present list.
        val value = res.get()
        callback(value)
    }

    fun handleMessageListResponse(
        callback: ((SaaSMessageListResp?) -> Unit)?,
        resp: SaaSMessageListResp?
    ) {
        // The callback is invoked after any tasks are enqueued and receives the original response,
        // even when it or its rows are null.
        val messageList = resp?.data?.rows
        if (!messageList.isNullOrEmpty()) {
            processPendingMessages(messageList)
        }
        callback?.invoke(resp)
    }

    fun processPendingMessages(messageList: List<SaasMessageInfo>) {
        // Unconsumed messages with accounts to share or cancel and devices to apply them to
        messageList.filter {
            // Only unconsumed messages that have at least one share or cancel account list and a
            // device list qualify.
            it.consumed == 0 &&
                    (!it.batchCancelHcAccounts.isNullOrEmpty() ||
                            !it.batchHcAccounts.isNullOrEmpty()) &&
                    !it.batchHcDevices.isNullOrEmpty()
        }.forEach { messageInfo ->
            if (!messageInfo.batchHcAccounts.isNullOrEmpty()) {
                ShareMessageTask(messageInfo).enqueue()
            }
            if (!messageInfo.batchCancelHcAccounts.isNullOrEmpty()) {
                CancelShareMessageTask(messageInfo).enqueue()
            }
        }
    }

    /**
     * The subscription's return value is not kept, which the lint suppression allows.
     */
    @SuppressLint("CheckResult")
    fun operateShareDevices(shareDeviceOwner: String, shareAccount: String, operate: String, deviceSerial: List<String>) {
        // An empty serial list sends no request.
        if (deviceSerial.isEmpty()) {
            return
        }
        val request = DeviceSerialRequest(deviceSerial)
        val callback = ShareOperateReporter(operate, shareDeviceOwner, shareAccount)

        // The lookup runs on the IO scheduler. A success hands the site list to the reporter, and
        // an error is only logged.
        request.rxRemote()
            .subscribeOn(IoScheduler.IO)
            .subscribe({ value -> notifyCallback(callback, value) }, { e ->
                Logger2.logDebug(TAG, "operateShareDevices lookup on error: ${e.message}")
            })
    }

}
