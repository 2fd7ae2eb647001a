/*
 * Declares an ARouter provider whose implementers carry out app customization setup.
 */
package com.hikvision.hikconnect.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface CustomApplicationService : IProvider {
    fun initCustomization();
}
