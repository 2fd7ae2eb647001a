/*
 * Declares HomeCard2ViewPagerContract as an empty class with no members or behaviour.
 */
package com.hikvision.hikconnect.cameralist.home.card2.container

class HomeCard2ViewPagerContract
