package unnamed;

/**
 * View identifiers from sensitivity_close through textinput_prefix_text.
 */
public final class ViewIds4 {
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
}
