/*
 * Serializable wrapper that holds exactly one AliyunToken in its token field.
 */
package com.talvodex.common.extensions.network

import java.io.Serializable

data class AliyunTokenResponse(
    var token: AliyunToken
) : Serializable
