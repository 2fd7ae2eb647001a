package unnamed;

// View resource identifiers, tv_efficient_title through zone_ll.
public final class ViewIds5 {
  /**
   * Fields are ordered by name, and every initialized value is larger than the one before it. The
   * first value is 2131301575 and the last (zone_ll) is 2131302297, a span of 722 for 447 fields,
   * so some values in that range belong to no field here. No two initialized fields share a value.
   * A new entry has to keep both the name order and the rising values.
   */
  public static final int tv_efficient_title = 2131301575;
  public static final int tv_empty = 2131301576;
  /**
   * A final field with no initializer is not a compile-time constant. It cannot serve as a case
   * label in a switch, and other classes read it when the program runs instead of copying it when
   * compiled. Moving a field between the two forms changes which of those uses compile.
   */
  public static final int tv_en_tip;
  public static final int tv_enable;
  /**
   * tv_empty is 2131301576 and this is 2131301579, a difference of 3 with two fields in between.
   * Order and value agree, but nothing here ties a field without an initializer to a particular
   * number.
   */
  public static final int tv_encryption_type = 2131301579;
  public static final int tv_end_time;
  public static final int tv_error;
  public static final int tv_ethernet;
  public static final int tv_ethernet_text = 2131301584;
  public static final int tv_exit_time;
  public static final int tv_external_add_camera = 2131301588;
  public static final int tv_ezviz_network_type = 2131301589;
  public static final int tv_factory = 2131301590;
  public static final int tv_failed_bottom_tip = 2131301591;
  public static final int tv_failed_top_tip = 2131301592;
  public static final int tv_fault;
  /**
   * The value jumps from 2131301592 (tv_failed_top_tip) to 2131301603 with only tv_fault between
   * them. Values are not dense, so an id cannot be found by adding an offset to a neighbour.
   */
  public static final int tv_filter_title = 2131301603;
  public static final int tv_first;
  public static final int tv_first_function;
  public static final int tv_first_lock;
  public static final int tv_first_lock_function;
  public static final int tv_first_lock_output = 2131301608;
  public static final int tv_first_lock_output_device = 2131301609;
  public static final int tv_first_output = 2131301610;
  public static final int tv_first_output_device = 2131301611;
  public static final int tv_first_second;
  public static final int tv_first_second_function;
  public static final int tv_first_second_output = 2131301614;
  public static final int tv_first_second_output_device = 2131301615;
  public static final int tv_flexibility_title = 2131301616;
  public static final int tv_footer_lading = 2131301617;
  public static final int tv_forget_pwd = 2131301618;
  public static final int tv_frequency_band = 2131301620;
  public static final int tv_frequency_band_status = 2131301621;
  public static final int tv_function_btn_tip = 2131301622;
  public static final int tv_group_name = 2131301625;
  public static final int tv_guide;
  public static final int tv_guide_label = 2131301627;
  public static final int tv_guide_title = 2131301628;
  public static final int tv_guide_wifi_name = 2131301629;
  public static final int tv_guide_wifi_title = 2131301630;
  public static final int tv_hc_pro;
  public static final int tv_header = 2131301634;
  public static final int tv_health_monitoring_service_function_devices_num = 2131301635;
  public static final int tv_health_monitoring_service_function_title = 2131301636;
  public static final int tv_heart_beat = 2131301637;
  public static final int tv_heart_beat_limit = 2131301638;
  public static final int tv_hik_service = 2131301639;
  public static final int tv_home_tip;
  public static final int tv_hosting_label = 2131301641;
  public static final int tv_hosting_permission_label = 2131301642;
  public static final int tv_id = 2131301643;
  public static final int tv_input_verify_code_tip = 2131301644;
  public static final int tv_introduce_ax2 = 2131301645;
  public static final int tv_inviter_name = 2131301646;
  public static final int tv_ipc = 2131301647;
  public static final int tv_ipc_name;
  public static final int tv_ipc_reset_introduce = 2131301649;
  public static final int tv_isup_periodic_time = 2131301651;
  public static final int tv_isup_protocal_version = 2131301652;
  public static final int tv_item_audio_config_duration = 2131301656;
  public static final int tv_item_audio_config_name = 2131301657;
  /**
   * The tv_item_* values follow alphabetical order, not duration. Eight hours is 2131301667, four
   * is 2131301669, one is 2131301672, permanent is 2131301678 and two is 2131301679. Code that
   * needs them in duration order must list them itself rather than rely on ascending ids.
   */
  public static final int tv_item_eight_hour = 2131301667;
  public static final int tv_item_four_hour = 2131301669;
  public static final int tv_item_one_hour = 2131301672;
  public static final int tv_item_permanent = 2131301678;
  public static final int tv_item_two_hour = 2131301679;
  public static final int tv_jamming = 2131301680;
  public static final int tv_key_length = 2131301681;
  public static final int tv_key_pad_pwd_tip;
  public static final int tv_key_tip;
  public static final int tv_keypad_pwd_invalid = 2131301684;
  public static final int tv_keypad_without_pwd = 2131301685;
  public static final int tv_label_share = 2131301689;
  public static final int tv_language;
  public static final int tv_language_tip = 2131301691;
  public static final int tv_late_time;
  public static final int tv_limit_label = 2131301699;
  public static final int tv_line_status;
  public static final int tv_line_tip;
  public static final int tv_list_tip = 2131301703;
  public static final int tv_load = 2131301704;
  public static final int tv_load_fail;
  public static final int tv_loading_bottom_tip = 2131301706;
  public static final int tv_loading_top_tip = 2131301707;
  public static final int tv_lock_time;
  public static final int tv_lock_unlock;
  public static final int tv_lock_unlock_function;
  public static final int tv_lock_unlock_output = 2131301712;
  public static final int tv_lock_unlock_output_device = 2131301713;
  public static final int tv_mask = 2131301715;
  public static final int tv_message = 2131301717;
  public static final int tv_message_device_name = 2131301719;
  public static final int tv_message_event = 2131301720;
  public static final int tv_message_temperature = 2131301724;
  public static final int tv_message_time = 2131301725;
  public static final int tv_minute = 2131301727;
  public static final int tv_mobile;
  public static final int tv_mobile_network = 2131301729;
  public static final int tv_mobile_operator = 2131301730;
  public static final int tv_mobile_operator_text = 2131301731;
  public static final int tv_mobile_signal = 2131301732;
  public static final int tv_mobile_signal_text = 2131301733;
  public static final int tv_mobile_text = 2131301734;
  public static final int tv_module;
  public static final int tv_more;
  public static final int tv_motion_detector_restore = 2131301737;
  public static final int tv_msg_content = 2131301738;
  public static final int tv_mt_tip = 2131301741;
  public static final int tv_multi = 2131301742;
  public static final int tv_multi_share = 2131301743;
  public static final int tv_multiple_key;
  public static final int tv_name;
  public static final int tv_name_des = 2131301746;
  public static final int tv_net_error;
  public static final int tv_network_mode_tip = 2131301748;
  public static final int tv_no_data = 2131301751;
  public static final int tv_no_device = 2131301752;
  public static final int tv_no_move_time;
  public static final int tv_no_zone;
  public static final int tv_noise = 2131301755;
  public static final int tv_noise_text = 2131301756;
  public static final int tv_normal = 2131301757;
  public static final int tv_offline_time;
  public static final int tv_one_key_alarm;
  public static final int tv_opeate_card_tip = 2131301762;
  public static final int tv_operate = 2131301764;
  public static final int tv_output_status = 2131301765;
  public static final int tv_over_time_alarm_type;
  public static final int tv_p_delay_time;
  public static final int tv_parent_directory = 2131301768;
  public static final int tv_passenger_flow_count_current = 2131301769;
  public static final int tv_passenger_flow_count_hold = 2131301770;
  public static final int tv_passenger_flow_group = 2131301771;
  public static final int tv_passenger_flow_site = 2131301772;
  public static final int tv_passenger_flow_time = 2131301773;
  public static final int tv_patrol_card_tip = 2131301774;
  public static final int tv_pd6662 = 2131301775;
  public static final int tv_pd6662_tip = 2131301776;
  public static final int tv_periodic_time = 2131301778;
  public static final int tv_permission;
  public static final int tv_permission_name = 2131301780;
  public static final int tv_permission_tip;
  public static final int tv_phone_no;
  public static final int tv_pircam = 2131301788;
  public static final int tv_playback_label = 2131301791;
  public static final int tv_policy_attendance = 2131301792;
  public static final int tv_pre_alarm_en = 2131301795;
  public static final int tv_privacy_policy_agree = 2131301797;
  public static final int tv_privacy_policy_not_agree = 2131301799;
  public static final int tv_prompt = 2131301802;
  public static final int tv_prompt_arm_en = 2131301803;
  public static final int tv_prompt_armed_en = 2131301804;
  public static final int tv_prompt_arming_en = 2131301805;
  public static final int tv_prompt_disarm_en = 2131301806;
  public static final int tv_prompt_disarming_en = 2131301807;
  public static final int tv_proto_type = 2131301808;
  public static final int tv_protocol;
  public static final int tv_push_text = 2131301811;
  public static final int tv_realplay_label = 2131301815;
  public static final int tv_receiver_address_test = 2131301816;
  public static final int tv_red_light_flash = 2131301818;
  public static final int tv_refactory = 2131301819;
  public static final int tv_register = 2131301820;
  public static final int tv_register_status = 2131301821;
  public static final int tv_relate_subsys;
  public static final int tv_reload = 2131301823;
  public static final int tv_remote_ctrl = 2131301824;
  public static final int tv_remote_ctrl_count = 2131301825;
  public static final int tv_saas_arc_permission = 2131301831;
  public static final int tv_saas_operation_content = 2131301833;
  public static final int tv_saas_operation_title = 2131301834;
  public static final int tv_save = 2131301835;
  public static final int tv_save_date = 2131301836;
  public static final int tv_scan_error = 2131301837;
  public static final int tv_scan_result_add = 2131301838;
  public static final int tv_scan_result_num = 2131301839;
  public static final int tv_search_status = 2131301840;
  public static final int tv_second;
  public static final int tv_second_function;
  public static final int tv_second_output = 2131301843;
  public static final int tv_second_output_device = 2131301844;
  public static final int tv_second_title = 2131301845;
  public static final int tv_second_unlock;
  public static final int tv_second_unlock_function;
  public static final int tv_second_unlock_output = 2131301848;
  public static final int tv_second_unlock_output_device = 2131301849;
  public static final int tv_secondary_directory = 2131301850;
  public static final int tv_secondary_label = 2131301851;
  public static final int tv_select = 2131301854;
  public static final int tv_select_all = 2131301855;
  public static final int tv_seq;
  public static final int tv_serial = 2131301859;
  public static final int tv_serial_tip = 2131301860;
  public static final int tv_server_text = 2131301863;
  public static final int tv_server_type = 2131301864;
  public static final int tv_share = 2131301865;
  public static final int tv_share_account = 2131301866;
  public static final int tv_share_account_label = 2131301867;
  public static final int tv_silent_tip;
  public static final int tv_sim = 2131301869;
  public static final int tv_sim_no = 2131301870;
  public static final int tv_sim_text = 2131301871;
  public static final int tv_single_key;
  public static final int tv_siren_status = 2131301873;
  public static final int tv_siren_type;
  public static final int tv_sleep_tip = 2131301876;
  public static final int tv_small_system_name;
  public static final int tv_smb_add_sadp_fail_tip = 2131301878;
  public static final int tv_smoke_detector_power = 2131301879;
  public static final int tv_smoke_detector_power_status = 2131301880;
  public static final int tv_start_time;
  public static final int tv_status;
  public static final int tv_stay_arm;
  public static final int tv_step = 2131301887;
  public static final int tv_sub_sys;
  public static final int tv_sub_type;
  public static final int tv_subdevice_type = 2131301890;
  public static final int tv_subsys;
  public static final int tv_subsys_count = 2131301892;
  public static final int tv_subsystem_name = 2131301893;
  public static final int tv_super_installer_label = 2131301894;
  public static final int tv_super_installer_permissions_detail = 2131301895;
  public static final int tv_super_installer_permissions_label = 2131301896;
  public static final int tv_super_installer_qa = 2131301897;
  public static final int tv_sure = 2131301901;
  public static final int tv_switch = 2131301902;
  public static final int tv_tag = 2131301906;
  public static final int tv_tamper;
  public static final int tv_tamper_text = 2131301908;
  public static final int tv_temp = 2131301909;
  public static final int tv_temporary_user_status = 2131301910;
  public static final int tv_test_mod = 2131301912;
  public static final int tv_third_policy_attendance = 2131301915;
  public static final int tv_third_policy_attendance_tips = 2131301916;
  /**
   * tv_time, tv_time1, tv_time2 and tv_time_plan_status show the tie rule. A name that is a prefix
   * of another comes first, and a digit (code 49) sorts before '_' (code 95).
   */
  public static final int tv_time;
  public static final int tv_time1;
  public static final int tv_time2;
  public static final int tv_time_plan_status;
  public static final int tv_timeout = 2131301921;
  public static final int tv_tip;
  public static final int tv_tip1 = 2131301923;
  public static final int tv_tip2 = 2131301924;
  public static final int tv_title;
  public static final int tv_trans_mode = 2131301928;
  public static final int tv_transmitter_power = 2131301929;
  public static final int tv_transmitter_power_status = 2131301930;
  public static final int tv_troubleshooting_title = 2131301931;
  public static final int tv_trust_page_more = 2131301932;
  public static final int tv_trust_service_function_devices_num = 2131301933;
  public static final int tv_trust_service_function_title = 2131301934;
  public static final int tv_try_count;
  public static final int tv_type;
  public static final int tv_type_des = 2131301937;
  public static final int tv_type_tip = 2131301938;
  public static final int tv_unlock = 2131301939;
  public static final int tv_update_all = 2131301940;
  public static final int tv_upgrade = 2131301942;
  public static final int tv_user;
  public static final int tv_user_disable = 2131301947;
  public static final int tv_user_name;
  public static final int tv_user_no = 2131301949;
  public static final int tv_user_type;
  public static final int tv_usercode_hint = 2131301951;
  public static final int tv_ussd = 2131301952;
  public static final int tv_validity_period = 2131301953;
  public static final int tv_verify_code = 2131301954;
  public static final int tv_verify_code_title = 2131301955;
  public static final int tv_version = 2131301956;
  public static final int tv_video_encryption_password_format = 2131301958;
  public static final int tv_wifi;
  public static final int tv_wifi_name = 2131301960;
  public static final int tv_wifi_signal = 2131301961;
  public static final int tv_wifi_signal_text = 2131301962;
  public static final int tv_wifi_text = 2131301963;
  public static final int tv_wireless_device;
  public static final int tv_without_pwd = 2131301965;
  public static final int tv_zone;
  public static final int tv_zone_load_fail;
  public static final int tv_zone_name;
  public static final int tv_zone_status;
  public static final int tx_finish = 2131301973;
  public static final int tx_title = 2131301974;
  public static final int tx_unit = 2131301975;
  /**
   * Ordering compares character codes, not letters regardless of case. txtResult (2131301976)
   * comes before txt_cancel because 'R' is 82 and '_' is 95, so capitals sort ahead of the
   * underscore.
   */
  public static final int txtResult = 2131301976;
  public static final int txt_cancel;
  public static final int txt_title;
  /**
   * The same rule puts unModifiableArea (2131301987) before unbind_device_btn (2131301989): 'M' is
   * 77 and 'b' is 98, so capitals also sort ahead of lower-case letters.
   */
  public static final int unModifiableArea = 2131301987;
  public static final int unSelectedDeviceAnim;
  public static final int unbind_device_btn = 2131301989;
  public static final int unchecked = 2131301991;
  public static final int uniform = 2131301993;
  public static final int unlabeled = 2131301994;
  public static final int up = 2131302001;
  public static final int update_hint = 2131302009;
  public static final int useLogo = 2131302022;
  public static final int user_guide = 2131302027;
  public static final int usercode_name_et;
  public static final int usernameEdt;
  public static final int usernameLl = 2131302032;
  public static final int username_value = 2131302035;
  public static final int ussdSearchGl = 2131302036;
  public static final int ussdSearchLl = 2131302037;
  public static final int valueIv = 2131302040;
  public static final int valueTv = 2131302041;
  public static final int value_added_content_tv = 2131302042;
  public static final int value_added_icon_iv = 2131302043;
  public static final int value_added_layout = 2131302044;
  public static final int value_added_list = 2131302045;
  public static final int value_added_title_tv = 2131302047;
  public static final int valume_icon = 2131302048;
  public static final int verify_code_bar = 2131302051;
  public static final int verify_code_image = 2131302054;
  public static final int verify_device_pwd_layout = 2131302059;
  public static final int version;
  public static final int version_arrow;
  public static final int version_iv = 2131302067;
  public static final int version_layout;
  public static final int version_newest;
  public static final int version_notice;
  public static final int vertical = 2131302074;
  public static final int vertical_only = 2131302076;
  public static final int videoChannelLl;
  public static final int videoChannelTv;
  public static final int videoCodecTypeLl;
  public static final int videoCodecTypeTv;
  public static final int videoQualityControlTypeLl;
  public static final int videoQualityControlTypeTv;
  public static final int videoResolutionLl;
  public static final int videoResolutionTv;
  public static final int view = 2131302092;
  public static final int view_conver = 2131302098;
  public static final int view_cover = 2131302099;
  public static final int view_deal = 2131302101;
  public static final int view_deal_layout = 2131302102;
  public static final int view_device_management = 2131302103;
  public static final int view_device_to_be_management = 2131302104;
  public static final int view_divider;
  public static final int view_flow_temperature_entrance = 2131302106;
  public static final int view_help = 2131302109;
  public static final int view_left = 2131302110;
  public static final int view_line = 2131302111;
  public static final int view_offset_helper = 2131302113;
  public static final int view_pager;
  public static final int view_pull_to_refresh_recyclerview = 2131302118;
  public static final int view_right = 2131302119;
  public static final int view_service_message = 2131302121;
  public static final int view_shadow = 2131302122;
  public static final int view_transition = 2131302128;
  public static final int view_tree_lifecycle_owner = 2131302129;
  public static final int view_tree_saved_state_registry_owner = 2131302130;
  public static final int view_tree_view_model_store_owner = 2131302131;
  public static final int viewfinder_view = 2131302132;
  public static final int visible = 2131302150;
  public static final int visible_removing_fragment_view_tag = 2131302151;
  public static final int voiceTextBroadcastingIv;
  public static final int voiceTextBroadcastingLl;
  public static final int voice_prompt_btn;
  public static final int voice_prompt_layout;
  public static final int voicetalk_splite_line2 = 2131302170;
  public static final int volume_item = 2131302172;
  public static final int volume_test = 2131302173;
  public static final int w2s_add_hint = 2131302174;
  public static final int w2s_des_iv = 2131302175;
  public static final int w2s_introduce2_tv = 2131302176;
  public static final int wait_bar = 2131302180;
  public static final int wait_tv = 2131302181;
  public static final int wake_up_time = 2131302182;
  public static final int webView = 2131302187;
  public static final int web_site_content = 2131302188;
  public static final int webview = 2131302189;
  public static final int weekendRv;
  public static final int weekendSettingLl;
  public static final int weekendSettingTv;
  public static final int west = 2131302195;
  public static final int white_light_title = 2131302196;
  public static final int wide = 2131302197;
  public static final int wifiConnect = 2131302198;
  public static final int wifiFaultDetectIv;
  public static final int wifiFaultDetectLl;
  /**
   * wifiLostDelayLl through wifiRv (2131302201 to 2131302203) come before wifi_error (2131302204)
   * because 'L' and 'R' sort before '_'. Camel-case and underscore names therefore interleave
   * rather than forming two blocks.
   */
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
  public static final int wifi_pwd_et = 2131302216;
  public static final int wifi_signal_iv = 2131302218;
  public static final int wifi_status_tv = 2131302221;
  public static final int wifi_title_textview = 2131302222;
  public static final int wifi_today_flow_textview = 2131302223;
  /**
   * The suffixes run 1, 12, 16, 4, 9 because they are compared as text. The values 2131302229 to
   * 2131302233 follow that text order, so the option for 4 has a larger id than the one for 16. A
   * window count cannot be mapped to its id by sorting ids numerically.
   */
  public static final int window_mode_option_1 = 2131302229;
  public static final int window_mode_option_12 = 2131302230;
  public static final int window_mode_option_16 = 2131302231;
  public static final int window_mode_option_4 = 2131302232;
  public static final int window_mode_option_9 = 2131302233;
  public static final int wiredNetworkFaultDetectIv;
  public static final int wiredNetworkFaultDetectLl;
  public static final int wired_btn = 2131302236;
  public static final int wired_connect_failed_tips = 2131302237;
  public static final int wired_connection = 2131302238;
  public static final int wired_net_scroll_view = 2131302239;
  public static final int wired_net_tv_error = 2131302240;
  public static final int wirelessOutputManagementIv;
  public static final int wirelessOutputManagementLl;
  public static final int wirelessRecyclerView = 2131302243;
  public static final int wireless_bar;
  public static final int wireless_device_list_tab;
  public static final int wireless_device_list_tab_indicator;
  public static final int withFaultDetectDescTv = 2131302252;
  public static final int withFaultDetectRv = 2131302253;
  public static final int withFaultDetectStateIv = 2131302254;
  /**
   * withText (2131302255) precedes withinBounds (2131302256) because 'T' is 84 and 'i' is 105.
   * withinBounds then precedes without_mask_switch (2131302257) by comparing 'i' with 'o'.
   */
  public static final int withText = 2131302255;
  public static final int withinBounds = 2131302256;
  public static final int without_mask_switch = 2131302257;
  public static final int wrap = 2131302259;
  public static final int wrap_content = 2131302260;
  public static final int wrap_content_constrained = 2131302261;
  public static final int wrap_layout = 2131302262;
  public static final int wrap_reverse = 2131302263;
  public static final int x_left = 2131302269;
  public static final int x_right = 2131302270;
  public static final int year = 2131302273;
  public static final int zero_corner_chip = 2131302280;
  public static final int zoneAlarmEventGl;
  public static final int zoneAlarmEventTimeIntervalFilterLl;
  public static final int zoneAlarmEventTimeIntervalFilterTv;
  public static final int zoneOptionRv = 2131302286;
  public static final int zoneRv = 2131302287;
  public static final int zoneSubSysLl = 2131302288;
  public static final int zoneSubSysTv = 2131302289;
  public static final int zoneSwitchLl = 2131302290;
  public static final int zoneTestIv = 2131302291;
  public static final int zoneTestTipIv = 2131302292;
  public static final int zoneTestTipLl = 2131302293;
  /**
   * zoneAlarmEventGl through zoneZoneTv sort before zone_bar and zone_ll because every capital
   * letter is below '_'. That is why zone_ll, at 2131302297, closes the class.
   */
  public static final int zoneZoneLl;
  public static final int zoneZoneTv;
  public static final int zone_bar;
  public static final int zone_ll = 2131302297;
}
