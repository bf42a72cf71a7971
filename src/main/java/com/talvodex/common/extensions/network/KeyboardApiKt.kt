@file:JvmName("KeyboardApiKt")

package com.talvodex.common.extensions.network

import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.WXRequestOrderModel
import unnamed.yy0

/**
 * Only code 200 yields data. Every other code throws, and 401 first calls refreshUser(null).
 */
fun KeyboardApi.orderWithLogin(map: Map<String, Any>): yy0<WXRequestOrderModel> {
    return order(map).f {
        when (it.code) {
            200 -> {
                yy0.k(it.data)
            }
            401 -> {
                AccountManager.refreshUser(null)
                throw Exception("需要重新登录。")
            }
            else -> {
                throw Exception(it.message)
            }
        }
    }
}
