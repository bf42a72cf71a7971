/*
 * Holds one shared, nullable Context that other objects read during their initialization.
 */
package com.talvodex.common.extensions

import android.content.Context

object ApplicationProxy {
    var context: Context? = null
}
