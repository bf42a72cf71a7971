/*
 * Both directions are non-null: parse returns Any, format a String.
 */
package unnamed

/**
 * 设置值与其存储文本之间的转换
 */
interface ValueCodec {
    fun parse(raw: String): Any

    fun format(value: Any): String
}
