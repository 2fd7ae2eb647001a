package com.hikvision.hikconnect.gateway.box.api.bean

/** An access-control event of a gateway box sub-device, as IGatewayBoxCommonApi.subscribeAlarm hands it on (no caller reads a field). */
class AgencyAlarmBean
