/*
 * Maps each ASCII letter to its circled form by code offset: 'c' is 'ⓐ' + 2, which is 'ⓒ'.
 */
package unnamed

/**
 * 文字样式 ONE 的字符表：英文字母换成带圈字母
 */
object CharacterMapping {
    val map: Map<Char, Char> = ('a'..'z').associateWith { 'ⓐ' + (it - 'a') } +
        ('A'..'Z').associateWith { 'Ⓐ' + (it - 'A') }
}
