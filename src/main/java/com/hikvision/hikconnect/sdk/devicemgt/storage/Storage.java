package com.hikvision.hikconnect.sdk.devicemgt.storage;

/**
 * One storage of a device (an SD card or a disk) as the device reports it: status 0 normal,
 * 1 error, 2 unformatted, 3 formatting (progress in percent), 9 missing or not reported.
 */
public class Storage {
    public String id;
    public String name;
    public int status;
    public int progress;
}
