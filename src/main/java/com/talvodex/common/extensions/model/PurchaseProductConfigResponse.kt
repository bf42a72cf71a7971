/*
 * Serializable wrapper whose config field holds a list of GoodsProduct entries.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class PurchaseProductConfigResponse(
    var config: List<GoodsProduct>,
) : Serializable
