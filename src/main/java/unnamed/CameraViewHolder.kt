/*
 * Looks up each view of a device row once, when the holder is built, so binding code reads these
 * fields instead of searching the view tree again. The title comes from the base holder's name
 * view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.SwipeDragLayout

/**
 * The views of a device row of the home line list (line_adapter_device_home_item).
 */
class CameraViewHolder(view: View) : BaseListAdapter.DeviceViewHolder(view) {
    /**
     * Each field has a non-null type, so a layout that lacks one of these ids makes construction
     * throw instead of leaving a null field.
     */
    val swipeLayout: SwipeDragLayout = view.findViewById(R.id.swipe_layout)
    val backgroundView: View = view.findViewById(R.id.background_view)
    val itemContainer: View = view.findViewById(R.id.item_container)
    val contentView: View = view.findViewById(R.id.content_view)
    val overlayView: View = view.findViewById(R.id.overlay_view)
    val disabledView: View = view.findViewById(R.id.disabled_view)
    val statusView: View = view.findViewById(R.id.status_view)
    val ruleView: View = view.findViewById(R.id.rule_view)
    val leftAccessory: View = view.findViewById(R.id.left_accessory)
    val rightAccessory: View = view.findViewById(R.id.right_accessory)
    /**
     * Typed as ImageView, so the view with this id must be an ImageView, or the cast fails when
     * the holder is built.
     */
    val redDotIcon: ImageView = view.findViewById(R.id.red_dot_icon)
    val disturbIcon: ImageView = view.findViewById(R.id.disturb_icon)
    val alarmIcon: ImageView = view.findViewById(R.id.alarm_icon)
    val channelRetryButton: View = view.findViewById(R.id.channel_retry_button)
    val channelLoadingView: View = view.findViewById(R.id.channel_loading_view)
    val remoteSettingButton: View = view.findViewById(R.id.remote_setting_button)
    val offlineLayout: View = view.findViewById(R.id.offline_layout)
    val doorButton: View = view.findViewById(R.id.door_button)
    val retryButton: View = view.findViewById(R.id.retry_button)
    val shareButton: View = view.findViewById(R.id.share_button)
    val enableButton: View = view.findViewById(R.id.enable_button)
    val enableRetryButton: View = view.findViewById(R.id.enable_retry_button)
    val extraView: View = view.findViewById(R.id.extra_view)
    val ownerView: View = view.findViewById(R.id.owner_view)
    val subtitleView: View = view.findViewById(R.id.subtitle_view)
    val actionButton: View = view.findViewById(R.id.action_button)
    /**
     * This is a getter, not a stored field. It reads nameView on every access and throws if
     * nameView is null.
     */
    val titleText: TextView get() = nameView!!
}
