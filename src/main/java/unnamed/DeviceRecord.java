package unnamed;

/**
 * A device's web page resource kept in the local store ({@code DeviceRecordStore}; table "response"): the
 * resource's url, the device and firmware version it came from, and its content with its encoding and type.
 */
public class DeviceRecord {
    public long rowid;
    public String url;
    public String deviceSerial;
    public String deviceVersion;
    public String encoding;
    public String mimeType;
    public String rawData;

    public DeviceRecord(long rowid, String url, String deviceSerial, String deviceVersion, String encoding,
                        String mimeType, String rawData) {
        this.rowid = rowid;
        this.url = url;
        this.deviceSerial = deviceSerial;
        this.deviceVersion = deviceVersion;
        this.encoding = encoding;
        this.mimeType = mimeType;
        this.rawData = rawData;
    }
}
