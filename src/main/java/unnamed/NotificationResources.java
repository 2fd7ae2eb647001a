/*
 * Integer constants named after notification and material colours. All but one are compile-time
 * constants. The one assigned in the static block is not, so other classes read it at run time
 * rather than inlining it.
 */
package unnamed;

public final class NotificationResources {
    public static final int notification_action_color_filter = 2131100098;
    public static final int notification_icon_bg_color = 2131100099;
    public static final int notification_material_background_media_default_color;
    public static final int primary_text_default_material_dark = 2131100135;
    public static final int ripple_material_light = 2131100172;
    public static final int secondary_text_default_material_dark = 2131100175;
    public static final int secondary_text_default_material_light = 2131100176;

    static {
        notification_material_background_media_default_color = 2131100100;
    }
}
