/*
 * Serializable app config with nullable build-version and customer-contact strings, defaulting
 * empty.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class AppConfig(
    // 版本号
    var android_build_version:String? = "",
    // 联系客服
    var contact_customer:String? = ""
) : Serializable
