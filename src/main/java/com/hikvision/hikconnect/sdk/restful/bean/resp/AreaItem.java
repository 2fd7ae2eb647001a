package com.hikvision.hikconnect.sdk.restful.bean.resp;

import java.io.Serializable;

/**
 * One country or region the user can choose; passed between pages as the extra
 * "key_current_areaitem".
 */
public class AreaItem implements Serializable {
    public int id;
    public String name;
    public String telephoneCode;
}
