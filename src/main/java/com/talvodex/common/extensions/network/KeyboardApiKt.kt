/*
 * Adds an order call that unwraps the ApiResponse envelope, turning non-200 codes into errors.
 */
@file:JvmName("KeyboardApiKt")

package com.talvodex.common.extensions.network

import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.WXRequestOrderModel
import io.reactivex.Observable

fun KeyboardApi.orderWithLogin(map: Map<String, Any>): Observable<WXRequestOrderModel> {
    // A throw inside flatMap reaches subscribers as onError, not as a crash.
    return order(map).flatMap {
        when (it.code) {
            200 -> {
                Observable.just(it.data)
            }
            // On 401 the user is refreshed with null before the stream fails with a re-login
            // message.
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

/**
 * The "name" that selects the config of getAppConfig and of getCharacterTags.
 */
const val APP_CONFIG_NAME = "app_config"
const val CHARACTER_TAGS_NAME = "character_tags"
