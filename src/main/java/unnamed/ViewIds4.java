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
    public static final int activate_pwd;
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
}
