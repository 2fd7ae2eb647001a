/*
 * Groups eight int constants named after notification text appearances and compat widget styles,
 * so callers can refer to them by name. The values are fixed here, and nothing in this class
 * computes or checks them.
 */
package unnamed;

public final class StyleIds2 {
    public static final int TextAppearance_Compat_Notification = 2131886505;
    public static final int TextAppearance_Compat_Notification_Info = 2131886506;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886508;
    public static final int TextAppearance_Compat_Notification_Time = 2131886511;
    public static final int TextAppearance_Compat_Notification_Title = 2131886513;
    public static final int Widget_Compat_NotificationActionContainer = 2131886771;
    public static final int Widget_Compat_NotificationActionText = 2131886772;
    public static final int Widget_Support_CoordinatorLayout = 2131886903;
}
