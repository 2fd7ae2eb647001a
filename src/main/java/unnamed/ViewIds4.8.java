package unnamed;

/**
 * View resource id constants.
 */
public final class ViewIds4 {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it when
     * that class is compiled. Changing a number here has no effect on already compiled callers
     * until they are rebuilt too.
     */
    public static final int mail_mode_icon = 2131299414;
    public static final int main_active_defense_operation_id = 2131299415;
    public static final int main_content;
    public static final int main_content_layout = 2131299417;
    public static final int main_hint_tv = 2131299418;
    public static final int main_layout = 2131299419;
    public static final int main_live_alarm_lamp_operation_id = 2131299420;
    public static final int main_live_alarm_operation_id = 2131299421;
    public static final int main_live_alarm_output_operation_id = 2131299422;
    public static final int main_live_alarm_sire_operation_id = 2131299423;
    public static final int main_live_audio_alarm_operation_id = 2131299424;
    public static final int main_live_capture_operation_id = 2131299425;
    public static final int main_live_fisheye_operation_id = 2131299426;
    public static final int main_live_intercom_operation_id = 2131299427;
    public static final int main_live_light_operation_id = 2131299428;
    public static final int main_live_lock2_operation_id = 2131299429;
    public static final int main_live_lock_operation_id = 2131299430;
    public static final int main_live_mirror_operation_id = 2131299431;
    public static final int main_live_play_all_operation_id = 2131299432;
    public static final int main_live_play_operation_id = 2131299433;
    public static final int main_live_ptz_operation_id = 2131299434;
    public static final int main_live_quality_operation_id = 2131299435;
    public static final int main_live_record_operation_id = 2131299436;
    public static final int main_live_sound_operation_id = 2131299437;
    public static final int main_live_supplement_light_operation_id = 2131299438;
    public static final int main_live_supplement_light_operation_v2_id = 2131299439;
    public static final int main_live_white_light_operation_id = 2131299440;
    public static final int main_live_wiper_operation_id = 2131299441;
    public static final int main_live_zoom_operation_id = 2131299442;
    public static final int main_load_layout = 2131299443;
    public static final int main_noise_cancelling_operation_id = 2131299444;
    public static final int main_params_container = 2131299445;
    public static final int main_power_lost = 2131299446;
    public static final int managed_equipment_tv = 2131299447;
    /**
     * Mixed-case names such as mandatoryArmEnabledIv sit in the same sequence as snake_case ones.
     * Their position comes only from character codes, so 'A' after "mandatory" sorts before
     * "manual".
     */
    public static final int mandatoryArmEnabledIv = 2131299448;
    public static final int mandatoryArmEnabledLl = 2131299449;
    public static final int manualContactStatusLl = 2131299450;
    public static final int manualContactStatusTv = 2131299451;
    public static final int manualPulseDurationLl = 2131299452;
    public static final int manualPulseDurationTv = 2131299453;
    public static final int manualRelayModeLl = 2131299454;
    public static final int manualRelayModeTv = 2131299455;
    public static final int manual_set_ip_link = 2131299456;
    public static final int many_request_btn;
    public static final int mapping_select_arrow = 2131299458;
    public static final int mapping_select_tv = 2131299459;
    public static final int margin_layout = 2131299460;
    public static final int mask = 2131299461;
    public static final int mask_detection_layout = 2131299462;
    public static final int mask_detection_switch = 2131299463;
    public static final int mask_view = 2131299464;
    public static final int mask_view_image = 2131299465;
    public static final int masked = 2131299466;
    public static final int masking_iv = 2131299467;
    public static final int matchDevSizeLl = 2131299468;
    public static final int matchDevSizeTv = 2131299469;
    public static final int match_constraint = 2131299470;
    public static final int match_parent = 2131299471;
    public static final int match_test = 2131299472;
    /**
     * Ids with the material_ prefix, and the mtrl_ ones further down, share one numbering run with
     * the surrounding app ids. They are not a separate range, so their numbers cannot be told
     * apart from the others by value.
     */
    public static final int material_clock_display = 2131299473;
    public static final int material_clock_face = 2131299474;
    public static final int material_clock_hand = 2131299475;
    public static final int material_clock_period_am_button = 2131299476;
    public static final int material_clock_period_pm_button = 2131299477;
    public static final int material_clock_period_toggle = 2131299478;
    public static final int material_hour_text_input = 2131299479;
    public static final int material_hour_tv = 2131299480;
    public static final int material_label = 2131299481;
    public static final int material_minute_text_input = 2131299482;
    public static final int material_minute_tv = 2131299483;
    public static final int material_textinput_timepicker = 2131299484;
    public static final int material_timepicker_cancel_button = 2131299485;
    public static final int material_timepicker_container = 2131299486;
    public static final int material_timepicker_edit_text = 2131299487;
    public static final int material_timepicker_mode_button = 2131299488;
    public static final int material_timepicker_ok_button = 2131299489;
    public static final int material_timepicker_view = 2131299490;
    public static final int material_value_index = 2131299491;
    /**
     * The names mdoe_select_iv, modefy_pwd and operateing_tv are spelled as they are. Callers
     * reference these ids by their exact identifiers, so correcting the spelling means renaming
     * every use as well.
     */
    public static final int mdoe_select_iv = 2131299492;
    public static final int media_actions = 2131299493;
    public static final int medicalEventCb = 2131299494;
    public static final int medicalEventLl = 2131299495;
    public static final int menu_btn = 2131299496;
    public static final int menu_cancel_textview = 2131299497;
    public static final int menu_certain_textview = 2131299498;
    public static final int menu_crop = 2131299499;
    public static final int menu_loader = 2131299500;
    /**
     * The names message, message1, message2 and messageEnableIv show the ordering rule. The digits
     * '1' and '2' sort before 'E', so the numbered names take the lower values.
     */
    public static final int message = 2131299501;
    public static final int message1 = 2131299502;
    public static final int message2 = 2131299503;
    public static final int messageEnableIv = 2131299504;
    public static final int messageEnableLl = 2131299505;
    public static final int messageEnableOutIv = 2131299506;
    public static final int messageListRv = 2131299507;
    public static final int messageRb = 2131299508;
    public static final int messageRootLayout = 2131299509;
    public static final int message_check = 2131299510;
    public static final int message_content = 2131299511;
    public static final int message_content_tv1 = 2131299512;
    public static final int message_content_tv2 = 2131299513;
    public static final int message_content_tv3 = 2131299514;
    public static final int message_content_tv4 = 2131299515;
    public static final int message_content_tv5 = 2131299516;
    public static final int message_detail_layout = 2131299517;
    public static final int message_detail_multi_image = 2131299518;
    public static final int message_detail_parent_layout = 2131299519;
    public static final int message_from = 2131299520;
    public static final int message_image = 2131299521;
    public static final int message_image_layout = 2131299522;
    public static final int message_image_left = 2131299523;
    public static final int message_image_loading = 2131299524;
    public static final int message_image_playing = 2131299525;
    public static final int message_image_progress = 2131299526;
    public static final int message_image_right = 2131299527;
    public static final int message_item_layout;
    public static final int message_layout = 2131299529;
    public static final int message_list = 2131299530;
    public static final int message_no_tv;
    public static final int message_push_follow_layout = 2131299532;
    public static final int message_push_follow_new = 2131299533;
    public static final int message_push_ly = 2131299534;
    public static final int message_push_rlt = 2131299535;
    public static final int message_service_type = 2131299536;
    public static final int message_status = 2131299537;
    public static final int message_sub_layout = 2131299538;
    public static final int message_tab_rlt = 2131299539;
    public static final int message_time = 2131299540;
    public static final int message_title_tv = 2131299541;
    public static final int message_tv = 2131299542;
    public static final int message_type = 2131299543;
    public static final int message_type_icon = 2131299544;
    public static final int message_unread = 2131299545;
    public static final int micro_layout = 2131299546;
    public static final int microphone_btn = 2131299547;
    public static final int middle = 2131299548;
    /**
     * The sequence jumps from 2131299548 to 2131299550 here. The values are not contiguous, so
     * code must not compute one id from another by adding an offset.
     */
    public static final int min = 2131299550;
    public static final int min_et = 2131299551;
    public static final int mine_code_title = 2131299552;
    public static final int mini = 2131299553;
    public static final int minus = 2131299554;
    public static final int mirror = 2131299555;
    public static final int mobileNetworkFaultDetectIv = 2131299556;
    public static final int mobileNetworkFaultDetectLl = 2131299557;
    public static final int mobileNetworkGl = 2131299558;
    public static final int mobileNetworkIv = 2131299559;
    public static final int mode_desc_tv = 2131299560;
    public static final int mode_fixed = 2131299561;
    public static final int mode_name_tv = 2131299562;
    public static final int mode_scrollable = 2131299563;
    public static final int modefy_pwd = 2131299564;
    public static final int modefy_pwd_layout = 2131299565;
    public static final int modifyPswBtn = 2131299566;
    public static final int modify_device_policy_textview = 2131299567;
    public static final int modify_email_or_mobile_tips = 2131299568;
    public static final int modify_hosting_permissions_tv = 2131299569;
    public static final int modify_nike_name = 2131299570;
    public static final int modify_password_layout = 2131299571;
    public static final int modify_psw_ryt = 2131299572;
    public static final int month = 2131299573;
    public static final int monthCalendar = 2131299574;
    public static final int monthTv = 2131299575;
    public static final int month_grid = 2131299576;
    public static final int month_name = 2131299577;
    public static final int month_navigation_bar = 2131299578;
    public static final int month_navigation_fragment_toggle = 2131299579;
    public static final int month_navigation_next = 2131299580;
    public static final int month_navigation_previous = 2131299581;
    public static final int month_title = 2131299582;
    /**
     * The sequence jumps by three here, from 2131299582 to 2131299585. Neighbouring names do not
     * imply neighbouring values.
     */
    public static final int more_buttons_iv = 2131299585;
    public static final int more_buttons_layout = 2131299586;
    public static final int more_cancel = 2131299587;
    public static final int more_company_info_layout = 2131299588;
    public static final int more_company_info_layout_v2 = 2131299589;
    public static final int more_company_relation_title = 2131299590;
    public static final int more_custom_button_list = 2131299591;
    public static final int more_details = 2131299592;
    public static final int more_details_iv = 2131299593;
    public static final int more_imageview = 2131299594;
    public static final int more_indicator = 2131299595;
    public static final int more_remotecontrol_tag = 2131299596;
    public static final int more_tab = 2131299597;
    public static final int more_web_tag = 2131299598;
    public static final int most_tries_times_item = 2131299599;
    public static final int motion_base = 2131299600;
    public static final int motion_detect_car_hook = 2131299601;
    public static final int motion_detect_close = 2131299602;
    public static final int motion_detect_nolimit_hook = 2131299603;
    public static final int motion_detect_people_and_car_hook = 2131299604;
    public static final int motion_detect_people_hook = 2131299605;
    public static final int motion_detection_layout = 2131299606;
    public static final int move_control = 2131299607;
    public static final int msg_eliminate_warn_tv = 2131299608;
    public static final int msg_header_recyclerview = 2131299609;
    public static final int msg_header_tab_badge_textview_muti = 2131299610;
    public static final int msg_header_tab_badge_textview_single = 2131299611;
    public static final int msg_header_tab_detail_textview_single = 2131299612;
    public static final int msg_header_tab_imageview_muti = 2131299613;
    public static final int msg_header_tab_imageview_single = 2131299614;
    public static final int msg_header_tab_title_textview_muti = 2131299615;
    public static final int msg_header_tab_title_textview_single = 2131299616;
    public static final int msg_item_message_header_muti_layout = 2131299617;
    public static final int msg_item_message_header_single_layout = 2131299618;
    public static final int msg_operate_tv = 2131299619;
    public static final int mtrl_anchor_parent = 2131299620;
    public static final int mtrl_calendar_day_selector_frame = 2131299621;
    public static final int mtrl_calendar_days_of_week = 2131299622;
    public static final int mtrl_calendar_frame = 2131299623;
    public static final int mtrl_calendar_main_pane = 2131299624;
    public static final int mtrl_calendar_months = 2131299625;
    public static final int mtrl_calendar_selection_frame = 2131299626;
    public static final int mtrl_calendar_text_input_frame = 2131299627;
    public static final int mtrl_calendar_year_selector_frame = 2131299628;
    public static final int mtrl_card_checked_layer_id = 2131299629;
    public static final int mtrl_child_content_container = 2131299630;
    public static final int mtrl_internal_children_alpha_tag = 2131299631;
    public static final int mtrl_motion_snapshot_view = 2131299632;
    public static final int mtrl_picker_fullscreen = 2131299633;
    public static final int mtrl_picker_header = 2131299634;
    public static final int mtrl_picker_header_selection_text = 2131299635;
    public static final int mtrl_picker_header_title_and_selection = 2131299636;
    public static final int mtrl_picker_header_toggle = 2131299637;
    public static final int mtrl_picker_text_input_date = 2131299638;
    public static final int mtrl_picker_text_input_range_end = 2131299639;
    public static final int mtrl_picker_text_input_range_start = 2131299640;
    public static final int mtrl_picker_title_text = 2131299641;
    public static final int mtrl_view_tag_bottom_padding = 2131299642;
    public static final int mtuEdt = 2131299643;
    public static final int mtuLl = 2131299644;
    public static final int multi_arrow_iv = 2131299645;
    public static final int multi_background_layout = 2131299646;
    public static final int multi_bottom_layout = 2131299647;
    public static final int multi_bottom_tv = 2131299648;
    public static final int multi_channel_fold_iv = 2131299649;
    public static final int multi_confirm_new_pwd_layout = 2131299650;
    public static final int multi_edit_layout = 2131299651;
    public static final int multi_new_pwd_layout = 2131299652;
    public static final int multi_old_pwd_layout = 2131299653;
    public static final int multiply = 2131299654;
    public static final int mute_medical = 2131299655;
    public static final int myPullRefreshListView = 2131299656;
    public static final int myRelativeLayout = 2131299657;
    public static final int myRetry = 2131299658;
    public static final int my_qrcode_layout = 2131299659;
    public static final int n_tv = 2131299660;
    public static final int name = 2131299661;
    public static final int nameTv = 2131299662;
    public static final int name_del = 2131299663;
    public static final int name_pre = 2131299664;
    public static final int name_text = 2131299665;
    public static final int name_tv;
    public static final int navi_bar;
    public static final int navigation_bar_item_icon_view = 2131299668;
    public static final int navigation_bar_item_labels_group = 2131299669;
    public static final int navigation_bar_item_large_label_view = 2131299670;
    public static final int navigation_bar_item_small_label_view = 2131299671;
    public static final int navigation_header_container = 2131299672;
    public static final int need_config_port_tv = 2131299673;
    public static final int netTestTv = 2131299674;
    public static final int net_repair_btn = 2131299675;
    public static final int net_repair_group = 2131299676;
    public static final int net_state_desc = 2131299677;
    public static final int net_state_layout = 2131299678;
    public static final int net_warm_rl = 2131299679;
    public static final int networkParameter = 2131299680;
    public static final int network_history_flow_textview = 2131299681;
    public static final int network_month_flow_textview = 2131299682;
    public static final int network_today_flow_textview = 2131299683;
    public static final int never = 2131299684;
    public static final int neverCompleteToEnd = 2131299685;
    public static final int neverCompleteToStart = 2131299686;
    public static final int new_password = 2131299687;
    public static final int new_password_et = 2131299688;
    public static final int new_pwd_et = 2131299689;
    public static final int new_safemode_passwd_et = 2131299690;
    public static final int new_version_tv = 2131299691;
    public static final int next = 2131299692;
    public static final int nextBtn = 2131299693;
    public static final int nextPageIv = 2131299694;
    public static final int next_btn;
    public static final int nine_tv = 2131299696;
    public static final int no = 2131299697;
    public static final int noMaskView = 2131299698;
    /**
     * There is a gap of two here, from 2131299698 to 2131299700. noState still sorts before
     * no_Images_tip_Layout because 'S' comes before '_'.
     */
    public static final int noState = 2131299700;
    public static final int no_Images_tip_Layout = 2131299701;
    public static final int no_cloud_tip = 2131299702;
    public static final int no_data_image = 2131299703;
    public static final int no_data_iv = 2131299704;
    public static final int no_data_layout = 2131299705;
    public static final int no_data_tips = 2131299706;
    public static final int no_defend_iv = 2131299707;
    public static final int no_defend_layout = 2131299708;
    public static final int no_device_layout = 2131299709;
    public static final int no_device_login_layout = 2131299710;
    public static final int no_device_login_layout_sl = 2131299711;
    public static final int no_device_notlogin_layout = 2131299712;
    public static final int no_device_tv = 2131299713;
    public static final int no_device_view = 2131299714;
    public static final int no_display_image_layout = 2131299715;
    public static final int no_limit_layout = 2131299716;
    public static final int no_limit_title = 2131299717;
    public static final int no_message = 2131299718;
    public static final int no_message_layout = 2131299719;
    public static final int no_move_auto_arm = 2131299720;
    public static final int no_move_auto_arm_ly = 2131299721;
    public static final int no_move_gl = 2131299722;
    public static final int no_record_tv = 2131299723;
    public static final int no_record_view = 2131299724;
    public static final int no_result_tv = 2131299725;
    public static final int none = 2131299726;
    public static final int none_data_layout = 2131299727;
    /**
     * none_item_layout takes 2131299729, one past the next value in line after none_data_layout.
     * The step from 2131299727 is two, not one.
     */
    public static final int none_item_layout = 2131299729;
    /**
     * normal follows none_item_layout with another step of two, to 2131299731.
     */
    public static final int normal = 2131299731;
    public static final int normalDevice = 2131299732;
    public static final int normalNoBottomTv = 2131299733;
    public static final int normalNoTv = 2131299734;
    public static final int normalView = 2131299735;
    public static final int normal_edit = 2131299736;
    public static final int normal_layout = 2131299737;
    public static final int north = 2131299738;
    public static final int not_online_layout = 2131299739;
    public static final int not_promote_tv = 2131299740;
    public static final int not_support_5G_img = 2131299741;
    public static final int not_support_5G_tips = 2131299742;
    public static final int not_support_voice_tv = 2131299743;
    public static final int noticeEnableIv = 2131299744;
    public static final int noticeEnableLl = 2131299745;
    public static final int noticeEnableOutIv = 2131299746;
    public static final int noticeEnableOutLl = 2131299747;
    public static final int noticeEnableTv = 2131299748;
    public static final int noticeEventTypeDescTv = 2131299749;
    public static final int notice_check_slight = 2131299750;
    public static final int notice_check_strong = 2131299751;
    public static final int notice_strong_new = 2131299752;
    public static final int notification_background = 2131299753;
    public static final int notification_main_column = 2131299754;
    public static final int notification_main_column_container = 2131299755;
    public static final int notification_setting_layout = 2131299756;
    public static final int notification_title_bar = 2131299757;
    public static final int notify_layout;
    public static final int nowrap = 2131299759;
    public static final int ntsc_layout = 2131299760;
    public static final int ntsc_select_cb = 2131299761;
    /**
     * The sequence jumps by three here, from 2131299761 to 2131299764. numberLayout sorts before
     * number_layout because 'L' comes before '_'.
     */
    public static final int numberLayout = 2131299764;
    /**
     * number_layout is also three above its predecessor, at 2131299767.
     */
    public static final int number_layout = 2131299767;
    public static final int nvr_wifi_topo = 2131299768;
    public static final int o_tv = 2131299769;
    public static final int oem_loading;
    public static final int off = 2131299771;
    public static final int office_iv;
    public static final int offline_hint = 2131299773;
    public static final int offline_hint_tv = 2131299774;
    public static final int offline_iv = 2131299775;
    public static final int offline_layout = 2131299776;
    public static final int offline_notify_button = 2131299777;
    public static final int offline_notify_layout = 2131299778;
    public static final int offline_prompt = 2131299779;
    public static final int offline_status_view = 2131299780;
    public static final int offline_tv = 2131299781;
    public static final int ok_button = 2131299782;
    public static final int old_safemode_passwd_et = 2131299783;
    public static final int old_smart_gif_iv = 2131299784;
    public static final int old_smart_layout = 2131299785;
    /**
     * on and onAttachStateChangeListener share a prefix but are separate ids. The shorter name
     * sorts first and gets the lower value.
     */
    public static final int on = 2131299786;
    public static final int onAttachStateChangeListener = 2131299787;
    public static final int onDateChanged = 2131299788;
    public static final int onTouch = 2131299789;
    public static final int oneKeyLockIv = 2131299790;
    public static final int oneKeyLockLabel = 2131299791;
    public static final int oneKeyLockLl = 2131299792;
    public static final int oneKeyLockMachineIv = 2131299793;
    public static final int oneKeyLockMachineLl = 2131299794;
    public static final int one_background_iv = 2131299795;
    public static final int one_item_iv = 2131299796;
    public static final int one_key_upgrade_btn = 2131299797;
    public static final int one_key_upgrade_ly = 2131299798;
    public static final int one_picker_view = 2131299799;
    public static final int one_progressbar = 2131299800;
    public static final int one_step_layout = 2131299801;
    public static final int one_tv = 2131299802;
    public static final int one_upgrade_status_failed_vietnam = 2131299803;
    public static final int one_upgrade_status_progress_des = 2131299804;
    public static final int one_upgrade_status_progress_tv = 2131299805;
    public static final int one_upgrade_status_rl = 2131299806;
    public static final int online_layout = 2131299807;
    public static final int online_parent_layout = 2131299808;
    public static final int online_time_layout = 2131299809;
    public static final int online_time_state = 2131299810;
    public static final int online_time_tip = 2131299811;
    public static final int openDoorRb = 2131299812;
    public static final int openHCNextBtn = 2131299813;
    public static final int open_battery_iv = 2131299814;
    public static final int open_battery_tv = 2131299815;
    public static final int open_cloud_storage_tips_layout = 2131299816;
    public static final int open_contact_button = 2131299817;
    public static final int open_door_info = 2131299818;
    public static final int open_door_layout = 2131299819;
    public static final int open_door_text = 2131299820;
    public static final int open_source_license_layout = 2131299821;
    public static final int open_station_tip = 2131299822;
    public static final int open_wifi_tips = 2131299823;
    public static final int operateEventCb = 2131299824;
    public static final int operateEventLl = 2131299825;
    public static final int operateGuide = 2131299826;
    public static final int operate_all_tv = 2131299827;
    public static final int operate_bar_layout = 2131299828;
    public static final int operate_code;
    public static final int operate_layout = 2131299830;
    public static final int operate_mode_item = 2131299831;
    public static final int operate_success_tv = 2131299832;
    public static final int operateing_tv = 2131299833;
    public static final int operationLl = 2131299834;
    public static final int operationTv = 2131299835;
    public static final int operation_bar = 2131299836;
    public static final int operation_bar_arrow = 2131299837;
    public static final int operation_bar_container = 2131299838;
    public static final int operation_bar_layout = 2131299839;
    public static final int optionManagement = 2131299840;
    public static final int optionTab = 2131299841;
    public static final int optionViewPager = 2131299842;
    public static final int option_indicator_iv = 2131299843;
    public static final int option_layout = 2131299844;
    public static final int option_list = 2131299845;
    /**
     * options1 to options3 hold consecutive values in this class. That comes only from their
     * adjacent names, not from any rule that keeps them together.
     */
    public static final int options1 = 2131299846;
    public static final int options2 = 2131299847;
    public static final int options3 = 2131299848;
    public static final int optionspicker = 2131299849;
    public static final int originatorLl = 2131299850;
    public static final int originatorTv = 2131299851;
    public static final int other = 2131299852;
    public static final int out_door = 2131299853;
    public static final int out_door_checkbox = 2131299854;
    public static final int out_door_layout = 2131299855;
    public static final int out_state_tv = 2131299856;
    /**
     * outer is the highest value in this class, 2131299857. A name that sorts after it would need
     * a number above that.
     */
    public static final int outer = 2131299857;
}
