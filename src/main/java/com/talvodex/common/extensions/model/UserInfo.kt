package com.talvodex.common.extensions.model

import java.io.Serializable

/**
 * Defaults to login_type 1, so only an explicit 2 counts as non-visitor login.
 */
data class UserInfo(
    var uid: String,
    var nickname: String,
    var avatar: String,
    var telephone: String? = "",
    var login_type: Int = 1
): Serializable {

    // login type 2 marks an account login rather than a visitor login
    fun isNotVisitorLogin(): Boolean = login_type == 2
}
