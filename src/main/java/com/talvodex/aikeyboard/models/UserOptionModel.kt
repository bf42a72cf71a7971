/*
 * Gathers a user's chosen options. Every field is nullable and defaults to 0, an empty string or
 * an empty list.
 */
package com.talvodex.aikeyboard.models

import com.talvodex.common.extensions.model.TagModel

data class UserOptionModel(
    var gender: Int? = 0,
    //生日
    var birthday: String? = "",
    //星座
    var zodic: String? = "",
    var age: String? = "",
    var tags: List<TagModel>? = mutableListOf()
)
