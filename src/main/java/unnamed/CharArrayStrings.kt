package unnamed

/**
 * The String copies chars at call time, so later edits to that array don't change it.
 */
object CharArrayStrings {
    // Builds the String from the last array only; the first two arguments are not read.
    fun fromChars(source: CharArray, description: String, chars: CharArray): String =
        chars.concatToString()
}
