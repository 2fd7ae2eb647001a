/*
 * Binds alarm event messages (AlarmLogInfoEx) into recycled list rows, with an edit mode for
 * multi-selection and at most one expanded detail panel per alarm id. onCreateItemView inflates a
 * row and optionally recolors it. onBindItemView then fills the type text and icon, source, time,
 * thumbnail and detail panel for the item at a position, choosing the thumbnail through a chain of
 * fallbacks over related alarms, multi-image types, local PIR files and detector images. Selection
 * lives in checkStates keyed by alarmLogId rather than by position, so refreshData can carry
 * checks across list changes, and setEditMode, clearSelection and selectAll rebuild rows with
 * notifyDataSetChanged. Taps go through handleItemClick, which either toggles a check and reports
 * to checkListener or flips isOpen and reports to itemListener.
 */
package unnamed

import com.bumptech.glide.Glide

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.msg.api.constant.AlarmHostMsgType
import com.hikvision.hikconnect.msg.api.constant.Ax2DetectorTypeEnum
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.util.AlarmExpandInfoUtils
import com.hikvision.hikconnect.msg.base.BaseMessageAdapter
import com.hikvision.hikconnect.msg.detail.event.view.EventDetailHolderView
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.model.DecryptPlatformInfo
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo
import java.io.File
import java.text.ParseException
import java.util.Locale

/**
 * 报警事件消息列表适配器
 * @className EventMessageListAdapter
 */
class EventMessageListAdapter
    (context: Activity) : BaseMessageAdapter<AlarmLogInfoEx>() {
    // Direction flag used when shifting rows in edit mode; it is recomputed each time
    // onCreateItemView inflates a row, from whether LocaleUtils reports 0 for the default locale.
    private var isRtl = false
    // Edit-mode flag; while true every bound row shows its checkbox, scrolls its content sideways
    // and treats row taps as check toggles instead of open/close.
    private var checkMode = false
    // Selects the alternate card and text colors applied in onCreateItemView; it only affects rows
    // inflated after it is set, since views already created are not recolored.
    private var lightMode = false
    // Activity used for string and color resources, Glide loads and the detail view's bindData.
    private val activity: Activity = context

    init {
        lightMode = false
    }

    // Selection keyed by alarmLogId, so a check follows its alarm through scrolling and
    // reordering; a missing key counts as unchecked and only true values count as selected.
    // refreshData assigns a new map here, so a reference to the old map held elsewhere no longer
    // sees changes.
    var checkStates: HashMap<String, Boolean> = HashMap()

    /**
     * 根据事件类型设置图标
     */
    fun setAlarmTypeIcon(
        alarmLogInfoEx: AlarmLogInfoEx,
        msgIcon: ImageView,
        detailIcon: ImageView,
        alarmTimeType: Int
    ) {
        /**
         * 根据事件类型获取不同事件类型的图标
         */
        val evtType = alarmLogInfoEx.evtType
        val imgId: Int
        // A non-zero evtType known to AlarmHostMsgType wins over alarmTimeType; otherwise
        // alarmTimeType, which onBindItemView passes as the enum alarm type id, picks a drawable
        // from the table below, and any id not listed gets icon_alarm_other. For example evtType 0
        // with alarmTimeType 10005 gives message_smoke.
        imgId = if (evtType != 0 && AlarmHostMsgType.fromType(evtType) != null) {
            AlarmHostMsgType.fromType(evtType)!!.imgResId
        } else {
            when (alarmTimeType) {
                10002 -> R.drawable.common_general_motion_detection
                10005 -> R.drawable.message_smoke
                12202 -> R.drawable.fire_passage_occupy
                12204 -> R.drawable.people_dismission
                12011 -> R.drawable.fire_alarm
                13093, 10071, 30028, 12029, 12031, 12033, 12035, 12037, 12039, 12043, 12045,
                12066, 12068, 12078, 12080, 12082, 12084, 12089, 13328, 14013, 14015, 12239,
                12240, 12241, 12248, 12250, 12252, 13043, 13044, 13068, 13072, 13082, 13083,
                13084, 13085, 13086, 13087, 13089, 10136, 10137, 12091, 12093, 12095, 12097,
                12098, 12100, 12104, 12106, 12133, 12135, 12139, 12146, 12148, 12150, 12162,
                12180, 12182, 12208, 12210, 12212, 12218, 12220, 12222, 12224, 12225,
                12228 -> R.drawable.icon_abnormal_failure
                13094, 12030, 12032, 12034, 12036, 12038, 12040, 12044, 12046, 12067, 12069,
                12079, 12081, 12083, 12085, 12088, 13329, 14014, 14016, 12249, 12251, 13045,
                13069, 13073, 13088, 13090, 10138, 10139, 12092, 12094, 12096, 12099, 12101,
                12105, 12107, 12134, 12136, 12140, 12147, 12149, 12151, 12163, 12181, 12183,
                12209, 12211, 12213, 12219, 12221, 12223, 12229 -> R.drawable.icon_normal
                13097, 30060, 30061, 12041, 12042, 12047, 12048, 12049, 12050, 12051, 12052,
                12053, 12054, 12055, 12056, 12057, 12058, 12059, 12060, 12061, 12062, 12063,
                12064, 12065, 12070, 12071, 12072, 12073, 12074, 12075, 12076, 12077, 14017,
                14018, 14019, 12238, 13070, 13071, 12102, 12103, 12123, 12124, 12128, 12145,
                12155, 12156, 12157, 12158, 12159, 12164, 12165, 12188, 12189, 12190, 12191,
                12192, 12193 -> R.drawable.icon_operating
                10154, 13061, 12000, 12001, 12002, 12003, 12005, 12007, 12009, 12013, 12015,
                12017, 12019, 12021, 12023, 12024, 12025, 12026, 12027, 13327, 14011, 12231,
                12233, 13066, 13067, 13201, 13203, 13284, 13286, 13288, 13289, 13290, 13292,
                12121, 12125, 12127, 12129, 12131, 12137, 12141, 12143, 12144, 12152, 12160,
                12173, 12175, 12177, 12207, 12214, 12226, 12227 -> R.drawable.icon_alarm
                12004, 12006, 12008, 12010, 12012, 12014, 12016, 12018, 12020, 12022, 12028,
                12086, 12087, 14012, 12232, 12234, 12237, 13202, 13204, 13205, 13206, 13207,
                13208, 13209, 13285, 13287, 13291, 13293, 13294, 12122, 12126, 12130, 12132,
                12138, 12142, 12161, 12174, 12176, 12178, 12215 -> R.drawable.icon_alarm_re
                else -> R.drawable.icon_alarm_other
            }
        }
        // The same drawable goes to both the collapsed row icon and the expanded detail icon, so
        // the two states show the same type.
        msgIcon.setImageResource(imgId)
        detailIcon.setImageResource(imgId)
    }

    // Fills every view of a row from items[position]; each branch sets visibility and content
    // explicitly because the row may be a recycled one still showing another alarm's state. Order
    // matters in places: the default type icon is set before the motion-detection override, and
    // the unread dot is set last.
    override fun onBindItemView(
        holder: BaseRecycleViewAdapter.ItemViewHolder,
        position: Int,
        viewType: Int
    ) {
        // Refreshed on every bind because recycled rows change position; the click handlers below
        // capture position directly as well.
        holder.itemView.findViewById<View?>(R.id.message_layout)!!
            .setTag(R.id.tag_key_position, position)
        if (checkMode) {
            // 编辑模式
            holder.itemView.findViewById<View?>(R.id.message_check)!!
                .setTag(R.id.tag_key_position, position)
            // Installed before setChecked further down; if the recycled checkbox's current state
            // differs from the restored one, restoring fires this listener and writes the restored
            // value back under this alarm's id. The lambda captures position, so it is replaced on
            // each bind.
            holder.itemView.findViewById<CheckBox?>(R.id.message_check)!!
                .setOnCheckedChangeListener { button, isChecked ->
                    val alarm = items[position]
                    checkStates.put(alarm.alarmLogId, isChecked)
                }
            // A direct tap on the checkbox has already toggled it, so handleItemClick only reports
            // the new checked state to checkListener.
            holder.itemView.findViewById<CheckBox?>(R.id.message_check)!!
                .setOnClickListener { v -> this.handleItemClick(v, position) }
            // Edit mode scrolls the whole row content by 30dp to make room for the checkbox,
            // negative when isRtl and positive otherwise; the non-edit branch scrolls back to 0 so
            // recycled rows do not stay shifted.
            if (isRtl) {
                holder.itemView.scrollTo(
                    DensityUtil.dip2px(
                        holder.itemView.context,
                        -30f
                    ), 0
                )
            } else {
                holder.itemView.scrollTo(
                    DensityUtil.dip2px(
                        holder.itemView.context,
                        30f
                    ), 0
                )
            }
            CommonHelpers.logConcatInt(
                position,
                "checkMode tag_key_position:",
                TAG
            )
        } else {
            // 非编辑模式
            holder.itemView.scrollTo(
                DensityUtil.dip2px(
                    holder.itemView.context,
                    0f
                ), 0
            )
            Logger2.logDebug(TAG, "tag_key_position:$position")
        }
        // Row taps go to handleItemClick and long presses go through MessageLongClickListener with
        // this adapter and the position.
        holder.itemView.findViewById<View?>(R.id.message_layout)!!
            .setOnClickListener { v -> this.handleItemClick(v, position) }
        holder.itemView.findViewById<View?>(R.id.message_layout)!!
            .setOnLongClickListener(
                MessageLongClickListener(this, position)
            )
        // Checkbox visibility follows checkMode on every bind, so after a mode change the rebind
        // triggered by clearSelection shows or hides it on rows already on screen.
        holder.itemView.findViewById<CheckBox?>(R.id.message_check)!!
            .visibility = if (this.checkMode) View.VISIBLE else View.GONE
        val alarm = items[position]
        // Only edit mode restores the stored check; outside it the checkbox is hidden and its
        // checked state is left as it was.
        if (checkMode) {
            val state = checkStates.get(
                alarm.alarmLogId
            )
            holder.itemView.findViewById<CheckBox?>(R.id.message_check)!!
                .setChecked(state ?: false)
        }

        val enumAlarmType: AlarmType = alarm.getEnumAlarmType()
        // Doorbell alarms show their sampleName; every other type shows its text resource. An
        // exception from getTextResId or getString sets both labels to alarm_type_unknown, keeping
        // the collapsed and detail labels alike.
        try {
            // 设置报警消息类型
            holder.itemView.findViewById<TextView?>(R.id.message_type)!!
                .text = (if (enumAlarmType === AlarmType.DOORBELL_ALARM) alarm.sampleName else holder.itemView.getContext()
                .getString(enumAlarmType.getTextResId()))
            holder.itemView.findViewById<TextView?>(R.id.detail_message_type)!!
                .text = (if (enumAlarmType === AlarmType.DOORBELL_ALARM) alarm.sampleName else holder.itemView.getContext()
                .getString(enumAlarmType.getTextResId()))
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView?>(R.id.message_type)!!
                .text = (holder.itemView.getContext()
                .getString(
                    R.string.alarm_type_unknown
                ))
            holder.itemView.findViewById<TextView?>(R.id.detail_message_type)!!
                .text = (holder.itemView.getContext()
                .getString(
                    R.string.alarm_type_unknown
                ))
        }
        // Read before the icon is chosen; for alarms whose type id is 10002 its values decide
        // whether the default icon is replaced.
        val expandInfoV2PartOne = alarm.getExpandInfoV2PartOne(activity)
        val messageTypeIcon =
            holder.itemView.findViewById<ImageView?>(R.id.message_type_icon)!!
        val detailMessageTypeIcon = holder.itemView
            .findViewById<ImageView?>(R.id.detail_message_type_icon)!!
        setAlarmTypeIcon(
            alarm,
            messageTypeIcon,
            detailMessageTypeIcon,
            alarm.getEnumAlarmType().getId()
        )
        //运动检测验证类型
        if (expandInfoV2PartOne != null && !expandInfoV2PartOne.isEmpty() && alarm.getEnumAlarmType().getId() == 10002) {
            // Each entry overwrites both icons, so the last value decides: a person value gives
            // icon_motion_detection, a car value the vehicle icon, and anything else restores the
            // default from setAlarmTypeIcon. For example values person then something else end
            // with the default icon.
            for ((_, value) in expandInfoV2PartOne) {
                if (value == activity.getResources().getString(R.string.person)) {
                    holder.itemView.findViewById<ImageView?>(R.id.detail_message_type_icon)!!
                        .setImageResource(R.drawable.icon_motion_detection)
                    holder.itemView.findViewById<ImageView?>(R.id.message_type_icon)!!
                        .setImageResource(R.drawable.icon_motion_detection)
                } else if (value == activity.getResources().getString(R.string.car)) {
                    holder.itemView.findViewById<ImageView?>(R.id.detail_message_type_icon)!!
                        .setImageResource(R.drawable.common_vehicle_movement_detection)
                    holder.itemView.findViewById<ImageView?>(R.id.message_type_icon)!!
                        .setImageResource(R.drawable.common_vehicle_movement_detection)
                } else {
                    val msgIcon =
                        holder.itemView.findViewById<ImageView?>(R.id.message_type_icon)!!
                    val detailIcon = holder.itemView
                        .findViewById<ImageView?>(R.id.detail_message_type_icon)!!
                    setAlarmTypeIcon(
                        alarm, msgIcon, detailIcon,
                        alarm.getEnumAlarmType().getId()
                    )
                }
            }
        }

        // The source label falls back in order: objectName, then the locally cached device name
        // from DeviceManager, then the raw deviceSerial when no local device is found.
        if (TextUtils.isEmpty(alarm.objectName)) {
            val deviceInfoExt: DeviceInfoExt? =
                DeviceManager.getDevice(alarm.deviceSerial)
                    .local()
            holder.itemView.findViewById<TextView?>(R.id.message_from)!!
                .text = (if (null != deviceInfoExt) deviceInfoExt.deviceInfo.name else alarm.deviceSerial)
        } else {
            holder.itemView.findViewById<TextView?>(R.id.message_from)!!
                .text = (alarm.objectName)
        }
        // Shows only hours and minutes: the second space-separated token is split on colons and
        // cut to its first two parts, so a token 14:05:33 becomes 14:05. With no space in
        // alarmOccurTime, getOrNull(1) gives null and the label is set to null; a token that
        // splits into fewer than two parts is shown unchanged.
        if (!alarm.alarmOccurTime.isNullOrEmpty()) {
            var time = alarm.alarmOccurTime!!.split(" ".toRegex())
                .toTypedArray().getOrNull(1)
            if (!time.isNullOrEmpty()) {
                val times: Array<String> = CommonHelpers.regexSplit(":", time, 0).toTypedArray()
                if (times.size >= 2) {
                    time = times[0] + ":" + times[1]
                }
            }
            holder.itemView.findViewById<TextView?>(R.id.message_time)!!
                .text = time
        } else {
            // Cleared explicitly so a recycled row does not keep the previous alarm's time.
            holder.itemView.findViewById<TextView?>(R.id.message_time)!!
                .text = ("")
        }

        val messageLayout =
            holder.itemView.findViewById<LinearLayout?>(R.id.ly_message_multi_image)!!
        // The multi-image strip is hidden up front and only bindMultiImages turns it back on, so
        // rows ending with a single thumbnail or none never keep a previous alarm's strip.
        messageLayout.visibility = View.GONE
        val relation = alarm.getRelationAlarms()
        // A customer info type of "1008" or "10" keeps the alarm out of the first relation branch;
        // featureDisabled, looked up through ARouter for the device serial, blocks relation
        // pictures in the same way.
        val messageType = alarm.getCustomerInfoMap().get("type") as String?
        val featureDisabled: Boolean = !ARouter.getInstance().navigation(
            HikConnectSDKService::class.java
        ).isFeatureEnabled(
            alarm.deviceSerial
        )

        // Thumbnail choice, first match wins: first, the first related alarm when the type is
        // neither 1008 nor 10, the feature is enabled and the alarm is not PIR; second, related
        // multi images even when type or feature blocked the first step; third, the alarm's own
        // multi-image type, own picture URL, related picture, local PIR file, detector thumbnail,
        // or no thumbnail.
        if (null != relation && relation.size > 0 && "1008" != messageType && "10" != messageType && !featureDisabled && !AlarmExpandInfoUtils.isPirAlarm(
                alarm
            )
        ) {
            val refAlarm = relation[0]
            // Multi images need both checks: the alarm itself must be a multi-image alarm and the
            // related alarm must report a non-zero layout type, which is then passed on as size.
            if (AlarmExpandInfoUtils.isMultiImageAlarm(alarm) && AlarmExpandInfoUtils.getRelationMultiImageType(refAlarm) != 0) {
                val size = AlarmExpandInfoUtils.getRelationMultiImageType(refAlarm)
                bindMultiImages(size, holder, refAlarm)
            } else {
                // 有联动报警列表
                loadPicture(
                    holder, refAlarm.getAlarmEncryption(),
                    refAlarm.getDeviceSerial(),
                    refAlarm.getCheckSum(), refAlarm.getAlarmPicUrl(),
                    refAlarm.getCrypt()
                )
            }
        } else if (AlarmExpandInfoUtils.isMultiImageAlarm(alarm) && null != relation && relation.size > 0 && AlarmExpandInfoUtils.getRelationMultiImageType(
                relation[0]
            ) != 0 && !AlarmExpandInfoUtils.isPirAlarm(alarm)
        ) {
            // Reached when the first step was skipped because of message type 1008 or 10 or the
            // disabled feature while related multi images exist; these are shown without the
            // feature check.
            val size = AlarmExpandInfoUtils.getRelationMultiImageType(relation[0])
            bindMultiImages(size, holder, relation[0])
        } else {
            // The alarm's own multi-image type; 0 means none, and PIR alarms skip it.
            val size = AlarmExpandInfoUtils.getMultiImageType(alarm)
            if (size != 0 && !AlarmExpandInfoUtils.isPirAlarm(alarm)) {
                bindMultiImages(size, holder, alarm)
                //处理报警图片
            } else if (!TextUtils.isEmpty(alarm.alarmPicUrl)) {
                loadPicture(
                    holder, alarm.getAlarmEncryption(),
                    alarm.deviceSerial, alarm.checkSum, alarm.alarmPicUrl, alarm.crypt
                )
            } else if (null != relation && relation.size > 0 && !featureDisabled && !AlarmExpandInfoUtils.isPirAlarm(
                    alarm
                )
            ) {
                // 没有自身配图，使用联动报警的图片
                val refAlarm = relation[0]
                // Reached only when messageType is 1008 or 10: relation is non-empty, the feature
                // is enabled and the alarm is not PIR, so the first step failed on type alone. The
                // alarm also has no own picture URL and no own multi-image type.
                loadPicture(
                    holder, refAlarm.getAlarmEncryption(),
                    refAlarm.getDeviceSerial(),
                    refAlarm.getCheckSum(), refAlarm.getAlarmPicUrl(),
                    refAlarm.getCrypt()
                )
            } else if (AlarmExpandInfoUtils.isPirAlarm(alarm) && alarm.pirPicPath != null) {
                // 本地图片显示
                ImageLoader.getInstance().cancelDisplayTask(
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)
                )
                holder.itemView.findViewById<View?>(R.id.message_image_layout)!!
                    .visibility = (View.VISIBLE)
                holder.itemView
                    .findViewById<ImageView?>(R.id.message_image)!!.visibility =
                    (View.VISIBLE)
                holder.itemView
                    .findViewById<ImageView?>(R.id.message_image)!!
                    .setBackgroundDrawable(null)
                // The PIR picture comes from a local file through Glide, center-cropped, with
                // my_cover620 shown until it loads; the ImageLoader task cancelled above keeps a
                // pending load from this view's earlier binding from overwriting it.
                Glide.with(activity).load(
                    File(alarm.pirPicPath!!)
                ).placeholder(
                    R.drawable.my_cover620
                ).centerCrop().into(
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!
                )
            } else {
                // 探测器类型缩略图
                ImageLoader.getInstance().cancelDisplayTask(
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)
                )
                // With no picture at all, alarms with an AX2 detector type show the detector's
                // small image on the message_a1_bg background; others clear image and background
                // and hide the thumbnail card.
                val detectorType: Ax2DetectorTypeEnum? = AlarmExpandInfoUtils.getAx2DetectorType(alarm)
                if (null != detectorType) {
                    holder.itemView.findViewById<View?>(R.id.message_image_layout)!!
                        .visibility = (View.VISIBLE)
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!.visibility =
                        (View.VISIBLE)
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!
                        .setImageResource(detectorType.getSmallImg())
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!.setBackgroundResource(
                        R.drawable.message_a1_bg
                    )

                } else {
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!.setImageDrawable(
                            null
                        )
                    holder.itemView
                        .findViewById<ImageView?>(R.id.message_image)!!
                        .setBackgroundDrawable(null)
                    // 隐藏缩略图控件
                    holder.itemView.findViewById<View?>(R.id.message_image_layout)!!
                        .visibility = (View.GONE)
                }
            }
        }

        // Expanded rows fill the detail view through bindData and hide msg_eliminate_warn_tv;
        // collapsed rows mark this alarm collapsed in EventDetailStates and show that view again.
        if (alarm.isOpen) {
            // event 详情
            holder.itemView.findViewById<EventDetailHolderView?>(R.id.message_detail_layout)!!
                .bindData(activity, 1, false, alarm)
            holder.itemView.findViewById<EventDetailHolderView?>(R.id.message_detail_layout)!!
                .findViewById<TextView?>(R.id.msg_eliminate_warn_tv)!!
                .visibility = View.GONE
        } else {
            val detailHolderView =
                holder.itemView.findViewById<EventDetailHolderView?>(R.id.message_detail_layout)!!
            val alarmLogId = alarm.getAlarmLogId()
            // A collapsed row whose detail view has no detailHelper throws here, before the
            // expanded state is reset.
            if (detailHolderView.detailHelper == null) {
                throw NullPointerException()
            }
            // 收起该条消息的详情状态
            EventDetailStates.instance.setExpanded(alarmLogId, false)
            holder.itemView.findViewById<EventDetailHolderView?>(R.id.message_detail_layout)!!
                .findViewById<TextView?>(R.id.msg_eliminate_warn_tv)!!
                .visibility = View.VISIBLE
        }
        // Exactly one of the collapsed row body and the detail panel is visible, chosen by isOpen.
        val itemLayout = holder.itemView.findViewById<LinearLayout?>(R.id.message_layout)!!
        val open = alarm.isOpen
        val detailParentLayout = itemLayout.findViewById<View>(R.id.message_detail_parent_layout)
        val unreadView = itemLayout.findViewById<View>(R.id.message_unread)
        val itemParentLayout = itemLayout.findViewById<View>(R.id.item_parent_layout)
        detailParentLayout.visibility = if (open) View.VISIBLE else View.GONE
        if (open) {
            // Hides the unread dot for an open row; the last statement of this method sets it
            // again from checkState.
            unreadView.visibility = View.GONE
        }
        itemParentLayout.visibility = if (!open) View.VISIBLE else View.GONE

        // checkState 0 shows the unread dot; any other value makes it INVISIBLE, which keeps its
        // space in the layout. Because it runs after the open-row handling, this decides the dot's
        // final visibility.
        holder.itemView.findViewById<ImageView?>(R.id.message_unread)!!.visibility =
            if (alarm.checkState == 0) View.VISIBLE else View.INVISIBLE
    }


    override fun getItemCount(): Int = this.items.size

    // Inflates one row without attaching it to parent; when lightMode is set, swaps the card, row
    // background, detail panel and text colors to the light-mode resources. Also refreshes isRtl
    // from the current default locale.
    override fun onCreateItemView(
        parent: ViewGroup,
        itemViewType: Int
    ): View {
        isRtl = LocaleUtils.getLayoutDirection(Locale.getDefault()) == 0
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.message_event_list_item, parent, false)
        val detailView = itemView
            .findViewById<View?>(R.id.message_detail_layout)

        if (this.lightMode) {
            itemView.findViewById<CardView?>(R.id.message_item_layout)!!
                .setCardBackgroundColor(this.resolveColor(R.color.bg_event_msg_card_light_mode))
            itemView.findViewById<View?>(R.id.item_parent_layout)!!
                .setBackgroundResource(
                    R.drawable.message_item_bg_light_mode_selector
                )
            itemView.findViewById<View?>(R.id.message_detail_parent_layout)!!
                .setBackgroundColor(
                    this.resolveColor(
                        R.color.bg_event_msg_card_light_mode
                    )
                )

            itemView.findViewById<TextView?>(R.id.message_type)!!.setTextColor(
                this.resolveColor(
                    R.color.color_event_msg_font_light_mode
                )
            )
            itemView.findViewById<TextView?>(R.id.message_time)!!.setTextColor(
                this.resolveColor(
                    R.color.color_event_msg_font_light_light_mode
                )
            )
            itemView.findViewById<TextView?>(R.id.message_from)!!.setTextColor(
                this.resolveColor(
                    R.color.color_event_msg_font_light_light_mode
                )
            )
            itemView.findViewById<TextView?>(R.id.relative_pic_count_tv)!!
                .setTextColor(
                    this.resolveColor(
                        R.color.color_event_msg_font_light_light_mode
                    )
                )
            itemView.findViewById<TextView?>(R.id.detail_message_type)!!
                .setTextColor(
                    this.resolveColor(
                        R.color.color_event_msg_font_light_mode
                    )
                )

            detailView!!.findViewById<TextView?>(R.id.message_type)!!.setTextColor(
                this.resolveColor(
                    R.color.color_event_msg_font_light_mode
                )
            )
            detailView.findViewById<TextView?>(R.id.bt_msg_detail_live_view)!!
                .setTextColor(
                    this.resolveColor(
                        R.color.color_event_msg_font_light_light_mode
                    )
                )
            detailView.findViewById<TextView?>(R.id.bt_msg_detail_cloud_link_information)!!
                .setTextColor(
                    this.resolveColor(
                        R.color.color_event_msg_font_light_light_mode
                    )
                )
            detailView.findViewById<TextView?>(R.id.bt_msg_detail_play_back)!!
                .setTextColor(
                    this.resolveColor(
                        R.color.color_event_msg_font_light_light_mode
                    )
                )
            detailView.findViewById<TextView?>(R.id.msg_operate_tv)!!.setTextColor(
                this.resolveColor(
                    R.color.color_event_msg_font_light_light_mode
                )
            )
            val containerLayout =
                detailView.findViewById<View?>(R.id.detail_container)
            containerLayout!!.setBackgroundColor(
                this.resolveColor(
                    R.color.bg_event_msg_card_light_mode
                )
            )
        }
        return itemView
    }

    // Resolves a color resource through the activity's Resources, without passing a theme.
    fun resolveColor(id: Int): Int =
        activity.getResources().getColor(id)


    // Collects ids whose stored state is true; false entries, such as those written back when a
    // checkbox is restored to unchecked, are left out. Order follows HashMap iteration, not list
    // order.
    override fun getSelectedIds(): List<String> {
        val result: MutableList<String> = ArrayList()
        for ((key, value) in checkStates) {
            if (value != null && value) {
                result.add(key)
            }
        }
        return result
    }

    // Returns true only when every item with a non-empty alarmLogId is checked; for example A
    // checked and B unchecked gives false. An empty list gives false, while a list whose items all
    // lack ids gives true.
    override fun isEditMode(): Boolean {
        if (items.isNullOrEmpty()) {
            return false
        }
        for (alarm in items) {
            if (!alarm.alarmLogId.isNullOrEmpty()) {
                val state = checkStates.get(alarm.alarmLogId)
                if (!(state?: false)
                ) {
                    return false
                }
            }
        }
        return true
    }

    override fun setEditMode(editMode: Boolean) {
        // Switching mode in either direction drops all checks, and clearSelection triggers the
        // full rebind that shows or hides checkboxes; setting the same mode again does nothing.
        if (checkMode != editMode) {
            this.checkMode = editMode
            clearSelection()
        }
    }

    // Replaces all items and keeps a check entry only for ids still present; for example old
    // states a true, b false with new list b, c leave only b false. When AppUtils.isNull reports
    // the list, nothing changes and no rebind happens.
    override fun refreshData(list: List<AlarmLogInfoEx>) {
        if (AppUtils.isNull(list)) {
            return
        }
        this.items.clear()
        this.items.addAll(list)
        val old: HashMap<String, Boolean> = this.checkStates
        this.checkStates = HashMap<String, Boolean>()
        try {
            for (alarm in list) {
                if (old.get(alarm.alarmLogId) != null) {
                    this.checkStates.put(alarm.alarmLogId!!, old.get(alarm.alarmLogId)!!)
                }
            }
        } catch (e: ParseException) {
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        this.checkStates.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun selectAll() {
        // Marks every item with a non-empty alarmLogId as checked; items without an id are skipped
        // and entries for ids not in the list stay as they are.
        if (AppUtils.isNull(this.items)) {
            return
        }
        for (alarm in this.items) {
            if (!alarm.alarmLogId.isNullOrEmpty()) {
                this.checkStates.put(alarm.alarmLogId, true)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 加载加密过的图片
     *
     * @param imageView
     * @param isNeedDecrypt
     * @param deviceSerial
     * @param checkSum
     * @param url
     */
    fun loadEncryptedImage(
        imageView: ImageView?,
        isNeedDecrypt: Boolean,
        deviceSerial: String?,
        checkSum: String?,
        url: String?,
        cryptPolicy: Int
    ) {
        try {
            // Loads through ImageLoader with memory and disk caching; empty URLs and load failures
            // show img_message_list_failed_load, while decryption failures show
            // img_message_list_locked. The platform crypt policy passes DecryptPlatformInfo with
            // checkSum to the downloader, any other policy passes DecryptFileInfo with
            // deviceSerial and checkSum, a null checkSum becoming an empty string.
            val options: DisplayImageOptions =
                DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).needDecrypt(
                    isNeedDecrypt
                ).showImageForEmptyUri(R.drawable.img_message_list_failed_load)
                .showImageOnFail(R.drawable.img_message_list_failed_load)
                .showImageOnDecryptFail(R.drawable.img_message_list_locked)
                .extraForDownloader(
                    if (cryptPolicy == AlarmLogInfo.CRYPT_PLATFORM) DecryptPlatformInfo(
                        checkSum
                    ) else
                        (DecryptFileInfo(deviceSerial, checkSum ?: "")))
                .build()
            // The progress callback does nothing; any Throwable from building options or starting
            // the load is caught, leaving imageView with what it showed before, such as the
            // notify_bg set by loadPicture.
            ImageLoader.getInstance().displayImage(
                url, imageView, options, ImageLoadingListener2(),
                { _, _, _, _ ->
                })
        } catch (e: Throwable) {
        }
    }

    /**
     * 加载联动报警图片
     *
     * @param holder
     * @param isNeedDecrypt
     * @param deviceSerial
     * @param checkSum
     * @param url
     */
    fun loadPicture(
        holder: BaseRecycleViewAdapter.ItemViewHolder,
        isNeedDecrypt: Boolean,
        deviceSerial: String?,
        checkSum: String?,
        url: String?,
        cryptPolicy: Int
    ) {
        // 显示缩略图控件
        holder.itemView.findViewById<ImageView?>(R.id.message_image)!!
            .setBackgroundDrawable(null)
        // The single image is made visible again because bindMultiImages hides it on rows that
        // earlier showed multiple images; the background is cleared because the detector branch
        // sets message_a1_bg on the same view.
        holder.itemView.findViewById<ImageView?>(R.id.message_image)!!
            .setVisibility(View.VISIBLE)
        // A null or empty URL hides the whole thumbnail card; otherwise notify_bg shows until
        // loadEncryptedImage replaces it.
        if (url.isNullOrEmpty()) {
            holder.itemView.findViewById<View?>(R.id.message_image_layout)!!
                .setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView?>(R.id.message_image)!!
                .setImageDrawable(null)
        } else {
            holder.itemView.findViewById<View?>(R.id.message_image_layout)!!
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView?>(R.id.message_image)!!
                .setImageResource(R.drawable.notify_bg)
            loadEncryptedImage(
                holder.itemView.findViewById<ImageView?>(R.id.message_image),
                isNeedDecrypt,
                deviceSerial,
                checkSum,
                url,
                cryptPolicy
            )

        }
    }

    /**
     * 绑定多张图片到UI上
     *
     * @param size：多图类型
     * @param holder：适配器holder
     * @param refAlarm：包含图片的数据报警类
     */
    fun bindMultiImages(
        size: Int, holder: BaseRecycleViewAdapter.ItemViewHolder,
        refAlarm: AlarmLogInfo?
    ) {
        // 隐藏单张大图
        holder.itemView.findViewById<ImageView?>(R.id.message_image)!!
            .setVisibility(View.GONE)
        // Hides the single image and shows the multi-image strip inside the thumbnail card; size
        // decides which slot gets the alarm picture.
        holder.itemView.findViewById<LinearLayout?>(R.id.ly_message_multi_image)!!
            .setVisibility(View.VISIBLE)
        holder.itemView.findViewById<CardView?>(R.id.message_image_layout)!!
            .setVisibility(View.VISIBLE)

        // Size 1 puts the picture on the right and ax2_pircam_capture_default on the left; size 2
        // mirrors that. refAlarm must be non-null for sizes 1 to 3.
        if (size == 1
        ) {
            loadEncryptedImage(
                holder.itemView.findViewById<ImageView?>(R.id.message_image_right),
                refAlarm!!.getAlarmEncryption(),
                refAlarm.getDeviceSerial(),
                refAlarm.getCheckSum(),
                refAlarm.getAlarmPicUrl(), refAlarm.getCrypt()
            )
            holder.itemView.findViewById<ImageView?>(R.id.message_image_left)!!
                .setImageResource(R.drawable.ax2_pircam_capture_default)
        }
        else if (size == 2
        ) {
            loadEncryptedImage(
                holder.itemView.findViewById<ImageView?>(R.id.message_image_left),
                refAlarm!!.getAlarmEncryption(),
                refAlarm.getDeviceSerial(),
                refAlarm.getCheckSum(),
                refAlarm.getAlarmPicUrl(), refAlarm.getCrypt()
            )
            holder.itemView.findViewById<ImageView?>(R.id.message_image_right)!!
                .setImageResource(R.drawable.ax2_pircam_capture_default)
        }
        else if (size == 3
        ) {
            // Size 3 needs at least two entries in getPicUrlGroups: index 0 goes left and index 1
            // right; with fewer, the whole card is hidden.
            if (refAlarm!!.getPicUrlGroups().size > 1) {
                loadEncryptedImage(
                    holder.itemView.findViewById<ImageView?>(R.id.message_image_right),
                    refAlarm.getAlarmEncryption(),
                    refAlarm.getDeviceSerial(),
                    refAlarm.getCheckSum(),
                    refAlarm.getPicUrlGroups().get(
                        1
                    ), refAlarm.getCrypt()
                )
                loadEncryptedImage(
                    holder.itemView.findViewById<ImageView?>(R.id.message_image_left),
                    refAlarm.getAlarmEncryption(),
                    refAlarm.getDeviceSerial(),
                    refAlarm.getCheckSum(),
                    refAlarm.getPicUrlGroups().get(
                        0
                    ), refAlarm.getCrypt()
                )
            } else {
                holder.itemView.findViewById<CardView?>(R.id.message_image_layout)!!
                    .setVisibility(View.GONE)
            }
        } else {
            // Any other size hides the thumbnail card entirely.
            holder.itemView.findViewById<CardView?>(R.id.message_image_layout)!!
                .setVisibility(View.GONE)
        }
    }

    // Routes taps by view id; only message_layout and message_check are handled, and a tap on any
    // other view does nothing.
    fun handleItemClick(v: View, itemPosition: Int) {
        val id = v.getId()
        if (id == R.id.message_layout) {
            if (checkMode) {
                // The checkbox is a child of the tapped row layout; toggling it fires the
                // checked-change listener set in onBindItemView, which stores the new state in
                // checkStates before checkListener is told.
                val checkbox = v.findViewById<View?>(R.id.message_check) as CheckBox
                checkbox.toggle() // reverse
                if (AppUtils.isNotNull(this.checkListener)) {
                    val listener = checkListener
                    if (null != listener) {
                        listener.onItemChecked(
                            checkbox, itemPosition,
                            checkbox.isChecked()
                        )
                    }
                }
            } else {
                // message open
                for (location in items.indices) {
                    // Accordion behavior: every item sharing the tapped alarmLogId flips isOpen
                    // and all others close; with A open, tapping B opens B and closes A, and
                    // tapping B again leaves all closed. notifyDataSetChanged then rebinds every
                    // row against the new flags.
                    if (items[itemPosition].alarmLogId == items[location]
                            .alarmLogId
                    ) {
                        items[location].isOpen = !items[location].isOpen
                    } else {
                        items[location].isOpen = false
                    }
                }
                notifyDataSetChanged()
                // itemListener hears of the tap after the open flags are updated and the rebind is
                // requested.
                val listener = itemListener
                if (null != listener) {
                    listener.onItemClick(v, itemPosition)
                }
            }
        } else if (id == R.id.message_check) {
            // A click on the checkbox itself arrives after the platform toggled it, so isChecked
            // already holds the new value.
            val checkbox = v as CheckBox
            val listener = checkListener
            if (listener != null) {
                listener.onItemChecked(
                    v, itemPosition,
                    checkbox.isChecked()
                )
            }
        }
    }

    // Forwards long presses on message_layout to itemListener and returns true in every case, so
    // the long press counts as handled even for other views.
    fun onItemLongClick(
        position: Int,
        view: View
    ): Boolean {
        if (view.getId() == R.id.message_layout) {
            val listener = itemListener
            if (null != listener) {
                listener.onItemLongClick(view, position)
            }
        }
        return true
    }

    companion object {
        /**
         * Log tag used by the logging calls in onBindItemView.
         */
        const val TAG: String = "EventMessageListAdapter"
    }
}
