package com.talvodex.common.extensions.utils

import com.talvodex.common.extensions.ApplicationProxy

import unnamed.BoolIds

/**
 * False while ApplicationProxy.context is null, so reads made before the context is set report the
 * non-China flavor.
 */
val isChinaFlavor: Boolean
    get() = ApplicationProxy.context?.resources?.getBoolean(BoolIds.need_login) == true
