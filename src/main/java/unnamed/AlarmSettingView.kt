/*
 * Shows the detail panel for one alarm message. bindAlarm expands the incoming alarm into
 * alarmList, with one entry per gallery page, and fills the header, detail rows and action buttons
 * from the first entry. The inner MessageImageItem adapter feeds zoomGallery from alarmList. Every
 * getView call makes its page's alarm currentAlarm and reruns setupAlarmInfo, so the text rows and
 * buttons follow the page being drawn. displayImage's listener writes currentPicUrl, loadedBitmap
 * and the decrypt flags, and the shared click listener built in init reads them to open a preview
 * or a password dialog. bindAlarm must run, setting activity and isOpen, before any button is
 * pressed.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.CustomIndicator
import com.hikvision.hikconnect.library.view.zoomgallery.ZoomGallery
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.constant.AlarmHostMsgType
import com.hikvision.hikconnect.msg.api.constant.Ax2DetectorTypeEnum
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.util.AlarmExpandInfoUtils
import com.hikvision.hikconnect.msg.detail.base.BaseMsgDetailView
import com.hikvision.hikconnect.msg.detail.base.MsgDetailExpandAdapter
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.msg.utils.picture.MultiPicturePreviewActivity
import com.hikvision.hikconnect.msg.utils.video.PirPlaybackInMsgDetailActivity
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.arouter.play.IPlayService
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.download.DecryptFileInfo
import com.ys.universalimageloader.core.listener.ImageLoadingListener
import com.ys.universalimageloader.core.listener.ImageLoadingProgressListener

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus

/**
 * activity, isOpen, imageLoader, setViewVisible, showPasswordDialog, isPreviewing and close are
 * used here without being declared in this class. isOpen chooses between the expanded layout and
 * the compact top-event header.
 */
class AlarmSettingView(context: Context) : BaseMsgDetailView(context, null), AlarmDetailCallback {
    /**
     * View references, all bound by findViewById in init. They are lateinit, so nothing may touch
     * them before the constructor finishes.
     */
    lateinit var topEventLayout: LinearLayout
    lateinit var eventIcon: ImageView
    lateinit var liveViewButton: TextView
    lateinit var messageTypeText: TextView
    lateinit var playBackButton: TextView
    lateinit var imageLayout: View
    lateinit var zoomGallery: ZoomGallery
    lateinit var galleryIndicator: CustomIndicator
    lateinit var operateText: TextView
    lateinit var lowBatteryTipLayout: LinearLayout
    lateinit var lowBatteryTipText: TextView
    lateinit var relationProgressLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var progressErrorImage: ImageView
    lateinit var progressText: TextView
    lateinit var eventArrowUp: ImageView
    lateinit var eliminateWarnText: TextView
    lateinit var locationText: TextView

    /**
     * Caller-supplied origin of the alarm. A value of 1 makes notifyAlarmSelected post only
     * unchecked alarms. A value of 3 makes bindAlarm check the device cache early.
     */
    var sourceType = 0
    /**
     * When true and sourceType is not 1, notifyAlarmSelected stores the alarm in PyroMessageDb
     * instead of posting an event.
     */
    var isPyroMsg = false
    /**
     * Set the first time the password dialog opens for a decrypt failure, so later failed loads do
     * not open it again. Nothing in this class resets it.
     */
    var decryptErrorShown = false
    /**
     * URI of the last successful picture load. It is cleared to empty whenever a load starts. The
     * value "loadSpecialImageCompleteFlag" means the picture exists only as loadedBitmap and is
     * previewed from that bitmap.
     */
    var currentPicUrl: String? = ""
    var loadedBitmap: Bitmap? = null
    /**
     * True after the selected page failed with a decrypt-code error. A gallery tap then reopens
     * the password dialog instead of a preview. A successful load clears it.
     */
    var isDecryptRetry = false

    /**
     * Created last in init and given this view. getView reads its image-state fields and
     * currentViewHolder for type "1008" pages.
     */
    lateinit var presenter: AlarmPresenterHolder
    /**
     * Not lateinit, yet it has no initializer; the assignment in init is what satisfies the
     * compiler.
     */
    var cloudLinkText: TextView
    /**
     * The alarm of the page most recently bound or drawn. getView overwrites it for every page it
     * renders, so it follows rendering, which is not always the selected page.
     */
    var currentAlarm: AlarmLogInfoEx? = null
    /**
     * One entry per gallery page. The adapter reads it live for count and items.
     */
    var alarmList: MutableList<AlarmLogInfoEx> = mutableListOf()
    lateinit var imageAdapter: MessageImageItem
    /**
     * Created on the first location tap and reused after that.
     */
    var mapHelper: MapNavigationHelper? = null
    lateinit var detailRecyclerView: RecyclerView
    lateinit var expandAdapter: MsgDetailExpandAdapter
    /**
     * Result of the remote-silence check in bindAlarm; it mirrors the visibility of
     * eliminateWarnText.
     */
    var showEliminateWarn = false

    /**
     * Rebuilds alarmList from alarm and shows the first page. Pyro IPC alarms split into parts.
     * Alarms with relations, on devices where the SDK feature is enabled, turn each relation into
     * a page; plate and face-compare alarms are the exception and keep only themselves. Otherwise,
     * custom-video and real-time AI alarms expand into copied pages, multi-picture alarms get one
     * page per picture group, and the rest stay a single page. Afterwards it sets header
     * visibility, refreshes the gallery, may start an async relation request, and decides the
     * remote-silence button.
     */
    fun bindAlarm(activity: Activity, alarm: AlarmLogInfoEx, sourceType: Int, isPyroMsg: Boolean, isOpen: Boolean) {
        val logInfo = "alarmLogInfoEx:id: " + alarm.alarmLogId + " ,AlarmType : " + alarm.alarmType + " ,SubType : " + alarm.subType
        Logger2.logDebug(TAG, logInfo)
        this.activity = activity
        this.sourceType = sourceType
        this.isPyroMsg = isPyroMsg
        this.isOpen = isOpen
        // Replaced rather than cleared, so pages from a previous binding never mix with the new
        // ones.
        alarmList = ArrayList()
        val relations = alarm.relationAlarms
        // When pyroIPCInfo is present, split() alone decides the pages and none of the other
        // branches run.
        if (alarm.pyroIPCInfo != null) {
            alarmList.addAll(alarm.split())
        } else if (relations != null && !relations.isEmpty() && ARouter.getInstance().navigation(HikConnectSDKService::class.java).isFeatureEnabled(alarm.deviceSerial)) {
            // Relations exist and the feature is enabled. Plate and face-compare alarms are kept
            // only when their custom "type" equals the listed string. With any other value nothing
            // is added in this branch.
            if (alarm.enumAlarmType === AlarmType.LICENSE_PLATE_ALARM) {
                val plateType = alarm.customerInfoMap["type"] as String?
                if ("1008" == plateType) alarmList.add(alarm)
            } else if (alarm.enumAlarmType === AlarmType.FACE_COMPARE_ALARM) {
                val faceType = alarm.customerInfoMap["type"] as String?
                if ("10" == faceType) alarmList.add(alarm)
            } else {
                // Each relation becomes a page in place, because these objects are mutated, not
                // copied. Each takes the parent's log id, type, check state and original object
                // name, with page index idx+1 of relations.size. Example: three relations give
                // pages 1/3, 2/3 and 3/3.
                var idx = 0
                while (idx < relations.size) {
                    val relatedAlarm: AlarmLogInfoEx = relations[idx]
                    relatedAlarm.alarmLogId = alarm.alarmLogId
                    relatedAlarm.alarmType = alarm.alarmType
                    relatedAlarm.setPageIndex(idx + 1)
                    relatedAlarm.checkState = alarm.checkState
                    relatedAlarm.setPageCount(relations.size)
                    relatedAlarm.objectName = alarm.objectNameOriginal
                    // For real-time AI alarms the page also inherits the customer type and start
                    // time, gets customer info built from page and parent, and drops its own
                    // custom maps. Only the page at idx 0 can be flagged as custom video.
                    if (AlarmExpandInfoUtils.isRealTimeAI(alarm)) {
                        relatedAlarm.customerType = alarm.customerType
                        relatedAlarm.alarmStartTime = alarm.alarmStartTime
                        relatedAlarm.setCustomerInfo(AlarmExpandInfoUtils.buildCustomerInfo(relatedAlarm, alarm))
                        relatedAlarm.setCustomTypeMap(null)
                        relatedAlarm.setCustomMap(null)
                        val isCustomVideo = AlarmExpandInfoUtils.isCustomVideo(alarm) && idx == 0
                        relatedAlarm.isCustomVideo = isCustomVideo
                    }
                    alarmList.add(relatedAlarm)
                    idx++
                }
            }
        } else {
            // Reached for non-pyro alarms that have no relations or whose device lacks the
            // feature.
            val type = alarm.customerInfoMap["type"] as String?
            val picUrlGroups = alarm.picUrlGroups
            val customVideoReplay = AlarmExpandInfoUtils.isCustomVideo(alarm)
            // Custom video with relations. Page 1 is a copy of relations[0] marked as custom
            // video, carrying relations[1..] as its own relations. Pages 2..n are copies of the
            // remaining relations. Copies are used, so the parent's relation objects keep their
            // values.
            if (customVideoReplay && relations != null && relations.size > 0) {
                val replayAlarm = AlarmLogInfoEx()
                replayAlarm.copy(relations[0])
                replayAlarm.alarmLogId = alarm.alarmLogId
                replayAlarm.alarmType = alarm.alarmType
                replayAlarm.objectName = alarm.objectNameOriginal
                replayAlarm.customerType = alarm.customerType
                replayAlarm.setCustomTypeMap(null)
                replayAlarm.alarmStartTime = alarm.alarmStartTime
                replayAlarm.setCustomerInfo(AlarmExpandInfoUtils.buildCustomerInfo(replayAlarm, alarm))
                replayAlarm.setCustomMap(null)
                replayAlarm.isCustomVideo = true
                replayAlarm.checkState = alarm.checkState
                // With only one relation, the replay page keeps whatever relations the copy
                // brought.
                if (relations.size > 1) {
                    replayAlarm.relationAlarms = relations.subList(1, relations.size)
                }
                alarmList.add(replayAlarm)
                // Starts at 1 because relations[0] already became page 1. Example: three relations
                // produce pages with index 2 and 3, count 3, each holding the same relations[1..]
                // view.
                for (m in 1 until relations.size) {
                    val videoAlarm = AlarmLogInfoEx()
                    videoAlarm.copy(relations[m])
                    videoAlarm.alarmLogId = alarm.alarmLogId
                    videoAlarm.alarmType = alarm.alarmType
                    videoAlarm.setPageIndex(m + 1)
                    videoAlarm.setPageCount(relations.size)
                    videoAlarm.objectName = alarm.objectNameOriginal
                    videoAlarm.relationAlarms = relations.subList(1, relations.size)
                    videoAlarm.checkState = alarm.checkState
                    // Only copies from the parent's own device get the parent's customer info and
                    // type and lose their custom maps. Relations from another device keep their
                    // own customer data.
                    if (TextUtils.equals(videoAlarm.deviceSerial, alarm.deviceSerial)) {
                        videoAlarm.setCustomerInfo(AlarmExpandInfoUtils.buildCustomerInfo(videoAlarm, alarm))
                        videoAlarm.customerType = alarm.customerType
                        videoAlarm.setCustomMap(null)
                        videoAlarm.setCustomTypeMap(null)
                    }
                    alarmList.add(videoAlarm)
                }
            } else if (AlarmExpandInfoUtils.isRealTimeAI(alarm) && relations != null && relations.size > 0) {
                var idx = 0
                while (idx < relations.size) {
                    val aiAlarm = AlarmLogInfoEx()
                    aiAlarm.copy(relations[idx])
                    aiAlarm.alarmLogId = alarm.alarmLogId
                    aiAlarm.alarmType = alarm.alarmType
                    aiAlarm.setPageIndex(idx + 1)
                    aiAlarm.checkState = alarm.checkState
                    aiAlarm.setPageCount(relations.size)
                    aiAlarm.objectName = alarm.objectNameOriginal
                    aiAlarm.relationAlarms = relations
                    if (TextUtils.equals(aiAlarm.deviceSerial, alarm.deviceSerial)) {
                        aiAlarm.setCustomerInfo(AlarmExpandInfoUtils.buildCustomerInfo(aiAlarm, alarm))
                        aiAlarm.customerType = alarm.customerType
                        aiAlarm.setCustomMap(null)
                        aiAlarm.setCustomTypeMap(null)
                    }
                    alarmList.add(aiAlarm)
                    idx++
                }
            } else if ("1010" == type || picUrlGroups == null || picUrlGroups.size <= 1 || AlarmExpandInfoUtils.getMultiImageType(alarm) != 0) {
                alarmList.add(alarm)
            } else {
                // One copy of the alarm per picture group, each with alarmPicUrl set to that
                // group's URL and page count groupSize. Example: three groups give three pages.
                val groupSize: Int = picUrlGroups.size
                val channelNo = alarm.channelNo
                for (i in 0 until groupSize) {
                    val groupAlarm = AlarmLogInfoEx()
                    groupAlarm.copy(alarm)
                    // For custom types "1006" and "1012", the channel is set per page. With
                    // channelNo 2, page 0 becomes channel 1 and the rest keep 2. With any other
                    // channel, page 0 keeps it and later pages become 2. Example: channel 1 with
                    // two groups gives channels 1 and 2.
                    if ("1006" == type || "1012" == type) {
                        if (channelNo == 2) {
                            if (i == 0) {
                                groupAlarm.channelNo = 1
                            }
                        } else if (i > 0) {
                            groupAlarm.channelNo = 2
                        }
                    }
                    groupAlarm.alarmLogId = alarm.alarmLogId
                    groupAlarm.alarmType = alarm.alarmType
                    groupAlarm.checkState = alarm.checkState
                    groupAlarm.setPageCount(groupSize)
                    groupAlarm.objectName = alarm.objectNameOriginal
                    groupAlarm.alarmPicUrl = picUrlGroups[i]
                    alarmList.add(groupAlarm)
                }
            }
        }
        // The header, rows and buttons follow the first page. An empty list leaves them as they
        // were.
        if (alarmList.size > 0) {
            currentAlarm = alarmList.get(0)
            setupAlarmInfo(currentAlarm)
        }
        // The indicator appears only for several pages; getView sets its count.
        if (alarmList.size > 1) {
            galleryIndicator.setVisibility(View.VISIBLE)
        } else {
            galleryIndicator.setVisibility(View.GONE)
        }
        // sourceType 3 asks the server for the device when it is missing from the local cache.
        if (this.sourceType == 3) {
            val deviceInfo = DeviceManager.getDevice(currentAlarm!!.deviceSerial).local() as DeviceInfoExt?
            if (deviceInfo == null) {
                refreshDevice(currentAlarm!!.deviceSerial)
            }
        }
        // Expanded mode hides the compact top-event header and shows the up arrow. Collapsed mode
        // does the reverse.
        setViewVisible(topEventLayout, !this.isOpen)
        setViewVisible(eventArrowUp, this.isOpen)
        // The hub and low-battery checks use the original alarm, while the page count comes from
        // alarmList.
        updateGallery(alarm)
        // Runs only in expanded mode, for a real-time AI alarm that has a "timeOut" entry and no
        // relations yet. It parses that time and asks EventDetailStore for the relations while a
        // loading row shows.
        if (this.isOpen && AlarmExpandInfoUtils.isRealTimeAI(alarm) && alarm.customTypeMap.containsKey("timeOut") && alarm.relationAlarms.isNullOrEmpty()) {
            val timeOut = alarm.customTypeMap.get("timeOut") as String?
            val orgTime = try {
                // The timestamp is a two-digit year, month and day, a literal T, hours, minutes
                // and seconds, and a literal Z, read as UTC. A ParseException falls back to 0.
                val df: DateFormat = SimpleDateFormat("yyMMdd'T'HHmmss'Z'", Locale.ENGLISH)
                df.timeZone = TimeZone.getTimeZone("UTC")
                df.parse(timeOut)?.time ?: 0L
            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }
            relationProgressLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressErrorImage.visibility = View.GONE
            progressText.visibility = View.VISIBLE
            progressText.setText(R.string.loading_text_default)
            // Marks a relation request as in flight for this log id in the shared store.
            EventDetailStore.instance.setRequesting(alarm.alarmLogId, true)
            // A non-null result hides the loading row, stores the fetched relations on the alarm,
            // and rebuilds alarmList with one page per relation, then refreshes the gallery. A
            // null result keeps the current pages and swaps the spinner for the failure icon and
            // text.
            EventDetailStore.instance.requestRelationAlarms(alarm.alarmLogId, orgTime) { ex ->
                if (ex != null) {
                    relationProgressLayout.visibility = View.GONE
                    alarm.relationAlarms = ex.relationAlarms
                    alarmList.clear()
                    var idx = 0
                    while (idx < ex.relationAlarms.size) {
                        // The fetched objects are mutated in place and take the parent's id, type,
                        // check state, name, customer data and start time, with page index idx+1.
                        val aiAlarm = ex.relationAlarms[idx] as AlarmLogInfoEx
                        aiAlarm.alarmLogId = alarm.alarmLogId
                        aiAlarm.alarmType = alarm.alarmType
                        aiAlarm.setPageIndex(idx + 1)
                        aiAlarm.checkState = alarm.checkState
                        aiAlarm.setPageCount(ex.relationAlarms.size)
                        aiAlarm.objectName = alarm.objectNameOriginal
                        // Every page gets the same tail view relations[1..], not its own
                        // neighbours. With a single relation the field stays as fetched.
                        if (ex.relationAlarms.size > 1) aiAlarm.relationAlarms = ex.relationAlarms.subList(1, ex.relationAlarms.size)
                        aiAlarm.customerType = alarm.customerType
                        aiAlarm.alarmStartTime = alarm.alarmStartTime
                        aiAlarm.setCustomerInfo(AlarmExpandInfoUtils.buildCustomerInfo(aiAlarm, alarm))
                        aiAlarm.setCustomMap(null)
                        aiAlarm.setCustomTypeMap(null)
                        val isCustomVideo = AlarmExpandInfoUtils.isCustomVideo(alarm) && idx == 0
                        aiAlarm.isCustomVideo = isCustomVideo
                        alarmList.add(aiAlarm)
                        idx++
                    }
                    updateGallery(alarm)
                } else {
                    progressBar.visibility = View.GONE
                    progressErrorImage.visibility = View.VISIBLE
                    progressText.setText(R.string.load_fail)
                }
            }
        } else {
            // Without a request, the whole loading row and its parts stay hidden.
            relationProgressLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressErrorImage.visibility = View.GONE
            progressText.visibility = View.GONE
        }
        // A device missing from the local cache triggers refreshDevice, and a fetched result later
        // reruns setVideoButtonEnable. The remote-silence button is decided only when the device
        // is already cached.
        val deviceInfo = DeviceManager.getDevice(currentAlarm!!.deviceSerial).local() as DeviceInfoExt?
        if (deviceInfo == null) {
            refreshDevice(currentAlarm!!.deviceSerial)
        }
        if (deviceInfo != null) {
            val alarmType = currentAlarm!!.enumAlarmType
            Log.d("jdoe", "alarmType id: " + alarmType!!.id)
            // Remote silence shows only when three conditions hold: the device is not shared, it
            // reports supportRemoteQuiet 1, and the alarm type id matches SMOKE_DETECTION_ALARM.
            showEliminateWarn = !deviceInfo.isShared() && deviceInfo.getDeviceSupport().supportRemoteQuiet == 1 && alarmType.id == AlarmType.SMOKE_DETECTION_ALARM.id
            setViewVisible(eliminateWarnText, showEliminateWarn)
        }
    }

    /**
     * Returns the activity at index 1 of ActivityStack when the stack holds more than one,
     * otherwise null. isPlayingOnTop tests this activity against the play screen.
     */
    private val topActivity: Activity?
        private get() {
            var activity: Activity? = null
            if (ActivityStack.getInstance().getActivityCount() > 1) {
                activity = ActivityStack.getInstance().activities.get(1)
            }
            return activity
        }

    /**
     * Completion handler from displayImage. It records the URI and bitmap that a gallery tap will
     * preview and clears the decrypt retry. For encrypted alarms it broadcasts the password-update
     * action. It also hides the page's progress.
     */
    fun onImageLoaded(imageUri: String?, bitmap: Bitmap?, alarm: AlarmLogInfo, viewHolder: MessageImageItem.ImageItemHolder, imageView: View?) {
        val bitmap2 = bitmap
        currentPicUrl = imageUri
        loadedBitmap = bitmap2
        isDecryptRetry = false
        if (alarm.getAlarmEncryption()) {

            // 通知更新预览密码
            val intent = Intent()
            intent.action = "com.vedeogo.action.ALARM_MESSAGE_DISPLAY_PASSWORD_UPDATE"
            context.sendBroadcast(intent)
        }
        viewHolder.progress.setVisibility(View.GONE)
        // The view is tagged with the bitmap, which may be null if the loader delivered none.
        imageView?.setTag(bitmap)
    }

    /**
     * Opens the password dialog at most once per view. Three conditions must hold: the failure is
     * a decrypt-code error, the dialog has not been shown, and the failing view's tagged position
     * equals the gallery's selected position. This keeps neighbour pages that fail in the
     * background from prompting. Every failure hides the progress.
     */
    fun onImageLoadFailed(failReason: FailReason?, imageView: View, alarm: AlarmLogInfo, viewHolder: MessageImageItem.ImageItemHolder) {
        // Position comes from the tag set in getView. A missing tag gives null, which never equals
        // the selected position.
        val position = imageView.getTag(R.id.tag_key_position) as Int?
        Logger2.logDebug(TAG, "position为$position")
        if (!decryptErrorShown && failReason != null && failReason.getType() === FailReason.FailType.DECRYPT_CODE_ERROR) {
            if (position == zoomGallery.getSelectedItemPosition()) {
                decryptErrorShown = true
                isDecryptRetry = true
                showPasswordDialog(
                    alarm.getDeviceSerial(), alarm
                        .getCheckSum(), alarm.getAlarmPicUrl(), imageAdapter, alarm.getCrypt()
                )
            }
        }
        viewHolder.progress.setVisibility(View.GONE)
    }

    fun showOperationalFail() {
        Utils.showToast(context, R.string.hc_public_operational_fail)
    }

    /**
     * Returns early while this device is already previewing. It uses the related device serial
     * when present, otherwise the alarm's own. Agency messages ask the gateway box API for the
     * channel state and switch to that camera's device id and channel, giving up if the API or the
     * state is missing. The page mode is 2 for agency messages and 1 otherwise.
     */
    fun openLiveView(alarm: AlarmLogInfo) {

        // 预览设备
        if (isPreviewing(alarm.getDeviceSerial())) {
            // 预览中点击预览直接返回
            return
        }
        var deviceSerial = if (alarm.relatedDeviceSerial == null) alarm.deviceSerial else alarm.relatedDeviceSerial
        var channelNo = alarm.channelNo
        if (alarm.isAgencyMsg()) {
            val api = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
            if (api == null) {
                return
            }
            val cameraInfo = api.getChannelState(deviceSerial, channelNo) ?: return
            deviceSerial = cameraInfo.deviceId
            channelNo = cameraInfo.channelNo
        }
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
            .openPage(context, deviceSerial, channelNo, if (alarm.isAgencyMsg()) 2 else 1, true)
        // activity is set only by bindAlarm, so this throws if the view was never bound.
        activity!!.overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out)
    }

    /**
     * Static icons for a page without a loadable picture. getMultiImageType picks the layout. With
     * 1, the detector's large icon, or the alarm type's detail drawable, goes right and the
     * capture placeholder goes left. With 2 they are mirrored. Any other non-zero value puts the
     * icon on both sides. With 0, the icon goes in the single image view. alarmType is
     * dereferenced only when getAx2DetectorType returns null.
     */
    fun setDetailIcons(
        alarm: AlarmLogInfo,
        alarmType: AlarmType?,
        viewHolder: MessageImageItem.ImageItemHolder
    ) {
        val picNum = AlarmExpandInfoUtils.getMultiImageType(alarm)
        if (picNum != 0) {
            viewHolder.multiImageLayout.setVisibility(View.VISIBLE)
            viewHolder.image.setVisibility(View.GONE)
            val expandInfo: Ax2DetectorTypeEnum? = AlarmExpandInfoUtils.getAx2DetectorType(alarm)
            if (picNum == 1) {
                viewHolder.rightImage.setImageResource(expandInfo?.bigImg
                    ?: alarmType!!.detailDrawableResId)
                viewHolder.leftImage.setImageResource(R.drawable.ax2_pircam_capture_default)
            } else if (picNum == 2) {
                viewHolder.leftImage.setImageResource(expandInfo?.bigImg ?: alarmType!!.detailDrawableResId)
                viewHolder.rightImage.setImageResource(R.drawable.ax2_pircam_capture_default)
            } else {
                viewHolder.rightImage.setImageResource(expandInfo?.bigImg ?: alarmType!!.detailDrawableResId)
                viewHolder.leftImage.setImageResource(expandInfo?.bigImg ?: alarmType!!.detailDrawableResId)
            }
        } else {
            viewHolder.image.setVisibility(View.VISIBLE)
            val adte: Ax2DetectorTypeEnum? = AlarmExpandInfoUtils.getAx2DetectorType(alarm)
            viewHolder.image.setImageResource(adte?.bigImg ?: alarmType!!.detailDrawableResId)
        }
    }

    /**
     * Low-battery alarms on solar IPCs show the mode-switch controls and hide every video button.
     * Other alarms hide those controls and choose video buttons by whether ipcId is set. The
     * location button shows whenever the alarm carries a location.
     */
    private fun setButtonEnable(alarm: AlarmLogInfoEx) {
        if (isLowBatteryAlarm(alarm)) {
            setOperateButton(alarm)

            // 不支持的功能按钮
            setViewVisible(liveViewButton, false)
            setViewVisible(playBackButton, false)
            setViewVisible(cloudLinkText, false)
        } else {
            setViewVisible(operateText, false)
            setViewVisible(lowBatteryTipLayout, false)
            if (alarm.ipcId != null) {
                //派睿ipc消息
                setPyroVideoButton(alarm)
            } else {
                setVideoButtonEnable(alarm)
            }
        }
        setViewVisible(locationText, AlarmExpandInfoUtils.getLocation(alarm) != null)
    }

    //低电量切换设置
    private fun setOperateButton(alarm: AlarmLogInfo) {
        // Age is the wall clock minus the parsed start time. Example: a start at 10:00:00 viewed
        // at 10:00:20 gives 20000 ms, inside the window. Viewed at 10:00:31 it gives 31000 ms,
        // past it.
        if (alarm.alarmType == AlarmType.LOW_BATTERY.id) { //低电量
            val startDate =
                DateTimeUtil.parseDate(alarm.alarmStartTime, "yyyy-MM-dd HH:mm:ss")
            if (System.currentTimeMillis() - startDate.time > 30000L) {
                //当前时间超出报警30s，隐藏操作按钮，展示已切换为低功耗模式
                setViewVisible(operateText, false)
                lowBatteryTipText.setText(R.string.message_low_battery_mode_switched)
            } else {
                //当前时间在报警30s内，依然展示操作按钮，并修改提示内容
                setViewVisible(operateText, !isOpen)
                lowBatteryTipText.setText(R.string.message_low_battery_mode_switching)
            }
            // Both low-battery kinds show the tip row. Any other type leaves the controls
            // unchanged.
            setViewVisible(lowBatteryTipLayout, true)
        } else if (alarm.alarmType == AlarmType.LOW_BATTERY_SERIOUS.id) { //终端低电量
            //显示提示，隐藏操作按钮
            setViewVisible(operateText, false)
            lowBatteryTipText.setText(R.string.message_device_low_battery_serious)
            setViewVisible(lowBatteryTipLayout, true)
        }
    }

    /**
     * Pyro IPC messages look up the device by ipcId rather than the alarm serial. Playback shows
     * only when that device is cached, online, and no play screen is in front. Live view never
     * shows.
     */
    private fun setPyroVideoButton(alarm: AlarmLogInfoEx) {
        setViewVisible(operateText, false)
        setViewVisible(lowBatteryTipLayout, false)

        // 不支持预览
        setViewVisible(liveViewButton, false)
        val deviceInfo = DeviceManager.getDevice(alarm.ipcId).local() as DeviceInfoExt?
        if (deviceInfo != null && deviceInfo.isOnline() && !isPlayingOnTop) {
            //派睿ipc支持回放
            setViewVisible(playBackButton, true)
        } else {
            setViewVisible(playBackButton, false)
        }
    }

    // 预览按钮和回放按钮
    private fun setVideoButtonEnable(alarm: AlarmLogInfo) {
        // 不支持这些操作
        setViewVisible(operateText, false)
        // Decides live view and playback in order. Both hide when a play screen is in front or the
        // device is not cached. If the related serial equals the alarm serial, live view hides and
        // playback follows the device's online state. Both hide when no camera is found. If the
        // device and any related device are offline, playback needs cloud support or an online
        // gateway. Otherwise live view follows the camera's online flag, and playback needs a
        // device disk or an online related device.
        setViewVisible(lowBatteryTipLayout, false)
        val deviceSerial = alarm.deviceSerial
        var channelNo = alarm.channelNo
        val realDeviceSerial = alarm.relatedDeviceSerial
        val currentDeviceInfo = DeviceManager.getDevice(deviceSerial).local() as DeviceInfoExt?
        if (currentDeviceInfo != null && currentDeviceInfo.getDeviceModel() === DeviceModel.ALARM_HOST) {
            // Alarm-host devices take the channel from resetChanNoByCustom instead of the alarm's
            // channelNo.
            channelNo = alarm.resetChanNoByCustom()
        }
        if (isPlayingOnTop) {
            setViewVisible(liveViewButton, false)
            setViewVisible(playBackButton, false)
            return
        }
        if (currentDeviceInfo == null) {
            setViewVisible(liveViewButton, false)
            setViewVisible(playBackButton, false)
            return
        }
        // TextUtils.equals treats two nulls as equal, so an alarm with no related serial and a
        // null serial would also stop here.
        if (TextUtils.equals(realDeviceSerial, deviceSerial)) {
            setViewVisible(liveViewButton, false)
            setViewVisible(playBackButton, currentDeviceInfo.isOnline())
            return
        }
        var relationDeviceInfo: DeviceInfoExt? = null
        if (!TextUtils.isEmpty(realDeviceSerial)) {
            relationDeviceInfo = DeviceManager.getDevice(realDeviceSerial).local() as DeviceInfoExt?
        }
        var currentCameraInfo: CameraInfoExt? = null
        // A non-empty related serial looks up the camera on that device. An empty but non-null
        // related serial finds no camera, so both buttons hide. A null related serial falls back
        // to the alarm's own device.
        currentCameraInfo = if (!TextUtils.isEmpty(realDeviceSerial)) {
            DeviceManager.getCamera(realDeviceSerial, channelNo).local() as CameraInfoExt?
        } else if (realDeviceSerial != null) {
            null
        } else {
            DeviceManager.getCamera(deviceSerial, channelNo).local() as CameraInfoExt?
        }
        if (currentCameraInfo == null) {
            setViewVisible(liveViewButton, false)
            setViewVisible(playBackButton, false)
        } else if (!currentDeviceInfo.isOnline()
            && (relationDeviceInfo == null || !relationDeviceInfo.isOnline())
        ) {
            // 设备离线，隐藏预览按钮
            setViewVisible(liveViewButton, false)
            // The gateway is the device named by the status info's superDeviceSerial, read from
            // the local cache.
            var gatewayDeviceInfo: DeviceInfoExt? = null
            val statusInfo: DeviceStatusInfo? = currentDeviceInfo.getStatusInfo()
            if (statusInfo != null && statusInfo.superDeviceSerial != null) {
                gatewayDeviceInfo = DeviceManager.getDevice(statusInfo.superDeviceSerial).local() as DeviceInfoExt?
            }

            //离线设备 支持云存储或网关在线 才能看回放
            if (currentDeviceInfo.getDeviceSupport().supportCloud == 1 || gatewayDeviceInfo != null && gatewayDeviceInfo.isOnline()) {
                setViewVisible(playBackButton, true)
            } else {
                setViewVisible(playBackButton, false)
            }
        } else {
            // Live view also needs the nested cameraInfo to be present.
            setViewVisible(liveViewButton, currentCameraInfo.cameraInfo != null && currentCameraInfo.cameraInfo.isOnline)
            setViewVisible(playBackButton, currentDeviceInfo.checkDeviceDisk() || relationDeviceInfo != null && relationDeviceInfo.isOnline())
        }
    }

    /**
     * Fills the header icon and title, the detail rows and the buttons for one page. It is called
     * from bindAlarm and from every adapter getView, so it reads the local device cache each time
     * a page is drawn.
     */
    @SuppressLint("SetTextI18n")
    private fun setupAlarmInfo(alarm: AlarmLogInfoEx?) {
        Logger2.logDebug(TAG, "setupAlarmInfo alarm: " + alarm!!.alarmLogId)
        val alarmType = alarm.enumAlarmType
        // Notify type 5 and doorbell alarms show the alarm's own sample name. Other alarms use the
        // type's text resource, which requires a non-null enumAlarmType.
        if (alarm.getNotifyType() == 5) {
            messageTypeText.setText(alarm.getSampleName())
        } else {
            messageTypeText.setText(
                if (alarmType === AlarmType.DOORBELL_ALARM) alarm.getSampleName() else context.getString(
                    alarmType!!.textResId
                )
            )
        }
        var resId = 0
        val type = alarmType!!.id
        val evtType = alarm.evtType
        // 根据报警类型选择图标
        resId = if (evtType != 0 && AlarmHostMsgType.fromType(evtType) != null) {
            AlarmHostMsgType.fromType(evtType)!!.imgResId
        } else when (type) {
            10002 -> R.drawable.common_general_motion_detection
            10005 -> R.drawable.message_smoke
            12011 -> R.drawable.fire_alarm
            12202 -> R.drawable.fire_passage_occupy
            12204 -> R.drawable.people_dismission
            10154, 12000, 12001, 12002, 12003, 12005, 12007, 12009, 12013, 12015, 12017, 12019, 12021, 12023,
            12024, 12025, 12026, 12027, 12121, 12125, 12127, 12129, 12131, 12137, 12141, 12143, 12144, 12152,
            12160, 12173, 12175, 12177, 12207, 12214, 12226, 12227, 12231, 12233, 13061, 13066, 13067, 13201,
            13203, 13284, 13286, 13288, 13289, 13290, 13292, 13327, 14011 -> R.drawable.icon_alarm
            12004, 12006, 12008, 12010, 12012, 12014, 12016, 12018, 12020, 12022, 12028, 12086, 12087, 12122,
            12126, 12130, 12132, 12138, 12142, 12161, 12174, 12176, 12178, 12215, 12232, 12234, 12237, 13202,
            13204, 13205, 13206, 13207, 13208, 13209, 13285, 13287, 13291, 13293, 13294, 14012 -> R.drawable.icon_alarm_re
            12041, 12042, 12047, 12048, 12049, 12050, 12051, 12052, 12053, 12054, 12055, 12056, 12057, 12058,
            12059, 12060, 12061, 12062, 12063, 12064, 12065, 12070, 12071, 12072, 12073, 12074, 12075, 12076,
            12077, 12102, 12103, 12123, 12124, 12128, 12145, 12155, 12156, 12157, 12158, 12159, 12164, 12165,
            12188, 12189, 12190, 12191, 12192, 12193, 12238, 13070, 13071, 13097, 14017, 14018, 14019, 30060,
            30061 -> R.drawable.icon_operating
            10138, 10139, 12030, 12032, 12034, 12036, 12038, 12040, 12044, 12046, 12067, 12069, 12079, 12081,
            12083, 12085, 12088, 12092, 12094, 12096, 12099, 12101, 12105, 12107, 12134, 12136, 12140, 12147,
            12149, 12151, 12163, 12181, 12183, 12209, 12211, 12213, 12219, 12221, 12223, 12229, 12249, 12251,
            13045, 13069, 13073, 13088, 13090, 13094, 13329, 14014, 14016 -> R.drawable.icon_normal
            10071, 10136, 10137, 12029, 12031, 12033, 12035, 12037, 12039, 12043, 12045, 12066, 12068, 12078,
            12080, 12082, 12084, 12089, 12091, 12093, 12095, 12097, 12098, 12100, 12104, 12106, 12133, 12135,
            12139, 12146, 12148, 12150, 12162, 12180, 12182, 12208, 12210, 12212, 12218, 12220, 12222, 12224,
            12225, 12228, 12239, 12240, 12241, 12248, 12250, 12252, 13043, 13044, 13068, 13072, 13082, 13083,
            13084, 13085, 13086, 13087, 13089, 13093, 13328, 14013, 14015, 30028 -> R.drawable.icon_abnormal_failure
            else -> R.drawable.icon_alarm_other
        }
        eventIcon.setImageResource(resId)
        // A start time on the current day of the current year shows as the localised "today" word
        // plus zero-padded hours, minutes and seconds. Example: 9:05:03 becomes "09:05:03" after
        // that word. Any other day shows the raw start time string.
        val alarmTimeCalendar = Calendar.getInstance()
        val alarmDate = DateTimeUtil.parseDate(alarm.alarmStartTime, "yyyy-MM-dd HH:mm:ss")
        if (alarmDate != null) {
            alarmTimeCalendar.time = alarmDate
        }
        val now = Calendar.getInstance()
        var alarmTime: String? = null
        alarmTime = if (alarmTimeCalendar[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] && alarmTimeCalendar[Calendar.YEAR] == now[Calendar.YEAR]) {
            var hour_s: String? = alarmTimeCalendar[Calendar.HOUR_OF_DAY].toString() + ""
            if (hour_s!!.length == 1) {
                hour_s = "0$hour_s"
            }
            var min_s: String? = alarmTimeCalendar[Calendar.MINUTE].toString() + ""
            if (min_s!!.length == 1) {
                min_s = "0$min_s"
            }
            var sec_s: String? = alarmTimeCalendar[Calendar.SECOND].toString() + ""
            if (sec_s!!.length == 1) {
                sec_s = "0$sec_s"
            }
            context.getString(R.string.today) + " " + hour_s + ":" + min_s + ":" + sec_s
        } else {
            alarm.alarmStartTime
        }

        // 数据项
        val items: MutableList<DetailRow> = ArrayList<DetailRow>()
        var detailTitle = context.getString(R.string.time)
        items.add(DetailRow(detailTitle, alarmTime))
        //关联ai消息使用单独逻辑
        detailTitle = context.getString(R.string.msg_expand_detail_source)
        var detailContent: String?
        detailContent = if (alarm.isRelationAlarm) {
            val cameraInfoExt = DeviceManager.getCamera(alarm.deviceSerial, alarm.channelNo).local() as CameraInfoExt?
            if (cameraInfoExt != null) alarm.objectNameOriginal + " " + cameraInfoExt.cameraInfo.getCameraName() else alarm.objectNameOriginal
        } else {
            if (alarm.isAgencyMsg()) {
                alarm.objectName
            } else {
                val deviceInfoExt = DeviceManager.getDevice(alarm.deviceSerial).local() as DeviceInfoExt?
                if (deviceInfoExt != null && deviceInfoExt.deviceInfo.channelNumber > 1 && !DeviceModelGroup.AXIOM
                        .isBelong(deviceInfoExt.getDeviceModel()) && alarm.channelNo > 0) {
                    val cameraInfoExt = deviceInfoExt.getCameraInfoExt(alarm.channelNo) as CameraInfoExt?
                    if (cameraInfoExt != null) {
                        if (TextUtils.isEmpty(deviceInfoExt.deviceInfo.getName())) alarm.objectNameOriginal else deviceInfoExt.deviceInfo.getName() + " " + cameraInfoExt.cameraInfo.getCameraName()
                    } else {
                        alarm.objectNameOriginal
                    }
                } else {
                    alarm.objectNameOriginal
                }
            }
        }
        items.add(DetailRow(detailTitle, detailContent))

        // 拓展信息
        val expandInfoPart1: Map<Int, String>? = alarm.getExpandInfoV2PartOne(context)
        val expandInfoPart2: Map<Int, String>? = alarm.getExpandInfoV2PartTwo(context)
        var expandInfoBass64: Map<Int, String>? = null

        // 对于人车识别后的消息需要修改详情的icon
        if (expandInfoPart1 != null && !expandInfoPart1.isEmpty() && type == 10002) {
            for ((_, value) in expandInfoPart1) {
                if (value == resources.getString(R.string.person)) {
                    eventIcon.setImageResource(R.drawable.icon_motion_detection)
                } else if (value == resources.getString(R.string.car)) {
                    eventIcon.setImageResource(R.drawable.common_vehicle_movement_detection)
                } else {
                    eventIcon.setImageResource(resId)
                }
            }
        }
        // Only hub alarms add the base64 expansion part.
        if (alarm.isHubAlarm()) {
            expandInfoBass64 = alarm.getBase64ExpandInfo(context)
        }
        // LinkedHashMap keeps insertion order, so rows appear as part one, part two, then base64.
        // A later part with the same key replaces the value but keeps the first position.
        val expandInfoMap: MutableMap<Int, String> = LinkedHashMap()
        if (expandInfoPart1 != null && !expandInfoPart1.isEmpty()) {
            expandInfoMap.putAll(expandInfoPart1)
        }
        if (expandInfoPart2 != null && !expandInfoPart2.isEmpty()) {
            expandInfoMap.putAll(expandInfoPart2)
        }
        if (expandInfoBass64 != null && !expandInfoBass64.isEmpty()) {
            expandInfoMap.putAll(expandInfoBass64)
        }
        if (!expandInfoMap.isEmpty()) {
            // Keys are string resource ids used as row titles. Entries with empty values produce
            // no row.
            for ((key, value) in expandInfoMap) {
                if (TextUtils.isEmpty(value)) {
                    continue
                }
                detailTitle = context.getString(key)
                detailContent = value
                items.add(DetailRow(detailTitle, detailContent))
            }
        }

        // 根据拓展信息内容来判断显示哪些列表数据
        expandAdapter.setData(items)

        // 检测 "联动录像"是否存在
        setButtonEnable(alarm)

        // 检测 "云联动信息"是否存在
        if (isSolarIpcDevice) {
            // Cloud link is hidden for solar IPCs. Otherwise it shows only in expanded mode, when
            // the SDK feature is off for this device and the alarm has relations.
            cloudLinkText.visibility = View.GONE
        } else if (!ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                .isFeatureEnabled(alarm.deviceSerial) && isOpen && alarm.relationAlarms != null && alarm.relationAlarms.size > 0
        ) {
            cloudLinkText.visibility = View.VISIBLE
        } else {
            cloudLinkText.visibility = View.GONE
        }
    }

    /**
     * Loads url into imageView through the shared loader, with memory and disk caching. For
     * encrypted alarms the downloader gets decryption info. Platform-crypt alarms get
     * checksum-only info, and others get the device serial plus checksum. The listener drives the
     * page's progress view and hands results to onImageLoaded or onImageLoadFailed.
     */
    fun displayImage(
        alarm: AlarmLogInfo,
        url: String?,
        imageView: ImageView,
        viewHolder: MessageImageItem.ImageItemHolder
    ) {
        val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .needDecrypt(alarm.getAlarmEncryption())
            .showImageForEmptyUri(R.drawable.message_detail_load_failed) //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.message_detail_load_failed) //设置图片加载/解码过程中错误时候显示的图片
            .showImageOnDecryptFail(R.drawable.message_detail_encrypted)
            .extraForDownloader(
                if (alarm.getCrypt() == AlarmLogInfo.CRYPT_PLATFORM)
                    DecryptPlatformInfo(alarm.getCheckSum())
                else DecryptFileInfo(alarm.getDeviceSerial(), alarm.getCheckSum())
            )
            .build()
        imageLoader.displayImage(url, imageView, options, object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
                viewHolder.progress.setVisibility(View.VISIBLE)
                // Starting any load clears the preview state, so a gallery tap during loading
                // opens nothing until a load completes, unless a decrypt retry is pending.
                currentPicUrl = ""
                loadedBitmap = null
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                onImageLoadFailed(failReason, view!!, alarm, viewHolder)
                Logger2.logDebug(TAG, alarm.getDeviceSerial().toString() + " displayMessage fail : " + alarm.getAlarmPicUrl())
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                onImageLoaded(imageUri, loadedImage, alarm, viewHolder, view)
                Logger2.logDebug(TAG, alarm.getDeviceSerial().toString() + " displayMessage complete : " + alarm.getAlarmPicUrl())
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
                // A cancelled load hides the progress but leaves the preview state cleared.
                viewHolder.progress.setVisibility(View.GONE)
            }
        }, ImageLoadingProgressListener { imageUri, view, current, total -> })
    }


    /**
     * Loads the alarm's main picture into the page's single image view.
     */
    fun displayMessageImage(alarm: AlarmLogInfo, viewHolder: MessageImageItem.ImageItemHolder) {
        Logger2.logDebug(TAG, alarm.getDeviceSerial().toString() + " displayMessage imageUrl : " + alarm.getAlarmPicUrl())
        displayImage(alarm, alarm.getAlarmPicUrl(), viewHolder.image, viewHolder)
    }

    /**
     * Fetches the device from the server inside defer, so the call runs on subscription, on the
     * schedulers from Utils.applySchedulers. An exception inside the fetch becomes null. A
     * delivered device reruns setVideoButtonEnable for whatever currentAlarm is at that moment.
     * Errors are ignored.
     */
    fun refreshDevice(deviceSerial: String?) {
        val observable: Observable<Any> = Observable.defer {
            var deviceInfoExt: DeviceInfoExt? = null
            deviceInfoExt = try {
                DeviceManager.getDevice(deviceSerial).remote() as DeviceInfoExt?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            Observable.just(deviceInfoExt)
        }
        observable.compose(Utils::applySchedulers).subscribe(object : DefaultObserver<Any>() {
            override fun onNext(result: Any) {
                val deviceInfoExt = result as DeviceInfoExt?
                if (deviceInfoExt != null) {
                    setVideoButtonEnable(currentAlarm!!)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    /**
     * Solar status comes from currentAlarm's device through isSolarIpcDevice, not from the alarm
     * passed in. Only the type id comes from the argument.
     */
    fun isLowBatteryAlarm(alarm: AlarmLogInfo): Boolean {
        //低电量切换功能，仅限太阳能IPC设备
        return (isSolarIpcDevice
                && (alarm.alarmType == AlarmType.LOW_BATTERY.id
                || alarm.alarmType == AlarmType.LOW_BATTERY_SERIOUS.id))
    }

    val isSolarIpcDevice: Boolean
        get() {
            // False when no alarm is bound or its device is not in the local cache.
            val alarm = currentAlarm ?: return false
            val deviceInfo = DeviceManager.getDevice(alarm.deviceSerial).local() as DeviceInfoExt?
            return if (deviceInfo == null) {
                false
            } else deviceInfo.isSolarIPC
        }

    /**
     * Runs when updateGallery hides the image area. With sourceType 1 it posts the whole alarm,
     * and only while checkState is 0. Otherwise, pyro messages are converted and saved to
     * PyroMessageDb, and other messages post an event carrying only the start time.
     */
    fun notifyAlarmSelected() {
        if (sourceType == 1) {
            if (currentAlarm!!.checkState == 0) {
                EventBus.getDefault().post(SelectAlarmEvent(currentAlarm!!))
            }
        } else {
            if (isPyroMsg) { //派睿消息需要保存
                val pyroMsgInfo: PyroMsgInfo = PyroMsgInfo()
                pyroMsgInfo.convertFromAlarm(currentAlarm!!)
                PyroMessageDb.getInstance(context).save(pyroMsgInfo)
            } else {
                EventBus.getDefault().post(SelectAlarmEvent(currentAlarm!!.getAlarmStartTime()))
            }
        }
    }

    /**
     * True only in collapsed mode, when the activity from topActivity is a play screen according
     * to IPlayService. Expanded mode always gives false.
     */
    val isPlayingOnTop: Boolean
        get() {
            var isPlayActivity = false
            val topActivity = topActivity
            if (topActivity != null) {
                isPlayActivity = ARouter.getInstance().navigation(IPlayService::class.java).isPlayActivity(topActivity)
            }
            return isPlayActivity && !isOpen
        }

    /**
     * Decides whether the image area shows. Hub alarms and low-battery solar alarms never show it,
     * and several pages always do. A single page shows it when the page has a picture URL, is type
     * "1008", or is custom video. It also shows when related alarms exist with the feature
     * enabled, or when an AX2 detector type is found. A shown gallery is resized and reset to page
     * 0. A hidden one reports the alarm through notifyAlarmSelected instead.
     */
    fun updateGallery(alarm: AlarmLogInfoEx) {
        var showImage = false
        if (!alarm.isHubAlarm && !isLowBatteryAlarm(alarm)) {
            if (!alarmList.isEmpty()) {
                if (alarmList.size > 1) {
                    // 多张图
                    showImage = true
                } else {
                    // 1张图
                    val firstAlarm = alarmList[0]
                    if (!TextUtils.isEmpty(firstAlarm.alarmPicUrl) || TextUtils.equals(
                            firstAlarm.customerInfoMap["type"] as String?,
                            "1008"
                        ) || firstAlarm.isCustomVideo
                    ) {
                        // 有主图、车牌识别消息或自定义视频联动消息
                        showImage = true
                    } else if (firstAlarm.relationAlarms != null && firstAlarm.relationAlarms.size > 0 && ARouter.getInstance().navigation(
                        HikConnectSDKService::class.java
                    ).isFeatureEnabled(firstAlarm.deviceSerial)
                    ) {
                        // 没有主报警图的关联报警，如果有关联图，显示关联图
                        showImage = true
                    } else if (AlarmExpandInfoUtils.getAx2DetectorType(firstAlarm) != null) {
                        showImage = true
                    }
                }
            }
        }
        if (showImage) {
            setViewVisible(imageLayout, true)
        } else {
            setViewVisible(imageLayout, false)
        }
        if (imageLayout.visibility == View.VISIBLE) {
            val layoutParams = zoomGallery.getLayoutParams()
            if (isOpen) {
                // Expanded height is 0.5625 times the screen width minus 30 dp, a 16:9 box.
                // Tablets override it with 200 dp. Example: 1080 px at 3x density gives (1080 -
                // 90) * 0.5625 = 556 px.
                layoutParams.height = (((Utils.getScreenWidth(context) - Utils.dip2px(context, 30f)).toFloat() * 0.5625f).toInt())
                if (Utils.isPad(context)) {
                    layoutParams.height = Utils.dip2px(context, 200f)
                }
            } else {
                // Collapsed mode uses a fixed height.
                layoutParams.height = Utils.dip2px(context, 194.0625f)
            }
            // Setting the adapter again makes the gallery rebuild its pages from the current
            // alarmList.
            zoomGallery.setAdapter(imageAdapter)
            zoomGallery.setLayoutParams(layoutParams)
            zoomGallery.setSelection(0)
            imageAdapter.notifyDataSetChanged()
        } else {
            notifyAlarmSelected()
        }
    }

    init {
        // Inflates the layout into this view and binds every view field before anything else reads
        // them. Gallery fling and zoom are turned off and the detail rows go into a vertical
        // RecyclerView. One click listener is shared by all action views, and the presenter is
        // created last.
        LayoutInflater.from(context).inflate(R.layout.message_detail_open_view, this)
        topEventLayout = findViewById(R.id.ll_top_event_detail)
        eventIcon = findViewById(R.id.iv_event_detail_icon)
        liveViewButton = findViewById(R.id.bt_msg_detail_live_view)
        messageTypeText = findViewById(R.id.message_type)
        playBackButton = findViewById(R.id.bt_msg_detail_play_back)
        imageLayout = findViewById(R.id.image_layout)
        zoomGallery = findViewById(R.id.zoom_gallery_event_detail)
        galleryIndicator = findViewById(R.id.zoom_gallery_event_detail_indicator)
        operateText = findViewById(R.id.msg_operate_tv)
        lowBatteryTipLayout = findViewById(R.id.low_battery_tip_layout)
        lowBatteryTipText = findViewById(R.id.low_battery_tip_tv)
        relationProgressLayout = findViewById(R.id.relation_progress_ll)
        progressBar = findViewById(R.id.progress_bar)
        progressErrorImage = findViewById(R.id.progress_error_image)
        progressText = findViewById(R.id.progress_text)
        // The adapter exists from construction, but zoomGallery receives it only in updateGallery.
        imageAdapter = MessageImageItem()
        zoomGallery.setFlingEnable(false)
        zoomGallery.setZoomEnable(false)
        detailRecyclerView = findViewById<RecyclerView>(R.id.rv_msg_detail_open_view)
        detailRecyclerView.setLayoutManager(LinearLayoutManager(context))
        expandAdapter = MsgDetailExpandAdapter()
        detailRecyclerView.setAdapter(expandAdapter)
        cloudLinkText = findViewById(R.id.bt_msg_detail_cloud_link_information)
        eventArrowUp = findViewById(R.id.iv_event_detail_arrow_up)
        eliminateWarnText = findViewById<TextView>(R.id.msg_eliminate_warn_tv)
        locationText = findViewById<TextView>(R.id.bt_msg_detail_location)
        val onClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks do nothing until an alarm is bound. A tenant device that is not enabled
                // shows the disabled notice and blocks every action.
                val alarm = currentAlarm ?: return
                val deviceInfoExt = DeviceManager.getDevice(alarm.getDeviceSerial()).local() as DeviceInfoExt?
                if (deviceInfoExt != null) {
                    if (deviceInfoExt.getDeviceInfoEx().isTenant() && !deviceInfoExt.getDeviceInfoEx().isEnable()) {
                        //租户非可用状态
                        var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
                        builder!!.setMessage(R.string.tmt_device_disable)
                            .setPositiveButton(R.string.hc_btn_ensure, DisableDialogListener(this@AlarmSettingView))
                            .create().show()
                        return
                    }
                }
                val viewId = view.id
                if (viewId == R.id.zoom_gallery_event_detail) {
                    // Gallery tap. A pending decrypt retry reopens the password dialog. Otherwise
                    // a loaded picture opens a preview: multi-image alarms by alarm and picture
                    // type, others by URL. Then the panel closes.
                    if (isDecryptRetry) {
                        showPasswordDialog(
                            alarm.getDeviceSerial(),
                            alarm.getCheckSum(),
                            alarm.getAlarmPicUrl(),
                            imageAdapter,
                            alarm.getCrypt()
                        )
                    } else if (!TextUtils.isEmpty(currentPicUrl)) {
                        // This value means the picture is held only as loadedBitmap, so it is
                        // handed over through BitmapCache rather than by URL. Nothing happens if
                        // the bitmap is null.
                        if (currentPicUrl == "loadSpecialImageCompleteFlag") {
                            // 放大第三方图片
                            val bitmap = loadedBitmap
                            if (bitmap != null) {
                                BitmapCache.store(bitmap)
                                CommonImagePreviewActivity.startWithBitmap(context)
                                close()
                            }
                        } else {
                            val picNum: Int = AlarmExpandInfoUtils.getMultiImageType(alarm)
                            if (picNum != 0) {
                                // 多图预览
                                MultiPicturePreviewActivity.startWithAlarm(context, picNum, alarm)
                            } else {
                                CommonImagePreviewActivity.startWithUrl(context, currentPicUrl)
                            }
                            close()
                        }
                    }
                } else if (viewId == R.id.bt_msg_detail_play_back) {
                    // Playback for pyro IPC messages opens the alarm detail for the ipcId, with 1
                    // as the last argument. Other messages pass a related serial and channel only
                    // when the device is in the AXIOM group and its related serial differs from
                    // the alarm serial; otherwise they pass null and 0.
                    if (alarm.getIpcId() != null) {
                        val api = ARouter.getInstance().navigation(IMsgTempApi::class.java)
                        api.openAlarmDetail(activity, alarm, alarm.ipcId, 1)
                    } else {
                        var deviceSerial: String? = null
                        var channelNo = 0
                        if (deviceInfoExt != null) {
                            if (DeviceModelGroup.AXIOM.isBelong(deviceInfoExt.getDeviceModel())) {
                                if (!TextUtils.equals(alarm.getDeviceSerial(), alarm.getRelatedDeviceSerial())) {
                                    deviceSerial = alarm.getRelatedDeviceSerial()
                                    channelNo = alarm.getChannelNo()
                                }
                            }
                        }
                        ARouter.getInstance().navigation(IMsgTempApi::class.java).openAlarmDetail(activity, alarm, deviceSerial, channelNo)
                    }
                    activity!!.overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out)
                    close()
                } else if (viewId == R.id.bt_msg_detail_live_view) {
                    openLiveView(alarm)
                    close()
                } else if (viewId == R.id.bt_msg_detail_cloud_link_information) {
                    ARouter.getInstance().navigation(IMsgTempApi::class.java).openAlarmLog(activity, alarm)
                    close()
                } else if (viewId == R.id.msg_operate_tv) {
                    onOperateClicked()
                } else if (viewId == R.id.msg_eliminate_warn_tv) {
                    // activity is cast to FragmentActivity for this call.
                    ARouter.getInstance().navigation(IPlayService::class.java)
                        .eliminateWarning(activity as FragmentActivity, alarm.getDeviceSerial(), alarm.getChannelNo())
                } else if (viewId == R.id.bt_msg_detail_location) {
                    // An alarm without a location does nothing.
                    val location = AlarmExpandInfoUtils.getLocation(alarm) ?: return
                    if (mapHelper == null) {
                        mapHelper = MapNavigationHelper(context)
                    }
                    mapHelper!!.showNavigationDialog(location)
                }
            }
        }
        playBackButton.setOnClickListener(onClickListener)
        liveViewButton.setOnClickListener(onClickListener)
        zoomGallery.setOnClickListener(onClickListener)
        cloudLinkText.setOnClickListener(onClickListener)
        operateText.setOnClickListener(onClickListener)
        eliminateWarnText.setOnClickListener(onClickListener)
        locationText.setOnClickListener(onClickListener)
        // Page selection changes are handled by ImageSelectListener, which receives this view.
        zoomGallery.setOnItemSelectedListener(ImageSelectListener(this))
        // Holds this view; the image listeners and battery-mode callbacks built from it reach back
        // here through presenter.view.
        presenter = AlarmPresenterHolder(this)
    }

    // video点击
    var videoClickListener: View.OnClickListener = object : View.OnClickListener {
        // Attached to the play icon of every page, which is visible only on custom-video pages. It
        // acts on currentAlarm, so it plays the page that getView last drew.
        override fun onClick(view: View) {
            if (currentAlarm!!.isCustomVideo) {
                PirPlaybackInMsgDetailActivity.start(context, currentAlarm!!)
            }
        }
    }

    //低电量模式切换点击
    @SuppressLint("CheckResult")
    fun onOperateClicked() {
        // Rechecks the 30000 ms window at tap time. Past it, the button hides and the "switched"
        // tip shows. Within it, a DeviceCommandExecutor with a progress indicator runs on the
        // current FragmentActivity's fragment manager, using 30 as its prepare value and callbacks
        // tied to the presenter and alarm. If the current activity is not a FragmentActivity, an
        // operational-failure toast shows instead.
        val alarmTime = DateTimeUtil.parseDate(
            currentAlarm!!.alarmStartTime,
            "yyyy-MM-dd HH:mm:ss"
        )
        if (System.currentTimeMillis() - alarmTime.getTime() > 30000L) {
            setViewVisible(operateText, false)
            lowBatteryTipText.setText(R.string.message_low_battery_mode_switched)
            setViewVisible(lowBatteryTipLayout, true)
        } else {
            val alarm = currentAlarm!!
            val currentActivity = ActivityStack.getInstance().getCurrentActivity()
            val fragmentActivity: FragmentActivity? = if (currentActivity is FragmentActivity) currentActivity else null
            var manager: FragmentManager? = null
            if (fragmentActivity != null) {
                manager = fragmentActivity.supportFragmentManager
            }
            if (manager == null) {
                (presenter.view as AlarmSettingView).showOperationalFail()
            } else {
                val executor = DeviceCommandExecutor(alarm.deviceSerial)
                executor.showProgress = true
                executor.prepare(30, BatteryModeSwitchCallback(presenter, alarm))
                executor.execute(manager, BatteryModeResultCallback(presenter, alarm))
            }
        }
    }

    /**
     * Gallery adapter over alarmList. Count and items read the list live, so whoever changes the
     * list must reset or notify the adapter; updateGallery does both.
     */
    inner class MessageImageItem : BaseAdapter() {
        override fun getCount(): Int {
            return alarmList.size
        }

        override fun getItem(position: Int): Any? {
            return alarmList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a row and caches an ImageItemHolder on first use, resets the shared parts, and
         * makes the page current, rerunning setupAlarmInfo. It then picks the picture source.
         * Plate pages load through the presenter and custom-video pages from the local pir picture
         * file. Multi-image pages load into the left and right views. Other pages use their own
         * URL, the first related alarm's URL, or a static icon.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val imageItemView: View
            val viewHolder: ImageItemHolder
            val itemViewTpe = getItemViewType(position)
            if (convertView == null) {
                imageItemView = LayoutInflater.from(context).inflate(R.layout.message_image_item, parent, false)
                viewHolder = ImageItemHolder()
                viewHolder.root = imageItemView as ViewGroup
                viewHolder.image = imageItemView.findViewById(R.id.image)
                viewHolder.progress = imageItemView.findViewById(R.id.progress)
                viewHolder.playIcon = imageItemView.findViewById(R.id.iv_play)
                viewHolder.multiImageLayout = imageItemView.findViewById(R.id.message_detail_multi_image)
                viewHolder.leftImage = imageItemView.findViewById(R.id.image_left)
                viewHolder.rightImage = imageItemView.findViewById(R.id.image_right)
                viewHolder.image.setDrawingCacheEnabled(false)
                viewHolder.image.setWillNotCacheDrawing(true)
                // Pages of view type 1 start with the spinner shown and the image hidden.
                if (itemViewTpe == 1) {
                    viewHolder.image.setVisibility(View.GONE)
                    viewHolder.progress.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.image.setVisibility(View.VISIBLE)
                }
                // The holder and its main image are stored as tags, so a recycled convertView
                // finds them again.
                imageItemView.setTag(R.id.tag_key_zoom_imageview, viewHolder.image)
                imageItemView.setTag(viewHolder)
            } else {
                imageItemView = convertView
                viewHolder = imageItemView.tag as ImageItemHolder
            }
            // A recycled view may carry the multi-image layout from another page, so both areas
            // are reset before the branches below.
            viewHolder.multiImageLayout.setVisibility(View.GONE)
            viewHolder.image.setVisibility(View.VISIBLE)

            // The indicator count is refreshed on every draw while it is visible.
            if (galleryIndicator.visibility == View.VISIBLE) {
                galleryIndicator.setCount(count)
            }
            viewHolder.playIcon.setOnClickListener(videoClickListener)
            viewHolder.playIcon.setVisibility(View.GONE)
            val alarm = alarmList[position]
            currentAlarm = alarm
            setupAlarmInfo(currentAlarm)
            val alarmType = alarm.enumAlarmType
            imageItemView.setTag(R.id.tag_key_bitmap, null)
            // Every image view gets its position tag, which onImageLoadFailed compares with the
            // selected page.
            viewHolder.image.setTag(R.id.tag_key_position, position)
            viewHolder.root.setTag(R.id.tag_key_position, position)
            viewHolder.leftImage.setTag(R.id.tag_key_position, position)
            viewHolder.rightImage.setTag(R.id.tag_key_position, position)
            Logger2.logDebug(TAG, "getView pos $position")

            // 车牌识别消息加载第三方图片
            val customType = alarm.customerInfoMap["type"] as String?
            if ("1008" == customType) {
                // Plate pages clear the preview state and hand this holder to the presenter before
                // any picture loads.
                currentPicUrl = ""
                loadedBitmap = null
                presenter.currentViewHolder = viewHolder
                // Loading starts only while the presenter reports both image states as -1;
                // otherwise this draw loads nothing. With a related alarm, the main and related
                // pictures load through separate listeners. Without one, the main picture loads
                // through displayMessageImage.
                if (presenter.mainImageState == -1 && presenter.relationImageState == -1) {
                    // 车牌识别尝试加载抓拍图和特写图
                    if (alarm.relationAlarms != null && alarm.relationAlarms.size > 0) {
                        // 有抓拍图
                        presenter.currentViewHolder.progress.setVisibility(View.VISIBLE)
                        Logger2.logDebug(
                            "MessageDetailPresenter",
                            alarm.deviceSerial + " start loadSpecialImage main url : " + alarm.alarmPicUrl + "  relationUrl : " + (alarm.relationAlarms[0] as AlarmLogInfoEx).alarmPicUrl
                        )
                        presenter.loadSpecialImage(alarm, MessageImageLoadingListener(presenter, alarm, customType!!, viewHolder))
                        val relateAlarm = alarm.relationAlarms[0] as AlarmLogInfoEx
                        presenter.loadSpecialImage(relateAlarm, RelatedImageLoadingListener(presenter, alarm, customType, viewHolder))
                    } else {
                        // 只有特写图, alarmPicUrl
                        (presenter.view as AlarmSettingView).displayMessageImage(alarm, viewHolder)
                    }
                }
            } else if (alarm.isCustomVideo) {
                // 自定义联动视频，展示Pic_path图片
                viewHolder.progress.setVisibility(View.GONE)
                // Cancels any loader task still bound to this recycled image view, so a late
                // result cannot overwrite the video thumbnail.
                this@AlarmSettingView.imageLoader.cancelDisplayTask(viewHolder.image)
                viewHolder.playIcon.setVisibility(View.VISIBLE)
                val pirPicPath = alarm.pirPicPath
                if (pirPicPath != null) {
                    try {
                        // decodeFile returns null for a missing or unreadable file, which falls
                        // back to the static icons, as any exception does.
                        val pirBitmap = BitmapFactory.decodeFile(pirPicPath)
                        if (pirBitmap != null) {
                            viewHolder.image.setImageBitmap(pirBitmap)
                        } else {
                            setDetailIcons(alarm, alarmType, viewHolder)
                        }
                    } catch (e: Exception) {
                        setDetailIcons(alarm, alarmType, viewHolder)
                    }
                } else {
                    setDetailIcons(alarm, alarmType, viewHolder)
                }
            } else {
                val picNum: Int = AlarmExpandInfoUtils.getMultiImageType(alarm)
                if (picNum != 0) {
                    // 显示多张图
                    viewHolder.multiImageLayout.setVisibility(View.VISIBLE)
                    viewHolder.image.setVisibility(View.GONE)
                    if (picNum == 1) {
                        // 有一张画面
                        displayImage(alarm, alarm.alarmPicUrl, viewHolder.rightImage, viewHolder)
                        viewHolder.leftImage.setImageResource(R.drawable.ax2_pircam_capture_default)
                    } else if (picNum == 2) {
                        displayImage(alarm, alarm.alarmPicUrl, viewHolder.leftImage, viewHolder)
                        viewHolder.rightImage.setImageResource(R.drawable.ax2_pircam_capture_default)
                    } else if (picNum == 3) {
                        // Type 3 needs at least two picture groups. With fewer, neither side is
                        // loaded and the recycled images stay.
                        if (alarm.picUrlGroups != null && alarm.picUrlGroups.size > 1) {
                            displayImage(alarm, alarm.picUrlGroups[0], viewHolder.leftImage, viewHolder)
                            displayImage(alarm, alarm.picUrlGroups[1], viewHolder.rightImage, viewHolder)
                        }
                    }
                } else {
                    val relations = alarm.relationAlarms
                    // The page's own URL comes first. The first related alarm's picture is used
                    // only when the feature is enabled for the device.
                    if (!TextUtils.isEmpty(alarm.getAlarmPicUrl())) {
                        displayMessageImage(alarm, viewHolder)
                    } else if (relations != null && relations.size > 0 && ARouter.getInstance().navigation(
                            HikConnectSDKService::class.java
                        ).isFeatureEnabled(alarm.deviceSerial)
                    ) {
                        val relationAlarm = relations[0]
                        displayMessageImage(relationAlarm, viewHolder)
                    } else {
                        viewHolder.progress.setVisibility(View.GONE)
                        this@AlarmSettingView.imageLoader.cancelDisplayTask(viewHolder.image)
                        val adte = AlarmExpandInfoUtils.getAx2DetectorType(alarm)
                        if (adte != null) {
                            viewHolder.image.setImageResource(adte.bigImg)
                        } else {
                            // For notify type 5, alarm type 1 gets the large pyro alarm image and
                            // all other types the pyro event image.
                            if (alarm.getNotifyType() == 5) {
                                if (alarm.getAlarmType() == 1) {
                                    viewHolder.image.setImageResource(R.drawable.pyro_alarm_big)
                                } else {
                                    viewHolder.image.setImageResource(R.drawable.pyro_event_big)
                                }
                            } else {
                                // 不显示抓拍图
                                viewHolder.image.setImageResource(alarmType!!.detailDrawableResId)
                            }
                        }
                    }
                }
            }
            return imageItemView
        }

        /**
         * Per-row view cache stored as the row's tag. All fields are set in getView when the row
         * is inflated.
         */
        inner class ImageItemHolder {
            lateinit var root: ViewGroup
            lateinit var image: ImageView
            lateinit var progress: LinearLayout
            lateinit var playIcon: ImageView

            // 联动一张图或者多张图
            lateinit var multiImageLayout: LinearLayout
            lateinit var leftImage: ImageView
            lateinit var rightImage: ImageView
        }
    }

    /**
     * Declared after init, so it is still null while init runs. Nothing in init logs with it.
     */
    private val TAG = "EventDetailOpenView"
}
