/*
 * Shows a device channel's event list next to playback and keeps the shared AlarmLogCache list in
 * step with what the user does. updateEventList builds a channel filter from deviceSerial and
 * channelNo, turns it into serial, date and tag query strings, and pages alarm logs through the
 * presenter's remote source. Results come back through onEventListLoaded or onLoadFailed, which
 * always render the cached list rather than the page just received. Playback and read callbacks
 * change flags on cached entries and redraw the whole list. A picture that fails to decrypt opens
 * a password dialog, which stores the password, retries decryption on the IO scheduler and, on
 * success, calls onImageReady. afterViewCreated must run first, because it creates the presenter
 * and the adapter that the other methods use through safe calls.
 */
package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterSelectAllBean
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.util.DevPwdUtil
import com.hikvision.hikconnect.utils.MD5Util
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.ys.devicemgr.DeviceManager
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.download.DecryptFileInfo
import com.ys.universalimageloader.core.listener.ImageLoadingListener

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date

import unnamed.AlarmLogCache
import unnamed.AlarmLogClickListener
import unnamed.AlarmMessageAdapter
import unnamed.AppSchedulers
import unnamed.AppUtils
import unnamed.DateFormatter
import unnamed.EventListView
import unnamed.EventLoadingLayoutCreator
import unnamed.DecorationBuilder
import unnamed.MessagePresenter
import unnamed.PlayCallback
import unnamed.EventRefreshListener as RefreshListener
import unnamed.R
import unnamed.UiSchedulers
import unnamed.ViewIdConstants

open class EventPlayBackFragment : BaseEventPlayBackListFragment(), EventListView, PlayCallback {

    /**
     * Log id of the event currently playing or shown; playback and image callbacks only reach
     * updatePlayState or onImageReady while it is non-null.
     */
    var alarmLogId: String? = null
    /**
     * Target device; a null or empty value makes updateEventList hide the list and send no
     * request.
     */
    var deviceSerial: String? = null
    var channelNo: Int = 0

    var presenter: EventPlaybackListPresenter? = null

    /**
     * True after an image load failed with a decrypt error; a later successful password retry then
     * reloads the list from the first page and clears it.
     */
    var pendingDecrypt: Boolean = false

    /**
     * Password field of the most recent dialog; the OK handler reads the text from here when it is
     * tapped.
     */
    var ETPwdInput: EditText? = null
    /**
     * Dialog currently built by showPasswordDialog; it is dismissed before a new one replaces it,
     * so this fragment keeps at most one open.
     */
    var PW_DIALOG: Dialog? = null

    /**
     * Left empty: the presenter used here is created in afterViewCreated instead of being handed
     * in.
     */
    override fun attachPresenter(presenter: MessagePresenter) {

    }

    override fun onPageChanged(position: Int) {
        AppUtils.onPageChanged(this, position)
    }

    override fun onLoadComplete() {
        AppUtils.onLoadComplete(this)
    }

    override fun onRefreshFinished() {
        AppUtils.onRefreshFinished(this)
    }

    /**
     * Acts only while the fragment is visible and the read request succeeded; a failed result
     * leaves the count and the list untouched.
     */
    override fun onEventRead(res: Boolean, logId: String) {
        if (!isVisible) return
        if (res) {
            // The unread count never drops below zero: 3 becomes 2, while 0 stays 0.
            if (AlarmLogCache.getInstance().unreadCount > 0) {
                AlarmLogCache.getInstance().unreadCount--
            } else {
                AlarmLogCache.getInstance().unreadCount = 0
            }

            updateUnreadCount(AlarmLogCache.getInstance().unreadCount)
            if (isVisible) {
                if (logId.isNotEmpty()) {

                    // Only the first cached entry whose id matches is marked checked (checkState
                    // 1); an empty logId skips marking but still redraws.
                    val alarmLogInfoEx = AlarmLogCache.getInstance().alarmLogList
                    for (i in alarmLogInfoEx.indices) {
                        val infoEx = alarmLogInfoEx[i]
                        if (infoEx.alarmLogId == logId) {
                            infoEx.checkState = 1
                            break
                        }
                    }
                }
                // The adapter is always fed the whole cache, each entry wrapped in a
                // DataNormalBean, followed by a full refresh.
                val messageList = ArrayList<Any>()
                for (alarmLogInfoEx in AlarmLogCache.getInstance().alarmLogList) {
                    messageList.add(DataNormalBean().apply { alarmLogInfo = alarmLogInfoEx })
                }
                adapter?.setData(messageList)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onNetworkStatus(position: Int) {
        AppUtils.onNetworkStatus(this, position)
    }

    override fun onProgressUpdated(position: Int, isPause: Int) {
        AppUtils.onProgressUpdated(this, position, isPause)
    }

    /**
     * Each playback callback first calls its AppUtils helper, then marks the entry for alarmLogId
     * through updatePlayState.
     */
    override fun onPlayStarted() {
        AppUtils.resetAnimatorXa(this)
        alarmLogId?.let { updatePlayState(it, 1) }
    }

    override fun onPlayResumed() {
        AppUtils.resetStateXa2(this)
        // Start and resume mark the entry with 1, while pause marks it 0.
        alarmLogId?.let { updatePlayState(it, 1) }
    }

    override fun onPlayPaused() {
        AppUtils.resetStateXa(this)
        alarmLogId?.let { updatePlayState(it, 0) }
    }


    /**
     * Entries whose id matches get playState and every other entry is reset to 0. For example, ids
     * A, B, C with alarmLogId B and state 1 end as 0, 1, 0. Nothing changes while the fragment is
     * hidden.
     */
    fun updatePlayState(alarmLogId: String, playState: Int) {
        if (!isVisible) return

        val alarmLogInfo = AlarmLogCache.getInstance().alarmLogList
        if (alarmLogInfo.size > 0) {
            for (ex in alarmLogInfo) {
                if (ex.alarmLogId == alarmLogId) {
                    ex.playState = playState
                } else {
                    ex.playState = 0
                }
            }
        }

        val messageList = ArrayList<Any>()
        for (alarmLogInfoEx in AlarmLogCache.getInstance().alarmLogList) {
            messageList.add(DataNormalBean().apply { this.alarmLogInfo = alarmLogInfoEx })
        }
        adapter?.setData(messageList)
        adapter?.notifyDataSetChanged()
    }


    override fun onDataCleared() {
        AppUtils.onDataCleared(this)
    }

    override fun onSelectionCleared() {
        AppUtils.onSelectionCleared(this)
    }

    override fun onReset() {
        AppUtils.onReset(this)
    }

    override fun afterViewCreated(view: View, savedInstanceState: Bundle?) {
        super.afterViewCreated(view, savedInstanceState)
        // 1 注册listener
        addCallback(this)
        // 2 创建presenter
        presenter = EventPlaybackListPresenter(this)
        // 3 初始化view
        initViews()

        // The list is looked up by id on each access; BOTH mode enables pull-down refresh and
        // pull-up loading of the next page.
        this.view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
            ?.setLoadingLayoutCreator(EventLoadingLayoutCreator())
        this.view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.mode =
            IPullToRefresh.Mode.BOTH
        this.view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
            ?.setOnRefreshListener(RefreshListener(this))
        // Date header decoration whose label for each adapter position comes from buildDateLabel;
        // positions outside the cache get no label.
        val dateFormatter =
            DateFormatter { adapterPosition -> buildDateLabel(adapterPosition) }
        val headerDecoration =
            DecorationBuilder(dateFormatter, null)
        // Colour and text size are written both to the decoration's properties and to its paints,
        // so drawing uses the same values.
        val backgroundColor = Color.parseColor("#f4f4fb")
        headerDecoration.backgroundColor = backgroundColor
        headerDecoration.backgroundPaint.color = backgroundColor
        headerDecoration.dividerHeight = DensityUtil.dp2px(context, 35F)
        val textColor = resources.getColor(R.color.c13)
        headerDecoration.textColor = textColor
        headerDecoration.textPaint.color = textColor
        val textSize = DensityUtil.sp2px(context, 15F)
        headerDecoration.textSize = textSize
        headerDecoration.textPaint.textSize = textSize.toFloat()

        // Non-null assertion: this throws if the layout has no message_list view.
        val recyclerView = this.view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)!!
            .refreshableView as RecyclerView
        recyclerView.setHasFixedSize(true)

        // The adapter is only created while the fragment is attached to an activity; otherwise it
        // stays null and later adapter calls do nothing.
        val context = this.activity
        if (context != null) {
            adapter =
                AlarmMessageAdapter(context).apply { clickListener = AlarmLogClickListener(this@EventPlayBackFragment) }
            recyclerView.adapter = adapter
            // Draws whatever is already cached before the first network result arrives.
            val messageList = ArrayList<Any>()
            for (alarmLogInfoEx in AlarmLogCache.getInstance().alarmLogList) {
                messageList.add(DataNormalBean().apply { alarmLogInfo = alarmLogInfoEx })
            }
            adapter?.setData(messageList)
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.addItemDecoration(headerDecoration)
        }
        // Requests the first page (reload) once the views and the adapter are ready.
        updateEventList(true)
    }

    /**
     * Loads the picture into memory and disk cache, uses the placeholder for an empty URI or a
     * failure, and passes the serial and checksum to the downloader for decryption.
     */
    fun loadEventImage(needDecrypt: Boolean, deviceSerial: String?, checkSum: String?, picUrl: String?, cryptType: Int) {
        val options = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .needDecrypt(needDecrypt).showImageForEmptyUri(R.drawable.message_list_placeholder)
            .showImageOnFail(R.drawable.message_list_placeholder)
            .extraForDownloader(DecryptFileInfo(deviceSerial, checkSum)).build()
        ImageLoader.getInstance().loadImage(picUrl, options, object : ImageLoadingListener {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                // A successful load clears the decrypt flag and reports the current event as
                // ready.
                pendingDecrypt = false
                alarmLogId?.let { onImageReady(it) }
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason) {
                // Only the two decrypt failure types ask for a password; any other failure still
                // reports the event as ready.
                pendingDecrypt = failReason.type == FailReason.FailType.DECRYPT_CODE_ERROR ||
                    failReason.type == FailReason.FailType.DECRYPT_ERROR
                if (pendingDecrypt) {
                    showPasswordDialog(deviceSerial, checkSum, picUrl, cryptType)
                } else {
                    alarmLogId?.let { onImageReady(it) }
                }
            }

            // Cancellation and start need no handling here.
            override fun onLoadingCancelled(imageUri: String?, view: View?) {}

            override fun onLoadingStarted(imageUri: String?, view: View?) {}
        })
    }

    /** Shows a tapped event's picture: [onImageReady] follows once it is had. */
    fun showPicture(needDecrypt: Boolean, deviceSerial: String?, checkSum: String?, picUrl: String?, cryptType: Int) =
        loadEventImage(needDecrypt, deviceSerial, checkSum, picUrl, cryptType)

    fun updateEventList(isReload: Boolean) {
        // With no serial, the list and the unread header are hidden and any running refresh
        // spinner is stopped before returning.
        if (deviceSerial.isNullOrEmpty()) {
            view?.findViewById<LinearLayout>(ViewIdConstants.unread_event_message_layout)?.visibility =
                View.GONE
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.onRefreshComplete()
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.visibility = View.GONE
            return
        } else {
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.visibility = View.VISIBLE
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.mode =
                IPullToRefresh.Mode.BOTH
            view?.findViewById<LinearLayout>(ViewIdConstants.unread_event_message_layout)?.visibility =
                View.VISIBLE
        }

        val filterBean = HcFilterChannelBean()

        // The gateway API is looked up through ARouter; when it exists and supports this serial,
        // the gateway's channel record supplies the serial and channel used for the filter and the
        // unread count.
        val gatewayYscloudApi =
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        val isGatewaySub = gatewayYscloudApi != null && gatewayYscloudApi.isSupported(deviceSerial!!)

        if (isGatewaySub) {
            val deviceInfo =
                ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    .getGatewayInfo(deviceSerial!!)
            val channelInfo =
                ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    .getChannelInfo(deviceSerial!!, channelNo)
            // Local value that shadows the deviceSerial field; it is empty when the gateway
            // returns no channel record.
            val deviceSerial = channelInfo?.deviceSerial ?: ""
            filterBean.deviceSerial = deviceSerial
            // The gateway's device name is used, falling back to the channel serial.
            filterBean.deviceName = deviceInfo?.deviceName ?: filterBean.deviceSerial
            filterBean.channelNos = arrayListOf(channelInfo?.channelNo.toString())
            presenter?.requestUnreadCount(channelInfo?.deviceSerial ?: "", channelInfo?.channelNo ?: 0)
        } else {
            // For other devices the locally stored record supplies the name, or the serial is used
            // when there is no record.
            val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local() as DeviceInfoExt?
            val channelName =
                if (deviceInfoExt == null) deviceSerial else deviceInfoExt.deviceInfo.name
            filterBean.deviceSerial = deviceSerial
            filterBean.deviceName = channelName
            filterBean.channelNos = arrayListOf(channelNo.toString())
            presenter?.requestUnreadCount(
                filterBean.deviceSerial ?: "",
                channelNo
            )
        }
        val args = ArrayList<HcFilterBean>()
        args.add(filterBean)

        // Nothing is requested when the presenter has not been created yet.
        val eventPresenter = presenter
        if (eventPresenter != null) {
            // 1: reload from the first page, 2: load the next page
            val loadType = if (isReload) 1 else 2
            if (loadType == 1) {
                // A reload clears the paging cursor so the request starts at the first page.
                eventPresenter.pageCursor = null
            }
            val remote = eventPresenter.remote

            // Filter types: 1 select all, 2 date, 3 channel, 4/5 events
            val channelFilter = args.firstOrNull { it.type == 3 }
            // The serial parameter joins serial_channel pairs, each followed by a comma: serial S
            // with channels 1 and 2 gives "S_1,S_2,". With no channels it is the serial alone, and
            // with no serial it is empty.
            val serialParam = if (channelFilter != null && channelFilter is HcFilterChannelBean) {
                if (!channelFilter.deviceSerial.isNullOrEmpty()) {
                    if (channelFilter.channelNos.isNullOrEmpty()) {
                        channelFilter.deviceSerial ?: ""
                    } else {
                        var serials = ""
                        channelFilter.channelNos?.forEach { channel ->
                            serials = "$serials${channelFilter.deviceSerial}_$channel,"
                        }
                        serials
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            Log.d("EventListPresenter", "buildSerialParam: $serialParam")

            val dateFilter = args.firstOrNull { it.type == 2 }
            // The current year is prefixed to the date with its hyphens removed; for example "1-2"
            // becomes the year followed by "12". An empty date gives an empty parameter.
            val dateParam = if (dateFilter != null && dateFilter is HcFilterDateBean) {
                val year = Calendar.getInstance().get(Calendar.YEAR)
                val date = dateFilter.date
                if (date != null && date.isNotEmpty()) {
                    "$year${dateFilter.date?.replace("-", "") ?: ""}"
                } else {
                    ""
                }
            } else {
                ""
            }
            Log.d("EventListPresenter", "buildDateParam: $dateParam")

            val cursor = eventPresenter.pageCursor
            // With no select-all filter, or one that selects all, readParam stays empty.
            val selectAllFilter = args.firstOrNull { it.type == 1 }
            // "r" restricts the query when not all events are selected
            val readParam = if (selectAllFilter == null || selectAllFilter !is HcFilterSelectAllBean ||
                selectAllFilter.selectAll
            ) "" else "r"

            var tagParam = ""
            // Fixed event filters add a tag only when selected and typed; other event filters add
            // one whenever they carry a type. Each tag is a dollar sign followed by the alarm type
            // id.
            val tags = args.filter { it.type == 5 || it.type == 4 }.map { filter ->
                if (filter is HcFilterFixedEventBean && filter.selected && filter.alarmType != null) {
                    "\$${filter.alarmType?.id}"
                } else if (filter is HcFilterOtherEventBean) {
                    filter.alarmType?.let { "\$${it.id}" }
                } else {
                    null
                }
            }
            // Non-empty tags are joined with a trailing comma each, so ids 3 and 7 give "$3,$7,".
            for (tag in tags) {
                if (!tag.isNullOrEmpty()) {
                    tagParam = "$tagParam$tag,"
                }
            }
            // When the tag string contains the body alarm id, the body feel tag is appended
            // without a trailing comma.
            if (tagParam.contains(AlarmType.BODY_ALARM.id.toString())) {
                tagParam = "$tagParam\$${AlarmType.BODY_FEEL.id}"
            }
            // "r" goes in front: "$3," becomes "r,$3,".
            if (readParam == "r") {
                tagParam = "$readParam,$tagParam"
            }
            Log.d("EventListPresenter", "buildTagParam: $tagParam")

            // Requests a page of 15 on the IO scheduler and delivers the outcome on the main
            // thread to the presenter's static handlers, together with the load type. The
            // subscription is registered with the presenter for disposal.
            remote.getAlarmLogs("24", serialParam, dateParam, cursor, 15, tagParam).toObservable()
                .subscribeOn(AppSchedulers.io).observeOn(UiSchedulers.mainThread())
                .subscribe(
                    { EventPlaybackListPresenter.handleLoadSuccess(eventPresenter, loadType, it) },
                    { EventPlaybackListPresenter.handleLoadError(loadType, eventPresenter, it) }
                )
                .also { eventPresenter.addDisposable(it) }
        }
    }

    /**
     * Visibility is checked both before the dialog is built and again just before it is shown.
     */
    fun showPasswordDialog(deviceSerial: String?, checkSum: String?, picUrl: String?, cryptType: Int) {
        if (!isVisible) {
            return
        }
        if (PW_DIALOG != null && PW_DIALOG!!.isShowing) {
            PW_DIALOG?.dismiss()
        }
        PW_DIALOG = null
        // The activity window hides the keyboard while the dialog's own window asks for it, so the
        // keyboard opens for the password field.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local() as DeviceInfoExt?
        val dialogView = LayoutInflater.from(context).inflate(R.layout.password_error_layout, null)
        ETPwdInput = dialogView.findViewById<View>(ViewIdConstants.new_password) as EditText
        // Limits the entered password to 16 characters.
        ETPwdInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        val message1 = dialogView.findViewById<View>(ViewIdConstants.message1) as TextView
        val message2 = dialogView.findViewById<View>(ViewIdConstants.message2) as TextView
        (dialogView.findViewById<View>(ViewIdConstants.forget_pwd) as TextView).visibility = View.GONE
        message2.visibility = View.GONE
        message1.visibility = View.GONE
        val builder = AlertDialog.Builder(context).setView(dialogView)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                val password = ETPwdInput?.text?.toString()
                // With a device record, the password becomes the device password and is saved only
                // when the record stores no encrypted password or that value equals the entry's
                // MD5. It is set as the cloud safe mode and image password either way. Without a
                // record, it is saved as a local password.
                if (deviceInfoExt != null) {
                    val deviceInfoEx = deviceInfoExt.deviceInfoEx
                    val statusInfo = deviceInfoExt.statusInfo
                    if (statusInfo == null || TextUtils.isEmpty(statusInfo.encryptPwd) ||
                        TextUtils.equals(statusInfo.encryptPwd, MD5Util.md5(password))
                    ) {
                        deviceInfoEx.setPassword(password)
                        DevPwdUtil.saveDevicePassword(
                            deviceInfoExt.deviceSerial,
                            password,
                            deviceInfoExt.deviceSupport.supportChangeSafePasswd
                        )
                    }
                    deviceInfoEx.setCloudSafeModePasswd(password)
                    deviceInfoEx.setImagePwd(password)
                } else {
                    DevPwdUtil.saveLocalPassword(deviceSerial, password)
                }
                // Deferred so that the disk cache read and the decryption run on the IO scheduler
                // only when subscribed.
                Observable.defer {
                    val serial = deviceSerial ?: ""
                    val sum = checkSum ?: ""
                    val url = picUrl ?: ""
                    // Try to decrypt the cached image with the entered password
                    var decrypted = false
                    try {
                        // Platform-encrypted pictures decrypt with the checksum alone; others use
                        // the serial and the checksum.
                        val options = DisplayImageOptions.Builder()
                            .extraForDownloader(
                                if (cryptType == AlarmLogInfo.CRYPT_PLATFORM) DecryptPlatformInfo(sum)
                                else DecryptFileInfo(serial, sum)
                            ).build()
                        val file = ImageLoader.getInstance().diskCache.get(url)
                        val api = ARouter.getInstance().navigation(IMsgTempApi::class.java)
                        // A null result or any exception counts as a wrong password.
                        if (api.loadDecryptedImage(file.absolutePath, options, requireContext()) != null) {
                            decrypted = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Observable.just(decrypted)
                }.subscribeOn(AppSchedulers.io).observeOn(UiSchedulers.mainThread())
                    .subscribe({ success ->
                        if (success) {
                            // On success the event is reported ready, and a reload follows if the
                            // last image load ended with a decrypt error.
                            alarmLogId?.let { onImageReady(it) }
                            if (pendingDecrypt) {
                                updateEventList(true)
                            }
                            pendingDecrypt = false
                        } else if (isVisible) {
                            // On failure a visible fragment offers a retry that reopens this
                            // dialog with the same arguments; errors from the stream itself are
                            // ignored.
                            AlertDialog.Builder(context).setMessage(R.string.common_passwd_error)
                                .setNegativeButton(R.string.hc_public_cancel, null)
                                .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                                    showPasswordDialog(deviceSerial, checkSum, picUrl, cryptType)
                                }.show()
                        }
                    }, { })
            }
        builder.setTitle(R.string.realplay_encrypt_password_error_title)
        PW_DIALOG = builder.create()
        PW_DIALOG?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        if (!isVisible) {
            return
        }
        PW_DIALOG?.show()
        // Requests the keyboard for the password field right after the dialog is shown.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(ETPwdInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hook for subclasses, called in afterViewCreated before the list is set up.
     */
    open fun initViews() {

    }

    /**
     * Hook for subclasses, called with the current alarmLogId once a picture has loaded, a
     * non-decrypt load failure has occurred, or a password retry has succeeded.
     */
    open fun onImageReady(alarmLogId: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun updateUnreadCount(count: Int) {
        // Zero clears the label; counts above 99 are capped, so 150 shows "99+" inside the
        // brackets after the unread text.
        if (count == 0) {
            view?.findViewById<TextView>(ViewIdConstants.unread_event_message_tv)?.text = ""
        } else {
            val numText = if (count > 99) "99+" else "$count"
            view?.findViewById<TextView>(ViewIdConstants.unread_event_message_tv)?.text =
                "(" + resources.getString(R.string.message_un_read) + ":$numText)"
        }
    }

    override fun onPullRefresh() {
        AppUtils.releaseXa(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEventListLoaded(
        messageList: List<AlarmLogInfoEx>,
        refreshType: Int,
        hasMore: Boolean
    ) {
        // Stops the refresh spinner whatever the load type was.
        view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.onRefreshComplete()
        // For anything but a next-page load, each pull-down header is stamped with the current
        // time as its last refresh time.
        if (refreshType != 2) {
            val format = DateFormat.format("yyyy-MM-dd kk:mm:ss", Date())
            if (view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
                    ?.getLoadingLayoutProxy(true, false)?.loadingLayouts != null
            ) {
                for (header in view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
                    ?.getLoadingLayoutProxy(true, false)?.loadingLayouts!!) {
                    (header as PullToRefreshHeader).setLastRefreshTime(":$format")
                }
            }
        }
        // The received page is only checked for emptiness. When both the page and the cache are
        // empty, a single no-data item is shown and only pull-down refresh stays enabled.
        if (messageList.isEmpty() && AlarmLogCache.getInstance().alarmLogList.isEmpty()) {
            val dataList = ArrayList<Any>()
            dataList.add(NoDataBean())
            adapter?.setData(dataList)
            adapter?.notifyDataSetChanged()
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
                ?.setFooterRefreshEnabled(false)
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.mode =
                IPullToRefresh.Mode.PULL_FROM_START
        } else {
            // Otherwise loading more is enabled only when hasMore is true, and the list is redrawn
            // from the whole cache.
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
                ?.setFooterRefreshEnabled(hasMore)
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.mode =
                IPullToRefresh.Mode.BOTH
            val newMessageList = ArrayList<Any>()
            AlarmLogCache.getInstance().alarmLogList?.forEach { alarmLogInfoEx ->
                val dataNormalBean = DataNormalBean()
                dataNormalBean.alarmLogInfo = alarmLogInfoEx
                newMessageList.add(dataNormalBean)
            }
            adapter?.setData(newMessageList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onErrorMessage(errorCode: Int, errorUrl: String?) {
        AppUtils.onErrorMessage(this, errorCode, errorUrl)
    }

    /**
     * Valid positions parse the entry's start time with the inherited dateFormat. Today's entries
     * read "today"; others read month-day and the week name. Positions outside the cache return
     * null.
     */
    private fun buildDateLabel(adapterPosition: Int): String? {
        if (AlarmLogCache.getInstance().alarmLogList.size > adapterPosition && adapterPosition > -1) {
            val calendar = Calendar.getInstance()
            calendar.time = this@EventPlayBackFragment.dateFormat.parse(
                AlarmLogCache.getInstance().alarmLogList[adapterPosition].alarmStartTime
            )
            return if (DateTimeUtil.isSameDay(calendar, Calendar.getInstance())) {
                getString(R.string.today)
            } else {
                // Calendar months start at 0, so January is 0 + 1 = 1 and its 5th becomes "1-5".
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DATE]
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, and that value is used directly as the
                // index into weekNames.
                val week =
                    weekNames[calendar[Calendar.DAY_OF_WEEK]]
                "$month-$day $week"
            }
        }
        return null
    }

    /**
     * Ignored while hidden. An empty cache shows a single error item and allows only pull-down
     * refresh; a non-empty cache keeps its rows. The base handler is then called with a null
     * exception.
     */
    override fun onLoadFailed(refreshType: Int, e: YSNetSDKException?) {
        if (!isVisible) {
            return
        }
        view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.onRefreshComplete()
        if (AlarmLogCache.getInstance().alarmLogList.isEmpty()) {
            val messageList = ArrayList<Any>()
            messageList.add(DataErrorBean())
            adapter?.setData(messageList)
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)
                ?.setFooterRefreshEnabled(false)
            view?.findViewById<PullToRefreshRecyclerView>(ViewIdConstants.message_list)?.mode =
                IPullToRefresh.Mode.PULL_FROM_START
        }
        super<BaseEventPlayBackListFragment>.onLoadFailed(refreshType, null)
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        AppUtils.setFlagXa(this, loading)
    }

}
