package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KType

/**
 * 判断类型是否为 Set<String>
 */
fun KType.isStringSet() = this.classifier == Set::class && this.arguments.isNotEmpty()
        && this.arguments[0].type?.classifier == String::class
