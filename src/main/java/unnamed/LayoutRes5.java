package unnamed;

public final class LayoutRes5 {
    public static final int activity_isapi_test = R.layout.activity_isapi_test;
    public static final int activity_login_auto_select_country = R.layout.activity_login_auto_select_country;
    public static final int activity_login_select_country = R.layout.activity_login_select_country;
    public static final int activity_saas_msg_dialog = R.layout.activity_saas_msg_dialog;
    public static final int device_verifycode_page = R.layout.device_verifycode_page;
    public static final int guide_activity = R.layout.guide_activity;
    public static final int hik_test_activity = R.layout.hik_test_activity;
    public static final int new_feature_guide_activity = R.layout.new_feature_guide_activity;
    public static final int verify_hardware_signatres_page = R.layout.verify_hardware_signatres_page;
    public static final int we_indicator1 = R.layout.we_indicator1;
    public static final int we_indicator2_new = R.layout.we_indicator2_new;
    public static final int we_indicator3 = R.layout.we_indicator3;
    public static final int we_indicator4 = R.layout.we_indicator4;
}
