/*
 * A request body with one field, the id string.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class DeleteBindAccountRequest(val id: String) : ProguardFree
