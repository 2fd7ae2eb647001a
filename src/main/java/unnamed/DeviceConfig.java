package unnamed;

/**
 * Read-only device settings: port, enabled, visible and supported flags, and a timeout.
 */
public interface DeviceConfig extends FixedButton {
   int getPort();

   boolean isEnabled();

   boolean isVisible2();

   boolean isSupported();

   int getTimeout();
}
