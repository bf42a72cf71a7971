/*
 * Serializable login result holding a UserInfo, remaining VIP time and sid.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class WXLoginModel(
    var user_info: UserInfo,
    var vip_remain_time: Long,
    var sid: String
): Serializable
