package unnamed;

// Resource ids of views.
public final class ViewIds4 {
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
}
