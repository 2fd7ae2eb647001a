package com.hikvision.hikconnect.convergence.http.bean

class BatchCancelShareRequest
