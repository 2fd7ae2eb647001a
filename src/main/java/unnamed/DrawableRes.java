package unnamed;

public final class DrawableRes {
    public static final int home_add = R.drawable.home_add;
    public static final int home_list_mode = R.drawable.home_list_mode;
    public static final int home_search = R.drawable.home_search;
    public static final int ic_common_alert_tips = R.drawable.ic_common_alert_tips;
    public static final int ic_common_help = R.drawable.ic_common_help;
    public static final int icon_close = R.drawable.icon_close;
    public static final int icon_playback_index = R.drawable.icon_playback_index;
    public static final int icon_save = R.drawable.icon_save;
    public static final int image_hc_common_v5_bg = R.drawable.image_hc_common_v5_bg;
    public static final int img_installer_logo = R.drawable.img_installer_logo;
    public static final int share_qr_code = R.drawable.share_qr_code;
    public static final int shipin7_alarm_msg_new = R.drawable.shipin7_alarm_msg_new;
    public static final int title_back = R.drawable.title_back;
}
