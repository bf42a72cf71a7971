/*
 * Holds the app-wide SharedPreferences, named after the package, and one editor created from it.
 */
package com.talvodex.common.extensions.sharePreference

import android.content.Context
import android.content.SharedPreferences
import com.talvodex.common.extensions.ApplicationProxy

object BaseSharedPreference : HasSharedPreference {
    /**
     * Stays null if ApplicationProxy.context is null when first accessed.
     */
    override var preference: SharedPreferences? =
        ApplicationProxy.context?.getSharedPreferences(ApplicationProxy.context?.packageName.toString(), Context.MODE_PRIVATE)
    override var preferenceEditor: SharedPreferences.Editor? = preference?.edit()
}
