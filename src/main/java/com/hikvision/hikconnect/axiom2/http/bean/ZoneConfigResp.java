package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One zone's configuration, as the panel gives it and takes it back (relateDetector false removes
 * the detector). Fields the panel leaves out stay null.
 */
public class ZoneConfigResp implements Serializable, Cloneable {
    public int id;
    public String zoneName;
    public String detectorType;
    public String detectorSeq;
    public String zoneType;
    /** wired or wireless */
    public String zoneAttrib;
    public Integer enterDelay;
    public Integer exitDelay;
    public Boolean relateDetector;
    public List<Integer> linkageSubSystem;
    public List<Integer> supportLinkageSubSystemList;
    public List<Integer> supportLinkageChannelIDList;
    public String armMode;
    public Boolean stayAwayEnabled;
    public Boolean chimeEnabled;
    public Boolean silentEnabled;
    public Boolean doubleKnockEnabled;
    public Boolean armNoBypassEnabled;
    public Boolean finalDoorExitEnabled;
    public Boolean timeRestartEnabled;
    public AlarmSoundInterlinkInfo alarmSoundInterlink;
    public List<RelatedChanListResp> RelatedChanList;
    public PircamLinkInfo relatedPIRCAM;
    public String accessModuleType;
    public Integer relatedAccessModuleID;
    public Integer moduleChannel;
    public Integer extendZoneNo;
    public String extendZoneName;
    public Boolean doubleZoneCfgEnable;
    public Integer relatedZoneNo;
    public String relatedZoneName;
    public String detectorWiringMode;
    public String detectorAccessMode;
    public String detectorContactMode;
    public String detectorTamperMode;
    public String detectorInputMode;
    public Float alarmResistence;
    public Float tamperResistence;
    public Float faultResistence;
    public Integer pulseSensitivity;
    public Integer pulseDuration;
    public Integer impulseCountTime;
    public Integer impulsesBeforeAlarm;
    public Integer swingerLimitActivation;
    public String antiMasking;
    public Boolean antiMaskingEnabled;
    public String AMMode;
    public Integer AMDelayTime;

    /** A copy whose fields may be changed without touching this one (lists and parts are shared). */
    public ZoneConfigResp copy() {
        try {
            return (ZoneConfigResp) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes what a fresh status of the zone tells of its name, type and subsystems. */
    public void updateByZoneStatus(ZoneStatusResp status) {
        if (status.getName() != null) zoneName = status.getName();
        if (status.getZoneType() != null) zoneType = status.getZoneType();
        if (status.getDetectorType() != null) detectorType = status.getDetectorType();
        if (status.getLinkageSubSystem() != null) linkageSubSystem = status.getLinkageSubSystem();
    }
}
