package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A card bound to a cloud user (CloudUserManage.CardList). The app reads none of its fields.
 */
class UserCardInfo
