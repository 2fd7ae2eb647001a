/*
 * Builds the settings screen for the current Axiom2 alarm host. It shows a header with the device
 * picture, name, model, serial and version, a list of setting rows, and an optional footer with
 * the line-switch status. The presenter is either the V2 or the base type, picked by the device's
 * capability; it pushes data in through the view callbacks, and this activity turns row clicks
 * into sub-screens or Axiom2Service calls found through ARouter. Device id, version, web-config
 * mode and AP-reconfig state are shared with other screens through the DeviceManager2 singleton.
 * EventBus events trigger deletion and refresh the trust status.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.eventbus.DeleteDeviceEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAX2DeviceSetting
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork.WiredNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.DeviceMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCacheInfo
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ArmStatusInfo
import unnamed.ArmStatusSubscriber
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CloudUserCache
import unnamed.CommonHelpers
import unnamed.DeviceManager2
import unnamed.DeviceSubscriber
import unnamed.InputDialog
import unnamed.MainThreadSchedulers
import unnamed.R
import unnamed.RebootDeviceSubscriber
import unnamed.RemoteLogUtils
import unnamed.RxSchedulers
import unnamed.SaveResultObserver
import unnamed.SettingAdapter
import unnamed.SettingChild
import unnamed.SettingItem
import unnamed.SettingItem2
import unnamed.SettingRefreshObserver

/**
 * Axiom2 设置页
 **/
class Axiom2SettingActivity : BaseActivity(), Axiom2SettingContract.SettingView {

    /**
     * Read once when the activity is constructed, so the screen stays bound to whichever device
     * DeviceManager2 held at that moment. It is used for device-info lookups, upgrade navigation
     * and deletion.
     */
    private val deviceId = DeviceManager2.getInstance().deviceId

    /**
     * Created in onCreate; every use goes through ?., so callbacks that arrive before the adapter
     * exists update only the backing list.
     */
    private var settingAdapter: SettingAdapter? = null

    /**
     * Chosen on first access and then kept: V2 when DeviceManager2 reports V2 support, otherwise
     * the base presenter. This activity is passed as both the context and the view.
     */
    val presenter: Axiom2SettingPresenter by lazy {
        if (DeviceManager2.getInstance().isSupportV2()) {
            Axiom2SettingPresenterV2(this, this)
        } else {
            Axiom2SettingPresenter(this, this)
        }
    }

    /**
     * Must run after deviceInfo is assigned in onCreate, because canRename decides between a
     * clickable name and removing the name's drawables. A null deviceInfo counts as not renamable.
     * The found views are cached in fields for showDeviceDetail and showDeviceName.
     */
    private fun createHeaderView(): View {
        return LayoutInflater.from(this)
                .inflate(R.layout.header_setting_axiom2_component, null).also {
                    deviceImage = it.findViewById(R.id.device_image)
                    deviceNameTv = it.findViewById(R.id.device_name)
                    editNameIv = it.findViewById(R.id.edit_name_iv)
                    deviceModelTv = it.findViewById(R.id.deviceModelTv)
                    deviceSnTv = it.findViewById(R.id.deviceSnTv)
                    deviceVersionTv = it.findViewById(R.id.deviceVersionTv)
                    if (deviceInfo?.canRename == true) {
                        deviceNameTv?.setOnClickListener(this::onDeviceNameClick)
                    } else {
                        deviceNameTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
    }

    /**
     * The same list instance is handed to SettingAdapter. showOptions refills it in place, so the
     * adapter keeps reading it; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private var options: MutableList<SettingItem> = mutableListOf()

    /**
     * Taken from the "from_net_key" extra, which defaults to true when the caller does not send
     * it.
     */
    private var fromNetFlag = true

    /**
     * 0: 禁用
     * 1: 启用
     * 3: 连接失败
     * 4: 加载中
     */
    private var lineSwitchStatus = -1
    /**
     * Taken from the "user_count_limit_key" extra, which defaults to false.
     */
    private var userCountLimited = false
    /**
     * Set by showDeviceDetail from hasNewVersion. onResume then compares it with the current
     * deviceInfo to see that a pending update is no longer reported.
     */
    var versionUpdateFlag = false
    /**
     * Copied from deviceInfo in onCreate. It makes the alarm-centre row open the web configuration
     * instead of ArcConfigActivity.
     */
    private var useWebConfig = false
    /**
     * Set from the "check_upgrade_key" extra. When it is false, showUpgradePrompt returns at once.
     */
    private var checkUpgrade = false

    /**
     * These footer views stay null until showLineStatus builds the footer for the first time.
     */
    private var progressBar: ProgressBar? = null
    private var lineStatusTv: TextView? = null
    private var retryTv: TextView? = null

    /**
     * 设备信息
     **/
    var deviceInfo: ArmStatusInfo? = null

    /**
     * These header views are filled by createHeaderView. Before that, writes to them through ?. do
     * nothing.
     */
    private var deviceImage: ImageView? = null
    private var deviceNameTv: TextView? = null
    private var editNameIv: ImageView? = null
    private var deviceModelTv: TextView? = null
    private var deviceSnTv: TextView? = null
    private var deviceVersionTv: TextView? = null
    /**
     * Built once by showLineStatus. The null check there keeps the footer from being added to the
     * adapter twice.
     */
    private var footerView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_axiom2_component)
        // The matching unregister is in onDestroy. Without it the two @Subscribe handlers would
        // keep receiving events after the screen is gone.
        EventBus.getDefault().register(this)
        fromNetFlag = intent.getBooleanExtra("from_net_key", true)
        userCountLimited = intent.getBooleanExtra("user_count_limit_key", false)
        checkUpgrade = intent.getBooleanExtra("check_upgrade_key", false)

        DeviceSubscriber.attach(this)
        // May return null. In that case the version stored in DeviceManager2 becomes null and
        // useWebConfig falls back to false.
        val deviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
        this.deviceInfo = deviceInfo
        // Stored on the shared manager so other screens can read it. The Wifi row here, for
        // example, reads DeviceManager2.useWebConfig and not the local field.
        DeviceManager2.getInstance().deviceVersion = deviceInfo?.version
        useWebConfig = deviceInfo?.useWebConfig ?: false
        DeviceManager2.getInstance().useWebConfig = useWebConfig

        findViewById<TitleBar>(R.id.title_bar).addBackButton(this::onBackClick)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_settings)

        findViewById<TextView>(R.id.deleteDeviceTv).setOnClickListener(this::onDeleteDeviceClick)//删除设备

        findViewById<RecyclerView>(R.id.settingRv).layoutManager = LinearLayoutManager(this)
        // Created only after this.deviceInfo is set at the top of onCreate, since the header reads
        // canRename.
        val headerView = createHeaderView()
        settingAdapter = SettingAdapter(options)
        // In BaseQuickAdapter an index of -1 appends the view to the header area, and orientation
        // 1 is LinearLayout.VERTICAL.
        settingAdapter?.addHeaderView(headerView, -1, 1)
        findViewById<RecyclerView>(R.id.settingRv).adapter = settingAdapter
        settingAdapter?.setOnItemClickListener(this::onSettingItemClick)
        settingAdapter?.setOnItemChildClickListener(this::onSettingChildClick)

        // Status updates are received on the IO scheduler and delivered on the main thread to
        // SettingRefreshObserver. The subscription is handed to the base activity's addDisposable
        // when it starts.
        DeviceSubscriber.observeStatus()
                .subscribeOn(RxSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { addDisposable(it) }
                .subscribe(SettingRefreshObserver(this))
        // Users are fetched only when the shared cache is empty, so reopening the screen reuses a
        // filled cache. CloudUserCache.unbindView in onDestroy releases this view.
        if (CloudUserCache.userList.isEmpty()) {
            CloudUserCache.loadUsers(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CloudUserCache.unbindView(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears the "new version" badges once an update appears to be done. versionUpdateFlag
        // records that showDeviceDetail saw a new version, and the current deviceInfo (which
        // updateAuthorizeStatus can replace) no longer reports one. Example: the screen opens with
        // hasNewVersion=true, so the flag becomes true; a later deviceInfo with
        // hasNewVersion=false makes the next resume refresh the version text and clear the badges.
        val device = deviceInfo
        if (device != null && device.hasNewVersion != true && versionUpdateFlag) {
            deviceVersionTv?.text = String.format("%s: %s", getString(R.string.detail_version), device.version)
            // Only a DeviceUpdate row sets changed. The ProjectMaintain row's badge is cleared in
            // the data but redrawn only when a DeviceUpdate row triggers notifyDataSetChanged.
            var changed = false
            for (item in options) {
                // SettingTypeEnum.ProjectMaintain
                if (item is SettingItem2 && item.type == 22) {
                    item.hasNew = false
                    // Skips the SettingChild check for this row, because it has already been
                    // handled as a SettingItem2.
                    continue
                }
                // SettingTypeEnum.DeviceUpdate
                if (item is SettingChild && item.type == 24) {
                    item.hasNew = false
                    changed = true
                }
            }
            if (changed) {
                settingAdapter?.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeleteDeviceEvent) {
        // The event is delivered on the main thread and goes straight to the presenter's delete,
        // with no confirmation dialog here.
        presenter.deleteDevice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvergeStatus(event: RefreshAX2DeviceSetting) {
        // Device info is read again by the presenter's serial and stored on the presenter even
        // when it is null. Only a non-null result reaches updateAuthorizeStatus, which also
        // replaces this activity's deviceInfo.
        val hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java)
                .getHCDeviceInfo(presenter.deviceSerial)
        presenter.deviceInfo = hcDeviceInfo
        if (hcDeviceInfo != null) {
            presenter.view.updateAuthorizeStatus(hcDeviceInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 matches the one passed in onLineSwitchClick, and 111 matches the
        // RemoteLogCollectionActivity launches from the RemoteLog row.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            // A missing result intent or extra gives status 0, so the footer shows the disabled
            // text.
            val status = if (data != null) {
                data.getIntExtra("line_switch_status", 0)
            } else 0
            showLineStatus(status)
        }else if (Activity.RESULT_OK == resultCode && requestCode == 111) {
            //远程日志采集界面返回
            val result = data?.getBooleanExtra("key_remote_log_open", false)
            // SettingTypeEnum.RemoteLog
            val remoteLogItem = settingAdapter?.data?.find { it.itemType == 1 && (it as SettingChild).type == 27 }
            // The cast relies on itemType 1 rows being SettingChild, the same rule that
            // onSettingItemClick follows. If no RemoteLog row exists, nothing is changed but the
            // list is still redrawn.
            remoteLogItem?.let {
                it as SettingChild
                it.value = if (result == true) {
                    getString(R.string.enabled)
                } else {
                    getString(R.string.disabled)
                }
            }
            settingAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 显示升级提示
     * @param isEngineer true 显示安装员升级提示
     * @param force true 显示操作员强制升级提示
     * @param connectMode 为1时显示安装员升级提示
     **/
    override fun showUpgradePrompt(isEngineer: Boolean, force: Boolean, connectMode: Int) {
        // Checks run in priority order: force first, then installer or connectMode 1, then the
        // permission-gated prompt. Example: force=true with isEngineer=true shows only the
        // operator force-upgrade tip. Only the last branch offers a button that opens the upgrade
        // screen.
        if (!checkUpgrade) return
        if (force) {
            CommonHelpers.showPositiveDialog(AlertDialog.Builder(this).setTitle(R.string.ax2_important_prompt)
                    .setMessage(R.string.ax2_operator_forceupgrade_tips), R.string.hc_public_ok, null)
        } else if (isEngineer || connectMode == 1) {
            CommonHelpers.showPositiveDialog(AlertDialog.Builder(this).setTitle(R.string.ax2_important_prompt)
                    .setMessage(R.string.ax2_installer_forceupgrade_tips), R.string.hc_public_ok, null)
        } else {
            // A missing remotePermission counts as permitted, so the prompt appears; only an
            // explicit upgrade=false hides it.
            if (DeviceManager2.getInstance().remotePermission?.upgrade ?: true) {
                CommonHelpers.showNegativeDialog(AlertDialog.Builder(this).setTitle(R.string.ax2_important_prompt)
                        .setMessage(R.string.ax2_add_forceupgrade_tips)
                        .setPositiveButton(R.string.ax2_forceupgrade_next) { _, _ ->
                            ARouter.getInstance().navigation(Axiom2Service::class.java).gotoUpgradeOneDevice(this, deviceId)
                        }, R.string.hc_public_cancel, null)
            }
        }
    }

    override fun showDeviceName(deviceName: String) {
        deviceNameTv?.text = deviceName
    }

    override fun showOffline() {
        findViewById<TextView>(R.id.offline_prompt).visibility = View.VISIBLE
    }

    /**
     * Refills the list the adapter already holds, then redraws everything, including the header
     * and footer.
     */
    override fun showOptions(optionList: List<SettingItem>) {
        options.clear()
        options.addAll(optionList)
        settingAdapter?.notifyDataSetChanged()
    }

    /**
     * Fresh device info is fetched rather than using the deviceInfo field. The checks run in
     * order: armed, then shared and offline, then tenant-owned and not shared, then hosted and not
     * shared. Whatever passes all of them gets a confirmation dialog, whose text changes for
     * shared devices. Example: a shared online device passes every check, shows the quit-share
     * text, and on confirm opens the verification dialog.
     */
    override fun showDeleteDialog(showArmedTip: Boolean) {
        if (showArmedTip) { // 布防状态下提示
            showToast(R.string.ax2_armed_tip)
        } else {
            val hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
            // 分享设备离线时提示设备不在线
            if (hcDeviceInfo?.isShared == true && hcDeviceInfo?.isOnline == false) {
                showToast(R.string.the_device_not_online)
                return
            }
            if (hcDeviceInfo?.isTenant == true && hcDeviceInfo?.isShared != true) {
                showToast(R.string.tenant_device_cannot_delete)
                return
            }
            if (hcDeviceInfo?.isHosted == true && hcDeviceInfo?.isShared != true) {
                //是平台服务设备，弹框提示
                showDeleteHostedDeviceDialog(hcDeviceInfo)
                return
            }
            AlertDialog.Builder(this)
                    .setMessage(
                            if (hcDeviceInfo?.isShared == true)
                                getString(R.string.quite_share_tips)
                            else
                                getString(R.string.detail_del_device_btn_tip)
                    )
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ ->
                        //do nothing
                    }
                    .setPositiveButton(R.string.hc_btn_ensure) { _, _ ->
                        if (hcDeviceInfo?.isOnline != true) {
                            presenter.deleteDevice()
                        } else {
                            showVerifyDialog()
                        }
                    }
                    .show()
        }
    }

    /**
     * A missing TrustService row leaves only the deviceInfo replacement. An empty value hides the
     * status text in the row.
     */
    override fun updateAuthorizeStatus(deviceInfo: ArmStatusInfo) {
        this.deviceInfo = deviceInfo
        // SettingTypeEnum.TrustService
        val item = options.find { it is SettingItem2 && it.type == 31 }
        (item as SettingItem2?)?.run {
            if (deviceInfo.isHosted) { // 是平台服务设备，展示状态
                value = getString(R.string.device_setting_status_authorize)
            } else {    // 否则不展示
                value = ""
            }
        }
        settingAdapter?.notifyDataSetChanged()
    }

    override fun showDeviceDetail(info: ArmStatusInfo) {
        // A null hasNewVersion is treated as no update, which keeps onResume from clearing badges.
        versionUpdateFlag = info.hasNewVersion ?: false

        val deviceModel = info.getDeviceModel()
        deviceImage?.setImageResource(deviceModel.getSettingImgResId())
        deviceNameTv?.text = info.deviceName
        // The display model is preferred, with the raw model used when it is null.
        deviceModelTv?.text = String.format("%s: %s", getString(R.string.pyronix_text_device_model), info.displayModel
                ?: info.model)
        deviceSnTv?.text = String.format("%s: %s", getString(R.string.kSerialNumber), info.deviceSerial)
        deviceVersionTv?.text = String.format("%s: %s", getString(R.string.detail_version), info.version)
        // Hides the delete button completely for devices that cannot be deleted, so
        // onDeleteDeviceClick is reachable only when canDelete is true.
        findViewById<TextView>(R.id.deleteDeviceTv).visibility = if (info.canDelete) View.VISIBLE else View.GONE
    }

    /**
     * 删除平台服务设备的弹框提示
     **/
    private fun showDeleteHostedDeviceDialog(info: ArmStatusInfo?) {
        // Same online/offline split as the normal delete confirmation. A null info counts as
        // offline and deletes without verification.
        AlertDialog.Builder(this)
                .setTitle(R.string.hc_btn_ensure)
                .setMessage(getString(R.string.delete_hosted_device_alert))
                .setPositiveButton(R.string.hc_btn_ensure) { _, _ ->
                    if (info?.isOnline == true) {
                        showVerifyDialog()
                    } else {
                        presenter.deleteDevice()
                    }
                }
                .setNegativeButton(R.string.hc_public_cancel) { _, _ -> }
                .show()
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    /**
     * 删除设备
     **/
    private fun onDeleteDeviceClick(view: View?) {
        // For app type 1 there is an extra check: an online device that is neither shared nor a
        // tenant device has its subsystem status queried first, and the result goes to
        // ArmStatusSubscriber with the presenter and its view. isTenant must be exactly false; a
        // null value falls through to showDeleteDialog(false), which skips the armed check. Other
        // app types hand the whole deletion to the service.
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        val hcDeviceInfo = service.getHCDeviceInfo(deviceId)
        if (service.getAppType() == 1) {
            if (hcDeviceInfo?.isOnline == true && hcDeviceInfo?.isShared != true && hcDeviceInfo?.isTenant == false) {
                presenter.view.showWaitingDialog()
                val queryAreaStatus = Axiom2HttpUtil.getSubsysStatus(presenter.deviceSerial)
                presenter.subscribeOnMainThread(queryAreaStatus, ArmStatusSubscriber(presenter, presenter.view))
            } else {
                showDeleteDialog(false)
            }
        } else {
            service.deleteDevice(this, DeviceManager2.getInstance().deviceId)
        }
    }

    /**
     * 点击设备名称
     **/
    private fun onDeviceNameClick(view: View?) {
        showRenameDialog(deviceNameTv?.text.toString())
    }

    /**
     * 线路切换
     **/
    private fun onLineSwitchClick(view: View?) {
        // The last known line status is passed along. The result returns through onActivityResult
        // under request code 101.
        ARouter.getInstance().navigation(Axiom2Service::class.java)
                .gotoLineSwitchForResult(this, lineSwitchStatus, DeviceManager2.getInstance().deviceId, 101)
    }

    /**
     * 重试
     **/
    private fun onRetryClick(view: View?) {
        // Only asks the presenter to reload; the footer's state is changed through showLineStatus.
        presenter.loadLineStatus()
    }


    /**
     * 点击设置项
     **/
    private fun onSettingItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // position indexes options directly, and only itemType 1 rows (SettingChild) react to a
        // row click.
        when (options[position].itemType) {
            1 -> {
                val settingChild: SettingChild = options[position] as SettingChild
                when (settingChild.type) {
                    2 -> { // SettingTypeEnum.User 用户列表
                        // Operators open only their own user detail, keyed by the current
                        // username; other users get the full user list.
                        if (DeviceManager2.getInstance().isOperator) { //操作员用户进入用户详情
                            val intent = Intent(this, UserDetailActivity::class.java)
                            intent.putExtra("user_name_key", DeviceManager2.getInstance().username)
                            intent.putExtra("user_type_key", "Operator")
                            startActivity(intent)
                        } else {
                            startActivity(Intent(this, UserListActivity::class.java))
                        }
                    }
                    14 -> { // SettingTypeEnum.ReceiveAlarmCenter 接警中心配置
                        if (useWebConfig) {
                            WebConfigActivity.start(this, 2)
                        } else {
                            startActivity(Intent(this, ArcConfigActivity::class.java))
                        }
                    }
                    6 -> { // SettingTypeEnum.SystemConfig 常规
                        startActivity(Intent(this, SystemConfigActivity::class.java))
                    }
                    7 -> { // SettingTypeEnum.SystemOption 系统选项
                        val intent = Intent(this, SystemOptionActivity::class.java)
                        intent.putExtra("intent_only_support_sys_volume", presenter.onlySupportSysVolume)
                        startActivity(intent)
                    }
                    29 -> { // SettingTypeEnum.IpcManagement
                        WebConfigActivity.start(this, 4)
                    }
                    30 -> { // SettingTypeEnum.VideoParameter
                        startActivity(Intent(this, EventVideoSettingActivity::class.java))
                    }
                    11 -> { // SettingTypeEnum.MobileNetwork
                        startActivity(Intent(this, SimListActivity::class.java))
                    }
                    13 -> { // SettingTypeEnum.MsgPush 推送
                        startActivity(Intent(this, PushActivity::class.java))
                    }
                    3 -> { // SettingTypeEnum.Card
                        startActivity(Intent(this, CardListActivity::class.java))
                    }
                    20 -> { // SettingTypeEnum.UPNP
                        WebConfigActivity.start(this, 3)
                    }
                    21 -> { // SettingTypeEnum.IntercomService
                        WebConfigActivity.start(this, 5)
                    }
                    23 -> { // SettingTypeEnum.DeviceMaintain
                        // Any app type other than 2 opens the local maintenance screen. Type 2
                        // goes through the service with the serial and the log/state-check
                        // permission, which becomes false when any link in that chain is null. A
                        // null deviceInfo makes the click do nothing.
                        if(ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType()!= 2){
                            startActivity(Intent(this, DeviceMaintainActivity::class.java))
                        }else{
                            if(deviceInfo!=null){
                                ARouter.getInstance().navigation(Axiom2Service::class.java).goToDeviceMaintain(this,deviceInfo!!.deviceSerial,presenter.userPermission?.remotePermission?.logOrStateCheck?:false)
                            }
                        }
                    }
                    24 -> { // SettingTypeEnum.DeviceUpdate
                        //软件版本
                        if(ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType()!= 2){
                            // This relies on the presenter's deviceInfo, not this activity's
                            // field, to decide whether an upgrade is offered.
                            if (presenter.deviceInfo?.hasNewVersion == true) {
                                ARouter.getInstance().navigation(Axiom2Service::class.java).gotoUpgradeOneDevice(presenter.context, presenter.deviceSerial)
                            } else {
                                presenter.view.showToast(R.string.version_newest)
                            }
                        }else{
                            if(deviceInfo!=null){
                                ARouter.getInstance().navigation(Axiom2Service::class.java).goToDeviceUpdate(this,deviceInfo!!.deviceSerial)
                            }
                        }
                    }
                    25 -> { // SettingTypeEnum.DeviceRestart 重启设备
                        // The reboot request is sent only after the user confirms, through
                        // onRebootConfirm.
                        AlertDialog.Builder(this)
                                .setMessage(R.string.axiom_reboot_alert)
                                .setPositiveButton(R.string.hc_public_ok) { _, _ -> onRebootConfirm() }
                                .setNegativeButton(R.string.hc_public_cancel, null)
                                .show()
                    }
                    15 -> { // SettingTypeEnum.WiredNetwork 有线网络
                        // The device rows below need a serial. When deviceInfo is null, the click
                        // is ignored.
                        deviceInfo?.let { device ->
                            val intent = Intent(this, WiredNetworkActivity::class.java).apply {
                                putExtra("device_serial", device.deviceSerial)
                            }
                            startActivity(intent)
                        }
                    }
                    12 -> { // SettingTypeEnum.WifiChange
                        deviceInfo?.let { device ->
                            val intent = Intent(this, WifiChangeActivity::class.java).apply {
                                // The Wi-Fi change screen expects the serial under the
                                // EXTRA_DEVICE_ID key, not under "device_serial".
                                putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", device.deviceSerial)
                            }
                            startActivity(intent)
                        }
                    }
                    16 -> { // SettingTypeEnum.CloudService
                        deviceInfo?.let { device ->
                            val intent = Intent(this, EzvizNetworkActivity::class.java).apply {
                                putExtra("device_serial", device.deviceSerial)
                            }
                            startActivity(intent)
                        }
                    }
                    17 -> { // SettingTypeEnum.EventEmailPush
                        startActivity(Intent(this, EmailPushActivity::class.java))
                    }
                    18 -> { // SettingTypeEnum.SimBalance
                        startActivity(Intent(this, USSDActivity::class.java))
                    }
                    19 -> { // SettingTypeEnum.FTP
                        startActivity(Intent(this, FTPActivity::class.java))
                    }
                    26 -> { // SettingTypeEnum.OnlineUpgrade
                        // The presenter's userId is forwarded under "user_id_key".
                        val convenientUpgradeInfo = presenter.userId
                        val intent = Intent(this, DeviceUpgradeActivity::class.java)
                        intent.putExtra("user_id_key", convenientUpgradeInfo)
                        startActivity(intent)

                    }
                    27 -> { // SettingTypeEnum.RemoteLog
                        // 远程日志采集
                        val userName: String = DeviceManager2.getInstance().username
                        // The "remote_log" preference holds a JSON list of cached entries.
                        // Collection counts as already open when any entry's userName equals the
                        // current username; null entries never match.
                        val remoteLogStr = getSharedPreferences("system_config", Context.MODE_PRIVATE).getString("remote_log", null)
                        var logIsOpened = false
                        if(!TextUtils.isEmpty(remoteLogStr)){
                            val remoteLogCacheInfoList: ArrayList<RemoteLogCacheInfo?> = JsonUtils.fromJson(remoteLogStr, object : TypeToken<ArrayList<RemoteLogCacheInfo?>>() {}.type)
                            for (info in remoteLogCacheInfoList) {
                                if (info?.userName == userName) {
                                    logIsOpened = true
                                    break
                                }
                            }
                        }
                        // The opening prompt appears only when no cached entry matches and the
                        // authorization status is not 1. A null authorizationDetail counts as not
                        // 1. Example: no cache and no authorization detail, so the prompt appears;
                        // confirming saves the open flag for this user and then launches
                        // collection under request 111.
                        if(logIsOpened.not()&&presenter.authorizationDetail?.status != 1){
                            AlertDialog.Builder(this@Axiom2SettingActivity)
                                .setMessage(R.string.remote_log_config_open_alert)
                                .setNegativeButton(R.string.hc_public_cancel) { dialog, _ -> dialog.dismiss() }
                                .setPositiveButton(R.string.go_to_turnon_key) { _, _ ->
                                    deviceInfo?.let { device ->
                                        RemoteLogUtils.saveRemoteLogOpen(
                                            DeviceManager2.getInstance().username,
                                            true,
                                            this
                                        )
                                        val intent = Intent().apply {
                                            putExtra("device_serial", device.deviceSerial)
                                        }
                                        intent.setClass(this, RemoteLogCollectionActivity::class.java)
                                        startActivityForResult(intent, 111)
                                    }
                                }.create().show()
                        }else{
                            // Already open or authorized, so collection starts directly. Its
                            // result updates the RemoteLog row in onActivityResult.
                            deviceInfo?.let { device ->
                                val intent = Intent().apply {
                                    putExtra("device_serial", device.deviceSerial)
                                }
                                intent.setClass(this, RemoteLogCollectionActivity::class.java)
                                startActivityForResult(intent, 111)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onSettingChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only clicks on the parent row layout are handled. The row at this position is cast to
        // SettingItem2.
        if (view.id == R.id.setting_parent_rl) {
            when ((options[position] as SettingItem2).type) {
                8 -> { // SettingTypeEnum.Subsystem
                    startActivity(Intent(this, SubsystemMaintainActivity::class.java))
                }
                9 -> { // SettingTypeEnum.Wifi
                    presenter.let {
                        // The AP-reconfig flag is set on the shared manager before the AP screen
                        // opens. The model falls back to an empty string, and the web-config mode
                        // comes from the manager value set in onCreate.
                        DeviceManager2.getInstance().isApReconfig = true
                        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
                        service.openApModeScreenByReconfig(it.context as Activity, it.deviceSerial, it.deviceInfo?.model ?: "", DeviceManager2.getInstance().useWebConfig)
                    }
                }
                1 -> { // SettingTypeEnum.UserManagerOperate 跳转到操作员用户详情页
                    val intent = Intent(this, UserDetailActivity::class.java)
                    intent.putExtra("user_name_key", DeviceManager2.getInstance().username)
                    intent.putExtra("user_type_key", "Operator")
                    startActivity(intent)
                }
                31 -> { // SettingTypeEnum.TrustService 远程授权
                    presenter.let {
                        // Hosted devices and userType 1 both go to the service detail. Otherwise
                        // the waiting-for-trust flag chooses between the waiting page (titled with
                        // the device name, or the serial if there is none) and the hosting page.
                        if (it.deviceInfo?.isHosted == true || it.userType == 1) {// 如果该设备是平台服务设备，或者用户是平台用户，跳转授权详情页
                            ARouter.getInstance().navigation(Axiom2Service::class.java).gotoServiceDetailActivity(it.context as Activity, it.deviceSerial)
                        } else {
                            // 否则根据设备状态进入等待授权页或托管页
                            if(it.deviceInfo?.isWaitingTrust==true){
                                val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
                                service.toDeviceSettingWaitForTrust(it.context as Activity, it.deviceSerial,it.deviceInfo?.deviceName?:it.deviceSerial)
                            }else{
                                ARouter.getInstance().navigation(Axiom2Service::class.java).toHostingDevicePage(it.context as Activity, it.deviceSerial)
                            }
                        }
                    }
                }
            }
        }
    }

    fun showRenameDialog(currentName: String) {
        val dialog = InputDialog(this@Axiom2SettingActivity, object : InputDialog.InputCallback {
            override fun onConfirm(name: String?) {

                // A null or blank name shows a toast and opens a new dialog filled with the
                // original name, so the user never leaves without a valid entry or a cancel.
                if (name.isNullOrBlank()) {
                    showToast(R.string.kErrorDeviceNameNull)
                    showRenameDialog(currentName)
                    return
                }
                presenter.view.showWaitingDialog()
                // The save runs on the background scheduler; SaveResultObserver receives the
                // outcome on the main thread together with the new name.
                Observable.fromCallable { Axiom2SettingPresenter.saveDeviceName(presenter, name) }
                        .subscribeOn(RxSchedulers.background)
                        .observeOn(MainThreadSchedulers.mainThread())
                        .subscribe(SaveResultObserver(presenter, name))
            }

            override fun cancel() {
            }
        })
        dialog.alertDialog.setTitle(R.string.ax2_device_name)
        dialog.setNegativeText(R.string.hc_public_cancel)
        dialog.setPositiveText(R.string.hc_public_ok)
        dialog.setTip(getString(R.string.detail_modify_device_name_limit_tip, 32))
        // The 32-character limit is enforced by the dialog and also shown in its tip text.
        dialog.setMaxLength(32)
        dialog.autoFocus = true
        dialog.show()
        // The current name is filled in after show().
        dialog.setText(currentName)
    }

    private fun onRebootConfirm() {
        //显示等待弹窗
        showWaitingDialog()
        // The waiting dialog is shown first. The reboot request runs on IO, and
        // RebootDeviceSubscriber receives the result with this activity.
        Axiom2HttpUtil.reboot(DeviceManager2.getInstance().deviceId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(RebootDeviceSubscriber(this))

    }

    override fun showLineStatus(status: Int) {
        // Stored so the next line-switch launch passes the current state.
        lineSwitchStatus = status
        // The footer is built and attached only on the first call; later calls just toggle the
        // cached views.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_setting_axiom2_component, null)
            progressBar = footerView?.findViewById(R.id.progressbar)
            lineStatusTv = footerView?.findViewById(R.id.tv_line_status)
            retryTv = footerView?.findViewById(R.id.retry)
            footerView?.findViewById<LinearLayout>(R.id.ly_line)?.setOnClickListener(this::onLineSwitchClick)
            footerView?.findViewById<TextView>(R.id.retry)?.setOnClickListener(this::onRetryClick)

            footerView?.let { settingAdapter?.addFooterView(it) }
        }
        // Each listed status shows exactly one of progress, status text or retry. Example: status
        // 3 hides the progress bar and text and shows retry. Values not listed, such as the
        // initial -1, leave the views as they were.
        when (status) {
            1 -> {
                progressBar?.visibility = View.GONE
                lineStatusTv?.visibility = View.VISIBLE
                lineStatusTv?.setText(R.string.enabled)
                retryTv?.visibility = View.GONE
            }
            3 -> {
                progressBar?.visibility = View.GONE
                lineStatusTv?.visibility = View.GONE
                retryTv?.visibility = View.VISIBLE
            }
            0 -> {
                progressBar?.visibility = View.GONE
                lineStatusTv?.visibility = View.VISIBLE
                lineStatusTv?.setText(R.string.ax2_hostdef_disable)
                retryTv?.visibility = View.GONE
            }
            4 -> {
                progressBar?.visibility = View.VISIBLE
                lineStatusTv?.visibility = View.GONE
                retryTv?.visibility = View.GONE
            }
        }
    }

    fun showVerifyDialog() {
        // The arguments carry the device id, action type 4 and the light-weight flag, which is 0
        // when deviceInfo is null. The dialog fragment is looked up by ARouter path and shown on
        // this activity's fragment manager.
        val bundle = Bundle()
        bundle.putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", DeviceManager2.getInstance().deviceId)
        bundle.putInt("com.hikvision.hikconnect.EXTRA_ACTION_TYPE", 4)
        bundle.putInt("com.hikvision.hikconnectEXTRA_SUPPORT_LIGHT_WEIGHT", deviceInfo?.supportLightWeight ?: 0)
        val verifyDialog = ARouter.getInstance().build("/alarmHost/verify").navigation() as DialogFragment
        verifyDialog.arguments = bundle
        verifyDialog.show(supportFragmentManager, "dialogFragment")
    }

}
