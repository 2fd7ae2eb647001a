/*
 * Holds integer view-id constants for notification, media-action and layout widgets. Most are
 * literals, four are assigned in a static block, and three alias R.id values.
 */
package unnamed;

public final class IdRes2 {
    /**
     * Left blank here and assigned in the static block, so unlike the literal constants it is not
     * a compile-time constant and is not inlined into code that reads it.
     */
    public static final int action0;
    public static final int action_container = 2131296372;
    public static final int action_divider = 2131296374;
    public static final int action_image = 2131296375;
    public static final int action_text = 2131296381;
    public static final int actions = 2131296382;
    public static final int async = 2131296625;
    public static final int blocking = 2131296754;
    public static final int cancel_action;
    public static final int chronometer = 2131297130;
    public static final int end_padder = 2131297853;
    public static final int forever = 2131298156;
    public static final int icon = 2131298364;
    public static final int icon_group = 2131298369;
    public static final int info = 2131298459;
    public static final int italic = 2131298536;
    public static final int line1 = 2131298910;
    public static final int line3 = 2131298912;
    public static final int media_actions;
    public static final int normal = 2131299731;
    public static final int notification_background = 2131299753;
    public static final int notification_main_column = 2131299754;
    public static final int notification_main_column_container = 2131299755;
    public static final int right_icon = 2131300423;
    public static final int right_side = 2131300425;
    public static final int status_bar_latest_event_content;
    public static final int tag_transition_group = 2131301111;
    public static final int tag_unhandled_key_event_manager = 2131301112;
    public static final int tag_unhandled_key_listeners = 2131301113;
    public static final int text = 2131301157;
    public static final int text2 = 2131301158;
    public static final int time = 2131301221;
    /**
     * Aliases the R.id value instead of repeating a number, so it always equals the generated
     * resource id.
     */
    public static final int timeTv = R.id.timeTv;
    public static final int typeIv = R.id.typeIv;
    public static final int deviceTv = R.id.deviceTv;
    public static final int title = 2131301253;

    static {
        action0 = 2131296352;
        cancel_action = 2131296947;
        media_actions = 2131299493;
        status_bar_latest_event_content = 2131300954;
    }
}
