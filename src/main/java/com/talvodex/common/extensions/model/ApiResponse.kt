/*
 * A generic serializable API envelope, where success means code equals 200.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class ApiResponse<Data>(
    var code: Int,
    var message: String,
    var data: Data,
    var time: Long?
) : Serializable {
    fun success(): Boolean {
        return code == 200
    }
}
