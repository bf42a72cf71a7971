/*
 * A serializable AI mode entry whose display name is chosen by the device locale.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable
import java.util.Locale

data class AIModeItem(
    var id: Int,
    var name_ch: String,
    var name_en: String,
    var icon: String,
    var is_vip: Int,
) : Serializable {
    /**
     * Any locale string containing "zh" picks name_ch: for example "zh_cn_#hans" gives name_ch and
     * "en_us" gives name_en. An empty name_ch falls back to name_en.
     */
    fun getTranslationName(): String = Locale.getDefault().toString().lowercase().let {
        val name = if (it.contains("zh") && it.contains("hans")) name_ch
        else if (it.contains("zh") && it.contains("hant")) name_ch
        else if (it.contains("zh")) name_ch
        else name_en
        if (name.isNullOrEmpty()) name_en else name
    } ?: ""
}
