/*
 * A serializable AI reply with three optional case texts, empty by default, and a status.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class AIResponse(
    var id: String,
    var case_first: String? = "",
    var case_second: String? = "",
    var case_third: String? = "",
    var status: Int
) : Serializable
