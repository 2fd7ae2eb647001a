package unnamed;

/**
 * Holds int view IDs, one field per name, in ASCII name order (so "tv_userName_account_value"
 * sorts between "tv_user" and "tv_user_disable", because 'N' comes before '_'). Where a field is
 * given a value here, the values rise with the names. Every field with an initializer is a
 * compile-time constant, so javac copies its number into each class that reads it. Changing a
 * number here does not reach those classes until they are recompiled as well.
 */
public final class ViewIds4 {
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
}
