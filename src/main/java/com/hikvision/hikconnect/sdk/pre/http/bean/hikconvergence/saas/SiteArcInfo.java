package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import java.io.Serializable;
import java.util.List;

/**
 * The alarm receiving centre that serves a site; passed between pages as an extra.
 */
public class SiteArcInfo implements Serializable {
    public String companyLogo;
    public String companyName;
    public List<String> telephoneList;
    public String webAddress;
    public String email;
    public String address;
}
