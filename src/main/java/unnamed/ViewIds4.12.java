package unnamed;

/**
 * Every field is a static int, so nothing here needs an instance. The values rise strictly by name
 * order, from 2131301208 (textinput_suffix_text) to 2131301643 (tv_id), and no two fields share a
 * value. Code that matches on these numbers compares raw ints, so a repeated value would make two
 * names indistinguishable.
 */
public final class ViewIds4 {
    /**
     * This field and every other one with an initializer is a compile-time constant. javac copies
     * the number into each class that reads it, so changing a value here has no effect on those
     * classes until they are recompiled.
     */
    public static final int textinput_suffix_text = 2131301208;
    public static final int texture_view = 2131301209;
    public static final int thermometrySetting = 2131301210;
    public static final int thirdAttendanceControlCb = 2131301211;
    public static final int third_attendance_textview = 2131301212;
    public static final int third_policy_attendance_layout = 2131301213;
    public static final int thirty_iv = 2131301214;
    public static final int thirty_layout = 2131301215;
    public static final int three_background_iv = 2131301216;
    public static final int three_item_iv = 2131301217;
    public static final int three_tv = 2131301218;
    public static final int thresholdLl = 2131301219;
    public static final int thresholdTv = 2131301220;
    public static final int time = 2131301221;
    public static final int timeGl = 2131301222;
    public static final int timeManagement = 2131301223;
    public static final int timeTab = 2131301224;
    public static final int timeTv = 2131301225;
    public static final int timeViewPager = 2131301226;
    public static final int timeZone = 2131301227;
    public static final int timeZoneLly = 2131301228;
    public static final int timeZoneMainLly = 2131301229;
    public static final int time_bar = 2131301230;
    public static final int time_bar_layout = 2131301231;
    public static final int time_bar_playback_layout = 2131301232;
    public static final int time_bar_pointer = 2131301233;
    public static final int time_bar_scroll_view = 2131301234;
    public static final int time_bar_text = 2131301235;
    public static final int time_bg = 2131301236;
    public static final int time_down_text = 2131301237;
    public static final int time_filter_rb = 2131301238;
    public static final int time_label_layout = 2131301239;
    public static final int time_tv = 2131301240;
    public static final int timeline_tab = 2131301241;
    public static final int timepicker = 2131301242;
    public static final int tip1_dot = 2131301243;
    public static final int tip2_dot = 2131301244;
    public static final int tipTop = 2131301245;
    public static final int tip_container = 2131301246;
    public static final int tip_device_unbind_password = 2131301247;
    public static final int tip_device_user_name = 2131301248;
    public static final int tip_tv = 2131301249;
    public static final int tip_wifi_error = 2131301250;
    public static final int tips = 2131301251;
    public static final int titla_bar = 2131301252;
    /**
     * This field has no initializer, so it is not a compile-time constant. It cannot be a switch
     * case label or an annotation element value, and readers load it at run time instead of
     * inlining a number. No field here holds 2131301253, the slot between titla_bar and title1.
     */
    public static final int title;
    public static final int title1 = 2131301254;
    public static final int titleBar = 2131301255;
    public static final int titleDividerNoCustom = 2131301256;
    public static final int titleTv = 2131301257;
    public static final int title_alert_tv = 2131301258;
    public static final int title_arrow_iv = 2131301259;
    public static final int title_back_iv = 2131301260;
    /**
     * This field has no initializer and the same limits as title. No field here holds 2131301261,
     * between title_back_iv and title_bar_back_finish.
     */
    public static final int title_bar;
    public static final int title_bar_back_finish = 2131301262;
    public static final int title_bar_layout = 2131301263;
    public static final int title_bar_right_save = 2131301264;
    public static final int title_bar_setting_page = 2131301265;
    public static final int title_hint_layout = 2131301266;
    public static final int title_layout = 2131301267;
    public static final int title_left = 2131301268;
    public static final int title_left_one_btn = 2131301269;
    public static final int title_left_three_btn = 2131301270;
    public static final int title_left_two_btn = 2131301271;
    public static final int title_name = 2131301272;
    public static final int title_name_tv = 2131301273;
    public static final int title_right = 2131301274;
    public static final int title_right_one_btn = 2131301275;
    public static final int title_right_two_btn = 2131301276;
    public static final int title_setting_iv = 2131301277;
    public static final int title_status_tv = 2131301278;
    public static final int title_tab_select_layout = 2131301279;
    public static final int title_template = 2131301280;
    public static final int title_text = 2131301281;
    public static final int title_text_layout = 2131301282;
    public static final int title_tv = 2131301283;
    public static final int to_check_password_btn = 2131301284;
    public static final int to_installer_btn = 2131301285;
    public static final int to_installer_description = 2131301286;
    public static final int to_installer_icon = 2131301287;
    public static final int to_installer_title = 2131301288;
    public static final int to_share_installer_function = 2131301289;
    public static final int to_share_user_function = 2131301290;
    public static final int to_user_btn = 2131301291;
    public static final int to_user_description = 2131301292;
    public static final int to_user_icon = 2131301293;
    public static final int to_user_title = 2131301294;
    public static final int toast_root = 2131301295;
    public static final int toast_tv = 2131301296;
    public static final int today_close_type = 2131301297;
    public static final int today_flow_title_tv = 2131301298;
    public static final int today_flow_value_tv = 2131301299;
    /**
     * This field has no initializer and the same limits as title. No field here holds 2131301300
     * or 2131301301, between today_flow_value_tv (2131301299) and toolbar (2131301302).
     */
    public static final int token_container;
    public static final int toolbar = 2131301302;
    public static final int toolbar_title = 2131301303;
    public static final int top = 2131301304;
    public static final int topPanel = 2131301305;
    public static final int topPortIv = 2131301306;
    public static final int topPortTv = 2131301307;
    public static final int top_divider = 2131301308;
    public static final int top_image = 2131301309;
    public static final int top_layout = 2131301310;
    public static final int top_part_view = 2131301311;
    public static final int top_tip = 2131301312;
    public static final int top_tip_lly = 2131301313;
    public static final int top_title_tv = 2131301314;
    public static final int top_version_text = 2131301315;
    public static final int totalView = 2131301316;
    public static final int total_flow_title_tv = 2131301317;
    public static final int total_flow_value_tv = 2131301318;
    public static final int total_text = 2131301319;
    public static final int touch_outside = 2131301320;
    public static final int track_bar = 2131301321;
    public static final int tracking_prompt_text = 2131301322;
    public static final int traffic_layout = 2131301323;
    public static final int traffic_text = 2131301324;
    public static final int trans_contact_tips = 2131301325;
    public static final int transferCompleteRl = 2131301326;
    public static final int transfer_complete_tv = 2131301327;
    public static final int transferring_progress = 2131301328;
    public static final int transferring_tip = 2131301329;
    /**
     * The numbering skips 2131301330 and 2131301331 after transferring_tip (2131301329). The next
     * value for a name cannot be found by adding 1, so look each one up by its field.
     */
    public static final int transition_current_scene = 2131301332;
    public static final int transition_layout_save = 2131301333;
    public static final int transition_position = 2131301334;
    public static final int transition_scene_layoutid_cache = 2131301335;
    public static final int transition_transform = 2131301336;
    public static final int trial_alarm_item = 2131301337;
    public static final int triangle = 2131301338;
    public static final int trigger_device_action = 2131301339;
    public static final int trigger_device_name = 2131301340;
    public static final int trust_device_arrow_iv = 2131301341;
    public static final int trust_device_btn = 2131301342;
    public static final int trust_device_check_box_iv = 2131301343;
    public static final int trust_device_info_tv = 2131301344;
    public static final int trust_device_iv = 2131301345;
    public static final int trust_device_tv = 2131301346;
    public static final int trust_more_device_tv = 2131301347;
    public static final int trust_original_company_selected_switch = 2131301348;
    /**
     * The numbering skips 2131301349 after trust_original_company_selected_switch (2131301348).
     */
    public static final int tutor = 2131301350;
    public static final int tv = 2131301351;
    public static final int tv1 = 2131301352;
    public static final int tvCPU = 2131301353;
    public static final int tvDeviceName = 2131301354;
    public static final int tvDeviceNameAnim = 2131301355;
    public static final int tvDeviceType = 2131301356;
    public static final int tvDeviceWifiConfigTip = 2131301357;
    public static final int tvInfo = 2131301358;
    public static final int tvIntroduce1 = 2131301359;
    public static final int tvIntroduce2 = 2131301360;
    public static final int tvMemory = 2131301361;
    public static final int tvMessagePush = 2131301362;
    public static final int tvPOE = 2131301363;
    public static final int tvPOEPeak = 2131301364;
    public static final int tvPOEPeakValue = 2131301365;
    public static final int tvProbeName = 2131301366;
    public static final int tvRunningTime = 2131301367;
    public static final int tvRunningTimeValue = 2131301368;
    public static final int tvSSID = 2131301369;
    public static final int tvStatus = 2131301370;
    public static final int tvTip = 2131301371;
    public static final int tvTitle = 2131301372;
    public static final int tvUnSelectedNameAnim = 2131301373;
    /**
     * The numbering skips 2131301374 after tvUnSelectedNameAnim (2131301373).
     */
    public static final int tv_abnormal = 2131301375;
    public static final int tv_about_cas_star_v4_certified = 2131301376;
    public static final int tv_about_iso_27701_2019_certified = 2131301377;
    public static final int tv_about_security_certificate_tv = 2131301378;
    public static final int tv_ac_text = 2131301379;
    public static final int tv_access_control_name = 2131301380;
    public static final int tv_access_control_service_function_content = 2131301381;
    public static final int tv_access_control_service_function_title = 2131301382;
    public static final int tv_account = 2131301383;
    public static final int tv_account_attribution_commit = 2131301384;
    public static final int tv_account_attribution_content = 2131301385;
    public static final int tv_account_attribution_count = 2131301386;
    public static final int tv_account_attribution_nexttime = 2131301387;
    public static final int tv_add = 2131301388;
    public static final int tv_add_complete_need_upgrade_tips = 2131301389;
    public static final int tv_add_complete_skip = 2131301390;
    public static final int tv_add_date = 2131301391;
    public static final int tv_add_device = 2131301392;
    public static final int tv_add_device_prompt_tip1 = 2131301393;
    public static final int tv_add_device_prompt_tip2 = 2131301394;
    /**
     * The numbering skips 2131301395 after tv_add_device_prompt_tip2 (2131301394).
     */
    public static final int tv_add_remote_ctrl = 2131301396;
    public static final int tv_add_terminal_help = 2131301397;
    public static final int tv_add_tip = 2131301398;
    public static final int tv_add_wifi = 2131301399;
    public static final int tv_agency_channel = 2131301400;
    public static final int tv_agency_device_version = 2131301401;
    public static final int tv_alarm = 2131301402;
    public static final int tv_alarm_duration = 2131301403;
    public static final int tv_alarm_link_tip = 2131301404;
    public static final int tv_alarm_state = 2131301405;
    public static final int tv_alarm_status = 2131301406;
    public static final int tv_alarming = 2131301407;
    public static final int tv_alg = 2131301408;
    public static final int tv_all_away_arm = 2131301409;
    public static final int tv_all_clear = 2131301410;
    public static final int tv_all_disarm = 2131301411;
    public static final int tv_all_stay_arm = 2131301412;
    public static final int tv_all_subsys_operate = 2131301413;
    public static final int tv_all_subsys_status = 2131301414;
    public static final int tv_ap_config = 2131301415;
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
    public static final int tv_arm = 2131301430;
    public static final int tv_arm_en = 2131301431;
    public static final int tv_arm_home = 2131301432;
    public static final int tv_arm_led_en = 2131301433;
    public static final int tv_arm_led_tip = 2131301434;
    public static final int tv_arm_outside = 2131301435;
    public static final int tv_arm_permission = 2131301436;
    public static final int tv_arm_process_en = 2131301437;
    public static final int tv_arm_removal = 2131301438;
    public static final int tv_arm_terminal = 2131301439;
    public static final int tv_arm_tip = 2131301440;
    public static final int tv_arming = 2131301441;
    public static final int tv_atp_delay_time = 2131301442;
    public static final int tv_atp_delay_tip = 2131301443;
    public static final int tv_attendance_door_always_close = 2131301444;
    public static final int tv_attendance_door_always_open = 2131301445;
    public static final int tv_attendance_door_switch = 2131301446;
    public static final int tv_attendance_empty = 2131301447;
    public static final int tv_audio_channel_bottom = 2131301448;
    public static final int tv_audio_config_bottom = 2131301449;
    public static final int tv_audio_config_result_confirm = 2131301450;
    public static final int tv_audio_manage_record = 2131301451;
    public static final int tv_auth_desc = 2131301452;
    public static final int tv_auto_arm_time = 2131301453;
    public static final int tv_auto_disarm_time = 2131301454;
    public static final int tv_auto_hosting_description = 2131301455;
    public static final int tv_auto_hosting_label = 2131301456;
    public static final int tv_away_arm = 2131301457;
    public static final int tv_batch_device_upgrade_count = 2131301458;
    public static final int tv_batch_device_upgrade_entrance = 2131301459;
    public static final int tv_batch_device_upgrade_select_all = 2131301460;
    public static final int tv_batch_device_upgrade_start = 2131301461;
    public static final int tv_batch_share_label = 2131301462;
    public static final int tv_battery = 2131301463;
    public static final int tv_battery_status = 2131301464;
    public static final int tv_battery_text = 2131301465;
    public static final int tv_binding_help = 2131301466;
    public static final int tv_blue_light_flash_quick = 2131301467;
    public static final int tv_bypass_arm_en = 2131301468;
    public static final int tv_bypass_arm_tip = 2131301469;
    public static final int tv_camera_name = 2131301470;
    public static final int tv_cancel = 2131301471;
    public static final int tv_card = 2131301472;
    public static final int tv_card_count = 2131301473;
    public static final int tv_card_device_local_device_tag = 2131301474;
    public static final int tv_card_device_sharing = 2131301475;
    public static final int tv_card_more_pop_window_collection = 2131301476;
    public static final int tv_card_more_pop_window_setting = 2131301477;
    public static final int tv_card_more_pop_window_share = 2131301478;
    public static final int tv_card_tip = 2131301479;
    public static final int tv_card_type = 2131301480;
    /**
     * This field has no initializer and the same limits as title. The value 2131301481, between
     * tv_card_type and tv_certain, has no other holder here.
     */
    public static final int tv_cas_star_v4_certified;
    public static final int tv_certain = 2131301482;
    public static final int tv_channel = 2131301483;
    public static final int tv_channel_link = 2131301484;
    public static final int tv_channel_name = 2131301485;
    public static final int tv_channel_no = 2131301486;
    public static final int tv_channel_subsys = 2131301487;
    public static final int tv_charge = 2131301488;
    public static final int tv_check_item = 2131301489;
    public static final int tv_check_upgrade_status = 2131301490;
    public static final int tv_checked = 2131301491;
    public static final int tv_chime_tip = 2131301492;
    public static final int tv_chime_type = 2131301493;
    public static final int tv_clear = 2131301494;
    public static final int tv_clear_alarm = 2131301495;
    public static final int tv_cloud_attendance = 2131301496;
    public static final int tv_cloud_attendance_privacy = 2131301497;
    public static final int tv_cloud_attendance_service_terms = 2131301498;
    public static final int tv_cloud_plan_status = 2131301499;
    public static final int tv_cloud_privacy = 2131301500;
    public static final int tv_cloud_storage_service_function_devices_num = 2131301501;
    public static final int tv_cloud_storage_service_function_title = 2131301502;
    public static final int tv_collection_pop_window_edit = 2131301503;
    public static final int tv_collection_pop_window_sort = 2131301504;
    public static final int tv_collection_title = 2131301505;
    public static final int tv_collection_title_hint = 2131301506;
    public static final int tv_common_mode = 2131301507;
    public static final int tv_complete = 2131301508;
    public static final int tv_config_label = 2131301509;
    public static final int tv_confirm = 2131301510;
    public static final int tv_connect_status = 2131301511;
    public static final int tv_contact = 2131301512;
    public static final int tv_content = 2131301513;
    public static final int tv_continue_output_tip = 2131301514;
    public static final int tv_convergence_service_function_content = 2131301515;
    public static final int tv_convergence_service_function_red_point = 2131301516;
    public static final int tv_convergence_service_function_title = 2131301517;
    public static final int tv_count = 2131301518;
    public static final int tv_count_label = 2131301519;
    public static final int tv_country = 2131301520;
    /**
     * This field has no initializer and the same limits as title. 2131301521 sits unused by any
     * other field, between tv_country and tv_current_chime_name_title.
     */
    public static final int tv_current;
    public static final int tv_current_chime_name_title = 2131301522;
    public static final int tv_current_chime_serial = 2131301523;
    public static final int tv_current_push_token = 2131301524;
    public static final int tv_current_push_token_label = 2131301525;
    /**
     * This field has no initializer and the same limits as title. No other field holds 2131301526.
     */
    public static final int tv_current_push_type;
    public static final int tv_current_push_type_label = 2131301527;
    /**
     * This field has no initializer and the same limits as title. No other field holds 2131301528.
     */
    public static final int tv_current_push_url;
    public static final int tv_current_push_url_label = 2131301529;
    public static final int tv_custom_audio_config_result_channel_name = 2131301530;
    public static final int tv_custom_audio_config_result_channel_status = 2131301531;
    public static final int tv_custom_audio_pop_window_delete = 2131301532;
    public static final int tv_custom_audio_pop_window_rename = 2131301533;
    public static final int tv_custom_audio_recording_content = 2131301534;
    /**
     * This field and tv_custom_notify_top below have no initializer, with the same limits as
     * title. No other field holds 2131301535 or 2131301536.
     */
    public static final int tv_custom_notify_bottom;
    public static final int tv_custom_notify_top;
    public static final int tv_data = 2131301537;
    public static final int tv_data_text = 2131301538;
    public static final int tv_date = 2131301539;
    public static final int tv_defend_type = 2131301540;
    public static final int tv_del = 2131301541;
    public static final int tv_delay1 = 2131301542;
    public static final int tv_delay1_time = 2131301543;
    public static final int tv_delay2 = 2131301544;
    public static final int tv_delay2_time = 2131301545;
    public static final int tv_delay_time = 2131301546;
    public static final int tv_des = 2131301547;
    public static final int tv_detection_progress = 2131301548;
    public static final int tv_detector_type = 2131301549;
    public static final int tv_device = 2131301550;
    public static final int tv_device_box_status = 2131301551;
    public static final int tv_device_load_fail = 2131301552;
    public static final int tv_device_name = 2131301553;
    public static final int tv_device_name_layout = 2131301554;
    public static final int tv_device_status = 2131301555;
    public static final int tv_device_type = 2131301556;
    public static final int tv_directory_structure = 2131301557;
    public static final int tv_disarm = 2131301558;
    public static final int tv_disk_capacity = 2131301559;
    public static final int tv_disk_freeSpace = 2131301560;
    public static final int tv_disk_name = 2131301561;
    public static final int tv_disk_status = 2131301562;
    public static final int tv_door_bell_tip = 2131301563;
    public static final int tv_door_status = 2131301564;
    public static final int tv_double_knock_time = 2131301565;
    public static final int tv_double_knock_time_tip = 2131301566;
    /**
     * The numbering skips 2131301567 after tv_double_knock_time_tip (2131301566).
     */
    public static final int tv_download_success = 2131301568;
    public static final int tv_drag = 2131301569;
    public static final int tv_drag_tip = 2131301570;
    public static final int tv_duress_pwd_invalid = 2131301571;
    public static final int tv_eco_tip = 2131301572;
    public static final int tv_edit_popwindow_title = 2131301573;
    public static final int tv_edit_share = 2131301574;
    public static final int tv_efficient_title = 2131301575;
    public static final int tv_empty = 2131301576;
    public static final int tv_en_tip = 2131301577;
    public static final int tv_enable = 2131301578;
    public static final int tv_encryption_type = 2131301579;
    public static final int tv_end_time = 2131301580;
    public static final int tv_error = 2131301581;
    public static final int tv_error_msg = 2131301582;
    public static final int tv_ethernet = 2131301583;
    public static final int tv_ethernet_text = 2131301584;
    public static final int tv_example = 2131301585;
    public static final int tv_exit_time = 2131301586;
    public static final int tv_expired_tip = 2131301587;
    public static final int tv_external_add_camera = 2131301588;
    public static final int tv_ezviz_network_type = 2131301589;
    public static final int tv_factory = 2131301590;
    public static final int tv_failed_bottom_tip = 2131301591;
    public static final int tv_failed_top_tip = 2131301592;
    public static final int tv_fault = 2131301593;
    public static final int tv_favorite_edit_device_info = 2131301594;
    public static final int tv_favorite_edit_device_name = 2131301595;
    public static final int tv_filter_alarm_label = 2131301596;
    public static final int tv_filter_all_label = 2131301597;
    public static final int tv_filter_car_label = 2131301598;
    public static final int tv_filter_company_entrance = 2131301599;
    public static final int tv_filter_people_label = 2131301600;
    public static final int tv_filter_search = 2131301601;
    public static final int tv_filter_subsys = 2131301602;
    public static final int tv_filter_title = 2131301603;
    public static final int tv_first = 2131301604;
    public static final int tv_first_function = 2131301605;
    public static final int tv_first_lock = 2131301606;
    public static final int tv_first_lock_function = 2131301607;
    public static final int tv_first_lock_output = 2131301608;
    public static final int tv_first_lock_output_device = 2131301609;
    public static final int tv_first_output = 2131301610;
    public static final int tv_first_output_device = 2131301611;
    public static final int tv_first_second = 2131301612;
    public static final int tv_first_second_function = 2131301613;
    public static final int tv_first_second_output = 2131301614;
    public static final int tv_first_second_output_device = 2131301615;
    public static final int tv_flexibility_title = 2131301616;
    public static final int tv_footer_lading = 2131301617;
    public static final int tv_forget_pwd = 2131301618;
    public static final int tv_forgot_password = 2131301619;
    public static final int tv_frequency_band = 2131301620;
    public static final int tv_frequency_band_status = 2131301621;
    public static final int tv_function_btn_tip = 2131301622;
    /**
     * The numbering skips 2131301623 after tv_function_btn_tip (2131301622).
     */
    public static final int tv_group_des = 2131301624;
    public static final int tv_group_name = 2131301625;
    public static final int tv_guide = 2131301626;
    public static final int tv_guide_label = 2131301627;
    public static final int tv_guide_title = 2131301628;
    public static final int tv_guide_wifi_name = 2131301629;
    public static final int tv_guide_wifi_title = 2131301630;
    public static final int tv_hc_message_custom_tab = 2131301631;
    public static final int tv_hc_message_title = 2131301632;
    public static final int tv_hc_pro = 2131301633;
    public static final int tv_header = 2131301634;
    public static final int tv_health_monitoring_service_function_devices_num = 2131301635;
    public static final int tv_health_monitoring_service_function_title = 2131301636;
    public static final int tv_heart_beat = 2131301637;
    public static final int tv_heart_beat_limit = 2131301638;
    public static final int tv_hik_service = 2131301639;
    public static final int tv_home_tip = 2131301640;
    public static final int tv_hosting_label = 2131301641;
    public static final int tv_hosting_permission_label = 2131301642;
    public static final int tv_id = 2131301643;
}
