package com.hikvision.hikconnect.convergence.http.bean

class AutoHostingInfoResponse
