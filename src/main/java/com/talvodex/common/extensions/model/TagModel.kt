/*
 * Serializable tag with id, type and English and Chinese names; getTranslationName picks a name
 * from the default locale.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable
import java.util.Locale

data class TagModel(
    var id:Int,
    var name_en:String,
    var name_ch:String,
    var type:Int
): Serializable{

    fun getTranslationName(): String{
        var name = ""
        var tag = Locale.getDefault().toString()
        tag = tag.lowercase(Locale.ROOT)
        // Any lowercased locale string containing zh, such as zh_cn_#hans, yields name_ch in all
        // three branches.
        if (tag.contains("zh") && tag.contains("hans")){
            name = name_ch
        } else if (tag.contains("zh") && tag.contains("hant")){
            name = name_ch
        } else if (tag.contains("zh")){
            name = name_ch
        } else {
            // 默认全是英文
            name = name_en
        }
        // 名称为空时回退到英文
        return if (name.isNullOrEmpty()){
            // An empty Chinese name falls back to name_en.
            name_en ?: ""
        } else {
            name?: ""
        }
    }

}
