/*
 * Base class for analytics events: CommonEvent takes the action name, and each field below is
 * filled once, when the object is built, from the AppConfigInfo singleton or the OS release. Gson
 * serializes the fields under the SerializedName keys. These initializers run after
 * super(eventActionName) returns and before any subclass constructor body, so subclasses can read
 * or overwrite them.
 */
package com.hikvision.hikconnect.log.dclog.event;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.ys.yslog.CommonEvent;

public class HCEvent extends CommonEvent {
	@SerializedName("osVer")
	public String osVer = Build.VERSION.RELEASE;     // 客户端操作系统版本
	@SerializedName("clientType")
	public int clientType = AppConfigInfo.INSTANCE.getClientType() ;     // 客户端类型

	@SerializedName("appVer")
	public String clientVersion = AppConfigInfo.INSTANCE.getClientVersion();     // 客户端版本

	@SerializedName("cv")
	public String cv = AppConfigInfo.INSTANCE.getCv();

	@SerializedName("uid")
	public String uid = AppConfigInfo.INSTANCE.getUid();

	/**
	 * Both uid and userId come from getUid(), so the same value goes out under two keys.
	 */
	@SerializedName("userId")
	public String userId = AppConfigInfo.INSTANCE.getUid();           // 登录账户

	@SerializedName("appChan")
	public String appChan = AppConfigInfo.INSTANCE.getAppChan();      //app 推广渠道

	@SerializedName("areaId")
	public int areaId = AppConfigInfo.INSTANCE.getAreaId();           // 区域编号

	public HCEvent(String eventActionName) {
		super(eventActionName);

	}
}
