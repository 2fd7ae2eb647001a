package unnamed;

/**
 * Holds one int per view name. Values increase with the name, compared character by character by
 * code, so uppercase letters and digits sort before '_' and lowercase letters. For example,
 * videoResolutionTv (2131302085) comes before video_file_watermark1 (2131302086). activate_pwd
 * (2131296385) is the lowest value and zoom_gallery_event_detail_indicator (2131302302) the
 * highest. No two fields share a value, so each name can be told apart by value alone; a duplicate
 * would make two names indistinguishable.
 */
public final class ViewIds4 {
    /**
     * The fields from here through user_experience_plan_title are blank finals. Each must be
     * assigned exactly once in the static block below, or the class will not compile. They are not
     * constant expressions, so other classes read them at run time. A change made in the static
     * block reaches callers without recompiling them. These fields cannot be used as case labels
     * in a switch.
     */
    public static final int activate_pwd;
    public static final int activate_state;
    public static final int activate_test;
    public static final int add_address_btn;
    public static final int address_list;
    public static final int aes_mode;
    public static final int agreed_button;
    public static final int app_gv;
    public static final int app_hc;
    public static final int app_hilook;
    public static final int app_inv;
    public static final int app_market_evaluate_reset;
    public static final int app_other;
    public static final int app_prama;
    public static final int bt_clear_dangerous_device_24_hour_cache;
    public static final int btn_clear;
    public static final int btn_custom;
    public static final int btn_finish_select;
    public static final int btn_reset;
    /**
     * btn_test0 through btn_test7 hold consecutive values 2131296882 to 2131296889, so btn_test0 +
     * n matches btn_testn for n from 0 to 7. For example, btn_test0 + 3 = 2131296885 = btn_test3.
     * That holds only while all eight stay consecutive in the static block.
     */
    public static final int btn_test0;
    public static final int btn_test1;
    public static final int btn_test2;
    public static final int btn_test3;
    public static final int btn_test4;
    public static final int btn_test5;
    public static final int btn_test6;
    public static final int btn_test7;
    public static final int button_answer;
    public static final int button_refuse;
    public static final int cancel_btn;
    public static final int change_api_btn;
    public static final int clear_area_id_btn;
    public static final int clear_ax_pro_cap;
    public static final int clear_log;
    public static final int clear_rfsession;
    public static final int clear_session;
    public static final int client_switch_confirm_btn;
    public static final int client_type;
    public static final int content;
    public static final int cur_client_type;
    public static final int del_verify_bt;
    public static final int entrance_finger_reset;
    public static final int et_container;
    public static final int et_custom;
    public static final int et_device_serial;
    public static final int et_stream_pwd;
    public static final int experience_immediately_btn;
    public static final int finish_btn;
    public static final int flutter_test;
    public static final int from_tv;
    public static final int guest_login;
    public static final int guest_login_help;
    public static final int hc_company_logo_layout;
    /**
     * hc_loading_1 to hc_loading_3 are consecutive (2131298269, 2131298270, 2131298271), and
     * hc_server_set and hc_server_state continue the run at 2131298272 and 2131298273.
     */
    public static final int hc_loading_1;
    public static final int hc_loading_2;
    public static final int hc_loading_3;
    public static final int hc_server_set;
    public static final int hc_server_state;
    public static final int help;
    public static final int http_port;
    public static final int icon_iv;
    public static final int image_loading_pb;
    public static final int in_ll;
    public static final int in_viewpager;
    public static final int input_client_no;
    public static final int input_client_type;
    public static final int invalid_rfsession;
    public static final int invalid_session;
    public static final int ip_address;
    public static final int is_add_zero;
    public static final int is_open_server;
    public static final int iv_custom_notify;
    public static final int ll_custom_notify;
    public static final int ll_header_container;
    public static final int loading_version;
    public static final int log_out;
    public static final int login_button;
    public static final int logo;
    public static final int main_content;
    public static final int many_request_btn;
    public static final int message_item_layout;
    public static final int message_no_tv;
    public static final int name_tv;
    public static final int navi_bar;
    public static final int next_btn;
    public static final int notify_layout;
    public static final int oem_loading;
    public static final int office_iv;
    public static final int operate_code;
    public static final int pass_through_is_api_test;
    public static final int play_type_setting;
    public static final int playback_debug;
    public static final int process_detail_btn;
    public static final int push_type_test;
    public static final int react_native_bundle_info;
    public static final int reget_tv;
    public static final int reget_verify_code_tv;
    public static final int register_button;
    public static final int reset_address_btn;
    public static final int rfsession_tv;
    public static final int saas_api_test;
    public static final int select_api_domain;
    public static final int select_client_rg;
    public static final int select_country;
    public static final int server_address_tv;
    public static final int session_tv;
    public static final int skip_tv;
    public static final int sms_code_et;
    public static final int stream_save;
    public static final int support_btn;
    public static final int support_security_btn;
    public static final int sw_enable_local_dump;
    public static final int switch_cloud_download;
    public static final int switch_fish_eye_debug;
    public static final int switch_live_play;
    public static final int switch_rn_page;
    public static final int switch_set_batch_upgrade_threshhold;
    public static final int switch_simulation_dangerous_device;
    public static final int tab_convergence_layout;
    public static final int tab_message_layout;
    public static final int tab_more_layout;
    public static final int tab_myvstone_layout;
    public static final int title;
    public static final int title_bar;
    public static final int token_container;
    public static final int tv_cas_star_v4_certified;
    public static final int tv_current;
    public static final int tv_current_push_type;
    public static final int tv_current_push_url;
    public static final int tv_custom_notify_bottom;
    public static final int tv_custom_notify_top;
    public static final int tv_iso_27701_2019_certified;
    public static final int tv_label;
    public static final int tv_message_guide_next;
    public static final int tv_push_result;
    public static final int tv_push_type_label;
    public static final int tv_result;
    public static final int tv_security_certificate_tv;
    public static final int tv_selected_country;
    public static final int tv_server_push_url;
    public static final int tv_skip;
    public static final int tv_support_saas_services;
    public static final int tv_support_saas_services_entrance;
    public static final int tv_test_push_url;
    public static final int tv_tip;
    public static final int user_experience_plan_content_tv;
    public static final int user_experience_plan_sub_title;
    public static final int user_experience_plan_title;
    public static final int verify_code_et;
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
