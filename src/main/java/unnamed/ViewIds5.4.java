package unnamed;

/**
 * View id constants.
 */
public final class ViewIds5 {
    /**
     * All values here are compile-time constants, so they are copied into every class that reads
     * them. Changing one means recompiling every user, or the users keep the old number. The
     * values rise in declaration order but are not contiguous. For example, import_audio is
     * 0x7f09088d and included is 0x7f090891, three values apart. So an id can never be derived
     * from its neighbour by adding one.
     */
    public static final int import_audio = 0x7f09088d;

    public static final int included = 0x7f090891;

    public static final int index_text = 0x7f090892;

    public static final int indicator;

    public static final int indicator_bottom = 0x7f090894;

    public static final int indicator_flash_layout = 0x7f090895;

    public static final int indicator_top = 0x7f090898;

    public static final int indicator_top_tv = 0x7f090899;

    public static final int info = 0x7f09089b;

    public static final int info_layout = 0x7f09089e;

    public static final int info_textview1 = 0x7f09089f;

    public static final int info_textview2 = 0x7f0908a0;

    public static final int initView;

    public static final int init_device_introduce_tv = 0x7f0908a5;

    public static final int init_open_ap_tv = 0x7f0908a6;

    public static final int input = 0x7f0908a7;

    public static final int inputLinearlayout = 0x7f0908a8;

    public static final int inputParamTv = 0x7f0908a9;

    public static final int inputTv = 0x7f0908aa;

    public static final int input_hint;

    public static final int input_layout = 0x7f0908af;

    public static final int input_new_pwd_et;

    public static final int input_new_pwd_layout;

    public static final int input_number_layout;

    public static final int input_old_pwd_et;

    public static final int input_old_pwd_layout;

    public static final int installer_info_layout = 0x7f0908be;

    public static final int installer_logo = 0x7f0908c0;

    public static final int installer_name = 0x7f0908c2;

    public static final int intelligentAlarmCb;

    public static final int intelligentAlarmLl;

    public static final int intercom_duration = 0x7f0908c8;

    public static final int intercom_service = 0x7f0908cb;

    public static final int intro_text = 0x7f0908cf;

    public static final int introduction = 0x7f0908d0;

    public static final int invisible = 0x7f0908d3;

    public static final int inward = 0x7f0908d4;

    public static final int ipErrorPointTv = 0x7f0908d5;

    public static final int ipEt = 0x7f0908d6;

    public static final int ip_address_clear = 0x7f0908d8;

    public static final int ip_address_tv = 0x7f0908d9;

    public static final int ip_gateway_clear = 0x7f0908da;

    public static final int ip_gateway_tv = 0x7f0908db;

    public static final int ip_mask_tv = 0x7f0908dc;

    public static final int ipcDisconnectDetectIv;

    public static final int ipcDisconnectDetectLl;

    public static final int ipcLostDelayLl = 0x7f0908df;

    public static final int ipcLostDelayTv = 0x7f0908e0;

    public static final int ipc_name_tv;

    public static final int ipc_restart1 = 0x7f0908e2;

    public static final int ipc_restart2 = 0x7f0908e3;

    public static final int ipc_restart_layout = 0x7f0908e4;

    public static final int isup_pwd_status_cb = 0x7f0908e7;

    public static final int italic = 0x7f0908e8;

    public static final int itbn_switch;

    public static final int item_add_btn = 0x7f0908ea;

    public static final int item_arc_service_devices_num_tv = 0x7f0908eb;

    public static final int item_arc_service_function = 0x7f0908ec;

    public static final int item_button_icon_iv = 0x7f0908ee;

    public static final int item_button_layout = 0x7f0908ef;

    public static final int item_camera_name_textview = 0x7f0908f1;

    public static final int item_check = 0x7f0908f2;

    public static final int item_close_btn = 0x7f0908f3;

    public static final int item_cloud_storage_service_devices_num_tv = 0x7f0908f4;

    public static final int item_cloud_storage_service_function = 0x7f0908f5;

    public static final int item_company_des_textview = 0x7f0908f6;

    public static final int item_device_name_textview = 0x7f0908f9;

    public static final int item_device_type_imageview = 0x7f0908fc;

    public static final int item_health_monitoring_service_devices_num_tv = 0x7f0908fd;

    public static final int item_health_monitoring_service_function = 0x7f0908fe;

    public static final int item_layout = 0x7f090901;

    public static final int item_menu_radio_imageview = 0x7f090902;

    public static final int item_menu_textview = 0x7f090903;

    public static final int item_name = 0x7f090904;

    public static final int item_provider_logo_imageview = 0x7f090909;

    public static final int item_provider_name_imageview = 0x7f09090a;

    public static final int item_provider_name_textview = 0x7f09090b;

    public static final int item_provider_title_layout = 0x7f09090c;

    public static final int item_served_times_this_month_layout = 0x7f09090e;

    public static final int item_served_times_this_month_tv = 0x7f09090f;

    public static final int item_touch_helper_previous_elevation = 0x7f090912;

    public static final int item_trust_service_function = 0x7f090913;

    public static final int item_trust_service_function_devices_num_tv = 0x7f090914;

    public static final int iv = 0x7f090916;

    public static final int iv_access_control_service_function = 0x7f090918;

    public static final int iv_add = 0x7f090919;

    public static final int iv_add_device;

    public static final int iv_alarm = 0x7f09091b;

    public static final int iv_alarm_promot = 0x7f09091c;

    public static final int iv_alarm_recheck = 0x7f09091d;

    public static final int iv_alarming = 0x7f09091e;

    public static final int iv_all_disarm;

    public static final int iv_annoy = 0x7f090920;

    public static final int iv_arm_check = 0x7f090921;

    public static final int iv_arm_disarm_switch;

    public static final int iv_arm_led_indicator = 0x7f090923;

    public static final int iv_arm_status = 0x7f090924;

    public static final int iv_arm_terminal;

    public static final int iv_armed_promot = 0x7f090926;

    public static final int iv_arming_promot = 0x7f090927;

    public static final int iv_arrow;

    public static final int iv_auth = 0x7f09092b;

    public static final int iv_auto_arm;

    public static final int iv_auto_disarm;

    public static final int iv_away_arm;

    public static final int iv_back_common_img_preview = 0x7f090930;

    public static final int iv_background = 0x7f090932;

    public static final int iv_battery;

    public static final int iv_bypass;

    public static final int iv_bypass_arm = 0x7f090936;

    public static final int iv_capture = 0x7f09093a;

    public static final int iv_card = 0x7f09093b;

    public static final int iv_card_func;

    public static final int iv_charge_bg = 0x7f09093f;

    public static final int iv_check;

    public static final int iv_check1;

    public static final int iv_check2;

    public static final int iv_check_operate;

    public static final int iv_check_patrol;

    public static final int iv_check_policy_term = 0x7f090945;

    public static final int iv_checked;

    public static final int iv_chime_enable;

    public static final int iv_clear;

    public static final int iv_clear_alarm = 0x7f09094a;

    public static final int iv_close;

    public static final int iv_cloud_attendance = 0x7f09094c;

    public static final int iv_common_image_preview = 0x7f09094e;

    public static final int iv_common_image_preview_download = 0x7f09094f;

    public static final int iv_common_image_preview_progress = 0x7f090950;

    public static final int iv_configuration_arrow = 0x7f090951;

    public static final int iv_confirm = 0x7f090952;

    public static final int iv_contact;

    public static final int iv_convergence_service_function = 0x7f090954;

    public static final int iv_current_chime_logo = 0x7f090956;

    public static final int iv_current_chime_signal = 0x7f090957;

    public static final int iv_defend_bypass = 0x7f09095d;

    public static final int iv_defend_silent;

    public static final int iv_delete;

    public static final int iv_delete_device_port = 0x7f090960;

    public static final int iv_delete_dns1 = 0x7f090961;

    public static final int iv_delete_dns2 = 0x7f090962;

    public static final int iv_delete_duress = 0x7f090963;

    public static final int iv_delete_gateway = 0x7f090964;

    public static final int iv_delete_http_port = 0x7f090965;

    public static final int iv_delete_ip_address = 0x7f090966;

    public static final int iv_delete_keypad = 0x7f090967;

    public static final int iv_delete_mac = 0x7f090968;

    public static final int iv_delete_mask = 0x7f090969;

    public static final int iv_delete_password = 0x7f09096a;

    public static final int iv_delete_password_confirm = 0x7f09096b;

    public static final int iv_delete_receiver_address = 0x7f09096c;

    public static final int iv_delete_receiver_name = 0x7f09096d;

    public static final int iv_delete_selection_group = 0x7f09096e;

    public static final int iv_delete_selection_time = 0x7f09096f;

    public static final int iv_delete_sender_address = 0x7f090970;

    public static final int iv_delete_sender_name = 0x7f090971;

    public static final int iv_delete_smtp_server_address = 0x7f090972;

    public static final int iv_delete_smtp_server_port = 0x7f090973;

    public static final int iv_delete_user = 0x7f090974;

    public static final int iv_delete_username = 0x7f090975;

    public static final int iv_device;

    public static final int iv_device_image = 0x7f090977;

    public static final int iv_device_move_status = 0x7f09097a;

    public static final int iv_device_type;

    public static final int iv_disarm_check = 0x7f090980;

    public static final int iv_disarmed_promot = 0x7f090981;

    public static final int iv_door_bell;

    public static final int iv_door_status = 0x7f090983;

    public static final int iv_double_knock;

    public static final int iv_down = 0x7f090985;

    public static final int iv_drag = 0x7f090986;

    public static final int iv_eco_mod = 0x7f090987;

    public static final int iv_edit = 0x7f090988;

    public static final int iv_edit_popwindow_close = 0x7f090989;

    public static final int iv_edit_subsys = 0x7f09098a;

    public static final int iv_efficient = 0x7f09098b;

    public static final int iv_en;

    public static final int iv_enable;

    public static final int iv_enable_card;

    public static final int iv_enable_ftp = 0x7f09098f;

    public static final int iv_enable_siren;

    public static final int iv_enable_user;

    public static final int iv_error = 0x7f090993;

    public static final int iv_ethernet;

    public static final int iv_ethernet_fault;

    public static final int iv_except_weekend;

    public static final int iv_external_device_image = 0x7f090999;

    public static final int iv_external_take_photo = 0x7f09099a;

    public static final int iv_ezviz_indicator = 0x7f09099b;

    public static final int iv_fault;

    public static final int iv_fault_indicator = 0x7f09099d;

    public static final int iv_flexibility = 0x7f0909a0;

    public static final int iv_gmt = 0x7f0909a1;

    public static final int iv_guide;

    public static final int iv_heartbeat = 0x7f0909a7;

    public static final int iv_home_bypass;

    public static final int iv_home_bypass_forbid;

    public static final int iv_icon = 0x7f0909ab;

    public static final int iv_introduce;

    public static final int iv_isup_periodic_enable = 0x7f0909ae;

    public static final int iv_item_audio_config_select = 0x7f0909b0;

    public static final int iv_item_audio_config_staus = 0x7f0909b1;

    public static final int iv_laoding = 0x7f0909b7;

    public static final int iv_late_warn;

    public static final int iv_light;

    public static final int iv_linkage_enable;

    public static final int iv_main_power_lost = 0x7f0909be;

    public static final int iv_message_photo = 0x7f0909bf;

    public static final int iv_more = 0x7f0909c0;

    public static final int iv_notice_point;

    public static final int iv_one_key_alarm;

    public static final int iv_operate;

    public static final int iv_operate_output = 0x7f0909cb;

    public static final int iv_operation_close = 0x7f0909cc;

    public static final int iv_operation_pic = 0x7f0909cd;

    public static final int iv_pd = 0x7f0909ce;

    public static final int iv_periodic_enable = 0x7f0909cf;

    public static final int iv_photo = 0x7f0909d0;

    public static final int iv_picture = 0x7f0909d1;

    public static final int iv_play;

    public static final int iv_play_old = 0x7f0909d5;

    public static final int iv_provider_next = 0x7f0909d7;

    public static final int iv_remote_ctrl = 0x7f0909d9;

    public static final int iv_right = 0x7f0909da;

    public static final int iv_save_pwd;

    public static final int iv_security_notice;

    public static final int iv_signal;

    public static final int iv_single_pic_operation_close = 0x7f0909e5;

    public static final int iv_single_pic_operation_pic = 0x7f0909e6;

    public static final int iv_smoke_detector_reset = 0x7f0909e8;

    public static final int iv_sort = 0x7f0909e9;

    public static final int iv_status;

    public static final int iv_stay_arm;

    public static final int iv_switch;

    public static final int iv_switch_output = 0x7f0909ed;

    public static final int iv_system_logo = 0x7f0909ee;

    public static final int iv_tag_video = 0x7f0909ef;

    public static final int iv_tamper = 0x7f0909f0;

    public static final int iv_top = 0x7f0909f3;

    public static final int iv_troubleshooting = 0x7f0909f4;

    public static final int iv_up = 0x7f0909f7;

    public static final int iv_user = 0x7f0909f8;

    public static final int iv_user_device_permission_qa = 0x7f0909f9;

    public static final int iv_video_check = 0x7f0909fa;

    public static final int iv_zonetype = 0x7f0909fd;

    public static final int jumpToEnd = 0x7f0909ff;

    public static final int jumpToStart = 0x7f090a00;

    public static final int keyZoneTriggerStatusTypeGl;

    public static final int keyZoneTriggerStatusTypeTv;

    public static final int keyZoneTriggerTypeGl;

    public static final int keyZoneTriggerTypeTv;

    public static final int key_status_cb = 0x7f090a06;

    public static final int keypad_buzzer_item = 0x7f090a08;

    public static final int keypad_light = 0x7f090a09;

    public static final int keypad_withoutpwd = 0x7f090a0a;

    public static final int lLayout_content;

    public static final int label1 = 0x7f090a0e;

    public static final int label2 = 0x7f090a0f;

    public static final int label_mask = 0x7f090a13;

    public static final int label_view;

    public static final int labeled = 0x7f090a15;

    public static final int lanLostDelayLl = 0x7f090a16;

    public static final int lanLostDelayTv = 0x7f090a17;

    public static final int launch_product_query = 0x7f090a27;

    public static final int layout = 0x7f090a28;

    public static final int layout_add = 0x7f090a29;

    public static final int layout_company_detail = 0x7f090a2c;

    public static final int layout_message_detail_bottom_installer = 0x7f090a2e;

    public static final int layout_message_detail_top_installer = 0x7f090a2f;

    public static final int layout_other_value_added_services_fun = 0x7f090a31;

    public static final int layout_provider_detail = 0x7f090a33;

    public static final int layout_service_overview_fun = 0x7f090a36;

    public static final int layout_service_provider_list = 0x7f090a37;

    public static final int layout_service_provider_statistic_fun = 0x7f090a38;

    public static final int layout_single_service_provider_detail_fun = 0x7f090a39;

    public static final int layout_value_added_services_promote = 0x7f090a3a;

    public static final int led_item = 0x7f090a3d;

    public static final int led_time_item = 0x7f090a3e;

    public static final int left = 0x7f090a3f;

    public static final int leftToRight = 0x7f090a45;

    public static final int left_bottom = 0x7f090a48;

    public static final int left_top = 0x7f090a4f;

    public static final int lid_open_disarm = 0x7f090a51;

    public static final int lifeSecurityCb;

    public static final int lifeSecurityLl;

    public static final int light = 0x7f090a54;

    public static final int light_retry_iv = 0x7f090a55;

    public static final int light_retry_layout = 0x7f090a56;

    public static final int light_switch_layout = 0x7f090a57;

    public static final int limit_button = 0x7f090a59;

    public static final int limit_text = 0x7f090a5b;

    public static final int line;

    public static final int line1 = 0x7f090a5e;

    public static final int line2 = 0x7f090a5f;

    public static final int line3 = 0x7f090a60;

    public static final int lineConnect = 0x7f090a61;

    public static final int lineConnectContainer = 0x7f090a62;

    public static final int lineV = 0x7f090a63;

    public static final int line_bottom = 0x7f090a6d;

    public static final int line_connect_tv = 0x7f090a6f;

    public static final int line_divider;

    public static final int line_view = 0x7f090a73;

    public static final int linear = 0x7f090a74;

    public static final int linkAreaLl = 0x7f090a75;

    public static final int linkAreaTv = 0x7f090a76;

    public static final int linkIv = 0x7f090a7f;

    public static final int linkLl = 0x7f090a80;

    public static final int link_network_btn = 0x7f090a81;

    public static final int link_success = 0x7f090a82;

    public static final int link_wifi_tips = 0x7f090a83;

    public static final int list = 0x7f090a87;

    public static final int listMode = 0x7f090a89;

    public static final int listView;

    public static final int list_item = 0x7f090a8b;

    public static final int list_load_more_tv = 0x7f090a8c;

    public static final int list_view;

    public static final int live_play_container = 0x7f090a96;

    public static final int live_time_textview = 0x7f090a9a;

    /**
     * The 32 live_view_id values fill one contiguous range, 0x7f090a9b to 0x7f090aba (0xaba -
     * 0xa9b = 31). Within that range they follow the names sorted as text, not by number: _0 is
     * 0x7f090a9b, _1 is 0x7f090a9c, _10 is 0x7f090a9d, and _2 is only 0x7f090aa7. The id for slot
     * n is therefore not live_view_id_0 + n. For n = 2 that sum gives 0x7f090a9d, which is
     * live_view_id_10. Map a slot index to its id through these named fields.
     */
    public static final int live_view_id_0 = 0x7f090a9b;

    public static final int live_view_id_1 = 0x7f090a9c;

    public static final int live_view_id_10 = 0x7f090a9d;

    public static final int live_view_id_11 = 0x7f090a9e;

    public static final int live_view_id_12 = 0x7f090a9f;

    public static final int live_view_id_13 = 0x7f090aa0;

    public static final int live_view_id_14 = 0x7f090aa1;

    public static final int live_view_id_15 = 0x7f090aa2;

    public static final int live_view_id_16 = 0x7f090aa3;

    public static final int live_view_id_17 = 0x7f090aa4;

    public static final int live_view_id_18 = 0x7f090aa5;

    public static final int live_view_id_19 = 0x7f090aa6;

    public static final int live_view_id_2 = 0x7f090aa7;

    public static final int live_view_id_20 = 0x7f090aa8;

    public static final int live_view_id_21 = 0x7f090aa9;

    public static final int live_view_id_22 = 0x7f090aaa;

    public static final int live_view_id_23 = 0x7f090aab;

    public static final int live_view_id_24 = 0x7f090aac;

    public static final int live_view_id_25 = 0x7f090aad;

    public static final int live_view_id_26 = 0x7f090aae;

    public static final int live_view_id_27 = 0x7f090aaf;

    public static final int live_view_id_28 = 0x7f090ab0;

    public static final int live_view_id_29 = 0x7f090ab1;

    public static final int live_view_id_3 = 0x7f090ab2;

    public static final int live_view_id_30 = 0x7f090ab3;

    public static final int live_view_id_31 = 0x7f090ab4;

    public static final int live_view_id_4 = 0x7f090ab5;

    public static final int live_view_id_5 = 0x7f090ab6;

    public static final int live_view_id_6 = 0x7f090ab7;

    public static final int live_view_id_7 = 0x7f090ab8;

    public static final int live_view_id_8 = 0x7f090ab9;

    /**
     * live_view_id_9 holds the highest value of the run, 0x7f090aba, even though 31 is the highest
     * index. Treating "largest value" as "last slot" picks slot 9.
     */
    public static final int live_view_id_9 = 0x7f090aba;

    public static final int ll_activate_before = 0x7f090abb;

    public static final int ll_auto_arm;

    public static final int ll_auto_disarm;

    public static final int ll_ddns_container1 = 0x7f090ad0;

    public static final int ll_ddns_container2 = 0x7f090ad1;

    public static final int ll_defend_option_layout = 0x7f090ad2;

    public static final int ll_device_use_permission_container = 0x7f090ad4;

    public static final int ll_encryption_type = 0x7f090ad5;

    public static final int ll_except_weekend;

    public static final int ll_ezviz_network_type = 0x7f090ad7;

    public static final int ll_item_audio_config_select = 0x7f090adb;

    public static final int ll_item_container = 0x7f090add;

    public static final int ll_late_warn;

    public static final int ll_linkage_enable;

    public static final int ll_loading_content = 0x7f090ae2;

    public static final int ll_name = 0x7f090ae3;

    public static final int ll_open_server_deal = 0x7f090ae7;

    public static final int ll_parent = 0x7f090ae8;

    public static final int ll_reset_error = 0x7f090ae9;

    public static final int ll_reset_success = 0x7f090aea;

    public static final int ll_scan_result_add = 0x7f090aeb;

    public static final int ll_sender_address = 0x7f090aed;

    public static final int ll_sender_name = 0x7f090aee;

    public static final int ll_server_auth = 0x7f090aef;

    public static final int ll_set_video_password = 0x7f090af0;

    public static final int ll_share = 0x7f090af1;

    public static final int ll_share_component = 0x7f090af2;

    public static final int ll_smart_chime = 0x7f090af3;

    public static final int ll_smtp_address = 0x7f090af4;

    public static final int ll_smtp_port = 0x7f090af5;

    public static final int ll_super_installer_component = 0x7f090af6;

    public static final int ll_super_installer_permissions = 0x7f090af7;

    public static final int ll_user_name = 0x7f090afb;

    public static final int ll_user_permission_label_container = 0x7f090afc;

    public static final int ll_user_pwd = 0x7f090afd;

    public static final int ll_user_pwd_confirm = 0x7f090afe;

    public static final int ll_user_status = 0x7f090aff;

    public static final int lly1 = 0x7f090b01;

    public static final int llyDevices;

    public static final int load_more_load_end_view = 0x7f090b06;

    public static final int load_more_load_fail_view = 0x7f090b07;

    public static final int load_more_loading_view = 0x7f090b08;

    public static final int loadingLayout = 0x7f090b0b;

    public static final int loading_fail;

    public static final int loading_fail_layout = 0x7f090b10;

    public static final int loading_layout;

    public static final int loading_pb = 0x7f090b15;

    public static final int loading_progress = 0x7f090b16;

    public static final int loading_text = 0x7f090b17;

    public static final int loading_view = 0x7f090b1a;

    public static final int local_alarm_item = 0x7f090b1b;

    public static final int local_device_config_webview = 0x7f090b1c;

    public static final int local_device_layout = 0x7f090b1d;

    public static final int local_device_listview = 0x7f090b1e;

    public static final int locked_time_item = 0x7f090b2e;

    public static final int logo = 0x7f090b38;

    public static final int loop_area = 0x7f090b43;

    public static final int loop_city = 0x7f090b44;

    public static final int loop_data = 0x7f090b45;

    public static final int loop_day = 0x7f090b46;

    public static final int loop_hour = 0x7f090b47;

    public static final int loop_min = 0x7f090b48;

    public static final int loop_month = 0x7f090b49;

    public static final int loop_year = 0x7f090b4b;

    public static final int lottie_layer_name = 0x7f090b4c;

    public static final int low = 0x7f090b4e;

    public static final int low1 = 0x7f090b4f;

    public static final int low2 = 0x7f090b50;

    public static final int low3 = 0x7f090b51;

    public static final int low_temperature_tv = 0x7f090b54;

    public static final int low_threshold_layout = 0x7f090b55;

    public static final int low_threshold_tv = 0x7f090b56;

    public static final int lv_card;

    public static final int lv_language;

    public static final int lv_receiver_info_list = 0x7f090b5a;

    public static final int lv_time;

    public static final int lv_zone_type;

    public static final int ly = 0x7f090b5f;

    public static final int ly_ac_power = 0x7f090b60;

    public static final int ly_account;

    public static final int ly_account_code = 0x7f090b62;

    public static final int ly_add;

    public static final int ly_alarm_duration;

    public static final int ly_alarm_promot = 0x7f090b65;

    public static final int ly_alarm_recheck = 0x7f090b66;

    public static final int ly_alg = 0x7f090b67;

    public static final int ly_all = 0x7f090b68;

    public static final int ly_all_subsys_operate = 0x7f090b69;

    public static final int ly_all_subsys_status;

    public static final int ly_annoy = 0x7f090b6b;

    public static final int ly_ap_config_content;

    /**
     * ly_arc_1 to ly_arc_4 are consecutive and in index order, 0x7f090b6d to 0x7f090b70. For these
     * four, ly_arc_1 + (n - 1) gives ly_arc_n. The live_view_id run shows that a numbered run need
     * not keep that order, so this arithmetic holds only for the values as they stand here.
     */
    public static final int ly_arc_1 = 0x7f090b6d;

    public static final int ly_arc_2 = 0x7f090b6e;

    public static final int ly_arc_3 = 0x7f090b6f;

    public static final int ly_arc_4 = 0x7f090b70;

    public static final int ly_arc_number = 0x7f090b71;

    public static final int ly_area = 0x7f090b72;

    public static final int ly_area_name = 0x7f090b73;

    public static final int ly_arm = 0x7f090b74;

    public static final int ly_arm_disarm;

    public static final int ly_arm_disarm_buzzer;

    public static final int ly_arm_disarm_led;
}
