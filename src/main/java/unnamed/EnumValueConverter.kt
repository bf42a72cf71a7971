package unnamed

class EnumValueConverter : ValueCodec {
    /**
     * valueOf throws IllegalArgumentException for any name that is not in ArrowSide.
     */
    override fun parse(raw: String): ArrowSide =
        ArrowSide.valueOf(raw)

    override fun format(value: Any): String =
        value.toString()
}
