package com.elvoro.iVMS.business.liveview.fisheyemounttype;

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx;
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx;

/**
 * How a fisheye camera is mounted: 0 on the ceiling, 1 on a wall, 2 on a desk; -1 when the
 * device is no fisheye.
 */
public class FishEyeMountBusiness {
    private static final FishEyeMountBusiness INSTANCE = new FishEyeMountBusiness();

    public static FishEyeMountBusiness getInstance() {
        return INSTANCE;
    }

    /** A fisheye reports no mount of its own here, so it counts as mounted on the ceiling. */
    public int getMountType(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        return deviceInfoEx.getDeviceSupport().getSupportFishEye() == 1 ? 0 : -1;
    }
}
