package com.hikvision.hikconnect.sdk.pre.model.hikconvergence;

import java.util.List;

/**
 * A site (group) and the developers (service providers) working for it.
 */
public class SiteInfo {
    public String groupId;
    public String groupName;
    public List<DeveloperInfo> developerInfoList;

    public static class DeveloperInfo {
        public String developerId;
        public String developerName;
    }
}
