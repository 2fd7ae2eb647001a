package com.hikvision.hikconnect.convergence.http.bean

class C2BRequestPushContent
