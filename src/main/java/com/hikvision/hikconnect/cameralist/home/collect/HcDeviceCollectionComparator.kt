package com.hikvision.hikconnect.cameralist.home.collect

import unnamed.ChannelItem
import unnamed.PreferenceKeys

/** Orders favourites by the positions the sort dialog stored; those without a position come first. */
class HcDeviceCollectionComparator : Comparator<ChannelItem> {
    override fun compare(first: ChannelItem, second: ChannelItem): Int {
        val indexes = PreferenceKeys.homeCardCollectionIndexCache.get().orEmpty()
        return compareValues(indexes[first.id.toString()], indexes[second.id.toString()])
    }
}
