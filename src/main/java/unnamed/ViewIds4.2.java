package unnamed;

/**
 * Each field given a literal value is a compile-time constant, so javac copies the number into
 * every class that reads it. Editing a value here without recompiling those readers leaves them
 * holding the old number. Such fields also work as switch case labels. The values rise strictly in
 * ASCII order of the field names: uppercase letters sort before '_', and '_' sorts before
 * lowercase letters. For example, bottomLayout (2131296757) comes before bottom_alert_tv
 * (2131296760) because 'L' is 76 and '_' is 95. New entries that keep this order stay easy to
 * check for collisions.
 */
public final class ViewIds4 {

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

    public static final int btn_test0;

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

}
