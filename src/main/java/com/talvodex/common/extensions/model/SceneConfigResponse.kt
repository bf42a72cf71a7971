/*
 * Serializable wrapper whose config field holds a list of AIModeItem entries.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class SceneConfigResponse(
    var config: List<AIModeItem>) : Serializable
