package unnamed;

/**
 * Holds int constants only, one per name, so the compiler cannot tell one id from another or from
 * any other int: passing the wrong constant, or a plain literal, still type-checks. Every field
 * initialised with a literal is a compile-time constant, and Java copies its value into each class
 * that reads it. After changing a value here, recompile every user, or the users will keep the old
 * number. The class is final, so it cannot be subclassed to add ids.
 */
public final class ViewIds5 {


    /**
     * Values rise with the names in character-code order, and no two fields shown share a value.
     * Upper-case names sort before lower-case ones, which is why TextView03 (2131296282) comes
     * before able_to_remote_Log_switch (2131296286). Keep new values distinct. If two names shared
     * a number, any lookup that compares ints could not tell them apart.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int BaseQuickAdapter_databinding_support = 2131296259;

    public static final int BaseQuickAdapter_dragging_support = 2131296260;

    public static final int BaseQuickAdapter_swiping_support = 2131296261;

    public static final int BaseQuickAdapter_viewholder_support = 2131296262;

    /**
     * Ids are not contiguous. 2131296263 is skipped between BaseQuickAdapter_viewholder_support
     * (2131296262) and Cam_X (2131296264), and several such gaps follow. Counting entries from the
     * top does not give an id.
     */
    public static final int Cam_X = 2131296264;

    public static final int CropOverlayView = 2131296265;

    public static final int CropProgressBar = 2131296266;

    public static final int FILL = 2131296267;


    public static final int ImageView_image = 2131296269;

    public static final int NO_DEBUG = 2131296271;

    public static final int SHOW_ALL = 2131296274;

    public static final int SHOW_PATH = 2131296275;

    public static final int SHOW_PROGRESS = 2131296276;

    public static final int STROKE = 2131296277;

    public static final int TOP_END = 2131296279;

    public static final int TOP_START = 2131296280;

    public static final int TextView01 = 2131296281;

    public static final int TextView03 = 2131296282;

    /**
     * Lower-case names start here. Their values keep rising past the last upper-case entry,
     * 2131296281 for TextView01 and 2131296282 for TextView03, with a gap up to 2131296286.
     */
    public static final int able_to_remote_Log_switch = 2131296286;

    public static final int able_to_remote_Log_tv = 2131296287;

    public static final int abnormalView = 2131296292;

    public static final int abnormal_alarm_switch = 2131296293;

    public static final int acPowerFailureDetectTimeLl;

    public static final int acPowerFailureDetectTimeTv;

    public static final int accelerate = 2131296298;

    public static final int accessibility_action_clickable_span = 2131296300;

    /**
     * These 32 constants follow string order, not numeric suffix order: _0, _1, _10 ... _19, _2,
     * _20 ... _29, _3, _30, _31, _4 ... _9. Indexing them as action_0 + n only works for n = 0 and
     * n = 1.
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
     * A worked case of the string ordering above. accessibility_custom_action_1 + 1 is 2131296304,
     * which is accessibility_custom_action_10. The constant for _2 is 2131296314, ten further on.
     * Map an index to these through an explicit table, not through arithmetic.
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

    public static final int accountEt = 2131296339;

    public static final int account_info_layout = 2131296345;

    public static final int action0 = 2131296352;

    /**
     * actionDown, actionDownUp and actionUp are not neighbours in value. actionIv (2131296357)
     * sorts between them, and gaps surround it, so actionUp is 2131296364, not actionDownUp + 1.
     */
    public static final int actionDown = 2131296354;

    public static final int actionDownUp = 2131296355;

    public static final int actionIv = 2131296357;

    public static final int actionUp = 2131296364;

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

    public static final int actions = 2131296382;

    public static final int activateBtn = 2131296383;

    public static final int activateNext = 2131296384;

    public static final int activate_pwd_status_cb = 2131296386;

    public static final int activateing_layout = 2131296389;

    public static final int active_delay = 2131296390;

    public static final int activity_chooser_view_content = 2131296391;

    public static final int add = 2131296395;

    public static final int addBtn = 2131296396;

    public static final int addCameraContainer = 2131296397;

    public static final int addLinkageEventTypeEmptyRl = 2131296398;

    public static final int addLinkageEventTypeLl;

    public static final int addPhoneBtn;

    public static final int addWifiRl = 2131296401;

    public static final int add_btn;

    public static final int add_btn_success;

    public static final int add_cant_connect = 2131296405;

    public static final int add_completed_tv = 2131296407;

    public static final int add_defend_iv;

    public static final int add_defend_state_layout = 2131296409;

    public static final int add_device_cloud_tv = 2131296410;

    public static final int add_device_iv = 2131296411;

    public static final int add_device_tips = 2131296412;

    public static final int add_progress;

    public static final int add_state_tv;

    public static final int add_success_iv;

    public static final int addr_copy_iv = 2131296419;

    public static final int adjust_height = 2131296424;

    public static final int adjust_width = 2131296425;

    public static final int afterRecordTimeLl;

    public static final int afterRecordTimeTv;

    public static final int agreeTv = 2131296432;

    public static final int agree_deal_cb = 2131296434;

    public static final int alarmCombineModeLl = 2131296441;

    public static final int alarmCombineModeTv = 2131296442;

    public static final int alarmContactStatusLl = 2131296443;

    public static final int alarmContactStatusTv = 2131296444;

    public static final int alarmGl;

    public static final int alarmLayout = 2131296446;

    public static final int alarmPulseDurationLl = 2131296447;

    public static final int alarmPulseDurationTv = 2131296448;

    public static final int alarmRelayModeLl = 2131296449;

    public static final int alarmRelayModeTv = 2131296450;

    public static final int alarmSubEventTypeLl;

    public static final int alarmSubEventTypeTv;

    public static final int alarmSubSysLl;

    public static final int alarmSubSysStatusIv = 2131296454;

    public static final int alarmSubSysStatusLl = 2131296455;

    public static final int alarmSubSysTv;

    public static final int alarmTamperCb;

    public static final int alarmTamperLl;

    public static final int alarmTamperNewCb;

    public static final int alarmTamperNewLl;

    public static final int alarmTamperNewTv;

    public static final int alarmTamperTv;

    public static final int alarmTimeLl;

    public static final int alarmTimeTv;

    public static final int alarmTypeColor = 2131296465;

    public static final int alarmVoicePromptGl;

    public static final int alarmVoicePromptIv;

    public static final int alarmVoicePromptLl;

    public static final int alarmVoicePromptTipTv;

    public static final int alarm_buzzer = 2131296470;

    public static final int alarm_item = 2131296471;

    public static final int alarm_led_item = 2131296472;

    public static final int alarm_linked_event = 2131296473;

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

    public static final int alarm_valume_container;

    public static final int alarm_valume_lable;

    public static final int alarm_valume_value;

    public static final int alarm_voice = 2131296490;

    public static final int alarm_volume_item = 2131296491;

    public static final int alarmhost_name;

    public static final int alertEventTypeDescTv = 2131296499;

    public static final int alertTitle = 2131296500;

    public static final int alignBounds = 2131296506;

    public static final int alignMargins = 2131296507;

    public static final int aligned = 2131296508;

    public static final int all = 2131296509;

    public static final int allSelectCb;

    public static final int allStates = 2131296513;

    public static final int all_button_edit_layout = 2131296514;

    public static final int all_button_edit_title = 2131296515;

    public static final int all_button_list = 2131296516;

    public static final int all_permission_selected_button = 2131296518;

    public static final int always = 2131296520;

    public static final int anim_image = 2131296528;

    public static final int animateToEnd = 2131296529;

    public static final int animateToStart = 2131296530;

    public static final int animation_view = 2131296532;

    public static final int animation_view_failed = 2131296533;

    public static final int antiClockwise = 2131296535;

    public static final int anticipate = 2131296536;

    public static final int ap_connect_layout = 2131296537;

    public static final int ap_gif_iv = 2131296538;

    public static final int ap_layout = 2131296539;

    public static final int apnEdt;

    public static final int apnLl = 2131296541;

    public static final int app_icon_iv = 2131296545;

    public static final int arc = 2131296550;

    public static final int arcControlCb = 2131296551;

    public static final int arc_device_layout = 2131296552;

    public static final int arc_device_list_recyclerview = 2131296553;

    public static final int arc_device_name_tv = 2131296554;

    public static final int arc_device_type_iv = 2131296555;

    public static final int arc_list_load_more_tv = 2131296557;

    public static final int arc_policy_status_iv = 2131296559;

    public static final int arc_service_layout = 2131296560;

    public static final int arc_textview = 2131296561;

    public static final int areaRv;

    public static final int area_empty_ll = 2131296568;

    public static final int area_layout = 2131296572;

    public static final int area_list = 2131296573;

    public static final int area_retry = 2131296575;

    public static final int area_select_sidebar = 2131296576;

    public static final int area_shadow = 2131296577;

    public static final int armAuthLl;

    public static final int armAuthTv;

    public static final int armContactStatusLl = 2131296580;

    public static final int armContactStatusTv = 2131296581;

    public static final int armFaultAlertIv = 2131296582;

    public static final int armGl;

    public static final int armLedIv = 2131296584;

    public static final int armPulseDurationLl = 2131296585;

    public static final int armPulseDurationTv = 2131296586;

    public static final int armRelayModeLl = 2131296587;

    public static final int armRelayModeTv = 2131296588;

    public static final int armStopIv = 2131296589;

    public static final int armSubEventTypeLl = 2131296590;

    public static final int armSubEventTypeTv = 2131296591;

    public static final int armSubSysLl;

    public static final int armSubSysStatusIv;

    public static final int armSubSysStatusLl;

    public static final int armSubSysTv;

    public static final int arm_disarm_buzzer_item = 2131296596;

    public static final int arm_disarm_buzzer_switch;

    public static final int arm_disarm_config = 2131296598;

    public static final int arm_disarm_led_item = 2131296599;

    public static final int arm_disarm_led_switch;

    public static final int arm_key_item = 2131296601;

    public static final int arm_led = 2131296602;

    public static final int aroundAlarmLaterTimeLl;

    public static final int aroundAlarmLaterTimeTv;

    public static final int arrow_left = 2131296609;

    public static final int arrow_right = 2131296612;

    public static final int arrow_tv = 2131296615;

    public static final int asConfigured = 2131296617;

    public static final int associateAreaLl;

    public static final int associateAreaTv;

    public static final int associateExtDeviceGl = 2131296623;

    public static final int associateExtDeviceTv = 2131296624;

    public static final int async = 2131296625;

    public static final int attendanceControlCb = 2131296629;

    public static final int attendance_logo = 2131296637;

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

    public static final int auto_focus = 2131296667;

    public static final int automatic = 2131296669;

    public static final int auxPowerSil = 2131296670;

    /**
     * Ordered by name, not by place value. The sequence runs hundred, hundred_thousand, million,
     * one, ten, ten_thousand, thousand, that is 2131296671 to 2131296677. Code that walks digit
     * positions must pick each constant by name. Stepping from available_enter_num_one by +1 lands
     * on ten, but stepping by -1 lands on million.
     */
    public static final int available_enter_num_hundred = 2131296671;

    public static final int available_enter_num_hundred_thousand = 2131296672;

    public static final int available_enter_num_million = 2131296673;

    public static final int available_enter_num_one = 2131296674;

    public static final int available_enter_num_ten = 2131296675;

    public static final int available_enter_num_ten_thousand = 2131296676;

    public static final int available_enter_num_thousand = 2131296677;

    public static final int available_enter_people_title_tv = 2131296678;

    public static final int ax2_tag_info = 2131296679;

    public static final int ax2_tag_position = 2131296680;

    public static final int axpro_device_permission_label = 2131296681;

    public static final int axpro_device_permission_list = 2131296682;

    public static final int back_btn;

    public static final int background_iv = 2131296690;

    public static final int background_view;

    public static final int backup_enable = 2131296693;

    public static final int barrier = 2131296698;

    public static final int base_center_title = 2131296701;

    /**
     * These four are consecutive: item0 is 2131296702 and item3 is 2131296705. base_channel_item0
     * + n therefore matches item n for n from 0 to 3 with the current values. A new name that
     * sorts between them would shift the later ones and break that sum.
     */
    public static final int base_channel_item0 = 2131296702;

    public static final int base_channel_item1 = 2131296703;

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

    public static final int become_official_user_btn = 2131296718;

    public static final int become_official_user_hint = 2131296719;

    public static final int beginning = 2131296721;

    public static final int benefit_obtain_method_content = 2131296725;

    public static final int benefit_obtain_method_title = 2131296726;

    /**
     * Each benefits group of three is consecutive, for example content_tv_1..3 =
     * 2131296727..2131296729. The groups are interleaved by name. content_tv_3 is followed by iv_1
     * (2131296730), not by a second content field, so adding 3 moves to the next group.
     */
    public static final int benefits_item_content_tv_1 = 2131296727;

    public static final int benefits_item_content_tv_2 = 2131296728;

    public static final int benefits_item_content_tv_3 = 2131296729;

    public static final int benefits_item_iv_1 = 2131296730;

    public static final int benefits_item_iv_2 = 2131296731;

    public static final int benefits_item_iv_3 = 2131296732;

    /**
     * layout_1..3 are 2131296733..2131296735, and subtitle_tv_1..3 follow directly at
     * 2131296736..2131296738. The suffix number alone does not locate a field across groups.
     */
    public static final int benefits_item_layout_1 = 2131296733;

    public static final int benefits_item_layout_2 = 2131296734;

    public static final int benefits_item_layout_3 = 2131296735;

    public static final int benefits_item_subtitle_tv_1 = 2131296736;

    public static final int benefits_item_subtitle_tv_2 = 2131296737;

    public static final int benefits_item_subtitle_tv_3 = 2131296738;

    public static final int benefits_layout = 2131296739;

    public static final int benefits_title = 2131296740;

    /**
     * benefits_tv_1..3 are 2131296741..2131296743. They sort after benefits_title (2131296740),
     * because "ti" comes before "tv" in character order.
     */
    public static final int benefits_tv_1 = 2131296741;

    public static final int benefits_tv_2 = 2131296742;

    public static final int benefits_tv_3 = 2131296743;

    public static final int bestChoice = 2131296744;

    public static final int bg_led_item = 2131296747;

    public static final int bind_btn = 2131296748;

    public static final int bind_title_tv = 2131296749;

    public static final int black_white_night__seekbar_layout = 2131296750;

    public static final int black_white_night_cb = 2131296751;

    public static final int black_white_night_layout = 2131296752;

    public static final int black_white_night_seekbar = 2131296753;

    public static final int blocking = 2131296754;

    public static final int blur_layout = 2131296755;

    /**
     * bottom (2131296756) and bottomLayout (2131296757) come before every bottom_ name. Upper-case
     * 'L' has a lower character code than '_', so bottomLayout sorts ahead of bottom_alert_tv
     * (2131296760).
     */
    public static final int bottom = 2131296756;

    public static final int bottomLayout = 2131296757;

    public static final int bottom_alert_tv = 2131296760;

    public static final int bottom_arc_device_layout = 2131296761;

    public static final int bottom_arc_device_name_tv = 2131296762;

    public static final int bottom_arc_device_type_iv = 2131296763;

    public static final int bottom_arc_policy_status_iv = 2131296764;

    public static final int bottom_arc_service_iv = 2131296765;

    public static final int bottom_arc_service_layout = 2131296766;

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

    public static final int bottom_margin = 2131296782;

    public static final int bottom_modify_device_permission_tv = 2131296783;

    public static final int bottom_operate_layout = 2131296784;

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

    public static final int bottom_policy_third_attendance_label = 2131296796;

    public static final int bottom_policy_third_attendance_textview = 2131296797;

    public static final int bottom_service_pack_status_tv = 2131296800;

    public static final int bottom_service_pack_type_tv = 2131296801;

    public static final int bottom_third_policy_attendance_label = 2131296802;

    public static final int bottom_third_policy_attendance_layout = 2131296803;

    public static final int bottom_tv = 2131296804;

    public static final int bounce = 2131296805;

    public static final int bt_add_complete_need_upgrade = 2131296809;

    public static final int bt_guide_operate = 2131296816;

    public static final int bt_i_know = 2131296817;

    public static final int bt_scan_code_mode_barCode = 2131296835;

    public static final int bt_scan_code_mode_qrCode = 2131296836;

    /**
     * btn (2131296837) is followed by the btnXxx names and then the btn_ names. The camel-case
     * group sorts first for the same character-code reason, so btnSubmit (2131296847) is lower
     * than btn_cancle (2131296852).
     */
    public static final int btn = 2131296837;

    public static final int btnAddCameraSuccess = 2131296838;

    public static final int btnBack = 2131296839;

    public static final int btnCancel = 2131296840;

    public static final int btnLineConnet = 2131296841;

    public static final int btnLineConnetOk = 2131296842;

    public static final int btnNext = 2131296843;

    public static final int btnOperate;

    public static final int btnReset = 2131296845;

    public static final int btnRetry = 2131296846;

    public static final int btnSubmit = 2131296847;

    public static final int btn_add;

    public static final int btn_cancel;

    public static final int btn_cancle = 2131296852;

    public static final int btn_change_chime_type = 2131296853;

    public static final int btn_close = 2131296855;

    public static final int btn_complete = 2131296856;

    public static final int btn_confirm = 2131296857;

    public static final int btn_del = 2131296859;

    public static final int btn_device_repair = 2131296861;

    public static final int btn_exit = 2131296862;

    public static final int btn_finish = 2131296863;

    public static final int btn_know_in_mask_captrue = 2131296865;

    public static final int btn_load;

    public static final int btn_menu = 2131296867;

    public static final int btn_negative = 2131296868;

    public static final int btn_next = 2131296869;

    public static final int btn_population_notification = 2131296870;

    public static final int btn_positive = 2131296871;

    public static final int btn_reject = 2131296873;

}
