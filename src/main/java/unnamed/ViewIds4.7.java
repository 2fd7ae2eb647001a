package unnamed;

/**
 * Each field that has an initializer is a compile-time constant, so Java copies its value into
 * every class that reads it. If a value here changes, every such class must be recompiled, or it
 * keeps using the old number.
 */
public final class ViewIds4 {
    /**
     * This is the lowest value in the class. Each later initialized field has a higher value.
     */
    public static final int live_play_layout_ref = 2131298969;
    public static final int live_time_textview = 2131298970;
    /**
     * The live_view_id_N fields follow string order, not numeric order. A suffix can't be turned
     * into an id by adding it to live_view_id_0.
     */
    public static final int live_view_id_0 = 2131298971;
    public static final int live_view_id_1 = 2131298972;
    /**
     * live_view_id_10 (2131298973) sorts right after live_view_id_1 (2131298972), because "10"
     * follows "1" as text.
     */
    public static final int live_view_id_10 = 2131298973;
    public static final int live_view_id_11 = 2131298974;
    public static final int live_view_id_12 = 2131298975;
    public static final int live_view_id_13 = 2131298976;
    public static final int live_view_id_14 = 2131298977;
    public static final int live_view_id_15 = 2131298978;
    public static final int live_view_id_16 = 2131298979;
    public static final int live_view_id_17 = 2131298980;
    public static final int live_view_id_18 = 2131298981;
    public static final int live_view_id_19 = 2131298982;
    /**
     * live_view_id_2 comes after live_view_id_19. So live_view_id_2 is 2131298983, which is 12
     * above live_view_id_1, not 1 above.
     */
    public static final int live_view_id_2 = 2131298983;
    public static final int live_view_id_20 = 2131298984;
    public static final int live_view_id_21 = 2131298985;
    public static final int live_view_id_22 = 2131298986;
    public static final int live_view_id_23 = 2131298987;
    public static final int live_view_id_24 = 2131298988;
    public static final int live_view_id_25 = 2131298989;
    public static final int live_view_id_26 = 2131298990;
    public static final int live_view_id_27 = 2131298991;
    public static final int live_view_id_28 = 2131298992;
    public static final int live_view_id_29 = 2131298993;
    /**
     * live_view_id_3 is 2131298994, 11 above live_view_id_2, because live_view_id_20 through _29
     * sort between them.
     */
    public static final int live_view_id_3 = 2131298994;
    public static final int live_view_id_30 = 2131298995;
    public static final int live_view_id_31 = 2131298996;
    public static final int live_view_id_4 = 2131298997;
    public static final int live_view_id_5 = 2131298998;
    public static final int live_view_id_6 = 2131298999;
    public static final int live_view_id_7 = 2131299000;
    public static final int live_view_id_8 = 2131299001;
    /**
     * live_view_id_9 is the last of the series because "9" sorts after every other leading digit.
     * A loop over 0..31 must look each id up by name, not by offset.
     */
    public static final int live_view_id_9 = 2131299002;
    /**
     * Among the initialized fields, the ll_ group starts one past live_view_id_9 (2131299002 + 1 =
     * 2131299003).
     */
    public static final int ll_activate_before = 2131299003;
    public static final int ll_agency_channel = 2131299004;
    public static final int ll_alarm = 2131299005;
    public static final int ll_attendance_door_operate = 2131299006;
    public static final int ll_audio_channel_bottom = 2131299007;
    public static final int ll_audio_config_bottom = 2131299008;
    public static final int ll_audio_manage_bottom = 2131299009;
    public static final int ll_auto_arm = 2131299010;
    public static final int ll_auto_disarm = 2131299011;
    public static final int ll_camera_cascade = 2131299012;
    public static final int ll_camera_name = 2131299013;
    public static final int ll_capture_container = 2131299014;
    public static final int ll_card_device_title_status_bar = 2131299015;
    public static final int ll_card_device_title_status_bar_back = 2131299016;
    public static final int ll_card_device_title_status_bar_front = 2131299017;
    public static final int ll_card_more_pop_window_collection = 2131299018;
    public static final int ll_card_more_pop_window_setting = 2131299019;
    public static final int ll_card_more_pop_window_share = 2131299020;
    public static final int ll_channel_top_info = 2131299021;
    public static final int ll_content = 2131299022;
    public static final int ll_custom_notify;
    public static final int ll_ddns_container1 = 2131299024;
    public static final int ll_ddns_container2 = 2131299025;
    public static final int ll_defend_option_layout = 2131299026;
    public static final int ll_device_operate_entrance = 2131299027;
    public static final int ll_device_use_permission_container = 2131299028;
    public static final int ll_encryption_type = 2131299029;
    public static final int ll_except_weekend = 2131299030;
    public static final int ll_ezviz_network_type = 2131299031;
    public static final int ll_fragment_operate_log = 2131299032;
    public static final int ll_hc_message_filter = 2131299033;
    public static final int ll_header_container;
    public static final int ll_item_audio_config_select = 2131299035;
    public static final int ll_item_batch_upgrade_status_content = 2131299036;
    public static final int ll_item_container = 2131299037;
    public static final int ll_late_warn = 2131299038;
    public static final int ll_linkage_enable = 2131299039;
    /**
     * ll_live_play is 2131299040 and the next field is 2131299042. The values are not always
     * consecutive, so code must not derive a neighbour's id by adding 1.
     */
    public static final int ll_live_play = 2131299040;
    public static final int ll_loading_content = 2131299042;
    public static final int ll_name = 2131299043;
    /**
     * ll_name is 2131299043 but ll_open_server_deal is 2131299047. Three values are skipped
     * between adjacent fields.
     */
    public static final int ll_open_server_deal = 2131299047;
    public static final int ll_parent = 2131299048;
    public static final int ll_reset_error = 2131299049;
    public static final int ll_reset_success = 2131299050;
    public static final int ll_scan_result_add = 2131299051;
    public static final int ll_seekBar_supplement_light_limit = 2131299052;
    public static final int ll_sender_address = 2131299053;
    public static final int ll_sender_name = 2131299054;
    public static final int ll_server_auth = 2131299055;
    public static final int ll_set_video_password = 2131299056;
    public static final int ll_share = 2131299057;
    public static final int ll_share_component = 2131299058;
    public static final int ll_smart_chime = 2131299059;
    public static final int ll_smtp_address = 2131299060;
    public static final int ll_smtp_port = 2131299061;
    public static final int ll_super_installer_component = 2131299062;
    public static final int ll_super_installer_permissions = 2131299063;
    public static final int ll_top_calling_detail = 2131299064;
    public static final int ll_top_event_detail = 2131299065;
    public static final int ll_userName_account = 2131299066;
    public static final int ll_user_name = 2131299067;
    public static final int ll_user_permission_label_container = 2131299068;
    public static final int ll_user_pwd = 2131299069;
    public static final int ll_user_pwd_confirm = 2131299070;
    public static final int ll_user_status = 2131299071;
    public static final int ll_wifi_topo = 2131299072;
    /**
     * lly1, llyDevices and lly_notice_slight sort in this order because '1' < 'D' < '_' by
     * character code.
     */
    public static final int lly1 = 2131299073;
    public static final int llyDevices = 2131299074;
    public static final int lly_notice_slight = 2131299075;
    public static final int lly_notice_strong = 2131299076;
    public static final int load_failed_layout = 2131299077;
    public static final int load_more_load_end_view = 2131299078;
    public static final int load_more_load_fail_view = 2131299079;
    public static final int load_more_loading_view = 2131299080;
    public static final int load_normal_layout = 2131299081;
    /**
     * loadingFailLl and loadingLayout sort before loading_copyright because their capital letters
     * have lower codes than '_'.
     */
    public static final int loadingFailLl = 2131299082;
    public static final int loadingLayout = 2131299083;
    public static final int loading_copyright = 2131299084;
    public static final int loading_display_fail_layout = 2131299085;
    public static final int loading_display_layout = 2131299086;
    public static final int loading_fail = 2131299087;
    public static final int loading_fail_layout = 2131299088;
    public static final int loading_iv = 2131299089;
    public static final int loading_layout = 2131299090;
    /**
     * loading_layout is 2131299090 and loading_pb is 2131299093, so the two values in between
     * belong to no field in this class.
     */
    public static final int loading_pb = 2131299093;
    public static final int loading_progress = 2131299094;
    public static final int loading_text = 2131299095;
    public static final int loading_tv = 2131299096;
    public static final int loading_version;
    public static final int loading_view = 2131299098;
    public static final int local_alarm_item = 2131299099;
    public static final int local_device_config_webview = 2131299100;
    public static final int local_device_layout = 2131299101;
    public static final int local_device_listview = 2131299102;
    public static final int local_ip_et = 2131299103;
    public static final int local_port_et = 2131299104;
    /**
     * localmgt_account_contact is 2131299106, two above local_port_et (2131299104). One value is
     * skipped here.
     */
    public static final int localmgt_account_contact = 2131299106;
    public static final int localmgt_account_name = 2131299107;
    public static final int location_distance = 2131299108;
    public static final int location_name = 2131299109;
    public static final int location_scope = 2131299110;
    public static final int lock1_btn = 2131299111;
    public static final int lock1_iv = 2131299112;
    public static final int lock2_btn = 2131299113;
    public static final int lock2_iv = 2131299114;
    public static final int lock_img_btn = 2131299115;
    public static final int lock_operation_button_1 = 2131299116;
    public static final int lock_operation_button_2 = 2131299117;
    public static final int locked_time_item = 2131299118;
    public static final int log_out;
    public static final int login_btn_layout = 2131299120;
    public static final int login_button;
    public static final int login_by_password = 2131299122;
    public static final int login_country_layout = 2131299123;
    public static final int login_no_device_add_tv = 2131299124;
    public static final int login_no_device_tip_tv = 2131299125;
    public static final int login_tv = 2131299126;
    public static final int login_visitor_login_tv = 2131299127;
    public static final int logo;
    public static final int logo_layout = 2131299129;
    public static final int logout_button = 2131299130;
    public static final int long_warningtone = 2131299131;
    public static final int long_warningtone_desc = 2131299132;
    public static final int long_warningtone_inner_llt = 2131299133;
    public static final int long_warningtone_lr = 2131299134;
    public static final int long_warningtone_onoff = 2131299135;
    /**
     * loopViewOne, loopViewThree and loopViewTwo are ordered alphabetically by their word suffix,
     * not by the number it spells.
     */
    public static final int loopViewOne = 2131299136;
    public static final int loopViewThree = 2131299137;
    public static final int loopViewTwo = 2131299138;
    public static final int loop_area = 2131299139;
    public static final int loop_city = 2131299140;
    public static final int loop_data = 2131299141;
    public static final int loop_day = 2131299142;
    public static final int loop_hour = 2131299143;
    public static final int loop_min = 2131299144;
    public static final int loop_month = 2131299145;
    public static final int loop_view = 2131299146;
    public static final int loop_year = 2131299147;
    public static final int lottie_layer_name = 2131299148;
    public static final int loudspeak_layout = 2131299149;
    /**
     * low, low1, low2 and low3 show that a shorter name sorts before any name it is a prefix of.
     */
    public static final int low = 2131299150;
    public static final int low1 = 2131299151;
    public static final int low2 = 2131299152;
    public static final int low3 = 2131299153;
    public static final int low_battery_tip_layout = 2131299154;
    public static final int low_battery_tip_tv = 2131299155;
    public static final int low_temperature_tv = 2131299156;
    public static final int low_threshold_layout = 2131299157;
    public static final int low_threshold_tv = 2131299158;
    public static final int ltr = 2131299159;
    public static final int lv_card = 2131299160;
    public static final int lv_language = 2131299161;
    public static final int lv_receiver_info_list = 2131299162;
    public static final int lv_scanlist = 2131299163;
    public static final int lv_terminal = 2131299164;
    public static final int lv_time = 2131299165;
    public static final int lv_zone_type = 2131299166;
    /**
     * ly is 2131299167, the first of the ly_ group. ly_ac_power follows at 2131299168.
     */
    public static final int ly = 2131299167;
    public static final int ly_ac_power = 2131299168;
    public static final int ly_account = 2131299169;
    public static final int ly_account_code = 2131299170;
    public static final int ly_add = 2131299171;
    public static final int ly_alarm_duration = 2131299172;
    public static final int ly_alarm_promot = 2131299173;
    public static final int ly_alarm_recheck = 2131299174;
    public static final int ly_alg = 2131299175;
    public static final int ly_all = 2131299176;
    public static final int ly_all_subsys_operate = 2131299177;
    public static final int ly_all_subsys_status = 2131299178;
    public static final int ly_annoy = 2131299179;
    public static final int ly_ap_config_content = 2131299180;
    public static final int ly_arc_1 = 2131299181;
    public static final int ly_arc_2 = 2131299182;
    public static final int ly_arc_3 = 2131299183;
    public static final int ly_arc_4 = 2131299184;
    public static final int ly_arc_number = 2131299185;
    public static final int ly_area = 2131299186;
    public static final int ly_area_name = 2131299187;
    public static final int ly_arm = 2131299188;
    public static final int ly_arm_disarm = 2131299189;
    public static final int ly_arm_disarm_buzzer = 2131299190;
    public static final int ly_arm_disarm_led = 2131299191;
    public static final int ly_arm_fault = 2131299192;
    public static final int ly_arm_led = 2131299193;
    public static final int ly_arm_led_en = 2131299194;
    public static final int ly_arm_led_indicator = 2131299195;
    public static final int ly_arm_led_tip = 2131299196;
    public static final int ly_arm_status_bar = 2131299197;
    public static final int ly_arm_terminal = 2131299198;
    public static final int ly_armed_promot = 2131299199;
    public static final int ly_arming_promot = 2131299200;
    public static final int ly_atp_delay_time = 2131299201;
    public static final int ly_atp_delay_tip = 2131299202;
    public static final int ly_auth = 2131299203;
    public static final int ly_auth_name = 2131299204;
    public static final int ly_auth_pwd = 2131299205;
    public static final int ly_auto_arm_time = 2131299206;
    public static final int ly_auto_disarm_time = 2131299207;
    public static final int ly_background = 2131299208;
    public static final int ly_backup = 2131299209;
    public static final int ly_backup_email = 2131299210;
    public static final int ly_battery = 2131299211;
    public static final int ly_bypass = 2131299212;
    public static final int ly_bypass_arm = 2131299213;
    public static final int ly_card = 2131299214;
    public static final int ly_card_type = 2131299215;
    public static final int ly_change_pwd = 2131299216;
    public static final int ly_channel = 2131299217;
    public static final int ly_chime_type = 2131299218;
    public static final int ly_common_mode = 2131299219;
    public static final int ly_config = 2131299220;
    public static final int ly_confirm_password = 2131299221;
    public static final int ly_connect_ipc = 2131299222;
    public static final int ly_container = 2131299223;
    public static final int ly_content = 2131299224;
    public static final int ly_data = 2131299225;
    public static final int ly_defend_silent = 2131299226;
    public static final int ly_defend_type_layout = 2131299227;
    public static final int ly_delay = 2131299228;
    public static final int ly_delay1 = 2131299229;
    public static final int ly_delay2 = 2131299230;
    public static final int ly_delay_time = 2131299231;
    public static final int ly_detector = 2131299232;
    public static final int ly_device_info_and_time = 2131299233;
    public static final int ly_device_name = 2131299234;
    public static final int ly_device_subtype = 2131299235;
    public static final int ly_device_time = 2131299236;
    public static final int ly_device_type = 2131299237;
    public static final int ly_directory_structure = 2131299238;
    public static final int ly_disarm = 2131299239;
    public static final int ly_disarmed_promot = 2131299240;
    public static final int ly_door_bell = 2131299241;
    public static final int ly_door_content = 2131299242;
    public static final int ly_double_knock = 2131299243;
    public static final int ly_double_knock_time = 2131299244;
    public static final int ly_duress = 2131299245;
    public static final int ly_eco = 2131299246;
    public static final int ly_ehome = 2131299247;
    public static final int ly_empty = 2131299248;
    public static final int ly_en = 2131299249;
    public static final int ly_enable = 2131299250;
    public static final int ly_enable_card = 2131299251;
    public static final int ly_enable_ftp = 2131299252;
    public static final int ly_enable_user = 2131299253;
    public static final int ly_end_time = 2131299254;
    public static final int ly_eth_network = 2131299255;
    public static final int ly_exit_delay = 2131299256;
    public static final int ly_extra_device = 2131299257;
    public static final int ly_ezviz_indicator = 2131299258;
    public static final int ly_face = 2131299259;
    public static final int ly_fault_indicator = 2131299260;
    public static final int ly_fault_indicator_tip = 2131299261;
    public static final int ly_first = 2131299262;
    public static final int ly_first_lock = 2131299263;
    public static final int ly_first_lock_output = 2131299264;
    public static final int ly_first_output = 2131299265;
    public static final int ly_first_second = 2131299266;
    public static final int ly_first_second_output = 2131299267;
    public static final int ly_frequency_band = 2131299268;
    public static final int ly_gmt = 2131299269;
    public static final int ly_head = 2131299270;
    public static final int ly_heart_beat = 2131299271;
    public static final int ly_heart_beat_time = 2131299272;
    public static final int ly_home = 2131299273;
    public static final int ly_home_content = 2131299274;
    public static final int ly_home_forbid = 2131299275;
    public static final int ly_http_host = 2131299276;
    public static final int ly_important = 2131299277;
    public static final int ly_ipc = 2131299278;
    public static final int ly_ipc_setting = 2131299279;
    public static final int ly_isup_periodic_enable = 2131299280;
    public static final int ly_isup_periodic_time = 2131299281;
    public static final int ly_isup_protocal_version = 2131299282;
    public static final int ly_jamming_detection = 2131299283;
    public static final int ly_jamming_detection_tip = 2131299284;
    public static final int ly_key = 2131299285;
    public static final int ly_key_bits = 2131299286;
    public static final int ly_key_function = 2131299287;
    public static final int ly_keypad = 2131299288;
    public static final int ly_keypad_light = 2131299289;
    public static final int ly_keypad_password = 2131299290;
    public static final int ly_keypad_pwd = 2131299291;
    public static final int ly_language = 2131299292;
    public static final int ly_late_time = 2131299293;
    public static final int ly_latest = 2131299294;
    public static final int ly_light = 2131299295;
    public static final int ly_light_bright_setting = 2131299296;
    public static final int ly_light_bright_setting_schedule = 2131299297;
    public static final int ly_light_link = 2131299298;
    public static final int ly_light_setting = 2131299299;
    public static final int ly_light_time = 2131299300;
    public static final int ly_line = 2131299301;
    public static final int ly_line_root = 2131299302;
    public static final int ly_link_area = 2131299303;
    public static final int ly_link_event = 2131299304;
    public static final int ly_lock_time = 2131299305;
    public static final int ly_lock_unlock = 2131299306;
    public static final int ly_lock_unlock_output = 2131299307;
    public static final int ly_message_multi_image = 2131299308;
    public static final int ly_mobile = 2131299309;
    public static final int ly_mobile_operator = 2131299310;
    public static final int ly_mobile_signal = 2131299311;
    public static final int ly_more = 2131299312;
    public static final int ly_motion_detector = 2131299313;
    public static final int ly_mt_tip = 2131299314;
    public static final int ly_multi = 2131299315;
    public static final int ly_multi_video = 2131299316;
    public static final int ly_name = 2131299317;
    public static final int ly_net = 2131299318;
    public static final int ly_no_move_arm_time = 2131299319;
    public static final int ly_noise = 2131299320;
    public static final int ly_offline_time = 2131299321;
    public static final int ly_open_hik_service = 2131299322;
    public static final int ly_open_permission = 2131299323;
    public static final int ly_operate = 2131299324;
    public static final int ly_operate_btn = 2131299325;
    public static final int ly_operate_mode_en = 2131299326;
    public static final int ly_operate_output = 2131299327;
    public static final int ly_option = 2131299328;
    public static final int ly_over_time_type_layout = 2131299329;
    public static final int ly_p_delay = 2131299330;
    public static final int ly_parent_directory = 2131299331;
    public static final int ly_parent_directory_custom = 2131299332;
    public static final int ly_password = 2131299333;
    public static final int ly_patrol = 2131299334;
    public static final int ly_pd6662_tip = 2131299335;
    public static final int ly_periodic_enable = 2131299336;
    public static final int ly_periodic_time = 2131299337;
    public static final int ly_permission = 2131299338;
    public static final int ly_permission_single = 2131299339;
    public static final int ly_picture = 2131299340;
    public static final int ly_pir_cam = 2131299341;
    public static final int ly_polling_enable = 2131299342;
    public static final int ly_polling_rate = 2131299343;
    public static final int ly_port = 2131299344;
    public static final int ly_proco_type = 2131299345;
    public static final int ly_prompt_arm = 2131299346;
    public static final int ly_prompt_armed_en = 2131299347;
    public static final int ly_prompt_arming_en = 2131299348;
    public static final int ly_prompt_disarming_en = 2131299349;
    public static final int ly_pwd_hint = 2131299350;
    public static final int ly_reboot_transmitter_detector = 2131299351;
    public static final int ly_receiver = 2131299352;
    public static final int ly_receiver_test = 2131299353;
    public static final int ly_register_mode = 2131299354;
    public static final int ly_relate_subsys = 2131299355;
    public static final int ly_remote_ctrl = 2131299356;
    public static final int ly_remote_ctrl_card = 2131299357;
    public static final int ly_retry_count = 2131299358;
    public static final int ly_root = 2131299359;
    public static final int ly_save_pwd = 2131299360;
    public static final int ly_second = 2131299361;
    public static final int ly_second_output = 2131299362;
    public static final int ly_second_unlock = 2131299363;
    public static final int ly_second_unlock_output = 2131299364;
    public static final int ly_secondary_directory = 2131299365;
    public static final int ly_secondary_directory_custom = 2131299366;
    public static final int ly_security = 2131299367;
    public static final int ly_security_config = 2131299368;
    public static final int ly_serial = 2131299369;
    public static final int ly_server_add = 2131299370;
    public static final int ly_server_type = 2131299371;
    public static final int ly_signal = 2131299372;
    public static final int ly_silent_content = 2131299373;
    public static final int ly_sim_card = 2131299374;
    public static final int ly_sim_no = 2131299375;
    public static final int ly_siren_type = 2131299376;
    public static final int ly_smoke_detector_power = 2131299377;
    public static final int ly_smoke_detector_reset = 2131299378;
    public static final int ly_start_time = 2131299379;
    public static final int ly_status = 2131299380;
    public static final int ly_sub_type = 2131299381;
    public static final int ly_subsys = 2131299382;
    public static final int ly_subsys_operate = 2131299383;
    public static final int ly_switch = 2131299384;
    public static final int ly_switch_qr_bar_code = 2131299385;
    public static final int ly_system = 2131299386;
    public static final int ly_tamper = 2131299387;
    public static final int ly_test = 2131299388;
    public static final int ly_testing = 2131299389;
    public static final int ly_time = 2131299390;
    public static final int ly_time_plan = 2131299391;
    public static final int ly_timeout = 2131299392;
    public static final int ly_tip = 2131299393;
    public static final int ly_top_unread = 2131299394;
    public static final int ly_trans_mode = 2131299395;
    public static final int ly_transmitter_power = 2131299396;
    public static final int ly_try_count = 2131299397;
    public static final int ly_type = 2131299398;
    public static final int ly_uk_certi = 2131299399;
    public static final int ly_unlock = 2131299400;
    public static final int ly_url = 2131299401;
    public static final int ly_user = 2131299402;
    public static final int ly_user_name = 2131299403;
    public static final int ly_user_type = 2131299404;
    public static final int ly_validity_period = 2131299405;
    public static final int ly_volume = 2131299406;
    public static final int ly_volume_test = 2131299407;
    public static final int ly_wifi = 2131299408;
    public static final int ly_wifi_name = 2131299409;
    public static final int ly_wifi_signal = 2131299410;
    public static final int ly_zone = 2131299411;
    public static final int ly_zone_bypass = 2131299412;
    /**
     * m_tv is 2131299413, the highest value in the class. In sort order it comes after every ly_
     * name, since 'm' > 'l'.
     */
    public static final int m_tv = 2131299413;
}
