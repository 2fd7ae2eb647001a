package com.hikvision.sadp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Stand-in for the native local-network device search SDK (SADP; not available here). A search can
 * be started, asked again and stopped; the devices that answer it are the device stand-ins that
 * announce themselves on the network ({@link #appear}), each told to the callback once per start or
 * inquiry, on a thread of the stand-in's own, as the SDK does.
 */
public class Sadp {
    private static final Sadp INSTANCE = new Sadp();
    private static final List<Supplier<SADP_DEVICE_INFO>> DEVICES = new CopyOnWriteArrayList<>();
    private volatile DeviceFindCallBack callBack;

    /** A device on the network: a search reports the record it gives at that time. */
    public static void appear(Supplier<SADP_DEVICE_INFO> device) {
        DEVICES.add(device);
    }

    public static void disappear(Supplier<SADP_DEVICE_INFO> device) {
        DEVICES.remove(device);
    }

    public static Sadp getInstance() {
        return INSTANCE;
    }

    /** Starts a search that reports each device found to the callback. */
    public boolean SADP_Start_V30(DeviceFindCallBack callBack) {
        this.callBack = callBack;
        new Thread(() -> {
            for (Supplier<SADP_DEVICE_INFO> device : DEVICES) {
                DeviceFindCallBack current = this.callBack;
                if (current != null) {
                    current.fDeviceFindCallBack(device.get());
                }
            }
        }, "sadp-search").start();
        return true;
    }

    public boolean SADP_Stop() {
        callBack = null;
        return true;
    }

    /** Asks the network again: each device on it now is told to the running search's callback. */
    public boolean SADP_SendInquiry() {
        DeviceFindCallBack current = callBack;
        if (current == null) {
            return false;
        }
        new Thread(() -> {
            for (Supplier<SADP_DEVICE_INFO> device : DEVICES) {
                if (callBack == current) {
                    current.fDeviceFindCallBack(device.get());
                }
            }
        }, "sadp-inquiry").start();
        return true;
    }

    /** Forgets the devices already told, so that the next inquiry tells each again; the stand-in keeps no such list. */
    public boolean SADP_Clearup() {
        return true;
    }
}
