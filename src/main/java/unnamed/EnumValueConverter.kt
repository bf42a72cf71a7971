package unnamed

class EnumValueConverter : Pref.ValueConverter<ValueEnum> {
    /**
     * valueOf throws IllegalArgumentException for any name that is not in ValueEnum.
     */
    override fun unmarshal(raw: String): ValueEnum =
        ValueEnum.valueOf(raw)

    override fun marshal(x: ValueEnum): String =
        x.toString()
}
