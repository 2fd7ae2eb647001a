package com.hikvision.hikconnect.sdk.pre.model.device;

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup;
import com.ys.devicemgr.model.DeviceInfo;
import com.ys.devicemgr.model.camera.CameraInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cloud device as the app uses it: the device manager's record with its model, its cameras as
 * CameraInfoExt and its view for the older pages, DeviceInfoEx, which stays the same object for
 * as long as the serial is cached.
 */
public class DeviceInfoExt extends com.ys.devicemgr.model.DeviceInfoExt {
    /** Every DeviceInfoEx handed out, by serial, so that all pages share one object per device. */
    public static final Map<String, DeviceInfoEx> deviceInfoExMap = new ConcurrentHashMap<>();

    private List<CameraInfoExt> cameraInfoExts;

    public DeviceInfoExt(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    public static void clearCache() {
        deviceInfoExMap.clear();
    }

    public DeviceInfoEx getDeviceInfoEx() {
        DeviceInfoEx deviceInfoEx = deviceInfoExMap.get(getDeviceSerial());
        if (deviceInfoEx == null) {
            deviceInfoEx = new DeviceInfoEx();
            DeviceInfoEx existing = deviceInfoExMap.putIfAbsent(getDeviceSerial(), deviceInfoEx);
            if (existing != null) deviceInfoEx = existing;
        }
        if (deviceInfoEx.getDeviceInfoExt() != this) {
            deviceInfoEx.setDeviceInfoExt(this);
        }
        return deviceInfoEx;
    }

    public DeviceModel getDeviceModel() {
        return DeviceModel.getDeviceModel(deviceInfo);
    }

    /** Shared to this account by its owner. */
    public boolean isShared() {
        int shared = deviceInfo.getIsShared();
        return shared == 2 || shared == 5;
    }

    /** A battery camera that charges from a solar panel. */
    public boolean isSolarIPC() {
        return DeviceModelGroup.IPC.isBelong(getDeviceModel()) && getDeviceSupport().getSupportBatteryManage() == 1;
    }

    /** A camera that sleeps to save its battery, and so may have to be woken before it plays. */
    public boolean isNeedCheckWakeUp() {
        return getDeviceSupport().getSupportSleep() == 1;
    }

    @Override
    public void setCameraInfos(List<CameraInfo> cameraInfos) {
        super.setCameraInfos(cameraInfos);
        resetCameraInfos();
    }

    /** Drops the camera views, so that they are made again from the records on the next read. */
    public void resetCameraInfos() {
        cameraInfoExts = null;
    }

    public List<CameraInfoExt> getCameraInfoExts() {
        List<CameraInfoExt> list = cameraInfoExts;
        if (list == null) {
            list = new ArrayList<>();
            for (CameraInfo cameraInfo : cameraInfos) {
                list.add(CameraInfoExt.of(this, cameraInfo));
            }
            cameraInfoExts = list;
        }
        return list;
    }

    /**
     * The cameras, leaving out those shared to this account and, if asked, the device's own
     * channel 0.
     */
    public List<CameraInfoExt> getCameraInfoExts(boolean withoutShared, boolean withoutChannelZero) {
        List<CameraInfoExt> list = new ArrayList<>();
        for (CameraInfoExt cameraInfoExt : getCameraInfoExts()) {
            CameraInfo cameraInfo = cameraInfoExt.getCameraInfo();
            if (withoutShared && cameraInfo.getIsShared() != 0) continue;
            if (withoutChannelZero && cameraInfo.getChannelNo() == 0) continue;
            list.add(cameraInfoExt);
        }
        return list;
    }

    public CameraInfoExt getCameraInfoExt(int channelNo) {
        for (CameraInfoExt cameraInfoExt : getCameraInfoExts()) {
            if (cameraInfoExt.getCameraInfo().getChannelNo() == channelNo) return cameraInfoExt;
        }
        return null;
    }

    /** The first camera, which is the only one of a single-channel device. */
    public CameraInfoExt getCameraInfoExt() {
        List<CameraInfoExt> list = getCameraInfoExts();
        return list.isEmpty() ? null : list.get(0);
    }
}
