/*
 * Gives each of the two card kinds, identified by entry name, its label resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

enum class CardTypeEnum(val resId: Int) {
    operateCard(StringResourceIds.axiom_operateCard),
    patrolCard(StringResourceIds.axiom_patrolCard)
}
