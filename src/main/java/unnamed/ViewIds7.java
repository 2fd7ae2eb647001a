/*
 * Declares a flat table of named int constants and nothing else: no methods, no instance state and
 * no behaviour, so callers read fields statically, for example ViewIds7.action_bar to get
 * 2131296365. Each field is a public static final int initialised with a literal, which makes it a
 * Java constant variable; javac copies the value into every class that names it, so a changed
 * value reaches callers only after they are recompiled as well. Values run from 2131296257 to
 * 2131302280, all positive, and rise with declaration order in most places but not all. Code
 * should therefore name the field it needs rather than derive a value from position or from a
 * neighbour by arithmetic.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Reading one of these constants does not make the JVM initialise this class, since the compiler
 * has already put the literal into the reading class; a breakpoint or static block here would not
 * be reached through field reads.
 */
public final class ViewIds7 {
  /**
   * Smallest value in the table, 2131296257. The fields whose names start with an upper-case
   * letter come first because upper-case letters sort before lower-case ones in character order,
   * and values rise along with them. BOTTOM_END and BOTTOM_START differ by exactly 1 (257 and
   * 258).
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * The four BaseQuickAdapter_ fields take consecutive values 2131296259 to 2131296262 in the
   * order they are declared. Within this run, value minus 2131296259 gives the field's place in
   * the list (databinding 0, dragging 1, swiping 2, viewholder 3). No rule in the code ties a name
   * suffix to that offset.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * FILL is 2131296267, five above the field before it (2131296262). Values therefore skip
   * numbers, and the value of a field cannot be found by counting declarations from the top. Two
   * fields declared next to each other may be 1 apart or many apart.
   */
  public static final int FILL = 2131296267;

  public static final int NO_DEBUG = 2131296271;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold consecutive values 274, 275 and 276 (last three
   * digits), in alphabetical order of their suffixes. STROKE follows at 277, so a consecutive run
   * can also cross into a differently named group.
   */
  public static final int SHOW_ALL = 2131296274;

  public static final int SHOW_PATH = 2131296275;

  public static final int SHOW_PROGRESS = 2131296276;

  public static final int STROKE = 2131296277;

  public static final int TOP_END = 2131296279;

  public static final int TOP_START = 2131296280;

  /**
   * TextView01 is 2131296281 and TextView03 is 2131296282, only 1 apart. Digits in a field name do
   * not give the value's offset: the gap between the suffixes 01 and 03 is 2, but the gap between
   * the values is 1.
   */
  public static final int TextView01 = 2131296281;

  public static final int TextView03 = 2131296282;

  public static final int abnormalView = 2131296292;

  public static final int abnormal_alarm_switch = 2131296293;

  public static final int accelerate = 2131296298;

  public static final int accessibility_action_clickable_span = 2131296300;

  /**
   * The 32 accessibility_custom_action_ fields fill the contiguous range 2131296302 to 2131296333.
   * Values follow the text order of the names, not the numeric order of the suffixes. That order
   * is 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. Adding an index to this base value
   * therefore gives the wrong field for most indexes: 2131296302 + 2 is 2131296304, which is
   * accessibility_custom_action_10, not _2. Mapping an index to a field needs an explicit table
   * that names each field.
   */
  public static final int accessibility_custom_action_0 = 2131296302;

  public static final int accessibility_custom_action_1 = 2131296303;

  /**
   * accessibility_custom_action_10 sits only 2 above _0 (2131296304 versus 2131296302), because in
   * text order "10" comes right after "1". The ten fields _10 to _19 occupy 304 to 313 before _2
   * appears.
   */
  public static final int accessibility_custom_action_10 = 2131296304;

  public static final int accessibility_custom_action_11 = 2131296305;

  public static final int accessibility_custom_action_12 = 2131296306;

  public static final int accessibility_custom_action_13 = 2131296307;

  public static final int accessibility_custom_action_14 = 2131296308;

  public static final int accessibility_custom_action_15 = 2131296309;

  public static final int accessibility_custom_action_16 = 2131296310;

  public static final int accessibility_custom_action_17 = 2131296311;

  public static final int accessibility_custom_action_18 = 2131296312;

  public static final int accessibility_custom_action_19 = 2131296313;

  /**
   * accessibility_custom_action_2 is 2131296314, which is 12 above _0 even though its suffix is 2.
   * The 1 and 10 to 19 entries, eleven fields in total, sort between _0 and _2 and take the values
   * in between.
   */
  public static final int accessibility_custom_action_2 = 2131296314;

  public static final int accessibility_custom_action_20 = 2131296315;

  public static final int accessibility_custom_action_21 = 2131296316;

  public static final int accessibility_custom_action_22 = 2131296317;

  public static final int accessibility_custom_action_23 = 2131296318;

  public static final int accessibility_custom_action_24 = 2131296319;

  public static final int accessibility_custom_action_25 = 2131296320;

  public static final int accessibility_custom_action_26 = 2131296321;

  public static final int accessibility_custom_action_27 = 2131296322;

  public static final int accessibility_custom_action_28 = 2131296323;

  public static final int accessibility_custom_action_29 = 2131296324;

  public static final int accessibility_custom_action_3 = 2131296325;

  public static final int accessibility_custom_action_30 = 2131296326;

  public static final int accessibility_custom_action_31 = 2131296327;

  /**
   * accessibility_custom_action_4 is 2131296328, which is 26 above _0. _30 and _31 (326 and 327)
   * come before it, so sorting these fields by value puts _30 ahead of _4.
   */
  public static final int accessibility_custom_action_4 = 2131296328;

  public static final int accessibility_custom_action_5 = 2131296329;

  public static final int accessibility_custom_action_6 = 2131296330;

  public static final int accessibility_custom_action_7 = 2131296331;

  public static final int accessibility_custom_action_8 = 2131296332;

  /**
   * accessibility_custom_action_9 holds the top of the range, 2131296333, which is 31 above _0.
   * The largest value therefore belongs to suffix 9, not to suffix 31, so it cannot serve as an
   * upper bound for an index loop written as base + n.
   */
  public static final int accessibility_custom_action_9 = 2131296333;

  public static final int accountEt = 2131296339;

  public static final int account_info_layout = 2131296345;

  /**
   * action0 (2131296352) is a separate field from the action_ family that starts at 2131296365. It
   * sorts first because the character '0' comes before the letter 'D' and before '_'. The two
   * spellings are not interchangeable: their values differ by 13.
   */
  public static final int action0 = 2131296352;

  public static final int actionDown = 2131296354;

  public static final int actionDownUp = 2131296355;

  public static final int actionUp = 2131296364;

  /**
   * The fields from action_bar through activateNext take twenty consecutive values, 2131296365 to
   * 2131296384, in declaration order. Inside this run only, any field's value is action_bar plus
   * its position in the run; action_text, for example, is 365 + 16 = 381.
   */
  public static final int action_bar = 2131296365;

  public static final int action_bar_activity_content = 2131296366;

  public static final int action_bar_container = 2131296367;

  public static final int action_bar_root = 2131296368;

  public static final int action_bar_spinner = 2131296369;

  public static final int action_bar_subtitle = 2131296370;

  public static final int action_bar_title = 2131296371;

  public static final int action_container = 2131296372;

  public static final int action_context_bar = 2131296373;

  public static final int action_divider = 2131296374;

  public static final int action_image = 2131296375;

  public static final int action_menu_divider = 2131296376;

  public static final int action_menu_presenter = 2131296377;

  public static final int action_mode_bar = 2131296378;

  public static final int action_mode_bar_stub = 2131296379;

  public static final int action_mode_close_button = 2131296380;

  public static final int action_text = 2131296381;

  public static final int actions = 2131296382;

  public static final int activateBtn = 2131296383;

  public static final int activateNext = 2131296384;

  public static final int activate_pwd_status_cb = 2131296386;

  public static final int activateing_layout = 2131296389;

  public static final int activity_chooser_view_content = 2131296391;

  public static final int add = 2131296395;

  public static final int addBtn = 2131296396;

  public static final int addCameraContainer = 2131296397;

  public static final int add_cant_connect = 2131296405;

  public static final int add_completed_tv = 2131296407;

  public static final int add_device_cloud_tv = 2131296410;

  public static final int add_device_iv = 2131296411;

  public static final int add_device_tips = 2131296412;

  public static final int addr_copy_iv = 2131296419;

  /**
   * adjust_height and adjust_width are adjacent values, 424 and 425 (last three digits), in
   * alphabetical order of their suffixes. Swapping the two names in a caller still compiles but
   * selects the other value.
   */
  public static final int adjust_height = 2131296424;

  public static final int adjust_width = 2131296425;

  public static final int agreeTv = 2131296432;

  public static final int agree_deal_cb = 2131296434;

  /**
   * alarmLayout is 2131296446 and the next declared field, alarmTimeTv, is 2131296464, a gap of
   * 18. Fields with a shared prefix can therefore be far apart in value, and nothing here lets
   * code find one from the other.
   */
  public static final int alarmLayout = 2131296446;

  public static final int alarmTimeTv = 2131296464;

  public static final int alarmTypeColor = 2131296465;

  public static final int alarm_item = 2131296471;

  /**
   * The alarm_output_ fields run contiguously from 2131296475 to 2131296480, and
   * alarm_temperature_, alarm_threshold_ and alarm_time continue without a break up to 2131296485.
   * Together that is eleven consecutive values spread over four name groups.
   */
  public static final int alarm_output_layout = 2131296475;

  public static final int alarm_output_list_group_divider = 2131296476;

  public static final int alarm_output_listview = 2131296477;

  public static final int alarm_output_rv = 2131296478;

  public static final int alarm_output_switch = 2131296479;

  public static final int alarm_output_textview = 2131296480;

  public static final int alarm_temperature_iv = 2131296481;

  public static final int alarm_temperature_tv = 2131296482;

  public static final int alarm_threshold_layout = 2131296483;

  public static final int alarm_threshold_tv = 2131296484;

  public static final int alarm_time = 2131296485;

  public static final int alertTitle = 2131296500;

  public static final int alignBounds = 2131296506;

  public static final int alignMargins = 2131296507;

  public static final int aligned = 2131296508;

  /**
   * all is 2131296509 and allStates is 2131296513; a shared leading word does not imply adjacent
   * values. The following all_ fields resume at 514, straight after allStates.
   */
  public static final int all = 2131296509;

  public static final int allStates = 2131296513;

  public static final int all_button_edit_layout = 2131296514;

  public static final int all_button_edit_title = 2131296515;

  public static final int all_button_list = 2131296516;

  public static final int all_permission_selected_button = 2131296518;

  public static final int always = 2131296520;

  public static final int anim_image = 2131296528;

  public static final int animateToEnd = 2131296529;

  public static final int animateToStart = 2131296530;

  public static final int animation_view = 2131296532;

  public static final int animation_view_failed = 2131296533;

  public static final int antiClockwise = 2131296535;

  public static final int anticipate = 2131296536;

  public static final int ap_connect_layout = 2131296537;

  public static final int ap_gif_iv = 2131296538;

  public static final int ap_layout = 2131296539;

  public static final int app_icon_iv = 2131296545;

  public static final int arc = 2131296550;

  public static final int arcControlCb = 2131296551;

  public static final int arc_device_layout = 2131296552;

  public static final int arc_device_list_recyclerview = 2131296553;

  public static final int arc_device_name_tv = 2131296554;

  public static final int arc_device_type_iv = 2131296555;

  public static final int arc_list_load_more_tv = 2131296557;

  public static final int arc_policy_status_iv = 2131296559;

  public static final int arc_service_layout = 2131296560;

  public static final int arc_textview = 2131296561;

  /**
   * arrow_left (2131296609) sits 48 above arc_textview (2131296561), the field declared before it.
   * This is the widest gap in this part of the table, so a range check such as "between the first
   * arc_ and the last arrow_ field" would take in values that none of the fields between them
   * hold.
   */
  public static final int arrow_left = 2131296609;

  public static final int arrow_right = 2131296612;

  public static final int arrow_tv = 2131296615;

  public static final int asConfigured = 2131296617;

  public static final int async = 2131296625;

  public static final int attendanceControlCb = 2131296629;

  public static final int attendance_logo = 2131296637;

  public static final int attendance_system_name = 2131296640;

  public static final int attendance_textview = 2131296641;

  public static final int auth_confirm_btn = 2131296644;

  public static final int auth_login_layout = 2131296645;

  public static final int auth_login_tips_tv = 2131296646;

  public static final int auth_login_tv = 2131296647;

  public static final int auth_reject_btn = 2131296649;

  public static final int authorize_cat_device_policy_layout = 2131296650;

  public static final int authorize_cat_device_policy_textview = 2131296651;

  public static final int authorize_cat_imageview = 2131296652;

  public static final int authorize_cat_switch = 2131296653;

  public static final int authorize_cat_textview = 2131296654;

  public static final int auto = 2131296655;

  /**
   * autoComplete, autoCompleteToEnd and autoCompleteToStart are consecutive (658, 659, 660). The
   * ToEnd variant sorts and numbers before ToStart because 'E' comes before 'S', so the value
   * order follows the names, not any start-then-end sequence.
   */
  public static final int autoComplete = 2131296658;

  public static final int autoCompleteToEnd = 2131296659;

  public static final int autoCompleteToStart = 2131296660;

  public static final int auto_focus = 2131296667;

  public static final int automatic = 2131296669;

  /**
   * The seven available_enter_num_ fields occupy 2131296671 to 2131296677 in alphabetical suffix
   * order: hundred, hundred_thousand, million, one, ten, ten_thousand, thousand. Their values
   * therefore do not rise with the decimal place the names suggest. available_enter_num_one (674)
   * is larger than _million (673), so code that picks a field for a digit position needs an
   * explicit mapping.
   */
  public static final int available_enter_num_hundred = 2131296671;

  public static final int available_enter_num_hundred_thousand = 2131296672;

  public static final int available_enter_num_million = 2131296673;

  /**
   * available_enter_num_one is 2131296674, three above _hundred. The entered_num_ group further
   * down has the same seven suffixes at the same offsets from its own first field, so one offset
   * table built for this group also fits that one.
   */
  public static final int available_enter_num_one = 2131296674;

  public static final int available_enter_num_ten = 2131296675;

  public static final int available_enter_num_ten_thousand = 2131296676;

  public static final int available_enter_num_thousand = 2131296677;

  public static final int available_enter_people_title_tv = 2131296678;

  public static final int axpro_device_permission_label = 2131296681;

  public static final int axpro_device_permission_list = 2131296682;

  public static final int background_iv = 2131296690;

  public static final int barrier = 2131296698;

  public static final int base_center_title = 2131296701;

  /**
   * base_channel_item0 to base_channel_item3 take 2131296702 to 2131296705. Here the suffix does
   * equal the offset from item0, so base_channel_item0 + n gives itemn for n from 0 to 3. That
   * holds only because the four suffixes are single digits that sort in numeric order.
   */
  public static final int base_channel_item0 = 2131296702;

  public static final int base_channel_item1 = 2131296703;

  public static final int base_channel_item2 = 2131296704;

  public static final int base_channel_item3 = 2131296705;

  public static final int base_content = 2131296706;

  public static final int base_left_button = 2131296707;

  public static final int base_logo_iv = 2131296708;

  public static final int base_menu_dialog_recyclerview = 2131296709;

  public static final int base_menu_title_textview = 2131296710;

  public static final int base_right_button = 2131296711;

  public static final int base_titlebar = 2131296712;

  public static final int baseline = 2131296713;

  public static final int become_official_user_btn = 2131296718;

  public static final int become_official_user_hint = 2131296719;

  public static final int beginning = 2131296721;

  public static final int benefit_obtain_method_content = 2131296725;

  public static final int benefit_obtain_method_title = 2131296726;

  /**
   * The benefits_item_ fields are grouped by role first and index second. The three content_tv
   * fields are 727 to 729, the three iv fields 730 to 732, the three layout fields 733 to 735 and
   * the three subtitle_tv fields 736 to 738. A given index therefore sits 3 apart between roles:
   * benefits_item_iv_2 (731) is benefits_item_content_tv_2 (728) plus 3.
   */
  public static final int benefits_item_content_tv_1 = 2131296727;

  public static final int benefits_item_content_tv_2 = 2131296728;

  public static final int benefits_item_content_tv_3 = 2131296729;

  public static final int benefits_item_iv_1 = 2131296730;

  public static final int benefits_item_iv_2 = 2131296731;

  public static final int benefits_item_iv_3 = 2131296732;

  /**
   * benefits_item_layout_1, _2 and _3 are 733, 734 and 735, exactly 6 above the matching
   * content_tv fields (727 to 729). The stride of 3 per role applies only across these four
   * benefits_item_ roles. benefits_layout and benefits_title (739 and 740) break it before
   * benefits_tv_ starts.
   */
  public static final int benefits_item_layout_1 = 2131296733;

  public static final int benefits_item_layout_2 = 2131296734;

  public static final int benefits_item_layout_3 = 2131296735;

  public static final int benefits_item_subtitle_tv_1 = 2131296736;

  public static final int benefits_item_subtitle_tv_2 = 2131296737;

  public static final int benefits_item_subtitle_tv_3 = 2131296738;

  public static final int benefits_layout = 2131296739;

  public static final int benefits_title = 2131296740;

  /**
   * benefits_tv_1 to _3 are 741 to 743. They follow benefits_title rather than the benefits_item_
   * block, because benefits_t sorts after benefits_l. They are 14 above the same-index
   * benefits_item_content_tv fields, not 12.
   */
  public static final int benefits_tv_1 = 2131296741;

  public static final int benefits_tv_2 = 2131296742;

  public static final int benefits_tv_3 = 2131296743;

  public static final int bestChoice = 2131296744;

  public static final int bind_btn = 2131296748;

  public static final int bind_title_tv = 2131296749;

  public static final int black_white_night__seekbar_layout = 2131296750;

  public static final int black_white_night_cb = 2131296751;

  public static final int black_white_night_layout = 2131296752;

  public static final int black_white_night_seekbar = 2131296753;

  public static final int blocking = 2131296754;

  public static final int blur_layout = 2131296755;

  /**
   * bottom is 2131296756 and bottomLayout 757, but the snake-case bottom_ fields start only at
   * 761. The camel-case and snake-case forms of a name are separate constants with different
   * values.
   */
  public static final int bottom = 2131296756;

  public static final int bottomLayout = 2131296757;

  public static final int bottom_arc_device_layout = 2131296761;

  public static final int bottom_arc_device_name_tv = 2131296762;

  public static final int bottom_arc_device_type_iv = 2131296763;

  public static final int bottom_arc_policy_status_iv = 2131296764;

  public static final int bottom_arc_service_iv = 2131296765;

  public static final int bottom_arc_service_layout = 2131296766;

  public static final int bottom_cloud_storage_service_iv = 2131296769;

  public static final int bottom_config_content_tv = 2131296770;

  public static final int bottom_detail_period_tv = 2131296771;

  public static final int bottom_health_service_iv = 2131296773;

  public static final int bottom_hosted_service_iv = 2131296774;

  public static final int bottom_item_camera_name_textview = 2131296775;

  public static final int bottom_item_device_icon_iv = 2131296776;

  public static final int bottom_item_site_device_name_tv = 2131296777;

  public static final int bottom_iv_configuration_arrow = 2131296778;

  public static final int bottom_layout = 2131296779;

  public static final int bottom_margin = 2131296782;

  public static final int bottom_modify_device_permission_tv = 2131296783;

  public static final int bottom_operate_layout = 2131296784;

  /**
   * For arc, attendance, config, preview and replay, each bottom_policy_ pair places the textview
   * exactly 1 above the layout: arc is 786/787, attendance 788/789, config 790/791, preview
   * 792/793, replay 794/795. The five pairs fill 786 to 795 with no gaps.
   */
  public static final int bottom_policy_arc_layout = 2131296786;

  public static final int bottom_policy_arc_textview = 2131296787;

  public static final int bottom_policy_attendance_layout = 2131296788;

  public static final int bottom_policy_attendance_textview = 2131296789;

  public static final int bottom_policy_config_layout = 2131296790;

  public static final int bottom_policy_config_textview = 2131296791;

  public static final int bottom_policy_preview_layout = 2131296792;

  public static final int bottom_policy_preview_textview = 2131296793;

  public static final int bottom_policy_replay_layout = 2131296794;

  public static final int bottom_policy_replay_textview = 2131296795;

  /**
   * bottom_policy_third_attendance_label (796) and _textview (797) finish the bottom_policy_ run.
   * This pair puts a label where the other pairs put a layout, so code looking for a layout by the
   * name pattern finds no bottom_policy_third_attendance_layout. The layout with "third" in its
   * name is bottom_third_policy_attendance_layout, declared lower down.
   */
  public static final int bottom_policy_third_attendance_label = 2131296796;

  public static final int bottom_policy_third_attendance_textview = 2131296797;

  public static final int bottom_service_pack_status_tv = 2131296800;

  public static final int bottom_service_pack_type_tv = 2131296801;

  public static final int bottom_third_policy_attendance_label = 2131296802;

  /**
   * bottom_third_policy_attendance_layout is 2131296803, while
   * center_third_policy_attendance_layout is 2131297039, a difference of 236. The center_policy_
   * fields sit 241 above their bottom_policy_ counterparts, so one fixed offset cannot convert
   * bottom fields to center fields across all of these names.
   */
  public static final int bottom_third_policy_attendance_layout = 2131296803;

  public static final int bounce = 2131296805;

  public static final int bt_add_complete_need_upgrade = 2131296809;

  public static final int bt_guide_operate = 2131296816;

  public static final int bt_i_know = 2131296817;

  public static final int bt_scan_code_mode_barCode = 2131296835;

  public static final int bt_scan_code_mode_qrCode = 2131296836;

  public static final int btnAddCameraSuccess = 2131296838;

  public static final int btnBack = 2131296839;

  public static final int btnLineConnet = 2131296841;

  public static final int btnLineConnetOk = 2131296842;

  public static final int btnNext = 2131296843;

  public static final int btnReset = 2131296845;

  public static final int btnRetry = 2131296846;

  /**
   * btn_cancel (2131296851) and btn_cancle (2131296852) are two different constants whose names
   * differ by two letters. A caller that uses one where the other is meant still compiles and
   * silently selects a different value.
   */
  public static final int btn_cancel = 2131296851;

  public static final int btn_cancle = 2131296852;

  public static final int btn_change_chime_type = 2131296853;

  public static final int btn_close = 2131296855;

  public static final int btn_complete = 2131296856;

  public static final int btn_confirm = 2131296857;

  public static final int btn_device_repair = 2131296861;

  public static final int btn_finish = 2131296863;

  public static final int btn_know_in_mask_captrue = 2131296865;

  public static final int btn_menu = 2131296867;

  public static final int btn_negative = 2131296868;

  public static final int btn_next = 2131296869;

  public static final int btn_population_notification = 2131296870;

  public static final int btn_positive = 2131296871;

  public static final int btn_reject = 2131296873;

  public static final int btn_smb_add_sadp_fail_confirm = 2131296879;

  public static final int btn_sure = 2131296881;

  public static final int buttonPanel = 2131296898;

  public static final int button_name_tv = 2131296903;

  public static final int calendar_view = 2131296912;

  public static final int cameraListLy = 2131296927;

  public static final int cancelTv = 2131296946;

  public static final int cancel_action = 2131296947;

  public static final int cancel_btn = 2131296948;

  public static final int cancel_button = 2131296949;

  public static final int cancel_recovery_layout = 2131296951;

  public static final int cancel_recovery_tv = 2131296952;

  public static final int cancel_shared_trust_tv = 2131296953;

  public static final int cancel_trust_tips = 2131296954;

  public static final int cancel_tv = 2131296955;

  public static final int card_arc_service_function = 2131296973;

  public static final int card_cloud_attendance_function = 2131296976;

  public static final int card_cloud_storage_service_function = 2131296977;

  public static final int card_health_monitoring_service_function = 2131296984;

  public static final int card_layout = 2131296985;

  public static final int card_operate_layout = 2131296987;

  public static final int card_passenger_flow_analysis_function = 2131296988;

  public static final int card_personnel_temperature_function = 2131296989;

  public static final int card_saas_operation_layout = 2131296992;

  public static final int card_title_tv = 2131296993;

  public static final int card_trust_service_function = 2131296994;

  public static final int card_trust_service_promote = 2131296995;

  public static final int card_view_convergence_service_function = 2131296996;

  public static final int carryVelocity = 2131296997;

  public static final int cb_never_show = 2131296999;

  public static final int cb_permission = 2131297000;

  public static final int cb_share_account = 2131297001;

  /**
   * center (2131297008) is followed by centerCrop at 011 and centerInside at 012, leaving gaps of
   * 3 and then 1. The center_ snake-case fields then continue from 015.
   */
  public static final int center = 2131297008;

  public static final int centerCrop = 2131297011;

  public static final int centerInside = 2131297012;

  public static final int center_arc_service_iv = 2131297015;

  /**
   * center_arc_service_layout is 2131297016 and bottom_arc_service_layout is 2131296766, a
   * difference of 250, not the 241 seen between the center_policy_ and bottom_policy_ pairs. This
   * is another case where a center field cannot be derived from a bottom field by a fixed offset.
   */
  public static final int center_arc_service_layout = 2131297016;

  public static final int center_bottom = 2131297017;

  public static final int center_cloud_storage_service_iv = 2131297018;

  public static final int center_config_content_tv = 2131297019;

  public static final int center_health_service_iv = 2131297020;

  public static final int center_hosted_service_iv = 2131297022;

  public static final int center_item_device_icon_iv = 2131297023;

  public static final int center_item_site_device_name_tv = 2131297024;

  public static final int center_iv_configuration_arrow = 2131297025;

  public static final int center_modify_device_permission_tv = 2131297026;

  /**
   * center_policy_arc_layout (2131297027) through center_policy_third_attendance_textview
   * (2131297038) repeat the bottom_policy_ layout: the textview is 1 above the layout, and each
   * field is 241 above its bottom_policy_ twin. For example, center_policy_replay_layout
   * 2131297035 minus bottom_policy_replay_layout 2131296794 is 241.
   */
  public static final int center_policy_arc_layout = 2131297027;

  public static final int center_policy_arc_textview = 2131297028;

  public static final int center_policy_attendance_layout = 2131297029;

  public static final int center_policy_attendance_textview = 2131297030;

  public static final int center_policy_config_layout = 2131297031;

  public static final int center_policy_config_textview = 2131297032;

  public static final int center_policy_preview_layout = 2131297033;

  public static final int center_policy_preview_textview = 2131297034;

  public static final int center_policy_replay_layout = 2131297035;

  public static final int center_policy_replay_textview = 2131297036;

  public static final int center_policy_third_attendance_label = 2131297037;

  public static final int center_policy_third_attendance_textview = 2131297038;

  /**
   * center_third_policy_attendance_layout (2131297039) comes straight after the center_policy_
   * run. Its difference from the bottom counterpart is 236, not 241, so the 241 relation covers
   * only the center_policy_ and bottom_policy_ names.
   */
  public static final int center_third_policy_attendance_layout = 2131297039;

  public static final int center_top = 2131297040;

  public static final int change_site_name_tv = 2131297050;

  public static final int change_wifi_btn = 2131297051;

  public static final int change_wifi_by_yourself_tv = 2131297052;

  public static final int change_wifi_failed_tip = 2131297053;

  public static final int change_wifi_tip = 2131297054;

  public static final int change_wifi_tv = 2131297055;

  public static final int changing_wifi_by_self_layout = 2131297056;

  public static final int changing_wifi_failed_layout = 2131297057;

  public static final int changing_wifi_layout = 2131297058;

  /**
   * chain is 2131297046, lower than change_site_name_tv (2131297050) declared before it and lower
   * than changing_wifi_layout (2131297058) right above it. Declaration order is therefore not
   * sorted by value. A binary search over the fields in source order could miss chain, so any
   * sorted view has to be built by sorting on the values themselves.
   */
  public static final int chain = 2131297046;

  public static final int channel_bg_iv = 2131297061;

  public static final int channel_favorite_nameedit = 2131297063;

  public static final int channel_header_arrow_imageview = 2131297064;

  public static final int channel_header_info1_textview = 2131297065;

  public static final int channel_header_info2_textview = 2131297066;

  public static final int channel_header_progressbar = 2131297067;

  public static final int channel_item_data_key = 2131297068;

  public static final int channel_item_layout = 2131297069;

  public static final int channel_listitem_state_layout = 2131297072;

  public static final int channel_name_tv = 2131297073;

  public static final int channel_type_key = 2131297075;

  public static final int channelsLayout = 2131297076;

  public static final int checkPersonStatusLayout = 2131297080;

  public static final int check_device_info_layout = 2131297084;

  public static final int check_device_permissions_label = 2131297085;

  public static final int check_device_textview = 2131297086;

  /**
   * check_item_1_cb (090) and check_item_2_cb (091) are adjacent, and check_item_iv (092) follows.
   * The numeric suffix does equal the offset from _1 plus 1 here, but only for these two fields.
   */
  public static final int check_item_1_cb = 2131297090;

  public static final int check_item_2_cb = 2131297091;

  public static final int check_item_iv = 2131297092;

  public static final int checkbox = 2131297094;

  public static final int checkbox_password_edittext = 2131297097;

  public static final int checked = 2131297104;

  /**
   * Each chime_ name is followed by its _ckb companion 1 higher: electronic 114/115, machine
   * 118/119, noinstall 120/121. The gap between electronic_ckb and machine is 3, so a companion is
   * found by adding 1 to its own base, not by stepping along the group.
   */
  public static final int chime_electronic = 2131297114;

  public static final int chime_electronic_ckb = 2131297115;

  public static final int chime_machine = 2131297118;

  public static final int chime_machine_ckb = 2131297119;

  public static final int chime_noinstall = 2131297120;

  public static final int chime_noinstall_ckb = 2131297121;

  /**
   * chip is 2131297124, and chip1 to chip3 are 125 to 127, so chipN equals chip + N for N from 1
   * to 3. chip_group follows at 128, so that formula gives chip_group, not another chip, for N =
   * 4.
   */
  public static final int chip = 2131297124;

  public static final int chip1 = 2131297125;

  public static final int chip2 = 2131297126;

  public static final int chip3 = 2131297127;

  public static final int chip_group = 2131297128;

  public static final int chronometer = 2131297130;

  public static final int circle_center = 2131297131;

  public static final int cl_btn_content = 2131297134;

  public static final int cl_container = 2131297138;

  public static final int cl_loading_content = 2131297144;

  public static final int cl_tip_content = 2131297148;

  public static final int clamp = 2131297151;

  public static final int clear_data_layout = 2131297166;

  public static final int clear_data_textview = 2131297167;

  public static final int clear_text = 2131297173;

  public static final int client_soft_message = 2131297175;

  public static final int client_soft_title = 2131297176;

  public static final int clockwise = 2131297181;

  public static final int closeIv = 2131297182;

  public static final int close_btn = 2131297183;

  public static final int close_button = 2131297184;

  public static final int close_contact_button = 2131297185;

  public static final int close_image_view = 2131297186;

  public static final int close_img = 2131297187;

  public static final int close_iv = 2131297188;

  public static final int closest = 2131297194;

  public static final int cloud_attendance_exp_layout = 2131297199;

  public static final int cloud_attendance_layout = 2131297200;

  /**
   * The cloud_attendance_system_ fields pair a role with the index 1 or 2: admin1/admin2 are
   * 203/204, admin_contact1/2 are 205/206 and content1/2 are 207/208. The same index is 2 apart
   * between roles, so admin_contact2 = admin2 + 2.
   */
  public static final int cloud_attendance_system_admin1 = 2131297203;

  public static final int cloud_attendance_system_admin2 = 2131297204;

  public static final int cloud_attendance_system_admin_contact1 = 2131297205;

  public static final int cloud_attendance_system_admin_contact2 = 2131297206;

  public static final int cloud_attendance_system_content1 = 2131297207;

  public static final int cloud_attendance_system_content2 = 2131297208;

  public static final int cloud_attendance_system_detail = 2131297209;

  public static final int cloud_attendance_system_exception_layout = 2131297210;

  public static final int cloud_attendance_system_exception_tips = 2131297211;

  public static final int cloud_state_detail = 2131297223;

  public static final int cloud_statement_title = 2131297224;

  public static final int cloud_storage_expandablelistview = 2131297226;

  public static final int cloud_storage_privacy_layout = 2131297227;

  public static final int collapseActionView = 2131297236;

  public static final int column = 2131297245;

  public static final int column_reverse = 2131297246;

  public static final int common_button_edit_layout = 2131297252;

  public static final int common_button_edit_title = 2131297253;

  public static final int common_introduce_tv = 2131297254;

  public static final int company_contact_address_content = 2131297260;

  public static final int company_contact_info_layout = 2131297261;

  public static final int company_description_more_imageview = 2131297262;

  public static final int company_description_tv = 2131297263;

  public static final int company_email_tv = 2131297264;

  public static final int company_key_tv = 2131297265;

  public static final int company_logo = 2131297266;

  public static final int company_name = 2131297267;

  public static final int company_name_layout = 2131297268;

  public static final int company_name_tv = 2131297269;

  public static final int company_phone_info_content = 2131297270;

  public static final int company_provide_tv = 2131297272;

  public static final int compare_password_textview = 2131297274;

  public static final int complete = 2131297275;

  public static final int complete_btn = 2131297276;

  public static final int componentContainer = 2131297278;

  public static final int config_failed_img = 2131297281;

  public static final int config_layout = 2131297282;

  public static final int config_permission_tv = 2131297284;

  public static final int config_textview = 2131297285;

  public static final int config_time_textview = 2131297286;

  public static final int configuration_tv1 = 2131297287;

  public static final int configuration_tv2 = 2131297288;

  public static final int confirm_btn = 2131297290;

  public static final int confirm_button = 2131297291;

  public static final int confirm_password_edittext = 2131297294;

  public static final int confirm_text = 2131297295;

  public static final int confirm_tv = 2131297296;

  public static final int connectFailTipsTv = 2131297299;

  public static final int connectTip = 2131297300;

  public static final int connect_fail_reason1 = 2131297304;

  public static final int connect_fail_reason2 = 2131297305;

  public static final int connect_fail_tv = 2131297306;

  public static final int connect_wifi_image = 2131297308;

  public static final int constraint = 2131297311;

  public static final int contact_addr_content = 2131297317;

  public static final int contact_addr_layout = 2131297318;

  public static final int contact_email_content = 2131297319;

  public static final int contact_email_layout = 2131297320;

  public static final int contact_phone_content = 2131297321;

  public static final int contact_phone_layout = 2131297322;

  public static final int contact_website_content = 2131297323;

  public static final int contact_website_layout = 2131297324;

  public static final int container = 2131297325;

  public static final int container_layout = 2131297327;

  /**
   * content is 2131297328, but content_layout is declared two lines below with 2131297337, before
   * contentLayout (2131297329). Source order and value order disagree here too, and the snake-case
   * and camel-case names are 8 apart.
   */
  public static final int content = 2131297328;

  public static final int content_layout = 2131297337;

  /**
   * contentLayout (2131297329) and content_layout (2131297337) are different constants. Mixing the
   * two spellings still compiles but refers to values 8 apart.
   */
  public static final int contentLayout = 2131297329;

  public static final int contentPanel = 2131297331;

  public static final int content_fragment = 2131297336;

  public static final int content_list = 2131297338;

  public static final int content_part_view = 2131297340;

  public static final int contiguous = 2131297344;

  public static final int continuousVelocity = 2131297345;

  public static final int coordinator = 2131297352;

  public static final int copy_wifi_pwd_tv = 2131297354;

  public static final int cos = 2131297355;

  public static final int count_time_tv = 2131297356;

  public static final int counterclockwise = 2131297357;

  public static final int cousumed_status_detail_tv = 2131297361;

  public static final int cover = 2131297362;

  public static final int ctoc_select_company_tips = 2131297372;

  public static final int ctoc_tips_layout = 2131297373;

  public static final int currentState = 2131297376;

  public static final int current_capacity_tv = 2131297378;

  public static final int current_num_tv = 2131297383;

  public static final int current_wifi_tv = 2131297386;

  public static final int custom = 2131297387;

  public static final int customPanel = 2131297388;

  public static final int custom_layout = 2131297395;

  public static final int custom_list = 2131297396;

  public static final int custom_quality_list_group_divider = 2131297397;

  public static final int custom_quality_unfold_imageview = 2131297398;

  public static final int cut = 2131297409;

  public static final int dark = 2131297412;

  public static final int dataBinding = 2131297413;

  public static final int date_picker_actions = 2131297417;

  public static final int datumHeight = 2131297424;

  public static final int datumWidth = 2131297425;

  public static final int day_names = 2131297427;

  public static final int deauthorize_arc_center_tv = 2131297431;

  public static final int decelerate = 2131297433;

  public static final int decelerateAndComplete = 2131297434;

  /**
   * decode, decode_failed and decode_succeeded are consecutive (435, 436, 437), with failed before
   * succeeded in alphabetical order. The encode_ pair and the search_book_contents_ pair further
   * down follow the same failed-then-succeeded order, one apart.
   */
  public static final int decode = 2131297435;

  public static final int decode_failed = 2131297436;

  public static final int decode_succeeded = 2131297437;

  public static final int decor_content_parent = 2131297438;

  public static final int default_activity_button = 2131297440;

  public static final int deleteIv = 2131297471;

  public static final int deleteTimeIv = 2131297472;

  public static final int delete_btn = 2131297476;

  public static final int deltaRelative = 2131297482;

  public static final int design_bottom_sheet = 2131297485;

  public static final int design_menu_item_action_area = 2131297486;

  public static final int design_menu_item_action_area_stub = 2131297487;

  public static final int design_menu_item_text = 2131297488;

  public static final int design_navigation_view = 2131297489;

  public static final int detail_period_tv = 2131297493;

  public static final int detect_tips = 2131297498;

  public static final int deviceIcon = 2131297520;

  public static final int deviceListRv = 2131297526;

  public static final int deviceName = 2131297529;

  public static final int deviceNameTv = 2131297530;

  public static final int device_alarm_switch_layout = 2131297541;

  public static final int device_alarm_switch_tablerow = 2131297542;

  public static final int device_config_wait_progress_bar = 2131297545;

  public static final int device_data_list_container = 2131297547;

  public static final int device_divider_layout = 2131297548;

  public static final int device_encryption_pwd_edt = 2131297549;

  public static final int device_encryption_pwd_row = 2131297550;

  public static final int device_exception = 2131297551;

  public static final int device_general_name = 2131297553;

  public static final int device_generateQR_ll = 2131297554;

  public static final int device_has_added_hint_layout = 2131297555;

  public static final int device_image_iv = 2131297560;

  public static final int device_info = 2131297562;

  public static final int device_info_layout = 2131297564;

  public static final int device_item = 2131297566;

  public static final int device_iv = 2131297567;

  public static final int device_list_label = 2131297569;

  public static final int device_listitem_state_layout = 2131297570;

  public static final int device_name_recyclerview = 2131297574;

  public static final int device_name_tv = 2131297575;

  public static final int device_not_connect_warming_layout = 2131297579;

  public static final int device_policy_layout = 2131297581;

  public static final int device_pwd_verify_Btn = 2131297582;

  public static final int device_serial_tv = 2131297587;

  public static final int device_setting = 2131297588;

  public static final int device_started_checkbox = 2131297598;

  public static final int device_status = 2131297600;

  public static final int device_title = 2131297605;

  public static final int device_title_textview = 2131297606;

  public static final int device_transfer_tv = 2131297608;

  public static final int deviceconfig_startlive_layout = 2131297618;

  /**
   * The deviceedit_ fields form a contiguous run of 24 values, 2131297619 to 2131297642, declared
   * in value order. The distance from an editview to its row is not the same for every field:
   * devicename, ipdomain_address, ipdomain_port and username rows are 1 above their editview, but
   * the password row is 2 above.
   */
  public static final int deviceedit_channel_count_editview = 2131297619;

  public static final int deviceedit_channel_count_layout = 2131297620;

  public static final int deviceedit_channel_count_tablerow = 2131297621;

  public static final int deviceedit_channel_line = 2131297622;

  public static final int deviceedit_devicename_editview = 2131297623;

  public static final int deviceedit_devicename_row = 2131297624;

  public static final int deviceedit_deviceregtype_arrow = 2131297625;

  public static final int deviceedit_deviceregtype_layout = 2131297626;

  public static final int deviceedit_deviceregtype_tablerow = 2131297627;

  public static final int deviceedit_deviceregtype_textview = 2131297628;

  public static final int deviceedit_ipdomain_address_editview = 2131297629;

  public static final int deviceedit_ipdomain_address_row = 2131297630;

  public static final int deviceedit_ipdomain_port_editview = 2131297631;

  public static final int deviceedit_ipdomain_port_row = 2131297632;

  public static final int deviceedit_ipdomain_port_textview = 2131297633;

  /**
   * deviceedit_password_editview is 634, and deviceedit_password_row is 636 because
   * deviceedit_password_line (635) sorts between them. Code that finds a row by adding 1 to its
   * editview would get password_line here.
   */
  public static final int deviceedit_password_editview = 2131297634;

  public static final int deviceedit_password_line = 2131297635;

  public static final int deviceedit_password_row = 2131297636;

  public static final int deviceedit_serno_editview = 2131297637;

  public static final int deviceedit_serno_marker_row = 2131297638;

  public static final int deviceedit_serno_marker_textview = 2131297639;

  public static final int deviceedit_startlive_button = 2131297640;

  public static final int deviceedit_username_editview = 2131297641;

  public static final int deviceedit_username_row = 2131297642;

  /**
   * The seven devicemanager_ fields take 2131297643 to 2131297649 without gaps, directly after the
   * deviceedit_ run ends at 642. Together the two runs make 31 consecutive values.
   */
  public static final int devicemanager_activate_state = 2131297643;

  public static final int devicemanager_device_icon = 2131297644;

  public static final int devicemanager_device_info = 2131297645;

  public static final int devicemanager_device_ip = 2131297646;

  public static final int devicemanager_device_name = 2131297647;

  public static final int devicemanager_device_type = 2131297648;

  public static final int devicemanager_put_away_icon = 2131297649;

  public static final int devices_lv = 2131297650;

  public static final int dhcp_set_tips = 2131297651;

  public static final int dialog_button = 2131297657;

  public static final int dialog_button_layout = 2131297658;

  public static final int dialog_cancel_btn = 2131297660;

  public static final int dialog_content = 2131297661;

  public static final int dialog_divider_layout = 2131297663;

  public static final int dialog_input = 2131297664;

  public static final int dialog_item = 2131297665;

  public static final int dialog_message = 2131297666;

  public static final int dialog_negative_btn = 2131297668;

  public static final int dialog_positive_btn = 2131297669;

  public static final int dialog_title = 2131297670;

  public static final int directions_text = 2131297678;

  public static final int disableHome = 2131297681;

  public static final int disable_layout = 2131297685;

  public static final int disable_title_layout = 2131297688;

  public static final int disable_tv = 2131297689;

  public static final int disjoint = 2131297705;

  public static final int dismiss = 2131297712;

  public static final int dismiss_bind_account_btn = 2131297713;

  public static final int display_back = 2131297714;

  public static final int display_edit_img = 2131297715;

  public static final int display_operating_title_layout = 2131297717;

  public static final int display_show_title_tv = 2131297718;

  public static final int display_show_title_warning_img = 2131297719;

  public static final int display_state_img = 2131297720;

  public static final int display_state_tv = 2131297721;

  public static final int divide = 2131297725;

  public static final int divide_line = 2131297726;

  public static final int divider = 2131297728;

  public static final int doorbell_hint = 2131297736;

  public static final int doorbell_introduce_layout = 2131297737;

  public static final int doorbell_reset_tips = 2131297738;

  public static final int doorbell_wifi_layout = 2131297739;

  public static final int double_light_btn = 2131297747;

  public static final int downloadLayout = 2131297754;

  public static final int dragAnticlockwise = 2131297763;

  public static final int dragClockwise = 2131297764;

  public static final int dragDown = 2131297765;

  public static final int dragEnd = 2131297766;

  public static final int dragLeft = 2131297767;

  public static final int dragRight = 2131297768;

  public static final int dragStart = 2131297769;

  public static final int dragUp = 2131297770;

  public static final int dropdown_menu = 2131297772;

  public static final int dvr_nvr_message = 2131297777;

  public static final int dvr_nvr_title = 2131297778;

  public static final int easeIn = 2131297780;

  public static final int easeInOut = 2131297781;

  public static final int easeOut = 2131297782;

  /**
   * east (2131297783), north (2131299738), south (2131300900) and west (2131302195) lie far apart
   * because each is placed by its own name among unrelated fields. Nothing here relates the four
   * values to one another.
   */
  public static final int east = 2131297783;

  public static final int edit_ap_admin_pwd_password = 2131297785;

  public static final int edit_device_password = 2131297786;

  public static final int edit_policy_confirm_btn = 2131297793;

  public static final int edit_query = 2131297794;

  public static final int edit_verify_code = 2131297797;

  public static final int edit_wifi_password = 2131297798;

  public static final int edtPassword = 2131297799;

  public static final int elastic = 2131297803;

  public static final int email_address_content = 2131297806;

  public static final int employee_id = 2131297817;

  public static final int employee_logo = 2131297818;

  public static final int employee_name = 2131297819;

  /**
   * emptyTv is 2131297822, and empty_image (823) comes right after it in value, yet empty_image is
   * declared after empty_layout (825). Sorting these fields by name and sorting them by value give
   * different orders.
   */
  public static final int emptyTv = 2131297822;

  public static final int empty_layout = 2131297825;

  /**
   * empty_image (2131297823) is declared below empty_layout (2131297825) although its value is 2
   * smaller. Iterating the fields in source order does not visit values in ascending order here.
   */
  public static final int empty_image = 2131297823;

  public static final int empty_text = 2131297828;

  public static final int encode_failed = 2131297833;

  public static final int encode_succeeded = 2131297834;

  public static final int encryption_type_cancel = 2131297838;

  /**
   * For each of none, wep and wpa, the encryption_type_ tag sits 1 above its layout: 839/840,
   * 843/844 and 845/846. encryption_type_tablerow and _textview (841, 842) fall between none and
   * wep, so the layouts are not evenly spaced.
   */
  public static final int encryption_type_none_layout = 2131297839;

  public static final int encryption_type_none_tag = 2131297840;

  public static final int encryption_type_tablerow = 2131297841;

  public static final int encryption_type_textview = 2131297842;

  public static final int encryption_type_wep_layout = 2131297843;

  public static final int encryption_type_wep_tag = 2131297844;

  public static final int encryption_type_wpa_layout = 2131297845;

  public static final int encryption_type_wpa_tag = 2131297846;

  public static final int end = 2131297848;

  public static final int endToStart = 2131297852;

  public static final int end_padder = 2131297853;

  public static final int enhance_tab_view = 2131297854;

  public static final int ensure_btn = 2131297855;

  public static final int enter_able_personnel_num = 2131297860;

  public static final int enter_setting_btn = 2131297865;

  /**
   * entered_num_hundred through entered_num_thousand take 2131297866 to 2131297872 in the same
   * alphabetical suffix order as the available_enter_num_ group. Each field is exactly 1195 above
   * its available_enter_num_ twin; for example, 2131297866 − 2131296671 = 1195.
   */
  public static final int entered_num_hundred = 2131297866;

  public static final int entered_num_hundred_thousand = 2131297867;

  public static final int entered_num_million = 2131297868;

  /**
   * entered_num_one is 2131297869, three above entered_num_hundred, which is the same offset as in
   * the available_enter_num_ group. Its value is higher than entered_num_million (868), so the
   * place a digit stands for cannot be read off the order of the values.
   */
  public static final int entered_num_one = 2131297869;

  public static final int entered_num_ten = 2131297870;

  public static final int entered_num_ten_thousand = 2131297871;

  public static final int entered_num_thousand = 2131297872;

  public static final int entered_people_title_tv = 2131297873;

  public static final int entered_personnel_num = 2131297874;

  public static final int entrace_more_event = 2131297876;

  public static final int entrance_reboot_introduce = 2131297889;

  public static final int entrance_reset_introduce1 = 2131297891;

  public static final int entrance_reset_introduce2 = 2131297892;

  public static final int errorPage = 2131297896;

  public static final int errorTv = 2131297898;

  public static final int error_content = 2131297899;

  public static final int error_icon = 2131297900;

  public static final int error_image = 2131297901;

  public static final int error_password_alert_tv = 2131297903;

  public static final int error_text = 2131297904;

  public static final int error_title = 2131297906;

  public static final int et_name = 2131297930;

  public static final int et_openHCServer = 2131297932;

  public static final int et_video_encryption_password = 2131297962;

  public static final int exception_edit = 2131298008;

  public static final int expand_activities_button = 2131298017;

  public static final int expanded_menu = 2131298020;

  public static final int explain_iv1 = 2131298022;

  public static final int explain_iv2 = 2131298023;

  public static final int ext_content_layout = 2131298025;

  public static final int fade = 2131298029;

  public static final int fail_reason_tv = 2131298033;

  public static final int failedMsg = 2131298035;

  public static final int failed_img = 2131298037;

  public static final int failed_tips = 2131298038;

  public static final int fill = 2131298068;

  public static final int fill_light_root = 2131298070;

  public static final int fill_light_switch = 2131298071;

  public static final int filled = 2131298073;

  public static final int filterContainerFl = 2131298074;

  public static final int filterEndTv = 2131298075;

  public static final int filterStartTv = 2131298077;

  public static final int filterTv = 2131298078;

  public static final int first_image = 2131298096;

  public static final int first_layout = 2131298097;

  public static final int first_tv = 2131298101;

  public static final int fitCenter = 2131298106;

  public static final int fitEnd = 2131298107;

  public static final int fitStart = 2131298108;

  public static final int fitXY = 2131298110;

  public static final int fixed = 2131298112;

  public static final int fl_extension_container = 2131298115;

  public static final int flag_new_tv = 2131298126;

  public static final int flash_switch = 2131298127;

  public static final int flex_end = 2131298128;

  public static final int flex_start = 2131298129;

  public static final int flicker_tip = 2131298130;

  public static final int flip = 2131298131;

  public static final int float_live_layout = 2131298133;

  public static final int floating = 2131298134;

  public static final int flow_c_group_report = 2131298137;

  public static final int flow_group_list_rv = 2131298138;

  public static final int flow_group_name = 2131298139;

  public static final int flow_group_site_name = 2131298140;

  public static final int footer_hint = 2131298152;

  public static final int footer_hint_more = 2131298153;

  public static final int footer_loading_layout = 2131298154;

  public static final int footer_progress = 2131298155;

  public static final int forever = 2131298156;

  public static final int forget_pwd = 2131298158;

  public static final int fragment_container_view_tag = 2131298167;

  public static final int framelayout = 2131298168;

  public static final int frost = 2131298172;

  public static final int full_color_night_cb = 2131298174;

  public static final int full_color_night_layout = 2131298175;

  public static final int full_color_night_seekbar = 2131298176;

  public static final int full_color_night_seekbar_layout = 2131298177;

  public static final int gallery_btn = 2131298183;

  public static final int gallery_divide_line = 2131298184;

  public static final int gesture_detector_content = 2131298188;

  public static final int ghost_view = 2131298197;

  public static final int ghost_view_holder = 2131298198;

  public static final int gif_image_container = 2131298199;

  public static final int gif_img_cont = 2131298200;

  public static final int gif_img_container = 2131298201;

  public static final int gif_iv = 2131298202;

  public static final int glide_custom_view_target_tag = 2131298225;

  public static final int glide_tag_id = 2131298226;

  public static final int global_mask_popup = 2131298227;

  public static final int go_link_btn = 2131298229;

  public static final int go_set_wifi = 2131298230;

  public static final int gone = 2131298231;

  public static final int group_divider = 2131298241;

  public static final int guide_tip_text = 2131298254;

  /**
   * guideline is 2131298255, followed by guideline25 (256), guideline75 (257), guideline_mid (258)
   * and guideline_top (259). The digits in guideline25 and guideline75 are part of the names, not
   * offsets: guideline75 is only 2 above guideline.
   */
  public static final int guideline = 2131298255;

  public static final int guideline25 = 2131298256;

  public static final int guideline75 = 2131298257;

  public static final int guideline_mid = 2131298258;

  public static final int guideline_top = 2131298259;

  public static final int hardware = 2131298264;

  public static final int has_add_link_tips = 2131298265;

  public static final int has_add_tips = 2131298266;

  public static final int header_hint = 2131298276;

  public static final int header_hint_more = 2131298277;

  public static final int header_progress = 2131298278;

  public static final int header_text_layout = 2131298279;

  public static final int header_time = 2131298280;

  public static final int header_time_layout = 2131298281;

  public static final int header_title = 2131298282;

  /**
   * height is 2131298288 and height1 to height3 are 289 to 291, so heightN = height + N for N from
   * 1 to 3. The low group (low 150, low1 to low3 at 151 to 153) has the same shape.
   */
  public static final int height = 2131298288;

  public static final int height1 = 2131298289;

  public static final int height2 = 2131298290;

  public static final int height3 = 2131298291;

  public static final int help_btn = 2131298293;

  public static final int hint_tv = 2131298307;

  public static final int home = 2131298312;

  public static final int homeAsUp = 2131298313;

  public static final int honorRequest = 2131298333;

  public static final int horizontal = 2131298334;

  public static final int horizontal_only = 2131298336;

  public static final int how_to_reset_text_view = 2131298345;

  public static final int i_know_btn = 2131298351;

  public static final int ic_arc_more = 2131298355;

  public static final int ic_attendance_more = 2131298356;

  /**
   * ic_more (2131298360) is declared before ic_image (2131298359), so source order runs against
   * value order at this spot. ic_share (361) and ic_third_attendance_more (362) continue upward
   * from ic_more.
   */
  public static final int ic_more = 2131298360;

  /**
   * ic_image is 1 below ic_more although it is declared after it. This is one of several places
   * where a scan in source order that assumes rising values would stop early.
   */
  public static final int ic_image = 2131298359;

  public static final int ic_share = 2131298361;

  public static final int ic_third_attendance_more = 2131298362;

  public static final int icon = 2131298364;

  public static final int icon_container = 2131298368;

  public static final int icon_group = 2131298369;

  public static final int icon_only = 2131298372;

  public static final int ifRoom = 2131298376;

  public static final int ignore = 2131298377;

  public static final int ignoreRequest = 2131298378;

  public static final int ignoreTv = 2131298379;

  public static final int illegal_code_img = 2131298380;

  public static final int illegal_code_stub = 2131298381;

  public static final int illegal_root_layout = 2131298382;

  public static final int image = 2131298383;

  public static final int imageDownloadIv = 2131298384;

  public static final int imageView = 2131298385;

  public static final int imageView1 = 2131298386;

  public static final int image_introduce = 2131298389;

  public static final int imgAnimation = 2131298428;

  public static final int imgLineConnectGuid = 2131298431;

  public static final int imgResetPic = 2131298436;

  public static final int img_qrcode = 2131298442;

  public static final int img_tv_inviter_logo = 2131298443;

  public static final int immediateStop = 2131298444;

  public static final int included = 2131298449;

  public static final int indicator_bottom = 2131298452;

  public static final int indicator_flash_layout = 2131298453;

  public static final int indicator_top = 2131298456;

  public static final int indicator_top_tv = 2131298457;

  public static final int info = 2131298459;

  public static final int info_layout = 2131298462;

  public static final int info_textview1 = 2131298463;

  public static final int info_textview2 = 2131298464;

  public static final int init_device_introduce_tv = 2131298469;

  public static final int init_open_ap_tv = 2131298470;

  public static final int input = 2131298471;

  public static final int inputLinearlayout = 2131298472;

  public static final int inputParamTv = 2131298473;

  public static final int inputTv = 2131298474;

  public static final int input_hint = 2131298478;

  public static final int input_layout = 2131298479;

  public static final int installer_info_layout = 2131298494;

  public static final int installer_logo = 2131298496;

  public static final int installer_name = 2131298498;

  public static final int intro_text = 2131298511;

  public static final int introduction = 2131298512;

  public static final int invisible = 2131298515;

  public static final int inward = 2131298516;

  public static final int ipErrorPointTv = 2131298517;

  public static final int ipEt = 2131298518;

  public static final int ip_address_clear = 2131298520;

  public static final int ip_address_tv = 2131298521;

  public static final int ip_gateway_clear = 2131298522;

  public static final int ip_gateway_tv = 2131298523;

  public static final int ip_mask_tv = 2131298524;

  public static final int ipc_restart1 = 2131298530;

  public static final int ipc_restart2 = 2131298531;

  public static final int ipc_restart_layout = 2131298532;

  public static final int italic = 2131298536;

  public static final int item_add_btn = 2131298538;

  public static final int item_arc_service_devices_num_tv = 2131298539;

  public static final int item_arc_service_function = 2131298540;

  public static final int item_button_icon_iv = 2131298542;

  public static final int item_button_layout = 2131298543;

  public static final int item_camera_name_textview = 2131298545;

  public static final int item_close_btn = 2131298547;

  public static final int item_cloud_storage_service_devices_num_tv = 2131298548;

  public static final int item_cloud_storage_service_function = 2131298549;

  public static final int item_company_des_textview = 2131298550;

  public static final int item_device_name_textview = 2131298553;

  public static final int item_device_type_imageview = 2131298556;

  public static final int item_health_monitoring_service_devices_num_tv = 2131298557;

  public static final int item_health_monitoring_service_function = 2131298558;

  public static final int item_layout = 2131298561;

  public static final int item_menu_radio_imageview = 2131298562;

  public static final int item_menu_textview = 2131298563;

  public static final int item_provider_logo_imageview = 2131298569;

  public static final int item_provider_name_imageview = 2131298570;

  public static final int item_provider_name_textview = 2131298571;

  public static final int item_provider_title_layout = 2131298572;

  public static final int item_served_times_this_month_layout = 2131298574;

  public static final int item_served_times_this_month_tv = 2131298575;

  public static final int item_touch_helper_previous_elevation = 2131298578;

  public static final int item_trust_service_function = 2131298579;

  public static final int item_trust_service_function_devices_num_tv = 2131298580;

  public static final int iv_access_control_service_function = 2131298584;

  public static final int iv_capture = 2131298618;

  public static final int iv_check_policy_term = 2131298629;

  public static final int iv_checked = 2131298630;

  public static final int iv_close = 2131298635;

  public static final int iv_cloud_attendance = 2131298636;

  public static final int iv_configuration_arrow = 2131298641;

  public static final int iv_convergence_service_function = 2131298644;

  public static final int iv_current_chime_logo = 2131298646;

  public static final int iv_current_chime_signal = 2131298647;

  public static final int iv_delete = 2131298655;

  public static final int iv_delete_selection_group = 2131298670;

  public static final int iv_delete_selection_time = 2131298671;

  public static final int iv_device_move_status = 2131298682;

  public static final int iv_edit_popwindow_close = 2131298697;

  public static final int iv_efficient = 2131298699;

  public static final int iv_flexibility = 2131298720;

  public static final int iv_icon = 2131298731;

  public static final int iv_laoding = 2131298743;

  public static final int iv_message_photo = 2131298751;

  public static final int iv_operation_close = 2131298764;

  public static final int iv_operation_pic = 2131298765;

  public static final int iv_photo = 2131298768;

  public static final int iv_provider_next = 2131298775;

  public static final int iv_single_pic_operation_close = 2131298789;

  public static final int iv_single_pic_operation_pic = 2131298790;

  public static final int iv_status = 2131298794;

  public static final int iv_system_logo = 2131298798;

  public static final int iv_tag_video = 2131298799;

  public static final int iv_troubleshooting = 2131298804;

  public static final int iv_user_device_permission_qa = 2131298809;

  public static final int jumpToEnd = 2131298815;

  public static final int jumpToStart = 2131298816;

  public static final int label1 = 2131298830;

  public static final int label2 = 2131298831;

  public static final int label_mask = 2131298835;

  public static final int labeled = 2131298837;

  public static final int launch_product_query = 2131298855;

  public static final int layout = 2131298856;

  public static final int layout_company_detail = 2131298860;

  public static final int layout_message_detail_bottom_installer = 2131298862;

  public static final int layout_message_detail_top_installer = 2131298863;

  public static final int layout_other_value_added_services_fun = 2131298865;

  public static final int layout_provider_detail = 2131298867;

  public static final int layout_service_overview_fun = 2131298870;

  public static final int layout_service_provider_list = 2131298871;

  public static final int layout_service_provider_statistic_fun = 2131298872;

  public static final int layout_single_service_provider_detail_fun = 2131298873;

  public static final int layout_value_added_services_promote = 2131298874;

  public static final int left = 2131298879;

  public static final int leftToRight = 2131298885;

  public static final int left_bottom = 2131298888;

  public static final int left_top = 2131298895;

  public static final int light = 2131298900;

  public static final int light_retry_iv = 2131298901;

  public static final int light_retry_layout = 2131298902;

  public static final int light_switch_layout = 2131298903;

  public static final int limit_button = 2131298905;

  public static final int limit_text = 2131298907;

  public static final int line = 2131298909;

  public static final int line1 = 2131298910;

  public static final int line3 = 2131298912;

  public static final int lineConnect = 2131298913;

  public static final int lineConnectContainer = 2131298914;

  public static final int lineV = 2131298915;

  /**
   * line_view (2131298931) is declared before line_bottom (925) and line_connect_tv (927) though
   * it is the largest of the three. linear (932) then continues from line_view, not from
   * line_connect_tv.
   */
  public static final int line_view = 2131298931;

  /**
   * line_bottom is 2131298925, 6 below line_view declared just above it, and 2 below
   * line_connect_tv, its next neighbour. The line_ names do not form a contiguous run.
   */
  public static final int line_bottom = 2131298925;

  public static final int line_connect_tv = 2131298927;

  public static final int linear = 2131298932;

  public static final int link_network_btn = 2131298945;

  public static final int link_wifi_tips = 2131298947;

  public static final int list = 2131298951;

  public static final int listMode = 2131298953;

  public static final int list_item = 2131298955;

  public static final int list_load_more_tv = 2131298956;

  public static final int live_play_container = 2131298966;

  public static final int live_time_textview = 2131298970;

  /**
   * The 32 live_view_id_ fields fill 2131298971 to 2131299002 contiguously, starting right after
   * live_time_textview (970). As with accessibility_custom_action_, the values follow text order
   * of the suffixes (0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9), so live_view_id_0 + n is not
   * live_view_id_n for most n.
   */
  public static final int live_view_id_0 = 2131298971;

  public static final int live_view_id_1 = 2131298972;

  /**
   * live_view_id_10 is 2131298973, only 2 above _0. A loop that adds n to _0 would reach _10 at n
   * = 2 and _2 only at n = 12.
   */
  public static final int live_view_id_10 = 2131298973;

  public static final int live_view_id_11 = 2131298974;

  public static final int live_view_id_12 = 2131298975;

  public static final int live_view_id_13 = 2131298976;

  public static final int live_view_id_14 = 2131298977;

  public static final int live_view_id_15 = 2131298978;

  public static final int live_view_id_16 = 2131298979;

  public static final int live_view_id_17 = 2131298980;

  public static final int live_view_id_18 = 2131298981;

  public static final int live_view_id_19 = 2131298982;

  /**
   * live_view_id_2 is 2131298983, 12 above _0, because _1 and _10 to _19 come before it in text
   * order.
   */
  public static final int live_view_id_2 = 2131298983;

  public static final int live_view_id_20 = 2131298984;

  public static final int live_view_id_21 = 2131298985;

  public static final int live_view_id_22 = 2131298986;

  public static final int live_view_id_23 = 2131298987;

  public static final int live_view_id_24 = 2131298988;

  public static final int live_view_id_25 = 2131298989;

  public static final int live_view_id_26 = 2131298990;

  public static final int live_view_id_27 = 2131298991;

  public static final int live_view_id_28 = 2131298992;

  public static final int live_view_id_29 = 2131298993;

  /**
   * live_view_id_3 is 2131298994, 23 above _0; _30 and _31 follow at 995 and 996 before _4 at 997.
   */
  public static final int live_view_id_3 = 2131298994;

  public static final int live_view_id_30 = 2131298995;

  public static final int live_view_id_31 = 2131298996;

  public static final int live_view_id_4 = 2131298997;

  public static final int live_view_id_5 = 2131298998;

  public static final int live_view_id_6 = 2131298999;

  public static final int live_view_id_7 = 2131299000;

  public static final int live_view_id_8 = 2131299001;

  /**
   * live_view_id_9 holds the top value of this run, 2131299002, which is 31 above _0. An array
   * indexed by slot number has to list the fields explicitly, because the value order runs 0, 1,
   * 10, … and not 0, 1, 2, ….
   */
  public static final int live_view_id_9 = 2131299002;

  public static final int ll_activate_before = 2131299003;

  public static final int ll_ddns_container1 = 2131299024;

  public static final int ll_ddns_container2 = 2131299025;

  public static final int ll_device_use_permission_container = 2131299028;

  public static final int ll_item_container = 2131299037;

  public static final int ll_loading_content = 2131299042;

  public static final int ll_open_server_deal = 2131299047;

  public static final int ll_reset_error = 2131299049;

  public static final int ll_reset_success = 2131299050;

  public static final int ll_scan_result_add = 2131299051;

  public static final int ll_set_video_password = 2131299056;

  public static final int ll_share = 2131299057;

  public static final int ll_share_component = 2131299058;

  public static final int ll_smart_chime = 2131299059;

  public static final int ll_super_installer_component = 2131299062;

  public static final int ll_super_installer_permissions = 2131299063;

  public static final int ll_user_permission_label_container = 2131299068;

  public static final int load_more_load_end_view = 2131299078;

  public static final int load_more_load_fail_view = 2131299079;

  public static final int load_more_loading_view = 2131299080;

  public static final int loadingLayout = 2131299083;

  public static final int loading_fail_layout = 2131299088;

  public static final int loading_layout = 2131299090;

  public static final int loading_pb = 2131299093;

  public static final int loading_progress = 2131299094;

  public static final int loading_text = 2131299095;

  public static final int loading_view = 2131299098;

  public static final int local_device_config_webview = 2131299100;

  public static final int local_device_layout = 2131299101;

  public static final int local_device_listview = 2131299102;

  public static final int logo = 2131299128;

  public static final int loop_area = 2131299139;

  public static final int loop_city = 2131299140;

  public static final int loop_data = 2131299141;

  public static final int loop_day = 2131299142;

  public static final int loop_hour = 2131299143;

  public static final int loop_min = 2131299144;

  public static final int loop_month = 2131299145;

  /**
   * loop_year is 2131299147, two above loop_month (145), leaving one number unused between them.
   * The loop_ fields therefore are not strictly contiguous even within this short group.
   */
  public static final int loop_year = 2131299147;

  public static final int lottie_layer_name = 2131299148;

  /**
   * low (150) and low1 to low3 (151 to 153) satisfy lowN = low + N for N from 1 to 3.
   * low_temperature_tv follows at 156, three above low3.
   */
  public static final int low = 2131299150;

  public static final int low1 = 2131299151;

  public static final int low2 = 2131299152;

  public static final int low3 = 2131299153;

  public static final int low_temperature_tv = 2131299156;

  public static final int low_threshold_layout = 2131299157;

  public static final int low_threshold_tv = 2131299158;

  public static final int ly_end_time = 2131299254;

  public static final int ly_name = 2131299317;

  public static final int ly_root = 2131299359;

  public static final int ly_start_time = 2131299379;

  public static final int ly_switch_qr_bar_code = 2131299385;

  public static final int main_content_layout = 2131299417;

  public static final int main_layout = 2131299419;

  public static final int manual_set_ip_link = 2131299456;

  public static final int margin_layout = 2131299460;

  public static final int mask_detection_layout = 2131299462;

  public static final int mask_detection_switch = 2131299463;

  public static final int mask_view = 2131299464;

  public static final int mask_view_image = 2131299465;

  public static final int masked = 2131299466;

  public static final int match_constraint = 2131299470;

  public static final int match_parent = 2131299471;

  /**
   * The material_ fields take 19 consecutive values, 2131299473 to 2131299491, in declaration
   * order. Within this run a field's offset from material_clock_display is its position in the
   * list.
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

  public static final int media_actions = 2131299493;

  public static final int menu_btn = 2131299496;

  public static final int menu_cancel_textview = 2131299497;

  public static final int message = 2131299501;

  public static final int message1 = 2131299502;

  public static final int message2 = 2131299503;

  public static final int messageListRv = 2131299507;

  public static final int messageRootLayout = 2131299509;

  public static final int message_no_tv = 2131299531;

  public static final int middle = 2131299548;

  public static final int mine_code_title = 2131299552;

  public static final int mini = 2131299553;

  public static final int mirror = 2131299555;

  public static final int mode_fixed = 2131299561;

  public static final int mode_scrollable = 2131299563;

  public static final int modify_device_policy_textview = 2131299567;

  public static final int modify_hosting_permissions_tv = 2131299569;

  /**
   * month_grid through month_title occupy 2131299576 to 2131299582 without gaps, seven consecutive
   * values in declaration order.
   */
  public static final int month_grid = 2131299576;

  public static final int month_name = 2131299577;

  public static final int month_navigation_bar = 2131299578;

  public static final int month_navigation_fragment_toggle = 2131299579;

  public static final int month_navigation_next = 2131299580;

  public static final int month_navigation_previous = 2131299581;

  public static final int month_title = 2131299582;

  public static final int more_cancel = 2131299587;

  public static final int more_company_info_layout = 2131299588;

  public static final int more_company_info_layout_v2 = 2131299589;

  public static final int more_company_relation_title = 2131299590;

  public static final int more_details = 2131299592;

  public static final int more_details_iv = 2131299593;

  public static final int more_imageview = 2131299594;

  public static final int more_remotecontrol_tag = 2131299596;

  public static final int more_web_tag = 2131299598;

  public static final int motion_base = 2131299600;

  public static final int move_control = 2131299607;

  /**
   * The mtrl_ fields form a contiguous run from 2131299620 to 2131299642, 23 values in declaration
   * order. No other fields fall between them.
   */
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

  public static final int multi_arrow_iv = 2131299645;

  public static final int multi_bottom_layout = 2131299647;

  public static final int multi_bottom_tv = 2131299648;

  public static final int multiply = 2131299654;

  public static final int myRetry = 2131299658;

  public static final int nameTv = 2131299662;

  public static final int navigation_bar_item_icon_view = 2131299668;

  public static final int navigation_bar_item_labels_group = 2131299669;

  public static final int navigation_bar_item_large_label_view = 2131299670;

  public static final int navigation_bar_item_small_label_view = 2131299671;

  public static final int navigation_header_container = 2131299672;

  public static final int net_repair_btn = 2131299675;

  public static final int network_history_flow_textview = 2131299681;

  public static final int network_month_flow_textview = 2131299682;

  public static final int network_today_flow_textview = 2131299683;

  public static final int never = 2131299684;

  public static final int neverCompleteToEnd = 2131299685;

  public static final int neverCompleteToStart = 2131299686;

  public static final int new_password = 2131299687;

  public static final int next_btn = 2131299695;

  public static final int no = 2131299697;

  public static final int noMaskView = 2131299698;

  public static final int noState = 2131299700;

  public static final int no_device_view = 2131299714;

  public static final int none = 2131299726;

  public static final int normal = 2131299731;

  public static final int normalView = 2131299735;

  public static final int normal_edit = 2131299736;

  public static final int north = 2131299738;

  public static final int not_support_5G_img = 2131299741;

  public static final int not_support_5G_tips = 2131299742;

  public static final int notification_background = 2131299753;

  public static final int notification_main_column = 2131299754;

  public static final int notification_main_column_container = 2131299755;

  public static final int nowrap = 2131299759;

  public static final int off = 2131299771;

  public static final int offline_hint = 2131299773;

  public static final int offline_iv = 2131299775;

  public static final int offline_layout = 2131299776;

  public static final int ok_button = 2131299782;

  public static final int old_smart_gif_iv = 2131299784;

  public static final int old_smart_layout = 2131299785;

  public static final int on = 2131299786;

  public static final int onAttachStateChangeListener = 2131299787;

  public static final int onDateChanged = 2131299788;

  public static final int openHCNextBtn = 2131299813;

  public static final int open_cloud_storage_tips_layout = 2131299816;

  public static final int open_contact_button = 2131299817;

  public static final int open_station_tip = 2131299822;

  public static final int open_wifi_tips = 2131299823;

  public static final int operate_layout = 2131299830;

  public static final int option_layout = 2131299844;

  public static final int outer = 2131299857;

  public static final int outline = 2131299858;

  public static final int outward = 2131299861;

  public static final int oval = 2131299862;

  public static final int overshoot = 2131299863;

  public static final int owner_highest_permission_select_iv = 2131299865;

  public static final int packed = 2131299870;

  public static final int page_content_tv = 2131299873;

  public static final int page_fault_layout = 2131299874;

  public static final int page_title = 2131299876;

  public static final int parallax = 2131299886;

  public static final int parent = 2131299888;

  public static final int parentPanel = 2131299889;

  public static final int parentRelative = 2131299890;

  public static final int parent_layout = 2131299891;

  public static final int parent_matrix = 2131299892;

  /**
   * The partner_ fields take twelve consecutive values, 2131299893 to 2131299904. They are
   * declared in value order, so within the run the offset from partner_close_contact_button gives
   * the position.
   */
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

  public static final int passenger_flow_analysis_layout = 2131299906;

  public static final int passwordETV = 2131299907;

  public static final int passwordEt = 2131299908;

  public static final int password_edittext = 2131299909;

  public static final int password_et_layout = 2131299912;

  public static final int password_invalid_textview = 2131299913;

  public static final int password_level_layout = 2131299914;

  public static final int password_level_textview = 2131299915;

  public static final int password_level_view = 2131299916;

  public static final int password_status_iv = 2131299921;

  public static final int password_text = 2131299922;

  public static final int password_toggle = 2131299924;

  public static final int path = 2131299926;

  public static final int pathRelative = 2131299927;

  public static final int percent = 2131299936;

  public static final int personnel_temperature_measurement_layout = 2131299939;

  public static final int picturePreviewImageView = 2131299961;

  public static final int pin = 2131299962;

  public static final int play_component_layout = 2131299969;

  public static final int play_failure_icon = 2131299970;

  public static final int play_failure_layout = 2131299971;

  public static final int play_failure_text = 2131299972;

  public static final int play_icon = 2131299973;

  public static final int play_info = 2131299974;

  public static final int play_layout = 2131299975;

  public static final int play_layout_ref = 2131299976;

  public static final int play_view = 2131299982;

  public static final int play_view_layout = 2131299983;

  public static final int play_view_ref = 2131299984;

  public static final int playbackCb = 2131299986;

  public static final int playback_textview = 2131299991;

  /**
   * policy_arc_layout (2131299999) starts a contiguous run of ten policy_ fields ending at
   * policy_type_name (2131300008). Comparisons on these ids should use the field names, since
   * equal-looking groups elsewhere in the table are not contiguous.
   */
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

  public static final int pop_close_btn = 2131300017;

  public static final int pop_content_tv = 2131300018;

  public static final int pop_go_link_btn = 2131300019;

  public static final int pop_title_tv = 2131300020;

  public static final int popup_layout = 2131300021;

  public static final int popup_text = 2131300022;

  public static final int portEt = 2131300024;

  public static final int position = 2131300031;

  public static final int postLayout = 2131300032;

  public static final int previewCb = 2131300038;

  public static final int preview_textview = 2131300039;

  public static final int preview_view = 2131300040;

  public static final int progress_bar = 2131300046;

  public static final int progress_circular = 2131300047;

  public static final int progress_content = 2131300048;

  public static final int progress_horizontal = 2131300050;

  public static final int progress_img = 2131300051;

  public static final int progress_tips = 2131300056;

  public static final int progressbar = 2131300057;

  public static final int prompt_text = 2131300058;

  /**
   * The provider_ fields fill 2131300060 to 2131300076, 17 consecutive values.
   * provider_company_key_tv and provider_key_tv are separate constants 12 apart.
   */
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

  public static final int pull_sv_convergence = 2131300113;

  public static final int pull_sv_device_service_detail = 2131300114;

  public static final int pwd_status_cb = 2131300144;

  public static final int qa_btn = 2131300148;

  public static final int qr_code_tip = 2131300152;

  public static final int qr_image = 2131300154;

  public static final int qr_image_layout = 2131300155;

  public static final int qrcode_configwifi_tv = 2131300156;

  public static final int qrcode_iv = 2131300157;

  public static final int qrcode_password_edittext = 2131300158;

  public static final int qrcode_wifi_tv = 2131300159;

  public static final int quality_custom_list_left_textview = 2131300161;

  public static final int quality_custom_list_right_textview = 2131300162;

  public static final int queryingCameraRyt = 2131300165;

  public static final int querying_camera_tv = 2131300166;

  public static final int quit = 2131300168;

  public static final int quit_add_btn = 2131300169;

  public static final int quit_add_tips = 2131300170;

  public static final int quit_add_tv = 2131300171;

  public static final int radio = 2131300174;

  public static final int reLoadLayout = 2131300184;

  public static final int re_add_device_Ll = 2131300185;

  public static final int re_add_device_btn = 2131300186;

  public static final int re_add_device_more_iv = 2131300187;

  public static final int real_time_layout = 2131300192;

  public static final int real_time_switch = 2131300193;

  public static final int receive_abnormal_temperature_layout = 2131300197;

  public static final int receive_without_mask_layout = 2131300199;

  public static final int rectangles = 2131300219;

  public static final int recyclerView = 2131300220;

  public static final int recycler_view = 2131300221;

  public static final int red_dot_iv = 2131300226;

  public static final int refresh_iv = 2131300233;

  public static final int refresh_layout = 2131300234;

  public static final int refresh_loading_tv = 2131300235;

  public static final int refresh_network = 2131300236;

  public static final int refresh_network_layout = 2131300237;

  public static final int refresh_root = 2131300238;

  public static final int refresh_verify_code_btn = 2131300240;

  public static final int refresh_wifi_change_btn = 2131300241;

  /**
   * reg_type_cancel is 2131300243, and the reg_type_ entries for hiddns, ipdomain, pryonix and
   * router follow without gaps up to 253. For ipdomain, pryonix and router the tag is 1 above the
   * layout; hiddns differs.
   */
  public static final int reg_type_cancel = 2131300243;

  /**
   * reg_type_hiddns_layout is 244, but reg_type_hiddns_tag is 246 because reg_type_hiddns_line
   * (245) sorts between them. Adding 1 to a layout yields its tag only for the other three
   * reg_type_ entries.
   */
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

  public static final int rejectTv = 2131300272;

  public static final int reloadIv = 2131300298;

  public static final int reloadTv = 2131300299;

  public static final int reload_layout = 2131300300;

  public static final int remark_layout = 2131300303;

  public static final int remark_textview = 2131300304;

  public static final int remoteConfigurationCb = 2131300306;

  public static final int remote_config_layout = 2131300307;

  public static final int remote_config_text = 2131300308;

  public static final int remote_control_layout = 2131300311;

  public static final int remote_control_text = 2131300312;

  public static final int repair_tips = 2131300367;

  public static final int repeat = 2131300368;

  public static final int repeat_btn = 2131300369;

  public static final int replay_time_textview = 2131300370;

  public static final int request_share_device_btn = 2131300372;

  public static final int reset_btn = 2131300378;

  public static final int reset_password_et = 2131300380;

  public static final int reset_pwd_btn = 2131300381;

  public static final int reset_pwd_status_cb = 2131300382;

  public static final int reset_pwd_tv = 2131300383;

  public static final int reset_tips = 2131300384;

  public static final int reset_tv = 2131300385;

  public static final int restart = 2131300388;

  public static final int restart_preview = 2131300390;

  public static final int restart_tv = 2131300391;

  public static final int retry = 2131300393;

  public static final int retryTv = 2131300394;

  public static final int retry_btn = 2131300395;

  public static final int retry_button = 2131300396;

  public static final int retry_iv = 2131300400;

  public static final int retry_layout = 2131300401;

  public static final int retry_tv = 2131300403;

  public static final int return_scan_result = 2131300404;

  public static final int reverse = 2131300405;

  public static final int reverseSawtooth = 2131300406;

  public static final int right = 2131300411;

  public static final int rightPlace = 2131300417;

  public static final int rightToLeft = 2131300418;

  public static final int right_bottom = 2131300422;

  public static final int right_icon = 2131300423;

  public static final int right_side = 2131300425;

  public static final int right_top = 2131300426;

  public static final int ring_tip = 2131300433;

  public static final int rl_change_batch_info_list = 2131300437;

  public static final int rl_checklist = 2131300438;

  public static final int rl_item_container = 2131300441;

  public static final int rl_permission_list = 2131300443;

  public static final int rl_share_account_list = 2131300444;

  public static final int root_item = 2131300485;

  public static final int root_layout = 2131300486;

  public static final int root_view = 2131300487;

  public static final int rootview = 2131300488;

  public static final int roundRect = 2131300490;

  public static final int rounded = 2131300491;

  public static final int router_add_type_table_row = 2131300492;

  public static final int row = 2131300493;

  public static final int row_index_key = 2131300494;

  public static final int row_reverse = 2131300495;

  public static final int rv_content = 2131300512;

  public static final int rv_device_policy_list = 2131300515;

  public static final int rv_passanger_flow = 2131300524;

  public static final int rv_select = 2131300529;

  public static final int rv_service_device_list = 2131300530;

  public static final int rv_service_provider = 2131300531;

  public static final int rv_sub_permission_list = 2131300533;

  public static final int saas_access_control_service = 2131300544;

  public static final int saas_check_attendance_details_btn = 2131300546;

  public static final int saas_cloud_storage_activated_detail_header = 2131300547;

  public static final int saas_container_layout = 2131300550;

  public static final int saas_device_auth_item_layout = 2131300551;

  public static final int saas_device_notify_layout = 2131300552;

  public static final int saas_msg_header_permission_statement = 2131300553;

  public static final int saas_service_overview_title = 2131300554;

  public static final int saas_share_qrcode_tips = 2131300555;

  public static final int saas_trust_more_btn = 2131300556;

  /**
   * The sadp_ fields take 29 consecutive values, 2131300557 to 2131300585, with no gaps and in
   * declaration order.
   */
  public static final int sadp_device_add_activate_button = 2131300557;

  public static final int sadp_device_background = 2131300558;

  public static final int sadp_device_info_macaddress_tablerow = 2131300559;

  public static final int sadp_device_info_serialno_tablerow = 2131300560;

  public static final int sadp_device_info_softversion_tablerow = 2131300561;

  public static final int sadp_device_info_textview = 2131300562;

  public static final int sadp_device_info_top_line = 2131300563;

  public static final int sadp_device_info_under_line = 2131300564;

  public static final int sadp_device_item_info = 2131300565;

  public static final int sadp_device_layout = 2131300566;

  public static final int sadp_device_listview = 2131300567;

  public static final int sadp_device_wait_progress_bar = 2131300568;

  public static final int sadp_deviceedit_deviceinfo_scrollview = 2131300569;

  public static final int sadp_deviceedit_gateway_editview = 2131300570;

  public static final int sadp_deviceedit_ipaddress_editview = 2131300571;

  public static final int sadp_deviceedit_macaddress_edittext = 2131300572;

  public static final int sadp_deviceedit_port_editview = 2131300573;

  public static final int sadp_deviceedit_serialno_edittext = 2131300574;

  public static final int sadp_deviceedit_softversion_edittext = 2131300575;

  public static final int sadp_deviceedit_subnetmask_editview = 2131300576;

  public static final int sadp_dhcp_switch_bottom_line = 2131300577;

  public static final int sadp_dhcp_switch_imageview = 2131300578;

  public static final int sadp_dhcp_switch_layout = 2131300579;

  public static final int sadp_dhcp_switch_top_line = 2131300580;

  public static final int sadp_dhcp_switch_top_margin = 2131300581;

  public static final int sadp_network_info_gateway_tablerow = 2131300582;

  public static final int sadp_network_info_ipaddress_tablerow = 2131300583;

  public static final int sadp_network_info_subnetmask_tablerow = 2131300584;

  public static final int sadp_network_info_textview = 2131300585;

  public static final int save_btn = 2131300590;

  public static final int save_non_transition_alpha = 2131300593;

  public static final int save_overlay_view = 2131300594;

  public static final int save_this_page_tips = 2131300596;

  public static final int save_txt = 2131300598;

  public static final int save_wifi_tips = 2131300599;

  public static final int sawtooth = 2131300600;

  public static final int scale = 2131300601;

  public static final int scale_text = 2131300603;

  public static final int scan_result_list = 2131300605;

  public static final int scan_result_listitem_dvinfo = 2131300606;

  public static final int scan_result_listitem_name = 2131300607;

  public static final int scan_result_state_imageview = 2131300608;

  public static final int scaned_btn = 2131300609;

  public static final int screen = 2131300634;

  public static final int screen_short_tips = 2131300636;

  public static final int scrollIndicatorDown = 2131300639;

  public static final int scrollIndicatorUp = 2131300640;

  public static final int scrollView = 2131300641;

  public static final int scroll_view = 2131300645;

  public static final int scrollable = 2131300647;

  public static final int searchAnim = 2131300649;

  public static final int searchBtn = 2131300650;

  public static final int search_badge = 2131300652;

  public static final int search_bar = 2131300653;

  public static final int search_book_contents_failed = 2131300654;

  public static final int search_book_contents_succeeded = 2131300655;

  public static final int search_button = 2131300657;

  public static final int search_close_btn = 2131300658;

  public static final int search_edit_frame = 2131300660;

  public static final int search_go_btn = 2131300662;

  public static final int search_mag_icon = 2131300665;

  public static final int search_plate = 2131300666;

  public static final int search_progress = 2131300667;

  public static final int search_server_device_tips = 2131300668;

  public static final int search_src_text = 2131300669;

  public static final int search_voice_btn = 2131300670;

  public static final int second_image = 2131300672;

  public static final int second_intro_tv = 2131300673;

  public static final int second_layout = 2131300674;

  public static final int second_tv = 2131300676;

  public static final int select_all_tv = 2131300689;

  public static final int select_auth_tv = 2131300691;

  public static final int select_dialog_listview = 2131300702;

  public static final int selected = 2131300712;

  public static final int selection_type = 2131300726;

  public static final int serial_no_add_title_ryt = 2131300737;

  public static final int seriesNumberEt = 2131300741;

  public static final int service_detail_title_tab = 2131300746;

  public static final int service_ll = 2131300747;

  public static final int service_pack_status_tv = 2131300749;

  public static final int service_pack_type_tv = 2131300750;

  public static final int service_provider_title_tv = 2131300752;

  public static final int setVideoEncryptionPwdBtn = 2131300757;

  public static final int set_valid_pwd_status_cb = 2131300763;

  public static final int set_video_pwd_status_cb = 2131300764;

  public static final int settingIv = 2131300765;

  public static final int setting_item_ext_layout = 2131300770;

  public static final int setting_item_layout = 2131300771;

  public static final int settings_item_icon_iv = 2131300781;

  public static final int settings_item_tag_tv = 2131300783;

  public static final int settings_item_title_tv = 2131300784;

  public static final int share_divide_block = 2131300788;

  public static final int share_tv = 2131300792;

  public static final int share_window_layout = 2131300794;

  /**
   * sharedValueSet (795) and sharedValueUnset (796) are adjacent, with Set first in alphabetical
   * order.
   */
  public static final int sharedValueSet = 2131300795;

  public static final int sharedValueUnset = 2131300796;

  public static final int shared_device_list_recyclerview = 2131300797;

  public static final int shortcut = 2131300802;

  public static final int shortcut_button_edit_list = 2131300804;

  public static final int showCustom = 2131300805;

  public static final int showHome = 2131300806;

  public static final int showTitle = 2131300807;

  public static final int show_installer_btn = 2131300810;

  public static final int sin = 2131300837;

  public static final int single_arrow_right = 2131300838;

  public static final int single_company_layout = 2131300840;

  public static final int siteNameTv = 2131300845;

  public static final int site_detail_remarks_more_imageview = 2131300848;

  public static final int site_detail_remarks_textview = 2131300849;

  public static final int site_detail_rental_mode_desc = 2131300850;

  public static final int site_device_list_recyclerview = 2131300851;

  public static final int site_device_policy_arc = 2131300852;

  public static final int site_device_recyclerview = 2131300853;

  public static final int site_id_copy_iv = 2131300855;

  public static final int site_id_tv = 2131300856;

  public static final int site_installer_device_permission = 2131300858;

  public static final int site_more_iv = 2131300862;

  public static final int site_name_tv = 2131300863;

  public static final int site_remarks_layout = 2131300864;

  public static final int skipped = 2131300870;

  public static final int slide = 2131300872;

  public static final int smart_chime_ckb = 2131300874;

  public static final int smart_fill_light_cb = 2131300875;

  public static final int smart_fill_light_layout = 2131300876;

  public static final int smart_gif_iv = 2131300877;

  public static final int smart_layout = 2131300878;

  public static final int smart_red_light_seekbar = 2131300879;

  public static final int smart_red_light_seekbar_layout = 2131300880;

  public static final int smart_white_light_seekbar = 2131300881;

  public static final int smart_white_light_seekbar_layout = 2131300882;

  public static final int snackbar_action = 2131300887;

  public static final int snackbar_text = 2131300888;

  public static final int software = 2131300891;

  public static final int some = 2131300893;

  public static final int sound_collect_btn = 2131300895;

  public static final int sound_collect_retry = 2131300898;

  public static final int south = 2131300900;

  public static final int spaceView = 2131300902;

  public static final int space_around = 2131300903;

  public static final int space_between = 2131300904;

  public static final int space_evenly = 2131300905;

  public static final int spacer = 2131300907;

  public static final int special_effects_controller_view_tag = 2131300909;

  public static final int spline = 2131300913;

  public static final int split_action_bar = 2131300914;

  public static final int spread = 2131300915;

  public static final int spread_inside = 2131300916;

  public static final int spring = 2131300917;

  public static final int square = 2131300918;

  public static final int src_atop = 2131300919;

  public static final int src_in = 2131300920;

  public static final int src_over = 2131300921;

  public static final int srivice_content = 2131300922;

  public static final int standard = 2131300924;

  public static final int start = 2131300925;

  public static final int startHorizontal = 2131300928;

  public static final int startToEnd = 2131300931;

  public static final int startVertical = 2131300932;

  public static final int start_face_capture_btn = 2131300933;

  public static final int state = 2131300937;

  public static final int staticLayout = 2131300945;

  public static final int staticPostLayout = 2131300946;

  public static final int statistic_divide_line = 2131300948;

  public static final int statusIv = 2131300952;

  public static final int statusTv = 2131300953;

  public static final int status_bar_latest_event_content = 2131300954;

  public static final int step_first_error = 2131300968;

  public static final int step_second_error = 2131300969;

  public static final int step_second_tips_view = 2131300970;

  public static final int step_third_tips_view = 2131300971;

  public static final int stop = 2131300972;

  public static final int stretch = 2131300978;

  public static final int sub_title_text = 2131300985;

  public static final int submenuarrow = 2131300988;

  public static final int submit_area = 2131300989;

  public static final int super_installer_block = 2131301009;

  public static final int sure_btn = 2131301013;

  public static final int switch_btn = 2131301029;

  public static final int switch_button = 2131301030;

  public static final int switch_local = 2131301036;

  public static final int switch_remote = 2131301040;

  public static final int tabMode = 2131301060;

  public static final int tab_item_indicator = 2131301066;

  public static final int tab_item_text = 2131301067;

  /**
   * The tag_ fields are not one contiguous block. tag_accessibility_ uses 087 to 090 and tag_key_
   * uses 091 to 102. tag_on_apply_window_listener then starts at 104, and
   * tag_screen_reader_focusable at 109.
   */
  public static final int tag_accessibility_actions = 2131301087;

  public static final int tag_accessibility_clickable_spans = 2131301088;

  public static final int tag_accessibility_heading = 2131301089;

  public static final int tag_accessibility_pane_title = 2131301090;

  public static final int tag_key_bitmap = 2131301091;

  public static final int tag_key_flag = 2131301092;

  public static final int tag_key_order = 2131301093;

  public static final int tag_key_path = 2131301094;

  public static final int tag_key_position = 2131301095;

  public static final int tag_key_position_expand = 2131301096;

  public static final int tag_key_selected = 2131301097;

  /**
   * tag_key_value is 2131301098 and tag_key_value1 to tag_key_value3 are 099 to 101, so
   * tag_key_valueN = tag_key_value + N for N from 1 to 3. tag_key_zoom_imageview (102) comes next,
   * so the formula does not extend to N = 4.
   */
  public static final int tag_key_value = 2131301098;

  public static final int tag_key_value1 = 2131301099;

  public static final int tag_key_value2 = 2131301100;

  public static final int tag_key_value3 = 2131301101;

  public static final int tag_key_zoom_imageview = 2131301102;

  /**
   * tag_on_apply_window_listener is 2131301104, two above tag_key_zoom_imageview (102). One value
   * is skipped between the tag_key_ and tag_on_ groups, and tag_state_description and later tag_
   * fields resume after a further gap.
   */
  public static final int tag_on_apply_window_listener = 2131301104;

  public static final int tag_on_receive_content_listener = 2131301105;

  public static final int tag_on_receive_content_mime_types = 2131301106;

  public static final int tag_screen_reader_focusable = 2131301109;

  public static final int tag_state_description = 2131301110;

  public static final int tag_transition_group = 2131301111;

  public static final int tag_unhandled_key_event_manager = 2131301112;

  public static final int tag_unhandled_key_listeners = 2131301113;

  public static final int tag_window_insets_animation_callback = 2131301114;

  public static final int temperature = 2131301123;

  public static final int temperatureEt = 2131301124;

  public static final int temperature_range_point = 2131301125;

  public static final int template = 2131301126;

  public static final int tenant_guide_tip_text = 2131301128;

  public static final int test_checkbox_android_button_tint = 2131301152;

  public static final int test_checkbox_app_button_tint = 2131301153;

  public static final int test_radiobutton_android_button_tint = 2131301154;

  public static final int test_radiobutton_app_button_tint = 2131301155;

  public static final int text = 2131301157;

  public static final int text2 = 2131301158;

  public static final int textSpacerNoButtons = 2131301177;

  public static final int textSpacerNoTitle = 2131301178;

  public static final int textWatcher = 2131301187;

  public static final int text_content_tv = 2131301191;

  public static final int text_input_end_icon = 2131301192;

  public static final int text_input_error_icon = 2131301193;

  public static final int text_input_start_icon = 2131301194;

  public static final int text_view_hint = 2131301200;

  /**
   * The six textinput_ fields take 2131301203 to 2131301208 consecutively, in alphabetical order
   * of their suffixes.
   */
  public static final int textinput_counter = 2131301203;

  public static final int textinput_error = 2131301204;

  public static final int textinput_helper_text = 2131301205;

  public static final int textinput_placeholder = 2131301206;

  public static final int textinput_prefix_text = 2131301207;

  public static final int textinput_suffix_text = 2131301208;

  public static final int thermometrySetting = 2131301210;

  public static final int thirdAttendanceControlCb = 2131301211;

  public static final int third_attendance_textview = 2131301212;

  public static final int third_policy_attendance_layout = 2131301213;

  public static final int time = 2131301221;

  public static final int tip1_dot = 2131301243;

  public static final int tip2_dot = 2131301244;

  public static final int tipTop = 2131301245;

  public static final int tips = 2131301251;

  public static final int titla_bar = 2131301252;

  public static final int title = 2131301253;

  public static final int title1 = 2131301254;

  public static final int titleBar = 2131301255;

  public static final int titleDividerNoCustom = 2131301256;

  public static final int title_bar = 2131301261;

  public static final int title_bar_back_finish = 2131301262;

  public static final int title_bar_right_save = 2131301264;

  public static final int title_layout = 2131301267;

  public static final int title_left = 2131301268;

  public static final int title_right = 2131301274;

  public static final int title_template = 2131301280;

  public static final int title_text = 2131301281;

  public static final int title_text_layout = 2131301282;

  public static final int title_tv = 2131301283;

  public static final int to_check_password_btn = 2131301284;

  public static final int toast_tv = 2131301296;

  public static final int top = 2131301304;

  public static final int topPanel = 2131301305;

  public static final int top_image = 2131301309;

  public static final int top_part_view = 2131301311;

  public static final int top_tip = 2131301312;

  public static final int top_tip_lly = 2131301313;

  public static final int totalView = 2131301316;

  public static final int touch_outside = 2131301320;

  public static final int transferring_progress = 2131301328;

  public static final int transferring_tip = 2131301329;

  /**
   * The five transition_ fields occupy 2131301332 to 2131301336 without gaps. triangle then sits
   * at 338, two above transition_transform.
   */
  public static final int transition_current_scene = 2131301332;

  public static final int transition_layout_save = 2131301333;

  public static final int transition_position = 2131301334;

  public static final int transition_scene_layoutid_cache = 2131301335;

  public static final int transition_transform = 2131301336;

  public static final int triangle = 2131301338;

  public static final int trust_device_arrow_iv = 2131301341;

  public static final int trust_device_btn = 2131301342;

  public static final int trust_device_check_box_iv = 2131301343;

  public static final int trust_device_info_tv = 2131301344;

  public static final int trust_device_iv = 2131301345;

  public static final int trust_device_tv = 2131301346;

  public static final int trust_more_device_tv = 2131301347;

  public static final int trust_original_company_selected_switch = 2131301348;

  public static final int tvDeviceWifiConfigTip = 2131301357;

  public static final int tvIntroduce1 = 2131301359;

  public static final int tvIntroduce2 = 2131301360;

  public static final int tvSSID = 2131301369;

  public static final int tvStatus = 2131301370;

  public static final int tvTip = 2131301371;

  public static final int tvTitle = 2131301372;

  /**
   * The three tv_access_control_ fields are consecutive (380, 381, 382).
   * tv_add_complete_need_upgrade_tips follows at 389, so the run stops there.
   */
  public static final int tv_access_control_name = 2131301380;

  public static final int tv_access_control_service_function_content = 2131301381;

  public static final int tv_access_control_service_function_title = 2131301382;

  public static final int tv_add_complete_need_upgrade_tips = 2131301389;

  public static final int tv_add_complete_skip = 2131301390;

  public static final int tv_add_device_prompt_tip1 = 2131301393;

  public static final int tv_add_device_prompt_tip2 = 2131301394;

  public static final int tv_add_remote_ctrl = 2131301396;

  public static final int tv_arc_service_function_devices_num = 2131301422;

  public static final int tv_arc_service_function_title = 2131301423;

  public static final int tv_arc_share_permission_tip = 2131301424;

  public static final int tv_area_population_limit = 2131301428;

  public static final int tv_auto_hosting_description = 2131301455;

  public static final int tv_auto_hosting_label = 2131301456;

  public static final int tv_batch_share_label = 2131301462;

  public static final int tv_blue_light_flash_quick = 2131301467;

  public static final int tv_camera_name = 2131301470;

  public static final int tv_cancel = 2131301471;

  public static final int tv_check_item = 2131301489;

  public static final int tv_clear = 2131301494;

  public static final int tv_cloud_attendance = 2131301496;

  public static final int tv_cloud_storage_service_function_devices_num = 2131301501;

  public static final int tv_cloud_storage_service_function_title = 2131301502;

  public static final int tv_config_label = 2131301509;

  public static final int tv_confirm = 2131301510;

  public static final int tv_content = 2131301513;

  public static final int tv_convergence_service_function_content = 2131301515;

  public static final int tv_convergence_service_function_red_point = 2131301516;

  public static final int tv_convergence_service_function_title = 2131301517;

  public static final int tv_current_chime_name_title = 2131301522;

  public static final int tv_current_chime_serial = 2131301523;

  public static final int tv_device_name = 2131301553;

  public static final int tv_device_name_layout = 2131301554;

  public static final int tv_edit_popwindow_title = 2131301573;

  public static final int tv_edit_share = 2131301574;

  public static final int tv_efficient_title = 2131301575;

  public static final int tv_end_time = 2131301580;

  public static final int tv_error = 2131301581;

  public static final int tv_failed_bottom_tip = 2131301591;

  public static final int tv_failed_top_tip = 2131301592;

  public static final int tv_filter_title = 2131301603;

  public static final int tv_flexibility_title = 2131301616;

  public static final int tv_footer_lading = 2131301617;

  public static final int tv_forget_pwd = 2131301618;

  public static final int tv_group_name = 2131301625;

  public static final int tv_guide_label = 2131301627;

  public static final int tv_guide_title = 2131301628;

  public static final int tv_guide_wifi_name = 2131301629;

  public static final int tv_guide_wifi_title = 2131301630;

  public static final int tv_health_monitoring_service_function_devices_num = 2131301635;

  public static final int tv_health_monitoring_service_function_title = 2131301636;

  public static final int tv_hosting_label = 2131301641;

  public static final int tv_hosting_permission_label = 2131301642;

  public static final int tv_input_verify_code_tip = 2131301644;

  public static final int tv_introduce_ax2 = 2131301645;

  public static final int tv_inviter_name = 2131301646;

  public static final int tv_ipc_reset_introduce = 2131301649;

  /**
   * The tv_item_ duration fields are ordered by name, not by length of time: eight_hour 667,
   * four_hour 669, one_hour 672, permanent 678, two_hour 679. The gaps are uneven too. Code that
   * needs them in duration order, or needs the shortest or longest, must list them explicitly.
   */
  public static final int tv_item_eight_hour = 2131301667;

  public static final int tv_item_four_hour = 2131301669;

  public static final int tv_item_one_hour = 2131301672;

  public static final int tv_item_permanent = 2131301678;

  public static final int tv_item_two_hour = 2131301679;

  public static final int tv_label_share = 2131301689;

  public static final int tv_limit_label = 2131301699;

  public static final int tv_list_tip = 2131301703;

  public static final int tv_loading_bottom_tip = 2131301706;

  public static final int tv_loading_top_tip = 2131301707;

  public static final int tv_mask = 2131301715;

  public static final int tv_message_device_name = 2131301719;

  public static final int tv_message_event = 2131301720;

  public static final int tv_message_temperature = 2131301724;

  public static final int tv_message_time = 2131301725;

  public static final int tv_msg_content = 2131301738;

  public static final int tv_multi_share = 2131301743;

  public static final int tv_name = 2131301745;

  public static final int tv_no_data = 2131301751;

  /**
   * The five tv_passenger_flow_ fields are consecutive, 769 to 773: count_current, count_hold,
   * group, site, time.
   */
  public static final int tv_passenger_flow_count_current = 2131301769;

  public static final int tv_passenger_flow_count_hold = 2131301770;

  public static final int tv_passenger_flow_group = 2131301771;

  public static final int tv_passenger_flow_site = 2131301772;

  public static final int tv_passenger_flow_time = 2131301773;

  public static final int tv_permission_name = 2131301780;

  public static final int tv_playback_label = 2131301791;

  public static final int tv_policy_attendance = 2131301792;

  public static final int tv_privacy_policy_agree = 2131301797;

  public static final int tv_privacy_policy_not_agree = 2131301799;

  public static final int tv_prompt = 2131301802;

  public static final int tv_realplay_label = 2131301815;

  public static final int tv_red_light_flash = 2131301818;

  public static final int tv_saas_arc_permission = 2131301831;

  public static final int tv_saas_operation_content = 2131301833;

  public static final int tv_saas_operation_title = 2131301834;

  public static final int tv_scan_error = 2131301837;

  public static final int tv_scan_result_add = 2131301838;

  public static final int tv_scan_result_num = 2131301839;

  public static final int tv_search_status = 2131301840;

  public static final int tv_secondary_label = 2131301851;

  public static final int tv_share = 2131301865;

  public static final int tv_share_account = 2131301866;

  public static final int tv_share_account_label = 2131301867;

  public static final int tv_smb_add_sadp_fail_tip = 2131301878;

  public static final int tv_start_time = 2131301884;

  public static final int tv_step = 2131301887;

  public static final int tv_super_installer_label = 2131301894;

  public static final int tv_super_installer_permissions_detail = 2131301895;

  public static final int tv_super_installer_permissions_label = 2131301896;

  public static final int tv_super_installer_qa = 2131301897;

  public static final int tv_temp = 2131301909;

  public static final int tv_third_policy_attendance = 2131301915;

  public static final int tv_third_policy_attendance_tips = 2131301916;

  public static final int tv_tip = 2131301922;

  public static final int tv_tip1 = 2131301923;

  public static final int tv_tip2 = 2131301924;

  public static final int tv_title = 2131301925;

  public static final int tv_troubleshooting_title = 2131301931;

  public static final int tv_trust_page_more = 2131301932;

  public static final int tv_trust_service_function_devices_num = 2131301933;

  public static final int tv_trust_service_function_title = 2131301934;

  public static final int tv_verify_code = 2131301954;

  public static final int tv_verify_code_title = 2131301955;

  public static final int tv_video_encryption_password_format = 2131301958;

  public static final int tx_finish = 2131301973;

  public static final int tx_title = 2131301974;

  public static final int tx_unit = 2131301975;

  public static final int txtResult = 2131301976;

  public static final int unbind_device_btn = 2131301989;

  public static final int unchecked = 2131301991;

  public static final int uniform = 2131301993;

  public static final int unlabeled = 2131301994;

  public static final int up = 2131302001;

  public static final int update_hint = 2131302009;

  public static final int useLogo = 2131302022;

  public static final int username_value = 2131302035;

  /**
   * value_added_content_tv through value_added_list take 042 to 045. value_added_title_tv is 047,
   * so the group is not contiguous.
   */
  public static final int value_added_content_tv = 2131302042;

  public static final int value_added_icon_iv = 2131302043;

  public static final int value_added_layout = 2131302044;

  public static final int value_added_list = 2131302045;

  public static final int value_added_title_tv = 2131302047;

  public static final int verify_code_bar = 2131302051;

  public static final int verify_code_image = 2131302054;

  public static final int verify_device_pwd_layout = 2131302059;

  public static final int version_iv = 2131302067;

  public static final int version_layout = 2131302068;

  public static final int vertical = 2131302074;

  public static final int vertical_only = 2131302076;

  public static final int view = 2131302092;

  public static final int view_deal = 2131302101;

  public static final int view_deal_layout = 2131302102;

  public static final int view_device_management = 2131302103;

  public static final int view_device_to_be_management = 2131302104;

  public static final int view_flow_temperature_entrance = 2131302106;

  public static final int view_help = 2131302109;

  public static final int view_offset_helper = 2131302113;

  public static final int view_pull_to_refresh_recyclerview = 2131302118;

  public static final int view_service_message = 2131302121;

  public static final int view_transition = 2131302128;

  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner are three consecutive values, 129 to 131. viewfinder_view
   * continues at 132.
   */
  public static final int view_tree_lifecycle_owner = 2131302129;

  public static final int view_tree_saved_state_registry_owner = 2131302130;

  public static final int view_tree_view_model_store_owner = 2131302131;

  public static final int viewfinder_view = 2131302132;

  public static final int visible = 2131302150;

  public static final int visible_removing_fragment_view_tag = 2131302151;

  public static final int voicetalk_splite_line2 = 2131302170;

  public static final int w2s_add_hint = 2131302174;

  public static final int w2s_des_iv = 2131302175;

  public static final int w2s_introduce2_tv = 2131302176;

  public static final int wait_bar = 2131302180;

  public static final int wait_tv = 2131302181;

  public static final int web_site_content = 2131302188;

  public static final int webview = 2131302189;

  public static final int west = 2131302195;

  public static final int white_light_title = 2131302196;

  public static final int wide = 2131302197;

  public static final int wifiConnect = 2131302198;

  public static final int wifi_error = 2131302204;

  public static final int wifi_generate_textview = 2131302205;

  public static final int wifi_history_flow_textview = 2131302206;

  public static final int wifi_info_layout = 2131302208;

  public static final int wifi_month_flow_textview = 2131302209;

  public static final int wifi_name = 2131302210;

  public static final int wifi_name_edittext = 2131302211;

  public static final int wifi_name_et = 2131302212;

  public static final int wifi_password_edittext = 2131302214;

  public static final int wifi_pwd_et = 2131302216;

  public static final int wifi_title_textview = 2131302222;

  public static final int wifi_today_flow_textview = 2131302223;

  /**
   * The window_mode_option_ fields are numbered in text order of their suffixes: _1 is 229, _12 is
   * 230, _16 is 231, _4 is 232 and _9 is 233. Sorting these five by value gives the sequence 1,
   * 12, 16, 4, 9, not 1, 4, 9, 12, 16. Code that orders options by the number in the name cannot
   * rely on the ids for that order.
   */
  public static final int window_mode_option_1 = 2131302229;

  public static final int window_mode_option_12 = 2131302230;

  public static final int window_mode_option_16 = 2131302231;

  /**
   * window_mode_option_4 (2131302232) is larger than window_mode_option_16 (2131302231). A
   * comparison of ids says nothing about which option number is bigger.
   */
  public static final int window_mode_option_4 = 2131302232;

  public static final int window_mode_option_9 = 2131302233;

  public static final int wired_btn = 2131302236;

  public static final int wired_connect_failed_tips = 2131302237;

  public static final int wired_connection = 2131302238;

  public static final int withText = 2131302255;

  public static final int withinBounds = 2131302256;

  public static final int without_mask_switch = 2131302257;

  /**
   * wrap, wrap_content, wrap_content_constrained, wrap_layout and wrap_reverse take five
   * consecutive values, 259 to 263, in alphabetical order.
   */
  public static final int wrap = 2131302259;

  public static final int wrap_content = 2131302260;

  public static final int wrap_content_constrained = 2131302261;

  public static final int wrap_layout = 2131302262;

  public static final int wrap_reverse = 2131302263;

  /**
   * x_left (269) and x_right (270) are adjacent. Values are not consecutive across the end of the
   * table: zero_corner_chip jumps to 280.
   */
  public static final int x_left = 2131302269;

  public static final int x_right = 2131302270;

  /**
   * Largest value in the table, 2131302280, which leaves 16181367 of headroom below
   * Integer.MAX_VALUE (2147483647). Adding any two of these ids in int arithmetic overflows:
   * 2131296257 + 2131296257 is 4262592514, which wraps to −32374782. Subtracting two of them stays
   * small and exact; zero_corner_chip − BOTTOM_END, for instance, is 6023.
   */
  public static final int zero_corner_chip = 2131302280;
}
