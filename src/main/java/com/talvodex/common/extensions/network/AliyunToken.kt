/*
 * Carries the upload token fields that AliyunUploadService puts into each upload form and into the
 * resulting URL.
 */
package com.talvodex.common.extensions.network

import java.io.Serializable

data class AliyunToken(
    var accessid: String,
    var host: String,
    var expire: String,
    var signature: String,
    var policy: String,
    var dir: String,
    var callback: String,
    var cdnhost: String
) : Serializable
