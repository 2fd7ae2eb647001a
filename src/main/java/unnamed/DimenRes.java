/*
 * Gathers int identifiers for dimension resources, for code that looks up sizes, paddings and
 * margins by id. Every field except common_textsize_small_12sp holds a fixed literal, so those
 * values stay tied to the resource table they were taken from.
 */
package unnamed;

public final class DimenRes {
    /**
     * Literal ids are not regenerated when resources change; if the resource table is rebuilt with
     * different ids, these fields point at other or missing dimensions.
     */
    public static final int compat_button_inset_horizontal_material = 2131165287;
    public static final int compat_button_inset_vertical_material = 2131165288;
    public static final int compat_button_padding_horizontal_material = 2131165289;
    public static final int compat_button_padding_vertical_material = 2131165290;
    public static final int compat_control_corner_material = 2131165291;
    public static final int compat_notification_large_icon_max_height = 2131165292;
    public static final int compat_notification_large_icon_max_width = 2131165293;
    /**
     * Unlike its neighbours, this one refers to R.dimen, so it keeps matching the current build's
     * resources.
     */
    public static final int common_textsize_small_12sp = R.dimen.common_textsize_small_12sp;
    public static final int default_gap = 2131165301;
    public static final int notification_action_icon_size = 2131165700;
    public static final int notification_action_text_size = 2131165701;
    public static final int notification_big_circle_margin = 2131165702;
    public static final int notification_content_margin_start = 2131165703;
    public static final int notification_large_icon_height = 2131165704;
    public static final int notification_large_icon_width = 2131165705;
    public static final int notification_main_column_padding_top = 2131165706;
    public static final int notification_media_narrow_margin = 2131165707;
    public static final int notification_right_icon_size = 2131165708;
    public static final int notification_right_side_padding_top = 2131165709;
    public static final int notification_small_icon_background_padding = 2131165710;
    public static final int notification_small_icon_size_as_large = 2131165711;
    public static final int notification_subtext_size = 2131165712;
    public static final int notification_top_pad = 2131165713;
    public static final int notification_top_pad_large_text = 2131165714;
}
