/*
 * Reports whether the need_login boolean resource is true, and false when no context is available.
 */
package com.talvodex.common.extensions.utils

import com.talvodex.aikeyboard.R
import com.talvodex.common.extensions.ApplicationProxy

val isChinaFlavor: Boolean
    get() = ApplicationProxy.context?.resources?.getBoolean(R.bool.need_login) == true
