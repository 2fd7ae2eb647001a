package unnamed;

/**
 * This class holds only static int constants and no instance state, and it cannot be extended.
 * Every name that has a value here sorts after the name above it by character code, and its number
 * is larger. A name's position therefore fixes the range its number can fall in, and a new entry
 * has to go where its name sorts.
 */
public final class ViewIds5 {
  /**
   * A static final int set from a literal is a compile-time constant. javac copies the number into
   * every class that reads it, so a changed value only reaches those classes once they are
   * recompiled. 2131299192 is the lowest value in this class.
   */
  public static final int ly_arm_fault = 2131299192;
  public static final int ly_arm_led = 2131299193;
  public static final int ly_arm_led_en = 2131299194;
  public static final int ly_arm_led_indicator = 2131299195;
  public static final int ly_arm_led_tip = 2131299196;
  public static final int ly_arm_status_bar = 2131299197;
  public static final int ly_arm_terminal;
  public static final int ly_armed_promot = 2131299199;
  public static final int ly_arming_promot = 2131299200;
  public static final int ly_atp_delay_time = 2131299201;
  public static final int ly_atp_delay_tip = 2131299202;
  public static final int ly_auth = 2131299203;
  public static final int ly_auth_name = 2131299204;
  public static final int ly_auth_pwd = 2131299205;
  public static final int ly_auto_arm_time;
  public static final int ly_auto_disarm_time;
  public static final int ly_background = 2131299208;
  public static final int ly_backup = 2131299209;
  public static final int ly_backup_email = 2131299210;
  public static final int ly_battery;
  public static final int ly_bypass = 2131299212;
  public static final int ly_bypass_arm = 2131299213;
  public static final int ly_card;
  public static final int ly_card_type;
  public static final int ly_change_pwd;
  public static final int ly_channel;
  public static final int ly_chime_type;
  public static final int ly_common_mode = 2131299219;
  public static final int ly_config = 2131299220;
  public static final int ly_confirm_password = 2131299221;
  public static final int ly_connect_ipc;
  public static final int ly_container = 2131299223;
  public static final int ly_content;
  public static final int ly_data;
  public static final int ly_defend_silent = 2131299226;
  public static final int ly_defend_type_layout;
  public static final int ly_delay;
  public static final int ly_delay1;
  public static final int ly_delay2;
  public static final int ly_delay_time;
  public static final int ly_detector;
  public static final int ly_device_info_and_time = 2131299233;
  public static final int ly_device_name;
  public static final int ly_device_subtype = 2131299235;
  public static final int ly_device_time;
  public static final int ly_device_type = 2131299237;
  public static final int ly_directory_structure = 2131299238;
  public static final int ly_disarm = 2131299239;
  public static final int ly_disarmed_promot = 2131299240;
  public static final int ly_door_bell = 2131299241;
  public static final int ly_door_content;
  public static final int ly_double_knock;
  public static final int ly_double_knock_time;
  public static final int ly_duress = 2131299245;
  public static final int ly_eco = 2131299246;
  public static final int ly_ehome = 2131299247;
  public static final int ly_empty = 2131299248;
  public static final int ly_en;
  public static final int ly_enable = 2131299250;
  public static final int ly_enable_card;
  public static final int ly_enable_ftp = 2131299252;
  public static final int ly_enable_user;
  public static final int ly_end_time;
  public static final int ly_eth_network = 2131299255;
  public static final int ly_exit_delay;
  public static final int ly_extra_device = 2131299257;
  public static final int ly_ezviz_indicator = 2131299258;
  /**
   * The entry above has 2131299258 and this one has 2131299260, so no name here holds 2131299259.
   * Because of gaps like this, a name's number cannot be worked out by counting lines down from a
   * known entry.
   */
  public static final int ly_fault_indicator = 2131299260;
  public static final int ly_fault_indicator_tip = 2131299261;
  public static final int ly_first;
  public static final int ly_first_lock;
  public static final int ly_first_lock_output = 2131299264;
  public static final int ly_first_output = 2131299265;
  public static final int ly_first_second;
  public static final int ly_first_second_output = 2131299267;
  public static final int ly_frequency_band = 2131299268;
  public static final int ly_gmt = 2131299269;
  public static final int ly_heart_beat = 2131299271;
  public static final int ly_heart_beat_time = 2131299272;
  public static final int ly_home = 2131299273;
  public static final int ly_home_content;
  public static final int ly_home_forbid = 2131299275;
  public static final int ly_http_host = 2131299276;
  public static final int ly_important = 2131299277;
  public static final int ly_ipc;
  public static final int ly_ipc_setting;
  public static final int ly_isup_periodic_enable = 2131299280;
  public static final int ly_isup_periodic_time = 2131299281;
  public static final int ly_isup_protocal_version = 2131299282;
  public static final int ly_jamming_detection = 2131299283;
  public static final int ly_jamming_detection_tip = 2131299284;
  public static final int ly_key = 2131299285;
  public static final int ly_key_bits = 2131299286;
  public static final int ly_key_function;
  public static final int ly_keypad = 2131299288;
  public static final int ly_keypad_light = 2131299289;
  public static final int ly_keypad_password;
  public static final int ly_keypad_pwd;
  public static final int ly_language;
  public static final int ly_late_time;
  public static final int ly_light;
  public static final int ly_light_time;
  public static final int ly_line;
  public static final int ly_link_event = 2131299304;
  public static final int ly_lock_time;
  public static final int ly_lock_unlock;
  public static final int ly_lock_unlock_output = 2131299307;
  public static final int ly_mobile;
  public static final int ly_mobile_operator = 2131299310;
  public static final int ly_mobile_signal = 2131299311;
  public static final int ly_more = 2131299312;
  public static final int ly_motion_detector = 2131299313;
  public static final int ly_mt_tip = 2131299314;
  public static final int ly_multi = 2131299315;
  public static final int ly_name;
  public static final int ly_net;
  public static final int ly_no_move_arm_time;
  public static final int ly_noise = 2131299320;
  public static final int ly_offline_time;
  public static final int ly_open_hik_service;
  public static final int ly_open_permission;
  public static final int ly_operate;
  public static final int ly_operate_mode_en = 2131299326;
  public static final int ly_operate_output = 2131299327;
  public static final int ly_option = 2131299328;
  public static final int ly_over_time_type_layout;
  public static final int ly_p_delay;
  public static final int ly_parent_directory = 2131299331;
  public static final int ly_parent_directory_custom = 2131299332;
  public static final int ly_password;
  public static final int ly_patrol;
  public static final int ly_pd6662_tip = 2131299335;
  public static final int ly_periodic_enable = 2131299336;
  public static final int ly_periodic_time = 2131299337;
  public static final int ly_permission;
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
  public static final int ly_reboot_transmitter_detector = 2131299351;
  public static final int ly_receiver = 2131299352;
  public static final int ly_receiver_test = 2131299353;
  public static final int ly_register_mode;
  public static final int ly_relate_subsys;
  public static final int ly_remote_ctrl = 2131299356;
  public static final int ly_remote_ctrl_card = 2131299357;
  public static final int ly_retry_count = 2131299358;
  public static final int ly_root = 2131299359;
  public static final int ly_save_pwd;
  public static final int ly_second;
  public static final int ly_second_output = 2131299362;
  public static final int ly_second_unlock;
  public static final int ly_second_unlock_output = 2131299364;
  public static final int ly_secondary_directory = 2131299365;
  public static final int ly_secondary_directory_custom = 2131299366;
  public static final int ly_security;
  public static final int ly_security_config;
  public static final int ly_serial;
  public static final int ly_server_add = 2131299370;
  public static final int ly_server_type = 2131299371;
  public static final int ly_signal;
  public static final int ly_silent_content;
  public static final int ly_sim_card = 2131299374;
  public static final int ly_sim_no = 2131299375;
  public static final int ly_siren_type;
  public static final int ly_smoke_detector_power = 2131299377;
  public static final int ly_smoke_detector_reset = 2131299378;
  public static final int ly_start_time;
  public static final int ly_status;
  public static final int ly_sub_type;
  public static final int ly_subsys = 2131299382;
  public static final int ly_subsys_operate;
  public static final int ly_switch;
  public static final int ly_switch_qr_bar_code = 2131299385;
  public static final int ly_system;
  public static final int ly_tamper = 2131299387;
  public static final int ly_test = 2131299388;
  public static final int ly_testing = 2131299389;
  public static final int ly_time;
  public static final int ly_time_plan;
  public static final int ly_timeout = 2131299392;
  public static final int ly_tip;
  public static final int ly_trans_mode = 2131299395;
  public static final int ly_transmitter_power = 2131299396;
  public static final int ly_try_count;
  public static final int ly_type;
  public static final int ly_uk_certi = 2131299399;
  public static final int ly_unlock;
  public static final int ly_url = 2131299401;
  public static final int ly_user;
  public static final int ly_user_name = 2131299403;
  public static final int ly_user_type = 2131299404;
  public static final int ly_validity_period = 2131299405;
  public static final int ly_volume;
  public static final int ly_volume_test;
  public static final int ly_wifi;
  public static final int ly_wifi_name = 2131299409;
  public static final int ly_wifi_signal = 2131299410;
  public static final int ly_zone;
  public static final int ly_zone_bypass;
  public static final int main_content_layout;
  /**
   * main_layout is 2131299419 and main_params_container is 2131299445. That is 26 apart, with only
   * main_load_layout between them in this class.
   */
  public static final int main_layout = 2131299419;
  public static final int main_load_layout;
  public static final int main_params_container = 2131299445;
  public static final int main_power_lost = 2131299446;
  /**
   * camelCase names such as this one share a single sequence with the snake_case names. They
   * follow the same character-code ordering, not a separate group.
   */
  public static final int mandatoryArmEnabledIv = 2131299448;
  public static final int mandatoryArmEnabledLl = 2131299449;
  public static final int manualContactStatusLl = 2131299450;
  public static final int manualContactStatusTv = 2131299451;
  public static final int manualPulseDurationLl = 2131299452;
  public static final int manualPulseDurationTv = 2131299453;
  public static final int manualRelayModeLl = 2131299454;
  public static final int manualRelayModeTv = 2131299455;
  public static final int manual_set_ip_link = 2131299456;
  public static final int margin_layout = 2131299460;
  public static final int mask_detection_layout = 2131299462;
  public static final int mask_detection_switch = 2131299463;
  public static final int mask_view = 2131299464;
  public static final int mask_view_image = 2131299465;
  public static final int masked = 2131299466;
  /**
   * matchDevSizeLl comes before match_constraint because 'D' (0x44) sorts before '_' (0x5F).
   * Ordering compares character codes exactly, not case-insensitively.
   */
  public static final int matchDevSizeLl = 2131299468;
  public static final int matchDevSizeTv = 2131299469;
  public static final int match_constraint = 2131299470;
  public static final int match_parent = 2131299471;
  public static final int match_test = 2131299472;
  public static final int material_clock_display = 2131299473;
  public static final int material_clock_face = 2131299474;
  public static final int material_clock_hand = 2131299475;
  public static final int material_clock_period_am_button = 2131299476;
  public static final int material_clock_period_pm_button = 2131299477;
  public static final int material_clock_period_toggle = 2131299478;
  public static final int material_hour_text_input = 2131299479;
  public static final int material_hour_tv = 2131299480;
  public static final int material_label = 2131299481;
  public static final int material_minute_text_input = 2131299482;
  public static final int material_minute_tv = 2131299483;
  public static final int material_textinput_timepicker = 2131299484;
  public static final int material_timepicker_cancel_button = 2131299485;
  public static final int material_timepicker_container = 2131299486;
  public static final int material_timepicker_edit_text = 2131299487;
  public static final int material_timepicker_mode_button = 2131299488;
  public static final int material_timepicker_ok_button = 2131299489;
  public static final int material_timepicker_view = 2131299490;
  public static final int material_value_index = 2131299491;
  public static final int media_actions = 2131299493;
  public static final int medicalEventCb;
  public static final int medicalEventLl;
  public static final int menu_btn = 2131299496;
  public static final int menu_cancel_textview = 2131299497;
  /**
   * message, message1 and message2 hold consecutive numbers, 2131299501 to 2131299503. A shorter
   * name comes before any longer name it is a prefix of. '1' and '2' also sort before 'E', which
   * places messageEnableIv after them.
   */
  public static final int message = 2131299501;
  public static final int message1 = 2131299502;
  public static final int message2 = 2131299503;
  public static final int messageEnableIv;
  public static final int messageEnableLl = 2131299505;
  public static final int messageEnableOutIv;
  public static final int messageListRv = 2131299507;
  public static final int messageRb;
  public static final int messageRootLayout = 2131299509;
  /**
   * message_content sorts after messageRootLayout because '_' (0x5F) comes after 'R' (0x52). This
   * is why all the camelCase message names come before it.
   */
  public static final int message_content = 2131299511;
  public static final int message_no_tv = 2131299531;
  public static final int middle = 2131299548;
  public static final int min = 2131299550;
  public static final int mine_code_title = 2131299552;
  public static final int mini = 2131299553;
  public static final int mirror = 2131299555;
  public static final int mobileNetworkFaultDetectIv;
  public static final int mobileNetworkFaultDetectLl;
  public static final int mobileNetworkGl = 2131299558;
  public static final int mobileNetworkIv;
  public static final int mode_fixed = 2131299561;
  public static final int mode_scrollable = 2131299563;
  public static final int modify_device_policy_textview = 2131299567;
  public static final int modify_hosting_permissions_tv = 2131299569;
  public static final int month = 2131299573;
  public static final int month_grid = 2131299576;
  public static final int month_name = 2131299577;
  public static final int month_navigation_bar = 2131299578;
  public static final int month_navigation_fragment_toggle = 2131299579;
  public static final int month_navigation_next = 2131299580;
  public static final int month_navigation_previous = 2131299581;
  public static final int month_title = 2131299582;
  public static final int more_cancel = 2131299587;
  public static final int more_company_info_layout = 2131299588;
  public static final int more_company_info_layout_v2 = 2131299589;
  public static final int more_company_relation_title = 2131299590;
  public static final int more_details = 2131299592;
  public static final int more_details_iv = 2131299593;
  public static final int more_imageview = 2131299594;
  public static final int more_remotecontrol_tag = 2131299596;
  public static final int more_web_tag = 2131299598;
  public static final int most_tries_times_item = 2131299599;
  public static final int motion_base = 2131299600;
  public static final int move_control = 2131299607;
  /**
   * Names with the mtrl_ and material_ prefixes sit in the same ascending sequence as the rest and
   * follow the same rule. Because 'a' sorts before 't', material_ comes before mtrl_.
   */
  public static final int mtrl_anchor_parent = 2131299620;
  public static final int mtrl_calendar_day_selector_frame = 2131299621;
  public static final int mtrl_calendar_days_of_week = 2131299622;
  public static final int mtrl_calendar_frame = 2131299623;
  public static final int mtrl_calendar_main_pane = 2131299624;
  public static final int mtrl_calendar_months = 2131299625;
  public static final int mtrl_calendar_selection_frame = 2131299626;
  public static final int mtrl_calendar_text_input_frame = 2131299627;
  public static final int mtrl_calendar_year_selector_frame = 2131299628;
  public static final int mtrl_card_checked_layer_id = 2131299629;
  public static final int mtrl_child_content_container = 2131299630;
  public static final int mtrl_internal_children_alpha_tag = 2131299631;
  public static final int mtrl_motion_snapshot_view = 2131299632;
  public static final int mtrl_picker_fullscreen = 2131299633;
  public static final int mtrl_picker_header = 2131299634;
  public static final int mtrl_picker_header_selection_text = 2131299635;
  public static final int mtrl_picker_header_title_and_selection = 2131299636;
  public static final int mtrl_picker_header_toggle = 2131299637;
  public static final int mtrl_picker_text_input_date = 2131299638;
  public static final int mtrl_picker_text_input_range_end = 2131299639;
  public static final int mtrl_picker_text_input_range_start = 2131299640;
  public static final int mtrl_picker_title_text = 2131299641;
  public static final int mtrl_view_tag_bottom_padding = 2131299642;
  public static final int mtuEdt;
  public static final int mtuLl = 2131299644;
  public static final int multi_arrow_iv = 2131299645;
  public static final int multi_bottom_layout = 2131299647;
  public static final int multi_bottom_tv = 2131299648;
  public static final int multiply = 2131299654;
  public static final int mute_medical = 2131299655;
  public static final int myRetry = 2131299658;
  /**
   * nameTv (2131299662) comes before name_del because 'T' (0x54) sorts before '_' (0x5F). After a
   * shared prefix, an uppercase letter always comes ahead of an underscore.
   */
  public static final int nameTv = 2131299662;
  public static final int name_del;
  public static final int name_text;
  public static final int name_tv;
  public static final int navigation_bar_item_icon_view = 2131299668;
  public static final int navigation_bar_item_labels_group = 2131299669;
  public static final int navigation_bar_item_large_label_view = 2131299670;
  public static final int navigation_bar_item_small_label_view = 2131299671;
  public static final int navigation_header_container = 2131299672;
  public static final int netTestTv = 2131299674;
  public static final int net_repair_btn = 2131299675;
  public static final int networkParameter;
  public static final int network_history_flow_textview = 2131299681;
  public static final int network_month_flow_textview = 2131299682;
  public static final int network_today_flow_textview = 2131299683;
  public static final int never = 2131299684;
  public static final int neverCompleteToEnd = 2131299685;
  /**
   * neverCompleteToEnd (2131299685) comes before neverCompleteToStart (2131299686) because 'E'
   * sorts before 'S'. The two differ by 1.
   */
  public static final int neverCompleteToStart = 2131299686;
  public static final int new_password = 2131299687;
  public static final int nextBtn = 2131299693;
  public static final int next_btn = 2131299695;
  public static final int no = 2131299697;
  public static final int noMaskView = 2131299698;
  /**
   * noMaskView, noState and then no_defend_iv follow the order 'M' < 'S' < '_'. Their numbers rise
   * the same way, from 2131299698 through 2131299700 to 2131299707.
   */
  public static final int noState = 2131299700;
  public static final int no_defend_iv = 2131299707;
  public static final int no_defend_layout;
  public static final int no_device_view = 2131299714;
  public static final int no_move_auto_arm;
  public static final int no_move_auto_arm_ly;
  public static final int no_move_gl;
  public static final int no_result_tv = 2131299725;
  public static final int none = 2131299726;
  public static final int normal = 2131299731;
  public static final int normalView = 2131299735;
  public static final int normal_edit = 2131299736;
  public static final int north = 2131299738;
  public static final int not_online_layout;
  public static final int not_support_5G_img = 2131299741;
  public static final int not_support_5G_tips = 2131299742;
  public static final int noticeEnableIv;
  public static final int noticeEnableLl = 2131299745;
  public static final int noticeEnableOutIv;
  public static final int noticeEnableOutLl = 2131299747;
  public static final int noticeEnableTv = 2131299748;
  public static final int noticeEventTypeDescTv = 2131299749;
  public static final int notification_background = 2131299753;
  public static final int notification_main_column = 2131299754;
  public static final int notification_main_column_container = 2131299755;
  public static final int notification_title_bar = 2131299757;
  public static final int nowrap = 2131299759;
  public static final int off = 2131299771;
  public static final int offline_hint = 2131299773;
  public static final int offline_iv = 2131299775;
  public static final int offline_layout = 2131299776;
  public static final int offline_prompt;
  public static final int offline_status_view = 2131299780;
  public static final int ok_button = 2131299782;
  public static final int old_smart_gif_iv = 2131299784;
  public static final int old_smart_layout = 2131299785;
  public static final int on = 2131299786;
  public static final int onAttachStateChangeListener = 2131299787;
  public static final int onDateChanged = 2131299788;
  public static final int onTouch = 2131299789;
  public static final int oneKeyLockIv;
  public static final int oneKeyLockLabel;
  public static final int oneKeyLockLl;
  public static final int oneKeyLockMachineIv = 2131299793;
  public static final int oneKeyLockMachineLl = 2131299794;
  public static final int one_progressbar;
  public static final int one_upgrade_status_progress_tv;
  public static final int one_upgrade_status_rl = 2131299806;
  public static final int openHCNextBtn = 2131299813;
  public static final int open_cloud_storage_tips_layout = 2131299816;
  public static final int open_contact_button = 2131299817;
  public static final int open_station_tip = 2131299822;
  public static final int open_wifi_tips = 2131299823;
  public static final int operateEventCb;
  public static final int operateEventLl;
  public static final int operateGuide = 2131299826;
  public static final int operate_layout = 2131299830;
  public static final int operate_mode_item = 2131299831;
  public static final int optionManagement;
  public static final int optionTab;
  public static final int optionViewPager;
  public static final int option_layout = 2131299844;
  /**
   * options1, options2 and options3 hold consecutive numbers, 2131299846 to 2131299848, and
   * optionspicker follows at 2131299849. Digits sort before 'p'.
   */
  public static final int options1 = 2131299846;
  public static final int options2 = 2131299847;
  public static final int options3 = 2131299848;
  public static final int optionspicker = 2131299849;
  public static final int out_state_tv;
  public static final int outer = 2131299857;
  public static final int outline = 2131299858;
  public static final int outmost_container = 2131299859;
  public static final int outputModeGl = 2131299860;
  public static final int outward = 2131299861;
  public static final int oval = 2131299862;
  public static final int overshoot = 2131299863;
  public static final int owner_highest_permission_select_iv = 2131299865;
  public static final int packed = 2131299870;
  public static final int page_content_tv = 2131299873;
  public static final int page_fault_layout = 2131299874;
  public static final int page_title = 2131299876;
  public static final int parallax = 2131299886;
  public static final int parameterSettingLl;
  public static final int parent = 2131299888;
  public static final int parentPanel = 2131299889;
  public static final int parentRelative = 2131299890;
  public static final int parent_layout;
  public static final int parent_matrix = 2131299892;
  public static final int partner_close_contact_button = 2131299893;
  public static final int partner_company_contact_address_content = 2131299894;
  public static final int partner_company_contact_info_layout = 2131299895;
  public static final int partner_company_description_tv = 2131299896;
  public static final int partner_company_key_tv = 2131299897;
  public static final int partner_company_logo = 2131299898;
  public static final int partner_company_name = 2131299899;
  public static final int partner_company_phone_info_content = 2131299900;
  public static final int partner_email_address_content = 2131299901;
  public static final int partner_open_contact_button = 2131299902;
  public static final int partner_service_layout = 2131299903;
  public static final int partner_web_site_content = 2131299904;
  public static final int passenger_flow_analysis_layout = 2131299906;
  public static final int passwordETV = 2131299907;
  public static final int passwordEt = 2131299908;
  public static final int password_edittext = 2131299909;
  public static final int password_et_layout = 2131299912;
  /**
   * The highest value here is 2131299913. That is 16183734 below Integer.MAX_VALUE (2147483647),
   * so every number in this class fits in an int as a positive literal.
   */
  public static final int password_invalid_textview = 2131299913;
}
