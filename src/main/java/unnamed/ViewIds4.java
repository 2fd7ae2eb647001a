package unnamed;

/**
 * Every field here is a static final int set from a literal, so each one is a compile-time
 * constant. Java copies the value into any class that reads it, and it can serve as a switch case
 * label. If a number here changes, code compiled against the old number keeps the old value until
 * it is recompiled. The class holds no state, so nothing depends on creating an instance.
 */
public final class ViewIds4 {
    /**
     * This is the lowest value shown. From here down, each value is larger than the one above it,
     * so declaration order and numeric order agree. The top shown value is 2131296703, which
     * leaves a span of 446 between the ends. Every value is positive and well below
     * Integer.MAX_VALUE (2147483647), so subtracting one from another cannot overflow an int.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * The numbers are not contiguous. 2131296263 falls between BaseQuickAdapter_viewholder_support
     * (2131296262) and Cam_X (2131296264), and no constant in this class holds it. A value cannot
     * be inferred from its neighbour's value plus one.
     */
    public static final int Cam_X = 2131296264;
    public static final int CropOverlayView = 2131296265;
    public static final int CropProgressBar = 2131296266;
    public static final int FILL = 2131296267;
    public static final int ImageView_image = 2131296269;
    public static final int NO_DEBUG = 2131296271;
    public static final int RelativeLayout = 2131296272;
    /**
     * SHOW_ALL is 2131296274 and NO_DEBUG above it is 2131296271. Of the two numbers between them,
     * only 2131296272 (RelativeLayout) appears in this class.
     */
    public static final int SHOW_ALL = 2131296274;
    public static final int SHOW_PATH = 2131296275;
    public static final int SHOW_PROGRESS = 2131296276;
    public static final int STROKE = 2131296277;
    public static final int TOP_END = 2131296279;
    public static final int TOP_START = 2131296280;
    /**
     * TextView01 (2131296281) and TextView03 (2131296282) hold consecutive values. No number is
     * left between them for a name that would sort between them, such as TextView02, without
     * renumbering.
     */
    public static final int TextView01 = 2131296281;
    public static final int TextView03 = 2131296282;
    public static final int Viewline = 2131296283;
    /**
     * Names are ordered by character code, and uppercase letters (65–90) come before lowercase
     * letters (97–122). So a_tv follows Viewline even though 'a' precedes 'V' in a case-blind
     * sort. Its value, 2131296284, is one above Viewline's 2131296283.
     */
    public static final int a_tv = 2131296284;
    public static final int abc_layout = 2131296285;
    public static final int able_to_remote_Log_switch = 2131296286;
    public static final int able_to_remote_Log_tv = 2131296287;
    public static final int abnormalDevice = 2131296288;
    public static final int abnormalIv = 2131296289;
    public static final int abnormalNoBottomTv = 2131296290;
    public static final int abnormalNoTv = 2131296291;
    public static final int abnormalView = 2131296292;
    /**
     * The underscore (95) sorts after every uppercase letter and before every lowercase letter.
     * That puts abnormal_alarm_switch after abnormalView, since '_' comes after 'V'.
     */
    public static final int abnormal_alarm_switch = 2131296293;
    public static final int about_layout = 2131296294;
    public static final int about_logo_text = 2131296295;
    /**
     * acPowerFailureDetectTimeLl comes before accelerate because 'P' (80) is lower than 'c' (99).
     * The value order follows that rule, not alphabetical order ignoring case.
     */
    public static final int acPowerFailureDetectTimeLl = 2131296296;
    public static final int acPowerFailureDetectTimeTv = 2131296297;
    public static final int accelerate = 2131296298;
    public static final int accept = 2131296299;
    public static final int accessibility_action_clickable_span = 2131296300;
    public static final int accessibility_actions = 2131296301;
    /**
     * Numeric suffixes compare as text, not as numbers. The order runs _0, _1, _10 … _19, _2, _20
     * … _29, _3, _30, _31, _4 … _9. A value cannot be computed from the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131296302;
    public static final int accessibility_custom_action_1 = 2131296303;
    public static final int accessibility_custom_action_10 = 2131296304;
    public static final int accessibility_custom_action_11 = 2131296305;
    public static final int accessibility_custom_action_12 = 2131296306;
    public static final int accessibility_custom_action_13 = 2131296307;
    public static final int accessibility_custom_action_14 = 2131296308;
    public static final int accessibility_custom_action_15 = 2131296309;
    public static final int accessibility_custom_action_16 = 2131296310;
    public static final int accessibility_custom_action_17 = 2131296311;
    public static final int accessibility_custom_action_18 = 2131296312;
    public static final int accessibility_custom_action_19 = 2131296313;
    /**
     * Worked example of the text ordering: _1 is 2131296303 and _2 is 2131296314. That is eleven
     * apart, because the ten names _10 to _19 sort between them.
     */
    public static final int accessibility_custom_action_2 = 2131296314;
    public static final int accessibility_custom_action_20 = 2131296315;
    public static final int accessibility_custom_action_21 = 2131296316;
    public static final int accessibility_custom_action_22 = 2131296317;
    public static final int accessibility_custom_action_23 = 2131296318;
    public static final int accessibility_custom_action_24 = 2131296319;
    public static final int accessibility_custom_action_25 = 2131296320;
    public static final int accessibility_custom_action_26 = 2131296321;
    public static final int accessibility_custom_action_27 = 2131296322;
    public static final int accessibility_custom_action_28 = 2131296323;
    public static final int accessibility_custom_action_29 = 2131296324;
    public static final int accessibility_custom_action_3 = 2131296325;
    public static final int accessibility_custom_action_30 = 2131296326;
    public static final int accessibility_custom_action_31 = 2131296327;
    public static final int accessibility_custom_action_4 = 2131296328;
    public static final int accessibility_custom_action_5 = 2131296329;
    public static final int accessibility_custom_action_6 = 2131296330;
    public static final int accessibility_custom_action_7 = 2131296331;
    public static final int accessibility_custom_action_8 = 2131296332;
    public static final int accessibility_custom_action_9 = 2131296333;
    public static final int accessibility_hint = 2131296334;
    public static final int accessibility_label = 2131296335;
    public static final int accessibility_role = 2131296336;
    public static final int accessibility_state = 2131296337;
    public static final int accessibility_states = 2131296338;
    public static final int accountEt = 2131296339;
    public static final int account_area_group = 2131296340;
    public static final int account_area_layout = 2131296341;
    public static final int account_area_tv = 2131296342;
    public static final int account_cancellation_group = 2131296343;
    public static final int account_cancellation_layout = 2131296344;
    public static final int account_info_layout = 2131296345;
    public static final int account_manage_layout = 2131296346;
    public static final int account_psw_llt = 2131296347;
    public static final int account_safe_layout = 2131296348;
    public static final int account_text = 2131296349;
    public static final int account_text_layout = 2131296350;
    public static final int account_unbind_line = 2131296351;
    public static final int action0 = 2131296352;
    /**
     * action0 is 2131296352 and actionDown is 2131296354, so 2131296353 is skipped. '0' (48) sorts
     * before 'D' (68), which keeps action0 first.
     */
    public static final int actionDown = 2131296354;
    public static final int actionDownUp = 2131296355;
    public static final int actionIv = 2131296357;
    /**
     * actionIv is 2131296357 and actionUp is 2131296364. The six values from 2131296358 through
     * 2131296363 are held by no constant in this class.
     */
    public static final int actionUp = 2131296364;
    /**
     * action_bar follows actionUp because '_' (95) is higher than 'U' (85). Every action_ name
     * sits after every actionX name whose next letter is uppercase.
     */
    public static final int action_bar = 2131296365;
    public static final int action_bar_activity_content = 2131296366;
    public static final int action_bar_container = 2131296367;
    public static final int action_bar_root = 2131296368;
    public static final int action_bar_spinner = 2131296369;
    public static final int action_bar_subtitle = 2131296370;
    public static final int action_bar_title = 2131296371;
    public static final int action_container = 2131296372;
    public static final int action_context_bar = 2131296373;
    public static final int action_divider = 2131296374;
    public static final int action_image = 2131296375;
    public static final int action_menu_divider = 2131296376;
    public static final int action_menu_presenter = 2131296377;
    public static final int action_mode_bar = 2131296378;
    public static final int action_mode_bar_stub = 2131296379;
    public static final int action_mode_close_button = 2131296380;
    public static final int action_text = 2131296381;
    /**
     * actions comes after all the action_ names because 's' (115) is higher than '_' (95).
     */
    public static final int actions = 2131296382;
    public static final int activateBtn = 2131296383;
    public static final int activateNext = 2131296384;
    public static final int activate_pwd_status_cb = 2131296386;
    public static final int activate_state;
    public static final int activate_test;
    /**
     * activateing_layout sorts after every activate_ name because '_' (95) comes before 'i' (105).
     * Its value, 2131296389, is above theirs for the same reason.
     */
    public static final int activateing_layout = 2131296389;
    public static final int active_delay = 2131296390;
    public static final int activity_chooser_view_content = 2131296391;
    public static final int activity_main = 2131296392;
    public static final int acusence_alarm_host = 2131296393;
    public static final int acusence_alarm_iv = 2131296394;
    public static final int add = 2131296395;
    public static final int addBtn = 2131296396;
    public static final int addCameraContainer = 2131296397;
    public static final int addLinkageEventTypeEmptyRl = 2131296398;
    public static final int addLinkageEventTypeLl = 2131296399;
    public static final int addPhoneBtn = 2131296400;
    public static final int addWifiRl = 2131296401;
    public static final int add_address_btn;
    public static final int add_btn = 2131296403;
    public static final int add_btn_success = 2131296404;
    public static final int add_cant_connect = 2131296405;
    public static final int add_chanel = 2131296406;
    public static final int add_completed_tv = 2131296407;
    public static final int add_defend_iv = 2131296408;
    public static final int add_defend_state_layout = 2131296409;
    public static final int add_device_cloud_tv = 2131296410;
    public static final int add_device_iv = 2131296411;
    public static final int add_device_tips = 2131296412;
    public static final int add_favorite_tv = 2131296413;
    public static final int add_layout = 2131296414;
    public static final int add_local_device_tv = 2131296415;
    public static final int add_progress = 2131296416;
    public static final int add_state_tv = 2131296417;
    public static final int add_success_iv = 2131296418;
    /**
     * addr_copy_iv follows the add_ names and precedes addressLl. The first differing characters
     * decide each comparison: 'r' after '_' in the first case, '_' before 'e' in the second.
     */
    public static final int addr_copy_iv = 2131296419;
    public static final int addressLl = 2131296420;
    public static final int addressTv = 2131296421;
    public static final int address_list;
    public static final int adjust_button_btn = 2131296423;
    public static final int adjust_height = 2131296424;
    public static final int adjust_width = 2131296425;
    public static final int advance_lan_setting = 2131296426;
    public static final int aes_mode;
    public static final int afterRecordTimeLl = 2131296428;
    public static final int afterRecordTimeTv = 2131296429;
    public static final int after_set_tv = 2131296430;
    public static final int agnecy_storage_layout = 2131296431;
    public static final int agreeTv = 2131296432;
    public static final int agree_btn = 2131296433;
    public static final int agree_deal_cb = 2131296434;
    public static final int agreed_button;
    /**
     * agreee_btn follows agreed_button because the sixth character, 'e', is higher than 'd'. The
     * extra letter does not change where the name falls.
     */
    public static final int agreee_btn = 2131296436;
    public static final int agreementCb = 2131296437;
    public static final int agreementLl = 2131296438;
    public static final int agreementTv = 2131296439;
    public static final int agreement_message_tv = 2131296440;
    public static final int alarmCombineModeLl = 2131296441;
    public static final int alarmCombineModeTv = 2131296442;
    public static final int alarmContactStatusLl = 2131296443;
    public static final int alarmContactStatusTv = 2131296444;
    public static final int alarmGl = 2131296445;
    public static final int alarmLayout = 2131296446;
    public static final int alarmPulseDurationLl = 2131296447;
    public static final int alarmPulseDurationTv = 2131296448;
    public static final int alarmRelayModeLl = 2131296449;
    public static final int alarmRelayModeTv = 2131296450;
    public static final int alarmSubEventTypeLl = 2131296451;
    public static final int alarmSubEventTypeTv = 2131296452;
    public static final int alarmSubSysLl = 2131296453;
    public static final int alarmSubSysStatusIv = 2131296454;
    public static final int alarmSubSysStatusLl = 2131296455;
    public static final int alarmSubSysTv = 2131296456;
    public static final int alarmTamperCb = 2131296457;
    public static final int alarmTamperLl = 2131296458;
    public static final int alarmTamperNewCb = 2131296459;
    public static final int alarmTamperNewLl = 2131296460;
    public static final int alarmTamperNewTv = 2131296461;
    public static final int alarmTamperTv = 2131296462;
    public static final int alarmTimeLl = 2131296463;
    public static final int alarmTimeTv = 2131296464;
    public static final int alarmTypeColor = 2131296465;
    public static final int alarmVoicePromptGl = 2131296466;
    public static final int alarmVoicePromptIv = 2131296467;
    public static final int alarmVoicePromptLl = 2131296468;
    public static final int alarmVoicePromptTipTv = 2131296469;
    public static final int alarm_buzzer = 2131296470;
    public static final int alarm_item = 2131296471;
    public static final int alarm_led_item = 2131296472;
    public static final int alarm_linked_event = 2131296473;
    public static final int alarm_operate_layout = 2131296474;
    public static final int alarm_output_layout = 2131296475;
    public static final int alarm_output_list_group_divider = 2131296476;
    public static final int alarm_output_listview = 2131296477;
    public static final int alarm_output_rv = 2131296478;
    public static final int alarm_output_switch = 2131296479;
    public static final int alarm_output_textview = 2131296480;
    public static final int alarm_temperature_iv = 2131296481;
    public static final int alarm_temperature_tv = 2131296482;
    public static final int alarm_threshold_layout = 2131296483;
    public static final int alarm_threshold_tv = 2131296484;
    public static final int alarm_time = 2131296485;
    public static final int alarm_type_tv = 2131296486;
    public static final int alarm_valume_container = 2131296487;
    public static final int alarm_valume_lable = 2131296488;
    public static final int alarm_valume_value = 2131296489;
    public static final int alarm_voice = 2131296490;
    public static final int alarm_volume_item = 2131296491;
    public static final int alarmhost_name = 2131296492;
    public static final int alarmhost_tv = 2131296493;
    public static final int alarming_continue_time_layout = 2131296494;
    public static final int alarming_continue_time_tv = 2131296495;
    public static final int alarmm_function_key_layout = 2131296496;
    public static final int album_grid_item = 2131296497;
    public static final int alertContentTv = 2131296498;
    public static final int alertEventTypeDescTv = 2131296499;
    public static final int alertTitle = 2131296500;
    public static final int alert_mode = 2131296501;
    public static final int alert_mode_layout = 2131296502;
    public static final int alert_mode_state = 2131296503;
    public static final int alias_arrow_iv = 2131296504;
    public static final int alias_layout = 2131296505;
    public static final int alignBounds = 2131296506;
    public static final int alignMargins = 2131296507;
    public static final int aligned = 2131296508;
    public static final int all = 2131296509;
    public static final int allPermissionCb = 2131296510;
    public static final int allPermissionLayout = 2131296511;
    public static final int allSelectCb = 2131296512;
    /**
     * allStates follows allSelectCb because 't' is higher than 'e' at the fifth character.
     * all_button_edit_layout comes next because '_' sorts after 'S'.
     */
    public static final int allStates = 2131296513;
    public static final int all_button_edit_layout = 2131296514;
    public static final int all_button_edit_title = 2131296515;
    public static final int all_button_list = 2131296516;
    public static final int all_net_warm_rl = 2131296517;
    public static final int all_permission_selected_button = 2131296518;
    public static final int already_sent_tip_tv = 2131296519;
    public static final int always = 2131296520;
    public static final int always_close_layout = 2131296521;
    public static final int always_close_tv = 2131296522;
    public static final int always_close_type = 2131296523;
    public static final int always_open_layout = 2131296524;
    public static final int always_open_tv = 2131296525;
    public static final int anchor = 2131296526;
    public static final int anim_image = 2131296528;
    public static final int animateToEnd = 2131296529;
    public static final int animateToStart = 2131296530;
    public static final int animation_foreground_view = 2131296531;
    public static final int animation_view = 2131296532;
    public static final int animation_view_failed = 2131296533;
    public static final int answer_btn = 2131296534;
    public static final int antiClockwise = 2131296535;
    public static final int anticipate = 2131296536;
    public static final int ap_connect_layout = 2131296537;
    public static final int ap_gif_iv = 2131296538;
    public static final int ap_layout = 2131296539;
    public static final int apnEdt = 2131296540;
    public static final int apnLl = 2131296541;
    public static final int app_gv;
    public static final int app_hc;
    public static final int app_hilook;
    public static final int app_icon_iv = 2131296545;
    public static final int app_inv;
    public static final int app_market_evaluate_reset;
    public static final int app_other;
    public static final int app_prama;
    public static final int arc = 2131296550;
    public static final int arcControlCb = 2131296551;
    public static final int arc_device_layout = 2131296552;
    public static final int arc_device_list_recyclerview = 2131296553;
    public static final int arc_device_name_tv = 2131296554;
    public static final int arc_device_type_iv = 2131296555;
    public static final int arc_info_content = 2131296556;
    public static final int arc_list_load_more_tv = 2131296557;
    public static final int arc_logo = 2131296558;
    public static final int arc_policy_status_iv = 2131296559;
    public static final int arc_service_layout = 2131296560;
    public static final int arc_textview = 2131296561;
    public static final int areaRv = 2131296562;
    public static final int area_code_tv = 2131296563;
    public static final int area_drag_Guide_close = 2131296564;
    public static final int area_drag_Guide_layout = 2131296565;
    public static final int area_draw_Guide_layout = 2131296566;
    public static final int area_draw_hint = 2131296567;
    public static final int area_empty_ll = 2131296568;
    public static final int area_item_1 = 2131296569;
    public static final int area_item_2 = 2131296570;
    public static final int area_item_layout = 2131296571;
    public static final int area_layout = 2131296572;
    public static final int area_list = 2131296573;
    public static final int area_name = 2131296574;
    public static final int area_retry = 2131296575;
    public static final int area_select_sidebar = 2131296576;
    public static final int area_shadow = 2131296577;
    public static final int armAuthLl = 2131296578;
    public static final int armAuthTv = 2131296579;
    public static final int armContactStatusLl = 2131296580;
    public static final int armContactStatusTv = 2131296581;
    public static final int armFaultAlertIv = 2131296582;
    public static final int armGl = 2131296583;
    public static final int armLedIv = 2131296584;
    public static final int armPulseDurationLl = 2131296585;
    public static final int armPulseDurationTv = 2131296586;
    public static final int armRelayModeLl = 2131296587;
    public static final int armRelayModeTv = 2131296588;
    public static final int armStopIv = 2131296589;
    public static final int armSubEventTypeLl = 2131296590;
    public static final int armSubEventTypeTv = 2131296591;
    public static final int armSubSysLl = 2131296592;
    public static final int armSubSysStatusIv = 2131296593;
    public static final int armSubSysStatusLl = 2131296594;
    public static final int armSubSysTv = 2131296595;
    public static final int arm_disarm_buzzer_item = 2131296596;
    public static final int arm_disarm_buzzer_switch = 2131296597;
    public static final int arm_disarm_config = 2131296598;
    public static final int arm_disarm_led_item = 2131296599;
    public static final int arm_disarm_led_switch = 2131296600;
    public static final int arm_key_item = 2131296601;
    public static final int arm_led = 2131296602;
    public static final int arming_status_tv = 2131296603;
    public static final int aroundAlarmLaterTimeLl = 2131296604;
    public static final int aroundAlarmLaterTimeTv = 2131296605;
    public static final int arrow = 2131296606;
    public static final int arrow_down = 2131296607;
    public static final int arrow_iv = 2131296608;
    public static final int arrow_left = 2131296609;
    public static final int arrow_left_down = 2131296610;
    public static final int arrow_left_up = 2131296611;
    public static final int arrow_right = 2131296612;
    public static final int arrow_right_down = 2131296613;
    public static final int arrow_right_up = 2131296614;
    public static final int arrow_tv = 2131296615;
    public static final int arrow_up = 2131296616;
    public static final int asConfigured = 2131296617;
    public static final int asleep = 2131296618;
    public static final int asleep_checkbox = 2131296619;
    public static final int asleep_layout = 2131296620;
    public static final int associateAreaLl = 2131296621;
    public static final int associateAreaTv = 2131296622;
    public static final int associateExtDeviceGl = 2131296623;
    public static final int associateExtDeviceTv = 2131296624;
    public static final int async = 2131296625;
    public static final int at_home = 2131296626;
    public static final int at_home_checkbox = 2131296627;
    public static final int at_home_layout = 2131296628;
    public static final int attendanceControlCb = 2131296629;
    public static final int attendance_address_des = 2131296630;
    public static final int attendance_address_error_des = 2131296631;
    public static final int attendance_address_error_setting = 2131296632;
    public static final int attendance_address_status = 2131296633;
    public static final int attendance_check_in_location = 2131296634;
    public static final int attendance_check_in_time = 2131296635;
    public static final int attendance_layout = 2131296636;
    public static final int attendance_logo = 2131296637;
    public static final int attendance_rules_name = 2131296638;
    public static final int attendance_rules_recyclerview = 2131296639;
    public static final int attendance_system_name = 2131296640;
    public static final int attendance_textview = 2131296641;
    public static final int authSettingGl = 2131296642;
    public static final int authSettingTv = 2131296643;
    public static final int auth_confirm_btn = 2131296644;
    public static final int auth_login_layout = 2131296645;
    public static final int auth_login_tips_tv = 2131296646;
    public static final int auth_login_tv = 2131296647;
    public static final int auth_pwd_status_cb = 2131296648;
    public static final int auth_reject_btn = 2131296649;
    public static final int authorize_cat_device_policy_layout = 2131296650;
    public static final int authorize_cat_device_policy_textview = 2131296651;
    public static final int authorize_cat_imageview = 2131296652;
    public static final int authorize_cat_switch = 2131296653;
    public static final int authorize_cat_textview = 2131296654;
    public static final int auto = 2131296655;
    public static final int autoArmAndDisarmSoundPromotGL = 2131296656;
    public static final int autoArmAndDisarmSoundPromotIv = 2131296657;
    public static final int autoComplete = 2131296658;
    public static final int autoCompleteToEnd = 2131296659;
    public static final int autoCompleteToStart = 2131296660;
    public static final int autoLogoutTimeLl = 2131296661;
    public static final int autoLogoutTimeTv = 2131296662;
    public static final int auto_arm_voice_en = 2131296663;
    public static final int auto_arm_voice_tip = 2131296664;
    public static final int auto_boot_receive_push_btn = 2131296665;
    public static final int auto_flow_layout = 2131296666;
    public static final int auto_focus = 2131296667;
    public static final int auto_login_receive_push = 2131296668;
    public static final int automatic = 2131296669;
    public static final int auxPowerSil = 2131296670;
    public static final int available_enter_num_hundred = 2131296671;
    public static final int available_enter_num_hundred_thousand = 2131296672;
    public static final int available_enter_num_million = 2131296673;
    public static final int available_enter_num_one = 2131296674;
    public static final int available_enter_num_ten = 2131296675;
    public static final int available_enter_num_ten_thousand = 2131296676;
    public static final int available_enter_num_thousand = 2131296677;
    public static final int available_enter_people_title_tv = 2131296678;
    /**
     * ax2_tag_info and ax2_tag_position come before axpro_device_permission_label because the
     * digit '2' (50) is lower than 'p' (112).
     */
    public static final int ax2_tag_info = 2131296679;
    public static final int ax2_tag_position = 2131296680;
    public static final int axpro_device_permission_label = 2131296681;
    public static final int axpro_device_permission_list = 2131296682;
    /**
     * b_tv comes before backIv because '_' (95) is lower than 'a' (97). So the shortest name with
     * a given first letter does not always come first.
     */
    public static final int b_tv = 2131296683;
    public static final int backIv = 2131296684;
    public static final int back_btn = 2131296685;
    public static final int back_button = 2131296686;
    public static final int back_button_layout = 2131296687;
    public static final int back_iv = 2131296688;
    public static final int back_to_live_btn = 2131296689;
    public static final int background_iv = 2131296690;
    public static final int background_layout = 2131296691;
    public static final int background_view = 2131296692;
    public static final int backup_enable = 2131296693;
    public static final int badge_hc_message_custom_tab = 2131296694;
    public static final int balance_cb = 2131296695;
    public static final int balance_layout = 2131296696;
    public static final int barLayout = 2131296697;
    public static final int barrier = 2131296698;
    public static final int base_camera_list_layout = 2131296699;
    /**
     * A name that extends another name sorts directly after it. base_camera_list_layout_card2 is
     * 2131296700, one above base_camera_list_layout.
     */
    public static final int base_camera_list_layout_card2 = 2131296700;
    public static final int base_center_title = 2131296701;
    /**
     * base_center_title comes before base_channel_item0 because 'e' is lower than 'h' at the sixth
     * character. The item suffixes 0 and 1 then follow as text.
     */
    public static final int base_channel_item0 = 2131296702;
    /**
     * This is the highest value shown. All shown values are distinct, so any two of them can
     * appear as case labels in the same switch. Two equal labels would stop that switch from
     * compiling.
     */
    public static final int base_channel_item1 = 2131296703;

    /**
     * This is the lowest value in the class. Every value sits near the top of the int range: the
     * last one, 2131297154, is 16186493 below Integer.MAX_VALUE (2147483647). They are all
     * positive, and adding to one only stays valid while it remains under that limit.
     */
    public static final int base_channel_item2 = 2131296704;

    public static final int base_channel_item3 = 2131296705;

    public static final int base_content = 2131296706;

    public static final int base_left_button = 2131296707;

    public static final int base_logo_iv = 2131296708;

    public static final int base_menu_dialog_recyclerview = 2131296709;

    public static final int base_menu_title_textview = 2131296710;

    public static final int base_right_button = 2131296711;

    public static final int base_titlebar = 2131296712;

    public static final int baseline = 2131296713;

    public static final int battery_electricity_iv = 2131296714;

    public static final int battery_manager_layout = 2131296715;

    public static final int battery_status = 2131296716;

    public static final int battery_view = 2131296717;

    public static final int become_official_user_btn = 2131296718;

    public static final int become_official_user_hint = 2131296719;

    /**
     * The value jumps from 2131296719 to 2131296721, and no field here holds 2131296720. A reverse
     * lookup of that number finds no name in this class.
     */
    public static final int beginning = 2131296721;

    public static final int belong_image = 2131296722;

    public static final int belong_layout = 2131296723;

    public static final int belong_state = 2131296724;

    public static final int benefit_obtain_method_content = 2131296725;

    public static final int benefit_obtain_method_title = 2131296726;

    public static final int benefits_item_content_tv_1 = 2131296727;

    public static final int benefits_item_content_tv_2 = 2131296728;

    public static final int benefits_item_content_tv_3 = 2131296729;

    public static final int benefits_item_iv_1 = 2131296730;

    public static final int benefits_item_iv_2 = 2131296731;

    public static final int benefits_item_iv_3 = 2131296732;

    public static final int benefits_item_layout_1 = 2131296733;

    public static final int benefits_item_layout_2 = 2131296734;

    public static final int benefits_item_layout_3 = 2131296735;

    public static final int benefits_item_subtitle_tv_1 = 2131296736;

    public static final int benefits_item_subtitle_tv_2 = 2131296737;

    public static final int benefits_item_subtitle_tv_3 = 2131296738;

    public static final int benefits_layout = 2131296739;

    public static final int benefits_title = 2131296740;

    public static final int benefits_tv_1 = 2131296741;

    public static final int benefits_tv_2 = 2131296742;

    public static final int benefits_tv_3 = 2131296743;

    /**
     * This mixed-case name still follows the ASCII order: "bes" sorts after "ben", so it lands
     * after benefits_tv_3 and before bg_layout.
     */
    public static final int bestChoice = 2131296744;

    public static final int bg_layout = 2131296745;

    public static final int bg_layout_camera_list_expand_list = 2131296746;

    public static final int bg_led_item = 2131296747;

    public static final int bind_btn = 2131296748;

    public static final int bind_title_tv = 2131296749;

    public static final int black_white_night__seekbar_layout = 2131296750;

    public static final int black_white_night_cb = 2131296751;

    public static final int black_white_night_layout = 2131296752;

    public static final int black_white_night_seekbar = 2131296753;

    public static final int blocking = 2131296754;

    public static final int blur_layout = 2131296755;

    public static final int bottom = 2131296756;

    /**
     * This value (2131296757) differs from bottom_layout (2131296779). Code that looks up one of
     * them never matches a view tagged with the other, however alike the names are.
     */
    public static final int bottomLayout = 2131296757;

    public static final int bottomPortIv = 2131296758;

    public static final int bottomPortTv = 2131296759;

    public static final int bottom_alert_tv = 2131296760;

    public static final int bottom_arc_device_layout = 2131296761;

    public static final int bottom_arc_device_name_tv = 2131296762;

    public static final int bottom_arc_device_type_iv = 2131296763;

    public static final int bottom_arc_policy_status_iv = 2131296764;

    public static final int bottom_arc_service_iv = 2131296765;

    public static final int bottom_arc_service_layout = 2131296766;

    public static final int bottom_bar = 2131296767;

    public static final int bottom_bar_anchor = 2131296768;

    public static final int bottom_cloud_storage_service_iv = 2131296769;

    public static final int bottom_config_content_tv = 2131296770;

    public static final int bottom_detail_period_tv = 2131296771;

    public static final int bottom_divider = 2131296772;

    public static final int bottom_health_service_iv = 2131296773;

    public static final int bottom_hosted_service_iv = 2131296774;

    public static final int bottom_item_camera_name_textview = 2131296775;

    public static final int bottom_item_device_icon_iv = 2131296776;

    public static final int bottom_item_site_device_name_tv = 2131296777;

    public static final int bottom_iv_configuration_arrow = 2131296778;

    public static final int bottom_layout = 2131296779;

    public static final int bottom_line = 2131296780;

    public static final int bottom_line_view = 2131296781;

    public static final int bottom_margin = 2131296782;

    public static final int bottom_modify_device_permission_tv = 2131296783;

    public static final int bottom_operate_layout = 2131296784;

    public static final int bottom_parent = 2131296785;

    public static final int bottom_policy_arc_layout = 2131296786;

    public static final int bottom_policy_arc_textview = 2131296787;

    public static final int bottom_policy_attendance_layout = 2131296788;

    public static final int bottom_policy_attendance_textview = 2131296789;

    public static final int bottom_policy_config_layout = 2131296790;

    public static final int bottom_policy_config_textview = 2131296791;

    public static final int bottom_policy_preview_layout = 2131296792;

    public static final int bottom_policy_preview_textview = 2131296793;

    public static final int bottom_policy_replay_layout = 2131296794;

    public static final int bottom_policy_replay_textview = 2131296795;

    /**
     * This label and bottom_third_policy_attendance_label differ only in word order, but they hold
     * different values (2131296796 and 2131296802), so they cannot stand in for each other.
     */
    public static final int bottom_policy_third_attendance_label = 2131296796;

    public static final int bottom_policy_third_attendance_textview = 2131296797;

    public static final int bottom_refresh_bar_layout = 2131296798;

    public static final int bottom_rg = 2131296799;

    public static final int bottom_service_pack_status_tv = 2131296800;

    public static final int bottom_service_pack_type_tv = 2131296801;

    public static final int bottom_third_policy_attendance_label = 2131296802;

    public static final int bottom_third_policy_attendance_layout = 2131296803;

    public static final int bottom_tv = 2131296804;

    public static final int bounce = 2131296805;

    /**
     * The values 2131296806 to 2131296808 are skipped here, so consecutive names do not always
     * mean consecutive numbers. Nothing here should compute one id by adding an offset to another.
     */
    public static final int bt_add_complete_need_upgrade = 2131296809;

    public static final int bt_calling_detail_cloud_link_information = 2131296811;

    public static final int bt_calling_detail_live_view = 2131296812;

    public static final int bt_calling_detail_play_back = 2131296813;

    public static final int bt_clear_dangerous_device_24_hour_cache;

    public static final int bt_device_upgrade_success_complete = 2131296815;

    public static final int bt_guide_operate = 2131296816;

    public static final int bt_i_know = 2131296817;

    public static final int bt_message_filter_select_all = 2131296818;

    public static final int bt_message_filter_select_unread = 2131296819;

    public static final int bt_msg_detail_cloud_link_information = 2131296820;

    public static final int bt_msg_detail_live_view = 2131296821;

    public static final int bt_msg_detail_location = 2131296822;

    public static final int bt_msg_detail_play_back = 2131296823;

    /**
     * This is a jump of ten from bt_msg_detail_play_back (2131296823). Entries in a family such as
     * bt_msg_detail_* and bt_saas_* are not guaranteed to be contiguous.
     */
    public static final int bt_saas_message_filter_select_all = 2131296833;

    public static final int bt_saas_message_filter_select_unread = 2131296834;

    public static final int bt_scan_code_mode_barCode = 2131296835;

    public static final int bt_scan_code_mode_qrCode = 2131296836;

    public static final int btn = 2131296837;

    public static final int btnAddCameraSuccess = 2131296838;

    public static final int btnBack = 2131296839;

    /**
     * This is one of several cancel ids with separate values: btnCancel 2131296840, btn_cancel
     * 2131296851, btn_cancle 2131296852 and cancel_button 2131296949. Each matches only the view
     * that carries that exact number.
     */
    public static final int btnCancel = 2131296840;

    public static final int btnLineConnet = 2131296841;

    public static final int btnLineConnetOk = 2131296842;

    public static final int btnNext = 2131296843;

    public static final int btnOperate = 2131296844;

    public static final int btnReset = 2131296845;

    public static final int btnRetry = 2131296846;

    public static final int btnSubmit = 2131296847;

    public static final int btn_add = 2131296848;

    public static final int btn_binding_terminal = 2131296849;

    /**
     * btn_cancel and btn_cancle differ by one (2131296851 and 2131296852) only because they are
     * neighbours in the name order. Nothing else ties them together.
     */
    public static final int btn_cancel = 2131296851;

    public static final int btn_cancle = 2131296852;

    public static final int btn_change_chime_type = 2131296853;

    public static final int btn_clear;

    public static final int btn_close = 2131296855;

    public static final int btn_complete = 2131296856;

    public static final int btn_confirm = 2131296857;

    public static final int btn_custom;

    public static final int btn_del = 2131296859;

    public static final int btn_delete = 2131296860;

    public static final int btn_device_repair = 2131296861;

    public static final int btn_exit = 2131296862;

    public static final int btn_finish = 2131296863;

    public static final int btn_finish_select;

    public static final int btn_know_in_mask_captrue = 2131296865;

    public static final int btn_load = 2131296866;

    public static final int btn_menu = 2131296867;

    public static final int btn_negative = 2131296868;

    public static final int btn_next = 2131296869;

    public static final int btn_population_notification = 2131296870;

    public static final int btn_positive = 2131296871;

    public static final int btn_refresh = 2131296872;

    public static final int btn_reject = 2131296873;

    public static final int btn_reset;

    public static final int btn_restore = 2131296876;

    public static final int btn_save = 2131296877;

    public static final int btn_skip = 2131296878;

    public static final int btn_smb_add_sadp_fail_confirm = 2131296879;

    public static final int btn_start = 2131296880;

    public static final int btn_sure = 2131296881;


    public static final int btn_test1;

    public static final int btn_test2;

    public static final int btn_test3;

    public static final int btn_test4;

    public static final int btn_test5;

    public static final int btn_test6;

    public static final int btn_test7;

    public static final int btn_test8 = 2131296890;

    public static final int business_arrow_right_iv = 2131296891;

    public static final int business_arrow_tv = 2131296892;

    public static final int business_check_detail_tv = 2131296893;

    public static final int business_close_iv = 2131296894;

    public static final int business_msg_layout = 2131296895;

    public static final int business_msg_tv = 2131296896;

    public static final int business_upgrade_tv = 2131296897;

    public static final int buttonPanel = 2131296898;

    public static final int button_answer;

    public static final int button_buzzer = 2131296900;

    public static final int button_editable_bar_layout = 2131296901;

    public static final int button_layout = 2131296902;

    public static final int button_name_tv = 2131296903;

    public static final int button_refuse;

    public static final int buzzer_indicator = 2131296905;

    public static final int bypass_iv = 2131296906;

    public static final int bypass_layout = 2131296907;

    /**
     * c_tv sorts before calendar_btn because '_' (95) is lower than 'a' (97). The value 2131296909
     * between them belongs to no field here.
     */
    public static final int c_tv = 2131296908;

    public static final int calendar_btn = 2131296910;

    public static final int calendar_layout = 2131296911;

    public static final int calendar_view = 2131296912;

    public static final int callRb = 2131296913;

    public static final int callTimesLl = 2131296914;

    public static final int callTimesTv = 2131296915;

    public static final int call_detail_layout = 2131296916;

    public static final int call_detail_parent_layout = 2131296917;

    public static final int call_disturb_btn = 2131296918;

    public static final int call_message_disturb_btn = 2131296919;

    public static final int call_message_disturb_progressbar = 2131296920;

    public static final int call_message_disturb_retry = 2131296921;

    public static final int call_no_disturb_hint_tv = 2131296922;

    public static final int call_not_disturb_hint_tv = 2131296923;

    public static final int call_not_disturb_layout = 2131296924;

    public static final int call_tv = 2131296925;

    public static final int calling_status_layout = 2131296926;

    public static final int cameraListLy = 2131296927;

    public static final int camera_list_base_home_header = 2131296928;

    public static final int camera_list_control_bottom_layout = 2131296929;

    public static final int camera_list_layout = 2131296930;

    public static final int camera_list_message_event_filter = 2131296931;

    public static final int camera_list_tab_layout = 2131296932;

    public static final int camera_list_tab_layout_iv = 2131296933;

    public static final int camera_list_tab_layout_tv = 2131296934;

    public static final int camera_list_view_pager = 2131296935;

    public static final int camera_name = 2131296936;

    public static final int camera_name_et = 2131296937;

    public static final int camera_name_tv = 2131296938;

    public static final int camera_preview = 2131296939;

    public static final int cameralist_elv = 2131296940;

    public static final int cameralist_rv = 2131296941;

    public static final int cameralist_rv_card2 = 2131296942;

    public static final int cameras_tip = 2131296943;

    public static final int cameras_tip_divider = 2131296944;

    public static final int cancel = 2131296945;

    public static final int cancelTv = 2131296946;

    public static final int cancel_action = 2131296947;

    public static final int cancel_btn;

    public static final int cancel_button = 2131296949;

    public static final int cancel_iv = 2131296950;

    public static final int cancel_recovery_layout = 2131296951;

    public static final int cancel_recovery_tv = 2131296952;

    public static final int cancel_shared_trust_tv = 2131296953;

    public static final int cancel_trust_tips = 2131296954;

    public static final int cancel_tv = 2131296955;

    public static final int cancellation_btn = 2131296956;

    public static final int cancellation_tv = 2131296957;

    public static final int capture_btn = 2131296958;

    public static final int capture_button = 2131296959;

    public static final int capture_image = 2131296960;

    public static final int capture_image_layout = 2131296961;

    public static final int capture_layout = 2131296962;

    public static final int capture_success_iv = 2131296963;

    public static final int capture_success_layout = 2131296964;

    public static final int capture_tip = 2131296965;

    public static final int capture_tv = 2131296966;

    public static final int capture_water_mark = 2131296967;

    public static final int car_title = 2131296968;

    public static final int card2_co_branding_view = 2131296969;

    public static final int cardView = 2131296970;

    public static final int card_adapter_base_channel_item = 2131296971;

    public static final int card_alarmhost_layout = 2131296972;

    public static final int card_arc_service_function = 2131296973;

    public static final int card_axiom_layout = 2131296974;

    public static final int card_batch_device_upgrade_entrance = 2131296975;

    public static final int card_cloud_attendance_function = 2131296976;

    public static final int card_cloud_storage_service_function = 2131296977;

    public static final int card_device_health_status_iv = 2131296978;

    public static final int card_device_hosted_iv = 2131296979;

    public static final int card_device_risk_status_iv = 2131296980;

    public static final int card_device_title_layout = 2131296981;

    public static final int card_entrance_no_channel_view = 2131296982;

    public static final int card_entrance_operate_layout = 2131296983;

    public static final int card_health_monitoring_service_function = 2131296984;

    public static final int card_layout = 2131296985;

    public static final int card_net_switch_layout = 2131296986;

    public static final int card_operate_layout = 2131296987;

    public static final int card_passenger_flow_analysis_function = 2131296988;

    public static final int card_personnel_temperature_function = 2131296989;

    public static final int card_reader_buzzer_item = 2131296990;

    public static final int card_root = 2131296991;

    public static final int card_saas_operation_layout = 2131296992;

    public static final int card_title_tv = 2131296993;

    public static final int card_trust_service_function = 2131296994;

    public static final int card_trust_service_promote = 2131296995;

    public static final int card_view_convergence_service_function = 2131296996;

    public static final int carryVelocity = 2131296997;

    public static final int catalyst_redbox_title = 2131296998;

    public static final int cb_never_show = 2131296999;

    public static final int cb_permission = 2131297000;

    public static final int cb_share_account = 2131297001;

    public static final int cb_supplement_light_auto = 2131297002;

    public static final int cb_supplement_light_close = 2131297003;

    public static final int ceiling_btn = 2131297004;

    public static final int ceiling_btn_iv = 2131297005;

    public static final int cellularLostDelayLl = 2131297006;

    public static final int cellularLostDelayTv = 2131297007;

    /**
     * The camel-case center* names come before the center_* names because uppercase letters sort
     * before '_'. This puts centerBottom (2131297009) well apart from center_bottom (2131297017),
     * and the two are distinct ids.
     */
    public static final int center = 2131297008;

    public static final int centerBottom = 2131297009;

    public static final int centerBottomCrop = 2131297010;

    public static final int centerCrop = 2131297011;

    public static final int centerInside = 2131297012;

    public static final int centerTop = 2131297013;

    public static final int centerTopCrop = 2131297014;

    public static final int center_arc_service_iv = 2131297015;

    public static final int center_arc_service_layout = 2131297016;

    /**
     * This differs from centerBottom (2131297009). Matching on one never selects a view tagged
     * with the other.
     */
    public static final int center_bottom = 2131297017;

    public static final int center_cloud_storage_service_iv = 2131297018;

    public static final int center_config_content_tv = 2131297019;

    public static final int center_health_service_iv = 2131297020;

    /**
     * The value 2131297021 is skipped just before this field, so the center_* run has a gap
     * between center_health_service_iv and this entry.
     */
    public static final int center_hosted_service_iv = 2131297022;

    public static final int center_item_device_icon_iv = 2131297023;

    public static final int center_item_site_device_name_tv = 2131297024;

    public static final int center_iv_configuration_arrow = 2131297025;

    public static final int center_modify_device_permission_tv = 2131297026;

    public static final int center_policy_arc_layout = 2131297027;

    public static final int center_policy_arc_textview = 2131297028;

    public static final int center_policy_attendance_layout = 2131297029;

    public static final int center_policy_attendance_textview = 2131297030;

    public static final int center_policy_config_layout = 2131297031;

    public static final int center_policy_config_textview = 2131297032;

    public static final int center_policy_preview_layout = 2131297033;

    public static final int center_policy_preview_textview = 2131297034;

    public static final int center_policy_replay_layout = 2131297035;

    public static final int center_policy_replay_textview = 2131297036;

    public static final int center_policy_third_attendance_label = 2131297037;

    public static final int center_policy_third_attendance_textview = 2131297038;

    public static final int center_third_policy_attendance_layout = 2131297039;

    /**
     * This differs from centerTop (2131297013), just as center_bottom differs from centerBottom.
     */
    public static final int center_top = 2131297040;

    /**
     * 2131297041 is unused between center_top and centre_view, and the centre and center spellings
     * are separate ids.
     */
    public static final int centre_view = 2131297042;

    public static final int certain = 2131297043;

    public static final int certain_btn = 2131297044;

    public static final int certain_tv = 2131297045;

    public static final int chain = 2131297046;

    public static final int chains = 2131297047;

    public static final int chanel_update_info_loading = 2131297048;

    public static final int change_api_btn;

    public static final int change_site_name_tv = 2131297050;

    public static final int change_wifi_btn = 2131297051;

    public static final int change_wifi_by_yourself_tv = 2131297052;

    public static final int change_wifi_failed_tip = 2131297053;

    public static final int change_wifi_tip = 2131297054;

    public static final int change_wifi_tv = 2131297055;

    public static final int changing_wifi_by_self_layout = 2131297056;

    public static final int changing_wifi_failed_layout = 2131297057;

    public static final int changing_wifi_layout = 2131297058;

    public static final int channelAIL = 2131297059;

    public static final int channel_bg = 2131297060;

    public static final int channel_bg_iv = 2131297061;

    public static final int channel_capture_time_tv = 2131297062;

    public static final int channel_favorite_nameedit = 2131297063;

    public static final int channel_header_arrow_imageview = 2131297064;

    public static final int channel_header_info1_textview = 2131297065;

    public static final int channel_header_info2_textview = 2131297066;

    public static final int channel_header_progressbar = 2131297067;

    /**
     * Despite the _key suffix, this is an int in the same sequence as the view ids around it. Its
     * value follows the same ordering rule.
     */
    public static final int channel_item_data_key = 2131297068;

    public static final int channel_item_layout = 2131297069;

    public static final int channel_list = 2131297070;

    public static final int channel_list_rv = 2131297071;

    public static final int channel_listitem_state_layout = 2131297072;

    public static final int channel_name_tv = 2131297073;

    public static final int channel_rv = 2131297074;

    public static final int channel_type_key = 2131297075;

    public static final int channelsLayout = 2131297076;

    /**
     * This value (2131297077) differs from check_in_layout (2131297088). Code must use the exact
     * field that matches the view it targets.
     */
    public static final int checkInLayout = 2131297077;

    public static final int checkInRb = 2131297078;

    public static final int checkOutLayout = 2131297079;

    public static final int checkPersonStatusLayout = 2131297080;

    public static final int check_all = 2131297081;

    public static final int check_all_layout = 2131297082;

    public static final int check_cloud = 2131297083;

    public static final int check_device_info_layout = 2131297084;

    public static final int check_device_permissions_label = 2131297085;

    public static final int check_device_textview = 2131297086;

    public static final int check_icon = 2131297087;

    public static final int check_in_layout = 2131297088;

    public static final int check_in_status_tv = 2131297089;

    public static final int check_item_1_cb = 2131297090;

    public static final int check_item_2_cb = 2131297091;

    public static final int check_item_iv = 2131297092;

    public static final int check_mode_bottom = 2131297093;

    public static final int checkbox = 2131297094;

    /**
     * 2131297095 is skipped between checkbox and this field.
     */
    public static final int checkbox_item_batch_upgrade_device_checkbox = 2131297096;

    public static final int checkbox_password_edittext = 2131297097;

    /**
     * This is a jump of seven from checkbox_password_edittext (2131297097), so 2131297098 to
     * 2131297103 have no field here.
     */
    public static final int checked = 2131297104;

    public static final int childMoreIv = 2131297105;

    public static final int childNumberTv = 2131297106;

    public static final int child_check_icon = 2131297107;

    public static final int child_device_icon = 2131297108;

    public static final int child_device_name = 2131297109;

    public static final int child_device_setting_icon = 2131297110;

    public static final int child_enable_btn = 2131297111;

    public static final int child_layout = 2131297112;

    public static final int child_type = 2131297113;

    public static final int chime_electronic = 2131297114;

    public static final int chime_electronic_ckb = 2131297115;

    public static final int chime_enable_ly = 2131297116;

    public static final int chime_indicator = 2131297117;

    public static final int chime_machine = 2131297118;

    public static final int chime_machine_ckb = 2131297119;

    public static final int chime_noinstall = 2131297120;

    public static final int chime_noinstall_ckb = 2131297121;

    public static final int chime_type_layout = 2131297122;

    public static final int chime_type_value = 2131297123;

    public static final int chip = 2131297124;

    public static final int chip1 = 2131297125;

    public static final int chip2 = 2131297126;

    public static final int chip3 = 2131297127;

    public static final int chip_group = 2131297128;

    public static final int chooseTimeFormatPicker = 2131297129;

    public static final int chronometer = 2131297130;

    public static final int circle_center = 2131297131;

    public static final int clSwitchBaseInfo = 2131297132;

    public static final int cl_arm_disarm = 2131297133;

    public static final int cl_btn_content = 2131297134;

    public static final int cl_cloud_info_container = 2131297135;

    /**
     * cl_com1 and cl_com2 are consecutive (2131297136 and 2131297137), and cl_unlock1 and
     * cl_unlock2 are as well. That is only because their names sort next to each other; the gaps
     * elsewhere show that adjacency is not guaranteed.
     */
    public static final int cl_com1 = 2131297136;

    public static final int cl_com2 = 2131297137;

    public static final int cl_container = 2131297138;

    public static final int cl_dialog_container = 2131297139;

    public static final int cl_filter_alarm = 2131297140;

    public static final int cl_filter_all = 2131297141;

    public static final int cl_filter_car = 2131297142;

    public static final int cl_filter_people = 2131297143;

    public static final int cl_loading_content = 2131297144;

    public static final int cl_option_unlock_container = 2131297145;

    public static final int cl_record_type_label_container = 2131297146;

    public static final int cl_root = 2131297147;

    public static final int cl_tip_content = 2131297148;

    public static final int cl_unlock1 = 2131297149;

    public static final int cl_unlock2 = 2131297150;

    public static final int clamp = 2131297151;

    public static final int clearAlarmContactStatusLl = 2131297152;

    public static final int clearAlarmContactStatusTv = 2131297153;

    /**
     * This is the highest value in the class. Any value added above it must still stay below
     * Integer.MAX_VALUE.
     */
    public static final int clearAlarmPulseDurationLl = 2131297154;

/**
 * Every field below that has a literal value is a compile-time constant, so Java copies its number
 * into each class that uses it when that class is compiled. Changing a number here leaves
 * already-compiled users holding the old one until they are rebuilt. Reading these constants from
 * elsewhere does not trigger initialization of this class. Outside the gaps noted further down,
 * each value is one more than the line before it; for example, clearAlarmRelayModeLl is 2131297155
 * + 1 = 2131297156. No two fields share a number, so two names could never compare equal as ids.
 */
public static final int clearAlarmPulseDurationTv            =  2131297155;
public static final int clearAlarmRelayModeLl                =  2131297156;
public static final int clearAlarmRelayModeTv                =  2131297157;
public static final int clearArmAuthLl                       =  2131297158;
public static final int clearArmAuthTv                       =  2131297159;
public static final int clear_area_cancel                    =  2131297160;
public static final int clear_area_confirm_tv                =  2131297161;
/**
 * This is a blank final, so Java requires exactly one assignment to it in a static initializer of
 * this class; with none, or with two, the class does not compile. It is not a compile-time
 * constant, so it cannot be a switch case label, and users read it at run time instead of copying
 * it. Reading it from another class first runs this class's static initialization. The literal
 * values on either side are 2131297161 and 2131297163, so 2131297162 is the one number skipped
 * here.
 */
public static final int clear_area_id_btn;
public static final int clear_audio                          =  2131297163;
/**
 * This is blank like clear_area_id_btn, with the same rules: one static assignment, no use as a
 * case label, and read at run time. Its neighbours are 2131297163 and 2131297165, which skip
 * 2131297164.
 */
public static final int clear_ax_pro_cap;
public static final int clear_btn                            =  2131297165;
public static final int clear_data_layout                    =  2131297166;
public static final int clear_data_textview                  =  2131297167;
public static final int clear_iv                             =  2131297168;
/**
 * clear_log and clear_rfsession are both blank and sit between clear_iv (2131297168) and clear_rly
 * (2131297171), where 2131297169 and 2131297170 are skipped. Swapping these two lines changes
 * neither value, because each comes only from its own assignment.
 */
public static final int clear_log;
public static final int clear_rfsession;
public static final int clear_rly                            =  2131297171;
/**
 * This is blank; clear_rly at 2131297171 and clear_text at 2131297173 leave 2131297172 skipped
 * between them.
 */
public static final int clear_session;
public static final int clear_text                           =  2131297173;
public static final int clear_tv                             =  2131297174;
public static final int client_soft_message                  =  2131297175;
public static final int client_soft_title                    =  2131297176;
/**
 * Two blank fields sit where the literal values jump from 2131297176 to 2131297181. That is four
 * skipped numbers for two names, so at this point the numbering does not advance one per line.
 */
public static final int client_switch_confirm_btn;
public static final int client_type;
/**
 * The run resumes here at 2131297181 after the blank client fields and stays one per line through
 * data_statistics_layout at 2131297414. That is 233 lines for 234 numbers, apart from the blank
 * content and cur_client_type, whose slots are left out of the literal sequence.
 */
public static final int clockwise                            =  2131297181;
public static final int closeIv                              =  2131297182;
public static final int close_btn                            =  2131297183;
public static final int close_button                         =  2131297184;
public static final int close_contact_button                 =  2131297185;
public static final int close_image_view                     =  2131297186;
public static final int close_img                            =  2131297187;
public static final int close_iv                             =  2131297188;
public static final int close_notification_tips_btn          =  2131297189;
public static final int close_open_layout                    =  2131297190;
public static final int close_open_tv                        =  2131297191;
public static final int close_tips                           =  2131297192;
public static final int close_tv                             =  2131297193;
/**
 * closest and the neighbouring plain-word names such as clockwise, column and cut are ids like
 * every other field here; each holds only the number on its line.
 */
public static final int closest                              =  2131297194;
public static final int cloud                                =  2131297195;
public static final int cloud_action_layout                  =  2131297196;
public static final int cloud_adview_info                    =  2131297197;
public static final int cloud_adview_layout                  =  2131297198;
public static final int cloud_attendance_exp_layout          =  2131297199;
public static final int cloud_attendance_layout              =  2131297200;
public static final int cloud_attendance_privacy_layout      =  2131297201;
public static final int cloud_attendance_service_terms_layout =  2131297202;
public static final int cloud_attendance_system_admin1       =  2131297203;
public static final int cloud_attendance_system_admin2       =  2131297204;
public static final int cloud_attendance_system_admin_contact1 =  2131297205;
public static final int cloud_attendance_system_admin_contact2 =  2131297206;
public static final int cloud_attendance_system_content1     =  2131297207;
public static final int cloud_attendance_system_content2     =  2131297208;
public static final int cloud_attendance_system_detail       =  2131297209;
public static final int cloud_attendance_system_exception_layout =  2131297210;
public static final int cloud_attendance_system_exception_tips =  2131297211;
public static final int cloud_iv                             =  2131297212;
public static final int cloud_layout                         =  2131297213;
public static final int cloud_linkage_ad_tips_content        =  2131297214;
public static final int cloud_linkage_ad_tips_title          =  2131297215;
public static final int cloud_loading_view                   =  2131297216;
public static final int cloud_note                           =  2131297217;
public static final int cloud_plan_setting                   =  2131297218;
public static final int cloud_privacy_layout                 =  2131297219;
public static final int cloud_progress                       =  2131297220;
public static final int cloud_segment_bar_layout             =  2131297221;
public static final int cloud_state                          =  2131297222;
public static final int cloud_state_detail                   =  2131297223;
public static final int cloud_statement_title                =  2131297224;
public static final int cloud_status_info                    =  2131297225;
public static final int cloud_storage_expandablelistview     =  2131297226;
public static final int cloud_storage_privacy_layout         =  2131297227;
public static final int cloud_today_layout                   =  2131297228;
public static final int cloud_video_buttom_layout            =  2131297229;
public static final int cloud_video_down_layout              =  2131297230;
public static final int cloud_video_recyclerview             =  2131297231;
public static final int co_branding_view                     =  2131297232;
public static final int co_branding_view_login_no_device     =  2131297233;
public static final int co_branding_view_no_login            =  2131297234;
public static final int code_check_layout                    =  2131297235;
public static final int collapseActionView                   =  2131297236;
public static final int collapsing                           =  2131297237;
public static final int collection_co_branding_view          =  2131297238;
public static final int collection_co_branding_view_mask     =  2131297239;
public static final int collection_name_tv                   =  2131297240;
public static final int collection_time_content_layout       =  2131297241;
public static final int collection_time_content_tv           =  2131297242;
public static final int collection_time_layout               =  2131297243;
public static final int collection_time_tv                   =  2131297244;
public static final int column                               =  2131297245;
public static final int column_reverse                       =  2131297246;
public static final int combineModeLl                        =  2131297247;
public static final int combineModeSwitchIv                  =  2131297248;
public static final int comfirmpsw_tv                        =  2131297249;
public static final int command_et                           =  2131297250;
public static final int commonSystemEnableIv                 =  2131297251;
public static final int common_button_edit_layout            =  2131297252;
public static final int common_button_edit_title             =  2131297253;
public static final int common_introduce_tv                  =  2131297254;
public static final int common_message_alert_ll              =  2131297255;
public static final int common_name_gridview                 =  2131297256;
public static final int common_name_layout                   =  2131297257;
public static final int common_subsystem_maintain_rb         =  2131297258;
public static final int common_voice_alert_ll                =  2131297259;
public static final int company_contact_address_content      =  2131297260;
public static final int company_contact_info_layout          =  2131297261;
public static final int company_description_more_imageview   =  2131297262;
public static final int company_description_tv               =  2131297263;
public static final int company_email_tv                     =  2131297264;
public static final int company_key_tv                       =  2131297265;
public static final int company_logo                         =  2131297266;
public static final int company_name                         =  2131297267;
public static final int company_name_layout                  =  2131297268;
public static final int company_name_tv                      =  2131297269;
public static final int company_phone_info_content           =  2131297270;
public static final int company_phone_layout                 =  2131297271;
public static final int company_provide_tv                   =  2131297272;
public static final int company_website                      =  2131297273;
public static final int compare_password_textview            =  2131297274;
public static final int complete                             =  2131297275;
public static final int complete_btn                         =  2131297276;
public static final int complete_tv                          =  2131297277;
public static final int componentContainer                   =  2131297278;
public static final int config_ddns_click_layout             =  2131297279;
public static final int config_ddns_layout                   =  2131297280;
public static final int config_failed_img                    =  2131297281;
public static final int config_layout                        =  2131297282;
public static final int config_network_layout                =  2131297283;
public static final int config_permission_tv                 =  2131297284;
public static final int config_textview                      =  2131297285;
public static final int config_time_textview                 =  2131297286;
public static final int configuration_tv1                    =  2131297287;
public static final int configuration_tv2                    =  2131297288;
public static final int confirm                              =  2131297289;
public static final int confirm_btn                          =  2131297290;
public static final int confirm_button                       =  2131297291;
public static final int confirm_new_pwd_et                   =  2131297292;
public static final int confirm_new_pwd_layout               =  2131297293;
public static final int confirm_password_edittext            =  2131297294;
public static final int confirm_text                         =  2131297295;
public static final int confirm_tv                           =  2131297296;
public static final int confirmpsw_et                        =  2131297297;
public static final int connectBtn                           =  2131297298;
public static final int connectFailTipsTv                    =  2131297299;
public static final int connectTip                           =  2131297300;
public static final int connect_camera_iv                    =  2131297301;
public static final int connect_camera_iv2                   =  2131297302;
public static final int connect_camera_layout                =  2131297303;
public static final int connect_fail_reason1                 =  2131297304;
public static final int connect_fail_reason2                 =  2131297305;
public static final int connect_fail_tv                      =  2131297306;
public static final int connect_ipc_layout                   =  2131297307;
public static final int connect_wifi_image                   =  2131297308;
public static final int constantBitRateEdt                   =  2131297309;
public static final int constantBitRateLl                    =  2131297310;
public static final int constraint                           =  2131297311;
public static final int consumeFlowLl                        =  2131297312;
public static final int consumeFlowTv                        =  2131297313;
public static final int contactLl                            =  2131297314;
public static final int contactStatusLl                      =  2131297315;
public static final int contactStatusTv                      =  2131297316;
public static final int contact_addr_content                 =  2131297317;
public static final int contact_addr_layout                  =  2131297318;
public static final int contact_email_content                =  2131297319;
public static final int contact_email_layout                 =  2131297320;
public static final int contact_phone_content                =  2131297321;
public static final int contact_phone_layout                 =  2131297322;
public static final int contact_website_content              =  2131297323;
public static final int contact_website_layout               =  2131297324;
public static final int container                            =  2131297325;
public static final int containerLayout                      =  2131297326;
public static final int container_layout                     =  2131297327;
/**
 * This is blank, so every use of content reads the field at run time. Its neighbours
 * container_layout (2131297327) and contentLayout (2131297329) skip 2131297328.
 */
public static final int content;
public static final int contentLayout                        =  2131297329;
public static final int contentLl                            =  2131297330;
public static final int contentPanel                         =  2131297331;
public static final int contentRl                            =  2131297332;
public static final int contentSv                            =  2131297333;
public static final int content_container                    =  2131297334;
public static final int content_edt                          =  2131297335;
public static final int content_fragment                     =  2131297336;
public static final int content_layout                       =  2131297337;
public static final int content_list                         =  2131297338;
public static final int content_ll                           =  2131297339;
public static final int content_part_view                    =  2131297340;
public static final int content_tv                           =  2131297341;
public static final int context_iv                           =  2131297342;
public static final int context_tv                           =  2131297343;
public static final int contiguous                           =  2131297344;
public static final int continuousVelocity                   =  2131297345;
public static final int control_button                       =  2131297346;
public static final int control_indicator                    =  2131297347;
public static final int control_tab                          =  2131297348;
public static final int controls_shadow                      =  2131297349;
public static final int controls_wrapper                     =  2131297350;
public static final int convert_tv                           =  2131297351;
public static final int coordinator                          =  2131297352;
public static final int copy_right_tv                        =  2131297353;
public static final int copy_wifi_pwd_tv                     =  2131297354;
public static final int cos                                  =  2131297355;
public static final int count_time_tv                        =  2131297356;
/**
 * counterclockwise is a separate id from clockwise, 2131297357 against 2131297181, so code
 * comparing against one never matches the other.
 */
public static final int counterclockwise                     =  2131297357;
public static final int countryLl                            =  2131297358;
public static final int countryTv                            =  2131297359;
public static final int country_tv                           =  2131297360;
public static final int cousumed_status_detail_tv            =  2131297361;
public static final int cover                                =  2131297362;
public static final int cover_image                          =  2131297363;
public static final int cropImageView                        =  2131297364;
public static final int crop_image                           =  2131297365;
public static final int crop_image_menu_crop                 =  2131297366;
public static final int crop_image_menu_flip                 =  2131297367;
public static final int crop_image_menu_flip_horizontally    =  2131297368;
public static final int crop_image_menu_flip_vertically      =  2131297369;
public static final int crop_image_menu_rotate_left          =  2131297370;
public static final int crop_image_menu_rotate_right         =  2131297371;
public static final int ctoc_select_company_tips             =  2131297372;
public static final int ctoc_tips_layout                     =  2131297373;
public static final int ctv_account_attribution_read         =  2131297374;
/**
 * This is blank; ctv_account_attribution_read at 2131297374 and currentState at 2131297376 leave
 * 2131297375 skipped.
 */
public static final int cur_client_type;
public static final int currentState                         =  2131297376;
public static final int current_audio_name                   =  2131297377;
public static final int current_capacity_tv                  =  2131297378;
public static final int current_flow_title_tv                =  2131297379;
public static final int current_flow_value_tv                =  2131297380;
public static final int current_month_flow_title_tv          =  2131297381;
public static final int current_month_flow_value_tv          =  2131297382;
public static final int current_num_tv                       =  2131297383;
public static final int current_time_tv                      =  2131297384;
public static final int current_version_tv                   =  2131297385;
public static final int current_wifi_tv                      =  2131297386;
public static final int custom                               =  2131297387;
public static final int customPanel                          =  2131297388;
public static final int customPushTimeGl                     =  2131297389;
public static final int customPushTimeIv                     =  2131297390;
public static final int customPushTimeTv                     =  2131297391;
public static final int custom_button_bar_container          =  2131297392;
public static final int custom_button_list                   =  2131297393;
public static final int custom_iv                            =  2131297394;
public static final int custom_layout                        =  2131297395;
public static final int custom_list                          =  2131297396;
public static final int custom_quality_list_group_divider    =  2131297397;
public static final int custom_quality_unfold_imageview      =  2131297398;
public static final int custom_time_tv                       =  2131297399;
public static final int custom_value                         =  2131297400;
public static final int custom_voice_layout                  =  2131297401;
public static final int customer_drainage_banner             =  2131297402;
public static final int customer_drainage_banner_info        =  2131297403;
public static final int customer_drainage_banner_layout      =  2131297404;
public static final int customer_voice_check                 =  2131297405;
public static final int customer_voice_child_item            =  2131297406;
public static final int customer_voice_parent                =  2131297407;
public static final int customer_voice_text                  =  2131297408;
public static final int cut                                  =  2131297409;
public static final int cyc_button                           =  2131297410;
public static final int d_tv                                 =  2131297411;
public static final int dark                                 =  2131297412;
public static final int dataBinding                          =  2131297413;
public static final int data_statistics_layout               =  2131297414;
/**
 * No field here holds 2131297415. The values go from data_statistics_layout at 2131297414 straight
 * to 2131297416, and unlike the other gaps, no blank field sits in this one.
 */
public static final int dateTv                               =  2131297416;
public static final int date_picker_actions                  =  2131297417;
public static final int date_recycler_view                   =  2131297418;
public static final int date_select_tv                       =  2131297419;
public static final int date_status                          =  2131297420;
public static final int date_text                            =  2131297421;
public static final int date_tv                              =  2131297422;
/**
 * No field holds 2131297423; date_tv is 2131297422 and datumHeight is 2131297424, with no blank
 * field between them.
 */
public static final int datumHeight                          =  2131297424;
public static final int datumWidth                           =  2131297425;
public static final int day                                  =  2131297426;
public static final int day_names                            =  2131297427;
public static final int daylight                             =  2131297428;
public static final int daylightSavingBtn                    =  2131297429;
public static final int daylightSavingLly                    =  2131297430;
public static final int deauthorize_arc_center_tv            =  2131297431;
public static final int debug_location                       =  2131297432;
public static final int decelerate                           =  2131297433;
public static final int decelerateAndComplete                =  2131297434;
/**
 * decode, decode_failed and decode_succeeded are consecutive ids, 2131297435 to 2131297437,
 * distinct from each other like every other field here.
 */
public static final int decode                               =  2131297435;
public static final int decode_failed                        =  2131297436;
public static final int decode_succeeded                     =  2131297437;
public static final int decor_content_parent                 =  2131297438;
public static final int decrypt                              =  2131297439;
public static final int default_activity_button              =  2131297440;
public static final int default_iv                           =  2131297441;
public static final int defence                              =  2131297442;
public static final int defenceAreaForceArmIv                =  2131297443;
public static final int defenceAreaForceArmLl                =  2131297444;
public static final int defence_layout                       =  2131297445;
public static final int defence_state                        =  2131297446;
public static final int defend_bypass                        =  2131297447;
public static final int defend_bypass_loading                =  2131297448;
public static final int defend_image                         =  2131297449;
public static final int defend_list_tab                      =  2131297450;
public static final int defend_list_tab_indicator            =  2131297451;
public static final int defend_name                          =  2131297452;
public static final int defend_play                          =  2131297453;
public static final int defend_setting                       =  2131297454;
public static final int defend_settings                      =  2131297455;
public static final int defend_type                          =  2131297456;
public static final int defend_type_layout                   =  2131297457;
public static final int del_text_button                      =  2131297458;
/**
 * This is blank; del_text_button at 2131297458 and delayConfigDesc at 2131297460 leave 2131297459
 * skipped.
 */
public static final int del_verify_bt;
public static final int delayConfigDesc                      =  2131297460;
public static final int delayConfigGl                        =  2131297461;
public static final int delayTimeLl                          =  2131297462;
public static final int delayTimeTv                          =  2131297463;
public static final int delay_layout                         =  2131297464;
public static final int delay_layout_container               =  2131297465;
public static final int delay_tv                             =  2131297466;
public static final int delete                               =  2131297467;
public static final int deleteBlongStorage                   =  2131297468;
public static final int deleteDeviceTv                       =  2131297469;
public static final int deleteGl                             =  2131297470;
public static final int deleteIv                             =  2131297471;
public static final int deleteTimeIv                         =  2131297472;
public static final int deleteTv                             =  2131297473;
public static final int delete_alarm_iv                      =  2131297474;
public static final int delete_alarm_layout                  =  2131297475;
public static final int delete_btn                           =  2131297476;
public static final int delete_btn_container                 =  2131297477;
public static final int delete_device                        =  2131297478;
public static final int delete_device_imageview              =  2131297479;
public static final int delete_image                         =  2131297480;
public static final int delete_tv                            =  2131297481;
public static final int deltaRelative                        =  2131297482;
/**
 * No field holds 2131297483; deltaRelative is 2131297482 and description is 2131297484, with no
 * blank field between them.
 */
public static final int description                          =  2131297484;
public static final int design_bottom_sheet                  =  2131297485;
public static final int design_menu_item_action_area         =  2131297486;
public static final int design_menu_item_action_area_stub    =  2131297487;
public static final int design_menu_item_text                =  2131297488;
public static final int design_navigation_view               =  2131297489;
public static final int detail_container                     =  2131297490;
public static final int detail_message_type                  =  2131297491;
public static final int detail_message_type_icon             =  2131297492;
public static final int detail_period_tv                     =  2131297493;
public static final int detail_tv                            =  2131297494;
public static final int detect_car_layout                    =  2131297495;
public static final int detect_people_and_car_layout         =  2131297496;
public static final int detect_people_layout                 =  2131297497;
public static final int detect_tips                          =  2131297498;
public static final int detection_sensitity_hint_layout      =  2131297499;
public static final int detection_sensitity_iv               =  2131297500;
public static final int detection_sensitity_tv               =  2131297501;
public static final int detectorStatusEventCb                =  2131297502;
public static final int detectorStatusEventLl                =  2131297503;
public static final int detector_detail                      =  2131297504;
public static final int detector_type                        =  2131297505;
public static final int detector_type_layout                 =  2131297506;
public static final int detector_type_lv                     =  2131297507;
public static final int detector_type_more                   =  2131297508;
public static final int detector_type_name_tv                =  2131297509;
public static final int determine_iv                         =  2131297510;
public static final int determine_tv                         =  2131297511;
public static final int devOptionRv                          =  2131297512;
public static final int developerUserNameTv                  =  2131297513;
public static final int deviceBatteryDetectIv                =  2131297514;
public static final int deviceBatteryDetectLl                =  2131297515;
public static final int deviceBatteryLostIv                  =  2131297516;
public static final int deviceBatteryLostLl                  =  2131297517;
public static final int deviceBatteryLowIv                   =  2131297518;
public static final int deviceBatteryLowLl                   =  2131297519;
public static final int deviceIcon                           =  2131297520;
public static final int deviceInfo                           =  2131297521;
public static final int deviceInfo_setting_btn               =  2131297522;
public static final int deviceIp                             =  2131297523;
public static final int deviceLanguage                       =  2131297524;
public static final int deviceLanguageLly                    =  2131297525;
public static final int deviceListRv                         =  2131297526;
public static final int deviceModelLl                        =  2131297527;
public static final int deviceModelTv                        =  2131297528;
public static final int deviceName                           =  2131297529;
public static final int deviceNameTv                         =  2131297530;
public static final int deviceSnTv                           =  2131297531;
public static final int deviceTime                           =  2131297532;
public static final int deviceTimePattern                    =  2131297533;
public static final int deviceTimePatternLly                 =  2131297534;
public static final int deviceTv                             =  2131297535;
public static final int deviceType                           =  2131297536;
public static final int deviceTypeLayout                     =  2131297537;
public static final int deviceUpgradeAutoDownloadBtn         =  2131297538;
public static final int deviceVersionTv                      =  2131297539;
public static final int device_address_tv                    =  2131297540;
public static final int device_alarm_switch_layout           =  2131297541;
public static final int device_alarm_switch_tablerow         =  2131297542;
public static final int device_cancel                        =  2131297543;
public static final int device_config                        =  2131297544;
public static final int device_config_wait_progress_bar      =  2131297545;
public static final int device_current_version_tv            =  2131297546;
public static final int device_data_list_container           =  2131297547;
public static final int device_divider_layout                =  2131297548;
public static final int device_encryption_pwd_edt            =  2131297549;
public static final int device_encryption_pwd_row            =  2131297550;
public static final int device_exception                     =  2131297551;
public static final int device_exception_log_list            =  2131297552;
public static final int device_general_name                  =  2131297553;
public static final int device_generateQR_ll                 =  2131297554;
public static final int device_has_added_hint_layout         =  2131297555;
public static final int device_health_status_iv              =  2131297556;
public static final int device_hosted_iv                     =  2131297557;
public static final int device_icon                          =  2131297558;
public static final int device_image                         =  2131297559;
public static final int device_image_iv                      =  2131297560;
public static final int device_image_layout                  =  2131297561;
public static final int device_info                          =  2131297562;
public static final int device_info_arrow                    =  2131297563;
public static final int device_info_layout                   =  2131297564;
public static final int device_info_storage                  =  2131297565;
public static final int device_item                          =  2131297566;
public static final int device_iv                            =  2131297567;
public static final int device_language_row                  =  2131297568;
public static final int device_list_label                    =  2131297569;
public static final int device_listitem_state_layout         =  2131297570;
public static final int device_logo_iv                       =  2131297571;
public static final int device_more_iv                       =  2131297572;
public static final int device_name                          =  2131297573;
public static final int device_name_recyclerview             =  2131297574;
public static final int device_name_tv                       =  2131297575;
public static final int device_net_repair_layout             =  2131297576;
public static final int device_newest_version_tv             =  2131297577;
public static final int device_no_tv                         =  2131297578;
public static final int device_not_connect_warming_layout    =  2131297579;
public static final int device_operate_iv                    =  2131297580;
public static final int device_policy_layout                 =  2131297581;
public static final int device_pwd_verify_Btn                =  2131297582;
public static final int device_risk_status_iv                =  2131297583;
public static final int device_sensitity_bar                 =  2131297584;
public static final int device_sensitity_max                 =  2131297585;
public static final int device_sensitity_min                 =  2131297586;
public static final int device_serial_tv                     =  2131297587;
public static final int device_setting                       =  2131297588;
public static final int device_setting_consumption_mode_layout =  2131297589;
public static final int device_setting_consumption_mode_tv   =  2131297590;
public static final int device_setting_iv                    =  2131297591;
public static final int device_setting_saas_describe_textview =  2131297592;
public static final int device_setting_saas_textview         =  2131297593;
public static final int device_setting_signal_layout         =  2131297594;
public static final int device_setting_signal_tv             =  2131297595;
public static final int device_share_iv                      =  2131297596;
public static final int device_sleep_button                  =  2131297597;
public static final int device_started_checkbox              =  2131297598;
public static final int device_state                         =  2131297599;
public static final int device_status                        =  2131297600;
/**
 * The run ends with device_status_ll at 2131297601, the highest literal value in this class. The
 * lowest is clearAlarmPulseDurationTv at 2131297155, so every literal value lies between the two.
 */
public static final int device_status_ll                     =  2131297601;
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
    /**
     * Logs and debuggers often print ids in decimal. This one is 0x7f09070a = 0x7f090000 + 0x70a =
     * 2131296256 + 1802 = 2131298058.
     */
    public static final int faultRelayModeTv = 0x7f09070a;
    public static final int faultSubEventTypeLl = 0x7f09070b;
    public static final int faultSubEventTypeTv = 0x7f09070c;
    public static final int fault_indicator = 0x7f09070d;
    public static final int favorite_count_tv = 0x7f09070e;
    public static final int favorite_edt = 0x7f09070f;
    public static final int favorite_list = 0x7f090710;
    public static final int favorite_name_tv = 0x7f090711;
    public static final int fifteen_iv = 0x7f090712;
    public static final int fifteen_layout = 0x7f090713;
    public static final int fill = 0x7f090714;
    /**
     * Neighbouring names do not always have neighbouring values. fill is 0x7f090714 and
     * fill_light_root is 0x7f090716. Never derive one id by adding an offset to another; always
     * use the named constant.
     */
    public static final int fill_light_root = 0x7f090716;
    public static final int fill_light_switch = 0x7f090717;
    public static final int filled = 0x7f090719;
    public static final int filterContainerFl = 0x7f09071a;
    public static final int filterEndTv = 0x7f09071b;
    public static final int filterExtraTv = 0x7f09071c;
    public static final int filterStartTv = 0x7f09071d;
    public static final int filterTv = 0x7f09071e;
    public static final int filter_empty_layout = 0x7f09071f;
    public static final int filter_layout = 0x7f090720;
    public static final int findme_iv = 0x7f090721;
    public static final int findme_test = 0x7f090722;
    public static final int finger_print = 0x7f090723;
    public static final int finger_print_btn = 0x7f090724;
    public static final int fingerprint_image = 0x7f090725;
    public static final int fingerprint_layout = 0x7f090726;
    public static final int fingerprint_verify_button = 0x7f090727;
    public static final int fingerprint_verify_layout = 0x7f090728;
    public static final int fingerprint_verify_prompt = 0x7f090729;
    public static final int fingerprints_login_tip = 0x7f09072a;
    public static final int finishBtn = 0x7f09072b;
    public static final int finish_btn;
    public static final int finish_tv = 0x7f09072d;
    public static final int fireEventCb = 0x7f09072e;
    public static final int fireEventLl = 0x7f09072f;
    public static final int first_image = 0x7f090730;
    public static final int first_layout = 0x7f090731;
    public static final int first_lock_output_divider = 0x7f090732;
    public static final int first_output_divider = 0x7f090733;
    public static final int first_second_output_divider = 0x7f090734;
    public static final int first_tv = 0x7f090735;
    public static final int fish_eye_btn = 0x7f090736;
    /**
     * fish_eye_btn, fisheye_btn and fisheye_button are three distinct ids (0x7f090736, 0x7f090737,
     * 0x7f090738). A lookup with one of them will not find a view that carries another.
     */
    public static final int fisheye_btn = 0x7f090737;
    public static final int fisheye_button = 0x7f090738;
    public static final int fitBottomStart = 0x7f090739;
    /**
     * fitCenter, fitEnd, fitStart, fitXY and fitBottomStart are view ids in the 0x7f09 range, not
     * ImageView.ScaleType values. They are only meaningful when compared with a view id or passed
     * to an id lookup.
     */
    public static final int fitCenter = 0x7f09073a;
    public static final int fitEnd = 0x7f09073b;
    public static final int fitStart = 0x7f09073c;
    public static final int fitXY = 0x7f09073e;
    public static final int five_tv = 0x7f09073f;
    public static final int fixed = 0x7f090740;
    public static final int fixed_button_bar_list = 0x7f090741;
    public static final int fl_battery = 0x7f090742;
    public static final int fl_extension_container = 0x7f090743;
    public static final int fl_ipc_disturb = 0x7f090744;
    public static final int fl_rv = 0x7f090746;
    public static final int flag_new_tv = 0x7f09074e;
    public static final int flash_switch = 0x7f09074f;
    public static final int flex_end = 0x7f090750;
    public static final int flex_start = 0x7f090751;
    public static final int flicker_tip = 0x7f090752;
    public static final int flip = 0x7f090753;
    public static final int float_dialog_layout = 0x7f090754;
    public static final int float_live_layout = 0x7f090755;
    public static final int floating = 0x7f090756;
    public static final int floating_first_prompt = 0x7f090757;
    public static final int flowLimitIv = 0x7f090758;
    public static final int flow_c_group_report = 0x7f090759;
    public static final int flow_group_list_rv = 0x7f09075a;
    public static final int flow_group_name = 0x7f09075b;
    public static final int flow_group_site_name = 0x7f09075c;
    public static final int flow_rl = 0x7f09075d;
    public static final int flow_set_btn = 0x7f09075e;
    public static final int flow_set_rl = 0x7f09075f;
    public static final int flow_tv = 0x7f090760;
    public static final int flow_tv_notice = 0x7f090761;
    public static final int flow_value_tv = 0x7f090762;
    public static final int flowlist_lv = 0x7f090763;
    public static final int flutter_test;
    public static final int focusCrop = 0x7f090765;
    public static final int focus_line = 0x7f090766;
    public static final int footer_divider = 0x7f090767;
    public static final int footer_hint = 0x7f090768;
    public static final int footer_hint_more = 0x7f090769;
    public static final int footer_loading_layout = 0x7f09076a;
    public static final int footer_progress = 0x7f09076b;
    public static final int forever = 0x7f09076c;
    public static final int forget_password = 0x7f09076d;
    /**
     * forget_password and forget_pwd are separate ids (0x7f09076d and 0x7f09076e). Code that
     * handles one does not react to the other.
     */
    public static final int forget_pwd = 0x7f09076e;
    public static final int format = 0x7f09076f;
    public static final int format_layout = 0x7f090770;
    public static final int formatePatternLly = 0x7f090771;
    public static final int forty_five_iv = 0x7f090772;
    public static final int forty_five_layout = 0x7f090773;
    public static final int four_background_iv = 0x7f090774;
    public static final int four_tv = 0x7f090775;
    public static final int fps_text = 0x7f090776;
    public static final int fragment_container_view_tag = 0x7f090777;
    public static final int framelayout = 0x7f090778;
    public static final int from_tv;
    public static final int frontRecordTimeLl = 0x7f09077a;
    public static final int frontRecordTimeTv = 0x7f09077b;
    public static final int frost = 0x7f09077c;
    public static final int ful_operate_items_container = 0x7f09077d;
    public static final int full_color_night_cb = 0x7f09077e;
    public static final int full_color_night_layout = 0x7f09077f;
    public static final int full_color_night_seekbar = 0x7f090780;
    public static final int full_color_night_seekbar_layout = 0x7f090781;
    /**
     * fullscreen_btn (0x7f090782) and fullscreen_button (0x7f090783) differ. A click handler
     * switching on one of them will not match a view that uses the other.
     */
    public static final int fullscreen_btn = 0x7f090782;
    public static final int fullscreen_button = 0x7f090783;
    public static final int function_key_enable_button = 0x7f090784;
    public static final int function_key_enable_tip = 0x7f090785;
    public static final int g_tv = 0x7f090786;
    public static final int gallery_btn = 0x7f090787;
    public static final int gallery_divide_line = 0x7f090788;
    public static final int gasEventCb = 0x7f090789;
    public static final int gasEventLl = 0x7f09078a;
    public static final int generate_qrcode_layout = 0x7f09078b;
    public static final int gesture_detector_content = 0x7f09078c;
    public static final int get_alarmlist_success = 0x7f09078d;
    public static final int get_area_fail_layout = 0x7f09078e;
    public static final int get_camera_pb = 0x7f09078f;
    public static final int get_channel_fail_iv = 0x7f090790;
    public static final int get_channel_fail_layout = 0x7f090791;
    public static final int get_device_fail_layout = 0x7f090792;
    public static final int get_status_pb = 0x7f090793;
    public static final int get_ver_code_btn = 0x7f090794;
    public static final int ghost_view = 0x7f090795;
    public static final int ghost_view_holder = 0x7f090796;
    public static final int gif_image_container = 0x7f090797;
    /**
     * gif_image_container, gif_img_cont and gif_img_container are three different ids, 0x7f090797
     * to 0x7f090799. A view found under one name is not reachable through the others.
     */
    public static final int gif_img_cont = 0x7f090798;
    public static final int gif_img_container = 0x7f090799;
    public static final int gif_iv = 0x7f09079a;
    public static final int gl_account_nike = 0x7f09079b;
    public static final int gl_bottom = 0x7f09079c;
    public static final int gl_camera_cascade = 0x7f09079d;
    public static final int gl_card = 0x7f09079e;
    public static final int gl_cloud_download = 0x7f09079f;
    public static final int gl_comm = 0x7f0907a0;
    public static final int gl_connect = 0x7f0907a1;
    public static final int gl_doorbell = 0x7f0907a2;
    public static final int gl_failure = 0x7f0907a3;
    public static final int gl_home = 0x7f0907a4;
    public static final int gl_home_forbid = 0x7f0907a5;
    public static final int gl_left = 0x7f0907a6;
    public static final int gl_live_play = 0x7f0907a7;
    public static final int gl_no_message = 0x7f0907a8;
    public static final int gl_p_delay = 0x7f0907a9;
    public static final int gl_permission = 0x7f0907aa;
    public static final int gl_right = 0x7f0907ab;
    public static final int gl_set_time = 0x7f0907ac;
    public static final int gl_silent = 0x7f0907ad;
    public static final int gl_switch = 0x7f0907ae;
    public static final int gl_time = 0x7f0907af;
    public static final int gl_top = 0x7f0907b0;
    public static final int glide_custom_view_target_tag = 0x7f0907b1;
    public static final int glide_tag_id = 0x7f0907b2;
    public static final int global_mask_popup = 0x7f0907b3;
    public static final int go_app_store = 0x7f0907b4;
    public static final int go_link_btn = 0x7f0907b5;
    public static final int go_set_wifi = 0x7f0907b6;
    /**
     * gone is the id 0x7f0907b7, not View.GONE, which is 8. Passed to setVisibility it would be
     * none of VISIBLE, INVISIBLE or GONE.
     */
    public static final int gone = 0x7f0907b7;
    public static final int google_play_layout = 0x7f0907b8;
    public static final int goto_banner_info = 0x7f0907b9;
    public static final int goto_share_btn = 0x7f0907ba;
    public static final int graphView = 0x7f0907bc;
    public static final int grid_area_fail_layout = 0x7f0907be;
    public static final int grid_item_root = 0x7f0907bf;
    public static final int group_check_icon = 0x7f0907c0;
    public static final int group_divider = 0x7f0907c1;
    public static final int group_type = 0x7f0907c2;
    public static final int guard_type_layout = 0x7f0907c5;
    public static final int guest_login;
    public static final int guest_login_btn = 0x7f0907c7;
    public static final int guest_login_help;
    public static final int guest_mode_layout = 0x7f0907c9;
    public static final int guide_layout = 0x7f0907ca;
    public static final int guide_layout_root = 0x7f0907cb;
    public static final int guide_line = 0x7f0907cc;
    public static final int guide_space = 0x7f0907cd;
    public static final int guide_tip_text = 0x7f0907ce;
    public static final int guideline = 0x7f0907cf;
    public static final int guideline25 = 0x7f0907d0;
    public static final int guideline75 = 0x7f0907d1;
    public static final int guideline_mid = 0x7f0907d2;
    public static final int guideline_top = 0x7f0907d3;
    public static final int h_tv = 0x7f0907d4;
    public static final int hangup_btn = 0x7f0907d5;
    public static final int hard_decode_switch_imageview = 0x7f0907d6;
    public static final int hard_decode_switch_layout = 0x7f0907d7;
    public static final int hardware = 0x7f0907d8;
    public static final int has_add_link_tips = 0x7f0907d9;
    public static final int has_add_tips = 0x7f0907da;
    public static final int have_data_ll = 0x7f0907db;
    public static final int hc_company_logo_layout;
    public static final int hc_loading_2;
    public static final int hc_loading_3;
    public static final int hc_server_set;
    public static final int hc_server_state;
    public static final int headLayout = 0x7f0907e2;
    public static final int header_divider = 0x7f0907e3;
    public static final int header_hint = 0x7f0907e4;
    public static final int header_hint_more = 0x7f0907e5;
    public static final int header_progress = 0x7f0907e6;
    public static final int header_text_layout = 0x7f0907e7;
    public static final int header_time = 0x7f0907e8;
    public static final int header_time_layout = 0x7f0907e9;
    public static final int header_title = 0x7f0907ea;
    public static final int heartBeatIntervalGl = 0x7f0907eb;
    public static final int heartBeatIntervalLl = 0x7f0907ec;
    public static final int heartBeatIntervalTv = 0x7f0907ed;
    public static final int heart_beat_range_item = 0x7f0907ee;
    public static final int heart_item = 0x7f0907ef;
    public static final int height = 0x7f0907f0;
    /**
     * height1, height2 and height3 happen to be consecutive (0x7f0907f1 to 0x7f0907f3). Elsewhere
     * in this class gaps occur, for example fitStart 0x7f09073c and fitXY 0x7f09073e. Index by
     * name rather than by arithmetic on these values.
     */
    public static final int height1 = 0x7f0907f1;
    public static final int height2 = 0x7f0907f2;
    public static final int height3 = 0x7f0907f3;
    public static final int help;
    public static final int help_btn = 0x7f0907f5;
    public static final int help_improve_hc_layout = 0x7f0907f6;
    public static final int help_improve_hc_switch = 0x7f0907f7;
    public static final int help_improve_hc_tv = 0x7f0907f8;
    public static final int help_layout = 0x7f0907f9;
    public static final int hide_btn = 0x7f0907fa;
    public static final int hide_show_channel_iv = 0x7f0907fb;
    public static final int hide_top_line_view = 0x7f0907fc;
    public static final int high_performance_cb = 0x7f0907fe;
    public static final int high_performance_layout = 0x7f0907ff;
    public static final int hik_connect_pro_ll = 0x7f090800;
    public static final int hiksetting_layout = 0x7f090801;
    public static final int hint = 0x7f090802;
    public static final int hint_tv = 0x7f090803;
    public static final int holidayExceptionsIv = 0x7f090804;
    public static final int holidayExceptionsLl = 0x7f090805;
    public static final int holidaySettingLl = 0x7f090806;
    public static final int holidaySettingTv = 0x7f090807;
    /**
     * home here lies in the app's 0x7f range, so it never equals android.R.id.home, whose package
     * byte is 0x01. A menu or toolbar check written against one will not match the other.
     */
    public static final int home = 0x7f090808;
    /**
     * homeAsUp, like ifRoom, horizontal and horizontal_only, is a view id in this class. Its value
     * 0x7f090809 is not an ActionBar display option flag or a menu show-as-action flag.
     */
    public static final int homeAsUp = 0x7f090809;
    public static final int home_co_branding_company_tv = 0x7f09080a;
    public static final int home_co_branding_layout_ll = 0x7f09080b;
    public static final int home_co_branding_logo_iv = 0x7f09080c;
    public static final int home_collection_rv = 0x7f09080d;
    public static final int home_dialog_mode_layout = 0x7f09080e;
    public static final int home_dialog_mode_tag = 0x7f09080f;
    public static final int home_dialog_tv = 0x7f090810;
    public static final int home_menu_add_device_ll = 0x7f090811;
    public static final int home_menu_add_device_tv = 0x7f090812;
    public static final int home_menu_favorites_ll = 0x7f090813;
    public static final int home_menu_favorites_tv = 0x7f090814;
    public static final int home_menu_online_device_ll = 0x7f090815;
    public static final int home_menu_online_device_tv = 0x7f090816;
    public static final int home_menu_scan_qr_ll = 0x7f090817;
    public static final int home_menu_scan_qr_tv = 0x7f090818;
    public static final int home_menu_share_device_ll = 0x7f090819;
    public static final int home_menu_share_device_tv = 0x7f09081a;
    public static final int home_phone_recent_layout = 0x7f09081b;
    public static final int home_state_tv = 0x7f09081c;
    public static final int honorRequest = 0x7f09081d;
    /**
     * horizontal (0x7f09081e) is an id, not LinearLayout.HORIZONTAL, which is 0. Use it only where
     * a view id is expected.
     */
    public static final int horizontal = 0x7f09081e;
    public static final int horizontal_back_btn = 0x7f09081f;
    public static final int horizontal_only = 0x7f090820;
    public static final int horizontal_save_btn = 0x7f090821;
    public static final int hostTamperEventCb = 0x7f090822;
    public static final int hostTamperEventLl = 0x7f090823;
    public static final int host_device_item = 0x7f090824;
    public static final int host_device_name_item = 0x7f090825;
    public static final int hour = 0x7f090826;
    public static final int hour_of_day = 0x7f090827;
    public static final int hour_select_tv = 0x7f090828;
    public static final int how_to_reset_text_view = 0x7f090829;
    public static final int how_to_settings_port = 0x7f09082a;
    public static final int hsDevices = 0x7f09082b;
    public static final int http_port;
    public static final int http_port_edt = 0x7f09082d;
    public static final int hundred_picker_view = 0x7f09082e;
    public static final int i_know_btn = 0x7f09082f;
    public static final int i_tv = 0x7f090830;
    public static final int ibtn_auto = 0x7f090831;
    public static final int ibtn_manual = 0x7f090832;
    public static final int ic_arc_more = 0x7f090833;
    public static final int ic_attendance_more = 0x7f090834;
    public static final int ic_delete_arror = 0x7f090835;
    public static final int ic_device_logo = 0x7f090836;
    public static final int ic_image = 0x7f090837;
    public static final int ic_more = 0x7f090838;
    public static final int ic_share = 0x7f090839;
    public static final int ic_third_attendance_more = 0x7f09083a;
    public static final int ic_username_arror = 0x7f09083b;
    public static final int icon = 0x7f09083c;
    public static final int icon_card_sel = 0x7f09083d;
    public static final int icon_checked = 0x7f09083e;
    public static final int icon_close = 0x7f09083f;
    public static final int icon_container = 0x7f090840;
    public static final int icon_group = 0x7f090841;
    public static final int icon_img = 0x7f090842;
    public static final int icon_iv;
    public static final int icon_only = 0x7f090844;
    public static final int icon_qa_transfer = 0x7f090845;
    public static final int icon_record = 0x7f090846;
    public static final int id_text = 0x7f090847;
    public static final int ifRoom = 0x7f090848;
    public static final int ignore = 0x7f090849;
    public static final int ignoreRequest = 0x7f09084a;
    public static final int ignoreTv = 0x7f09084b;
    public static final int illegal_code_img = 0x7f09084c;
    public static final int illegal_code_stub = 0x7f09084d;
    public static final int illegal_root_layout = 0x7f09084e;
    public static final int image = 0x7f09084f;
    public static final int imageDownloadIv = 0x7f090850;
    public static final int imageView = 0x7f090851;
    public static final int imageView1 = 0x7f090852;
    public static final int image_device_iv = 0x7f090853;
    public static final int image_display_layout = 0x7f090854;
    public static final int image_introduce = 0x7f090855;
    public static final int image_layout = 0x7f090856;
    public static final int image_left = 0x7f090857;
    public static final int image_loading_pb;
    public static final int image_manage_layout = 0x7f090859;
    public static final int image_manager_delete_layout = 0x7f09085a;
    public static final int image_right = 0x7f09085b;
    public static final int image_view = 0x7f09085c;
    /**
     * image_view_crop and the three image_view_state_* ids (0x7f09085d, 0x7f090861 to 0x7f090863)
     * are distinct from image_view (0x7f09085c). Each needs its own lookup.
     */
    public static final int image_view_crop = 0x7f09085d;
    public static final int image_view_lock1 = 0x7f09085e;
    public static final int image_view_lock2 = 0x7f09085f;
    public static final int image_view_logo = 0x7f090860;
    public static final int image_view_state_aspect_ratio = 0x7f090861;
    public static final int image_view_state_rotate = 0x7f090862;
    public static final int image_view_state_scale = 0x7f090863;
    public static final int imagedetail_back_btn = 0x7f090864;
    public static final int imagedetail_delete_btn = 0x7f090865;
    public static final int imagedetail_end_time_tv = 0x7f090866;
    public static final int imagedetail_fec_play_btn = 0x7f090867;
    public static final int imagedetail_pause_btn = 0x7f090868;
    public static final int imagedetail_picture_gallery = 0x7f090869;
    public static final int imagedetail_picture_layout = 0x7f09086a;
    public static final int imagedetail_play_btn = 0x7f09086b;
    public static final int imagedetail_play_time_sb = 0x7f09086c;
    public static final int imagedetail_playback_play_btn = 0x7f09086d;
    public static final int imagedetail_playback_wnd_sv = 0x7f09086e;
    public static final int imagedetail_playtime_control_bar = 0x7f09086f;
    public static final int imagedetail_public_control_bar = 0x7f090870;
    public static final int imagedetail_share_btn = 0x7f090871;
    public static final int imagedetail_start_time_tv = 0x7f090872;
    public static final int imagedetail_title_bar = 0x7f090873;
    public static final int imagedetail_title_tv = 0x7f090874;
    public static final int imagedetail_video_imageview = 0x7f090875;
    public static final int imagedetail_video_rt = 0x7f090876;
    public static final int images_manager_share_layout = 0x7f090877;
    public static final int images_toolbar_layout = 0x7f090878;
    public static final int imagesmgr_back_btn = 0x7f090879;
    public static final int imagesmgr_title_tv = 0x7f09087a;
    /**
     * imageview1 (0x7f09087b) and imageView1 (0x7f090852) differ only in letter case. Java names
     * and resource ids are case-sensitive, so they are two different views.
     */
    public static final int imageview1 = 0x7f09087b;
    public static final int imgAnimation = 0x7f09087c;
    public static final int imgDevice = 0x7f09087d;
    public static final int imgDeviceBg = 0x7f09087e;
    public static final int imgLineConnectGuid = 0x7f09087f;
    public static final int imgLink = 0x7f090880;
    public static final int imgNotOnlineBg = 0x7f090881;
    public static final int imgProbeDevice = 0x7f090882;
    public static final int imgProbeDeviceBg = 0x7f090883;
    public static final int imgResetPic = 0x7f090884;
    public static final int imgSelectedDevice = 0x7f090885;
    public static final int imgUnSelectedDevice = 0x7f090886;
    public static final int img_add = 0x7f090887;
    public static final int img_detector = 0x7f090888;
    public static final int img_manage_dot = 0x7f090889;
    public static final int img_qrcode = 0x7f09088a;
    public static final int img_tv_inviter_logo = 0x7f09088b;
    public static final int immediateStop = 0x7f09088c;
    public static final int import_audio = 0x7f09088d;
    public static final int in_ll;
    public static final int in_viewpager;
    public static final int include_layout_msg_filter = 0x7f090890;
    public static final int included = 0x7f090891;
    public static final int index_text = 0x7f090892;
    public static final int indicator = 0x7f090893;
    public static final int indicator_bottom = 0x7f090894;
    public static final int indicator_flash_layout = 0x7f090895;
    public static final int indicator_layout = 0x7f090896;
    public static final int indicator_light_btn = 0x7f090897;
    public static final int indicator_top = 0x7f090898;
    public static final int indicator_top_tv = 0x7f090899;
    public static final int indicator_view = 0x7f09089a;
    public static final int info = 0x7f09089b;
    public static final int infoTv = 0x7f09089c;
    public static final int info_iv = 0x7f09089d;
    public static final int info_layout = 0x7f09089e;
    public static final int info_textview1 = 0x7f09089f;
    public static final int info_textview2 = 0x7f0908a0;
    public static final int infrared_button = 0x7f0908a1;
    public static final int infrared_layout = 0x7f0908a2;
    public static final int infrared_tip = 0x7f0908a3;
    public static final int initView = 0x7f0908a4;
    public static final int init_device_introduce_tv = 0x7f0908a5;
    public static final int init_open_ap_tv = 0x7f0908a6;
    public static final int input = 0x7f0908a7;
    public static final int inputLinearlayout = 0x7f0908a8;
    public static final int inputParamTv = 0x7f0908a9;
    public static final int inputTv = 0x7f0908aa;
    public static final int input_account_layout = 0x7f0908ab;
    public static final int input_client_no;
    public static final int input_client_type;
    public static final int input_hint = 0x7f0908ae;
    public static final int input_layout = 0x7f0908af;
    public static final int input_linearlayout = 0x7f0908b0;
    public static final int input_new_pwd_et = 0x7f0908b1;
    public static final int input_new_pwd_layout = 0x7f0908b2;
    public static final int input_number_layout = 0x7f0908b3;
    public static final int input_old_pwd_et = 0x7f0908b4;
    public static final int input_old_pwd_layout = 0x7f0908b5;
    public static final int input_pwd_title = 0x7f0908b6;
    public static final int input_tip_tv = 0x7f0908b7;
    public static final int input_tv = 0x7f0908b8;
    public static final int input_tv_tips = 0x7f0908b9;
    public static final int input_verify_code_layout = 0x7f0908ba;
    public static final int input_view1 = 0x7f0908bb;
    public static final int installer_email_layout = 0x7f0908bc;
    public static final int installer_email_tv = 0x7f0908bd;
    public static final int installer_info_layout = 0x7f0908be;
    public static final int installer_layout = 0x7f0908bf;
    public static final int installer_logo = 0x7f0908c0;
    public static final int installer_logo_layout = 0x7f0908c1;
    public static final int installer_name = 0x7f0908c2;
    public static final int installer_name_layout = 0x7f0908c3;
    public static final int installer_name_tv = 0x7f0908c4;
    public static final int intelligentAlarmCb = 0x7f0908c5;
    public static final int intelligentAlarmLl = 0x7f0908c6;
    public static final int intercom_btn = 0x7f0908c7;
    public static final int intercom_duration = 0x7f0908c8;
    public static final int intercom_operation_button = 0x7f0908c9;
    public static final int intercom_ring = 0x7f0908ca;
    public static final int intercom_service = 0x7f0908cb;
    public static final int intercom_text = 0x7f0908cc;
    public static final int intercom_volume_layout = 0x7f0908cd;
    public static final int internal_lock_fragment_container = 0x7f0908ce;
    public static final int intro_text = 0x7f0908cf;
    public static final int introduction = 0x7f0908d0;
    public static final int invalid_rfsession;
    public static final int invalid_session;
    /**
     * invisible is the id 0x7f0908d3, not View.INVISIBLE, which is 4. Like gone, it belongs only
     * where a view id is expected.
     */
    public static final int invisible = 0x7f0908d3;
    public static final int inward = 0x7f0908d4;
    public static final int ipErrorPointTv = 0x7f0908d5;
    public static final int ipEt = 0x7f0908d6;
    public static final int ip_address;
    public static final int ip_address_clear = 0x7f0908d8;
    public static final int ip_address_tv = 0x7f0908d9;
    /**
     * ip_gateway_clear and ip_address_clear are separate ids (0x7f0908da and 0x7f0908d8). A shared
     * click handler must check each one to tell which field it belongs to.
     */
    public static final int ip_gateway_clear = 0x7f0908da;
    public static final int ip_gateway_tv = 0x7f0908db;
    public static final int ip_mask_tv = 0x7f0908dc;
    public static final int ipcDisconnectDetectIv = 0x7f0908dd;
    public static final int ipcDisconnectDetectLl = 0x7f0908de;
    public static final int ipcLostDelayLl = 0x7f0908df;
    public static final int ipcLostDelayTv = 0x7f0908e0;
    public static final int ipc_name_tv = 0x7f0908e1;

    public static final int is_add_zero;
    public static final int is_open_server;

    public static final int iv_custom_notify;

    /**
     * Each field here with a literal initializer is a compile-time constant. A class that reads
     * one gets the number copied into it when it is compiled, so changing a value here does not
     * reach a caller until that caller is recompiled too.
     */
    public static final int ipc_restart1 = 2131298530;
    public static final int ipc_restart2 = 2131298531;
    public static final int ipc_restart_layout = 2131298532;
    /**
     * 2131298532 is followed by 2131298535, so 2131298533 and 2131298534 are not used in this
     * class. Code that steps from one id to the next by adding 1 would miss this field.
     */
    public static final int isup_pwd_status_cb = 2131298535;
    public static final int italic = 2131298536;
    public static final int itbn_switch = 2131298537;
    public static final int item_add_btn = 2131298538;
    public static final int item_arc_service_devices_num_tv = 2131298539;
    public static final int item_arc_service_function = 2131298540;
    public static final int item_authority = 2131298541;
    public static final int item_button_icon_iv = 2131298542;
    public static final int item_button_layout = 2131298543;
    public static final int item_camera_name = 2131298544;
    public static final int item_camera_name_textview = 2131298545;
    public static final int item_check = 2131298546;
    public static final int item_close_btn = 2131298547;
    public static final int item_cloud_storage_service_devices_num_tv = 2131298548;
    public static final int item_cloud_storage_service_function = 2131298549;
    public static final int item_company_des_textview = 2131298550;
    public static final int item_device_icon_iv = 2131298551;
    public static final int item_device_layout = 2131298552;
    public static final int item_device_name_textview = 2131298553;
    public static final int item_device_shared_tv = 2131298554;
    public static final int item_device_title_tv = 2131298555;
    public static final int item_device_type_imageview = 2131298556;
    public static final int item_health_monitoring_service_devices_num_tv = 2131298557;
    public static final int item_health_monitoring_service_function = 2131298558;
    public static final int item_icon = 2131298559;
    public static final int item_icon_area = 2131298560;
    public static final int item_layout = 2131298561;
    public static final int item_menu_radio_imageview = 2131298562;
    public static final int item_menu_textview = 2131298563;
    public static final int item_name = 2131298564;
    public static final int item_name_tv = 2131298565;
    public static final int item_option_tv = 2131298566;
    public static final int item_owner = 2131298567;
    public static final int item_parent_layout = 2131298568;
    public static final int item_provider_logo_imageview = 2131298569;
    public static final int item_provider_name_imageview = 2131298570;
    public static final int item_provider_name_textview = 2131298571;
    public static final int item_provider_title_layout = 2131298572;
    public static final int item_rv = 2131298573;
    public static final int item_served_times_this_month_layout = 2131298574;
    public static final int item_served_times_this_month_tv = 2131298575;
    public static final int item_setting_iv = 2131298576;
    public static final int item_title_layout = 2131298577;
    public static final int item_touch_helper_previous_elevation = 2131298578;
    public static final int item_trust_service_function = 2131298579;
    public static final int item_trust_service_function_devices_num_tv = 2131298580;
    public static final int item_view = 2131298581;
    public static final int iv = 2131298582;
    public static final int ivBack = 2131298583;
    public static final int iv_access_control_service_function = 2131298584;
    public static final int iv_add = 2131298585;
    public static final int iv_add_device = 2131298586;
    public static final int iv_alarm = 2131298587;
    public static final int iv_alarm_promot = 2131298588;
    public static final int iv_alarm_recheck = 2131298589;
    public static final int iv_alarming = 2131298590;
    public static final int iv_all_disarm = 2131298591;
    public static final int iv_annoy = 2131298592;
    public static final int iv_arm_check = 2131298593;
    public static final int iv_arm_disarm_switch = 2131298594;
    public static final int iv_arm_led_indicator = 2131298595;
    public static final int iv_arm_status = 2131298596;
    public static final int iv_arm_terminal = 2131298597;
    public static final int iv_armed_promot = 2131298598;
    public static final int iv_arming_promot = 2131298599;
    public static final int iv_arrow = 2131298600;
    public static final int iv_attendance_empty = 2131298601;
    public static final int iv_audio_manage_record_tip = 2131298602;
    public static final int iv_auth = 2131298603;
    public static final int iv_auto_arm = 2131298604;
    public static final int iv_auto_disarm = 2131298605;
    public static final int iv_away_arm = 2131298606;
    public static final int iv_away_mode = 2131298607;
    public static final int iv_back_common_img_preview = 2131298608;
    public static final int iv_back_pir_play_in_msg = 2131298609;
    public static final int iv_background = 2131298610;
    public static final int iv_battery = 2131298611;
    public static final int iv_binding_help = 2131298612;
    public static final int iv_bypass = 2131298613;
    public static final int iv_bypass_arm = 2131298614;
    public static final int iv_calling_detail_arrow_up = 2131298615;
    public static final int iv_calling_detail_close = 2131298616;
    public static final int iv_calling_detail_icon = 2131298617;
    public static final int iv_capture = 2131298618;
    public static final int iv_card = 2131298619;
    public static final int iv_card_device_title_status_bar_middle_interval = 2131298620;
    public static final int iv_card_func = 2131298621;
    public static final int iv_channel_playback_segment = 2131298622;
    public static final int iv_charge_bg = 2131298623;
    public static final int iv_check = 2131298624;
    /**
     * iv_check1 and iv_check2 sit next to iv_check with values 2131298624, 2131298625 and
     * 2131298626. They are three separate ids, not one id with an offset added.
     */
    public static final int iv_check1 = 2131298625;
    public static final int iv_check2 = 2131298626;
    public static final int iv_check_operate = 2131298627;
    public static final int iv_check_patrol = 2131298628;
    public static final int iv_check_policy_term = 2131298629;
    public static final int iv_checked = 2131298630;
    public static final int iv_chime_disturb = 2131298631;
    public static final int iv_chime_enable = 2131298632;
    public static final int iv_clear = 2131298633;
    public static final int iv_clear_alarm = 2131298634;
    public static final int iv_close = 2131298635;
    public static final int iv_cloud_attendance = 2131298636;
    public static final int iv_cloud_plan_status = 2131298637;
    public static final int iv_common_image_preview = 2131298638;
    public static final int iv_common_image_preview_download = 2131298639;
    public static final int iv_common_image_preview_progress = 2131298640;
    public static final int iv_configuration_arrow = 2131298641;
    public static final int iv_confirm = 2131298642;
    public static final int iv_contact = 2131298643;
    public static final int iv_convergence_service_function = 2131298644;
    public static final int iv_cover = 2131298645;
    public static final int iv_current_chime_logo = 2131298646;
    public static final int iv_current_chime_signal = 2131298647;
    public static final int iv_custom_audio_recording_icon = 2131298648;
    public static final int iv_custom_mode = 2131298649;
    /**
     * 2131298649 is followed by 2131298651, so 2131298650 is not used here.
     */
    public static final int iv_dangerous_device_update = 2131298651;
    public static final int iv_dangerous_tag = 2131298652;
    public static final int iv_defend_bypass = 2131298653;
    public static final int iv_defend_silent = 2131298654;
    public static final int iv_delete = 2131298655;
    public static final int iv_delete_device_port = 2131298656;
    public static final int iv_delete_dns1 = 2131298657;
    public static final int iv_delete_dns2 = 2131298658;
    public static final int iv_delete_duress = 2131298659;
    public static final int iv_delete_gateway = 2131298660;
    public static final int iv_delete_http_port = 2131298661;
    public static final int iv_delete_ip_address = 2131298662;
    public static final int iv_delete_keypad = 2131298663;
    public static final int iv_delete_mac = 2131298664;
    public static final int iv_delete_mask = 2131298665;
    public static final int iv_delete_password = 2131298666;
    public static final int iv_delete_password_confirm = 2131298667;
    public static final int iv_delete_receiver_address = 2131298668;
    public static final int iv_delete_receiver_name = 2131298669;
    public static final int iv_delete_selection_group = 2131298670;
    public static final int iv_delete_selection_time = 2131298671;
    public static final int iv_delete_sender_address = 2131298672;
    public static final int iv_delete_sender_name = 2131298673;
    public static final int iv_delete_smtp_server_address = 2131298674;
    public static final int iv_delete_smtp_server_port = 2131298675;
    public static final int iv_delete_user = 2131298676;
    public static final int iv_delete_username = 2131298677;
    public static final int iv_device = 2131298678;
    public static final int iv_device_image = 2131298679;
    public static final int iv_device_ipc_disturb = 2131298680;
    public static final int iv_device_live_play_entrance = 2131298681;
    public static final int iv_device_move_status = 2131298682;
    public static final int iv_device_nvr_disturb = 2131298683;
    public static final int iv_device_operate_disturb = 2131298684;
    public static final int iv_device_operate_entrance = 2131298685;
    public static final int iv_device_type = 2131298686;
    public static final int iv_disarm = 2131298687;
    public static final int iv_disarm_check = 2131298688;
    public static final int iv_disarmed_promot = 2131298689;
    public static final int iv_door_bell = 2131298690;
    public static final int iv_door_status = 2131298691;
    public static final int iv_double_knock = 2131298692;
    public static final int iv_down = 2131298693;
    public static final int iv_drag = 2131298694;
    public static final int iv_eco_mod = 2131298695;
    public static final int iv_edit = 2131298696;
    public static final int iv_edit_popwindow_close = 2131298697;
    public static final int iv_edit_subsys = 2131298698;
    public static final int iv_efficient = 2131298699;
    public static final int iv_en = 2131298700;
    public static final int iv_enable = 2131298701;
    public static final int iv_enable_card = 2131298702;
    public static final int iv_enable_ftp = 2131298703;
    public static final int iv_enable_siren = 2131298704;
    public static final int iv_enable_user = 2131298705;
    public static final int iv_entrance_operate_record = 2131298706;
    public static final int iv_error = 2131298707;
    public static final int iv_ethernet = 2131298708;
    public static final int iv_ethernet_fault = 2131298709;
    public static final int iv_event_detail_arrow_up = 2131298710;
    public static final int iv_event_detail_icon = 2131298711;
    public static final int iv_except_weekend = 2131298712;
    public static final int iv_external_device_image = 2131298713;
    public static final int iv_external_take_photo = 2131298714;
    public static final int iv_ezviz_indicator = 2131298715;
    public static final int iv_fault = 2131298716;
    public static final int iv_fault_indicator = 2131298717;
    public static final int iv_favorite_edit_delete = 2131298718;
    public static final int iv_favorite_edit_icon = 2131298719;
    public static final int iv_flexibility = 2131298720;
    public static final int iv_gmt = 2131298721;
    public static final int iv_guide = 2131298722;
    public static final int iv_hc_message_edit_cancel = 2131298723;
    public static final int iv_hc_message_filter = 2131298724;
    public static final int iv_hc_message_title_edit_select_all = 2131298725;
    public static final int iv_hc_message_title_more = 2131298726;
    public static final int iv_heartbeat = 2131298727;
    public static final int iv_home_bypass = 2131298728;
    public static final int iv_home_bypass_forbid = 2131298729;
    public static final int iv_home_mode = 2131298730;
    public static final int iv_icon = 2131298731;
    public static final int iv_introduce = 2131298732;
    public static final int iv_ipc_disturb = 2131298733;
    public static final int iv_isup_periodic_enable = 2131298734;
    public static final int iv_item_audio_channel_status = 2131298735;
    public static final int iv_item_audio_config_select = 2131298736;
    public static final int iv_item_audio_config_staus = 2131298737;
    public static final int iv_item_audio_manage_staus = 2131298738;
    public static final int iv_item_operate_log_icon = 2131298739;
    public static final int iv_label_alarm = 2131298740;
    public static final int iv_label_car = 2131298741;
    public static final int iv_label_people = 2131298742;
    public static final int iv_laoding = 2131298743;
    public static final int iv_late_warn = 2131298744;
    public static final int iv_light = 2131298745;
    public static final int iv_linkage_enable = 2131298746;
    public static final int iv_local_device_tag = 2131298747;
    public static final int iv_lock = 2131298748;
    public static final int iv_logo = 2131298749;
    public static final int iv_main_power_lost = 2131298750;
    public static final int iv_message_photo = 2131298751;
    public static final int iv_more = 2131298752;
    public static final int iv_motion_detection_bg = 2131298753;
    public static final int iv_msg_event_detail_close = 2131298754;
    /**
     * The jump from 2131298754 to 2131298758 leaves three values unused in this class.
     */
    public static final int iv_no_images = 2131298758;
    public static final int iv_no_pic = 2131298759;
    public static final int iv_notice_point = 2131298760;
    public static final int iv_one_key_alarm = 2131298761;
    public static final int iv_operate = 2131298762;
    public static final int iv_operate_output = 2131298763;
    public static final int iv_operation_close = 2131298764;
    public static final int iv_operation_pic = 2131298765;
    public static final int iv_pd = 2131298766;
    public static final int iv_periodic_enable = 2131298767;
    public static final int iv_photo = 2131298768;
    public static final int iv_picture = 2131298769;
    public static final int iv_pir_play_fragment_download = 2131298770;
    public static final int iv_plan_type_icon = 2131298771;
    public static final int iv_play = 2131298772;
    public static final int iv_play_old = 2131298773;
    public static final int iv_pop_window_triangle = 2131298774;
    public static final int iv_provider_next = 2131298775;
    public static final int iv_qr = 2131298776;
    public static final int iv_remote_ctrl = 2131298777;
    public static final int iv_right = 2131298778;
    /**
     * The jump from 2131298778 to 2131298783 leaves four values unused in this class.
     */
    public static final int iv_saas_message_exception = 2131298783;
    public static final int iv_saas_message_item_installer_logo = 2131298784;
    public static final int iv_saas_operate_record_installer_logo = 2131298785;
    public static final int iv_save_pwd = 2131298786;
    public static final int iv_security_notice = 2131298787;
    public static final int iv_signal = 2131298788;
    public static final int iv_single_pic_operation_close = 2131298789;
    public static final int iv_single_pic_operation_pic = 2131298790;
    public static final int iv_sleep_mode = 2131298791;
    public static final int iv_smoke_detector_reset = 2131298792;
    public static final int iv_sort = 2131298793;
    public static final int iv_status = 2131298794;
    public static final int iv_stay_arm = 2131298795;
    public static final int iv_switch = 2131298796;
    public static final int iv_switch_output = 2131298797;
    public static final int iv_system_logo = 2131298798;
    public static final int iv_tag_video = 2131298799;
    public static final int iv_tamper = 2131298800;
    /**
     * 2131298801 is not used here, so iv_tamper and iv_terminal_phone differ by 2.
     */
    public static final int iv_terminal_phone = 2131298802;
    public static final int iv_top = 2131298803;
    public static final int iv_troubleshooting = 2131298804;
    /**
     * 2131298805 is not used here.
     */
    public static final int iv_ui_mode_change = 2131298806;
    public static final int iv_up = 2131298807;
    public static final int iv_user = 2131298808;
    public static final int iv_user_device_permission_qa = 2131298809;
    public static final int iv_video_check = 2131298810;
    public static final int iv_wlan = 2131298811;
    /**
     * 2131298812 is not used here, so iv_wlan and iv_zonetype differ by 2.
     */
    public static final int iv_zonetype = 2131298813;
    public static final int j_tv = 2131298814;
    public static final int jumpToEnd = 2131298815;
    public static final int jumpToStart = 2131298816;
    public static final int k_tv = 2131298817;
    public static final int keyZoneTriggerStatusTypeGl = 2131298818;
    public static final int keyZoneTriggerStatusTypeTv = 2131298819;
    public static final int keyZoneTriggerTypeGl = 2131298820;
    public static final int keyZoneTriggerTypeTv = 2131298821;
    public static final int key_status_cb = 2131298822;
    public static final int keyboard_view = 2131298823;
    public static final int keypad_buzzer_item = 2131298824;
    public static final int keypad_light = 2131298825;
    public static final int keypad_withoutpwd = 2131298826;
    public static final int know_tv = 2131298827;
    /**
     * lLayout_content sorts before l_tv because 'L' comes before '_' in ASCII. This is the same
     * order that puts ivBack before iv_access_control_service_function.
     */
    public static final int lLayout_content = 2131298828;
    public static final int l_tv = 2131298829;
    public static final int label1 = 2131298830;
    public static final int label2 = 2131298831;
    public static final int label_arrow = 2131298832;
    public static final int label_bg = 2131298833;
    public static final int label_finger = 2131298834;
    public static final int label_mask = 2131298835;
    public static final int label_view = 2131298836;
    public static final int labeled = 2131298837;
    public static final int lanLostDelayLl = 2131298838;
    public static final int lanLostDelayTv = 2131298839;
    public static final int lan_operate_items_container = 2131298840;
    public static final int land_alarm_bell_btn = 2131298841;
    public static final int land_alarm_light_btn = 2131298842;
    public static final int land_alarm_output_btn = 2131298843;
    public static final int land_answer_btn = 2131298844;
    public static final int land_hangup_btn = 2131298845;
    public static final int land_microphone_btn = 2131298846;
    public static final int land_play_btn = 2131298847;
    public static final int land_refuse_btn = 2131298848;
    public static final int land_sound_btn = 2131298849;
    public static final int land_unlock1_btn = 2131298850;
    public static final int land_unlock2_btn = 2131298851;
    public static final int landscape_capture_tip = 2131298852;
    public static final int landscape_operate_layout = 2131298853;
    public static final int landscape_title_bar = 2131298854;
    public static final int launch_product_query = 2131298855;
    public static final int layout = 2131298856;
    public static final int layout_add = 2131298857;
    public static final int layout_aspect_ratio = 2131298858;
    public static final int layout_camera_list_control_bottom_item = 2131298859;
    public static final int layout_company_detail = 2131298860;
    public static final int layout_loading = 2131298861;
    public static final int layout_message_detail_bottom_installer = 2131298862;
    public static final int layout_message_detail_top_installer = 2131298863;
    public static final int layout_msg_saas_service_filter = 2131298864;
    public static final int layout_other_value_added_services_fun = 2131298865;
    public static final int layout_parent = 2131298866;
    public static final int layout_provider_detail = 2131298867;
    public static final int layout_rotate_wheel = 2131298868;
    public static final int layout_scale_wheel = 2131298869;
    public static final int layout_service_overview_fun = 2131298870;
    public static final int layout_service_provider_list = 2131298871;
    public static final int layout_service_provider_statistic_fun = 2131298872;
    public static final int layout_single_service_provider_detail_fun = 2131298873;
    public static final int layout_value_added_services_promote = 2131298874;
    public static final int leaveNoBottomTv = 2131298875;
    public static final int leaveNoTv = 2131298876;
    public static final int led_item = 2131298877;
    public static final int led_time_item = 2131298878;
    public static final int left = 2131298879;
    /**
     * leftBottom (2131298880) and left_bottom (2131298888) are different ids with different
     * values. The same holds for leftTop and left_top, and for leftLayout and left_layout.
     * Choosing the wrong spelling compiles cleanly but refers to a different id.
     */
    public static final int leftBottom = 2131298880;
    public static final int leftBottomCrop = 2131298881;
    public static final int leftCenter = 2131298882;
    public static final int leftCenterCrop = 2131298883;
    public static final int leftLayout = 2131298884;
    public static final int leftToRight = 2131298885;
    public static final int leftTop = 2131298886;
    public static final int leftTopCrop = 2131298887;
    public static final int left_bottom = 2131298888;
    public static final int left_btn = 2131298889;
    public static final int left_content = 2131298890;
    public static final int left_iv = 2131298891;
    public static final int left_layout = 2131298892;
    public static final int left_shadow = 2131298893;
    public static final int left_title_name_tv = 2131298894;
    public static final int left_top = 2131298895;
    /**
     * 2131298896 is not used here, so left_top and lid_open_disarm differ by 2.
     */
    public static final int lid_open_disarm = 2131298897;
    public static final int lifeSecurityCb = 2131298898;
    public static final int lifeSecurityLl = 2131298899;
    public static final int light = 2131298900;
    public static final int light_retry_iv = 2131298901;
    public static final int light_retry_layout = 2131298902;
    public static final int light_switch_layout = 2131298903;
    /**
     * limit_btn (2131298904) and limit_button (2131298905) are separate ids despite the similar
     * names.
     */
    public static final int limit_btn = 2131298904;
    public static final int limit_button = 2131298905;
    public static final int limit_layout = 2131298906;
    public static final int limit_text = 2131298907;
    public static final int limit_title = 2131298908;
    public static final int line = 2131298909;
    /**
     * line, line1, line2 and line3 run from 2131298909 to 2131298912 in name order. lineConnect
     * follows them at 2131298913.
     */
    public static final int line1 = 2131298910;
    public static final int line2 = 2131298911;
    public static final int line3 = 2131298912;
    public static final int lineConnect = 2131298913;
    public static final int lineConnectContainer = 2131298914;
    public static final int lineV = 2131298915;
    public static final int line_adapter_base_child_layout = 2131298916;
    public static final int line_adapter_base_device_layout = 2131298917;
    public static final int line_adapter_base_layout = 2131298918;
    public static final int line_adapter_checkbox_device_layout = 2131298919;
    public static final int line_adapter_child_checkbox_layout = 2131298920;
    public static final int line_adapter_select_child_layout = 2131298921;
    public static final int line_adapter_select_device_layout = 2131298922;
    public static final int line_after = 2131298923;
    public static final int line_before = 2131298924;
    public static final int line_bottom = 2131298925;
    public static final int line_co_branding_view = 2131298926;
    public static final int line_connect_tv = 2131298927;
    public static final int line_divider = 2131298928;
    public static final int line_left_view = 2131298929;
    public static final int line_name_tv = 2131298930;
    public static final int line_view = 2131298931;
    public static final int linear = 2131298932;
    public static final int linkAreaLl = 2131298933;
    public static final int linkAreaTv = 2131298934;
    public static final int linkAudioWarningGl = 2131298935;
    public static final int linkAudioWarningIv = 2131298936;
    public static final int linkAudioWarningTipTv = 2131298937;
    public static final int linkAudioWarningTv = 2131298938;
    public static final int linkFlashingLightGl = 2131298939;
    public static final int linkFlashingLightIv = 2131298940;
    public static final int linkFlashingLightTipTv = 2131298941;
    public static final int linkFlashingLightTv = 2131298942;
    public static final int linkIv = 2131298943;
    public static final int linkLl = 2131298944;
    public static final int link_network_btn = 2131298945;
    public static final int link_success = 2131298946;
    public static final int link_wifi_tips = 2131298947;
    public static final int linkage_record_list = 2131298948;
    public static final int linkage_result = 2131298949;
    public static final int linkage_time_short = 2131298950;
    public static final int list = 2131298951;
    public static final int listLl = 2131298952;
    public static final int listMode = 2131298953;
    /**
     * listView (2131298954) and list_view (2131298957) are distinct. Likewise list (2131298951)
     * and list_item (2131298955) are not interchangeable.
     */
    public static final int listView = 2131298954;
    public static final int list_item = 2131298955;
    public static final int list_load_more_tv = 2131298956;
    public static final int list_view = 2131298957;
    public static final int live_edit = 2131298958;
    public static final int live_more = 2131298959;
    public static final int live_more_gridview = 2131298960;
    public static final int live_more_iv = 2131298961;
    public static final int live_more_layout = 2131298962;
    public static final int live_more_notify = 2131298963;
    public static final int live_more_tv = 2131298964;
    public static final int live_play_component_layout = 2131298965;
    public static final int live_play_container = 2131298966;
    public static final int live_play_fragment = 2131298967;
    /**
     * live_play_layout holds the highest value in this class, 2131298968. A name sorting after it
     * would take the next number only if no other ids already use that range.
     */
    public static final int live_play_layout = 2131298968;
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
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it when
     * that class is compiled. Changing a number here has no effect on already compiled callers
     * until they are rebuilt too.
     */
    public static final int mail_mode_icon = 2131299414;
    public static final int main_active_defense_operation_id = 2131299415;
    public static final int main_content;
    public static final int main_content_layout = 2131299417;
    public static final int main_hint_tv = 2131299418;
    public static final int main_layout = 2131299419;
    public static final int main_live_alarm_lamp_operation_id = 2131299420;
    public static final int main_live_alarm_operation_id = 2131299421;
    public static final int main_live_alarm_output_operation_id = 2131299422;
    public static final int main_live_alarm_sire_operation_id = 2131299423;
    public static final int main_live_audio_alarm_operation_id = 2131299424;
    public static final int main_live_capture_operation_id = 2131299425;
    public static final int main_live_fisheye_operation_id = 2131299426;
    public static final int main_live_intercom_operation_id = 2131299427;
    public static final int main_live_light_operation_id = 2131299428;
    public static final int main_live_lock2_operation_id = 2131299429;
    public static final int main_live_lock_operation_id = 2131299430;
    public static final int main_live_mirror_operation_id = 2131299431;
    public static final int main_live_play_all_operation_id = 2131299432;
    public static final int main_live_play_operation_id = 2131299433;
    public static final int main_live_ptz_operation_id = 2131299434;
    public static final int main_live_quality_operation_id = 2131299435;
    public static final int main_live_record_operation_id = 2131299436;
    public static final int main_live_sound_operation_id = 2131299437;
    public static final int main_live_supplement_light_operation_id = 2131299438;
    public static final int main_live_supplement_light_operation_v2_id = 2131299439;
    public static final int main_live_white_light_operation_id = 2131299440;
    public static final int main_live_wiper_operation_id = 2131299441;
    public static final int main_live_zoom_operation_id = 2131299442;
    public static final int main_load_layout = 2131299443;
    public static final int main_noise_cancelling_operation_id = 2131299444;
    public static final int main_params_container = 2131299445;
    public static final int main_power_lost = 2131299446;
    public static final int managed_equipment_tv = 2131299447;
    /**
     * Mixed-case names such as mandatoryArmEnabledIv sit in the same sequence as snake_case ones.
     * Their position comes only from character codes, so 'A' after "mandatory" sorts before
     * "manual".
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
    public static final int many_request_btn;
    public static final int mapping_select_arrow = 2131299458;
    public static final int mapping_select_tv = 2131299459;
    public static final int margin_layout = 2131299460;
    public static final int mask = 2131299461;
    public static final int mask_detection_layout = 2131299462;
    public static final int mask_detection_switch = 2131299463;
    public static final int mask_view = 2131299464;
    public static final int mask_view_image = 2131299465;
    public static final int masked = 2131299466;
    public static final int masking_iv = 2131299467;
    public static final int matchDevSizeLl = 2131299468;
    public static final int matchDevSizeTv = 2131299469;
    public static final int match_constraint = 2131299470;
    public static final int match_parent = 2131299471;
    public static final int match_test = 2131299472;
    /**
     * Ids with the material_ prefix, and the mtrl_ ones further down, share one numbering run with
     * the surrounding app ids. They are not a separate range, so their numbers cannot be told
     * apart from the others by value.
     */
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
    /**
     * The names mdoe_select_iv, modefy_pwd and operateing_tv are spelled as they are. Callers
     * reference these ids by their exact identifiers, so correcting the spelling means renaming
     * every use as well.
     */
    public static final int mdoe_select_iv = 2131299492;
    public static final int media_actions = 2131299493;
    public static final int medicalEventCb = 2131299494;
    public static final int medicalEventLl = 2131299495;
    public static final int menu_btn = 2131299496;
    public static final int menu_cancel_textview = 2131299497;
    public static final int menu_certain_textview = 2131299498;
    public static final int menu_crop = 2131299499;
    public static final int menu_loader = 2131299500;
    /**
     * The names message, message1, message2 and messageEnableIv show the ordering rule. The digits
     * '1' and '2' sort before 'E', so the numbered names take the lower values.
     */
    public static final int message = 2131299501;
    public static final int message1 = 2131299502;
    public static final int message2 = 2131299503;
    public static final int messageEnableIv = 2131299504;
    public static final int messageEnableLl = 2131299505;
    public static final int messageEnableOutIv = 2131299506;
    public static final int messageListRv = 2131299507;
    public static final int messageRb = 2131299508;
    public static final int messageRootLayout = 2131299509;
    public static final int message_check = 2131299510;
    public static final int message_content = 2131299511;
    public static final int message_content_tv1 = 2131299512;
    public static final int message_content_tv2 = 2131299513;
    public static final int message_content_tv3 = 2131299514;
    public static final int message_content_tv4 = 2131299515;
    public static final int message_content_tv5 = 2131299516;
    public static final int message_detail_layout = 2131299517;
    public static final int message_detail_multi_image = 2131299518;
    public static final int message_detail_parent_layout = 2131299519;
    public static final int message_from = 2131299520;
    public static final int message_image = 2131299521;
    public static final int message_image_layout = 2131299522;
    public static final int message_image_left = 2131299523;
    public static final int message_image_loading = 2131299524;
    public static final int message_image_playing = 2131299525;
    public static final int message_image_progress = 2131299526;
    public static final int message_image_right = 2131299527;
    public static final int message_item_layout;
    public static final int message_layout = 2131299529;
    public static final int message_list = 2131299530;
    public static final int message_no_tv;
    public static final int message_push_follow_layout = 2131299532;
    public static final int message_push_follow_new = 2131299533;
    public static final int message_push_ly = 2131299534;
    public static final int message_push_rlt = 2131299535;
    public static final int message_service_type = 2131299536;
    public static final int message_status = 2131299537;
    public static final int message_sub_layout = 2131299538;
    public static final int message_tab_rlt = 2131299539;
    public static final int message_time = 2131299540;
    public static final int message_title_tv = 2131299541;
    public static final int message_tv = 2131299542;
    public static final int message_type = 2131299543;
    public static final int message_type_icon = 2131299544;
    public static final int message_unread = 2131299545;
    public static final int micro_layout = 2131299546;
    public static final int microphone_btn = 2131299547;
    public static final int middle = 2131299548;
    /**
     * The sequence jumps from 2131299548 to 2131299550 here. The values are not contiguous, so
     * code must not compute one id from another by adding an offset.
     */
    public static final int min = 2131299550;
    public static final int min_et = 2131299551;
    public static final int mine_code_title = 2131299552;
    public static final int mini = 2131299553;
    public static final int minus = 2131299554;
    public static final int mirror = 2131299555;
    public static final int mobileNetworkFaultDetectIv = 2131299556;
    public static final int mobileNetworkFaultDetectLl = 2131299557;
    public static final int mobileNetworkGl = 2131299558;
    public static final int mobileNetworkIv = 2131299559;
    public static final int mode_desc_tv = 2131299560;
    public static final int mode_fixed = 2131299561;
    public static final int mode_name_tv = 2131299562;
    public static final int mode_scrollable = 2131299563;
    public static final int modefy_pwd = 2131299564;
    public static final int modefy_pwd_layout = 2131299565;
    public static final int modifyPswBtn = 2131299566;
    public static final int modify_device_policy_textview = 2131299567;
    public static final int modify_email_or_mobile_tips = 2131299568;
    public static final int modify_hosting_permissions_tv = 2131299569;
    public static final int modify_nike_name = 2131299570;
    public static final int modify_password_layout = 2131299571;
    public static final int modify_psw_ryt = 2131299572;
    public static final int month = 2131299573;
    public static final int monthCalendar = 2131299574;
    public static final int monthTv = 2131299575;
    public static final int month_grid = 2131299576;
    public static final int month_name = 2131299577;
    public static final int month_navigation_bar = 2131299578;
    public static final int month_navigation_fragment_toggle = 2131299579;
    public static final int month_navigation_next = 2131299580;
    public static final int month_navigation_previous = 2131299581;
    public static final int month_title = 2131299582;
    /**
     * The sequence jumps by three here, from 2131299582 to 2131299585. Neighbouring names do not
     * imply neighbouring values.
     */
    public static final int more_buttons_iv = 2131299585;
    public static final int more_buttons_layout = 2131299586;
    public static final int more_cancel = 2131299587;
    public static final int more_company_info_layout = 2131299588;
    public static final int more_company_info_layout_v2 = 2131299589;
    public static final int more_company_relation_title = 2131299590;
    public static final int more_custom_button_list = 2131299591;
    public static final int more_details = 2131299592;
    public static final int more_details_iv = 2131299593;
    public static final int more_imageview = 2131299594;
    public static final int more_indicator = 2131299595;
    public static final int more_remotecontrol_tag = 2131299596;
    public static final int more_tab = 2131299597;
    public static final int more_web_tag = 2131299598;
    public static final int most_tries_times_item = 2131299599;
    public static final int motion_base = 2131299600;
    public static final int motion_detect_car_hook = 2131299601;
    public static final int motion_detect_close = 2131299602;
    public static final int motion_detect_nolimit_hook = 2131299603;
    public static final int motion_detect_people_and_car_hook = 2131299604;
    public static final int motion_detect_people_hook = 2131299605;
    public static final int motion_detection_layout = 2131299606;
    public static final int move_control = 2131299607;
    public static final int msg_eliminate_warn_tv = 2131299608;
    public static final int msg_header_recyclerview = 2131299609;
    public static final int msg_header_tab_badge_textview_muti = 2131299610;
    public static final int msg_header_tab_badge_textview_single = 2131299611;
    public static final int msg_header_tab_detail_textview_single = 2131299612;
    public static final int msg_header_tab_imageview_muti = 2131299613;
    public static final int msg_header_tab_imageview_single = 2131299614;
    public static final int msg_header_tab_title_textview_muti = 2131299615;
    public static final int msg_header_tab_title_textview_single = 2131299616;
    public static final int msg_item_message_header_muti_layout = 2131299617;
    public static final int msg_item_message_header_single_layout = 2131299618;
    public static final int msg_operate_tv = 2131299619;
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
    public static final int mtuEdt = 2131299643;
    public static final int mtuLl = 2131299644;
    public static final int multi_arrow_iv = 2131299645;
    public static final int multi_background_layout = 2131299646;
    public static final int multi_bottom_layout = 2131299647;
    public static final int multi_bottom_tv = 2131299648;
    public static final int multi_channel_fold_iv = 2131299649;
    public static final int multi_confirm_new_pwd_layout = 2131299650;
    public static final int multi_edit_layout = 2131299651;
    public static final int multi_new_pwd_layout = 2131299652;
    public static final int multi_old_pwd_layout = 2131299653;
    public static final int multiply = 2131299654;
    public static final int mute_medical = 2131299655;
    public static final int myPullRefreshListView = 2131299656;
    public static final int myRelativeLayout = 2131299657;
    public static final int myRetry = 2131299658;
    public static final int my_qrcode_layout = 2131299659;
    public static final int n_tv = 2131299660;
    public static final int name = 2131299661;
    public static final int nameTv = 2131299662;
    public static final int name_del = 2131299663;
    public static final int name_pre = 2131299664;
    public static final int name_text = 2131299665;
    public static final int name_tv;
    public static final int navi_bar;
    public static final int navigation_bar_item_icon_view = 2131299668;
    public static final int navigation_bar_item_labels_group = 2131299669;
    public static final int navigation_bar_item_large_label_view = 2131299670;
    public static final int navigation_bar_item_small_label_view = 2131299671;
    public static final int navigation_header_container = 2131299672;
    public static final int need_config_port_tv = 2131299673;
    public static final int netTestTv = 2131299674;
    public static final int net_repair_btn = 2131299675;
    public static final int net_repair_group = 2131299676;
    public static final int net_state_desc = 2131299677;
    public static final int net_state_layout = 2131299678;
    public static final int net_warm_rl = 2131299679;
    public static final int networkParameter = 2131299680;
    public static final int network_history_flow_textview = 2131299681;
    public static final int network_month_flow_textview = 2131299682;
    public static final int network_today_flow_textview = 2131299683;
    public static final int never = 2131299684;
    public static final int neverCompleteToEnd = 2131299685;
    public static final int neverCompleteToStart = 2131299686;
    public static final int new_password = 2131299687;
    public static final int new_password_et = 2131299688;
    public static final int new_pwd_et = 2131299689;
    public static final int new_safemode_passwd_et = 2131299690;
    public static final int new_version_tv = 2131299691;
    public static final int next = 2131299692;
    public static final int nextBtn = 2131299693;
    public static final int nextPageIv = 2131299694;
    public static final int next_btn;
    public static final int nine_tv = 2131299696;
    public static final int no = 2131299697;
    public static final int noMaskView = 2131299698;
    /**
     * There is a gap of two here, from 2131299698 to 2131299700. noState still sorts before
     * no_Images_tip_Layout because 'S' comes before '_'.
     */
    public static final int noState = 2131299700;
    public static final int no_Images_tip_Layout = 2131299701;
    public static final int no_cloud_tip = 2131299702;
    public static final int no_data_image = 2131299703;
    public static final int no_data_iv = 2131299704;
    public static final int no_data_layout = 2131299705;
    public static final int no_data_tips = 2131299706;
    public static final int no_defend_iv = 2131299707;
    public static final int no_defend_layout = 2131299708;
    public static final int no_device_layout = 2131299709;
    public static final int no_device_login_layout = 2131299710;
    public static final int no_device_login_layout_sl = 2131299711;
    public static final int no_device_notlogin_layout = 2131299712;
    public static final int no_device_tv = 2131299713;
    public static final int no_device_view = 2131299714;
    public static final int no_display_image_layout = 2131299715;
    public static final int no_limit_layout = 2131299716;
    public static final int no_limit_title = 2131299717;
    public static final int no_message = 2131299718;
    public static final int no_message_layout = 2131299719;
    public static final int no_move_auto_arm = 2131299720;
    public static final int no_move_auto_arm_ly = 2131299721;
    public static final int no_move_gl = 2131299722;
    public static final int no_record_tv = 2131299723;
    public static final int no_record_view = 2131299724;
    public static final int no_result_tv = 2131299725;
    public static final int none = 2131299726;
    public static final int none_data_layout = 2131299727;
    /**
     * none_item_layout takes 2131299729, one past the next value in line after none_data_layout.
     * The step from 2131299727 is two, not one.
     */
    public static final int none_item_layout = 2131299729;
    /**
     * normal follows none_item_layout with another step of two, to 2131299731.
     */
    public static final int normal = 2131299731;
    public static final int normalDevice = 2131299732;
    public static final int normalNoBottomTv = 2131299733;
    public static final int normalNoTv = 2131299734;
    public static final int normalView = 2131299735;
    public static final int normal_edit = 2131299736;
    public static final int normal_layout = 2131299737;
    public static final int north = 2131299738;
    public static final int not_online_layout = 2131299739;
    public static final int not_promote_tv = 2131299740;
    public static final int not_support_5G_img = 2131299741;
    public static final int not_support_5G_tips = 2131299742;
    public static final int not_support_voice_tv = 2131299743;
    public static final int noticeEnableIv = 2131299744;
    public static final int noticeEnableLl = 2131299745;
    public static final int noticeEnableOutIv = 2131299746;
    public static final int noticeEnableOutLl = 2131299747;
    public static final int noticeEnableTv = 2131299748;
    public static final int noticeEventTypeDescTv = 2131299749;
    public static final int notice_check_slight = 2131299750;
    public static final int notice_check_strong = 2131299751;
    public static final int notice_strong_new = 2131299752;
    public static final int notification_background = 2131299753;
    public static final int notification_main_column = 2131299754;
    public static final int notification_main_column_container = 2131299755;
    public static final int notification_setting_layout = 2131299756;
    public static final int notification_title_bar = 2131299757;
    public static final int notify_layout;
    public static final int nowrap = 2131299759;
    public static final int ntsc_layout = 2131299760;
    public static final int ntsc_select_cb = 2131299761;
    /**
     * The sequence jumps by three here, from 2131299761 to 2131299764. numberLayout sorts before
     * number_layout because 'L' comes before '_'.
     */
    public static final int numberLayout = 2131299764;
    /**
     * number_layout is also three above its predecessor, at 2131299767.
     */
    public static final int number_layout = 2131299767;
    public static final int nvr_wifi_topo = 2131299768;
    public static final int o_tv = 2131299769;
    public static final int oem_loading;
    public static final int off = 2131299771;
    public static final int office_iv;
    public static final int offline_hint = 2131299773;
    public static final int offline_hint_tv = 2131299774;
    public static final int offline_iv = 2131299775;
    public static final int offline_layout = 2131299776;
    public static final int offline_notify_button = 2131299777;
    public static final int offline_notify_layout = 2131299778;
    public static final int offline_prompt = 2131299779;
    public static final int offline_status_view = 2131299780;
    public static final int offline_tv = 2131299781;
    public static final int ok_button = 2131299782;
    public static final int old_safemode_passwd_et = 2131299783;
    public static final int old_smart_gif_iv = 2131299784;
    public static final int old_smart_layout = 2131299785;
    /**
     * on and onAttachStateChangeListener share a prefix but are separate ids. The shorter name
     * sorts first and gets the lower value.
     */
    public static final int on = 2131299786;
    public static final int onAttachStateChangeListener = 2131299787;
    public static final int onDateChanged = 2131299788;
    public static final int onTouch = 2131299789;
    public static final int oneKeyLockIv = 2131299790;
    public static final int oneKeyLockLabel = 2131299791;
    public static final int oneKeyLockLl = 2131299792;
    public static final int oneKeyLockMachineIv = 2131299793;
    public static final int oneKeyLockMachineLl = 2131299794;
    public static final int one_background_iv = 2131299795;
    public static final int one_item_iv = 2131299796;
    public static final int one_key_upgrade_btn = 2131299797;
    public static final int one_key_upgrade_ly = 2131299798;
    public static final int one_picker_view = 2131299799;
    public static final int one_progressbar = 2131299800;
    public static final int one_step_layout = 2131299801;
    public static final int one_tv = 2131299802;
    public static final int one_upgrade_status_failed_vietnam = 2131299803;
    public static final int one_upgrade_status_progress_des = 2131299804;
    public static final int one_upgrade_status_progress_tv = 2131299805;
    public static final int one_upgrade_status_rl = 2131299806;
    public static final int online_layout = 2131299807;
    public static final int online_parent_layout = 2131299808;
    public static final int online_time_layout = 2131299809;
    public static final int online_time_state = 2131299810;
    public static final int online_time_tip = 2131299811;
    public static final int openDoorRb = 2131299812;
    public static final int openHCNextBtn = 2131299813;
    public static final int open_battery_iv = 2131299814;
    public static final int open_battery_tv = 2131299815;
    public static final int open_cloud_storage_tips_layout = 2131299816;
    public static final int open_contact_button = 2131299817;
    public static final int open_door_info = 2131299818;
    public static final int open_door_layout = 2131299819;
    public static final int open_door_text = 2131299820;
    public static final int open_source_license_layout = 2131299821;
    public static final int open_station_tip = 2131299822;
    public static final int open_wifi_tips = 2131299823;
    public static final int operateEventCb = 2131299824;
    public static final int operateEventLl = 2131299825;
    public static final int operateGuide = 2131299826;
    public static final int operate_all_tv = 2131299827;
    public static final int operate_bar_layout = 2131299828;
    public static final int operate_code;
    public static final int operate_layout = 2131299830;
    public static final int operate_mode_item = 2131299831;
    public static final int operate_success_tv = 2131299832;
    public static final int operateing_tv = 2131299833;
    public static final int operationLl = 2131299834;
    public static final int operationTv = 2131299835;
    public static final int operation_bar = 2131299836;
    public static final int operation_bar_arrow = 2131299837;
    public static final int operation_bar_container = 2131299838;
    public static final int operation_bar_layout = 2131299839;
    public static final int optionManagement = 2131299840;
    public static final int optionTab = 2131299841;
    public static final int optionViewPager = 2131299842;
    public static final int option_indicator_iv = 2131299843;
    public static final int option_layout = 2131299844;
    public static final int option_list = 2131299845;
    /**
     * options1 to options3 hold consecutive values in this class. That comes only from their
     * adjacent names, not from any rule that keeps them together.
     */
    public static final int options1 = 2131299846;
    public static final int options2 = 2131299847;
    public static final int options3 = 2131299848;
    public static final int optionspicker = 2131299849;
    public static final int originatorLl = 2131299850;
    public static final int originatorTv = 2131299851;
    public static final int other = 2131299852;
    public static final int out_door = 2131299853;
    public static final int out_door_checkbox = 2131299854;
    public static final int out_door_layout = 2131299855;
    public static final int out_state_tv = 2131299856;
    /**
     * outer is the highest value in this class, 2131299857. A name that sorts after it would need
     * a number above that.
     */
    public static final int outer = 2131299857;
    /**
     * Every value here is a compile-time constant. Java copies it into each class that reads it
     * when that class is compiled, so changing a number here leaves already-compiled callers
     * holding the old one until they are rebuilt.
     */
    public static final int outline = 2131299858;
    public static final int outmost_container = 2131299859;
    public static final int outputModeGl = 2131299860;
    public static final int outward = 2131299861;
    public static final int oval = 2131299862;
    public static final int overshoot = 2131299863;
    public static final int owner = 2131299864;
    public static final int owner_highest_permission_select_iv = 2131299865;
    public static final int p2p_disable = 2131299866;
    public static final int p2pv3_disable = 2131299867;
    public static final int p2pv3_force_enable = 2131299868;
    public static final int p_tv = 2131299869;
    public static final int packed = 2131299870;
    public static final int pad_bottom_bar = 2131299871;
    public static final int pad_version_button = 2131299872;
    public static final int page_content_tv = 2131299873;
    public static final int page_fault_layout = 2131299874;
    public static final int page_index_tv = 2131299875;
    public static final int page_title = 2131299876;
    public static final int pagination = 2131299877;
    public static final int pal_layout = 2131299878;
    public static final int pal_select_cb = 2131299879;
    public static final int palyback_view_layout = 2131299880;
    public static final int panelView = 2131299881;
    /**
     * panorama180_button and panorama_180_btn are different ids with different numbers (2131299882
     * and 2131299884), as are the two 360 entries. The digit sorts before the underscore, which
     * gives 180, 360, then _180, _360.
     */
    public static final int panorama180_button = 2131299882;
    public static final int panorama360_button = 2131299883;
    public static final int panorama_180_btn = 2131299884;
    public static final int panorama_360_btn = 2131299885;
    public static final int parallax = 2131299886;
    public static final int parameterSettingLl = 2131299887;
    /**
     * parent, parentPanel, parentRelative and parent_layout are four ids with consecutive numbers
     * from 2131299888 to 2131299891. A shorter name sorts before any name it is a prefix of.
     */
    public static final int parent = 2131299888;
    public static final int parentPanel = 2131299889;
    public static final int parentRelative = 2131299890;
    public static final int parent_layout = 2131299891;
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
    public static final int pass_through_is_api_test;
    public static final int passenger_flow_analysis_layout = 2131299906;
    /**
     * passwordETV, passwordEt, password_edittext, password_edt and password_et are five separate
     * ids. A lookup with one never finds a view tagged with another, so the caller and the layout
     * must use the exact same field.
     */
    public static final int passwordETV = 2131299907;
    public static final int passwordEt = 2131299908;
    public static final int password_edittext = 2131299909;
    public static final int password_edt = 2131299910;
    public static final int password_et = 2131299911;
    public static final int password_et_layout = 2131299912;
    public static final int password_invalid_textview = 2131299913;
    public static final int password_level_layout = 2131299914;
    public static final int password_level_textview = 2131299915;
    public static final int password_level_view = 2131299916;
    public static final int password_linaerlayout = 2131299917;
    public static final int password_lyt = 2131299918;
    public static final int password_multi_edit_layout = 2131299919;
    public static final int password_save_btn = 2131299920;
    public static final int password_status_iv = 2131299921;
    public static final int password_text = 2131299922;
    public static final int password_tip_tv = 2131299923;
    public static final int password_toggle = 2131299924;
    public static final int password_tv = 2131299925;
    public static final int path = 2131299926;
    public static final int pathRelative = 2131299927;
    /**
     * pbCpu, pbPoe, pbPoePeak and pbRam come before pb_loading because uppercase sorts before '_'.
     * pbPoe precedes pbPoePeak because it is a prefix of it.
     */
    public static final int pbCpu = 2131299928;
    public static final int pbPoe = 2131299929;
    public static final int pbPoePeak = 2131299930;
    public static final int pbRam = 2131299931;
    public static final int pb_loading = 2131299932;
    /**
     * The numbers are not contiguous. 2131299932 is followed by 2131299934, so no id can be found
     * by adding an offset to its neighbour.
     */
    public static final int people_and_car_title = 2131299934;
    public static final int people_title = 2131299935;
    public static final int percent = 2131299936;
    public static final int periodRv = 2131299937;
    public static final int periodStatusTv = 2131299938;
    public static final int personnel_temperature_measurement_layout = 2131299939;
    /**
     * 2131299939 is followed by 2131299941, another step of two rather than one.
     */
    public static final int phoneContainerFl = 2131299941;
    /**
     * phoneViewPager sorts before phone_code because 'V' (0x56) comes before '_' (0x5F). All the
     * camel-case phone ids come before the underscore ones.
     */
    public static final int phoneDelIb = 2131299942;
    public static final int phoneEdt = 2131299943;
    public static final int phoneLl = 2131299944;
    public static final int phoneTab = 2131299945;
    public static final int phoneTv = 2131299946;
    public static final int phoneViewPager = 2131299947;
    public static final int phone_code = 2131299948;
    public static final int phone_et = 2131299949;
    public static final int phone_et_layout = 2131299950;
    public static final int phone_layout = 2131299951;
    public static final int phone_mode_icon = 2131299952;
    public static final int phone_no_et = 2131299953;
    public static final int phone_number_label = 2131299954;
    public static final int phone_number_ryt = 2131299955;
    public static final int pic_verifycode_title_text = 2131299956;
    public static final int pickerLayout = 2131299957;
    public static final int pickerViewAlone = 2131299958;
    public static final int pickerViewAloneLayout = 2131299959;
    public static final int pickerViewLinkage = 2131299960;
    public static final int picturePreviewImageView = 2131299961;
    public static final int pin = 2131299962;
    public static final int pinCodeEdt = 2131299963;
    public static final int pinCodeLl = 2131299964;
    public static final int place_ceiling_button = 2131299965;
    public static final int place_wall_button = 2131299966;
    /**
     * play_btn and play_button are separate ids, as are play_view and play_view_layout. Each one
     * matches only the view that carries that exact id.
     */
    public static final int play_btn = 2131299967;
    public static final int play_button = 2131299968;
    public static final int play_component_layout = 2131299969;
    public static final int play_failure_icon = 2131299970;
    public static final int play_failure_layout = 2131299971;
    public static final int play_failure_text = 2131299972;
    public static final int play_icon = 2131299973;
    public static final int play_info = 2131299974;
    public static final int play_layout = 2131299975;
    public static final int play_layout_ref = 2131299976;
    public static final int play_mode_tv = 2131299977;
    public static final int play_operate_layout = 2131299978;
    public static final int play_or_replay_btn = 2131299979;
    public static final int play_or_replay_layout = 2131299980;
    public static final int play_type_setting;
    public static final int play_view = 2131299982;
    public static final int play_view_layout = 2131299983;
    public static final int play_view_ref = 2131299984;
    public static final int play_view_status_tv = 2131299985;
    public static final int playbackCb = 2131299986;
    public static final int playback_cloud_calendar_bar = 2131299987;
    public static final int playback_cloud_calendar_layout = 2131299988;
    public static final int playback_debug;
    public static final int playback_item_list_fragment = 2131299990;
    public static final int playback_textview = 2131299991;
    public static final int player_guide_line = 2131299992;
    public static final int playing_gif_iv = 2131299993;
    public static final int plus = 2131299994;
    public static final int plus_minus_layout = 2131299995;
    public static final int point_device = 2131299996;
    public static final int point_status = 2131299997;
    public static final int point_subsys = 2131299998;
    public static final int policy_arc_layout = 2131299999;
    public static final int policy_arc_status_imageview = 2131300000;
    public static final int policy_attendance_layout = 2131300001;
    public static final int policy_cat_layout = 2131300002;
    public static final int policy_checkbox = 2131300003;
    public static final int policy_config_layout = 2131300004;
    public static final int policy_preview_layout = 2131300005;
    public static final int policy_replay_layout = 2131300006;
    public static final int policy_third_attendance_layout = 2131300007;
    public static final int policy_type_name = 2131300008;
    public static final int polygon_bg = 2131300009;
    public static final int polygon_clear_area = 2131300010;
    public static final int polygon_delete_area = 2131300011;
    public static final int polygon_draw_area = 2131300012;
    public static final int polygon_draw_area_layout = 2131300013;
    public static final int polygon_draw_area_view = 2131300014;
    public static final int polygon_draw_cancel = 2131300015;
    public static final int polygon_draw_confirm = 2131300016;
    public static final int pop_close_btn = 2131300017;
    public static final int pop_content_tv = 2131300018;
    public static final int pop_go_link_btn = 2131300019;
    public static final int pop_title_tv = 2131300020;
    public static final int popup_layout = 2131300021;
    public static final int popup_text = 2131300022;
    public static final int por_operate_items_container = 2131300023;
    public static final int portEt = 2131300024;
    public static final int portinfo_layout = 2131300025;
    public static final int portinfo_layout_bottom_divider = 2131300026;
    public static final int portinfo_layout_top_divider = 2131300027;
    public static final int portrait_capture_tip = 2131300028;
    public static final int portrait_operate_layout = 2131300029;
    public static final int portrait_title_bar = 2131300030;
    public static final int position = 2131300031;
    public static final int postLayout = 2131300032;
    public static final int preAlarmIv = 2131300033;
    public static final int preset_divider = 2131300034;
    public static final int preset_indicator = 2131300035;
    public static final int preset_layout = 2131300036;
    public static final int preset_tab = 2131300037;
    public static final int previewCb = 2131300038;
    public static final int preview_textview = 2131300039;
    public static final int preview_view = 2131300040;
    public static final int previousPageIv = 2131300041;
    public static final int previous_btn = 2131300042;
    public static final int privacy_statement_layout = 2131300043;
    public static final int process_detail_btn;
    public static final int progress = 2131300045;
    /**
     * progress_bar (2131300046) and progressbar (2131300057) differ only by the underscore but are
     * separate ids. The underscore form comes first because '_' sorts before 'b'.
     */
    public static final int progress_bar = 2131300046;
    public static final int progress_circular = 2131300047;
    public static final int progress_content = 2131300048;
    public static final int progress_error_image = 2131300049;
    public static final int progress_horizontal = 2131300050;
    public static final int progress_img = 2131300051;
    public static final int progress_layout = 2131300052;
    public static final int progress_loading = 2131300053;
    public static final int progress_only_seek_bar = 2131300054;
    public static final int progress_text = 2131300055;
    public static final int progress_tips = 2131300056;
    public static final int progressbar = 2131300057;
    public static final int prompt_text = 2131300058;
    public static final int protocol_tips = 2131300059;
    public static final int provider_company_key_tv = 2131300060;
    public static final int provider_company_layout = 2131300061;
    public static final int provider_company_logo = 2131300062;
    public static final int provider_company_name = 2131300063;
    public static final int provider_contact_address_content = 2131300064;
    public static final int provider_contact_address_layout = 2131300065;
    public static final int provider_contact_info_layout = 2131300066;
    public static final int provider_contact_layout2 = 2131300067;
    public static final int provider_detail_instructions_tv = 2131300068;
    public static final int provider_detail_layout = 2131300069;
    public static final int provider_info_layout = 2131300070;
    public static final int provider_intro = 2131300071;
    public static final int provider_key_tv = 2131300072;
    public static final int provider_logo = 2131300073;
    public static final int provider_name = 2131300074;
    public static final int provider_phone_info_content = 2131300075;
    public static final int provider_phone_info_layout = 2131300076;
    public static final int provisiont_wv = 2131300077;
    /**
     * The step here is five: 2131300077 is followed by 2131300082. Only the listed fields are
     * usable ids in this range.
     */
    public static final int ptz_4_btn = 2131300082;
    public static final int ptz_ability_layout = 2131300083;
    public static final int ptz_add_btn = 2131300084;
    public static final int ptz_aperture = 2131300085;
    public static final int ptz_aperture_layout = 2131300086;
    public static final int ptz_auto = 2131300087;
    public static final int ptz_auto_layout = 2131300088;
    public static final int ptz_button = 2131300089;
    public static final int ptz_content_layout = 2131300090;
    public static final int ptz_control_circle = 2131300091;
    public static final int ptz_focal_length = 2131300092;
    public static final int ptz_focal_length_layout = 2131300093;
    public static final int ptz_focus = 2131300094;
    public static final int ptz_focus_layout = 2131300095;
    public static final int ptz_function_layout = 2131300096;
    public static final int ptz_minus_btn = 2131300097;
    public static final int ptz_more_function_layout = 2131300098;
    public static final int ptz_opened_layout = 2131300099;
    public static final int ptz_pop_length_add = 2131300100;
    public static final int ptz_pop_length_subtract = 2131300101;
    public static final int ptz_preset_del = 2131300102;
    public static final int ptz_preset_get = 2131300103;
    public static final int ptz_preset_set = 2131300104;
    public static final int ptz_speed = 2131300105;
    public static final int ptz_speed_bar = 2131300106;
    public static final int ptz_speed_layout = 2131300107;
    public static final int ptz_tab = 2131300108;
    public static final int ptz_tracking = 2131300109;
    public static final int ptz_tracking_layout = 2131300110;
    /**
     * pull_To_refresh… sorts before pull_sv_… because 'T' (0x54) comes before 's' (0x73). A
     * mixed-case name lands by code point, not by alphabetical order.
     */
    public static final int pull_To_refreshRecycler_view = 2131300111;
    public static final int pull_sv_attendance = 2131300112;
    public static final int pull_sv_convergence = 2131300113;
    public static final int pull_sv_device_service_detail = 2131300114;
    public static final int pull_sv_hc_collection = 2131300115;
    public static final int pulseDurationLl = 2131300116;
    public static final int pulseDurationTv = 2131300117;
    public static final int pushDateIndexLayout = 2131300118;
    public static final int pushDateIndexTv = 2131300119;
    public static final int pushDateLayout = 2131300120;
    public static final int pushDateTv = 2131300121;
    public static final int pushEndTimeLayout = 2131300122;
    public static final int pushEndTimeTv = 2131300123;
    public static final int pushPhoneLl = 2131300124;
    public static final int pushStartTimeLayout = 2131300125;
    public static final int pushStartTimeTv = 2131300126;
    public static final int push_config_hint_tv = 2131300127;
    public static final int push_event_lv = 2131300128;
    public static final int push_message_disturb_btn = 2131300129;
    public static final int push_message_disturb_progressbar = 2131300130;
    public static final int push_message_disturb_retry = 2131300131;
    public static final int push_not_disturb_layout = 2131300132;
    public static final int push_status = 2131300133;
    public static final int push_token = 2131300134;
    public static final int push_type_test;
    public static final int push_type_tv = 2131300136;
    public static final int pwdAIL = 2131300137;
    public static final int pwd_cb = 2131300138;
    public static final int pwd_confirm_cb = 2131300139;
    public static final int pwd_hint_tv = 2131300140;
    public static final int pwd_ios_layout = 2131300141;
    public static final int pwd_ios_view = 2131300142;
    public static final int pwd_name_et = 2131300143;
    public static final int pwd_status_cb = 2131300144;
    public static final int pwd_status_cb_duress = 2131300145;
    public static final int pwd_status_cb_keypad = 2131300146;
    public static final int q_tv = 2131300147;
    public static final int qa_btn = 2131300148;
    public static final int qr_card_container = 2131300149;
    public static final int qr_code = 2131300150;
    public static final int qr_code_group = 2131300151;
    public static final int qr_code_tip = 2131300152;
    public static final int qr_hc_img = 2131300153;
    public static final int qr_image = 2131300154;
    public static final int qr_image_layout = 2131300155;
    public static final int qrcode_configwifi_tv = 2131300156;
    public static final int qrcode_iv = 2131300157;
    public static final int qrcode_password_edittext = 2131300158;
    public static final int qrcode_wifi_tv = 2131300159;
    public static final int quality_btn = 2131300160;
    public static final int quality_custom_list_left_textview = 2131300161;
    public static final int quality_custom_list_right_textview = 2131300162;
    public static final int quality_operation_button = 2131300163;
    public static final int query_motion_iv = 2131300164;
    public static final int queryingCameraRyt = 2131300165;
    public static final int querying_camera_tv = 2131300166;
    public static final int question_survey_layout = 2131300167;
    public static final int quit = 2131300168;
    public static final int quit_add_btn = 2131300169;
    public static final int quit_add_tips = 2131300170;
    public static final int quit_add_tv = 2131300171;
    public static final int quit_visitor_mode_btn = 2131300172;
    public static final int r_tv = 2131300173;
    public static final int radio = 2131300174;
    public static final int rate_text = 2131300175;
    /**
     * rb_arc1 starts at 2131300177, two above rate_text at 2131300175. The numbered rb_ entries
     * after it rise by one each up to rb_ftp2 at 2131300183.
     */
    public static final int rb_arc1 = 2131300177;
    public static final int rb_arc2 = 2131300178;
    public static final int rb_arc3 = 2131300179;
    public static final int rb_email1 = 2131300180;
    public static final int rb_email2 = 2131300181;
    public static final int rb_ftp1 = 2131300182;
    public static final int rb_ftp2 = 2131300183;
    /**
     * reLoadLayout (2131300184) sorts before re_add_device_Ll because 'L' comes before '_'. It is
     * a separate id from reload_layout (2131300300) and reloadIv.
     */
    public static final int reLoadLayout = 2131300184;
    public static final int re_add_device_Ll = 2131300185;
    public static final int re_add_device_btn = 2131300186;
    public static final int re_add_device_more_iv = 2131300187;
    public static final int react_native_bundle_info;
    public static final int react_test_id = 2131300189;
    public static final int read_text_button = 2131300190;
    public static final int realZoom = 2131300191;
    public static final int real_time_layout = 2131300192;
    public static final int real_time_switch = 2131300193;
    public static final int realplay_sv_rl = 2131300194;
    public static final int realplay_sv_view = 2131300195;
    public static final int reboting_tv = 2131300196;
    public static final int receive_abnormal_temperature_layout = 2131300197;
    public static final int receive_doorbell = 2131300198;
    public static final int receive_without_mask_layout = 2131300199;
    public static final int recent_item_layout = 2131300200;
    public static final int reconfig_net_arrow = 2131300201;
    public static final int reconfig_net_container = 2131300202;
    public static final int reconfig_net_lable = 2131300203;
    public static final int reconfig_wifi_layout = 2131300204;
    /**
     * record_btn, record_button, recording_btn and recording_button are four separate ids,
     * numbered 2131300205, 2131300206, 2131300214 and 2131300215.
     */
    public static final int record_btn = 2131300205;
    public static final int record_button = 2131300206;
    public static final int record_button_layout = 2131300207;
    public static final int record_card_container = 2131300208;
    public static final int record_filter_layout = 2131300209;
    public static final int record_icon = 2131300210;
    public static final int record_load_failure_layout = 2131300211;
    public static final int record_loading_layout = 2131300212;
    public static final int record_type_color_label = 2131300213;
    public static final int recording_btn = 2131300214;
    public static final int recording_button = 2131300215;
    public static final int recovery_recent_layout = 2131300216;
    public static final int recovery_recent_live_btn = 2131300217;
    public static final int rectangle = 2131300218;
    public static final int rectangles = 2131300219;
    /**
     * recyclerView (2131300220) and recycler_view (2131300221) are distinct ids. A view given one
     * cannot be found with the other.
     */
    public static final int recyclerView = 2131300220;
    public static final int recycler_view = 2131300221;
    public static final int recycler_view_container = 2131300222;
    public static final int recycler_view_setting_page = 2131300223;
    /**
     * red_dot2_iv (2131300225) sorts before red_dot_iv (2131300226) because '2' (0x32) comes
     * before '_' (0x5F). The number in the name says nothing about the order or the value.
     */
    public static final int red_dot2_iv = 2131300225;
    public static final int red_dot_iv = 2131300226;
    public static final int reduce_fullscreen_button = 2131300227;
    public static final int reference_line = 2131300228;
    public static final int refresh = 2131300229;
    public static final int refreshIv = 2131300230;
    /**
     * refreshLayout (2131300231) and refresh_layout (2131300234) are different ids, as are
     * refreshIv and refresh_iv. The camel-case forms come first because uppercase sorts before
     * '_'.
     */
    public static final int refreshLayout = 2131300231;
    public static final int refresh_button = 2131300232;
    public static final int refresh_iv = 2131300233;
    public static final int refresh_layout = 2131300234;
    public static final int refresh_loading_tv = 2131300235;
    public static final int refresh_network = 2131300236;
    public static final int refresh_network_layout = 2131300237;
    public static final int refresh_root = 2131300238;
    public static final int refresh_tv = 2131300239;
    public static final int refresh_verify_code_btn = 2131300240;
    public static final int refresh_wifi_change_btn = 2131300241;
    public static final int refuse_btn = 2131300242;
    public static final int reg_type_cancel = 2131300243;
    public static final int reg_type_hiddns_layout = 2131300244;
    public static final int reg_type_hiddns_line = 2131300245;
    public static final int reg_type_hiddns_tag = 2131300246;
    public static final int reg_type_hiddns_txt = 2131300247;
    public static final int reg_type_ipdomain_layout = 2131300248;
    public static final int reg_type_ipdomain_tag = 2131300249;
    public static final int reg_type_pryonix_layout = 2131300250;
    public static final int reg_type_pryonix_tag = 2131300251;
    public static final int reg_type_router_layout = 2131300252;
    public static final int reg_type_router_tag = 2131300253;
    public static final int reget_tv;
    public static final int reget_verify_code_tv;
    /**
     * register, registerDeviceTypeGl and registerll all share one prefix, but each has its own
     * number. The uppercase suffix comes first, then the underscore, then the lowercase 'll'.
     */
    public static final int register = 2131300256;
    public static final int registerDeviceTypeGl = 2131300257;
    public static final int registerDeviceTypeIv = 2131300258;
    public static final int registerDeviceTypeTv = 2131300259;
    public static final int register_button;
    public static final int register_email_layout = 2131300261;
    public static final int register_phone_input_tip_tv = 2131300262;
    public static final int register_phone_layout = 2131300263;
    public static final int register_tip = 2131300264;
    public static final int register_tv = 2131300265;
    public static final int registerll = 2131300266;
    /**
     * regon_ follows registerll because 'o' (0x6F) sorts after 'i' (0x69). regstep_tv then follows
     * because 's' comes after 'o'.
     */
    public static final int regon_layout = 2131300267;
    public static final int regon_line = 2131300268;
    public static final int regon_text = 2131300269;
    public static final int regstep_tv = 2131300270;
    public static final int reject = 2131300271;
    public static final int rejectTv = 2131300272;
    public static final int relateSubsystemAlertTv = 2131300273;
    public static final int relatedZoneNoLl = 2131300274;
    public static final int relatedZoneNoTitleTv = 2131300275;
    public static final int relatedZoneNoTv = 2131300276;
    public static final int relation_progress_ll = 2131300277;
    public static final int relative_pic_count_layout = 2131300278;
    public static final int relative_pic_count_tv = 2131300279;
    public static final int relayModeLl = 2131300280;
    public static final int relayModeTv = 2131300281;
    public static final int relay_1_tv = 2131300282;
    public static final int relay_2_tv = 2131300283;
    public static final int relay_config_failed_layout = 2131300284;
    public static final int relay_config_layout = 2131300285;
    public static final int relay_config_refresh_btn = 2131300286;
    public static final int relay_control_layout_1 = 2131300287;
    public static final int relay_control_layout_2 = 2131300288;
    public static final int relay_control_line = 2131300289;
    public static final int relay_detail_failed_vb = 2131300290;
    public static final int relay_detail_vb = 2131300291;
    public static final int relay_duration_layout = 2131300292;
    public static final int relay_duration_text = 2131300293;
    public static final int relay_duration_tip_tv = 2131300294;
    public static final int relay_list_view = 2131300295;
    public static final int relay_name_layout = 2131300296;
    public static final int relay_name_text = 2131300297;
    public static final int reloadIv = 2131300298;
    public static final int reloadTv = 2131300299;
    public static final int reload_layout = 2131300300;
    public static final int remain_power = 2131300301;
    public static final int remark = 2131300302;
    public static final int remark_layout = 2131300303;
    public static final int remark_textview = 2131300304;
    public static final int remind_red_tip_img = 2131300305;
    public static final int remoteConfigurationCb = 2131300306;
    public static final int remote_config_layout = 2131300307;
    public static final int remote_config_text = 2131300308;
    public static final int remote_configuration_container = 2131300309;
    /**
     * The values run in steps of one, in the same order as the names. For example,
     * remote_configuration_layout is 2131300310 and remote_control_layout is 2131300311. Keep that
     * pairing if entries are added or moved.
     */
    public static final int remote_configuration_layout = 2131300310;
    public static final int remote_control_layout = 2131300311;
    public static final int remote_control_text = 2131300312;
    public static final int remote_log_layout = 2131300313;
    public static final int remote_log_status = 2131300314;
    public static final int remote_log_text = 2131300315;
    public static final int remoteplayback_back_iv = 2131300316;
    public static final int remoteplayback_begin_time_tv = 2131300317;
    public static final int remoteplayback_capture_iv = 2131300318;
    public static final int remoteplayback_capture_rl = 2131300319;
    public static final int remoteplayback_capture_watermark_iv = 2131300320;
    public static final int remoteplayback_control_rl = 2131300321;
    public static final int remoteplayback_end_time_tv = 2131300322;
    public static final int remoteplayback_file_time_bar = 2131300323;
    public static final int remoteplayback_flow_tv = 2131300324;
    public static final int remoteplayback_full_down_btn = 2131300325;
    public static final int remoteplayback_full_flow_ly = 2131300326;
    public static final int remoteplayback_full_flow_tv = 2131300327;
    public static final int remoteplayback_full_operate_bar = 2131300328;
    public static final int remoteplayback_full_play_btn = 2131300329;
    public static final int remoteplayback_full_previously_btn = 2131300330;
    public static final int remoteplayback_full_rate_tv = 2131300331;
    public static final int remoteplayback_full_video_btn = 2131300332;
    public static final int remoteplayback_full_video_container = 2131300333;
    public static final int remoteplayback_full_video_start_btn = 2131300334;
    public static final int remoteplayback_loading_ly = 2131300335;
    public static final int remoteplayback_loading_pb_ly = 2131300336;
    public static final int remoteplayback_loading_play_btn = 2131300337;
    public static final int remoteplayback_loading_tv = 2131300338;
    public static final int remoteplayback_operate_bar = 2131300339;
    public static final int remoteplayback_page_ly = 2131300340;
    public static final int remoteplayback_play_btn = 2131300341;
    public static final int remoteplayback_play_rl = 2131300342;
    public static final int remoteplayback_previously_btn = 2131300343;
    public static final int remoteplayback_progress_ly = 2131300344;
    public static final int remoteplayback_progress_seekbar = 2131300345;
    public static final int remoteplayback_progressbar = 2131300346;
    public static final int remoteplayback_ratio_tv = 2131300347;
    public static final int remoteplayback_record_iv = 2131300348;
    public static final int remoteplayback_record_ly = 2131300349;
    public static final int remoteplayback_record_tv = 2131300350;
    public static final int remoteplayback_refresh_btn = 2131300351;
    public static final int remoteplayback_replay_btn = 2131300352;
    public static final int remoteplayback_small_previously_btn = 2131300353;
    public static final int remoteplayback_small_video_btn = 2131300354;
    public static final int remoteplayback_small_video_container = 2131300355;
    public static final int remoteplayback_small_video_start_btn = 2131300356;
    public static final int remoteplayback_sv = 2131300357;
    public static final int remoteplayback_time_tv = 2131300358;
    public static final int remoteplayback_timebar = 2131300359;
    public static final int remoteplayback_timebar_rl = 2131300360;
    public static final int remoteplayback_tip_tv = 2131300361;
    public static final int remoteplayback_video_btn = 2131300362;
    public static final int remoteplayback_video_container = 2131300363;
    public static final int remoteplayback_video_start_btn = 2131300364;
    /**
     * The numbering runs straight on from the remoteplayback_ group:
     * remoteplayback_video_start_btn is 2131300364 and remove_iv is 2131300365.
     */
    public static final int remove_iv = 2131300365;
    public static final int rent_mode_description_text = 2131300366;
    public static final int repair_tips = 2131300367;
    public static final int repeat = 2131300368;
    public static final int repeat_btn = 2131300369;
    public static final int replay_time_textview = 2131300370;
    public static final int request_info = 2131300371;
    public static final int request_share_device_btn = 2131300372;
    public static final int request_share_device_list_layout = 2131300373;
    public static final int request_share_device_list_rv = 2131300374;
    public static final int resend_text = 2131300375;
    public static final int resend_tv = 2131300376;
    public static final int reset_address_btn;
    public static final int reset_btn = 2131300378;
    public static final int reset_device_password_layout = 2131300379;
    public static final int reset_password_et = 2131300380;
    public static final int reset_pwd_btn = 2131300381;
    public static final int reset_pwd_status_cb = 2131300382;
    public static final int reset_pwd_tv = 2131300383;
    public static final int reset_tips = 2131300384;
    public static final int reset_tv = 2131300385;
    public static final int response_device_action = 2131300386;
    public static final int response_device_name = 2131300387;
    public static final int restart = 2131300388;
    /**
     * Names are ordered by character code, so an uppercase letter sorts before an underscore. That
     * is why restartSystemTv (2131300389) sits between restart (2131300388) and restart_preview
     * (2131300390).
     */
    public static final int restartSystemTv = 2131300389;
    public static final int restart_preview = 2131300390;
    public static final int restart_tv = 2131300391;
    public static final int retrieve_password_tv = 2131300392;
    /**
     * retry, retryTv, retry_btn and retry_button are four separate constants with four different
     * values, 2131300393 to 2131300396. Despite their similar names, one cannot stand in for
     * another.
     */
    public static final int retry = 2131300393;
    public static final int retryTv = 2131300394;
    public static final int retry_btn = 2131300395;
    public static final int retry_button = 2131300396;
    public static final int retry_capture_tv = 2131300397;
    public static final int retry_get_validate_code = 2131300398;
    public static final int retry_grid_iv = 2131300399;
    public static final int retry_iv = 2131300400;
    public static final int retry_layout = 2131300401;
    public static final int retry_motion_iv = 2131300402;
    public static final int retry_tv = 2131300403;
    public static final int return_scan_result = 2131300404;
    public static final int reverse = 2131300405;
    public static final int reverseSawtooth = 2131300406;
    public static final int rfsession_tv;
    public static final int rg_arc = 2131300408;
    public static final int rg_email = 2131300409;
    public static final int rg_ftp = 2131300410;
    public static final int right = 2131300411;
    public static final int rightBottom = 2131300412;
    public static final int rightBottomCrop = 2131300413;
    public static final int rightCenter = 2131300414;
    public static final int rightCenterCrop = 2131300415;
    public static final int rightLayout = 2131300416;
    public static final int rightPlace = 2131300417;
    public static final int rightToLeft = 2131300418;
    public static final int rightTop = 2131300419;
    public static final int rightTopCrop = 2131300420;
    public static final int right_arrow = 2131300421;
    public static final int right_bottom = 2131300422;
    public static final int right_icon = 2131300423;
    public static final int right_iv = 2131300424;
    public static final int right_side = 2131300425;
    public static final int right_top = 2131300426;
    public static final int ring_alarm_bell_btn = 2131300427;
    public static final int ring_alarm_light_btn = 2131300428;
    public static final int ring_alarm_output_btn = 2131300429;
    public static final int ring_name = 2131300430;
    public static final int ring_progress = 2131300431;
    public static final int ring_select_img = 2131300432;
    public static final int ring_tip = 2131300433;
    public static final int ring_volume_layout = 2131300434;
    public static final int rl_bg = 2131300435;
    public static final int rl_card_list = 2131300436;
    public static final int rl_change_batch_info_list = 2131300437;
    public static final int rl_checklist = 2131300438;
    public static final int rl_container = 2131300439;
    public static final int rl_icon = 2131300440;
    public static final int rl_item_container = 2131300441;
    public static final int rl_parent = 2131300442;
    public static final int rl_permission_list = 2131300443;
    public static final int rl_share_account_list = 2131300444;
    public static final int rly_add_card = 2131300445;
    public static final int rly_add_user = 2131300446;
    public static final int rly_arm_fault = 2131300447;
    public static final int rly_away = 2131300448;
    public static final int rly_clear = 2131300449;
    public static final int rly_container = 2131300450;
    public static final int rly_delete = 2131300451;
    public static final int rly_device = 2131300452;
    public static final int rly_device_status = 2131300453;
    public static final int rly_device_tab = 2131300454;
    public static final int rly_disarm = 2131300455;
    public static final int rly_error = 2131300456;
    public static final int rly_fault_check = 2131300457;
    public static final int rly_header_content = 2131300458;
    public static final int rly_load = 2131300459;
    public static final int rly_lock = 2131300460;
    public static final int rly_mode = 2131300461;
    public static final int rly_privacy = 2131300462;
    public static final int rly_rv = 2131300463;
    public static final int rly_single = 2131300464;
    public static final int rly_status = 2131300465;
    public static final int rly_status_tab = 2131300466;
    public static final int rly_stay = 2131300467;
    public static final int rly_subsys = 2131300468;
    public static final int rly_subsys_tab = 2131300469;
    public static final int rly_tab = 2131300470;
    public static final int rly_time = 2131300471;
    public static final int rly_top = 2131300472;
    public static final int rn_bundle_table = 2131300473;
    public static final int rn_frame_file = 2131300474;
    public static final int rn_frame_method = 2131300475;
    public static final int rn_redbox_dismiss_button = 2131300476;
    public static final int rn_redbox_line_separator = 2131300477;
    public static final int rn_redbox_loading_indicator = 2131300478;
    public static final int rn_redbox_reload_button = 2131300479;
    public static final int rn_redbox_report_button = 2131300480;
    public static final int rn_redbox_report_label = 2131300481;
    public static final int rn_redbox_stack = 2131300482;
    public static final int root = 2131300483;
    public static final int root_filter_container = 2131300484;
    public static final int root_item = 2131300485;
    public static final int root_layout = 2131300486;
    public static final int root_view = 2131300487;
    /**
     * root_view (2131300487) and rootview (2131300488) differ only by the underscore, yet each has
     * its own value.
     */
    public static final int rootview = 2131300488;
    public static final int rotate_scroll_wheel = 2131300489;
    public static final int roundRect = 2131300490;
    public static final int rounded = 2131300491;
    public static final int router_add_type_table_row = 2131300492;
    public static final int row = 2131300493;
    public static final int row_index_key = 2131300494;
    public static final int row_reverse = 2131300495;
    public static final int rp_downloadProgress = 2131300496;
    public static final int rsAbnormalDetectIv = 2131300497;
    public static final int rsAbnormalDetectLl = 2131300498;
    public static final int rtl = 2131300499;
    public static final int ruleTv = 2131300500;
    public static final int rv_arc = 2131300501;
    public static final int rv_audio_channel = 2131300502;
    public static final int rv_audio_config = 2131300503;
    public static final int rv_audio_config_result = 2131300504;
    public static final int rv_audio_manage = 2131300505;
    public static final int rv_batch_device_upgrade_list = 2131300506;
    public static final int rv_calling_detail_open_view = 2131300507;
    public static final int rv_capture = 2131300508;
    public static final int rv_card = 2131300509;
    public static final int rv_channel = 2131300510;
    public static final int rv_cloud = 2131300511;
    public static final int rv_content = 2131300512;
    public static final int rv_detector_type = 2131300513;
    public static final int rv_device = 2131300514;
    public static final int rv_device_policy_list = 2131300515;
    public static final int rv_error = 2131300516;
    public static final int rv_filter_company = 2131300517;
    public static final int rv_function = 2131300518;
    public static final int rv_hc_home_collection = 2131300519;
    public static final int rv_list = 2131300520;
    public static final int rv_message_event_filter_date = 2131300521;
    public static final int rv_message_event_filter_event_type = 2131300522;
    public static final int rv_msg_detail_open_view = 2131300523;
    public static final int rv_passanger_flow = 2131300524;
    public static final int rv_permission = 2131300525;
    public static final int rv_phone = 2131300526;
    public static final int rv_pull_to_refresh = 2131300527;
    public static final int rv_remote_ctrl = 2131300528;
    public static final int rv_select = 2131300529;
    public static final int rv_service_device_list = 2131300530;
    public static final int rv_service_provider = 2131300531;
    public static final int rv_sort = 2131300532;
    public static final int rv_sub_permission_list = 2131300533;
    public static final int rv_subsys = 2131300534;
    public static final int rv_subsystem = 2131300535;
    public static final int rv_test = 2131300536;
    public static final int rv_topbar = 2131300537;
    public static final int rv_user = 2131300538;
    public static final int rv_wireless_recv = 2131300539;
    public static final int rv_zone = 2131300540;
    public static final int rv_zone_wireless_device = 2131300541;
    /**
     * Entries starting with s come after every rv_ entry. rv_zone_wireless_device is 2131300541
     * and sLayout_content follows at 2131300542.
     */
    public static final int sLayout_content = 2131300542;
    public static final int s_tv = 2131300543;
    public static final int saas_access_control_service = 2131300544;
    public static final int saas_api_test;
    public static final int saas_check_attendance_details_btn = 2131300546;
    public static final int saas_cloud_storage_activated_detail_header = 2131300547;
    public static final int saas_config_content = 2131300548;
    public static final int saas_config_title = 2131300549;
    public static final int saas_container_layout = 2131300550;
    public static final int saas_device_auth_item_layout = 2131300551;
    public static final int saas_device_notify_layout = 2131300552;
    public static final int saas_msg_header_permission_statement = 2131300553;
    public static final int saas_service_overview_title = 2131300554;
    public static final int saas_share_qrcode_tips = 2131300555;
    public static final int saas_trust_more_btn = 2131300556;
    public static final int sadp_device_add_activate_button = 2131300557;
    public static final int sadp_device_background = 2131300558;
    public static final int sadp_device_info_macaddress_tablerow = 2131300559;
    public static final int sadp_device_info_serialno_tablerow = 2131300560;
    public static final int sadp_device_info_softversion_tablerow = 2131300561;
    public static final int sadp_device_info_textview = 2131300562;
    public static final int sadp_device_info_top_line = 2131300563;
    public static final int sadp_device_info_under_line = 2131300564;
    public static final int sadp_device_item_info = 2131300565;
    public static final int sadp_device_layout = 2131300566;
    public static final int sadp_device_listview = 2131300567;
    public static final int sadp_device_wait_progress_bar = 2131300568;
    public static final int sadp_deviceedit_deviceinfo_scrollview = 2131300569;
    public static final int sadp_deviceedit_gateway_editview = 2131300570;
    public static final int sadp_deviceedit_ipaddress_editview = 2131300571;
    public static final int sadp_deviceedit_macaddress_edittext = 2131300572;
    public static final int sadp_deviceedit_port_editview = 2131300573;
    public static final int sadp_deviceedit_serialno_edittext = 2131300574;
    public static final int sadp_deviceedit_softversion_edittext = 2131300575;
    public static final int sadp_deviceedit_subnetmask_editview = 2131300576;
    public static final int sadp_dhcp_switch_bottom_line = 2131300577;
    public static final int sadp_dhcp_switch_imageview = 2131300578;
    public static final int sadp_dhcp_switch_layout = 2131300579;
    public static final int sadp_dhcp_switch_top_line = 2131300580;
    public static final int sadp_dhcp_switch_top_margin = 2131300581;
    public static final int sadp_network_info_gateway_tablerow = 2131300582;
    public static final int sadp_network_info_ipaddress_tablerow = 2131300583;
    public static final int sadp_network_info_subnetmask_tablerow = 2131300584;
    public static final int sadp_network_info_textview = 2131300585;
    public static final int safeModeAIL = 2131300586;
    public static final int safe_box_tip = 2131300587;
    public static final int safepwd_et = 2131300588;
    /**
     * saveBtn, save_btn and save_button are three distinct values, 2131300589 to 2131300591. Code
     * that refers to one of them does not match the others.
     */
    public static final int saveBtn = 2131300589;
    public static final int save_btn = 2131300590;
    public static final int save_button = 2131300591;
    public static final int save_message = 2131300592;
    public static final int save_non_transition_alpha = 2131300593;
    public static final int save_overlay_view = 2131300594;
    public static final int save_result = 2131300595;
    public static final int save_this_page_tips = 2131300596;
    public static final int save_tv = 2131300597;
    public static final int save_txt = 2131300598;
    public static final int save_wifi_tips = 2131300599;
    public static final int sawtooth = 2131300600;
    public static final int scale = 2131300601;
    public static final int scale_scroll_wheel = 2131300602;
    public static final int scale_text = 2131300603;
    public static final int scan_profile_info_code = 2131300604;
    public static final int scan_result_list = 2131300605;
    public static final int scan_result_listitem_dvinfo = 2131300606;
    public static final int scan_result_listitem_name = 2131300607;
    public static final int scan_result_state_imageview = 2131300608;
    public static final int scaned_btn = 2131300609;
    public static final int scheduleContactStatusOneLl = 2131300610;
    public static final int scheduleContactStatusOneTv = 2131300611;
    public static final int scheduleContactStatusTwoLl = 2131300612;
    public static final int scheduleContactStatusTwoTv = 2131300613;
    public static final int scheduleOneContactStatusLl = 2131300614;
    public static final int scheduleOneContactStatusTv = 2131300615;
    public static final int scheduleTimeEndOneLl = 2131300616;
    public static final int scheduleTimeEndOneTv = 2131300617;
    public static final int scheduleTimeEndTwoLl = 2131300618;
    public static final int scheduleTimeEndTwoTv = 2131300619;
    public static final int scheduleTimeOneLabelTv = 2131300620;
    public static final int scheduleTimeOneLl = 2131300621;
    public static final int scheduleTimeOneSwitchIv = 2131300622;
    public static final int scheduleTimeOneTv = 2131300623;
    public static final int scheduleTimeStartOneLl = 2131300624;
    public static final int scheduleTimeStartOneTv = 2131300625;
    public static final int scheduleTimeStartTwoLl = 2131300626;
    public static final int scheduleTimeStartTwoTv = 2131300627;
    public static final int scheduleTimeTwoLabelTv = 2131300628;
    public static final int scheduleTimeTwoLl = 2131300629;
    public static final int scheduleTimeTwoSwitchIv = 2131300630;
    public static final int scheduleTimeTwoTv = 2131300631;
    public static final int scheduleTwoContactStatusLl = 2131300632;
    public static final int scheduleTwoContactStatusTv = 2131300633;
    public static final int screen = 2131300634;
    public static final int screen_button = 2131300635;
    public static final int screen_short_tips = 2131300636;
    public static final int screen_text = 2131300637;
    public static final int scroll = 2131300638;
    public static final int scrollIndicatorDown = 2131300639;
    public static final int scrollIndicatorUp = 2131300640;
    public static final int scrollView = 2131300641;
    public static final int scrollViewLayout = 2131300642;
    public static final int scroll_content_layout = 2131300643;
    public static final int scroll_parent_layout = 2131300644;
    public static final int scroll_view = 2131300645;
    public static final int scroll_view_sleep = 2131300646;
    public static final int scrollable = 2131300647;
    public static final int sd_segment_bar_layout = 2131300648;
    public static final int searchAnim = 2131300649;
    public static final int searchBtn = 2131300650;
    public static final int searchIv = 2131300651;
    public static final int search_badge = 2131300652;
    public static final int search_bar = 2131300653;
    public static final int search_book_contents_failed = 2131300654;
    public static final int search_book_contents_succeeded = 2131300655;
    public static final int search_btn = 2131300656;
    public static final int search_button = 2131300657;
    public static final int search_close_btn = 2131300658;
    public static final int search_defend_layout = 2131300659;
    public static final int search_edit_frame = 2131300660;
    public static final int search_et = 2131300661;
    public static final int search_go_btn = 2131300662;
    public static final int search_hint_layout = 2131300663;
    public static final int search_layout = 2131300664;
    public static final int search_mag_icon = 2131300665;
    public static final int search_plate = 2131300666;
    public static final int search_progress = 2131300667;
    public static final int search_server_device_tips = 2131300668;
    public static final int search_src_text = 2131300669;
    public static final int search_voice_btn = 2131300670;
    public static final int second = 2131300671;
    public static final int second_image = 2131300672;
    public static final int second_intro_tv = 2131300673;
    public static final int second_layout = 2131300674;
    public static final int second_step_tv = 2131300675;
    public static final int second_tv = 2131300676;
    public static final int second_unlock_output_divider = 2131300677;
    public static final int seekBar_supplement_light_limit = 2131300678;
    public static final int seek_bar = 2131300679;
    public static final int seek_bar_end_anchor = 2131300680;
    public static final int seek_bar_layout = 2131300681;
    public static final int seek_bar_start_anchor = 2131300682;
    public static final int seek_bar_top_anchor = 2131300683;
    public static final int segment_list = 2131300684;
    public static final int segment_list_loading = 2131300685;
    public static final int segment_tab = 2131300686;
    public static final int selectAllCb = 2131300687;
    public static final int selectAllLl = 2131300688;
    public static final int select_all_tv = 2131300689;
    public static final int select_api_domain;
    public static final int select_auth_tv = 2131300691;
    public static final int select_bg_iv = 2131300692;
    public static final int select_cb = 2131300693;
    public static final int select_client_rg;
    public static final int select_count = 2131300695;
    public static final int select_country;
    public static final int select_date = 2131300697;
    public static final int select_date_layout = 2131300698;
    public static final int select_date_left = 2131300699;
    public static final int select_date_right = 2131300700;
    public static final int select_dateitem_layout = 2131300701;
    public static final int select_dialog_listview = 2131300702;
    public static final int select_hint_tv = 2131300703;
    public static final int select_iv = 2131300704;
    public static final int select_layout = 2131300705;
    public static final int select_root = 2131300706;
    public static final int select_sound_root = 2131300707;
    public static final int select_subsys_layout = 2131300708;
    public static final int select_timeitem_layout = 2131300709;
    public static final int select_type_layout = 2131300710;
    public static final int select_wirelesss_recv_layout = 2131300711;
    public static final int selected = 2131300712;
    public static final int selectedDeviceAnim = 2131300713;
    public static final int selectedDeviceLly = 2131300714;
    public static final int selected_audio = 2131300715;
    public static final int selected_headset_iv = 2131300716;
    public static final int selected_headset_layout = 2131300717;
    public static final int selected_headset_tv = 2131300718;
    public static final int selected_img = 2131300719;
    public static final int selected_loudspeaker_iv = 2131300720;
    public static final int selected_loudspeaker_layout = 2131300721;
    public static final int selected_loudspeaker_tv = 2131300722;
    public static final int selected_telephone_iv = 2131300723;
    public static final int selected_telephone_layout = 2131300724;
    public static final int selected_telephone_tv = 2131300725;
    public static final int selection_type = 2131300726;
    public static final int sem_button = 2131300727;
    public static final int sensitivity_buttom = 2131300728;
    /**
     * This is the highest value in the class at 2131300729, which is 419 above the first entry at
     * 2131300310.
     */
    public static final int sensitivity_buttom_layout = 2131300729;
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it. Changing a value here without recompiling those readers leaves them holding the
     * old number. Values must also stay distinct: lookups compare plain ints, so two names with
     * one value would both resolve to the same view. All assigned values lie between 2131300730
     * and 2131301207, a span of 478 that sits well below Integer.MAX_VALUE (2147483647), so none
     * overflows int.
     */
    public static final int sensitivity_close = 2131300730;
    public static final int sensitivity_glide_img = 2131300731;
    public static final int sensitivity_title = 2131300732;
    /**
     * Assigned values rise with the ASCII order of the names, where uppercase letters sort before
     * the underscore. serialNumberLl ('N' = 78) therefore precedes serial_main_layout ('_' = 95),
     * and 2131300733 < 2131300735. A new entry belongs at its sorted place so this order holds.
     */
    public static final int serialNumberLl = 2131300733;
    /**
     * serialNumberTv (2131300734) and serial_number_tv (2131300740) differ only in naming style,
     * yet they are separate ids. A lookup by one never matches a view declared with the other.
     */
    public static final int serialNumberTv = 2131300734;
    public static final int serial_main_layout = 2131300735;
    public static final int serial_no = 2131300736;
    public static final int serial_no_add_title_ryt = 2131300737;
    public static final int serial_num_tv = 2131300738;
    public static final int serial_number_layout = 2131300739;
    public static final int serial_number_tv = 2131300740;
    /**
     * seriesNumberEt and series_number_et likewise hold different values, 2131300741 and
     * 2131300742. They are not interchangeable.
     */
    public static final int seriesNumberEt = 2131300741;
    public static final int series_number_et = 2131300742;
    public static final int server_address_tv;
    public static final int server_auth_switch = 2131300744;
    public static final int server_port_edt = 2131300745;
    public static final int service_detail_title_tab = 2131300746;
    public static final int service_ll = 2131300747;
    public static final int service_message_title_tab = 2131300748;
    public static final int service_pack_status_tv = 2131300749;
    public static final int service_pack_type_tv = 2131300750;
    public static final int service_privacy_layout = 2131300751;
    public static final int service_provider_title_tv = 2131300752;
    public static final int service_terms_layout = 2131300753;
    public static final int service_text_title = 2131300754;
    public static final int session_tv;
    public static final int setDateLayout = 2131300756;
    public static final int setVideoEncryptionPwdBtn = 2131300757;
    public static final int set_flow_limit_btn = 2131300758;
    public static final int set_message_push_btn = 2131300759;
    public static final int set_min_disk = 2131300760;
    public static final int set_push_tv = 2131300761;
    public static final int set_tv = 2131300762;
    public static final int set_valid_pwd_status_cb = 2131300763;
    public static final int set_video_pwd_status_cb = 2131300764;
    public static final int settingIv = 2131300765;
    public static final int settingRv = 2131300766;
    public static final int setting_call_notification_tips_link_tv = 2131300767;
    public static final int setting_devices_list_view = 2131300768;
    public static final int setting_icon = 2131300769;
    public static final int setting_item_ext_layout = 2131300770;
    public static final int setting_item_layout = 2131300771;
    public static final int setting_iv = 2131300772;
    public static final int setting_layout = 2131300773;
    public static final int setting_layout_notice = 2131300774;
    public static final int setting_parent_rl = 2131300775;
    public static final int settings_item_call_notification = 2131300776;
    public static final int settings_item_device_call_manage = 2131300777;
    public static final int settings_item_device_exception_notification = 2131300778;
    public static final int settings_item_device_notification = 2131300779;
    public static final int settings_item_device_notification_manage = 2131300780;
    public static final int settings_item_icon_iv = 2131300781;
    public static final int settings_item_installer_notification = 2131300782;
    public static final int settings_item_tag_tv = 2131300783;
    public static final int settings_item_title_tv = 2131300784;
    public static final int seven_tv = 2131300785;
    public static final int shadow = 2131300786;
    public static final int share_config_tips_layout = 2131300787;
    public static final int share_divide_block = 2131300788;
    public static final int share_hint = 2131300789;
    public static final int share_iv = 2131300790;
    public static final int share_manage_layout = 2131300791;
    public static final int share_tv = 2131300792;
    public static final int share_type = 2131300793;
    public static final int share_window_layout = 2131300794;
    /**
     * sharedValueSet sorts after share_window_layout because '_' (95) is below 'd' (100) at the
     * sixth character. That gives 2131300794 before 2131300795.
     */
    public static final int sharedValueSet = 2131300795;
    public static final int sharedValueUnset = 2131300796;
    public static final int shared_device_list_recyclerview = 2131300797;
    public static final int short_warningtone = 2131300798;
    public static final int short_warningtone_inner_llt = 2131300799;
    public static final int short_warningtone_lr = 2131300800;
    public static final int short_warningtone_onoff = 2131300801;
    public static final int shortcut = 2131300802;
    public static final int shortcut_button_bar_list = 2131300803;
    public static final int shortcut_button_edit_list = 2131300804;
    public static final int showCustom = 2131300805;
    public static final int showHome = 2131300806;
    public static final int showTitle = 2131300807;
    public static final int show_check_iv = 2131300808;
    public static final int show_hide_hint_tv = 2131300809;
    public static final int show_installer_btn = 2131300810;
    public static final int show_item_layout = 2131300811;
    public static final int signInStatusTv = 2131300812;
    public static final int signInTimeTv = 2131300813;
    public static final int signInTv = 2131300814;
    public static final int signOutStatusTv = 2131300815;
    public static final int signOutTimeTv = 2131300816;
    public static final int signOutTv = 2131300817;
    public static final int signalStrengthAIL = 2131300818;
    public static final int signalTestBgIv = 2131300819;
    public static final int signalTestBgRunningIv = 2131300820;
    public static final int signal_intensity = 2131300821;
    public static final int signal_test = 2131300822;
    public static final int silent_warningtone = 2131300823;
    public static final int silent_warningtone_lr = 2131300824;
    public static final int silent_warningtone_onoff = 2131300825;
    public static final int sim1MainTv = 2131300826;
    public static final int sim2Layout = 2131300827;
    public static final int sim2MainTv = 2131300828;
    public static final int sim2SettingLabelTv = 2131300829;
    public static final int sim2SettingLl = 2131300830;
    public static final int simFaultDetectIv = 2131300831;
    public static final int simFaultDetectLl = 2131300832;
    public static final int simLayout = 2131300833;
    public static final int simSettingLabelTv = 2131300834;
    public static final int simSettingLl = 2131300835;
    public static final int simpleRecoverTv = 2131300836;
    /**
     * Ordering compares one character at a time, not whole words. "sin" follows "simpleRecoverTv"
     * because 'n' is greater than 'm' at the third character, even though "sin" is shorter.
     */
    public static final int sin = 2131300837;
    public static final int single_arrow_right = 2131300838;
    public static final int single_background_iv = 2131300839;
    public static final int single_company_layout = 2131300840;
    public static final int single_defend_state = 2131300841;
    public static final int siteDetailLl = 2131300842;
    public static final int siteIdCopyIv = 2131300843;
    /**
     * siteIdTv (2131300844) and site_id_tv (2131300856) are distinct ids, as are siteIdCopyIv and
     * site_id_copy_iv. Camel-case names sort before the underscore forms because uppercase letters
     * are below '_'.
     */
    public static final int siteIdTv = 2131300844;
    public static final int siteNameTv = 2131300845;
    public static final int siteSettingRightIv = 2131300846;
    public static final int siteTv = 2131300847;
    public static final int site_detail_remarks_more_imageview = 2131300848;
    public static final int site_detail_remarks_textview = 2131300849;
    public static final int site_detail_rental_mode_desc = 2131300850;
    public static final int site_device_list_recyclerview = 2131300851;
    public static final int site_device_policy_arc = 2131300852;
    public static final int site_device_recyclerview = 2131300853;
    public static final int site_enable_disable_group_layout = 2131300854;
    public static final int site_id_copy_iv = 2131300855;
    public static final int site_id_tv = 2131300856;
    public static final int site_info_management_authority = 2131300857;
    public static final int site_installer_device_permission = 2131300858;
    public static final int site_manage_other_device = 2131300859;
    public static final int site_manage_other_device_help = 2131300860;
    public static final int site_manage_other_device_layout = 2131300861;
    public static final int site_more_iv = 2131300862;
    public static final int site_name_tv = 2131300863;
    public static final int site_remarks_layout = 2131300864;
    public static final int six_tv = 2131300865;
    public static final int sixty_iv = 2131300866;
    public static final int sixty_layout = 2131300867;
    public static final int skip_tv;
    public static final int skipped = 2131300870;
    public static final int sl_content = 2131300871;
    public static final int slide = 2131300872;
    public static final int slide_block_view = 2131300873;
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
    public static final int sms_code_et;
    public static final int sms_verify_lyt = 2131300885;
    public static final int sms_verify_tv = 2131300886;
    public static final int snackbar_action = 2131300887;
    public static final int snackbar_text = 2131300888;
    public static final int software = 2131300891;
    public static final int solar_power_iv = 2131300892;
    public static final int some = 2131300893;
    public static final int sound_btn = 2131300894;
    public static final int sound_collect_btn = 2131300895;
    public static final int sound_collect_layout = 2131300896;
    public static final int sound_collect_progressbar = 2131300897;
    public static final int sound_collect_retry = 2131300898;
    public static final int sound_seeker = 2131300899;
    public static final int south = 2131300900;
    public static final int space = 2131300901;
    public static final int spaceView = 2131300902;
    public static final int space_around = 2131300903;
    public static final int space_between = 2131300904;
    public static final int space_evenly = 2131300905;
    public static final int space_s = 2131300906;
    public static final int spacer = 2131300907;
    public static final int speaker_switch_btn = 2131300908;
    public static final int special_effects_controller_view_tag = 2131300909;
    public static final int speed_bar = 2131300910;
    public static final int spline = 2131300913;
    public static final int split_action_bar = 2131300914;
    public static final int spread = 2131300915;
    public static final int spread_inside = 2131300916;
    public static final int spring = 2131300917;
    public static final int square = 2131300918;
    public static final int src_atop = 2131300919;
    public static final int src_in = 2131300920;
    public static final int src_over = 2131300921;
    public static final int srivice_content = 2131300922;
    public static final int ssidAIL = 2131300923;
    public static final int standard = 2131300924;
    public static final int start = 2131300925;
    public static final int startDateLl = 2131300926;
    public static final int startDateTv = 2131300927;
    public static final int startHorizontal = 2131300928;
    public static final int startInside = 2131300929;
    public static final int startRegisterTv = 2131300930;
    public static final int startToEnd = 2131300931;
    public static final int startVertical = 2131300932;
    public static final int start_face_capture_btn = 2131300933;
    public static final int start_play_button = 2131300934;
    public static final int start_playback_layout = 2131300935;
    public static final int start_priview_tv = 2131300936;
    public static final int state = 2131300937;
    public static final int state_aspect_ratio = 2131300938;
    public static final int state_guard = 2131300939;
    public static final int state_iv = 2131300940;
    public static final int state_one_tv = 2131300941;
    public static final int state_rotate = 2131300942;
    public static final int state_scale = 2131300943;
    public static final int state_two_tv = 2131300944;
    public static final int staticLayout = 2131300945;
    public static final int staticPostLayout = 2131300946;
    public static final int statisticHeadIv = 2131300947;
    public static final int statistic_divide_line = 2131300948;
    public static final int statisticsBackIv = 2131300949;
    public static final int statisticsRb = 2131300950;
    public static final int status = 2131300951;
    public static final int statusIv = 2131300952;
    public static final int statusTv = 2131300953;
    public static final int status_bar_latest_event_content = 2131300954;
    public static final int status_info_layout = 2131300955;
    public static final int status_iv = 2131300956;
    public static final int status_one_iv = 2131300957;
    public static final int status_tv = 2131300958;
    public static final int status_two_iv = 2131300959;
    public static final int status_view_layout = 2131300960;
    /**
     * The name is used exactly as written. It sorts after status_view_layout because "stau" is
     * greater than "stat" at the fourth character, so it takes 2131300961.
     */
    public static final int stautsManualCtrlIv = 2131300961;
    public static final int stayArmBypassGl = 2131300962;
    public static final int stayArmBypassIv = 2131300963;
    public static final int stayArmBypassTipTv = 2131300964;
    public static final int stayArmBypassTv = 2131300965;
    public static final int step_1_view = 2131300966;
    public static final int step_2_view = 2131300967;
    public static final int step_first_error = 2131300968;
    public static final int step_second_error = 2131300969;
    public static final int step_second_tips_view = 2131300970;
    public static final int step_third_tips_view = 2131300971;
    public static final int stop = 2131300972;
    public static final int storage_layout = 2131300973;
    public static final int storage_list = 2131300974;
    public static final int storage_name = 2131300975;
    public static final int storage_notice = 2131300976;
    public static final int stream_save;
    public static final int stretch = 2131300978;
    public static final int subEventTypeLl = 2131300979;
    public static final int subEventTypeTv = 2131300980;
    public static final int sub_info = 2131300981;
    public static final int sub_left_space = 2131300982;
    public static final int sub_line = 2131300983;
    public static final int sub_system_item = 2131300984;
    public static final int sub_title_text = 2131300985;
    public static final int sub_title_text_tv = 2131300986;
    public static final int sub_title_tv = 2131300987;
    public static final int submenuarrow = 2131300988;
    public static final int submit_area = 2131300989;
    public static final int submit_btn = 2131300990;
    public static final int subsys_check_mode = 2131300991;
    public static final int subsys_tag_layout = 2131300992;
    public static final int subsystemAi2 = 2131300993;
    public static final int subsystemAil = 2131300994;
    public static final int subsystemContainer = 2131300995;
    public static final int subsystemEnableIv = 2131300996;
    public static final int subsystemManagement = 2131300997;
    public static final int subsystemNameEditTv = 2131300998;
    public static final int subsystemNameLl = 2131300999;
    public static final int subsystemNameTv = 2131301000;
    public static final int subsystemRv = 2131301001;
    public static final int subsystemTab = 2131301002;
    public static final int subsystemViewPager = 2131301003;
    public static final int subsystem_enable_ll = 2131301004;
    public static final int subsystem_enable_rb = 2131301005;
    public static final int success_layout = 2131301006;
    public static final int super_energy_cb = 2131301007;
    public static final int super_energy_layout = 2131301008;
    public static final int super_installer_block = 2131301009;
    public static final int support_btn;
    public static final int support_security_btn;
    public static final int sure_btn = 2131301013;
    public static final int sure_tv = 2131301014;
    /**
     * A name that is a prefix of another sorts first. surface_view, surface_view1 and
     * surface_view2 therefore take 2131301015, 2131301016 and 2131301017 in that order.
     */
    public static final int surface_view = 2131301015;
    public static final int surface_view1 = 2131301016;
    public static final int surface_view2 = 2131301017;
    public static final int sw_btn = 2131301018;
    public static final int sw_enable_local_dump;
    public static final int swap_card_ll = 2131301020;
    public static final int swap_card_ll_root = 2131301021;
    public static final int swipe_camera_list_item = 2131301022;
    public static final int swipe_click_layout = 2131301023;
    public static final int swipe_item = 2131301024;
    public static final int swiping_card_item = 2131301026;
    public static final int switchDeviceCount = 2131301027;
    public static final int switch_abc = 2131301028;
    public static final int switch_btn = 2131301029;
    public static final int switch_button = 2131301030;
    public static final int switch_cloud_download;
    public static final int switch_fish_eye_debug;
    public static final int switch_link = 2131301033;
    public static final int switch_live_play;
    public static final int switch_loading_content_layout = 2131301035;
    public static final int switch_local = 2131301036;
    public static final int switch_lowuper = 2131301037;
    public static final int switch_number = 2131301038;
    public static final int switch_register_type_btn = 2131301039;
    public static final int switch_remote = 2131301040;
    public static final int switch_rn_page;
    public static final int switch_set_batch_upgrade_threshhold;
    public static final int switch_simulation_dangerous_device;
    public static final int switch_type_btn = 2131301044;
    public static final int systemFaultDetectIv = 2131301045;
    public static final int systemFaultDetectLl = 2131301046;
    public static final int systemMaintenance = 2131301047;
    public static final int systemOption = 2131301048;
    public static final int systemStatusCb = 2131301049;
    public static final int systemStatusEventCb = 2131301050;
    public static final int systemStatusEventLl = 2131301051;
    public static final int systemStatusLl = 2131301052;
    public static final int systemStatusReportIv = 2131301053;
    public static final int systemStatusReportLl = 2131301054;
    public static final int system_item_layout = 2131301055;
    public static final int system_list_lv = 2131301056;
    public static final int system_message_lv = 2131301057;
    public static final int system_tv = 2131301058;
    public static final int t_tv = 2131301059;
    public static final int tabMode = 2131301060;
    public static final int tab_camera_list_layout = 2131301061;
    public static final int tab_cloud = 2131301062;
    public static final int tab_convergence_btn = 2131301063;
    public static final int tab_convergence_layout;
    public static final int tab_convergence_tv = 2131301065;
    public static final int tab_item_indicator = 2131301066;
    public static final int tab_item_text = 2131301067;
    public static final int tab_layout = 2131301068;
    public static final int tab_layout_divider = 2131301069;
    public static final int tab_left_container = 2131301070;
    public static final int tab_message_btn = 2131301071;
    public static final int tab_message_layout;
    public static final int tab_message_tv = 2131301073;
    public static final int tab_more_btn = 2131301074;
    public static final int tab_more_layout;
    public static final int tab_more_tv = 2131301076;
    public static final int tab_myvstone_btn = 2131301077;
    public static final int tab_myvstone_layout;
    public static final int tab_myvstone_tv = 2131301079;
    public static final int tab_rigiht_container = 2131301080;
    public static final int tab_sdcard = 2131301081;
    public static final int table_layout_hc_message = 2131301082;
    /**
     * tablet_select_bg_iv sorts after table_layout_hc_message because 't' is greater than '_' at
     * the sixth character. It also comes before tag_accessibility_actions because 'b' is less than
     * 'g' at the third.
     */
    public static final int tablet_select_bg_iv = 2131301086;
    public static final int tag_accessibility_actions = 2131301087;
    public static final int tag_accessibility_clickable_spans = 2131301088;
    public static final int tag_accessibility_heading = 2131301089;
    public static final int tag_accessibility_pane_title = 2131301090;
    public static final int tag_key_bitmap = 2131301091;
    public static final int tag_key_flag = 2131301092;
    public static final int tag_key_order = 2131301093;
    public static final int tag_key_path = 2131301094;
    public static final int tag_key_position = 2131301095;
    public static final int tag_key_position_expand = 2131301096;
    public static final int tag_key_selected = 2131301097;
    public static final int tag_key_value = 2131301098;
    public static final int tag_key_value1 = 2131301099;
    public static final int tag_key_value2 = 2131301100;
    public static final int tag_key_value3 = 2131301101;
    public static final int tag_key_zoom_imageview = 2131301102;
    public static final int tag_layout_helper_bg = 2131301103;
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
    public static final int tamperLinkageAlarmIv = 2131301115;
    public static final int tamperLinkageAlarmLl = 2131301116;
    public static final int telLineBrokenDetectIv = 2131301117;
    public static final int telLineBrokenDetectLl = 2131301118;
    public static final int tel_code_btn = 2131301119;
    public static final int telephone_list = 2131301120;
    public static final int telphone_layout = 2131301121;
    public static final int telphone_tv = 2131301122;
    public static final int temperature = 2131301123;
    public static final int temperatureEt = 2131301124;
    public static final int temperature_range_point = 2131301125;
    public static final int template = 2131301126;
    public static final int ten_picker_view = 2131301127;
    public static final int tenant_guide_tip_text = 2131301128;
    public static final int terminalDeviceCount = 2131301129;
    public static final int terminal_bind_btn = 2131301130;
    public static final int terminal_bind_layout = 2131301131;
    public static final int terminal_bind_loading = 2131301132;
    public static final int terminal_bind_retry_iv = 2131301133;
    public static final int terminal_check_iv = 2131301134;
    public static final int terminal_device_count_tv = 2131301135;
    public static final int terminal_device_delete_tv = 2131301136;
    public static final int terminal_device_list = 2131301137;
    public static final int terminal_device_name = 2131301138;
    public static final int terminal_device_status = 2131301139;
    public static final int terminal_device_type_iv = 2131301140;
    public static final int terminal_manage_layout = 2131301141;
    public static final int terminal_switch = 2131301142;
    public static final int terminal_switch_btn = 2131301143;
    public static final int terminal_validate_code_et = 2131301144;
    public static final int terminal_validate_complete = 2131301145;
    public static final int terminal_validate_hint_tv = 2131301146;
    public static final int terminal_validate_next = 2131301147;
    public static final int testRemainingTimeMinuteTv = 2131301148;
    public static final int testRemainingTimeSecondTv = 2131301149;
    public static final int testSwitchBtn = 2131301150;
    public static final int test_btn = 2131301151;
    public static final int test_checkbox_android_button_tint = 2131301152;
    public static final int test_checkbox_app_button_tint = 2131301153;
    public static final int test_radiobutton_android_button_tint = 2131301154;
    public static final int test_radiobutton_app_button_tint = 2131301155;
    public static final int testingLl = 2131301156;
    public static final int text = 2131301157;
    public static final int text2 = 2131301158;
    public static final int textSpacerNoButtons = 2131301177;
    public static final int textSpacerNoTitle = 2131301178;
    /**
     * textView, textView2, textView3 and textView4 run 2131301182 to 2131301185. The bare name
     * comes first, and each digit suffix follows in numeric-character order.
     */
    public static final int textView = 2131301182;
    public static final int textView2 = 2131301183;
    public static final int textView3 = 2131301184;
    public static final int textView4 = 2131301185;
    /**
     * textWatcher comes after the textView entries because 'W' (87) is greater than 'V' (86).
     */
    public static final int textWatcher = 2131301187;
    public static final int text_content_tv = 2131301191;
    public static final int text_input_end_icon = 2131301192;
    public static final int text_input_error_icon = 2131301193;
    public static final int text_input_start_icon = 2131301194;
    public static final int text_pwd1 = 2131301195;
    public static final int text_pwd2 = 2131301196;
    public static final int text_pwd3 = 2131301197;
    public static final int text_pwd4 = 2131301198;
    public static final int text_view_crop = 2131301199;
    public static final int text_view_hint = 2131301200;
    public static final int text_view_rotate = 2131301201;
    public static final int text_view_scale = 2131301202;
    /**
     * The textinput_ entries sort after every text_ entry because 'i' (105) is greater than '_'
     * (95). That places them at the end, 2131301203 to 2131301207.
     */
    public static final int textinput_counter = 2131301203;
    public static final int textinput_error = 2131301204;
    public static final int textinput_helper_text = 2131301205;
    public static final int textinput_placeholder = 2131301206;
    public static final int textinput_prefix_text = 2131301207;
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
    /**
     * Every value here is a positive int. The largest, 2131302084, is below Integer.MAX_VALUE
     * (2147483647), so none of them wraps to a negative number. No two initialized fields share a
     * value, and a new entry has to keep that true so lookups by ID stay unambiguous.
     */
    public static final int tv_input_verify_code_tip = 2131301644;
    public static final int tv_introduce_ax2 = 2131301645;
    public static final int tv_inviter_name = 2131301646;
    public static final int tv_ipc = 2131301647;
    public static final int tv_ipc_name = 2131301648;
    public static final int tv_ipc_reset_introduce = 2131301649;
    /**
     * This final field has no initializer, so Java requires it to be assigned exactly once in a
     * static initializer of this class. That also means it is not a compile-time constant: it
     * cannot be a switch case label, and readers load it at run time instead of having it inlined.
     * Its neighbours hold 2131301649 and 2131301651, but nothing shown here gives it a value. Code
     * must not assume it equals the number between them.
     */
    public static final int tv_iso_27701_2019_certified;
    public static final int tv_isup_periodic_time = 2131301651;
    public static final int tv_isup_protocal_version = 2131301652;
    public static final int tv_item_audio_channel_name = 2131301653;
    public static final int tv_item_audio_channel_select = 2131301654;
    public static final int tv_item_audio_channel_status = 2131301655;
    public static final int tv_item_audio_config_duration = 2131301656;
    public static final int tv_item_audio_config_name = 2131301657;
    public static final int tv_item_audio_manage_duration = 2131301658;
    public static final int tv_item_audio_manage_name = 2131301659;
    public static final int tv_item_batch_upgrade_device_failed_content_vietnam = 2131301660;
    public static final int tv_item_batch_upgrade_device_name = 2131301661;
    public static final int tv_item_batch_upgrade_device_status_content = 2131301662;
    public static final int tv_item_batch_upgrade_device_version_info = 2131301663;
    public static final int tv_item_batch_upgrade_status_idle = 2131301664;
    public static final int tv_item_batch_upgrade_status_upgrading = 2131301665;
    public static final int tv_item_batch_upgrade_status_waiting = 2131301666;
    public static final int tv_item_eight_hour = 2131301667;
    public static final int tv_item_filter_company = 2131301668;
    public static final int tv_item_four_hour = 2131301669;
    public static final int tv_item_msg_detail_expand_info_left = 2131301670;
    public static final int tv_item_msg_detail_expand_info_right = 2131301671;
    public static final int tv_item_one_hour = 2131301672;
    public static final int tv_item_operate_device_name = 2131301673;
    public static final int tv_item_operate_log_company_name = 2131301674;
    public static final int tv_item_operate_log_date_title = 2131301675;
    public static final int tv_item_operate_log_time = 2131301676;
    public static final int tv_item_operate_type = 2131301677;
    public static final int tv_item_permanent = 2131301678;
    public static final int tv_item_two_hour = 2131301679;
    public static final int tv_jamming = 2131301680;
    public static final int tv_key_length = 2131301681;
    public static final int tv_key_pad_pwd_tip = 2131301682;
    public static final int tv_key_tip = 2131301683;
    public static final int tv_keypad_pwd_invalid = 2131301684;
    public static final int tv_keypad_without_pwd = 2131301685;
    /**
     * This is a blank final like tv_iso_27701_2019_certified: a static initializer assigns it
     * once, and it is not a constant expression. Until that assignment runs, for example during a
     * circular class initialization, a read sees the int default 0.
     */
    public static final int tv_label;
    public static final int tv_label_delete = 2131301687;
    public static final int tv_label_nike_name = 2131301688;
    public static final int tv_label_share = 2131301689;
    public static final int tv_language = 2131301690;
    public static final int tv_language_tip = 2131301691;
    public static final int tv_late_time = 2131301692;
    public static final int tv_launch_privacy_policy_agree = 2131301693;
    public static final int tv_launch_privacy_policy_content = 2131301694;
    public static final int tv_launch_privacy_policy_not_agree = 2131301695;
    public static final int tv_license_content = 2131301696;
    public static final int tv_light_bright_setting_schedule_status = 2131301697;
    public static final int tv_light_link_tip = 2131301698;
    public static final int tv_limit_label = 2131301699;
    public static final int tv_line_bind_status = 2131301700;
    public static final int tv_line_status = 2131301701;
    public static final int tv_line_tip = 2131301702;
    public static final int tv_list_tip = 2131301703;
    public static final int tv_load = 2131301704;
    public static final int tv_load_fail = 2131301705;
    public static final int tv_loading_bottom_tip = 2131301706;
    public static final int tv_loading_top_tip = 2131301707;
    public static final int tv_local_device_tag = 2131301708;
    public static final int tv_lock_time = 2131301709;
    public static final int tv_lock_unlock = 2131301710;
    public static final int tv_lock_unlock_function = 2131301711;
    public static final int tv_lock_unlock_output = 2131301712;
    public static final int tv_lock_unlock_output_device = 2131301713;
    public static final int tv_log_tip = 2131301714;
    public static final int tv_mask = 2131301715;
    public static final int tv_max = 2131301716;
    public static final int tv_message = 2131301717;
    public static final int tv_message_content = 2131301718;
    public static final int tv_message_device_name = 2131301719;
    public static final int tv_message_event = 2131301720;
    public static final int tv_message_event_filter_clear_all = 2131301721;
    public static final int tv_message_event_filter_complete = 2131301722;
    /**
     * This is a blank final, so it cannot be used where a constant expression is required. Switch
     * labels and annotation values must use an initialized field or compare with if/else.
     */
    public static final int tv_message_guide_next;
    public static final int tv_message_temperature = 2131301724;
    public static final int tv_message_time = 2131301725;
    public static final int tv_min = 2131301726;
    public static final int tv_minute = 2131301727;
    public static final int tv_mobile = 2131301728;
    public static final int tv_mobile_network = 2131301729;
    public static final int tv_mobile_operator = 2131301730;
    public static final int tv_mobile_operator_text = 2131301731;
    public static final int tv_mobile_signal = 2131301732;
    public static final int tv_mobile_signal_text = 2131301733;
    public static final int tv_mobile_text = 2131301734;
    public static final int tv_module = 2131301735;
    public static final int tv_more = 2131301736;
    public static final int tv_motion_detector_restore = 2131301737;
    public static final int tv_msg_content = 2131301738;
    public static final int tv_msg_guide_next = 2131301739;
    public static final int tv_msg_menu_next = 2131301740;
    public static final int tv_mt_tip = 2131301741;
    public static final int tv_multi = 2131301742;
    public static final int tv_multi_share = 2131301743;
    public static final int tv_multiple_key = 2131301744;
    public static final int tv_name = 2131301745;
    public static final int tv_name_des = 2131301746;
    public static final int tv_net_error = 2131301747;
    public static final int tv_network_mode_tip = 2131301748;
    public static final int tv_nike_name = 2131301749;
    public static final int tv_no = 2131301750;
    public static final int tv_no_data = 2131301751;
    public static final int tv_no_device = 2131301752;
    public static final int tv_no_move_time = 2131301753;
    public static final int tv_no_zone = 2131301754;
    public static final int tv_noise = 2131301755;
    public static final int tv_noise_text = 2131301756;
    /**
     * The numbering skips from 2131301757 to 2131301759 after this entry. IDs are not contiguous,
     * so no code should derive one field's value by adding an offset to a neighbour's.
     */
    public static final int tv_normal = 2131301757;
    public static final int tv_offline_time = 2131301759;
    public static final int tv_old_verification_code = 2131301760;
    public static final int tv_one_key_alarm = 2131301761;
    public static final int tv_opeate_card_tip = 2131301762;
    public static final int tv_open_encrypt = 2131301763;
    public static final int tv_operate = 2131301764;
    public static final int tv_output_status = 2131301765;
    public static final int tv_over_time_alarm_type = 2131301766;
    public static final int tv_p_delay_time = 2131301767;
    public static final int tv_parent_directory = 2131301768;
    public static final int tv_passenger_flow_count_current = 2131301769;
    public static final int tv_passenger_flow_count_hold = 2131301770;
    public static final int tv_passenger_flow_group = 2131301771;
    public static final int tv_passenger_flow_site = 2131301772;
    public static final int tv_passenger_flow_time = 2131301773;
    public static final int tv_patrol_card_tip = 2131301774;
    public static final int tv_pd6662 = 2131301775;
    public static final int tv_pd6662_tip = 2131301776;
    public static final int tv_percent = 2131301777;
    public static final int tv_periodic_time = 2131301778;
    public static final int tv_permission = 2131301779;
    public static final int tv_permission_name = 2131301780;
    /**
     * The next value jumps from 2131301781 to 2131301786. This is another gap that makes
     * arithmetic between IDs unreliable.
     */
    public static final int tv_permission_tip = 2131301781;
    public static final int tv_phone_no = 2131301786;
    public static final int tv_pic_switch_guide_next = 2131301787;
    public static final int tv_pircam = 2131301788;
    public static final int tv_plan_type = 2131301789;
    public static final int tv_plan_type_label = 2131301790;
    public static final int tv_playback_label = 2131301791;
    public static final int tv_policy_attendance = 2131301792;
    public static final int tv_pop_item_name = 2131301793;
    public static final int tv_pop_window_content = 2131301794;
    public static final int tv_pre_alarm_en = 2131301795;
    public static final int tv_privacy = 2131301796;
    public static final int tv_privacy_policy_agree = 2131301797;
    public static final int tv_privacy_policy_content = 2131301798;
    public static final int tv_privacy_policy_not_agree = 2131301799;
    public static final int tv_privacy_policy_title = 2131301800;
    public static final int tv_progress = 2131301801;
    public static final int tv_prompt = 2131301802;
    public static final int tv_prompt_arm_en = 2131301803;
    public static final int tv_prompt_armed_en = 2131301804;
    public static final int tv_prompt_arming_en = 2131301805;
    public static final int tv_prompt_disarm_en = 2131301806;
    public static final int tv_prompt_disarming_en = 2131301807;
    public static final int tv_proto_type = 2131301808;
    public static final int tv_protocol = 2131301809;
    /**
     * This is a blank final assigned only in static initialization, so callers read its current
     * value at run time rather than an inlined copy.
     */
    public static final int tv_push_result;
    public static final int tv_push_text = 2131301811;
    public static final int tv_push_type = 2131301812;
    /**
     * This is a blank final. The initialized values around it, 2131301812 before and 2131301815
     * after, leave two numbers open, so its position in the list says nothing certain about its
     * value.
     */
    public static final int tv_push_type_label;
    public static final int tv_realplay_label = 2131301815;
    public static final int tv_receiver_address_test = 2131301816;
    public static final int tv_record_type_label = 2131301817;
    public static final int tv_red_light_flash = 2131301818;
    public static final int tv_refactory = 2131301819;
    public static final int tv_register = 2131301820;
    public static final int tv_register_status = 2131301821;
    public static final int tv_relate_subsys = 2131301822;
    public static final int tv_reload = 2131301823;
    public static final int tv_remote_ctrl = 2131301824;
    public static final int tv_remote_ctrl_count = 2131301825;
    /**
     * This is a blank final, not a constant expression, so it is not usable as a case label.
     */
    public static final int tv_result;
    /**
     * The next value jumps from 2131301827 to 2131301831, leaving another gap in the sequence.
     */
    public static final int tv_review = 2131301827;
    public static final int tv_saas_arc_permission = 2131301831;
    public static final int tv_saas_message_item_time = 2131301832;
    public static final int tv_saas_operation_content = 2131301833;
    public static final int tv_saas_operation_title = 2131301834;
    public static final int tv_save = 2131301835;
    public static final int tv_save_date = 2131301836;
    public static final int tv_scan_error = 2131301837;
    public static final int tv_scan_result_add = 2131301838;
    public static final int tv_scan_result_num = 2131301839;
    public static final int tv_search_status = 2131301840;
    public static final int tv_second = 2131301841;
    public static final int tv_second_function = 2131301842;
    public static final int tv_second_output = 2131301843;
    public static final int tv_second_output_device = 2131301844;
    public static final int tv_second_title = 2131301845;
    public static final int tv_second_unlock = 2131301846;
    public static final int tv_second_unlock_function = 2131301847;
    public static final int tv_second_unlock_output = 2131301848;
    public static final int tv_second_unlock_output_device = 2131301849;
    public static final int tv_secondary_directory = 2131301850;
    public static final int tv_secondary_label = 2131301851;
    /**
     * This is a blank final assigned once during class initialization.
     */
    public static final int tv_security_certificate_tv;
    public static final int tv_segment_label = 2131301853;
    public static final int tv_select = 2131301854;
    public static final int tv_select_all = 2131301855;
    public static final int tv_select_camera_name = 2131301856;
    /**
     * This is a blank final assigned once during class initialization.
     */
    public static final int tv_selected_country;
    public static final int tv_seq = 2131301858;
    public static final int tv_serial = 2131301859;
    public static final int tv_serial_tip = 2131301860;
    /**
     * This is a blank final assigned once during class initialization. It is listed next to
     * tv_server_push_url_label, which does carry a constant value.
     */
    public static final int tv_server_push_url;
    public static final int tv_server_push_url_label = 2131301862;
    public static final int tv_server_text = 2131301863;
    public static final int tv_server_type = 2131301864;
    public static final int tv_share = 2131301865;
    public static final int tv_share_account = 2131301866;
    public static final int tv_share_account_label = 2131301867;
    public static final int tv_silent_tip = 2131301868;
    public static final int tv_sim = 2131301869;
    public static final int tv_sim_no = 2131301870;
    public static final int tv_sim_text = 2131301871;
    public static final int tv_single_key = 2131301872;
    public static final int tv_siren_status = 2131301873;
    public static final int tv_siren_type = 2131301874;
    /**
     * This is a blank final assigned once during class initialization.
     */
    public static final int tv_skip;
    public static final int tv_sleep_tip = 2131301876;
    public static final int tv_small_system_name = 2131301877;
    public static final int tv_smb_add_sadp_fail_tip = 2131301878;
    public static final int tv_smoke_detector_power = 2131301879;
    /**
     * The next value jumps from 2131301880 to 2131301884.
     */
    public static final int tv_smoke_detector_power_status = 2131301880;
    public static final int tv_start_time = 2131301884;
    public static final int tv_status = 2131301885;
    public static final int tv_stay_arm = 2131301886;
    public static final int tv_step = 2131301887;
    public static final int tv_sub_sys = 2131301888;
    public static final int tv_sub_type = 2131301889;
    public static final int tv_subdevice_type = 2131301890;
    public static final int tv_subsys = 2131301891;
    public static final int tv_subsys_count = 2131301892;
    public static final int tv_subsystem_name = 2131301893;
    public static final int tv_super_installer_label = 2131301894;
    public static final int tv_super_installer_permissions_detail = 2131301895;
    public static final int tv_super_installer_permissions_label = 2131301896;
    public static final int tv_super_installer_qa = 2131301897;
    public static final int tv_supplement_light_limit = 2131301898;
    /**
     * This field and the next one are both blank finals. Each must be assigned exactly once before
     * class initialization finishes, or the class fails to compile.
     */
    public static final int tv_support_saas_services;
    public static final int tv_support_saas_services_entrance;
    public static final int tv_sure = 2131301901;
    public static final int tv_switch = 2131301902;
    public static final int tv_switch_cascade_hint = 2131301903;
    public static final int tv_switch_cloud_label = 2131301904;
    public static final int tv_switch_live_play_hint = 2131301905;
    public static final int tv_tag = 2131301906;
    public static final int tv_tamper = 2131301907;
    public static final int tv_tamper_text = 2131301908;
    public static final int tv_temp = 2131301909;
    public static final int tv_temporary_user_status = 2131301910;
    public static final int tv_terminal_name = 2131301911;
    public static final int tv_test_mod = 2131301912;
    /**
     * This is a blank final. Its paired label field, tv_test_push_url_label, is a compile-time
     * constant, so the two behave differently at compile time.
     */
    public static final int tv_test_push_url;
    public static final int tv_test_push_url_label = 2131301914;
    public static final int tv_third_policy_attendance = 2131301915;
    public static final int tv_third_policy_attendance_tips = 2131301916;
    public static final int tv_time = 2131301917;
    public static final int tv_time1 = 2131301918;
    public static final int tv_time2 = 2131301919;
    public static final int tv_time_plan_status = 2131301920;
    public static final int tv_timeout = 2131301921;
    /**
     * This is a blank final assigned once during class initialization. tv_tip1 and tv_tip2, which
     * follow it, are ordinary constants.
     */
    public static final int tv_tip;
    public static final int tv_tip1 = 2131301923;
    public static final int tv_tip2 = 2131301924;
    public static final int tv_title = 2131301925;
    public static final int tv_title_tip = 2131301926;
    public static final int tv_top_tip = 2131301927;
    public static final int tv_trans_mode = 2131301928;
    public static final int tv_transmitter_power = 2131301929;
    public static final int tv_transmitter_power_status = 2131301930;
    public static final int tv_troubleshooting_title = 2131301931;
    public static final int tv_trust_page_more = 2131301932;
    public static final int tv_trust_service_function_devices_num = 2131301933;
    public static final int tv_trust_service_function_title = 2131301934;
    public static final int tv_try_count = 2131301935;
    public static final int tv_type = 2131301936;
    public static final int tv_type_des = 2131301937;
    public static final int tv_type_tip = 2131301938;
    public static final int tv_unlock = 2131301939;
    public static final int tv_update_all = 2131301940;
    public static final int tv_update_time = 2131301941;
    public static final int tv_upgrade = 2131301942;
    /**
     * The next value jumps from 2131301943 to 2131301945.
     */
    public static final int tv_upgrade_one_device_main_hint = 2131301943;
    public static final int tv_user = 2131301945;
    public static final int tv_userName_account_value = 2131301946;
    public static final int tv_user_disable = 2131301947;
    public static final int tv_user_name = 2131301948;
    public static final int tv_user_no = 2131301949;
    public static final int tv_user_type = 2131301950;
    public static final int tv_usercode_hint = 2131301951;
    public static final int tv_ussd = 2131301952;
    public static final int tv_validity_period = 2131301953;
    public static final int tv_verify_code = 2131301954;
    public static final int tv_verify_code_title = 2131301955;
    public static final int tv_version = 2131301956;
    public static final int tv_version_update = 2131301957;
    public static final int tv_video_encryption_password_format = 2131301958;
    public static final int tv_wifi = 2131301959;
    public static final int tv_wifi_name = 2131301960;
    public static final int tv_wifi_signal = 2131301961;
    public static final int tv_wifi_signal_text = 2131301962;
    public static final int tv_wifi_text = 2131301963;
    public static final int tv_wireless_device = 2131301964;
    public static final int tv_without_pwd = 2131301965;
    public static final int tv_zone = 2131301966;
    public static final int tv_zone_load_fail = 2131301967;
    public static final int tv_zone_name = 2131301968;
    public static final int tv_zone_status = 2131301969;
    public static final int two_background_iv = 2131301970;
    public static final int two_item_iv = 2131301971;
    public static final int two_tv = 2131301972;
    public static final int tx_finish = 2131301973;
    public static final int tx_title = 2131301974;
    public static final int tx_unit = 2131301975;
    public static final int txtResult = 2131301976;
    public static final int txt_cancel = 2131301977;
    public static final int txt_title = 2131301978;
    public static final int typeIv = 2131301979;
    public static final int typeTv = 2131301980;
    public static final int type_name_tv = 2131301981;
    public static final int u_tv = 2131301982;
    public static final int ucrop = 2131301983;
    public static final int ucrop_frame = 2131301984;
    public static final int ucrop_photobox = 2131301985;
    public static final int udpate_pb = 2131301986;
    public static final int unModifiableArea = 2131301987;
    public static final int unSelectedDeviceAnim = 2131301988;
    public static final int unbind_device_btn = 2131301989;
    public static final int unbind_line = 2131301990;
    public static final int unchecked = 2131301991;
    public static final int undisturbed_iv = 2131301992;
    public static final int uniform = 2131301993;
    public static final int unlabeled = 2131301994;
    public static final int unlock1_btn = 2131301995;
    public static final int unlock2_btn = 2131301996;
    public static final int unread_event_message_layout = 2131301997;
    public static final int unread_event_message_tv = 2131301998;
    public static final int unread_message_layout = 2131301999;
    public static final int unread_message_tv = 2131302000;
    public static final int up = 2131302001;
    public static final int update_animation_view = 2131302002;
    public static final int update_cb = 2131302003;
    public static final int update_desc_tv = 2131302004;
    public static final int update_download_btn = 2131302005;
    public static final int update_download_layout = 2131302006;
    public static final int update_download_tag = 2131302007;
    public static final int update_fail_desc_tv = 2131302008;
    public static final int update_hint = 2131302009;
    public static final int update_left_button = 2131302010;
    public static final int update_log_layout = 2131302011;
    public static final int update_note = 2131302012;
    public static final int update_prepare_layout = 2131302013;
    public static final int update_right_button = 2131302014;
    public static final int update_status_tv = 2131302015;
    public static final int update_title = 2131302016;
    public static final int update_tv = 2131302017;
    public static final int update_warning_tv = 2131302018;
    public static final int updateing_layout = 2131302019;
    public static final int upgrade_certain_dailog_ly = 2131302020;
    public static final int upgrade_retry_btn = 2131302021;
    public static final int useLogo = 2131302022;
    public static final int use_name_lyt = 2131302023;
    /**
     * These three user_experience_plan fields are blank finals, each assigned once in static
     * initialization and none of them inlined by javac.
     */
    public static final int user_experience_plan_content_tv;
    public static final int user_experience_plan_sub_title;
    public static final int user_experience_plan_title;
    public static final int user_guide = 2131302027;
    public static final int user_name_et = 2131302028;
    public static final int user_name_lyt = 2131302029;
    public static final int usercode_name_et = 2131302030;
    public static final int usernameEdt = 2131302031;
    public static final int usernameLl = 2131302032;
    public static final int username_edt = 2131302033;
    public static final int username_et = 2131302034;
    public static final int username_value = 2131302035;
    public static final int ussdSearchGl = 2131302036;
    public static final int ussdSearchLl = 2131302037;
    public static final int v_tv = 2131302038;
    public static final int validate_hint_tv = 2131302039;
    public static final int valueIv = 2131302040;
    public static final int valueTv = 2131302041;
    public static final int value_added_content_tv = 2131302042;
    public static final int value_added_icon_iv = 2131302043;
    public static final int value_added_layout = 2131302044;
    public static final int value_added_list = 2131302045;
    public static final int value_added_service_layout = 2131302046;
    public static final int value_added_title_tv = 2131302047;
    public static final int valume_icon = 2131302048;
    public static final int ver_code_et = 2131302049;
    public static final int ver_code_et_layout = 2131302050;
    public static final int verify_code_bar = 2131302051;
    public static final int verify_code_clear_img = 2131302052;
    /**
     * This is a blank final assigned once during class initialization. Its initialized neighbours
     * are 2131302052 and 2131302054.
     */
    public static final int verify_code_et;
    public static final int verify_code_image = 2131302054;
    public static final int verify_code_img = 2131302055;
    public static final int verify_code_lyt = 2131302056;
    public static final int verify_code_progress = 2131302057;
    /**
     * This is a blank final assigned once during class initialization.
     */
    public static final int verify_code_tip_tv;
    public static final int verify_device_pwd_layout = 2131302059;
    public static final int verify_hardware_sg_title_tv = 2131302060;
    /**
     * This is a blank final assigned once during class initialization. The initialized entries
     * around it continue the ascending order.
     */
    public static final int verify_hardware_tip_tv;
    public static final int verify_image_iv = 2131302062;
    public static final int verify_tv = 2131302063;
    public static final int version = 2131302064;
    public static final int version_arrow = 2131302065;
    public static final int version_info_layout = 2131302066;
    public static final int version_iv = 2131302067;
    public static final int version_layout = 2131302068;
    public static final int version_new_iv = 2131302069;
    public static final int version_newest = 2131302070;
    public static final int version_notice = 2131302071;
    public static final int version_text = 2131302072;
    public static final int version_update_layout = 2131302073;
    public static final int vertical = 2131302074;
    public static final int verticalLineView = 2131302075;
    public static final int vertical_only = 2131302076;
    public static final int vertical_screen_btn = 2131302077;
    public static final int videoChannelLl = 2131302078;
    public static final int videoChannelTv = 2131302079;
    public static final int videoCodecTypeLl = 2131302080;
    public static final int videoCodecTypeTv = 2131302081;
    public static final int videoQualityControlTypeLl = 2131302082;
    public static final int videoQualityControlTypeTv = 2131302083;
    /**
     * This is the last and largest value shown, 2131302084. A field added after it in name order
     * needs a value that keeps the ascending, duplicate-free pattern.
     */
    public static final int videoResolutionLl = 2131302084;
    /**
     * The fields from here through user_experience_plan_title are blank finals. Each must be
     * assigned exactly once in the static block below, or the class will not compile. They are not
     * constant expressions, so other classes read them at run time. A change made in the static
     * block reaches callers without recompiling them. These fields cannot be used as case labels
     * in a switch.
     */
    public static final int activate_pwd;
    /**
     * btn_test0 through btn_test7 hold consecutive values 2131296882 to 2131296889, so btn_test0 +
     * n matches btn_testn for n from 0 to 7. For example, btn_test0 + 3 = 2131296885 = btn_test3.
     * That holds only while all eight stay consecutive in the static block.
     */
    public static final int btn_test0;
    /**
     * hc_loading_1 to hc_loading_3 are consecutive (2131298269, 2131298270, 2131298271), and
     * hc_server_set and hc_server_state continue the run at 2131298272 and 2131298273.
     */
    public static final int hc_loading_1;
    /**
     * From here to the end of the list, each field has a constant initializer. The compiler copies
     * these values into every class that reads them. A class compiled against an older value keeps
     * that old number until it is recompiled. Unlike the blank finals above, these fields can be
     * used as switch case labels, and reading them does not run the static block.
     */
    public static final int videoResolutionTv = 2131302085;
    public static final int video_file_watermark1 = 2131302086;
    public static final int video_mode_fail_layout = 2131302087;
    public static final int video_mode_layout = 2131302088;
    public static final int video_mode_loading = 2131302089;
    public static final int video_mode_success_layout = 2131302090;
    public static final int video_mode_tv = 2131302091;
    /**
     * view through view4 run 2131302092 to 2131302096, one apart, in the same order as their
     * names.
     */
    public static final int view = 2131302092;
    public static final int view1 = 2131302093;
    public static final int view2 = 2131302094;
    public static final int view3 = 2131302095;
    public static final int view4 = 2131302096;
    public static final int view_calling_detail_holder = 2131302097;
    public static final int view_conver = 2131302098;
    public static final int view_cover = 2131302099;
    public static final int view_custom_audio_end_record = 2131302100;
    public static final int view_deal = 2131302101;
    public static final int view_deal_layout = 2131302102;
    public static final int view_device_management = 2131302103;
    public static final int view_device_to_be_management = 2131302104;
    public static final int view_divider = 2131302105;
    public static final int view_flow_temperature_entrance = 2131302106;
    public static final int view_hc_home_collection_banner = 2131302107;
    public static final int view_hc_home_collection_unlogin = 2131302108;
    public static final int view_help = 2131302109;
    public static final int view_left = 2131302110;
    public static final int view_line = 2131302111;
    public static final int view_msg_detail_holder = 2131302112;
    public static final int view_offset_helper = 2131302113;
    public static final int view_overlay = 2131302114;
    public static final int view_pager = 2131302115;
    public static final int view_pager_anchor = 2131302116;
    public static final int view_pager_hc_message = 2131302117;
    public static final int view_pull_to_refresh_recyclerview = 2131302118;
    public static final int view_right = 2131302119;
    public static final int view_sele_bg = 2131302120;
    public static final int view_service_message = 2131302121;
    public static final int view_shadow = 2131302122;
    public static final int view_sub_title_tv = 2131302123;
    public static final int view_tag_instance_handle = 2131302124;
    public static final int view_tag_native_id = 2131302125;
    public static final int view_title_divider = 2131302126;
    public static final int view_title_tv = 2131302127;
    public static final int view_transition = 2131302128;
    public static final int view_tree_lifecycle_owner = 2131302129;
    public static final int view_tree_saved_state_registry_owner = 2131302130;
    public static final int view_tree_view_model_store_owner = 2131302131;
    public static final int viewfinder_view = 2131302132;
    public static final int vis_channel_item1 = 2131302133;
    public static final int vis_channel_item2 = 2131302134;
    public static final int vis_channel_list_rv = 2131302135;
    public static final int vis_channel_logo_iv = 2131302136;
    public static final int vis_full_door1_btn = 2131302137;
    public static final int vis_full_door2_btn = 2131302138;
    public static final int vis_full_intercom_btn = 2131302139;
    public static final int vis_full_operate_bar_layout = 2131302140;
    public static final int vis_layout = 2131302141;
    public static final int vis_lock1_iv = 2131302142;
    public static final int vis_lock2_iv = 2131302143;
    public static final int vis_message_player_divide_line = 2131302144;
    public static final int vis_scene_mode_imageview = 2131302145;
    public static final int vis_scene_mode_layout = 2131302146;
    public static final int vis_scene_mode_setting_imageview = 2131302147;
    public static final int vis_scene_mode_textview = 2131302148;
    public static final int vis_toolbar_divide_line = 2131302149;
    public static final int visible = 2131302150;
    public static final int visible_removing_fragment_view_tag = 2131302151;
    /**
     * The run skips one value here: visible_removing_fragment_view_tag is 2131302151 and
     * visitor_login is 2131302153. Offsets counted across this point are off by one. For example,
     * visible + 3 is 2131302153, which is visitor_login, not the third name after visible.
     */
    public static final int visitor_login = 2131302153;
    public static final int visitor_login_layout = 2131302154;
    public static final int visitor_login_mode_tips = 2131302155;
    public static final int visitor_login_tv = 2131302156;
    public static final int voiceRv = 2131302157;
    public static final int voiceTextBroadcastingIv = 2131302158;
    public static final int voiceTextBroadcastingLl = 2131302159;
    public static final int voice_promote_layout = 2131302160;
    public static final int voice_promote_loading = 2131302161;
    public static final int voice_promote_tv = 2131302162;
    public static final int voice_prompt_btn = 2131302163;
    public static final int voice_prompt_layout = 2131302164;
    public static final int voice_push_button = 2131302165;
    public static final int voice_speak_container = 2131302166;
    public static final int voicetalk_cancel_btn = 2131302167;
    public static final int voicetalk_ipc_layout = 2131302168;
    public static final int voicetalk_nvr_layout = 2131302169;
    public static final int voicetalk_splite_line2 = 2131302170;
    public static final int voicetalk_title = 2131302171;
    public static final int volume_item = 2131302172;
    public static final int volume_test = 2131302173;
    public static final int w2s_add_hint = 2131302174;
    public static final int w2s_des_iv = 2131302175;
    public static final int w2s_introduce2_tv = 2131302176;
    public static final int w_tv = 2131302177;
    public static final int waitPb = 2131302178;
    public static final int waitRl = 2131302179;
    public static final int wait_bar = 2131302180;
    public static final int wait_tv = 2131302181;
    public static final int wake_up_time = 2131302182;
    public static final int warning_dot_iv = 2131302183;
    public static final int warning_iv = 2131302184;
    public static final int warning_sm_iv = 2131302185;
    public static final int warning_sm_tv = 2131302186;
    public static final int webView = 2131302187;
    public static final int web_site_content = 2131302188;
    public static final int webview = 2131302189;
    public static final int weekendRv = 2131302190;
    public static final int weekendSettingLl = 2131302191;
    public static final int weekendSettingTv = 2131302192;
    public static final int well_btn = 2131302193;
    public static final int well_btn_iv = 2131302194;
    public static final int west = 2131302195;
    public static final int white_light_title = 2131302196;
    public static final int wide = 2131302197;
    public static final int wifiConnect = 2131302198;
    public static final int wifiFaultDetectIv = 2131302199;
    public static final int wifiFaultDetectLl = 2131302200;
    public static final int wifiLostDelayLl = 2131302201;
    public static final int wifiLostDelayTv = 2131302202;
    public static final int wifiRv = 2131302203;
    public static final int wifi_error = 2131302204;
    public static final int wifi_generate_textview = 2131302205;
    public static final int wifi_history_flow_textview = 2131302206;
    public static final int wifi_info_iv = 2131302207;
    public static final int wifi_info_layout = 2131302208;
    public static final int wifi_month_flow_textview = 2131302209;
    public static final int wifi_name = 2131302210;
    public static final int wifi_name_edittext = 2131302211;
    public static final int wifi_name_et = 2131302212;
    public static final int wifi_name_tv = 2131302213;
    public static final int wifi_password_edittext = 2131302214;
    public static final int wifi_pwd = 2131302215;
    public static final int wifi_pwd_et = 2131302216;
    public static final int wifi_qr_generate_layout = 2131302217;
    public static final int wifi_signal_iv = 2131302218;
    public static final int wifi_singnal_img = 2131302219;
    public static final int wifi_ssid = 2131302220;
    public static final int wifi_status_tv = 2131302221;
    public static final int wifi_title_textview = 2131302222;
    public static final int wifi_today_flow_textview = 2131302223;
    /**
     * Names sort as text, not by mode number. window_mode_12 (2131302225) and window_mode_16
     * (2131302226) come before window_mode_4 (2131302227), and window_mode_9 is last at
     * 2131302228. A mode number cannot be turned into its id by adding it to window_mode_1. The
     * same holds for the window_mode_option_ fields, which run 2131302229 to 2131302233 in that
     * same order.
     */
    public static final int window_mode_1 = 2131302224;
    public static final int window_mode_12 = 2131302225;
    public static final int window_mode_16 = 2131302226;
    public static final int window_mode_4 = 2131302227;
    public static final int window_mode_9 = 2131302228;
    public static final int window_mode_option_1 = 2131302229;
    public static final int window_mode_option_12 = 2131302230;
    public static final int window_mode_option_16 = 2131302231;
    public static final int window_mode_option_4 = 2131302232;
    public static final int window_mode_option_9 = 2131302233;
    public static final int wiredNetworkFaultDetectIv = 2131302234;
    public static final int wiredNetworkFaultDetectLl = 2131302235;
    public static final int wired_btn = 2131302236;
    public static final int wired_connect_failed_tips = 2131302237;
    public static final int wired_connection = 2131302238;
    public static final int wired_net_scroll_view = 2131302239;
    public static final int wired_net_tv_error = 2131302240;
    public static final int wirelessOutputManagementIv = 2131302241;
    public static final int wirelessOutputManagementLl = 2131302242;
    public static final int wirelessRecyclerView = 2131302243;
    public static final int wireless_bar = 2131302244;
    public static final int wireless_device_list_tab = 2131302245;
    public static final int wireless_device_list_tab_indicator = 2131302246;
    public static final int wish_content_tv = 2131302247;
    public static final int wish_crate_time_tv = 2131302248;
    public static final int wish_layout = 2131302249;
    public static final int wish_list = 2131302250;
    public static final int wish_user_tv = 2131302251;
    public static final int withFaultDetectDescTv = 2131302252;
    public static final int withFaultDetectRv = 2131302253;
    public static final int withFaultDetectStateIv = 2131302254;
    public static final int withText = 2131302255;
    public static final int withinBounds = 2131302256;
    public static final int without_mask_switch = 2131302257;
    public static final int workDetailTv = 2131302258;
    public static final int wrap = 2131302259;
    public static final int wrap_content = 2131302260;
    public static final int wrap_content_constrained = 2131302261;
    public static final int wrap_layout = 2131302262;
    public static final int wrap_reverse = 2131302263;
    public static final int wrapper_controls = 2131302264;
    public static final int wrapper_reset_rotate = 2131302265;
    public static final int wrapper_rotate_by_angle = 2131302266;
    public static final int wrapper_states = 2131302267;
    public static final int write_wish_iv = 2131302268;
    public static final int x_left = 2131302269;
    public static final int x_right = 2131302270;
    public static final int x_tv = 2131302271;
    public static final int y_tv = 2131302272;
    public static final int year = 2131302273;
    public static final int yearTv = 2131302274;
    public static final int z_tv = 2131302275;
    public static final int zero_channel_btn = 2131302276;
    public static final int zero_channel_iv = 2131302277;
    public static final int zero_channel_layout = 2131302278;
    public static final int zero_channel_name_tv = 2131302279;
    public static final int zero_corner_chip = 2131302280;
    public static final int zero_tv = 2131302281;
    public static final int zerochannel_switch_layout = 2131302282;
    public static final int zoneAlarmEventGl = 2131302283;
    public static final int zoneAlarmEventTimeIntervalFilterLl = 2131302284;
    public static final int zoneAlarmEventTimeIntervalFilterTv = 2131302285;
    public static final int zoneOptionRv = 2131302286;
    public static final int zoneRv = 2131302287;
    public static final int zoneSubSysLl = 2131302288;
    public static final int zoneSubSysTv = 2131302289;
    public static final int zoneSwitchLl = 2131302290;
    public static final int zoneTestIv = 2131302291;
    public static final int zoneTestTipIv = 2131302292;
    public static final int zoneTestTipLl = 2131302293;
    public static final int zoneZoneLl = 2131302294;
    public static final int zoneZoneTv = 2131302295;
    public static final int zone_bar = 2131302296;
    public static final int zone_ll = 2131302297;
    public static final int zoom = 2131302298;
    public static final int zoomLayout = 2131302299;
    public static final int zoom_gallery_calling_detail = 2131302300;
    public static final int zoom_gallery_event_detail = 2131302301;
    public static final int zoom_gallery_event_detail_indicator = 2131302302;

    static {
        // Runs once, when the class is initialized, for example the first time one of the blank
        // finals above is read. Reading only the constant fields does not trigger it. No
        // assignment here reads another field, so the order of these lines has no effect on the
        // values. Each blank final above needs exactly one line here: a second assignment to the
        // same name, or a missing one, stops compilation.
        activate_pwd = 2131296385;
        activate_state = 2131296387;
        activate_test = 2131296388;
        add_address_btn = 2131296402;
        address_list = 2131296422;
        aes_mode = 2131296427;
        agreed_button = 2131296435;
        app_gv = 2131296542;
        app_hc = 2131296543;
        app_hilook = 2131296544;
        app_inv = 2131296546;
        app_market_evaluate_reset = 2131296547;
        app_other = 2131296548;
        app_prama = 2131296549;
        bt_clear_dangerous_device_24_hour_cache = 2131296814;
        btn_clear = 2131296854;
        btn_custom = 2131296858;
        btn_finish_select = 2131296864;
        btn_reset = 2131296875;
        btn_test0 = 2131296882;
        btn_test1 = 2131296883;
        btn_test2 = 2131296884;
        btn_test3 = 2131296885;
        btn_test4 = 2131296886;
        btn_test5 = 2131296887;
        btn_test6 = 2131296888;
        btn_test7 = 2131296889;
        button_answer = 2131296899;
        button_refuse = 2131296904;
        cancel_btn = 2131296948;
        change_api_btn = 2131297049;
        clear_area_id_btn = 2131297162;
        clear_ax_pro_cap = 2131297164;
        clear_log = 2131297169;
        clear_rfsession = 2131297170;
        clear_session = 2131297172;
        client_switch_confirm_btn = 2131297177;
        client_type = 2131297178;
        content = 2131297328;
        cur_client_type = 2131297375;
        del_verify_bt = 2131297459;
        entrance_finger_reset = 2131297883;
        et_container = 2131297912;
        et_custom = 2131297913;
        et_device_serial = 2131297916;
        et_stream_pwd = 2131297958;
        experience_immediately_btn = 2131298021;
        finish_btn = 2131298092;
        flutter_test = 2131298148;
        from_tv = 2131298169;
        guest_login = 2131298246;
        guest_login_help = 2131298248;
        hc_company_logo_layout = 2131298268;
        hc_loading_1 = 2131298269;
        hc_loading_2 = 2131298270;
        hc_loading_3 = 2131298271;
        hc_server_set = 2131298272;
        hc_server_state = 2131298273;
        help = 2131298292;
        http_port = 2131298348;
        icon_iv = 2131298371;
        image_loading_pb = 2131298392;
        in_ll = 2131298446;
        in_viewpager = 2131298447;
        input_client_no = 2131298476;
        input_client_type = 2131298477;
        invalid_rfsession = 2131298513;
        invalid_session = 2131298514;
        ip_address = 2131298519;
        is_add_zero = 2131298533;
        is_open_server = 2131298534;
        iv_custom_notify = 2131298650;
        ll_custom_notify = 2131299023;
        ll_header_container = 2131299034;
        loading_version = 2131299097;
        log_out = 2131299119;
        login_button = 2131299121;
        logo = 2131299128;
        main_content = 2131299416;
        many_request_btn = 2131299457;
        message_item_layout = 2131299528;
        message_no_tv = 2131299531;
        name_tv = 2131299666;
        navi_bar = 2131299667;
        next_btn = 2131299695;
        notify_layout = 2131299758;
        oem_loading = 2131299770;
        office_iv = 2131299772;
        operate_code = 2131299829;
        pass_through_is_api_test = 2131299905;
        play_type_setting = 2131299981;
        playback_debug = 2131299989;
        process_detail_btn = 2131300044;
        push_type_test = 2131300135;
        react_native_bundle_info = 2131300188;
        reget_tv = 2131300254;
        reget_verify_code_tv = 2131300255;
        register_button = 2131300260;
        reset_address_btn = 2131300377;
        rfsession_tv = 2131300407;
        saas_api_test = 2131300545;
        select_api_domain = 2131300690;
        select_client_rg = 2131300694;
        select_country = 2131300696;
        server_address_tv = 2131300743;
        session_tv = 2131300755;
        skip_tv = 2131300869;
        sms_code_et = 2131300884;
        stream_save = 2131300977;
        support_btn = 2131301011;
        support_security_btn = 2131301012;
        sw_enable_local_dump = 2131301019;
        switch_cloud_download = 2131301031;
        switch_fish_eye_debug = 2131301032;
        switch_live_play = 2131301034;
        switch_rn_page = 2131301041;
        switch_set_batch_upgrade_threshhold = 2131301042;
        switch_simulation_dangerous_device = 2131301043;
        tab_convergence_layout = 2131301064;
        tab_message_layout = 2131301072;
        tab_more_layout = 2131301075;
        tab_myvstone_layout = 2131301078;
        title = 2131301253;
        title_bar = 2131301261;
        token_container = 2131301301;
        tv_cas_star_v4_certified = 2131301481;
        tv_current = 2131301521;
        tv_current_push_type = 2131301526;
        tv_current_push_url = 2131301528;
        tv_custom_notify_bottom = 2131301535;
        tv_custom_notify_top = 2131301536;
        tv_iso_27701_2019_certified = 2131301650;
        tv_label = 2131301686;
        tv_message_guide_next = 2131301723;
        tv_push_result = 2131301810;
        tv_push_type_label = 2131301813;
        tv_result = 2131301826;
        tv_security_certificate_tv = 2131301852;
        tv_selected_country = 2131301857;
        tv_server_push_url = 2131301861;
        tv_skip = 2131301875;
        tv_support_saas_services = 2131301899;
        tv_support_saas_services_entrance = 2131301900;
        tv_test_push_url = 2131301913;
        tv_tip = 2131301922;
        user_experience_plan_content_tv = 2131302024;
        user_experience_plan_sub_title = 2131302025;
        user_experience_plan_title = 2131302026;
        verify_code_et = 2131302053;
        verify_code_tip_tv = 2131302058;
        verify_hardware_tip_tv = 2131302061;
    }
}
