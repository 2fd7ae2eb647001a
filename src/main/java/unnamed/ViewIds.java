package unnamed;

// View ID constants, assigned in the static block below.
public final class ViewIds {
    /**
     * Every field here is a blank final, so Java requires the static block below to assign each
     * one exactly once. A declaration without an assignment fails to compile, and so does a second
     * assignment, so declarations and assignments have to be added and removed together.
     */
    public static final int acPowerFailureDetectTimeLl;
    /**
     * These fields get their values in a static block, not in their declarations, so none of them
     * is a compile-time constant. They cannot be used as case labels in a switch, so tests against
     * them have to be if/else chains. Other classes also read the value from this class at run
     * time instead of copying the number into their own code.
     */
    public static final int acPowerFailureDetectTimeTv;
    public static final int addLinkageEventTypeLl;
    public static final int addPhoneBtn;
    public static final int add_btn;
    public static final int add_btn_success;
    public static final int add_defend_iv;
    public static final int add_progress;
    public static final int add_state_tv;
    public static final int add_success_iv;
    public static final int afterRecordTimeLl;
    public static final int afterRecordTimeTv;
    public static final int alarmGl;
    public static final int alarmSubEventTypeLl;
    public static final int alarmSubEventTypeTv;
    public static final int alarmSubSysLl;
    public static final int alarmSubSysTv;
    public static final int alarmTamperCb;
    public static final int alarmTamperLl;
    public static final int alarmTamperNewCb;
    public static final int alarmTamperNewLl;
    public static final int alarmTamperNewTv;
    public static final int alarmTamperTv;
    public static final int alarmTimeLl;
    public static final int alarmTimeTv;
    public static final int alarmVoicePromptGl;
    public static final int alarmVoicePromptIv;
    public static final int alarmVoicePromptLl;
    public static final int alarmVoicePromptTipTv;
    public static final int alarm_valume_container;
    public static final int alarm_valume_lable;
    public static final int alarm_valume_value;
    public static final int alarmhost_name;
    public static final int allSelectCb;
    public static final int apnEdt;
    public static final int areaRv;
    public static final int armAuthLl;
    public static final int armAuthTv;
    public static final int armGl;
    public static final int armSubSysLl;
    public static final int armSubSysStatusIv;
    public static final int armSubSysStatusLl;
    public static final int armSubSysTv;
    public static final int arm_disarm_buzzer_switch;
    public static final int arm_disarm_led_switch;
    public static final int aroundAlarmLaterTimeLl;
    public static final int aroundAlarmLaterTimeTv;
    public static final int associateAreaLl;
    public static final int associateAreaTv;
    public static final int back_btn;
    public static final int background_view;
    public static final int btnOperate;
    public static final int btn_add;
    public static final int btn_cancel;
    public static final int btn_load;
    public static final int btn_save;
    public static final int bypass_layout;
    public static final int callRb;
    public static final int callTimesLl;
    public static final int callTimesTv;
    public static final int child_device_icon;
    public static final int child_device_name;
    public static final int child_device_setting_icon;
    public static final int child_enable_btn;
    public static final int child_layout;
    public static final int chime_enable_ly;
    public static final int clearArmAuthLl;
    public static final int clearArmAuthTv;
    public static final int clear_iv;
    public static final int close_iv;
    public static final int commonSystemEnableIv;
    public static final int common_subsystem_maintain_rb;
    public static final int confirm_new_pwd_et;
    public static final int confirm_new_pwd_layout;
    public static final int connect_ipc_layout;
    public static final int constantBitRateEdt;
    public static final int constantBitRateLl;
    public static final int consumeFlowLl;
    public static final int consumeFlowTv;
    public static final int container;
    public static final int contentLl;
    public static final int contentSv;
    public static final int content_edt;
    public static final int custom_iv;
    public static final int custom_layout;
    public static final int custom_time_tv;
    public static final int custom_value;
    public static final int daylight;
    public static final int daylightSavingBtn;
    public static final int daylightSavingLly;
    public static final int default_iv;
    public static final int defenceAreaForceArmIv;
    public static final int defenceAreaForceArmLl;
    public static final int defend_bypass;
    public static final int defend_bypass_loading;
    public static final int defend_list_tab;
    public static final int defend_list_tab_indicator;
    public static final int defend_name;
    public static final int defend_play;
    public static final int defend_setting;
    public static final int defend_settings;
    public static final int defend_type;
    public static final int defend_type_layout;
    public static final int delayConfigDesc;
    public static final int delayConfigGl;
    public static final int delay_layout;
    public static final int delay_layout_container;
    public static final int deleteGl;
    public static final int delete_alarm_layout;
    public static final int delete_btn;
    public static final int delete_btn_container;
    public static final int delete_device;
    public static final int detail_tv;
    public static final int detectorStatusEventCb;
    public static final int detectorStatusEventLl;
    public static final int detector_detail;
    public static final int detector_type;
    public static final int detector_type_layout;
    public static final int detector_type_lv;
    public static final int detector_type_more;
    public static final int detector_type_name_tv;
    public static final int deviceBatteryDetectIv;
    public static final int deviceBatteryDetectLl;
    public static final int deviceInfo;
    public static final int deviceModelTv;
    public static final int deviceTime;
    public static final int device_icon;
    public static final int device_image;
    public static final int device_info_arrow;
    public static final int device_info_layout;
    public static final int device_name;
    public static final int device_state;
    public static final int device_type_sn;
    public static final int device_type_tv;
    public static final int device_wireless_recv;
    public static final int dialNetSettingLl;
    public static final int dialPhoneNoEdt;
    public static final int dialPwdEdt;
    public static final int divider;
    public static final int blur_layout;
    public static final int i_know_btn;
    public static final int tv_add_device_prompt_tip1;
    public static final int tv_add_device_prompt_tip2;
    public static final int title;
    public static final int content;
    public static final int button_answer;
    public static final int button_refuse;

    static {
        // No assignment reads another field, so the order of lines in this block has no effect on
        // the values. They are set once, when the class is initialized.
        acPowerFailureDetectTimeLl = 2131296296;
        // The values rise strictly in listing order, and no two are equal, so each name maps to
        // exactly one ID and no ID maps back to two names.
        acPowerFailureDetectTimeTv = 2131296297;
        addLinkageEventTypeLl = 2131296399;
        addPhoneBtn = 2131296400;
        // add_btn (2131296403) and btn_add (2131296848) are separate IDs even though the names
        // hold the same words. Swapping them refers to a different view without any error.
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
        // Values are not contiguous. alarmSubSysLl is 2131296453 and alarmSubSysTv is 2131296456,
        // a step of 3. One ID cannot be derived from a neighbour by adding an offset, even when
        // two names share a stem and often sit one apart.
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
        // Names are listed in character-code order: uppercase before underscore before lowercase.
        // So alarmVoicePromptTipTv, alarm_valume_container and alarmhost_name come in that order,
        // and so far the value order matches the name order.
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
        back_btn = 2131296685;
        background_view = 2131296692;
        btnOperate = 2131296844;
        btn_add = 2131296848;
        btn_cancel = 2131296851;
        btn_load = 2131296866;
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
        // defend_setting (2131297454) and defend_settings (2131297455) differ by one letter in the
        // name and by one in the value. Each is its own ID.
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
        // device_name, tvDeviceName (2131301354) and tv_device_name (2131301553) are three
        // distinct IDs. Choosing one by meaning alone can pick the wrong one.
        device_name = 2131297573;
        device_state = 2131297599;
        device_type_sn = 2131297610;
        device_type_tv = 2131297611;
        device_wireless_recv = 2131297617;
        dialNetSettingLl = 2131297652;
        dialPhoneNoEdt = 2131297653;
        dialPwdEdt = 2131297655;
        divider = 2131297728;
        blur_layout = 2131296755;
        i_know_btn = 2131298351;
        tv_add_device_prompt_tip1 = 2131301393;
        tv_add_device_prompt_tip2 = 2131301394;
        title = 2131301253;
        content = 2131297328;
        button_answer = 2131296899;
        button_refuse = 2131296904;
    }
}
