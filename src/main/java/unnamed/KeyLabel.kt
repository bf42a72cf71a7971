/*
 * Wraps one key string as a KeyItem, with a mutable pressed flag.
 */
package unnamed

class KeyLabel(keyChar: String) : KeyItem{
    val key: String = keyChar
    var pressed: Boolean = false

    override fun toString() = key
}
