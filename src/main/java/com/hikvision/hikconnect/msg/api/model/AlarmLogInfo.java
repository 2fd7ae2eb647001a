/*
 * Holds one alarm message and carries it between screens as a Parcelable, writing and reading its
 * fields in one fixed order. The customer info and customer type texts are parsed once, on demand,
 * into maps that are cached in transient fields and dropped whenever the text changes or copy()
 * runs. The detail-row builders and resetChanNoByCustom read only those cached maps, so they
 * always see the current text. Object names gain a page suffix only when pageCount is above 1.
 */
package com.hikvision.hikconnect.msg.api.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An alarm message of a device as the lists, the detail page and playback show it. customerInfo
 * and customerType are JSON objects the cloud sends as text; their maps are read from them on first
 * use (setCustomMap(null) / setCustomTypeMap(null) make them read again). A picture is encrypted
 * when alarmIsEncyption is set: with the device's password, or with the platform's key when crypt is
 * CRYPT_PLATFORM. An alarm shown as one page of several carries pageIndex/pageCount.
 */
public class AlarmLogInfo implements Parcelable {

    /** The picture is encrypted with the device's verify code. */
    public static final int CRYPT_DEVICE = 1;

    /** The picture is encrypted with the platform's key (the checksum is enough to decrypt it). */
    public static final int CRYPT_PLATFORM = 2;

    private String alarmLogId;
    private int alarmType;
    private String alarmStartTime;
    private String alarmOccurTime;
    private String alarmPicUrl;
    private String picUrlGroup;
    private String[] picUrlGroups;
    private String objectName;
    private String customerType;
    private String customerInfo;
    private int channelNo;
    private int checkState;
    private String deviceSerial;
    private String relatedDeviceSerial;
    private String ipcId;
    private String checkSum;
    private String sampleName;
    private int crypt;
    private boolean alarmIsEncyption;
    private int notifyType;
    private int subType;
    private int evtType;
    private int callDeviceType;
    private String sound;
    private String pirPicPath;
    private boolean customVideo;
    private boolean agencyMsg;
    private boolean hubAlarm;
    private boolean relationAlarm;
    private int pageIndex;
    private int pageCount;
    private PyroIPCInfo pyroIPCInfo;
    private List<AlarmLogInfoEx> relationAlarms;
    /**
     * Neither cache is parcelled or copied; each is rebuilt from its text on the first read after
     * a parcel or copy().
     */
    private transient Map<String, Object> customMap;
    private transient Map<String, Object> customTypeMap;

    public AlarmLogInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a field added to one must be added at
     * the same position in the other. Otherwise every later read shifts and takes the wrong type.
     */
    protected AlarmLogInfo(Parcel in) {
        alarmLogId = in.readString();
        alarmType = in.readInt();
        alarmStartTime = in.readString();
        alarmOccurTime = in.readString();
        alarmPicUrl = in.readString();
        picUrlGroup = in.readString();
        picUrlGroups = in.createStringArray();
        objectName = in.readString();
        customerType = in.readString();
        customerInfo = in.readString();
        channelNo = in.readInt();
        checkState = in.readInt();
        deviceSerial = in.readString();
        relatedDeviceSerial = in.readString();
        ipcId = in.readString();
        checkSum = in.readString();
        sampleName = in.readString();
        crypt = in.readInt();
        // Booleans travel as ints: 0 is false, and any other value is true.
        alarmIsEncyption = in.readInt() != 0;
        notifyType = in.readInt();
        subType = in.readInt();
        evtType = in.readInt();
        callDeviceType = in.readInt();
        sound = in.readString();
        pirPicPath = in.readString();
        customVideo = in.readInt() != 0;
        agencyMsg = in.readInt() != 0;
        hubAlarm = in.readInt() != 0;
        relationAlarm = in.readInt() != 0;
        pageIndex = in.readInt();
        pageCount = in.readInt();
        // A leading int says whether a PyroIPCInfo follows. Only its deviceSerial and channelNo
        // travel, so any other state it holds is not restored.
        if (in.readInt() != 0) {
            pyroIPCInfo = new PyroIPCInfo();
            pyroIPCInfo.deviceSerial = in.readString();
            pyroIPCInfo.channelNo = in.readInt();
        }
        // A null list written by writeTypedList comes back as null, not as an empty list.
        relationAlarms = in.createTypedArrayList(AlarmLogInfoEx.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alarmLogId);
        dest.writeInt(alarmType);
        dest.writeString(alarmStartTime);
        dest.writeString(alarmOccurTime);
        dest.writeString(alarmPicUrl);
        dest.writeString(picUrlGroup);
        // A null array is written as length -1 and comes back as null from createStringArray.
        dest.writeStringArray(picUrlGroups);
        dest.writeString(objectName);
        dest.writeString(customerType);
        dest.writeString(customerInfo);
        dest.writeInt(channelNo);
        dest.writeInt(checkState);
        dest.writeString(deviceSerial);
        dest.writeString(relatedDeviceSerial);
        dest.writeString(ipcId);
        dest.writeString(checkSum);
        dest.writeString(sampleName);
        dest.writeInt(crypt);
        dest.writeInt(alarmIsEncyption ? 1 : 0);
        dest.writeInt(notifyType);
        dest.writeInt(subType);
        dest.writeInt(evtType);
        dest.writeInt(callDeviceType);
        dest.writeString(sound);
        dest.writeString(pirPicPath);
        dest.writeInt(customVideo ? 1 : 0);
        dest.writeInt(agencyMsg ? 1 : 0);
        dest.writeInt(hubAlarm ? 1 : 0);
        dest.writeInt(relationAlarm ? 1 : 0);
        dest.writeInt(pageIndex);
        dest.writeInt(pageCount);
        dest.writeInt(pyroIPCInfo == null ? 0 : 1);
        if (pyroIPCInfo != null) {
            dest.writeString(pyroIPCInfo.deviceSerial);
            dest.writeInt(pyroIPCInfo.channelNo);
        }
        dest.writeTypedList(relationAlarms);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    public static final Creator<AlarmLogInfo> CREATOR = new Creator<AlarmLogInfo>() {
        @Override
        public AlarmLogInfo createFromParcel(Parcel in) {
            return new AlarmLogInfo(in);
        }

        @Override
        public AlarmLogInfo[] newArray(int size) {
            return new AlarmLogInfo[size];
        }
    };

    /** Takes over every field of another alarm (its relations are shared, its maps read again). */
    public void copy(AlarmLogInfo other) {
        alarmLogId = other.alarmLogId;
        alarmType = other.alarmType;
        alarmStartTime = other.alarmStartTime;
        alarmOccurTime = other.alarmOccurTime;
        alarmPicUrl = other.alarmPicUrl;
        picUrlGroup = other.picUrlGroup;
        // The array, pyroIPCInfo and the relation list are shared by reference, so changing their
        // contents through one alarm changes the other too.
        picUrlGroups = other.picUrlGroups;
        objectName = other.objectName;
        customerType = other.customerType;
        customerInfo = other.customerInfo;
        channelNo = other.channelNo;
        checkState = other.checkState;
        deviceSerial = other.deviceSerial;
        relatedDeviceSerial = other.relatedDeviceSerial;
        ipcId = other.ipcId;
        checkSum = other.checkSum;
        sampleName = other.sampleName;
        crypt = other.crypt;
        alarmIsEncyption = other.alarmIsEncyption;
        notifyType = other.notifyType;
        subType = other.subType;
        evtType = other.evtType;
        callDeviceType = other.callDeviceType;
        sound = other.sound;
        pirPicPath = other.pirPicPath;
        customVideo = other.customVideo;
        agencyMsg = other.agencyMsg;
        hubAlarm = other.hubAlarm;
        relationAlarm = other.relationAlarm;
        pageIndex = other.pageIndex;
        pageCount = other.pageCount;
        pyroIPCInfo = other.pyroIPCInfo;
        relationAlarms = other.relationAlarms;
        // Nulled so the next map read parses the newly copied texts and does not return the other
        // alarm's cached view.
        customMap = null;
        customTypeMap = null;
    }

    /**
     * The int code is turned into the enum by AlarmType.fromId on every call, and nothing is
     * cached.
     */
    public AlarmType getEnumAlarmType() {
        return AlarmType.fromId(alarmType);
    }

    /**
     * Returns the same flag as getAlarmIsEncyption.
     */
    public boolean getAlarmEncryption() {
        return alarmIsEncyption;
    }

    /** The customer info as a map; empty when there is none or it isn't a JSON object. */
    public Map<String, Object> getCustomerInfoMap() {
        // parse never returns null, so a map is parsed at most once per text. Even an empty result
        // from bad JSON stays cached until setCustomerInfo or setCustomMap(null).
        if (customMap == null) {
            customMap = parse(customerInfo);
        }
        return customMap;
    }

    /**
     * A non-null map given here is returned as it is by getCustomerInfoMap, and customerInfo is
     * not reparsed, until setCustomerInfo is called.
     */
    public void setCustomMap(Map<String, Object> customMap) {
        this.customMap = customMap;
    }

    /** The customer type as a map; empty when there is none or it isn't a JSON object. */
    public Map<String, Object> getCustomTypeMap() {
        // Cached in the same way as the customer info map; setCustomerType or
        // setCustomTypeMap(null) clears it.
        if (customTypeMap == null) {
            customTypeMap = parse(customerType);
        }
        return customTypeMap;
    }

    public void setCustomTypeMap(Map<String, Object> customTypeMap) {
        this.customTypeMap = customTypeMap;
    }

    /** The object name as shown: with "index/count" when the alarm is one page of several. */
    public String getObjectName() {
        // For example, objectName "Door", pageIndex 2 and pageCount 3 give "Door 2/3". With
        // pageCount 0 or 1 the name is returned bare, and pageIndex is shown as stored, unchecked.
        if (pageCount > 1 && objectName != null) {
            return objectName + " " + pageIndex + "/" + pageCount;
        }
        return objectName;
    }

    public String getObjectNameOriginal() {
        return objectName;
    }

    /**
     * The rows the detail page adds for what the device recognised (keys are string resources used
     * as row titles): the customer info's "target" ("person" or "car") in part one.
     */
    public Map<Integer, String> getExpandInfoV2PartOne(Context context) {
        // LinkedHashMap keeps rows in insertion order for display; this part adds at most one row.
        Map<Integer, String> rows = new LinkedHashMap<>();
        Object target = getCustomerInfoMap().get("target");
        // Matched by equals against the stored value, so only the exact strings "person" and "car"
        // add a row; any other target leaves the map empty.
        if ("person".equals(target)) {
            rows.put(com.hikvision.hikconnect.msg.R.string.msg_detect_target, context.getString(com.hikvision.hikconnect.msg.R.string.person));
        } else if ("car".equals(target)) {
            rows.put(com.hikvision.hikconnect.msg.R.string.msg_detect_target, context.getString(com.hikvision.hikconnect.msg.R.string.car));
        }
        return rows;
    }

    /** Part two of the detail rows: the customer info's "location", when given. */
    public Map<Integer, String> getExpandInfoV2PartTwo(Context context) {
        Map<Integer, String> rows = new LinkedHashMap<>();
        Object location = getCustomerInfoMap().get("location");
        // A non-string location, such as a nested JSON object, or an empty string adds no row.
        if (location instanceof String && !TextUtils.isEmpty((String) location)) {
            rows.put(com.hikvision.hikconnect.msg.R.string.msg_detect_location, (String) location);
        }
        return rows;
    }

    /** The rows of a panel hub's alarm: its "zone" in the customer info, when given. */
    public Map<Integer, String> getBase64ExpandInfo(Context context) {
        Map<Integer, String> rows = new LinkedHashMap<>();
        Object zone = getCustomerInfoMap().get("zone");
        // Any non-null zone is shown as text. A JSON number 5 was already stored as "5" by parse,
        // and a nested object shows as its JSON text.
        if (zone != null) {
            rows.put(com.hikvision.hikconnect.msg.R.string.msg_detect_zone, String.valueOf(zone));
        }
        return rows;
    }

    /** The channel of a panel's alarm is the zone's channel the customer type names, else channelNo. */
    public int resetChanNoByCustom() {
        // The value is read from the customer type map, not the info map.
        Object channel = getCustomTypeMap().get("channel");
        if (channel != null) {
            // For example, {"channel":3} is stored as "3" and gives 3. {"channel":3.0} is stored
            // as "3.0", fails parseInt, and falls back to channelNo, as does {"channel":"a"}.
            try {
                return Integer.parseInt(String.valueOf(channel));
            } catch (NumberFormatException e) {
                return channelNo;
            }
        }
        // Reached when the key is missing or its JSON value was null.
        return channelNo;
    }

    private static Map<String, Object> parse(String json) {
        // HashMap does not keep the JSON key order; callers look values up by key only.
        Map<String, Object> map = new HashMap<>();
        // Null or empty text yields an empty map, with no exception.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                // JSONObject.NULL becomes a real null, and numbers and booleans become their
                // string form so callers can compare strings. Nested objects and arrays are kept
                // as org.json objects.
                map.put(key, value == JSONObject.NULL ? null : value instanceof Number || value instanceof Boolean ? String.valueOf(value) : value);
            }
        } catch (Exception e) {
            // Parsing is all or nothing: any failure, including text that is a JSON array, drops
            // the entries already read and leaves an empty map.
            map.clear();
        }
        return map;
    }

    public String getAlarmLogId() {
        return alarmLogId;
    }

    public void setAlarmLogId(String alarmLogId) {
        this.alarmLogId = alarmLogId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public String getAlarmOccurTime() {
        return alarmOccurTime;
    }

    public void setAlarmOccurTime(String alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }

    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }

    public void setAlarmPicUrl(String alarmPicUrl) {
        this.alarmPicUrl = alarmPicUrl;
    }

    public String getPicUrlGroup() {
        return picUrlGroup;
    }

    public void setPicUrlGroup(String picUrlGroup) {
        this.picUrlGroup = picUrlGroup;
    }

    public String[] getPicUrlGroups() {
        return picUrlGroups;
    }

    public void setPicUrlGroups(String[] picUrlGroups) {
        this.picUrlGroups = picUrlGroups;
    }

    /**
     * Stores the bare name; getObjectName adds the page suffix on read.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
        // The cached map is dropped so the next getCustomTypeMap parses the new text.
        this.customTypeMap = null;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
        // The cached map is dropped so the next getCustomerInfoMap parses the new text.
        this.customMap = null;
    }

    public int getChannelNo() {
        return channelNo;
    }

    /**
     * This is the fallback that resetChanNoByCustom returns when the customer type names no usable
     * channel.
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getRelatedDeviceSerial() {
        return relatedDeviceSerial;
    }

    public void setRelatedDeviceSerial(String relatedDeviceSerial) {
        this.relatedDeviceSerial = relatedDeviceSerial;
    }

    public String getIpcId() {
        return ipcId;
    }

    public void setIpcId(String ipcId) {
        this.ipcId = ipcId;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    /**
     * The int is boxed on return, so this never yields null.
     */
    public Integer getCrypt() {
        return crypt;
    }

    public void setCrypt(Integer crypt) {
        // Null is stored as 0, which matches neither CRYPT_DEVICE nor CRYPT_PLATFORM.
        this.crypt = crypt == null ? 0 : crypt;
    }

    public boolean getAlarmIsEncyption() {
        return alarmIsEncyption;
    }

    /**
     * The flag marks the picture as encrypted; crypt then says with which key.
     */
    public void setAlarmIsEncyption(boolean alarmIsEncyption) {
        this.alarmIsEncyption = alarmIsEncyption;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getEvtType() {
        return evtType;
    }

    public void setEvtType(int evtType) {
        this.evtType = evtType;
    }

    public int getCallDeviceType() {
        return callDeviceType;
    }

    public void setCallDeviceType(int callDeviceType) {
        this.callDeviceType = callDeviceType;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getPirPicPath() {
        return pirPicPath;
    }

    public void setPirPicPath(String pirPicPath) {
        this.pirPicPath = pirPicPath;
    }

    public boolean isCustomVideo() {
        return customVideo;
    }

    public void setCustomVideo(boolean customVideo) {
        this.customVideo = customVideo;
    }

    public boolean isAgencyMsg() {
        return agencyMsg;
    }

    public void setAgencyMsg(boolean agencyMsg) {
        this.agencyMsg = agencyMsg;
    }

    public boolean isHubAlarm() {
        return hubAlarm;
    }

    public void setHubAlarm(boolean hubAlarm) {
        this.hubAlarm = hubAlarm;
    }

    public boolean isRelationAlarm() {
        return relationAlarm;
    }

    public void setRelationAlarm(boolean relationAlarm) {
        this.relationAlarm = relationAlarm;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Used only when pageCount is above 1, and not checked against pageCount.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Any value above 1 makes getObjectName append the "index/count" suffix.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public PyroIPCInfo getPyroIPCInfo() {
        return pyroIPCInfo;
    }

    /**
     * Parcelling keeps only this object's deviceSerial and channelNo.
     */
    public void setPyroIPCInfo(PyroIPCInfo pyroIPCInfo) {
        this.pyroIPCInfo = pyroIPCInfo;
    }

    public List<AlarmLogInfoEx> getRelationAlarms() {
        return relationAlarms;
    }

    /**
     * Stored by reference, so a later copy() shares this same list, and it is parcelled as a typed
     * list of AlarmLogInfoEx.
     */
    public void setRelationAlarms(List<AlarmLogInfoEx> relationAlarms) {
        this.relationAlarms = relationAlarms;
    }
}
