package unnamed;

/**
 * Holds view id constants for one stretch of the id range, one public static final int per view.
 * Because every initialised field is a compile-time constant, javac copies the value into each
 * class that reads it. Changing a number here only reaches callers after they are recompiled. The
 * same property lets these fields serve as switch case labels. Renaming a field breaks every
 * reference by name, so names such as dialPwdEdt or dstLly stay exactly as written, casing
 * included.
 */
public final class ViewIds4 {
    /**
     * Values rise strictly with the alphabetical order of the names, so no two fields share a
     * number. The top value, 2131298057, is still about 16 million below Integer.MAX_VALUE
     * (2147483647), so every entry fits in an int without wrapping. Values also sit well above
     * zero, so 0 cannot be confused with any id here.
     */
    public static final int device_status_tv = 2131297602;
    public static final int device_subsystem_layout = 2131297603;
    public static final int device_time_title = 2131297604;
    public static final int device_title = 2131297605;
    public static final int device_title_textview = 2131297606;
    public static final int device_transfer_layout = 2131297607;
    public static final int device_transfer_tv = 2131297608;
    public static final int device_type_item = 2131297609;
    public static final int device_type_sn = 2131297610;
    public static final int device_type_tv = 2131297611;
    public static final int device_upgrade_content_tv = 2131297612;
    public static final int device_upgrade_fail_ly = 2131297613;
    public static final int device_upgrade_iv = 2131297614;
    public static final int device_upgrade_ly = 2131297615;
    public static final int device_version_tv = 2131297616;
    public static final int device_wireless_recv = 2131297617;
    public static final int deviceconfig_startlive_layout = 2131297618;
    public static final int deviceedit_channel_count_editview = 2131297619;
    public static final int deviceedit_channel_count_layout = 2131297620;
    public static final int deviceedit_channel_count_tablerow = 2131297621;
    public static final int deviceedit_channel_line = 2131297622;
    public static final int deviceedit_devicename_editview = 2131297623;
    public static final int deviceedit_devicename_row = 2131297624;
    public static final int deviceedit_deviceregtype_arrow = 2131297625;
    public static final int deviceedit_deviceregtype_layout = 2131297626;
    public static final int deviceedit_deviceregtype_tablerow = 2131297627;
    public static final int deviceedit_deviceregtype_textview = 2131297628;
    public static final int deviceedit_ipdomain_address_editview = 2131297629;
    public static final int deviceedit_ipdomain_address_row = 2131297630;
    public static final int deviceedit_ipdomain_port_editview = 2131297631;
    public static final int deviceedit_ipdomain_port_row = 2131297632;
    public static final int deviceedit_ipdomain_port_textview = 2131297633;
    public static final int deviceedit_password_editview = 2131297634;
    public static final int deviceedit_password_line = 2131297635;
    public static final int deviceedit_password_row = 2131297636;
    public static final int deviceedit_serno_editview = 2131297637;
    public static final int deviceedit_serno_marker_row = 2131297638;
    public static final int deviceedit_serno_marker_textview = 2131297639;
    public static final int deviceedit_startlive_button = 2131297640;
    public static final int deviceedit_username_editview = 2131297641;
    public static final int deviceedit_username_row = 2131297642;
    public static final int devicemanager_activate_state = 2131297643;
    public static final int devicemanager_device_icon = 2131297644;
    public static final int devicemanager_device_info = 2131297645;
    public static final int devicemanager_device_ip = 2131297646;
    public static final int devicemanager_device_name = 2131297647;
    public static final int devicemanager_device_type = 2131297648;
    public static final int devicemanager_put_away_icon = 2131297649;
    public static final int devices_lv = 2131297650;
    public static final int dhcp_set_tips = 2131297651;
    public static final int dialNetSettingLl = 2131297652;
    public static final int dialPhoneNoEdt = 2131297653;
    public static final int dialPhoneNoLl = 2131297654;
    public static final int dialPwdEdt = 2131297655;
    public static final int dialPwdLl = 2131297656;
    public static final int dialog_button = 2131297657;
    public static final int dialog_button_layout = 2131297658;
    public static final int dialog_cancel = 2131297659;
    public static final int dialog_cancel_btn = 2131297660;
    public static final int dialog_content = 2131297661;
    public static final int dialog_content_temp = 2131297662;
    public static final int dialog_divider_layout = 2131297663;
    public static final int dialog_input = 2131297664;
    public static final int dialog_item = 2131297665;
    public static final int dialog_message = 2131297666;
    public static final int dialog_message_tv = 2131297667;
    public static final int dialog_negative_btn = 2131297668;
    public static final int dialog_positive_btn = 2131297669;
    public static final int dialog_title = 2131297670;
    public static final int dialog_title_tv = 2131297671;
    public static final int dialog_warning_iv = 2131297672;
    /**
     * The sequence is not contiguous. dialog_warning_iv is 2131297672 and the next field is
     * 2131297675, so no field here holds 2131297673 or 2131297674. Code must not reach a
     * neighbouring view by adding an offset to an id. For example, 2131297672 + 1 is not
     * direct_inner_disable.
     */
    public static final int direct_inner_disable = 2131297675;
    public static final int direct_outer_disable = 2131297676;
    public static final int direct_reverse_disable = 2131297677;
    public static final int directions_text = 2131297678;
    public static final int disableFunctionKeysIv = 2131297679;
    public static final int disableFunctionKeysLl = 2131297680;
    public static final int disableHome = 2131297681;
    /**
     * Another jump in the sequence: disableHome is 2131297681 and disable_layout is 2131297685,
     * leaving 2131297682 to 2131297684 unused in this class.
     */
    public static final int disable_layout = 2131297685;
    public static final int disable_mask_layout = 2131297686;
    public static final int disable_mask_layout1 = 2131297687;
    public static final int disable_title_layout = 2131297688;
    public static final int disable_tv = 2131297689;
    public static final int disarmArmBroadcastingIv = 2131297690;
    public static final int disarmArmBroadcastingLl = 2131297691;
    public static final int disarmAuthLl = 2131297692;
    public static final int disarmAuthTv = 2131297693;
    public static final int disarmContactStatusLl = 2131297694;
    public static final int disarmContactStatusTv = 2131297695;
    public static final int disarmPulseDurationLl = 2131297696;
    public static final int disarmPulseDurationTv = 2131297697;
    public static final int disarmRelayModeLl = 2131297698;
    public static final int disarmRelayModeTv = 2131297699;
    public static final int disarmSubSysLl = 2131297700;
    public static final int disarmSubSysStatusIv = 2131297701;
    public static final int disarmSubSysStatusLl = 2131297702;
    public static final int disarmSubSysTv = 2131297703;
    public static final int disarming_state_tv = 2131297704;
    public static final int disjoint = 2131297705;
    public static final int disk = 2131297706;
    public static final int disk_arrow = 2131297707;
    public static final int disk_image = 2131297708;
    public static final int disk_layout = 2131297709;
    public static final int disk_rv = 2131297710;
    public static final int disk_state = 2131297711;
    public static final int dismiss = 2131297712;
    public static final int dismiss_bind_account_btn = 2131297713;
    public static final int display_back = 2131297714;
    public static final int display_edit_img = 2131297715;
    public static final int display_main_layout = 2131297716;
    public static final int display_operating_title_layout = 2131297717;
    public static final int display_show_title_tv = 2131297718;
    public static final int display_show_title_warning_img = 2131297719;
    public static final int display_state_img = 2131297720;
    public static final int display_state_tv = 2131297721;
    public static final int display_view = 2131297722;
    public static final int disturb_hint_tv = 2131297723;
    public static final int disturb_iv = 2131297724;
    public static final int divide = 2131297725;
    public static final int divide_line = 2131297726;
    public static final int divide_view = 2131297727;
    public static final int divider = 2131297728;
    public static final int domain_name_edt = 2131297729;
    public static final int door_display_iv = 2131297730;
    public static final int door_event_list_rn_component_layout = 2131297731;
    public static final int door_main_rn_component_layout = 2131297732;
    public static final int door_operate_iv = 2131297733;
    public static final int door_operation_rn_component_layout = 2131297734;
    public static final int door_status_tv = 2131297735;
    public static final int doorbell_hint = 2131297736;
    public static final int doorbell_introduce_layout = 2131297737;
    public static final int doorbell_reset_tips = 2131297738;
    public static final int doorbell_wifi_layout = 2131297739;
    public static final int dot = 2131297740;
    public static final int dotBottomView = 2131297741;
    public static final int dotTopView = 2131297742;
    public static final int dot_line_view = 2131297743;
    public static final int doubleZoneGl = 2131297744;
    public static final int doubleZoneSwitchIv = 2131297745;
    public static final int doubleZoneSwitchLl = 2131297746;
    public static final int double_light_btn = 2131297747;
    public static final int double_light_layout = 2131297748;
    public static final int double_light_progressbar = 2131297749;
    public static final int double_light_retry = 2131297750;
    public static final int double_light_state = 2131297751;
    public static final int double_light_title = 2131297752;
    public static final int double_slide_seek_bar = 2131297753;
    public static final int downloadLayout = 2131297754;
    /**
     * download_HC and download_HC_help keep upper-case letters inside a snake_case name. They are
     * two separate ids, one apart.
     */
    public static final int download_HC = 2131297755;
    public static final int download_HC_help = 2131297756;
    public static final int download_btn = 2131297757;
    public static final int download_picture = 2131297758;
    public static final int download_result_tip = 2131297759;
    public static final int downloading = 2131297760;
    public static final int downloading_gif = 2131297761;
    public static final int downloading_number = 2131297762;
    public static final int dragAnticlockwise = 2131297763;
    public static final int dragClockwise = 2131297764;
    public static final int dragDown = 2131297765;
    public static final int dragEnd = 2131297766;
    public static final int dragLeft = 2131297767;
    public static final int dragRight = 2131297768;
    public static final int dragStart = 2131297769;
    public static final int dragUp = 2131297770;
    public static final int drag_delete_area = 2131297771;
    public static final int dropdown_menu = 2131297772;
    public static final int dstLly = 2131297773;
    public static final int dstStatus = 2131297774;
    public static final int duration = 2131297775;
    public static final int dvr_face_layout = 2131297776;
    public static final int dvr_nvr_message = 2131297777;
    public static final int dvr_nvr_title = 2131297778;
    public static final int e_tv = 2131297779;
    public static final int easeIn = 2131297780;
    public static final int easeInOut = 2131297781;
    public static final int easeOut = 2131297782;
    public static final int east = 2131297783;
    public static final int edit_account_clear_img = 2131297784;
    public static final int edit_ap_admin_pwd_password = 2131297785;
    public static final int edit_device_password = 2131297786;
    public static final int edit_hint_tv = 2131297787;
    public static final int edit_input_account = 2131297788;
    public static final int edit_input_verify_code = 2131297789;
    public static final int edit_layout = 2131297790;
    public static final int edit_name = 2131297791;
    public static final int edit_name_iv = 2131297792;
    public static final int edit_policy_confirm_btn = 2131297793;
    public static final int edit_query = 2131297794;
    public static final int edit_text = 2131297795;
    public static final int edit_tv = 2131297796;
    public static final int edit_verify_code = 2131297797;
    public static final int edit_wifi_password = 2131297798;
    public static final int edtPassword = 2131297799;
    public static final int edt_parent_directory_custom = 2131297800;
    public static final int edt_secondary_directory_custom = 2131297801;
    public static final int eight_tv = 2131297802;
    public static final int elastic = 2131297803;
    public static final int emailAddressTv = 2131297804;
    public static final int emailLl = 2131297805;
    public static final int email_address_content = 2131297806;
    public static final int email_and_mobile_group = 2131297807;
    public static final int email_backup_switch = 2131297808;
    public static final int email_et = 2131297809;
    public static final int email_et_layout = 2131297810;
    public static final int email_layout = 2131297811;
    public static final int email_notification_tv_error = 2131297812;
    public static final int email_switch = 2131297813;
    public static final int email_tv = 2131297814;
    public static final int emergencyEventCb = 2131297815;
    public static final int emergencyEventLl = 2131297816;
    public static final int employee_id = 2131297817;
    public static final int employee_logo = 2131297818;
    public static final int employee_name = 2131297819;
    public static final int empty = 2131297820;
    /**
     * emptyRl (2131297821) and empty_rl (2131297827) differ only in casing style, yet they are
     * different constants with different values. Swapping one for the other would look up a
     * different view.
     */
    public static final int emptyRl = 2131297821;
    public static final int emptyTv = 2131297822;
    public static final int empty_image = 2131297823;
    public static final int empty_iv = 2131297824;
    public static final int empty_layout = 2131297825;
    public static final int empty_reference = 2131297826;
    public static final int empty_rl = 2131297827;
    public static final int empty_text = 2131297828;
    public static final int empty_tv = 2131297829;
    public static final int empty_view = 2131297830;
    public static final int empty_wish_layout = 2131297831;
    public static final int enable_btn = 2131297832;
    public static final int encode_failed = 2131297833;
    public static final int encode_succeeded = 2131297834;
    public static final int encrypt_button = 2131297835;
    public static final int encrypt_layout = 2131297836;
    public static final int encrypt_parent_layout = 2131297837;
    public static final int encryption_type_cancel = 2131297838;
    public static final int encryption_type_none_layout = 2131297839;
    public static final int encryption_type_none_tag = 2131297840;
    public static final int encryption_type_tablerow = 2131297841;
    public static final int encryption_type_textview = 2131297842;
    public static final int encryption_type_wep_layout = 2131297843;
    public static final int encryption_type_wep_tag = 2131297844;
    public static final int encryption_type_wpa_layout = 2131297845;
    public static final int encryption_type_wpa_tag = 2131297846;
    public static final int enctypt_hint_tv = 2131297847;
    public static final int end = 2131297848;
    public static final int endDateLl = 2131297849;
    public static final int endDateTv = 2131297850;
    public static final int endInside = 2131297851;
    public static final int endToStart = 2131297852;
    public static final int end_padder = 2131297853;
    public static final int enhance_tab_view = 2131297854;
    public static final int ensure_btn = 2131297855;
    public static final int ent_message_player_divide_line = 2131297856;
    public static final int ent_toolbar_divide_line = 2131297857;
    /**
     * The sequence jumps from ent_toolbar_divide_line at 2131297857 to 2131297860, so the two
     * values in between are not held by any field here.
     */
    public static final int enter_able_personnel_num = 2131297860;
    public static final int enter_delay_layout = 2131297861;
    public static final int enter_delay_value_tv = 2131297862;
    public static final int enter_delaytime = 2131297863;
    public static final int enter_delaytime_layout = 2131297864;
    public static final int enter_setting_btn = 2131297865;
    /**
     * The seven entered_num_* fields run in alphabetical order, not place-value order. hundred is
     * 2131297866, hundred_thousand is 2131297867 and one is 2131297869. Any code that walks the
     * digits has to list them by name rather than step through consecutive values.
     */
    public static final int entered_num_hundred = 2131297866;
    public static final int entered_num_hundred_thousand = 2131297867;
    public static final int entered_num_million = 2131297868;
    public static final int entered_num_one = 2131297869;
    public static final int entered_num_ten = 2131297870;
    public static final int entered_num_ten_thousand = 2131297871;
    public static final int entered_num_thousand = 2131297872;
    public static final int entered_people_title_tv = 2131297873;
    public static final int entered_personnel_num = 2131297874;
    /**
     * The entrace_ prefix here and the entrance_ prefix below are separate families.
     * entrace_door_status_tv (2131297875) and entrance_door_status_tv (2131297881) are distinct
     * ids, so merging or respelling either one changes which view a caller gets.
     */
    public static final int entrace_door_status_tv = 2131297875;
    public static final int entrace_more_event = 2131297876;
    public static final int entrace_norecord_layout = 2131297877;
    public static final int entrace_operate_hint_tv = 2131297878;
    public static final int entrance_capture_btn = 2131297879;
    public static final int entrance_device_iv = 2131297880;
    public static final int entrance_door_status_tv = 2131297881;
    public static final int entrance_fail_layout = 2131297882;
    public static final int entrance_finger_reset;
    public static final int entrance_intercom_btn = 2131297884;
    public static final int entrance_layout = 2131297885;
    public static final int entrance_loading_layout = 2131297886;
    public static final int entrance_lock_iv = 2131297887;
    public static final int entrance_play_btn = 2131297888;
    public static final int entrance_reboot_introduce = 2131297889;
    public static final int entrance_record_btn = 2131297890;
    public static final int entrance_reset_introduce1 = 2131297891;
    public static final int entrance_reset_introduce2 = 2131297892;
    public static final int entrance_status_iv = 2131297893;
    public static final int entrance_status_tv = 2131297894;
    public static final int errorLayout = 2131297895;
    public static final int errorPage = 2131297896;
    public static final int errorRetryLayout = 2131297897;
    public static final int errorTv = 2131297898;
    public static final int error_content = 2131297899;
    public static final int error_icon = 2131297900;
    public static final int error_image = 2131297901;
    public static final int error_layout = 2131297902;
    public static final int error_password_alert_tv = 2131297903;
    public static final int error_text = 2131297904;
    public static final int error_tip_layout = 2131297905;
    public static final int error_title = 2131297906;
    public static final int et_account_code = 2131297907;
    public static final int et_auth_name = 2131297908;
    public static final int et_auth_pwd = 2131297909;
    public static final int et_camera_name = 2131297910;
    public static final int et_confirm_password = 2131297911;
    public static final int et_container;
    public static final int et_custom;
    public static final int et_device_id = 2131297914;
    public static final int et_device_port = 2131297915;
    public static final int et_device_serial;
    public static final int et_dns1 = 2131297917;
    public static final int et_dns2 = 2131297918;
    public static final int et_duress_pwd = 2131297919;
    public static final int et_gateway = 2131297920;
    public static final int et_heart_beat_time = 2131297921;
    public static final int et_http_port = 2131297922;
    public static final int et_ip_address = 2131297923;
    public static final int et_isup_pwd = 2131297924;
    public static final int et_key = 2131297925;
    /**
     * et_keypad_password (2131297926) and et_keypad_pwd (2131297927) are two distinct ids, not
     * aliases. The same holds for et_password (2131297933) and et_pwd (2131297936).
     */
    public static final int et_keypad_password = 2131297926;
    public static final int et_keypad_pwd = 2131297927;
    public static final int et_mac = 2131297928;
    public static final int et_mask = 2131297929;
    public static final int et_name = 2131297930;
    public static final int et_nike_name = 2131297931;
    public static final int et_openHCServer = 2131297932;
    public static final int et_password = 2131297933;
    public static final int et_password_confirm = 2131297934;
    public static final int et_port = 2131297935;
    public static final int et_pwd = 2131297936;
    public static final int et_receiver_address = 2131297937;
    public static final int et_receiver_name = 2131297938;
    public static final int et_retry_count = 2131297939;
    /**
     * The widest jump in this class: et_retry_count is 2131297939 and et_sender_address is
     * 2131297952, so the twelve values from 2131297940 to 2131297951 belong to no field here.
     */
    public static final int et_sender_address = 2131297952;
    public static final int et_sender_name = 2131297953;
    public static final int et_serial_num = 2131297954;
    public static final int et_server_add = 2131297955;
    public static final int et_smtp_server_address = 2131297956;
    public static final int et_smtp_server_port = 2131297957;
    public static final int et_stream_pwd;
    public static final int et_text = 2131297959;
    public static final int et_url = 2131297960;
    public static final int et_username = 2131297961;
    public static final int et_video_encryption_password = 2131297962;
    public static final int eventAlarmGl = 2131297963;
    public static final int eventAlarmTv = 2131297964;
    public static final int eventArmGl = 2131297965;
    public static final int eventArmTv = 2131297966;
    public static final int eventClearAlarmGl = 2131297967;
    public static final int eventClearAlarmTv = 2131297968;
    public static final int eventDeleteAlarm = 2131297969;
    public static final int eventDeleteArm = 2131297970;
    public static final int eventDeleteClearAlarm = 2131297971;
    public static final int eventDeleteDisarm = 2131297972;
    public static final int eventDeleteDisarmIv = 2131297973;
    public static final int eventDeleteFault = 2131297974;
    public static final int eventDeleteManual = 2131297975;
    public static final int eventDeleteManualCtrl = 2131297976;
    public static final int eventDeleteSchedule = 2131297977;
    public static final int eventDeleteZone = 2131297978;
    public static final int eventDisarmGl = 2131297979;
    public static final int eventDisarmTv = 2131297980;
    public static final int eventFaultGl = 2131297981;
    public static final int eventFaultTv = 2131297982;
    public static final int eventManualCtrlGl = 2131297983;
    public static final int eventManualCtrlTv = 2131297984;
    public static final int eventManualGl = 2131297985;
    public static final int eventManualTv = 2131297986;
    public static final int eventScheduleGl = 2131297987;
    public static final int eventScheduleTv = 2131297988;
    public static final int eventScrollView = 2131297989;
    public static final int eventTypeTv = 2131297990;
    public static final int eventVideoParameterSetting = 2131297991;
    public static final int eventZoneGl = 2131297992;
    public static final int eventZoneTv = 2131297993;
    public static final int event_container_layout = 2131297994;
    public static final int event_list_layout = 2131297995;
    public static final int event_list_lv = 2131297996;
    public static final int event_message_push_setting = 2131297997;
    public static final int event_type_list_lv = 2131297998;
    public static final int event_type_rb = 2131297999;
    public static final int exCommPacketLossGl = 2131298000;
    public static final int exCommPacketLossLl = 2131298001;
    public static final int exCommPacketLossTv = 2131298002;
    public static final int exDevStatusEventCb = 2131298003;
    public static final int exDevStatusEventLl = 2131298004;
    public static final int exDevTamperEventCb = 2131298005;
    public static final int exDevTamperEventLl = 2131298006;
    public static final int exceptGl = 2131298007;
    public static final int exception_edit = 2131298008;
    public static final int exception_event_device_name = 2131298009;
    public static final int exception_event_name = 2131298010;
    public static final int exception_event_time = 2131298011;
    /**
     * exception_event_time is 2131298011 and exit_delay_layout is 2131298013, so 2131298012 is
     * skipped.
     */
    public static final int exit_delay_layout = 2131298013;
    public static final int exit_delay_value_tv = 2131298014;
    public static final int exit_delaytime = 2131298015;
    public static final int exit_delaytime_layout = 2131298016;
    public static final int expand_activities_button = 2131298017;
    public static final int expand_icon = 2131298018;
    public static final int expand_iv = 2131298019;
    public static final int expanded_menu = 2131298020;
    public static final int experience_immediately_btn;
    public static final int explain_iv1 = 2131298022;
    public static final int explain_iv2 = 2131298023;
    public static final int extDeviceRv = 2131298024;
    public static final int ext_content_layout = 2131298025;
    public static final int ez_net_tv_error = 2131298026;
    public static final int f_tv = 2131298027;
    public static final int face_mode_layout = 2131298028;
    public static final int fade = 2131298029;
    public static final int failLayout = 2131298030;
    public static final int fail_hint_tv = 2131298031;
    public static final int fail_layout = 2131298032;
    public static final int fail_reason_tv = 2131298033;
    public static final int fail_retry_btn = 2131298034;
    public static final int failedMsg = 2131298035;
    public static final int failed_hint = 2131298036;
    public static final int failed_img = 2131298037;
    public static final int failed_tips = 2131298038;
    public static final int failure = 2131298039;
    public static final int failure_icon = 2131298040;
    public static final int failure_text = 2131298041;
    public static final int familyEmailArrow = 2131298042;
    public static final int familyEmailRyt = 2131298043;
    public static final int familyEmailTv = 2131298044;
    public static final int familyEmailValueTv = 2131298045;
    public static final int familyUserLyt = 2131298046;
    public static final int faq_layout = 2131298047;
    public static final int faq_layout_notice = 2131298048;
    public static final int faultContactStatusLl = 2131298049;
    public static final int faultContactStatusTv = 2131298050;
    public static final int faultDetect = 2131298051;
    public static final int faultDetectDescTv = 2131298052;
    public static final int faultDetectRv = 2131298053;
    public static final int faultDetectStateIv = 2131298054;
    public static final int faultPulseDurationLl = 2131298055;
    public static final int faultPulseDurationTv = 2131298056;
    public static final int faultRelayModeLl = 2131298057;
}
