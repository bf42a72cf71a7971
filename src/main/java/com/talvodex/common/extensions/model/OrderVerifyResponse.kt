/*
 * Serializable order-verification result holding an expire_time Long and an Int valid.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class OrderVerifyResponse(
    var expire_time:Long,
    var valid:Int
) : Serializable
