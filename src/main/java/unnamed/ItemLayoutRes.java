package unnamed;

public final class ItemLayoutRes {
    public static final int activity_change_keypad_pwd = R.layout.activity_change_keypad_pwd;
    public static final int item_alarm_time_list = R.layout.item_alarm_time_list;
    public static final int item_defend_type_list = R.layout.item_defend_type_list;
    public static final int relay_time_plan_item_layout = R.layout.relay_time_plan_item_layout;
}
