package unnamed;

// View id constants; fields declared without a value are assigned elsewhere in this class.
public final class ViewIds4
{
/**
 * Every field below that has a literal value is a compile-time constant, so Java copies its number
 * into each class that uses it when that class is compiled. Changing a number here leaves
 * already-compiled users holding the old one until they are rebuilt. Reading these constants from
 * elsewhere does not trigger initialization of this class. Outside the gaps noted further down,
 * each value is one more than the line before it; for example, clearAlarmRelayModeLl is 2131297155
 * + 1 = 2131297156. No two fields share a number, so two names could never compare equal as ids.
 */
public static final int clearAlarmPulseDurationTv            =  2131297155;
public static final int clearAlarmRelayModeLl                =  2131297156;
public static final int clearAlarmRelayModeTv                =  2131297157;
public static final int clearArmAuthLl                       =  2131297158;
public static final int clearArmAuthTv                       =  2131297159;
public static final int clear_area_cancel                    =  2131297160;
public static final int clear_area_confirm_tv                =  2131297161;
/**
 * This is a blank final, so Java requires exactly one assignment to it in a static initializer of
 * this class; with none, or with two, the class does not compile. It is not a compile-time
 * constant, so it cannot be a switch case label, and users read it at run time instead of copying
 * it. Reading it from another class first runs this class's static initialization. The literal
 * values on either side are 2131297161 and 2131297163, so 2131297162 is the one number skipped
 * here.
 */
public static final int clear_area_id_btn;
public static final int clear_audio                          =  2131297163;
/**
 * This is blank like clear_area_id_btn, with the same rules: one static assignment, no use as a
 * case label, and read at run time. Its neighbours are 2131297163 and 2131297165, which skip
 * 2131297164.
 */
public static final int clear_ax_pro_cap;
public static final int clear_btn                            =  2131297165;
public static final int clear_data_layout                    =  2131297166;
public static final int clear_data_textview                  =  2131297167;
public static final int clear_iv                             =  2131297168;
/**
 * clear_log and clear_rfsession are both blank and sit between clear_iv (2131297168) and clear_rly
 * (2131297171), where 2131297169 and 2131297170 are skipped. Swapping these two lines changes
 * neither value, because each comes only from its own assignment.
 */
public static final int clear_log;
public static final int clear_rfsession;
public static final int clear_rly                            =  2131297171;
/**
 * This is blank; clear_rly at 2131297171 and clear_text at 2131297173 leave 2131297172 skipped
 * between them.
 */
public static final int clear_session;
public static final int clear_text                           =  2131297173;
public static final int clear_tv                             =  2131297174;
public static final int client_soft_message                  =  2131297175;
public static final int client_soft_title                    =  2131297176;
/**
 * Two blank fields sit where the literal values jump from 2131297176 to 2131297181. That is four
 * skipped numbers for two names, so at this point the numbering does not advance one per line.
 */
public static final int client_switch_confirm_btn;
public static final int client_type;
/**
 * The run resumes here at 2131297181 after the blank client fields and stays one per line through
 * data_statistics_layout at 2131297414. That is 233 lines for 234 numbers, apart from the blank
 * content and cur_client_type, whose slots are left out of the literal sequence.
 */
public static final int clockwise                            =  2131297181;
public static final int closeIv                              =  2131297182;
public static final int close_btn                            =  2131297183;
public static final int close_button                         =  2131297184;
public static final int close_contact_button                 =  2131297185;
public static final int close_image_view                     =  2131297186;
public static final int close_img                            =  2131297187;
public static final int close_iv                             =  2131297188;
public static final int close_notification_tips_btn          =  2131297189;
public static final int close_open_layout                    =  2131297190;
public static final int close_open_tv                        =  2131297191;
public static final int close_tips                           =  2131297192;
public static final int close_tv                             =  2131297193;
/**
 * closest and the neighbouring plain-word names such as clockwise, column and cut are ids like
 * every other field here; each holds only the number on its line.
 */
public static final int closest                              =  2131297194;
public static final int cloud                                =  2131297195;
public static final int cloud_action_layout                  =  2131297196;
public static final int cloud_adview_info                    =  2131297197;
public static final int cloud_adview_layout                  =  2131297198;
public static final int cloud_attendance_exp_layout          =  2131297199;
public static final int cloud_attendance_layout              =  2131297200;
public static final int cloud_attendance_privacy_layout      =  2131297201;
public static final int cloud_attendance_service_terms_layout =  2131297202;
public static final int cloud_attendance_system_admin1       =  2131297203;
public static final int cloud_attendance_system_admin2       =  2131297204;
public static final int cloud_attendance_system_admin_contact1 =  2131297205;
public static final int cloud_attendance_system_admin_contact2 =  2131297206;
public static final int cloud_attendance_system_content1     =  2131297207;
public static final int cloud_attendance_system_content2     =  2131297208;
public static final int cloud_attendance_system_detail       =  2131297209;
public static final int cloud_attendance_system_exception_layout =  2131297210;
public static final int cloud_attendance_system_exception_tips =  2131297211;
public static final int cloud_iv                             =  2131297212;
public static final int cloud_layout                         =  2131297213;
public static final int cloud_linkage_ad_tips_content        =  2131297214;
public static final int cloud_linkage_ad_tips_title          =  2131297215;
public static final int cloud_loading_view                   =  2131297216;
public static final int cloud_note                           =  2131297217;
public static final int cloud_plan_setting                   =  2131297218;
public static final int cloud_privacy_layout                 =  2131297219;
public static final int cloud_progress                       =  2131297220;
public static final int cloud_segment_bar_layout             =  2131297221;
public static final int cloud_state                          =  2131297222;
public static final int cloud_state_detail                   =  2131297223;
public static final int cloud_statement_title                =  2131297224;
public static final int cloud_status_info                    =  2131297225;
public static final int cloud_storage_expandablelistview     =  2131297226;
public static final int cloud_storage_privacy_layout         =  2131297227;
public static final int cloud_today_layout                   =  2131297228;
public static final int cloud_video_buttom_layout            =  2131297229;
public static final int cloud_video_down_layout              =  2131297230;
public static final int cloud_video_recyclerview             =  2131297231;
public static final int co_branding_view                     =  2131297232;
public static final int co_branding_view_login_no_device     =  2131297233;
public static final int co_branding_view_no_login            =  2131297234;
public static final int code_check_layout                    =  2131297235;
public static final int collapseActionView                   =  2131297236;
public static final int collapsing                           =  2131297237;
public static final int collection_co_branding_view          =  2131297238;
public static final int collection_co_branding_view_mask     =  2131297239;
public static final int collection_name_tv                   =  2131297240;
public static final int collection_time_content_layout       =  2131297241;
public static final int collection_time_content_tv           =  2131297242;
public static final int collection_time_layout               =  2131297243;
public static final int collection_time_tv                   =  2131297244;
public static final int column                               =  2131297245;
public static final int column_reverse                       =  2131297246;
public static final int combineModeLl                        =  2131297247;
public static final int combineModeSwitchIv                  =  2131297248;
public static final int comfirmpsw_tv                        =  2131297249;
public static final int command_et                           =  2131297250;
public static final int commonSystemEnableIv                 =  2131297251;
public static final int common_button_edit_layout            =  2131297252;
public static final int common_button_edit_title             =  2131297253;
public static final int common_introduce_tv                  =  2131297254;
public static final int common_message_alert_ll              =  2131297255;
public static final int common_name_gridview                 =  2131297256;
public static final int common_name_layout                   =  2131297257;
public static final int common_subsystem_maintain_rb         =  2131297258;
public static final int common_voice_alert_ll                =  2131297259;
public static final int company_contact_address_content      =  2131297260;
public static final int company_contact_info_layout          =  2131297261;
public static final int company_description_more_imageview   =  2131297262;
public static final int company_description_tv               =  2131297263;
public static final int company_email_tv                     =  2131297264;
public static final int company_key_tv                       =  2131297265;
public static final int company_logo                         =  2131297266;
public static final int company_name                         =  2131297267;
public static final int company_name_layout                  =  2131297268;
public static final int company_name_tv                      =  2131297269;
public static final int company_phone_info_content           =  2131297270;
public static final int company_phone_layout                 =  2131297271;
public static final int company_provide_tv                   =  2131297272;
public static final int company_website                      =  2131297273;
public static final int compare_password_textview            =  2131297274;
public static final int complete                             =  2131297275;
public static final int complete_btn                         =  2131297276;
public static final int complete_tv                          =  2131297277;
public static final int componentContainer                   =  2131297278;
public static final int config_ddns_click_layout             =  2131297279;
public static final int config_ddns_layout                   =  2131297280;
public static final int config_failed_img                    =  2131297281;
public static final int config_layout                        =  2131297282;
public static final int config_network_layout                =  2131297283;
public static final int config_permission_tv                 =  2131297284;
public static final int config_textview                      =  2131297285;
public static final int config_time_textview                 =  2131297286;
public static final int configuration_tv1                    =  2131297287;
public static final int configuration_tv2                    =  2131297288;
public static final int confirm                              =  2131297289;
public static final int confirm_btn                          =  2131297290;
public static final int confirm_button                       =  2131297291;
public static final int confirm_new_pwd_et                   =  2131297292;
public static final int confirm_new_pwd_layout               =  2131297293;
public static final int confirm_password_edittext            =  2131297294;
public static final int confirm_text                         =  2131297295;
public static final int confirm_tv                           =  2131297296;
public static final int confirmpsw_et                        =  2131297297;
public static final int connectBtn                           =  2131297298;
public static final int connectFailTipsTv                    =  2131297299;
public static final int connectTip                           =  2131297300;
public static final int connect_camera_iv                    =  2131297301;
public static final int connect_camera_iv2                   =  2131297302;
public static final int connect_camera_layout                =  2131297303;
public static final int connect_fail_reason1                 =  2131297304;
public static final int connect_fail_reason2                 =  2131297305;
public static final int connect_fail_tv                      =  2131297306;
public static final int connect_ipc_layout                   =  2131297307;
public static final int connect_wifi_image                   =  2131297308;
public static final int constantBitRateEdt                   =  2131297309;
public static final int constantBitRateLl                    =  2131297310;
public static final int constraint                           =  2131297311;
public static final int consumeFlowLl                        =  2131297312;
public static final int consumeFlowTv                        =  2131297313;
public static final int contactLl                            =  2131297314;
public static final int contactStatusLl                      =  2131297315;
public static final int contactStatusTv                      =  2131297316;
public static final int contact_addr_content                 =  2131297317;
public static final int contact_addr_layout                  =  2131297318;
public static final int contact_email_content                =  2131297319;
public static final int contact_email_layout                 =  2131297320;
public static final int contact_phone_content                =  2131297321;
public static final int contact_phone_layout                 =  2131297322;
public static final int contact_website_content              =  2131297323;
public static final int contact_website_layout               =  2131297324;
public static final int container                            =  2131297325;
public static final int containerLayout                      =  2131297326;
public static final int container_layout                     =  2131297327;
/**
 * This is blank, so every use of content reads the field at run time. Its neighbours
 * container_layout (2131297327) and contentLayout (2131297329) skip 2131297328.
 */
public static final int content;
public static final int contentLayout                        =  2131297329;
public static final int contentLl                            =  2131297330;
public static final int contentPanel                         =  2131297331;
public static final int contentRl                            =  2131297332;
public static final int contentSv                            =  2131297333;
public static final int content_container                    =  2131297334;
public static final int content_edt                          =  2131297335;
public static final int content_fragment                     =  2131297336;
public static final int content_layout                       =  2131297337;
public static final int content_list                         =  2131297338;
public static final int content_ll                           =  2131297339;
public static final int content_part_view                    =  2131297340;
public static final int content_tv                           =  2131297341;
public static final int context_iv                           =  2131297342;
public static final int context_tv                           =  2131297343;
public static final int contiguous                           =  2131297344;
public static final int continuousVelocity                   =  2131297345;
public static final int control_button                       =  2131297346;
public static final int control_indicator                    =  2131297347;
public static final int control_tab                          =  2131297348;
public static final int controls_shadow                      =  2131297349;
public static final int controls_wrapper                     =  2131297350;
public static final int convert_tv                           =  2131297351;
public static final int coordinator                          =  2131297352;
public static final int copy_right_tv                        =  2131297353;
public static final int copy_wifi_pwd_tv                     =  2131297354;
public static final int cos                                  =  2131297355;
public static final int count_time_tv                        =  2131297356;
/**
 * counterclockwise is a separate id from clockwise, 2131297357 against 2131297181, so code
 * comparing against one never matches the other.
 */
public static final int counterclockwise                     =  2131297357;
public static final int countryLl                            =  2131297358;
public static final int countryTv                            =  2131297359;
public static final int country_tv                           =  2131297360;
public static final int cousumed_status_detail_tv            =  2131297361;
public static final int cover                                =  2131297362;
public static final int cover_image                          =  2131297363;
public static final int cropImageView                        =  2131297364;
public static final int crop_image                           =  2131297365;
public static final int crop_image_menu_crop                 =  2131297366;
public static final int crop_image_menu_flip                 =  2131297367;
public static final int crop_image_menu_flip_horizontally    =  2131297368;
public static final int crop_image_menu_flip_vertically      =  2131297369;
public static final int crop_image_menu_rotate_left          =  2131297370;
public static final int crop_image_menu_rotate_right         =  2131297371;
public static final int ctoc_select_company_tips             =  2131297372;
public static final int ctoc_tips_layout                     =  2131297373;
public static final int ctv_account_attribution_read         =  2131297374;
/**
 * This is blank; ctv_account_attribution_read at 2131297374 and currentState at 2131297376 leave
 * 2131297375 skipped.
 */
public static final int cur_client_type;
public static final int currentState                         =  2131297376;
public static final int current_audio_name                   =  2131297377;
public static final int current_capacity_tv                  =  2131297378;
public static final int current_flow_title_tv                =  2131297379;
public static final int current_flow_value_tv                =  2131297380;
public static final int current_month_flow_title_tv          =  2131297381;
public static final int current_month_flow_value_tv          =  2131297382;
public static final int current_num_tv                       =  2131297383;
public static final int current_time_tv                      =  2131297384;
public static final int current_version_tv                   =  2131297385;
public static final int current_wifi_tv                      =  2131297386;
public static final int custom                               =  2131297387;
public static final int customPanel                          =  2131297388;
public static final int customPushTimeGl                     =  2131297389;
public static final int customPushTimeIv                     =  2131297390;
public static final int customPushTimeTv                     =  2131297391;
public static final int custom_button_bar_container          =  2131297392;
public static final int custom_button_list                   =  2131297393;
public static final int custom_iv                            =  2131297394;
public static final int custom_layout                        =  2131297395;
public static final int custom_list                          =  2131297396;
public static final int custom_quality_list_group_divider    =  2131297397;
public static final int custom_quality_unfold_imageview      =  2131297398;
public static final int custom_time_tv                       =  2131297399;
public static final int custom_value                         =  2131297400;
public static final int custom_voice_layout                  =  2131297401;
public static final int customer_drainage_banner             =  2131297402;
public static final int customer_drainage_banner_info        =  2131297403;
public static final int customer_drainage_banner_layout      =  2131297404;
public static final int customer_voice_check                 =  2131297405;
public static final int customer_voice_child_item            =  2131297406;
public static final int customer_voice_parent                =  2131297407;
public static final int customer_voice_text                  =  2131297408;
public static final int cut                                  =  2131297409;
public static final int cyc_button                           =  2131297410;
public static final int d_tv                                 =  2131297411;
public static final int dark                                 =  2131297412;
public static final int dataBinding                          =  2131297413;
public static final int data_statistics_layout               =  2131297414;
/**
 * No field here holds 2131297415. The values go from data_statistics_layout at 2131297414 straight
 * to 2131297416, and unlike the other gaps, no blank field sits in this one.
 */
public static final int dateTv                               =  2131297416;
public static final int date_picker_actions                  =  2131297417;
public static final int date_recycler_view                   =  2131297418;
public static final int date_select_tv                       =  2131297419;
public static final int date_status                          =  2131297420;
public static final int date_text                            =  2131297421;
public static final int date_tv                              =  2131297422;
/**
 * No field holds 2131297423; date_tv is 2131297422 and datumHeight is 2131297424, with no blank
 * field between them.
 */
public static final int datumHeight                          =  2131297424;
public static final int datumWidth                           =  2131297425;
public static final int day                                  =  2131297426;
public static final int day_names                            =  2131297427;
public static final int daylight                             =  2131297428;
public static final int daylightSavingBtn                    =  2131297429;
public static final int daylightSavingLly                    =  2131297430;
public static final int deauthorize_arc_center_tv            =  2131297431;
public static final int debug_location                       =  2131297432;
public static final int decelerate                           =  2131297433;
public static final int decelerateAndComplete                =  2131297434;
/**
 * decode, decode_failed and decode_succeeded are consecutive ids, 2131297435 to 2131297437,
 * distinct from each other like every other field here.
 */
public static final int decode                               =  2131297435;
public static final int decode_failed                        =  2131297436;
public static final int decode_succeeded                     =  2131297437;
public static final int decor_content_parent                 =  2131297438;
public static final int decrypt                              =  2131297439;
public static final int default_activity_button              =  2131297440;
public static final int default_iv                           =  2131297441;
public static final int defence                              =  2131297442;
public static final int defenceAreaForceArmIv                =  2131297443;
public static final int defenceAreaForceArmLl                =  2131297444;
public static final int defence_layout                       =  2131297445;
public static final int defence_state                        =  2131297446;
public static final int defend_bypass                        =  2131297447;
public static final int defend_bypass_loading                =  2131297448;
public static final int defend_image                         =  2131297449;
public static final int defend_list_tab                      =  2131297450;
public static final int defend_list_tab_indicator            =  2131297451;
public static final int defend_name                          =  2131297452;
public static final int defend_play                          =  2131297453;
public static final int defend_setting                       =  2131297454;
public static final int defend_settings                      =  2131297455;
public static final int defend_type                          =  2131297456;
public static final int defend_type_layout                   =  2131297457;
public static final int del_text_button                      =  2131297458;
/**
 * This is blank; del_text_button at 2131297458 and delayConfigDesc at 2131297460 leave 2131297459
 * skipped.
 */
public static final int del_verify_bt;
public static final int delayConfigDesc                      =  2131297460;
public static final int delayConfigGl                        =  2131297461;
public static final int delayTimeLl                          =  2131297462;
public static final int delayTimeTv                          =  2131297463;
public static final int delay_layout                         =  2131297464;
public static final int delay_layout_container               =  2131297465;
public static final int delay_tv                             =  2131297466;
public static final int delete                               =  2131297467;
public static final int deleteBlongStorage                   =  2131297468;
public static final int deleteDeviceTv                       =  2131297469;
public static final int deleteGl                             =  2131297470;
public static final int deleteIv                             =  2131297471;
public static final int deleteTimeIv                         =  2131297472;
public static final int deleteTv                             =  2131297473;
public static final int delete_alarm_iv                      =  2131297474;
public static final int delete_alarm_layout                  =  2131297475;
public static final int delete_btn                           =  2131297476;
public static final int delete_btn_container                 =  2131297477;
public static final int delete_device                        =  2131297478;
public static final int delete_device_imageview              =  2131297479;
public static final int delete_image                         =  2131297480;
public static final int delete_tv                            =  2131297481;
public static final int deltaRelative                        =  2131297482;
/**
 * No field holds 2131297483; deltaRelative is 2131297482 and description is 2131297484, with no
 * blank field between them.
 */
public static final int description                          =  2131297484;
public static final int design_bottom_sheet                  =  2131297485;
public static final int design_menu_item_action_area         =  2131297486;
public static final int design_menu_item_action_area_stub    =  2131297487;
public static final int design_menu_item_text                =  2131297488;
public static final int design_navigation_view               =  2131297489;
public static final int detail_container                     =  2131297490;
public static final int detail_message_type                  =  2131297491;
public static final int detail_message_type_icon             =  2131297492;
public static final int detail_period_tv                     =  2131297493;
public static final int detail_tv                            =  2131297494;
public static final int detect_car_layout                    =  2131297495;
public static final int detect_people_and_car_layout         =  2131297496;
public static final int detect_people_layout                 =  2131297497;
public static final int detect_tips                          =  2131297498;
public static final int detection_sensitity_hint_layout      =  2131297499;
public static final int detection_sensitity_iv               =  2131297500;
public static final int detection_sensitity_tv               =  2131297501;
public static final int detectorStatusEventCb                =  2131297502;
public static final int detectorStatusEventLl                =  2131297503;
public static final int detector_detail                      =  2131297504;
public static final int detector_type                        =  2131297505;
public static final int detector_type_layout                 =  2131297506;
public static final int detector_type_lv                     =  2131297507;
public static final int detector_type_more                   =  2131297508;
public static final int detector_type_name_tv                =  2131297509;
public static final int determine_iv                         =  2131297510;
public static final int determine_tv                         =  2131297511;
public static final int devOptionRv                          =  2131297512;
public static final int developerUserNameTv                  =  2131297513;
public static final int deviceBatteryDetectIv                =  2131297514;
public static final int deviceBatteryDetectLl                =  2131297515;
public static final int deviceBatteryLostIv                  =  2131297516;
public static final int deviceBatteryLostLl                  =  2131297517;
public static final int deviceBatteryLowIv                   =  2131297518;
public static final int deviceBatteryLowLl                   =  2131297519;
public static final int deviceIcon                           =  2131297520;
public static final int deviceInfo                           =  2131297521;
public static final int deviceInfo_setting_btn               =  2131297522;
public static final int deviceIp                             =  2131297523;
public static final int deviceLanguage                       =  2131297524;
public static final int deviceLanguageLly                    =  2131297525;
public static final int deviceListRv                         =  2131297526;
public static final int deviceModelLl                        =  2131297527;
public static final int deviceModelTv                        =  2131297528;
public static final int deviceName                           =  2131297529;
public static final int deviceNameTv                         =  2131297530;
public static final int deviceSnTv                           =  2131297531;
public static final int deviceTime                           =  2131297532;
public static final int deviceTimePattern                    =  2131297533;
public static final int deviceTimePatternLly                 =  2131297534;
public static final int deviceTv                             =  2131297535;
public static final int deviceType                           =  2131297536;
public static final int deviceTypeLayout                     =  2131297537;
public static final int deviceUpgradeAutoDownloadBtn         =  2131297538;
public static final int deviceVersionTv                      =  2131297539;
public static final int device_address_tv                    =  2131297540;
public static final int device_alarm_switch_layout           =  2131297541;
public static final int device_alarm_switch_tablerow         =  2131297542;
public static final int device_cancel                        =  2131297543;
public static final int device_config                        =  2131297544;
public static final int device_config_wait_progress_bar      =  2131297545;
public static final int device_current_version_tv            =  2131297546;
public static final int device_data_list_container           =  2131297547;
public static final int device_divider_layout                =  2131297548;
public static final int device_encryption_pwd_edt            =  2131297549;
public static final int device_encryption_pwd_row            =  2131297550;
public static final int device_exception                     =  2131297551;
public static final int device_exception_log_list            =  2131297552;
public static final int device_general_name                  =  2131297553;
public static final int device_generateQR_ll                 =  2131297554;
public static final int device_has_added_hint_layout         =  2131297555;
public static final int device_health_status_iv              =  2131297556;
public static final int device_hosted_iv                     =  2131297557;
public static final int device_icon                          =  2131297558;
public static final int device_image                         =  2131297559;
public static final int device_image_iv                      =  2131297560;
public static final int device_image_layout                  =  2131297561;
public static final int device_info                          =  2131297562;
public static final int device_info_arrow                    =  2131297563;
public static final int device_info_layout                   =  2131297564;
public static final int device_info_storage                  =  2131297565;
public static final int device_item                          =  2131297566;
public static final int device_iv                            =  2131297567;
public static final int device_language_row                  =  2131297568;
public static final int device_list_label                    =  2131297569;
public static final int device_listitem_state_layout         =  2131297570;
public static final int device_logo_iv                       =  2131297571;
public static final int device_more_iv                       =  2131297572;
public static final int device_name                          =  2131297573;
public static final int device_name_recyclerview             =  2131297574;
public static final int device_name_tv                       =  2131297575;
public static final int device_net_repair_layout             =  2131297576;
public static final int device_newest_version_tv             =  2131297577;
public static final int device_no_tv                         =  2131297578;
public static final int device_not_connect_warming_layout    =  2131297579;
public static final int device_operate_iv                    =  2131297580;
public static final int device_policy_layout                 =  2131297581;
public static final int device_pwd_verify_Btn                =  2131297582;
public static final int device_risk_status_iv                =  2131297583;
public static final int device_sensitity_bar                 =  2131297584;
public static final int device_sensitity_max                 =  2131297585;
public static final int device_sensitity_min                 =  2131297586;
public static final int device_serial_tv                     =  2131297587;
public static final int device_setting                       =  2131297588;
public static final int device_setting_consumption_mode_layout =  2131297589;
public static final int device_setting_consumption_mode_tv   =  2131297590;
public static final int device_setting_iv                    =  2131297591;
public static final int device_setting_saas_describe_textview =  2131297592;
public static final int device_setting_saas_textview         =  2131297593;
public static final int device_setting_signal_layout         =  2131297594;
public static final int device_setting_signal_tv             =  2131297595;
public static final int device_share_iv                      =  2131297596;
public static final int device_sleep_button                  =  2131297597;
public static final int device_started_checkbox              =  2131297598;
public static final int device_state                         =  2131297599;
public static final int device_status                        =  2131297600;
/**
 * The run ends with device_status_ll at 2131297601, the highest literal value in this class. The
 * lowest is clearAlarmPulseDurationTv at 2131297155, so every literal value lies between the two.
 */
public static final int device_status_ll                     =  2131297601;
}
