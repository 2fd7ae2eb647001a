package unnamed;

/**
 * ID定义类
 */
public final class ViewIds4 {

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
}
