package com.ys.devicemgr.loader;

import java.util.List;

/**
 * Hears the device list loader (see DeviceListLoader): every callback comes on the main thread and
 * does nothing unless overridden.
 */
public interface DeviceListListener<D, C> {
    /** A load has begun. */
    default void onLoadDeviceStart() {
    }

    /** One more page has arrived; list holds that page's devices. */
    default void onLoadDeviceEveryPage(List<D> list) {
    }

    /** All pages have arrived: finished, as the home cards read it (they bind their panels and door stations again). */
    default void onLoadDevice(List<D> list, boolean finished) {
    }

    default void onLoadDeviceError(Exception error) {
    }

    default void onLoadCameraStart(String deviceSerial) {
    }

    default void onLoadCamera(String deviceSerial, List<C> list) {
    }

    default void onLoadCameraError(String deviceSerial, Exception error) {
    }

    /** The load is over, whether it succeeded or not. */
    default void onFinish() {
    }
}
