/*
 * Lists the playback and preview guides, each with the resources shown in its overlay and two
 * values that drive GuideProcessor. Guides with the same type replace each other in the queue, and
 * priority orders the queue with the highest first. The key and title appear in log output, and
 * the icon, background, title and content fill the overlay's views.
 */
package com.hikvision.hikconnect.playui.base.guide

import unnamed.R


/**
 * Play guide the guide for play module.
 *
 */
enum class PlayGuide (
    val key: String,
    val type: Int,
    val icon: Int,
    val iconBackgroundColor: Int,
    val title: Int,
    val content: Int,
    val priority: Int
) {

    /**
     * Shares type 1 with GUIDE_TIME_LINE_UI_MODE, so only the one enqueued later of the two waits
     * in the queue.
     */
    GUIDE_CARD_UI_MODE(
        key = "KEY_GUIDE_CARD_UI_MODE",
        type = 1,
        icon = R.drawable.ic_playback_card_mode_guide,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.feature_guide_fragment,
        content = R.string.feature_guide_fragment_describe,
        priority = 20
    ),

    GUIDE_TIME_LINE_UI_MODE(
        key = "KEY_GUIDE_TIME_LINE_UI_MODE",
        type = 1,
        icon = R.drawable.ic_playback_time_line_mode_guide,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.feature_guide_timer_shaft,
        content = R.string.feature_guide_timer_shaft_describe,
        priority = 20
    ),

    /**
     * Its priority of 15 only ranks it against other types, since GUIDE_CLOUD_PLAY_MODE (14) has
     * the same type and cannot be queued alongside it.
     */
    GUIDE_SD_PLAY_MODE(
        key = "KEY_GUIDE_SD_PLAY_MODE",
        type = 2,
        icon = R.drawable.ic_playback_tab_local_normal,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.tab_title_local_video,
        content = R.string.feature_guide_local_video_describe,
        priority = 15
    ),

    GUIDE_CLOUD_PLAY_MODE(
        key = "KEY_GUIDE_CLOUD_PLAY_MODE",
        type = 2,
        icon = R.drawable.ic_playback_tab_cloud_nomal,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.cloud_playback_segment_title,
        content = R.string.feature_guide_cloud_video_describe,
        priority = 14
    ),

    GUIDE_EDIT_CLOUD_RECORD(
        key = "KEY_GUIDE_EDIT_CLOUD_RECORD",
        type = 3,
        icon = R.drawable.ic_playback_cloud_record_editor_guide,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.feature_guide_video_editing,
        content = R.string.feature_guide_video_editing_describe,
        priority = 10
    ),

    /**
     * A background of 0 makes setBackgroundResource clear the icon container's background instead
     * of setting one.
     */
    GUIDE_RECORD_FILTER(
        key = "KEY_GUIDE_RECORD_FILTER",
        type = 4,
        icon = R.drawable.ic_guide_vedio_type,
        iconBackgroundColor = 0,
        title = R.string.feature_guide_video_filter,
        content = R.string.feature_guide_video_filter_describe,
        priority = 5
    ),

    GUIDE_BUTTON_BAR_MORE(
        key = "KEY_GUIDE_BUTTON_BAR_MORE",
        type = 5,
        icon = R.drawable.camera_arrow_down,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.feature_guide_preview_extend,
        content = R.string.feature_guide_preview_extend_describe,
        priority = 25
    ),

    /**
     * Has the highest priority, 30, so it is shown ahead of any other queued guide.
     */
    GUIDE_CHANGE_WINDOW_MODE(
        key = "KEY_GUIDE_CHANGE_WINDOW_MODE",
        type = 6,
        icon = R.drawable.ic_play_window_mode,
        iconBackgroundColor = R.drawable.playback_guide_icon_white_bg,
        title = R.string.feature_guide_preview_split,
        content = R.string.feature_guide_preview_split_describe,
        priority = 30
    );

}
