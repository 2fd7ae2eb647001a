/*
 * Holds named int constants and nothing else. There are no methods, no mutable state and no
 * required call order, so code simply reads a field such as ax2_zone_test. Of the 1509 public
 * static final fields, 1508 are set from literals. That makes them compile-time constants, which
 * the compiler copies into each caller and which may serve as switch case labels. kZeroAlarmOutput
 * instead takes its value from R.string. In every run traced below, the literals grow with the
 * character-code order of the names, not with declaration order or meaning, so the twelve month
 * names declared last hold the smallest numbers.
 */
package unnamed;

/**
 * Declared final, so no subclass can exist. Since no constructor is written, Java adds a public
 * no-argument one, though an instance would carry nothing because every field is static. Each
 * literal is inlined into callers at compile time, so a class built against an old number keeps
 * that number after this file changes until it is recompiled too. Reading one of the literal
 * fields also does not trigger initialization of this class.
 */
public final class StringResourceIds {
  /**
   * Opens an unbroken run of 27 names, ending at abc_toolbar_collapse_description, worth
   * 2131820566 to 2131820592 (2131820592 − 2131820566 + 1 = 27). Inside such a run,
   * abc_action_bar_home_description + 1 does equal abc_action_bar_up_description. The same step
   * lands on a value no field holds once the holes further down begin, so a neighbour is reliable
   * only when read from its own field.
   */
  public static final int abc_action_bar_home_description = 2131820566;

  public static final int abc_action_bar_up_description = 2131820567;

  public static final int abc_action_menu_overflow_description = 2131820568;

  public static final int abc_action_mode_done = 2131820569;

  public static final int abc_activity_chooser_view_see_all = 2131820570;

  public static final int abc_activitychooserview_choose_application = 2131820571;

  /**
   * abc_capital_off gets 2131820572 and abc_capital_on gets 2131820573 only because "off" precedes
   * "on" by character code ('f' before 'n'). Comparing the two numbers therefore says nothing
   * about an on or off state.
   */
  public static final int abc_capital_off = 2131820572;

  public static final int abc_capital_on = 2131820573;

  /**
   * The nine abc_menu_*_shortcut_label names take 2131820574 through 2131820582 in the
   * alphabetical order of their middle word, alt first and sym last (582 − 574 + 1 = 9). The
   * numbers carry no key or modifier meaning. abc_prepend_shortcut_label follows at 2131820583
   * only because 'm' sorts before 'p'.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820574;

  public static final int abc_menu_ctrl_shortcut_label = 2131820575;

  public static final int abc_menu_delete_shortcut_label = 2131820576;

  public static final int abc_menu_enter_shortcut_label = 2131820577;

  public static final int abc_menu_function_shortcut_label = 2131820578;

  public static final int abc_menu_meta_shortcut_label = 2131820579;

  public static final int abc_menu_shift_shortcut_label = 2131820580;

  public static final int abc_menu_space_shortcut_label = 2131820581;

  public static final int abc_menu_sym_shortcut_label = 2131820582;

  public static final int abc_prepend_shortcut_label = 2131820583;

  /**
   * abc_search_hint, at 2131820584, sits just before the five abc_searchview_description_* names
   * (2131820585 to 2131820589). This is because '_' (95) sorts before 'v' (118), so the shorter
   * word "search" followed by an underscore comes first.
   */
  public static final int abc_search_hint = 2131820584;

  public static final int abc_searchview_description_clear = 2131820585;

  public static final int abc_searchview_description_query = 2131820586;

  public static final int abc_searchview_description_search = 2131820587;

  public static final int abc_searchview_description_submit = 2131820588;

  public static final int abc_searchview_description_voice = 2131820589;

  public static final int abc_shareactionprovider_share_with = 2131820590;

  public static final int abc_shareactionprovider_share_with_application = 2131820591;

  public static final int abc_toolbar_collapse_description = 2131820592;

  /**
   * The able_to_remove_log_* pair continues the unbroken sequence at 2131820593 and 2131820594.
   * 'b' sorts after the "abc" names only through the third letter ('c' before 'l'), which is why
   * this pair follows the 27-name run instead of preceding it.
   */
  public static final int able_to_remove_log_tips = 2131820593;

  public static final int able_to_remove_log_title = 2131820594;

  /**
   * The contiguous sequence breaks here. Thirty-one values, 2131820595 through 2131820625, belong
   * to no field in this class (2131820625 − 2131820595 + 1 = 31). The next name,
   * account_area_choose_toast, skips one more value and lands on 2131820628.
   */
  public static final int account_area_attach_failed = 2131820626;

  public static final int account_area_choose_toast = 2131820628;

  /**
   * action_arm lands on 2131820722, so the 93 values from 2131820629 through 2131820721 have no
   * field here. Subtracting two ids in this class therefore does not count the names between them.
   */
  public static final int action_arm = 2131820722;

  /**
   * add_device (2131820777) comes before add_device_adding_succeed (2131820780) because a name
   * that is a prefix of a longer one sorts first. The add_ names then climb with gaps of varying
   * width: 780, 797, 821, 828, 843, 851.
   */
  public static final int add_device = 2131820777;

  public static final int add_device_adding_succeed = 2131820780;

  public static final int add_device_linktext1 = 2131820797;

  public static final int add_failed_try_again = 2131820821;

  public static final int add_holiday = 2131820828;

  public static final int add_new_card = 2131820843;

  /**
   * add_refactory_eb_tip_format (2131820851) precedes add_refactory_keyforb_tip_format
   * (2131820852) because 'e' sorts before 'k'. add_remote_ctrl (2131820853) follows because "ref"
   * sorts before "rem" ('f' before 'm'), giving three consecutive values.
   */
  public static final int add_refactory_eb_tip_format = 2131820851;

  public static final int add_refactory_keyforb_tip_format = 2131820852;

  public static final int add_remote_ctrl = 2131820853;

  /**
   * After add_remote_ctrl at 2131820853, the 76 values 2131820854 through 2131820929 have no field
   * here, and alarm_host_ax2 resumes at 2131820930. "alarm_host" sorts before "alarm_time" because
   * 'h' precedes 't', so the host pair comes first.
   */
  public static final int alarm_host_ax2 = 2131820930;

  public static final int alarm_host_send_alarm = 2131820931;

  public static final int alarm_time_begin = 2131820956;

  public static final int alarm_time_end = 2131820959;

  /**
   * alarm_valume (2131821027) is followed by alarming (2131821031) because '_' (95) sorts before
   * 'i' (105). Between alarm_time_end at 2131820959 and alarm_valume lie 67 values with no field
   * here (2131821026 − 2131820960 + 1 = 67).
   */
  public static final int alarm_valume = 2131821027;

  public static final int alarming = 2131821031;

  public static final int all = 2131821038;

  /**
   * app_name takes 2131821060 and appbar_scrolling_view_behavior takes 2131821061 because '_' (95)
   * sorts before 'b' (98). The underscore outranks no letter, so underscore-joined words always
   * come before letter-extended ones in this class.
   */
  public static final int app_name = 2131821060;

  public static final int appbar_scrolling_view_behavior = 2131821061;

  /**
   * The arm_ trio sits at 2131821068, 2131821070 and 2131821072. The values 2131821069 and
   * 2131821071 between them belong to no field here, so arm_fail + 1 does not reach arm_success.
   */
  public static final int arm_fail = 2131821068;

  public static final int arm_success = 2131821070;

  public static final int arm_time_countdown_tip = 2131821072;

  public static final int associated_device = 2131821077;

  public static final int auth_failed = 2131821117;

  /**
   * auto_arm (2131821129) precedes auto_arm_time (2131821131), which precedes auto_disarm
   * (2131821132). The comparison runs character by character: at "auto_arm_" versus "auto_disa"
   * the fifth-plus character 'a' beats 'd'. The value 2131821130 has no field here.
   */
  public static final int auto_arm = 2131821129;

  public static final int auto_arm_time = 2131821131;

  public static final int auto_disarm = 2131821132;

  public static final int auto_disarm_time = 2131821133;

  public static final int auto_wifi_add_device_failed2 = 2131821144;

  public static final int auto_wifi_ssid = 2131821155;

  /**
   * Starts the largest group, 713 ax2_ names running to ax2_zone_test. Their values span
   * 2131821158 to 2131821906, which is 749 values, so at least 36 values inside that span carry no
   * ax2_ name. The group opens with ax2_12v_power_supply and ax2_24h_zone because digits ('1' is
   * 49, '2' is 50) sort before every letter.
   */
  public static final int ax2_12v_power_supply = 2131821158;

  public static final int ax2_24h_zone = 2131821159;

  /**
   * A run of 22 capital-initial names, ax2_AccountCode to ax2_Wifi_SignalStrength, takes
   * 2131821160 through 2131821181 without a gap. Inside it, case decides order: ax2_SIM
   * (2131821177) precedes ax2_SecretKey (2131821178) because 'I' (73) sorts before 'e' (101).
   */
  public static final int ax2_AccountCode = 2131821160;

  public static final int ax2_AddressType = 2131821161;

  public static final int ax2_Attempts = 2131821162;

  public static final int ax2_BackupChannel = 2131821163;

  public static final int ax2_BatteryStatus = 2131821164;

  public static final int ax2_Cam_X = 2131821165;

  public static final int ax2_DomainName = 2131821166;

  public static final int ax2_EncryptionArithmetic = 2131821167;

  public static final int ax2_ExDevice_exCommPacketLoss = 2131821168;

  public static final int ax2_ExDevice_heartBeatInterval = 2131821169;

  public static final int ax2_LED = 2131821170;

  /**
   * ax2_MandatoryArmEnabled (2131821171) precedes ax2_ManualCapture_successtip (2131821172)
   * because the names agree through "Man" and then 'd' sorts before 'u'. Meaning plays no part in
   * the numbering.
   */
  public static final int ax2_MandatoryArmEnabled = 2131821171;

  public static final int ax2_ManualCapture_successtip = 2131821172;

  public static final int ax2_Mobile_SignalStrength = 2131821173;

  public static final int ax2_OneKeyLockEnabled = 2131821174;

  public static final int ax2_PasswordLength = 2131821175;

  public static final int ax2_RetryTimeoutPeriod = 2131821176;

  public static final int ax2_SIM = 2131821177;

  public static final int ax2_SecretKey = 2131821178;

  public static final int ax2_TamperLinkageAlarmEnabled = 2131821179;

  public static final int ax2_TransmissionMode = 2131821180;

  public static final int ax2_Wifi_SignalStrength = 2131821181;

  /**
   * ax2_abnormal_device_delete_alert takes 2131821182, directly after ax2_Wifi_SignalStrength at
   * 2131821181, because every capital letter (65 to 90) sorts before lower-case 'a' (97). The next
   * name, ax2_ac_check_tip, is at 2131821184, so 2131821183 has no field here.
   */
  public static final int ax2_abnormal_device_delete_alert = 2131821182;

  public static final int ax2_ac_check_tip = 2131821184;

  public static final int ax2_accident_press_protect = 2131821185;

  public static final int ax2_active_delay = 2131821186;

  /**
   * Inside the ax2_add_ names, the capitalised suffixes fill 2131821187 to 2131821194 before
   * ax2_add_camera at 2131821195. ax2_add_RXsmoke_tip_format (2131821192) comes ahead of
   * ax2_add_RemoteCtrl_tip (2131821193) because 'X' (88) sorts before 'e' (101).
   */
  public static final int ax2_add_ByButton_tip = 2131821187;

  public static final int ax2_add_ByPowerOn_tip = 2131821188;

  public static final int ax2_add_ByPowerOn_tip_format = 2131821189;

  public static final int ax2_add_CardReader_tip_format = 2131821190;

  public static final int ax2_add_PortEB_tip_format = 2131821191;

  public static final int ax2_add_RXsmoke_tip_format = 2131821192;

  public static final int ax2_add_RemoteCtrl_tip = 2131821193;

  public static final int ax2_add_WaterLeak_tip = 2131821194;

  public static final int ax2_add_camera = 2131821195;

  public static final int ax2_add_card_no_wireless_tip = 2131821196;

  public static final int ax2_add_card_tip = 2131821197;

  public static final int ax2_add_co_tip = 2131821198;

  /**
   * ax2_add_detector_pdtph_factory_format (2131821199) and ax2_add_detector_pdtph_format
   * (2131821200) differ first at "fa" against "fo". 'a' precedes 'o', so the longer name takes the
   * smaller number.
   */
  public static final int ax2_add_detector_pdtph_factory_format = 2131821199;

  public static final int ax2_add_detector_pdtph_format = 2131821200;

  public static final int ax2_add_device_format_end = 2131821201;

  public static final int ax2_add_device_format_how = 2131821202;

  public static final int ax2_add_device_tip_format = 2131821203;

  public static final int ax2_add_duress_pwd = 2131821204;

  public static final int ax2_add_forceupgrade_tips = 2131821205;

  /**
   * ax2_add_part_fail lands on 2131821207 after ax2_add_forceupgrade_tips at 2131821205, so
   * 2131821206 has no field in this class.
   */
  public static final int ax2_add_part_fail = 2131821207;

  public static final int ax2_add_part_fail_tip = 2131821208;

  public static final int ax2_add_pdc_tip_format = 2131821209;

  public static final int ax2_add_pir_camera_tip = 2131821210;

  public static final int ax2_add_relay_tip = 2131821211;

  /**
   * ax2_add_relay_tip_format (2131821212), ax2_add_repeater_tip_format (2131821214) and
   * ax2_add_smartplug_tip (2131821216) are each separated by one value with no field here
   * (2131821213 and 2131821215). Counting by steps of one across them would land on undeclared
   * values.
   */
  public static final int ax2_add_relay_tip_format = 2131821212;

  public static final int ax2_add_repeater_tip_format = 2131821214;

  public static final int ax2_add_smartplug_tip = 2131821216;

  public static final int ax2_add_smartplug_tip_format = 2131821217;

  public static final int ax2_add_smoke_tip_format = 2131821218;

  public static final int ax2_add_subsystem = 2131821219;

  public static final int ax2_add_wired = 2131821220;

  public static final int ax2_add_wireless = 2131821221;

  public static final int ax2_adding = 2131821222;

  public static final int ax2_address_number = 2131821223;

  public static final int ax2_address_range = 2131821224;

  public static final int ax2_address_range_check_tip = 2131821225;

  public static final int ax2_after_disarm = 2131821226;

  /**
   * ax2_alarmReceiverCenter (2131821227) and its _ID variant (2131821228) sort ahead of
   * ax2_alarm_buzzer (2131821229) because 'R' (82) is below '_' (95). The plain name precedes the
   * _ID name because it is a prefix of it.
   */
  public static final int ax2_alarmReceiverCenter = 2131821227;

  public static final int ax2_alarmReceiverCenter_ID = 2131821228;

  public static final int ax2_alarm_buzzer = 2131821229;

  public static final int ax2_alarm_confirm_event = 2131821230;

  public static final int ax2_alarm_event = 2131821231;

  public static final int ax2_alarm_prompt = 2131821232;

  public static final int ax2_alarm_recheck = 2131821233;

  public static final int ax2_alarm_resistence = 2131821234;

  public static final int ax2_alarm_sound_interlink = 2131821235;

  public static final int ax2_alarm_strobe_flash = 2131821236;

  public static final int ax2_alarm_tamper_desc = 2131821237;

  public static final int ax2_alarm_tamper_mark = 2131821238;

  public static final int ax2_alarm_tamper_tip = 2131821239;

  public static final int ax2_alarm_trigger_event = 2131821240;

  /**
   * ax2_alarmingCannotBeArmed (2131821241) falls after ax2_alarm_trigger_event (2131821240), the
   * last ax2_alarm_ name, because '_' (95) sorts before 'i' (105). ax2_all_device_to_upgrade
   * follows at 2131821242 because 'a' precedes 'l' at the fourth letter.
   */
  public static final int ax2_alarmingCannotBeArmed = 2131821241;

  public static final int ax2_all_device_to_upgrade = 2131821242;

  public static final int ax2_allarea_public_tip = 2131821243;

  public static final int ax2_alternated_ftp = 2131821244;

  public static final int ax2_arc_check = 2131821245;

  public static final int ax2_arc_report_delay = 2131821246;

  /**
   * ax2_armFaultTipsEnabled sits at 2131821248 after ax2_arc_report_delay at 2131821246, leaving
   * 2131821247 without a field. ax2_armWithFault (2131821250) then precedes
   * ax2_arm_disarm_indicator_LED (2131821252) because 'W' (87) is below '_' (95), and 2131821251
   * is skipped.
   */
  public static final int ax2_armFaultTipsEnabled = 2131821248;

  public static final int ax2_armIndicatorLightAlwaysOnEnabled = 2131821249;

  public static final int ax2_armWithFault = 2131821250;

  /**
   * The LED variant (2131821252) precedes the buzzer variant (2131821253) only because capital 'L'
   * (76) sorts before lower-case 'b' (98).
   */
  public static final int ax2_arm_disarm_indicator_LED = 2131821252;

  public static final int ax2_arm_disarm_indicator_buzzer = 2131821253;

  public static final int ax2_arm_fault_en = 2131821254;

  public static final int ax2_arm_faults = 2131821255;

  public static final int ax2_arm_led = 2131821256;

  public static final int ax2_arm_mode = 2131821257;

  public static final int ax2_arm_options_instructions = 2131821258;

  public static final int ax2_arm_without_pwd = 2131821259;

  public static final int ax2_arm_without_pwd_tips = 2131821260;

  public static final int ax2_armed_prompt = 2131821261;

  public static final int ax2_armed_tip = 2131821262;

  public static final int ax2_armprocess_tip = 2131821263;

  public static final int ax2_atp_delay_time = 2131821264;

  public static final int ax2_atp_delay_time_des = 2131821265;

  public static final int ax2_auth = 2131821266;

  public static final int ax2_authority = 2131821267;

  public static final int ax2_auto_arm_sound = 2131821268;

  public static final int ax2_auto_pair_alert = 2131821269;

  public static final int ax2_aux_power_title = 2131821270;

  public static final int ax2_averageNoise = 2131821271;

  public static final int ax2_background_pic = 2131821272;

  public static final int ax2_backup_email = 2131821273;

  /**
   * After ax2_battery_disconnected_or_low_battery at 2131821274, the next name
   * ax2_browse_extented_device lands on 2131821276, so 2131821275 has no field here.
   */
  public static final int ax2_battery_disconnected_or_low_battery = 2131821274;

  public static final int ax2_browse_extented_device = 2131821276;

  public static final int ax2_bus_address = 2131821277;

  public static final int ax2_bus_busy = 2131821278;

  public static final int ax2_bus_device = 2131821279;

  public static final int ax2_button_buzzer = 2131821280;

  public static final int ax2_bypass_on_re_arm = 2131821281;

  public static final int ax2_bypass_on_re_arm_tip = 2131821282;

  public static final int ax2_bypass_re_arm_en = 2131821283;

  public static final int ax2_call_message = 2131821284;

  public static final int ax2_cam_x_receiver = 2131821285;

  public static final int ax2_cancel_scan_tip = 2131821286;

  public static final int ax2_cardname = 2131821287;

  public static final int ax2_cardreader_locked = 2131821288;

  public static final int ax2_cardreader_tagtimes = 2131821289;

  public static final int ax2_cellular_detection = 2131821290;

  public static final int ax2_cellular_detection_delay_time = 2131821291;

  public static final int ax2_cellular_testing = 2131821292;

  public static final int ax2_channel_no = 2131821293;

  public static final int ax2_channel_type_light = 2131821294;

  public static final int ax2_channel_type_thermal = 2131821295;

  public static final int ax2_checklist = 2131821296;

  public static final int ax2_chime_indication = 2131821297;

  public static final int ax2_chime_related_keypad = 2131821298;

  /**
   * The ax2_choose_ names put their capital-initial suffixes first: EncryptionArithmetic at
   * 2131821299 and PasswordLength at 2131821300. ax2_choose_empty follows at 2131821301 because
   * 'P' (80) sorts below 'e' (101).
   */
  public static final int ax2_choose_EncryptionArithmetic = 2131821299;

  public static final int ax2_choose_PasswordLength = 2131821300;

  public static final int ax2_choose_empty = 2131821301;

  public static final int ax2_choose_linkzone = 2131821302;

  public static final int ax2_choose_receiver_module = 2131821303;

  public static final int ax2_choose_receiver_module_tip = 2131821304;

  public static final int ax2_clear_background = 2131821305;

  public static final int ax2_cloud = 2131821306;

  public static final int ax2_cloud_indicator = 2131821307;

  public static final int ax2_cloud_service_settings = 2131821308;

  public static final int ax2_combined_time_interval = 2131821309;

  public static final int ax2_command_sent = 2131821310;

  /**
   * ax2_commom_msg_title (2131821311) and ax2_commom_voice_title (2131821312) precede
   * ax2_common_mode (2131821313). The spelling "commom" puts 'm' (109) against 'n' (110), so the
   * spelling as it stands drives the placement.
   */
  public static final int ax2_commom_msg_title = 2131821311;

  public static final int ax2_commom_voice_title = 2131821312;

  public static final int ax2_common_mode = 2131821313;

  public static final int ax2_common_msg_alert = 2131821314;

  public static final int ax2_communication_frequency = 2131821315;

  public static final int ax2_company = 2131821316;

  public static final int ax2_company_name = 2131821317;

  public static final int ax2_company_phone = 2131821318;

  public static final int ax2_config_network = 2131821319;

  public static final int ax2_confirmPassword_null = 2131821320;

  public static final int ax2_confirm_alarm_interval = 2131821321;

  public static final int ax2_connect_current_net = 2131821322;

  public static final int ax2_connected_device_count = 2131821323;

  public static final int ax2_control_panel_busy = 2131821324;

  public static final int ax2_could_update_device = 2131821325;

  public static final int ax2_cross_zone = 2131821326;

  public static final int ax2_current_voice = 2131821327;

  public static final int ax2_custom_push_time = 2131821328;

  public static final int ax2_custom_wifi = 2131821329;

  public static final int ax2_day = 2131821330;

  public static final int ax2_del_manual_msg = 2131821331;

  public static final int ax2_delete_transmitter_confirm = 2131821332;

  public static final int ax2_detector_above = 2131821333;

  public static final int ax2_detector_am_delay_time = 2131821334;

  /**
   * The ax2_detector_am_ names run 2131821334 to 2131821338 in prefix order. ax2_detector_am_mode
   * comes at 2131821335, then its _arm extension at 2131821336, then _armordisarm at 2131821337,
   * each longer name following the prefix it extends.
   */
  public static final int ax2_detector_am_mode = 2131821335;

  public static final int ax2_detector_am_mode_arm = 2131821336;

  public static final int ax2_detector_am_mode_armordisarm = 2131821337;

  public static final int ax2_detector_am_pulse_interval = 2131821338;

  public static final int ax2_detector_am_sensitivity = 2131821339;

  public static final int ax2_detector_anti_masking_enabled = 2131821340;

  /**
   * ax2_detector_below is at 2131821341, while the next name, ax2_detector_connect_mode_deol_nc,
   * is at 2131821343. The value 2131821342 therefore has no field here, even though the two sit
   * next to each other in the source.
   */
  public static final int ax2_detector_below = 2131821341;

  public static final int ax2_detector_connect_mode_deol_nc = 2131821343;

  public static final int ax2_detector_connect_mode_deol_no = 2131821344;

  public static final int ax2_detector_connect_mode_eol = 2131821345;

  public static final int ax2_detector_contact_mode_label = 2131821346;

  public static final int ax2_detector_direction_identification = 2131821347;

  public static final int ax2_detector_direction_left_to_right = 2131821348;

  public static final int ax2_detector_direction_right_to_left = 2131821349;

  public static final int ax2_detector_humidity = 2131821350;

  public static final int ax2_detector_input_mode_label = 2131821351;

  public static final int ax2_detector_mounting_type = 2131821352;

  public static final int ax2_detector_mounting_type_ceiling = 2131821353;

  public static final int ax2_detector_mounting_type_wall = 2131821354;

  public static final int ax2_detector_peripherals_update = 2131821355;

  public static final int ax2_detector_remote_test_label = 2131821356;

  public static final int ax2_detector_status = 2131821357;

  public static final int ax2_detector_tamper_detector = 2131821358;

  public static final int ax2_detector_tamper_mode_label = 2131821359;

  public static final int ax2_device_deleted = 2131821360;

  public static final int ax2_device_detail = 2131821361;

  public static final int ax2_device_en_delay_time_alert = 2131821362;

  public static final int ax2_device_en_key_alert = 2131821363;

  public static final int ax2_device_id = 2131821364;

  public static final int ax2_device_ip_address = 2131821365;

  public static final int ax2_device_lid = 2131821366;

  public static final int ax2_device_low_power = 2131821367;

  public static final int ax2_device_maintenance = 2131821368;

  public static final int ax2_device_name = 2131821369;

  public static final int ax2_device_name_tip = 2131821370;

  public static final int ax2_device_no = 2131821371;

  public static final int ax2_device_offline = 2131821372;

  public static final int ax2_device_offline_tip = 2131821373;

  public static final int ax2_device_patrol_inspection = 2131821374;

  public static final int ax2_device_restart = 2131821375;

  public static final int ax2_device_upgrade_tip = 2131821376;

  public static final int ax2_device_user_guide = 2131821377;

  public static final int ax2_device_version_low = 2131821378;

  public static final int ax2_dial_link_test = 2131821379;

  public static final int ax2_directory_structure = 2131821380;

  public static final int ax2_disalarm_linkage = 2131821381;

  public static final int ax2_disarm_voice = 2131821382;

  public static final int ax2_disarmed_prompt = 2131821383;

  public static final int ax2_door_contact_test = 2131821384;

  public static final int ax2_double_knock = 2131821385;

  public static final int ax2_double_knock_time = 2131821386;

  public static final int ax2_double_knock_tip = 2131821387;

  public static final int ax2_dual_zone = 2131821388;

  public static final int ax2_duress_pwd = 2131821389;

  public static final int ax2_email = 2131821390;

  public static final int ax2_emergency_defend_type_introduce = 2131821391;

  public static final int ax2_enable_anonymity = 2131821392;

  public static final int ax2_enable_ftp = 2131821393;

  public static final int ax2_enablepubliczone_fordelayzonefail = 2131821394;

  /**
   * ax2_energysaving_mode takes 2131821395, and ax2_energysaving_mode_tip_new takes 2131821397.
   * The value between them, 2131821396, belongs to no field in this class.
   */
  public static final int ax2_energysaving_mode = 2131821395;

  public static final int ax2_energysaving_mode_tip_new = 2131821397;

  public static final int ax2_enter_registermode = 2131821398;

  public static final int ax2_ethernet = 2131821399;

  public static final int ax2_event_email_push = 2131821400;

  public static final int ax2_eventtypes_notification = 2131821401;

  public static final int ax2_exit_registermode = 2131821402;

  /**
   * ax2_extension_module (2131821404) comes after ax2_exit_registermode (2131821402), leaving
   * 2131821403 unheld. ax2_external_contact1 then jumps to 2131821408, so the three values
   * 2131821405 to 2131821407 have no field here. "exten" precedes "exter" because 'n' sorts before
   * 'r'.
   */
  public static final int ax2_extension_module = 2131821404;

  public static final int ax2_external_contact1 = 2131821408;

  public static final int ax2_external_contact2 = 2131821409;

  public static final int ax2_external_contact_type = 2131821410;

  public static final int ax2_external_dev = 2131821411;

  public static final int ax2_failed_dial_failed = 2131821412;

  public static final int ax2_failed_line_busy = 2131821413;

  public static final int ax2_failed_no_apn_info = 2131821414;

  public static final int ax2_failed_reason = 2131821415;

  public static final int ax2_failed_sim_network_failed = 2131821416;

  public static final int ax2_failed_sim_not_exist = 2131821417;

  public static final int ax2_failed_week_signal = 2131821418;

  /**
   * ax2_falied_wrong_pin_code (2131821419) follows ax2_failed_week_signal (2131821418) because
   * "fai" sorts before "fal" ('i' before 'l'). The spelling of each name, not its meaning, decides
   * where it lands.
   */
  public static final int ax2_falied_wrong_pin_code = 2131821419;

  /**
   * The ax2_fault_ names span 38 fields from 2131821420 to 2131821458, a range of 39 values. The
   * one value without a field is 2131821448, between the names ending in medicinealarm and
   * wallswitchoffline. ax2_fault_3gabnormal leads the set because the digit '3' sorts before any
   * letter.
   */
  public static final int ax2_fault_3gabnormal = 2131821420;

  public static final int ax2_fault_acloss = 2131821421;

  public static final int ax2_fault_arcuploadfailed = 2131821422;

  public static final int ax2_fault_batterymiss = 2131821423;

  public static final int ax2_fault_communication = 2131821424;

  public static final int ax2_fault_detectorbatterylow = 2131821425;

  public static final int ax2_fault_detectorovertime = 2131821426;

  public static final int ax2_fault_devremove = 2131821427;

  public static final int ax2_fault_gprsabnormal = 2131821428;

  public static final int ax2_fault_indicator = 2131821429;

  public static final int ax2_fault_keyfoblowpower = 2131821430;

  public static final int ax2_fault_lowbatteryvoltage = 2131821431;

  public static final int ax2_fault_relaymoduleoffline = 2131821432;

  public static final int ax2_fault_relaymoduleovertime = 2131821433;

  public static final int ax2_fault_resistence = 2131821434;

  public static final int ax2_fault_rfabornal = 2131821435;

  public static final int ax2_fault_shortcircuit = 2131821436;

  public static final int ax2_fault_simcardabnormal = 2131821437;

  public static final int ax2_fault_sirenlowpower = 2131821438;

  public static final int ax2_fault_smartplugoffline = 2131821439;

  public static final int ax2_fault_smartplugovertime = 2131821440;

  public static final int ax2_fault_transmitter_voltage_short = 2131821441;

  public static final int ax2_fault_trigger = 2131821442;

  public static final int ax2_fault_triggertemper = 2131821443;

  public static final int ax2_fault_undervoltage = 2131821444;

  public static final int ax2_fault_virtualdefencebandit = 2131821445;

  public static final int ax2_fault_virtualdefencefire = 2131821446;

  public static final int ax2_fault_virtualdefencemedicinealarm = 2131821447;

  public static final int ax2_fault_wallswitchoffline = 2131821449;

  public static final int ax2_fault_wallswitchovertime = 2131821450;

  public static final int ax2_fault_wifiabnormal = 2131821451;

  public static final int ax2_fault_wirednetabnormal = 2131821452;

  public static final int ax2_fault_wiredsirentamperevident = 2131821453;

  public static final int ax2_fault_wirelessrepeatertamperevident = 2131821454;

  public static final int ax2_fault_wirelesssirenoffline = 2131821455;

  public static final int ax2_fault_wirelesssirentamperevident = 2131821456;

  public static final int ax2_fault_wrepeaterovertime = 2131821457;

  public static final int ax2_fault_wsirenovertime = 2131821458;

  public static final int ax2_final_door_exit_label = 2131821459;

  public static final int ax2_final_door_exit_tip = 2131821460;

  public static final int ax2_findMeProcess = 2131821461;

  public static final int ax2_findme_test = 2131821462;

  public static final int ax2_fire_defend_type_introduce = 2131821463;

  public static final int ax2_forceupgrade_next = 2131821464;

  public static final int ax2_forwarded_by_repeater = 2131821465;

  public static final int ax2_frencharc = 2131821466;

  /**
   * The two band names take 2131821467 and 2131821468 because the characters '4' and '8' compare
   * that way. Comparison is by character, not by numeric value, and ax2_ftp_setting then skips to
   * 2131821470.
   */
  public static final int ax2_frequency_band_433 = 2131821467;

  public static final int ax2_frequency_band_868 = 2131821468;

  public static final int ax2_ftp_setting = 2131821470;

  public static final int ax2_function_btn_tip = 2131821471;

  public static final int ax2_gas_defend_type_introduce = 2131821472;

  public static final int ax2_gateway_address = 2131821473;

  public static final int ax2_glass_break_enabled = 2131821474;

  public static final int ax2_glass_break_sensitivity = 2131821475;

  public static final int ax2_glass_break_sensitivity_tips = 2131821476;

  public static final int ax2_glass_break_test = 2131821477;

  public static final int ax2_gmt = 2131821478;

  public static final int ax2_healthDetectProcess = 2131821479;

  public static final int ax2_health_status = 2131821480;

  public static final int ax2_heartbeat_polling = 2131821481;

  public static final int ax2_heartbeat_polling_tip = 2131821482;

  /**
   * ax2_host_ACConnect (2131821483) and ax2_host_locked (2131821484) precede
   * ax2_hostdef_delay_zone (2131821486) because '_' (95) sorts before 'd' (100). The value
   * 2131821485 between them has no field here.
   */
  public static final int ax2_host_ACConnect = 2131821483;

  public static final int ax2_host_locked = 2131821484;

  public static final int ax2_hostdef_delay_zone = 2131821486;

  public static final int ax2_hostdef_disable = 2131821487;

  public static final int ax2_hour = 2131821488;

  public static final int ax2_http_port = 2131821489;

  public static final int ax2_httphosts = 2131821490;

  public static final int ax2_hybrid_add_card_tip = 2131821491;

  public static final int ax2_imagery_status = 2131821494;

  public static final int ax2_imagery_test = 2131821495;

  public static final int ax2_immediate_after_alarm = 2131821496;

  public static final int ax2_import = 2131821497;

  public static final int ax2_import_failure = 2131821498;

  public static final int ax2_import_success = 2131821499;

  public static final int ax2_import_voice = 2131821500;

  public static final int ax2_important_prompt = 2131821501;

  /**
   * ax2_inZoneDetectionMode (2131821502), ax2_in_use (2131821504) and ax2_incline_test
   * (2131821505) show three characters in one position, 'Z' (90), '_' (95) and 'c' (99), set their
   * order. 2131821503 is skipped.
   */
  public static final int ax2_inZoneDetectionMode = 2131821502;

  public static final int ax2_in_use = 2131821504;

  public static final int ax2_incline_test = 2131821505;

  public static final int ax2_incorrect_upgrade_file_format = 2131821506;

  public static final int ax2_input_content = 2131821507;

  public static final int ax2_installer_forceupgrade_tips = 2131821508;

  public static final int ax2_installer_restore = 2131821509;

  public static final int ax2_instance_defend_type_introduce = 2131821510;

  public static final int ax2_insufficient_memory_space = 2131821511;

  public static final int ax2_insufficient_storage_space = 2131821512;

  public static final int ax2_intercom_duration = 2131821513;

  public static final int ax2_intercom_service = 2131821514;

  public static final int ax2_invalid_keypad_pwd = 2131821515;

  public static final int ax2_ipc_detection_delay_time = 2131821516;

  public static final int ax2_ipc_setting = 2131821517;

  public static final int ax2_ipc_trigger_fault = 2131821518;

  public static final int ax2_isup_login_pwd = 2131821519;

  public static final int ax2_isup_protocal_version = 2131821520;

  public static final int ax2_jamming_check = 2131821521;

  public static final int ax2_jamming_sensitivity = 2131821522;

  public static final int ax2_key_operate = 2131821523;

  public static final int ax2_keybord_brightness = 2131821524;

  public static final int ax2_keybord_wakeup_time = 2131821525;

  public static final int ax2_keypad_locked = 2131821526;

  public static final int ax2_keypad_logout = 2131821527;

  public static final int ax2_keypad_pwd = 2131821528;

  public static final int ax2_keypad_receiver = 2131821529;

  /**
   * ax2_lan_detection lands on 2131821531 after ax2_keypad_receiver at 2131821529, so 2131821530
   * has no field. The next pair also leaves 2131821533 open, between ax2_lan_detection_delay_time
   * and ax2_last_imagery_result.
   */
  public static final int ax2_lan_detection = 2131821531;

  public static final int ax2_lan_detection_delay_time = 2131821532;

  public static final int ax2_last_imagery_result = 2131821534;

  public static final int ax2_led_brightness = 2131821535;

  public static final int ax2_led_indication = 2131821536;

  public static final int ax2_length = 2131821537;

  public static final int ax2_lid_open_when_disarmed = 2131821538;

  public static final int ax2_link_pircam_label = 2131821539;

  public static final int ax2_linkage_user = 2131821540;

  public static final int ax2_local_user_limit = 2131821541;

  public static final int ax2_local_user_tip = 2131821542;

  public static final int ax2_localuser = 2131821543;

  public static final int ax2_main_power_loss_delay = 2131821544;

  public static final int ax2_main_power_lost = 2131821545;

  public static final int ax2_maintenance = 2131821546;

  public static final int ax2_manual_forward = 2131821547;

  public static final int ax2_masked = 2131821548;

  public static final int ax2_match_rx_tip = 2131821549;

  public static final int ax2_max_address_range = 2131821550;

  /**
   * ax2_max_value (2131821551) and ax2_min_value (2131821558) sit seven apart only because of the
   * names that sort between them. The numeric relation of the two ids says nothing about which
   * bound is larger.
   */
  public static final int ax2_max_value = 2131821551;

  public static final int ax2_mc_closed = 2131821552;

  public static final int ax2_mc_open = 2131821553;

  public static final int ax2_mc_shock_and_tip = 2131821554;

  public static final int ax2_medical_defend_type_introduce = 2131821555;

  public static final int ax2_medical_treatment = 2131821556;

  public static final int ax2_min_address_range = 2131821557;

  public static final int ax2_min_value = 2131821558;

  public static final int ax2_minute = 2131821559;

  public static final int ax2_mobile_operator = 2131821560;

  public static final int ax2_mode_medical = 2131821561;

  public static final int ax2_mode_panic = 2131821562;

  public static final int ax2_model = 2131821563;

  public static final int ax2_module_pulse_duration = 2131821564;

  /**
   * ax2_module_realy_mode_latch (2131821565) and the pulse variant (2131821566) precede
   * ax2_module_relay_current_protect (2131821567). This is because "realy" sorts before "relay"
   * ('a' before 'l'), so the two spellings sit in separate stretches.
   */
  public static final int ax2_module_realy_mode_latch = 2131821565;

  public static final int ax2_module_realy_mode_pulse = 2131821566;

  public static final int ax2_module_relay_current_protect = 2131821567;

  public static final int ax2_module_relay_init = 2131821568;

  public static final int ax2_module_relay_mode = 2131821569;

  public static final int ax2_module_relay_scenario = 2131821570;

  public static final int ax2_module_relay_scenario_add = 2131821571;

  public static final int ax2_module_relay_tamper_input = 2131821572;

  public static final int ax2_module_relay_tamper_input_status = 2131821573;

  public static final int ax2_module_relay_volt_protect = 2131821574;

  public static final int ax2_module_schedule = 2131821575;

  public static final int ax2_module_status_relay_active = 2131821576;

  public static final int ax2_module_status_relay_current_value = 2131821577;

  public static final int ax2_module_status_relay_energy_sum_vaule = 2131821578;

  public static final int ax2_module_status_relay_power_load = 2131821579;

  public static final int ax2_module_status_relay_volt_value = 2131821580;

  public static final int ax2_motion_detector_restore = 2131821581;

  /**
   * ax2_move is at 2131821582 and ax2_multi_company at 2131821589. The six values 2131821583
   * through 2131821588 have no field in this class.
   */
  public static final int ax2_move = 2131821582;

  public static final int ax2_multi_company = 2131821589;

  public static final int ax2_mute_medical = 2131821590;

  public static final int ax2_name = 2131821591;

  public static final int ax2_net_connect_failed = 2131821592;

  public static final int ax2_net_connect_success = 2131821593;

  public static final int ax2_network_4g_tip = 2131821594;

  public static final int ax2_network_auto_tip = 2131821595;

  public static final int ax2_network_wired_tip = 2131821596;

  public static final int ax2_no_card = 2131821597;

  public static final int ax2_no_card_tip = 2131821598;

  public static final int ax2_no_chime_related_keypad = 2131821599;

  public static final int ax2_no_device_to_upgrade = 2131821600;

  public static final int ax2_no_error_tip = 2131821601;

  public static final int ax2_no_pairing = 2131821602;

  public static final int ax2_no_pairing_receiver_tip = 2131821603;

  public static final int ax2_no_relate_output = 2131821604;

  public static final int ax2_no_remotectrl = 2131821605;

  public static final int ax2_nodevice_detected = 2131821606;

  public static final int ax2_non_alarm_defend_type_introduce = 2131821607;

  public static final int ax2_none = 2131821608;

  public static final int ax2_notLinkArea = 2131821609;

  public static final int ax2_not_available_channel = 2131821610;

  public static final int ax2_number_min_size = 2131821611;

  public static final int ax2_numcount = 2131821612;

  public static final int ax2_oneKeyLock = 2131821613;

  public static final int ax2_open_location_alert = 2131821614;

  public static final int ax2_open_or_close = 2131821615;

  public static final int ax2_operate_mode = 2131821616;

  public static final int ax2_operator_forceupgrade_tips = 2131821618;

  public static final int ax2_out_of_time_tip = 2131821619;

  public static final int ax2_output_module = 2131821620;

  public static final int ax2_pairing_failed = 2131821621;

  public static final int ax2_pairing_list = 2131821622;

  public static final int ax2_pairing_no_ex_dev_match = 2131821623;

  public static final int ax2_pairing_no_repeater_online = 2131821624;

  public static final int ax2_pairing_route_failed = 2131821625;

  public static final int ax2_pairing_success = 2131821626;

  public static final int ax2_panel_alarm_duration = 2131821627;

  public static final int ax2_panel_battery_lost_check = 2131821628;

  public static final int ax2_panel_batteryfault_check = 2131821629;

  public static final int ax2_panel_low_battery_check = 2131821630;

  public static final int ax2_panel_opened = 2131821631;

  public static final int ax2_panel_operation = 2131821632;

  public static final int ax2_panel_status = 2131821633;

  public static final int ax2_panic_button_linked_delay = 2131821634;

  public static final int ax2_panic_button_mode = 2131821635;

  public static final int ax2_panic_button_mode_control = 2131821636;

  public static final int ax2_panic_or_rc = 2131821637;

  public static final int ax2_panic_or_rc_awake = 2131821638;

  public static final int ax2_panic_or_rc_upgrading = 2131821639;

  public static final int ax2_parent_directory = 2131821640;

  /**
   * ax2_pd6662_configuration takes 2131821642, one past the skipped value 2131821641 that follows
   * ax2_parent_directory at 2131821640. The digits inside the name affect only its sort position
   * against other names.
   */
  public static final int ax2_pd6662_configuration = 2131821642;

  public static final int ax2_pd6662_des = 2131821643;

  public static final int ax2_periodic_test_enable = 2131821644;

  public static final int ax2_periodic_test_time = 2131821645;

  public static final int ax2_peripheral_power_fault = 2131821646;

  public static final int ax2_peripherals_opend = 2131821647;

  public static final int ax2_peripherals_status = 2131821648;

  public static final int ax2_pet = 2131821649;

  public static final int ax2_phone_list = 2131821650;

  public static final int ax2_pic_capture_count = 2131821651;

  public static final int ax2_pic_resolution = 2131821652;

  public static final int ax2_picture = 2131821653;

  public static final int ax2_pir_test = 2131821654;

  public static final int ax2_pircam_upload = 2131821655;

  public static final int ax2_pircamcapfail = 2131821656;

  public static final int ax2_pircamiscaping = 2131821657;

  public static final int ax2_please_enable_temperature_alarm = 2131821658;

  public static final int ax2_polling_disabled = 2131821659;

  public static final int ax2_preAlarmEnabled = 2131821660;

  public static final int ax2_prealarm_time = 2131821661;

  public static final int ax2_preferred_ftp = 2131821662;

  public static final int ax2_primary_contact_status = 2131821663;

  public static final int ax2_protocol_hik = 2131821664;

  public static final int ax2_protocol_prama = 2131821665;

  public static final int ax2_protocol_sdk = 2131821666;

  public static final int ax2_pulse_count = 2131821667;

  public static final int ax2_pulse_sensitivity = 2131821668;

  public static final int ax2_pulse_time = 2131821669;

  public static final int ax2_push_time_setting_exit_confirm = 2131821670;

  public static final int ax2_push_time_setting_next_day = 2131821671;

  public static final int ax2_pwd_only = 2131821672;

  public static final int ax2_query = 2131821673;

  public static final int ax2_query_result = 2131821674;

  public static final int ax2_ready_upgrade = 2131821676;

  public static final int ax2_receiver_address = 2131821677;

  public static final int ax2_receiver_address_null = 2131821678;

  public static final int ax2_receiver_address_test = 2131821679;

  public static final int ax2_receiver_name = 2131821680;

  public static final int ax2_register_status = 2131821681;

  public static final int ax2_related_device_name = 2131821682;

  public static final int ax2_related_device_type = 2131821683;

  public static final int ax2_relay = 2131821684;

  public static final int ax2_relay_number = 2131821685;

  public static final int ax2_relay_status = 2131821686;

  public static final int ax2_relayovervoltage = 2131821687;

  public static final int ax2_repeater_main_power = 2131821688;

  public static final int ax2_repeater_match_pairing = 2131821689;

  public static final int ax2_repeater_match_test = 2131821690;

  public static final int ax2_repeater_matching = 2131821691;

  public static final int ax2_repeater_send_flag = 2131821692;

  public static final int ax2_repeaters_match_extdev_num = 2131821693;

  public static final int ax2_rescan = 2131821694;

  public static final int ax2_reset_device_name_tip = 2131821695;

  public static final int ax2_restore_confirmed_alarm = 2131821696;

  public static final int ax2_restore_default = 2131821697;

  public static final int ax2_restore_tamper = 2131821698;

  /**
   * ax2_rf_jamming_detected is placed at 2131821700 after ax2_restore_tamper at 2131821698,
   * because "re" sorts before "rf". The value 2131821699 has no field here.
   */
  public static final int ax2_rf_jamming_detected = 2131821700;

  public static final int ax2_roller_shutter = 2131821701;

  /**
   * The five ax2_rs485_ names take 2131821702 through 2131821706 with no gap. ax2_roller_shutter
   * precedes them at 2131821701 because 'o' sorts before 's'.
   */
  public static final int ax2_rs485_output_mod_tamper_evident = 2131821702;

  public static final int ax2_rs485_r3_wireless_recv_offline = 2131821703;

  public static final int ax2_rs485_r3_wireless_recv_tamper_evident = 2131821704;

  public static final int ax2_rs485_rx_wireless_recv_offline = 2131821705;

  public static final int ax2_rs485_rx_wireless_recv_tamper_evident = 2131821706;

  public static final int ax2_safe_mode = 2131821707;

  public static final int ax2_same_version = 2131821708;

  public static final int ax2_save_parent_directory = 2131821709;

  public static final int ax2_save_root_directory = 2131821710;

  public static final int ax2_save_secondary_directory = 2131821711;

  public static final int ax2_scan = 2131821712;

  public static final int ax2_scan_address_hint = 2131821713;

  public static final int ax2_scan_bus_device = 2131821714;

  public static final int ax2_scan_bus_registration_exception = 2131821715;

  public static final int ax2_scan_continuous = 2131821716;

  public static final int ax2_scan_discrete = 2131821717;

  public static final int ax2_scan_fail = 2131821718;

  public static final int ax2_scan_fail_reason = 2131821719;

  public static final int ax2_scan_mode = 2131821720;

  public static final int ax2_scan_not_found = 2131821721;

  public static final int ax2_scan_to_refresh = 2131821722;

  /**
   * ax2_scanning_please_waiting (2131821724) comes after ax2_scan_to_refresh (2131821722). "scan_"
   * sorts before "scann" because '_' (95) is below 'n' (110), and 2131821723 is left without a
   * field.
   */
  public static final int ax2_scanning_please_waiting = 2131821724;

  public static final int ax2_scenario_edit = 2131821725;

  public static final int ax2_schedule_two_time_not_valid_alert = 2131821726;

  public static final int ax2_searchMode = 2131821727;

  public static final int ax2_search_sim_reminder_title = 2131821728;

  public static final int ax2_second = 2131821729;

  public static final int ax2_secondary_directory = 2131821730;

  public static final int ax2_select_least_format = 2131821731;

  public static final int ax2_select_most_format = 2131821732;

  public static final int ax2_sender_address = 2131821733;

  public static final int ax2_sender_name = 2131821734;

  public static final int ax2_server_auth = 2131821735;

  public static final int ax2_service_available = 2131821736;

  public static final int ax2_service_unavailable = 2131821737;

  public static final int ax2_set_date = 2131821738;

  public static final int ax2_setting_label_primary_contact = 2131821739;

  public static final int ax2_setting_label_silent_alarm = 2131821740;

  public static final int ax2_shock_detection = 2131821741;

  public static final int ax2_shock_sensitivity = 2131821742;

  public static final int ax2_shock_test = 2131821743;

  public static final int ax2_short_press = 2131821744;

  public static final int ax2_shorted = 2131821745;

  public static final int ax2_signal_not_stable = 2131821746;

  public static final int ax2_silent_alarm = 2131821747;

  public static final int ax2_silent_alarm_permission = 2131821748;

  public static final int ax2_silent_alarm_send = 2131821749;

  public static final int ax2_sim_no = 2131821750;

  public static final int ax2_sim_num = 2131821751;

  public static final int ax2_sim_reminder_alert = 2131821752;

  public static final int ax2_simple = 2131821753;

  public static final int ax2_simple_tip = 2131821754;

  public static final int ax2_singal_test = 2131821755;

  public static final int ax2_single_user = 2131821756;

  public static final int ax2_single_user_new_tip = 2131821757;

  public static final int ax2_single_user_tip = 2131821758;

  public static final int ax2_siren = 2131821759;

  public static final int ax2_siren_buzzer_delay_zone = 2131821760;

  public static final int ax2_smoke_detector_power_supply = 2131821761;

  public static final int ax2_smoke_detector_reset = 2131821762;

  public static final int ax2_smtp_port_null = 2131821763;

  public static final int ax2_smtp_server_address = 2131821764;

  public static final int ax2_smtp_server_port = 2131821765;

  public static final int ax2_sort = 2131821766;

  public static final int ax2_sort_streamer_desc = 2131821767;

  public static final int ax2_standard = 2131821768;

  public static final int ax2_standard_tip = 2131821769;

  public static final int ax2_status_label_bypassed = 2131821770;

  public static final int ax2_status_label_in_delay_time = 2131821771;

  public static final int ax2_status_label_out_delay_time = 2131821772;

  public static final int ax2_status_label_pir_sensitivity = 2131821773;

  public static final int ax2_status_label_signal_strength = 2131821774;

  public static final int ax2_status_label_slim_contact = 2131821775;

  /**
   * ax2_status_off (2131821776) and ax2_status_on (2131821777) follow the same 'f'-before-'n' rule
   * as the abc_capital_ pair. The lower id is not tied to any off state.
   */
  public static final int ax2_status_off = 2131821776;

  public static final int ax2_status_on = 2131821777;

  public static final int ax2_stay_away_bypass = 2131821778;

  public static final int ax2_stayarmingbypass_fail = 2131821779;

  public static final int ax2_stop_findme_test_confirm = 2131821780;

  public static final int ax2_stop_pairing_mode_test_confirm = 2131821781;

  public static final int ax2_stop_singal_test = 2131821782;

  public static final int ax2_stop_zone_test = 2131821783;

  /**
   * ax2_subSystemName (2131821785) precedes ax2_subsystem_armfail (2131821786) because capital 'S'
   * (83) sorts before lower-case 's' (115). After ax2_stop_zone_test at 2131821783, the value
   * 2131821784 has no field here.
   */
  public static final int ax2_subSystemName = 2131821785;

  public static final int ax2_subsystem_armfail = 2131821786;

  public static final int ax2_subsystem_armsuccess = 2131821787;

  public static final int ax2_subsystem_relation_device_empty_tip = 2131821788;

  public static final int ax2_system_instructions = 2131821789;

  public static final int ax2_system_management = 2131821790;

  public static final int ax2_system_report = 2131821791;

  public static final int ax2_system_setting = 2131821792;

  /**
   * The three ax2_tag_ names take 2131821793 to 2131821795 in the order and, only, or. "only"
   * precedes "or_pwd" because 'n' sorts before 'r'.
   */
  public static final int ax2_tag_and_pwd = 2131821793;

  public static final int ax2_tag_only = 2131821794;

  public static final int ax2_tag_or_pwd = 2131821795;

  public static final int ax2_tamper = 2131821796;

  public static final int ax2_tamper_resistence = 2131821797;

  public static final int ax2_temporary_user = 2131821798;

  public static final int ax2_temporary_user_tip = 2131821799;

  public static final int ax2_test_detector_success = 2131821800;

  public static final int ax2_test_failed = 2131821801;

  public static final int ax2_test_http_host = 2131821802;

  public static final int ax2_test_success = 2131821803;

  public static final int ax2_testing = 2131821804;

  public static final int ax2_text_edit_desc = 2131821805;

  public static final int ax2_tigger_delay = 2131821806;

  public static final int ax2_tigger_double = 2131821807;

  public static final int ax2_tilt_angle = 2131821808;

  public static final int ax2_tilt_angle_unit = 2131821809;

  public static final int ax2_tilt_detection = 2131821810;

  public static final int ax2_time_remaining = 2131821811;

  public static final int ax2_time_segment = 2131821812;

  public static final int ax2_timer_with_restart = 2131821813;

  public static final int ax2_top = 2131821814;

  public static final int ax2_transmitter = 2131821815;

  public static final int ax2_transmitter_ac_loss = 2131821816;

  public static final int ax2_transmitter_battery_miss = 2131821817;

  public static final int ax2_transmitter_displace = 2131821818;

  public static final int ax2_transmitter_low_battery = 2131821819;

  public static final int ax2_transmitter_moved_alarm_label = 2131821820;

  public static final int ax2_transmitter_offline = 2131821821;

  public static final int ax2_transmitter_overtime = 2131821822;

  public static final int ax2_transmitter_port_cfg_label = 2131821823;

  public static final int ax2_transmitter_port_cfg_output = 2131821824;

  public static final int ax2_transmitter_tamper = 2131821825;

  public static final int ax2_transmitter_tamper_port_label = 2131821826;

  public static final int ax2_transmitter_voltage_output_disarmed_close = 2131821827;

  public static final int ax2_transmitter_voltage_output_label = 2131821828;

  public static final int ax2_tri_x_receiver = 2131821829;

  public static final int ax2_trigger_detector = 2131821830;

  public static final int ax2_trigger_mode = 2131821831;

  public static final int ax2_trigger_mode_tip = 2131821832;

  public static final int ax2_trigger_num = 2131821833;

  public static final int ax2_trigger_time = 2131821834;

  public static final int ax2_try_alarm = 2131821835;

  public static final int ax2_two_four_defend_type_introduce = 2131821836;

  public static final int ax2_two_way_audio_cannotbe_disabled = 2131821837;

  public static final int ax2_type = 2131821838;

  public static final int ax2_uk_certi_error_tip = 2131821839;

  public static final int ax2_unlinkSubsystemFailed = 2131821840;

  public static final int ax2_unlock = 2131821841;

  public static final int ax2_unlock_tip = 2131821842;

  /**
   * The ax2_upgrade_ names climb from 2131821843 to 2131821854 with two holes. 2131821844 falls
   * before ax2_upgrade_exception_retry, and 2131821850 falls before
   * ax2_upgrade_package_transfer_failed, so this stretch of 12 values holds 10 fields.
   */
  public static final int ax2_upgrade_detection = 2131821843;

  public static final int ax2_upgrade_exception_retry = 2131821845;

  public static final int ax2_upgrade_failed = 2131821846;

  public static final int ax2_upgrade_file_match_error = 2131821847;

  public static final int ax2_upgrade_file_not_exist = 2131821848;

  public static final int ax2_upgrade_information_synchronization_failed = 2131821849;

  public static final int ax2_upgrade_package_transfer_failed = 2131821851;

  public static final int ax2_upgrade_program_err = 2131821852;

  public static final int ax2_upgrade_progress = 2131821853;

  public static final int ax2_upgrade_task_in_progress = 2131821854;

  public static final int ax2_upnp = 2131821855;

  public static final int ax2_url = 2131821856;

  public static final int ax2_useflowtip = 2131821857;

  public static final int ax2_ussd_query = 2131821858;

  public static final int ax2_version = 2131821859;

  public static final int ax2_version_mismatch = 2131821860;

  public static final int ax2_video = 2131821861;

  public static final int ax2_voice_desc = 2131821862;

  public static final int ax2_voice_discard_success = 2131821863;

  public static final int ax2_voice_discard_title = 2131821864;

  public static final int ax2_volume_test = 2131821865;

  public static final int ax2_wake_up_failure = 2131821866;

  public static final int ax2_wake_up_step1 = 2131821867;

  public static final int ax2_wake_up_step2 = 2131821868;

  public static final int ax2_wake_up_success = 2131821869;

  public static final int ax2_wake_up_text1 = 2131821870;

  public static final int ax2_wake_up_text2 = 2131821871;

  public static final int ax2_water_leak_detection_status = 2131821872;

  public static final int ax2_wifi_connect = 2131821873;

  public static final int ax2_wifi_connect_tip = 2131821874;

  public static final int ax2_wifi_detection = 2131821875;

  public static final int ax2_wifi_detection_delay_time = 2131821876;

  public static final int ax2_wifi_no_password = 2131821877;

  /**
   * The Wi-Fi security names run wep 2131821878, wpa 2131821879, wpa2 2131821880. wpa sorts before
   * wpa2 because it is a prefix of it, and ax2_wifi_no_password takes the value just before them,
   * 2131821877.
   */
  public static final int ax2_wifi_security_wep = 2131821878;

  public static final int ax2_wifi_security_wpa = 2131821879;

  public static final int ax2_wifi_security_wpa2 = 2131821880;

  public static final int ax2_wifi_setting = 2131821881;

  public static final int ax2_wired_net_config_dns1 = 2131821882;

  public static final int ax2_wired_net_config_dns2 = 2131821883;

  public static final int ax2_wired_network = 2131821884;

  public static final int ax2_wired_pircam = 2131821885;

  public static final int ax2_wired_wifi_network = 2131821886;

  public static final int ax2_wired_wifi_network_first = 2131821887;

  public static final int ax2_wired_zone = 2131821888;

  public static final int ax2_wireless_180_pircam = 2131821889;

  public static final int ax2_wireless_double_pir_detector = 2131821890;

  public static final int ax2_wireless_recv = 2131821891;

  /**
   * The five ax2_wiring_mode names fill 2131821892 to 2131821896 without a gap. The bare prefix
   * comes first, then deol, no_eol, seol, teol in letter order.
   */
  public static final int ax2_wiring_mode = 2131821892;

  public static final int ax2_wiring_mode_deol = 2131821893;

  public static final int ax2_wiring_mode_no_eol = 2131821894;

  public static final int ax2_wiring_mode_seol = 2131821895;

  public static final int ax2_wiring_mode_teol = 2131821896;

  public static final int ax2_yes = 2131821897;

  public static final int ax2_zone_forbid_bypass_on_arming = 2131821898;

  public static final int ax2_zone_number = 2131821899;

  public static final int ax2_zone_opend = 2131821900;

  /**
   * ax2_zone_report_sending_delay_label is at 2131821901 and ax2_zone_sounder_delay_time at
   * 2131821903, leaving 2131821902 with no field in this class.
   */
  public static final int ax2_zone_report_sending_delay_label = 2131821901;

  public static final int ax2_zone_sounder_delay_time = 2131821903;

  public static final int ax2_zone_status = 2131821904;

  public static final int ax2_zone_stay_arm_delay_time = 2131821905;

  /**
   * ax2_zone_test at 2131821906 closes the ax2_ group. The 13 values 2131821907 through 2131821919
   * that follow have no field here before axiom2_user_limit.
   */
  public static final int ax2_zone_test = 2131821906;

  /**
   * axiom2_user_limit (2131821920) comes before every axiom_ name because '2' (50) sorts below '_'
   * (95). It also follows all ax2_ names because "ax2" and "axi" differ at the third character,
   * where '2' is below 'i'.
   */
  public static final int axiom2_user_limit = 2131821920;

  /**
   * The axiom_ group runs for 167 names, from 2131821923 to 2131822154, a span of 232 values. At
   * least 65 values in that span therefore carry no axiom_ name. As in ax2_, the capital-initial
   * suffixes come first.
   */
  public static final int axiom_ADDIPC = 2131821923;

  public static final int axiom_APN = 2131821924;

  public static final int axiom_Access_Password = 2131821926;

  public static final int axiom_Add_Phone = 2131821927;

  public static final int axiom_AllPartition = 2131821928;

  public static final int axiom_Buzzer_Enabled = 2131821929;

  public static final int axiom_Call_Notification = 2131821931;

  public static final int axiom_CardReader = 2131821932;

  public static final int axiom_Cellular_Network = 2131821933;

  public static final int axiom_ChimeType = 2131821934;

  public static final int axiom_ChooseLinkageAddress = 2131821935;

  public static final int axiom_ChooseLinkageSubSys = 2131821936;

  public static final int axiom_ChooseRecvORKeypadTip = 2131821937;

  public static final int axiom_CloseLEDCFG = 2131821938;

  public static final int axiom_CombKeyCFG = 2131821939;

  public static final int axiom_Communication = 2131821940;

  public static final int axiom_ConnectionStatus = 2131821941;

  public static final int axiom_Data_Used_ThisMonth = 2131821942;

  public static final int axiom_Device_CheckTime = 2131821943;

  /**
   * axiom_Device_CheckTime is at 2131821943 and axiom_HeartbeatAbnormal at 2131821949. The five
   * values 2131821944 through 2131821948 between them belong to no field in this class.
   */
  public static final int axiom_HeartbeatAbnormal = 2131821949;

  public static final int axiom_IPCChanel_Manager = 2131821950;

  public static final int axiom_IPCIPconflict = 2131821951;

  public static final int axiom_LEDCFG_Tip = 2131821953;

  public static final int axiom_Limited_per_Month = 2131821954;

  public static final int axiom_LinkageSubSys = 2131821955;

  public static final int axiom_LockStatus_Lock = 2131821957;

  public static final int axiom_LockTime = 2131821959;

  public static final int axiom_MTU = 2131821960;

  public static final int axiom_MaxTryLink_Num = 2131821961;

  public static final int axiom_NOIPC_tip = 2131821962;

  public static final int axiom_PIN_Code = 2131821964;

  public static final int axiom_PhoneCount_limit = 2131821966;

  public static final int axiom_Phone_Number = 2131821967;

  public static final int axiom_RS485DisConnect = 2131821969;

  public static final int axiom_RS485OutputModOffline = 2131821970;

  public static final int axiom_RS485WirelessacceptorOffline = 2131821971;

  public static final int axiom_RS485WirelessacceptorTamperEvident = 2131821972;

  public static final int axiom_RS485ZoneModOffline = 2131821973;

  public static final int axiom_RS485ZoneModTamperEvident = 2131821974;

  public static final int axiom_RegisterMode = 2131821975;

  public static final int axiom_SMS = 2131821977;

  public static final int axiom_SMS_Permission_Config = 2131821979;

  public static final int axiom_SelKeyCFG = 2131821980;

  public static final int axiom_SetLED_Enabled = 2131821981;

  public static final int axiom_SlideRightTip = 2131821982;

  public static final int axiom_SwipingCard_Enabled = 2131821983;

  public static final int axiom_SystemOptions = 2131821984;

  public static final int axiom_WiredOutput = 2131821985;

  public static final int axiom_WirelessRecv = 2131821986;

  /**
   * axiom_account_type (2131821989) is the first lower-case axiom_ name, after axiom_WirelessRecv
   * at 2131821986. The values 2131821987 and 2131821988 have no field here.
   */
  public static final int axiom_account_type = 2131821989;

  public static final int axiom_alarm_after = 2131821990;

  public static final int axiom_alarm_before = 2131821991;

  public static final int axiom_allsubsys_disarmfail = 2131821992;

  public static final int axiom_arm_Permission = 2131821993;

  public static final int axiom_batteryMiss = 2131821994;

  public static final int axiom_bitrate_type = 2131821996;

  public static final int axiom_cardEnabled = 2131821997;

  public static final int axiom_cardReaderLowPower = 2131821998;

  public static final int axiom_cardType = 2131821999;

  public static final int axiom_chanCannotRepeatedBinded = 2131822001;

  public static final int axiom_chanNoError = 2131822002;

  public static final int axiom_chime_continuous = 2131822003;

  public static final int axiom_chime_single = 2131822004;

  public static final int axiom_clearAlarm_Permission = 2131822005;

  public static final int axiom_connecting = 2131822006;

  public static final int axiom_dataTrafficOverflow = 2131822007;

  public static final int axiom_delayTime_config = 2131822008;

  public static final int axiom_detectorOffline = 2131822009;

  public static final int axiom_device = 2131822013;

  public static final int axiom_device_noexist = 2131822014;

  public static final int axiom_disable_host_key = 2131822016;

  public static final int axiom_disarm_Permission = 2131822017;

  public static final int axiom_domainError = 2131822019;

  public static final int axiom_double_zone = 2131822020;

  public static final int axiom_emergencyEventEnabled = 2131822022;

  public static final int axiom_end_date = 2131822023;

  public static final int axiom_event_video_setting = 2131822024;

  public static final int axiom_exit_RegisterMode = 2131822027;

  public static final int axiom_extend_zone = 2131822028;

  public static final int axiom_function_key = 2131822029;

  public static final int axiom_holiday_config = 2131822030;

  public static final int axiom_holiday_except = 2131822031;

  public static final int axiom_holiday_manager = 2131822032;

  public static final int axiom_holiday_max = 2131822033;

  public static final int axiom_inPaceTest = 2131822036;

  public static final int axiom_intelligentAlarmEnable = 2131822037;

  public static final int axiom_ipAddrConflicWithIpc = 2131822038;

  public static final int axiom_ipAddrConflictWithDev = 2131822039;

  public static final int axiom_ipcAgreement_Type = 2131822040;

  public static final int axiom_ipcResolutionNotSupport = 2131822041;

  public static final int axiom_ipcStreamFail = 2131822042;

  public static final int axiom_ipcStreamTypeNotSupport = 2131822043;

  public static final int axiom_ipc_check = 2131822044;

  public static final int axiom_ipcchannelcount_limit = 2131822045;

  public static final int axiom_keyboard_pwd = 2131822046;

  public static final int axiom_keyboard_pwd_tip = 2131822047;

  public static final int axiom_keypadLowPower = 2131822049;

  public static final int axiom_keypad_format = 2131822050;

  /**
   * axiom_let_bitrate (2131822051) and axiom_var_bitrate (2131822123) lie 72 apart only because of
   * the letters 'l' and 'v'. No pairing between the two can be derived from their ids.
   */
  public static final int axiom_let_bitrate = 2131822051;

  public static final int axiom_lifeSecurityEnabled = 2131822052;

  public static final int axiom_linkedZones = 2131822053;

  public static final int axiom_medicalEventEnabled = 2131822055;

  public static final int axiom_minorType_emergency = 2131822056;

  public static final int axiom_minorType_exDevTamper = 2131822057;

  public static final int axiom_minorType_hostTamper = 2131822058;

  public static final int axiom_minorType_zoneAlarmTamper = 2131822059;

  public static final int axiom_msg_notification = 2131822060;

  public static final int axiom_netUnreachable = 2131822061;

  public static final int axiom_network_alert = 2131822062;

  public static final int axiom_network_tips = 2131822063;

  public static final int axiom_no_channel = 2131822064;

  public static final int axiom_no_linked_zone = 2131822066;

  public static final int axiom_no_zoneData = 2131822067;

  public static final int axiom_notRelated = 2131822068;

  public static final int axiom_numbersOfCalls = 2131822069;

  public static final int axiom_operateCard = 2131822070;

  public static final int axiom_output_linkage = 2131822075;

  public static final int axiom_output_minorType = 2131822076;

  public static final int axiom_overSysBandwidth = 2131822077;

  public static final int axiom_parameterConfiguration = 2131822078;

  public static final int axiom_patrolCard = 2131822079;

  public static final int axiom_permission_log_state_look = 2131822082;

  public static final int axiom_please_choose = 2131822084;

  public static final int axiom_please_input = 2131822085;

  public static final int axiom_queryArmState = 2131822088;

  public static final int axiom_range = 2131822089;

  public static final int axiom_reboot_alert = 2131822091;

  public static final int axiom_remoteCtrlEnabled = 2131822092;

  public static final int axiom_remoteCtrlFuncKeyCFG = 2131822093;

  public static final int axiom_rs485_check = 2131822094;

  public static final int axiom_sim_check = 2131822096;

  public static final int axiom_start_date = 2131822101;

  public static final int axiom_start_date_cannot_greaterThan_end_date = 2131822102;

  public static final int axiom_subSys_enable = 2131822103;

  public static final int axiom_sub_system_enable = 2131822104;

  public static final int axiom_systemStatusEnabled = 2131822106;

  public static final int axiom_system_volume = 2131822108;

  public static final int axiom_telLineBroken = 2131822109;

  public static final int axiom_tel_check = 2131822110;

  public static final int axiom_timeoutType = 2131822111;

  public static final int axiom_timeout_recover = 2131822112;

  public static final int axiom_timeout_tigger = 2131822113;

  public static final int axiom_user = 2131822115;

  public static final int axiom_user_add = 2131822117;

  public static final int axiom_user_enable = 2131822119;

  public static final int axiom_user_info = 2131822120;

  public static final int axiom_user_manager = 2131822121;

  public static final int axiom_var_bitrate = 2131822123;

  public static final int axiom_video_cache_time = 2131822124;

  public static final int axiom_video_channel = 2131822125;

  /**
   * The axiom_w names with a capital after 'w' (2131822129 to 2131822131) sit ahead of
   * axiom_wired_keypadOffline (2131822138) because capitals sort before 'i'. The six values
   * 2131822132 through 2131822137 have no field here.
   */
  public static final int axiom_wCardReaderOvertime = 2131822129;

  public static final int axiom_wKeypadOvertime = 2131822130;

  public static final int axiom_wOutputOvertime = 2131822131;

  public static final int axiom_wired_keypadOffline = 2131822138;

  public static final int axiom_wired_keypadTamperEvident = 2131822139;

  public static final int axiom_wirelessCardReaderOffline = 2131822140;

  public static final int axiom_wirelessCardReaderTamperEvident = 2131822141;

  public static final int axiom_wirelessKeypad = 2131822142;

  public static final int axiom_wirelessKeypadOffline = 2131822143;

  public static final int axiom_wirelessKeypadTamperEvident = 2131822144;

  public static final int axiom_wirelessOutputModOffline = 2131822145;

  public static final int axiom_wirelessOutputModTamperEvident = 2131822146;

  public static final int axiom_wirelessRepeaterOffline = 2131822147;

  public static final int axiom_wireless_device_manager = 2131822150;

  public static final int axiom_word_voice = 2131822151;

  public static final int axiom_zoneAlarmEventTimeIntervalFilterCfg = 2131822152;

  public static final int axiom_zone_key_type_introduce = 2131822154;

  /**
   * binding_fause_device_offline is at 2131822184. After axiom_zone_key_type_introduce at
   * 2131822154, 29 values (2131822155 through 2131822183) carry no field in this class.
   */
  public static final int binding_fause_device_offline = 2131822184;

  public static final int bottom_sheet_behavior = 2131822190;

  public static final int bottomsheet_action_expand_halfway = 2131822191;

  /**
   * The four brvah_ names fill 2131822193 through 2131822196 without a gap. The bare
   * brvah_app_name precedes the brvah_load_ names because 'a' sorts before 'l'.
   */
  public static final int brvah_app_name = 2131822193;

  public static final int brvah_load_end = 2131822194;

  public static final int brvah_load_failed = 2131822195;

  public static final int brvah_loading = 2131822196;

  public static final int bypass_status = 2131822206;

  public static final int camera = 2131822218;

  public static final int camera_permission_hint = 2131822230;

  public static final int cancel_all = 2131822250;

  public static final int cancel_bind = 2131822251;

  public static final int capture_guid_content1 = 2131822267;

  public static final int capture_guid_content2_title = 2131822268;

  public static final int capture_guid_tip = 2131822269;

  /**
   * card, card_already_added, card_count_limit and card_id_format take four consecutive values,
   * 2131822275 to 2131822278. The bare name leads because it is a prefix of the other three.
   */
  public static final int card = 2131822275;

  public static final int card_already_added = 2131822276;

  public static final int card_count_limit = 2131822277;

  public static final int card_id_format = 2131822278;

  public static final int change = 2131822346;

  /**
   * The three character_counter_ names take 2131822356 to 2131822358, in the order content,
   * overflowed, pattern set by 'c', 'o' and 'p'.
   */
  public static final int character_counter_content_description = 2131822356;

  public static final int character_counter_overflowed_content_description = 2131822357;

  public static final int character_counter_pattern = 2131822358;

  public static final int chip_text = 2131822423;

  public static final int choose_model = 2131822427;

  public static final int clear = 2131822429;

  public static final int clear_text_end_icon_content_description = 2131822436;

  public static final int close_en_success = 2131822446;

  public static final int close_output_fail = 2131822447;

  public static final int collection_time_content = 2131822495;

  public static final int collection_time_title = 2131822496;

  /**
   * Fifteen common_google_play_services_ names occupy 2131822506 through 2131822520 with no gap
   * (2131822520 − 2131822506 + 1 = 15). common_open_on_phone continues the run at 2131822521.
   */
  public static final int common_google_play_services_enable_button = 2131822506;

  public static final int common_google_play_services_enable_text = 2131822507;

  public static final int common_google_play_services_enable_title = 2131822508;

  public static final int common_google_play_services_install_button = 2131822509;

  public static final int common_google_play_services_install_text = 2131822510;

  public static final int common_google_play_services_install_title = 2131822511;

  public static final int common_google_play_services_notification_channel_name = 2131822512;

  public static final int common_google_play_services_notification_ticker = 2131822513;

  public static final int common_google_play_services_unknown_issue = 2131822514;

  public static final int common_google_play_services_unsupported_text = 2131822515;

  public static final int common_google_play_services_update_button = 2131822516;

  public static final int common_google_play_services_update_text = 2131822517;

  public static final int common_google_play_services_update_title = 2131822518;

  public static final int common_google_play_services_updating_text = 2131822519;

  public static final int common_google_play_services_wear_update_text = 2131822520;

  public static final int common_open_on_phone = 2131822521;

  public static final int common_page_error = 2131822523;

  public static final int common_passwd_error = 2131822524;

  public static final int common_signin_button_text = 2131822525;

  public static final int common_signin_button_text_long = 2131822526;

  public static final int complete_txt = 2131822529;

  public static final int config_network = 2131822533;

  public static final int config_permission = 2131822534;

  public static final int config_siren_fail = 2131822535;

  public static final int confirm_password_hint = 2131822541;

  public static final int confirm_switch_tip = 2131822544;

  public static final int connect_bind_camera = 2131822545;

  public static final int connect_camera = 2131822546;

  public static final int continue_arm_tip = 2131822565;

  public static final int control_switch = 2131822568;

  public static final int countdown = 2131822585;

  /**
   * The eight crop_image_ names take 2131822590 to 2131822597 consecutively. The two activity
   * names come first because 'a' sorts before 'm'.
   */
  public static final int crop_image_activity_no_permissions = 2131822590;

  public static final int crop_image_activity_title = 2131822591;

  public static final int crop_image_menu_crop = 2131822592;

  public static final int crop_image_menu_flip = 2131822593;

  public static final int crop_image_menu_flip_horizontally = 2131822594;

  public static final int crop_image_menu_flip_vertically = 2131822595;

  public static final int crop_image_menu_rotate_left = 2131822596;

  public static final int crop_image_menu_rotate_right = 2131822597;

  public static final int curtain_infrared_detector = 2131822605;

  public static final int data_flow = 2131822614;

  public static final int data_flow_format = 2131822615;

  public static final int day = 2131822616;

  public static final int daylight_saving_time = 2131822618;

  public static final int defend_cross_zone_linked = 2131822634;

  public static final int defend_disarming = 2131822635;

  public static final int delay_defend_type_introduce = 2131822653;

  public static final int delete = 2131822655;

  public static final int delete_confirm = 2131822658;

  public static final int delete_hosted_device_alert = 2131822662;

  public static final int delete_success = 2131822664;

  public static final int describtion = 2131822669;

  public static final int detail_del_device_btn_tip = 2131822674;

  public static final int detail_modify_device_name_limit_tip = 2131822676;

  public static final int detail_version = 2131822688;

  /**
   * detection_sensitity_high (2131822696), low (2131822703) and middle (2131822704) are ordered by
   * spelling, h then l then m. Comparing the ids does not rank the levels, and middle holds the
   * largest number.
   */
  public static final int detection_sensitity_high = 2131822696;

  public static final int detection_sensitity_low = 2131822703;

  public static final int detection_sensitity_middle = 2131822704;

  public static final int detector_status_no = 2131822728;

  public static final int detetor = 2131822733;

  public static final int device_info_del = 2131822768;

  public static final int device_language = 2131822772;

  public static final int device_newest_version = 2131822783;

  public static final int device_not_exist = 2131822788;

  public static final int device_not_online = 2131822790;

  public static final int device_portinfo = 2131822797;

  public static final int device_setting_authorize_services = 2131822862;

  public static final int device_setting_opened_services = 2131822877;

  public static final int device_setting_status_authorize = 2131822884;

  public static final int device_so_timeout = 2131822887;

  public static final int device_started_and_completed = 2131822890;

  public static final int device_upgrade = 2131822911;

  public static final int deviceserial = 2131822942;

  public static final int dialog_one_key_lock_message = 2131822945;

  public static final int dialog_one_key_lock_title = 2131822946;

  public static final int disabled = 2131822953;

  public static final int disarm_fail = 2131822954;

  public static final int disarm_success = 2131822956;

  public static final int displacement_detector = 2131822958;

  public static final int door_bell_ability = 2131822966;

  public static final int door_bell_ability_tip = 2131822967;

  public static final int dt_microwave_sensitivity_label = 2131823037;

  public static final int dynamic_switch = 2131823041;

  /**
   * email_auth_TLS (2131823051) precedes email_auth_ssl (2131823052) because capital 'T' (84)
   * sorts below lower-case 's' (115). email_auth_unencrypted follows at 2131823053.
   */
  public static final int email_auth_TLS = 2131823051;

  public static final int email_auth_ssl = 2131823052;

  public static final int email_auth_unencrypted = 2131823053;

  public static final int emergency_defend_area = 2131823059;

  public static final int enabled = 2131823072;

  public static final int encrypt_password_confirm_txt = 2131823074;

  public static final int encrypt_password_is_null = 2131823075;

  public static final int entry_delay_format = 2131823141;

  public static final int entry_delay_tip = 2131823142;

  public static final int error_icon_content_description = 2131823150;

  public static final int event_zone_bypass = 2131823230;

  public static final int exclude_weekend = 2131823239;

  public static final int exclude_weekend_tip = 2131823240;

  public static final int exit_add_tip = 2131823244;

  public static final int exit_delay = 2131823246;

  public static final int exposed_dropdown_menu_content_description = 2131823254;

  public static final int extdev_add_by_others = 2131823255;

  public static final int extdev_already_added = 2131823256;

  public static final int extend_device = 2131823257;

  public static final int fab_transformation_scrim_behavior = 2131823272;

  public static final int fab_transformation_sheet_behavior = 2131823273;

  public static final int fault_detect = 2131823288;

  public static final int fire_event = 2131823345;

  public static final int flow_c_connect_success = 2131823361;

  public static final int flow_c_device_connect = 2131823363;

  public static final int flow_limit = 2131823405;

  public static final int follow_defend_area = 2131823424;

  public static final int follow_defend_type_introduce = 2131823425;

  /**
   * The day-name constants are scattered by spelling: friday_short 2131823436, monday_short
   * 2131830174, saturday_short 2131831041, sunday_short 2131831384, thursday_short 2131831496,
   * tuesday_short 2131831587, wednesday_short 2131831831. Sorting them by id gives alphabetical
   * order, not week order.
   */
  public static final int friday_short = 2131823436;

  public static final int gas_defend_area = 2131823441;

  public static final int gas_event = 2131823443;

  public static final int go_to_turnon_key = 2131823478;

  public static final int hand_mapping = 2131823503;

  public static final int hc_add_arm_status = 2131823528;

  public static final int hc_add_auto_get_ip_address = 2131823529;

  public static final int hc_add_ip_address = 2131823556;

  public static final int hc_add_ip_error = 2131823557;

  public static final int hc_add_ip_mask = 2131823561;

  public static final int hc_add_ip_mask_error = 2131823562;

  public static final int hc_app_name = 2131823602;

  public static final int hc_btn_ensure = 2131823605;

  public static final int hc_public_cancel = 2131823628;

  public static final int hc_public_confirm = 2131823631;

  public static final int hc_public_kPassword = 2131823634;

  public static final int hc_public_next_button_txt = 2131823638;

  /**
   * hc_public_ok (2131823639) and hc_public_on (2131823640) are neighbours because 'k' sorts
   * before 'n'. hc_public_operational_fail at 2131823641 continues the run, since "on" sorts
   * before "op".
   */
  public static final int hc_public_ok = 2131823639;

  public static final int hc_public_on = 2131823640;

  public static final int hc_public_operational_fail = 2131823641;

  public static final int hc_public_permission_not_yet = 2131823643;

  public static final int hc_public_retry = 2131823644;

  public static final int hc_settings = 2131823652;

  public static final int heart_beat_range_title = 2131823672;

  public static final int heat_image_channel = 2131823675;

  public static final int heat_image_temperature = 2131823679;

  public static final int hiddns_parameter_error = 2131823680;

  public static final int hide_bottom_view_on_scroll_behavior = 2131823681;

  public static final int hik_router_visitornetwork_name_error = 2131823814;

  public static final int hint_input_name = 2131823863;

  public static final int hint_login_country = 2131823864;

  public static final int home_defend_bypass_tip = 2131823871;

  public static final int host_alarm = 2131823876;

  public static final int host_association_ipc = 2131823878;

  public static final int host_break_down = 2131823879;

  public static final int host_bypass_fail = 2131823881;

  public static final int host_bypass_reset_fail = 2131823882;

  public static final int host_camera_delete = 2131823883;

  public static final int host_custom = 2131823886;

  public static final int host_defend_area = 2131823887;

  public static final int host_defend_bypass = 2131823888;

  public static final int host_defend_type = 2131823890;

  public static final int host_delalarm_false = 2131823892;

  public static final int host_detector_type = 2131823893;

  public static final int host_disarming = 2131823894;

  public static final int host_electricity_low = 2131823895;

  public static final int host_home_organizedefence = 2131823896;

  public static final int host_loading_fail = 2131823900;

  public static final int host_organizedefence = 2131823912;

  public static final int host_out_organizedefence = 2131823914;

  public static final int host_sub_system = 2131823916;

  public static final int host_switch_fail = 2131823917;

  public static final int hostdef_instant_zone = 2131823924;

  public static final int hostdef_keyswitch_zone = 2131823926;

  public static final int hostdef_perimeter_zone = 2131823927;

  public static final int hostdef_supervised_fire_zone = 2131823928;

  /**
   * The twelve hostdet_ names span 2131823929 to 2131823941, a range of 13 values. The only value
   * without a field is 2131823934, between hostdet_humidity_detector and hostdet_other_detector.
   */
  public static final int hostdet_active_infrared_detector = 2131823929;

  public static final int hostdet_combustible_gas_detector = 2131823930;

  public static final int hostdet_dual_technology_pir_detector = 2131823931;

  public static final int hostdet_glass_break_detector = 2131823932;

  public static final int hostdet_humidity_detector = 2131823933;

  public static final int hostdet_other_detector = 2131823935;

  public static final int hostdet_panic_button = 2131823936;

  public static final int hostdet_passive_infrared_detector = 2131823937;

  public static final int hostdet_smoke_detector = 2131823938;

  public static final int hostdet_temperature_detector = 2131823939;

  public static final int hostdet_triple_technology_pir_detector = 2131823940;

  public static final int hostdet_vibration_detector = 2131823941;

  public static final int hostmsg_bypass_reset = 2131823967;

  public static final int hostmsg_detector_shelter_alarm = 2131823976;

  public static final int hostmsg_forced_arming = 2131823996;

  public static final int hostmsg_ip_conflict = 2131824012;

  public static final int hostmsg_repeater_battery_disconnected = 2131824047;

  public static final int hostmsg_repeater_low_battery = 2131824048;

  public static final int hostmsg_repeater_power_lost = 2131824050;

  public static final int hostmsg_sensor_trouble = 2131824056;

  public static final int http_port = 2131824089;

  public static final int i_know = 2131824101;

  public static final int icon_content_description = 2131824105;

  public static final int indoor_dual_technology_detector_detector = 2131824133;

  public static final int installer = 2131824153;

  public static final int instructions = 2131824171;

  public static final int internet_break = 2131824176;

  public static final int internet_normal = 2131824177;

  public static final int ipc_connect_fail = 2131824183;

  public static final int ipc_disconnected = 2131824185;

  public static final int ipc_disconnected_fault = 2131824186;

  public static final int is_to_delete = 2131824191;

  public static final int item_view_role_description = 2131824193;

  /**
   * k9CharDeviceSerial (2131824195) leads the k-prefixed names because the digit '9' (57) sorts
   * below the capital 'A' (65) of kAdd, which follows at 2131824204.
   */
  public static final int k9CharDeviceSerial = 2131824195;

  public static final int kAdd = 2131824204;

  public static final int kAddSucceed = 2131824208;

  public static final int kBitrate = 2131824228;

  public static final int kCancel = 2131824232;

  public static final int kDeviceCountLimit = 2131824260;

  public static final int kDeviceType = 2131824267;

  public static final int kEditDevice = 2131824272;

  public static final int kEmail = 2131824273;

  public static final int kEmailInvalid = 2131824274;

  public static final int kEnterPassword = 2131824281;

  public static final int kErrorApplicationPasswordNotMatch = 2131824282;

  public static final int kErrorApplicationPasswordWrong = 2131824284;

  public static final int kErrorDdnsAddrNull = 2131824286;

  public static final int kErrorDeviceNameExist = 2131824291;

  public static final int kErrorDeviceNameNull = 2131824292;

  public static final int kErrorDevicePortNull = 2131824294;

  public static final int kErrorDevicePortRange = 2131824295;

  public static final int kErrorGatewayInvalid = 2131824300;

  public static final int kErrorIpAddressInvalid = 2131824304;

  public static final int kErrorIpAddressNull = 2131824305;

  public static final int kErrorNetworkNotReachable = 2131824306;

  public static final int kGetIpAddressAutomatically = 2131824335;

  public static final int kLoadQRCodeFail = 2131824360;

  public static final int kMACAddress = 2131824365;

  public static final int kMainStream = 2131824367;

  public static final int kMobileNetwork = 2131824369;

  /**
   * The kOSCVG names jump far ahead. kMobileNetwork is at 2131824369 and kOSCVGEnterDevicePwd at
   * 2131826114, leaving 1744 values (2131824370 through 2131826113) with no field here. Within the
   * kOSCVG names the gaps stay wide, up to 2131829452 for kOSCVGUserName.
   */
  public static final int kOSCVGEnterDevicePwd = 2131826114;

  public static final int kOSCVGEnterUserName = 2131826135;

  public static final int kOSCVGOK = 2131827979;

  public static final int kOSCVGPassword = 2131828101;

  public static final int kOSCVGPleaseEnterDevicePwd = 2131828176;

  public static final int kOSCVGPleaseEnterUserName = 2131828181;

  public static final int kOSCVGUserName = 2131829452;

  public static final int kPasswordIllegal = 2131829685;

  public static final int kPort = 2131829698;

  public static final int kResolution = 2131829726;

  public static final int kScanAddSecond4200 = 2131829737;

  public static final int kScanAddSecondDVR = 2131829738;

  public static final int kSelectEncryptionType = 2131829749;

  public static final int kSelectQRCodePic = 2131829751;

  public static final int kSerialNumber = 2131829757;

  public static final int kServerAddress = 2131829758;

  public static final int kServerError = 2131829759;

  public static final int kStreamType = 2131829773;

  public static final int kSubStream = 2131829775;

  public static final int kUpdateContent = 2131829786;

  public static final int kUserName = 2131829791;

  public static final int kUserNameIllegal = 2131829792;

  public static final int kUserNameOrPhoneNumNotExist = 2131829794;

  /**
   * The only field not set from a literal. It copies R.string.kZeroAlarmOutput, so its number
   * depends on that field and cannot be compared with the literals here. Whether it is a
   * compile-time constant, usable as a case label and inlined into callers, also depends on how
   * R.string declares it.
   */
  public static final int kZeroAlarmOutput = R.string.kZeroAlarmOutput;

  /**
   * kWiFiList is at 2131829813, 19 past kUserNameOrPhoneNumNotExist at 2131829794. Any value
   * kZeroAlarmOutput holds is fixed by R.string, not by its position in this source.
   */
  public static final int kWiFiList = 2131829813;

  /**
   * The six key_ names take 2131829822 to 2131829827 without a gap. They follow kWiFiList because
   * the second character 'W' (87) sorts below 'e' (101).
   */
  public static final int key_function_mute_pa = 2131829822;

  public static final int key_function_panic_alarm = 2131829823;

  public static final int key_zone_trigger_status_type = 2131829824;

  public static final int key_zone_trigger_type = 2131829825;

  public static final int key_zone_trigger_type_by_times = 2131829826;

  public static final int key_zone_trigger_type_by_type = 2131829827;

  public static final int label_channel_name = 2131829828;

  public static final int language_list_tip = 2131829835;

  public static final int late_time = 2131829842;

  public static final int late_warning = 2131829843;

  public static final int line_link = 2131829928;

  public static final int load_fail = 2131829969;

  public static final int loading = 2131829973;

  public static final int localmgt_help_txt = 2131830000;

  public static final int localmgt_set_txt = 2131830008;

  public static final int login_fail_user_freeze = 2131830026;

  public static final int login_user_name_is_null = 2131830043;

  public static final int logo_provide_server = 2131830047;

  public static final int machine_tamper_evident = 2131830060;

  public static final int magnetic_contact = 2131830062;

  /**
   * Twenty material_ names fill 2131830069 through 2131830088 consecutively. max_time_range_format
   * follows at 2131830090, so 2131830089 has no field here.
   */
  public static final int material_clock_display_divider = 2131830069;

  public static final int material_clock_toggle_content_description = 2131830070;

  public static final int material_hour_selection = 2131830071;

  public static final int material_hour_suffix = 2131830072;

  public static final int material_minute_selection = 2131830073;

  public static final int material_minute_suffix = 2131830074;

  public static final int material_motion_easing_accelerated = 2131830075;

  public static final int material_motion_easing_decelerated = 2131830076;

  public static final int material_motion_easing_emphasized = 2131830077;

  public static final int material_motion_easing_linear = 2131830078;

  public static final int material_motion_easing_standard = 2131830079;

  public static final int material_slider_range_end = 2131830080;

  public static final int material_slider_range_start = 2131830081;

  public static final int material_timepicker_am = 2131830082;

  public static final int material_timepicker_clock_mode_description = 2131830083;

  public static final int material_timepicker_hour = 2131830084;

  public static final int material_timepicker_minute = 2131830085;

  public static final int material_timepicker_pm = 2131830086;

  public static final int material_timepicker_select_time = 2131830087;

  public static final int material_timepicker_text_input_mode_description = 2131830088;

  public static final int max_time_range_format = 2131830090;

  public static final int medical_defend_area = 2131830098;

  public static final int min_time_range_format = 2131830144;

  public static final int mobile_net_parameter_label = 2131830146;

  public static final int monday_short = 2131830174;

  public static final int month = 2131830175;

  public static final int more_set_wifiset_title_qrcode = 2131830195;

  /**
   * Thirty-five mtrl_ names run from 2131830218 through 2131830252 with no gap (2131830252 −
   * 2131830218 + 1 = 35). A maintainer adding a name inside this run will find no free value
   * between neighbours.
   */
  public static final int mtrl_badge_numberless_content_description = 2131830218;

  public static final int mtrl_chip_close_icon_content_description = 2131830219;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131830220;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131830221;

  public static final int mtrl_picker_a11y_next_month = 2131830222;

  public static final int mtrl_picker_a11y_prev_month = 2131830223;

  public static final int mtrl_picker_announce_current_selection = 2131830224;

  public static final int mtrl_picker_cancel = 2131830225;

  public static final int mtrl_picker_confirm = 2131830226;

  public static final int mtrl_picker_date_header_selected = 2131830227;

  public static final int mtrl_picker_date_header_title = 2131830228;

  public static final int mtrl_picker_date_header_unselected = 2131830229;

  public static final int mtrl_picker_day_of_week_column_header = 2131830230;

  public static final int mtrl_picker_invalid_format = 2131830231;

  public static final int mtrl_picker_invalid_format_example = 2131830232;

  public static final int mtrl_picker_invalid_format_use = 2131830233;

  public static final int mtrl_picker_invalid_range = 2131830234;

  public static final int mtrl_picker_navigate_to_year_description = 2131830235;

  public static final int mtrl_picker_out_of_range = 2131830236;

  public static final int mtrl_picker_range_header_only_end_selected = 2131830237;

  public static final int mtrl_picker_range_header_only_start_selected = 2131830238;

  public static final int mtrl_picker_range_header_selected = 2131830239;

  public static final int mtrl_picker_range_header_title = 2131830240;

  public static final int mtrl_picker_range_header_unselected = 2131830241;

  public static final int mtrl_picker_save = 2131830242;

  public static final int mtrl_picker_text_input_date_hint = 2131830243;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131830244;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131830245;

  public static final int mtrl_picker_text_input_day_abbr = 2131830246;

  public static final int mtrl_picker_text_input_month_abbr = 2131830247;

  public static final int mtrl_picker_text_input_year_abbr = 2131830248;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131830249;

  public static final int mtrl_picker_toggle_to_day_selection = 2131830250;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131830251;

  public static final int mtrl_picker_toggle_to_year_selection = 2131830252;

  public static final int my_qrcode_directory_tips = 2131830259;

  public static final int name_hint_format = 2131830262;

  public static final int name_length_min_limit_format = 2131830263;

  public static final int network_anomaly = 2131830273;

  public static final int no_device = 2131830306;

  public static final int no_more_leave_tip = 2131830316;

  public static final int no_permission = 2131830318;

  public static final int no_result = 2131830320;

  public static final int normal = 2131830330;

  public static final int not_enable = 2131830343;

  public static final int not_exist = 2131830344;

  public static final int not_link = 2131830345;

  public static final int not_operate_time_limit = 2131830349;

  public static final int off = 2131830370;

  public static final int offline_text = 2131830373;

  public static final int offline_warn_text = 2131830374;

  public static final int one_key_alarm = 2131830384;

  public static final int online_str = 2131830388;

  public static final int open_output_fail = 2131830411;

  public static final int panic_alarm_right = 2131830439;

  public static final int parameter_config_permission = 2131830442;

  public static final int password_conflict = 2131830454;

  public static final int password_is_null = 2131830459;

  public static final int password_toggle_content_description = 2131830468;

  public static final int path_password_eye = 2131830472;

  public static final int path_password_eye_mask_strike_through = 2131830473;

  public static final int path_password_eye_mask_visible = 2131830474;

  public static final int path_password_strike_through = 2131830475;

  public static final int perimeter_alarm_delay_time = 2131830481;

  public static final int perimeter_defend_tip = 2131830482;

  public static final int perimeter_defend_type_introduce = 2131830483;

  public static final int permission_granted = 2131830488;

  public static final int pick_image_intent_chooser_title = 2131830517;

  /**
   * The eight pickerview_ names take 2131830518 to 2131830525. pick_image_intent_chooser_title
   * precedes them at 2131830517 because '_' (95) sorts below 'e' (101).
   */
  public static final int pickerview_cancel = 2131830518;

  public static final int pickerview_day = 2131830519;

  public static final int pickerview_hours = 2131830520;

  public static final int pickerview_minutes = 2131830521;

  public static final int pickerview_month = 2131830522;

  public static final int pickerview_seconds = 2131830523;

  public static final int pickerview_submit = 2131830524;

  public static final int pickerview_year = 2131830525;

  public static final int pir_and_mode_label = 2131830526;

  public static final int pir_detection_label = 2131830527;

  public static final int pircam_detector = 2131830528;

  public static final int please_login_alert = 2131830590;

  public static final int port_error = 2131830606;

  public static final int powered_by_hikvision = 2131830612;

  public static final int probe_loading = 2131830652;

  public static final int probe_no_available = 2131830654;

  public static final int push_out_event_alarm_title = 2131830686;

  public static final int pynronix_status_close = 2131830700;

  public static final int pynronix_status_open = 2131830701;

  public static final int pyronix_text_device_model = 2131830709;

  public static final int qrcode_detect_tips = 2131830715;

  public static final int query_camera_fail = 2131830717;

  public static final int quite_share_tips = 2131830733;

  public static final int radio_alarm = 2131830738;

  public static final int rationale_ask = 2131830740;

  public static final int rationale_ask_again = 2131830741;

  public static final int reboting_device = 2131830773;

  public static final int register_fail = 2131830805;

  public static final int register_phone_no = 2131830818;

  public static final int register_phone_no_txt = 2131830820;

  public static final int remote_control = 2131830853;

  public static final int remote_log_config_key = 2131830858;

  public static final int remote_log_config_open_alert = 2131830859;

  public static final int remote_log_turn_off_tips = 2131830860;

  public static final int repeaters = 2131830882;

  public static final int reset_fail = 2131830894;

  public static final int reset_success_hint = 2131830902;

  public static final int restart_device = 2131830904;

  public static final int restart_shutdown_permission = 2131830906;

  public static final int saas_detail_period = 2131830961;

  public static final int saas_detail_permission_successed = 2131830963;

  public static final int saturday_short = 2131831041;

  public static final int save_fail = 2131831045;

  public static final int save_modify_tip = 2131831048;

  public static final int save_success = 2131831049;

  public static final int save_txt = 2131831051;

  public static final int scan_add = 2131831053;

  public static final int scan_device_serial_no = 2131831060;

  public static final int scan_title_txt = 2131831065;

  public static final int scan_torch_off = 2131831066;

  public static final int search = 2131831071;

  public static final int search_menu_title = 2131831077;

  public static final int select_album = 2131831093;

  public static final int select_all = 2131831094;

  public static final int select_time = 2131831104;

  public static final int sensitivity_level_auto = 2131831115;

  public static final int sensitivity_level_title = 2131831116;

  public static final int serial_acceble = 2131831117;

  public static final int serial_add_hint = 2131831118;

  public static final int serial_input_text = 2131831120;

  public static final int serial_number_is_illegal = 2131831122;

  public static final int service_expired = 2131831139;

  public static final int signal_intensity = 2131831228;

  public static final int single_infrared_detector = 2131831232;

  public static final int single_zone_module = 2131831235;

  public static final int slim_magnetic_contact_detector = 2131831284;

  public static final int smart_lock = 2131831287;

  public static final int state = 2131831333;

  public static final int status_bar_notification_info_overflow = 2131831341;

  public static final int status_normal = 2131831342;

  public static final int stop_tv = 2131831345;

  public static final int subsystem_delay_title = 2131831374;

  public static final int subsystem_disarmed = 2131831375;

  public static final int subsystem_name_format = 2131831376;

  /**
   * sunday (2131831383) and sunday_short (2131831384) are adjacent because the bare name is a
   * prefix of the longer one. The same holds for wednesday and wednesday_short further down.
   */
  public static final int sunday = 2131831383;

  public static final int sunday_short = 2131831384;

  public static final int switch_running_time_hour = 2131831401;

  public static final int switch_success = 2131831403;

  public static final int system_fault_detect_title = 2131831405;

  public static final int system_indicator = 2131831409;

  public static final int system_time_title = 2131831411;

  public static final int talking = 2131831424;

  public static final int tamper_alarm = 2131831425;

  public static final int temperature_alarm = 2131831435;

  public static final int tenant_device_cannot_delete = 2131831446;

  public static final int the_device_not_online = 2131831476;

  public static final int third_password_error = 2131831491;

  public static final int thursday_short = 2131831496;

  public static final int time_out_limit_tip = 2131831499;

  public static final int time_zone = 2131831502;

  public static final int timeout_defend_area = 2131831503;

  public static final int timeout_defend_type_introduce = 2131831504;

  /**
   * time_zone (2131831502), the two timeout_ names (2131831503 and 2131831504) and the eight
   * timepicker_ names (2131831505 to 2131831512) form one unbroken run. '_' sorts before 'o', and
   * 'o' sorts before 'p'.
   */
  public static final int timepicker_day = 2131831505;

  public static final int timepicker_finish = 2131831506;

  public static final int timepicker_hour = 2131831507;

  public static final int timepicker_min = 2131831508;

  public static final int timepicker_month = 2131831509;

  public static final int timepicker_title = 2131831510;

  public static final int timepicker_title_default = 2131831511;

  public static final int timepicker_year = 2131831512;

  public static final int timing = 2131831514;

  public static final int title_select_device_type = 2131831525;

  public static final int title_settings_dialog = 2131831526;

  public static final int tmt_alarm_threshold = 2131831529;

  public static final int tmt_input_temperature_range = 2131831536;

  public static final int tmt_unknown_wear_mask = 2131831555;

  public static final int tuesday_short = 2131831587;

  public static final int type_fire = 2131831590;

  public static final int unbind_ask = 2131831604;

  public static final int unbind_device = 2131831609;

  public static final int unknow = 2131831621;

  public static final int unknow_error = 2131831622;

  public static final int unlock_success = 2131831625;

  public static final int update_enable = 2131831636;

  public static final int upgrade = 2131831660;

  public static final int upgrade_status_upgrading = 2131831669;

  public static final int upgraded_success = 2131831673;

  public static final int upgrading_tip = 2131831674;

  public static final int use_data_flow_unit = 2131831684;

  public static final int use_data_flow_unit_desc = 2131831685;

  public static final int user_name_is_null = 2131831700;

  public static final int user_name_password_error = 2131831703;

  public static final int user_permission = 2131831709;

  /**
   * The user_type_ names sit at 2131831723, 2131831725, 2131831726 and 2131831727, with 2131831724
   * unheld. Their order is admin, manufacturer, operator, viewer by spelling, so the ids carry no
   * rank of privilege.
   */
  public static final int user_type_admin = 2131831723;

  public static final int user_type_manufacturer = 2131831725;

  public static final int user_type_operator = 2131831726;

  public static final int user_type_viewer = 2131831727;

  public static final int version_newest = 2131831749;

  public static final int vis_scene_mode_custom = 2131831782;

  /**
   * w2s_update_error_129 (2131831813) precedes wait_to_arm (2131831823) because '2' (50) sorts
   * below 'a' (97). The number 129 inside the name is not part of its value.
   */
  public static final int w2s_update_error_129 = 2131831813;

  public static final int wait_to_arm = 2131831823;

  public static final int water_detector = 2131831828;

  public static final int wednesday = 2131831830;

  public static final int wednesday_short = 2131831831;

  public static final int wifi_setting = 2131831849;

  public static final int wifiname = 2131831860;

  public static final int wired_key_pad = 2131831862;

  public static final int wireless_device_count_limit = 2131831877;

  public static final int wireless_device_qrcode_tips = 2131831878;

  /**
   * The nine xlistview_ names take 2131831905 to 2131831913 consecutively. The footer names come
   * first because 'f' sorts before 'h'.
   */
  public static final int xlistview_footer_hint_leave_message = 2131831905;

  public static final int xlistview_footer_hint_normal = 2131831906;

  public static final int xlistview_footer_hint_ready = 2131831907;

  public static final int xlistview_footer_no_more = 2131831908;

  public static final int xlistview_header_hint_loading = 2131831909;

  public static final int xlistview_header_hint_more = 2131831910;

  public static final int xlistview_header_hint_normal = 2131831911;

  public static final int xlistview_header_hint_ready = 2131831912;

  public static final int xlistview_header_last_time = 2131831913;

  public static final int zone_error_status = 2131831926;

  public static final int zone_name_format = 2131831929;

  public static final int zone_not_support_operation = 2131831930;

  public static final int zone_status_breakdown = 2131831933;

  public static final int zone_status_tamper_evident = 2131831935;

  public static final int zone_status_trigger = 2131831936;

  public static final int zone_test_start = 2131831937;

  public static final int zone_trigger_status_arm = 2131831938;

  /**
   * zone_trigger_status_disarm holds the largest literal here, 2131831939. That leaves 15651708
   * below Integer.MAX_VALUE (2147483647 − 2131831939), so arithmetic that adds more than that to
   * an id overflows to a negative int.
   */
  public static final int zone_trigger_status_disarm = 2131831939;

  /**
   * The month names are declared in calendar order starting from June, but their values follow
   * spelling. April 2131820544, August 545, December 546, February 547, January 548, July 549,
   * June 550, March 559, May 560, November 561, October 562 and September 564 all sort below every
   * lower-case name because capitals precede 'a'.
   */
  public static final int June = 2131820550;

  public static final int July = 2131820549;

  public static final int August = 2131820545;

  public static final int September = 2131820564;

  public static final int October = 2131820562;

  public static final int November = 2131820561;

  public static final int December = 2131820546;

  /**
   * January (2131820548) is larger than December (2131820546) and February (2131820547). A month
   * number therefore cannot be derived by subtracting one of these ids from another, and calendar
   * code needs its own mapping to these fields.
   */
  public static final int January = 2131820548;

  public static final int February = 2131820547;

  /**
   * March takes 2131820559, so the eight values 2131820551 through 2131820558 after June have no
   * field in this class. 2131820563, between October and September, and 2131820565, just below the
   * abc_ run, are also unheld.
   */
  public static final int March = 2131820559;

  public static final int April = 2131820544;

  /**
   * May, at 2131820560, is the last field declared, though not the last month by value. September
   * at 2131820564 is the highest month id and April at 2131820544 is the smallest literal in the
   * class.
   */
  public static final int May = 2131820560;
}
