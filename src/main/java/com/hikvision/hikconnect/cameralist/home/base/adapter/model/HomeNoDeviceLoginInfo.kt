package com.hikvision.hikconnect.cameralist.home.base.adapter.model

/** The row that a signed-in user with no device sees in the home card list. */
class HomeNoDeviceLoginInfo
