/*
 * Converts ArrowSide to and from its constant name; unknown names throw.
 */
package unnamed

class EnumStringConverter : ValueCodec {
    override fun parse(raw: String): Any =
        ArrowSide.valueOf(raw)

    override fun format(value: Any): String =
        (value as ArrowSide).toString()
}
