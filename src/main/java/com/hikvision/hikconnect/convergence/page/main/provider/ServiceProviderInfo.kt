package com.hikvision.hikconnect.convergence.page.main.provider

class ServiceProviderInfo
