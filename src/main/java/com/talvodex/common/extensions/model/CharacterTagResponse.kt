/*
 * Serializable wrapper whose config field carries a list of TagModel entries.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class CharacterTagResponse(var config:List<TagModel>) : Serializable
