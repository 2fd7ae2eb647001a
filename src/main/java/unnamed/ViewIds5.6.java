package unnamed;

// View resource ID constants. Fields declared here without a value are assigned elsewhere in the class.
public final class ViewIds5 {
    /**
     * Each initialized field copies the value of the R.id field with the same name when this class
     * is initialized. It can be passed anywhere that R.id value is accepted, such as findViewById
     * or a comparison with View.getId. Renaming a field here breaks callers even though the R.id
     * name stays the same.
     */
    public static final int password_level_layout = R.id.password_level_layout;
    public static final int password_level_textview = R.id.password_level_textview;
    public static final int password_level_view = R.id.password_level_view;
    public static final int password_status_iv = R.id.password_status_iv;
    public static final int password_text = R.id.password_text;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int personnel_temperature_measurement_layout = R.id.personnel_temperature_measurement_layout;
    /**
     * This is a blank final. Java requires it to be definitely assigned exactly once while the
     * class initializes, or the class does not compile. If a method runs during that
     * initialization and reads the field before its assignment, it sees 0, which is never a valid
     * resource id.
     */
    public static final int phoneContainerFl;
    public static final int phoneDelIb;
    public static final int phoneEdt;
    public static final int phoneTab;
    public static final int phoneViewPager;
    /**
     * The camel-case phone* fields above are a separate set of ids from the snake-case phone_*
     * fields, so match the exact name the layout uses.
     */
    public static final int phone_code = R.id.phone_code;
    public static final int phone_number_label = R.id.phone_number_label;
    public static final int picturePreviewImageView = R.id.picturePreviewImageView;
    public static final int pin = R.id.pin;
    /**
     * pinCodeEdt gets its value elsewhere in the class, while pinCodeLl next to it copies
     * R.id.pinCodeLl. Don't assume the two come from the same source.
     */
    public static final int pinCodeEdt;
    public static final int pinCodeLl = R.id.pinCodeLl;
    public static final int play_component_layout = R.id.play_component_layout;
    public static final int play_failure_icon = R.id.play_failure_icon;
    public static final int play_failure_layout = R.id.play_failure_layout;
    public static final int play_failure_text = R.id.play_failure_text;
    public static final int play_icon = R.id.play_icon;
    public static final int play_info = R.id.play_info;
    public static final int play_layout = R.id.play_layout;
    public static final int play_layout_ref = R.id.play_layout_ref;
    public static final int play_view = R.id.play_view;
    public static final int play_view_layout = R.id.play_view_layout;
    public static final int play_view_ref = R.id.play_view_ref;
    public static final int playbackCb = R.id.playbackCb;
    public static final int playback_textview = R.id.playback_textview;
    /**
     * The point_* fields get their values during class initialization rather than here, so the
     * same definite-assignment rule applies to all three.
     */
    public static final int point_device;
    public static final int point_status;
    public static final int point_subsys;
    public static final int policy_arc_layout = R.id.policy_arc_layout;
    public static final int policy_arc_status_imageview = R.id.policy_arc_status_imageview;
    public static final int policy_attendance_layout = R.id.policy_attendance_layout;
    public static final int policy_cat_layout = R.id.policy_cat_layout;
    public static final int policy_checkbox = R.id.policy_checkbox;
    public static final int policy_config_layout = R.id.policy_config_layout;
    public static final int policy_preview_layout = R.id.policy_preview_layout;
    public static final int policy_replay_layout = R.id.policy_replay_layout;
    public static final int policy_third_attendance_layout = R.id.policy_third_attendance_layout;
    public static final int policy_type_name = R.id.policy_type_name;
    public static final int pop_close_btn = R.id.pop_close_btn;
    public static final int pop_content_tv = R.id.pop_content_tv;
    public static final int pop_go_link_btn = R.id.pop_go_link_btn;
    public static final int pop_title_tv = R.id.pop_title_tv;
    public static final int popup_layout = R.id.popup_layout;
    public static final int popup_text = R.id.popup_text;
    public static final int portEt = R.id.portEt;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int preAlarmIv = R.id.preAlarmIv;
    public static final int previewCb = R.id.previewCb;
    public static final int preview_textview = R.id.preview_textview;
    public static final int preview_view = R.id.preview_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_content = R.id.progress_content;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int progress_img = R.id.progress_img;
    public static final int progress_tips = R.id.progress_tips;
    /**
     * progressbar is a different field from progress_bar above and may hold a different id. Pick
     * by exact name and don't treat them as aliases.
     */
    public static final int progressbar;
    public static final int prompt_text = R.id.prompt_text;
    public static final int provider_company_key_tv = R.id.provider_company_key_tv;
    public static final int provider_company_layout = R.id.provider_company_layout;
    public static final int provider_company_logo = R.id.provider_company_logo;
    public static final int provider_company_name = R.id.provider_company_name;
    public static final int provider_contact_address_content = R.id.provider_contact_address_content;
    public static final int provider_contact_address_layout = R.id.provider_contact_address_layout;
    public static final int provider_contact_info_layout = R.id.provider_contact_info_layout;
    public static final int provider_contact_layout2 = R.id.provider_contact_layout2;
    public static final int provider_detail_instructions_tv = R.id.provider_detail_instructions_tv;
    public static final int provider_detail_layout = R.id.provider_detail_layout;
    public static final int provider_info_layout = R.id.provider_info_layout;
    public static final int provider_intro = R.id.provider_intro;
    public static final int provider_key_tv = R.id.provider_key_tv;
    public static final int provider_logo = R.id.provider_logo;
    public static final int provider_name = R.id.provider_name;
    public static final int provider_phone_info_content = R.id.provider_phone_info_content;
    public static final int provider_phone_info_layout = R.id.provider_phone_info_layout;
    public static final int pull_sv_convergence = R.id.pull_sv_convergence;
    public static final int pull_sv_device_service_detail = R.id.pull_sv_device_service_detail;
    public static final int pulseDurationLl = R.id.pulseDurationLl;
    public static final int pulseDurationTv = R.id.pulseDurationTv;
    public static final int pushDateIndexLayout = R.id.pushDateIndexLayout;
    public static final int pushDateIndexTv = R.id.pushDateIndexTv;
    public static final int pushDateLayout = R.id.pushDateLayout;
    public static final int pushDateTv = R.id.pushDateTv;
    public static final int pushEndTimeLayout = R.id.pushEndTimeLayout;
    public static final int pushEndTimeTv = R.id.pushEndTimeTv;
    /**
     * pushPhoneLl is assigned elsewhere in the class, unlike the neighbouring push* fields, which
     * all copy R.id directly.
     */
    public static final int pushPhoneLl;
    public static final int pushStartTimeLayout = R.id.pushStartTimeLayout;
    public static final int pushStartTimeTv = R.id.pushStartTimeTv;
    public static final int pwdAIL = R.id.pwdAIL;
    /**
     * Among the pwd_* fields, only pwd_hint_tv and the two pwd_status_cb_* suffixed fields copy
     * R.id here. pwd_cb, pwd_confirm_cb, pwd_name_et and pwd_status_cb are assigned during class
     * initialization.
     */
    public static final int pwd_cb;
    public static final int pwd_confirm_cb;
    public static final int pwd_hint_tv = R.id.pwd_hint_tv;
    public static final int pwd_name_et;
    public static final int pwd_status_cb;
    public static final int pwd_status_cb_duress = R.id.pwd_status_cb_duress;
    public static final int pwd_status_cb_keypad = R.id.pwd_status_cb_keypad;
    public static final int qa_btn = R.id.qa_btn;
    public static final int qr_code_tip = R.id.qr_code_tip;
    public static final int qr_image = R.id.qr_image;
    public static final int qr_image_layout = R.id.qr_image_layout;
    public static final int qrcode_configwifi_tv = R.id.qrcode_configwifi_tv;
    public static final int qrcode_iv = R.id.qrcode_iv;
    public static final int qrcode_password_edittext = R.id.qrcode_password_edittext;
    public static final int qrcode_wifi_tv = R.id.qrcode_wifi_tv;
    public static final int quality_custom_list_left_textview = R.id.quality_custom_list_left_textview;
    public static final int quality_custom_list_right_textview = R.id.quality_custom_list_right_textview;
    public static final int queryingCameraRyt = R.id.queryingCameraRyt;
    public static final int querying_camera_tv = R.id.querying_camera_tv;
    public static final int quit = R.id.quit;
    public static final int quit_add_btn = R.id.quit_add_btn;
    public static final int quit_add_tips = R.id.quit_add_tips;
    public static final int quit_add_tv = R.id.quit_add_tv;
    /**
     * The rb_* fields and the rg_* fields further down are independent constants. Nothing in this
     * class ties a given rb_* id to a given rg_* id.
     */
    public static final int radio = R.id.radio;
    public static final int rb_arc1 = R.id.rb_arc1;
    public static final int rb_arc2 = R.id.rb_arc2;
    public static final int rb_arc3 = R.id.rb_arc3;
    public static final int rb_email1 = R.id.rb_email1;
    public static final int rb_email2 = R.id.rb_email2;
    public static final int rb_ftp1 = R.id.rb_ftp1;
    public static final int rb_ftp2 = R.id.rb_ftp2;
    public static final int reLoadLayout = R.id.reLoadLayout;
    public static final int re_add_device_Ll = R.id.re_add_device_Ll;
    public static final int re_add_device_btn = R.id.re_add_device_btn;
    public static final int re_add_device_more_iv = R.id.re_add_device_more_iv;
    public static final int real_time_layout = R.id.real_time_layout;
    public static final int real_time_switch = R.id.real_time_switch;
    public static final int receive_abnormal_temperature_layout = R.id.receive_abnormal_temperature_layout;
    public static final int receive_without_mask_layout = R.id.receive_without_mask_layout;
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    /**
     * recyclerView and recycler_view on the next line are distinct fields. One copies
     * R.id.recyclerView, and the other is assigned elsewhere in the class. Swapping them looks up
     * a different view.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view;
    public static final int red_dot_iv = R.id.red_dot_iv;
    public static final int refresh_iv = R.id.refresh_iv;
    /**
     * refresh_layout and refresh_loading_tv are assigned during class initialization, while the
     * other refresh_* fields copy R.id directly.
     */
    public static final int refresh_layout;
    public static final int refresh_loading_tv;
    public static final int refresh_network = R.id.refresh_network;
    public static final int refresh_network_layout = R.id.refresh_network_layout;
    public static final int refresh_root = R.id.refresh_root;
    public static final int refresh_verify_code_btn = R.id.refresh_verify_code_btn;
    public static final int refresh_wifi_change_btn = R.id.refresh_wifi_change_btn;
    public static final int reg_type_cancel = R.id.reg_type_cancel;
    public static final int reg_type_hiddns_layout = R.id.reg_type_hiddns_layout;
    public static final int reg_type_hiddns_line = R.id.reg_type_hiddns_line;
    public static final int reg_type_hiddns_tag = R.id.reg_type_hiddns_tag;
    public static final int reg_type_hiddns_txt = R.id.reg_type_hiddns_txt;
    public static final int reg_type_ipdomain_layout = R.id.reg_type_ipdomain_layout;
    public static final int reg_type_ipdomain_tag = R.id.reg_type_ipdomain_tag;
    public static final int reg_type_pryonix_layout = R.id.reg_type_pryonix_layout;
    public static final int reg_type_pryonix_tag = R.id.reg_type_pryonix_tag;
    public static final int reg_type_router_layout = R.id.reg_type_router_layout;
    public static final int reg_type_router_tag = R.id.reg_type_router_tag;
    public static final int registerDeviceTypeGl = R.id.registerDeviceTypeGl;
    public static final int registerDeviceTypeIv = R.id.registerDeviceTypeIv;
    public static final int registerDeviceTypeTv = R.id.registerDeviceTypeTv;
    public static final int rejectTv = R.id.rejectTv;
    public static final int relateSubsystemAlertTv;
    public static final int relatedZoneNoLl;
    public static final int relatedZoneNoTitleTv;
    public static final int relatedZoneNoTv;
    public static final int relayModeLl = R.id.relayModeLl;
    public static final int relayModeTv = R.id.relayModeTv;
    public static final int relay_list_view = R.id.relay_list_view;
    public static final int reloadIv = R.id.reloadIv;
    public static final int reloadTv = R.id.reloadTv;
    public static final int reload_layout = R.id.reload_layout;
    public static final int remark_layout = R.id.remark_layout;
    public static final int remark_textview = R.id.remark_textview;
    public static final int remoteConfigurationCb = R.id.remoteConfigurationCb;
    public static final int remote_config_layout = R.id.remote_config_layout;
    public static final int remote_config_text = R.id.remote_config_text;
    public static final int remote_control_layout = R.id.remote_control_layout;
    public static final int remote_control_text = R.id.remote_control_text;
    public static final int repair_tips = R.id.repair_tips;
    public static final int repeat = R.id.repeat;
    public static final int repeat_btn = R.id.repeat_btn;
    public static final int replay_time_textview = R.id.replay_time_textview;
    public static final int request_share_device_btn = R.id.request_share_device_btn;
    public static final int reset_btn = R.id.reset_btn;
    public static final int reset_password_et = R.id.reset_password_et;
    public static final int reset_pwd_btn = R.id.reset_pwd_btn;
    public static final int reset_pwd_status_cb = R.id.reset_pwd_status_cb;
    public static final int reset_pwd_tv = R.id.reset_pwd_tv;
    public static final int reset_tips = R.id.reset_tips;
    public static final int reset_tv = R.id.reset_tv;
    public static final int restart = R.id.restart;
    public static final int restartSystemTv = R.id.restartSystemTv;
    public static final int restart_preview = R.id.restart_preview;
    public static final int restart_tv = R.id.restart_tv;
    /**
     * retry is assigned elsewhere in the class, while retryTv and the retry_* fields below copy
     * R.id. They are separate ids even where the names overlap.
     */
    public static final int retry;
    public static final int retryTv = R.id.retryTv;
    public static final int retry_btn = R.id.retry_btn;
    public static final int retry_button = R.id.retry_button;
    public static final int retry_iv = R.id.retry_iv;
    public static final int retry_layout = R.id.retry_layout;
    public static final int retry_tv = R.id.retry_tv;
    public static final int return_scan_result = R.id.return_scan_result;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int rg_arc = R.id.rg_arc;
    public static final int rg_email = R.id.rg_email;
    public static final int rg_ftp = R.id.rg_ftp;
    public static final int right = R.id.right;
    public static final int rightPlace = R.id.rightPlace;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_arrow = R.id.right_arrow;
    public static final int right_bottom = R.id.right_bottom;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int right_top = R.id.right_top;
    public static final int ring_progress = R.id.ring_progress;
    public static final int ring_tip = R.id.ring_tip;
    public static final int rl_change_batch_info_list = R.id.rl_change_batch_info_list;
    public static final int rl_checklist = R.id.rl_checklist;
    public static final int rl_icon = R.id.rl_icon;
    public static final int rl_item_container = R.id.rl_item_container;
    public static final int rl_parent = R.id.rl_parent;
    public static final int rl_permission_list = R.id.rl_permission_list;
    public static final int rl_share_account_list = R.id.rl_share_account_list;
    /**
     * The rly_* block mixes fields assigned elsewhere in the class with fields copied from R.id.
     * Check which kind a name is before moving it, because a blank final that gains an initializer
     * here must not also be assigned in the static initialization.
     */
    public static final int rly_add_card;
    public static final int rly_add_user;
    public static final int rly_arm_fault = R.id.rly_arm_fault;
    public static final int rly_away = R.id.rly_away;
    public static final int rly_clear = R.id.rly_clear;
    public static final int rly_container;
    public static final int rly_delete;
    public static final int rly_device;
    public static final int rly_device_status = R.id.rly_device_status;
    public static final int rly_device_tab;
    public static final int rly_disarm = R.id.rly_disarm;
    public static final int rly_error = R.id.rly_error;
    public static final int rly_fault_check = R.id.rly_fault_check;
    public static final int rly_load = R.id.rly_load;
    public static final int rly_lock = R.id.rly_lock;
    public static final int rly_mode = R.id.rly_mode;
    public static final int rly_rv = R.id.rly_rv;
    public static final int rly_single = R.id.rly_single;
    public static final int rly_status;
    public static final int rly_status_tab;
    public static final int rly_stay = R.id.rly_stay;
    public static final int rly_subsys;
    public static final int rly_subsys_tab;
    public static final int rly_tab;
    public static final int rly_time;
    public static final int rly_top = R.id.rly_top;
    public static final int root_item = R.id.root_item;
    /**
     * root_layout is assigned during class initialization, while root_item, root_view and rootview
     * copy R.id. All four are distinct constants.
     */
    public static final int root_layout;
    public static final int root_view = R.id.root_view;
    public static final int rootview = R.id.rootview;
    public static final int roundRect = R.id.roundRect;
    public static final int rounded = R.id.rounded;
    public static final int router_add_type_table_row = R.id.router_add_type_table_row;
    public static final int row = R.id.row;
    /**
     * This field is a plain resource id like the rest. The key in its name says nothing about how
     * the value is used.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rsAbnormalDetectIv;
    public static final int rsAbnormalDetectLl;
    public static final int rv_arc = R.id.rv_arc;
    public static final int rv_card = R.id.rv_card;
    /**
     * Many rv_* fields are blank finals. Any static code that reads one must run after its
     * assignment, or it gets 0.
     */
    public static final int rv_channel;
    public static final int rv_cloud = R.id.rv_cloud;
    public static final int rv_content;
    public static final int rv_detector_type;
    public static final int rv_device;
    public static final int rv_device_policy_list = R.id.rv_device_policy_list;
    public static final int rv_function;
    public static final int rv_list;
    public static final int rv_passanger_flow = R.id.rv_passanger_flow;
    public static final int rv_permission;
    public static final int rv_phone = R.id.rv_phone;
    public static final int rv_remote_ctrl = R.id.rv_remote_ctrl;
    public static final int rv_select = R.id.rv_select;
    public static final int rv_service_device_list = R.id.rv_service_device_list;
    public static final int rv_service_provider = R.id.rv_service_provider;
    public static final int rv_sort = R.id.rv_sort;
    public static final int rv_sub_permission_list = R.id.rv_sub_permission_list;
    public static final int rv_subsys;
    public static final int rv_subsystem;
    public static final int rv_test = R.id.rv_test;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int rv_user;
    public static final int rv_wireless_recv;
    public static final int rv_zone;
    public static final int rv_zone_wireless_device;
    /**
     * sLayout_content is assigned elsewhere in the class.
     */
    public static final int sLayout_content;
    public static final int saas_access_control_service = R.id.saas_access_control_service;
    public static final int saas_check_attendance_details_btn = R.id.saas_check_attendance_details_btn;
    public static final int saas_cloud_storage_activated_detail_header = R.id.saas_cloud_storage_activated_detail_header;
    public static final int saas_container_layout = R.id.saas_container_layout;
    public static final int saas_device_auth_item_layout = R.id.saas_device_auth_item_layout;
    public static final int saas_device_notify_layout = R.id.saas_device_notify_layout;
    public static final int saas_msg_header_permission_statement = R.id.saas_msg_header_permission_statement;
    public static final int saas_service_overview_title = R.id.saas_service_overview_title;
    public static final int saas_share_qrcode_tips = R.id.saas_share_qrcode_tips;
    public static final int saas_trust_more_btn = R.id.saas_trust_more_btn;
    public static final int sadp_device_add_activate_button = R.id.sadp_device_add_activate_button;
    public static final int sadp_device_background = R.id.sadp_device_background;
    public static final int sadp_device_info_macaddress_tablerow = R.id.sadp_device_info_macaddress_tablerow;
    public static final int sadp_device_info_serialno_tablerow = R.id.sadp_device_info_serialno_tablerow;
    public static final int sadp_device_info_softversion_tablerow = R.id.sadp_device_info_softversion_tablerow;
    public static final int sadp_device_info_textview = R.id.sadp_device_info_textview;
    public static final int sadp_device_info_top_line = R.id.sadp_device_info_top_line;
    public static final int sadp_device_info_under_line = R.id.sadp_device_info_under_line;
    public static final int sadp_device_item_info = R.id.sadp_device_item_info;
    public static final int sadp_device_layout = R.id.sadp_device_layout;
    public static final int sadp_device_listview = R.id.sadp_device_listview;
    public static final int sadp_device_wait_progress_bar = R.id.sadp_device_wait_progress_bar;
    public static final int sadp_deviceedit_deviceinfo_scrollview = R.id.sadp_deviceedit_deviceinfo_scrollview;
    public static final int sadp_deviceedit_gateway_editview = R.id.sadp_deviceedit_gateway_editview;
    public static final int sadp_deviceedit_ipaddress_editview = R.id.sadp_deviceedit_ipaddress_editview;
    public static final int sadp_deviceedit_macaddress_edittext = R.id.sadp_deviceedit_macaddress_edittext;
    public static final int sadp_deviceedit_port_editview = R.id.sadp_deviceedit_port_editview;
    public static final int sadp_deviceedit_serialno_edittext = R.id.sadp_deviceedit_serialno_edittext;
    public static final int sadp_deviceedit_softversion_edittext = R.id.sadp_deviceedit_softversion_edittext;
    public static final int sadp_deviceedit_subnetmask_editview = R.id.sadp_deviceedit_subnetmask_editview;
    public static final int sadp_dhcp_switch_bottom_line = R.id.sadp_dhcp_switch_bottom_line;
    public static final int sadp_dhcp_switch_imageview = R.id.sadp_dhcp_switch_imageview;
    public static final int sadp_dhcp_switch_layout = R.id.sadp_dhcp_switch_layout;
    public static final int sadp_dhcp_switch_top_line = R.id.sadp_dhcp_switch_top_line;
    public static final int sadp_dhcp_switch_top_margin = R.id.sadp_dhcp_switch_top_margin;
    public static final int sadp_network_info_gateway_tablerow = R.id.sadp_network_info_gateway_tablerow;
    public static final int sadp_network_info_ipaddress_tablerow = R.id.sadp_network_info_ipaddress_tablerow;
    public static final int sadp_network_info_subnetmask_tablerow = R.id.sadp_network_info_subnetmask_tablerow;
    public static final int sadp_network_info_textview = R.id.sadp_network_info_textview;
    public static final int safeModeAIL = R.id.safeModeAIL;
    /**
     * saveBtn and save_btn on the next line are separate fields. Only save_btn copies
     * R.id.save_btn.
     */
    public static final int saveBtn;
    public static final int save_btn = R.id.save_btn;
    public static final int save_message = R.id.save_message;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int save_result = R.id.save_result;
    public static final int save_this_page_tips = R.id.save_this_page_tips;
    public static final int save_txt = R.id.save_txt;
    public static final int save_wifi_tips = R.id.save_wifi_tips;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int scale_text = R.id.scale_text;
    public static final int scan_result_list = R.id.scan_result_list;
    public static final int scan_result_listitem_dvinfo = R.id.scan_result_listitem_dvinfo;
    public static final int scan_result_listitem_name = R.id.scan_result_listitem_name;
    public static final int scan_result_state_imageview = R.id.scan_result_state_imageview;
    public static final int scaned_btn = R.id.scaned_btn;
    public static final int scheduleContactStatusOneLl = R.id.scheduleContactStatusOneLl;
    public static final int scheduleContactStatusOneTv = R.id.scheduleContactStatusOneTv;
    public static final int scheduleContactStatusTwoLl = R.id.scheduleContactStatusTwoLl;
    public static final int scheduleContactStatusTwoTv = R.id.scheduleContactStatusTwoTv;
    public static final int scheduleOneContactStatusLl = R.id.scheduleOneContactStatusLl;
    public static final int scheduleOneContactStatusTv = R.id.scheduleOneContactStatusTv;
    public static final int scheduleTimeEndOneLl = R.id.scheduleTimeEndOneLl;
    public static final int scheduleTimeEndOneTv = R.id.scheduleTimeEndOneTv;
    public static final int scheduleTimeEndTwoLl = R.id.scheduleTimeEndTwoLl;
    public static final int scheduleTimeEndTwoTv = R.id.scheduleTimeEndTwoTv;
    public static final int scheduleTimeOneLabelTv = R.id.scheduleTimeOneLabelTv;
    public static final int scheduleTimeOneLl = R.id.scheduleTimeOneLl;
    public static final int scheduleTimeOneSwitchIv = R.id.scheduleTimeOneSwitchIv;
    public static final int scheduleTimeOneTv = R.id.scheduleTimeOneTv;
    public static final int scheduleTimeStartOneLl = R.id.scheduleTimeStartOneLl;
    public static final int scheduleTimeStartOneTv = R.id.scheduleTimeStartOneTv;
    public static final int scheduleTimeStartTwoLl = R.id.scheduleTimeStartTwoLl;
    public static final int scheduleTimeStartTwoTv = R.id.scheduleTimeStartTwoTv;
    public static final int scheduleTimeTwoLabelTv = R.id.scheduleTimeTwoLabelTv;
    public static final int scheduleTimeTwoLl = R.id.scheduleTimeTwoLl;
    public static final int scheduleTimeTwoSwitchIv = R.id.scheduleTimeTwoSwitchIv;
    public static final int scheduleTimeTwoTv = R.id.scheduleTimeTwoTv;
    public static final int scheduleTwoContactStatusLl = R.id.scheduleTwoContactStatusLl;
    public static final int scheduleTwoContactStatusTv = R.id.scheduleTwoContactStatusTv;
    public static final int screen = R.id.screen;
    public static final int screen_short_tips = R.id.screen_short_tips;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /**
     * scrollView copies R.id.scrollView, while scroll_view below is assigned elsewhere in the
     * class. Don't use them interchangeably.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_view;
    public static final int scroll_view_sleep = R.id.scroll_view_sleep;
    public static final int scrollable = R.id.scrollable;
    public static final int searchAnim = R.id.searchAnim;
    public static final int searchBtn = R.id.searchBtn;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_book_contents_failed = R.id.search_book_contents_failed;
    public static final int search_book_contents_succeeded = R.id.search_book_contents_succeeded;
    /**
     * search_btn is a blank final and is distinct from search_button and searchBtn, which both
     * copy R.id here.
     */
    public static final int search_btn;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_defend_layout;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_et = R.id.search_et;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_progress = R.id.search_progress;
    public static final int search_server_device_tips = R.id.search_server_device_tips;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int second = R.id.second;
    public static final int second_image = R.id.second_image;
    public static final int second_intro_tv = R.id.second_intro_tv;
    public static final int second_layout = R.id.second_layout;
    public static final int second_tv = R.id.second_tv;
    public static final int second_unlock_output_divider = R.id.second_unlock_output_divider;
    /**
     * selectAllCb is assigned elsewhere in the class, while selectAllLl copies R.id.selectAllLl.
     * The shared prefix does not mean a shared source.
     */
    public static final int selectAllCb;
    public static final int selectAllLl = R.id.selectAllLl;
    public static final int select_all_tv = R.id.select_all_tv;
    public static final int select_auth_tv = R.id.select_auth_tv;
    /**
     * select_cb, select_iv and the select_*_layout fields below are assigned during class
     * initialization.
     */
    public static final int select_cb;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int select_iv;
    public static final int select_subsys_layout;
    public static final int select_type_layout;
    public static final int select_wirelesss_recv_layout;
    public static final int selected = R.id.selected;
    /**
     * selectedDeviceAnim and selectedDeviceLly are assigned elsewhere in the class, unlike
     * selected and selected_audio around them.
     */
    public static final int selectedDeviceAnim;
    public static final int selectedDeviceLly;
    public static final int selected_audio = R.id.selected_audio;
    public static final int selection_type = R.id.selection_type;
    public static final int serialNumberLl = R.id.serialNumberLl;
    /**
     * serialNumberTv, serial_num_tv and serial_number_tv are three separate blank-final fields,
     * and serialNumberLl copies R.id. Choose by the exact name the layout uses.
     */
    public static final int serialNumberTv;
    public static final int serial_main_layout;
    public static final int serial_no_add_title_ryt = R.id.serial_no_add_title_ryt;
    public static final int serial_num_tv;
    public static final int serial_number_layout;
    public static final int serial_number_tv;
    public static final int seriesNumberEt = R.id.seriesNumberEt;
    /**
     * series_number_et is assigned elsewhere in the class, while seriesNumberEt above copies
     * R.id.seriesNumberEt. The two may hold different ids.
     */
    public static final int series_number_et;
    public static final int server_auth_switch = R.id.server_auth_switch;
    public static final int service_detail_title_tab = R.id.service_detail_title_tab;
    public static final int service_ll = R.id.service_ll;
}
