/*
 * Shows the peripheral devices' firmware upgrade list and lets the user check for updates, upgrade
 * all, upgrade or cancel one device, and read why an upgrade failed. onCreate loads page 1 and
 * starts the presenter's polling. The presenter then calls back into the view methods here
 * (showDeviceList, updateUpgradeStatus, refresh and error states). When PIN verification is
 * required, the upgrade actions go through a PIN screen first and resume in onActivityResult:
 * request code 1001 for upgrade-all and 1002 for a single device. selectedDevice carries the
 * chosen row across that round trip and across the confirmation dialogs.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeFailedReasonEnum
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

import unnamed.CommonHelpers
import unnamed.DeviceManager2
import unnamed.DeviceUpgradeAdapter
import unnamed.DeviceUpgradeSubscriber
import unnamed.LoadingLayoutCreator
import unnamed.R
import unnamed.UpgradeRefreshListener as RefreshListener
import unnamed.StringResourceIds
import unnamed.UpgradePatrolSubscriber
import unnamed.WaitingDialog
import com.chad.library.adapter.base.BaseQuickAdapter

class DeviceUpgradeActivity : BaseActivity(), DeviceUpgradeContract.DeviceUpgradeView {

    /**
     * Created on first access; here that first access is in onCreate, when the first page is
     * loaded.
     */
    val presenter: DeviceUpgradePresenter by lazy { DeviceUpgradePresenter(this) }
    private var checkUpdateButton: Button? = null
    private var adapter: DeviceUpgradeAdapter? = null

    private var failedReasonDialog: WaitingDialog? = null

    /**
     * Read from the "user_id_key" intent extra in onCreate, defaulting to 0, and passed only to
     * the PIN verification screen.
     */
    private var userId: Int = 0
    /**
     * Read once from the DeviceManager2 singleton when the activity is constructed and used only
     * for PIN verification; network calls use presenter.deviceId instead.
     */
    private val deviceId: String = DeviceManager2.getInstance().getDeviceId()
    /**
     * When the app type is 2, both upgrade-all and single upgrade are routed through PIN
     * verification before anything is sent.
     */
    private val pinVerifyRequired: Boolean = ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType() == 2
    /**
     * These models get extra handling: a single upgrade is refused while any row is ready or
     * upgrading, a single upgrade asks the user to wake the device, and upgrade-all shows a notice
     * first.
     */
    private val supportedModels = arrayListOf<String>(
            ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr,
            ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr,
            ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr,
            ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr,
            ExtDeviceModelEnum.DS_PKF1_WE.modelStr,
            ExtDeviceModelEnum.DS_PKF1_WB.modelStr)
    /**
     * Set only when an upgrade button is tapped and never cleared, so the dialog callbacks and the
     * 1002 result act on the most recently tapped row.
     */
    private var selectedDevice: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo? = null

    /**
     * Positive button of the "wake the device" prompt shown by upgradeSelectedDevice.
     */
    private final fun onUpgradeConfirmed(dialog: DialogInterface, which: Int) {
        selectedDevice?.let { presenter.upgradeDevice(it) }
    }

    /**
     * Bound to the notice button in startUpgradeCheck; it runs the full upgrade check.
     */
    private final fun onRetryConfirmed(dialog: DialogInterface, which: Int) {
        presenter.checkUpgrade()
    }

    /**
     * Shows the waiting dialog before subscribing so it is visible while the patrol request runs;
     * UpgradePatrolSubscriber receives the result.
     */
    private final fun onCheckUpdateClick(view: View) {
        val observable = Axiom2HttpUtil.setUpgradePatrol(presenter.deviceId)
        presenter.view.showWaitingDialog()
        presenter.subscribeOnMainThread(observable, UpgradePatrolSubscriber(presenter, presenter.view))
    }

    /**
     * Hides the error panel before reloading from page 1; showDeviceList keeps it hidden once data
     * arrives.
     */
    private final fun onErrorRetryClick(view: View) {
        findViewById<RelativeLayout>(R.id.rly_error)?.visibility = View.GONE
        presenter.loadPage(1)
    }

    /**
     * With PIN verification the check resumes in onActivityResult under code 1001; otherwise it
     * starts at once.
     */
    private final fun onUpdateAllClick(view: View) {
        if (pinVerifyRequired) {
            ARouter.getInstance().navigation(Axiom2Service::class.java).gotoVerifyPinCodeForResult(this, 1001, deviceId, userId)
        } else {
            startUpgradeCheck()
        }
    }

    /**
     * Dispatches on the id of the tapped child view: cancel, upgrade, or status (failure reason).
     * Taps on any other child view are ignored.
     */
    private final fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_cancel) {
            val item = this.adapter?.getItemOrNull(position)
            if (item != null) {
                val moduleType = item.moduleType
                // The cancel request identifies the device by module type and id, so nothing is
                // sent unless both are present.
                if (!moduleType.isNullOrEmpty() && item.moduleID != null) {
                    val presenter = presenter
                    presenter.view.showWaitingDialog()
                    val cancelUpgradeStatusReq = CancelUpgradeStatusReq()
                    // The request carries exactly one device entry, built from the tapped row,
                    // with the operation type taken from the presenter.
                    cancelUpgradeStatusReq.operationType = presenter.operationType
                    cancelUpgradeStatusReq.onlineUpgradeDevInfoList = ArrayList()
                    val onlineUpgradeDevInfoList = cancelUpgradeStatusReq.onlineUpgradeDevInfoList
                    if (onlineUpgradeDevInfoList != null) {
                        val exDeviceInfo = UpgradeStatusReq.ExDeviceInfo(item.moduleType, item.moduleID)
                        onlineUpgradeDevInfoList.add(exDeviceInfo)
                    }
                    val observable = Axiom2HttpUtil.cancelDeviceUpgrade(presenter.deviceId, cancelUpgradeStatusReq)
                    // The subscriber is given the row so that it can act on that specific item
                    // when the cancel result returns.
                    presenter.subscribeOnMainThread(observable, DeviceUpgradeSubscriber(item, presenter, presenter.view))
                }
            }
        } else if (view.id == R.id.tv_upgrade) {
            val item = this.adapter?.getItemOrNull(position)
            if (item != null) {
                // A panic button or remote control can't start upgrading while another device is upgrading
                val upgradeBlocked = supportedModels.contains(item.moduleModel) && this.adapter?.data?.firstOrNull {
                    it.status == DeviceUpgradeStatusEnum.ready.status || it.status == DeviceUpgradeStatusEnum.upgrading.status
                } != null
                if (upgradeBlocked) {
                    CommonHelpers.showPositiveDialog(AlertDialog.Builder(this).setMessage(StringResourceIds.ax2_panic_or_rc_upgrading), StringResourceIds.scan_torch_off, null)
                } else {
                    // Stored before PIN verification so that the 1002 result knows which device to
                    // upgrade.
                    selectedDevice = item
                    if (pinVerifyRequired) {
                        ARouter.getInstance().navigation(Axiom2Service::class.java).gotoVerifyPinCodeForResult(this, 1002, deviceId, userId)
                    } else {
                        upgradeSelectedDevice()
                    }
                }
            }
        } else if (view.id == R.id.tv_status) {
            val item = this.adapter?.getItemOrNull(position)
            // Only failed rows that have a reason open the dialog; a reason code with no matching
            // enum entry returns without showing anything.
            if (item != null && item.status == DeviceUpgradeStatusEnum.failed.status && item.failedReason != null) {
                val failedReason = item.failedReason
                val reasonEnum = DeviceUpgradeFailedReasonEnum.values().firstOrNull { it.reason == failedReason } ?: return
                val resId = reasonEnum.resId
                // The dialog is built and titled once, then reused; each tap only replaces its
                // message.
                if (failedReasonDialog == null) {
                    failedReasonDialog = WaitingDialog(this)
                    failedReasonDialog!!.setTitle(StringResourceIds.ax2_failed_reason)
                }
                failedReasonDialog?.let {
                    // Both the stored message and the message view, if one exists, are set to the
                    // reason text.
                    it.message = it.context.getString(resId)
                    it.messageView?.setText(resId)
                }
                failedReasonDialog?.show()
            }
        }
    }

    /**
     * Positive button of the restart prompt; it sends the same upgrade request as
     * onUpgradeConfirmed.
     */
    private final fun onRestartConfirmed(dialog: DialogInterface, which: Int) {
        selectedDevice?.let { presenter.upgradeDevice(it) }
    }

    private final fun startUpgradeCheck() {
        // If any listed device is one of supportedModels, the user must acknowledge a notice
        // first, and the check runs only from its button; otherwise the check runs immediately.
        val item = adapter?.data?.firstOrNull{supportedModels.contains(it.moduleModel)}
        if (item != null) {
            AlertDialog.Builder(this).setMessage(StringResourceIds.ax2_panic_or_rc).setPositiveButton(StringResourceIds.i_know) { dialog, which -> onRetryConfirmed(dialog, which) }.create().show()
        } else {
            presenter.checkUpgrade()
        }
    }

    override fun showNoDeviceDialog() {
        CommonHelpers.showNegativeDialog(AlertDialog.Builder(this).setMessage(StringResourceIds.ax2_no_device_to_upgrade), StringResourceIds.scan_torch_off, null)
    }

    /**
     * The error state hides the header, list, upgrade-all button and empty text so that only the
     * retry panel shows.
     */
    override fun showErrorView() {
        findViewById<TextView>(R.id.tv_header).visibility = View.GONE
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).visibility = View.GONE
        findViewById<TextView>(R.id.tv_update_all).visibility = View.GONE
        findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rly_error).visibility = View.VISIBLE
    }

    override fun startRefreshing() {
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setRefreshing(true)
    }

    override fun stopRefreshing() {
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).onRefreshComplete()
    }

    override final fun showDeviceList(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) {
        findViewById<RelativeLayout>(R.id.rly_error).visibility = View.GONE
        val isEmpty = list.isEmpty()
        if (!isEmpty) {
            findViewById<TextView>(R.id.tv_header).visibility = View.VISIBLE
            findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_update_all).visibility = View.VISIBLE
            // Upgrade-all is enabled only if at least one row is in allowance or failed status;
            // for example, a list where every row is upgrading leaves it disabled.
            findViewById<TextView>(R.id.tv_update_all).isEnabled = list.firstOrNull { it.status == DeviceUpgradeStatusEnum.allowance.status || it.status == DeviceUpgradeStatusEnum.failed.status } != null
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_header).visibility = View.GONE
            findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).visibility = View.GONE
            findViewById<TextView>(R.id.tv_update_all).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
        val adapter = adapter
        // The adapter is created on the first call only; later calls just call
        // notifyDataSetChanged and do not pass the new list to the adapter.
        if (adapter == null) {
            this.adapter = DeviceUpgradeAdapter(list).apply{
                setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position)}
            }
            findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).getRefreshableView()?.adapter = this@DeviceUpgradeActivity.adapter
        } else {
            this@DeviceUpgradeActivity.adapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for 1001 resumes upgrade-all and one for 1002 resumes the single upgrade;
        // cancelled results and other request codes do nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            startUpgradeCheck()
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            upgradeSelectedDevice()
        }
    }

    override final fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_upgrade_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_detector_peripherals_update)
        findViewById<TitleBar>(R.id.title_bar).initView()
        checkUpdateButton = findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.title_check_update) { onCheckUpdateClick(it) }
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setLoadingLayoutCreator(LoadingLayoutCreator())
        // Pull-to-refresh works only from the top of the list.
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setMode(IPullToRefresh.Mode.PULL_FROM_START)
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setOnRefreshListener(RefreshListener(this))
        findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).getRefreshableView()?.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.iv_error).setOnClickListener { onErrorRetryClick(it) }
        findViewById<TextView>(R.id.tv_update_all).setOnClickListener { onUpdateAllClick(it) }
        userId = intent.getIntExtra("user_id_key", 0)
        // Loads the first page, then resets polling: it sets the flag, removes any queued poll
        // message so that polls don't stack, resets the page index to 1 and starts again.
        presenter.loadPage(1)
        presenter.polling = true
        presenter.handler.removeMessages(presenter.pollMessage)
        presenter.pageIndex = 1
        presenter.startPolling()
    }

    override fun updateUpgradeStatus(status: String?, progress: Int?) {
        when (status) {
            AsyncAddStatus.processing.name -> {
                findViewById<TextView>(R.id.tv_check_upgrade_status).visibility = View.VISIBLE
                // While processing, the status line shows the progress with a percent sign
                // (progress 40 gives "40%", null gives "0%"), and the check button is disabled so
                // that a second check can't start.
                findViewById<TextView>(R.id.tv_check_upgrade_status).text = getString(StringResourceIds.ax2_upgrade_progress, CommonHelpers.appendIntChar(StringBuilder(), progress ?: 0, '%'))
                checkUpdateButton?.isEnabled = false
            }
            AsyncAddStatus.success.name -> {
                findViewById<TextView>(R.id.tv_check_upgrade_status).visibility = View.GONE
                checkUpdateButton?.isEnabled = true
            }
            else -> {
                // Every other status, including null, hides the progress line and re-enables the
                // check button.
                findViewById<TextView>(R.id.tv_check_upgrade_status).visibility = View.GONE
                checkUpdateButton?.isEnabled = true
            }
        }
    }

    private final fun upgradeSelectedDevice() {
        // The order of these checks matters: a failed row whose reason is signalNotStable gets the
        // restart prompt even if its model is in supportedModels. Only after that do supported
        // models get the wake-up prompt, and all other devices upgrade directly.
        if (selectedDevice?.status == DeviceUpgradeStatusEnum.failed.status && selectedDevice?.failedReason == DeviceUpgradeFailedReasonEnum.signalNotStable.reason) {
            AlertDialog.Builder(this).setTitle(selectedDevice?.moduleName).setMessage(StringResourceIds.ax2_device_restart).setNegativeButton(StringResourceIds.hc_public_cancel, null).setPositiveButton(StringResourceIds.upgrade) { dialog, which -> onRestartConfirmed(dialog, which) }.create().show()
        } else if (supportedModels.contains(selectedDevice?.moduleModel)) {
            AlertDialog.Builder(this).setTitle(selectedDevice?.moduleName).setMessage(StringResourceIds.ax2_panic_or_rc_awake).setNegativeButton(StringResourceIds.hc_public_cancel, null).setPositiveButton(StringResourceIds.upgrade) { dialog, which -> onUpgradeConfirmed(dialog, which) }.create().show()
        } else {
            selectedDevice?.let { presenter.upgradeDevice(it) }
        }
    }
}
