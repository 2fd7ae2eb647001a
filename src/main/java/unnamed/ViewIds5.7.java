package unnamed;

// View resource ids.
public final class ViewIds5 {
    /**
     * Each value uses the packed Android resource id layout 0xPPTTEEEE: a package byte, a type
     * byte, then an entry index. For example, 2131300749 is 0x7F09118D, which gives package 0x7F,
     * type 0x09 and entry 0x118D. Every initialized value in this class shares the 0x7F09 prefix.
     */
    public static final int service_pack_status_tv = 2131300749;
    public static final int service_pack_type_tv = 2131300750;
    /**
     * Values are not contiguous: 2131300750 is followed by 2131300752. An id can't be worked out
     * from a field's position, so look each one up by name.
     */
    public static final int service_provider_title_tv = 2131300752;
    /**
     * Values rise in the same order as the names compare by character. Uppercase letters sort
     * before underscore, so setDateLayout (2131300756) comes before set_valid_pwd_status_cb
     * (2131300763).
     */
    public static final int setDateLayout = 2131300756;
    public static final int setVideoEncryptionPwdBtn = 2131300757;
    public static final int set_valid_pwd_status_cb = 2131300763;
    public static final int set_video_pwd_status_cb = 2131300764;
    public static final int settingIv = 2131300765;
    public static final int settingRv = 2131300766;
    public static final int setting_icon;
    public static final int setting_item_ext_layout = 2131300770;
    public static final int setting_item_layout = 2131300771;
    public static final int setting_parent_rl = 2131300775;
    public static final int settings_item_icon_iv = 2131300781;
    public static final int settings_item_tag_tv = 2131300783;
    public static final int settings_item_title_tv = 2131300784;
    public static final int share_divide_block = 2131300788;
    public static final int share_tv = 2131300792;
    public static final int share_window_layout = 2131300794;
    public static final int sharedValueSet = 2131300795;
    public static final int sharedValueUnset = 2131300796;
    public static final int shared_device_list_recyclerview = 2131300797;
    public static final int shortcut = 2131300802;
    public static final int shortcut_button_edit_list = 2131300804;
    public static final int showCustom = 2131300805;
    public static final int showHome = 2131300806;
    public static final int showTitle = 2131300807;
    public static final int show_installer_btn = 2131300810;
    public static final int signalStrengthAIL = 2131300818;
    public static final int signalTestBgIv = 2131300819;
    public static final int signalTestBgRunningIv = 2131300820;
    public static final int signal_test = 2131300822;
    public static final int sim1MainTv = 2131300826;
    public static final int sim2Layout = 2131300827;
    public static final int sim2MainTv = 2131300828;
    public static final int sim2SettingLabelTv = 2131300829;
    public static final int sim2SettingLl = 2131300830;
    public static final int simFaultDetectIv;
    public static final int simFaultDetectLl;
    public static final int simLayout = 2131300833;
    public static final int simSettingLabelTv = 2131300834;
    public static final int simSettingLl = 2131300835;
    public static final int simpleRecoverTv = 2131300836;
    public static final int sin = 2131300837;
    public static final int single_arrow_right = 2131300838;
    public static final int single_company_layout = 2131300840;
    public static final int single_defend_state;
    public static final int siteNameTv = 2131300845;
    public static final int site_detail_remarks_more_imageview = 2131300848;
    public static final int site_detail_remarks_textview = 2131300849;
    public static final int site_detail_rental_mode_desc = 2131300850;
    public static final int site_device_list_recyclerview = 2131300851;
    public static final int site_device_policy_arc = 2131300852;
    public static final int site_device_recyclerview = 2131300853;
    public static final int site_id_copy_iv = 2131300855;
    public static final int site_id_tv = 2131300856;
    public static final int site_installer_device_permission = 2131300858;
    public static final int site_more_iv = 2131300862;
    public static final int site_name_tv = 2131300863;
    public static final int site_remarks_layout = 2131300864;
    public static final int sixty_iv;
    public static final int sixty_layout;
    public static final int skipped = 2131300870;
    public static final int slide = 2131300872;
    public static final int slide_block_view;
    public static final int smart_chime_ckb = 2131300874;
    public static final int smart_fill_light_cb = 2131300875;
    public static final int smart_fill_light_layout = 2131300876;
    public static final int smart_gif_iv = 2131300877;
    public static final int smart_layout = 2131300878;
    public static final int smart_red_light_seekbar = 2131300879;
    public static final int smart_red_light_seekbar_layout = 2131300880;
    public static final int smart_white_light_seekbar = 2131300881;
    public static final int smart_white_light_seekbar_layout = 2131300882;
    public static final int smoke_detector_reset = 2131300883;
    public static final int snackbar_action = 2131300887;
    public static final int snackbar_text = 2131300888;
    public static final int software = 2131300891;
    public static final int some = 2131300893;
    public static final int sound_collect_btn = 2131300895;
    public static final int sound_collect_retry = 2131300898;
    public static final int sound_seeker;
    public static final int south = 2131300900;
    public static final int spaceView = 2131300902;
    public static final int space_around = 2131300903;
    public static final int space_between = 2131300904;
    public static final int space_evenly = 2131300905;
    public static final int space_s = 2131300906;
    public static final int spacer = 2131300907;
    public static final int special_effects_controller_view_tag = 2131300909;
    public static final int spline = 2131300913;
    public static final int split_action_bar = 2131300914;
    public static final int spread = 2131300915;
    public static final int spread_inside = 2131300916;
    public static final int spring = 2131300917;
    public static final int square = 2131300918;
    public static final int src_atop = 2131300919;
    public static final int src_in = 2131300920;
    public static final int src_over = 2131300921;
    /**
     * The name is used exactly as spelled. findViewById matches on the number, not the field name,
     * so renaming the field affects only Java references to it.
     */
    public static final int srivice_content = 2131300922;
    public static final int ssidAIL = 2131300923;
    public static final int standard = 2131300924;
    public static final int start = 2131300925;
    public static final int startDateLl;
    public static final int startDateTv;
    public static final int startHorizontal = 2131300928;
    public static final int startRegisterTv = 2131300930;
    public static final int startToEnd = 2131300931;
    public static final int startVertical = 2131300932;
    public static final int start_face_capture_btn = 2131300933;
    public static final int state = 2131300937;
    public static final int state_guard;
    public static final int state_iv;
    public static final int state_one_tv;
    public static final int state_two_tv;
    public static final int staticLayout = 2131300945;
    public static final int staticPostLayout = 2131300946;
    public static final int statistic_divide_line = 2131300948;
    /**
     * statusIv, statusTv, status_tv (2131300958) and tvStatus (2131301370) are four separate ids.
     * Looking a view up with a similar-looking name can return null or a different view.
     */
    public static final int statusIv = 2131300952;
    public static final int statusTv = 2131300953;
    public static final int status_bar_latest_event_content = 2131300954;
    public static final int status_info_layout = 2131300955;
    public static final int status_tv = 2131300958;
    public static final int stautsManualCtrlIv;
    public static final int step_first_error = 2131300968;
    public static final int step_second_error = 2131300969;
    public static final int step_second_tips_view = 2131300970;
    public static final int step_third_tips_view = 2131300971;
    public static final int stop = 2131300972;
    public static final int stretch = 2131300978;
    public static final int subEventTypeLl = 2131300979;
    public static final int subEventTypeTv = 2131300980;
    public static final int sub_left_space = 2131300982;
    public static final int sub_line = 2131300983;
    public static final int sub_system_item = 2131300984;
    public static final int sub_title_text = 2131300985;
    public static final int sub_title_tv = 2131300987;
    public static final int submenuarrow = 2131300988;
    public static final int submit_area = 2131300989;
    public static final int submit_btn;
    public static final int subsys_check_mode;
    public static final int subsys_tag_layout = 2131300992;
    public static final int subsystemAi2 = 2131300993;
    public static final int subsystemAil = 2131300994;
    public static final int subsystemContainer;
    public static final int subsystemEnableIv;
    public static final int subsystemManagement;
    public static final int subsystemNameEditTv;
    public static final int subsystemNameLl;
    public static final int subsystemNameTv;
    public static final int subsystemRv;
    public static final int subsystemTab;
    public static final int subsystemViewPager;
    public static final int subsystem_enable_ll = 2131301004;
    public static final int subsystem_enable_rb;
    public static final int super_installer_block = 2131301009;
    public static final int sure_btn = 2131301013;
    public static final int surface_view = 2131301015;
    public static final int swiping_card_item = 2131301026;
    public static final int switch_btn = 2131301029;
    public static final int switch_button = 2131301030;
    public static final int switch_local = 2131301036;
    public static final int switch_remote = 2131301040;
    public static final int systemFaultDetectIv = 2131301045;
    public static final int systemFaultDetectLl = 2131301046;
    public static final int systemMaintenance;
    public static final int systemOption;
    public static final int systemStatusCb;
    public static final int systemStatusEventCb;
    public static final int systemStatusEventLl;
    public static final int systemStatusLl;
    public static final int systemStatusReportIv;
    public static final int systemStatusReportLl;
    public static final int system_item_layout;
    public static final int system_list_lv;
    public static final int system_tv;
    public static final int tabMode = 2131301060;
    public static final int tab_item_indicator = 2131301066;
    public static final int tab_item_text = 2131301067;
    public static final int tab_layout = 2131301068;
    /**
     * As resource ids, these values can serve as keys for View.setTag(int, Object). That method
     * throws IllegalArgumentException when key >>> 24 is below 2. Here 2131301087 >>> 24 is 0x7F,
     * or 127.
     */
    public static final int tag_accessibility_actions = 2131301087;
    public static final int tag_accessibility_clickable_spans = 2131301088;
    public static final int tag_accessibility_heading = 2131301089;
    public static final int tag_accessibility_pane_title = 2131301090;
    /**
     * Tag keys only need to be distinct from one another. 2131301091 through 2131301102 are
     * consecutive, so each tag_key_* field stores and reads its own slot on a view.
     */
    public static final int tag_key_bitmap = 2131301091;
    public static final int tag_key_flag = 2131301092;
    public static final int tag_key_order = 2131301093;
    public static final int tag_key_path = 2131301094;
    public static final int tag_key_position = 2131301095;
    public static final int tag_key_position_expand = 2131301096;
    public static final int tag_key_selected = 2131301097;
    public static final int tag_key_value = 2131301098;
    /**
     * tag_key_value, tag_key_value1, tag_key_value2 and tag_key_value3 are separate keys
     * (2131301098 to 2131301101). A value set under one can't be read back under another.
     */
    public static final int tag_key_value1 = 2131301099;
    public static final int tag_key_value2 = 2131301100;
    public static final int tag_key_value3 = 2131301101;
    public static final int tag_key_zoom_imageview = 2131301102;
    public static final int tag_on_apply_window_listener = 2131301104;
    public static final int tag_on_receive_content_listener = 2131301105;
    public static final int tag_on_receive_content_mime_types = 2131301106;
    public static final int tag_permission = 2131301107;
    public static final int tag_permission_single_line = 2131301108;
    public static final int tag_screen_reader_focusable = 2131301109;
    public static final int tag_state_description = 2131301110;
    public static final int tag_transition_group = 2131301111;
    public static final int tag_unhandled_key_event_manager = 2131301112;
    public static final int tag_unhandled_key_listeners = 2131301113;
    public static final int tag_window_insets_animation_callback = 2131301114;
    public static final int tamperLinkageAlarmIv;
    public static final int tamperLinkageAlarmLl;
    public static final int telLineBrokenDetectIv;
    public static final int telLineBrokenDetectLl;
    public static final int temperature = 2131301123;
    public static final int temperatureEt = 2131301124;
    public static final int temperature_range_point = 2131301125;
    public static final int template = 2131301126;
    public static final int tenant_guide_tip_text = 2131301128;
    public static final int testRemainingTimeMinuteTv = 2131301148;
    public static final int testRemainingTimeSecondTv = 2131301149;
    public static final int testSwitchBtn = 2131301150;
    public static final int test_checkbox_android_button_tint = 2131301152;
    public static final int test_checkbox_app_button_tint = 2131301153;
    public static final int test_radiobutton_android_button_tint = 2131301154;
    public static final int test_radiobutton_app_button_tint = 2131301155;
    public static final int testingLl = 2131301156;
    public static final int text = 2131301157;
    public static final int text2 = 2131301158;
    public static final int textSpacerNoButtons = 2131301177;
    public static final int textSpacerNoTitle = 2131301178;
    public static final int textWatcher = 2131301187;
    public static final int text_content_tv = 2131301191;
    public static final int text_input_end_icon = 2131301192;
    public static final int text_input_error_icon = 2131301193;
    public static final int text_input_start_icon = 2131301194;
    public static final int text_view_hint = 2131301200;
    public static final int textinput_counter = 2131301203;
    public static final int textinput_error = 2131301204;
    public static final int textinput_helper_text = 2131301205;
    public static final int textinput_placeholder = 2131301206;
    public static final int textinput_prefix_text = 2131301207;
    public static final int textinput_suffix_text = 2131301208;
    public static final int thermometrySetting = 2131301210;
    public static final int thirdAttendanceControlCb = 2131301211;
    public static final int third_attendance_textview = 2131301212;
    public static final int third_policy_attendance_layout = 2131301213;
    public static final int thirty_iv;
    public static final int thirty_layout;
    public static final int thresholdLl;
    public static final int thresholdTv;
    public static final int time = 2131301221;
    public static final int timeGl;
    public static final int timeManagement;
    public static final int timeTab;
    public static final int timeViewPager;
    public static final int timeZone;
    public static final int timeZoneLly;
    public static final int timepicker = 2131301242;
    public static final int tip1_dot = 2131301243;
    public static final int tip2_dot = 2131301244;
    public static final int tipTop = 2131301245;
    public static final int tips;
    /**
     * The name is used exactly as spelled. titleBar (2131301255), title_bar_back_finish and the
     * other title bar ids are separate ids from this one.
     */
    public static final int titla_bar = 2131301252;
    public static final int title;
    public static final int title1 = 2131301254;
    public static final int titleBar = 2131301255;
    public static final int titleDividerNoCustom = 2131301256;
    public static final int title_arrow_iv;
    public static final int title_bar;
    public static final int title_bar_back_finish = 2131301262;
    public static final int title_bar_right_save = 2131301264;
    public static final int title_layout = 2131301267;
    public static final int title_left = 2131301268;
    public static final int title_right = 2131301274;
    public static final int title_template = 2131301280;
    public static final int title_text = 2131301281;
    public static final int title_text_layout = 2131301282;
    public static final int title_tv;
    public static final int to_check_password_btn = 2131301284;
    public static final int toast_root = 2131301295;
    public static final int toast_tv = 2131301296;
    public static final int top = 2131301304;
    public static final int topPanel = 2131301305;
    public static final int top_divider;
    public static final int top_image = 2131301309;
    public static final int top_layout = 2131301310;
    public static final int top_part_view = 2131301311;
    public static final int top_tip = 2131301312;
    public static final int top_tip_lly = 2131301313;
    public static final int top_title_tv = 2131301314;
    public static final int totalView = 2131301316;
    public static final int touch_outside = 2131301320;
    public static final int transferring_progress = 2131301328;
    public static final int transferring_tip = 2131301329;
    public static final int transition_current_scene = 2131301332;
    public static final int transition_layout_save = 2131301333;
    public static final int transition_position = 2131301334;
    public static final int transition_scene_layoutid_cache = 2131301335;
    public static final int transition_transform = 2131301336;
    public static final int trial_alarm_item = 2131301337;
    public static final int triangle = 2131301338;
    public static final int trust_device_arrow_iv = 2131301341;
    public static final int trust_device_btn = 2131301342;
    public static final int trust_device_check_box_iv = 2131301343;
    public static final int trust_device_info_tv = 2131301344;
    public static final int trust_device_iv = 2131301345;
    public static final int trust_device_tv = 2131301346;
    public static final int trust_more_device_tv = 2131301347;
    public static final int trust_original_company_selected_switch = 2131301348;
    public static final int tv = 2131301351;
    public static final int tvDeviceName;
    public static final int tvDeviceNameAnim;
    public static final int tvDeviceWifiConfigTip = 2131301357;
    public static final int tvInfo;
    public static final int tvIntroduce1 = 2131301359;
    public static final int tvIntroduce2 = 2131301360;
    public static final int tvProbeName;
    public static final int tvSSID = 2131301369;
    public static final int tvStatus = 2131301370;
    public static final int tvTip = 2131301371;
    public static final int tvTitle = 2131301372;
    public static final int tvUnSelectedNameAnim;
    public static final int tv_abnormal = 2131301375;
    public static final int tv_ac_text = 2131301379;
    public static final int tv_access_control_name = 2131301380;
    public static final int tv_access_control_service_function_content = 2131301381;
    public static final int tv_access_control_service_function_title = 2131301382;
    public static final int tv_account = 2131301383;
    public static final int tv_add;
    public static final int tv_add_complete_need_upgrade_tips = 2131301389;
    public static final int tv_add_complete_skip = 2131301390;
    public static final int tv_add_device;
    public static final int tv_add_device_prompt_tip1 = 2131301393;
    public static final int tv_add_device_prompt_tip2 = 2131301394;
    public static final int tv_add_remote_ctrl = 2131301396;
    public static final int tv_add_tip = 2131301398;
    public static final int tv_add_wifi = 2131301399;
    public static final int tv_alarm;
    public static final int tv_alarm_duration;
    public static final int tv_alarm_link_tip = 2131301404;
    public static final int tv_alarm_status;
    public static final int tv_alarming;
    public static final int tv_alg = 2131301408;
    public static final int tv_all_away_arm = 2131301409;
    public static final int tv_all_clear = 2131301410;
    public static final int tv_all_disarm = 2131301411;
    public static final int tv_all_stay_arm = 2131301412;
    public static final int tv_all_subsys_operate;
    public static final int tv_all_subsys_status = 2131301414;
    public static final int tv_ap_config = 2131301415;
    /**
     * tv_arc_1 to tv_arc_4 take consecutive ids from 2131301416 to 2131301419. Code that derives
     * one from another by adding an offset relies on that run staying unbroken.
     */
    public static final int tv_arc_1 = 2131301416;
    public static final int tv_arc_2 = 2131301417;
    public static final int tv_arc_3 = 2131301418;
    public static final int tv_arc_4 = 2131301419;
    public static final int tv_arc_name = 2131301420;
    public static final int tv_arc_number = 2131301421;
    public static final int tv_arc_service_function_devices_num = 2131301422;
    public static final int tv_arc_service_function_title = 2131301423;
    public static final int tv_arc_share_permission_tip = 2131301424;
    public static final int tv_area = 2131301425;
    public static final int tv_area_location = 2131301426;
    public static final int tv_area_name = 2131301427;
    public static final int tv_area_population_limit = 2131301428;
    public static final int tv_area_status = 2131301429;
    public static final int tv_arm;
    public static final int tv_arm_en = 2131301431;
    public static final int tv_arm_home = 2131301432;
    public static final int tv_arm_led_en = 2131301433;
    public static final int tv_arm_led_tip = 2131301434;
    public static final int tv_arm_outside = 2131301435;
    public static final int tv_arm_permission;
    public static final int tv_arm_process_en = 2131301437;
    public static final int tv_arm_removal = 2131301438;
    public static final int tv_arm_terminal = 2131301439;
    public static final int tv_arm_tip;
    public static final int tv_arming;
    public static final int tv_atp_delay_time = 2131301442;
    public static final int tv_atp_delay_tip = 2131301443;
    public static final int tv_auto_arm_time;
    public static final int tv_auto_disarm_time;
    public static final int tv_auto_hosting_description = 2131301455;
    public static final int tv_auto_hosting_label = 2131301456;
    public static final int tv_away_arm;
    public static final int tv_batch_share_label = 2131301462;
    public static final int tv_battery;
    public static final int tv_battery_status;
    public static final int tv_battery_text = 2131301465;
    public static final int tv_blue_light_flash_quick = 2131301467;
    public static final int tv_bypass_arm_en = 2131301468;
    public static final int tv_bypass_arm_tip = 2131301469;
    public static final int tv_camera_name;
    public static final int tv_cancel = 2131301471;
    public static final int tv_card;
    public static final int tv_card_count = 2131301473;
    public static final int tv_card_tip;
    public static final int tv_card_type;
    public static final int tv_certain = 2131301482;
    public static final int tv_channel = 2131301483;
    public static final int tv_channel_link = 2131301484;
    public static final int tv_channel_name;
    public static final int tv_channel_no;
    public static final int tv_channel_subsys = 2131301487;
    public static final int tv_charge = 2131301488;
    public static final int tv_check_item = 2131301489;
    public static final int tv_check_upgrade_status = 2131301490;
    public static final int tv_checked = 2131301491;
    public static final int tv_chime_tip;
    public static final int tv_chime_type;
    public static final int tv_clear;
    public static final int tv_clear_alarm = 2131301495;
    public static final int tv_cloud_attendance = 2131301496;
    public static final int tv_cloud_storage_service_function_devices_num = 2131301501;
    public static final int tv_cloud_storage_service_function_title = 2131301502;
    public static final int tv_common_mode = 2131301507;
    public static final int tv_complete = 2131301508;
    public static final int tv_config_label = 2131301509;
    public static final int tv_confirm = 2131301510;
    public static final int tv_connect_status;
    public static final int tv_content = 2131301513;
    public static final int tv_continue_output_tip;
    public static final int tv_convergence_service_function_content = 2131301515;
    public static final int tv_convergence_service_function_red_point = 2131301516;
    public static final int tv_convergence_service_function_title = 2131301517;
    public static final int tv_count;
    public static final int tv_country = 2131301520;
    public static final int tv_current_chime_name_title = 2131301522;
    public static final int tv_current_chime_serial = 2131301523;
    public static final int tv_data;
    public static final int tv_data_text = 2131301538;
    public static final int tv_defend_type;
    public static final int tv_del = 2131301541;
    public static final int tv_delay1;
    public static final int tv_delay1_time;
    public static final int tv_delay2;
    public static final int tv_delay2_time;
    public static final int tv_delay_time;
    public static final int tv_detection_progress = 2131301548;
    public static final int tv_detector_type;
    public static final int tv_device;
    public static final int tv_device_box_status = 2131301551;
    public static final int tv_device_load_fail;
    public static final int tv_device_name;
    public static final int tv_device_name_layout = 2131301554;
    public static final int tv_device_type = 2131301556;
    public static final int tv_directory_structure = 2131301557;
    public static final int tv_disarm;
    public static final int tv_door_bell_tip;
    public static final int tv_double_knock_time;
    public static final int tv_double_knock_time_tip;
    public static final int tv_drag = 2131301569;
    public static final int tv_drag_tip = 2131301570;
    public static final int tv_duress_pwd_invalid = 2131301571;
    public static final int tv_eco_tip = 2131301572;
    public static final int tv_edit_popwindow_title = 2131301573;
    /**
     * This is the highest value in the class: 2131301574 is 0x7F0914C6, so entry 0x14C6. The
     * initialized entries here span 0x118D to 0x14C6 within type 0x09.
     */
    public static final int tv_edit_share = 2131301574;
}
