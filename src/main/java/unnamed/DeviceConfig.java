package unnamed;

/**
 * Read-only device settings: port, enabled, visible and supported flags, and the string resource
 * of the name.
 */
public interface DeviceConfig extends FixedButton {
   int getPort();

   boolean isEnabled();

   boolean isVisible2();

   boolean isSupported();

   int getNameRes();

   // The button lists read the state under these names too.
   default boolean isChecked() { return isSelected(); }

   default boolean isActive() { return isSelected(); }

   default boolean isActionEnabled() { return isEnabled(); }

   default boolean isButtonEnabled() { return isActionEnabled(); }

   default int getIconRes() { return getIcon(); }

   default int getIconResId() { return getIcon(); }

   default void performAction() { performClick(); }

   default void updateState() { update(); }
}
