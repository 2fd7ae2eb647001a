package unnamed;

/**
 * Holder for view id constants. Every initialized value here has 0x7f09 in its upper 16 bits.
 * Declarations run in ascending value and also in ascending ASCII name order. In that order
 * uppercase letters sort before '_' and '_' sorts before lowercase, so faultSubEventTypeTv comes
 * before fault_indicator. Keep that order when editing so a value can still be found by name.
 * Because each field is a static final int with a constant initializer, it is a compile-time
 * constant. It may be used as a switch case label, and it is copied into every class that
 * references it. A changed value therefore reaches a caller only after that caller is recompiled.
 */
public final class ViewIds4 {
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
    public static final int hc_loading_1;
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
}
