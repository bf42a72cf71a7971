/*
 * Serializable string fields of an order request, converted by Gson.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package binds to package_name, as package is a Kotlin keyword.
 */
data class WXRequestOrderModel(
    var appid: String,
    var noncestr: String,
    var order_id: String,
    @SerializedName("package")
    var package_name: String,
    var partnerid: String,
    var prepayid: String,
    var sign: String,
    var timestamp: String
): Serializable
