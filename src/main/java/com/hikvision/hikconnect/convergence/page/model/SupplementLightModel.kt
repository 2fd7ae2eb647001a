package com.hikvision.hikconnect.convergence.page.model

class SupplementLightModel
