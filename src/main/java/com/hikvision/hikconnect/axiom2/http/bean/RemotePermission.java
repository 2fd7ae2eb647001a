/*
 * Holds a user's remote rights as nullable Boolean fields, one per kind of operation, together
 * with the subsystems the user is given.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * What a user may do on the panel from the app; a null entry means allowed.
 */
public class RemotePermission {
    public Boolean subSysOrZoneArm;
    public Boolean subSysOrZoneDisarm;
    public Boolean subSysOrZoneClearArm;
    public Boolean zoneBypass;
    public Boolean zoneBypassRecover;
    public Boolean operateOutput;
    public Boolean parameterConfig;
    public Boolean upgrade;
    public Boolean logOrStateCheck;
    public Boolean restartOrShutdown;
    public Boolean restoreTamper;
    public Boolean restoreConfirmedAlarm;
    public Boolean alarmOutOrUpload;
    public Boolean subSystemManagement;
    /**
     * The numbers sit one level down, in subsystemList.subSystem, and either level may be null.
     */
    public SubsystemList subsystemList;

    /**
     * Returns the field as it is, null included, so a Java caller that unboxes the result to
     * boolean throws when upgrade is null.
     */
    public Boolean getUpgrade() {
        return upgrade;
    }

    public static class SubsystemList {
        public List<Integer> subSystem;
    }
}
