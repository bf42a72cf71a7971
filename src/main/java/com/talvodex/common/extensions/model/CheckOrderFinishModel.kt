package com.talvodex.common.extensions.model

import java.io.Serializable

// 订单确认后返回的会员剩余时间
data class CheckOrderFinishModel(
    var vip_remain_time:Long
) : Serializable
