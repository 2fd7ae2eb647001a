/*
 * Binds a list of event rows to RecyclerView views: row type 1 shows one alarm message, while
 * types 2, 3 and any other type only inflate a static empty or error layout. For each alarm row,
 * onBindItemView sets the type label, an icon chosen by setAlarmTypeIcon, a shortened time, a
 * thumbnail area and a play or read-state indicator. Thumbnails go through bindPicture or
 * bindMultiImages into loadImage, which hands the URL and decryption details to the shared
 * ImageLoader, while local PIR pictures go through Glide. Rows live in the base class's dataList
 * and are replaced wholesale by setData. Taps on a message row reach clickListener through
 * dispatchItemClick.
 */
package unnamed

import com.bumptech.glide.Glide

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.constant.AlarmHostMsgType
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.util.AlarmExpandInfoUtils
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.DataNormalBean
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo

import java.io.File

/**
 * Keeps the hosting Activity for string lookups and as the Glide context; taps are reported only
 * once a caller has set clickListener.
 */
class AlarmMessageAdapter(context: Activity) : BaseRecycleViewAdapter<EventListItem>() {

    /**
     * Receives taps on alarm rows; while it is null, taps are dropped.
     */
    @JvmField
    var clickListener: OnMessageClickListener? = null
    @JvmField
    val activity: Activity = context

    /**
     * Only viewType 1 binds data; other types keep their inflated layout as is. Views are
     * recycled, so each branch below resets visibility and image state rather than relying on
     * layout defaults.
     */
    override fun onBindItemView(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
        when (viewType) {
            1 -> {
                // A type-1 row whose item is not a DataNormalBean is left unbound.
                if (dataList[position] !is DataNormalBean) return

                // The position is stored as a tag and captured by the click lambda;
                // dispatchItemClick re-checks it against the current list size, because the list
                // may have changed since this row was bound.
                holder.itemView.findViewById<LinearLayout>(R.id.message_layout).setTag(R.id.tag_key_position, position)
                holder.itemView.findViewById<LinearLayout>(R.id.message_layout).setOnClickListener { view -> dispatchItemClick(this@AlarmMessageAdapter, position, view) }

                // A row without alarm info returns here, after its click handler is set but before
                // any text or image is refreshed.
                val alarmInfo: AlarmLogInfoEx = (dataList[position] as DataNormalBean).alarmLogInfo ?: return

                val alarmType = alarmInfo.enumAlarmType
                // Doorbell alarms show their sampleName and other types show the string resource
                // of their type. Any exception, such as a missing resource, falls back to the
                // unknown-type label.
                try {
                    val typeText = if (alarmType == AlarmType.DOORBELL_ALARM) {
                        alarmInfo.sampleName
                    } else {
                        holder.itemView.context.getString(alarmType.textResId)
                    }
                    holder.itemView.findViewById<TextView>(R.id.message_type).text = typeText
                } catch (e: Exception) {
                    holder.itemView.findViewById<TextView>(R.id.message_type).text = holder.itemView.context.getString(R.string.alarm_type_unknown)
                }

                // The values in this map are compared below with the localized person and car
                // strings to refine the icon for type id 10002.
                val translationMap = alarmInfo.getExpandInfoV2PartOne(activity)

                val messageTypeIcon = holder.itemView.findViewById<ImageView>(R.id.message_type_icon)
                // The base icon is set first; for type id 10002 the loop below may replace it.
                setAlarmTypeIcon(alarmInfo, messageTypeIcon, alarmInfo.enumAlarmType.id)

                // Every entry sets the icon, so the last entry in the map's iteration order
                // decides. A value equal to the person string gives the motion icon, the car
                // string gives the vehicle icon, and anything else restores the base icon.
                if (translationMap != null && translationMap.isNotEmpty() && alarmInfo.enumAlarmType.id == 10002) {
                    for ((_, value) in translationMap.entries) {
                        if (value == activity.resources.getString(R.string.person)) {
                            holder.itemView.findViewById<ImageView>(R.id.message_type_icon).setImageResource(R.drawable.icon_motion_detection)
                        } else if (value == activity.resources.getString(R.string.car)) {
                            holder.itemView.findViewById<ImageView>(R.id.message_type_icon).setImageResource(R.drawable.common_vehicle_movement_detection)
                        } else {
                            val messageTypeIcon1 = holder.itemView.findViewById<ImageView>(R.id.message_type_icon)
                            setAlarmTypeIcon(alarmInfo, messageTypeIcon1, alarmInfo.enumAlarmType.id)
                        }
                    }
                }

                val alarmOccurTime = alarmInfo.alarmOccurTime
                if (!alarmOccurTime.isNullOrEmpty()) {
                    // keep only "HH:mm" of the time part
                    var time: String? = Regex(" ").split(alarmOccurTime, 0).toTypedArray().getOrNull(1)
                    if (!time.isNullOrEmpty()) {
                        // With fewer than two colon-separated parts, the token is shown unchanged.
                        val strings = CommonHelpers.regexSplit(":", time, 0).toTypedArray()
                        if (strings.size >= 2) {
                            time = strings[0] + ":" + strings[1]
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.message_time).text = time
                } else {
                    holder.itemView.findViewById<TextView>(R.id.message_time).text = ""
                }

                // The multi-image strip starts hidden on every bind; only bindMultiImages shows it
                // again.
                holder.itemView.findViewById<LinearLayout>(R.id.ly_message_multi_image).visibility = View.GONE
                val alarmInfos: List<*>? = alarmInfo.relationAlarms
                // The "type" entry of customerInfoMap; the values "1008" and "10" keep the first
                // branch below from running.
                val alarmLogEx = alarmInfo.customerInfoMap["type"] as String?
                val platformInfoService = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                // isFeatureAlarm is the negation of isFeatureEnabled for this device serial; the
                // branches that use relation alarms run only while it is false.
                val isFeatureAlarm = !platformInfoService.isFeatureEnabled(alarmInfo.deviceSerial)

                // Branches are tried in order and the first match decides the thumbnail: the first
                // relation alarm (type not "1008" or "10", feature enabled, not PIR), then its
                // multi-image alone, then the alarm's own multi-image, its own picture URL, the
                // first relation alarm's picture, a local PIR file, and finally a detector image
                // or no image.
                if (alarmInfos != null && alarmInfos.size > 0 && "1008" != alarmLogEx && "10" != alarmLogEx && !isFeatureAlarm && !AlarmExpandInfoUtils.isPirAlarm(alarmInfo)) {
                    // Only the first relation alarm supplies the image.
                    val alarmLogInfoEx = alarmInfos[0] as AlarmLogInfoEx

                    // Multi-image display needs both the alarm to be multi-image and the first
                    // relation alarm to report a non-zero mode; that mode then picks the slots in
                    // bindMultiImages.
                    if (AlarmExpandInfoUtils.isMultiImageAlarm(alarmInfo) && AlarmExpandInfoUtils.getRelationMultiImageType(alarmLogInfoEx) != 0) {
                        val mode = AlarmExpandInfoUtils.getRelationMultiImageType(alarmLogInfoEx)
                        bindMultiImages(mode, holder, alarmLogInfoEx)
                    } else {
                        val alarmEncryption = alarmLogInfoEx.alarmEncryption
                        val deviceSerial = alarmLogInfoEx.deviceSerial
                        val checkSum = alarmLogInfoEx.checkSum
                        val imageUrl = alarmLogInfoEx.alarmPicUrl
                        bindPicture(holder, alarmEncryption, deviceSerial, checkSum, imageUrl, alarmLogInfoEx.crypt)
                    }

                } else if (AlarmExpandInfoUtils.isMultiImageAlarm(alarmInfo) && alarmInfos != null && alarmInfos.size > 0 && AlarmExpandInfoUtils.getRelationMultiImageType(alarmInfos[0] as AlarmLogInfoEx?) != 0 && !AlarmExpandInfoUtils.isPirAlarm(alarmInfo)) {
                    val mode = AlarmExpandInfoUtils.getRelationMultiImageType(alarmInfos[0] as AlarmLogInfoEx?)
                    bindMultiImages(mode, holder, alarmInfos[0] as AlarmLogInfoEx)

                } else if (AlarmExpandInfoUtils.getMultiImageType(alarmInfo) != 0 && !AlarmExpandInfoUtils.isPirAlarm(alarmInfo)) {
                    val mode = AlarmExpandInfoUtils.getMultiImageType(alarmInfo)
                    bindMultiImages(mode, holder, alarmInfo)

                } else if (!alarmInfo.alarmPicUrl.isNullOrEmpty()) {
                    val alarmEncryption = alarmInfo.alarmEncryption
                    val deviceSerial = alarmInfo.deviceSerial
                    val checkSum = alarmInfo.checkSum
                    val imageUrl = alarmInfo.alarmPicUrl
                    bindPicture(holder, alarmEncryption, deviceSerial, checkSum, imageUrl, alarmInfo.crypt)

                } else if (alarmInfos != null && alarmInfos.size > 0 && !isFeatureAlarm && !AlarmExpandInfoUtils.isPirAlarm(alarmInfo)) {
                    val innerAlarmInfo = alarmInfos[0] as AlarmLogInfoEx
                    val alarmEncryption = innerAlarmInfo.alarmEncryption
                    val deviceSerial = innerAlarmInfo.deviceSerial
                    val checkSum = innerAlarmInfo.checkSum
                    val imageUrl = innerAlarmInfo.alarmPicUrl
                    bindPicture(holder, alarmEncryption, deviceSerial, checkSum, imageUrl, innerAlarmInfo.crypt)

                } else if (AlarmExpandInfoUtils.isPirAlarm(alarmInfo) && alarmInfo.pirPicPath != null) {
                    // A display task the ImageLoader may still hold for this recycled view is
                    // cancelled first, and the placeholder shows until Glide loads the local file.
                    ImageLoader.getInstance().cancelDisplayTask(holder.itemView.findViewById<ImageView>(R.id.message_image))
                    holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.message_image).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.message_image).setBackgroundDrawable(null)
                    Glide.with(activity).load(File(alarmInfo.pirPicPath)).placeholder(R.drawable.my_cover620).centerCrop().into(holder.itemView.findViewById<ImageView>(R.id.message_image))
                } else {
                    ImageLoader.getInstance().cancelDisplayTask(holder.itemView.findViewById<ImageView>(R.id.message_image))
                    // With no picture, an AX2 detector type supplies a static small image on a
                    // background; otherwise the thumbnail card is cleared and hidden.
                    val ax2Detector = AlarmExpandInfoUtils.getAx2DetectorType(alarmInfo)
                    if (ax2Detector != null) {
                        holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.message_image).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.message_image).setImageResource(ax2Detector.smallImg)
                        holder.itemView.findViewById<ImageView>(R.id.message_image).setBackgroundResource(R.drawable.message_a1_bg)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.message_image).setImageDrawable(null)
                        holder.itemView.findViewById<ImageView>(R.id.message_image).setBackgroundDrawable(null)
                        holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.GONE
                    }
                }

                // playState 1 shows the animated playing indicator in place of the status dot. The
                // AnimationDrawable is started or stopped to match, so a recycled row does not
                // keep animating.
                if (alarmInfo.playState == 1) {
                    holder.itemView.findViewById<ImageView>(R.id.playing_gif_iv).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.message_status).visibility = View.GONE
                    val drawable = holder.itemView.findViewById<ImageView>(R.id.playing_gif_iv).drawable as AnimationDrawable?
                    if (drawable != null) {
                        drawable.start()
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.playing_gif_iv).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.message_status).visibility = View.VISIBLE
                    val drawable = holder.itemView.findViewById<ImageView>(R.id.playing_gif_iv).drawable as AnimationDrawable?
                    if (drawable != null) {
                        drawable.stop()
                    }

                    // checkState 0 gives the red dot and any other value gives the grey one.
                    if (alarmInfo.checkState == 0) {
                        holder.itemView.findViewById<ImageView>(R.id.message_status).setImageResource(R.drawable.shape_message_red)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.message_status).setImageResource(R.drawable.shape_message_grey)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Type 1 inflates the alarm row, 3 the error layout, and 2 or any other type the empty layout.
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
        val resource: Int = when (viewType) {
            1 -> R.layout.playback_event_list_item
            3 -> R.layout.event_list_error_layout
            2 -> R.layout.event_list_empty_layout
            else -> R.layout.event_list_empty_layout
        }

        return LayoutInflater.from(parent.context).inflate(resource, parent, false)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The item's own getType() is the view type, so it must use the same numbers that
     * onCreateItemView and onBindItemView handle.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].getType()

    /**
     * The options cache in memory and on disk, show image_video_bg for empty or failed URLs and a
     * lock image when decryption fails. For CRYPT_PLATFORM the downloader gets a
     * DecryptPlatformInfo built from the checksum; otherwise it gets a DecryptFileInfo of device
     * serial and checksum, with a null checksum passed as an empty string. Any Throwable raised
     * while building or starting the load is caught and leaves the view as it was.
     */
    fun loadImage(imageView: ImageView, needDecrypt: Boolean, deviceSerial: String, checkSum: String?, picUrl: String, crypt: Int) {
        try {
            val options = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .needDecrypt(needDecrypt)
                .showImageForEmptyUri(R.drawable.image_video_bg)
                .showImageOnFail(R.drawable.image_video_bg)
                .showImageOnDecryptFail(R.drawable.common_lock_video)
                .extraForDownloader(if (crypt == AlarmLogInfo.CRYPT_PLATFORM) {
                    DecryptPlatformInfo(checkSum)
                } else {
                    DecryptFileInfo(deviceSerial, checkSum ?: "")
                })
                .build()

            // ImageLoadingAdapter receives the loading events; the trailing four-argument lambda
            // is an empty callback.
            ImageLoader.getInstance().displayImage(picUrl, imageView, options, ImageLoadingAdapter()) { _, _, _, _ -> }
        } catch (th: Throwable) {
        }
    }

    /**
     * Clears any background, such as the detector background onBindItemView may have set, and
     * shows the placeholder before loading so a recycled row does not keep its old picture; an
     * empty URL hides the card instead.
     */
    fun bindPicture(holder: BaseRecycleViewAdapter.ViewHolder, alarmEncryption: Boolean, deviceSerial: String, checkSum: String?, imageUrl: String, crypt: Int) {
        holder.itemView.findViewById<ImageView>(R.id.message_image).setBackgroundDrawable(null)
        holder.itemView.findViewById<ImageView>(R.id.message_image).visibility = View.VISIBLE
        if (imageUrl == null || imageUrl.isEmpty()) {
            holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.message_image).setImageResource(R.drawable.image_video_bg)
        } else {
            holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.message_image).setImageResource(R.drawable.image_video_bg)
            loadImage(holder.itemView.findViewById(R.id.message_image), alarmEncryption, deviceSerial, checkSum, imageUrl, crypt)
        }
    }

    /**
     * The single image view is hidden in every case. Mode 1 loads the picture on the right with a
     * default capture on the left, mode 2 does the reverse, and mode 3 with at least two
     * picUrlGroups entries loads entry 0 on the left and entry 1 on the right. Any other mode, or
     * mode 3 with fewer URLs, hides the whole card.
     */
    fun bindMultiImages(imageMode: Int, holder: BaseRecycleViewAdapter.ViewHolder, alarmLogInfoEx: AlarmLogInfo) {
        holder.itemView.findViewById<ImageView>(R.id.message_image).visibility = View.GONE
        holder.itemView.findViewById<LinearLayout>(R.id.ly_message_multi_image).visibility = View.VISIBLE
        holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.VISIBLE

        if (imageMode == 1) {
            loadImage(holder.itemView.findViewById(R.id.message_image_right), alarmLogInfoEx.alarmEncryption, alarmLogInfoEx.deviceSerial, alarmLogInfoEx.checkSum, alarmLogInfoEx.alarmPicUrl, alarmLogInfoEx.crypt)
            holder.itemView.findViewById<ImageView>(R.id.message_image_left).setImageResource(R.drawable.ax2_pircam_capture_default)

        } else if (imageMode == 2) {
            loadImage(holder.itemView.findViewById(R.id.message_image_left), alarmLogInfoEx.alarmEncryption, alarmLogInfoEx.deviceSerial, alarmLogInfoEx.checkSum, alarmLogInfoEx.alarmPicUrl, alarmLogInfoEx.crypt)
            holder.itemView.findViewById<ImageView>(R.id.message_image_right).setImageResource(R.drawable.ax2_pircam_capture_default)

        } else if (imageMode != 3 || alarmLogInfoEx.picUrlGroups.size <= 1) {
            holder.itemView.findViewById<CardView>(R.id.message_image_layout).visibility = View.GONE
        } else {
            loadImage(holder.itemView.findViewById(R.id.message_image_right), alarmLogInfoEx.alarmEncryption, alarmLogInfoEx.deviceSerial, alarmLogInfoEx.checkSum, alarmLogInfoEx.picUrlGroups[1], alarmLogInfoEx.crypt)
            loadImage(holder.itemView.findViewById(R.id.message_image_left), alarmLogInfoEx.alarmEncryption, alarmLogInfoEx.deviceSerial, alarmLogInfoEx.checkSum, alarmLogInfoEx.picUrlGroups[0], alarmLogInfoEx.crypt)
        }
    }

    /**
     * Only when evtType is 0 or unknown to AlarmHostMsgType is alarmLogEx used. Example: evtType 0
     * with id 12011 gives fire_alarm, and an id in no group gives icon_alarm_other.
     */
    fun setAlarmTypeIcon(alarmInfo: AlarmLogInfoEx, imageView: ImageView, alarmLogEx: Int) {
        val evtType = alarmInfo.evtType
        // alarm host events use their own icon, everything else is mapped by alarm type id
        val iconResId = if (evtType != 0 && AlarmHostMsgType.fromType(evtType) != null) {
            AlarmHostMsgType.fromType(evtType)!!.imgResId
        } else {
            when (alarmLogEx) {
                12011 -> R.drawable.fire_alarm
                12202 -> R.drawable.fire_passage_occupy
                12204 -> R.drawable.people_dismission
                10002 -> R.drawable.common_general_motion_detection
                10005 -> R.drawable.message_smoke
                
                // Each group below shares one icon. when takes the first matching branch, so an id
                // listed in two groups gets the earlier group's icon.
                12000, 12001, 12002, 12003, 12005, 12007, 12009, 12013, 12015, 12017, 12019, 12021, 12023, 12024, 12025, 12026, 12027,
                13327, 14011,
                12231, 12233,
                13066, 13067,
                13201, 13203,
                13284, 13286, 13288, 13289, 13290, 13292,
                12121, 12125, 12127, 12129, 12131, 12137, 12141, 12143, 12144, 12152, 12160, 12173, 12175, 12177,
                12207, 12214, 12226, 12227,
                10154,
                13061 -> R.drawable.icon_alarm
                
                12004, 12006, 12008, 12010, 12012, 12014, 12016, 12018, 12020, 12022, 12028, 12086, 12087,
                14012,
                12232, 12234, 12237,
                13202, 13204, 13205, 13206, 13207, 13208, 13209,
                13285, 13287, 13291, 13293, 13294,
                12122, 12126, 12130, 12132, 12138, 12142, 12161, 12174, 12176, 12178, 12215 -> R.drawable.icon_alarm_re
                
                12029, 12031, 12033, 12035, 12037, 12039, 12043, 12045, 12066, 12068, 12078, 12080, 12082, 12084, 12089,
                13328, 14013, 14015,
                12239, 12240, 12241, 12248, 12250, 12252,
                13043, 13044, 13068, 13072, 13082, 13083, 13084, 13085, 13086, 13087, 13089,
                10136, 10137,
                12091, 12093, 12095, 12097, 12098, 12100, 12104, 12106, 12133, 12135, 12139, 12146, 12148, 12150, 12162, 12180, 12182, 12208, 12210, 12212, 12218, 12220, 12222, 12224, 12225, 12228,
                13093,
                10071, 30028 -> R.drawable.icon_abnormal_failure
                
                12030, 12032, 12034, 12036, 12038, 12040, 12044, 12046, 12067, 12069, 12079, 12081, 12083, 12085, 12088,
                13329, 14014, 14016,
                12249, 12251,
                13045, 13069, 13073, 13088, 13090,
                10138, 10139,
                12092, 12094, 12096, 12099, 12101, 12105, 12107, 12134, 12136, 12140, 12147, 12149, 12151, 12163, 12181, 12183, 12209, 12211, 12213, 12219, 12221, 12223, 12229,
                13094 -> R.drawable.icon_normal
                
                12041, 12042, 12047, 12048, 12049, 12050, 12051, 12052, 12053, 12054, 12055, 12056, 12057, 12058, 12059, 12060, 12061, 12062, 12063, 12064, 12065, 12070, 12071, 12072, 12073, 12074, 12075, 12076, 12077,
                14017, 14018, 14019,
                12238,
                13070, 13071,
                12102, 12103, 12123, 12124, 12128, 12145, 12155, 12156, 12157, 12158, 12159, 12164, 12165, 12188, 12189, 12190, 12191, 12192, 12193,
                13097,
                30060, 30061 -> R.drawable.icon_operating

                else -> R.drawable.icon_alarm_other
            }
        }
        imageView.setImageResource(iconResId)
    }

    /**
     * Returns early and keeps the current rows when AppUtils.isNull(items) is true. Otherwise the
     * old rows are cleared, each element is cast to EventListItem and added, and the whole list is
     * redrawn.
     */
    fun setData(items: List<Any>) {
        if (AppUtils.isNull(items)) return
        dataList.clear()
        dataList.addAll(items.map { it as EventListItem })
        notifyDataSetChanged()
    }

    /** The rows shown. */
    val items: MutableList<EventListItem>
        get() = dataList

    /**
     * Called only for rows that are a DataNormalBean with non-null alarmLogInfo; it receives the
     * tapped view and that row's alarm info.
     */
    interface OnMessageClickListener {
        fun onMessageClick(v: View, alarmLogInfo: AlarmLogInfoEx)
    }

    companion object {
        /**
         * Ignores taps from views other than message_layout and positions outside dataList, since
         * the list may have changed after binding. Otherwise it forwards the row's alarm info when
         * both that info and clickListener are non-null.
         */
        private fun dispatchItemClick(adapter: AlarmMessageAdapter, position: Int, v: View) {
            if (v.id != R.id.message_layout || position < 0 || adapter.dataList.size <= position) return
            if (adapter.dataList[position] !is DataNormalBean) return

            val alarmInfo = (adapter.dataList[position] as DataNormalBean).alarmLogInfo
            if (alarmInfo != null) {
                adapter.clickListener?.onMessageClick(v, alarmInfo)
            }
        }
    }
}
