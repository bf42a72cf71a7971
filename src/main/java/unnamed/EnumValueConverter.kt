package unnamed

import unnamed.ArrowSide as ValueEnum

class EnumValueConverter : ValueCodec {
    /**
     * valueOf throws IllegalArgumentException for any name that is not in ValueEnum.
     */
    override fun parse(raw: String): ValueEnum =
        ValueEnum.valueOf(raw)

    override fun format(x: Any): String =
        x.toString()
}
