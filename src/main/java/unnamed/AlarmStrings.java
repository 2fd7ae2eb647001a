package unnamed;

public final class AlarmStrings {
    public static final int add_device_adding_succeed = R.string.add_device_adding_succeed;
    public static final int alarm_adddefend_fail1 = R.string.alarm_adddefend_fail1;
    public static final int alarm_adddefend_fail2 = R.string.alarm_adddefend_fail2;
    public static final int alarm_host_send_alarm = R.string.alarm_host_send_alarm;
    public static final int auto_wifi_add_device_failed2 = R.string.auto_wifi_add_device_failed2;
    public static final int ax2_hostdef_disable = R.string.ax2_hostdef_disable;
    public static final int ax2_push_time_setting_next_day = R.string.ax2_push_time_setting_next_day;
    public static final int ax2_silent_alarm_send = R.string.ax2_silent_alarm_send;
    public static final int ax2_time_segment = R.string.ax2_time_segment;
    public static final int axiom_keyboard_pwd = R.string.axiom_keyboard_pwd;
    public static final int delete_success = R.string.delete_success;
    public static final int detector_offline = R.string.detector_offline;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int name_hint_format = R.string.name_hint_format;
    public static final int name_length_min_limit_format = R.string.name_length_min_limit_format;
    public static final int wireless_device_count_limit = R.string.wireless_device_count_limit;
}
