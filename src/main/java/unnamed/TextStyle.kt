package unnamed

/** 文字样式：Disabled 不加样式，ONE 到 EIGHT 为各种花样字 */
enum class TextStyle { Disabled, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT }
