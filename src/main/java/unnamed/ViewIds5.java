/*
 * Holds a flat table of named int ids: every member is a public static final int, and nothing here
 * computes or stores anything else. Values arrive in three ways. Most fields carry an int literal
 * in their own declaration, in decimal except for a hex run from import_audio through
 * ly_arm_disarm_led. A run from password_level_layout through service_ll mostly copies same-named
 * fields of R.id. The rest are blank finals that receive their number in the static initializer at
 * the end. The literal-initialized fields are compile-time constants that javac copies into
 * callers, while a blank final is read at run time, and that first read makes this class
 * initialize.
 */
package unnamed;

/**
 * Declared final so no subclass can extend the table. No constructor is written, so Java supplies
 * a public no-argument one, but every member is static and callers read ViewIds5.name directly
 * without ever needing an instance.
 */
public final class ViewIds5 {


    /**
     * An int literal in the declaration makes this a compile-time constant. javac copies
     * 2131296257 into every class that reads ViewIds5.BOTTOM_END, so a new number here reaches a
     * caller only after that caller is recompiled as well.
     */
    public static final int BOTTOM_END = 2131296257;

    /**
     * 2131296258 is BOTTOM_END plus one. "BOTTOM_END" sorts before "BOTTOM_START" because 'E'
     * comes before 'S', and the numbers rise in that same order.
     */
    public static final int BOTTOM_START = 2131296258;

    /**
     * The four BaseQuickAdapter names take 2131296259 through 2131296262 in a row. A capitalised
     * name sorts ahead of any lowercase one, which is why these sit near the top rather than
     * beside bottom at 2131296756.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;

    public static final int BaseQuickAdapter_dragging_support = 2131296260;

    public static final int BaseQuickAdapter_swiping_support = 2131296261;

    public static final int BaseQuickAdapter_viewholder_support = 2131296262;

    /**
     * No field here holds 2131296263: the numbers jump from BaseQuickAdapter_viewholder_support at
     * 2131296262 straight to 2131296264. A reverse lookup of 2131296263 against these fields
     * therefore finds no name.
     */
    public static final int Cam_X = 2131296264;

    /**
     * Because it is a constant, this field can serve as a case label in a switch on an int id. The
     * blank-final fields further down cannot, since Java accepts only constant expressions there.
     */
    public static final int CropOverlayView = 2131296265;

    /**
     * "CropOverlayView" sorts before "CropProgressBar" because 'O' (79) is below 'P' (80), which
     * gives them 2131296265 and 2131296266.
     */
    public static final int CropProgressBar = 2131296266;

    /**
     * Java names are case-sensitive, so FILL here at 2131296267 and fill at 2131298068 are two
     * separate constants. Uppercase-initial names all come before lowercase ones, which is why the
     * two sit so far apart.
     */
    public static final int FILL = 2131296267;


    /**
     * No field here holds 2131296268. The step from FILL at 2131296267 to 2131296269 skips one
     * value, so neighbours here do not always differ by exactly one.
     */
    public static final int ImageView_image = 2131296269;

    /**
     * NO_DEBUG takes 2131296271, and SHOW_ALL follows at 2131296274, so 2131296272 and 2131296273
     * belong to no name in this table.
     */
    public static final int NO_DEBUG = 2131296271;

    public static final int SHOW_ALL = 2131296274;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are ordered by their suffixes ("A" < "PA" < "PR") and
     * hold 2131296274 through 2131296276 consecutively.
     */
    public static final int SHOW_PATH = 2131296275;

    public static final int SHOW_PROGRESS = 2131296276;

    /**
     * STROKE at 2131296277 follows the SHOW_ names because 'T' in "ST" is above 'H' in "SH".
     */
    public static final int STROKE = 2131296277;

    /**
     * TOP_END and TOP_START hold 2131296279 and 2131296280. No field here holds 2131296278, which
     * lies between STROKE and TOP_END.
     */
    public static final int TOP_END = 2131296279;

    public static final int TOP_START = 2131296280;

    /**
     * "TOP_START" sorts before "TextView01" because 'O' (79) is below 'e' (101), so the all-caps
     * names finish first.
     */
    public static final int TextView01 = 2131296281;

    /**
     * TextView03 holds 2131296282, directly after TextView01 at 2131296281. The digits in a name
     * do not set its number, only its place in the sorted list does.
     */
    public static final int TextView03 = 2131296282;

    /**
     * This is the first lowercase-initial name, at 2131296286, after TextView03 at 2131296282. No
     * field here holds any of 2131296283 to 2131296285.
     */
    public static final int able_to_remote_Log_switch = 2131296286;

    public static final int able_to_remote_Log_tv = 2131296287;

    /**
     * "abnormalView" (2131296292) precedes "abnormal_alarm_switch" (2131296293) because 'V' (86)
     * is below '_' (95).
     */
    public static final int abnormalView = 2131296292;

    public static final int abnormal_alarm_switch = 2131296293;

    /**
     * A blank final: no value is given here, and the static initializer below sets 2131296296.
     * Such a field is not a constant variable, so it cannot be a case label or an annotation
     * value. A caller's first read of it makes ViewIds5 initialize, and callers pick up a changed
     * number without being recompiled.
     */
    public static final int acPowerFailureDetectTimeLl;

    /**
     * Set to 2131296297 in the static block. That lands between abnormal_alarm_switch at
     * 2131296293 and accelerate at 2131296298, so moving a value into the static block leaves the
     * numeric order intact.
     */
    public static final int acPowerFailureDetectTimeTv;

    /**
     * "acPower..." sorts before "accelerate" because 'P' (80) is below 'c' (99). That is why both
     * blank finals above hold smaller numbers than 2131296298.
     */
    public static final int accelerate = 2131296298;

    /**
     * 2131296299 lies between accelerate and this field's 2131296300, and no field here holds it.
     * 2131296301 likewise lies before accessibility_custom_action_0 at 2131296302.
     */
    public static final int accessibility_action_clickable_span = 2131296300;

    /**
     * The accessibility_custom_action_N names are ordered as text, not by N. _0 is 2131296302 and
     * _1 is 2131296303, and _10 follows immediately.
     */
    public static final int accessibility_custom_action_0 = 2131296302;

    public static final int accessibility_custom_action_1 = 2131296303;

    /**
     * _10 holds 2131296304, right after _1 at 2131296303, because the string "10" sorts before
     * "2". _10 through _19 therefore take 2131296304 to 2131296313 before _2 appears.
     */
    public static final int accessibility_custom_action_10 = 2131296304;

    public static final int accessibility_custom_action_11 = 2131296305;

    public static final int accessibility_custom_action_12 = 2131296306;

    public static final int accessibility_custom_action_13 = 2131296307;

    public static final int accessibility_custom_action_14 = 2131296308;

    public static final int accessibility_custom_action_15 = 2131296309;

    /**
     * _16 holds 2131296310, which is _10's 2131296304 plus 6, since _10 through _19 run
     * consecutively.
     */
    public static final int accessibility_custom_action_16 = 2131296310;

    public static final int accessibility_custom_action_17 = 2131296311;

    public static final int accessibility_custom_action_18 = 2131296312;

    public static final int accessibility_custom_action_19 = 2131296313;

    /**
     * _2 holds 2131296314, one above _19 at 2131296313. Code that wants the id for action N cannot
     * compute it as 2131296302 plus N: for N = 2 that gives 2131296304, which is _10.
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

    /**
     * _3 at 2131296325 comes after _29 at 2131296324, the same text ordering that put _2 after
     * _19.
     */
    public static final int accessibility_custom_action_3 = 2131296325;

    public static final int accessibility_custom_action_30 = 2131296326;

    /**
     * _31 at 2131296327 is the last of the two-digit names starting with 3. _4 follows at
     * 2131296328 because "31" sorts below "4".
     */
    public static final int accessibility_custom_action_31 = 2131296327;

    public static final int accessibility_custom_action_4 = 2131296328;

    public static final int accessibility_custom_action_5 = 2131296329;

    public static final int accessibility_custom_action_6 = 2131296330;

    public static final int accessibility_custom_action_7 = 2131296331;

    public static final int accessibility_custom_action_8 = 2131296332;

    /**
     * _9 at 2131296333 closes the run. The 32 names _0 through _31 cover 2131296302 to 2131296333
     * with no gap.
     */
    public static final int accessibility_custom_action_9 = 2131296333;

    /**
     * accountEt at 2131296339 follows _9 at 2131296333, skipping five values. It precedes
     * account_info_layout (2131296345) because 'E' (69) is below '_' (95).
     */
    public static final int accountEt = 2131296339;

    public static final int account_info_layout = 2131296345;

    /**
     * "action0" sorts before "actionDown" because the digit '0' (48) is below every letter, giving
     * 2131296352 and 2131296354.
     */
    public static final int action0 = 2131296352;

    public static final int actionDown = 2131296354;

    /**
     * actionDownUp (2131296355) comes right after actionDown (2131296354): a name that is a prefix
     * of another sorts first.
     */
    public static final int actionDownUp = 2131296355;

    public static final int actionIv = 2131296357;

    /**
     * actionUp (2131296364) precedes action_bar (2131296365) because '_' (95) is above 'U' (85).
     * An underscore name sorts after the camel-case names that share its stem.
     */
    public static final int actionUp = 2131296364;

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

    /**
     * "actions" (2131296382) follows "action_text" (2131296381) because lowercase 's' (115) is
     * above '_' (95).
     */
    public static final int actions = 2131296382;

    public static final int activateBtn = 2131296383;

    public static final int activateNext = 2131296384;

    public static final int activate_pwd_status_cb = 2131296386;

    /**
     * activateBtn 2131296383, activateNext 2131296384, activate_pwd_status_cb 2131296386 and this
     * field at 2131296389 follow the order 'B' < 'N' < '_' < 'i' in the sixth-from-last position.
     */
    public static final int activateing_layout = 2131296389;

    public static final int active_delay = 2131296390;

    public static final int activity_chooser_view_content = 2131296391;

    /**
     * add at 2131296395 precedes addBtn at 2131296396. A bare stem always sorts ahead of its
     * longer forms.
     */
    public static final int add = 2131296395;

    public static final int addBtn = 2131296396;

    public static final int addCameraContainer = 2131296397;

    /**
     * "addLinkageEventTypeEmptyRl" (2131296398) sorts before "addLinkageEventTypeLl" because 'E'
     * is below 'L'. The static block accordingly gives that next field 2131296399.
     */
    public static final int addLinkageEventTypeEmptyRl = 2131296398;

    /**
     * Blank final, set to 2131296399 in the static block. Reading it before ViewIds5 has
     * initialized would trigger that initialization first, so the read always sees 2131296399 and
     * never the default 0.
     */
    public static final int addLinkageEventTypeLl;

    /**
     * Blank final, set to 2131296400 in the static block. It fills the slot between 2131296399 and
     * addWifiRl at 2131296401.
     */
    public static final int addPhoneBtn;

    public static final int addWifiRl = 2131296401;

    /**
     * Blank final, set to 2131296403. No field here holds 2131296402. add_btn_success follows at
     * 2131296404 because a name sorts before its own extension.
     */
    public static final int add_btn;

    public static final int add_btn_success;

    public static final int add_cant_connect = 2131296405;

    public static final int add_completed_tv = 2131296407;

    /**
     * Blank final, set to 2131296408 in the static block. It sits after add_completed_tv at
     * 2131296407 and before add_defend_state_layout at 2131296409.
     */
    public static final int add_defend_iv;

    public static final int add_defend_state_layout = 2131296409;

    public static final int add_device_cloud_tv = 2131296410;

    public static final int add_device_iv = 2131296411;

    public static final int add_device_tips = 2131296412;

    /**
     * Blank final, set to 2131296416. add_device_tips holds 2131296412, so no field here holds
     * 2131296413 to 2131296415.
     */
    public static final int add_progress;

    public static final int add_state_tv;

    /**
     * Blank final, set to 2131296418 in the static block. It completes add_progress 2131296416,
     * add_state_tv 2131296417 and this field as three consecutive static-block values.
     */
    public static final int add_success_iv;

    /**
     * "addr_copy_iv" (2131296419) follows every "add_" name because 'r' (114) is above '_' (95).
     */
    public static final int addr_copy_iv = 2131296419;

    public static final int adjust_height = 2131296424;

    public static final int adjust_width = 2131296425;

    /**
     * Blank final, set to 2131296428. adjust_width holds 2131296425, so the static value keeps the
     * ascending order across the two styles of assignment.
     */
    public static final int afterRecordTimeLl;

    public static final int afterRecordTimeTv;

    public static final int agreeTv = 2131296432;

    /**
     * agreeTv holds 2131296432, and this field follows at 2131296434 because 'T' (84) is below '_'
     * (95). No field here holds 2131296433.
     */
    public static final int agree_deal_cb = 2131296434;

    public static final int alarmCombineModeLl = 2131296441;

    public static final int alarmCombineModeTv = 2131296442;

    public static final int alarmContactStatusLl = 2131296443;

    public static final int alarmContactStatusTv = 2131296444;

    /**
     * Blank final, set to 2131296445. It fits between alarmContactStatusTv (2131296444) and
     * alarmLayout (2131296446), since 'G' < 'L'.
     */
    public static final int alarmGl;

    public static final int alarmLayout = 2131296446;

    public static final int alarmPulseDurationLl = 2131296447;

    public static final int alarmPulseDurationTv = 2131296448;

    public static final int alarmRelayModeLl = 2131296449;

    public static final int alarmRelayModeTv = 2131296450;

    /**
     * Blank final, set to 2131296451. alarmSubEventTypeTv follows at 2131296452.
     */
    public static final int alarmSubEventTypeLl;

    public static final int alarmSubEventTypeTv;

    /**
     * Blank final, set to 2131296453. With alarmSubSysTv (2131296456, also static) it brackets the
     * literal fields alarmSubSysStatusIv 2131296454 and alarmSubSysStatusLl 2131296455, following
     * 'L' < 'S' < 'T'.
     */
    public static final int alarmSubSysLl;

    public static final int alarmSubSysStatusIv = 2131296454;

    public static final int alarmSubSysStatusLl = 2131296455;

    public static final int alarmSubSysTv;

    /**
     * Blank final, set to 2131296457. This opens a run of seven static-block values up to
     * alarmTamperTv at 2131296462.
     */
    public static final int alarmTamperCb;

    public static final int alarmTamperLl;

    /**
     * Blank final, set to 2131296459. The "New" names sit between alarmTamperLl (2131296458) and
     * alarmTamperTv (2131296462) because 'L' < 'N' < 'T'.
     */
    public static final int alarmTamperNewCb;

    public static final int alarmTamperNewLl;

    public static final int alarmTamperNewTv;

    public static final int alarmTamperTv;

    public static final int alarmTimeLl;

    public static final int alarmTimeTv;

    /**
     * A literal, 2131296465, placed between two static-block values: alarmTimeTv at 2131296464 and
     * alarmVoicePromptGl at 2131296466.
     */
    public static final int alarmTypeColor = 2131296465;

    public static final int alarmVoicePromptGl;

    public static final int alarmVoicePromptIv;

    public static final int alarmVoicePromptLl;

    public static final int alarmVoicePromptTipTv;

    /**
     * "alarm_buzzer" (2131296470) follows the whole camel-case alarm family, ending with
     * alarmVoicePromptTipTv at 2131296469, because '_' sorts above uppercase letters.
     */
    public static final int alarm_buzzer = 2131296470;

    public static final int alarm_item = 2131296471;

    public static final int alarm_led_item = 2131296472;

    public static final int alarm_linked_event = 2131296473;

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

    /**
     * Blank final, set to 2131296487. "valume" sorts before "voice" (alarm_voice 2131296490) and
     * before "volume" (alarm_volume_item 2131296491), because 'a' < 'o' and then "voi" < "vol".
     */
    public static final int alarm_valume_container;

    public static final int alarm_valume_lable;

    public static final int alarm_valume_value;

    public static final int alarm_voice = 2131296490;

    public static final int alarm_volume_item = 2131296491;

    /**
     * Blank final, set to 2131296492. It follows alarm_volume_item (2131296491) because lowercase
     * 'h' (104) is above '_' (95).
     */
    public static final int alarmhost_name;

    /**
     * alertEventTypeDescTv at 2131296499 follows alarmhost_name at 2131296492, so no field here
     * holds 2131296493 to 2131296498.
     */
    public static final int alertEventTypeDescTv = 2131296499;

    public static final int alertTitle = 2131296500;

    public static final int alignBounds = 2131296506;

    public static final int alignMargins = 2131296507;

    public static final int aligned = 2131296508;

    /**
     * all (2131296509), allSelectCb (2131296512, static) and allStates (2131296513) follow "Sel" <
     * "Sta" because 'e' < 't'.
     */
    public static final int all = 2131296509;

    /**
     * Blank final, set to 2131296512. Two values between all and this field, 2131296510 and
     * 2131296511, belong to no field here.
     */
    public static final int allSelectCb;

    public static final int allStates = 2131296513;

    public static final int all_button_edit_layout = 2131296514;

    public static final int all_button_edit_title = 2131296515;

    public static final int all_button_list = 2131296516;

    public static final int all_permission_selected_button = 2131296518;

    /**
     * always holds 2131296520. "all_permission_selected_button" at 2131296518 comes first because
     * '_' is below 'w'.
     */
    public static final int always = 2131296520;

    public static final int anim_image = 2131296528;

    public static final int animateToEnd = 2131296529;

    public static final int animateToStart = 2131296530;

    public static final int animation_view = 2131296532;

    public static final int animation_view_failed = 2131296533;

    /**
     * "antiClockwise" (2131296535) sorts before "anticipate" (2131296536) because 'C' (67) is
     * below 'c' (99).
     */
    public static final int antiClockwise = 2131296535;

    public static final int anticipate = 2131296536;

    public static final int ap_connect_layout = 2131296537;

    public static final int ap_gif_iv = 2131296538;

    public static final int ap_layout = 2131296539;

    /**
     * Blank final, set to 2131296540. It precedes apnLl (2131296541) because 'E' is below 'L'.
     */
    public static final int apnEdt;

    public static final int apnLl = 2131296541;

    public static final int app_icon_iv = 2131296545;

    /**
     * arc holds 2131296550 and arcControlCb 2131296551. The bare stem comes first.
     */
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
     * Blank final, set to 2131296562. It follows arc_textview at 2131296561 and precedes
     * area_empty_ll at 2131296568.
     */
    public static final int areaRv;

    public static final int area_empty_ll = 2131296568;

    public static final int area_layout = 2131296572;

    public static final int area_list = 2131296573;

    public static final int area_retry = 2131296575;

    public static final int area_select_sidebar = 2131296576;

    public static final int area_shadow = 2131296577;

    /**
     * Blank final, set to 2131296578. armAuthTv (2131296579, static) and the literal
     * armContactStatusLl (2131296580) follow it.
     */
    public static final int armAuthLl;

    public static final int armAuthTv;

    public static final int armContactStatusLl = 2131296580;

    public static final int armContactStatusTv = 2131296581;

    public static final int armFaultAlertIv = 2131296582;

    /**
     * Blank final, set to 2131296583. It sits between the literals armFaultAlertIv (2131296582)
     * and armLedIv (2131296584).
     */
    public static final int armGl;

    public static final int armLedIv = 2131296584;

    public static final int armPulseDurationLl = 2131296585;

    public static final int armPulseDurationTv = 2131296586;

    public static final int armRelayModeLl = 2131296587;

    public static final int armRelayModeTv = 2131296588;

    public static final int armStopIv = 2131296589;

    public static final int armSubEventTypeLl = 2131296590;

    public static final int armSubEventTypeTv = 2131296591;

    /**
     * Blank final, set to 2131296592. The four armSubSys fields take 2131296592 to 2131296595,
     * directly after armSubEventTypeTv at 2131296591.
     */
    public static final int armSubSysLl;

    public static final int armSubSysStatusIv;

    public static final int armSubSysStatusLl;

    public static final int armSubSysTv;

    public static final int arm_disarm_buzzer_item = 2131296596;

    /**
     * Blank final, set to 2131296597. "buzzer_item" (2131296596) sorts before "buzzer_switch"
     * because 'i' < 's', and arm_disarm_config (2131296598) follows because "b" < "c".
     */
    public static final int arm_disarm_buzzer_switch;

    public static final int arm_disarm_config = 2131296598;

    public static final int arm_disarm_led_item = 2131296599;

    /**
     * Blank final, set to 2131296600. arm_disarm_led_item (2131296599) precedes it and
     * arm_key_item (2131296601) follows.
     */
    public static final int arm_disarm_led_switch;

    public static final int arm_key_item = 2131296601;

    public static final int arm_led = 2131296602;

    /**
     * Blank final, set to 2131296604. Every "arm_" name comes before "around" because 'm' (109) is
     * below 'o' (111).
     */
    public static final int aroundAlarmLaterTimeLl;

    public static final int aroundAlarmLaterTimeTv;

    public static final int arrow_left = 2131296609;

    public static final int arrow_right = 2131296612;

    public static final int arrow_tv = 2131296615;

    public static final int asConfigured = 2131296617;

    /**
     * Blank final, set to 2131296621. associateAreaTv (2131296622) and associateExtDeviceGl
     * (2131296623) follow in order.
     */
    public static final int associateAreaLl;

    public static final int associateAreaTv;

    public static final int associateExtDeviceGl = 2131296623;

    public static final int associateExtDeviceTv = 2131296624;

    public static final int async = 2131296625;

    public static final int attendanceControlCb = 2131296629;

    public static final int attendance_logo = 2131296637;

    public static final int attendance_system_name = 2131296640;

    public static final int attendance_textview = 2131296641;

    public static final int authSettingGl = 2131296642;

    public static final int authSettingTv = 2131296643;

    public static final int auth_confirm_btn = 2131296644;

    public static final int auth_login_layout = 2131296645;

    public static final int auth_login_tips_tv = 2131296646;

    public static final int auth_login_tv = 2131296647;

    public static final int auth_pwd_status_cb = 2131296648;

    public static final int auth_reject_btn = 2131296649;

    public static final int authorize_cat_device_policy_layout = 2131296650;

    public static final int authorize_cat_device_policy_textview = 2131296651;

    public static final int authorize_cat_imageview = 2131296652;

    public static final int authorize_cat_switch = 2131296653;

    public static final int authorize_cat_textview = 2131296654;

    public static final int auto = 2131296655;

    public static final int autoArmAndDisarmSoundPromotGL = 2131296656;

    public static final int autoArmAndDisarmSoundPromotIv = 2131296657;

    public static final int autoComplete = 2131296658;

    public static final int autoCompleteToEnd = 2131296659;

    public static final int autoCompleteToStart = 2131296660;

    public static final int autoLogoutTimeLl = 2131296661;

    public static final int autoLogoutTimeTv = 2131296662;

    public static final int auto_arm_voice_en = 2131296663;

    public static final int auto_arm_voice_tip = 2131296664;

    public static final int auto_focus = 2131296667;

    public static final int automatic = 2131296669;

    public static final int auxPowerSil = 2131296670;

    /**
     * The available_enter_num_ names are ordered as text, not by magnitude. "one" gets 2131296674,
     * which is above "million" at 2131296673, so these numbers say nothing about the place value a
     * field stands for.
     */
    public static final int available_enter_num_hundred = 2131296671;

    public static final int available_enter_num_hundred_thousand = 2131296672;

    public static final int available_enter_num_million = 2131296673;

    public static final int available_enter_num_one = 2131296674;

    public static final int available_enter_num_ten = 2131296675;

    public static final int available_enter_num_ten_thousand = 2131296676;

    public static final int available_enter_num_thousand = 2131296677;

    public static final int available_enter_people_title_tv = 2131296678;

    /**
     * ax2_tag_info (2131296679) follows the available_ names because the digit... correction: "av"
     * < "ax" since 'v' < 'x', and the digit in "ax2" only matters against other "ax" names such as
     * axpro.
     */
    public static final int ax2_tag_info = 2131296679;

    public static final int ax2_tag_position = 2131296680;

    public static final int axpro_device_permission_label = 2131296681;

    public static final int axpro_device_permission_list = 2131296682;

    /**
     * Blank final, set to 2131296685. axpro_device_permission_list holds 2131296682, so no field
     * here holds 2131296683 or 2131296684.
     */
    public static final int back_btn;

    public static final int background_iv = 2131296690;

    /**
     * Blank final, set to 2131296692. It sits between background_iv (2131296690) and backup_enable
     * (2131296693).
     */
    public static final int background_view;

    public static final int backup_enable = 2131296693;

    public static final int barrier = 2131296698;

    public static final int base_center_title = 2131296701;

    /**
     * base_channel_item0 to base_channel_item3 hold 2131296702 to 2131296705. Here the digit order
     * and the numeric order agree because there are only four single digits.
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

    public static final int benefits_item_content_tv_1 = 2131296727;

    public static final int benefits_item_content_tv_2 = 2131296728;

    public static final int benefits_item_content_tv_3 = 2131296729;

    public static final int benefits_item_iv_1 = 2131296730;

    public static final int benefits_item_iv_2 = 2131296731;

    public static final int benefits_item_iv_3 = 2131296732;

    public static final int benefits_item_layout_1 = 2131296733;

    public static final int benefits_item_layout_2 = 2131296734;

    public static final int benefits_item_layout_3 = 2131296735;

    public static final int benefits_item_subtitle_tv_1 = 2131296736;

    public static final int benefits_item_subtitle_tv_2 = 2131296737;

    public static final int benefits_item_subtitle_tv_3 = 2131296738;

    public static final int benefits_layout = 2131296739;

    public static final int benefits_title = 2131296740;

    public static final int benefits_tv_1 = 2131296741;

    public static final int benefits_tv_2 = 2131296742;

    public static final int benefits_tv_3 = 2131296743;

    public static final int bestChoice = 2131296744;

    public static final int bg_led_item = 2131296747;

    public static final int bind_btn = 2131296748;

    public static final int bind_title_tv = 2131296749;

    /**
     * The double underscore in this name sorts it before black_white_night_cb (2131296751): at the
     * point where they differ, '_' (95) is below 'c' (99).
     */
    public static final int black_white_night__seekbar_layout = 2131296750;

    public static final int black_white_night_cb = 2131296751;

    public static final int black_white_night_layout = 2131296752;

    public static final int black_white_night_seekbar = 2131296753;

    public static final int blocking = 2131296754;

    public static final int blur_layout = 2131296755;

    /**
     * Lowercase bottom holds 2131296756, far from BOTTOM_END at 2131296257. The names differ in
     * case, so they are unrelated constants.
     */
    public static final int bottom = 2131296756;

    public static final int bottomLayout = 2131296757;

    public static final int bottom_alert_tv = 2131296760;

    public static final int bottom_arc_device_layout = 2131296761;

    public static final int bottom_arc_device_name_tv = 2131296762;

    public static final int bottom_arc_device_type_iv = 2131296763;

    public static final int bottom_arc_policy_status_iv = 2131296764;

    public static final int bottom_arc_service_iv = 2131296765;

    public static final int bottom_arc_service_layout = 2131296766;

    public static final int bottom_cloud_storage_service_iv = 2131296769;

    public static final int bottom_config_content_tv = 2131296770;

    public static final int bottom_detail_period_tv = 2131296771;

    public static final int bottom_divider = 2131296772;

    public static final int bottom_health_service_iv = 2131296773;

    public static final int bottom_hosted_service_iv = 2131296774;

    public static final int bottom_item_camera_name_textview = 2131296775;

    public static final int bottom_item_device_icon_iv = 2131296776;

    public static final int bottom_item_site_device_name_tv = 2131296777;

    public static final int bottom_iv_configuration_arrow = 2131296778;

    public static final int bottom_layout = 2131296779;

    public static final int bottom_line = 2131296780;

    public static final int bottom_margin = 2131296782;

    public static final int bottom_modify_device_permission_tv = 2131296783;

    public static final int bottom_operate_layout = 2131296784;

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

    public static final int bottom_policy_third_attendance_label = 2131296796;

    public static final int bottom_policy_third_attendance_textview = 2131296797;

    public static final int bottom_service_pack_status_tv = 2131296800;

    public static final int bottom_service_pack_type_tv = 2131296801;

    public static final int bottom_third_policy_attendance_label = 2131296802;

    public static final int bottom_third_policy_attendance_layout = 2131296803;

    public static final int bottom_tv = 2131296804;

    public static final int bounce = 2131296805;

    public static final int bt_add_complete_need_upgrade = 2131296809;

    public static final int bt_guide_operate = 2131296816;

    public static final int bt_i_know = 2131296817;

    /**
     * "barCode" (2131296835) sorts before "qrCode" (2131296836) because 'b' < 'q'.
     */
    public static final int bt_scan_code_mode_barCode = 2131296835;

    public static final int bt_scan_code_mode_qrCode = 2131296836;

    public static final int btn = 2131296837;

    public static final int btnAddCameraSuccess = 2131296838;

    public static final int btnBack = 2131296839;

    public static final int btnCancel = 2131296840;

    public static final int btnLineConnet = 2131296841;

    public static final int btnLineConnetOk = 2131296842;

    public static final int btnNext = 2131296843;

    /**
     * Blank final, set to 2131296844. It sits between btnNext (2131296843) and btnReset
     * (2131296845).
     */
    public static final int btnOperate;

    public static final int btnReset = 2131296845;

    public static final int btnRetry = 2131296846;

    public static final int btnSubmit = 2131296847;

    /**
     * Blank final, set to 2131296848. It follows btnSubmit (2131296847) because '_' sorts after
     * every camel-case "btn" name.
     */
    public static final int btn_add;

    /**
     * Blank final, set to 2131296851. btn_cancle (2131296852) follows because "cance" sorts below
     * "cancl", 'e' < 'l'.
     */
    public static final int btn_cancel;

    public static final int btn_cancle = 2131296852;

    public static final int btn_change_chime_type = 2131296853;

    public static final int btn_close = 2131296855;

    public static final int btn_complete = 2131296856;

    public static final int btn_confirm = 2131296857;

    public static final int btn_del = 2131296859;

    public static final int btn_device_repair = 2131296861;

    public static final int btn_exit = 2131296862;

    public static final int btn_finish = 2131296863;

    public static final int btn_know_in_mask_captrue = 2131296865;

    /**
     * Blank final, set to 2131296866. It sits between btn_know_in_mask_captrue (2131296865) and
     * btn_menu (2131296867).
     */
    public static final int btn_load;

    public static final int btn_menu = 2131296867;

    public static final int btn_negative = 2131296868;

    public static final int btn_next = 2131296869;

    public static final int btn_population_notification = 2131296870;

    public static final int btn_positive = 2131296871;

    public static final int btn_reject = 2131296873;

    public static final int btn_restore = 2131296876;
    /**
     * Blank final, set to 2131296877 in the static block. It lies between btn_restore (2131296876)
     * and btn_smb_add_sadp_fail_confirm (2131296879).
     */
    public static final int btn_save;
    public static final int btn_smb_add_sadp_fail_confirm = 2131296879;
    public static final int btn_start = 2131296880;
    public static final int btn_sure = 2131296881;
    public static final int buttonPanel = 2131296898;
    public static final int button_buzzer = 2131296900;
    public static final int button_name_tv = 2131296903;
    public static final int buzzer_indicator = 2131296905;
    public static final int bypass_iv = 2131296906;
    /**
     * Blank final, set to 2131296907. It follows bypass_iv at 2131296906.
     */
    public static final int bypass_layout;
    public static final int calendar_view = 2131296912;
    /**
     * Blank final, set to 2131296913. callRb, callTimesLl and callTimesTv take 2131296913 to
     * 2131296915, all from the static block.
     */
    public static final int callRb;
    public static final int callTimesLl;
    public static final int callTimesTv;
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
    public static final int card_reader_buzzer_item = 2131296990;
    public static final int card_saas_operation_layout = 2131296992;
    public static final int card_title_tv = 2131296993;
    public static final int card_trust_service_function = 2131296994;
    public static final int card_trust_service_promote = 2131296995;
    public static final int card_view_convergence_service_function = 2131296996;
    public static final int carryVelocity = 2131296997;
    public static final int cb_never_show = 2131296999;
    public static final int cb_permission = 2131297000;
    public static final int cb_share_account = 2131297001;
    public static final int cellularLostDelayLl = 2131297006;
    public static final int cellularLostDelayTv = 2131297007;
    /**
     * center holds 2131297008. It precedes centerCrop (2131297011) because a stem sorts before its
     * extension.
     */
    public static final int center = 2131297008;
    public static final int centerCrop = 2131297011;
    public static final int centerInside = 2131297012;
    public static final int center_arc_service_iv = 2131297015;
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
    public static final int center_third_policy_attendance_layout = 2131297039;
    public static final int center_top = 2131297040;
    public static final int chain = 2131297046;
    public static final int change_site_name_tv = 2131297050;
    public static final int change_wifi_btn = 2131297051;
    public static final int change_wifi_by_yourself_tv = 2131297052;
    public static final int change_wifi_failed_tip = 2131297053;
    public static final int change_wifi_tip = 2131297054;
    public static final int change_wifi_tv = 2131297055;
    public static final int changing_wifi_by_self_layout = 2131297056;
    public static final int changing_wifi_failed_layout = 2131297057;
    public static final int changing_wifi_layout = 2131297058;
    public static final int channelAIL = 2131297059;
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
    public static final int check_item_1_cb = 2131297090;
    public static final int check_item_2_cb = 2131297091;
    public static final int check_item_iv = 2131297092;
    public static final int checkbox = 2131297094;
    public static final int checkbox_password_edittext = 2131297097;
    public static final int checked = 2131297104;
    /**
     * Blank final, set to 2131297108. The five child_ fields take 2131297108 to 2131297112
     * consecutively, all assigned in the static block.
     */
    public static final int child_device_icon;
    public static final int child_device_name;
    public static final int child_device_setting_icon;
    public static final int child_enable_btn;
    public static final int child_layout;
    public static final int chime_electronic = 2131297114;
    public static final int chime_electronic_ckb = 2131297115;
    /**
     * Blank final, set to 2131297116. It fits between chime_electronic_ckb (2131297115) and
     * chime_indicator (2131297117) because "en" < "in".
     */
    public static final int chime_enable_ly;
    public static final int chime_indicator = 2131297117;
    public static final int chime_machine = 2131297118;
    public static final int chime_machine_ckb = 2131297119;
    public static final int chime_noinstall = 2131297120;
    public static final int chime_noinstall_ckb = 2131297121;
    /**
     * chip (2131297124) precedes chip1 (2131297125): the stem comes first and the digits follow in
     * order up to chip3 at 2131297127.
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
    public static final int clearAlarmContactStatusLl = 2131297152;
    public static final int clearAlarmContactStatusTv = 2131297153;
    public static final int clearAlarmPulseDurationLl = 2131297154;
    public static final int clearAlarmPulseDurationTv = 2131297155;
    public static final int clearAlarmRelayModeLl = 2131297156;
    public static final int clearAlarmRelayModeTv = 2131297157;
    /**
     * Blank final, set to 2131297158. It follows clearAlarmRelayModeTv (2131297157) because
     * "clearAl" < "clearAr".
     */
    public static final int clearArmAuthLl;
    public static final int clearArmAuthTv;
    public static final int clear_audio = 2131297163;
    public static final int clear_data_layout = 2131297166;
    public static final int clear_data_textview = 2131297167;
    /**
     * Blank final, set to 2131297168. It follows clear_data_textview (2131297167) because
     * "clear_d" < "clear_i".
     */
    public static final int clear_iv;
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
    /**
     * Blank final, set to 2131297188. close_img (2131297187) precedes it because 'm' (109) is
     * below 'v' (118).
     */
    public static final int close_iv;
    public static final int closest = 2131297194;
    public static final int cloud_attendance_exp_layout = 2131297199;
    public static final int cloud_attendance_layout = 2131297200;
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
    public static final int code_check_layout = 2131297235;
    public static final int collapseActionView = 2131297236;
    public static final int collection_time_content_layout = 2131297241;
    public static final int collection_time_content_tv = 2131297242;
    public static final int collection_time_layout = 2131297243;
    public static final int collection_time_tv = 2131297244;
    public static final int column = 2131297245;
    public static final int column_reverse = 2131297246;
    public static final int combineModeLl = 2131297247;
    public static final int combineModeSwitchIv = 2131297248;
    public static final int command_et = 2131297250;
    /**
     * Blank final, set to 2131297251. common_button_edit_layout follows at 2131297252 because
     * uppercase 'S' is below '_'.
     */
    public static final int commonSystemEnableIv;
    public static final int common_button_edit_layout = 2131297252;
    public static final int common_button_edit_title = 2131297253;
    public static final int common_introduce_tv = 2131297254;
    public static final int common_message_alert_ll = 2131297255;
    public static final int common_name_gridview = 2131297256;
    public static final int common_name_layout = 2131297257;
    /**
     * Blank final, set to 2131297258. It fits between common_name_layout (2131297257) and
     * common_voice_alert_ll (2131297259), since 'n' < 's' < 'v'.
     */
    public static final int common_subsystem_maintain_rb;
    public static final int common_voice_alert_ll = 2131297259;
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
    public static final int company_phone_layout = 2131297271;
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
    /**
     * Blank final, set to 2131297292. confirm_new_pwd_layout takes 2131297293, after
     * confirm_button at 2131297291, since "b" < "n".
     */
    public static final int confirm_new_pwd_et;
    public static final int confirm_new_pwd_layout;
    public static final int confirm_password_edittext = 2131297294;
    public static final int confirm_text = 2131297295;
    public static final int confirm_tv = 2131297296;
    public static final int connectBtn = 2131297298;
    public static final int connectFailTipsTv = 2131297299;
    public static final int connectTip = 2131297300;
    public static final int connect_fail_reason1 = 2131297304;
    public static final int connect_fail_reason2 = 2131297305;
    public static final int connect_fail_tv = 2131297306;
    /**
     * Blank final, set to 2131297307. It follows connect_fail_tv at 2131297306 because "connect_f"
     * < "connect_i".
     */
    public static final int connect_ipc_layout;
    public static final int connect_wifi_image = 2131297308;
    /**
     * Blank final, set to 2131297309. "constantB" sorts before "constraint" (2131297311) because
     * 'a' < 'r'.
     */
    public static final int constantBitRateEdt;
    public static final int constantBitRateLl;
    public static final int constraint = 2131297311;
    /**
     * Blank final, set to 2131297312. consumeFlowTv (2131297313) and contactStatusLl (2131297315)
     * follow.
     */
    public static final int consumeFlowLl;
    public static final int consumeFlowTv;
    public static final int contactStatusLl = 2131297315;
    public static final int contactStatusTv = 2131297316;
    public static final int contact_addr_content = 2131297317;
    public static final int contact_addr_layout = 2131297318;
    public static final int contact_email_content = 2131297319;
    public static final int contact_email_layout = 2131297320;
    public static final int contact_phone_content = 2131297321;
    public static final int contact_phone_layout = 2131297322;
    public static final int contact_website_content = 2131297323;
    public static final int contact_website_layout = 2131297324;
    /**
     * Blank final, set to 2131297325. No field here holds 2131297326, the value before
     * container_layout at 2131297327.
     */
    public static final int container;
    public static final int container_layout = 2131297327;
    public static final int content = 2131297328;
    public static final int contentLayout = 2131297329;
    /**
     * Blank final, set to 2131297330. It fits between contentLayout (2131297329) and contentPanel
     * (2131297331) because "La" < "Ll" < "P".
     */
    public static final int contentLl;
    public static final int contentPanel = 2131297331;
    public static final int contentRl = 2131297332;
    /**
     * Blank final, set to 2131297333. It sits between contentRl (2131297332) and content_container
     * (2131297334).
     */
    public static final int contentSv;
    public static final int content_container = 2131297334;
    /**
     * Blank final, set to 2131297335. content_fragment (2131297336) follows because "e" < "f".
     */
    public static final int content_edt;
    public static final int content_fragment = 2131297336;
    public static final int content_layout = 2131297337;
    public static final int content_list = 2131297338;
    public static final int content_ll = 2131297339;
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
    public static final int cropImageView = 2131297364;
    public static final int crop_image = 2131297365;
    public static final int crop_image_menu_crop = 2131297366;
    public static final int crop_image_menu_flip = 2131297367;
    public static final int crop_image_menu_flip_horizontally = 2131297368;
    public static final int crop_image_menu_flip_vertically = 2131297369;
    public static final int crop_image_menu_rotate_left = 2131297370;
    public static final int crop_image_menu_rotate_right = 2131297371;
    public static final int ctoc_select_company_tips = 2131297372;
    public static final int ctoc_tips_layout = 2131297373;
    public static final int currentState = 2131297376;
    public static final int current_audio_name = 2131297377;
    public static final int current_capacity_tv = 2131297378;
    public static final int current_num_tv = 2131297383;
    public static final int current_wifi_tv = 2131297386;
    public static final int custom = 2131297387;
    public static final int customPanel = 2131297388;
    public static final int customPushTimeGl = 2131297389;
    public static final int customPushTimeIv = 2131297390;
    public static final int customPushTimeTv = 2131297391;
    /**
     * Blank final, set to 2131297394. custom_layout (2131297395) is also static and custom_list
     * (2131297396) is a literal.
     */
    public static final int custom_iv;
    public static final int custom_layout;
    public static final int custom_list = 2131297396;
    public static final int custom_quality_list_group_divider = 2131297397;
    public static final int custom_quality_unfold_imageview = 2131297398;
    /**
     * Blank final, set to 2131297399. custom_value (2131297400) follows, and cut is at 2131297409.
     */
    public static final int custom_time_tv;
    public static final int custom_value;
    public static final int cut = 2131297409;
    public static final int dark = 2131297412;
    public static final int dataBinding = 2131297413;
    public static final int date_picker_actions = 2131297417;
    public static final int datumHeight = 2131297424;
    public static final int datumWidth = 2131297425;
    public static final int day = 2131297426;
    public static final int day_names = 2131297427;
    /**
     * Blank final, set to 2131297428. It follows day_names (2131297427) because '_' (95) is below
     * 'l' (108).
     */
    public static final int daylight;
    public static final int daylightSavingBtn;
    public static final int daylightSavingLly;
    public static final int deauthorize_arc_center_tv = 2131297431;
    public static final int decelerate = 2131297433;
    public static final int decelerateAndComplete = 2131297434;
    public static final int decode = 2131297435;
    public static final int decode_failed = 2131297436;
    public static final int decode_succeeded = 2131297437;
    public static final int decor_content_parent = 2131297438;
    public static final int default_activity_button = 2131297440;
    /**
     * Blank final, set to 2131297441. It follows default_activity_button at 2131297440.
     */
    public static final int default_iv;
    public static final int defenceAreaForceArmIv;
    public static final int defenceAreaForceArmLl;
    /**
     * Blank final, set to 2131297447. The defend_ fields from 2131297447 to 2131297457 are all
     * static except defend_image, the literal 2131297449.
     */
    public static final int defend_bypass;
    public static final int defend_bypass_loading;
    public static final int defend_image = 2131297449;
    public static final int defend_list_tab;
    public static final int defend_list_tab_indicator;
    public static final int defend_name;
    public static final int defend_play;
    public static final int defend_setting;
    /**
     * Blank final, set to 2131297455. defend_setting (2131297454) precedes it because the shorter
     * name sorts first.
     */
    public static final int defend_settings;
    public static final int defend_type;
    public static final int defend_type_layout;
    /**
     * Blank final, set to 2131297460. delayConfigGl (2131297461, static) and delayTimeLl
     * (2131297462, literal) follow.
     */
    public static final int delayConfigDesc;
    public static final int delayConfigGl;
    public static final int delayTimeLl = 2131297462;
    public static final int delayTimeTv = 2131297463;
    public static final int delay_layout;
    public static final int delay_layout_container;
    public static final int delay_tv = 2131297466;
    public static final int deleteDeviceTv = 2131297469;
    /**
     * Blank final, set to 2131297470. It sits between deleteDeviceTv (2131297469) and deleteIv
     * (2131297471).
     */
    public static final int deleteGl;
    public static final int deleteIv = 2131297471;
    public static final int deleteTimeIv = 2131297472;
    public static final int deleteTv = 2131297473;
    public static final int delete_alarm_iv = 2131297474;
    public static final int delete_alarm_layout;
    public static final int delete_btn;
    public static final int delete_btn_container;
    public static final int delete_device;
    public static final int deltaRelative = 2131297482;
    public static final int design_bottom_sheet = 2131297485;
    public static final int design_menu_item_action_area = 2131297486;
    public static final int design_menu_item_action_area_stub = 2131297487;
    public static final int design_menu_item_text = 2131297488;
    public static final int design_navigation_view = 2131297489;
    public static final int detail_period_tv = 2131297493;
    /**
     * Blank final, set to 2131297494. It follows detail_period_tv (2131297493) because "detail_p"
     * < "detail_t".
     */
    public static final int detail_tv;
    public static final int detect_tips = 2131297498;
    /**
     * Blank final, set to 2131297502. detect_tips holds 2131297498, and detectorStatusEventLl
     * follows at 2131297503.
     */
    public static final int detectorStatusEventCb;
    public static final int detectorStatusEventLl;
    /**
     * Blank final, set to 2131297504. The six detector_ fields run from 2131297504 to 2131297509,
     * all from the static block.
     */
    public static final int detector_detail;
    public static final int detector_type;
    public static final int detector_type_layout;
    public static final int detector_type_lv;
    public static final int detector_type_more;
    public static final int detector_type_name_tv;
    public static final int devOptionRv = 2131297512;
    public static final int deviceBatteryDetectIv;
    public static final int deviceBatteryDetectLl;
    public static final int deviceBatteryLostIv = 2131297516;
    public static final int deviceBatteryLostLl = 2131297517;
    public static final int deviceBatteryLowIv = 2131297518;
    public static final int deviceBatteryLowLl = 2131297519;
    public static final int deviceIcon = 2131297520;
    /**
     * Blank final, set to 2131297521. device_info (2131297562) is a different constant: the two
     * names differ in case and underscore, so they hold different numbers.
     */
    public static final int deviceInfo;
    public static final int deviceListRv = 2131297526;
    public static final int deviceModelLl = 2131297527;
    public static final int deviceModelTv;
    public static final int deviceName = 2131297529;
    public static final int deviceNameTv = 2131297530;
    public static final int deviceSnTv = 2131297531;
    /**
     * Blank final, set to 2131297532. deviceSnTv holds 2131297531, and deviceVersionTv 2131297539.
     */
    public static final int deviceTime;
    public static final int deviceVersionTv = 2131297539;
    public static final int device_address_tv = 2131297540;
    public static final int device_alarm_switch_layout = 2131297541;
    public static final int device_alarm_switch_tablerow = 2131297542;
    public static final int device_config = 2131297544;
    public static final int device_config_wait_progress_bar = 2131297545;
    public static final int device_data_list_container = 2131297547;
    public static final int device_divider_layout = 2131297548;
    public static final int device_encryption_pwd_edt = 2131297549;
    public static final int device_encryption_pwd_row = 2131297550;
    public static final int device_exception = 2131297551;
    public static final int device_general_name = 2131297553;
    public static final int device_generateQR_ll = 2131297554;
    public static final int device_has_added_hint_layout = 2131297555;
    /**
     * Blank final, set to 2131297558. device_image (2131297559, static) and device_image_iv
     * (2131297560, literal) follow.
     */
    public static final int device_icon;
    public static final int device_image;
    public static final int device_image_iv = 2131297560;
    public static final int device_info = 2131297562;
    public static final int device_info_arrow;
    public static final int device_info_layout;
    public static final int device_item = 2131297566;
    public static final int device_iv = 2131297567;
    public static final int device_list_label = 2131297569;
    public static final int device_listitem_state_layout = 2131297570;
    public static final int device_name;
    public static final int device_name_recyclerview = 2131297574;
    public static final int device_name_tv = 2131297575;
    public static final int device_no_tv = 2131297578;
    public static final int device_not_connect_warming_layout = 2131297579;
    public static final int device_policy_layout = 2131297581;
    public static final int device_pwd_verify_Btn = 2131297582;
    public static final int device_serial_tv = 2131297587;
    public static final int device_setting = 2131297588;
    public static final int device_started_checkbox = 2131297598;
    /**
     * Blank final, set to 2131297599. device_started_checkbox (2131297598) comes first because
     * "star" < "stat", 'r' < 't'.
     */
    public static final int device_state;
    public static final int device_status = 2131297600;
    public static final int device_time_title = 2131297604;
    public static final int device_title = 2131297605;
    public static final int device_title_textview = 2131297606;
    public static final int device_transfer_tv = 2131297608;
    public static final int device_type_item = 2131297609;
    /**
     * Blank final, set to 2131297610. device_type_tv follows at 2131297611 because 'n' comes
     * before 't' in the last part of the name.
     */
    public static final int device_type_sn;
    public static final int device_type_tv;
    public static final int device_version_tv = 2131297616;
    public static final int device_wireless_recv;
    public static final int deviceconfig_startlive_layout = 2131297618;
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
    public static final int deviceedit_password_editview = 2131297634;
    public static final int deviceedit_password_line = 2131297635;
    public static final int deviceedit_password_row = 2131297636;
    public static final int deviceedit_serno_editview = 2131297637;
    public static final int deviceedit_serno_marker_row = 2131297638;
    public static final int deviceedit_serno_marker_textview = 2131297639;
    public static final int deviceedit_startlive_button = 2131297640;
    public static final int deviceedit_username_editview = 2131297641;
    public static final int deviceedit_username_row = 2131297642;
    public static final int devicemanager_activate_state = 2131297643;
    public static final int devicemanager_device_icon = 2131297644;
    public static final int devicemanager_device_info = 2131297645;
    public static final int devicemanager_device_ip = 2131297646;
    public static final int devicemanager_device_name = 2131297647;
    public static final int devicemanager_device_type = 2131297648;
    public static final int devicemanager_put_away_icon = 2131297649;
    public static final int devices_lv = 2131297650;
    public static final int dhcp_set_tips = 2131297651;
    /**
     * Blank final, set to 2131297652. The dial fields alternate between static values (2131297652,
     * 2131297653, 2131297655) and literals (dialPhoneNoLl 2131297654, dialPwdLl 2131297656).
     */
    public static final int dialNetSettingLl;
    public static final int dialPhoneNoEdt;
    public static final int dialPhoneNoLl = 2131297654;
    public static final int dialPwdEdt;
    public static final int dialPwdLl = 2131297656;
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
    /**
     * Blank final, set to 2131297679. disableHome (2131297681) follows because 'F' < 'H'.
     */
    public static final int disableFunctionKeysIv;
    public static final int disableFunctionKeysLl;
    public static final int disableHome = 2131297681;
    public static final int disable_layout = 2131297685;
    public static final int disable_title_layout = 2131297688;
    public static final int disable_tv = 2131297689;
    public static final int disarmArmBroadcastingIv;
    public static final int disarmArmBroadcastingLl;
    public static final int disarmAuthLl;
    public static final int disarmAuthTv;
    public static final int disarmContactStatusLl = 2131297694;
    public static final int disarmContactStatusTv = 2131297695;
    public static final int disarmPulseDurationLl = 2131297696;
    public static final int disarmPulseDurationTv = 2131297697;
    public static final int disarmRelayModeLl = 2131297698;
    public static final int disarmRelayModeTv = 2131297699;
    /**
     * Blank final, set to 2131297700. disarmSubSysLl through disarmSubSysTv take 2131297700 to
     * 2131297703, and disarming_state_tv takes 2131297704.
     */
    public static final int disarmSubSysLl;
    public static final int disarmSubSysStatusIv;
    public static final int disarmSubSysStatusLl;
    public static final int disarmSubSysTv;
    public static final int disarming_state_tv;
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
    /**
     * Blank final, set to 2131297728. It follows divide_line (2131297726) because "divide_" <
     * "divider", '_' (95) < 'r' (114).
     */
    public static final int divider;
    public static final int doorbell_hint = 2131297736;
    public static final int doorbell_introduce_layout = 2131297737;
    public static final int doorbell_reset_tips = 2131297738;
    public static final int doorbell_wifi_layout = 2131297739;
    /**
     * Blank final, set to 2131297744. doubleZoneSwitchIv and doubleZoneSwitchLl follow at
     * 2131297745 and 2131297746.
     */
    public static final int doubleZoneGl;
    public static final int doubleZoneSwitchIv;
    public static final int doubleZoneSwitchLl;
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
    public static final int dstLly = 2131297773;
    public static final int dstStatus = 2131297774;
    public static final int dvr_nvr_message = 2131297777;
    public static final int dvr_nvr_title = 2131297778;
    public static final int easeIn = 2131297780;
    public static final int easeInOut = 2131297781;
    public static final int easeOut = 2131297782;
    public static final int east = 2131297783;
    public static final int edit_ap_admin_pwd_password = 2131297785;
    public static final int edit_device_password = 2131297786;
    public static final int edit_name_iv = 2131297792;
    public static final int edit_policy_confirm_btn = 2131297793;
    public static final int edit_query = 2131297794;
    public static final int edit_text = 2131297795;
    public static final int edit_verify_code = 2131297797;
    public static final int edit_wifi_password = 2131297798;
    public static final int edtPassword = 2131297799;
    public static final int edt_parent_directory_custom = 2131297800;
    public static final int edt_secondary_directory_custom = 2131297801;
    public static final int elastic = 2131297803;
    public static final int email_address_content = 2131297806;
    public static final int email_backup_switch = 2131297808;
    public static final int email_notification_tv_error = 2131297812;
    public static final int email_switch = 2131297813;
    /**
     * Blank final, set to 2131297815. email_switch holds 2131297813, so no field here holds
     * 2131297814.
     */
    public static final int emergencyEventCb;
    public static final int emergencyEventLl;
    public static final int employee_id = 2131297817;
    public static final int employee_logo = 2131297818;
    public static final int employee_name = 2131297819;
    /**
     * Blank final, set to 2131297821. emptyTv follows at 2131297822.
     */
    public static final int emptyRl;
    public static final int emptyTv = 2131297822;
    public static final int empty_image = 2131297823;
    public static final int empty_layout = 2131297825;
    public static final int empty_text = 2131297828;
    public static final int empty_view = 2131297830;
    /**
     * Blank final, set to 2131297832. encode_failed follows at 2131297833.
     */
    public static final int enable_btn;
    public static final int encode_failed = 2131297833;
    public static final int encode_succeeded = 2131297834;
    public static final int encryption_type_cancel = 2131297838;
    public static final int encryption_type_none_layout = 2131297839;
    public static final int encryption_type_none_tag = 2131297840;
    public static final int encryption_type_tablerow = 2131297841;
    public static final int encryption_type_textview = 2131297842;
    public static final int encryption_type_wep_layout = 2131297843;
    public static final int encryption_type_wep_tag = 2131297844;
    public static final int encryption_type_wpa_layout = 2131297845;
    public static final int encryption_type_wpa_tag = 2131297846;
    public static final int end = 2131297848;
    /**
     * Blank final, set to 2131297849. end holds 2131297848, so the stem again precedes its
     * extension.
     */
    public static final int endDateLl;
    public static final int endDateTv;
    public static final int endToStart = 2131297852;
    public static final int end_padder = 2131297853;
    public static final int enhance_tab_view = 2131297854;
    public static final int ensure_btn = 2131297855;
    public static final int enter_able_personnel_num = 2131297860;
    /**
     * Blank final, set to 2131297861. enter_delay_value_tv (2131297862) precedes enter_delaytime
     * (2131297863) because '_' < 't'.
     */
    public static final int enter_delay_layout;
    public static final int enter_delay_value_tv;
    public static final int enter_delaytime;
    public static final int enter_delaytime_layout;
    public static final int enter_setting_btn = 2131297865;
    /**
     * The entered_num_ names follow the same text order as available_enter_num_: "one" is
     * 2131297869 and "million" 2131297868.
     */
    public static final int entered_num_hundred = 2131297866;
    public static final int entered_num_hundred_thousand = 2131297867;
    public static final int entered_num_million = 2131297868;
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
    public static final int errorRetryLayout = 2131297897;
    /**
     * Blank final, set to 2131297898. errorRetryLayout holds 2131297897, and error_content
     * 2131297899.
     */
    public static final int errorTv;
    public static final int error_content = 2131297899;
    public static final int error_icon = 2131297900;
    public static final int error_image = 2131297901;
    public static final int error_layout = 2131297902;
    public static final int error_password_alert_tv = 2131297903;
    public static final int error_text = 2131297904;
    public static final int error_title = 2131297906;
    public static final int et_account_code = 2131297907;
    public static final int et_auth_name = 2131297908;
    public static final int et_auth_pwd = 2131297909;
    /**
     * Blank final, set to 2131297911. et_auth_pwd holds 2131297909, so no field here holds
     * 2131297910.
     */
    public static final int et_confirm_password;
    public static final int et_device_id = 2131297914;
    public static final int et_device_port = 2131297915;
    public static final int et_dns1 = 2131297917;
    public static final int et_dns2 = 2131297918;
    public static final int et_duress_pwd = 2131297919;
    public static final int et_gateway = 2131297920;
    public static final int et_heart_beat_time = 2131297921;
    public static final int et_http_port = 2131297922;
    /**
     * Blank final, set to 2131297923. It sits between et_http_port (2131297922) and et_isup_pwd
     * (2131297924).
     */
    public static final int et_ip_address;
    public static final int et_isup_pwd = 2131297924;
    public static final int et_key = 2131297925;
    /**
     * Blank final, set to 2131297926. It precedes et_keypad_pwd (2131297927) because "pa" < "pw".
     */
    public static final int et_keypad_password;
    public static final int et_keypad_pwd = 2131297927;
    public static final int et_mac = 2131297928;
    public static final int et_mask = 2131297929;
    /**
     * Blank final, set to 2131297930. et_openHCServer follows at 2131297932.
     */
    public static final int et_name;
    public static final int et_openHCServer = 2131297932;
    /**
     * Blank final, set to 2131297933. et_password_confirm follows at 2131297934 as its extension.
     */
    public static final int et_password;
    public static final int et_password_confirm = 2131297934;
    public static final int et_port;
    public static final int et_pwd = 2131297936;
    public static final int et_receiver_address = 2131297937;
    public static final int et_receiver_name = 2131297938;
    public static final int et_retry_count = 2131297939;
    public static final int et_sender_address = 2131297952;
    public static final int et_sender_name = 2131297953;
    public static final int et_serial_num = 2131297954;
    public static final int et_server_add = 2131297955;
    public static final int et_smtp_server_address = 2131297956;
    public static final int et_smtp_server_port = 2131297957;
    public static final int et_text = 2131297959;
    public static final int et_url = 2131297960;
    /**
     * Blank final, set to 2131297961. It follows et_url (2131297960) because "ur" < "us".
     */
    public static final int et_username;
    public static final int et_video_encryption_password = 2131297962;
    public static final int eventAlarmGl;
    public static final int eventAlarmTv = 2131297964;
    public static final int eventArmGl;
    public static final int eventArmTv = 2131297966;
    public static final int eventClearAlarmGl = 2131297967;
    public static final int eventClearAlarmTv = 2131297968;
    /**
     * Blank final, set to 2131297969. eventDeleteArm (2131297970) follows because "Al" < "Ar".
     */
    public static final int eventDeleteAlarm;
    public static final int eventDeleteArm;
    public static final int eventDeleteClearAlarm = 2131297971;
    public static final int eventDeleteDisarm = 2131297972;
    /**
     * Blank final, set to 2131297973. It follows eventDeleteDisarm (2131297972) as its extension.
     */
    public static final int eventDeleteDisarmIv;
    public static final int eventDeleteFault = 2131297974;
    public static final int eventDeleteManual = 2131297975;
    public static final int eventDeleteManualCtrl;
    public static final int eventDeleteSchedule = 2131297977;
    public static final int eventDeleteZone;
    public static final int eventDisarmGl;
    public static final int eventDisarmTv = 2131297980;
    public static final int eventFaultGl = 2131297981;
    public static final int eventFaultTv = 2131297982;
    public static final int eventManualCtrlGl;
    public static final int eventManualCtrlTv = 2131297984;
    public static final int eventManualGl = 2131297985;
    public static final int eventManualTv = 2131297986;
    public static final int eventScheduleGl = 2131297987;
    public static final int eventScheduleTv = 2131297988;
    public static final int eventScrollView = 2131297989;
    public static final int eventTypeTv = 2131297990;
    /**
     * Blank final, set to 2131297991. eventTypeTv holds 2131297990 since 'T' < 'V'.
     */
    public static final int eventVideoParameterSetting;
    public static final int eventZoneGl;
    public static final int eventZoneTv = 2131297993;
    public static final int exCommPacketLossGl = 2131298000;
    public static final int exCommPacketLossLl = 2131298001;
    public static final int exCommPacketLossTv = 2131298002;
    /**
     * Blank final, set to 2131298003. exCommPacketLossTv holds 2131298002 since "exC" < "exD".
     */
    public static final int exDevStatusEventCb;
    public static final int exDevStatusEventLl;
    public static final int exDevTamperEventCb;
    public static final int exDevTamperEventLl;
    /**
     * Blank final, set to 2131298007. Every "exD" name sorts before "except" because 'D' (68) is
     * below 'c' (99).
     */
    public static final int exceptGl;
    public static final int exception_edit = 2131298008;
    /**
     * Blank final, set to 2131298013. The four exit_delay fields take 2131298013 to 2131298016.
     */
    public static final int exit_delay_layout;
    public static final int exit_delay_value_tv;
    public static final int exit_delaytime;
    public static final int exit_delaytime_layout;
    public static final int expand_activities_button = 2131298017;
    public static final int expanded_menu = 2131298020;
    public static final int explain_iv1 = 2131298022;
    public static final int explain_iv2 = 2131298023;
    public static final int extDeviceRv = 2131298024;
    public static final int ext_content_layout = 2131298025;
    public static final int ez_net_tv_error = 2131298026;
    public static final int fade = 2131298029;
    public static final int fail_reason_tv = 2131298033;
    public static final int failedMsg = 2131298035;
    public static final int failed_hint = 2131298036;
    public static final int failed_img = 2131298037;
    public static final int failed_tips = 2131298038;
    public static final int faultContactStatusLl = 2131298049;
    public static final int faultContactStatusTv = 2131298050;
    /**
     * Blank final, set to 2131298051. faultDetectDescTv (2131298052) follows as its extension.
     */
    public static final int faultDetect;
    public static final int faultDetectDescTv = 2131298052;
    public static final int faultDetectRv = 2131298053;
    public static final int faultDetectStateIv = 2131298054;
    public static final int faultPulseDurationLl = 2131298055;
    public static final int faultPulseDurationTv = 2131298056;
    public static final int faultRelayModeLl = 2131298057;
    public static final int faultRelayModeTv = 2131298058;
    public static final int faultSubEventTypeLl = 2131298059;
    public static final int faultSubEventTypeTv = 2131298060;
    public static final int fault_indicator = 2131298061;
    /**
     * Blank final, set to 2131298066. fifteen_layout follows at 2131298067.
     */
    public static final int fifteen_iv;
    public static final int fifteen_layout;
    public static final int fill = 2131298068;
    public static final int fill_light_root = 2131298070;
    public static final int fill_light_switch = 2131298071;
    public static final int filled = 2131298073;
    public static final int filterContainerFl = 2131298074;
    public static final int filterEndTv = 2131298075;
    public static final int filterStartTv = 2131298077;
    public static final int filterTv = 2131298078;
    public static final int findme_iv = 2131298081;
    public static final int findme_test = 2131298082;
    public static final int fireEventCb;
    public static final int fireEventLl;
    public static final int first_image = 2131298096;
    public static final int first_layout = 2131298097;
    public static final int first_lock_output_divider = 2131298098;
    public static final int first_output_divider = 2131298099;
    public static final int first_second_output_divider = 2131298100;
    public static final int first_tv = 2131298101;
    public static final int fitCenter = 2131298106;
    public static final int fitEnd = 2131298107;
    public static final int fitStart = 2131298108;
    public static final int fitXY = 2131298110;
    public static final int fixed = 2131298112;
    /**
     * Blank final, set to 2131298114. fl_rv gets 2131298118, and fl_extension_container is the
     * literal 2131298115.
     */
    public static final int fl_battery;
    public static final int fl_extension_container = 2131298115;
    public static final int fl_rv;
    public static final int flag_new_tv = 2131298126;
    public static final int flash_switch = 2131298127;
    public static final int flex_end = 2131298128;
    public static final int flex_start = 2131298129;
    public static final int flicker_tip = 2131298130;
    public static final int flip = 2131298131;
    public static final int float_live_layout = 2131298133;
    public static final int floating = 2131298134;
    /**
     * Blank final, set to 2131298136. flow_c_group_report (2131298137) follows because 'L' < '_'.
     */
    public static final int flowLimitIv;
    public static final int flow_c_group_report = 2131298137;
    public static final int flow_group_list_rv = 2131298138;
    public static final int flow_group_name = 2131298139;
    public static final int flow_group_site_name = 2131298140;
    public static final int footer_divider;
    public static final int footer_hint = 2131298152;
    public static final int footer_hint_more = 2131298153;
    public static final int footer_loading_layout = 2131298154;
    public static final int footer_progress = 2131298155;
    public static final int forever = 2131298156;
    public static final int forget_pwd = 2131298158;
    /**
     * Blank final, set to 2131298162. forty_five_layout follows at 2131298163.
     */
    public static final int forty_five_iv;
    public static final int forty_five_layout;
    public static final int fragment_container_view_tag = 2131298167;
    public static final int framelayout = 2131298168;
    public static final int frontRecordTimeLl;
    public static final int frontRecordTimeTv;
    public static final int frost = 2131298172;
    public static final int full_color_night_cb = 2131298174;
    public static final int full_color_night_layout = 2131298175;
    public static final int full_color_night_seekbar = 2131298176;
    public static final int full_color_night_seekbar_layout = 2131298177;
    public static final int gallery_btn = 2131298183;
    public static final int gallery_divide_line = 2131298184;
    public static final int gasEventCb;
    public static final int gasEventLl;
    public static final int gesture_detector_content = 2131298188;
    public static final int ghost_view = 2131298197;
    public static final int ghost_view_holder = 2131298198;
    public static final int gif_image_container = 2131298199;
    public static final int gif_img_cont = 2131298200;
    public static final int gif_img_container = 2131298201;
    public static final int gif_iv = 2131298202;
    public static final int gl_card = 2131298206;
    public static final int gl_comm = 2131298208;
    /**
     * Blank final, set to 2131298209. gl_doorbell is 2131298210, gl_home is 2131298212, and no
     * field here holds 2131298211.
     */
    public static final int gl_connect;
    public static final int gl_doorbell;
    public static final int gl_home;
    public static final int gl_home_forbid;
    public static final int gl_p_delay = 2131298217;
    public static final int gl_permission;
    public static final int gl_set_time = 2131298220;
    public static final int gl_silent;
    public static final int gl_switch;
    public static final int gl_time = 2131298223;
    public static final int glide_custom_view_target_tag = 2131298225;
    public static final int glide_tag_id = 2131298226;
    public static final int global_mask_popup = 2131298227;
    public static final int go_link_btn = 2131298229;
    public static final int go_set_wifi = 2131298230;
    public static final int gone = 2131298231;
    public static final int group_divider = 2131298241;
    /**
     * Blank final, set to 2131298245. group_divider holds 2131298241, and guide_tip_text
     * 2131298254.
     */
    public static final int guard_type_layout;
    public static final int guide_tip_text = 2131298254;
    public static final int guideline = 2131298255;
    public static final int guideline25 = 2131298256;
    public static final int guideline75 = 2131298257;
    public static final int guideline_mid = 2131298258;
    public static final int guideline_top = 2131298259;
    public static final int hardware = 2131298264;
    public static final int has_add_link_tips = 2131298265;
    public static final int has_add_tips = 2131298266;
    public static final int header_divider;
    public static final int header_hint = 2131298276;
    public static final int header_hint_more = 2131298277;
    public static final int header_progress = 2131298278;
    public static final int header_text_layout = 2131298279;
    public static final int header_time = 2131298280;
    public static final int header_time_layout = 2131298281;
    public static final int header_title = 2131298282;
    public static final int heartBeatIntervalGl = 2131298283;
    public static final int heartBeatIntervalLl = 2131298284;
    public static final int heartBeatIntervalTv = 2131298285;
    public static final int heart_beat_range_item = 2131298286;
    public static final int heart_item = 2131298287;
    public static final int height = 2131298288;
    public static final int height1 = 2131298289;
    public static final int height2 = 2131298290;
    public static final int height3 = 2131298291;
    public static final int help_btn = 2131298293;
    /**
     * Blank final, set to 2131298300. help_btn holds 2131298293, and hint_tv 2131298307.
     */
    public static final int hide_top_line_view;
    public static final int hint_tv = 2131298307;
    /**
     * Blank final, set to 2131298308. The four holiday fields take 2131298308 to 2131298311, all
     * from the static block.
     */
    public static final int holidayExceptionsIv;
    public static final int holidayExceptionsLl;
    public static final int holidaySettingLl;
    public static final int holidaySettingTv;
    public static final int home = 2131298312;
    public static final int homeAsUp = 2131298313;
    public static final int home_state_tv;
    public static final int honorRequest = 2131298333;
    public static final int horizontal = 2131298334;
    public static final int horizontal_only = 2131298336;
    public static final int hostTamperEventCb;
    public static final int hostTamperEventLl;
    public static final int host_device_item = 2131298340;
    public static final int host_device_name_item = 2131298341;
    public static final int hour = 2131298342;
    public static final int how_to_reset_text_view = 2131298345;
    public static final int hsDevices = 2131298347;
    public static final int i_know_btn = 2131298351;
    public static final int ibtn_auto = 2131298353;
    public static final int ibtn_manual = 2131298354;
    public static final int ic_arc_more = 2131298355;
    public static final int ic_attendance_more = 2131298356;
    public static final int ic_image = 2131298359;
    public static final int ic_more = 2131298360;
    public static final int ic_share = 2131298361;
    public static final int ic_third_attendance_more = 2131298362;
    public static final int icon = 2131298364;
    /**
     * Blank final, set to 2131298366. icon_container (2131298368) follows because "ch" < "co".
     */
    public static final int icon_checked;
    public static final int icon_container = 2131298368;
    public static final int icon_group = 2131298369;
    public static final int icon_img;
    public static final int icon_only = 2131298372;
    public static final int id_text = 2131298375;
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
    public static final int image_view = 2131298396;
    public static final int imgAnimation = 2131298428;
    /**
     * Blank final, set to 2131298429. imgDeviceBg follows at 2131298430 as its extension.
     */
    public static final int imgDevice;
    public static final int imgDeviceBg;
    public static final int imgLineConnectGuid = 2131298431;
    public static final int imgLink;
    public static final int imgNotOnlineBg;
    public static final int imgProbeDevice = 2131298434;
    public static final int imgProbeDeviceBg = 2131298435;
    public static final int imgResetPic = 2131298436;
    public static final int imgSelectedDevice;
    public static final int imgUnSelectedDevice;
    public static final int img_add = 2131298439;
    public static final int img_detector = 2131298440;
    public static final int img_qrcode = 2131298442;
    public static final int img_tv_inviter_logo = 2131298443;
    public static final int immediateStop = 2131298444;
    /**
     * From here to ly_arm_disarm_led the literals are written in hex. 0x7f09088d equals
     * 2131298445, one above immediateStop at 2131298444, so the sequence continues unbroken. A hex
     * int literal is read as 32-bit two's complement, so these stay positive.
     */
    public static final int import_audio = 0x7f09088d;

    /**
     * 0x7f090891 equals 2131298449. No field here holds 2131298446 to 2131298448 (0x7f09088e to
     * 0x7f090890).
     */
    public static final int included = 0x7f090891;

    public static final int index_text = 0x7f090892;

    /**
     * Blank final, set to 2131298451 in the static block, which is 0x7f090893. It falls between
     * index_text (0x7f090892) and indicator_bottom (0x7f090894), so decimal and hex values
     * interleave correctly.
     */
    public static final int indicator;

    public static final int indicator_bottom = 0x7f090894;

    public static final int indicator_flash_layout = 0x7f090895;

    public static final int indicator_top = 0x7f090898;

    public static final int indicator_top_tv = 0x7f090899;

    public static final int info = 0x7f09089b;

    public static final int info_layout = 0x7f09089e;

    public static final int info_textview1 = 0x7f09089f;

    public static final int info_textview2 = 0x7f0908a0;

    /**
     * Blank final, set to 2131298468, which is 0x7f0908a4. It sits between info_textview2
     * (0x7f0908a0) and init_device_introduce_tv (0x7f0908a5).
     */
    public static final int initView;

    public static final int init_device_introduce_tv = 0x7f0908a5;

    public static final int init_open_ap_tv = 0x7f0908a6;

    public static final int input = 0x7f0908a7;

    public static final int inputLinearlayout = 0x7f0908a8;

    public static final int inputParamTv = 0x7f0908a9;

    public static final int inputTv = 0x7f0908aa;

    /**
     * Blank final, set to 2131298478, which is 0x7f0908ae. input_layout follows at 0x7f0908af.
     */
    public static final int input_hint;

    public static final int input_layout = 0x7f0908af;

    /**
     * Blank final, set to 2131298481 (0x7f0908b1). The five input_new/number/old fields take
     * 0x7f0908b1 to 0x7f0908b5 consecutively.
     */
    public static final int input_new_pwd_et;

    public static final int input_new_pwd_layout;

    public static final int input_number_layout;

    public static final int input_old_pwd_et;

    public static final int input_old_pwd_layout;

    public static final int installer_info_layout = 0x7f0908be;

    public static final int installer_logo = 0x7f0908c0;

    public static final int installer_name = 0x7f0908c2;

    /**
     * Blank final, set to 2131298501 (0x7f0908c5). intercom_duration follows at 0x7f0908c8.
     */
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

    /**
     * Blank final, set to 2131298525 (0x7f0908dd). It sits between ip_mask_tv (0x7f0908dc) and
     * ipcLostDelayLl (0x7f0908df).
     */
    public static final int ipcDisconnectDetectIv;

    public static final int ipcDisconnectDetectLl;

    public static final int ipcLostDelayLl = 0x7f0908df;

    public static final int ipcLostDelayTv = 0x7f0908e0;

    /**
     * Blank final, set to 2131298529 (0x7f0908e1). It sits between ipcLostDelayTv (0x7f0908e0) and
     * ipc_restart1 (0x7f0908e2).
     */
    public static final int ipc_name_tv;

    public static final int ipc_restart1 = 0x7f0908e2;

    public static final int ipc_restart2 = 0x7f0908e3;

    public static final int ipc_restart_layout = 0x7f0908e4;

    public static final int isup_pwd_status_cb = 0x7f0908e7;

    public static final int italic = 0x7f0908e8;

    /**
     * Blank final, set to 2131298537 (0x7f0908e9). It sits between italic (0x7f0908e8) and
     * item_add_btn (0x7f0908ea).
     */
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

    /**
     * Blank final, set to 2131298586 (0x7f09091a). It sits between iv_add (0x7f090919) and
     * iv_alarm (0x7f09091b).
     */
    public static final int iv_add_device;

    public static final int iv_alarm = 0x7f09091b;

    public static final int iv_alarm_promot = 0x7f09091c;

    public static final int iv_alarm_recheck = 0x7f09091d;

    public static final int iv_alarming = 0x7f09091e;

    /**
     * Blank final, set to 2131298591 (0x7f09091f). iv_annoy follows at 0x7f090920.
     */
    public static final int iv_all_disarm;

    public static final int iv_annoy = 0x7f090920;

    public static final int iv_arm_check = 0x7f090921;

    public static final int iv_arm_disarm_switch;

    public static final int iv_arm_led_indicator = 0x7f090923;

    public static final int iv_arm_status = 0x7f090924;

    public static final int iv_arm_terminal;

    public static final int iv_armed_promot = 0x7f090926;

    public static final int iv_arming_promot = 0x7f090927;

    /**
     * Blank final, set to 2131298600 (0x7f090928). It sits between iv_arming_promot (0x7f090927)
     * and iv_auth (0x7f09092b).
     */
    public static final int iv_arrow;

    public static final int iv_auth = 0x7f09092b;

    /**
     * Blank final, set to 2131298604 (0x7f09092c). iv_auto_disarm and iv_away_arm follow at
     * 0x7f09092d and 0x7f09092e.
     */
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

    /**
     * Blank final, set to 2131298624 (0x7f090940). The iv_check fields run to 0x7f090944, before
     * the literal iv_check_policy_term at 0x7f090945.
     */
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

    /**
     * Blank final, set to 2131298655 (0x7f09095f). It sits between iv_defend_silent (0x7f09095e)
     * and iv_delete_device_port (0x7f090960).
     */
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

    /**
     * Blank final, set to 2131298686 (0x7f09097e). It sits before iv_disarm_check at 0x7f090980.
     */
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

    /**
     * Blank final, set to 2131298828 (0x7f090a0c). "lLayout" sorts between "keypad" and "label1"
     * because 'L' (76) is below 'a' (97).
     */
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

    /**
     * Blank final, set to 2131298909 (0x7f090a5d). line1 is 0x7f090a5e, or 2131298910.
     */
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

    /**
     * list is 0x7f090a87. The list family follows 'M' < 'V' < '_': listMode 0x7f090a89, listView
     * (static) 2131298954 (0x7f090a8a), then list_item, list_load_more_tv and list_view
     * (2131298957).
     */
    public static final int list = 0x7f090a87;

    public static final int listMode = 0x7f090a89;

    public static final int listView;

    public static final int list_item = 0x7f090a8b;

    public static final int list_load_more_tv = 0x7f090a8c;

    public static final int list_view;

    public static final int live_play_container = 0x7f090a96;

    public static final int live_time_textview = 0x7f090a9a;

    /**
     * live_view_id_0 is 0x7f090a9b (2131298971). The live_view_id names are ordered as text, so
     * _10 through _19 come right after _1.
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

    /**
     * live_view_id_2 is 0x7f090aa7 (2131298983). Adding 2 to _0's value gives _10 (0x7f090a9d),
     * not _2.
     */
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

    public static final int live_view_id_9 = 0x7f090aba;

    public static final int ll_activate_before = 0x7f090abb;

    /**
     * Blank final, set to 2131299010 (0x7f090ac2). ll_activate_before holds 0x7f090abb.
     */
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

    /**
     * Blank final, set to 2131299074 (0x7f090b02). lly1 is 0x7f090b01, since the digit '1' sorts
     * below 'D'.
     */
    public static final int llyDevices;

    public static final int load_more_load_end_view = 0x7f090b06;

    public static final int load_more_load_fail_view = 0x7f090b07;

    public static final int load_more_loading_view = 0x7f090b08;

    public static final int loadingLayout = 0x7f090b0b;

    /**
     * Blank final, set to 2131299087 (0x7f090b0f). loading_fail_layout follows at 0x7f090b10.
     */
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

    /**
     * Blank final, set to 2131299160 (0x7f090b58). lv_language (2131299161) is also static, and
     * lv_receiver_info_list is the literal 0x7f090b5a.
     */
    public static final int lv_card;

    public static final int lv_language;

    public static final int lv_receiver_info_list = 0x7f090b5a;

    public static final int lv_time;

    public static final int lv_zone_type;

    public static final int ly = 0x7f090b5f;

    public static final int ly_ac_power = 0x7f090b60;

    /**
     * Blank final, set to 2131299169 (0x7f090b61). It sits between ly_ac_power (0x7f090b60) and
     * ly_account_code (0x7f090b62).
     */
    public static final int ly_account;

    public static final int ly_account_code = 0x7f090b62;

    public static final int ly_add;

    public static final int ly_alarm_duration;

    public static final int ly_alarm_promot = 0x7f090b65;

    public static final int ly_alarm_recheck = 0x7f090b66;

    public static final int ly_alg = 0x7f090b67;

    public static final int ly_all = 0x7f090b68;

    public static final int ly_all_subsys_operate = 0x7f090b69;

    /**
     * Blank final, set to 2131299178 (0x7f090b6a). It sits between ly_all_subsys_operate
     * (0x7f090b69) and ly_annoy (0x7f090b6b).
     */
    public static final int ly_all_subsys_status;

    public static final int ly_annoy = 0x7f090b6b;

    public static final int ly_ap_config_content;

    public static final int ly_arc_1 = 0x7f090b6d;

    public static final int ly_arc_2 = 0x7f090b6e;

    public static final int ly_arc_3 = 0x7f090b6f;

    public static final int ly_arc_4 = 0x7f090b70;

    public static final int ly_arc_number = 0x7f090b71;

    public static final int ly_area = 0x7f090b72;

    public static final int ly_area_name = 0x7f090b73;

    public static final int ly_arm = 0x7f090b74;

    /**
     * Blank final, set to 2131299189 (0x7f090b75). ly_arm is 0x7f090b74.
     */
    public static final int ly_arm_disarm;

    public static final int ly_arm_disarm_buzzer;

    /**
     * Blank final, set to 2131299191 (0x7f090b77). This ends the hex run: ly_arm_fault on the next
     * line is the decimal 2131299192, one above it.
     */
    public static final int ly_arm_disarm_led;
  public static final int ly_arm_fault = 2131299192;
  public static final int ly_arm_led = 2131299193;
  public static final int ly_arm_led_en = 2131299194;
  public static final int ly_arm_led_indicator = 2131299195;
  public static final int ly_arm_led_tip = 2131299196;
  public static final int ly_arm_status_bar = 2131299197;
  public static final int ly_arm_terminal;
  public static final int ly_armed_promot = 2131299199;
  public static final int ly_arming_promot = 2131299200;
  public static final int ly_atp_delay_time = 2131299201;
  public static final int ly_atp_delay_tip = 2131299202;
  public static final int ly_auth = 2131299203;
  public static final int ly_auth_name = 2131299204;
  public static final int ly_auth_pwd = 2131299205;
  /**
   * Blank final, set to 2131299206. It follows ly_auth_pwd (2131299205), and ly_background
   * (2131299208) comes after ly_auto_disarm_time.
   */
  public static final int ly_auto_arm_time;
  public static final int ly_auto_disarm_time;
  public static final int ly_background = 2131299208;
  public static final int ly_backup = 2131299209;
  public static final int ly_backup_email = 2131299210;
  public static final int ly_battery;
  public static final int ly_bypass = 2131299212;
  public static final int ly_bypass_arm = 2131299213;
  /**
   * Blank final, set to 2131299214. ly_card through ly_chime_type take 2131299214 to 2131299218.
   */
  public static final int ly_card;
  public static final int ly_card_type;
  public static final int ly_change_pwd;
  public static final int ly_channel;
  public static final int ly_chime_type;
  public static final int ly_common_mode = 2131299219;
  public static final int ly_config = 2131299220;
  public static final int ly_confirm_password = 2131299221;
  public static final int ly_connect_ipc;
  public static final int ly_container = 2131299223;
  public static final int ly_content;
  public static final int ly_data;
  public static final int ly_defend_silent = 2131299226;
  public static final int ly_defend_type_layout;
  /**
   * Blank final, set to 2131299228. ly_delay1 (2131299229) and ly_delay2 (2131299230) come before
   * ly_delay_time (2131299231) because digits sort below '_'.
   */
  public static final int ly_delay;
  public static final int ly_delay1;
  public static final int ly_delay2;
  public static final int ly_delay_time;
  public static final int ly_detector;
  public static final int ly_device_info_and_time = 2131299233;
  public static final int ly_device_name;
  public static final int ly_device_subtype = 2131299235;
  public static final int ly_device_time;
  public static final int ly_device_type = 2131299237;
  public static final int ly_directory_structure = 2131299238;
  public static final int ly_disarm = 2131299239;
  public static final int ly_disarmed_promot = 2131299240;
  public static final int ly_door_bell = 2131299241;
  public static final int ly_door_content;
  public static final int ly_double_knock;
  public static final int ly_double_knock_time;
  public static final int ly_duress = 2131299245;
  public static final int ly_eco = 2131299246;
  public static final int ly_ehome = 2131299247;
  public static final int ly_empty = 2131299248;
  /**
   * Blank final, set to 2131299249. ly_enable (2131299250) follows since "en" is its prefix.
   */
  public static final int ly_en;
  public static final int ly_enable = 2131299250;
  public static final int ly_enable_card;
  public static final int ly_enable_ftp = 2131299252;
  public static final int ly_enable_user;
  public static final int ly_end_time;
  public static final int ly_eth_network = 2131299255;
  public static final int ly_exit_delay;
  public static final int ly_extra_device = 2131299257;
  public static final int ly_ezviz_indicator = 2131299258;
  public static final int ly_fault_indicator = 2131299260;
  public static final int ly_fault_indicator_tip = 2131299261;
  /**
   * Blank final, set to 2131299262. Six ly_first fields take 2131299262 to 2131299267, mixing
   * static and literal values.
   */
  public static final int ly_first;
  public static final int ly_first_lock;
  public static final int ly_first_lock_output = 2131299264;
  public static final int ly_first_output = 2131299265;
  public static final int ly_first_second;
  public static final int ly_first_second_output = 2131299267;
  public static final int ly_frequency_band = 2131299268;
  public static final int ly_gmt = 2131299269;
  public static final int ly_heart_beat = 2131299271;
  public static final int ly_heart_beat_time = 2131299272;
  public static final int ly_home = 2131299273;
  public static final int ly_home_content;
  public static final int ly_home_forbid = 2131299275;
  public static final int ly_http_host = 2131299276;
  public static final int ly_important = 2131299277;
  public static final int ly_ipc;
  public static final int ly_ipc_setting;
  public static final int ly_isup_periodic_enable = 2131299280;
  public static final int ly_isup_periodic_time = 2131299281;
  public static final int ly_isup_protocal_version = 2131299282;
  public static final int ly_jamming_detection = 2131299283;
  public static final int ly_jamming_detection_tip = 2131299284;
  public static final int ly_key = 2131299285;
  public static final int ly_key_bits = 2131299286;
  public static final int ly_key_function;
  public static final int ly_keypad = 2131299288;
  public static final int ly_keypad_light = 2131299289;
  public static final int ly_keypad_password;
  public static final int ly_keypad_pwd;
  public static final int ly_language;
  public static final int ly_late_time;
  public static final int ly_light;
  public static final int ly_light_time;
  public static final int ly_line;
  public static final int ly_link_event = 2131299304;
  public static final int ly_lock_time;
  public static final int ly_lock_unlock;
  public static final int ly_lock_unlock_output = 2131299307;
  public static final int ly_mobile;
  public static final int ly_mobile_operator = 2131299310;
  public static final int ly_mobile_signal = 2131299311;
  public static final int ly_more = 2131299312;
  public static final int ly_motion_detector = 2131299313;
  public static final int ly_mt_tip = 2131299314;
  public static final int ly_multi = 2131299315;
  /**
   * Blank final, set to 2131299317. ly_multi holds 2131299315, so no field here holds 2131299316.
   */
  public static final int ly_name;
  public static final int ly_net;
  public static final int ly_no_move_arm_time;
  public static final int ly_noise = 2131299320;
  public static final int ly_offline_time;
  public static final int ly_open_hik_service;
  public static final int ly_open_permission;
  public static final int ly_operate;
  public static final int ly_operate_mode_en = 2131299326;
  public static final int ly_operate_output = 2131299327;
  public static final int ly_option = 2131299328;
  public static final int ly_over_time_type_layout;
  public static final int ly_p_delay;
  public static final int ly_parent_directory = 2131299331;
  public static final int ly_parent_directory_custom = 2131299332;
  public static final int ly_password;
  public static final int ly_patrol;
  public static final int ly_pd6662_tip = 2131299335;
  public static final int ly_periodic_enable = 2131299336;
  public static final int ly_periodic_time = 2131299337;
  public static final int ly_permission;
  public static final int ly_permission_single = 2131299339;
  public static final int ly_picture = 2131299340;
  public static final int ly_pir_cam = 2131299341;
  public static final int ly_polling_enable = 2131299342;
  public static final int ly_polling_rate = 2131299343;
  public static final int ly_port = 2131299344;
  public static final int ly_proco_type = 2131299345;
  public static final int ly_prompt_arm = 2131299346;
  public static final int ly_prompt_armed_en = 2131299347;
  public static final int ly_prompt_arming_en = 2131299348;
  public static final int ly_prompt_disarming_en = 2131299349;
  public static final int ly_reboot_transmitter_detector = 2131299351;
  public static final int ly_receiver = 2131299352;
  public static final int ly_receiver_test = 2131299353;
  public static final int ly_register_mode;
  public static final int ly_relate_subsys;
  public static final int ly_remote_ctrl = 2131299356;
  public static final int ly_remote_ctrl_card = 2131299357;
  public static final int ly_retry_count = 2131299358;
  public static final int ly_root = 2131299359;
  public static final int ly_save_pwd;
  public static final int ly_second;
  public static final int ly_second_output = 2131299362;
  public static final int ly_second_unlock;
  public static final int ly_second_unlock_output = 2131299364;
  public static final int ly_secondary_directory = 2131299365;
  public static final int ly_secondary_directory_custom = 2131299366;
  public static final int ly_security;
  public static final int ly_security_config;
  public static final int ly_serial;
  public static final int ly_server_add = 2131299370;
  public static final int ly_server_type = 2131299371;
  public static final int ly_signal;
  public static final int ly_silent_content;
  public static final int ly_sim_card = 2131299374;
  public static final int ly_sim_no = 2131299375;
  public static final int ly_siren_type;
  public static final int ly_smoke_detector_power = 2131299377;
  public static final int ly_smoke_detector_reset = 2131299378;
  public static final int ly_start_time;
  public static final int ly_status;
  public static final int ly_sub_type;
  public static final int ly_subsys = 2131299382;
  public static final int ly_subsys_operate;
  public static final int ly_switch;
  public static final int ly_switch_qr_bar_code = 2131299385;
  public static final int ly_system;
  public static final int ly_tamper = 2131299387;
  public static final int ly_test = 2131299388;
  public static final int ly_testing = 2131299389;
  /**
   * Blank final, set to 2131299390. ly_time_plan (2131299391) precedes ly_timeout (2131299392)
   * because '_' < 'o'.
   */
  public static final int ly_time;
  public static final int ly_time_plan;
  public static final int ly_timeout = 2131299392;
  public static final int ly_tip;
  public static final int ly_trans_mode = 2131299395;
  public static final int ly_transmitter_power = 2131299396;
  public static final int ly_try_count;
  public static final int ly_type;
  public static final int ly_uk_certi = 2131299399;
  public static final int ly_unlock;
  public static final int ly_url = 2131299401;
  public static final int ly_user;
  public static final int ly_user_name = 2131299403;
  public static final int ly_user_type = 2131299404;
  public static final int ly_validity_period = 2131299405;
  public static final int ly_volume;
  public static final int ly_volume_test;
  public static final int ly_wifi;
  public static final int ly_wifi_name = 2131299409;
  public static final int ly_wifi_signal = 2131299410;
  public static final int ly_zone;
  public static final int ly_zone_bypass;
  /**
   * Blank final, set to 2131299417. ly_zone_bypass is 2131299412, and main_layout is 2131299419.
   */
  public static final int main_content_layout;
  public static final int main_layout = 2131299419;
  public static final int main_load_layout;
  public static final int main_params_container = 2131299445;
  public static final int main_power_lost = 2131299446;
  public static final int mandatoryArmEnabledIv = 2131299448;
  public static final int mandatoryArmEnabledLl = 2131299449;
  public static final int manualContactStatusLl = 2131299450;
  public static final int manualContactStatusTv = 2131299451;
  public static final int manualPulseDurationLl = 2131299452;
  public static final int manualPulseDurationTv = 2131299453;
  public static final int manualRelayModeLl = 2131299454;
  public static final int manualRelayModeTv = 2131299455;
  public static final int manual_set_ip_link = 2131299456;
  public static final int margin_layout = 2131299460;
  public static final int mask_detection_layout = 2131299462;
  public static final int mask_detection_switch = 2131299463;
  public static final int mask_view = 2131299464;
  public static final int mask_view_image = 2131299465;
  public static final int masked = 2131299466;
  public static final int matchDevSizeLl = 2131299468;
  public static final int matchDevSizeTv = 2131299469;
  public static final int match_constraint = 2131299470;
  public static final int match_parent = 2131299471;
  public static final int match_test = 2131299472;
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
  public static final int medicalEventCb;
  public static final int medicalEventLl;
  public static final int menu_btn = 2131299496;
  public static final int menu_cancel_textview = 2131299497;
  public static final int message = 2131299501;
  public static final int message1 = 2131299502;
  public static final int message2 = 2131299503;
  /**
   * Blank final, set to 2131299504. messageEnableLl (2131299505) is a literal, messageEnableOutIv
   * (2131299506) is static again, and the order is 'I' < 'L' < 'O'.
   */
  public static final int messageEnableIv;
  public static final int messageEnableLl = 2131299505;
  public static final int messageEnableOutIv;
  public static final int messageListRv = 2131299507;
  public static final int messageRb;
  public static final int messageRootLayout = 2131299509;
  public static final int message_content = 2131299511;
  public static final int message_no_tv = 2131299531;
  public static final int middle = 2131299548;
  public static final int min = 2131299550;
  public static final int mine_code_title = 2131299552;
  public static final int mini = 2131299553;
  public static final int mirror = 2131299555;
  public static final int mobileNetworkFaultDetectIv;
  public static final int mobileNetworkFaultDetectLl;
  public static final int mobileNetworkGl = 2131299558;
  public static final int mobileNetworkIv;
  public static final int mode_fixed = 2131299561;
  public static final int mode_scrollable = 2131299563;
  public static final int modify_device_policy_textview = 2131299567;
  public static final int modify_hosting_permissions_tv = 2131299569;
  public static final int month = 2131299573;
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
  public static final int most_tries_times_item = 2131299599;
  public static final int motion_base = 2131299600;
  public static final int move_control = 2131299607;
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
  /**
   * Blank final, set to 2131299643. mtuLl (2131299644) follows since 'E' < 'L'.
   */
  public static final int mtuEdt;
  public static final int mtuLl = 2131299644;
  public static final int multi_arrow_iv = 2131299645;
  public static final int multi_bottom_layout = 2131299647;
  public static final int multi_bottom_tv = 2131299648;
  public static final int multiply = 2131299654;
  public static final int mute_medical = 2131299655;
  public static final int myRetry = 2131299658;
  public static final int nameTv = 2131299662;
  /**
   * Blank final, set to 2131299663. nameTv holds 2131299662 since 'T' < '_'.
   */
  public static final int name_del;
  public static final int name_text;
  public static final int name_tv;
  public static final int navigation_bar_item_icon_view = 2131299668;
  public static final int navigation_bar_item_labels_group = 2131299669;
  public static final int navigation_bar_item_large_label_view = 2131299670;
  public static final int navigation_bar_item_small_label_view = 2131299671;
  public static final int navigation_header_container = 2131299672;
  public static final int netTestTv = 2131299674;
  public static final int net_repair_btn = 2131299675;
  public static final int networkParameter;
  public static final int network_history_flow_textview = 2131299681;
  public static final int network_month_flow_textview = 2131299682;
  public static final int network_today_flow_textview = 2131299683;
  public static final int never = 2131299684;
  public static final int neverCompleteToEnd = 2131299685;
  public static final int neverCompleteToStart = 2131299686;
  public static final int new_password = 2131299687;
  public static final int nextBtn = 2131299693;
  public static final int next_btn = 2131299695;
  public static final int no = 2131299697;
  public static final int noMaskView = 2131299698;
  public static final int noState = 2131299700;
  public static final int no_defend_iv = 2131299707;
  public static final int no_defend_layout;
  public static final int no_device_view = 2131299714;
  public static final int no_move_auto_arm;
  public static final int no_move_auto_arm_ly;
  public static final int no_move_gl;
  public static final int no_result_tv = 2131299725;
  public static final int none = 2131299726;
  public static final int normal = 2131299731;
  public static final int normalView = 2131299735;
  public static final int normal_edit = 2131299736;
  public static final int north = 2131299738;
  public static final int not_online_layout;
  public static final int not_support_5G_img = 2131299741;
  public static final int not_support_5G_tips = 2131299742;
  public static final int noticeEnableIv;
  public static final int noticeEnableLl = 2131299745;
  public static final int noticeEnableOutIv;
  public static final int noticeEnableOutLl = 2131299747;
  public static final int noticeEnableTv = 2131299748;
  public static final int noticeEventTypeDescTv = 2131299749;
  public static final int notification_background = 2131299753;
  public static final int notification_main_column = 2131299754;
  public static final int notification_main_column_container = 2131299755;
  public static final int notification_title_bar = 2131299757;
  public static final int nowrap = 2131299759;
  public static final int off = 2131299771;
  public static final int offline_hint = 2131299773;
  public static final int offline_iv = 2131299775;
  public static final int offline_layout = 2131299776;
  public static final int offline_prompt;
  public static final int offline_status_view = 2131299780;
  public static final int ok_button = 2131299782;
  public static final int old_smart_gif_iv = 2131299784;
  public static final int old_smart_layout = 2131299785;
  public static final int on = 2131299786;
  public static final int onAttachStateChangeListener = 2131299787;
  public static final int onDateChanged = 2131299788;
  public static final int onTouch = 2131299789;
  /**
   * Blank final, set to 2131299790. oneKeyLockLabel (2131299791) and oneKeyLockLl (2131299792)
   * follow, since "La" < "Ll", and then oneKeyLockMachineIv.
   */
  public static final int oneKeyLockIv;
  public static final int oneKeyLockLabel;
  public static final int oneKeyLockLl;
  public static final int oneKeyLockMachineIv = 2131299793;
  public static final int oneKeyLockMachineLl = 2131299794;
  public static final int one_progressbar;
  public static final int one_upgrade_status_progress_tv;
  public static final int one_upgrade_status_rl = 2131299806;
  public static final int openHCNextBtn = 2131299813;
  public static final int open_cloud_storage_tips_layout = 2131299816;
  public static final int open_contact_button = 2131299817;
  public static final int open_station_tip = 2131299822;
  public static final int open_wifi_tips = 2131299823;
  public static final int operateEventCb;
  public static final int operateEventLl;
  public static final int operateGuide = 2131299826;
  public static final int operate_layout = 2131299830;
  public static final int operate_mode_item = 2131299831;
  /**
   * Blank final, set to 2131299840. optionTab and optionViewPager take 2131299841 and 2131299842.
   */
  public static final int optionManagement;
  public static final int optionTab;
  public static final int optionViewPager;
  public static final int option_layout = 2131299844;
  public static final int options1 = 2131299846;
  public static final int options2 = 2131299847;
  public static final int options3 = 2131299848;
  public static final int optionspicker = 2131299849;
  public static final int out_state_tv;
  public static final int outer = 2131299857;
  public static final int outline = 2131299858;
  public static final int outmost_container = 2131299859;
  public static final int outputModeGl = 2131299860;
  public static final int outward = 2131299861;
  public static final int oval = 2131299862;
  public static final int overshoot = 2131299863;
  public static final int owner_highest_permission_select_iv = 2131299865;
  public static final int packed = 2131299870;
  public static final int page_content_tv = 2131299873;
  public static final int page_fault_layout = 2131299874;
  public static final int page_title = 2131299876;
  public static final int parallax = 2131299886;
  public static final int parameterSettingLl;
  public static final int parent = 2131299888;
  public static final int parentPanel = 2131299889;
  public static final int parentRelative = 2131299890;
  public static final int parent_layout;
  public static final int parent_matrix = 2131299892;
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
    /**
     * From here most fields copy the same-named R.id field instead of giving a number. This field
     * always equals R.id.password_level_layout, so either name can be compared with == against an
     * id.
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
     * Blank final inside the R.id run, set to the literal 2131299941 in the static block. Its
     * value is written out even though the fields around it copy R.id.
     */
    public static final int phoneContainerFl;
    public static final int phoneDelIb;
    public static final int phoneEdt;
    public static final int phoneTab;
    public static final int phoneViewPager;
    public static final int phone_code = R.id.phone_code;
    public static final int phone_number_label = R.id.phone_number_label;
    public static final int picturePreviewImageView = R.id.picturePreviewImageView;
    public static final int pin = R.id.pin;
    /**
     * Blank final, set to 2131299963. pinCodeLl beside it copies R.id.pinCodeLl.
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
     * Blank final, set to 2131299996. point_status and point_subsys take 2131299997 and
     * 2131299998.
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
     * Blank final, set to 2131300057. prompt_text on the next line copies R.id.prompt_text.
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
    public static final int pushPhoneLl;
    public static final int pushStartTimeLayout = R.id.pushStartTimeLayout;
    public static final int pushStartTimeTv = R.id.pushStartTimeTv;
    public static final int pwdAIL = R.id.pwdAIL;
    /**
     * Blank final, set to 2131300138. pwd_confirm_cb follows at 2131300139, then pwd_name_et
     * (2131300143) and pwd_status_cb (2131300144).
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
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view;
    public static final int red_dot_iv = R.id.red_dot_iv;
    public static final int refresh_iv = R.id.refresh_iv;
    /**
     * Blank final, set to 2131300234. refresh_loading_tv follows at 2131300235.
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
     * Blank final, set to 2131300393. retryTv beside it copies R.id.retryTv.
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
     * Blank final, set to 2131300486. root_item and root_view around it copy R.id fields.
     */
    public static final int root_layout;
    public static final int root_view = R.id.root_view;
    public static final int rootview = R.id.rootview;
    public static final int roundRect = R.id.roundRect;
    public static final int rounded = R.id.rounded;
    public static final int router_add_type_table_row = R.id.router_add_type_table_row;
    public static final int row = R.id.row;
    public static final int row_index_key = R.id.row_index_key;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rsAbnormalDetectIv;
    public static final int rsAbnormalDetectLl;
    public static final int rv_arc = R.id.rv_arc;
    public static final int rv_card = R.id.rv_card;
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
     * Blank final, set to 2131300542. "sLayout" sorts before "saas" because 'L' (76) is below 'a'
     * (97).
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
     * Blank final, set to 2131300589. save_btn copies R.id.save_btn, a separate constant because
     * "saveBtn" and "save_btn" differ.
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
    public static final int selectAllCb;
    public static final int selectAllLl = R.id.selectAllLl;
    public static final int select_all_tv = R.id.select_all_tv;
    public static final int select_auth_tv = R.id.select_auth_tv;
    public static final int select_cb;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int select_iv;
    public static final int select_subsys_layout;
    public static final int select_type_layout;
    public static final int select_wirelesss_recv_layout;
    public static final int selected = R.id.selected;
    /**
     * Blank final, set to 2131300713. "select_" names come before "selected" because '_' (95) is
     * below 'e' (101).
     */
    public static final int selectedDeviceAnim;
    public static final int selectedDeviceLly;
    public static final int selected_audio = R.id.selected_audio;
    public static final int selection_type = R.id.selection_type;
    public static final int serialNumberLl = R.id.serialNumberLl;
    public static final int serialNumberTv;
    public static final int serial_main_layout;
    public static final int serial_no_add_title_ryt = R.id.serial_no_add_title_ryt;
    public static final int serial_num_tv;
    public static final int serial_number_layout;
    public static final int serial_number_tv;
    public static final int seriesNumberEt = R.id.seriesNumberEt;
    public static final int series_number_et;
    public static final int server_auth_switch = R.id.server_auth_switch;
    public static final int service_detail_title_tab = R.id.service_detail_title_tab;
    public static final int service_ll = R.id.service_ll;
    /**
     * Literals resume here: 2131300749. series_number_et (2131300742, static) is the closest lower
     * value written in this class.
     */
    public static final int service_pack_status_tv = 2131300749;
    public static final int service_pack_type_tv = 2131300750;
    public static final int service_provider_title_tv = 2131300752;
    public static final int setDateLayout = 2131300756;
    public static final int setVideoEncryptionPwdBtn = 2131300757;
    public static final int set_valid_pwd_status_cb = 2131300763;
    public static final int set_video_pwd_status_cb = 2131300764;
    public static final int settingIv = 2131300765;
    public static final int settingRv = 2131300766;
    public static final int setting_icon;
    public static final int setting_item_ext_layout = 2131300770;
    public static final int setting_item_layout = 2131300771;
    public static final int setting_parent_rl = 2131300775;
    public static final int settings_item_icon_iv = 2131300781;
    public static final int settings_item_tag_tv = 2131300783;
    public static final int settings_item_title_tv = 2131300784;
    public static final int share_divide_block = 2131300788;
    public static final int share_tv = 2131300792;
    public static final int share_window_layout = 2131300794;
    public static final int sharedValueSet = 2131300795;
    public static final int sharedValueUnset = 2131300796;
    public static final int shared_device_list_recyclerview = 2131300797;
    public static final int shortcut = 2131300802;
    public static final int shortcut_button_edit_list = 2131300804;
    public static final int showCustom = 2131300805;
    public static final int showHome = 2131300806;
    public static final int showTitle = 2131300807;
    public static final int show_installer_btn = 2131300810;
    public static final int signalStrengthAIL = 2131300818;
    public static final int signalTestBgIv = 2131300819;
    public static final int signalTestBgRunningIv = 2131300820;
    public static final int signal_test = 2131300822;
    public static final int sim1MainTv = 2131300826;
    public static final int sim2Layout = 2131300827;
    public static final int sim2MainTv = 2131300828;
    public static final int sim2SettingLabelTv = 2131300829;
    public static final int sim2SettingLl = 2131300830;
    /**
     * Blank final, set to 2131300831. simFaultDetectLl (2131300832) and simLayout (2131300833)
     * follow.
     */
    public static final int simFaultDetectIv;
    public static final int simFaultDetectLl;
    public static final int simLayout = 2131300833;
    public static final int simSettingLabelTv = 2131300834;
    public static final int simSettingLl = 2131300835;
    public static final int simpleRecoverTv = 2131300836;
    public static final int sin = 2131300837;
    public static final int single_arrow_right = 2131300838;
    public static final int single_company_layout = 2131300840;
    public static final int single_defend_state;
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
    public static final int sixty_iv;
    public static final int sixty_layout;
    public static final int skipped = 2131300870;
    public static final int slide = 2131300872;
    public static final int slide_block_view;
    public static final int smart_chime_ckb = 2131300874;
    public static final int smart_fill_light_cb = 2131300875;
    public static final int smart_fill_light_layout = 2131300876;
    public static final int smart_gif_iv = 2131300877;
    public static final int smart_layout = 2131300878;
    public static final int smart_red_light_seekbar = 2131300879;
    public static final int smart_red_light_seekbar_layout = 2131300880;
    public static final int smart_white_light_seekbar = 2131300881;
    public static final int smart_white_light_seekbar_layout = 2131300882;
    public static final int smoke_detector_reset = 2131300883;
    public static final int snackbar_action = 2131300887;
    public static final int snackbar_text = 2131300888;
    public static final int software = 2131300891;
    public static final int some = 2131300893;
    public static final int sound_collect_btn = 2131300895;
    public static final int sound_collect_retry = 2131300898;
    public static final int sound_seeker;
    public static final int south = 2131300900;
    public static final int spaceView = 2131300902;
    public static final int space_around = 2131300903;
    public static final int space_between = 2131300904;
    public static final int space_evenly = 2131300905;
    public static final int space_s = 2131300906;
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
    public static final int ssidAIL = 2131300923;
    public static final int standard = 2131300924;
    public static final int start = 2131300925;
    public static final int startDateLl;
    public static final int startDateTv;
    public static final int startHorizontal = 2131300928;
    public static final int startRegisterTv = 2131300930;
    public static final int startToEnd = 2131300931;
    public static final int startVertical = 2131300932;
    public static final int start_face_capture_btn = 2131300933;
    public static final int state = 2131300937;
    /**
     * Blank final, set to 2131300939. state_one_tv is 2131300941 and state_two_tv 2131300944, so
     * no field here holds 2131300942 or 2131300943.
     */
    public static final int state_guard;
    public static final int state_iv;
    public static final int state_one_tv;
    public static final int state_two_tv;
    public static final int staticLayout = 2131300945;
    public static final int staticPostLayout = 2131300946;
    public static final int statistic_divide_line = 2131300948;
    public static final int statusIv = 2131300952;
    public static final int statusTv = 2131300953;
    public static final int status_bar_latest_event_content = 2131300954;
    public static final int status_info_layout = 2131300955;
    public static final int status_tv = 2131300958;
    public static final int stautsManualCtrlIv;
    public static final int step_first_error = 2131300968;
    public static final int step_second_error = 2131300969;
    public static final int step_second_tips_view = 2131300970;
    public static final int step_third_tips_view = 2131300971;
    public static final int stop = 2131300972;
    public static final int stretch = 2131300978;
    public static final int subEventTypeLl = 2131300979;
    public static final int subEventTypeTv = 2131300980;
    public static final int sub_left_space = 2131300982;
    public static final int sub_line = 2131300983;
    public static final int sub_system_item = 2131300984;
    public static final int sub_title_text = 2131300985;
    public static final int sub_title_tv = 2131300987;
    public static final int submenuarrow = 2131300988;
    public static final int submit_area = 2131300989;
    public static final int submit_btn;
    public static final int subsys_check_mode;
    public static final int subsys_tag_layout = 2131300992;
    public static final int subsystemAi2 = 2131300993;
    public static final int subsystemAil = 2131300994;
    /**
     * Blank final, set to 2131300995. The nine subsystem fields take 2131300995 to 2131301003
     * consecutively.
     */
    public static final int subsystemContainer;
    public static final int subsystemEnableIv;
    public static final int subsystemManagement;
    public static final int subsystemNameEditTv;
    public static final int subsystemNameLl;
    public static final int subsystemNameTv;
    public static final int subsystemRv;
    public static final int subsystemTab;
    public static final int subsystemViewPager;
    public static final int subsystem_enable_ll = 2131301004;
    public static final int subsystem_enable_rb;
    public static final int super_installer_block = 2131301009;
    public static final int sure_btn = 2131301013;
    public static final int surface_view = 2131301015;
    public static final int swiping_card_item = 2131301026;
    public static final int switch_btn = 2131301029;
    public static final int switch_button = 2131301030;
    public static final int switch_local = 2131301036;
    public static final int switch_remote = 2131301040;
    public static final int systemFaultDetectIv = 2131301045;
    public static final int systemFaultDetectLl = 2131301046;
    /**
     * Blank final, set to 2131301047. The system fields run to system_tv at 2131301058.
     */
    public static final int systemMaintenance;
    public static final int systemOption;
    public static final int systemStatusCb;
    public static final int systemStatusEventCb;
    public static final int systemStatusEventLl;
    public static final int systemStatusLl;
    public static final int systemStatusReportIv;
    public static final int systemStatusReportLl;
    public static final int system_item_layout;
    public static final int system_list_lv;
    public static final int system_tv;
    public static final int tabMode = 2131301060;
    public static final int tab_item_indicator = 2131301066;
    public static final int tab_item_text = 2131301067;
    public static final int tab_layout = 2131301068;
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
    public static final int tag_key_value = 2131301098;
    public static final int tag_key_value1 = 2131301099;
    public static final int tag_key_value2 = 2131301100;
    public static final int tag_key_value3 = 2131301101;
    public static final int tag_key_zoom_imageview = 2131301102;
    public static final int tag_on_apply_window_listener = 2131301104;
    public static final int tag_on_receive_content_listener = 2131301105;
    public static final int tag_on_receive_content_mime_types = 2131301106;
    public static final int tag_permission = 2131301107;
    public static final int tag_permission_single_line = 2131301108;
    public static final int tag_screen_reader_focusable = 2131301109;
    public static final int tag_state_description = 2131301110;
    public static final int tag_transition_group = 2131301111;
    public static final int tag_unhandled_key_event_manager = 2131301112;
    public static final int tag_unhandled_key_listeners = 2131301113;
    public static final int tag_window_insets_animation_callback = 2131301114;
    public static final int tamperLinkageAlarmIv;
    public static final int tamperLinkageAlarmLl;
    public static final int telLineBrokenDetectIv;
    public static final int telLineBrokenDetectLl;
    public static final int temperature = 2131301123;
    public static final int temperatureEt = 2131301124;
    public static final int temperature_range_point = 2131301125;
    public static final int template = 2131301126;
    public static final int tenant_guide_tip_text = 2131301128;
    public static final int testRemainingTimeMinuteTv = 2131301148;
    public static final int testRemainingTimeSecondTv = 2131301149;
    public static final int testSwitchBtn = 2131301150;
    public static final int test_checkbox_android_button_tint = 2131301152;
    public static final int test_checkbox_app_button_tint = 2131301153;
    public static final int test_radiobutton_android_button_tint = 2131301154;
    public static final int test_radiobutton_app_button_tint = 2131301155;
    public static final int testingLl = 2131301156;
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
    public static final int thirty_iv;
    public static final int thirty_layout;
    public static final int thresholdLl;
    public static final int thresholdTv;
    public static final int time = 2131301221;
    public static final int timeGl;
    public static final int timeManagement;
    public static final int timeTab;
    public static final int timeViewPager;
    public static final int timeZone;
    public static final int timeZoneLly;
    public static final int timepicker = 2131301242;
    public static final int tip1_dot = 2131301243;
    public static final int tip2_dot = 2131301244;
    public static final int tipTop = 2131301245;
    /**
     * Blank final, set to 2131301251. tips, titla_bar (2131301252) and title (2131301253) follow
     * 'p' < 't', then "titla" < "title" since 'a' < 'e'.
     */
    public static final int tips;
    public static final int titla_bar = 2131301252;
    public static final int title;
    public static final int title1 = 2131301254;
    public static final int titleBar = 2131301255;
    public static final int titleDividerNoCustom = 2131301256;
    /**
     * Blank final, set to 2131301259. title_bar (2131301261) and title_bar_back_finish
     * (2131301262) follow.
     */
    public static final int title_arrow_iv;
    public static final int title_bar;
    public static final int title_bar_back_finish = 2131301262;
    public static final int title_bar_right_save = 2131301264;
    public static final int title_layout = 2131301267;
    public static final int title_left = 2131301268;
    public static final int title_right = 2131301274;
    public static final int title_template = 2131301280;
    public static final int title_text = 2131301281;
    public static final int title_text_layout = 2131301282;
    public static final int title_tv;
    public static final int to_check_password_btn = 2131301284;
    public static final int toast_root = 2131301295;
    public static final int toast_tv = 2131301296;
    public static final int top = 2131301304;
    public static final int topPanel = 2131301305;
    public static final int top_divider;
    public static final int top_image = 2131301309;
    public static final int top_layout = 2131301310;
    public static final int top_part_view = 2131301311;
    public static final int top_tip = 2131301312;
    public static final int top_tip_lly = 2131301313;
    public static final int top_title_tv = 2131301314;
    public static final int totalView = 2131301316;
    public static final int touch_outside = 2131301320;
    public static final int transferring_progress = 2131301328;
    public static final int transferring_tip = 2131301329;
    public static final int transition_current_scene = 2131301332;
    public static final int transition_layout_save = 2131301333;
    public static final int transition_position = 2131301334;
    public static final int transition_scene_layoutid_cache = 2131301335;
    public static final int transition_transform = 2131301336;
    public static final int trial_alarm_item = 2131301337;
    public static final int triangle = 2131301338;
    public static final int trust_device_arrow_iv = 2131301341;
    public static final int trust_device_btn = 2131301342;
    public static final int trust_device_check_box_iv = 2131301343;
    public static final int trust_device_info_tv = 2131301344;
    public static final int trust_device_iv = 2131301345;
    public static final int trust_device_tv = 2131301346;
    public static final int trust_more_device_tv = 2131301347;
    public static final int trust_original_company_selected_switch = 2131301348;
    public static final int tv = 2131301351;
    public static final int tvDeviceName;
    public static final int tvDeviceNameAnim;
    public static final int tvDeviceWifiConfigTip = 2131301357;
    public static final int tvInfo;
    public static final int tvIntroduce1 = 2131301359;
    public static final int tvIntroduce2 = 2131301360;
    public static final int tvProbeName;
    public static final int tvSSID = 2131301369;
    public static final int tvStatus = 2131301370;
    public static final int tvTip = 2131301371;
    public static final int tvTitle = 2131301372;
    public static final int tvUnSelectedNameAnim;
    public static final int tv_abnormal = 2131301375;
    public static final int tv_ac_text = 2131301379;
    public static final int tv_access_control_name = 2131301380;
    public static final int tv_access_control_service_function_content = 2131301381;
    public static final int tv_access_control_service_function_title = 2131301382;
    public static final int tv_account = 2131301383;
    public static final int tv_add;
    public static final int tv_add_complete_need_upgrade_tips = 2131301389;
    public static final int tv_add_complete_skip = 2131301390;
    public static final int tv_add_device;
    public static final int tv_add_device_prompt_tip1 = 2131301393;
    public static final int tv_add_device_prompt_tip2 = 2131301394;
    public static final int tv_add_remote_ctrl = 2131301396;
    public static final int tv_add_tip = 2131301398;
    public static final int tv_add_wifi = 2131301399;
    public static final int tv_alarm;
    public static final int tv_alarm_duration;
    public static final int tv_alarm_link_tip = 2131301404;
    public static final int tv_alarm_status;
    public static final int tv_alarming;
    public static final int tv_alg = 2131301408;
    public static final int tv_all_away_arm = 2131301409;
    public static final int tv_all_clear = 2131301410;
    public static final int tv_all_disarm = 2131301411;
    public static final int tv_all_stay_arm = 2131301412;
    public static final int tv_all_subsys_operate;
    public static final int tv_all_subsys_status = 2131301414;
    public static final int tv_ap_config = 2131301415;
    public static final int tv_arc_1 = 2131301416;
    public static final int tv_arc_2 = 2131301417;
    public static final int tv_arc_3 = 2131301418;
    public static final int tv_arc_4 = 2131301419;
    public static final int tv_arc_name = 2131301420;
    public static final int tv_arc_number = 2131301421;
    public static final int tv_arc_service_function_devices_num = 2131301422;
    public static final int tv_arc_service_function_title = 2131301423;
    public static final int tv_arc_share_permission_tip = 2131301424;
    public static final int tv_area = 2131301425;
    public static final int tv_area_location = 2131301426;
    public static final int tv_area_name = 2131301427;
    public static final int tv_area_population_limit = 2131301428;
    public static final int tv_area_status = 2131301429;
    public static final int tv_arm;
    public static final int tv_arm_en = 2131301431;
    public static final int tv_arm_home = 2131301432;
    public static final int tv_arm_led_en = 2131301433;
    public static final int tv_arm_led_tip = 2131301434;
    public static final int tv_arm_outside = 2131301435;
    public static final int tv_arm_permission;
    public static final int tv_arm_process_en = 2131301437;
    public static final int tv_arm_removal = 2131301438;
    public static final int tv_arm_terminal = 2131301439;
    public static final int tv_arm_tip;
    public static final int tv_arming;
    public static final int tv_atp_delay_time = 2131301442;
    public static final int tv_atp_delay_tip = 2131301443;
    public static final int tv_auto_arm_time;
    public static final int tv_auto_disarm_time;
    public static final int tv_auto_hosting_description = 2131301455;
    public static final int tv_auto_hosting_label = 2131301456;
    public static final int tv_away_arm;
    public static final int tv_batch_share_label = 2131301462;
    public static final int tv_battery;
    public static final int tv_battery_status;
    public static final int tv_battery_text = 2131301465;
    public static final int tv_blue_light_flash_quick = 2131301467;
    public static final int tv_bypass_arm_en = 2131301468;
    public static final int tv_bypass_arm_tip = 2131301469;
    public static final int tv_camera_name;
    public static final int tv_cancel = 2131301471;
    public static final int tv_card;
    public static final int tv_card_count = 2131301473;
    public static final int tv_card_tip;
    public static final int tv_card_type;
    public static final int tv_certain = 2131301482;
    public static final int tv_channel = 2131301483;
    public static final int tv_channel_link = 2131301484;
    public static final int tv_channel_name;
    public static final int tv_channel_no;
    public static final int tv_channel_subsys = 2131301487;
    public static final int tv_charge = 2131301488;
    public static final int tv_check_item = 2131301489;
    public static final int tv_check_upgrade_status = 2131301490;
    public static final int tv_checked = 2131301491;
    public static final int tv_chime_tip;
    public static final int tv_chime_type;
    public static final int tv_clear;
    public static final int tv_clear_alarm = 2131301495;
    public static final int tv_cloud_attendance = 2131301496;
    public static final int tv_cloud_storage_service_function_devices_num = 2131301501;
    public static final int tv_cloud_storage_service_function_title = 2131301502;
    public static final int tv_common_mode = 2131301507;
    public static final int tv_complete = 2131301508;
    public static final int tv_config_label = 2131301509;
    public static final int tv_confirm = 2131301510;
    public static final int tv_connect_status;
    public static final int tv_content = 2131301513;
    public static final int tv_continue_output_tip;
    public static final int tv_convergence_service_function_content = 2131301515;
    public static final int tv_convergence_service_function_red_point = 2131301516;
    public static final int tv_convergence_service_function_title = 2131301517;
    public static final int tv_count;
    public static final int tv_country = 2131301520;
    public static final int tv_current_chime_name_title = 2131301522;
    public static final int tv_current_chime_serial = 2131301523;
    public static final int tv_data;
    public static final int tv_data_text = 2131301538;
    public static final int tv_defend_type;
    public static final int tv_del = 2131301541;
    public static final int tv_delay1;
    public static final int tv_delay1_time;
    public static final int tv_delay2;
    public static final int tv_delay2_time;
    public static final int tv_delay_time;
    public static final int tv_detection_progress = 2131301548;
    public static final int tv_detector_type;
    public static final int tv_device;
    public static final int tv_device_box_status = 2131301551;
    public static final int tv_device_load_fail;
    public static final int tv_device_name;
    public static final int tv_device_name_layout = 2131301554;
    public static final int tv_device_type = 2131301556;
    public static final int tv_directory_structure = 2131301557;
    public static final int tv_disarm;
    public static final int tv_door_bell_tip;
    public static final int tv_double_knock_time;
    public static final int tv_double_knock_time_tip;
    public static final int tv_drag = 2131301569;
    public static final int tv_drag_tip = 2131301570;
    public static final int tv_duress_pwd_invalid = 2131301571;
    public static final int tv_eco_tip = 2131301572;
    public static final int tv_edit_popwindow_title = 2131301573;
    public static final int tv_edit_share = 2131301574;
  public static final int tv_efficient_title = 2131301575;
  public static final int tv_empty = 2131301576;
  public static final int tv_en_tip;
  public static final int tv_enable;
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
   * Blank final, set to 2131301917. tv_time1, tv_time2 and tv_time_plan_status take 2131301918 to
   * 2131301920, and tv_timeout is the literal 2131301921.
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
  public static final int txtResult = 2131301976;
  public static final int txt_cancel;
  public static final int txt_title;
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
  /**
   * Blank final, set to 2131302064. version_iv is the literal 2131302067, and no field here holds
   * 2131302066 or 2131302069.
   */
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
  /**
   * "webView" (2131302187), "web_site_content" (2131302188) and "webview" (2131302189) follow 'V'
   * (86) < '_' (95) < 'v' (118). Those are three separate constants that differ only in case or
   * punctuation.
   */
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
   * The window_mode_option names are ordered as text: _1 2131302229, _12 2131302230, _16
   * 2131302231, _4 2131302232, _9 2131302233.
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
  public static final int zoneZoneLl;
  public static final int zoneZoneTv;
  public static final int zone_bar;
  /**
   * The last and largest id, 2131302297, is 16181350 below Integer.MAX_VALUE (2147483647), so
   * every decimal literal here fits an int.
   */
  public static final int zone_ll = 2131302297;

    static {
        // The static initializer runs once, when ViewIds5 initializes. It must assign every blank
        // final declared above exactly once: dropping a line fails compilation as "might not have
        // been initialized", and repeating one fails as "might already have been assigned".
        acPowerFailureDetectTimeLl = 2131296296;
        acPowerFailureDetectTimeTv = 2131296297;
        addLinkageEventTypeLl = 2131296399;
        // Each right-hand side is a literal, so the order of these assignments does not change any
        // value. They follow the declaration order, for example addLinkageEventTypeLl 2131296399
        // then addPhoneBtn 2131296400.
        addPhoneBtn = 2131296400;
        add_btn = 2131296403;
        add_btn_success = 2131296404;
        add_defend_iv = 2131296408;
        add_progress = 2131296416;
        add_state_tv = 2131296417;
        add_success_iv = 2131296418;
        afterRecordTimeLl = 2131296428;
        afterRecordTimeTv = 2131296429;
        alarmGl = 2131296445;
        alarmSubEventTypeLl = 2131296451;
        alarmSubEventTypeTv = 2131296452;
        alarmSubSysLl = 2131296453;
        alarmSubSysTv = 2131296456;
        alarmTamperCb = 2131296457;
        alarmTamperLl = 2131296458;
        alarmTamperNewCb = 2131296459;
        alarmTamperNewLl = 2131296460;
        alarmTamperNewTv = 2131296461;
        alarmTamperTv = 2131296462;
        alarmTimeLl = 2131296463;
        alarmTimeTv = 2131296464;
        alarmVoicePromptGl = 2131296466;
        alarmVoicePromptIv = 2131296467;
        alarmVoicePromptLl = 2131296468;
        alarmVoicePromptTipTv = 2131296469;
        alarm_valume_container = 2131296487;
        alarm_valume_lable = 2131296488;
        alarm_valume_value = 2131296489;
        alarmhost_name = 2131296492;
        allSelectCb = 2131296512;
        apnEdt = 2131296540;
        areaRv = 2131296562;
        armAuthLl = 2131296578;
        armAuthTv = 2131296579;
        armGl = 2131296583;
        armSubSysLl = 2131296592;
        armSubSysStatusIv = 2131296593;
        armSubSysStatusLl = 2131296594;
        armSubSysTv = 2131296595;
        arm_disarm_buzzer_switch = 2131296597;
        arm_disarm_led_switch = 2131296600;
        aroundAlarmLaterTimeLl = 2131296604;
        aroundAlarmLaterTimeTv = 2131296605;
        associateAreaLl = 2131296621;
        associateAreaTv = 2131296622;
        // Because back_btn is not a constant variable, callers read 2131296685 from this class at
        // run time. Changing it here reaches them without recompiling them.
        back_btn = 2131296685;
        background_view = 2131296692;
        btnOperate = 2131296844;
        btn_add = 2131296848;
        btn_cancel = 2131296851;
        btn_load = 2131296866;
        // Only fields declared without an initializer may be assigned here. Writing, for example,
        // BOTTOM_END = ... in this block would fail, since that final already has its value.
        btn_save = 2131296877;
        bypass_layout = 2131296907;
        callRb = 2131296913;
        callTimesLl = 2131296914;
        callTimesTv = 2131296915;
        child_device_icon = 2131297108;
        child_device_name = 2131297109;
        child_device_setting_icon = 2131297110;
        child_enable_btn = 2131297111;
        child_layout = 2131297112;
        chime_enable_ly = 2131297116;
        clearArmAuthLl = 2131297158;
        clearArmAuthTv = 2131297159;
        clear_iv = 2131297168;
        close_iv = 2131297188;
        commonSystemEnableIv = 2131297251;
        common_subsystem_maintain_rb = 2131297258;
        confirm_new_pwd_et = 2131297292;
        confirm_new_pwd_layout = 2131297293;
        connect_ipc_layout = 2131297307;
        constantBitRateEdt = 2131297309;
        constantBitRateLl = 2131297310;
        consumeFlowLl = 2131297312;
        consumeFlowTv = 2131297313;
        // container gets 2131297325. A switch that needs this id as a case label will not compile,
        // because the field is set here rather than by a constant expression.
        container = 2131297325;
        contentLl = 2131297330;
        contentSv = 2131297333;
        content_edt = 2131297335;
        custom_iv = 2131297394;
        custom_layout = 2131297395;
        custom_time_tv = 2131297399;
        custom_value = 2131297400;
        daylight = 2131297428;
        daylightSavingBtn = 2131297429;
        daylightSavingLly = 2131297430;
        default_iv = 2131297441;
        defenceAreaForceArmIv = 2131297443;
        defenceAreaForceArmLl = 2131297444;
        defend_bypass = 2131297447;
        defend_bypass_loading = 2131297448;
        defend_list_tab = 2131297450;
        defend_list_tab_indicator = 2131297451;
        defend_name = 2131297452;
        defend_play = 2131297453;
        defend_setting = 2131297454;
        defend_settings = 2131297455;
        defend_type = 2131297456;
        defend_type_layout = 2131297457;
        delayConfigDesc = 2131297460;
        delayConfigGl = 2131297461;
        delay_layout = 2131297464;
        delay_layout_container = 2131297465;
        deleteGl = 2131297470;
        delete_alarm_layout = 2131297475;
        delete_btn = 2131297476;
        delete_btn_container = 2131297477;
        delete_device = 2131297478;
        detail_tv = 2131297494;
        detectorStatusEventCb = 2131297502;
        detectorStatusEventLl = 2131297503;
        detector_detail = 2131297504;
        detector_type = 2131297505;
        detector_type_layout = 2131297506;
        detector_type_lv = 2131297507;
        detector_type_more = 2131297508;
        detector_type_name_tv = 2131297509;
        deviceBatteryDetectIv = 2131297514;
        deviceBatteryDetectLl = 2131297515;
        deviceInfo = 2131297521;
        deviceModelTv = 2131297528;
        deviceTime = 2131297532;
        device_icon = 2131297558;
        device_image = 2131297559;
        device_info_arrow = 2131297563;
        device_info_layout = 2131297564;
        device_name = 2131297573;
        device_state = 2131297599;
        device_type_sn = 2131297610;
        device_type_tv = 2131297611;
        device_wireless_recv = 2131297617;
        dialNetSettingLl = 2131297652;
        dialPhoneNoEdt = 2131297653;
        dialPwdEdt = 2131297655;
        disableFunctionKeysIv = 2131297679;
        disableFunctionKeysLl = 2131297680;
        disarmArmBroadcastingIv = 2131297690;
        disarmArmBroadcastingLl = 2131297691;
        disarmAuthLl = 2131297692;
        disarmAuthTv = 2131297693;
        disarmSubSysLl = 2131297700;
        disarmSubSysStatusIv = 2131297701;
        disarmSubSysStatusLl = 2131297702;
        disarmSubSysTv = 2131297703;
        disarming_state_tv = 2131297704;
        // divider gets 2131297728, which lines up with the neighbours divide_line (2131297726) and
        // doorbell_hint (2131297736).
        divider = 2131297728;
        doubleZoneGl = 2131297744;
        doubleZoneSwitchIv = 2131297745;
        doubleZoneSwitchLl = 2131297746;
        emergencyEventCb = 2131297815;
        emergencyEventLl = 2131297816;
        emptyRl = 2131297821;
        enable_btn = 2131297832;
        endDateLl = 2131297849;
        endDateTv = 2131297850;
        enter_delay_layout = 2131297861;
        enter_delay_value_tv = 2131297862;
        enter_delaytime = 2131297863;
        enter_delaytime_layout = 2131297864;
        errorTv = 2131297898;
        et_confirm_password = 2131297911;
        et_ip_address = 2131297923;
        et_keypad_password = 2131297926;
        et_name = 2131297930;
        et_password = 2131297933;
        et_port = 2131297935;
        et_username = 2131297961;
        eventAlarmGl = 2131297963;
        eventArmGl = 2131297965;
        eventDeleteAlarm = 2131297969;
        eventDeleteArm = 2131297970;
        eventDeleteDisarmIv = 2131297973;
        eventDeleteManualCtrl = 2131297976;
        eventDeleteZone = 2131297978;
        eventDisarmGl = 2131297979;
        eventManualCtrlGl = 2131297983;
        eventVideoParameterSetting = 2131297991;
        eventZoneGl = 2131297992;
        exDevStatusEventCb = 2131298003;
        exDevStatusEventLl = 2131298004;
        exDevTamperEventCb = 2131298005;
        exDevTamperEventLl = 2131298006;
        exceptGl = 2131298007;
        exit_delay_layout = 2131298013;
        exit_delay_value_tv = 2131298014;
        exit_delaytime = 2131298015;
        exit_delaytime_layout = 2131298016;
        faultDetect = 2131298051;
        fifteen_iv = 2131298066;
        fifteen_layout = 2131298067;
        fireEventCb = 2131298094;
        fireEventLl = 2131298095;
        fl_battery = 2131298114;
        fl_rv = 2131298118;
        flowLimitIv = 2131298136;
        footer_divider = 2131298151;
        forty_five_iv = 2131298162;
        forty_five_layout = 2131298163;
        frontRecordTimeLl = 2131298170;
        frontRecordTimeTv = 2131298171;
        gasEventCb = 2131298185;
        gasEventLl = 2131298186;
        gl_connect = 2131298209;
        gl_doorbell = 2131298210;
        gl_home = 2131298212;
        gl_home_forbid = 2131298213;
        gl_permission = 2131298218;
        gl_silent = 2131298221;
        gl_switch = 2131298222;
        guard_type_layout = 2131298245;
        header_divider = 2131298275;
        hide_top_line_view = 2131298300;
        holidayExceptionsIv = 2131298308;
        holidayExceptionsLl = 2131298309;
        holidaySettingLl = 2131298310;
        holidaySettingTv = 2131298311;
        home_state_tv = 2131298332;
        hostTamperEventCb = 2131298338;
        hostTamperEventLl = 2131298339;
        icon_checked = 2131298366;
        icon_img = 2131298370;
        imgDevice = 2131298429;
        imgDeviceBg = 2131298430;
        imgLink = 2131298432;
        imgNotOnlineBg = 2131298433;
        imgSelectedDevice = 2131298437;
        imgUnSelectedDevice = 2131298438;
        // indicator gets 2131298451, the decimal form of 0x7f090893, which fills the slot between
        // index_text and indicator_bottom.
        indicator = 2131298451;
        initView = 2131298468;
        input_hint = 2131298478;
        input_new_pwd_et = 2131298481;
        input_new_pwd_layout = 2131298482;
        input_number_layout = 2131298483;
        input_old_pwd_et = 2131298484;
        input_old_pwd_layout = 2131298485;
        intelligentAlarmCb = 2131298501;
        intelligentAlarmLl = 2131298502;
        ipcDisconnectDetectIv = 2131298525;
        ipcDisconnectDetectLl = 2131298526;
        ipc_name_tv = 2131298529;
        itbn_switch = 2131298537;
        iv_add_device = 2131298586;
        iv_all_disarm = 2131298591;
        iv_arm_disarm_switch = 2131298594;
        iv_arm_terminal = 2131298597;
        iv_arrow = 2131298600;
        iv_auto_arm = 2131298604;
        iv_auto_disarm = 2131298605;
        iv_away_arm = 2131298606;
        iv_battery = 2131298611;
        iv_bypass = 2131298613;
        iv_card_func = 2131298621;
        iv_check = 2131298624;
        iv_check1 = 2131298625;
        iv_check2 = 2131298626;
        iv_check_operate = 2131298627;
        iv_check_patrol = 2131298628;
        iv_checked = 2131298630;
        iv_chime_enable = 2131298632;
        iv_clear = 2131298633;
        iv_close = 2131298635;
        iv_contact = 2131298643;
        iv_defend_silent = 2131298654;
        iv_delete = 2131298655;
        iv_device = 2131298678;
        iv_device_type = 2131298686;
        iv_door_bell = 2131298690;
        iv_double_knock = 2131298692;
        iv_en = 2131298700;
        iv_enable = 2131298701;
        iv_enable_card = 2131298702;
        iv_enable_siren = 2131298704;
        iv_enable_user = 2131298705;
        iv_ethernet = 2131298708;
        iv_ethernet_fault = 2131298709;
        iv_except_weekend = 2131298712;
        iv_fault = 2131298716;
        iv_guide = 2131298722;
        iv_home_bypass = 2131298728;
        iv_home_bypass_forbid = 2131298729;
        iv_introduce = 2131298732;
        iv_late_warn = 2131298744;
        iv_light = 2131298745;
        iv_linkage_enable = 2131298746;
        iv_notice_point = 2131298760;
        iv_one_key_alarm = 2131298761;
        iv_operate = 2131298762;
        iv_play = 2131298772;
        iv_save_pwd = 2131298786;
        iv_security_notice = 2131298787;
        iv_signal = 2131298788;
        iv_status = 2131298794;
        iv_stay_arm = 2131298795;
        iv_switch = 2131298796;
        keyZoneTriggerStatusTypeGl = 2131298818;
        keyZoneTriggerStatusTypeTv = 2131298819;
        keyZoneTriggerTypeGl = 2131298820;
        keyZoneTriggerTypeTv = 2131298821;
        lLayout_content = 2131298828;
        label_view = 2131298836;
        lifeSecurityCb = 2131298898;
        lifeSecurityLl = 2131298899;
        // line gets 2131298909, just below line1's 0x7f090a5e (2131298910).
        line = 2131298909;
        line_divider = 2131298928;
        listView = 2131298954;
        list_view = 2131298957;
        ll_auto_arm = 2131299010;
        ll_auto_disarm = 2131299011;
        ll_except_weekend = 2131299030;
        ll_late_warn = 2131299038;
        ll_linkage_enable = 2131299039;
        llyDevices = 2131299074;
        loading_fail = 2131299087;
        loading_layout = 2131299090;
        lv_card = 2131299160;
        lv_language = 2131299161;
        lv_time = 2131299165;
        lv_zone_type = 2131299166;
        ly_account = 2131299169;
        ly_add = 2131299171;
        ly_alarm_duration = 2131299172;
        ly_all_subsys_status = 2131299178;
        ly_ap_config_content = 2131299180;
        // ly_arm_disarm gets 2131299189, and the next two lines add one each up to 2131299191.
        // Just above them is ly_all_subsys_status at 2131299178, and right after them ly_arm_fault
        // begins the decimal run at 2131299192.
        ly_arm_disarm = 2131299189;
        ly_arm_disarm_buzzer = 2131299190;
        ly_arm_disarm_led = 2131299191;
        ly_arm_terminal = 2131299198;
        ly_auto_arm_time = 2131299206;
        ly_auto_disarm_time = 2131299207;
        ly_battery = 2131299211;
        ly_card = 2131299214;
        ly_card_type = 2131299215;
        ly_change_pwd = 2131299216;
        ly_channel = 2131299217;
        ly_chime_type = 2131299218;
        ly_connect_ipc = 2131299222;
        ly_content = 2131299224;
        ly_data = 2131299225;
        ly_defend_type_layout = 2131299227;
        ly_delay = 2131299228;
        ly_delay1 = 2131299229;
        ly_delay2 = 2131299230;
        ly_delay_time = 2131299231;
        ly_detector = 2131299232;
        ly_device_name = 2131299234;
        ly_device_time = 2131299236;
        ly_door_content = 2131299242;
        ly_double_knock = 2131299243;
        ly_double_knock_time = 2131299244;
        ly_en = 2131299249;
        ly_enable_card = 2131299251;
        ly_enable_user = 2131299253;
        ly_end_time = 2131299254;
        ly_exit_delay = 2131299256;
        ly_first = 2131299262;
        ly_first_lock = 2131299263;
        ly_first_second = 2131299266;
        ly_home_content = 2131299274;
        ly_ipc = 2131299278;
        ly_ipc_setting = 2131299279;
        ly_key_function = 2131299287;
        ly_keypad_password = 2131299290;
        ly_keypad_pwd = 2131299291;
        ly_language = 2131299292;
        ly_late_time = 2131299293;
        ly_light = 2131299295;
        ly_light_time = 2131299300;
        ly_line = 2131299301;
        ly_lock_time = 2131299305;
        ly_lock_unlock = 2131299306;
        ly_mobile = 2131299309;
        ly_name = 2131299317;
        ly_net = 2131299318;
        ly_no_move_arm_time = 2131299319;
        ly_offline_time = 2131299321;
        ly_open_hik_service = 2131299322;
        ly_open_permission = 2131299323;
        ly_operate = 2131299324;
        ly_over_time_type_layout = 2131299329;
        ly_p_delay = 2131299330;
        ly_password = 2131299333;
        ly_patrol = 2131299334;
        ly_permission = 2131299338;
        ly_register_mode = 2131299354;
        ly_relate_subsys = 2131299355;
        ly_save_pwd = 2131299360;
        ly_second = 2131299361;
        ly_second_unlock = 2131299363;
        ly_security = 2131299367;
        ly_security_config = 2131299368;
        ly_serial = 2131299369;
        ly_signal = 2131299372;
        ly_silent_content = 2131299373;
        ly_siren_type = 2131299376;
        ly_start_time = 2131299379;
        ly_status = 2131299380;
        ly_sub_type = 2131299381;
        ly_subsys_operate = 2131299383;
        ly_switch = 2131299384;
        ly_system = 2131299386;
        ly_time = 2131299390;
        ly_time_plan = 2131299391;
        ly_tip = 2131299393;
        ly_try_count = 2131299397;
        ly_type = 2131299398;
        ly_unlock = 2131299400;
        ly_user = 2131299402;
        ly_volume = 2131299406;
        ly_volume_test = 2131299407;
        ly_wifi = 2131299408;
        ly_zone = 2131299411;
        ly_zone_bypass = 2131299412;
        main_content_layout = 2131299417;
        main_load_layout = 2131299443;
        medicalEventCb = 2131299494;
        medicalEventLl = 2131299495;
        messageEnableIv = 2131299504;
        messageEnableOutIv = 2131299506;
        messageRb = 2131299508;
        mobileNetworkFaultDetectIv = 2131299556;
        mobileNetworkFaultDetectLl = 2131299557;
        mobileNetworkIv = 2131299559;
        mtuEdt = 2131299643;
        name_del = 2131299663;
        name_text = 2131299665;
        name_tv = 2131299666;
        networkParameter = 2131299680;
        no_defend_layout = 2131299708;
        no_move_auto_arm = 2131299720;
        no_move_auto_arm_ly = 2131299721;
        no_move_gl = 2131299722;
        not_online_layout = 2131299739;
        noticeEnableIv = 2131299744;
        noticeEnableOutIv = 2131299746;
        offline_prompt = 2131299779;
        oneKeyLockIv = 2131299790;
        oneKeyLockLabel = 2131299791;
        oneKeyLockLl = 2131299792;
        one_progressbar = 2131299800;
        one_upgrade_status_progress_tv = 2131299805;
        operateEventCb = 2131299824;
        operateEventLl = 2131299825;
        optionManagement = 2131299840;
        optionTab = 2131299841;
        optionViewPager = 2131299842;
        out_state_tv = 2131299856;
        parameterSettingLl = 2131299887;
        parent_layout = 2131299891;
        phoneContainerFl = 2131299941;
        phoneDelIb = 2131299942;
        phoneEdt = 2131299943;
        phoneTab = 2131299945;
        phoneViewPager = 2131299947;
        pinCodeEdt = 2131299963;
        point_device = 2131299996;
        point_status = 2131299997;
        point_subsys = 2131299998;
        progressbar = 2131300057;
        pushPhoneLl = 2131300124;
        pwd_cb = 2131300138;
        pwd_confirm_cb = 2131300139;
        pwd_name_et = 2131300143;
        pwd_status_cb = 2131300144;
        recycler_view = 2131300221;
        refresh_layout = 2131300234;
        refresh_loading_tv = 2131300235;
        relateSubsystemAlertTv = 2131300273;
        relatedZoneNoLl = 2131300274;
        relatedZoneNoTitleTv = 2131300275;
        relatedZoneNoTv = 2131300276;
        // retry gets 2131300393. The neighbouring names retryTv and retry_btn are copied from
        // R.id.
        retry = 2131300393;
        rly_add_card = 2131300445;
        rly_add_user = 2131300446;
        rly_container = 2131300450;
        rly_delete = 2131300451;
        rly_device = 2131300452;
        rly_device_tab = 2131300454;
        rly_status = 2131300465;
        rly_status_tab = 2131300466;
        rly_subsys = 2131300468;
        rly_subsys_tab = 2131300469;
        rly_tab = 2131300470;
        rly_time = 2131300471;
        root_layout = 2131300486;
        rsAbnormalDetectIv = 2131300497;
        rsAbnormalDetectLl = 2131300498;
        rv_channel = 2131300510;
        rv_content = 2131300512;
        rv_detector_type = 2131300513;
        rv_device = 2131300514;
        rv_function = 2131300518;
        rv_list = 2131300520;
        rv_permission = 2131300525;
        rv_subsys = 2131300534;
        rv_subsystem = 2131300535;
        rv_user = 2131300538;
        rv_wireless_recv = 2131300539;
        rv_zone = 2131300540;
        rv_zone_wireless_device = 2131300541;
        sLayout_content = 2131300542;
        saveBtn = 2131300589;
        scroll_view = 2131300645;
        search_btn = 2131300656;
        search_defend_layout = 2131300659;
        selectAllCb = 2131300687;
        select_cb = 2131300693;
        select_iv = 2131300704;
        select_subsys_layout = 2131300708;
        select_type_layout = 2131300710;
        select_wirelesss_recv_layout = 2131300711;
        selectedDeviceAnim = 2131300713;
        selectedDeviceLly = 2131300714;
        serialNumberTv = 2131300734;
        serial_main_layout = 2131300735;
        serial_num_tv = 2131300738;
        serial_number_layout = 2131300739;
        serial_number_tv = 2131300740;
        series_number_et = 2131300742;
        setting_icon = 2131300769;
        simFaultDetectIv = 2131300831;
        simFaultDetectLl = 2131300832;
        single_defend_state = 2131300841;
        sixty_iv = 2131300866;
        sixty_layout = 2131300867;
        slide_block_view = 2131300873;
        sound_seeker = 2131300899;
        startDateLl = 2131300926;
        startDateTv = 2131300927;
        state_guard = 2131300939;
        state_iv = 2131300940;
        state_one_tv = 2131300941;
        state_two_tv = 2131300944;
        stautsManualCtrlIv = 2131300961;
        submit_btn = 2131300990;
        subsys_check_mode = 2131300991;
        subsystemContainer = 2131300995;
        subsystemEnableIv = 2131300996;
        subsystemManagement = 2131300997;
        subsystemNameEditTv = 2131300998;
        subsystemNameLl = 2131300999;
        subsystemNameTv = 2131301000;
        subsystemRv = 2131301001;
        subsystemTab = 2131301002;
        subsystemViewPager = 2131301003;
        subsystem_enable_rb = 2131301005;
        systemMaintenance = 2131301047;
        systemOption = 2131301048;
        systemStatusCb = 2131301049;
        systemStatusEventCb = 2131301050;
        systemStatusEventLl = 2131301051;
        systemStatusLl = 2131301052;
        systemStatusReportIv = 2131301053;
        systemStatusReportLl = 2131301054;
        system_item_layout = 2131301055;
        system_list_lv = 2131301056;
        system_tv = 2131301058;
        tamperLinkageAlarmIv = 2131301115;
        tamperLinkageAlarmLl = 2131301116;
        telLineBrokenDetectIv = 2131301117;
        telLineBrokenDetectLl = 2131301118;
        thirty_iv = 2131301214;
        thirty_layout = 2131301215;
        thresholdLl = 2131301219;
        thresholdTv = 2131301220;
        timeGl = 2131301222;
        timeManagement = 2131301223;
        timeTab = 2131301224;
        timeViewPager = 2131301226;
        timeZone = 2131301227;
        timeZoneLly = 2131301228;
        tips = 2131301251;
        // title gets 2131301253. Reading ViewIds5.title from another class first runs this whole
        // block.
        title = 2131301253;
        title_arrow_iv = 2131301259;
        title_bar = 2131301261;
        title_tv = 2131301283;
        top_divider = 2131301308;
        tvDeviceName = 2131301354;
        tvDeviceNameAnim = 2131301355;
        tvInfo = 2131301358;
        tvProbeName = 2131301366;
        tvUnSelectedNameAnim = 2131301373;
        tv_add = 2131301388;
        tv_add_device = 2131301392;
        tv_alarm = 2131301402;
        tv_alarm_duration = 2131301403;
        tv_alarm_status = 2131301406;
        tv_alarming = 2131301407;
        tv_all_subsys_operate = 2131301413;
        tv_arm = 2131301430;
        tv_arm_permission = 2131301436;
        tv_arm_tip = 2131301440;
        tv_arming = 2131301441;
        tv_auto_arm_time = 2131301453;
        tv_auto_disarm_time = 2131301454;
        tv_away_arm = 2131301457;
        tv_battery = 2131301463;
        tv_battery_status = 2131301464;
        tv_camera_name = 2131301470;
        tv_card = 2131301472;
        tv_card_tip = 2131301479;
        tv_card_type = 2131301480;
        tv_channel_name = 2131301485;
        tv_channel_no = 2131301486;
        tv_chime_tip = 2131301492;
        tv_chime_type = 2131301493;
        tv_clear = 2131301494;
        tv_connect_status = 2131301511;
        tv_continue_output_tip = 2131301514;
        tv_count = 2131301518;
        tv_data = 2131301537;
        tv_defend_type = 2131301540;
        tv_delay1 = 2131301542;
        tv_delay1_time = 2131301543;
        tv_delay2 = 2131301544;
        tv_delay2_time = 2131301545;
        tv_delay_time = 2131301546;
        tv_detector_type = 2131301549;
        tv_device = 2131301550;
        tv_device_load_fail = 2131301552;
        tv_device_name = 2131301553;
        tv_disarm = 2131301558;
        tv_door_bell_tip = 2131301563;
        tv_double_knock_time = 2131301565;
        tv_double_knock_time_tip = 2131301566;
        tv_en_tip = 2131301577;
        tv_enable = 2131301578;
        tv_end_time = 2131301580;
        tv_error = 2131301581;
        tv_ethernet = 2131301583;
        tv_exit_time = 2131301586;
        tv_fault = 2131301593;
        tv_first = 2131301604;
        tv_first_function = 2131301605;
        tv_first_lock = 2131301606;
        tv_first_lock_function = 2131301607;
        tv_first_second = 2131301612;
        tv_first_second_function = 2131301613;
        tv_guide = 2131301626;
        tv_hc_pro = 2131301633;
        tv_home_tip = 2131301640;
        tv_ipc_name = 2131301648;
        tv_key_pad_pwd_tip = 2131301682;
        tv_key_tip = 2131301683;
        tv_language = 2131301690;
        tv_late_time = 2131301692;
        tv_line_status = 2131301701;
        tv_line_tip = 2131301702;
        tv_load_fail = 2131301705;
        tv_lock_time = 2131301709;
        tv_lock_unlock = 2131301710;
        tv_lock_unlock_function = 2131301711;
        tv_mobile = 2131301728;
        tv_module = 2131301735;
        tv_more = 2131301736;
        tv_multiple_key = 2131301744;
        tv_name = 2131301745;
        tv_net_error = 2131301747;
        tv_no_move_time = 2131301753;
        tv_no_zone = 2131301754;
        tv_offline_time = 2131301759;
        tv_one_key_alarm = 2131301761;
        tv_over_time_alarm_type = 2131301766;
        tv_p_delay_time = 2131301767;
        tv_permission = 2131301779;
        tv_permission_tip = 2131301781;
        tv_phone_no = 2131301786;
        tv_protocol = 2131301809;
        tv_relate_subsys = 2131301822;
        tv_second = 2131301841;
        tv_second_function = 2131301842;
        tv_second_unlock = 2131301846;
        tv_second_unlock_function = 2131301847;
        tv_seq = 2131301858;
        tv_silent_tip = 2131301868;
        tv_single_key = 2131301872;
        tv_siren_type = 2131301874;
        tv_small_system_name = 2131301877;
        tv_start_time = 2131301884;
        tv_status = 2131301885;
        tv_stay_arm = 2131301886;
        tv_sub_sys = 2131301888;
        tv_sub_type = 2131301889;
        tv_subsys = 2131301891;
        tv_tamper = 2131301907;
        tv_time = 2131301917;
        tv_time1 = 2131301918;
        tv_time2 = 2131301919;
        tv_time_plan_status = 2131301920;
        tv_tip = 2131301922;
        tv_title = 2131301925;
        tv_try_count = 2131301935;
        tv_type = 2131301936;
        tv_user = 2131301945;
        tv_user_name = 2131301948;
        tv_user_type = 2131301950;
        tv_wifi = 2131301959;
        tv_wireless_device = 2131301964;
        tv_zone = 2131301966;
        tv_zone_load_fail = 2131301967;
        tv_zone_name = 2131301968;
        tv_zone_status = 2131301969;
        txt_cancel = 2131301977;
        txt_title = 2131301978;
        unSelectedDeviceAnim = 2131301988;
        usercode_name_et = 2131302030;
        usernameEdt = 2131302031;
        // version gets 2131302064. The literal version_iv (2131302067) sits between version_arrow
        // (2131302065) and version_layout (2131302068).
        version = 2131302064;
        version_arrow = 2131302065;
        version_layout = 2131302068;
        version_newest = 2131302070;
        version_notice = 2131302071;
        videoChannelLl = 2131302078;
        videoChannelTv = 2131302079;
        videoCodecTypeLl = 2131302080;
        videoCodecTypeTv = 2131302081;
        videoQualityControlTypeLl = 2131302082;
        videoQualityControlTypeTv = 2131302083;
        videoResolutionLl = 2131302084;
        videoResolutionTv = 2131302085;
        view_divider = 2131302105;
        view_pager = 2131302115;
        voiceTextBroadcastingIv = 2131302158;
        voiceTextBroadcastingLl = 2131302159;
        voice_prompt_btn = 2131302163;
        voice_prompt_layout = 2131302164;
        weekendRv = 2131302190;
        weekendSettingLl = 2131302191;
        weekendSettingTv = 2131302192;
        wifiFaultDetectIv = 2131302199;
        wifiFaultDetectLl = 2131302200;
        wiredNetworkFaultDetectIv = 2131302234;
        wiredNetworkFaultDetectLl = 2131302235;
        wirelessOutputManagementIv = 2131302241;
        wirelessOutputManagementLl = 2131302242;
        wireless_bar = 2131302244;
        wireless_device_list_tab = 2131302245;
        wireless_device_list_tab_indicator = 2131302246;
        zoneAlarmEventGl = 2131302283;
        zoneAlarmEventTimeIntervalFilterLl = 2131302284;
        zoneAlarmEventTimeIntervalFilterTv = 2131302285;
        zoneZoneLl = 2131302294;
        zoneZoneTv = 2131302295;
        // zone_bar gets 2131302296, one below the literal zone_ll (2131302297) declared last.
        zone_bar = 2131302296;
    }
}
