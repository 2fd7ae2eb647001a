package com.hikvision.hikconnect.utils

/**
 * Helpers for collections.
 */
object CollectionUtil {

    /** True when both lists hold equal elements in the same order; two nulls are equal. */
    @JvmStatic
    fun isEqual(first: List<*>?, second: List<*>?): Boolean {
        if (first === second) return true
        if (first == null || second == null || first.size != second.size) return false
        return first.indices.all { first[it] == second[it] }
    }
}
